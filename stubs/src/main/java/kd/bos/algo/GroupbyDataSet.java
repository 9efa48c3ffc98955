// Stand-in for the host platform's grouping of a data set: one row a group, summed fields under their own names.
package kd.bos.algo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class GroupbyDataSet {
    private final DataSet source;
    private final String[] fields;
    private final List<String> sums = new ArrayList<>();

    GroupbyDataSet(DataSet source, String[] fields) {
        this.source = source;
        this.fields = fields;
    }

    public GroupbyDataSet sum(String field) {
        sums.add(field);
        return this;
    }

    public DataSet finish() {
        Map<List<Object>, DynamicObject> groups = new LinkedHashMap<>();
        DynamicObjectType type = new DynamicObjectType("group");
        for (DynamicObject row : source.rows) {
            List<Object> key = new ArrayList<>();
            for (String field : fields) {
                key.add(row.get(field));
            }
            DynamicObject group = groups.computeIfAbsent(key, k -> {
                DynamicObject created = new DynamicObject(type);
                for (int i = 0; i < fields.length; i++) {
                    created.set(fields[i], k.get(i));
                }
                return created;
            });
            for (String sum : sums) {
                BigDecimal total = group.get(sum) == null ? BigDecimal.ZERO : group.getBigDecimal(sum);
                group.set(sum, total.add(row.getBigDecimal(sum)));
            }
        }
        return new DataSet(new ArrayList<>(groups.values()));
    }
}
