// Stands in for the monitoring server's metric range.
package org.hyperic.hq.ui.action.resource.common.monitor.visibility;

import java.util.Date;

public class MetricRange {
    private final Long begin;
    private final Long end;

    public MetricRange(Long begin, Long end) {
        this.begin = begin;
        this.end = end;
    }

    public Long getBegin() {
        return begin;
    }

    public Long getEnd() {
        return end;
    }

    public String getFormattedRange() {
        return new Date(begin.longValue()) + " - " + new Date(end.longValue());
    }
}
