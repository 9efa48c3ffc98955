// Stand-in for the host platform's data object serialiser: JSON on Jackson, each value written with its Java type so it reads back the same; references as their ids.
package kd.bos.servicehelper.util;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class DynamicObjectSerializeUtil {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static String serialize(Object[] objs, DynamicObjectType type) {
        ArrayNode array = MAPPER.createArrayNode();
        for (Object obj : objs) {
            array.add(write((DynamicObject) obj));
        }
        return array.toString();
    }

    public static Object[] deserialize(String text, DynamicObjectType type) {
        try {
            JsonNode array = MAPPER.readTree(text);
            Object[] objs = new Object[array.size()];
            for (int i = 0; i < objs.length; i++) {
                objs[i] = read(array.get(i), type);
            }
            return objs;
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static ObjectNode write(DynamicObject obj) {
        ObjectNode node = MAPPER.createObjectNode();
        for (IDataEntityProperty property : obj.getDataEntityType().getProperties()) {
            DynamicProperty field = (DynamicProperty) property;
            String name = field.getName();
            if (field.getItemType() != null) {
                ArrayNode rows = node.putArray(name);
                obj.getDynamicObjectCollection(name).forEach(row -> rows.add(write(row)));
                continue;
            }
            Object value = field.getRefEntity() != null ? obj.get(name + "_id") : obj.get(name);
            if (value != null) {
                node.putArray(name).add(value.getClass().getName()).add(value instanceof Date ? String.valueOf(((Date) value).getTime()) : value.toString());
            }
        }
        return node;
    }

    private static DynamicObject read(JsonNode node, DynamicObjectType type) {
        DynamicObject obj = new DynamicObject(type);
        for (IDataEntityProperty property : type.getProperties()) {
            DynamicProperty field = (DynamicProperty) property;
            JsonNode value = node.get(field.getName());
            if (value == null) {
                continue;
            }
            if (field.getItemType() != null) {
                for (JsonNode row : value) {
                    obj.getDynamicObjectCollection(field.getName()).add(read(row, field.getItemType()));
                }
            } else {
                obj.set(field.getName(), value(value.get(0).asText(), value.get(1).asText()));
            }
        }
        return obj;
    }

    private static Object value(String type, String text) {
        switch (type) {
            case "java.lang.Long":
                return Long.valueOf(text);
            case "java.lang.Integer":
                return Integer.valueOf(text);
            case "java.math.BigDecimal":
                return new BigDecimal(text);
            case "java.lang.Boolean":
                return Boolean.valueOf(text);
            case "java.util.Date":
            case "java.sql.Timestamp":
                return new Date(Long.parseLong(text));
            default:
                return text;
        }
    }
}
