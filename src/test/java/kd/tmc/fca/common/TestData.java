package kd.tmc.fca.common;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.tmc.fbp.common.helper.TmcOperateServiceHelper;

/** Builds objects of the declared entities and stores them through the save operation, as a host would. */
public final class TestData {
    private TestData() {
    }

    public static DynamicObject create(String entity, Object... pairs) {
        DynamicObject object = BusinessDataServiceHelper.newDynamicObject(entity);
        fill(object, pairs);
        return object;
    }

    public static DynamicObject save(String entity, Object... pairs) {
        return save(create(entity, pairs));
    }

    public static DynamicObject save(DynamicObject object) {
        TmcOperateServiceHelper.execOperate("save", object.getDataEntityType().getName(), new DynamicObject[]{object}, OperateOption.create());
        return object;
    }

    /** The entity object (id and number are the entity key) that bill types and strategies point at. */
    public static DynamicObject entityObject(String entity) {
        return save("bos_entityobject", "id", entity, "number", entity);
    }

    /** Adds a row to the named entry (or multi-select field) and returns it. */
    public static DynamicObject row(DynamicObject object, String collection, Object... pairs) {
        DynamicObjectCollection rows = object.getDynamicObjectCollection(collection);
        DynamicObject row = new DynamicObject(object.getDynamicObjectType().getProperty(collection).getItemType());
        fill(row, pairs);
        rows.add(row);
        return row;
    }

    private static void fill(DynamicObject object, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            object.set((String) pairs[i], pairs[i + 1]);
        }
    }
}
