// Stands in for the monitoring server's dashboard lookup.
package org.hyperic.hq.ui.util;

import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.ui.Inventory;
import org.hyperic.hq.ui.WebUser;
import org.hyperic.hq.ui.server.session.DashboardConfig;

public class DashboardUtils {
    public static DashboardConfig findDashboard(Integer id, WebUser user, AuthzBoss boss) {
        return new DashboardConfig(Inventory.get().getDashboard(id));
    }
}
