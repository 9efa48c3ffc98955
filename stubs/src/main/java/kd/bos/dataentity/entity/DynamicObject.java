// Stand-in for the host platform's data object: values by property name; a reference kept as an id is loaded from the store when read.
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class DynamicObject extends DataEntityBase {
    private final DynamicObjectType type;
    private final Map<String, Object> values = new HashMap<>();

    public DynamicObject(DynamicObjectType type) {
        this.type = type;
    }

    public DynamicObject(DynamicObjectType type, Object pk) {
        this(type);
        set("id", pk);
    }

    @Override
    public Object getPkValue() {
        return values.get("id");
    }

    public IDataEntityType getDataEntityType() {
        return type;
    }

    public DynamicObjectType getDynamicObjectType() {
        return type;
    }

    /** "x_id" of a reference x gives the referenced id; rows of a collection are never null. */
    public Object get(String key) {
        DynamicProperty property = type.getProperty(key);
        if (property == null) {
            // A key with no property is read straight from the stored values here, where the
            // platform throws for a property its type does not have.
            DynamicProperty reference = key.endsWith("_id") ? type.getProperty(key.substring(0, key.length() - 3)) : null;
            if (reference != null && reference.getRefEntity() != null && reference.getItemType() == null) {
                Object value = values.get(reference.getName());
                return value instanceof DynamicObject ? ((DynamicObject) value).getPkValue() : value;
            }
            return values.get(key);
        }
        String name = property.getName();
        Object value = values.get(name);
        if (property.getItemType() != null && value == null) {
            value = new DynamicObjectCollection();
            values.put(name, value);
        } else if (property.getRefEntity() != null && property.getItemType() == null
                && value != null && !(value instanceof DynamicObject)) {
            value = BusinessDataServiceHelper.loadSingle(value, property.getRefEntity());
            if (value != null) {
                values.put(name, value);
            }
        }
        return value;
    }

    /**
     * A key with no property is stored under its own text here, where the platform throws instead.
     */
    public void set(String key, Object value) {
        DynamicProperty property = type.getProperty(key);
        values.put(property == null ? key : property.getName(), value);
    }

    public String getString(String key) {
        Object value = get(key);
        if (value instanceof DynamicObject) {
            value = ((DynamicObject) value).getPkValue();
        } else if (value instanceof ILocaleString) {
            value = ((ILocaleString) value).getLocaleValue();
        }
        return value == null ? null : String.valueOf(value);
    }

    public long getLong(String key) {
        Object value = get(key);
        if (value instanceof DynamicObject) {
            value = ((DynamicObject) value).getPkValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value == null || "".equals(value) ? 0L : Long.parseLong(String.valueOf(value));
    }

    public int getInt(String key) {
        return (int) getLong(key);
    }

    public boolean getBoolean(String key) {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return "true".equals(value) || "1".equals(value);
    }

    public BigDecimal getBigDecimal(String key) {
        Object value = get(key);
        if (value == null || "".equals(value)) {
            return BigDecimal.ZERO;
        }
        return value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(String.valueOf(value));
    }

    public Date getDate(String key) {
        return (Date) get(key);
    }

    public DynamicObject getDynamicObject(String key) {
        Object value = get(key);
        return value instanceof DynamicObject ? (DynamicObject) value : null;
    }

    public DynamicObjectCollection getDynamicObjectCollection(String key) {
        Object value = get(key);
        if (value == null) {
            value = new DynamicObjectCollection();
            set(key, value);
        }
        return (DynamicObjectCollection) value;
    }

    public ILocaleString getLocaleString(String key) {
        Object value = get(key);
        if (value == null || value instanceof ILocaleString) {
            return (ILocaleString) value;
        }
        String text = String.valueOf(value);
        return () -> text;
    }
}
