/*
 * Enumerates eight posting-way codes, from "rule" to "beipay". Unlike its sibling enums, it holds
 * no label object. Both getName methods load the label through ResManager with a key chosen in one
 * switch, so the switch is the only place labels live.
 */
package kd.tmc.fca.common.enums;

import kd.bos.dataentity.resource.ResManager;

public enum ReceredWayEnum {

    RULE("rule"),
    HAND("hand"),
    HANDMERGE("handmerge"),
    CLAIM("claim"),
    AUTOMATCH("automatch"),
    HANDMATCH("handmatch"),
    CONFIRM("confirm"),
    BEIPAY("beipay");

    private String value;

    ReceredWayEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Delegates to the static switch with this constant's own code, so the two getName methods
     * always agree.
     */
    public String getName() {
        return getName(value);
    }

    /**
     * A null value makes the string switch throw NullPointerException instead of returning null,
     * unlike the loop-based lookups in the other enums.
     */
    public static String getName(String value) {
        switch(value) {
            case "rule":
                return ResManager.loadKDString("按规则入账","ReceredWayEnum_0","tmc-fca-common");
            case "hand":
                return ResManager.loadKDString("手工入账","ReceredWayEnum_1","tmc-fca-common");
            case "handmerge":
                // Resource keys do not follow declaration order: handmerge uses suffix 7, and the
                // others use 0 through 6. A new entry therefore needs an unused suffix such as 8.
                return ResManager.loadKDString("手工合并入账","ReceredWayEnum_7","tmc-fca-common");
            case "claim":
                return ResManager.loadKDString("认领入账","ReceredWayEnum_2","tmc-fca-common");
            case "automatch":
                return ResManager.loadKDString("自动匹配","ReceredWayEnum_3","tmc-fca-common");
            case "handmatch":
                return ResManager.loadKDString("手工匹配","ReceredWayEnum_4","tmc-fca-common");
            case "confirm":
                return ResManager.loadKDString("确认已入账","ReceredWayEnum_5","tmc-fca-common");
            case "beipay":
                return ResManager.loadKDString("银企支付","ReceredWayEnum_6","tmc-fca-common");
            // Any code without a case, including a newly added constant, gets an empty string
            // rather than null.
            default:
                return "";
        }
    }
}
