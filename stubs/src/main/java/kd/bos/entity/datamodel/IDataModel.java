// Stand-in for the host platform's form data model.
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObjectCollection;

public interface IDataModel {
    DynamicObjectCollection getEntryEntity(String entryKey);

    Object getValue(String key);

    void setValue(String key, Object value, int row);
}
