/*
 * Tests VoucherCheckHepler, which checks or unchecks the general-ledger vouchers made from a
 * receipt bill. It acts only through TmcOperateServiceHelper, whose recorded operations the tests
 * compare. Each voucher is tied to its source bills by tracker records. A voucher is sent for
 * checking only when it is unchecked, posts to a cash account and has no other source bill outside
 * status "D". Nothing is sent for a company without the cs105 "0" parameter.
 */
package kd.tmc.fca.common.helper;

import static kd.tmc.fca.common.TestData.create;
import static kd.tmc.fca.common.TestData.entityObject;
import static kd.tmc.fca.common.TestData.row;
import static kd.tmc.fca.common.TestData.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;
import kd.tmc.fbp.common.helper.TmcOperateServiceHelper;

/** A receipt whose company books journals from bills (cs105 "0"), and the vouchers made from it. */
class VoucherCheckHeplerTest {
    private final DynamicObject org = save("bos_org", "number", "VC");
    private final DynamicObject receipt = save("cas_recbill", "company", org, "billstatus", "D");
    private final DynamicObject recbillType = entityObject("cas_recbill");
    private final DynamicObject cash = save("bd_accountview", "iscash", true);
    private final DynamicObject expense = save("bd_accountview", "iscash", false);
    /**
     * The number of operations already recorded when the instance is built, so sent() sees only
     * this test's operations.
     */
    private final int before = TmcOperateServiceHelper.getExecuted().size();

    /**
     * Saves cs105 = "0" for the org; receipts of an org without this value get no voucher
     * operations, as the last test shows.
     */
    private VoucherCheckHeplerTest() {
        SystemParamServiceHelper.saveAppParameter("d2bb1733000000ac", "08", (Long) org.getPkValue(), 0L, Collections.singletonMap("cs105", "0"));
    }

    /**
     * Creates a voucher with the given "ischeck" value ("" for unchecked, "c" for checked) and one
     * entry on the account. Each source bill is linked to it through an ai_daptracker record.
     */
    private DynamicObject voucher(String isCheck, DynamicObject account, DynamicObject... sources) {
        DynamicObject voucher = create("gl_voucher", "ischeck", isCheck, "sourcebilltype", recbillType);
        row(voucher, "entries", "account", account);
        save(voucher);
        for (DynamicObject source : sources) {
            save("ai_daptracker", "sourcebillid", source.getPkValue(), "voucherid", voucher.getPkValue());
        }
        return voucher;
    }

    /**
     * Formats each new operation as "operation entity [ids]", for example "vouchercheck gl_voucher
     * [id]".
     */
    private List<String> sent() {
        List<String> sent = new ArrayList<>();
        for (Object[] op : TmcOperateServiceHelper.getExecuted().subList(before, TmcOperateServiceHelper.getExecuted().size())) {
            sent.add(op[0] + " " + op[1] + " " + Arrays.toString((Object[]) op[2]));
        }
        return sent;
    }

    @Test
    void checksTheUncheckedCashVoucherOfTheReceipt() {
        // Of the three vouchers, only this one is both unchecked and on a cash account; the
        // expense voucher and the checked one are left out.
        DynamicObject unchecked = voucher("", cash, receipt);
        voucher("", expense, receipt);
        voucher("c", cash, receipt);

        assertTrue(VoucherCheckHepler.vouCherCheck(receipt));

        assertEquals(Collections.singletonList("vouchercheck gl_voucher [" + unchecked.getPkValue() + "]"), sent());
    }

    @Test
    void checksSeveralVouchersTogether() {
        DynamicObject first = voucher("", cash, receipt);
        DynamicObject second = voucher("", cash, receipt);

        VoucherCheckHepler.doVoucherCheck(receipt);

        // Both vouchers go out in one operation carrying both ids.
        assertEquals(Collections.singletonList("vouchercheck gl_voucher [" + first.getPkValue() + ", " + second.getPkValue() + "]"), sent());
    }

    @Test
    void skipsVouchersThatAnotherLiveSourceBillFeeds() {
        // A second source bill in status "C" feeds the shared voucher, so that voucher is not
        // checked.
        DynamicObject other = save("cas_recbill", "company", org, "billstatus", "C");
        voucher("", cash, receipt, other);
        assertTrue(VoucherCheckHepler.vouCherCheck(receipt));

        // Even a later voucher fed only by this receipt is not sent while the shared one exists,
        // so no operation is expected at all.
        voucher("", cash, receipt);
        assertTrue(VoucherCheckHepler.vouCherCheck(receipt));
        assertEquals(Collections.emptyList(), sent());
    }

    @Test
    void checksAVoucherWhoseOtherSourceBillIsPaid() {
        // The other source bill is in status "D", so the shared voucher no longer blocks and is
        // checked.
        DynamicObject paid = save("cas_recbill", "company", org, "billstatus", "D");
        DynamicObject shared = voucher("", cash, receipt, paid);

        VoucherCheckHepler.vouCherCheck(receipt);

        assertEquals(Collections.singletonList("vouchercheck gl_voucher [" + shared.getPkValue() + "]"), sent());
    }

    @Test
    void unchecksTheCheckedVouchersOnly() {
        voucher("", cash, receipt);
        DynamicObject checked = voucher("c", expense, receipt);

        // The unchecked voucher is left alone; only the checked one, even on an expense account,
        // is unchecked.
        VoucherCheckHepler.doCancelCoucherCheck(receipt);

        assertEquals(Collections.singletonList("voucheruncheck gl_voucher [" + checked.getPkValue() + "]"), sent());
        DynamicObject nothingChecked = save("cas_recbill", "company", org, "billstatus", "D");
        voucher("", cash, nothingChecked);
        // With nothing checked, the call still returns true and sends nothing, so the count stays
        // at one.
        assertTrue(VoucherCheckHepler.cancelCoucherCheck(nothingChecked));
        assertEquals(1, sent().size());
    }

    @Test
    void doesNothingWhenTheCompanyDoesNotBookFromBills() {
        // This org has no cs105 parameter, so both calls return true without sending anything.
        DynamicObject otherOrg = save("bos_org", "number", "VC2");
        DynamicObject otherReceipt = save("cas_recbill", "company", otherOrg, "billstatus", "D");
        voucher("", cash, otherReceipt);
        voucher("c", cash, otherReceipt);

        assertTrue(VoucherCheckHepler.vouCherCheck(otherReceipt));
        assertTrue(VoucherCheckHepler.cancelCoucherCheck(otherReceipt));
        assertEquals(Collections.emptyList(), sent());
        // An account flagged only as a cash equivalent counts as cash; null gives false.
        assertTrue(VoucherCheckHepler.isCashAcct(save("bd_accountview", "iscashequivalent", true)));
        assertEquals(false, VoucherCheckHepler.isCashAcct(null));
    }
}
