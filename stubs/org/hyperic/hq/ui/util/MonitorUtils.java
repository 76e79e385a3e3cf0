// Stands in for the monitoring server's metric time frames.
package org.hyperic.hq.ui.util;

import java.util.List;

public class MonitorUtils {
    /** Millis per unit: 1 seconds, 2 minutes, 3 hours, 4 days. */
    private static final long[] UNIT_MILLIS = {0, 1000L, 60000L, 3600000L, 86400000L};

    /** The last lastN units ending now, as begin and end epoch millis. */
    public static List calculateTimeFrame(int lastN, int unit) {
        long end = System.currentTimeMillis();
        return List.of(Long.valueOf(end - lastN * UNIT_MILLIS[unit]), Long.valueOf(end));
    }
}
