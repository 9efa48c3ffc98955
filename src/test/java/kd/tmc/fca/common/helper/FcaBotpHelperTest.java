/*
 * Tests FcaBotpHelper, which converts stored source bills into target bills and reads entity table
 * ids from metadata. upBill builds an unsaved bill with two rows. The tests save it, push it whole
 * or by chosen row ids, and check what is copied. They also show that a source with ids but never
 * stored makes both push methods throw. The last test creates the metadata table it queries.
 */
package kd.tmc.fca.common.helper;

import static kd.tmc.fca.common.TestData.create;
import static kd.tmc.fca.common.TestData.row;
import static kd.tmc.fca.common.TestData.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;

class FcaBotpHelperTest {

    /**
     * Two rows of 10 and 20 total the bill amount of 30, so a full or partial push can be told
     * apart by row count and amount.
     */
    private static DynamicObject upBill() {
        DynamicObject bill = create("fca_transupbill", "billno", "UP-7", "company", save("bos_org", "name", "Org"), "amount", new BigDecimal("30"));
        row(bill, "entrys", "transamt", new BigDecimal("10"));
        row(bill, "entrys", "transamt", new BigDecimal("20"));
        return bill;
    }

    @Test
    void pushesStoredBillsToTheTargetBill() {
        // The source is saved first, because pushing an object that was never stored fails, as a
        // later test shows.
        DynamicObject source = save(upBill());

        DynamicObject[] targets = FcaBotpHelper.push(new DynamicObject[]{source}, "bei_banktransupbill");

        assertEquals(1, targets.length);
        assertEquals("bei_banktransupbill", targets[0].getDataEntityType().getName());
        // Header fields and the company reference are carried into the target along with both
        // rows.
        assertEquals("UP-7", targets[0].get("billno"));
        assertEquals("Org", targets[0].getDynamicObject("company").getString("name"));
        assertEquals(2, targets[0].getDynamicObjectCollection("entrys").size());
    }

    @Test
    void pushesOnlyTheChosenRows() {
        DynamicObject source = save(upBill());
        // Picks the primary key of the second row, whose amount is 20, as the only row to push.
        Object second = source.getDynamicObjectCollection("entrys").get(1).getPkValue();

        DynamicObject[] targets = FcaBotpHelper.pushBySpecifiedEntry(new DynamicObject[]{source}, "entrys", Collections.singleton(second), "bei_banktransupbill");

        assertEquals(1, targets[0].getDynamicObjectCollection("entrys").size());
        assertEquals(new BigDecimal("20"), targets[0].getDynamicObjectCollection("entrys").get(0).get("transamt"));
    }

    @Test
    void aSourceThatIsNotStoredFailsThePush() {
        DynamicObject unsaved = upBill();
        // Gives the bill and its first row ids by hand without saving, so the object looks stored
        // but cannot be found.
        unsaved.set("id", DB.genLongId("fca_transupbill"));
        unsaved.getDynamicObjectCollection("entrys").get(0).set("id", 1L);

        // The whole-bill push throws a business exception that names the missing bill's id. The
        // row-based push only asserts the broader platform exception type.
        KDBizException byBill = assertThrows(KDBizException.class, () -> FcaBotpHelper.push(new DynamicObject[]{unsaved}, "bei_banktransupbill"));
        assertTrue(byBill.getMessage().contains(String.valueOf(unsaved.getPkValue())), byBill.getMessage());
        assertThrows(KDException.class, () -> FcaBotpHelper.pushBySpecifiedEntry(new DynamicObject[]{unsaved}, "entrys", Collections.singleton(1L), "bei_banktransupbill"));
    }

    @Test
    void readsTheTableIdOfAnEntity() {
        // Creates the metadata table in the meta route and inserts two entities. Their ids and
        // keys are equal, so either column would find the row.
        DB.update(DBRoute.meta, "create table T_META_EntityInfo (FId varchar(36), FEntityId varchar(80), FEntityKey varchar(80), FTableId bigint)", null);
        DB.update(DBRoute.meta, "insert into T_META_EntityInfo values ('E1', 'fca_transupbill', 'fca_transupbill', 1001), ('E2', 'fca_transdownbill', 'fca_transdownbill', 1002)", null);

        assertEquals(Long.valueOf(1002L), FcaBotpHelper.getTableIdByEntityId("fca_transdownbill"));
    }
}
