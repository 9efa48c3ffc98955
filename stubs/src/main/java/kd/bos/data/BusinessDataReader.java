// Stand-in for the host platform's data reader: loads the referenced objects of the given objects from the store.
package kd.bos.data;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class BusinessDataReader {
    public static void loadRefence(Object[] objs, DynamicObjectType type) {
        for (Object obj : objs) {
            for (IDataEntityProperty property : type.getProperties()) {
                DynamicProperty field = (DynamicProperty) property;
                if (field.getItemType() != null) {
                    loadRefence(((DynamicObject) obj).getDynamicObjectCollection(field.getName()).toArray(), field.getItemType());
                } else if (field.getRefEntity() != null) {
                    ((DynamicObject) obj).get(field.getName());
                }
            }
        }
    }
}
