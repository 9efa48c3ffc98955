/*
 * Names six operations by string code, each with a bridge label. The static getName maps a stored
 * operation code back to its display label.
 */
package kd.tmc.fca.common.enums;

import kd.tmc.fca.common.bridge.MultiLangEnumBridge;

public enum FcaOperNameEnum {

    /**
     * The first two codes are all lower-case, but the last four use camelCase such as
     * "saveTransfer". Callers must pass the exact casing.
     */
    DOSUBMITBEI("dosubmitbei", new MultiLangEnumBridge("提交银企", "FcaOperNameEnum_0", "tmc-fca-common")),
    DOSAVE("dosave", new MultiLangEnumBridge("暂存", "FcaOperNameEnum_1", "tmc-fca-common")),
    SAVE_TRANSFER_APPLY("saveTransferApply", new MultiLangEnumBridge("生成暂存调拨申请单", "FcaOperNameEnum_2", "tmc-fca-common")),
    SUBMIT_TRANSFER_APPLY("submitTransferApply", new MultiLangEnumBridge("生成并提交调拨申请单", "FcaOperNameEnum_3", "tmc-fca-common")),
    SAVE_TRANSFER("saveTransfer", new MultiLangEnumBridge("生成暂存调拨单", "FcaOperNameEnum_4", "tmc-fca-common")),
    SAVE_TRANSFER_SUBMIT_BEI("saveTransferSubmitBei", new MultiLangEnumBridge("生成调拨单并提交银企", "FcaOperNameEnum_5", "tmc-fca-common"));

    private String value;
    private MultiLangEnumBridge bridge = null;

    FcaOperNameEnum(String value, MultiLangEnumBridge bridge) {
        this.value = value;
        this.bridge = bridge;
    }

    public String getValue() {
        return value;
    }

    /**
     * A linear scan over all six constants. "savetransfer" does not match SAVE_TRANSFER's
     * "saveTransfer" and returns null, as does null input.
     */
    public static String getName(String value) {
        if (value == null) return null;
        for (FcaOperNameEnum se : FcaOperNameEnum.values()) {
            if (value.equals(se.getValue())) return se.getName();
        }
        return null;
    }

    public String getName() {
        return bridge.loadKDString();
    }}
