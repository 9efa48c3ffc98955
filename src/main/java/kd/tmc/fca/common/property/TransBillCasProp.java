/*
 * Keys for the operations that generate or cancel a downstream payment or receipt bill from a
 * transfer bill, and for the reverse-audit header fields.
 */
package kd.tmc.fca.common.property;

import kd.tmc.fbp.common.property.TmcBaseDataProp;

/**
 * <p>划拨单生成付款单或收款单<p>
 */
public class TransBillCasProp extends TmcBaseDataProp {
    //生成下游抬头
    /**
     * 付款单
     */
    public static final String CAS_PAYBILL_PAY = "pay";
    /**
     * Receipt-side counterpart of pay; cancelrec below pairs with cancelpay in the same way.
     */
    public static final String CAS_RECBILL_RECEIVINGREC = "receivingrec";
    //取消生成付款单/收款单
    public static final String CAS_PAYBILL_CANCELPAY = "cancelpay";
    public static final String CAS_RECBILL_CANCELREC = "cancelrec";

    /*  审批  */
    //是否反审核
    public static final String HEAD_ISREPULSED = "isrepulsed";
    //反审核原因
    public static final String HEAD_REPULSEDREASON = "repulsedreason";
}
