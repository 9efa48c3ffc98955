/*
 * Lists the statistics periods as fixed two-digit codes, resolves a code back to its constant with
 * getByCode, and turns a constant into a localized label with getName; the code is the only state
 * each constant holds.
 */
package kd.tmc.fca.common.enums;

import kd.bos.dataentity.resource.ResManager;

public enum StatisCycleEnum {
    LASTYEAR("01"),
    THISYEAR("02"),
    LASTMONTH("03"),
    THISMONTH("04"),
    TODAY("05"),
    LASTTHREEMONTH("06"),
    LASTHALFYEAR("07"),
    LASTONEYEAR("08"),
    CONSTOM("99");

    /**
     * Two-digit code set once by the constructor; getName and getByCode both match on it, so
     * changing a value means changing the switch as well.
     */
    private String code;

    StatisCycleEnum(String code) {

        this.code = code;
    }

    public String getName() {
        switch (code) {
            case "01":
                return ResManager.loadKDString("上年","StatisCycleEnum_0","tmc-fca-common");
            case "02":
                return ResManager.loadKDString("本年","StatisCycleEnum_1","tmc-fca-common");
            case "03":
                return ResManager.loadKDString("上月","StatisCycleEnum_2","tmc-fca-common");
            case "04":
                return ResManager.loadKDString("本月","StatisCycleEnum_3","tmc-fca-common");
            case "05":
                return ResManager.loadKDString("本日","StatisCycleEnum_4","tmc-fca-common");
            case "06":
                return ResManager.loadKDString("近三月","StatisCycleEnum_6","tmc-fca-common");
            case "07":
                return ResManager.loadKDString("近半年","StatisCycleEnum_7","tmc-fca-common");
            case "08":
                return ResManager.loadKDString("近一年","StatisCycleEnum_8","tmc-fca-common");
            case "99":
                return ResManager.loadKDString("自定义","StatisCycleEnum_5","tmc-fca-common");

        }
        // Not reached for the declared constants, since each of the nine codes has a case above.
        return "";
    }

    public String getCode() {
        return this.code;
    }

    /**
     * Linear scan over values(); a null or unknown code matches nothing and yields null, e.g.
     * getByCode("06") returns LASTTHREEMONTH and getByCode("09") returns null.
     */
    public static StatisCycleEnum getByCode(String code) {
        for (StatisCycleEnum statisCycleEnum : StatisCycleEnum.values()) {
            if (statisCycleEnum.code.equals(code)) {
                return statisCycleEnum;
            }
        }
        return null;
    }

}
