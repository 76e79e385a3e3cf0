// Stands in for the monitoring server's authorization boss.
package org.hyperic.hq.bizapp.shared;

import org.hyperic.hq.authz.server.session.AuthzSubject;
import org.hyperic.hq.ui.Inventory;

public class AuthzBoss {
    public AuthzSubject findSubjectById(Integer sessionId, Integer id) {
        // The session lookup only fails on an unknown session, with NoSuchElementException from
        // Inventory.find rather than SessionNotFoundException. A found session grants any id
        // without a permission check.
        Inventory.get().find("users", "session", sessionId);
        return new AuthzSubject(Inventory.get().find("users", "id", id).getInt("id"));
    }
}
