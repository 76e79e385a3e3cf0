// Stands in for the monitoring server's stored dashboard.
package org.hyperic.hq.ui.server.session;

import org.hyperic.util.config.ConfigResponse;

public class DashboardConfig {
    private final ConfigResponse config;

    public DashboardConfig(ConfigResponse config) {
        this.config = config;
    }

    public ConfigResponse getConfig() {
        return config;
    }
}
