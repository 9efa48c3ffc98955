/*
 * Holds the field and operation keys for rule records: list columns, an organization entry and
 * header fields. The private constructor throws, so the class is only a holder of constants.
 */
package kd.tmc.fca.common.property;

public class DownRuleProp {
    /**
     * Throws even when reached through reflection, so no instance can ever exist.
     */
    private DownRuleProp() {
        throw new IllegalStateException("Utility class");
    }

    // 规则列表字段
    public static final String E_RULESNAME = "e_rulesname";// 规则名称
    public static final String E_DATAFILTERDESC = "e_datafilterdesc";// 适用范围描述
    public static final String E_DATAFILTER = "e_datafilter";// 适用范围值
    /**
     * Tag form of E_DATAFILTER. Its value ends in upper-case "_TAG" and must be written exactly as
     * it is.
     */
    public static final String E_DATAFILTER_TAG = "e_datafilter_TAG";// 适用范围标签

    // 规则实体字段
    public static final String U_ORG = "u_org";// 账户组织
    public static final String U_ORG_NAME = "u_org.name"; // 账户组织name

    public static final String ORG_ENTRY = "org_entry";//单据行
    public static final String ENTRYENTITY = "entryentity";//单据行

    public static final String SAVE = "save";//保存

    /**
     * Dotted path to the U_ORG field inside ORG_ENTRY rows, that is ORG_ENTRY + "." + U_ORG.
     */
    public static final String ORG_ENTRY_U_ORG = "org_entry.u_org";//账户组织

    /* 表头字段属性 */
    //启用
    public static final String HEAD_ENABLE = "enable";
    // 单据状态
    public static final String HEAD_STATUS = "status";
    //编号
    public static final String HEAD_NUMBER = "number";

}
