package com.bea.alsb.console.operations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The monitoring dashboard. Its SLA alerts tab lists the alerts the services' rules raised
 * (sortable) with a pie chart of them served by the chart servlet to the user's session only, and
 * the most critical services; its server health tab shows the server; its service health tab
 * leads to the service health summary.
 */
public class DashboardTest
{
    private static OperationsConsole console;
    private static final String SLA_TAB = "/sbconsole.portal?_nfpb=true&_pageLabel=WLI_DashboardPage&activeDashboardTab=SLA";

    @BeforeClass
    public static void raiseAlerts() throws Exception
    {
        console = OperationsConsole.get();
        // more than two messages through the proxy, one failed by the business service's backend: both rules fire
        console.sendOrders(2, 1);
        console.endMinute();
    }

    @Test
    public void alertsSortedWithTheirChart() throws Exception
    {
        // the menu's entry shows the tab last chosen in the session: the SLA alerts once chosen
        console.get(SLA_TAB);
        String page = console.await(console.portal("WLI_DashboardPage", "DashboardPortlet",
                                                   "/com/bea/alsb/console/dashboard/pageflow/loadDashboardContents"),
                                    "busyOrders", "backendErrors");
        String text = OperationsConsole.text(page);
        assertTrue(text, text.contains("Ops/OrderProxy"));
        assertTrue(text, text.contains("Ops/OrderBackend"));

        // sorted by severity, ascending then descending: the major alert, then the critical one
        String bySeverity = OperationsConsole.link(page, "sortcol_alert_summary_sla=severity");
        text = OperationsConsole.text(console.get(bySeverity).body());
        assertTrue(text, text.indexOf("backendErrors") < text.indexOf("busyOrders"));
        page = console.get(SLA_TAB).body();
        text = OperationsConsole.text(console.get(OperationsConsole.link(page, "sortcol_alert_summary_sla=severity")).body());
        assertTrue(text, text.indexOf("busyOrders") < text.indexOf("backendErrors"));

        // the alerts' pie chart: a PNG image for this session, the login page for anyone else
        page = console.get(SLA_TAB).body();
        String chart = OperationsConsole.find(page, "<img src=\"([^\"]*/servlet/ShowChart\\?filename=[^\"]*)\"");
        assertNotNull(OperationsConsole.text(page), chart);
        HttpResponse<byte[]> image = console.getBytes(chart);
        assertEquals(200, image.statusCode());
        assertEquals("image/png", image.headers().firstValue("Content-Type").orElse("").replaceAll(";.*", ""));
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(image.body(), 4));
        HttpResponse<String> stranger = HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(console.url(chart)).GET().build(), HttpResponse.BodyHandlers.ofString());
        assertTrue(stranger.body(), stranger.statusCode() != 200 || stranger.body().contains("j_security_check"));
    }

    @Test
    public void mostCriticalServices() throws Exception
    {
        // the services with the most severe alerts over the last interval (taken in a minute later)
        console.sendOrders(4, 0);
        console.endMinute();
        console.endMinute();
        String text = OperationsConsole.text(console.await(SLA_TAB, "OrderProxy"));
        assertTrue(text, text.contains("Ops/OrderProxy"));
    }

    @Test
    public void serverHealth() throws Exception
    {
        String text = OperationsConsole.text(console.get(
            "/sbconsole.portal?_nfpb=true&_pageLabel=WLI_DashboardPage&activeDashboardTab=SERVERS").body());
        assertTrue(text, text.contains("AdminServer"));
        // the server's log messages by severity are counted
        assertTrue(text, text.matches(".*\\d+ .*"));
    }

    @Test
    public void domainLogLinkHandsOnTheServer() throws Exception
    {
        String page = console.get("/sbconsole.portal?_nfpb=true&_pageLabel=WLI_DashboardPage&activeDashboardTab=SERVERS").body();
        String log = OperationsConsole.link(page, "_pageLabel=DiagnosticsViewDomainLogTablePage");
        assertNotNull(OperationsConsole.text(page), log);
        // the log table's portlet takes the server's handle under its own label
        assertTrue(log, log.contains("&DiagnosticsViewDomainLogTablePortlethandle="));
        assertFalse(log, log.contains("handlehandle"));
    }

    @Test
    public void serviceHealthTab() throws Exception
    {
        HttpResponse<String> r = console.get(
            "/sbconsole.portal?_nfpb=true&_pageLabel=WLI_DashboardPage&activeDashboardTab=SERVICE");
        assertTrue(r.uri().toString(), r.uri().toString().contains("_pageLabel=Monitoring_Service_Summary"));
        String text = OperationsConsole.text(r.body());
        assertTrue(text, text.contains("OrderProxy"));
        assertTrue(text, text.contains("OrderBackend"));
        // back to the alerts
        console.get(SLA_TAB);
    }
}
