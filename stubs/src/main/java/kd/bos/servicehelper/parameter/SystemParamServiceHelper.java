// Stand-in for the host platform's app parameters, kept in memory by app id, view type, org and key.
package kd.bos.servicehelper.parameter;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.entity.param.AppParam;

public class SystemParamServiceHelper {
    private static final Map<List<Object>, Object> PARAMETERS = new ConcurrentHashMap<>();

    public static Object loadAppParameterFromCache(AppParam appParam, String key) {
        return getAppParameter(appParam.getAppId(), appParam.getViewType(), appParam.getOrgId(), key);
    }

    public static Object getAppParameter(String appId, String viewType, long orgId, String key) {
        return PARAMETERS.get(Arrays.<Object>asList(appId, viewType, orgId, key));
    }

    public static void saveAppParameter(String appId, String viewType, long orgId, long actBookId, Map<String, Object> params) {
        params.forEach((key, value) -> PARAMETERS.put(Arrays.<Object>asList(appId, viewType, orgId, key), value));
    }
}
