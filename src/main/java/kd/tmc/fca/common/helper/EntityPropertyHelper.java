package kd.tmc.fca.common.helper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.EntityTypeUtil;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.filter.FilterField;
import kd.tmc.fbp.common.util.EmptyUtil;

public class EntityPropertyHelper {

    /**
     * 分录及分录内属性集合
     *
     * @param entryName
     * @param entry
     * @return
     */
    public static Set<String> getEntryPropertys(String entryName, String entry) {
        // Keeps the top-level name of each filter field whose full name starts with entry, so
        // "x.y" contributes "x". This is a plain prefix match, so any field sharing the prefix is
        // also included.
        Set<String> dateFields = new HashSet<>();
        MainEntityType transEntityType = EntityMetadataCache.getDataEntityType(entryName);
        EntityTypeUtil entityUtil = new EntityTypeUtil();
        List<FilterField> transFields = entityUtil.getFilterFields(transEntityType);
        for (FilterField transField : transFields) {
            if (transField.getFullFieldName().startsWith(entry)) {
                String fieldName = transField.getFieldName();
                dateFields.add(fieldName.contains(".") ? fieldName.substring(0, fieldName.indexOf(".")) : fieldName);
            }
        }
        return dateFields;
    }

    /**
     * 分录及分录内属性集合（带"entry."前缀）
     *
     * @param entryName
     * @param entry
     * @return
     */
    public static Set<String> getFullEntryPropertys(String entryName, String entry) {
        // Same selection as getEntryPropertys, but each name is prefixed with the literal "entry."
        // whatever the entry argument is.
        Set<String> dateFields = new HashSet<>();
        MainEntityType transEntityType = EntityMetadataCache.getDataEntityType(entryName);
        EntityTypeUtil entityUtil = new EntityTypeUtil();
        List<FilterField> transFields = entityUtil.getFilterFields(transEntityType);
        for (FilterField transField : transFields) {
            if (transField.getFullFieldName().startsWith(entry)) {
                String fieldName = transField.getFieldName();
                String fieldProp = fieldName.contains(".") ? fieldName.substring(0, fieldName.indexOf(".")) : fieldName;
                dateFields.add("entry." + fieldProp);
            }
        }
        return dateFields;
    }

    public static Set<String> getPropertys(String entryName) {
        // Returns the key set of the cached metadata's field map directly.
        return EntityMetadataCache.getDataEntityType(entryName).getFields().keySet();
    }

    public static Set<String> getEntryFieldProp(String firstEntryName, String secondEntryName) {
        // Returns null, not an empty set, when either entity name is empty.
        if (EmptyUtil.isEmpty(firstEntryName) || EmptyUtil.isEmpty(secondEntryName)) {
            return null;
        }
        Set<String> props = new HashSet<>();
        Set<String> firstProps = getPropertys(firstEntryName);
        Set<String> secondProps = getPropertys(secondEntryName);
        firstProps.forEach(prop -> {
            // Keeps only names that contain an underscore and exist in both entities.
            if (prop.contains("_") && secondProps.contains(prop)) {
                props.add(prop);
            }
        });
        return props;
    }
}
