// Stands in for the monitoring server: a business-tier lookup failed.
package org.hyperic.hq.ui.exception;

public class ServiceLocatorException extends Exception {
    public ServiceLocatorException(String msg) {
        super(msg);
    }

    public ServiceLocatorException(Throwable cause) {
        super(cause);
    }
}
