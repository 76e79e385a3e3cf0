// Stands in for the monitoring server: its in-memory inventory, read at start from the JSON file that -Dhq.data names.
package org.hyperic.hq.ui;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.hyperic.util.config.ConfigResponse;
import org.hyperic.util.pager.PageControl;
import org.hyperic.util.pager.PageList;
import org.json.JSONArray;
import org.json.JSONObject;

public class Inventory {
    /** The defaults that the Configurator loaded from WEB-INF. */
    public static ConfigResponse userPreferences, userDashboard;

    private static Inventory server;

    private final JSONObject data;
    private final Map<Integer, ConfigResponse> dashboards = new HashMap<Integer, ConfigResponse>();

    private Inventory(JSONObject data) {
        this.data = data;
    }

    public static synchronized Inventory get() {
        if (server == null) {
            try {
                Path file = Path.of(System.getProperty("hq.data", "stubs/inventory.json"));
                server = new Inventory(new JSONObject(Files.readString(file)));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** The live entries of one list of the inventory: "users", "roles", "problems", ... */
    public JSONArray array(String key) {
        return data.getJSONArray(key);
    }

    public Stream<JSONObject> list(String key) {
        return list(array(key));
    }

    public static Stream<JSONObject> list(JSONArray array) {
        return IntStream.range(0, array.length()).mapToObj(array::getJSONObject);
    }

    public JSONObject find(String key, String field, Object value) {
        return list(key).filter(o -> String.valueOf(o.get(field)).equals(String.valueOf(value)))
            .findFirst().orElseThrow(() -> new NoSuchElementException(key + ": no " + field + " " + value));
    }

    /** The time of an entry's "minutesAgo", in epoch millis. */
    public static long time(JSONObject o) {
        return System.currentTimeMillis() - o.getLong("minutesAgo") * 60000L;
    }

    public static PageList page(Stream rows, PageControl pc) {
        PageList list = new PageList();
        (pc.getPagesize() < 0 ? rows : rows.limit(pc.getPagesize())).forEach(list::add);
        return list;
    }

    /** A user's dashboard config; a new dashboard starts from the loaded defaults. */
    public synchronized ConfigResponse getDashboard(Integer id) {
        return dashboards.computeIfAbsent(id, k -> userDashboard.copy()).copy();
    }

    public synchronized void setDashboard(Integer id, ConfigResponse config) {
        dashboards.put(id, config.copy());
    }
}
