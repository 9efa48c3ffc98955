// Stand-in for the host platform's query service: flat rows keyed by the selected field text, one a matching entry row when an entry field is selected.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.EntryProp;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {
    public static DynamicObjectCollection query(String entity, String selectFields, QFilter[] filters) {
        String[] fields = Arrays.stream(selectFields.split(",")).map(String::trim).toArray(String[]::new);
        String entry = null;
        for (IDataEntityProperty property : MetadataServiceHelper.getDataEntityType(entity).getProperties()) {
            if (property instanceof EntryProp && entry == null) {
                entry = property.getName();
            }
        }
        String entryName = entry;
        boolean byRow = entryName != null && Arrays.stream(fields).anyMatch(f -> f.split("\\.")[0].equalsIgnoreCase(entryName));
        DynamicObjectType rowType = new DynamicObjectType(entity);
        DynamicObjectCollection result = new DynamicObjectCollection();
        for (DynamicObject object : BusinessDataServiceHelper.all(entity)) {
            List<DynamicObject> rows = byRow ? object.getDynamicObjectCollection(entryName) : java.util.Collections.singletonList(null);
            for (DynamicObject row : rows) {
                if (filters == null || Arrays.stream(filters).allMatch(f -> f.test(object, entryName, row))) {
                    DynamicObject flat = new DynamicObject(rowType);
                    for (String field : fields) {
                        List<Object> values = new ArrayList<>();
                        QFilter.collect(object, field.split("\\."), 0, entryName, row, values);
                        flat.set(field, values.isEmpty() ? null : values.get(0));
                    }
                    result.add(flat);
                }
            }
        }
        return result;
    }

    public static DynamicObject queryOne(String entity, String selectFields, QFilter[] filters) {
        DynamicObjectCollection rows = query(entity, selectFields, filters);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * algoKey and orderBy are ignored in this stub, so rows keep store order, whereas the
     * platform's query sorts them by orderBy.
     */
    public static DataSet queryDataSet(String algoKey, String entity, String selectFields, QFilter[] filters, String orderBy) {
        return new DataSet(query(entity, selectFields, filters));
    }
}
