// Stand-in for the host platform's property: a plain field, a reference to another entity (refEntity), or a collection of rows (itemType).
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.metadata.IDataEntityProperty;

public class DynamicProperty implements IDataEntityProperty {
    private final String name;
    private final String refEntity;
    private final DynamicObjectType itemType;

    public DynamicProperty(String name, String refEntity, DynamicObjectType itemType) {
        this.name = name;
        this.refEntity = refEntity;
        this.itemType = itemType;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getRefEntity() {
        return refEntity;
    }

    public DynamicObjectType getItemType() {
        return itemType;
    }
}
