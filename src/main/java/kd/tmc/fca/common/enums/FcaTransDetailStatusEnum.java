/*
 * Defines four status codes for a scheduling detail line: "normal", "discard", "back" and
 * "delete". Each code carries a bridge label, and the static getName resolves a stored code to
 * that label.
 */
package kd.tmc.fca.common.enums;

import kd.tmc.fca.common.bridge.MultiLangEnumBridge;

/**
 * 资金调度明细状态
 */
public enum FcaTransDetailStatusEnum {

    NORMAL("normal", new MultiLangEnumBridge("正常", "FcaTransDetailStatusEnum_0", "tmc-fca-common")),
    DISCARD("discard", new MultiLangEnumBridge("已作废", "FcaTransDetailStatusEnum_1", "tmc-fca-common")),
    BACK("back", new MultiLangEnumBridge("打回", "FcaTransDetailStatusEnum_2", "tmc-fca-common")),
    DELETE("delete", new MultiLangEnumBridge("删除", "FcaTransDetailStatusEnum_3", "tmc-fca-common"));

    private String value;
    private MultiLangEnumBridge bridge = null;

    FcaTransDetailStatusEnum(String value, MultiLangEnumBridge bridge) {
        this.value = value;
        this.bridge = bridge;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the label of the first constant whose code equals the input. Null and unknown codes
     * such as "void" give null.
     */
    public static String getName(String value) {
        if (value == null) return null;
        for (FcaTransDetailStatusEnum se : FcaTransDetailStatusEnum.values()) {
            if (value.equals(se.getValue())) return se.getName();
        }
        return null;
    }

    public String getName() {
        return bridge.loadKDString();
    }}
