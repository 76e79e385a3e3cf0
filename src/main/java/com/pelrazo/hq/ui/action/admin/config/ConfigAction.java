/*
 * Overrides the escalate handler so that, before delegating to the parent, it loads the roles not
 * owned by the system for the current session and stores them on the request.
 */
package com.pelrazo.hq.ui.action.admin.config;

import com.pelrazo.hq.bizapp.shared.RoleBoss;
import com.pelrazo.hq.ui.util.ContextUtils;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.pager.PageControl;
import org.hyperic.util.pager.PageList;

/**
 * <p> An <code>Action</code> that looks up the non-system-owned roles and
 * forwards them to the UI.
 * 
 */
public class ConfigAction extends org.hyperic.hq.ui.action.admin.config.ConfigAction {
    @Override
    public ActionForward escalate(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                     HttpServletResponse resp) throws Exception {
        ServletContext ctx  = getServlet().getServletContext();
        RoleBoss roleBoss   = ContextUtils.getRoleBoss(ctx);
        Integer sessionId   = RequestUtils.getSessionId(request);
        // Passes an empty id array and PAGE_ALL, so the result is not limited to one page of
        // roles.
        PageList availableRoles = 
            roleBoss.getNonSystemOwnedRoles(sessionId, 
                                            new Integer[]{}, 
                                            PageControl.PAGE_ALL);
        // Set before delegating, so the attribute is present whichever forward the parent returns.
        request.setAttribute("AvailableRoles", availableRoles);
        // The parent's forward is returned unchanged.
        return super.escalate(mapping, form, request, resp);
    }
}
