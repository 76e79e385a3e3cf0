// Stands in for the monitoring server's resource id: a type and an id, keyed "type:id".
package org.hyperic.hq.appdef.shared;

public class AppdefEntityID {
    private final String key;

    public AppdefEntityID(int type, int id) {
        this.key = type + ":" + id;
    }

    public AppdefEntityID(String key) {
        this.key = key;
    }

    public String getAppdefKey() {
        return key;
    }

    public String toString() {
        return key;
    }
}
