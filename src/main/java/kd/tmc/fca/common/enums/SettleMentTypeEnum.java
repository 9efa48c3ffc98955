/*
 * Maps settlement types to the numeric string codes "1", "2", "5" and "6", each with a bridge
 * label. The static getName resolves a stored code to its label, or null when no code matches.
 */
package kd.tmc.fca.common.enums;

import kd.tmc.fca.common.bridge.MultiLangEnumBridge;

public enum SettleMentTypeEnum {

    PROMISSORY(new MultiLangEnumBridge("支票", "SettleMentTypeEnum_0", "tmc-fca-common"), "1"),
    CHECK(new MultiLangEnumBridge("本票", "SettleMentTypeEnum_1", "tmc-fca-common"), "2"),
    BUSINESS(new MultiLangEnumBridge("商业承兑汇票", "SettleMentTypeEnum_2", "tmc-fca-common"), "5"),
    BANK(new MultiLangEnumBridge("银行承兑汇票", "SettleMentTypeEnum_3", "tmc-fca-common"), "6");

    private MultiLangEnumBridge name;
    private String value;

    /**
     * The argument order is label first, then code, which is the reverse of the other enums here.
     * Keep that order when adding constants.
     */
    SettleMentTypeEnum(MultiLangEnumBridge name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name.loadKDString();
    }

    public String getValue() {
        return value;
    }

    /**
     * The call is made on the constant's code, never on the argument. A null argument therefore
     * returns null without an exception. Codes "3" and "4" match nothing and also return null.
     */
    public static String getName(String value) {
        String name = null;
        for (SettleMentTypeEnum status : SettleMentTypeEnum.values()) {
            if (status.getValue().equals(value)) {
                name = status.getName();
                break;
            }
        }
        return name;
    }

}
