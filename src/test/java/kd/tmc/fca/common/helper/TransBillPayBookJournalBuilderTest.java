/*
 * Tests how TransBillPayBookJournalBuilder turns successfully paid transfer-bill rows into
 * JournalInfo cash journal entries. Rows still in payment, and rows that an existing
 * cas_bankjournal already names, are left out. Up bills give debits and down bills give credits,
 * each with its own fund flow item. The business date comes from the bill date, or from the
 * creation time when no bill date is set.
 */
package kd.tmc.fca.common.helper;

import static kd.tmc.fca.common.TestData.create;
import static kd.tmc.fca.common.TestData.row;
import static kd.tmc.fca.common.TestData.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.orm.query.QFilter;

class TransBillPayBookJournalBuilderTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private final DynamicObject company = save("bos_org", "number", "SUBCO", "name", "Sub company");
    private final DynamicObject bank = save("bd_finorginfo", "name", "Bank of Sub");
    private final DynamicObject subAcct = save("bd_accountbanks", "number", "6222777", "company", company, "bank", bank);

    /**
     * Reuses a stored fund flow item with this number or creates one, and returns its id, which
     * the journal entry is expected to carry.
     */
    private static Object item(String number) {
        DynamicObject[] found = BusinessDataServiceHelper.load("cas_fundflowitem", "id", new QFilter("number", "=", number).toArray());
        return found.length > 0 ? found[0].getPkValue() : save("cas_fundflowitem", "number", number).getPkValue();
    }

    /**
     * Creation time is set three days and five seconds after the base instant, so it differs from
     * any bill date a test passes in.
     */
    private DynamicObject bill(String entity, Date transBillDate) {
        return create(entity, "billno", "TB-J", "company", company, "accountbank", subAcct, "currency", save("bd_currency", "number", "CNY"),
                "createtime", new Date(1700000000000L + 3 * DAY + 5000), "transbilldate", transBillDate);
    }

    @Test
    void journalsPaidUpRowsThatHaveNoJournalYet() {
        // The user id "7" in the request context is expected back as cashier id 7L.
        RequestContext.get().setUserId("7");
        Object upItem = item("CF1.02.05.01");
        Date payDate = new Date(1700000000000L + DAY);
        DynamicObject up = bill("fca_transupbill", new Date(1700000000000L + 36000));
        // The only row that should be journaled: paid successfully, with channel "ONLINE" expected
        // to map to "onlinebank".
        DynamicObject paid = row(up, "entrys", "subacct", subAcct, "transamt", new BigDecimal("100"), "paystatus", "paysuccess",
                "paychanel", "ONLINE", "paydate", payDate, "bankcheckflag", "BF1");
        // This row is still in payment ("payproc"), so it is skipped.
        row(up, "entrys", "subacct", subAcct, "transamt", new BigDecimal("200"), "paystatus", "payproc");
        DynamicObject journaled = row(up, "entrys", "subacct", subAcct, "transamt", new BigDecimal("300"), "paystatus", "paysuccess");
        save(up);
        // A journal already names this row as its source entry, so the builder must not journal it
        // again.
        save("cas_bankjournal", "sourcebilltype", "fca_transupbill", "sourcebillid", up.getPkValue(), "sourcebillentryid", journaled.getPkValue());

        List<JournalInfo> journals = TransBillPayBookJournalBuilder.doJournalInfoList(Collections.singletonList(up));

        assertEquals(1, journals.size());
        JournalInfo journal = journals.get(0);
        assertEquals(paid.getPkValue(), journal.getSourceBillEntryId());
        assertEquals(up.getPkValue(), journal.getSourceBillId());
        assertEquals("fca_transupbill", journal.getSourceBillType());
        // An up bill is journaled as a debit with direction 1 and a zero credit.
        assertEquals(new BigDecimal("100"), journal.getDebitAmount());
        assertEquals(BigDecimal.ZERO, journal.getCreditAmount());
        assertEquals(1, journal.getDirection());
        assertEquals("资金上划", journal.getDescription());
        assertEquals("onlinebank", journal.getPaychannel());
        assertEquals(Long.valueOf(7L), journal.getCashierId());
        // The expected date goes through filltranbillDate as well, so the assertion holds whatever
        // normalising that method applies.
        assertEquals(TransBillPayBookJournalBuilder.filltranbillDate(new Date(1700000000000L + 36000)), journal.getBizDate());
        assertEquals(payDate, journal.getPayDate());
        // The opposite unit, account number and bank come from the row's sub account: its company
        // name, its number and its bank name.
        assertEquals("Sub company", journal.getOppUnit());
        assertEquals("6222777", journal.getOppAcctNumber());
        assertEquals("Bank of Sub", journal.getOppBank());
        assertEquals("BF1", journal.getBatchNo());
        assertEquals(upItem, journal.getEntry().get(0).getFundFlowItemId());
        assertEquals(new BigDecimal("100"), journal.getEntry().get(0).getAmount());
        // A null bill list gives an empty result.
        assertTrue(TransBillPayBookJournalBuilder.doJournalInfoList(null).isEmpty());
    }

    @Test
    void journalsPaidDownRowsAsCreditsDatedByCreationWhenNoBillDateIsSet() {
        Object downItem = item("CF1.02.05.02");
        // No bill date is set, and the row has no pay date, so the creation time is expected for
        // both the business date and the pay date.
        DynamicObject down = bill("fca_transdownbill", null);
        row(down, "entrys", "subacct", subAcct, "transamt", new BigDecimal("40"), "paystatus", "paysuccess", "paychanel", "counter");
        save(down);

        JournalInfo journal = TransBillPayBookJournalBuilder.doJournalInfoList(Arrays.asList(down)).get(0);

        assertEquals(new BigDecimal("40"), journal.getCreditAmount());
        assertEquals(BigDecimal.ZERO, journal.getDebitAmount());
        // A down bill is journaled as a credit with direction 0.
        assertEquals(0, journal.getDirection());
        assertEquals("资金下拨", journal.getDescription());
        assertEquals("counter", journal.getPaychannel());
        Date created = TransBillPayBookJournalBuilder.filltranbillDate(new Date(1700000000000L + 3 * DAY + 5000));
        assertEquals(created, journal.getBizDate());
        assertEquals(created, journal.getPayDate());
        assertEquals(downItem, journal.getEntry().get(0).getFundFlowItemId());
    }
}
