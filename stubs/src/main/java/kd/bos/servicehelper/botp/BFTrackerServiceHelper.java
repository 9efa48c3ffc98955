// Stand-in for the host platform's link tracker: the source bills that pushes made each target bill from.
package kd.bos.servicehelper.botp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BFTrackerServiceHelper {
    private static final Map<List<Object>, Map<String, HashSet<Long>>> LINKS = new ConcurrentHashMap<>();

    public static Map<String, HashSet<Long>> findSourceBills(String entity, Long[] ids) {
        Map<String, HashSet<Long>> sources = new HashMap<>();
        for (Long id : ids) {
            LINKS.getOrDefault(Arrays.<Object>asList(entity, id), new HashMap<>())
                    .forEach((source, sourceIds) -> sources.computeIfAbsent(source, k -> new HashSet<>()).addAll(sourceIds));
        }
        return sources;
    }

    static void link(String targetEntity, Long targetId, String sourceEntity, Long sourceId) {
        LINKS.computeIfAbsent(Arrays.<Object>asList(targetEntity, targetId), k -> new ConcurrentHashMap<>())
                .computeIfAbsent(sourceEntity, k -> new HashSet<>()).add(sourceId);
    }
}
