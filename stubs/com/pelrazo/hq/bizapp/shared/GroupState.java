// Stands in for the EE business tier: a row of the criteria-based group list.
package com.pelrazo.hq.bizapp.shared;

import org.json.JSONObject;

public class GroupState {
    private final JSONObject group;

    public GroupState(JSONObject group) {
        this.group = group;
    }

    public Integer getId() {
        return group.getInt("id");
    }

    public String getName() {
        return group.getString("name");
    }
}
