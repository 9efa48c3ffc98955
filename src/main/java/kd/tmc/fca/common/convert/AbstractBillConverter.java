/*
 * Builds target bills from source bills by copying fields through a source-to-target name map that
 * the subclass supplies. convertToTargetBill copies header fields directly and entry fields row by
 * row. convertToTargetBills groups source bills by the values of getGroupFields, converts the
 * first bill of each group, and writes sums of the getSummaryFields fields over the whole group
 * onto it.
 */
package kd.tmc.fca.common.convert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.DB;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.EntryProp;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.tmc.fca.common.helper.DynamicObjectHelper;
import kd.tmc.fca.common.util.ComboKey;
import kd.tmc.fca.common.util.EntityMetadataUtils;
import kd.tmc.fca.common.util.NumberUtils;

public abstract class AbstractBillConverter implements IBillTranslateMapper {

	/**
	 * Keys are source field names and values are target field names; the map's iteration order
	 * decides the order in which fields are copied.
	 */
	protected abstract Map<String, String> getMapper();

	public DynamicObject convertToTargetBill(DynamicObject sourceBill) {

		MainEntityType targetDataEntityType = MetadataServiceHelper.getDataEntityType(getTargetEntityKey());
		// A new id is drawn from the target entity's alias, so each call yields a distinct,
		// unsaved bill.
		long pk = DB.genLongId(targetDataEntityType.getAlias());
		DynamicObject targetBill = new DynamicObject(targetDataEntityType, pk);

		Map<String, String> fieldMapper = getMapper();

		MainEntityType sourceDataEntityType = MetadataServiceHelper.getDataEntityType(getSourceEntityKey());
		boolean containsSourceEntry = EntityMetadataUtils.containsEntryField(fieldMapper.keySet(), sourceDataEntityType);
		boolean containsTargetEntry = EntityMetadataUtils.containsEntryField(fieldMapper.values(), targetDataEntityType);

		DynamicObjectCollection sourceEntry = new DynamicObjectCollection();
		if (containsSourceEntry) {
			sourceEntry = sourceBill.getDynamicObjectCollection(EntityMetadataUtils.getEntryProp(sourceDataEntityType).getName());
		}

		DynamicObjectType targetEntryDt = null;
		DynamicObjectCollection targetEntry = new DynamicObjectCollection();

		if (containsTargetEntry) {
			targetEntryDt = ((EntryProp) targetDataEntityType.getProperty(EntityMetadataUtils.getEntryProp(targetDataEntityType).getName())).getDynamicCollectionItemPropertyType();
			targetEntry = targetBill.getDynamicObjectCollection(EntityMetadataUtils.getEntryProp(targetDataEntityType).getName());
		}

		// 维护分录对应关系
		Map<DynamicObject, DynamicObject> entryMapper = new HashMap<>();

		for (Map.Entry<String, String> entry : fieldMapper.entrySet()) {
			String sourceFieldName = entry.getKey();
			String targetFieldName = entry.getValue();

			// Entry fields are copied row by row only when the target has entry fields too.
			// Example: three source rows and two mapped entry fields give three target rows with
			// seq 1, 2 and 3; the first field creates the rows and the second fills the same rows
			// through entryMapper.
			if (containsTargetEntry && EntityMetadataUtils.isEntryField(sourceDataEntityType, sourceFieldName)) {
				for (DynamicObject sEntryRow : sourceEntry) {
					DynamicObject targetRow = entryMapper.get(sEntryRow);

					if (targetRow == null) {
						targetRow = new DynamicObject(targetEntryDt);
						entryMapper.put(sEntryRow, targetRow);
						// 加入对应分录
						targetEntry.add(targetRow);
						// 设置默认值
						targetRow.set("seq", targetEntry.size());
					}
					targetRow.set(targetFieldName, DynamicObjectHelper.getValue(sEntryRow, sourceFieldName));
				}
				continue;
			}

			// Header fields, and entry fields when the target has no entry, are read from the
			// source bill by name.
			targetBill.set(targetFieldName, DynamicObjectHelper.getValue(sourceBill, sourceFieldName));
		}
		return targetBill;
	}

	public List<DynamicObject> convertToTargetBills(DynamicObject... sourceBills) {

		List<String> groupByFields = getGroupFields();

		Map<ComboKey, List<DynamicObject>> groupedSourceBills = new HashMap<>();

		for (DynamicObject bill : sourceBills) {
			ComboKey comboKey = new ComboKey();
			for (String field : groupByFields) {
				Object temValue = DynamicObjectHelper.getValue(bill, field);
				if (temValue instanceof DynamicObject) {
					// References are keyed by their primary key, so bills that point at the same
					// record group together even when the loaded objects differ.
					comboKey.addKey(((DynamicObject) temValue).getPkValue());
				} else {
					comboKey.addKey(temValue);
				}
			}
			List<DynamicObject> list = groupedSourceBills.get(comboKey);
			if (list == null) {
				list = new ArrayList<>();
				groupedSourceBills.put(comboKey, list);
			}
			list.add(bill);
		}

		List<String> summaryFields = getSummaryFields();

		List<DynamicObject> targetBills = new ArrayList<>();

		groupedSourceBills.values().forEach(list -> {
			// Only the first bill of a group supplies the copied values; the other bills add only
			// to the summed fields.
			DynamicObject targetBill = convertToTargetBill(list.get(0));

			Map<String, Number> summaryResult = new HashMap<>();
			for (DynamicObject bill : list) {
				for (String f : summaryFields) {
					Object value = bill.get(f);

					// Summary fields are read with get, so a null or non-numeric value aborts the
					// whole conversion.
					if (!(value instanceof Number)) {
						throw new RuntimeException(ResManager.loadKDString("只有数值类型的才能合计。", "AbstractBillConverter_1", "tmc-fca-common", new Object[0]));
					}

					Number number = summaryResult.get(f);

					// Example: amounts 100 and 50 in one group give 150, which is written to the
					// mapped target field over the value copied from the first bill.
					number = number == null ? (Number) value : NumberUtils.sum(number, (Number) value);
					summaryResult.put(f, number);
				}
			}

			summaryResult.forEach((key, value) -> {
				targetBill.set(getTargetField(key), value);
			});

			targetBills.add(targetBill);
		});

		return targetBills;
	}

	@Override
	public Collection<String> getAllSourceFields() {
		return new ArrayList<>(getMapper().keySet());
	}

	@Override
	public List<String> getGroupFields() {
		return new ArrayList<>();
	}

	@Override
	public List<String> getSummaryFields() {
		return new ArrayList<>();
	}
}
