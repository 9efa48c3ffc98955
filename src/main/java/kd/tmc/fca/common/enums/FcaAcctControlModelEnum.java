/*
 * Holds the two account control models, coded "portal_acct" and "income_twoline". The static
 * getName maps a stored code to the label loaded through that constant's bridge.
 */
package kd.tmc.fca.common.enums;

import kd.tmc.fca.common.bridge.MultiLangEnumBridge;

public enum FcaAcctControlModelEnum {

    PORTAL_ACCT("portal_acct", new MultiLangEnumBridge("收支一条线", "FcaAcctControlModelEnum_01", "tmc-fca-common")),
    INCOME_TWOLINE("income_twoline", new MultiLangEnumBridge("收支两条线", "FcaAcctControlModelEnum_02", "tmc-fca-common"));

    private String value;
    private MultiLangEnumBridge bridge = null;

    FcaAcctControlModelEnum(String value, MultiLangEnumBridge bridge) {
        this.value = value;
        this.bridge = bridge;
    }

    public String getValue() {
        return value;
    }

    /**
     * The match uses equals, so it is exact and case-sensitive: "Portal_Acct" and null both return
     * null rather than a label.
     */
    public static String getName(String value) {
        if (value == null) return null;
        for (FcaAcctControlModelEnum se : FcaAcctControlModelEnum.values()) {
            if (value.equals(se.getValue())) return se.getName();
        }
        return null;
    }

    /**
     * The enum keeps no copy of the label, so each call asks the bridge again.
     */
    public String getName() {
        return bridge.loadKDString();
    }}
