// Stand-in for the treasury platform module's operation service: "save" stores the objects; any other operation is recorded and succeeds.
package kd.tmc.fbp.common.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class TmcOperateServiceHelper {
    private static final List<Object[]> EXECUTED = new ArrayList<>();

    public static OperationResult execOperate(String opKey, String entity, Object[] data, OperateOption option) {
        if ("save".equals(opKey)) {
            BusinessDataServiceHelper.save(entity, Arrays.copyOf(data, data.length, DynamicObject[].class));
        } else {
            synchronized (EXECUTED) {
                EXECUTED.add(new Object[]{opKey, entity, data.clone()});
            }
        }
        return new OperationResult(true);
    }

    /** The operations other than save, in order: operation key, entity and what was sent. */
    public static List<Object[]> getExecuted() {
        synchronized (EXECUTED) {
            return new ArrayList<>(EXECUTED);
        }
    }
}
