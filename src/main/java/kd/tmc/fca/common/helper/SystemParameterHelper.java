/*
 * Reads and writes organisation-level application parameters through the platform parameter
 * service.
 */
package kd.tmc.fca.common.helper;

import java.util.HashMap;
import java.util.Map;

import kd.bos.servicehelper.parameter.SystemParamServiceHelper;
import kd.tmc.fbp.common.enums.TmcAppEnum;
import kd.tmc.fbp.common.helper.TmcParameterHelper;

/**
* 参数帮助类
*/
public class SystemParameterHelper extends TmcParameterHelper {

	public static final String FCA_APP_ID = "/WJL3RFSDXE9";
	public static final String viewType = "08";  
	
	public static boolean isShowInternalAccount(long orgId) {
	    // Reads from the application identified by TmcAppEnum.AM, not from FCA_APP_ID.
	    return getAppBoolParameter(TmcAppEnum.AM.getId(), orgId, "isshowinternalaccount");
	}
	
	// 保存指定组织下的应用参数
	public static void setParameter(long orgId, String paramKey, Object value) {
		Map<String, Object> params = new HashMap<String, Object>(1);
		params.put( paramKey, value);
		// Writes the single key under FCA_APP_ID and viewType for the given organisation; the map
		// is sized for that one entry.
		SystemParamServiceHelper.saveAppParameter( FCA_APP_ID, viewType, orgId, 0L, params);
	}
}
