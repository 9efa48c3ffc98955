/*
 * Holds one field key and value to be compared, with an optional id, a display text, a comparison
 * symbol and a flag for checking the source entry. Constructors without an explicit symbol use
 * EQUALS, and those without a display name use String.valueOf of the value, so a null value
 * displays as the text null. equals is the comparison itself: it applies this object's symbol,
 * with this object's value on the left and the argument's value on the right.
 */
package kd.tmc.fca.common.compare;

import java.math.BigDecimal;
import java.util.Objects;

import kd.tmc.fca.common.enums.SymbolEnum;

public class CompareData {
    /**
     * Stays null when a constructor without an id is used.
     */
    private Object id;
    private final String fieldKey;
    private final Object fieldValue;

    private final Object displayName;
    private final SymbolEnum symbolEnum;
    /**
     * Only the constructor that takes a boolean sets this; every other constructor leaves it
     * false.
     */
    private boolean isCheckSource = false;
    //是否检查源条目，默认false，若true则报错修正源条目

    public Object getId() {
        return id;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public Object getFieldValue() {
        return fieldValue;
    }

    public SymbolEnum getSymbolEnum() {
        return symbolEnum;
    }

    public Object getDisplayName() {
        return displayName;
    }


    public boolean isCheckSource() {
        return isCheckSource;
    }

    public CompareData(String fieldKey, Object fieldValue) {
        this.fieldKey = fieldKey;
        this.fieldValue = fieldValue;
        this.symbolEnum = SymbolEnum.EQUALS;
        this.displayName = String.valueOf(fieldValue);
    }

    public CompareData(Object id, String fieldKey, Object fieldValue) {
        this.id = id;
        this.fieldKey = fieldKey;
        this.fieldValue = fieldValue;
        this.symbolEnum = SymbolEnum.EQUALS;
        this.displayName = String.valueOf(fieldValue);
    }

    public CompareData(String fieldKey, Object fieldValue, Object displayName) {
        this.fieldKey = fieldKey;
        this.fieldValue = fieldValue;
        this.displayName = displayName;
        this.symbolEnum = SymbolEnum.EQUALS;
    }

    public CompareData(Object id, String fieldKey, Object fieldValue, SymbolEnum symbolEnum) {
        this.id = id;
        this.fieldKey = fieldKey;
        this.fieldValue = fieldValue;
        this.symbolEnum = symbolEnum;
        this.displayName = String.valueOf(fieldValue);
    }

    public CompareData(Object id, String fieldKey, Object fieldValue, Object displayName, boolean isCheckSource) {
        this.id = id;
        this.fieldKey = fieldKey;
        this.fieldValue = fieldValue;
        this.displayName = displayName;
        this.symbolEnum = SymbolEnum.EQUALS;
        this.isCheckSource = isCheckSource;
    }

    public CompareData(Object id, String fieldKey, Object fieldValue, Object displayName, SymbolEnum symbolEnum) {
        this.id = id;
        this.fieldKey = fieldKey;
        this.fieldValue = fieldValue;
        this.displayName = displayName;
        this.symbolEnum = symbolEnum;
    }

    @Override
    public boolean equals(Object obj) {
        // Returns false unless the field keys match and both values are non-null and of exactly
        // the same class, so Integer 1 against Long 1, or two nulls, never compare equal.
        if (obj instanceof CompareData) {
            CompareData compareData = (CompareData) obj;
            if (Objects.equals(compareData.getFieldKey(), this.fieldKey) && fieldValue != null && compareData.fieldValue != null && fieldValue.getClass() == compareData.fieldValue.getClass()) {
                // Only EQUALS, LESS_EQUALS and LESS_THEN are tested; any other symbol, or a
                // non-numeric value under a LESS symbol, ends in false.
                if (symbolEnum == SymbolEnum.EQUALS) {
                    if (this.fieldValue instanceof BigDecimal) {
                        // compareTo ignores scale, so 1.0 matches 1.00, which BigDecimal.equals
                        // would reject.
                        return ((BigDecimal) fieldValue).compareTo((BigDecimal) compareData.fieldValue) == 0;
                    }
                    return Objects.equals(compareData.fieldValue, this.fieldValue);
                } else if (symbolEnum == SymbolEnum.LESS_EQUALS) {
                    // Reads as this value <= the argument's value: this 5 against argument 8 gives
                    // true, and swapping receiver and argument reverses the test.
                    if (fieldValue instanceof BigDecimal) {
                        return ((BigDecimal) fieldValue).compareTo((BigDecimal) compareData.fieldValue) <= 0;
                    } else if (fieldValue instanceof Number) {
                        // Other Number types compare as doubles, so long values above 2^53 may
                        // round to the same double.
                        return ((Number) fieldValue).doubleValue() <= ((Number) compareData.fieldValue).doubleValue();
                    }
                } else if (symbolEnum == SymbolEnum.LESS_THEN) {
                    // Strict form: equal values give false.
                    if (fieldValue instanceof BigDecimal) {
                        return ((BigDecimal) fieldValue).compareTo((BigDecimal) compareData.fieldValue) < 0;
                    } else if (fieldValue instanceof Number) {
                        return ((Number) fieldValue).doubleValue() < ((Number) compareData.fieldValue).doubleValue();
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "CompareData{" +
                "id=" + id +
                ", fieldKey='" + fieldKey + '\'' +
                ", fieldValue=" + fieldValue +
                ", displayName='" + displayName + '\'' +
                ", symbolEnum=" + symbolEnum +
                ", isCheckSource=" + isCheckSource +
                '}';
    }
}
