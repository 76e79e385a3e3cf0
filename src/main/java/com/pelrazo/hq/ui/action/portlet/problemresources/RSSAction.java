/*
 * Builds an RSS feed of problem resources for the user named in the request, with no session
 * involved. The feed is titled from message resources. The user's saved preferences give the row
 * count and hour window, with fixed fallbacks, and ProblemBoss is queried by username for that
 * window. Each summary becomes a feed item linking to its resource page, and its description shows
 * availability, alert count, OOB count and the latest time. The feed is stored as "rssFeed" and
 * the request forwards to "rss.feed".
 */
package com.pelrazo.hq.ui.action.portlet.problemresources;

import com.pelrazo.hq.bizapp.shared.ProblemBoss;
import com.pelrazo.hq.ui.util.ContextUtils;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.bizapp.shared.uibeans.ProblemResourceSummary;
import org.hyperic.hq.ui.action.portlet.BaseRSSAction;
import org.hyperic.hq.ui.action.portlet.RSSFeed;
import org.hyperic.hq.ui.util.MonitorUtils;
import org.hyperic.util.config.ConfigResponse;
import org.hyperic.util.pager.PageControl;
import org.hyperic.util.units.DateFormatter;
import org.hyperic.util.units.UnitNumber;
import org.hyperic.util.units.UnitsFormat;

/**
 * An Action that prepares the RSS feeds for the Problem
 * Resources portlet.
 */
public class RSSAction
    extends BaseRSSAction implements PortletConstants {

    /**
     * @exception ServletException
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Exception {

        RSSFeed feed = getNewRSSFeed(request);
        MessageResources res = getResources(request);
        feed.setTitle(res.getMessage("dash.home.ProblemResources"));
        ServletContext ctx = getServlet().getServletContext();
        ProblemBoss boss = ContextUtils.getProblemBoss(ctx);
        String user = getUsername(request);
        List list;
        try {
            // This call sits inside the try, so anything it throws is wrapped in the
            // ServletException below, like the preference lookup and the query.
            this.setManagingEditor(request);

            ConfigResponse preferences = getUserPreferences(request, user);
            // These are used when a key is missing or not an integer, and they match ViewAction's
            // defaults. Each key falls back on its own.
            int hours = 8;
            int rows = 10;
            try {
                rows = Integer.parseInt(
                                                preferences.getValue(ROWS));
            } catch(NumberFormatException e) {/* use default */}
            try {
                hours = Integer.parseInt(
                                                preferences.getValue(HOURS));
            } catch(NumberFormatException e) {/* use default */}


            // The bounds list gives begin at index 0 and end at index 1 as Long values, and they
            // bound the query window.
            List bounds = MonitorUtils.calculateTimeFrame(hours, 3);
            long begin = ((Long) bounds.get(0)).longValue();
            long end = ((Long) bounds.get(1)).longValue();
            PageControl pc = new PageControl();
            // The row count caps how many summaries the boss returns, so the feed has at most that
            // many items.
            pc.setPagesize(rows);
            // Unlike the dashboard actions, this queries by username rather than by a web session
            // id.
            list = boss.findProblemResources(user, begin, end, pc);
        } catch(Exception e) {
            throw new ServletException("Error finding problem resources", e);
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ProblemResourceSummary summary = (ProblemResourceSummary) it.next();
            // The entity id built from the summary's type and id supplies the appdef key for the
            // eid parameter of the item link.
            AppdefEntityID aeid = 
                new AppdefEntityID(summary.getResourceType(),
                                   summary.getResourceId());
            // Links are absolute, because they are built on the feed's base URL.
            String link = feed.getBaseUrl() + "/Resource.do?eid=" + aeid.getAppdefKey();
            UnitNumber avail = new UnitNumber(summary.getAvailability(), 6);
            // A DateSpecifics is built for each item. It carries the "unit.format.epoch-millis"
            // pattern from message resources, so the latest time follows the localized pattern.
            DateFormatter.DateSpecifics specs = new DateFormatter.DateSpecifics();
            specs.setDateFormat(new SimpleDateFormat(res.getMessage("unit.format.epoch-millis")));
            // The item title is the entity name and its date is getLatest(). The description
            // message gets four arguments in this order: formatted availability, alert count, OOB
            // count, and the latest time formatted for the request's locale.
            feed.addItem(summary.getEntityName(),
                         link,
                         res.getMessage("dash.home.ProblemResources.rss.item.description",
                                        UnitsFormat.format(avail).toString(),
                                        String.valueOf(summary.getAlertCount()),
                                        String.valueOf(summary.getOobCount()),
                                        UnitsFormat.format(new UnitNumber(summary.getLatest().doubleValue(),
                                                                          5,
                                                                          13), request.getLocale(), specs)),
                         summary.getLatest());
        }
        request.setAttribute("rssFeed", feed);
        return mapping.findForward("rss.feed");
    }
}
