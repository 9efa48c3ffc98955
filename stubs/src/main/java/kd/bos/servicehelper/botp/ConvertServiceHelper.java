// Stand-in for the host platform's conversion: one target bill a selected source bill, with the fields both entities declare (only the selected rows when rows are named).
package kd.bos.servicehelper.botp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.db.DB;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.botp.runtime.ConvertOperationResult;
import kd.bos.entity.botp.runtime.PushArgs;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.property.EntryProp;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.MetadataServiceHelper;

public class ConvertServiceHelper {
    /**
     * No configured conversion rule is applied in this stub: target fields are filled from source
     * fields of the same name, whereas the platform maps fields by the conversion rule set up
     * between the two entities.
     */
    public static ConvertOperationResult push(PushArgs args) {
        MainEntityType target = MetadataServiceHelper.getDataEntityType(args.getTargetEntityNumber());
        Map<Long, List<Object>> selected = new LinkedHashMap<>();
        for (ListSelectedRow row : args.getSelectedRows()) {
            List<Object> entryIds = selected.computeIfAbsent(((Number) row.getPrimaryKeyValue()).longValue(), k -> new ArrayList<>());
            if (row.getEntryPrimaryKeyValue() != null) {
                entryIds.add(row.getEntryPrimaryKeyValue());
            }
        }
        List<DynamicObject> targets = new ArrayList<>();
        for (Map.Entry<Long, List<Object>> bill : selected.entrySet()) {
            DynamicObject source = BusinessDataServiceHelper.loadSingle(bill.getKey(), args.getSourceEntityNumber());
            if (source == null) {
                return new ConvertOperationResult(String.format("The source bill %s of %s does not exist.",
                        bill.getKey(), args.getSourceEntityNumber()), new ArrayList<>());
            }
            DynamicObject targetBill = new DynamicObject(target, DB.genLongId(target.getAlias()));
            copy(source, targetBill, bill.getValue());
            targets.add(targetBill);
            BFTrackerServiceHelper.link(target.getName(), (Long) targetBill.getPkValue(), args.getSourceEntityNumber(), bill.getKey());
        }
        return new ConvertOperationResult(null, targets);
    }

    private static void copy(DynamicObject source, DynamicObject target, List<Object> entryIds) {
        DynamicObjectType sourceType = source.getDynamicObjectType();
        for (IDataEntityProperty property : target.getDataEntityType().getProperties()) {
            DynamicProperty field = (DynamicProperty) property;
            DynamicProperty from = sourceType.getProperty(field.getName());
            if (from == null || "id".equals(field.getName()) || (from.getItemType() == null) != (field.getItemType() == null)) {
                continue;
            }
            if (field.getItemType() == null) {
                target.set(field.getName(), source.get(field.getName()));
                continue;
            }
            for (DynamicObject row : source.getDynamicObjectCollection(field.getName())) {
                if (entryIds.isEmpty() || !(field instanceof EntryProp) || entryIds.contains(row.getPkValue())) {
                    DynamicObject copied = new DynamicObject(field.getItemType());
                    copy(row, copied, new ArrayList<>());
                    target.getDynamicObjectCollection(field.getName()).add(copied);
                }
            }
        }
    }
}
