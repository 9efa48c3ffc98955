// Stand-in for the host platform's metadata cache: entity types read from the kd-entities.txt files on the classpath.
package kd.bos.entity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.MainOrgProp;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;

/**
 * One line an entity: {@code key[*]: field, ref>entity, org>entity!, multi>>entity, entry[field, ...]}.
 * A star marks base data, {@code !} the main org field, {@code >>} a multi-select reference whose
 * rows hold fbasedataid.
 */
public class EntityMetadataCache {
    private static final String[] FILES = {"kd-entities.txt", "kd-host-entities.txt"};
    private static Map<String, MainEntityType> types;

    public static MainEntityType getDataEntityType(String entityKey) {
        MainEntityType type = types().get(entityKey);
        if (type == null) {
            throw new KDException(new ErrorCode("bos.entityNotExist", "The entity %s does not exist."), entityKey);
        }
        return type;
    }

    /**
     * Types are read once, from each kd-entities.txt and then kd-host-entities.txt on the
     * classpath, and a later line with the same key replaces an earlier one; the platform builds
     * them from its published entity metadata instead.
     */
    private static synchronized Map<String, MainEntityType> types() {
        if (types == null) {
            Map<String, MainEntityType> read = new HashMap<>();
            try {
                for (String file : FILES) {
                    Enumeration<URL> urls = EntityMetadataCache.class.getClassLoader().getResources(file);
                    while (urls.hasMoreElements()) {
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8))) {
                            String line;
                            while ((line = reader.readLine()) != null) {
                                line = line.trim();
                                if (!line.isEmpty() && !line.startsWith("#")) {
                                    MainEntityType type = parse(line);
                                    read.put(type.getName(), type);
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            types = read;
        }
        return types;
    }

    private static MainEntityType parse(String line) {
        int colon = line.indexOf(':');
        String key = line.substring(0, colon).trim();
        MainEntityType type = key.endsWith("*") ? new BasedataEntityType(key.substring(0, key.length() - 1)) : new MainEntityType(key);
        addFields(type, line.substring(colon + 1));
        return type;
    }

    private static void addFields(DynamicObjectType type, String text) {
        for (String field : split(text)) {
            int bracket = field.indexOf('[');
            if (bracket > 0) {
                String name = field.substring(0, bracket).trim();
                EntryType rowType = new EntryType(name);
                addFields(rowType, field.substring(bracket + 1, field.lastIndexOf(']')));
                type.getProperties().add(new EntryProp(name, rowType));
            } else if (field.contains(">>")) {
                String[] parts = field.split(">>");
                DynamicObjectType rowType = new DynamicObjectType(parts[0]);
                rowType.getProperties().add(new DynamicProperty("id", null, null));
                rowType.getProperties().add(new DynamicProperty("fbasedataid", parts[1], null));
                type.getProperties().add(new DynamicProperty(parts[0], parts[1], rowType));
            } else if (field.endsWith("!")) {
                String[] parts = field.substring(0, field.length() - 1).split(">");
                type.getProperties().add(new MainOrgProp(parts[0], parts[1]));
            } else {
                String[] parts = field.split(">");
                type.getProperties().add(new DynamicProperty(parts[0], parts.length > 1 ? parts[1] : null, null));
            }
        }
    }

    /** Splits on the commas that stand outside brackets. */
    private static List<String> split(String text) {
        List<String> fields = new ArrayList<>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            char c = i < text.length() ? text.charAt(i) : ',';
            if (c == '[') {
                depth++;
            } else if (c == ']') {
                depth--;
            } else if (c == ',' && depth == 0) {
                String field = text.substring(start, i).trim();
                if (!field.isEmpty()) {
                    fields.add(field);
                }
                start = i + 1;
            }
        }
        return fields;
    }
}
