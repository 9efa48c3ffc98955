/*
 * Serializable carrier for one journal record: organisation, currency, cash and bank accounts,
 * cashier and settlement type as loaded objects, plus dates, source bill references, counterparty
 * details, amounts, reconciliation fields and a list of JournalEntryInfo lines. Every method is a
 * plain getter or setter, so nothing is computed, validated or kept consistent between fields. The
 * six reference objects have parallel Long id fields that are set independently, letting a caller
 * fill either form. Default Java serialization writes every field, including the entry list, and
 * the fixed serialVersionUID lets stored or sent copies be read back after compatible edits.
 */
package kd.tmc.fca.common.helper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class JournalInfo implements Serializable{
	private static final long serialVersionUID = 413029708084876565L;
	private DynamicObject org;		//所属组织
	private DynamicObject currency;	//币别
	private DynamicObject accountCash;	//现金账户
	private DynamicObject accountBank;	//银行账户
	private DynamicObject cashier;	//出纳
	private DynamicObject settlementType;	//结算方式
	private String paychannel;	//付款渠道：企业直联/银企互联
	private Date payDate;	//支付日期
	private Date bookDate;	//记账日期
	private Date bizDate;	//业务/支付日期
	private String description;	//摘要
	private String sourceBillType;	//单据名称
	private String sourceBillNumber;	//单据编号
	private String settlementNumber;	//结算号
	/**
	 * Primitive ids and ints default to 0 rather than null, so an unset source bill reads back as
	 * 0 and cannot be told apart from an explicit 0.
	 */
	private long sourceBillId;	//单据ID
	private long sourceBillEntryId;	//单据分录ID
	/**
	 * Stored as a plain int; nothing here ties it to whether creditAmount or debitAmount is
	 * filled.
	 */
	private int direction;	//收支方向
	private int source;	//单据来源
	private Date relatedBizDate;	//关联单据日期
	private String ticketNumber;	//票据号码（支票/汇票/本票/电汇/委收单据号码）
	private int lineno;	//分录序号
	private String oppUnit;	//对方户名
	private String oppAcctNumber;	//对方账号
	private String oppBank;	//对方开户银行
	/**
	 * Both amounts start null and are not checked against each other, so a record may carry one,
	 * both or neither.
	 */
	private BigDecimal creditAmount;//贷方（银行存款）
	private BigDecimal debitAmount;	//借方（银行存款）
	/**
	 * Not derived from the amounts and exchangeRate; whoever builds the record must set it.
	 */
	private BigDecimal localAmount;	//记账金额
	private BigDecimal exchangeRate;	//汇率
	private String batchNo;	//批次号
	private String verifyStatus;	//银行对账状态
	private String bankCheckFlag;	//相关银企对账
	private Date pd;	//对账日期
	/**
	 * Starts as an empty list so lines can be added through getEntry without a null check.
	 */
	private List<JournalEntryInfo> entry = new ArrayList<JournalEntryInfo>();
	
	/**
	 * Wrapper ids start null and are never filled from org, currency or the other objects above,
	 * nor those from these ids.
	 */
	private Long orgId;
	private Long currencyId;
	private Long accountCashId;
	private Long accountBankId;
	private Long cashierId;
	private Long settlementTypeId;
	
	public DynamicObject getOrg() {
		return org;
	}
	public void setOrg(DynamicObject org) {
		this.org = org;
	}
	public DynamicObject getCurrency() {
		return currency;
	}
	public void setCurrency(DynamicObject currency) {
		this.currency = currency;
	}
	public DynamicObject getAccountCash() {
		return accountCash;
	}
	public void setAccountCash(DynamicObject accountCash) {
		this.accountCash = accountCash;
	}
	public DynamicObject getAccountBank() {
		return accountBank;
	}
	public void setAccountBank(DynamicObject accountBank) {
		this.accountBank = accountBank;
	}
	public DynamicObject getCashier() {
		return cashier;
	}
	public void setCashier(DynamicObject cashier) {
		this.cashier = cashier;
	}
	public DynamicObject getSettlementType() {
		return settlementType;
	}
	public void setSettlementType(DynamicObject settlementType) {
		this.settlementType = settlementType;
	}
	public Date getBookDate() {
		return bookDate;
	}
	public void setBookDate(Date bookDate) {
		this.bookDate = bookDate;
	}
	public Date getBizDate() {
		return bizDate;
	}
	public void setBizDate(Date bizDate) {
		this.bizDate = bizDate;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getSourceBillType() {
		return sourceBillType;
	}
	public void setSourceBillType(String sourceBillType) {
		this.sourceBillType = sourceBillType;
	}
	public String getSourceBillNumber() {
		return sourceBillNumber;
	}
	public void setSourceBillNumber(String sourceBillNumber) {
		this.sourceBillNumber = sourceBillNumber;
	}
	public String getSettlementNumber() {
		return settlementNumber;
	}
	public void setSettlementNumber(String settlementNumber) {
		this.settlementNumber = settlementNumber;
	}
	/**
	 * Returns 0 when the id was never set.
	 */
	public long getSourceBillId() {
		return sourceBillId;
	}
	public void setSourceBillId(long sourceBillId) {
		this.sourceBillId = sourceBillId;
	}
	public int getDirection() {
		return direction;
	}
	public void setDirection(int direction) {
		this.direction = direction;
	}
	public int getSource() {
		return source;
	}
	public void setSource(int source) {
		this.source = source;
	}
	public Date getRelatedBizDate() {
		return relatedBizDate;
	}
	public void setRelatedBizDate(Date relatedBizDate) {
		this.relatedBizDate = relatedBizDate;
	}
	public String getTicketNumber() {
		return ticketNumber;
	}
	public void setTicketNumber(String ticketNumber) {
		this.ticketNumber = ticketNumber;
	}
	public int getLineno() {
		return lineno;
	}
	public void setLineno(int lineno) {
		this.lineno = lineno;
	}
	public String getOppUnit() {
		return oppUnit;
	}
	public void setOppUnit(String oppUnit) {
		this.oppUnit = oppUnit;
	}
	public String getOppAcctNumber() {
		return oppAcctNumber;
	}
	public void setOppAcctNumber(String oppAcctNumber) {
		this.oppAcctNumber = oppAcctNumber;
	}
	public String getOppBank() {
		return oppBank;
	}
	public void setOppBank(String oppBank) {
		this.oppBank = oppBank;
	}
	public BigDecimal getCreditAmount() {
		return creditAmount;
	}
	public void setCreditAmount(BigDecimal creditAmount) {
		this.creditAmount = creditAmount;
	}
	public BigDecimal getDebitAmount() {
		return debitAmount;
	}
	public void setDebitAmount(BigDecimal debitAmount) {
		this.debitAmount = debitAmount;
	}
	public BigDecimal getLocalAmount() {
		return localAmount;
	}
	public void setLocalAmount(BigDecimal localAmount) {
		this.localAmount = localAmount;
	}
	public BigDecimal getExchangeRate() {
		return exchangeRate;
	}
	public void setExchangeRate(BigDecimal exchangeRate) {
		this.exchangeRate = exchangeRate;
	}
	public String getBatchNo() {
		return batchNo;
	}
	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}
	public String getVerifyStatus() {
		return verifyStatus;
	}
	public void setVerifyStatus(String verifyStatus) {
		this.verifyStatus = verifyStatus;
	}
	public String getBankCheckFlag() {
		return bankCheckFlag;
	}
	public void setBankCheckFlag(String bankCheckFlag) {
		this.bankCheckFlag = bankCheckFlag;
	}
	public Date getPd() {
		return pd;
	}
	public void setPd(Date pd) {
		this.pd = pd;
	}
	/**
	 * Returns the held list itself, so adding to it changes this record.
	 */
	public List<JournalEntryInfo> getEntry() {
		return entry;
	}
	/**
	 * Replaces the list outright; passing null makes later getEntry calls return null.
	 */
	public void setEntry(List<JournalEntryInfo> entry) {
		this.entry = entry;
	}
	/**
	 * Null until set; calling setOrg does not change it.
	 */
	public Long getOrgId() {
		return orgId;
	}
	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}
	public Long getCurrencyId() {
		return currencyId;
	}
	public void setCurrencyId(Long currencyId) {
		this.currencyId = currencyId;
	}
	public Long getAccountCashId() {
		return accountCashId;
	}
	public void setAccountCashId(Long accountCashId) {
		this.accountCashId = accountCashId;
	}
	public Long getAccountBankId() {
		return accountBankId;
	}
	public void setAccountBankId(Long accountBankId) {
		this.accountBankId = accountBankId;
	}
	public Long getCashierId() {
		return cashierId;
	}
	public void setCashierId(Long cashierId) {
		this.cashierId = cashierId;
	}
	public Long getSettlementTypeId() {
		return settlementTypeId;
	}
	public void setSettlementTypeId(Long settlementTypeId) {
		this.settlementTypeId = settlementTypeId;
	}
	/**
	 * Holds whatever channel text the caller supplies; no value is checked.
	 */
	public String getPaychannel() {
		return paychannel;
	}
	public void setPaychannel(String paychannel) {
		this.paychannel = paychannel;
	}
	/**
	 * Kept separate from bizDate and bookDate; each date is set on its own.
	 */
	public Date getPayDate() {
		return payDate;
	}
	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}
	public long getSourceBillEntryId() {
		return sourceBillEntryId;
	}
	public void setSourceBillEntryId(long sourceBillEntryId) {
		this.sourceBillEntryId = sourceBillEntryId;
	}
	
}
