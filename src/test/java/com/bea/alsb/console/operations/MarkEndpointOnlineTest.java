package com.bea.alsb.console.operations;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.svcmonitor.SvcMonitorText;
import com.bea.wli.monitoring.ServiceDomain;

import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * An endpoint URI of the business service that the runtime took offline (a message could
 * not be sent to it) is shown offline, the service partly online in the summary; marked online
 * from its row of the service's endpoint URIs, the page it returns to shows it online.
 */
public class MarkEndpointOnlineTest
{
    private static final String SUMMARY = "/sbconsole.portal?_nfpb=true&_pageLabel=Monitoring_Service_Summary"
        + "&ServiceStatisticsSummaryPortlet_actionOverride=%2Fsvcmonitor%2FViewServiceSummary";

    private static List<String> endpoint(String page, String uri)
    {
        List<String> row = OperationsConsole.row(page, "serviceMonEndpoint_LastReset", uri);
        if (row == null)
        {
            row = OperationsConsole.row(page, "serviceMonEndpoint_CurrAI", uri);
        }
        assertNotNull(OperationsConsole.text(page), row);
        return row;
    }

    @Test
    public void offlineThenOnline() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        String online = SvcMonitorText.ENDPOINT_URI_STATUS_ONLINE.get(Locale.getDefault());
        String offline = SvcMonitorText.ENDPOINT_URI_STATUS_OFFLINE.get(Locale.getDefault());
        // of two orders the backend does not find at the first URI, one is sent there: the URI goes offline
        console.sendOrdersNotFoundAtFirstURI(2);
        assertTrue(ServiceDomain.isURIOffline(OperationsConsole.BUSINESS, OperationsConsole.BACKEND_URI_1));
        console.endMinute();

        // the summary links the service's partial status to its endpoint URIs
        String page = console.get(SUMMARY).body();
        String partial = SvcMonitorText.ENDPOINT_URI_STATUS_PARTIAL.get(Locale.getDefault());
        assertTrue(OperationsConsole.text(page), OperationsConsole.row(page, "serviceMonSummary_CurrAI", "OrderBackend").contains(partial)
            || OperationsConsole.text(page).contains(partial));
        String endpoints = OperationsConsole.link(page, "statistics_tab=tab_endpoints");
        assertNotNull(endpoints);
        page = console.get(endpoints).body();
        assertTrue(endpoint(page, OperationsConsole.BACKEND_URI_1).toString(), endpoint(page, OperationsConsole.BACKEND_URI_1).contains(offline));
        assertTrue(endpoint(page, OperationsConsole.BACKEND_URI_2).contains(online));
        // only the offline URI has the action
        String push = OperationsConsole.link(page, "PushEndpointOnline");
        assertNotNull(OperationsConsole.text(page), push);
        assertTrue(push, push.contains("endpoint_to_push_online=" + OperationsConsole.enc(OperationsConsole.BACKEND_URI_1)));

        page = console.get(push).body();
        String pushed = OperationsConsole.text(page);
        assertTrue(pushed, pushed.contains(SvcMonitorText.MSG_ENDPOINT_URI_MARK_ONLINE_SUCCESS.get(Locale.getDefault())));
        assertTrue(!ServiceDomain.isURIOffline(OperationsConsole.BUSINESS, OperationsConsole.BACKEND_URI_1));
        assertTrue(endpoint(page, OperationsConsole.BACKEND_URI_1).toString(), endpoint(page, OperationsConsole.BACKEND_URI_1).contains(online));
        assertNull(OperationsConsole.link(page, "PushEndpointOnline"));
    }
}
