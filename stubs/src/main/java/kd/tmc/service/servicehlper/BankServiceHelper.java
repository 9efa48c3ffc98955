// Stand-in for the bank interface's balances: the latest bei_bankbalance row (by bizdate) of the account and currency; null when there is none.
package kd.tmc.service.servicehlper;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class BankServiceHelper {
    public static BigDecimal getCurBalance(Long bankAcctId, Long currencyId) {
        DynamicObject row = latest(bankAcctId, currencyId);
        return row == null ? null : row.getBigDecimal("amount");
    }

    public static BigDecimal getValidBalance(Long bankAcctId, Long currencyId) {
        DynamicObject row = latest(bankAcctId, currencyId);
        return row == null ? null : row.getBigDecimal("validamount");
    }

    private static DynamicObject latest(Long bankAcctId, Long currencyId) {
        DynamicObject[] rows = BusinessDataServiceHelper.load("bei_bankbalance", "amount,validamount",
                new QFilter[]{new QFilter("accountbank", "=", bankAcctId), new QFilter("currency", "=", currencyId)},
                "bizdate desc", 1);
        return rows.length == 0 ? null : rows[0];
    }
}
