/*
 * Records the payment, bank-return and discard state of one detail, along with a rollback flag and
 * note. transfor turns a map of raw bank payment details, keyed by bill id, into a map of
 * DetailStatus objects by passing each inner map to transforMap. transforMap sets only the pay
 * status, the return message and the bank check flag. Every other field is filled through the
 * constructors and setters. The class is Serializable so instances can travel or be stored in
 * serialized form.
 */
package kd.tmc.fca.common.property;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.fca.common.enums.FcaTransPayStatusEnum;

public class DetailStatus implements Serializable {

	/**
	 * @return 类toString([属性键:属性值]+)
	 */
	@Override
	public String toString() {
		// Prints ten fields as " key:value" pairs; bankcheckflag, bitBack and bitBackOpinion are
		// not included.
		StringBuilder b = new StringBuilder();
		b.append(" payStatus:" + this.payStatus);
		b.append(" payReturninfo:" + this.payReturninfo);
		b.append(" submitPayTime:" + this.submitPayTime);
		b.append(" payUserId:" + this.payUserId);
		b.append(" payDate:" + this.payDate);
		b.append(" isDiscard:" + this.isDiscard);
		b.append(" discardReason:" + this.discardReason);
		b.append(" discardUser:" + this.discardUser);
		b.append(" discardTime:" + this.discardTime);
		b.append(" detailStatus:" + this.detailStatus);
		return b.toString();
	}

	/**
	 * Fixed at 1L. Java's serialization compares this value, so changing it makes previously
	 * serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Set from the bank's raw state through FcaTransPayStatusEnum.beiBankStatusTransfor when built
	 * by transforMap.
	 */
	private String payStatus;// 支付状态(FcaTransPayStatusEnum)
	private String detailStatus;
	private String payReturninfo;// 支付返回信息
	/**
	 * 提交支付时间
	 */
	public Date submitPayTime;
	/**
	 * 支付提交人
	 */
	private Long payUserId;

	private Date payDate;// 银行支付成功时间

	/**
	 * Starts false. Only the five-argument constructor or setIsDiscard changes it.
	 */
	private boolean isDiscard = false;// 是否弃用
	private String discardReason;// 弃用原因、或原始明细号
	private DynamicObject discardUser;// 弃用人
	private Date discardTime;// 弃用时间
	private String bankcheckflag;//银行对账标识获取
	private boolean bitBack;//回退标志
	private String bitBackOpinion;//回退操作备注
	/**
	 * Leaves every field null or false. transforMap starts from this state and fills only three
	 * fields.
	 */
	public DetailStatus() {

	}

	/**
	 * Payment-side constructor: the discard fields keep their defaults, so isDiscard stays false.
	 */
	public DetailStatus(String payStatus, Long payUserId) {
		this.payStatus = payStatus;
		this.payUserId = payUserId;
	}

	/**
	 * Discard-side constructor: payStatus and payUserId stay null, and only payReturninfo is
	 * shared with the payment constructors.
	 */
	public DetailStatus(boolean isDiscard, String discardReason, DynamicObject discardUser, Date discardTime,
			String payReturninfo) {
		this.isDiscard = isDiscard;
		this.discardReason = discardReason;
		this.discardUser = discardUser;
		this.discardTime = discardTime;
		this.payReturninfo = payReturninfo;
	}

	public DetailStatus(String payStatus, Long payUserId, String payReturninfo) {
		this.payStatus = payStatus;
		this.payUserId = payUserId;
		this.payReturninfo = payReturninfo;
	}

	/**
	 * 将map的值转换成DetailStatus并返回其map
	 * 
	 * @param payDetails key:单据id,value:银行支付明细
	 */
	public static Map<String, DetailStatus> transfor(Map<String, Map<String, String>> payDetails) {
		// When EmptyUtil.isEmpty reports the input empty, this returns null rather than an empty
		// map, so callers must check for null.
		if (EmptyUtil.isEmpty(payDetails)) {
			return null;
		}
		// Presized to the input's entry count, since the output has exactly one entry per input
		// key.
		Map<String, DetailStatus> payDetailMap = new HashMap<>(payDetails.size());
		Iterator<Map.Entry<String, Map<String, String>>> it = payDetails.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Map<String, String>> en = it.next();
			// Keys are copied unchanged. transforMap calls get on the inner map directly, so every
			// inner map must be non-null.
			payDetailMap.put(en.getKey(), transforMap(en.getValue()));
		}
		return payDetailMap;

	}

	/**
	 * @return the detailStatus
	 */
	public String getDetailStatus() {
		return detailStatus;
	}

	/**
	 * @param detailStatus the detailStatus to set
	 */
	public void setDetailStatus(String detailStatus) {
		this.detailStatus = detailStatus;
	}

	/**
	 * @return the payDate
	 */
	public Date getPayDate() {
		return payDate;
	}

	/**
	 * @param payDate the payDate to set
	 */
	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	/**
	 * @return the payStatus
	 */
	public String getPayStatus() {
		return payStatus;
	}

	/**
	 * @param payStatus the payStatus to set
	 */
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	/**
	 * @return the payReturninfo
	 */
	public String getPayReturninfo() {
		return payReturninfo;
	}

	/**
	 * @param payReturninfo the payReturninfo to set
	 */
	public void setPayReturninfo(String payReturninfo) {
		this.payReturninfo = payReturninfo;
	}

	/**
	 * @return 是否弃用
	 */
	public boolean getIsDiscard() {
		// Named getIsDiscard rather than isDiscard, so the bean property it exposes is
		// "isDiscard".
		return this.isDiscard;
	}

	/**
	 * @param isDiscard 是否弃用
	 */
	public void setIsDiscard(Boolean isDiscard) {
		// Takes a Boolean but stores a primitive, so passing null throws NullPointerException on
		// auto-unboxing.
		this.isDiscard = isDiscard;
	}

	/**
	 * @return the discardReason or 原始单据
	 */
	public String getDiscardReason() {
		return discardReason;
	}

	/**
	 * @param discardReason the discardReason to set
	 */
	public void setDiscardReason(String discardReason) {
		this.discardReason = discardReason;
	}

	/**
	 * @return the discardUser
	 */
	public DynamicObject getDiscardUser() {
		return discardUser;
	}

	/**
	 * @param discardUser the discardUser to set
	 */
	public void setDiscardUser(DynamicObject discardUser) {
		this.discardUser = discardUser;
	}

	/**
	 * @return the discardTime
	 */
	public Date getDiscardTime() {
		return discardTime;
	}

	/**
	 * @param discardTime the discardTime to set
	 */
	public void setDiscardTime(Date discardTime) {
		this.discardTime = discardTime;
	}

	/**
	 * 提交支付人
	 */
	public Long getPayUserId() {
		return payUserId;
	}

	/**
	 * 提交支付人
	 */
	public void setPayUserId(Long payUserId) {
		this.payUserId = payUserId;
	}

	/**
	 * 提交支付时间
	 */
	public Date getSubmitPayTime() {
		return submitPayTime;
	}

	/**
	 * 提交支付时间
	 */
	public void setSubmitPayTime(Date submitPayTime) {
		this.submitPayTime = submitPayTime;
	}

	/**
	 * 获取银行对账
	 * 
	 * @return 银行对账标识
	 */
	public String getBankcheckflag() {
		return bankcheckflag;
	}
	
	/**
	 * 设置银行对账
	 * 
	 */
	public void setBankcheckflag(String bankcheckflag) {
		this.bankcheckflag = bankcheckflag;
	}

	/**
	 * @return 回退状态(true是)
	 */
	public boolean  isBitBack() {
		// Defaults to false. None of the constructors or transforMap sets it.
		return this.bitBack;
	}

	/**
	 * @param bitBack 回退状态(true是)
	 */
	public void setBitBack(boolean bitBack) {
		this.bitBack = bitBack;
	}

	/**
	 * @return 回退备注
	 */
	public  String getBitbackopinion() {
		// The getter and setter are spelled with a lower-case "o" (Bitbackopinion), unlike the
		// field bitBackOpinion, so the bean property name is "bitbackopinion".
		return  this.bitBackOpinion;
	}

	/**
	 * @param bitBackOpinion 回退备注
	 */
	public  void setBitbackopinion(String bitBackOpinion) {
		this.bitBackOpinion = bitBackOpinion;
	}

	public static DetailStatus transforMap(Map<String, String> detail) {
		DetailStatus ds = new DetailStatus();
		// Reads three case-sensitive keys: "bankPayState", "bankReturnMsg" and "bankcheckflag". A
		// key absent from the map yields null from Map.get, and everything else keeps the
		// no-argument defaults.
		ds.setPayStatus(FcaTransPayStatusEnum.beiBankStatusTransfor(detail.get("bankPayState")));
		ds.setPayReturninfo(detail.get("bankReturnMsg"));
		ds.setBankcheckflag(detail.get("bankcheckflag"));
		return ds;
	}
}
