/*
 * Names the field keys and form control keys of the transfer strategy: the up-transfer and
 * down-transfer switches, the quota and minimum amounts, the ways, thresholds and day intervals,
 * the account, bank and currency filters, and the panels and lists of its form. Each value is the
 * key string itself, so changing one here changes which field or control every user of the
 * constant reaches.
 */
package kd.tmc.fca.common.property;

import kd.tmc.fbp.common.property.TmcBaseDataProp;

/**
 * Extending TmcBaseDataProp brings in its inherited key constants, so a lookup through this class
 * can use those base data keys as well as the ones declared here.
 */
public class TranStrgyProp extends TmcBaseDataProp {
    //是否启用
    public static final String ENABLE = "enable";

    //币种
    public static final String CURRENCY = "currency";

    //是否上划
    public static final String ISTRANSUP = "istransup";

    //上划额度
    public static final String UPQUOTAAMT = "upquotaamt";

    //最小上划金额
    public static final String MINUPAMT = "minupamt";

    //是否下拨
    public static final String ISTRANSDOWN = "istransdown";

    //下拨额度
    public static final String DOWNQUOTAAMT = "downquotaamt";

    //最小下拨金额
    public static final String MINDOWNAMT = "mindownamt";

    //上划方式
    public static final String UPWAY = "upway";

    //下拨方式
    public static final String DOWNWAY = "downway";

    //上划比例阈值
    public static final String TRANSUPSCALE = "transupscale";

    //安全金额
    public static final String SAFETYAMT = "safetyamt";

    //固定金额
    public static final String SOLIDBAL = "solidbal";

    //上划日期间隔（天）
    public static final String TRANSINT = "transint";

    //账户状态
    public static final String ACCTSTATUS = "acctstatus";

    //账户组
    public static final String ACCTGROUP = "acctgroup";

    //银行
    public static final String BANK = "bank";

    // 划拨策略明细
    public static final String APPLIST = "applist";

    //划拨策略基础信息
    public static final String FS_BASEINFO = "fs_baseinfo";

    //划拨策略分录列表
    public static final String ACCTGROUPBILLLIST = "acctgroupbilllist";

    //分录子账户列表
    public static final String BILLLISTAP = "billlistap";

    // 分录控件容器面板
    public static final String SPLITCONTAINERAP = "splitcontainerap";

    //上、下划天数
    public static final String COUNT = "count";

    //上划日期间隔（天）
    public static final String TRANSUPINT = "transupint";

    //下拨日期间隔（天）
    public static final String TRANSDOWNINT = "transdownint";
    
}
