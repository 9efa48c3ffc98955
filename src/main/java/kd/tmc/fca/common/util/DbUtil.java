/*
 * Runs one update statement once per parameter row, on the database route of the given entity, and
 * reports whether every row updated at least one record.
 */
package kd.tmc.fca.common.util;

import java.util.ArrayList;
import java.util.List;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

public class DbUtil {

	private static Log LOGGER = LogFactory.getLog(DbUtil.class);

	public static boolean executeBatchSql(String entityName, String tUpdateSql, List<Object[]> paramList) {
		// A null or empty list gives false, not true.
		if ((paramList == null) || paramList.isEmpty()) {
			return false;
		}
		List<Integer> updateInfos = new ArrayList<>(paramList.size());
		// Each row is a separate DB.update call and is logged, and the route is looked up again
		// for every row.
		for (Object[] param : paramList) {
			LOGGER.info("executeBatchSql:entityName:{},tUpdateSql:{},paramList:{}", entityName, tUpdateSql, param);
			int updateInfo = DB.update(
					DBRoute.of(EntityMetadataCache.getDataEntityType(entityName).getDBRouteKey()),
					tUpdateSql, param);
			LOGGER.info("executeBatchSql:updateInfos:{}", updateInfo);
			updateInfos.add(updateInfo);
		}
		// All rows have already run before this check, so false can come back after other rows
		// were updated; counts 1, 0, 2 give false.
		for (int updateInfo : updateInfos) {
			if (updateInfo <= 0) {
				return false;
			}
		}
		return true;
	}

}
