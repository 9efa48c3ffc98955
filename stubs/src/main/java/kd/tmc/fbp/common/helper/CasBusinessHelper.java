// Stand-in for the cashier's figures: payment bills (cas_paybill, actpayamt) and agent payment bills (cas_agentpaybill, amount) of the paying account and currency.
package kd.tmc.fbp.common.helper;

import java.math.BigDecimal;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.tmc.fbp.common.enums.BillStatusEnum;

public class CasBusinessHelper {
    /** In progress, and when not paying also submitted and audited bills. */
    public static BigDecimal getPayBillOnWayAmt(Long bankAcctId, Long currencyId, boolean isPay) {
        return sum("cas_paybill", "actpayamt", bankAcctId, currencyId, onWay(isPay));
    }

    public static BigDecimal getAgentPayBillOnWayAmt(Long bankAcctId, Long currencyId, boolean isPay) {
        return sum("cas_agentpaybill", "amount", bankAcctId, currencyId, onWay(isPay));
    }

    /** Paid bills whose pay date lies from start to end. */
    public static BigDecimal getAgentPayBillPayAmt(Long bankAcctId, Long currencyId, Date start, Date end) {
        return sum("cas_agentpaybill", "amount", bankAcctId, currencyId,
                new QFilter("billstatus", "=", BillStatusEnum.PAYED.getValue()),
                new QFilter("paydate", ">=", start), new QFilter("paydate", "<=", end));
    }

    private static QFilter onWay(boolean isPay) {
        return new QFilter("billstatus", "in", isPay ? new String[]{BillStatusEnum.BEING.getValue()}
                : new String[]{BillStatusEnum.BEING.getValue(), BillStatusEnum.SUBMIT.getValue(), BillStatusEnum.AUDIT.getValue()});
    }

    private static BigDecimal sum(String entity, String amountField, Long bankAcctId, Long currencyId, QFilter... more) {
        QFilter filter = new QFilter("payeracctbank", "=", bankAcctId).and(new QFilter("currency", "=", currencyId));
        for (QFilter f : more) {
            filter.and(f);
        }
        BigDecimal total = BigDecimal.ZERO;
        for (DynamicObject bill : BusinessDataServiceHelper.load(entity, amountField, filter.toArray())) {
            total = total.add(bill.getBigDecimal(amountField));
        }
        return total;
    }
}
