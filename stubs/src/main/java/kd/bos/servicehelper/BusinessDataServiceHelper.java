// Stand-in for the host platform's data service: one in-memory store of copies, entity key -> objects by id.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.db.DB;
import kd.bos.entity.MainEntityType;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {
    private static final Map<String, Map<Object, DynamicObject>> STORE = new HashMap<>();

    /** Stores copies of the objects, giving new ids to objects and rows that have none. */
    public static synchronized void save(String entity, DynamicObject[] objects) {
        Map<Object, DynamicObject> table = STORE.computeIfAbsent(entity, k -> new LinkedHashMap<>());
        for (DynamicObject object : objects) {
            giveIds(object);
            table.put(key(object.getPkValue()), copy(object));
        }
    }

    /**
     * selectFields is ignored in this stub, so every declared field comes back filled, whereas the
     * platform's load fills only the selected fields.
     */
    public static DynamicObject[] load(String entity, String selectFields, QFilter[] filters) {
        List<DynamicObject> found = new ArrayList<>();
        for (DynamicObject object : all(entity)) {
            if (filters == null || Arrays.stream(filters).allMatch(f -> f.test(object, null, null))) {
                found.add(copy(object));
            }
        }
        return found.toArray(new DynamicObject[0]);
    }

    public static DynamicObject[] load(String entity, String selectFields, QFilter[] filters, String orderBy, int top) {
        List<DynamicObject> found = new ArrayList<>(Arrays.asList(load(entity, selectFields, filters)));
        if (orderBy != null) {
            String[] order = orderBy.trim().split("\\s+");
            Comparator<DynamicObject> comparator = Comparator.comparing(o -> (Comparable<Object>) o.get(order[0]),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            found.sort(order.length > 1 && "desc".equalsIgnoreCase(order[1]) ? comparator.reversed() : comparator);
        }
        return found.subList(0, Math.min(top, found.size())).toArray(new DynamicObject[0]);
    }

    public static DynamicObject[] load(Object[] pks, DynamicObjectType type) {
        List<DynamicObject> found = new ArrayList<>();
        for (Object pk : pks) {
            DynamicObject object = loadSingle(pk, type.getName());
            if (object != null) {
                found.add(object);
            }
        }
        return found.toArray(new DynamicObject[0]);
    }

    /** A copy of the stored object, or null when there is none. */
    public static synchronized DynamicObject loadSingle(Object pk, String entity) {
        DynamicObject object = STORE.getOrDefault(entity, new HashMap<>()).get(key(pk));
        return object == null ? null : copy(object);
    }

    /**
     * selectFields is ignored in this stub, so the whole object is loaded, unlike the platform,
     * which loads only the named fields.
     */
    public static DynamicObject loadSingle(Object pk, String entity, String selectFields) {
        return loadSingle(pk, entity);
    }

    public static Map<Object, DynamicObject> loadFromCache(Object[] pks, String entity) {
        Map<Object, DynamicObject> found = new LinkedHashMap<>();
        for (DynamicObject object : load(pks, MetadataServiceHelper.getDataEntityType(entity))) {
            found.put(object.getPkValue(), object);
        }
        return found;
    }

    public static DynamicObject newDynamicObject(String entity) {
        return new DynamicObject(MetadataServiceHelper.getDataEntityType(entity));
    }

    static synchronized List<DynamicObject> all(String entity) {
        MainEntityType type = MetadataServiceHelper.getDataEntityType(entity);
        return new ArrayList<>(STORE.getOrDefault(type.getName(), new HashMap<>()).values());
    }

    private static Object key(Object pk) {
        return pk instanceof Number ? (Object) ((Number) pk).longValue() : pk;
    }

    private static void giveIds(DynamicObject object) {
        Object pk = object.getPkValue();
        if (pk == null || pk instanceof Number && ((Number) pk).longValue() == 0L) {
            object.set("id", DB.genLongId(object.getDataEntityType().getName()));
        }
        for (IDataEntityProperty property : object.getDataEntityType().getProperties()) {
            if (((DynamicProperty) property).getItemType() != null) {
                object.getDynamicObjectCollection(property.getName()).forEach(BusinessDataServiceHelper::giveIds);
            }
        }
    }

    /** Copies the declared values; references are kept as their ids. */
    private static DynamicObject copy(DynamicObject source) {
        DynamicObject target = new DynamicObject(source.getDynamicObjectType(), source.getPkValue());
        for (IDataEntityProperty property : source.getDataEntityType().getProperties()) {
            DynamicProperty field = (DynamicProperty) property;
            String name = field.getName();
            if (field.getItemType() != null) {
                DynamicObjectCollection rows = target.getDynamicObjectCollection(name);
                source.getDynamicObjectCollection(name).forEach(row -> rows.add(copy(row)));
            } else if (field.getRefEntity() != null) {
                target.set(name, source.get(name + "_id"));
            } else {
                target.set(name, source.get(name));
            }
        }
        return target;
    }
}
