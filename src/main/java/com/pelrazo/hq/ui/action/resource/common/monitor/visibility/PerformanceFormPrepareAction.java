/*
 * Tiles controller that fills the request for the performance tile. It gets the response-time boss
 * from the servlet context, the session id from the request, the resource id from the "eid"
 * parameter and the range length from the web user's preferences. It turns that length into a
 * begin/end pair and hands everything to the subclass's getPerformance. The rows it returns and
 * the range they were computed over are both set as request attributes for the page to read.
 */
package com.pelrazo.hq.ui.action.resource.common.monitor.visibility;

import com.pelrazo.hq.bizapp.shared.RtBoss;
import com.pelrazo.hq.ui.util.ContextUtils;

import java.rmi.RemoteException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.actions.TilesAction;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityNotFoundException;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.ui.action.resource.common.monitor.visibility.MetricRange;
import org.hyperic.hq.ui.util.MonitorUtils;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.pager.PageControl;
import org.hyperic.util.pager.PageList;

/**
 * Prepares the performance page of the resource named by the "eid" parameter, over the last
 * hours of the user's metric range preference.
 */
public abstract class PerformanceFormPrepareAction extends TilesAction {

    /** User preference: how many hours back the metric range reaches. */
    public static final String RANGE_HOURS = ".monitor.visibility.range.hours";

    public ActionForward execute(ComponentContext context,
                                 ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Exception {

        // A fresh boss is looked up on every render through ContextUtils, which builds a new
        // service locator on each call.
        RtBoss boss = ContextUtils.getRtBoss(getServlet().getServletContext());
        // Unboxed to the plain int that getPerformance takes.
        int sessionId = RequestUtils.getSessionId(request).intValue();
        // The raw parameter, such as "3:20" in WebAppTest, goes to the constructor unchanged; a
        // request without "eid" gives null from getParameter.
        AppdefEntityID aeid = new AppdefEntityID(request.getParameter("eid"));

        // The preference is stored as text, so a value that is not a whole number makes parseInt
        // throw NumberFormatException, which leaves execute uncaught.
        int hours = Integer.parseInt(RequestUtils.getWebUser(request.getSession())
                                     .getPreferences().getValue(RANGE_HOURS));
        // Unit 3 is hours; index 0 is the begin and 1 the end
        List bounds = MonitorUtils.calculateTimeFrame(hours, 3);
        // Both bounds come back as Long objects in a raw List, hence the casts; the range spans
        // the last "hours" hours up to the computed end.
        MetricRange mr = new MetricRange((Long) bounds.get(0), (Long) bounds.get(1));

        // A new PageControl is passed, so the rows are paged by whatever its default constructor
        // sets, not by any request parameter.
        request.setAttribute("perfSummaries",
                             getPerformance(request, boss, sessionId, aeid, mr, new PageControl()));
        // The same range object is exposed so the page shows the exact window the rows were
        // computed over.
        request.setAttribute("metricRange", mr);
        // A null forward lets Tiles go on rendering the tile's own page instead of forwarding
        // elsewhere.
        return null;
    }

    /**
     * Subclasses return the rows for one resource inside mr; any of the listed exceptions passes
     * straight out of execute.
     */
    protected abstract PageList getPerformance(HttpServletRequest request, RtBoss boss,
                                               int sessionId, AppdefEntityID aeid,
                                               MetricRange mr, PageControl pc)
        throws AppdefEntityNotFoundException, PermissionException, RemoteException,
               SessionNotFoundException, SessionTimeoutException, ServletException;
}
