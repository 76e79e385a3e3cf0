// Stands in for the monitoring server's base Tapestry page.
package org.hyperic.hq.ui.pages;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.tapestry.annotations.InjectObject;
import org.apache.tapestry.event.PageBeginRenderListener;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.html.BasePage;
import org.hyperic.hq.ui.WebUser;
import org.hyperic.hq.ui.util.RequestUtils;

public abstract class MenuPage extends BasePage implements PageBeginRenderListener {
    @InjectObject("service:tapestry.globals.ServletContext")
    public abstract ServletContext getServletContext();

    @InjectObject("service:tapestry.globals.HttpServletRequest")
    public abstract HttpServletRequest getRequest();

    public void pageBeginRender(PageEvent event) {
    }

    /** The page holds the session's user itself. */
    public MenuPage getBaseSessionBean() {
        return this;
    }

    public WebUser getWebUser() {
        return RequestUtils.getWebUser(getRequest().getSession());
    }
}
