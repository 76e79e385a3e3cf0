// Stands in for the monitoring server's preference store.
package org.hyperic.hq.ui.util;

import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.ui.Inventory;
import org.hyperic.hq.ui.WebUser;
import org.hyperic.util.config.ConfigResponse;

public class ConfigurationProxy {
    private static final ConfigurationProxy INSTANCE = new ConfigurationProxy();

    public static ConfigurationProxy getInstance() {
        return INSTANCE;
    }

    public void setUserDashboardPreferences(ConfigResponse config, AuthzBoss boss, WebUser user) {
        // The boss argument is ignored, and the dashboard is kept only in the in-memory Inventory,
        // so a restart returns every user to the default dashboard.
        Inventory.get().setDashboard(user.getSubject().getId(), config);
    }
}
