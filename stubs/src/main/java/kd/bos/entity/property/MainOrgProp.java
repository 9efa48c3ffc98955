// Stand-in for the host platform's main organisation property of a bill.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class MainOrgProp extends DynamicProperty {
    public MainOrgProp(String name, String refEntity) {
        super(name, refEntity, null);
    }
}
