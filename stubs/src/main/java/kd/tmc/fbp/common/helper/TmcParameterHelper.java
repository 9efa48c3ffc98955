// Stand-in for the treasury platform module's parameter helper, reading the host's app parameters under view type 08.
package kd.tmc.fbp.common.helper;

import kd.bos.servicehelper.parameter.SystemParamServiceHelper;

public class TmcParameterHelper {
    private static final String VIEW_TYPE = "08";

    public static boolean getAppBoolParameter(String appId, long orgId, String key) {
        Object value = SystemParamServiceHelper.getAppParameter(appId, VIEW_TYPE, orgId, key);
        return Boolean.TRUE.equals(value) || "true".equals(value) || "1".equals(value);
    }

    public static String getAppStringParameter(String appId, long orgId, String key) {
        Object value = SystemParamServiceHelper.getAppParameter(appId, VIEW_TYPE, orgId, key);
        return value == null ? null : String.valueOf(value);
    }
}
