/*
 * Gathers the keys for the transfer bill report: the filter fields prefixed filter_, the columns
 * of the result list, and the keys of the form's filter and list controls. The list holds each
 * bank, parent organisation and child organisation twice, once as a display column and once as a
 * separate id column. It holds amounts both in the bill currency and converted to the statistics
 * currency. Every member is a static string constant.
 */
package kd.tmc.fca.common.property;

/**
* <p>划拨单报表常量<p>
*/
public class TransBillReportProp {

    /**
     * 过滤条件
     */
    //组织
    public static final String FILTER_ORG = "filter_org";
    // 下属企业
    public static final String FILTER_SON_ORG = "filter_sonorg";
    // 账户组
    public static final String FILTER_ACCOUNT_GROUP = "filter_accountgroup";
    // 银行
    public static final String FILTER_BANK = "filter_bank";
    //币种
    public static final String FILTER_CURRENCY = "filter_currency";
    //会计期间
    public static final String FILTER_PERIOD = "filter_period";
    // 开始日期
    public static final String FILTER_START_DATE = "filter_startdate";
    // 结束日期
    public static final String FILTER_END_DATE = "filter_enddate";
    //单据状态
    public static final String FILTER_BIZ_TYPE = "filter_biztype";
    //报表权限过滤参数
	public static final String FILTER_QUERY_AUTH = "filter_queryauth";
	//查询维度
    public static final String FILTER_DIMENSION = "filter_dimension";


    /**
     * 列表字段
     */
    // 账户组合
    public static final String BANK = "bank";
    // 母企业
    public static final String PARENT_ORG = "parentorg";
    //子企业
    public static final String SON_ORG = "sonorg";
    //银行id
    public static final String BANK_ID = "bankid";
    //母企业id
    public static final String PARENT_ORG_ID = "parentorgid";
    //子企业id
    public static final String SON_ORG_ID = "sonorgid";
    //上划金额
    public static final String UP_AMOUNT = "upamount";
    //下拨金额
    public static final String DOWN_AMOUNT = "downamount";
    //上划金额（折本位币）
    public static final String UP_AMOUNT_REPORT = "upamount_report";
    //下拨金额（折本位币）
    public static final String DOWN_AMOUNT_REPORT = "downamount_report";
    //差额（折本位币）
    public static final String DIFFERENCE_AMOUNT = "differenceamount";
    //币种
    public static final String CURRENCY = "currency";
    //统计币种
    public static final String STAT_CURRENCY = "statcurrency";
    //编号
    public static final String BILL_NO = "billno";
    //单据状态
    public static final String BIZ_TYPE = "biztype";


    /**
     * This and the next key name form controls rather than data fields, unlike the filter_ keys
     * above.
     */
    public static final String REPORT_FILTER_AP = "reportfilterap";

    public static final String REPORT_LIST_AP = "reportlistap";

    /**
     * Unlike the lower-case keys above, this key is camel case, and any string match on it must
     * keep that exact casing.
     */
    public static final String ORG_ID_LIST = "orgIdList";


}
