// Stand-in for the data model the host hands a form plug-in: one bill, its header values and the rows of its "entrys" entry.
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class BillDataModel implements IDataModel {
    private final DynamicObject bill;

    public BillDataModel(DynamicObject bill) {
        this.bill = bill;
    }

    @Override
    public DynamicObjectCollection getEntryEntity(String entryKey) {
        return bill.getDynamicObjectCollection(entryKey);
    }

    @Override
    public Object getValue(String key) {
        return bill.get(key);
    }

    @Override
    public void setValue(String key, Object value, int row) {
        bill.getDynamicObjectCollection("entrys").get(row).set(key, value);
    }
}
