/*
 * Turns one transfer bill into a bank transfer bill that is created already audited and waiting
 * for payment. The constructor fixes the source bill and asks TransBillHelper for the target
 * entity. convertToTargetBill() then copies fields through the shared map, stamps the number,
 * dates, user and statuses, drops entry rows whose source row cannot be committed, and totals the
 * rows that remain.
 */
package kd.tmc.fca.common.convert;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DataEntityBase;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.KDBizException;
import kd.tmc.fbp.common.enums.BeBillStatusEnum;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fca.common.constant.FcaEntityConst;
import kd.tmc.fca.common.helper.CodeRuleHelper;
import kd.tmc.fca.common.helper.TransBillHelper;
import kd.tmc.fca.common.helper.TransBillPayStatusChangeHelper;

public class BankTransBillConverter extends AbstractBillConverter {

	/**
	 * This map is shared by every instance and filled once in the static block. Its entrys.id
	 * mapping writes each source entry id into sourceentryid on the matching target row, and the
	 * row filter below depends on that.
	 */
	private static Map<String, String> fieldMapper = new HashMap<>();

	private DynamicObject transBill;
	private String transBillName;
	private String bankTransBillName;

	static {
		fieldMapper.put("company", "company");
		fieldMapper.put("bank", "bank");
		fieldMapper.put("accountbank", "accountbank");
		fieldMapper.put("currency", "currency");
		fieldMapper.put("exchangerate", "exchangerate");
		fieldMapper.put("locamt", "locamt");

		fieldMapper.put("billno", "transbillno");
		fieldMapper.put("id", "sourcebillid");
		fieldMapper.put("subacct", "subacct");
		fieldMapper.put("transamt", "transamt");
		fieldMapper.put("entrys.id", "sourceentryid");
	}

	public BankTransBillConverter(DynamicObject transBill) {
		this.transBill = transBill;
		this.transBillName = transBill.getDataEntityType().getName();
		this.bankTransBillName = TransBillHelper.getBankTransBillEntity(transBill);
	}

	public DynamicObject getTransBill() {
		return transBill;
	}

	public DynamicObject convertToTargetBill() {
		String currUser = RequestContext.get().getUserId();
		Date currDate = new Date();

		DynamicObject bankTransBill = convertToTargetBill(transBill);
		// The number is generated after the fields are copied but before rows are filtered, so the
		// code rule sees the bill with all its rows.
		bankTransBill.set("billno", CodeRuleHelper.generateNumber(bankTransBillName, bankTransBill, null, null));
		bankTransBill.set("bizdate", currDate);
		bankTransBill.set("creator", currUser);
		bankTransBill.set("createtime", currDate);
		bankTransBill.set("billstatus", BillStatusEnum.AUDIT.getValue());
		bankTransBill.set("auditdate", currDate);
		bankTransBill.set("auditor", currUser);
		bankTransBill.set("paystate", BeBillStatusEnum.OP.getValue());

		// Up-transfer bills get the up-transfer remark; any other source entity gets the
		// down-transfer remark.
		String sourceEntityKey = getSourceEntityKey();
		String remark = "";
		if (StringUtils.equals(sourceEntityKey,FcaEntityConst.FCA_TRANSUPBILL)){
			// 资金上划
			remark = ResManager.loadKDString("资金上划","BankTransBillConverter_0",
					"tmc-fca-common",new Object[0]);
		} else {
			// 资金下拨
			remark = ResManager.loadKDString("资金下拨","BankTransBillConverter_1",
					"tmc-fca-common",new Object[0]);
		}
		
		DynamicObjectCollection entry = bankTransBill.getDynamicObjectCollection("entrys");
		List<DynamicObject> waitRemoveEntryList = new ArrayList<>();
		// 获取源单分录
		DynamicObjectCollection sourceEntries = transBill.getDynamicObjectCollection("entrys");
		List<Object> canSubmitTransBillEntryIdList = sourceEntries.stream()
				.filter(TransBillPayStatusChangeHelper::transBillDetailCanCommitBei).map(DataEntityBase::getPkValue)
				.collect(Collectors.toList());
		BigDecimal totalAmount = BigDecimal.ZERO;
		// Rows whose sourceentryid is not among the committable source row ids are collected and
		// removed after the loop. Example: amounts 100, 200 and 300 where only the first two can
		// commit give count 2 and amount 300.
		for (DynamicObject row : entry) {
			row.set("remark", remark);
			boolean canCommit = canSubmitTransBillEntryIdList.contains(row.getLong("sourceentryid"));
			if (!canCommit) {
				waitRemoveEntryList.add(row);
				continue;
			}
			row.set("status", BeBillStatusEnum.OP.getValue());
			totalAmount = totalAmount.add(row.getBigDecimal("transamt"));
		}
		entry.removeAll(waitRemoveEntryList);
		// When no row is left, no bill is returned and the exception reports that no transfer
		// entry is in a committable state.
		if (entry.size() == 0) {
			// 不存在正常且付款成功/被打回且付款失败部分的划拨单分录。
			throw new KDBizException(ResManager.loadKDString("不存在正常且付款成功/被打回且付款失败部分的划拨单分录。",
					"BankTransBillConverter_2", "tmc-fca-common", new Object[0]));
		}

		bankTransBill.set("count", entry.size());
		bankTransBill.set("amount", totalAmount);
		return bankTransBill;
	}

	@Override
	public String getSourceEntityKey() {
		return transBillName;
	}

	@Override
	public String getTargetEntityKey() {
		return bankTransBillName;
	}

	@Override
	public String getTargetField(String sourceField) {
		return fieldMapper.get(sourceField);
	}

	@Override
	public String getSourceField(String targetField) {
		// The reverse lookup ignores case and returns the first matching source field, or null
		// when nothing maps to that name.
		for (Map.Entry<String, String> entry : fieldMapper.entrySet()) {
			if (entry.getValue().equalsIgnoreCase(targetField)) {
				return entry.getKey();
			}
		}
		return null;
	}

	@Override
	protected Map<String, String> getMapper() {
		return fieldMapper;
	}

	@Override
	public List<String> getGroupFields() {
		// Grouping by id gives one bank transfer bill for each distinct source bill converted
		// together.
		List<String> groupByFields = new ArrayList<>();
		groupByFields.add("id");
		return groupByFields;
	}

	
}
