// Stands in for the monitoring server's RSS feed, written by the "rss.feed" view.
package org.hyperic.hq.ui.action.portlet;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class RSSFeed {
    private final String baseUrl;
    private final List<Map> items = new ArrayList<Map>();
    private String title;

    public RSSFeed(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Map> getItems() {
        return items;
    }

    public void addItem(String title, String link, String description, Long date) {
        items.add(Map.of("title", title, "link", link, "description", description,
                         "pubDate", new Date(date.longValue())));
    }
}
