// Stand-in for the treasury platform module's application list; FCA is this module's own app id.
package kd.tmc.fbp.common.enums;

public enum TmcAppEnum {
    AM("am"),
    FCS("fcs"),
    FCA("/WJL3RFSDXE9");

    private final String id;

    TmcAppEnum(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
