/*
 * Lists four up-transfer ways, coded "isfullamt", "isupquota", "isscale" and "issafety". Their
 * labels read full amount, fixed quota, by ratio and keep a retained balance. The static getName
 * maps a code to its label.
 */
package kd.tmc.fca.common.enums;

import kd.tmc.fca.common.bridge.MultiLangEnumBridge;

public enum FcaUpWayEnum {

    ISFULLAMT("isfullamt", new MultiLangEnumBridge("全额", "FcaUpWayEnum_0", "tmc-fca-common")),
    ISUPQUOTA("isupquota", new MultiLangEnumBridge("定额", "FcaUpWayEnum_1", "tmc-fca-common")),
    ISSCALE("isscale", new MultiLangEnumBridge("按比例", "FcaUpWayEnum_2", "tmc-fca-common")),
    ISSAFETY("issafety", new MultiLangEnumBridge("留底", "FcaUpWayEnum_3", "tmc-fca-common"));

    private String value;
    private MultiLangEnumBridge bridge = null;

    FcaUpWayEnum(String value, MultiLangEnumBridge bridge) {
        this.value = value;
        this.bridge = bridge;
    }

    public String getValue() {
        return value;
    }

    /**
     * For example, "isscale" returns ISSCALE's label. A null or unknown code returns null.
     */
    public static String getName(String value) {
        if (value == null) return null;
        for (FcaUpWayEnum se : FcaUpWayEnum.values()) {
            if (value.equals(se.getValue())) return se.getName();
        }
        return null;
    }

    public String getName() {
        return bridge.loadKDString();
    }}
