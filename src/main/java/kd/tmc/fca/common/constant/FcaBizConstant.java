/*
 * Supplies localized user-facing messages for account-group maintenance and transfer-amount
 * checks. Each getter calls ResManager.loadKDString with the Chinese default text, its own
 * resource key from FcaBizConstant_0 to FcaBizConstant_16, and the tmc-fca-common project, and
 * returns the resulting string. The getters are instance methods, so a caller needs an object of
 * this class, but no state is kept between calls and they can be called in any order.
 */
package kd.tmc.fca.common.constant;

import kd.bos.dataentity.resource.ResManager;

/**
 * Each resource key appears once in this class; a new getter needs a key not used here so that its
 * text is looked up on its own.
 */
public class FcaBizConstant {

    /**
     * 最小上划金额应大于等于划拨取整基数。
     *
     * @return
     */
    public String getUpamtatleastminupamt() {
        // Every getter passes an empty argument array; messages that need a value carry their own
        // %s placeholder in the text instead.
        return ResManager.loadKDString("最小上划金额应大于等于划拨取整基数。", "FcaBizConstant_0", "tmc-fca-common", new Object[0]);
    }

    /**
     * 最小下拨金额应大于等于划拨取整基数。
     *
     * @return
     */
    public String getDownamtatleastmindownamt() {
        return ResManager.loadKDString("最小下拨金额应大于等于划拨取整基数。", "FcaBizConstant_1", "tmc-fca-common", new Object[0]);
    }

    /**
     * 请指定左侧要删除的母子账户组卡片进行删除，如需删除账户组中的子账户，请进入母子账户组编辑界面进行操作。
     *
     * @return
     */
    public String getChooselistData() {
        return ResManager.loadKDString("请指定左侧要删除的母子账户组卡片进行删除，如需删除账户组中的子账户，请进入母子账户组编辑界面进行操作。",
                "FcaBizConstant_2", "tmc-fca-common", new Object[0]);
    }

    /**
     * 未选中数据，无法进行操作。
     *
     * @return
     */
    public String getChoosecardData() {
        return ResManager.loadKDString("未选中数据，无法进行操作。", "FcaBizConstant_3", "tmc-fca-common", new Object[0]);
    }

    /**
     * 将删除母子账户组(%s)，删除后数据无法恢复，请确认是否继续？
     *
     * @return
     */
    public String getTipForDelete() {
        // The returned text holds a %s placeholder inside the parentheses, so it is a format
        // template rather than a finished sentence.
        return ResManager.loadKDString("将删除母子账户组(%s)，删除后数据无法恢复，请确认是否继续？",
                "FcaBizConstant_4", "tmc-fca-common", new Object[0]);
    }

    /**
     * 如果切换账户管理模式，会清空已有子账户信息，请确认是否继续？
     *
     * @return
     */
    public String getTipForclean() {
        // This message and the next both warn that existing sub-account data will be cleared; they
        // differ only in wording and in key, FcaBizConstant_5 versus FcaBizConstant_6.
        return ResManager.loadKDString("如果切换账户管理模式，会清空已有子账户信息，请确认是否继续？",
                "FcaBizConstant_5", "tmc-fca-common", new Object[0]);
    }

    /**
     * 如果修改，会清空已有母子账户信息，请确认是否继续？
     *
     * @return
     */
    public String getTipForupdate() {
        return ResManager.loadKDString("如果修改，会清空已有母子账户信息，请确认是否继续？",
                "FcaBizConstant_6", "tmc-fca-common", new Object[0]);
    }

    /**
     * 子账户银行账号为空，无法进行批量操作。
     *
     * @return
     */
    public String getIfacctnullcannotdo() {
        return ResManager.loadKDString("子账户银行账号为空，无法进行批量操作。", "FcaBizConstant_7", "tmc-fca-common", new Object[0]);
    }

    /**
     * 请至少选择一条数据进行批量操作。
     *
     * @return
     */
    public String getChoosemoreData() {
        return ResManager.loadKDString("请至少选择一条数据进行批量操作。", "FcaBizConstant_8", "tmc-fca-common", new Object[0]);
    }

    /**
     * 请选中一行再进行操作。
     *
     * @return
     */
    public String getChooseoneData() {
        return ResManager.loadKDString("请选中一行再进行操作。", "FcaBizConstant_9", "tmc-fca-common", new Object[0]);
    }

    /**
     * 将禁用母子账户组(%s)，是否继续？
     *
     * @return
     */
    public String getTipsfordisable() {
        // Like the delete prompt, this text keeps a %s placeholder in the parentheses.
        return ResManager.loadKDString("将禁用母子账户组(%s)，是否继续？", "FcaBizConstant_10", "tmc-fca-common", new Object[0]);
    }

    /**
     * 禁用成功
     *
     * @return
     */
    public String getSuccessFordisable() {
        return ResManager.loadKDString("禁用成功", "FcaBizConstant_11", "tmc-fca-common", new Object[0]);
    }

    /**
     * 将启用母子账户组(%s)，是否继续？
     * @return
     */
    public String getTipsforenable() {
        // Also a template with a %s placeholder, matching the disable prompt above.
        return ResManager.loadKDString("将启用母子账户组(%s)，是否继续？",
                "FcaBizConstant_12", "tmc-fca-common", new Object[0]);
    }

    /**
     * 启用成功
     *
     * @return
     */
    public String getSuccessForenable() {
        return ResManager.loadKDString("启用成功", "FcaBizConstant_13", "tmc-fca-common", new Object[0]);
    }

    /**
     * 删除成功
     *
     * @return
     */
    public String getSuccessFordelete() {
        return ResManager.loadKDString("删除成功", "FcaBizConstant_14", "tmc-fca-common", new Object[0]);
    }

    /**
     * 请选择银行账号。
     *
     * @return
     */
    public String getChooseAcctFirst() {
        return ResManager.loadKDString("请选择银行账号。", "FcaBizConstant_15", "tmc-fca-common", new Object[0]);
    }

    /**
     * 启用失败，该母账户银行账号+币种已存在可用状态的母子账户组。
     * @return
     */
    public String showErrorEable() {
        // Despite the show prefix, this getter only returns the text and displays nothing itself.
        return ResManager.loadKDString("启用失败，该母账户银行账号+币种已存在可用状态的母子账户组。",
                "FcaBizConstant_16", "tmc-fca-common", new Object[0]);
    }
}
