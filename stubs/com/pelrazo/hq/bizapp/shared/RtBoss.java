// Stands in for the EE business tier's response-time boss.
package com.pelrazo.hq.bizapp.shared;

import java.util.LongSummaryStatistics;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityNotFoundException;
import org.hyperic.hq.ui.Inventory;
import org.hyperic.util.pager.PageControl;
import org.hyperic.util.pager.PageList;
import org.json.JSONObject;

public class RtBoss {
    /** One row per URL of the service: its samples in [begin, end] summarised. */
    public PageList getAllUrlPerformance(int sessionId, AppdefEntityID aeid, long begin, long end,
                                         PageControl pc) throws AppdefEntityNotFoundException {
        JSONObject service = Inventory.get().list("services")
            .filter(s -> s.getString("eid").equals(aeid.getAppdefKey())).findFirst()
            .orElseThrow(() -> new AppdefEntityNotFoundException("no service " + aeid));
        Map<String, LongSummaryStatistics> byUrl = Inventory.list(service.getJSONArray("samples"))
            .filter(s -> Inventory.time(s) >= begin && Inventory.time(s) <= end)
            .collect(Collectors.groupingBy(s -> s.getString("url"), TreeMap::new,
                                           Collectors.summarizingLong(s -> s.getLong("ms"))));
        return Inventory.page(byUrl.entrySet().stream().map(e -> Map.of(
            "url", e.getKey(), "count", e.getValue().getCount(),
            "avg", Math.round(e.getValue().getAverage()), "max", e.getValue().getMax())), pc);
    }
}
