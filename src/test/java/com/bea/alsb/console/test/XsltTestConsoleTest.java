package com.bea.alsb.console.test;

import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.services.ServicesConsole;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An XSLT resource tested in the test console: its request page asks for the input and the
 * stylesheet's parameter; the stylesheet is applied and the result page shows the output.
 */
public class XsltTestConsoleTest
{
    private static final String W = "XsltTestDialogPortlet";
    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
    }

    @Test
    public void xsltRunFromTheTestConsole() throws Exception
    {
        String page = console.get("/testdialog.portal?_nfpb=true&_pageLabel=XsltTestDialogPage&_windowLabel=" + W
                                  + "&" + W + "_actionOverride=%2Ftest%2FOpenTestDialog"
                                  + "&" + W + "ref_fullname=" + ServicesConsole.enc(ServicesConsole.XSLT.getFullName())
                                  + "&" + W + "ref_type=XSLT").body();
        assertTrue(ServicesConsole.text(page), ServicesConsole.text(page).contains("rate"));
        ServicesConsole.Form form = ServicesConsole.form(page, "theform");
        page = console.submit(form, W + "action", "execute", W + "xmlText", "<order><item price='2'/><item price='3'/></order>",
                              W + "anyCheck[0]", null, W + "anyString[0]", "10").body();
        String text = ServicesConsole.text(page);
        assertTrue(text, text.replaceAll("\\s", "").contains("<discounted>50</discounted>"));
    }
}
