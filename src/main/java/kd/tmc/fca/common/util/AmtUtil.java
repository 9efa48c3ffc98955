/*
 * Formats an amount with TmcBusinessBaseHelper.formatDecimal and puts a currency sign in front of
 * it. The two-argument form fixes the precision at 2.
 */
package kd.tmc.fca.common.util;

import java.math.BigDecimal;

import kd.tmc.fbp.common.helper.TmcBusinessBaseHelper;

public class AmtUtil {

    /**
     * 金额按2位精度格式化
     * @param amt  金额
     * @param currencySign 币别符
     */
    public static String getFormatAmt(BigDecimal amt, String currencySign) {
        // A null sign becomes empty, so the result never starts with the text "null".
        currencySign = currencySign != null ? currencySign : "";
        return currencySign + TmcBusinessBaseHelper.formatDecimal(amt, 2);
    }

	public static String getFormatAmt(BigDecimal amt, String currencySign, int amtprecision) {
		currencySign = currencySign != null ? currencySign : "";
		return currencySign + TmcBusinessBaseHelper.formatDecimal(amt, amtprecision);
	}

}
