/*
 * Names the header, entry-row and source-bill fields of a bill, plus a refresh-balance operation,
 * on top of the keys inherited from TmcBillDataProp. Header keys carry a HEAD_ prefix and row keys
 * an ENTRY_ prefix. The sourcebillentry values are dotted paths into that collection rather than
 * top-level fields.
 */
package kd.tmc.fca.common.property;

import kd.tmc.fbp.common.property.TmcBillDataProp;

public class ApplyTransBillProp extends TmcBillDataProp {
	
	// 单据日期
	public static final String HEAD_TRANSDATE = "transdate";//单据日期
	// 申请人
	public static final String HEAD_CREATEUSER = "createuser";

	// 转出组织
	public static final String HEAD_PARENTORG = "parentorg";

	// 申请下拨金额
	public static final String HEAD_AMOUNT = "amount";
	//    转下拨金额
	public static final String HEAD_TRANSUMOUNT = "transamount";
	// 单据行字段
	// 申请划转金额
	public static final String ENTRY_APPLYAMT = "applyamt";
	// 划转金额
	public static final String ENTRY_TRANSAMT = "transamt";
	// 支付状态
	public static final String ENTRY_PAYSTATUS = "paystatus";

	/**
	 * Like the other ENTRY_ keys, this names a field on the bill's rows rather than on its header.
	 */
	public static final String ENTRY_TRANSDETAIL = "transdetail";

	// 转出账户
	public static final String ENTRY_SUBACCT = "subacct";//转出账户
	/**
	 * Account references on a row: the account group, pbankacct and the inner account, next to the
	 * outgoing account that ENTRY_SUBACCT names.
	 */
	public static final String ENTRY_ACCTGROUP = "acctgrp";
	public static final String ENTRY_PBANKACCT = "pbankacct";
	public static final String ENTRY_INNERACCT = "inneracct";
    /**
     * Shares the value "isgeneratebill" with ISGENERATEBILL below, so both constants name the same
     * field. Keep them equal if either changes.
     */
    public static final String ENTRY_ISGENERATEBILL = "isgeneratebill";
	// 单据行
	public static final String ENTITY = "entrys";
	// 是否已生成下联单据
	public static final String ISGENERATEBILL = "isgeneratebill";
	// 是否推送资金管理
	public static final String ISPUSHIFM = "ispushifm";
	//下拨申请单id
	public static final String HEAD_SOURCE_BILL_ID = "sourcebillid";
	//来源单据id
	public static final String SOURCE_BILL_ENTRY_S_BILL_ID = "sourcebillentry.sbillid";
	//来源单据实体
	public static final String SOURCE_BILL_ENTRY_SOURCE_ENTITY = "sourcebillentry.sourceentity";

	/**
	 * Header creation time. It is distinct from SOURCE_BILL_ENTRY_PUSH_DATE, which is read through
	 * the sourcebillentry path.
	 */
	public static final String HEAD_CREATE_TIME = "createtime";
	//单据推送时间
	public static final String SOURCE_BILL_ENTRY_PUSH_DATE = "sourcebillentry.pushdate";
	//单据类型
	public static final String SOURCEBILLTYPE = "sourcebilltype";
	// 刷新余额
	public static final String OP_REFRESH_BALANCE = "refreshbalance";
	//外部账户可用余额
	public static final String ENTRY_SUB_CUR_BALANCE = "subcurbalance";
	// 外部账户账面余额
	public static final String ENTRY_SUB_VAL_BALANCE = "subvalbalance";
	// 内部账户可用余额
	public static final String ENTRY_INNER_CUR_BALANCE = "innercurbalance";
	// 内部账户账面余额
	public static final String ENTRY_INNER_VAL_BALANCE = "innervalbalance";
	
}
