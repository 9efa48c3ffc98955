// Stand-in for the treasury platform module's bill status codes.
package kd.tmc.fbp.common.enums;

public enum BillStatusEnum {
    SAVE("A"),
    SUBMIT("B"),
    AUDIT("C"),
    PAYED("D"),
    BEING("E"),
    PAYING("F");

    private final String value;

    BillStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
