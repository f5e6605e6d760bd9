package com.bea.alsb.console.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bea.alsb.console.svcmonitor.SvcMonitorText;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Resetting the statistics of one service, from the service health summary (since the
 * last reset) or from the service's statistics page, and of all services: their counts start again
 * from zero, the others' stay.
 */
public class ResetStatisticsTest
{
    private static final String SUMMARY = "/sbconsole.portal?_nfpb=true&_pageLabel=Monitoring_Service_Summary"
        + "&ServiceStatisticsSummaryPortlet_actionOverride=%2Fsvcmonitor%2FViewServiceSummary";
    private static final String SINCE_RESET = "serviceMonSummary_LastReset";

    private static OperationsConsole console;

    /** The summary of the statistics since the last reset. */
    private static String sinceReset() throws Exception
    {
        OperationsConsole.Form form = OperationsConsole.form(console.get(SUMMARY).body(), "searchform");
        return console.submit(form, "ServiceStatisticsSummaryPortletview_type", "agg_view",
                              "ServiceStatisticsSummaryPortletsearch", "Search").body();
    }

    /** The message count of the service in the summary. */
    private static long messages(String page, String service)
    {
        List<String> row = OperationsConsole.row(page, SINCE_RESET, service);
        assertNotNull(OperationsConsole.text(page), row);
        for (int i = 0; i < row.size(); i++)
        {
            if (row.get(i).endsWith("Msecs"))
            {
                return Long.parseLong(row.get(i + 1));
            }
        }
        throw new AssertionError(row.toString());
    }

    @Test
    public void oneServiceThenAll() throws Exception
    {
        console = OperationsConsole.get();
        // the proxy routes each order to the business service
        console.sendOrders(2, 1);
        console.endMinute();
        String page = sinceReset();
        assertEquals(3, messages(page, "OrderProxy"));
        assertEquals(3, messages(page, "OrderBackend"));

        // the proxy's, from its row in the summary
        String reset = OperationsConsole.link(page, "ServiceStatisticsSummaryPortletservicename="
            + OperationsConsole.enc(OperationsConsole.PROXY.getGlobalName()) + "&ServiceStatisticsSummaryPortletcommand=resetStatistics");
        assertNotNull(page, reset);
        page = console.get(reset).body();
        assertEquals(0, messages(page, "OrderProxy"));
        assertEquals(3, messages(page, "OrderBackend"));
        console.sendOrders(2, 0);
        console.endMinute();
        page = sinceReset();
        assertEquals(2, messages(page, "OrderProxy"));
        assertEquals(5, messages(page, "OrderBackend"));

        // the business service's, from its statistics page
        page = console.get(OperationsConsole.link(page, "ServiceStatisticsPortletservice_to_monitor="
            + OperationsConsole.enc(OperationsConsole.BUSINESS.getGlobalName()))).body();
        String count = Pattern.quote(SvcMonitorText.MESSAGE_COUNT.get(Locale.getDefault())) + " (\\d+)";
        assertEquals("5", OperationsConsole.find(OperationsConsole.text(page), count));
        page = console.get(OperationsConsole.scriptUrl(page, "reset_statistics=true")).body();
        assertEquals("0", OperationsConsole.find(OperationsConsole.text(page), count));
        page = sinceReset();
        assertEquals(0, messages(page, "OrderBackend"));
        assertEquals(2, messages(page, "OrderProxy"));

        // all
        console.sendOrders(1, 0);
        console.endMinute();
        page = sinceReset();
        assertEquals(1, messages(page, "OrderBackend"));
        assertEquals(3, messages(page, "OrderProxy"));
        page = console.get(OperationsConsole.link(page, "ServiceStatisticsSummaryPortletcommand=resetAllStatistics")).body();
        assertEquals(0, messages(page, "OrderProxy"));
        assertEquals(0, messages(page, "OrderBackend"));
    }
}
