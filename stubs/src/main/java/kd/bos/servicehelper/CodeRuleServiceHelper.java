// Stand-in for the host platform's code rules: a rule registered for an entity numbers its bills from a prefix and a running serial.
package kd.bos.servicehelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.coderule.api.CodeRuleInfo;
import kd.bos.dataentity.entity.DynamicObject;

public class CodeRuleServiceHelper {
    private static final Map<String, String> PREFIXES = new ConcurrentHashMap<>();
    private static final Map<String, AtomicLong> SERIALS = new ConcurrentHashMap<>();

    /** Registers a rule for the entity, as an administrator would set one up; null removes it. */
    public static void register(String entityId, String prefix) {
        if (prefix == null) {
            PREFIXES.remove(entityId);
        } else {
            PREFIXES.put(entityId, prefix);
        }
    }

    public static CodeRuleInfo getCodeRule(String entityId, DynamicObject data, String orgId) {
        String prefix = PREFIXES.get(entityId);
        return prefix == null ? null : new CodeRuleInfo(prefix);
    }

    public static String getNumber(CodeRuleInfo codeRule, DynamicObject data) {
        long serial = SERIALS.computeIfAbsent(codeRule.getPrefix(), k -> new AtomicLong()).incrementAndGet();
        return String.format("%s%06d", codeRule.getPrefix(), serial);
    }
}
