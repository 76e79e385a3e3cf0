// Stands in for the EE business tier's problem boss.
package com.pelrazo.hq.bizapp.shared;

import java.util.Comparator;
import java.util.List;

import org.hyperic.hq.bizapp.shared.uibeans.ProblemResourceSummary;
import org.hyperic.hq.ui.Inventory;
import org.hyperic.util.pager.PageControl;

public class ProblemBoss {
    public List findProblemResources(int sessionId, long begin, long end, PageControl pc) {
        Inventory.get().find("users", "session", sessionId);
        return findProblemResources(begin, end, pc);
    }

    public List findProblemResources(String user, long begin, long end, PageControl pc) {
        Inventory.get().find("users", "name", user);
        return findProblemResources(begin, end, pc);
    }

    /** The resources whose latest problem falls in [begin, end], latest first. */
    private List findProblemResources(long begin, long end, PageControl pc) {
        return Inventory.page(Inventory.get().list("problems")
            .filter(p -> Inventory.time(p) >= begin && Inventory.time(p) <= end)
            .sorted(Comparator.comparingLong(p -> p.getLong("minutesAgo")))
            .map(ProblemResourceSummary::new), pc);
    }
}
