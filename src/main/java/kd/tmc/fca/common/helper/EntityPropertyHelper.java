/*
 * Derives sets of property names from cached entity metadata. Two methods scan an entity's filter
 * fields whose full name begins with a given entry prefix and keep only the first segment of each
 * field name; one of them also adds an "entry." prefix. The other two read an entity's top-level
 * field keys and intersect the keys of two entities.
 */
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
     * @param entityName
     * @param entry
     * @return
     */
    public static Set<String> getEntryPropertys(String entityName, String entry) {
        // A set, so several sub-fields of one property such as "currency.name" and
        // "currency.number" collapse to a single "currency".
        Set<String> propertyNames = new HashSet<>();
        MainEntityType transEntityType = EntityMetadataCache.getDataEntityType(entityName);
        EntityTypeUtil entityUtil = new EntityTypeUtil();
        List<FilterField> transFields = entityUtil.getFilterFields(transEntityType);
        for (FilterField transField : transFields) {
            // A plain prefix test: an entry name that is the start of another entry's name also
            // matches that other entry's fields.
            if (transField.getFullFieldName().startsWith(entry)) {
                String fieldName = transField.getFieldName();
                propertyNames.add(fieldName.contains(".") ? fieldName.substring(0, fieldName.indexOf(".")) : fieldName);
            }
        }
        return propertyNames;
    }

    /**
     * 分录及分录内属性集合（带"entry."前缀）
     *
     * @param entityName
     * @param entry
     * @return
     */
    public static Set<String> getFullEntryPropertys(String entityName, String entry) {
        Set<String> propertyNames = new HashSet<>();
        MainEntityType transEntityType = EntityMetadataCache.getDataEntityType(entityName);
        EntityTypeUtil entityUtil = new EntityTypeUtil();
        List<FilterField> transFields = entityUtil.getFilterFields(transEntityType);
        for (FilterField transField : transFields) {
            if (transField.getFullFieldName().startsWith(entry)) {
                String fieldName = transField.getFieldName();
                String fieldProp = fieldName.contains(".") ? fieldName.substring(0, fieldName.indexOf(".")) : fieldName;
                // The "entry." prefix is fixed and does not follow the entry argument.
                propertyNames.add("entry." + fieldProp);
            }
        }
        return propertyNames;
    }

    public static Set<String> getPropertys(String entityName) {
        // Returns the key set of the entity type's field map as is; no copy is made here.
        return EntityMetadataCache.getDataEntityType(entityName).getFields().keySet();
    }

    public static Set<String> getEntryFieldProp(String firstEntityName, String secondEntityName) {
        // If either name is empty the result is null, not an empty set, so callers must check for
        // null.
        if (EmptyUtil.isEmpty(firstEntityName) || EmptyUtil.isEmpty(secondEntityName)) {
            return null;
        }
        Set<String> props = new HashSet<>();
        Set<String> firstProps = getPropertys(firstEntityName);
        Set<String> secondProps = getPropertys(secondEntityName);
        firstProps.forEach(prop -> {
            // Only names that contain an underscore and exist in both entities are kept. For
            // example, "abc_amount" present in both is kept, while a shared "amount" is not.
            if (prop.contains("_") && secondProps.contains(prop)) {
                props.add(prop);
            }
        });
        return props;
    }
}
