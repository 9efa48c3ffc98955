/*
 * Offers five options coded as words ("isnull", "hundred", "thousand", "tenthousand",
 * "hunthousand"), labelled none and 100 through 100,000. The static getName maps a code to its
 * label.
 */
package kd.tmc.fca.common.enums;

import kd.tmc.fca.common.bridge.MultiLangEnumBridge;

public enum FcaTransIntEnum {

    ISNULL("isnull", new MultiLangEnumBridge("无", "FcaTransIntEnum_0", "tmc-fca-common")),
    /**
     * The stored code is a word, not a number. A caller that needs the amount 100 must map the
     * constant itself, since the enum exposes no numeric value.
     */
    HUNDRED("hundred", new MultiLangEnumBridge("100", "FcaTransIntEnum_1", "tmc-fca-common")),
    THOUSAND("thousand", new MultiLangEnumBridge("1,000", "FcaTransIntEnum_2", "tmc-fca-common")),
    TENTHOUSAND("tenthousand", new MultiLangEnumBridge("10,000", "FcaTransIntEnum_3", "tmc-fca-common")),
    HUNTHOUSAND("hunthousand", new MultiLangEnumBridge("100,000", "FcaTransIntEnum_4", "tmc-fca-common"));
    ;

    private String value;
    private MultiLangEnumBridge bridge = null;

    FcaTransIntEnum(String value, MultiLangEnumBridge bridge) {
        this.value = value;
        this.bridge = bridge;
    }

    public String getValue() {
        return value;
    }

    /**
     * For example, "thousand" returns the label of THOUSAND, while "1000" matches no code and
     * returns null.
     */
    public static String getName(String value) {
        if (value == null) return null;
        for (FcaTransIntEnum se : FcaTransIntEnum.values()) {
            if (value.equals(se.getValue())) return se.getName();
        }
        return null;
    }

    public String getName() {
        return bridge.loadKDString();
    }}
