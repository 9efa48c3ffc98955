// Stand-in for the host platform's query filter, evaluated in memory: and/or chain left to right on the receiver.
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class QFilter {
    private final String property;
    private final String cp;
    private final Object value;
    private final List<Object[]> chain = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        chain.add(new Object[]{Boolean.TRUE, filter});
        return this;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public QFilter or(QFilter filter) {
        chain.add(new Object[]{Boolean.FALSE, filter});
        return this;
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    /**
     * Whether obj matches. A path matches when any row on its way matches; with row given, the
     * path segment naming entry reads that row alone.
     */
    public boolean test(DynamicObject obj, String entry, DynamicObject row) {
        List<Object> leaves = new ArrayList<>();
        collect(obj, property.split("\\."), 0, entry, row, leaves);
        boolean result;
        if ("!=".equals(cp) || "not in".equals(cp)) {
            List<Object> items = "!=".equals(cp) ? Collections.singletonList(value) : items(value);
            result = leaves.stream().noneMatch(leaf -> items.stream().anyMatch(item -> same(leaf, item)));
        } else {
            result = leaves.stream().anyMatch(this::match);
        }
        for (Object[] link : chain) {
            boolean next = ((QFilter) link[1]).test(obj, entry, row);
            result = (Boolean) link[0] ? result && next : result || next;
        }
        return result;
    }

    /** The values at the end of a path; a reference at the end gives its id. */
    public static void collect(DynamicObject obj, String[] path, int i, String entry, DynamicObject row, List<Object> out) {
        String segment = path[i];
        boolean last = i == path.length - 1;
        Object value;
        if (row != null && segment.equalsIgnoreCase(entry)) {
            DynamicObjectCollection only = new DynamicObjectCollection();
            only.add(row);
            value = only;
        } else if (i == path.length - 2 && "id".equals(path[i + 1]) && !isCollection(obj, segment)) {
            out.add(obj.get(segment + "_id"));
            return;
        } else {
            value = obj.get(segment);
        }
        if (value instanceof DynamicObjectCollection) {
            for (DynamicObject item : (DynamicObjectCollection) value) {
                if (last) {
                    out.add(item.getPkValue());
                } else {
                    collect(item, path, i + 1, null, null, out);
                }
            }
        } else if (last) {
            out.add(value instanceof DynamicObject ? ((DynamicObject) value).getPkValue() : value);
        } else if (value instanceof DynamicObject) {
            collect((DynamicObject) value, path, i + 1, null, null, out);
        }
    }

    private static boolean isCollection(DynamicObject obj, String name) {
        DynamicProperty property = obj.getDynamicObjectType().getProperty(name);
        return property != null && property.getItemType() != null;
    }

    private boolean match(Object leaf) {
        switch (cp) {
            case "=":
                return same(leaf, value);
            case "in":
                return items(value).stream().anyMatch(item -> same(leaf, item));
            default:
                Integer order = compare(leaf, value);
                if (order == null) {
                    return false;
                }
                switch (cp) {
                    case ">":
                        return order > 0;
                    case ">=":
                        return order >= 0;
                    case "<":
                        return order < 0;
                    case "<=":
                        return order <= 0;
                    // Operators outside this list, such as like, throw here when both sides
                    // compare and give false otherwise, where the platform evaluates them in its
                    // database query.
                    default:
                        throw new IllegalArgumentException("Unknown compare: " + cp);
                }
        }
    }

    private static List<Object> items(Object value) {
        if (value instanceof Collection) {
            return new ArrayList<>((Collection<?>) value);
        }
        if (value instanceof Object[]) {
            return Arrays.asList((Object[]) value);
        }
        return Collections.singletonList(value);
    }

    private static Object normal(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        if (value instanceof DynamicObject) {
            return ((DynamicObject) value).getPkValue();
        }
        if (value instanceof Number && !(value instanceof BigDecimal)) {
            return new BigDecimal(value.toString());
        }
        return value;
    }

    private static boolean same(Object a, Object b) {
        Integer order = compare(a, b);
        return order != null ? order == 0 : Objects.equals(normal(a), normal(b));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Integer compare(Object a, Object b) {
        a = normal(a);
        b = normal(b);
        if (a instanceof BigDecimal && b instanceof String && ((String) b).matches("-?\\d+(\\.\\d+)?")) {
            b = new BigDecimal((String) b);
        } else if (b instanceof BigDecimal && a instanceof String && ((String) a).matches("-?\\d+(\\.\\d+)?")) {
            a = new BigDecimal((String) a);
        }
        if (a instanceof BigDecimal && b instanceof BigDecimal || a instanceof Date && b instanceof Date
                || a instanceof String && b instanceof String) {
            return ((Comparable) a).compareTo(b);
        }
        return null;
    }
}
