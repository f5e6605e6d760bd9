package com.bea.alsb.console.operations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The alert history. Its table lists the SLA alerts of the last half hour, filtered by
 * severity (or above) and by the alert's name, sorted by a column; its bar and pie views chart them
 * by severity, and a slice of the pie lists the alerts of its severity. Alerts checked in the table
 * are deleted.
 */
public class AlertHistoryTest
{
    private static OperationsConsole console;
    private static final String HISTORY = "/sbconsole.portal?_nfpb=true&_pageLabel=alertSummaryDetail"
        + "&AlertSummaryPortlet_actionOverride=%2Fcom%2Fbea%2Falsb%2Fconsole%2Fdashboard%2Fpageflow%2Falert%2FalertSummaryDetail";
    private static final String FORM = "alertMonitoringForm";

    @BeforeClass
    public static void raiseAlerts() throws Exception
    {
        console = OperationsConsole.get();
        console.sendOrders(2, 1);
        console.endMinute();
    }

    /** The history with its filter cleared ("view all": the filter is kept in the session). */
    private static String all() throws Exception
    {
        console.await(HISTORY, "busyOrders");
        String page = console.submit(OperationsConsole.form(console.get(HISTORY).body(), FORM),
                                     "AlertSummaryPortletsrviewall", "View all").body();
        String text = OperationsConsole.text(page);
        assertTrue(text, text.contains("busyOrders") && text.contains("backendErrors"));
        return page;
    }

    /** The URL the page's script submits the form to for sorting by the column. */
    private static String sortLink(String page, String column)
    {
        return OperationsConsole.find(OperationsConsole.unescape(page),
            "submitWithUrl\\('alertMonitoringForm', '[^']*', '([^']*sortcol_alert_summary_detail_sla=" + column + "[^']*)'\\)");
    }

    /** The alerts' rule names in the order of the table. */
    private static String[] rules(String page)
    {
        java.util.List<String> found = new java.util.ArrayList<String>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\b(busyOrders|backendErrors)\\b").matcher(OperationsConsole.text(page));
        while (m.find())
        {
            found.add(m.group(1));
        }
        return found.toArray(new String[0]);
    }

    @Test    public void filteredAndSorted() throws Exception
    {
        String page = all();
        OperationsConsole.Form form = OperationsConsole.form(page, FORM);

        // critical alerts only
        page = console.submit(form, "AlertSummaryPortletseverity", "critical", "AlertSummaryPortletsearch", "Search").body();
        assertArrayEquals(OperationsConsole.text(page), new String[] {"busyOrders"}, rules(page));
        // major or above
        page = console.submit(form, "AlertSummaryPortletseverity", "major", "AlertSummaryPortletseverityLevelInclusive", "true",
                              "AlertSummaryPortletsearch", "Search").body();
        assertTrue(OperationsConsole.text(page), Arrays.asList(rules(page)).containsAll(Arrays.asList("busyOrders", "backendErrors")));
        // by the alert's name, any severity
        page = console.submit(form, "AlertSummaryPortletseverity", "normal", "AlertSummaryPortletseverityLevelInclusive", "true",
                              "AlertSummaryPortletalertName", "backend", "AlertSummaryPortletsearch", "Search").body();
        assertArrayEquals(OperationsConsole.text(page), new String[] {"backendErrors"}, rules(page));
        // all again
        page = console.submit(OperationsConsole.form(page, FORM), "AlertSummaryPortletsrviewall", "View all").body();
        assertArrayEquals(OperationsConsole.text(page), new String[] {"backendErrors", "busyOrders"},
                          Arrays.stream(rules(page)).sorted().toArray());

        // sorted by the alert's name: the page's script submits the form to the column's link
        String sort = sortLink(page, "alertName");
        assertNotNull(page, sort);
        page = console.submit(OperationsConsole.form(page, FORM).to(sort), "AlertSummaryPortletsortLinkUrl", sort).body();
        assertArrayEquals(OperationsConsole.text(page), new String[] {"backendErrors", "busyOrders"}, rules(page));
        sort = sortLink(page, "alertName");
        assertTrue(sort, sort.contains("sortord_alert_summary_detail_sla=desc"));
        page = console.submit(OperationsConsole.form(page, FORM).to(sort), "AlertSummaryPortletsortLinkUrl", sort).body();
        assertArrayEquals(OperationsConsole.text(page), new String[] {"busyOrders", "backendErrors"}, rules(page));
    }

    /** A service chosen with Browse: the page's script sends its path joined with '$'; typed by hand, with '/'. */
    @Test
    public void filteredByService() throws Exception
    {
        OperationsConsole.Form form = OperationsConsole.form(all(), FORM);
        String page = console.submit(form, "AlertSummaryPortletseverity", "normal", "AlertSummaryPortletseverityLevelInclusive", "true",
                                     "AlertSummaryPortletservice", "BusinessService$Ops$OrderBackend",
                                     "AlertSummaryPortletserviceDisplay", "Ops/OrderBackend", "AlertSummaryPortletsearch", "Search").body();
        assertArrayEquals(OperationsConsole.text(page), new String[] {"backendErrors"}, rules(page));
        page = console.submit(form, "AlertSummaryPortletseverity", "normal", "AlertSummaryPortletseverityLevelInclusive", "true",
                              "AlertSummaryPortletservice", "ProxyService$Ops/OrderProxy", "AlertSummaryPortletsearch", "Search").body();
        assertArrayEquals(OperationsConsole.text(page), new String[] {"busyOrders"}, rules(page));
    }

    /** With no service chosen, Browse opens the service browser with no service preselected. */
    @Test
    public void browseWithoutAService() throws Exception
    {
        String page = all();
        String selected = OperationsConsole.find(page, "onclick=\"javascript:selectService\\('AlertSummaryPortletservice','([^']*)'\\)\"");
        assertEquals(page, "", selected);
    }

    /** A date range of days before the alerts were raised lists none of them, whatever the severity asked for. */
    @Test
    public void filteredByDateRange() throws Exception
    {
        OperationsConsole.Form form = OperationsConsole.form(all(), FORM);
        String page = console.submit(form, "AlertSummaryPortletdateFilterType", "range", "AlertSummaryPortletstartDate", "1/1/20",
                                     "AlertSummaryPortletendDate", "1/2/20", "AlertSummaryPortletseverity", "normal",
                                     "AlertSummaryPortletseverityLevelInclusive", "true", "AlertSummaryPortletsearch", "Search").body();
        assertArrayEquals(OperationsConsole.text(page), new String[0], rules(page));
        console.submit(OperationsConsole.form(page, FORM), "AlertSummaryPortletsrviewall", "View all");
    }

    private static void assertChart(String page) throws Exception
    {
        String chart = OperationsConsole.find(page, "<img src=\"([^\"]*/servlet/ShowChart\\?filename=[^\"]*)\"");
        assertNotNull(OperationsConsole.text(page), chart);
        byte[] png = console.getBytes(chart).body();
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
    }

    @Test
    public void barAndPieViews() throws Exception
    {
        String page = all();
        String bar = OperationsConsole.unescape(OperationsConsole.find(page, "FireUrlHrefEvent\\('([^']*showGraph&type=bar)'\\)"));
        String pie = OperationsConsole.unescape(OperationsConsole.find(page, "FireUrlHrefEvent\\('([^']*showGraph&type=pie)'\\)"));
        assertNotNull(page, bar);
        assertNotNull(page, pie);

        page = console.get(bar).body();
        assertFalse(page, page.contains("not found in html.properties"));
        assertChart(page);

        page = console.get(pie).body();
        assertChart(page);
        // a slice per severity, linked to the alerts of its severity
        String slice = OperationsConsole.unescape(OperationsConsole.find(page,
            "(?i)<area [^>]*href=\"([^\"]*alertSummaryDetailForPieSlice[^\"]*severityLabel=Critical[^\"]*)\""));
        assertNotNull(page, slice);
        assertTrue(page, page.contains("alertSummaryDetailForPieSlice&filterType=severity&severityLabel=Major"));
        page = console.get(slice).body();
        assertArrayEquals(OperationsConsole.text(page), new String[] {"busyOrders"}, rules(page));
    }

    @Test
    public void selectedAlertsDeleted() throws Exception
    {
        console.sendOrders(5, 0);
        console.endMinute();
        String page = all();
        OperationsConsole.Form form = OperationsConsole.form(page, FORM);
        // the boxes of the rows, none checked
        java.util.List<String> ids = new java.util.ArrayList<String>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name='AlertSummaryPortletdeleteAlertId' value='([^']+)'").matcher(page);
        while (m.find())
        {
            ids.add(m.group(1));
        }
        assertTrue(page, ids.size() >= 3);
        assertTrue(form.values("AlertSummaryPortletdeleteAlertId").isEmpty());
        // the Delete button runs the page's script, which confirms first
        assertTrue(page, page.contains("value=\"Delete\" onClick=\"return onClickDelete();\">"));
        // two checked; the page's script confirms and sets the hidden field
        page = console.submit(form, "AlertSummaryPortletdeleteAlertId", ids.get(0), "AlertSummaryPortletdeleteAlertId", ids.get(1),
                              "AlertSummaryPortletdelete", "delete").body();
        assertFalse(page, page.contains(ids.get(0)));
        assertFalse(page, page.contains(ids.get(1)));
        assertTrue(page, page.contains(ids.get(2)));
        page = console.get(HISTORY).body();
        assertFalse(page.contains(ids.get(0)));
        assertTrue(page.contains(ids.get(2)));
    }

    /**
     * The page's markup as a browser takes it: the Clear button calls the page's script, whose
     * service-type text is on the page; the purge page's AM/PM lists hold no list; the login page's
     * style sheet is served before login.
     */
    @Test
    public void markupOfTheHistoryAndLoginPages() throws Exception
    {
        String page = console.get(HISTORY).body();
        String clear = OperationsConsole.find(page, "value=\"Clear\"[^>]*onclick=\"javascript:(\\w+)\\(\\);\"");
        assertNotNull(page, clear);
        assertTrue(page, page.contains("function " + clear + "()") && page.contains("id=\"AlertSummaryPortletserviceType_id\""));
        String purge = console.get(OperationsConsole.link(page, "showPurgePage")).body();
        assertTrue(purge, purge.contains("ip_ampm"));
        assertFalse(purge, java.util.regex.Pattern.compile("(?is)<select(?:(?!</select>).)*<select").matcher(purge).find());
        java.net.http.HttpClient anonymous = java.net.http.HttpClient.newHttpClient();
        String login = anonymous.send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(console.base + "/jsp/login/login_form.jsp")).build(),
                                      java.net.http.HttpResponse.BodyHandlers.ofString()).body();
        String css = OperationsConsole.find(login, "href=\"([^\"]*login\\.css)\"");
        assertNotNull(login, css);
        assertEquals(200, anonymous.send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(console.base).resolve(css)).build(),
                                         java.net.http.HttpResponse.BodyHandlers.discarding()).statusCode());
    }
}
