/*
 * Turns a single dynamic object into a string and rebuilds it from entity metadata.
 */
package kd.tmc.fca.common.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.servicehelper.util.DynamicObjectSerializeUtil;

public class SerializeHelper {
	public static String serializeDynamicObj(Object obj){
		// obj must be a DynamicObject or the cast throws; it is written as a one-element array
		// under its own type.
		return DynamicObjectSerializeUtil.serialize(new Object[]{obj},((DynamicObject)obj).getDynamicObjectType());
	}
	public static DynamicObject deserializeDynamicObj(String entityName,String serializeStr){
		MainEntityType entityType= EntityMetadataCache.getDataEntityType(entityName);
		Object[] deserialize= DynamicObjectSerializeUtil.deserialize(serializeStr, entityType);
		// Only the first element is returned, so entityName must name the type the string was
		// written with.
		return (DynamicObject)deserialize[0];
	}

}
