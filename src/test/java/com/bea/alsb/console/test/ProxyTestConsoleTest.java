package com.bea.alsb.console.test;

import static org.junit.Assert.assertNotNull;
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

    /** The list of the resource browser's menu entry (its URL has the text), from the console's home page. */
    static String resourceList(ServicesConsole console, String entry) throws Exception
    {
        String page = console.get("/sbconsole.portal").body();
        String browser = ServicesConsole.link(page, "selmodule=resourceConfSummary");
        assertNotNull(page, browser);
        page = console.get(browser).body();
        String list = ServicesConsole.link(page, entry);
        assertNotNull(page, list);
        return console.get(list).body();
    }

    /**
     * The URL the test icon of the resource's row opens: the openTestWindow call of its
     * "javascript:" link, the URL's extra escape (%2F as %252F) undone as the browser
     * percent-decodes the link.
     */
    static String testIconUrl(String page, String name)
    {
        for (String row : page.split("(?i)<tr\\b"))
        {
            if (row.contains(">" + name + "</a>"))
            {
                String url = ServicesConsole.find(ServicesConsole.unescape(row), "openTestWindow\\('([^']*)'");
                assertNotNull(row, url);
                return url.replaceAll("%25([0-9a-fA-F]{2})", "%$1");
            }
        }
        throw new AssertionError("No row " + name + ": " + ServicesConsole.text(page));
    }

    /** The page's form with the field its button link of the value sets (the link's submitFormWithParam call). */
    static String[] button(String page, String value)
    {
        String name = ServicesConsole.find(ServicesConsole.unescape(page),
                                           "submitFormWithParam\\('theform', '([^']*)', '" + value + "'\\)");
        assertNotNull(ServicesConsole.text(page), name);
        return new String[] {name, value};
    }

    @Test
    public void proxyRunFromTheTestConsole() throws Exception
    {
        // the proxies outside a configuration session (the test icons of services are off in one):
        // the Change Center's Exit, then the Pricing row's test icon
        String page = resourceList(console, "selsubmodule=proxyServices");
        if (page.contains("OnClick_Exit"))
        {
            console.submit(ServicesConsole.form(page, "ChangeCenterForm"), "changecenter_button_pushed", "exit");
        }
        page = console.get(testIconUrl(resourceList(console, "selsubmodule=proxyServices"), ServicesConsole.PRICING.getLocalName())).body();
        assertTrue(ServicesConsole.text(page), page.contains(W + "payloadText"));
        ServicesConsole.Form form = ServicesConsole.form(page, "theform");

        String[] execute = button(page, "execute");
        page = console.submit(form, execute[0], execute[1], W + "payloadText", "<order><item price='2'/><item price='3'/></order>").body();
        // the request sent and the proxy's answer (its flow replaced the body with the order's total)
        String text = ServicesConsole.text(page).replaceAll("\\s", "");
        assertTrue(text, text.contains("<itemprice=\"3\"/></order>"));
        assertTrue(text, text.contains("<total>5</total>"));

        // "execute and save": the page of the response alone, to be saved
        String[] back = button(page, "back");
        page = console.submit(ServicesConsole.form(page, "theform"), back[0], back[1]).body();
        String[] save = button(page, "executesave");
        page = console.submit(ServicesConsole.form(page, "theform"), save[0], save[1],
                              W + "payloadText", "<order><item price='4'/></order>").body();
        text = ServicesConsole.text(page);
        assertTrue(text, text.replaceAll("\\s", "").contains("<total>4</total>"));
    }
}
