package com.bea.alsb.console.xquery;

import static org.junit.Assert.assertNotNull;


import com.bea.alsb.console.services.ServicesConsole;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * The message flow's pages and the expression editor as a user reaches and works them: the flow
 * opened from the proxy's row, the links of its tree followed, the editor's form posted with the
 * expression typed into the page's text area and one of its buttons pushed, the names taken from
 * the page.
 */
public final class ExpressionEditor
{
    private ExpressionEditor()
    {
    }

    /** The editor's form posted with its text area holding the text and the button of the label pushed. */
    public static String submit(ServicesConsole console, String page, String text, String button) throws Exception
    {
        String area = ServicesConsole.find(page, "<textarea[^>]*\\sname=\"([^\"]*)\"");
        String name = ServicesConsole.find(page, "<button type=\"submit\"[^>]*\\sname=\"([^\"]*)\" value=\"" + button + "\"");
        assertNotNull(ServicesConsole.text(page), area);
        assertNotNull(ServicesConsole.text(page), name);
        return console.submit(ServicesConsole.form(page, "editor_form"), area, text, name, button).body();
    }

    /** Saved: the page the editor goes back to (its form handing the expression back, submitted). */
    public static String save(ServicesConsole console, String page, String text) throws Exception
    {
        page = submit(console, page, text, "Save");
        return console.submit(ServicesConsole.form(page, "submitForm")).body();
    }

    /**
     * The URL of the page's link whose URL has the text: a plain link's, or the URL a "javascript:"
     * link's script opens (the link percent-decoded, as the browser runs it).
     */
    public static String linkUrl(String page, String marker)
    {
        String href = ServicesConsole.link(page, marker);
        assertNotNull(ServicesConsole.text(page), href);
        if (!href.regionMatches(true, 0, "javascript:", 0, 11))
        {
            return href;
        }
        String url = ServicesConsole.find(URLDecoder.decode(href.replace("+", "%2B"), StandardCharsets.UTF_8),
                                          "[\"'](/[^\"']*" + java.util.regex.Pattern.quote(marker) + "[^\"']*)[\"']");
        assertNotNull(href, url);
        return url;
    }

    /** The message flow of the proxy, opened from its row in the resource browser's proxies. */
    public static String flowPage(ServicesConsole console, String proxy) throws Exception
    {
        String page = console.get("/sbconsole.portal").body();
        page = console.get(linkUrl(page, "selmodule=resourceConfSummary")).body();
        return console.get(linkUrl(page, "_pageLabel=Pipeline_Tree&PipelineTreePortletservicename=" + ServicesConsole.enc(proxy))).body();
    }

    /** The editor of the XPath of the branch proxy's branch node: the node's link in the flow, then its "edit". */
    public static String branchXPathEditor(ServicesConsole console) throws Exception
    {
        String page = flowPage(console, ServicesConsole.BRANCH_PROXY.getFullName());
        page = console.get(linkUrl(page, "_actionOverride=/pipelines/EditBranchNode&")).body();
        String command = ServicesConsole.find(ServicesConsole.unescape(page), "submitWithParams\\('[^']*', '(editxpath)'\\)");
        assertNotNull(page, command);
        return console.submit(ServicesConsole.form(page, "name=\"theform\""), "PipelineDetailsPortletcommand", command).body();
    }
}
