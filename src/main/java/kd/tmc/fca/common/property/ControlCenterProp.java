/*
 * Names the new-item buttons and the status counter fields for three kinds of transfer: up, down
 * and internal. Each kind has one pending counter and four state counters, and their keys follow
 * one shared naming pattern.
 */
package kd.tmc.fca.common.property;

/**
 * 控制中心属性对象
 *
 * */
public class ControlCenterProp {
	// 新增
	public static final String BTN_TRANSUP_ADDNEW = "btn_transup_addnew";
	/**
	 * The button keys share the btn_ prefix and the _addnew suffix, differing only in transup,
	 * transdown or transfer.
	 */
	public static final String BTN_TRANSDOWN_ADDNEW = "btn_transdown_addnew";
	public static final String BTN_TRANSFER_ADDNEW = "btn_transfer_addnew";
	// 资金归集
	// 待处理
	public static final String UPREQUESTNUM = "uprequestnum";
	// 下拨申请
	// 待处理
	public static final String DOWNREQUESTNUM = "downrequestnum";
	// 内部调拨
	// 待处理
	public static final String TRANSFERREQUESTNUM = "transferrequestnum";
	// 归集划转
	public static final String TRANSUP_TEMPNUM = "uptempnum";// 暂存
	/**
	 * State keys join a kind prefix, a state and "num": "up" + "submitted" + "num" gives
	 * "upsubmittednum". The down group below uses "down" as its prefix.
	 */
	public static final String TRANSUP_SUBMITTEDNUM = "upsubmittednum";// 已提交
	public static final String TRANSUP_AUDITTEDNUM = "upaudittednum";// 已审核
	public static final String TRANSUP_PAYEDNUM = "uppayednum";// 已支付
	// 下拨划转
	public static final String TRANSDOWN_TEMPNUM = "downtempnum";// 暂存
	public static final String TRANSDOWN_SUBMITTEDNUM = "downsubmittednum";// 已提交
	public static final String TRANSDOWN_AUDITTEDNUM = "downaudittednum";// 已审核
	public static final String TRANSDOWN_PAYEDNUM = "downpayednum";// 已支付
	// 内部划转
	public static final String TRANSFER_TEMPNUM = "transfertempnum";// 暂存
	/**
	 * These keys use the full word "transfer" as their prefix, matching TRANSFERREQUESTNUM, rather
	 * than a short form like "up" or "down".
	 */
	public static final String TRANSFER_SUBMITTEDNUM = "transfersubmittednum";// 已提交
	public static final String TRANSFER_AUDITTEDNUM = "transferaudittednum";// 已审核
	public static final String TRANSFER_PAYEDNUM = "transferpayednum";// 已支付
}
