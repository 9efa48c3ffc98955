/*
 * Tests that a stored transfer-up bill passes through SerializeHelper's serialize and deserialize
 * round trip with its header values, referenced org and entry rows intact.
 */
package kd.tmc.fca.common.helper;

import static kd.tmc.fca.common.TestData.create;
import static kd.tmc.fca.common.TestData.row;
import static kd.tmc.fca.common.TestData.save;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.servicehelper.BusinessDataServiceHelper;

class SerializeHelperTest {

    @Test
    void aStoredBillReadsBackWithItsValuesAndRows() {
        DynamicObject org = save("bos_org", "name", "Org");
        DynamicObject account = save("bd_accountbanks", "number", "A");
        DynamicObject bill = create("fca_transupbill", "billno", "UP-9", "company", org, "amount", new BigDecimal("300.50"),
                "createtime", new Date(1700000000000L), "ispushifm", true);
        row(bill, "entrys", "subacct", account, "transamt", new BigDecimal("100.25"), "state", "normal");
        row(bill, "entrys", "subacct", account, "transamt", new BigDecimal("200.25"), "state", "back");
        // The bill is saved and then loaded back, so the object being serialized carries store ids
        // for the bill and each row to compare against.
        DynamicObject stored = BusinessDataServiceHelper.loadSingle(save(bill).getPkValue(), "fca_transupbill");

        DynamicObject read = SerializeHelper.deserializeDynamicObj("fca_transupbill", SerializeHelper.serializeDynamicObj(stored));

        assertEquals(stored.getPkValue(), read.getPkValue());
        assertEquals("UP-9", read.getString("billno"));
        assertEquals("Org", read.getDynamicObject("company").getString("name"));
        // BigDecimal.equals compares scale as well as value, so the amount must keep its two
        // decimals through the round trip.
        assertEquals(new BigDecimal("300.50"), read.get("amount"));
        assertEquals(new Date(1700000000000L), read.getDate("createtime"));
        assertEquals(Boolean.TRUE, read.get("ispushifm"));
        DynamicObjectCollection rows = read.getDynamicObjectCollection("entrys");
        assertEquals(2, rows.size());
        for (int i = 0; i < 2; i++) {
            DynamicObject expected = stored.getDynamicObjectCollection("entrys").get(i);
            assertEquals(expected.getPkValue(), rows.get(i).getPkValue());
            assertEquals(expected.get("transamt"), rows.get(i).get("transamt"));
            assertEquals(expected.get("state"), rows.get(i).get("state"));
            // The referenced account is checked through the "subacct_id" field, which holds the
            // bare id of the referenced record.
            assertEquals(account.getPkValue(), rows.get(i).get("subacct_id"));
        }
    }
}
