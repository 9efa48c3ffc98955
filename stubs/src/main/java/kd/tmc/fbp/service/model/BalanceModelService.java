// Stand-in for the treasury platform module's balance service: the latest fcs_balance row (by bizdate) of the account and currency, of the balance type or of the balance model.
package kd.tmc.fbp.service.model;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.tmc.fbp.common.bean.BizBalanceModelBean;

public class BalanceModelService {
    public BizBalanceModelBean getRunningBalance(String balanceType, long bankAcctId, Long currencyId) {
        BigDecimal amount = latest(new QFilter("balancetype", "=", balanceType), bankAcctId, currencyId);
        return new BizBalanceModelBean(amount == null ? BigDecimal.ZERO : amount);
    }

    /** Null when the model holds no balance for the account and currency. */
    public BigDecimal getBalanceModelAmount(Long modelId, long bankAcctId, Long currencyId, Long billId) {
        return latest(new QFilter("balancemodel", "=", modelId), bankAcctId, currencyId);
    }

    private static BigDecimal latest(QFilter kind, long bankAcctId, Long currencyId) {
        DynamicObject[] rows = BusinessDataServiceHelper.load("fcs_balance", "amount",
                new QFilter[]{kind, new QFilter("accountbank", "=", bankAcctId), new QFilter("currency", "=", currencyId)},
                "bizdate desc", 1);
        return rows.length == 0 ? null : rows[0].getBigDecimal("amount");
    }
}
