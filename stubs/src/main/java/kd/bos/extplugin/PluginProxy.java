// Stand-in for the host platform's extension proxy: calls each extension registered for the point.
package kd.bos.extplugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class PluginProxy<T> {
    private static final Map<String, List<Object>> EXTENSIONS = new ConcurrentHashMap<>();

    private final List<Object> plugins;

    private PluginProxy(List<Object> plugins) {
        this.plugins = plugins;
    }

    public static <T> PluginProxy<T> create(Class<T> type, String extPointName) {
        return new PluginProxy<>(new ArrayList<>(EXTENSIONS.getOrDefault(extPointName, new ArrayList<>())));
    }

    /** Registers an extension for the point, as a deployment would; null removes the point's extensions. */
    public static void register(String extPointName, Object plugin) {
        if (plugin == null) {
            EXTENSIONS.remove(extPointName);
        } else {
            EXTENSIONS.computeIfAbsent(extPointName, k -> new ArrayList<>()).add(plugin);
        }
    }

    @SuppressWarnings("unchecked")
    public <R> List<R> callReplace(Function<? super T, R> call) {
        List<R> results = new ArrayList<>();
        for (Object plugin : plugins) {
            results.add(call.apply((T) plugin));
        }
        return results;
    }
}
