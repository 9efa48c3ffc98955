// Stand-in for the treasury platform module's bank interface payment states.
package kd.tmc.fbp.common.enums;

public enum BeBillStatusEnum {
    OP("OP"),
    OS("OS"),
    BP("BP"),
    TS("TS"),
    OF("OF"),
    TF("TF"),
    NC("NC");

    private final String value;

    BeBillStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
