/*
 * Holds three batch-input entries, each a lower-case string code such as "autotransup" paired with
 * a bridge label. The static getName converts a stored code back into that label.
 */
package kd.tmc.fca.common.enums;

import kd.tmc.fca.common.bridge.MultiLangEnumBridge;

public enum FcaBatchInputFieldEnum {

    /**
     * getName matches these codes exactly, so changing a code makes lookups of the old string
     * return null.
     */
    TRANSTRATEGY("transtrategy", new MultiLangEnumBridge("账户划拨策略", "FcaBatchInputFieldEnum_01", "tmc-fca-common")),
    AUTOTRANSUP("autotransup", new MultiLangEnumBridge("自动上划设置", "FcaBatchInputFieldEnum_02", "tmc-fca-common")),
    AUTOTRANSDOWN("autotransdown", new MultiLangEnumBridge("自动下拨设置", "FcaBatchInputFieldEnum_03", "tmc-fca-common"));

    private String value;
    private MultiLangEnumBridge bridge = null;

    FcaBatchInputFieldEnum(String value, MultiLangEnumBridge bridge) {
        this.value = value;
        this.bridge = bridge;
    }

    public String getValue() {
        return value;
    }

    /**
     * A null value returns before the loop. An unmatched value falls through the loop and also
     * yields null, so callers cannot tell the two cases apart.
     */
    public static String getName(String value) {
        if (value == null) return null;
        for (FcaBatchInputFieldEnum se : FcaBatchInputFieldEnum.values()) {
            if (value.equals(se.getValue())) return se.getName();
        }
        return null;
    }

    public String getName() {
        return bridge.loadKDString();
    }}
