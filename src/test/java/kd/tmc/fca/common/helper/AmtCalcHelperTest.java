/*
 * Checks how AmtCalcHelper works out up-collection and down-allocation amounts from a transfer
 * strategy and the account's balance. It also checks how the helper totals balances, limits and
 * amounts on their way. Each test builds an Accounts fixture with a liquidity strategy and usually
 * a running FCS balance. It then calls the helper through up or down, which save a transfer
 * strategy with the given fields. A balance model tied to the bill type, a registered balance
 * extension or the cashier service can each replace the running balance, and the registrations are
 * cleared after each test.
 */
package kd.tmc.fca.common.helper;

import static kd.tmc.fca.common.TestData.create;
import static kd.tmc.fca.common.TestData.entityObject;
import static kd.tmc.fca.common.TestData.row;
import static kd.tmc.fca.common.TestData.save;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.extplugin.PluginProxy;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;
import kd.sdk.tmc.fca.extpoint.IBalanceService;
import kd.tmc.fbp.common.enums.TmcAppEnum;
import kd.tmc.fca.common.Accounts;

class AmtCalcHelperTest {

    /**
     * Clears the extension and the cashier service after every test so a registration in one test
     * cannot change another's amounts.
     */
    @AfterEach
    void unregister() {
        PluginProxy.register("FCA_BALANCE_AMOUNT", null);
        DispatchServiceHelper.register("cas", "accountAmountService", null);
    }

    private static BigDecimal up(Accounts accounts, Object... strategy) {
        // Direction enabled and no rounding by default; the pairs can override any field,
        // including istransup.
        DynamicObject transStrategy = create("fca_transtrategy", "istransup", true, "transupint", "isnull");
        for (int i = 0; i < strategy.length; i += 2) {
            transStrategy.set((String) strategy[i], strategy[i + 1]);
        }
        return AmtCalcHelper.getBillTransUpRefTransAmt(accounts.account, accounts.currencyId, save(transStrategy), accounts.orgId);
    }

    private static BigDecimal down(Accounts accounts, Object... strategy) {
        DynamicObject transStrategy = create("fca_transtrategy", "istransdown", true, "transdownint", "isnull");
        for (int i = 0; i < strategy.length; i += 2) {
            transStrategy.set((String) strategy[i], strategy[i + 1]);
        }
        return AmtCalcHelper.getBillTransDownRefTransAmt(accounts.account, accounts.currencyId, save(transStrategy));
    }

    @Test
    void collectsTheFullBalanceAboveTheMinimumInWholeSteps() {
        // 12445 less the 100 minimum is 12345, rounded down to 12000 and above the 5000 floor;
        // unrounded, 12345 is under a 20000 floor and gives zero.
        Accounts accounts = new Accounts("miniacctlimit", new BigDecimal("100")).running("12445");

        assertEquals(new BigDecimal("12000"), up(accounts, "upway", "isfullamt", "transupint", "thousand", "minupamt", new BigDecimal("5000")));
        assertEquals(BigDecimal.ZERO, up(accounts, "upway", "isfullamt", "minupamt", new BigDecimal("20000")));
        assertEquals(BigDecimal.ZERO, up(accounts, "upway", "isfullamt", "istransup", false));
    }

    @Test
    void collectsAQuotaOnlyWhenTheBalanceCoversIt() {
        Accounts accounts = new Accounts("miniacctlimit", new BigDecimal("100")).running("3100");
        // 3100 less the 100 minimum leaves exactly 3000, enough for a 3000 quota; a 3001 quota
        // gives zero rather than a part.
        assertEquals(new BigDecimal("3000"), up(accounts, "upway", "isupquota", "upquotaamt", new BigDecimal("3000")));
        assertEquals(BigDecimal.ZERO, up(accounts, "upway", "isupquota", "upquotaamt", new BigDecimal("3001")));
    }

    @Test
    void collectsAShareAtTheCurrencyPrecision() {
        Accounts accounts = new Accounts("miniacctlimit", new BigDecimal("100")).running("10100");
        // 15% of 10100 less 100 is 1500.00 at the currency's two places; a 2000 floor turns it
        // into zero.
        assertEquals(new BigDecimal("1500.00"), up(accounts, "upway", "isscale", "transupscale", new BigDecimal("15")));
        assertEquals(BigDecimal.ZERO, up(accounts, "upway", "isscale", "transupscale", new BigDecimal("15"), "minupamt", new BigDecimal("2000")));
    }

    @Test
    void collectsWhatLiesAboveTheSafetyLine() {
        Accounts accounts = new Accounts("miniacctlimit", new BigDecimal("1000")).running("6000");
        // The balance is kept down to the larger of the safety amount and the minimum: 6000 − 3000
        // = 3000, but with safety 500 the 1000 minimum wins, giving 6000 − 1000 = 5000.
        assertEquals(new BigDecimal("3000"), up(accounts, "upway", "issafety", "safetyamt", new BigDecimal("3000")));
        assertEquals(new BigDecimal("5000"), up(accounts, "upway", "issafety", "safetyamt", new BigDecimal("500")));
    }

    @Test
    void aBalanceModelOfTheStrategyReplacesTheRunningBalance() {
        DynamicObject model = save("fcs_balancemodel", "number", "M1");
        DynamicObject upBill = entityObject("fca_transupbill");
        DynamicObject billStrategy = save("am_billstrategy", "balancemodel", model, "bizbill", upBill, "enable", true);
        Accounts accounts = new Accounts("miniacctlimit", new BigDecimal("100")).running("12445");
        // The strategy's entry links the bill strategy, whose model applies to up bills only.
        row(accounts.strategy, "entry", "e_billstrategy", billStrategy, "overcheckopprop", "submit,pay");
        save(accounts.strategy);
        save("fcs_balance", "accountbank", accounts.account, "currency", accounts.cny, "balancemodel", model, "amount", new BigDecimal("7777"), "bizdate", new Date());

        // The model balance 7777 replaces the running 12445 and rounds down to 7000.
        assertEquals(new BigDecimal("7000"), up(accounts, "upway", "isfullamt", "transupint", "thousand"));
        assertEquals(new BigDecimal("7777"), AmtCalcHelper.getBalanceModelAmount("fca_transupbill", accounts.account, accounts.currencyId, accounts.orgId, 0L, null));
        // Down bills have no model here, so the running 12445 comes back; a passed amount is
        // returned instead, and without an org the result is null.
        assertEquals(new BigDecimal("12445"), AmtCalcHelper.getBalanceModelAmount("fca_transdownbill", accounts.account, accounts.currencyId, accounts.orgId, 0L, null));
        assertEquals(BigDecimal.ONE, AmtCalcHelper.getBalanceModelAmount("fca_transdownbill", accounts.account, accounts.currencyId, accounts.orgId, 0L, BigDecimal.ONE));
        assertNull(AmtCalcHelper.getBalanceModelAmount("fca_transdownbill", accounts.account, accounts.currencyId, null, 0L, null));
    }

    @Test
    void aRegisteredExtensionDecidesTheAmount() {
        Accounts accounts = new Accounts("miniacctlimit", new BigDecimal("100")).running("12445");
        // The extension answers by direction and account ahead of the strategy: 777 even though up
        // collection is disabled, and its -1 for down is returned unchanged.
        PluginProxy.register("FCA_BALANCE_AMOUNT", (IBalanceService) (direction, strategyId, accountId, currencyId) ->
                "UP".equals(direction) && accounts.account.getPkValue().equals(accountId) ? new BigDecimal("777") : new BigDecimal("-1"));

        assertEquals(new BigDecimal("777"), up(accounts, "upway", "isfullamt", "istransup", false));
        assertEquals(new BigDecimal("-1"), down(accounts, "downway", "isdownquota"));
    }

    @Test
    void allocatesUpToTheFixedBalanceInWholeStepsAndAtLeastTheMinimum() {
        Accounts low = new Accounts("miniacctlimit", new BigDecimal("100")).running("7300");
        // Topping 7300 up to 10000 needs 2700, rounded up to 3000 and raised to the 5000 floor;
        // without the floor it stays 3000, and a quota gives its own amount.
        assertEquals(new BigDecimal("5000"), down(low, "downway", "ispolish", "solidbal", new BigDecimal("10000"), "transdownint", "thousand", "mindownamt", new BigDecimal("5000")));
        assertEquals(new BigDecimal("3000"), down(low, "downway", "ispolish", "solidbal", new BigDecimal("10000"), "transdownint", "thousand"));
        assertEquals(new BigDecimal("4000"), down(low, "downway", "isdownquota", "downquotaamt", new BigDecimal("4000")));
        assertEquals(BigDecimal.ZERO, down(low, "downway", "ispolish", "istransdown", false));

        Accounts full = new Accounts("miniacctlimit", new BigDecimal("100")).running("10000");
        // A balance already at the fixed level needs nothing.
        assertEquals(BigDecimal.ZERO, down(full, "downway", "ispolish", "solidbal", new BigDecimal("10000")));

        Accounts belowMinimum = new Accounts("miniacctlimit", new BigDecimal("2000")).running("700");
        // The fixed level is lifted to the 2000 minimum, so 700 needs 1300.
        assertEquals(new BigDecimal("1300"), down(belowMinimum, "downway", "ispolish", "solidbal", new BigDecimal("1000")));
    }

    @Test
    void countsTheAmountsOnTheirWay() {
        // overamt 500 and minimum 100, with a bank balance of 1000 and a valid balance one less,
        // 999.
        Accounts accounts = new Accounts("overamt", new BigDecimal("500"), "miniacctlimit", new BigDecimal("100")).bank("1000");
        DynamicObject usd = save("bd_currency", "number", "USD");
        DynamicObject draft = save("bd_settlementtype", "settlementtype", "5");
        // Pay bills in several statuses, a draft settlement, a waiting bill, a bill in another
        // currency with a CNY amount of 30, agent payments and transfer bills feed the amounts on
        // their way; the flag decides which count, giving 255 or 922.
        accounts.payBill("E", "100");
        accounts.payBill("B", "200");
        accounts.payBill("C", "400");
        accounts.payBill("E", "800", "settletype", draft);
        accounts.payBill("E", "9", "iswaitsche", "1");
        accounts.payBill("E", "0", "isdiffcur", "1", "currency", usd, "dpcurrency", accounts.cny, "dpamt", new BigDecimal("30"));
        save("cas_agentpaybill", "payeracctbank", accounts.account, "currency", accounts.cny, "billstatus", "E", "amount", new BigDecimal("5"));
        save("cas_agentpaybill", "payeracctbank", accounts.account, "currency", accounts.cny, "billstatus", "C", "amount", new BigDecimal("7"));
        transferBill("fca_transupbill", "subacct", accounts, "F", "50", "init");
        transferBill("fca_transupbill", "subacct", accounts, "B", "60", "payproc");
        transferBill("fca_transupbill", "subacct", accounts, "F", "1000", "paysuccess");
        transferBill("fca_transdownbill", "accountbank", accounts, "F", "70", "noconfirm");
        // Of the two balance rows, the later one, 20000, is used.
        save("ifm_accountbalance", "accountbank", accounts.account, "currency", accounts.cny, "amount", new BigDecimal("10000"), "bizdate", new Date(0));
        save("ifm_accountbalance", "accountbank", accounts.account, "currency", accounts.cny, "amount", new BigDecimal("20000"), "bizdate", new Date());

        assertEquals(new BigDecimal("255"), AmtCalcHelper.getC_PayingAmt_1(accounts.account, accounts.currencyId, true));
        assertEquals(new BigDecimal("922"), AmtCalcHelper.getC_PayingAmt_1(accounts.account, accounts.currencyId, false));
        // The first slot combines the others: 20145 = 20000 + 500 − 255 − 100; with the flag false
        // the total is 20000 + 500 − 922 − 100 = 19478.
        assertArrayEquals(new BigDecimal[]{new BigDecimal("20145"), new BigDecimal("20000"), new BigDecimal("500"), new BigDecimal("255"), new BigDecimal("100")},
                AmtCalcHelper.getAM2(accounts.account, accounts.currencyId, true));
        assertEquals(new BigDecimal("19478"), AmtCalcHelper.getAM2Total(accounts.account, accounts.currencyId, false));

        // The FCA parameter picks the bank figure: current balance gives 1000 + 500 − 255 − 100 =
        // 1145, and valid balance puts 999 in the second slot.
        SystemParamServiceHelper.saveAppParameter(TmcAppEnum.FCA.getId(), "08", accounts.orgId, 0L, Collections.singletonMap("amountvalway", "AccCurrBalance"));
        assertEquals(new BigDecimal("1145"), AmtCalcHelper.getAM2Bank(accounts.account, accounts.currencyId, true, accounts.orgId)[0]);
        SystemParamServiceHelper.saveAppParameter(TmcAppEnum.FCA.getId(), "08", accounts.orgId, 0L, Collections.singletonMap("amountvalway", "AccValidBalance"));
        assertEquals(new BigDecimal("999"), AmtCalcHelper.getAM2Bank(accounts.account, accounts.currencyId, true, accounts.orgId)[1]);

        // The strategy is in CNY, so for USD its overamt and minimum count as zero.
        BigDecimal[] otherCurrency = AmtCalcHelper.getAM2(accounts.account, usd.getPkValue(), true);
        assertEquals(BigDecimal.ZERO, otherCurrency[2]);
        assertEquals(BigDecimal.ZERO, otherCurrency[4]);
    }

    @Test
    void aBalanceWithoutTheBankInterfaceComesFromTheCashier() {
        // Without the bank interface the balance comes from the cashier service: zero while none
        // is registered, and 321 for both current and valid balance once one answers for this
        // account.
        Accounts accounts = new Accounts("miniacctlimit", BigDecimal.ZERO);
        accounts.account.set("issetbankinterface", false);
        assertEquals(BigDecimal.ZERO, AmtCalcHelper.getA_CurrBalance(accounts.account, accounts.currencyId));

        DispatchServiceHelper.register("cas", "accountAmountService", new Object() {
            public BigDecimal getAmountByAccount(Long bankAcctId, Long currencyId, Date date) {
                return accounts.account.getPkValue().equals(bankAcctId) ? new BigDecimal("321") : null;
            }
        });
        assertEquals(new BigDecimal("321"), AmtCalcHelper.getA_CurrBalance(accounts.account, accounts.currencyId));
        assertEquals(new BigDecimal("321"), AmtCalcHelper.getA_ValidBalance(accounts.account, accounts.currencyId));
    }

    /**
     * accountField puts the account on the header or on the row's sub-account, so the bill names
     * the account either way.
     */
    private static void transferBill(String entity, String accountField, Accounts accounts, String billStatus, String amount, String payStatus) {
        DynamicObject bill = create(entity, "billstatus", billStatus, "currency", accounts.cny);
        if ("accountbank".equals(accountField)) {
            bill.set("accountbank", accounts.account);
        }
        row(bill, "entrys", "subacct", "subacct".equals(accountField) ? accounts.account : null,
                "state", "normal", "paystatus", payStatus, "transamt", new BigDecimal(amount));
        save(bill);
    }
}
