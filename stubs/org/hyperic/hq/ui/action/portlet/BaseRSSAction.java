// Stands in for the monitoring server's base action of the portlets' RSS feeds; the user is named by the "user" parameter.
package org.hyperic.hq.ui.action.portlet;

import javax.servlet.http.HttpServletRequest;

import org.hyperic.hq.ui.Inventory;
import org.hyperic.hq.ui.action.BaseAction;
import org.hyperic.util.config.ConfigResponse;

public class BaseRSSAction extends BaseAction {
    protected RSSFeed getNewRSSFeed(HttpServletRequest request) {
        return new RSSFeed(request.getScheme() + "://" + request.getServerName() + ":"
                           + request.getServerPort() + request.getContextPath());
    }

    protected String getUsername(HttpServletRequest request) {
        return request.getParameter("user");
    }

    protected void setManagingEditor(HttpServletRequest request) {
        request.setAttribute("managingEditor", getUsername(request));
    }

    /** The named user's dashboard preferences. */
    protected ConfigResponse getUserPreferences(HttpServletRequest request, String user) {
        Inventory server = Inventory.get();
        return server.getDashboard(server.find("users", "name", user).getInt("id"));
    }
}
