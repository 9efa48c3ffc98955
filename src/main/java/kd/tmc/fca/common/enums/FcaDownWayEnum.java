/*
 * Lists three down-allocation ways, coded "isdownquota", "ispolish" and "ishand", whose labels
 * read fixed quota, top-up and manual. The static getName maps a stored code to its label.
 */
package kd.tmc.fca.common.enums;

import kd.tmc.fca.common.bridge.MultiLangEnumBridge;

public enum FcaDownWayEnum {

    ISDOWNQUOTA("isdownquota", new MultiLangEnumBridge("定额", "FcaDownWayEnum_0", "tmc-fca-common")),
    ISPOLISH("ispolish", new MultiLangEnumBridge("补齐", "FcaDownWayEnum_1", "tmc-fca-common")),
    ISHAND("ishand", new MultiLangEnumBridge("手工", "FcaDownWayEnum_2", "tmc-fca-common"));

    private String value;
    private MultiLangEnumBridge bridge = null;

    FcaDownWayEnum(String value, MultiLangEnumBridge bridge) {
        this.value = value;
        this.bridge = bridge;
    }

    public String getValue() {
        return value;
    }

    /**
     * For example, "ispolish" returns ISPOLISH's label, while "isPolish" or null returns null,
     * because equals is case-sensitive.
     */
    public static String getName(String value) {
        if (value == null) return null;
        for (FcaDownWayEnum se : FcaDownWayEnum.values()) {
            if (value.equals(se.getValue())) return se.getName();
        }
        return null;
    }

    public String getName() {
        return bridge.loadKDString();
    }}
