// Stand-in for the host platform's link entry property (the link rows of a bill).
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class LinkEntryProp extends EntryProp {
    public LinkEntryProp(String name, DynamicObjectType itemType) {
        super(name, itemType);
    }
}
