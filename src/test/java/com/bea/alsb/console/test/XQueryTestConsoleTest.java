package com.bea.alsb.console.test;

import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.services.ServicesConsole;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An XQuery resource tested in the test console. Its request page asks for the XQuery's
 * external variables; an order that is no XML is refused with the page's message; with valid
 * inputs the XQuery runs and the result page shows what it returned.
 */
public class XQueryTestConsoleTest
{
    private static final String W = "XQueryTestDialogPortlet";
    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
    }

    @Test
    public void xqueryRunFromTheTestConsole() throws Exception
    {
        // the test console as the XQuery's page opens it (the test icon's link)
        String page = console.get(ProxyTestConsoleTest.testIconUrl(ProxyTestConsoleTest.resourceList(console, "selsubmodule=xqueries"),
                                                                   ServicesConsole.XQUERY.getLocalName())).body();
        String text = ServicesConsole.text(page);
        assertTrue(text, text.contains("order") && text.contains("rate"));
        ServicesConsole.Form form = ServicesConsole.form(page, "theform");
        String[] execute = ProxyTestConsoleTest.button(page, "execute");

        // an order that is no XML: the request page again, with the input's error
        page = console.submit(form, execute[0], execute[1], W + "xmlText[0]", "<order><item price='2'>",
                              W + "primitive[1]", "10").body();
        assertTrue(page, page.contains("class=\"input_error\""));
        assertTrue(page.contains("name=\"theform\""));

        // valid inputs: the XQuery runs, its result shown
        page = console.submit(ServicesConsole.form(page, "theform"), execute[0], execute[1],
                              W + "xmlText[0]", "<order><item price='2'/><item price='3'/></order>", W + "primitive[1]", "10").body();
        text = ServicesConsole.text(page);
        assertTrue(text, text.replaceAll("\\s", "").contains("<total>50</total>"));
    }
}
