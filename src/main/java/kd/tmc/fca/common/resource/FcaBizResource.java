/*
 * Supplies the user-facing texts of the fund transfer module. Each method asks
 * ResManager.loadKDString for the entry under a resource key in the tmc-fca-common project and
 * passes the Chinese text as the default. The first group are instance methods for bill checks and
 * prompts, and the automatic transfer group is mostly static. Only three methods fill in
 * placeholders themselves; the others return the text unformatted, and some of those texts still
 * hold %s markers for the caller.
 */
package kd.tmc.fca.common.resource;

import java.math.BigDecimal;

import kd.bos.dataentity.resource.ResManager;

public class FcaBizResource {

    /**
     * The %s is left for the caller to fill with the child account's bank account number.
     */
    public String getCurrencyDislike() {
		return ResManager.loadKDString("所选子账户银行账号 %s 的币种与母账户不一致，请重新选择。","FcaBizResource_0", "tmc-fca-common");
	}

	public String getSelectCurrency() {
		return ResManager.loadKDString("请先选择母账户币种。","FcaBizResource_1", "tmc-fca-common");
	}

	public String getTipBizdate() {
		return ResManager.loadKDString("申请日期不能大于当前时间。","FcaBizResource_2", "tmc-fca-common");
	}

	public String getTipTransupDate() {
		return ResManager.loadKDString("请注意，上划日期不得早于当前时间。","FcaBizResource_3", "tmc-fca-common");
	}

	public String getTipTransdownDate() {
		return ResManager.loadKDString("期望下拨日期不能小于当前时间。","FcaBizResource_4", "tmc-fca-common");
	}

	public String getTipApplysumamtNull() {
		return ResManager.loadKDString("提交失败，申请总金额为0。","FcaBizResource_5", "tmc-fca-common");
	}

	public String getTipConfirm() {
		return ResManager.loadKDString("如果修改，会清空和刷新已有明细信息，请确认是否继续？","FcaBizResource_6", "tmc-fca-common");
	}

	/**
	 * Needs two arguments: the child account's opening bank for %1$s and the parent account's
	 * opening bank for %2$s.
	 */
	public String getTipSonacctComfirm() {
		return ResManager.loadKDString("已选子账户银行账号的%1$s开户行与母账户开户行(%2$s)不同，请确认是否设置为母子账户组。","FcaBizResource_7", "tmc-fca-common");
	}

	public String getTipCompanyConfirm() {
		return ResManager.loadKDString("切换组织将清除单据信息，是否确认？","FcaBizResource_10", "tmc-fca-common");
	}

	public String getTipAcctNotexist() {
		return ResManager.loadKDString("账号不存在。","FcaBizResource_11", "tmc-fca-common");
	}

	/**
	 * Needs six arguments in this order: account, usable amount, balance, overdraft limit,
	 * in-transit payments and minimum retained amount. The text states that usable = balance +
	 * overdraft − in transit − retained, so 1000, 200, 300 and 100 give 800.
	 */
	public String getTipSubacctAmtunenough() {
		return ResManager.loadKDString("子账户银行账户（%1$s）可使用金额不足，是否继续提交？说明：该账户可使用金额（%2$s）=当前余额（%3$s）+透支额度（%4$s）-付款在途金额（%5$s）-最低留存金额（%6$s）。","FcaBizResource_12", "tmc-fca-common");
	}

	/**
	 * Takes the same six arguments as the bank account text above, here for an internal account.
	 */
	public String getTipInneracctAmtunenough() {
		return ResManager.loadKDString("子账户内部账户（%1$s）可使用金额不足，是否继续提交？说明：该账户可使用金额（%2$s）=当前余额（%3$s）+透支额度（%4$s）-付款在途金额（%5$s）-最低留存金额（%6$s）。","FcaBizResource_13", "tmc-fca-common");
	}

	public String getTipTransamtlot() {
		return ResManager.loadKDString("请填写划拨明细第%s行核定划拨金额。","FcaBizResource_14", "tmc-fca-common");
	}

	public String getErrorSameacct() {
		return ResManager.loadKDString("请选择相同母账户。","FcaBizResource_15", "tmc-fca-common");
	}

	public String getErrorSubstatus() {
		return ResManager.loadKDString("只有暂存的数据才允许提交。","FcaBizResource_16", "tmc-fca-common");
	}

	public String getErrorUpbillRalbill() {
		return ResManager.loadKDString("上划申请存在下游单据，不允许反审核。","FcaBizResource_17", "tmc-fca-common");
	}

	public String getErrorDownbillRalbill() {
		return ResManager.loadKDString("请款申请存在下游单据，不允许反审核。","FcaBizResource_18", "tmc-fca-common");
	}
	/**
	 * This key carries the CfmBizResource prefix, like the automatic transfer texts, so it is a
	 * different key from FcaBizResource_18 above.
	 */
	public String getNoUpbillno() {
		return ResManager.loadKDString("没有配置编码规则，请配置编码规则。", "CfmBizResource_18", "tmc-fca-common");
	}


    //region 自动划拨常量
    //未配置划拨策略
    public static String getAutoNoStrategy() {
		return ResManager.loadKDString("未配置划拨策略，无法自动划拨。", "CfmBizResource_20", "tmc-fca-common");
	}

    //配置的划拨策略已禁用
    public static String getAutoEnableStrategy() {
		return ResManager.loadKDString("配置的划拨策略已禁用。", "CfmBizResource_19", "tmc-fca-common");
	}

    //子账户未开通银企，无法自动划拨。
    public static String getAutoNoBeiUp() {
		return ResManager.loadKDString("划拨设置配置的执行操作为'提交银企'，该子账号未开通银企，无法自动划拨。", "CfmBizResource_21", "tmc-fca-common");
	}

		//母账户未开通银企，无法自动划拨。
	    public static String getAutoNoBeiDown() {
			return ResManager.loadKDString("配置的执行操作为“提交银企”，该母账号未开通银企，无法自动划拨。", "CfmBizResource_22", "tmc-fca-common");
		}


    //计算出的自动划拨金额无效，无法自动划拨
    public static String getAutoRefAmtZero(BigDecimal refAmt) {
		return String.format(ResManager.loadKDString("计算出来的自动划拨金额为%s，无法自动划拨。", "CfmBizResource_23", "tmc-fca-common"),refAmt);
	}

    public static String getAutoUp() {
		return ResManager.loadKDString("上划", "CfmBizResource_24", "tmc-fca-common");
	}

    public static String getAutoDown() {
		return ResManager.loadKDString("下拨", "CfmBizResource_25", "tmc-fca-common");
	}

	public static String getAutoSuccUp() {
		return ResManager.loadKDString("上划成功", "CfmBizResource_26", "tmc-fca-common");
	}

	public static String getAutoSuccDown() {
		return ResManager.loadKDString("下拨成功", "CfmBizResource_27", "tmc-fca-common");
	}

	public static String getAutoActionSave() {
		return ResManager.loadKDString("保存", "CfmBizResource_28", "tmc-fca-common");
	}

	public static String getAutoActionCommit() {
		return ResManager.loadKDString("提交银企", "CfmBizResource_29", "tmc-fca-common");
	}

    //n个子账户上划批量操作成功，m个子账户上划批量操作失败
    public String getAutoLogMain(int succCount, int failCount, String typeName) {
		return String.format(ResManager.loadKDString("%1$s个子账户%2$s成功，%3$s个子账户%4$s失败。", "CfmBizResource_30", "tmc-fca-common"),succCount,typeName,failCount,typeName);
	}

    //执行过程中发生异常，异常信息：
    public static String getAutoException() {
		return ResManager.loadKDString("执行过程中发生异常，异常信息:", "CfmBizResource_31", "tmc-fca-common");
	}

	public static String getAutoMasterAcctNormal() {
		return ResManager.loadKDString("母账户状态异常，无法自动划拨。", "CfmBizResource_32", "tmc-fca-common");
	}

	public static String getAutoChildAcctNormal() {
		return ResManager.loadKDString("子账户状态异常，无法自动划拨。", "CfmBizResource_33", "tmc-fca-common");
	}

    public static String getAutoNoMultiple() {
		return ResManager.loadKDString("不允许多选，请选择一条记录。", "CfmBizResource_34", "tmc-fca-common");
	}

    /**
     * Returned unformatted; the %s is for the reason the bill was not generated.
     */
    public static String getAutoNoGen() {
		return ResManager.loadKDString("划拨单未生成，请查看原因：%s。", "CfmBizResource_35", "tmc-fca-common");
	}

	/**
	 * Same layout as getAutoLogMain, but it counts accounts rather than child accounts; unlike
	 * most texts in this group, it needs an instance.
	 */
	public String getAutoTransferLogMain(int succCount, int failCount, String typeName) {
		return String.format(ResManager.loadKDString("%1$s个账户%2$s成功，%3$s个账户%4$s失败。", "CfmBizResource_36", "tmc-fca-common"),succCount,typeName,failCount,typeName);

	}
	//endregion
}
