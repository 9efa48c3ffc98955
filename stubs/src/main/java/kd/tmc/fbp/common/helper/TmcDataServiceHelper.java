// Stand-in for the treasury platform module's data service, over the store.
package kd.tmc.fbp.common.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class TmcDataServiceHelper {
    public static DynamicObject loadSingle(Object pk, String entity) {
        return BusinessDataServiceHelper.loadSingle(pk, entity);
    }

    public static DynamicObject loadSingle(String entity, String selectFields, QFilter[] filters) {
        DynamicObject[] found = BusinessDataServiceHelper.load(entity, selectFields, filters);
        return found.length == 0 ? null : found[0];
    }

    /**
     * No cache in this stub: each call reads the store directly, exactly as loadSingle does.
     */
    public static DynamicObject loadSingleFromCache(Object pk, String entity) {
        return BusinessDataServiceHelper.loadSingle(pk, entity);
    }
}
