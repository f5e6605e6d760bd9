package com.bea.alsb.console.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The alert action of a message flow at run time: an order posted to the proxy raises a pipeline
 * alert with the action's summary and severity, which the dashboard's pipeline alerts list.
 */
public class PipelineAlertActionTest
{
    private static final String PIPELINE_TAB = "/sbconsole.portal?_nfpb=true&_pageLabel=WLI_DashboardPage&activeDashboardTab=PIPELINE";

    @Test
    public void orderRaisesPipelineAlert() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        assertEquals(200, console.send("/Ops/AlertingOrders", "<order><id>77</id></order>").statusCode());

        console.get(PIPELINE_TAB);
        String text = OperationsConsole.text(console.await(console.portal("WLI_DashboardPage", "DashboardPortlet",
            "/com/bea/alsb/console/dashboard/pageflow/loadDashboardContents"), "Large order"));
        assertTrue(text, text.contains("Ops/AlertingOrders"));
        assertTrue(text, text.toLowerCase().contains("major"));
    }
}
