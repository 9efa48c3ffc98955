/*
 * Lists three payment channels, coded "bei", "online" and "counter", whose labels read
 * bank–enterprise link, online banking and counter. The static getName converts a stored code to
 * its label.
 */
package kd.tmc.fca.common.enums;

import kd.tmc.fca.common.bridge.MultiLangEnumBridge;

public enum FcaTransPayChanEnum {

    BEI("bei",new MultiLangEnumBridge("银企互联","FcaTransPayChanEnum_0","tmc-fca-common")),
    ONLINE("online",new MultiLangEnumBridge("网上银行","FcaTransPayChanEnum_1","tmc-fca-common")),
    COUNTER("counter",new MultiLangEnumBridge("柜台","FcaTransPayChanEnum_2","tmc-fca-common"));

    private String value;
    private MultiLangEnumBridge bridge = null;

    FcaTransPayChanEnum(String value, MultiLangEnumBridge bridge) {
        this.value = value;
        this.bridge = bridge;
    }

    public String getValue() {
        return value;
    }

    /**
     * The match is exact, so "BEI" or null returns null rather than the bank–enterprise label.
     */
    public static String getName(String value) {
        if (value == null) return null;
        for (FcaTransPayChanEnum se : FcaTransPayChanEnum.values()) {
            if (value.equals(se.getValue())) return se.getName();
        }
        return null;
    }

    public String getName() {
        return bridge.loadKDString();
    }}
