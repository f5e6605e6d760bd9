package com.bea.alsb.console.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.svcmonitor.SvcMonitorText;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One service's statistics, opened from the service health summary: the service's counts,
 * times and ratios over the last interval or since the last reset; for the proxy its message
 * flow's pipelines and route node and its actions; for the business service its endpoint URIs.
 */
public class ServiceStatisticsTest
{
    private static OperationsConsole console;
    private static final String SUMMARY = "/sbconsole.portal?_nfpb=true&_pageLabel=Monitoring_Service_Summary"
        + "&ServiceStatisticsSummaryPortlet_actionOverride=%2Fsvcmonitor%2FViewServiceSummary";

    @BeforeClass
    public static void sendOrders() throws Exception
    {
        console = OperationsConsole.get();
        // eight orders through the proxy to the business service, one failed by the backend
        console.sendOrders(7, 1);
        console.endMinute();
    }

    /** The statistics page of the service, from its link in the summary. */
    private static String statistics(String service) throws Exception
    {
        String page = console.get(SUMMARY).body();
        String link = OperationsConsole.link(page, "ServiceStatisticsPortletservice_to_monitor=" + OperationsConsole.enc(service));
        assertNotNull(OperationsConsole.text(page), link);
        return console.get(link).body();
    }

    /** The number after the label in the page's text. */
    private static String value(String text, SvcMonitorText label)
    {
        String v = OperationsConsole.find(text, Pattern.quote(label.get(Locale.getDefault())) + " (\\d[\\d.,]*%?)");
        assertNotNull(label + " in " + text, v);
        return v;
    }

    @Test
    public void proxyServiceFlowAndActions() throws Exception
    {
        String page = statistics(OperationsConsole.PROXY.getGlobalName());
        String text = OperationsConsole.text(page);
        assertTrue(text, text.contains("Ops/OrderProxy"));
        assertEquals("8", value(text, SvcMonitorText.MESSAGE_COUNT));
        assertEquals("1", value(text, SvcMonitorText.ERROR_COUNT));
        assertEquals("87.50%", value(text, SvcMonitorText.SUCCESS_RATIO));
        // (the times of the answered orders)
        assertTrue(text, Long.parseLong(value(text, SvcMonitorText.MIN_RESPONSE_TIME))
                         <= Long.parseLong(value(text, SvcMonitorText.MAX_RESPONSE_TIME)));

        // the message flow's pipelines and route node: the response pipeline only for the answered orders
        page = console.get(OperationsConsole.scriptUrl(page, "statistics_tab=tab_flow")).body();
        List<List<String>> rows = OperationsConsole.rows(page, "serviceMonFlow_CurrAI");
        if (rows.isEmpty())
        {
            rows = OperationsConsole.rows(page, "serviceMonFlow_LastReset");
        }
        assertEquals(OperationsConsole.text(page), 3, rows.size());
        for (List<String> r : rows)
        {
            assertTrue(r.toString(), Arrays.asList("req", "resp", "toBackend").contains(r.get(0)));
            assertEquals(r.toString(), r.get(0).equals("resp") ? "7" : "8", r.get(1));
        }

        // its actions, in the flow's tree
        page = console.get(OperationsConsole.scriptUrl(page, "statistics_tab=tab_action")).body();
        text = OperationsConsole.text(page);
        // (the route's time of the answered orders)
        assertTrue(text, Pattern.compile("orders .*req .*check .*resp .*toBackend .*(?:route|Routing) 7 ").matcher(text).find());
    }

    @Test
    public void businessServiceEndpoints() throws Exception
    {
        String page = statistics(OperationsConsole.BUSINESS.getGlobalName());
        String text = OperationsConsole.text(page);
        assertEquals("8", value(text, SvcMonitorText.MESSAGE_COUNT));
        assertEquals("87.50%", value(text, SvcMonitorText.SUCCESS_RATIO));

        page = console.get(OperationsConsole.scriptUrl(page, "statistics_tab=tab_endpoints")).body();
        // (the page names the table of the interval's statistics "..._LastReset")
        String table = OperationsConsole.rows(page, "serviceMonEndpoint_CurrAI").isEmpty() ? "serviceMonEndpoint_LastReset"
                       : "serviceMonEndpoint_CurrAI";
        List<String> first = OperationsConsole.row(page, table, OperationsConsole.BACKEND_URI_1);
        List<String> second = OperationsConsole.row(page, table, OperationsConsole.BACKEND_URI_2);
        assertNotNull(OperationsConsole.text(page), first);
        assertNotNull(OperationsConsole.text(page), second);
        // the orders balanced over both URIs, the failed one at either
        assertEquals(first + " " + second, "4", first.get(1));
        assertEquals(first + " " + second, "4", second.get(1));
        assertEquals(first + " " + second, 1, Integer.parseInt(first.get(2)) + Integer.parseInt(second.get(2)));
        String online = SvcMonitorText.ENDPOINT_URI_STATUS_ONLINE.get(Locale.getDefault());
        assertTrue(first.toString(), first.contains(online));
        assertTrue(second.toString(), second.contains(online));
    }

    @Test
    public void actionTableHasItsOwnId() throws Exception
    {
        String page = statistics(OperationsConsole.PROXY.getGlobalName());
        page = console.get(OperationsConsole.scriptUrl(page, "statistics_tab=tab_action")).body();
        assertTrue(OperationsConsole.text(page), !OperationsConsole.rows(page, "serviceMonAction_metrics").isEmpty());
    }
}
