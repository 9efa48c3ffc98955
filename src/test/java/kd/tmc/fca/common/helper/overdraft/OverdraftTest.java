/*
 * Tests the overdraft checks and figures for bank accounts. The validator compares a payment with
 * the available balance, then with single, daily and monthly limits. The query gathers strategy
 * fields, amounts being paid and usable balance. Accounts builds an account with strategy fields
 * given as name/value pairs, and bank() sets its bank balance.
 */
package kd.tmc.fca.common.helper.overdraft;

import static kd.tmc.fca.common.TestData.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.jupiter.api.Test;

import kd.bos.login.utils.DateUtils;
import kd.tmc.fca.common.Accounts;

class OverdraftTest {
    private final AcctOverDraftCommValidatorFacade validator = new AcctOverDraftCommValidatorImpl();

    /** A large bank balance, so only the limits can stop a payment. */
    private static Accounts limited(Object... limits) {
        // Prepends ispay "1" and ispaylimit "1" to the given pairs. For example,
        // limited("singlelimit", 1000) gives ["ispay", "1", "ispaylimit", "1", "singlelimit",
        // 1000].
        Object[] fields = new Object[limits.length + 4];
        fields[0] = "ispay";
        fields[1] = "1";
        fields[2] = "ispaylimit";
        fields[3] = "1";
        System.arraycopy(limits, 0, fields, 4, limits.length);
        return new Accounts(fields).bank("100000");
    }

    private ValidatorResult pay(Accounts accounts, String amount) {
        // Checks a payment of the given amount under the "pay" action.
        return validator.availableBalanceAndQuotaValidator((Long) accounts.account.getPkValue(), accounts.currencyId, new BigDecimal(amount), "pay");
    }

    private static void paidToday(Accounts accounts) {
        // Formats the current date as yyyy-MM-dd and parses it back, which gives today at
        // midnight.
        Date today = DateUtils.parseDate(DateUtils.getDate("yyyy-MM-dd"));
        // A pay bill of 600 and an agent pay bill of 300, both in status "D" and dated today, make
        // 900 paid so far.
        accounts.payBill("D", "600", "paydate", today);
        save("cas_agentpaybill", "payeracctbank", accounts.account, "currency", accounts.cny, "billstatus", "D", "amount", new BigDecimal("300"), "paydate", today);
    }

    @Test
    void aSinglePaymentMayReachItsLimit() {
        Accounts accounts = limited("singlelimit", new BigDecimal("1000"));
        // A payment equal to the limit passes; 0.01 over gives exactly one error.
        assertTrue(pay(accounts, "1000").getErrorResults().isEmpty());
        ValidatorResult over = pay(accounts, "1000.01");
        assertEquals(1, over.getErrorResults().size());
        assertEquals("付款失败，本次付款金额（¥1,000.01）大于单笔限额（¥1,000.00）。", over.getErrorResults().get(0).getInfo());
    }

    @Test
    void theDaysPaymentsCountTowardTheDailyLimit() {
        Accounts accounts = limited("dailylimit", new BigDecimal("1000"));
        paidToday(accounts);
        // 100 + 900 = 1000 does not exceed the limit of 1000, but 200 + 900 = 1100 does.
        assertTrue(pay(accounts, "100").getErrorResults().isEmpty());
        assertEquals("付款失败，本次付款金额（¥200.00）+日累计付款金额（¥900.00） 大于 日限额（¥1,000.00）。",
                pay(accounts, "200").getErrorResults().get(0).getInfo());
    }

    @Test
    void theMonthsPaymentsCountTowardTheMonthlyLimit() {
        Accounts accounts = limited("monthlylimit", new BigDecimal("1000"));
        paidToday(accounts);
        assertTrue(pay(accounts, "100").getErrorResults().isEmpty());
        assertTrue(pay(accounts, "200").getErrorResults().get(0).getInfo().contains("月累计付款金额（¥900.00）"));
    }

    @Test
    void nothingIsCheckedWhenTheStrategyOrTheActionIsNotControlled() {
        // A strategy with enable false checks nothing, even against a limit of 1.
        Accounts disabled = limited("singlelimit", BigDecimal.ONE, "enable", false);
        assertTrue(pay(disabled, "5").getErrorResults().isEmpty());
        Accounts payOnly = limited("singlelimit", BigDecimal.ONE);
        // The "submit" action is not controlled, so it gives neither errors nor confirmations.
        ValidatorResult onSubmit = validator.availableBalanceAndQuotaValidator((Long) payOnly.account.getPkValue(), payOnly.currencyId, new BigDecimal("5"), "submit");
        assertTrue(onSubmit.getErrorResults().isEmpty() && onSubmit.getConfirmResults().isEmpty());
        // An account with no strategy fields and a zero balance still passes.
        assertTrue(pay(new Accounts((Object[]) null).bank("0"), "5").getErrorResults().isEmpty());
    }

    @Test
    void aShortBalanceStopsBeforeTheLimitsAreRead() {
        // A balance of 10 cannot cover 50, so the one error is the balance message, not the
        // single-limit breach.
        Accounts accounts = new Accounts("ispay", "1", "ispaylimit", "1", "singlelimit", BigDecimal.ONE).bank("10");
        ValidatorResult result = pay(accounts, "50");
        assertEquals(1, result.getErrorResults().size());
        assertTrue(result.getErrorResults().get(0).getInfo().startsWith("付款失败。“账户（6222001）”"));
    }

    @Test
    void theDomainValidatorGivesTheResultAsJson() {
        Accounts accounts = limited("singlelimit", new BigDecimal("1000"));
        // Returns the same result as a JSON string, with errors under "errorResults" and the code
        // "ERROR".
        String json = new AcctOverDraftDomainValidatorImpl().validator((Long) accounts.account.getPkValue(), accounts.currencyId, "pay", new BigDecimal("2000"), "cas_paybill");
        assertTrue(json.contains("\"errorResults\":[{"), json);
        assertTrue(json.contains("\"code\":\"ERROR\""), json);
        assertTrue(json.contains("大于单笔限额（¥1,000.00）"), json);
    }

    @Test
    void theQueryGivesTheAccountsFigures() {
        Accounts accounts = new Accounts("overamt", new BigDecimal("500"), "miniacctlimit", new BigDecimal("100"), "ispay", "1", "singlelimit", new BigDecimal("1000")).bank("1000");
        // Amounts being paid: pay bills of 200 in "E" and 50 in "B", and an agent pay bill of 5 in
        // "E".
        accounts.payBill("E", "200");
        accounts.payBill("B", "50");
        save("cas_agentpaybill", "payeracctbank", accounts.account, "currency", accounts.cny, "billstatus", "E", "amount", new BigDecimal("5"));
        save("ifm_accountbalance", "accountbank", accounts.account, "currency", accounts.cny, "amount", new BigDecimal("3000"), "bizdate", new Date());
        AcctOverDraftQueryFacade query = new AcctOverDraftQueryImpl();
        Long id = (Long) accounts.account.getPkValue();

        AcctStratg stratg = query.getAcctStratg(id);
        assertEquals(String.valueOf(accounts.currencyId), stratg.getCurrency());
        assertEquals("1", stratg.getIspay());
        assertEquals("1000", stratg.getSinglelimit());
        assertEquals(new BigDecimal("500"), query.getOverdrawBalance(id));
        assertEquals(new BigDecimal("100"), query.getMinRemainedAmt(id));
        // With true, only "E" bills count (200 + 5 = 205); with false, the "B" bill is added as
        // well (255).
        assertEquals(new BigDecimal("205"), query.getCasPayingAmt(id, accounts.currencyId, true));
        assertEquals(new BigDecimal("255"), query.getCasPayingAmt(id, accounts.currencyId, false));
        assertEquals(BigDecimal.ZERO, query.getFcaPayingAmt(id, accounts.currencyId, true));
        assertEquals(new BigDecimal("205"), query.getPayingAmt(id, accounts.currencyId, true));
        assertEquals(new BigDecimal("1000"), query.getBeiCurrBalance(id, accounts.currencyId));
        assertEquals(BigDecimal.ZERO, query.getJournalCurrBalance(id, accounts.currencyId));
        // Matches 3000 from ifm_accountbalance + 500 overdraft − 100 minimum remaining − 255 being
        // paid; with true it is 3000 + 500 − 100 − 205 = 3195.
        assertEquals(new BigDecimal("3145"), query.getCanUseAmount(id, accounts.currencyId));
        AcctRelAmt amounts = query.getAcctRelAmounts(id, accounts.currencyId, true);
        assertEquals("1", amounts.getAcctStratg().getIspay());
        assertEquals(new BigDecimal("3195"), amounts.getCanUseAmount());
        assertEquals(new BigDecimal("1000"), amounts.getBeiCurrBalance());

        // An account with no strategy fields gives null for the strategy, the overdraft amount and
        // the minimum remaining amount.
        Long bare = (Long) new Accounts((Object[]) null).account.getPkValue();
        assertNull(query.getAcctStratg(bare));
        assertNull(query.getOverdrawBalance(bare));
        assertNull(query.getMinRemainedAmt(bare));
    }
}
