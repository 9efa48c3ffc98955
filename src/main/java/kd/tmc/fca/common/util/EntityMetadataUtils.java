/*
 * Looks up properties in entity metadata on two levels, the header and one entry. getEntryProp
 * chooses that entry: the first EntryProp in property order that is not a LinkEntryProp.
 * getProperty and isEntryField rely on it to decide whether a field name belongs to the entry
 * rather than the header. Entity keys are resolved through MetadataServiceHelper.
 */
package kd.tmc.fca.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.LinkEntryProp;
import kd.bos.entity.property.MainOrgProp;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.bos.servicehelper.MetadataServiceHelper;

/**
 * @Description: 实体元数据工具类
 */
public class EntityMetadataUtils {

    // 获取一个实体里的指定属性
    public static DynamicProperty getProperty(String entityKey, String key) {
        MainEntityType dt = MetadataServiceHelper.getDataEntityType(entityKey);
        return getProperty(dt, key);
    }

    // 获取一个实体里的指定属性
    public static DynamicProperty getProperty(MainEntityType dt, String key) {
        // The header is searched first, then the entry, so a key present in both resolves to the
        // header property.
        DynamicProperty property = dt.getProperty(key);
        if (property == null) {// 可能是分录字段
            EntryProp entryProp = getEntryProp(dt);
            if (entryProp != null) {
                property = entryProp._collectionItemPropertyType.getProperty(key);
            }
            // Reached when neither the header nor the entry has the key, or the entity has no
            // entry at all; the message is filled with the entity name and the key.
            if (property == null) {
                ErrorCode errCode = new ErrorCode("NoSuchProperty",
                        ResManager.loadKDString("%1$s中不存在名为【%2$s】的属性。",
                                "EntityMetadataUtils_0", "tmc-fca-common", new Object[0]));
                throw new KDException(errCode, new Object[] { dt.getName(), key });
            }
        }
        return property;
    }

    // 判断实体中是否存在某个字段(忽略大小写)
    public static boolean containsProperty(IDataEntityType dataEntityType, String fieldName) {
        // Only top-level properties are checked, so an entry column name gives false unless the
        // header has it too.
        DataEntityPropertyCollection properties = dataEntityType.getProperties();
        for (IDataEntityProperty p : properties) {
            if (p.getName().equalsIgnoreCase(fieldName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 一个字段集合中是否有分录属性
     */
    public static boolean containsEntryField(Collection<String> fields, MainEntityType dataEntityType) {
        for (String field : fields) {
            if (isEntryField(dataEntityType, field)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEntryField(MainEntityType dt, String propName) {
        EntryProp entryProp = getEntryProp(dt);
        if (entryProp == null) {// 如果头部字段调用的话，分录不存在，直接false
            return false;
        }
        // "entryentity.amount" gives the prefix "entryentity"; a name without a dot is used whole.
        String prefix = getPrefix(propName);
        if (entryProp.getName().equalsIgnoreCase(prefix))// 处理程序调用字段里entry字段加子分录字段的情况
        {
            return true;
        }
        // Any prefix the header lacks counts as an entry field, even when the entry does not
        // define it either.
        DynamicProperty property = dt.getProperty(prefix);
        return property == null;// 如果单据头存在，则false
    }

    private static String getPrefix(String text) {
        int index = text.indexOf('.');
        // A dot at index 0 is ignored and the whole text is kept.
        index = (index > 0) ? index : text.length();
        return text.substring(0, index);
    }

    public static List<String> getProperties(DynamicObject bill) {
        List<String> props = new ArrayList<String>();
        DataEntityPropertyCollection properties = bill.getDataEntityType().getProperties();
        for (IDataEntityProperty prop : properties) {
            // Entry columns are added before the entry's own name. Only one level is flattened,
            // and a name shared by header and entry appears twice.
            if (prop instanceof EntryProp) {
                DataEntityPropertyCollection entryProperties =
                        ((EntryProp) prop)._collectionItemPropertyType.getProperties();
                for (IDataEntityProperty eProp : entryProperties) {
                    props.add(eProp.getName());
                }
            }
            props.add(prop.getName());
        }
        return props;
    }

    public static EntryProp getEntryProp(IDataEntityType dataType) {
        DataEntityPropertyCollection properties = dataType.getProperties();
        for (IDataEntityProperty pro : properties) {
            if (pro instanceof EntryProp && !(pro instanceof LinkEntryProp)) {
                return (EntryProp) pro;
            }
        }
        return null;
    }

    public static IDataEntityProperty getMainOrgProp(String entityKey) {
        MainEntityType dt = MetadataServiceHelper.getDataEntityType(entityKey);
        DataEntityPropertyCollection properties = dt.getProperties();
        for (IDataEntityProperty prop : properties) {
            // Returns the first main-org property in order, or null when the entity has none.
            if (prop instanceof MainOrgProp) {
                return prop;
            }
        }
        return null;
    }

}
