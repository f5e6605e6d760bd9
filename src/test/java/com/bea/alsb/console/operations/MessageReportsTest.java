package com.bea.alsb.console.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpResponse;

import org.junit.Test;

/**
 * The message reports. Messages the proxy's report actions stored are listed,
 * filtered by their error code, opened with their report index and their data; a purge whose end
 * lies before its start is refused, the purge of all messages empties the list. A label's XPath
 * may select an attribute.
 */
public class MessageReportsTest
{
    private static final String REPORTS = "/sbconsole.portal?_nfpb=true&_pageLabel=WLI_Reporting_MessagesSummary";
    private static final String W = "wliReportManagementPortlet";
    private static final String PURGE = "/sbconsole.portal?_nfpb=true&_pageLabel=WLI_Reporting_Purge_messages";
    private static final String PW = "wliReportManagementPurgePortlet";

    @Test
    public void browsedOpenedAndPurged() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        // two orders through the proxy that reports them; the second fails at the backend and is
        // reported again by the route node's error handler, with the route's error code
        assertEquals(200, console.send("/Ops/ReportedOrders", "<order channel='web'><id>42</id><customer>acme</customer></order>").statusCode());
        assertEquals(500, console.send("/Ops/ReportedOrders", "<order fail='yes'><id>43</id></order>").statusCode());

        String page = console.get(REPORTS).body();
        String text = OperationsConsole.text(page);
        assertTrue(text, text.contains("order=42"));
        assertTrue(text, text.contains("order=43"));
        assertTrue(text, text.contains("BEA-380001"));
        // a label of an attribute's value
        assertTrue(text, text.contains("channel=web"));

        // filtered by the error code
        OperationsConsole.Form filter = OperationsConsole.form(page, "/filterMessages");
        text = OperationsConsole.text(console.submit(filter, W + "errcode", "BEA-380001").body());
        assertTrue(text, text.contains("order=43"));
        assertFalse(text, text.contains("order=42"));
        // filtered by the proxy's name with a wildcard within it
        text = OperationsConsole.text(console.submit(filter, W + "inbservicename", "Reported*rs").body());
        assertTrue(text, text.contains("order=42"));

        // one message, its report index and its data: the message of order 42
        String open = null;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("href=[\"']([^\"']*messageId=[^\"']*)[\"']").matcher(page);
        while (open == null && m.find())
        {
            String candidate = OperationsConsole.unescape(m.group(1));
            if (OperationsConsole.text(console.get(candidate).body()).replace("&#8203;", "").contains("customer=acme"))
            {
                open = candidate;
            }
        }
        assertNotNull(page, open);
        page = console.get(open).body();
        text = OperationsConsole.text(page);
        assertTrue(text, text.contains("ReportedOrders"));
        String detail = OperationsConsole.link(page, "ViewMessageDetail.jsp");
        assertNotNull(detail);
        HttpResponse<String> data = console.get(detail);
        assertEquals(200, data.statusCode());
        // (the order element as the flow had it, with the namespaces in scope)
        assertTrue(data.body(), data.body().trim().matches("<order[^>]*><id>42</id><customer>acme</customer></order>"));

        // a range that ends before it starts is refused
        page = console.get(PURGE).body();
        OperationsConsole.Form purge = OperationsConsole.form(page, "/purge");
        text = OperationsConsole.text(console.submit(purge, PW + "radiolabel", "1",
            PW + "startdateip_date", "12/2/25", PW + "startdateip_hour", "10", PW + "startdateip_mins", "00", PW + "startdateip_ampm", "24",
            PW + "enddateip_date", "12/1/25", PW + "enddateip_hour", "10", PW + "enddateip_mins", "00", PW + "enddateip_ampm", "24").body());
        assertTrue(text, text.contains("Rm error message for date"));
        assertTrue(OperationsConsole.text(console.get(REPORTS).body()).contains("order=42"));

        // all purged
        console.submit(purge, PW + "radiolabel", "0");
        text = OperationsConsole.text(console.await(REPORTS, "No data"));
        assertFalse(text, text.contains("order=42"));
        assertFalse(text, text.contains("order=43"));
    }
}
