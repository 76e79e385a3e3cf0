/*
 * Saves the Problem Resources portlet's row count and hour window from the submitted form into the
 * configuration of the dashboard currently selected in the session. Nothing is saved when
 * checkSubmit returns a forward. Otherwise both values are written into that dashboard's
 * ConfigResponse and stored through ConfigurationProxy. The session's "myPortal" attribute is then
 * removed, and the request forwards to "success".
 */
package com.pelrazo.hq.ui.action.portlet.problemresources;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.ui.WebUser;
import org.hyperic.hq.ui.action.BaseAction;
import org.hyperic.hq.ui.server.session.DashboardConfig;
import org.hyperic.hq.ui.util.ConfigurationProxy;
import org.hyperic.hq.ui.util.ContextUtils;
import org.hyperic.hq.ui.util.DashboardUtils;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.config.ConfigResponse;

public class ModifyAction
    extends BaseAction
    implements PortletConstants {


    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Exception {

        ServletContext ctx = getServlet().getServletContext();
        AuthzBoss boss = ContextUtils.getAuthzBoss(ctx);
        PropertiesForm pForm = (PropertiesForm) form;
        HttpSession session = request.getSession();
        WebUser user = RequestUtils.getWebUser(session);

        // A non-null forward from checkSubmit ends the request here, before any preference is
        // written.
        ActionForward forward = checkSubmit(request, mapping, form);
        if (forward != null) return forward;

        // The dashboard is picked by the id held in the session under this key, and the cast
        // requires that attribute to be an Integer.
        DashboardConfig dashConfig = DashboardUtils.findDashboard(
                                                                  (Integer)session.getAttribute(".user.dashboard.selected.id"), user, boss);
        ConfigResponse currentDashConfigResp =  dashConfig.getConfig();
        
        // Both values are stored as decimal strings because the other actions in this package read
        // them back with Integer.parseInt.
        currentDashConfigResp.setValue(ROWS, String.valueOf(pForm.getRows()));
        currentDashConfigResp.setValue(HOURS, String.valueOf(pForm.getHours()));
        // The two edits above reach the user's saved preferences through this call.
        ConfigurationProxy.getInstance().setUserDashboardPreferences(currentDashConfigResp, boss, user);
        
        session.removeAttribute("myPortal");

        return mapping.findForward("success");
    }

}
