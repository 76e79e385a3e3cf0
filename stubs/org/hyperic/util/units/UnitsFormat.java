// Stands in for the monitoring server's unit formatting: dates (unit 5, scale 13 epoch millis) and percentages (unit 6).
package org.hyperic.util.units;

import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

public class UnitsFormat {
    public static String format(UnitNumber n) {
        return format(n, Locale.getDefault(), new DateFormatter.DateSpecifics());
    }

    public static String format(UnitNumber n, Locale locale, DateFormatter.DateSpecifics specs) {
        if (n.unit == 5 && n.scale == 13) {
            return specs.format.format(new Date((long) n.value));
        }
        if (n.unit == 6) {
            return NumberFormat.getPercentInstance(locale).format(n.value);
        }
        return String.valueOf(n.value);
    }
}
