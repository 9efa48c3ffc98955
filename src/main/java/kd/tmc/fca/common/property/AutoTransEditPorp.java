/*
 * Gathers the string keys for operations, toolbar buttons, schedule and log fields and an entry
 * grid, extending the keys inherited from TmcBaseDataProp. Several keys exist in both a plain and
 * a tbn_-prefixed form. The e_-prefixed entry fields share their values with AutoTransLogProp, so
 * the two classes address the same fields.
 */
package kd.tmc.fca.common.property;

import kd.tmc.fbp.common.property.TmcBaseDataProp;

public class AutoTransEditPorp extends TmcBaseDataProp {
	/**
	 * The first four operation values match those in AcctGroupProp.
	 */
	public static final String SAVE = "save";
	public static final String DISABLE = "disable";
	public static final String DELETE = "delete";
	public static final String REFRESH = "refresh";
	public static final String SHOWLOG = "showlog";
	public static final String EXECAUTOTRANS = "execautotrans";
	/**
	 * Toolbar keys carry a tbn_ prefix. TBN_EXECUTESCHEMA and EXECUTESCHEMA are different strings,
	 * so the button and the operation are matched by separate keys.
	 */
	public static final String TBN_DISABLE = "tbn_disable";
	public static final String TBN_ENABLE = "tbn_enable";
	public static final String TBN_EXECUTESCHEMA = "tbn_executeschema";
	public static final String EXECUTESCHEMA = "executeschema";
	public static final String TBN_STOPEXECUTE = "tbn_stopexecute";
	public static final String TBN_REFRESH = "tbn_refresh";
	public static final String TYPE = "type";
	public static final String TXTDESC = "txtdesc";
	public static final String STARTTIME = "starttime";
	public static final String ENDTIME = "endtime";
	public static final String OPERNAME = "opername";
	public static final String MASTERID = "masterid";
	public static final String DATAFILTER = "datafilter";
	/**
	 * Spelled "sheduleplanid", and NEWSHEDULE is spelled the same way while SCH_SCHEDULE is not.
	 * Each value must be used exactly as written.
	 */
	public static final String SHEDULEPLANID = "sheduleplanid";
	/**
	 * Three distinct keys follow: "executor", the camel-case "executorId" and "executor_id". They
	 * are not aliases of one another.
	 */
	public static final String EXECUTOR = "executor";
	public static final String EXECUTORID = "executorId";
	public static final String EXECUTOR_ID = "executor_id";
	public static final String AUTOTRANS = "autotrans";
	public static final String NEWSHEDULE = "newshedule";
	public static final String SCH_SCHEDULE = "sch_schedule";
	//账户状态
	public static final String ACCTSTATUS = "acctstatus";
	//账户组
	public static final String ACCTGROUP = "acctgroup";
	//开户银行
	public static final String BANK = "bank";
	//今日执行
	public static final String COUNT = "count";
	//刷新参数
	public static final String APPLIST = "applist";
	//基础参数
	public static final String FS_BASEINFO = "fs_baseinfo";

	public static final String ACCTGROUPBILLLIST = "acctgroupbilllist";

	public static final String BILLLISTAP = "billlistap";

	public static final String SPLITCONTAINERAP = "splitcontainerap";

	public static final String SHOWLOGENTRY = "showlogentry";

	/**
	 * Same values as HEAD_EXECSTATUS, HEAD_EXECDETL and HEAD_EXCETIME in AutoTransLogProp,
	 * including the "excetime" spelling.
	 */
	public static final String EXECSTATUS = "execstatus";
	public static final String EXECDETL = "execdetl";
	public static final String EXCETIME = "excetime";

	public static final String AUTOTRANSLOGID = "autotranslogid";

	public static final String TRANSFER_DETAIL = "transferdetail";

	public static final String EXECUTE_TRANSFER = "executetransfer";

    /**
     * The grid key "entry" and the seven e_ keys below equal ENTRY and the first seven e_ keys of
     * AutoTransLogProp.
     */
    public static final String ENTRY = "entry";
    public static final String E_PAYERACCBANK = "e_payeraccbank";
    public static final String E_PAYORG = "e_payorg";
    public static final String E_PAYCURRENCY = "e_paycurrency";
    public static final String E_PAYEE = "e_payee";
    public static final String E_PAYEEACCBANK = "e_payeeaccbank";
    public static final String E_RETAINEDAMT = "e_retainedamt";
    public static final String E_TRANSFERAMT = "e_transferamt";
}
