// Stands in for the monitoring server's key/value configuration.
package org.hyperic.util.config;

import java.util.HashMap;
import java.util.Map;

public class ConfigResponse {
    private final Map values;

    public ConfigResponse(Map values) {
        this.values = new HashMap(values);
    }

    public String getValue(String key) {
        return (String) values.get(key);
    }

    public void setValue(String key, String value) {
        values.put(key, value);
    }

    public ConfigResponse copy() {
        return new ConfigResponse(values);
    }
}
