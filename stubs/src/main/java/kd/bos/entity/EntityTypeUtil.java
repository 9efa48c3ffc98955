// Stand-in for the host platform's entity type utility: lists the filter fields of an entity.
package kd.bos.entity;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.filter.FilterField;
import kd.bos.entity.property.EntryProp;

public class EntityTypeUtil {
    public List<FilterField> getFilterFields(MainEntityType type) {
        List<FilterField> fields = new ArrayList<>();
        for (IDataEntityProperty property : type.getProperties()) {
            if (property instanceof EntryProp) {
                for (IDataEntityProperty field : ((EntryProp) property).getDynamicCollectionItemPropertyType().getProperties()) {
                    fields.add(new FilterField(property.getName() + "." + field.getName(), field.getName()));
                }
            } else {
                fields.add(new FilterField(property.getName(), property.getName()));
            }
        }
        return fields;
    }
}
