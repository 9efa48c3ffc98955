// Stand-in for the treasury platform module's amount formatting: grouped thousands, the given scale, half up.
package kd.tmc.fbp.common.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class TmcBusinessBaseHelper {
    public static String formatDecimal(BigDecimal value, int scale) {
        DecimalFormat format = new DecimalFormat("#,##0");
        format.setMinimumFractionDigits(scale);
        format.setMaximumFractionDigits(scale);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value == null ? BigDecimal.ZERO : value);
    }
}
