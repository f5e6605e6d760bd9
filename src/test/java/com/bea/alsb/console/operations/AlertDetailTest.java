package com.bea.alsb.console.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * One alert, opened from the alert history: its rule, service, severity and time; an
 * annotation saved with it; the alert deleted from the history.
 */
public class AlertDetailTest
{
    private static final String HISTORY = "/sbconsole.portal?_nfpb=true&_pageLabel=alertSummaryDetail"
        + "&AlertSummaryPortlet_actionOverride=%2Fcom%2Fbea%2Falsb%2Fconsole%2Fdashboard%2Fpageflow%2Falert%2FalertSummaryDetail";

    @Test
    public void annotateThenDelete() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        console.sendOrders(0, 1);
        console.endMinute();
        String page = console.await(HISTORY, "backendErrors");
        String detail = OperationsConsole.link(page, "showAlertDetail");
        assertNotNull(page, detail);
        String alertId = OperationsConsole.find(detail, "alertId=([^&]+)");

        page = console.get(detail).body();
        String text = OperationsConsole.text(page);
        assertTrue(text, text.contains("backendErrors"));
        assertTrue(text, text.contains("Ops/OrderBackend"));
        // links to the alert's rule and to the service's statistics
        assertNotNull(OperationsConsole.link(page, "/alertrules/ViewAlertRule"));
        assertNotNull(OperationsConsole.link(page, "_pageLabel=Monitoring_Service_Statistics"));

        // annotated: the page's script clears the delete flag when saving
        OperationsConsole.Form form = OperationsConsole.form(page, "alertDetailForm");
        assertEquals(alertId, form.get("alertDetailPortletalertId"));
        page = console.submit(form, "alertDetailPortletannotation", "Backend restarted by ops",
                              "alertDetailPortletalertDelete", "false", "alertDetailPortletcomplete", "Save").body();
        // back in the history
        assertTrue(OperationsConsole.text(page), page.contains("alertMonitoringForm"));
        page = console.get(detail).body();
        assertEquals("Backend restarted by ops", OperationsConsole.form(page, "alertDetailForm").get("alertDetailPortletannotation").trim());

        // deleted
        page = console.submit(OperationsConsole.form(page, "alertDetailForm"), "alertDetailPortletDelete", "Delete").body();
        assertTrue(OperationsConsole.text(page), page.contains("alertMonitoringForm"));
        assertFalse(page, page.contains(alertId));
        assertFalse(console.get(HISTORY).body().contains(alertId));
    }
}
