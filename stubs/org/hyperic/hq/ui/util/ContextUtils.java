// Stands in for the monitoring server's access to its business tier.
package org.hyperic.hq.ui.util;

import javax.servlet.ServletContext;

import org.hyperic.hq.bizapp.shared.AuthzBoss;

public class ContextUtils {
    public static AuthzBoss getAuthzBoss(ServletContext ctx) {
        return new AuthzBoss();
    }
}
