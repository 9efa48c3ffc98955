// Stand-in for the host platform's push result: success or its message, and the target bills made.
package kd.bos.entity.botp.runtime;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class ConvertOperationResult {
    private final String message;
    private final List<DynamicObject> targets;

    public ConvertOperationResult(String message, List<DynamicObject> targets) {
        this.message = message;
        this.targets = targets;
    }

    public boolean isSuccess() {
        return message == null;
    }

    public String getMessage() {
        return message;
    }

    /** Hands the target bills to the loader, which fills their references, and returns them. */
    public List<DynamicObject> loadTargetDataObjects(BiConsumer<Object[], DynamicObjectType> loader, DynamicObjectType type) {
        loader.accept(targets.toArray(), type);
        return new ArrayList<>(targets);
    }
}
