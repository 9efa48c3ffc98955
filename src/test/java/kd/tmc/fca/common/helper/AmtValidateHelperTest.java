/*
 * Tests the overdraft checks of AmtValidateHelper on transfer-up, transfer-down and apply rows,
 * plus its row filter and strategy lookup. The accounts helper builds one bank account with fixed
 * overdraft and minimum amounts, a pending payment, and optional strategy flags. upBill and upRow
 * wrap that account in an unsaved bill row and pass it to a check. Every check returns a pair of a
 * status and a message. The boolean argument selects the pay path or the submit path, and the
 * strategy flags decide whether the result asks, fails or passes.
 */
package kd.tmc.fca.common.helper;

import static kd.tmc.fca.common.TestData.create;
import static kd.tmc.fca.common.TestData.row;
import static kd.tmc.fca.common.TestData.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.fca.common.Accounts;
import kd.tmc.fca.common.helper.AmtValidateHelper.ValidStatus;

/** Balance 1,000, overdraft 500, one cash payment of 200 in progress, minimum 100: 700 without and 1,200 with the overdraft. */
class AmtValidateHelperTest {

    /**
     * Builds the flat name/value list passed to Accounts. The four fixed entries always come
     * first, so the caller's strategy pairs, such as "isoverworn", true, are copied in from index
     * 4 and stay aligned as name/value pairs. Every test then starts from the same bank balance of
     * 1,000 with a payment of 200 in transit.
     */
    private static Accounts accounts(Object... strategy) {
        Object[] fields = new Object[strategy.length + 4];
        fields[0] = "overamt";
        fields[1] = new BigDecimal("500");
        fields[2] = "miniacctlimit";
        fields[3] = new BigDecimal("100");
        System.arraycopy(strategy, 0, fields, 4, strategy.length);
        Accounts accounts = new Accounts(fields).bank("1000");
        accounts.payBill("E", "200");
        return accounts;
    }

    /**
     * Builds an unsaved transfer-up bill whose single row uses the same account as its sub-account
     * and repeats the bill amount as the row's transfer amount. This means bill and row always
     * agree.
     */
    private static DynamicObject upBill(Accounts accounts, String amount) {
        DynamicObject bill = create("fca_transupbill", "company", accounts.org, "currency", accounts.cny,
                "accountbank", accounts.account, "amount", new BigDecimal(amount));
        row(bill, "entrys", "subacct", accounts.account, "transamt", new BigDecimal(amount));
        return bill;
    }

    /**
     * Runs the sub-account check on the bill's first and only row, so one amount string drives the
     * whole case.
     */
    private static Pair<ValidStatus, String> upRow(Accounts accounts, String amount, boolean isPay) {
        DynamicObject bill = upBill(accounts, amount);
        return AmtValidateHelper.validTransUpSubAcctAmt(bill, bill.getDynamicObjectCollection("entrys").get(0), isPay);
    }

    @Test
    void aRowWithinTheOverdraftPassesOrAsksWhenOverdraftWarningsAreOn() {
        // 800 is above the 700 usable without overdraft but inside the 1,200 with it. With no
        // strategy flags it passes on pay, and with "isoverworn" alone it passes on the non-pay
        // path.
        assertEquals(Pair.of(ValidStatus.SUCCESS, ""), upRow(accounts(), "800", true));
        assertEquals(Pair.of(ValidStatus.SUCCESS, ""), upRow(accounts("isoverworn", true), "800", false));

        Pair<ValidStatus, String> onPay = upRow(accounts("isoverworn", true), "800", true);
        assertEquals(ValidStatus.CONFIRM, onPay.getLeft());
        // The message shows the derivation 1,000 − 200 − 100 = 700, formatted with currency sign
        // and thousands separator.
        assertEquals("子账户（6222001）将发生额度内透支，是否继续操作？说明：可用金额（¥700.00）=银行余额（¥1,000.00）-在途资金（¥200.00）-最低留存金额（¥100.00）", onPay.getRight());
        // Adding "issubmit" makes the non-pay path ask as well.
        assertEquals(ValidStatus.CONFIRM, upRow(accounts("isoverworn", true, "issubmit", true), "800", false).getLeft());
        // 700 equals the usable amount exactly and still passes, so the limit itself is allowed.
        assertEquals(Pair.of(ValidStatus.SUCCESS, ""), upRow(accounts(), "700", true));
    }

    @Test
    void aRowPastTheOverdraftIsDiscardedOnPayAndStopsOrAsksOnSubmit() {
        // 1,300 is beyond even the 1,200 that includes the 500 overdraft, so the row is past every
        // limit.
        Pair<ValidStatus, String> onPay = upRow(accounts(), "1300", true);
        assertEquals(ValidStatus.CONFIRM, onPay.getLeft());
        assertTrue(onPay.getRight().startsWith("子账户（6222001）透支检查不通过，需要自动作废该明细行"), onPay.getRight());
        // Past the overdraft, the message quotes the usable amount with the overdraft included
        // (1,000 − 200 − 100 + 500 = 1,200), not the 700 shown above.
        assertTrue(onPay.getRight().contains("可用金额（¥1,200.00）"), onPay.getRight());

        // With "issubmit" set, the non-pay path turns the same 1,300 into a hard error instead of
        // a question.
        Pair<ValidStatus, String> onSubmit = upRow(accounts("issubmit", true), "1300", false);
        assertEquals(ValidStatus.ERROR, onSubmit.getLeft());
        assertTrue(onSubmit.getRight().startsWith("提交失败，子账户（6222001）透支检查不通过。"), onSubmit.getRight());
        // Without "issubmit", the non-pay path words the message as a question about continuing
        // the submit.
        assertTrue(upRow(accounts(), "1300", false).getRight().startsWith("“子账户（6222001）”透支检查不通过， 是否继续提交？"));

        Accounts master = accounts();
        // The master-account check reads the account from the bill header, and passing null as the
        // row still works. On pay it fails outright rather than asking.
        Pair<ValidStatus, String> masterPay = AmtValidateHelper.validTransDownAcctAmt(upBill(master, "1300"), null, true);
        assertEquals(ValidStatus.ERROR, masterPay.getLeft());
        assertTrue(masterPay.getRight().startsWith("付款失败。“母账户（6222001）”透支检查未通过。"), masterPay.getRight());
    }

    @Test
    void anAccountWithoutStrategyIsNotChecked() {
        // Null fields give an account with no strategy and a zero balance, yet 1,300 still passes,
        // so no strategy means no check.
        Accounts none = new Accounts((Object[]) null).bank("0");
        assertEquals(Pair.of(ValidStatus.SUCCESS, ""), upRow(none, "1300", true));
    }

    @Test
    void anAccountOfNoGivenKindIsCheckedAsAMasterAccount() {
        Accounts other = accounts();
        // A null account kind falls back to the master-account rules but labels the account with
        // the plain word for account in the message.
        Pair<ValidStatus, String> result = AmtValidateHelper.isValid(other.account, new BigDecimal("1300"), other.cny, null, true);
        assertEquals(ValidStatus.ERROR, result.getLeft());
        assertTrue(result.getRight().startsWith("付款失败。“账户（6222001）”"), result.getRight());
    }

    @Test
    void applyRowsCheckTheAppliedOrTransferredAmount() {
        Accounts accounts = accounts();
        DynamicObject apply = create("fca_applytransupbill", "currency", accounts.cny);
        // The applied amount (1,300) is over the limit while the transferred amount (10) is well
        // inside it, so the result shows which one each path reads.
        DynamicObject row = row(apply, "entrys", "subacct", accounts.account, "applyamt", new BigDecimal("1300"), "transamt", new BigDecimal("10"));

        // The non-pay path checks the 1,300 applied amount and asks, while the pay path checks the
        // 10 transferred amount and passes.
        assertEquals(ValidStatus.CONFIRM, AmtValidateHelper.validTransUpApplySubAcctAmt(apply, row, false).getLeft());
        assertEquals(ValidStatus.SUCCESS, AmtValidateHelper.validTransUpApplySubAcctAmt(apply, row, true).getLeft());
        // The transfer-down inner-account check passes this row with a null message, not an empty
        // string.
        assertEquals(Pair.of(ValidStatus.SUCCESS, null), AmtValidateHelper.validTransDownApplyInnerAcctAmt(apply, row, false));
    }

    @Test
    void aDownRowChecksTheBankAccountOfTheInnerAccountHoldingTheBillCurrency() {
        // Links the sub-account SUB to an inner account held in CNY, and that inner account back
        // to the fixture's bank account 6222001. The down bill then names only SUB.
        Accounts behind = accounts();
        DynamicObject usd = save("bd_currency", "number", "USD");
        DynamicObject sub = save("bd_accountbanks", "number", "SUB", "company", behind.org);
        DynamicObject inner = create("ifm_inneracct", "org", behind.org);
        row(inner, "relationacc", "fbasedataid", sub);
        DynamicObject currencyRow = row(inner, "currency", "fbasedataid", behind.cny);
        save(inner);
        behind.account.set("inneracct", inner);
        save(behind.account);
        DynamicObject group = create("fca_acctgroup", "company", behind.org, "currency", behind.cny);
        row(group, "entrys", "bankacct", sub);
        save(group);
        DynamicObject bill = create("fca_transdownbill", "company", behind.org, "currency", behind.cny);
        DynamicObject entry = row(bill, "entrys", "subacct", sub, "transamt", new BigDecimal("1300"));

        // The 1,300 row on SUB is checked against 6222001, reached through the inner account, so
        // the message names that number.
        Pair<ValidStatus, String> checked = AmtValidateHelper.validTransDownSubInnerAcctAmt(bill, entry, true);
        assertEquals(ValidStatus.CONFIRM, checked.getLeft());
        assertTrue(checked.getRight().startsWith("子账户内部账户（6222001）"), checked.getRight());

        // Once the inner account holds only USD it no longer matches the CNY bill, and the check
        // passes with a null message.
        currencyRow.set("fbasedataid", usd);
        save(inner);
        assertEquals(Pair.of(ValidStatus.SUCCESS, null), AmtValidateHelper.validTransDownSubInnerAcctAmt(bill, entry, true));
    }

    @Test
    void onlyUnpaidRowsOfTheOperationsChannelNeedAValidation() {
        // Cases are entry(state, pay status, channel) with an operation key. With no key, a normal
        // unpaid row on the bei channel is checked, and so is a returned row that failed to pay
        // under barpaybei.
        assertTrue(AmtValidateHelper.needValidate(entry("normal", "init", "bei"), null));
        assertTrue(AmtValidateHelper.needValidate(entry("back", "payfail", "bei"), "barpaybei"));
        // Discarded rows and rows already paid successfully are skipped.
        assertFalse(AmtValidateHelper.needValidate(entry("discard", "init", "bei"), null));
        assertFalse(AmtValidateHelper.needValidate(entry("normal", "paysuccess", "bei"), null));
        // barpaybei skips an online row, while barpayconfirm checks online and counter rows but
        // skips the bei row. The submit key skips it too.
        assertFalse(AmtValidateHelper.needValidate(entry("normal", "init", "online"), "barpaybei"));
        assertTrue(AmtValidateHelper.needValidate(entry("normal", "init", "online"), "barpayconfirm"));
        assertTrue(AmtValidateHelper.needValidate(entry("normal", "init", "counter"), "barpayconfirm"));
        assertFalse(AmtValidateHelper.needValidate(entry("normal", "init", "bei"), "barpayconfirm"));
        assertFalse(AmtValidateHelper.needValidate(entry("normal", "init", "bei"), "submit"));
    }

    @Test
    void theStrategyOfASubAccountComesFromItsGroupRow() {
        DynamicObject account = save("bd_accountbanks", "number", "S1");
        DynamicObject transStrategy = save("fca_transtrategy", "number", "T1", "upway", "isscale");
        // The first group row has no bank account, so the lookup must step past it to reach the
        // matching row.
        DynamicObject group = create("fca_acctgroup");
        row(group, "entrys");
        row(group, "entrys", "bankacct", account, "transtrategy", transStrategy);

        assertEquals("isscale", AmtValidateHelper.getStrategy(group, account).getString("upway"));
        // An account absent from the group and a null group both give null rather than an error.
        assertNull(AmtValidateHelper.getStrategy(group, save("bd_accountbanks", "number", "S2")));
        assertNull(AmtValidateHelper.getStrategy(null, account));
    }

    /**
     * Builds one row on a fresh unsaved bill carrying only the three fields that decide whether
     * the row is checked.
     */
    private static DynamicObject entry(String state, String payStatus, String channel) {
        return row(create("fca_transupbill"), "entrys", "state", state, "paystatus", payStatus, "paychanel", channel);
    }
}
