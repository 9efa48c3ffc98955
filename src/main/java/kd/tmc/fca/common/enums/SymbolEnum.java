/*
 * Maps comparison operator strings to constants that carry a multilingual label, so callers can
 * get the label either from a constant or from the raw operator text.
 */
package kd.tmc.fca.common.enums;

import kd.tmc.fca.common.bridge.MultiLangEnumBridge;

/**
 * @Desc.符号枚举
 */
public enum SymbolEnum {

    EQUALS("=", new MultiLangEnumBridge("等于", "SymbolEnum_0", "tmc-fca-common")),
    LESS_THEN("<", new MultiLangEnumBridge("小于", "SymbolEnum_1", "tmc-fca-common")),
    LESS_EQUALS("<=", new MultiLangEnumBridge("小于等于", "SymbolEnum_2", "tmc-fca-common")),
    LARGE_THEN(">", new MultiLangEnumBridge("大于", "SymbolEnum_3", "tmc-fca-common")),
    LARGE_EQUALS(">=", new MultiLangEnumBridge("大于等于", "SymbolEnum_4", "tmc-fca-common")),
    NOT_EQUALS("!=", new MultiLangEnumBridge("不等于", "SymbolEnum_5", "tmc-fca-common"));


    private String value;

    private MultiLangEnumBridge bridge;

    SymbolEnum(String value, MultiLangEnumBridge bridge) {
        this.value = value;
        this.bridge = bridge;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the label for an operator string such as ">=", or null when the input is null or
     * matches none of the six operators; matching is exact, so " >=" with a space finds nothing.
     */
    public static String getName(String value) {
        if (value == null) return null;

        for (SymbolEnum se : SymbolEnum.values()) {
            if (value.equals(se.getValue())) {
                return se.getName();
            }
        }

        return null;
    }

    public String getName() {
        return this.bridge.loadKDString();
    }
}
