/*
 * Holds one mismatch found by comparison: the target data's id, the field key, the display text to
 * report, the symbol the target was compared with, and a flag for checking the source entry.
 * CompareServiceImpl fills the display text from the source, unless the target sets isCheckSource,
 * in which case the target's own text is kept.
 */
package kd.tmc.fca.common.compare;

import kd.tmc.fca.common.enums.SymbolEnum;

public class CompareResult {
    // 目标键入的数据Id
    private Object id;
    // 目标键入的字段标识
    private final String fieldKey;
    //目标键入的字段标识对应的值
    private final Object displayName;
    //目标键入的字段标识和字段值的比较条件
    private final SymbolEnum symbolEnum;
    //是否检查源条目，默认false，若true则报错修正源条目
    private boolean isCheckSource = false;

    public Object getId() {
        return id;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public Object getDisplayName() {
        return displayName;
    }

    public SymbolEnum getSymbolEnum() {
        return symbolEnum;
    }

    public boolean isCheckSource() {
        return isCheckSource;
    }

    /**
     * Leaves isCheckSource at its default false; only the five-argument constructor sets it.
     */
    public CompareResult(Object id, String fieldKey, Object displayName, SymbolEnum symbolEnum) {
        this.id = id;
        this.fieldKey = fieldKey;
        this.displayName = displayName;
        this.symbolEnum = symbolEnum;
    }

    public CompareResult(Object id, String fieldKey, Object displayName, SymbolEnum symbolEnum, boolean isCheckSource) {
        this.id = id;
        this.fieldKey = fieldKey;
        this.displayName = displayName;
        this.symbolEnum = symbolEnum;
        this.isCheckSource = isCheckSource;
    }

    @Override
    public String toString() {
        return "CompareResult{" +
                "id=" + id +
                ", fieldKey='" + fieldKey + '\'' +
                ", displayName='" + displayName + '\'' +
                ", symbolEnum=" + symbolEnum +
                ", isCheckSource=" + isCheckSource +
                '}';
    }
}
