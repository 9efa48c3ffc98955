// Stand-in for the host platform's date text helper.
package kd.bos.login.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    private static final String DAY = "yyyy-MM-dd";

    public static String getDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String getFirstDayOfMonth() {
        return new SimpleDateFormat("yyyy-MM-01").format(new Date());
    }

    public static Date parseDate(String text) {
        try {
            return new SimpleDateFormat(DAY).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }
}
