/*
 * Prepares the portlet's properties form and a preview list of problem resources. It reads the row
 * count and hour window from the selected dashboard's config, and an unparseable value leaves that
 * form field at its current value. MonitorUtils turns the hour count into begin and end bounds.
 * ProblemBoss is then queried for that window with a page size equal to the row count. The
 * resulting list goes into the "problemResources" request attribute, and null is returned, so
 * Struts performs no forward.
 */
package com.pelrazo.hq.ui.action.portlet.problemresources;

import com.pelrazo.hq.bizapp.shared.ProblemBoss;
import com.pelrazo.hq.ui.util.ContextUtils;

import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.actions.TilesAction;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.ui.WebUser;
import org.hyperic.hq.ui.server.session.DashboardConfig;
import org.hyperic.hq.ui.util.DashboardUtils;
import org.hyperic.hq.ui.util.MonitorUtils;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.config.ConfigResponse;
import org.hyperic.util.pager.PageControl;

/**
 * This action prepares the List Problem Resources portlet
 */
public class PrepareAction extends TilesAction implements PortletConstants {

    /**
     * @exception ServletException
     */
    public ActionForward execute(ComponentContext context, 
                                 ActionMapping mapping, 
                                 ActionForm form, 
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Exception {
        
        // The form must be a PropertiesForm, or this cast throws ClassCastException.
        PropertiesForm pForm = (PropertiesForm) form;
        ServletContext ctx = getServlet().getServletContext();
        HttpSession session = request.getSession();
        WebUser user = RequestUtils.getWebUser(session);
        AuthzBoss aBoss = ContextUtils.getAuthzBoss(ctx);

        // This uses the same session key as ModifyAction, so it reads the dashboard whose settings
        // that action saves.
        DashboardConfig dashConfig = DashboardUtils.findDashboard(
            (Integer)session.getAttribute(".user.dashboard.selected.id"), 
            user, aBoss);

        ConfigResponse dashPrefs = dashConfig.getConfig();

        // A key that is missing or not an integer keeps the form's default for it alone.
        // Integer.parseInt(null) also throws NumberFormatException, so a missing key lands here
        // too.
        try {
            int rows = Integer.parseInt(
                dashPrefs.getValue(ROWS));
            pForm.setRows(rows);
        } catch(NumberFormatException e) {/* use default */}
        try {
            int hours = Integer.parseInt(
                dashPrefs.getValue(HOURS));
            pForm.setHours(hours);
        } catch(NumberFormatException e) {/* use default */}

        // pForm.getHours() is either the saved value or the form's own value when parsing failed
        // above. The bounds list holds begin at index 0 and end at index 1, both as Long.
        List bounds = MonitorUtils.calculateTimeFrame(pForm.getHours(),
                                               3);
        long begin = ((Long) bounds.get(0)).longValue();
        long end = ((Long) bounds.get(1)).longValue();
        ProblemBoss boss = ContextUtils.getProblemBoss(ctx);
        List list;
        try {
            PageControl pc = new PageControl();
            // The page size caps the query, so at most the configured number of rows comes back.
            pc.setPagesize(pForm.getRows());
            list = boss.findProblemResources(user.getSessionId().intValue(),
                                            begin, end, pc);
        } catch(Exception e) {
            // Any failure from the boss call, checked or not, reaches the caller as a
            // ServletException that keeps the original cause.
            throw new ServletException("Error finding problem resources", e);
        }
        // Store this on the request
        request.setAttribute("problemResources", list);
        
        return null;

    }

}
