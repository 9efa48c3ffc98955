/*
 * Holds the execution status codes "1", "2" and "3" as strings, each paired with a multilingual
 * label bridge. The static getName turns a stored code back into the label that bridge loads.
 */
package kd.tmc.fca.common.enums;

import kd.tmc.fca.common.bridge.MultiLangEnumBridge;

public enum ExecstatusEnum {

    DOING("1", new MultiLangEnumBridge("进行中", "ExecstatusEnum_1", "tmc-fca-common")),
    SUCCESS("2", new MultiLangEnumBridge("成功", "ExecstatusEnum_2", "tmc-fca-common")),
    FAIL("3", new MultiLangEnumBridge("失败", "ExecstatusEnum_3", "tmc-fca-common"));

    private String value;
    private MultiLangEnumBridge bridge = null;

    ExecstatusEnum(String value, MultiLangEnumBridge bridge) {
        this.value = value;
        this.bridge = bridge;
    }

    public String getValue() {
        return value;
    }

    /**
     * Scans the three constants in declaration order. A null or unknown code such as "4" returns
     * null, while "2" returns SUCCESS's label.
     */
    public static String getName(String value) {
        if (value == null) return null;
        for (ExecstatusEnum se : ExecstatusEnum.values()) {
            if (value.equals(se.getValue())) return se.getName();
        }
        return null;
    }

    public String getName() {
        return bridge.loadKDString();
    }};
