/*
 * Tests how DynamicObjectHelper reads and writes fields by path. Reads follow dotted paths through
 * references and entry rows, load a field that a bare object only knows by id, and pass nulls
 * through. Writes store objects as ids, fill a field only when it is empty, and wrap an id in a
 * typed shell.
 */
package kd.tmc.fca.common.helper;

import static kd.tmc.fca.common.TestData.create;
import static kd.tmc.fca.common.TestData.row;
import static kd.tmc.fca.common.TestData.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

class DynamicObjectHelperTest {

    @Test
    void readsThroughReferencesAndRows() {
        // The bill is unsaved but refers to a saved org and account, so the dotted reads must
        // resolve those references.
        DynamicObject org = save("bos_org", "number", "O1", "name", "Org one");
        DynamicObject bill = create("fca_transupbill", "company", org, "billno", "UP-1");
        DynamicObject acct = save("bd_accountbanks", "number", "6222009");
        DynamicObject row = row(bill, "entrys", "transamt", new BigDecimal("100"), "subacct", acct);

        assertEquals("Org one", DynamicObjectHelper.getValue(bill, "company.name"));
        // On a row, the path may carry the entry name as a prefix or leave it off, and both reach
        // the same field. The prefix can also be followed by a further reference.
        assertEquals(new BigDecimal("100"), DynamicObjectHelper.getValue(row, "entrys.transamt"));
        assertEquals(new BigDecimal("100"), DynamicObjectHelper.getValue(row, "transamt"));
        assertEquals("6222009", DynamicObjectHelper.getValue(row, "entrys.subacct.number"));
        // A null object yields null instead of throwing.
        assertNull(DynamicObjectHelper.getValue(null, "billno"));
        assertEquals("O1", DynamicObjectHelper.getBasedataNumber(org));
        assertNull(DynamicObjectHelper.getBasedataNumber(null));
    }

    @Test
    void loadsAFieldThePartialTypeDoesNotDeclare() {
        DynamicObject bill = save("fca_transupbill", "billno", "UP-2");
        // The type declares no fields and only the primary key is set, so reading billno has to
        // load it from the saved bill by that key.
        DynamicObject partial = new DynamicObject(new DynamicObjectType("fca_transupbill"), bill.getPkValue());

        assertEquals("UP-2", DynamicObjectHelper.getValue(partial, "billno"));
    }

    @Test
    void writesObjectsAsTheirIds() {
        DynamicObject org = save("bos_org", "number", "O2");
        DynamicObject bill = create("fca_transupbill");

        // Passing a whole object stores only its primary key in company_id. Reading the field back
        // gives a different instance, so the caller's object is not kept.
        DynamicObjectHelper.setValue(bill, "company", org);
        assertEquals(org.getPkValue(), bill.get("company_id"));
        assertNotSame(org, bill.getDynamicObject("company"));
        assertEquals(org.getPkValue(), DynamicObjectHelper.getPk(bill, "company"));

        // The second call finds billno already set and leaves the first value in place.
        DynamicObjectHelper.setValueIfAbsent(bill, "billno", "first");
        DynamicObjectHelper.setValueIfAbsent(bill, "billno", "second");
        assertEquals("first", bill.getString("billno"));
        // transbilldate was never set, so it counts as empty.
        assertTrue(DynamicObjectHelper.isEmpty(bill, "transbilldate"));
        assertFalse(DynamicObjectHelper.isEmpty(bill, "billno"));

        // Given a Long, it builds a shell of the named entity carrying just that key. Given an
        // object, it returns that same instance.
        DynamicObject wrapped = DynamicObjectHelper.wapDynamic("bos_org", 5L);
        assertEquals(5L, wrapped.getPkValue());
        assertEquals("bos_org", wrapped.getDataEntityType().getName());
        assertSame(org, DynamicObjectHelper.wapDynamic("bos_org", org));
    }
}
