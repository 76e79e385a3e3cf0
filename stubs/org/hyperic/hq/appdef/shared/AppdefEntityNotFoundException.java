// Stands in for the monitoring server's AppdefEntityNotFoundException.
package org.hyperic.hq.appdef.shared;

public class AppdefEntityNotFoundException extends Exception {
    public AppdefEntityNotFoundException(String msg) {
        super(msg);
    }
}
