/*
 * Runs the platform's bill conversion (push) from source bills to a target entity and returns the
 * generated target objects; it also reads an entity's table id from the metadata database. push
 * builds its request in pushPage, checks the result and loads the targets; pushBySpecifiedEntry
 * builds its own request with one selected row per chosen entry. Each request grants rights,
 * passes an empty app id and default org 0, and asks for a conversion report. A failed result is
 * logged and thrown with the result's message.
 */
package kd.tmc.fca.common.helper;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import kd.bos.data.BusinessDataReader;
import kd.bos.dataentity.entity.DataEntityBase;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.ResultSetHandler;
import kd.bos.db.SqlParameter;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.botp.runtime.ConvertOperationResult;
import kd.bos.entity.botp.runtime.PushArgs;
import kd.bos.entity.botp.runtime.TableDefine;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.botp.ConvertServiceHelper;

public class FcaBotpHelper {

    private static final Log logger = LogFactory.getLog(FcaBotpHelper.class);

    /**
     * All bills must share one entity type, which is taken from the first bill; an empty array
     * throws ArrayIndexOutOfBoundsException. The rule id passed on is empty.
     */
    public static DynamicObject[] push(DynamicObject[] srcBills, String targetEntity) {
        return FcaBotpHelper.push("",
                Arrays.stream(srcBills).map(DataEntityBase::getPkValue).toArray(),
                srcBills[0].getDataEntityType().getName(),
                targetEntity);
    }

    public static DynamicObject[] push(String ruleId, Object[] ids, String sourceEntity, String targetEntity) {

        ConvertOperationResult pushResult = pushPage(ruleId, ids, sourceEntity, targetEntity);
        // A failed conversion becomes a KDBizException carrying the service's message, so no
        // target data is returned.
        if (!pushResult.isSuccess()) {
            String errMessage = pushResult.getMessage();
            logger.error("FcaBotpHelper.push pushresult error:" + errMessage);
            throw new KDBizException(new ErrorCode("", errMessage), new Object[0]);
        }

        MainEntityType targetMainType = EntityMetadataCache.getDataEntityType(targetEntity);
        // Targets are loaded against the target's cached metadata, with
        // BusinessDataReader.loadRefence passed as the loader.
        List<DynamicObject> targetBillObjs = pushResult.loadTargetDataObjects(BusinessDataReader::loadRefence, targetMainType);

        return targetBillObjs.toArray(new DynamicObject[0]);
    }

    public static ConvertOperationResult pushPage(String ruleId, Object[] ids, String sourceEntity, String targetEntity) {
        PushArgs pushArgs = new PushArgs();
        pushArgs.setSourceEntityNumber(sourceEntity);
        pushArgs.setTargetEntityNumber(targetEntity);
        pushArgs.setHasRight(true);
        pushArgs.setAppId("");
        pushArgs.setDefOrgId(0L);
        pushArgs.setRuleId(ruleId);
        pushArgs.setBuildConvReport(true);

        // One selected row is created per id, in the given order and with no entry key, so whole
        // bills are converted.
        List<ListSelectedRow> selectedRows = new ArrayList<>(ids.length);
        for (Object id : ids) {
            selectedRows.add(new ListSelectedRow(id));
        }
        pushArgs.setSelectedRows(selectedRows);

        return ConvertServiceHelper.push(pushArgs);
    }

    /**
     * Selects only entries whose key is in entryIdSet. Each row carries the bill id, the entry
     * key and entryPropName as its entry key name. The source type is taken from the first
     * bill.
     */
    public static DynamicObject[] pushBySpecifiedEntry(DynamicObject[] srcBills, String entryPropName, Set<Object> entryIdSet, String targetEntity) {
        PushArgs pushArgs = new PushArgs();
        String srcEntityName = srcBills[0].getDataEntityType().getName();
        pushArgs.setSourceEntityNumber(srcEntityName);
        pushArgs.setTargetEntityNumber(targetEntity);
        pushArgs.setHasRight(true);
        pushArgs.setAppId("");
        pushArgs.setDefOrgId(0L);
        pushArgs.setRuleId("");
        pushArgs.setBuildConvReport(true);

        List<ListSelectedRow> selectedRows = new ArrayList<>(10);
        // Each row is a bill id plus an entry key. A bill with two matching entries yields two
        // rows that share the bill id, and a bill with no matching entry adds nothing.
        for (DynamicObject srcBill : srcBills) {
            DynamicObjectCollection entries = srcBill.getDynamicObjectCollection(entryPropName);
            for (DynamicObject entry : entries) {
                if (entryIdSet.contains(entry.getPkValue())) {
                    // The bill id is read with getLong("id"), so it must be numeric.
                    ListSelectedRow row = new ListSelectedRow(srcBill.getLong("id"));
                    row.setEntryEntityKey(entryPropName);
                    row.setEntryPrimaryKeyValue(entry.getPkValue());
                    selectedRows.add(row);
                }
            }
        }
        pushArgs.setSelectedRows(selectedRows);

        ConvertOperationResult pushResult = ConvertServiceHelper.push(pushArgs);
        // Unlike push, a failure here throws KDException rather than KDBizException.
        if (!pushResult.isSuccess()) {
            String errMessage = pushResult.getMessage();
            logger.error("FcaBotpHelper.push pushresult error:" + errMessage);
            throw new KDException(new ErrorCode("", errMessage), new Object[0]);
        }

        MainEntityType targetMainType = EntityMetadataCache.getDataEntityType(targetEntity);
        List<DynamicObject> targetBillObjs = pushResult.loadTargetDataObjects(BusinessDataReader::loadRefence, targetMainType);

        return targetBillObjs.toArray(new DynamicObject[0]);
    }

    public static Long getTableIdByEntityId(String entityId) {

        SqlParameter[] parameters = new SqlParameter[1];

        // Only the first matching row is read, taking FId as the entity number and FTableId as the
        // table id. entityId is bound as a parameter rather than concatenated into the SQL.
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("SELECT FId, FEntityKey, FTableId ");
        sBuilder.append("FROM T_META_EntityInfo ");
        sBuilder.append("WHERE FEntityId = ? ");

        parameters[0] = new SqlParameter(":FEntityId", Types.VARCHAR, entityId);

        ResultSetHandler<TableDefine> action = rs -> {
            try {
                TableDefine tableDef = null;
                if (rs.next()) {
                    tableDef = new TableDefine();
                    tableDef.setEntityNumber(rs.getString("FId"));
                    tableDef.setEntityKey(entityId);
                    tableDef.setTableId(rs.getLong("FTableId"));
                }
                return tableDef;
            } catch (Throwable e) {
                // The handler cannot declare checked exceptions, so any throwable from the result
                // set is rethrown unchanged through sneakyThrow.
                throw sneakyThrow(e);
            }
        };
        TableDefine tableDefine = DB.query(DBRoute.meta, sBuilder.toString(), parameters, action);

        return tableDefine.getTableId();
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception, checked or not, leaves
        // unwrapped. Declaring RuntimeException as the return type lets callers write throw
        // sneakyThrow(e), so the compiler sees that branch end.
        throw (T) thrown;
    }
}
