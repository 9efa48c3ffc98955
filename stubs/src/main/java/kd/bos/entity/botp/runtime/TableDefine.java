// Stand-in for the host platform's table definition of an entity.
package kd.bos.entity.botp.runtime;

public class TableDefine {
    private String entityNumber;
    private String entityKey;
    private long tableId;

    /**
     * The entity number and key have no getters in this stub, unlike the platform's class.
     */
    public void setEntityNumber(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    public void setEntityKey(String entityKey) {
        this.entityKey = entityKey;
    }

    public long getTableId() {
        return tableId;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }
}
