package com.bea.alsb.console.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The service health summary: the monitored services with their statistics over the last
 * aggregation interval or since the last reset, found by name, by type, and by having errors;
 * sorted by a column.
 */
public class ServiceHealthSummaryTest
{
    private static final String SUMMARY = "/sbconsole.portal?_nfpb=true&_pageLabel=Monitoring_Service_Summary"
        + "&ServiceStatisticsSummaryPortlet_actionOverride=%2Fsvcmonitor%2FViewServiceSummary";
    private static final String INTERVAL = "serviceMonSummary_CurrAI";
    private static final String SINCE_RESET = "serviceMonSummary_LastReset";

    /** The message and error counts of a row: the cells after the average response time's. */
    private static long[] counts(List<String> row)
    {
        for (int i = 0; i < row.size(); i++)
        {
            if (row.get(i).endsWith("Msecs"))
            {
                return new long[] {Long.parseLong(row.get(i + 1)), Long.parseLong(row.get(i + 2))};
            }
        }
        throw new AssertionError("No response time in " + row);
    }

    @Test
    public void filteredIntervalsAndSorted() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        // two orders, of which the one sent to the first endpoint URI fails there and is answered by
        // the second: an error of the business service, none of the proxy
        console.sendOrdersNotFoundAtFirstURI(2);
        console.endMinute();
        console.sendOrders(4, 0);
        console.endMinute();

        String page = console.get(SUMMARY).body();
        assertEquals(Arrays.asList("OrderBackend", "OrderProxy"), OperationsConsole.firstCells(page, INTERVAL));
        // the last minute's
        assertTrue(Arrays.equals(new long[] {4, 0}, counts(OperationsConsole.row(page, INTERVAL, "OrderProxy"))));
        assertTrue(Arrays.equals(new long[] {4, 0}, counts(OperationsConsole.row(page, INTERVAL, "OrderBackend"))));

        OperationsConsole.Form form = OperationsConsole.form(page, "searchform");
        // since the last reset
        page = console.submit(form, "ServiceStatisticsSummaryPortletview_type", "agg_view",
                              "ServiceStatisticsSummaryPortletsearch", "Search").body();
        List<String> backend = OperationsConsole.row(page, SINCE_RESET, "OrderBackend");
        assertNotNull(OperationsConsole.text(page), backend);
        assertTrue(backend.toString(), Arrays.equals(new long[] {6, 1}, counts(backend)));
        assertTrue(Arrays.equals(new long[] {6, 0}, counts(OperationsConsole.row(page, SINCE_RESET, "OrderProxy"))));

        // the services with errors
        form = OperationsConsole.form(page, "searchform");
        page = console.submit(form, "ServiceStatisticsSummaryPortlethasErrors", "",
                              "ServiceStatisticsSummaryPortletsearch", "Search").body();
        assertEquals(Collections.singletonList("OrderBackend"), OperationsConsole.firstCells(page, SINCE_RESET));
        assertTrue(page, page.matches("(?s).*name=\"ServiceStatisticsSummaryPortlethasErrors\"[^>]*CHECKED.*"));
        // by name ('*' for any characters), the box cleared
        form = OperationsConsole.form(page, "searchform");
        page = console.submit(form, "ServiceStatisticsSummaryPortlethasErrors", null, "ServiceStatisticsSummaryPortletsrname", "*Proxy",
                              "ServiceStatisticsSummaryPortletsearch", "Search").body();
        assertEquals(Collections.singletonList("OrderProxy"), OperationsConsole.firstCells(page, SINCE_RESET));
        // by type
        form = OperationsConsole.form(page, "searchform");
        page = console.submit(form, "ServiceStatisticsSummaryPortletsrname", "", "ServiceStatisticsSummaryPortletserviceType", "BusinessService",
                              "ServiceStatisticsSummaryPortletsearch", "Search").body();
        assertEquals(Collections.singletonList("OrderBackend"), OperationsConsole.firstCells(page, SINCE_RESET));
        form = OperationsConsole.form(page, "searchform");
        page = console.submit(form, "ServiceStatisticsSummaryPortletserviceType", "",
                              "ServiceStatisticsSummaryPortletsearch", "Search").body();
        assertEquals(Arrays.asList("OrderBackend", "OrderProxy"), OperationsConsole.firstCells(page, SINCE_RESET));

        // sorted by name, descending
        String sort = OperationsConsole.link(page, "sortcol_" + SINCE_RESET + "=nameColumn");
        page = console.get(sort).body();
        if (!sort.contains("sortord_" + SINCE_RESET + "=desc"))
        {
            page = console.get(OperationsConsole.link(page, "sortcol_" + SINCE_RESET + "=nameColumn")).body();
        }
        assertEquals(Arrays.asList("OrderProxy", "OrderBackend"), OperationsConsole.firstCells(page, SINCE_RESET));
    }
}
