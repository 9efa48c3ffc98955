/*
 * Reads and writes fields of platform data objects, converting between a referenced object and its
 * primary key. setValue, setValueIfAbsent and getPk store or read a reference by key whether they
 * are given an object or a raw key. getValue walks a dotted field path one segment at a time: when
 * a step's field is not in the loaded type it reloads that record from the database, and it
 * recurses through getSuffix until the last segment.
 */
package kd.tmc.fca.common.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.entity.BasedataEntityType;
import kd.bos.entity.EntryType;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.fca.common.util.EntityMetadataUtils;

public class DynamicObjectHelper {

    /**
     * Returns null for a null argument. Otherwise the cast requires the object's type to be a
     * base-data type, and that type's declared number property names the field read as a string.
     */
    public static String getBasedataNumber(DynamicObject basedata) {
        if (basedata == null) {
            return null;
        }

        BasedataEntityType dataEntityType = (BasedataEntityType) basedata.getDataEntityType();
        String numberProperty = dataEntityType.getNumberProperty();
        return basedata.getString(numberProperty);
    }

    /**
     * A DynamicObject value is reduced to its primary key before storing, so callers can pass
     * either a referenced record or its raw id. Any other value, including null, is stored as
     * given.
     */
    public static void setValue(DynamicObject obj, String prop, Object value) {
        if (value instanceof DynamicObject) {
            obj.set(prop, ((DynamicObject) value).getPkValue());
        } else {
            obj.set(prop, value);
        }
    }

    /**
     * An object argument is returned unchanged. Any other id becomes the "id" of a fresh empty
     * object of entityKey, which gives a reference shell without loading data.
     */
    public static DynamicObject wapDynamic(String entityKey, Object id) {
        if (id instanceof DynamicObject) {
            return (DynamicObject) id;
        }
        DynamicObject dynamicObject = BusinessDataServiceHelper.newDynamicObject(entityKey);
        dynamicObject.set("id", id);
        return dynamicObject;
    }


    /**
     * Works whether the field holds a referenced object or a raw key. Either way the key must be a
     * Long, or the cast throws ClassCastException.
     */
    public static Long getPk(DynamicObject obj, String prop) {
        Object value = obj.get(prop);
        if (value instanceof DynamicObject) {
            return (Long) ((DynamicObject) value).getPkValue();
        }
        return (Long) value;
    }

    /**
     * Emptiness is judged by EmptyUtil, so the value is written only while the field reads as
     * empty. It goes through setValue, so objects are stored as their keys.
     */
    public static void setValueIfAbsent(DynamicObject obj, String prop, Object value) {
        if (EmptyUtil.isEmpty(obj.get(prop))) {
            setValue(obj, prop, value);
        }
    }

    public static boolean isEmpty(DynamicObject obj, String prop) {
        return EmptyUtil.isEmpty(obj.get(prop));
    }

    /**
     * fieldName一般采用平铺法的形式,即一级属性名称、一级属性子属性名称....，完整的属性名称间拼接符为'.'
     *
     * @param obj
     * @param fieldName
     * @return Object
     *
     */
    public static Object getValue(DynamicObject obj, String fieldName) {

        if (obj == null)
            return null;
        //如果obj是单据体类型, 默认直接获取树结构的第二级
        boolean isEntryProp = obj.getDataEntityType() instanceof EntryType;
        boolean isContainsSubAttribute = false;
        String[] segmentedFields = fieldName.split("[.]");
        String realFieldName = segmentedFields[0];
        // On an entry object the first segment may be the entry's own name, e.g.
        // "entrys.bankcheckflag" on an entry of type entrys. That segment is dropped, so
        // realFieldName is "bankcheckflag" and fieldName becomes "bankcheckflag"; only a further
        // segment triggers recursion.
        if (isEntryProp && segmentedFields[0].equalsIgnoreCase(obj.getDataEntityType().getName())) {
            realFieldName = segmentedFields[1];
            fieldName = getSuffix(fieldName);
            if (segmentedFields.length > 2)//数组长度超过2时，才需要去递归获取数据
                isContainsSubAttribute = true;
        } else {
            if (segmentedFields.length > 1)//数组长度超过1时，才需要去递归获取数据
                isContainsSubAttribute = true;
        }

        //没有该字段时补加载
        if (!EntityMetadataUtils.containsProperty(obj.getDataEntityType(), realFieldName))
            obj = BusinessDataServiceHelper.loadSingle(obj.getPkValue(), obj.getDataEntityType().getName(), realFieldName);

        // When the field was absent, obj here is the record reloaded by primary key with only that
        // field, so the value comes from the database rather than from the passed object.
        Object temValue = obj.get(realFieldName);
        if (isContainsSubAttribute) {
            // Trace for "currency.name": realFieldName is "currency", its value is taken as an
            // object, and the call recurses with "name". A null reference at this step returns
            // null from the recursive call.
            return getValue((DynamicObject) temValue, getSuffix(fieldName));
        }
        // Multilingual text is returned as the value for the current locale, not as the locale
        // map.
        if (temValue instanceof ILocaleString)
            return ((ILocaleString) temValue).getLocaleValue();

        return temValue;
    }


    /**
     * 获取以.截止的后面字符串
     *
     * @param str
     * @return String
     *
     */
    private static String getSuffix(String str) {

        // Returns the text after the first dot, e.g. "a.b.c" gives "b.c". With no dot, or a dot at
        // position zero, the whole string is returned.
        int index = str.indexOf('.');
        if (index > 0)
            index++;
        else
            index = 0;
        return str.substring(index);
    }
}
