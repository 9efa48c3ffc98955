/*
 * Maps a unit keyword to its multiplier as a BigDecimal, parsing the number from the name of the
 * matching FcaTransIntEnum constant.
 */
package kd.tmc.fca.common.util;

import java.math.BigDecimal;

import kd.tmc.fca.common.enums.FcaTransIntEnum;

public class String2DecUtil {


	public static BigDecimal string2Dec(String args) {
		// Null, "isnull" and any unknown keyword all give zero.
		if(args == null) return BigDecimal.ZERO;
		BigDecimal intDec;
		switch(args) {
			case "isnull":
			intDec = BigDecimal.ZERO;
			break;
			case "hundred":
			intDec = new BigDecimal(FcaTransIntEnum.HUNDRED.getName());
			break;
			case "thousand":
			// Commas are stripped here so the name parses; the "hundred" case parses its name as
			// is.
			intDec = new BigDecimal(FcaTransIntEnum.THOUSAND.getName().replace(",", ""));
			break;
			case "tenthousand":
			intDec = new BigDecimal(FcaTransIntEnum.TENTHOUSAND.getName().replace(",", ""));
			break;
			case "hunthousand":
			intDec = new BigDecimal(FcaTransIntEnum.HUNTHOUSAND.getName().replace(",", ""));
			break;
			default: intDec = BigDecimal.ZERO;
		} 
		return intDec;
	}

}
