/*
 * Writes the portlet's problem-resources list as a JSON body directly to the response. It reads
 * the row count and hour window from the selected dashboard's config, with separate fallbacks, and
 * turns the hours into begin and end bounds. It puts a formatted "timeRange" string on the
 * request, along with "seeAll" set to "true" when the list size equals the row count. For example,
 * 10 rows requested and 10 returned sets it, while 7 returned does not. Each summary is then
 * serialized with a colour word for its availability, and null is returned because the body has
 * already been written.
 */
package com.pelrazo.hq.ui.action.portlet.problemresources;

import com.pelrazo.hq.bizapp.shared.ProblemBoss;
import com.pelrazo.hq.ui.util.ContextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.bizapp.shared.uibeans.ProblemResourceSummary;
import org.hyperic.hq.ui.WebUser;
import org.hyperic.hq.ui.action.BaseAction;
import org.hyperic.hq.ui.server.session.DashboardConfig;
import org.hyperic.hq.ui.util.DashboardUtils;
import org.hyperic.hq.ui.util.MonitorUtils;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.config.ConfigResponse;
import org.hyperic.util.pager.PageControl;
import org.hyperic.util.units.DateFormatter;
import org.hyperic.util.units.UnitNumber;
import org.hyperic.util.units.UnitsFormat;
import org.json.JSONObject;

/**
 * This action prepares the List Problem Resources portlet
 */
public class ViewAction extends BaseAction implements PortletConstants {

    /**
     * @exception ServletException
     */
    public ActionForward execute(ActionMapping mapping, 
                                 ActionForm form, 
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Exception {
        
        ServletContext ctx = getServlet().getServletContext();
        ProblemBoss boss = ContextUtils.getProblemBoss(ctx);
        // getSession(false) creates no session, so the request must already have one; the session
        // is dereferenced on the lines below.
        HttpSession session = request.getSession(false);
        WebUser user = RequestUtils.getWebUser(session);
        AuthzBoss aBoss = ContextUtils.getAuthzBoss(ctx);

        DashboardConfig dashConfig = DashboardUtils.findDashboard(
            (Integer)session.getAttribute(".user.dashboard.selected.id"), 
            user, aBoss);

        ConfigResponse dashPrefs = dashConfig.getConfig();

        // These are used when a key is missing or not an integer; Integer.parseInt(null) throws
        // NumberFormatException. Each key falls back on its own.
        int hours  = 8;
        int rows = 10;

        try {
            rows  = Integer.parseInt(dashPrefs.getValue(ROWS));
        } catch(NumberFormatException e) { /* Do nothing, use defaults */ }
        try {
            hours = Integer.parseInt(dashPrefs.getValue(HOURS));
        } catch(NumberFormatException e) { /* Do nothing, use defaults */ }

        // Index 0 of the returned list is the begin time and index 1 the end time, both as Long
        // milliseconds that are passed to new Date below.
        List bounds = MonitorUtils.calculateTimeFrame(hours, 3);
        long begin  = ((Long)bounds.get(0)).longValue();
        long end    = ((Long)bounds.get(1)).longValue();

        // Format the time range shown above the list
        String formatString = getResources(request)
            .getMessage("unit.format.epoch-millis");
        SimpleDateFormat formatter =
            new SimpleDateFormat(formatString);

        // The message receives the begin and end times formatted with the same epoch-millis
        // pattern, in that order.
        String timeRange = RequestUtils.message(request,
                                   "dash.home.ProblemResources.timeRange",
                                   new String[] { formatter.format(new Date(begin)),
                                                  formatter.format(new Date(end)) });

        request.setAttribute("timeRange", timeRange);

        List list;
        try {
            PageControl pc = new PageControl();
            // The page size limits the result to rows entries, and the seeAll check compares
            // against this cap.
            pc.setPagesize(rows);
            list = boss.findProblemResources(user.getSessionId().intValue(),
                                             begin, end, pc);
        } catch(Exception e) {
            // A failure from the boss is rethrown as a ServletException that keeps the cause, so
            // no partial JSON is written.
            throw new ServletException("Error finding problem resources", e);
        }

        // If the number of records requested is the same as returned, 
        // set the 'see all' page link.
        if (rows == list.size())
            request.setAttribute("seeAll", "true");

        // The top-level object has the single key "problems", whose value is the list of
        // per-resource objects built below, in the boss's order.
        JSONObject res = new JSONObject();
        ArrayList problems = new ArrayList();

        for(Iterator i = list.iterator();i.hasNext();){
            
            ProblemResourceSummary p = (ProblemResourceSummary) i.next();
            JSONObject problem = new JSONObject();
            problem.put("resourceType", p.getResourceType());
            problem.put("resourceId", p.getResourceId());

            problem.put("resourceName", p.getEntityName());
            // Availability is sent as a colour word instead of the raw number.
            problem.put("availability", 
                            getAvailString(p.getAvailability()));
            problem.put("oob", p.getOobCount());
            problem.put("alerts", p.getAlertCount());
            // The latest time is formatted with the same "unit.format.epoch-millis" pattern as the
            // time range, for the request's locale.
            DateFormatter.DateSpecifics specs = new DateFormatter.DateSpecifics();
            MessageResources rsrcs = getResources(request);
            specs.setDateFormat(new SimpleDateFormat(rsrcs.getMessage("unit.format.epoch-millis")));
            problem.put("latest", UnitsFormat.format(new UnitNumber(p.getLatest().doubleValue(),
                              5,
                              13), request.getLocale(), specs));
            problems.add(problem);
        }
        res.put("problems", problems);
        // The JSON text goes straight into the response writer, so returning null below stops
        // Struts from forwarding to a view.
        response.getWriter().write(res.toString());
        return null;

    }

    /**
     * Maps an availability value to a colour word, using exact equality for the four listed
     * values. Other values strictly between 0 and 1 give "yellow", for example 0.75. Anything else
     * gives "unknown", such as 1.5, -0.5, or a value merely close to -0.01.
     */
    private String getAvailString(double avail){
        if(avail == 1.0) return "green";
        if(avail == 0.0) return "red";
        if(avail == -0.01) return "orange";
        if(avail == -0.02) return "black";
        if(avail > 0.0 && avail < 1.0) return "yellow";
        return "unknown";
    }
}
