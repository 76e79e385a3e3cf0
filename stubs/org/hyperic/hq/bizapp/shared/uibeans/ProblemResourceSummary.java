// Stands in for the monitoring server's problem resource row.
package org.hyperic.hq.bizapp.shared.uibeans;

import org.hyperic.hq.ui.Inventory;
import org.json.JSONObject;

public class ProblemResourceSummary {
    private final JSONObject problem;

    public ProblemResourceSummary(JSONObject problem) {
        this.problem = problem;
    }

    public int getResourceType() {
        return problem.getInt("type");
    }

    public int getResourceId() {
        return problem.getInt("id");
    }

    public String getEntityName() {
        return problem.getString("name");
    }

    public double getAvailability() {
        return problem.getDouble("availability");
    }

    public int getAlertCount() {
        return problem.getInt("alerts");
    }

    public int getOobCount() {
        return problem.getInt("oob");
    }

    public Long getLatest() {
        return Long.valueOf(Inventory.time(problem));
    }
}
