/*
 * Packages a validation outcome as a code plus a message, where the code is one of three fixed
 * strings. The static factories build each kind, the success one always with an empty message.
 * isError, isConfirm and isSuccess test the code, so callers can branch without comparing strings
 * themselves.
 */
package kd.tmc.fca.common.helper.overdraft;

import java.io.Serializable;

/**
 * 校验结果
 */
public class ValidatorResultInfo implements Serializable {
	public static final String ERROR = "ERROR";
	public static final String CONFIRM = "CONFIRM";
	public static final String SUCCESS = "SUCCESS";
	
	private static final long serialVersionUID = -8770212234753982391L;

	private String code;

	private String info;

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getInfo() {
		return this.info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public ValidatorResultInfo() {
	}

	public ValidatorResultInfo(String code, String info) {
		this.code = code;
		this.info = info;
	}
	
	/**
	 * Calling equals on the constant means a result whose code is still null, as the no-argument
	 * constructor leaves it, answers false to all three checks instead of throwing.
	 */
	public boolean isError() {
		return ERROR.equals(this.code);
	}
	
	public boolean isConfirm() {
		return CONFIRM.equals(this.code);
	}
	
	public boolean isSuccess() {
		return SUCCESS.equals(this.code);
	}
	
	public static ValidatorResultInfo makeSuccResult() {
		return new ValidatorResultInfo(SUCCESS, "");
	}

	public static ValidatorResultInfo makeErrorResult(String info) {
		return new ValidatorResultInfo(ERROR, info);
	}
	
	public static ValidatorResultInfo makeConfirmResult(String info) {
		return new ValidatorResultInfo(CONFIRM, info);
	}
}
