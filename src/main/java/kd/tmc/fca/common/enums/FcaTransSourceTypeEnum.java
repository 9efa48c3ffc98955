/*
 * Records where a scheduling record came from, using six string codes. The origins are generation
 * from an application, manual creation, automatic transfer, the receipt posting centre, passive
 * payment posting, and merged rounding of applications. Each code carries a bridge label that the
 * static getName looks up.
 */
package kd.tmc.fca.common.enums;

import kd.tmc.fca.common.bridge.MultiLangEnumBridge;

/**
 * 资金调度来源类型
 */
public enum FcaTransSourceTypeEnum {

    /**
     * The code strings, not the constant names, are what getName compares against, so a stored
     * value must be "generate" rather than "GENERATE".
     */
    GENERATE("generate", new MultiLangEnumBridge("申请单生成", "FcaTransSourceTypeEnum_0", "tmc-fca-common")),
    MANUAL("manual", new MultiLangEnumBridge("手工创建", "FcaTransSourceTypeEnum_1", "tmc-fca-common")),
    AUTOTRAN("autotran", new MultiLangEnumBridge("自动划拨", "FcaTransSourceTypeEnum_2", "tmc-fca-common")),
    RECINITIATIVE("recinitiative", new MultiLangEnumBridge("收款入账中心", "FcaTransSourceTypeEnum_3", "tmc-fca-common")),
    PAYPASSIVE("paypassive", new MultiLangEnumBridge("被动付款入账", "FcaTransSourceTypeEnum_4", "tmc-fca-common")),
    ROUNDINGAMOUNT("roundingamount", new MultiLangEnumBridge("申请单合并取整", "FcaTransSourceTypeEnum_5", "tmc-fca-common"));

    private String value;
    private MultiLangEnumBridge bridge = null;

    FcaTransSourceTypeEnum(String value, MultiLangEnumBridge bridge) {
        this.value = value;
        this.bridge = bridge;
    }

    public String getValue() {
        return value;
    }

    /**
     * Scans all six constants. An unknown code such as "import" or a null value yields null, and
     * "roundingamount" yields ROUNDINGAMOUNT's label.
     */
    public static String getName(String value) {
        if (value == null) return null;
        for (FcaTransSourceTypeEnum se : FcaTransSourceTypeEnum.values()) {
            if (value.equals(se.getValue())) return se.getName();
        }
        return null;
    }

    public String getName() {
        return bridge.loadKDString();
    }}
