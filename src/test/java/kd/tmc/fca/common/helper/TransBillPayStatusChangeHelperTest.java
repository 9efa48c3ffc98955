/*
 * Tests which transfer-bill rows may go to the bank interface and how beiBitBack sends failed bank
 * rows back. Either the call changes the bill and saves it, or it throws and leaves the stored
 * bill unchanged.
 */
package kd.tmc.fca.common.helper;

import static kd.tmc.fca.common.TestData.create;
import static kd.tmc.fca.common.TestData.row;
import static kd.tmc.fca.common.TestData.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.BusinessDataServiceHelper;

class TransBillPayStatusChangeHelperTest {

    /**
     * Builds one row on a new, unsaved transfer-up bill and returns the row, which is all the
     * commit check reads.
     */
    private static DynamicObject entry(String state, String payStatus, String channel) {
        return row(create("fca_transupbill"), "entrys", "state", state, "paystatus", payStatus, "paychanel", channel);
    }

    @Test
    void onlyUnpaidOrFailedLiveRowsGoToTheBankInterface() {
        // Rows in state "normal" or "back", still unpaid ("init") or failed ("payfail"), on
        // channel "bei" may be sent. A discarded row, a paid row, a row already in bank processing
        // or a row on another channel may not.
        assertTrue(TransBillPayStatusChangeHelper.transBillDetailCanCommitBei(entry("normal", "init", "bei")));
        assertTrue(TransBillPayStatusChangeHelper.transBillDetailCanCommitBei(entry("back", "payfail", "bei")));
        assertFalse(TransBillPayStatusChangeHelper.transBillDetailCanCommitBei(entry("discard", "init", "bei")));
        assertFalse(TransBillPayStatusChangeHelper.transBillDetailCanCommitBei(entry("normal", "paysuccess", "bei")));
        assertFalse(TransBillPayStatusChangeHelper.transBillDetailCanCommitBei(entry("normal", "beiproc", "bei")));
        assertFalse(TransBillPayStatusChangeHelper.transBillDetailCanCommitBei(entry("normal", "init", "online")));
    }

    @Test
    void sendsBackFailedBankRowsAndSavesTheBill() {
        DynamicObject bill = create("fca_transupbill", "billstatus", "F");
        row(bill, "entrys", "state", "normal", "paystatus", "payfail", "paychanel", "bei");
        row(bill, "entrys", "state", "normal", "paystatus", "paysuccess", "paychanel", "bei");
        row(bill, "entrys", "state", "normal", "paystatus", "payfail", "paychanel", "online");
        save(bill);

        // Only the first row is both failed and on "bei", so only it should change to "back". The
        // bill status moves from "F" to "C", and the change is saved, as the reload shows.
        TransBillPayStatusChangeHelper.beiBitBack((Long) bill.getPkValue(), "fca_transupbill");

        DynamicObject reloaded = BusinessDataServiceHelper.loadSingle(bill.getPkValue(), "fca_transupbill");
        DynamicObjectCollection rows = reloaded.getDynamicObjectCollection("entrys");
        assertEquals("C", reloaded.get("billstatus"));
        assertEquals("back", rows.get(0).get("state"));
        assertEquals("normal", rows.get(1).get("state"));
        assertEquals("normal", rows.get(2).get("state"));
    }

    @Test
    void refusesRowsStillInProgressWithoutSendingBackAnyRowAndBillsThatAreNotStored() {
        DynamicObject bill = create("fca_transupbill", "billstatus", "F");
        row(bill, "entrys", "state", "normal", "paystatus", "payfail", "paychanel", "bei");
        // One row still in bank processing makes the whole call throw, and the failed row beside
        // it is not sent back either.
        row(bill, "entrys", "state", "normal", "paystatus", "beiproc", "paychanel", "bei");
        save(bill);

        assertThrows(KDBizException.class, () -> TransBillPayStatusChangeHelper.beiBitBack((Long) bill.getPkValue(), "fca_transupbill"));
        DynamicObject reloaded = BusinessDataServiceHelper.loadSingle(bill.getPkValue(), "fca_transupbill");
        assertEquals("F", reloaded.get("billstatus"));
        assertEquals("normal", reloaded.getDynamicObjectCollection("entrys").get(0).get("state"));
        // An id with no stored bill throws, with a message naming the id and the entity.
        KDBizException missing = assertThrows(KDBizException.class, () -> TransBillPayStatusChangeHelper.beiBitBack(-1L, "fca_transupbill"));
        assertEquals("ID:[-1  fca_transupbill]，对应的实体不存在。", missing.getMessage());
    }
}
