// Stand-in for the host platform's main entity type (a bill or base data).
package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.property.EntryProp;

public class MainEntityType extends DynamicObjectType {
    public MainEntityType(String name) {
        super(name);
    }

    /**
     * The platform returns the table name set in the entity's metadata, while this stub builds it
     * as "t_" plus the entity name.
     */
    public String getAlias() {
        return "t_" + getName();
    }

    /**
     * The platform gives a configured route key, while this stub returns the name's text before
     * the first underscore: "ar_bill" gives "ar", and a name with no underscore gives an empty
     * key.
     */
    public String getDBRouteKey() {
        return getName().substring(0, Math.max(getName().indexOf('_'), 0));
    }

    /** Header fields and the fields of every entry, by key. */
    public Map<String, IDataEntityProperty> getFields() {
        Map<String, IDataEntityProperty> fields = new LinkedHashMap<>();
        for (IDataEntityProperty property : getProperties()) {
            if (property instanceof EntryProp) {
                for (IDataEntityProperty field : ((DynamicProperty) property).getItemType().getProperties()) {
                    fields.put(field.getName(), field);
                }
            } else {
                fields.put(property.getName(), property);
            }
        }
        return fields;
    }
}
