// Stand-in for the host platform's filterable field: its full path and its name within its entry.
package kd.bos.entity.filter;

public class FilterField {
    private final String fullFieldName;
    private final String fieldName;

    public FilterField(String fullFieldName, String fieldName) {
        this.fullFieldName = fullFieldName;
        this.fieldName = fieldName;
    }

    public String getFullFieldName() {
        return fullFieldName;
    }

    public String getFieldName() {
        return fieldName;
    }
}
