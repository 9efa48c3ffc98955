// Stand-in for the host platform's data set: rows read in order, grouped and summed in memory.
package kd.bos.algo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class DataSet {
    final List<DynamicObject> rows;
    private final Iterator<DynamicObject> cursor;

    public DataSet(List<DynamicObject> rows) {
        this.rows = new ArrayList<>(rows);
        this.cursor = this.rows.iterator();
    }

    public GroupbyDataSet groupBy(String[] fields) {
        return new GroupbyDataSet(this, fields);
    }

    public boolean hasNext() {
        return cursor.hasNext();
    }

    public Row next() {
        return new Row(cursor.next());
    }

    public void close() {
        rows.clear();
    }
}
