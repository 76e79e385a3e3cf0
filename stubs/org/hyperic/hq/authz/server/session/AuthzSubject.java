// Stands in for the monitoring server's signed-in subject.
package org.hyperic.hq.authz.server.session;

public class AuthzSubject {
    private final Integer id;

    public AuthzSubject(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
