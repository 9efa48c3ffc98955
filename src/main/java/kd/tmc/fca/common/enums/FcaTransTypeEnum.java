/*
 * Defines the three transfer directions "transup", "transdown" and "transfer", labelled
 * up-transfer, down-allocation and transfer. The static getName converts a stored code to its
 * label.
 */
package kd.tmc.fca.common.enums;

import kd.tmc.fca.common.bridge.MultiLangEnumBridge;

public enum FcaTransTypeEnum {

    TRANSUP("transup", new MultiLangEnumBridge("上划", "FcaTransTypeEnum_0", "tmc-fca-common")),
    TRANSDOWN("transdown", new MultiLangEnumBridge("下拨", "FcaTransTypeEnum_1", "tmc-fca-common")),
    TRANSFER("transfer", new MultiLangEnumBridge("调拨", "FcaTransTypeEnum_2", "tmc-fca-common"));

    private String value;
    private MultiLangEnumBridge bridge = null;

    FcaTransTypeEnum(String value, MultiLangEnumBridge bridge) {
        this.value = value;
        this.bridge = bridge;
    }

    public String getValue() {
        return value;
    }

    /**
     * Exact, case-sensitive matching: "transdown" returns TRANSDOWN's label, while null or
     * "TransDown" returns null.
     */
    public static String getName(String value) {
        if (value == null) return null;
        for (FcaTransTypeEnum se : FcaTransTypeEnum.values()) {
            if (value.equals(se.getValue())) return se.getName();
        }
        return null;
    }

    public String getName() {
        return bridge.loadKDString();
    }}
