// Stands in for the monitoring server's SessionNotFoundException.
package org.hyperic.hq.auth.shared;

public class SessionNotFoundException extends Exception {
    public SessionNotFoundException(String msg) {
        super(msg);
    }
}
