/*
 * Collects entity keys for the transfer, application and account-mode bills, their dialogs and
 * reports, plus two header field names.
 */
package kd.tmc.fca.common.constant;

public class FcaEntityConst {
	
	/**
	 * 账户管理模式
	 */
	// 母子账户组模式
	public static final String			FCA_ACCTGROUP			= "fca_acctgroup";
	// 独立账户模式
	public static final String			FCA_TRANSTRATEGY		= "fca_transtrategy";
	

	/** 下拨申请单*/
	public static final String	  		FCA_APPLYTRANSDOWNBILL	= "fca_applytransdownbill";
	/** 上划申请单*/
	public static final String			FCA_APPLYTRANSUPBILL		= "fca_applytransupbill";

	/** 银行账户余额表*/
	public static final String 			FCA_BANKACCTBAL				= "fca_bankacctbal";
	/**
	 * 划拨作废对话框
	 */
	public static final String FCA_TRANSDISCARDDLG = "fca_transdiscarddlg";

	/**
	 * 
	 * 划拨付款对话框
	 */
	public static final String FCA_TRANSPAYDLG = "fca_transpaydlg";
	
	public static final String FCA_BATCH_INPUT = "fca_batch_input";
	/**
	 * 划拨记录单
	 */
	public static final String FCA_AUTOTRANS = "fca_autotrans";
	/**
	 * 划拨日志单
	 */
	public static final String FCA_AUTOTRANSLOG = "fca_autotranslog";

	/**
	 * BankTransBillConverter compares the source entity key against this value to choose the
	 * up-transfer remark; any other key gets the down-transfer remark.
	 */
	public static final String FCA_TRANSUPBILL = "fca_transupbill";

	public static final String FCA_TRANSDOWNBILL = "fca_transdownbill";

	public static final String FCA_TRANSCHGBILL = "fca_transchgbill";

	/**
	 * These keys carry the cas_ prefix rather than fca_, but are grouped here with the rest.
	 */
	public static final String CAS_TRANSFERAPPLY = "cas_transferapply";
	/**
	 * 付款单拆分母表
	 */
	public static final String CAS_PAYBILL_SPANMAINPART = "cas_paybill_spanmainpart";
	public static final String CAS_PAYBILL = "cas_paybill";

	/**
	 * Unlike the surrounding entity keys, these two name header fields; createtime is a field
	 * BankTransBillConverter sets on the bank transfer bill.
	 */
	public static final String HEAD_TRANSBILLDATE = "transbilldate";

	public static final String HEAD_CREATETIME = "createtime";
	/**
	 * 下拨赋值规则
	 */
	public static final String FCA_DOWN_RULE = "fca_downrule";

	/**
	 * 条件
	 */
	public static final String FCA_CONDITION = "fca_condition";

	/**
	 * 拉式赋值关系模型
	 */
	public static final String FCA_PULL_RULE = "fca_pullrule";

	/**
	 * 划拨单明细查询
	 */
	public static final String TRANS_BILL_DETAIL_REPORT = "transbill_detail_report";

	/**
	 * 划拨单查询
	 */
	public static final String TRANS_BILL_REPORT = "transbill_report";
}
