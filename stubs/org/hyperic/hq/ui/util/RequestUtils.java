// Stands in for the monitoring server's request helpers.
package org.hyperic.hq.ui.util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;
import org.hyperic.hq.ui.WebUser;

public class RequestUtils {
    public static final String WEB_USER = "webUser";

    public static WebUser getWebUser(HttpSession session) {
        return (WebUser) session.getAttribute(WEB_USER);
    }

    public static Integer getSessionId(HttpServletRequest request) {
        return getWebUser(request.getSession()).getSessionId();
    }

    public static String message(HttpServletRequest request, String key, Object[] args) {
        MessageResources res = (MessageResources) request.getAttribute(Globals.MESSAGES_KEY);
        return res.getMessage(request.getLocale(), key, args);
    }
}
