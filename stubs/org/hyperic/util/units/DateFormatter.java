// Stands in for the monitoring server's date formatting options.
package org.hyperic.util.units;

import java.text.DateFormat;

public class DateFormatter {
    public static class DateSpecifics {
        DateFormat format;

        public void setDateFormat(DateFormat format) {
            this.format = format;
        }
    }
}
