/*
 * Serializable value holder for one journal line: a fund-flow item, its amount, local amount and
 * counterparty name, kept in JournalInfo's entry list. Accessors only store and return values,
 * with no checks.
 */
package kd.tmc.fca.common.helper;

import java.io.Serializable;
import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;

public class JournalEntryInfo implements Serializable {
	private static final long serialVersionUID = -5759238550589707966L;
	/**
	 * The loaded item and fundFlowItemId are kept apart; setting one never updates the other, so
	 * callers must fill whichever form their readers use.
	 */
	private DynamicObject fundFlowItem;
	private BigDecimal amount;
	private BigDecimal localAmount;
	private String oppUnit;
	private Long fundFlowItemId;
	
	public DynamicObject getFundFlowItem() {
		return fundFlowItem;
	}
	public void setFundFlowItem(DynamicObject fundFlowItem) {
		this.fundFlowItem = fundFlowItem;
	}
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	public BigDecimal getLocalAmount() {
		return localAmount;
	}
	public void setLocalAmount(BigDecimal localAmount) {
		this.localAmount = localAmount;
	}
	public String getOppUnit() {
		return oppUnit;
	}
	public void setOppUnit(String oppUnit) {
		this.oppUnit = oppUnit;
	}
	public Long getFundFlowItemId() {
		return fundFlowItemId;
	}
	public void setFundFlowItemId(Long fundFlowItemId) {
		this.fundFlowItemId = fundFlowItemId;
	}
}
