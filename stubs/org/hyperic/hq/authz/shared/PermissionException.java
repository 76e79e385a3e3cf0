// Stands in for the monitoring server's PermissionException.
package org.hyperic.hq.authz.shared;

public class PermissionException extends Exception {
    public PermissionException(String msg) {
        super(msg);
    }
}
