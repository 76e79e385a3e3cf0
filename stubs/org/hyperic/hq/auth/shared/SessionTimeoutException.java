// Stands in for the monitoring server's SessionTimeoutException.
package org.hyperic.hq.auth.shared;

public class SessionTimeoutException extends Exception {
    public SessionTimeoutException(String msg) {
        super(msg);
    }
}
