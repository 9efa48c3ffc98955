/*
 * Defines two string constants used as keys for reading extension configuration settings.
 */
package kd.tmc.fca.common.constant;

public class ExtendConfigConst {

	/**
	 * 调整上划单凭证号开关
	 */
	public static final String CONFIG_MODIFY_TRANSUPBILL_VOUVHER = "tmc.fca.modify.transupbill.transupbillvoucher";

	public static final String CONFIG_BALANCE					 = "FCA_BALANCE_AMOUNT";

}
