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
 * Job 18: one service's statistics, opened from the service health summary: the service's counts,
 * times and ratios over the last interval or since the last reset; for the proxy its message
 * flow's pipelines and route node and its actions; for the business service its endpoint URIs.
 */
public class ServiceStatisticsTest
{
    private static OperationsConsole console;
    private static final String SUMMARY = "/sbconsole.portal?_nfpb=true&_pageLabel=Monitoring_Service_Summary"
        + "&ServiceStatisticsSummaryPortlet_actionOverride=%2Fsvcmonitor%2FViewServiceSummary";

    @BeforeClass
    public static void passMessages() throws Exception
    {
        console = OperationsConsole.get();
        console.passMessages(OperationsConsole.PROXY, 7, 0, 30);
        console.passMessages(OperationsConsole.PROXY, 1, 1, 60);
        console.passMessages(OperationsConsole.BUSINESS, 4, 1, 20);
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
        assertEquals("30", value(text, SvcMonitorText.MIN_RESPONSE_TIME));
        assertEquals("60", value(text, SvcMonitorText.MAX_RESPONSE_TIME));

        // the message flow's pipelines and route node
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
            assertEquals(r.toString(), "8", r.get(1));
        }

        // its actions, in the flow's tree
        page = console.get(OperationsConsole.scriptUrl(page, "statistics_tab=tab_action")).body();
        text = OperationsConsole.text(page);
        assertTrue(text, Pattern.compile("orders .*req .*check .*resp .*toBackend .*(?:route|Routing) 8 ").matcher(text).find());
    }

    @Test
    public void businessServiceEndpoints() throws Exception
    {
        String page = statistics(OperationsConsole.BUSINESS.getGlobalName());
        String text = OperationsConsole.text(page);
        assertEquals("4", value(text, SvcMonitorText.MESSAGE_COUNT));
        assertEquals("75.00%", value(text, SvcMonitorText.SUCCESS_RATIO));

        page = console.get(OperationsConsole.scriptUrl(page, "statistics_tab=tab_endpoints")).body();
        // (the page names the table of the interval's statistics "..._LastReset")
        String table = OperationsConsole.rows(page, "serviceMonEndpoint_CurrAI").isEmpty() ? "serviceMonEndpoint_LastReset"
                       : "serviceMonEndpoint_CurrAI";
        List<String> first = OperationsConsole.row(page, table, OperationsConsole.BACKEND_URI_1);
        List<String> second = OperationsConsole.row(page, table, OperationsConsole.BACKEND_URI_2);
        assertNotNull(OperationsConsole.text(page), first);
        assertNotNull(OperationsConsole.text(page), second);
        assertEquals(first.toString(), "4", first.get(1));
        assertEquals(first.toString(), "1", first.get(2));
        String online = SvcMonitorText.ENDPOINT_URI_STATUS_ONLINE.get(Locale.getDefault());
        assertTrue(first.toString(), first.contains(online));
        assertTrue(second.toString(), second.contains(online));
    }
}
