package com.bea.alsb.console.test;

import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.services.ServicesConsole;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 52: a proxy service tested in the test console. The request page takes the message; the
 * test sends it to the proxy through its endpoint, the proxy's message flow runs in the kernel, and
 * the result page shows its answer; "execute and save" gives the page of the response to be saved.
 */
public class ProxyTestConsoleTest
{
    private static final String W = "ServiceTestDialogPortlet";
    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
    }

    @Test
    public void proxyRunFromTheTestConsole() throws Exception
    {
        String page = console.get("/testdialog.portal?_nfpb=true&_pageLabel=ServiceTestDialogPage&_windowLabel=" + W
                                  + "&" + W + "_actionOverride=%2Ftest%2FOpenTestDialog"
                                  + "&" + W + "ref_fullname=" + ServicesConsole.enc(ServicesConsole.PRICING.getFullName())
                                  + "&" + W + "ref_type=ProxyService").body();
        assertTrue(ServicesConsole.text(page), page.contains(W + "payloadText"));
        ServicesConsole.Form form = ServicesConsole.form(page, "theform");

        page = console.submit(form, W + "action", "execute", W + "payloadText", "<order><item price='2'/><item price='3'/></order>").body();
        // the request sent and the proxy's answer (its flow replaced the body with the order's total)
        String text = ServicesConsole.text(page).replaceAll("\\s", "");
        assertTrue(text, text.contains("<itemprice=\"3\"/></order>"));
        assertTrue(text, text.contains("<total>5</total>"));

        // "execute and save": the page of the response alone, to be saved
        page = console.get("/testdialog.portal?_nfpb=true&_pageLabel=ServiceTestDialogPage&_windowLabel=" + W
                           + "&" + W + "_actionOverride=%2Ftest%2FServiceRequestAction&" + W + "action=back").body();
        page = console.submit(ServicesConsole.form(page, "theform"), W + "action", "executesave",
                              W + "payloadText", "<order><item price='4'/></order>").body();
        text = ServicesConsole.text(page);
        assertTrue(text, text.replaceAll("\\s", "").contains("<total>4</total>"));
    }
}
