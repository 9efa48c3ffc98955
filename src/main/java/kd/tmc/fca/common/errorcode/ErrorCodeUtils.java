/*
 * Builds ErrorCode objects by joining a prefix onto a short code, with tmc.fca. as the default, so
 * create("EXISTNUMBER", msg) yields tmc.fca.EXISTNUMBER.
 */
package kd.tmc.fca.common.errorcode;

import kd.bos.exception.ErrorCode;

/**
 * @Desc: tmc.fca错误码工具类
 */
public class ErrorCodeUtils {

	private static final String PREFIX = "tmc.fca.";

	public static final ErrorCode create(String code, String message) {
		return create(PREFIX, code, message);
	}

	public static ErrorCode create(String prefix, String code, String message) {
		return new ErrorCode(prefix + code, message);
	}

}
