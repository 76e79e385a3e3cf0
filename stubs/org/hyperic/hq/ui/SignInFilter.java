// Stands in for the monitoring server's sign-in: a session with no user is signed in as the inventory's first user.
package org.hyperic.hq.ui;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.hyperic.hq.ui.util.RequestUtils;

public class SignInFilter implements Filter {
    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain)
        throws IOException, ServletException {
        HttpSession session = ((HttpServletRequest) req).getSession();
        // Unlike the server's sign-in, no credentials are asked for or checked. Any session
        // without a user becomes the inventory's first user, and its selected dashboard id is set
        // to that user's id.
        if (RequestUtils.getWebUser(session) == null) {
            WebUser user = new WebUser(Inventory.get().array("users").getJSONObject(0));
            session.setAttribute(RequestUtils.WEB_USER, user);
            session.setAttribute(".user.dashboard.selected.id", user.getSubject().getId());
        }
        chain.doFilter(req, resp);
    }

    public void init(FilterConfig config) {
    }

    public void destroy() {
    }
}
