package kd.tmc.fca.common;

import static kd.tmc.fca.common.TestData.create;
import static kd.tmc.fca.common.TestData.save;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;
import kd.tmc.fbp.common.enums.TmcAppEnum;

/** A stored org, CNY, a bank account with the bank interface and, unless none is given, its liquidity strategy. */
public final class Accounts {
    public final DynamicObject org = save("bos_org", "number", "ORG", "name", "Head office");
    public final DynamicObject cny = save("bd_currency", "number", "CNY", "sign", "¥", "amtprecision", 2);
    public final DynamicObject strategy;
    public final DynamicObject account;
    public final long orgId = (Long) org.getPkValue();
    public final Long currencyId = (Long) cny.getPkValue();

    /** Strategy fields as name, value pairs; null for an account with no strategy. */
    public Accounts(Object... strategyFields) {
        if (strategyFields == null) {
            strategy = null;
        } else {
            DynamicObject created = create("am_strategy", "currency", cny, "enable", true);
            for (int i = 0; i < strategyFields.length; i += 2) {
                created.set((String) strategyFields[i], strategyFields[i + 1]);
            }
            strategy = save(created);
        }
        account = save("bd_accountbanks", "number", "6222001", "bankaccountnumber", "6222001", "company", org,
                "strategy", strategy, "issetbankinterface", true, "finorgtype", "0");
        SystemParamServiceHelper.saveAppParameter(TmcAppEnum.FCS.getId(), "08", orgId, 0L,
                Collections.singletonMap("balancevalue", "runbal"));
    }

    /** The running balance of the FCS balance type. */
    public Accounts running(String amount) {
        save("fcs_balance", "accountbank", account, "currency", cny, "balancetype", "runbal", "amount", new BigDecimal(amount), "bizdate", new Date());
        return this;
    }

    /** The bank interface's current balance. */
    public Accounts bank(String amount) {
        save("bei_bankbalance", "accountbank", account, "currency", cny, "amount", new BigDecimal(amount),
                "validamount", new BigDecimal(amount).subtract(BigDecimal.ONE), "bizdate", new Date());
        return this;
    }

    /** A cash payment bill from this account in CNY, normally settled and not waiting. */
    public DynamicObject payBill(String billStatus, String amount, Object... more) {
        DynamicObject bill = create("cas_paybill", "payeracctbank", account, "currency", cny, "billstatus", billStatus,
                "isdiffcur", "0", "iswaitsche", "0", "actpayamt", new BigDecimal(amount));
        for (int i = 0; i < more.length; i += 2) {
            bill.set((String) more[i], more[i + 1]);
        }
        return save(bill);
    }
}
