/*
 * Checks BankTransBillConverter, which turns an up or down transfer bill into a bank transfer bill
 * with status C. It also checks AbstractBillConverter's grouping and summing through a small
 * subclass. Only committable source rows are copied. The header takes the source number, id and
 * company, the row count and the amount total, and its bill number comes from the code rule
 * registered for the target entity, if any. Each source bill becomes its own target, while a
 * subclass with group fields merges the bills of one group and sums their summary fields.
 */
package kd.tmc.fca.common.convert;

import static kd.tmc.fca.common.TestData.create;
import static kd.tmc.fca.common.TestData.row;
import static kd.tmc.fca.common.TestData.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.CodeRuleServiceHelper;

class BankTransBillConverterTest {
    /**
     * One account serves as both the bill's account and every row's sub-account.
     */
    private final DynamicObject org = save("bos_org", "name", "Org");
    private final DynamicObject account = save("bd_accountbanks", "number", "S");

    /**
     * Each row array gives amount, state and pay status; the bill is saved so its rows get the
     * primary keys that sourceentryid points back to.
     */
    private DynamicObject transferBill(String entity, Object[]... rows) {
        DynamicObject bill = create(entity, "billno", "TB-1", "company", org, "accountbank", account, "exchangerate", BigDecimal.ONE);
        for (Object[] r : rows) {
            row(bill, "entrys", "subacct", account, "transamt", new BigDecimal((String) r[0]), "state", r[1], "paystatus", r[2], "paychanel", "bei");
        }
        return save(bill);
    }

    @Test
    void anUpBillBecomesAnAuditedBankBillOfItsCommittableRows() {
        RequestContext.get().setUserId("7");
        // The rule gives target numbers the BTU- prefix; the finally block removes it so the
        // down-bill test still sees no rule and a null number.
        CodeRuleServiceHelper.register("bei_banktransupbill", "BTU-");
        DynamicObject up;
        DynamicObject bankBill;
        try {
            // normal/init and back/payfail rows are committable and normal/paysuccess is not, so
            // two rows with 100 + 300 = 400 go across.
            up = transferBill("fca_transupbill", new Object[]{"100", "normal", "init"},
                    new Object[]{"200", "normal", "paysuccess"}, new Object[]{"300", "back", "payfail"});
            bankBill = new BankTransBillConverter(up).convertToTargetBill();
        } finally {
            CodeRuleServiceHelper.register("bei_banktransupbill", null);
        }

        assertEquals("bei_banktransupbill", bankBill.getDataEntityType().getName());
        assertTrue(bankBill.getString("billno").startsWith("BTU-"), bankBill.getString("billno"));
        assertEquals("C", bankBill.get("billstatus"));
        assertEquals("OP", bankBill.get("paystate"));
        // The creator is the user id set at the start of the test.
        assertEquals("7", bankBill.get("creator"));
        assertEquals("TB-1", bankBill.get("transbillno"));
        assertEquals(up.getPkValue(), bankBill.get("sourcebillid"));
        assertEquals(org.getPkValue(), bankBill.getDynamicObject("company").getPkValue());
        assertEquals(2, bankBill.get("count"));
        assertEquals(new BigDecimal("400"), bankBill.get("amount"));
        DynamicObjectCollection upRows = up.getDynamicObjectCollection("entrys");
        DynamicObjectCollection rows = bankBill.getDynamicObjectCollection("entrys");
        assertEquals(Arrays.asList(upRows.get(0).getPkValue(), upRows.get(2).getPkValue()),
                Arrays.asList(rows.get(0).get("sourceentryid"), rows.get(1).get("sourceentryid")));
        for (DynamicObject r : rows) {
            assertEquals("资金上划", r.get("remark"));
            assertEquals("OP", r.get("status"));
            assertEquals(account.getPkValue(), r.getDynamicObject("subacct").getPkValue());
        }
        assertEquals(new BigDecimal("300"), rows.get(1).get("transamt"));
        // The second bank row keeps seq 3 from the source row it came from, not its own position.
        assertEquals(3, rows.get(1).get("seq"));
    }

    @Test
    void aDownBillBecomesABankDownBillWithoutANumberWhenNoRuleIsSet() {
        // The target entity follows the source: a down bill gives bei_banktransdownbill and a
        // different row remark.
        DynamicObject bankBill = new BankTransBillConverter(transferBill("fca_transdownbill", new Object[]{"100", "normal", "init"})).convertToTargetBill();

        assertEquals("bei_banktransdownbill", bankBill.getDataEntityType().getName());
        assertNull(bankBill.get("billno"));
        assertEquals("资金下拨", bankBill.getDynamicObjectCollection("entrys").get(0).get("remark"));
    }

    @Test
    void aBillWithoutCommittableRowsIsRefused() {
        // One row is already paid and the other discarded, so nothing is committable and the
        // conversion throws.
        DynamicObject paid = transferBill("fca_transupbill", new Object[]{"100", "normal", "paysuccess"}, new Object[]{"100", "discard", "init"});
        assertThrows(KDBizException.class, () -> new BankTransBillConverter(paid).convertToTargetBill());
    }

    @Test
    void eachSourceBillGetsItsOwnTarget() {
        DynamicObject first = transferBill("fca_transupbill", new Object[]{"100", "normal", "init"});
        DynamicObject second = transferBill("fca_transupbill", new Object[]{"50", "normal", "init"});

        // The converter built for the first bill converts every bill passed in, one target each.
        List<DynamicObject> targets = new BankTransBillConverter(first).convertToTargetBills(first, second);

        assertEquals(2, targets.size());
        assertNotEquals(targets.get(0).get("sourcebillid"), targets.get(1).get("sourcebillid"));
    }

    @Test
    void summaryFieldsAreSummedPerGroup() {
        DynamicObject otherOrg = save("bos_org", "name", "Other");
        DynamicObject a = save("fca_transupbill", "company", org, "amount", new BigDecimal("100"));
        DynamicObject b = save("fca_transupbill", "company", org, "amount", new BigDecimal("50"));
        // Bills a and b share a company and merge into 150, while c forms its own group of 7.
        DynamicObject c = save("fca_transupbill", "company", otherOrg, "amount", new BigDecimal("7"));

        Map<Object, Object> totals = new HashMap<>();
        for (DynamicObject target : new SummingConverter().convertToTargetBills(a, b, c)) {
            totals.put(target.getDynamicObject("company").getPkValue(), target.get("amount"));
        }

        assertEquals(new BigDecimal("150"), totals.get(org.getPkValue()));
        assertEquals(new BigDecimal("7"), totals.get(otherOrg.getPkValue()));
        DynamicObject text = create("fca_transupbill", "company", org, "amount", "many");
        // A text amount cannot be summed, so the conversion throws.
        assertThrows(RuntimeException.class, () -> new SummingConverter().convertToTargetBills(a, text));
    }

    /** Merges transfer bills of one company into one bank bill, summing their amounts. */
    private static class SummingConverter extends AbstractBillConverter {
        private final Map<String, String> mapper = new HashMap<>();

        SummingConverter() {
            mapper.put("company", "company");
            mapper.put("amount", "amount");
        }

        @Override
        protected Map<String, String> getMapper() {
            return mapper;
        }

        @Override
        public String getSourceEntityKey() {
            return "fca_transupbill";
        }

        @Override
        public String getTargetEntityKey() {
            return "bei_banktransupbill";
        }

        @Override
        public String getTargetField(String sourceField) {
            return mapper.get(sourceField);
        }

        @Override
        public String getSourceField(String targetField) {
            // Target and source fields share names, so the reverse lookup returns its input.
            return targetField;
        }

        @Override
        public List<String> getGroupFields() {
            // Bills with the same company go into one target.
            return Arrays.asList("company");
        }

        @Override
        public List<String> getSummaryFields() {
            // Amounts of merged bills are added together.
            return Arrays.asList("amount");
        }
    }
}
