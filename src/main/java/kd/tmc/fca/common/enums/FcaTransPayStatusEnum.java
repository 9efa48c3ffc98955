/*
 * Tracks the payment status of a transfer through six string codes with bridge labels.
 * beiBankStatusTransfor translates a BeBillStatusEnum value from the bank–enterprise side into one
 * of these codes. getName resolves any stored code to its label.
 */
package kd.tmc.fca.common.enums;

import kd.tmc.fbp.common.enums.BeBillStatusEnum;
import kd.tmc.fca.common.bridge.MultiLangEnumBridge;

public enum FcaTransPayStatusEnum {

    INIT("init", new MultiLangEnumBridge("", "FcaTransPayStatusEnum_5", "tmc-fca-common")),
    BEIPROC("beiproc", new MultiLangEnumBridge("银企处理中", "FcaTransPayStatusEnum_0", "tmc-fca-common")),
    PAYPROC("payproc", new MultiLangEnumBridge("银行处理中", "FcaTransPayStatusEnum_1", "tmc-fca-common")),
    PAYSUCCESS("paysuccess", new MultiLangEnumBridge("交易成功", "FcaTransPayStatusEnum_2", "tmc-fca-common")),
    PAYFAIL("payfail", new MultiLangEnumBridge("交易失败", "FcaTransPayStatusEnum_3", "tmc-fca-common")),
    NOCONFIRM("noconfirm", new MultiLangEnumBridge("交易未确认", "FcaTransPayStatusEnum_4", "tmc-fca-common"));

    private String value;

    /**
     * Maps OS to beiproc, BP to payproc, TS to paysuccess, both OF and TF to payfail, and NC to
     * noconfirm. INIT is never produced here.
     */
    public static String beiBankStatusTransfor(String beiBankStatus) {

        // The default also covers unrecognised input. A null argument or an unlisted status leaves
        // "beiproc", because equals(null) is false for each branch.
        String status = FcaTransPayStatusEnum.BEIPROC.getValue();
        // The branches are exclusive and checked in order, so only the first matching status
        // decides the result.
        if (BeBillStatusEnum.OS.getValue().equals(beiBankStatus))
            status = FcaTransPayStatusEnum.BEIPROC.getValue();
        else if (BeBillStatusEnum.BP.getValue().equals(beiBankStatus))
            status = FcaTransPayStatusEnum.PAYPROC.getValue();
        else if (BeBillStatusEnum.TS.getValue().equals(beiBankStatus))
            status = FcaTransPayStatusEnum.PAYSUCCESS.getValue();
        else if (BeBillStatusEnum.OF.getValue().equals(beiBankStatus) || BeBillStatusEnum.TF.getValue().equals(beiBankStatus))
            status = FcaTransPayStatusEnum.PAYFAIL.getValue();
        else if (BeBillStatusEnum.NC.getValue().equals(beiBankStatus))
            status = FcaTransPayStatusEnum.NOCONFIRM.getValue();

        return status;
    }

    private MultiLangEnumBridge bridge = null;

    FcaTransPayStatusEnum(String value, MultiLangEnumBridge bridge) {
        this.value = value;
        this.bridge = bridge;
    }

    public String getValue() {
        return value;
    }

    /**
     * The lookup is by exact code. "paysuccess" returns PAYSUCCESS's label, while "PAYSUCCESS" or
     * null returns null.
     */
    public static String getName(String value) {
        if (value == null) return null;
        for (FcaTransPayStatusEnum se : FcaTransPayStatusEnum.values()) {
            if (value.equals(se.getValue())) return se.getName();
        }
        return null;
    }

    public String getName() {
        return bridge.loadKDString();
    }}
