// Stands in for the monitoring server's signed-in web user.
package org.hyperic.hq.ui;

import org.hyperic.hq.authz.server.session.AuthzSubject;
import org.hyperic.util.config.ConfigResponse;
import org.json.JSONObject;

public class WebUser {
    private final JSONObject user;
    /**
     * The preferences start as a copy of the loaded defaults and are kept only in this object,
     * rather than being the user's own stored preferences.
     */
    private final ConfigResponse preferences = Inventory.userPreferences.copy();

    public WebUser(JSONObject user) {
        this.user = user;
    }

    public Integer getSessionId() {
        return user.getInt("session");
    }

    public AuthzSubject getSubject() {
        return new AuthzSubject(user.getInt("id"));
    }

    public String getUsername() {
        return user.getString("name");
    }

    public ConfigResponse getPreferences() {
        return preferences;
    }
}
