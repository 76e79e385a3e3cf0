/*
 * Integration test that boots the web app in Jetty on a free port and drives it over plain HTTP. A
 * JVM-wide cookie manager keeps one session across all requests. Helpers open connections, read
 * bodies as UTF-8 text, submit Tapestry forms by copying their hidden fields, and reduce the
 * problem-resources portlet's JSON to a "name:colour" string. The expected values depend on the
 * sample inventory and the WEB-INF default preferences that the app loads at start.
 */
package com.pelrazo.hq.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelrazo.hq.ui.action.portlet.problemresources.PortletConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.hyperic.hq.ui.Inventory;
import org.hyperic.util.config.ConfigResponse;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Starts the web app in Jetty and requests each job's URL, signed in as the sample's first user.
 * The tests run in name order, since the later ones change the dashboard and the groups.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WebAppTest {

    private static Server server;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        // HttpURLConnection consults the default CookieHandler, so the session cookie set by the
        // first response is sent with every later request of the class.
        CookieHandler.setDefault(new CookieManager());
        // Port 0 lets the system choose any free port; the actual port is read back after start.
        server = new Server(0);
        // Serves straight from the source webapp folder at the root context, so every test path
        // starts with "/".
        WebAppContext app = new WebAppContext("src/main/webapp", "/");
        // With parent priority, a class found on the test classpath is loaded by the parent loader
        // first. Static state such as Inventory's is then one object for the test and the app,
        // which is what lets a test change the app's dashboard directly.
        app.setParentLoaderPriority(true);
        // A failing web app then makes server.start() throw, so the class setup fails instead of
        // the tests running against an unavailable app.
        app.setThrowUnavailableOnStartupException(true);
        // Only container jars matching this pattern are scanned. Here that is the Struts tag
        // library jar, so its tag descriptors are found when the JSPs compile.
        app.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
                         ".*/struts-taglib-[^/]*\\.jar$");
        server.setHandler(app);
        server.start();
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /**
     * With a null form the request is a GET. Otherwise setDoOutput switches it to POST and the
     * form text is written as UTF-8 before the connection is returned.
     */
    private static HttpURLConnection open(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    /**
     * getInputStream throws IOException for an error status, so any failing page fails the calling
     * test. That is why the feed test calls open directly to read a 500.
     */
    private static String request(String path, String form) throws IOException {
        try (InputStream in = open(path, form).getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String get(String path) throws IOException {
        return request(path, null);
    }

    /** Posts the Tapestry form formId of page with its hidden fields and the given fields. */
    private static String submit(String page, String formId, String fields) throws IOException {
        // Finds the form by its id and captures its action (group 1) and its inner HTML (group 2);
        // DOTALL lets ".*?" span line breaks. The id text is inserted into the pattern unescaped.
        Matcher form = Pattern.compile("action=\"([^\"]*)\" id=\"" + formId + "\">(.*?)</form>",
                                       Pattern.DOTALL).matcher(page);
        assertTrue(form.find());
        StringBuilder body = new StringBuilder(fields);
        // Only hidden inputs written with attributes in the order type, name, value and with
        // word-character names are matched. Their values are URL-encoded, but the caller's fields
        // are sent exactly as given.
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"")
            .matcher(form.group(2));
        while (hidden.find()) {
            body.append('&').append(hidden.group(1)).append('=')
                .append(URLEncoder.encode(hidden.group(2), StandardCharsets.UTF_8));
        }
        // The action is appended to base, so it must be a path starting with "/".
        return request(form.group(1), body.toString());
    }

    private static String problemNames() throws IOException {
        // The view answers JSON with a "problems" array; each entry gives a name and an
        // availability colour.
        JSONArray problems = new JSONObject(get("/portlet/problemresources/View.do"))
            .getJSONArray("problems");
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < problems.length(); i++) {
            names.append(problems.getJSONObject(i).getString("resourceName")).append(':')
                .append(problems.getJSONObject(i).getString("availability")).append(' ');
        }
        // trim drops the space after the last pair, e.g. "web01:green db01:red". Entries keep the
        // order the view returned.
        return names.toString().trim();
    }

    @Test
    public void freshDashboardHoldsTheDefaultsOfItsPropertiesFile() throws Exception {
        String page = get("/portlet/problemresources/Properties.do");
        assertTrue(page.contains("name=\"rows\" value=\"5\""));
        assertTrue(page.contains("name=\"hours\" value=\"12\""));
        // 12 hours reach the problem of 10 hours ago and not the one of a day ago
        assertTrue(page.contains("<li>mailer</li>"));
        assertFalse(page.contains("backup01"));
    }

    @Test
    public void serviceLocatorCreatesEachBossFromItsBoundHome() throws Exception {
        // Even with an empty map, each of the five bosses is expected to be created.
        ServiceLocator locator = new ServiceLocator(Collections.EMPTY_MAP);
        assertNotNull(locator.getRtBoss());
        assertNotNull(locator.getBaselineBoss());
        assertNotNull(locator.getProblemBoss());
        assertNotNull(locator.getRoleBoss());
        assertNotNull(locator.getReportBoss());
    }

    @Test
    public void escalationListsTheNonSystemRoles() throws Exception {
        String page = get("/admin/config/Config.do?mode=escalate");
        assertTrue(page.contains("<li>Operations</li>") && page.contains("<li>Developers</li>"));
        // Roles flagged as system-owned must be filtered out of the escalation list.
        assertFalse(page.contains("Super User Role"));
    }

    @Test
    public void performanceShowsEachUrlOfTheServiceInTheRange() throws Exception {
        // All whitespace is removed so a row's cells can be matched as one string whatever the
        // JSP's line breaks. Each row reads url, count, average ms, max ms; e.g. /index.jsp has
        // two samples averaging 200 with a maximum of 300.
        String page = get("/resource/service/monitor/Performance.do?eid=3:20").replaceAll("\\s+", "");
        assertTrue(page.contains("<td>/index.jsp</td><td>2</td><td>200</td><td>300</td>"));
        assertTrue(page.contains("<td>/login.do</td><td>1</td><td>50</td><td>50</td>"));
        assertFalse(page.contains("/report.do"));
    }

    @Test
    public void portletViewListsTheProblemsInTheWindowWithTheirColours() throws Exception {
        // Rows come latest problem first, and availability is shown as a colour name.
        assertEquals("web01:green db01:red Tomcat web:yellow mailer:orange", problemNames());
    }

    @Test
    public void portletViewOfRowsThatAreNoNumberKeepsTheStoredHours() throws Exception {
        // Writes user 1's dashboard directly through the shared Inventory, with a rows value that
        // is not a number. The hours value of 12 must still be used.
        Inventory.get().setDashboard(1, new ConfigResponse(Map.of(PortletConstants.ROWS, "many",
                                                                  PortletConstants.HOURS, "12")));
        // 10 rows over 12 hours: the problem of 10 hours ago is in
        assertEquals("web01:green db01:red Tomcat web:yellow mailer:orange", problemNames());
    }

    @Test
    public void saveChangesTheViewAndCancelSavesNothing() throws Exception {
        // Saving rows=1 leaves only the latest problem.
        request("/portlet/problemresources/Modify.do", "rows=1&hours=12");
        assertEquals("web01:green", problemNames());
        // The Struts cancel parameter makes the request count as cancelled, so rows=3 is not
        // stored and the view still shows one row.
        request("/portlet/problemresources/Modify.do",
                "rows=3&hours=12&org.apache.struts.taglib.html.CANCEL=Cancel");
        assertEquals("web01:green", problemNames());
    }

    @Test
    public void feedHasAnItemPerProblemOfTheNamedUser() throws Exception {
        String feed = get("/portlet/problemresources/RSS.do?user=guest");
        // Splitting on "<item>" gives one more piece than there are items, so 5 pieces mean 4
        // items.
        assertEquals(4, feed.split("<item>").length - 1);
        // Item links are built on the server's own base URL and the resource's "type:id" key.
        assertTrue(feed.contains("<link>" + base + "/Resource.do?eid=3:10004</link>"));
        // An unknown user must make the feed answer 500; open is used because request would throw
        // on that status.
        assertEquals(500, open("/portlet/problemresources/RSS.do?user=nobody", null).getResponseCode());
    }

    /**
     * Tapestry direct-link URL for the group manager; appending a group id as the sp value selects
     * that group, e.g. CLICK + 1 opens group 1.
     */
    private static final String CLICK = "/resource/GroupManager,groupUpdateLink.shq?sp=";

    @Test
    public void groupManagerListsTheGroupsAndShowsTheClickedOne() throws Exception {
        String page = get("/resource/GroupManager.html");
        assertTrue(page.contains(">Web hosts</a>") && page.contains(">Servers</a>"));
        page = get(CLICK + 1);
        assertTrue(page.contains("<h2>Web hosts</h2>"));
        // Group 1 lists both current members. Web02 is proposed for adding and db01, a member, is
        // proposed for removal.
        assertTrue(page.contains("<td>web01</td>") && page.contains("<td>db01</td>"));
        assertTrue(page.contains("<label for=\"adds.0\">web02</label>"));
        assertTrue(page.contains("<label for=\"removes.0\">db01</label>"));
    }

    @Test
    public void modifyMovesTheChosenResourcesInAndOut() throws Exception {
        // Index 0 in each list picks the first proposed resource: web02 goes in and db01 comes
        // out.
        submit(get(CLICK + 1), "modifyForm", "adds=0&removes=0");
        String page = get(CLICK + 1);
        assertTrue(page.contains("<td>web02</td>"));
        // After the move, no add proposal is left for group 1.
        assertFalse(page.contains("<td>db01</td>") || page.contains("adds.0"));
    }

    @Test
    public void createAddsAGroupByItsCriteriaAndDeleteRemovesIt() throws Exception {
        // critter type 1 is the resource type
        String page = submit(get("/resource/GroupManager.html"), "createForm",
                             "newGroupName=Apps&critterType=1&critterValue=Application&isAny=on");
        // The new group gets id 3, one more than the highest existing group id.
        assertTrue(page.contains("sp=3\">Apps</a>"));
        page = get(CLICK + 3);
        // Only the resource named Orders matches the criterion, so exactly one add proposal is
        // shown.
        assertTrue(page.contains("<label for=\"adds.0\">Orders</label>"));
        assertFalse(page.contains("adds.1"));
        // The delete form is posted with just its hidden fields; the returned page must no longer
        // list or show the group.
        page = submit(page, "deleteForm", "");
        assertFalse(page.contains(">Apps</a>") || page.contains("<h2>Apps</h2>"));
    }
}
