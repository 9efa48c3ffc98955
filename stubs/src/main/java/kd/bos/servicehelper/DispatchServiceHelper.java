// Stand-in for the host platform's service dispatch: calls, by name, a method of the service object a run registered for that app and service.
package kd.bos.servicehelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DispatchServiceHelper {
    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

    /** Registers a service object, as a deployed app would offer it; null removes it. */
    public static void register(String app, String service, Object implementation) {
        if (implementation == null) {
            SERVICES.remove(app + "/" + service);
        } else {
            SERVICES.put(app + "/" + service, implementation);
        }
    }

    public static Object invokeBizService(String cloud, String app, String service, String method, Object... args) {
        Object implementation = SERVICES.get(app + "/" + service);
        if (implementation == null) {
            return null;
        }
        for (Method candidate : implementation.getClass().getMethods()) {
            if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length) {
                try {
                    candidate.setAccessible(true);
                    return candidate.invoke(implementation, args);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("No method " + method + " on service " + service);
    }
}
