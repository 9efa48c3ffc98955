/*
 * Reads a boolean application parameter for one organisation from the parameter cache, keyed by a
 * fixed app id and view type.
 */
package kd.tmc.fca.common.util;

import kd.bos.entity.param.AppParam;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;

public class SysParameterHelp {

    private static final String APP_ID = "/WJL3RFSDXE9";
    private static final String VIEW_TYPE = "08";

	public static boolean getFcaParameterBoolean(long orgId, String key) {
        AppParam appParam = new AppParam();
		appParam.setOrgId(orgId);
        appParam.setViewType(VIEW_TYPE);
        appParam.setAppId(APP_ID);
		Object value = SystemParamServiceHelper.loadAppParameterFromCache(appParam, key);
		// A missing value means false.
		if (value == null) {
			return false;
		}
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue();
		}
        // Any non-Boolean value counts as true only if it is exactly the lower-case string "true".
        return "true".equals(value);
    }

}
