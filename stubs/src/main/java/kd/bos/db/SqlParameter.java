// Stand-in for the host platform's SQL parameter: a name, a java.sql.Types code and a value.
package kd.bos.db;

public class SqlParameter {
    private final String name;
    private final int sqlType;
    private final Object value;

    public SqlParameter(String name, int sqlType, Object value) {
        this.name = name;
        this.sqlType = sqlType;
        this.value = value;
    }

    public int getSqlType() {
        return sqlType;
    }

    public Object getValue() {
        return value;
    }
}
