// Stand-in for the treasury platform module's form input helper: sets a row value on the model.
package kd.tmc.fbp.common.helper;

import kd.bos.entity.datamodel.IDataModel;

public class TmcViewInputHelper {
    public static void setValWithoutDataChanged(IDataModel model, String key, Object value, int row) {
        model.setValue(key, value, row);
    }
}
