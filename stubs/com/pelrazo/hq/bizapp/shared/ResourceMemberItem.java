// Stands in for the EE business tier: a resource row of a group (name, type, availability).
package com.pelrazo.hq.bizapp.shared;

import org.json.JSONObject;

public class ResourceMemberItem {
    private final JSONObject resource;

    public ResourceMemberItem(JSONObject resource) {
        this.resource = resource;
    }

    public Integer getId() {
        return resource.getInt("id");
    }

    public String getName() {
        return resource.getString("name");
    }

    public String getType() {
        return resource.getString("type");
    }

    public Integer getAvailability() {
        return resource.getInt("availability");
    }
}
