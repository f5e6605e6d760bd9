package com.bea.alsb.console.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpResponse;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The scripts the console's pages load answer, and define every function the
 * pages' handlers and "javascript:" links call (the Browse buttons' choosers, the wizard's radio
 * buttons, the rows' test icons, the message flow's and stage editor's links), on the pages a user
 * reaches from the menu: the service wizard, the proxies, a proxy's message flow and its stage.
 */
public class PageScriptsTest
{
    /** What a handler may call that no page script defines: the language's and the browser's own. */
    private static final Set<String> BUILT_IN = new HashSet<String>(Arrays.asList(
        "if", "for", "while", "switch", "return", "typeof", "function", "void", "alert", "confirm", "prompt", "eval",
        "parseInt", "parseFloat", "isNaN", "escape", "unescape", "encodeURIComponent", "decodeURIComponent", "encodeURI",
        "setTimeout", "setInterval", "open", "close", "print"));

    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
        console.createChangeSession();
    }

    /** The page's scripts answer; the functions its handlers call are defined by them or by the page. */
    private static void assertScriptsServeHandlers(String page) throws Exception
    {
        StringBuilder code = new StringBuilder();
        Matcher s = Pattern.compile("(?is)<script\\b([^>]*)>(.*?)</script>").matcher(page);
        while (s.find())
        {
            String src = ServicesConsole.attr(s.group(1), "src");
            if (src == null)
            {
                code.append(s.group(2));
                continue;
            }
            // (the pages are in the web application's root: a relative source is in it too)
            src = ServicesConsole.unescape(src);
            HttpResponse<String> r = console.get(src.startsWith("/") || src.startsWith("http") ? src : "/" + src);
            assertEquals(src, 200, r.statusCode());
            code.append(r.body());
        }
        Set<String> defined = new HashSet<String>();
        Matcher d = Pattern.compile("function\\s+([\\w$]+)\\s*\\(|([\\w$]+)\\s*=\\s*function\\b").matcher(code);
        while (d.find())
        {
            defined.add(d.group(1) != null ? d.group(1) : d.group(2));
        }
        Set<String> missing = new TreeSet<String>();
        Matcher h = Pattern.compile("(?is)<[a-z][^>]*?\\s(on[a-z]+|href)\\s*=\\s*(\"[^\"]*\"|'[^']*')").matcher(page);
        while (h.find())
        {
            String handler = ServicesConsole.unescape(h.group(2).substring(1, h.group(2).length() - 1));
            if (h.group(1).equalsIgnoreCase("href"))
            {
                if (!handler.regionMatches(true, 0, "javascript:", 0, 11))
                {
                    continue;
                }
                handler = handler.substring(11);
            }
            // the calls outside the arguments' strings, not of an object's method
            handler = handler.replaceAll("'(?:[^'\\\\]|\\\\.)*'|\"(?:[^\"\\\\]|\\\\.)*\"", "''");
            Matcher c = Pattern.compile("(?<![\\w$.])(new\\s+)?([A-Za-z_$][\\w$]*)\\s*\\(").matcher(handler);
            while (c.find())
            {
                if (c.group(1) == null && !BUILT_IN.contains(c.group(2)) && !defined.contains(c.group(2)))
                {
                    missing.add(c.group(2));
                }
            }
        }
        assertTrue("Called, not defined: " + missing, missing.isEmpty());
    }

    /** The page of the link whose URL has the text (the URL a "javascript:" link opens), its scripts checked. */
    private static String follow(String page, String marker) throws Exception
    {
        String url = ServicesConsole.link(page, marker);
        assertNotNull(ServicesConsole.text(page), url);
        if (url.startsWith("javascript:"))
        {
            url = ServicesConsole.find(url, "[\"'](/[^\"']*" + Pattern.quote(marker) + "[^\"']*)[\"']");
        }
        page = console.get(url).body();
        assertScriptsServeHandlers(page);
        return page;
    }

    @Test
    public void pagesScriptsDefineWhatTheyCall() throws Exception
    {
        // the project explorer, the project, and its "create resource" list's proxy service: the
        // service wizard (Browse buttons, service type radio buttons)
        String page = follow(console.get("/sbconsole.portal").body(), "_pageLabel=Projects_ViewProjects");
        page = follow(page, "viewProjectName=" + ServicesConsole.PROJECT);
        String wizard = ServicesConsole.find(ServicesConsole.unescape(page), "<option value=\"([^\"]*isproxy=true[^\"]*)\"");
        assertNotNull(page, wizard);
        page = console.get(wizard).body();
        assertScriptsServeHandlers(page);

        // the resource browser's proxies (the rows' test icons), a proxy's message flow and a stage of it
        page = follow(page, "selmodule=resourceConfSummary");
        page = follow(page, "Pipeline_Tree&PipelineTreePortletservicename=" + ServicesConsole.enc(ServicesConsole.FLOW_PROXY.getFullName()));
        follow(page, "Stage_Details");
    }
}
