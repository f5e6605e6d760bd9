/*
 * Renders a row of tabs above a data-styled content area and includes the tag body inside that
 * area. doStartTag builds the tab markup from the tabs array, marking the selected tab, then opens
 * the content wrapper with the data style. doEndTag closes the wrapper and then the tab pane.
 * Unselected tabs become links that call the client-side setActionAndSubmitForm with the form name
 * and the tab's URL. The form name, tabs and selection must therefore be set before the tag
 * starts.
 */
package com.bea.alsb.console.taglibs.test;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class TestTabPane extends OamBaseTag {

    private static final String HTML_START = "com.bea.alsb.console.test.data.tabpane.start";
    private static final String HTML_END = "com.bea.alsb.console.test.data.tabpane.end";
    private static final String HTML_CONTENT_START = "com.bea.alsb.console.test.page.section.content.start";
    private static final String HTML_CONTENT_END = "com.bea.alsb.console.test.page.section.content.end";
    private static final String HTML_TAB = "com.bea.alsb.console.test.data.tabpane.tab.link";
    private static final String HTML_TAB_SELECTED = "com.bea.alsb.console.test.data.tabpane.tab.selected";

    private static final String ATTR_TITLE = "TITLE";
    private static final String ATTR_URL = "URL";
    private static final String ATTR_TABS = "TABS";
    private static final String ATTR_CLASS = "CLASS";

    private String _formname;
    private Tab[] _tabs;
    private Tab _selection;

    public void setFormname(String name) {
        _formname = name;
    }

    public void setTabs(Tab[] tabs) {
        _tabs = tabs;
    }

    public void setSelection(Tab tab) {
        _selection = tab;
    }

    public int doStartTag() throws JspException {

        JspWriter writer = pageContext.getOut();

        try {
            String html = loadHtmlProperties("sbtestfwk.properties", HTML_START);
            html = insertValue(html, ATTR_TABS, getTabs());
            writer.print(html);

            html = loadHtmlProperties("sbtestfwk.properties", HTML_CONTENT_START);
            // Reuses the section content template with the data style; doEndTag closes it with the
            // matching end template.
            html = insertValue(html, ATTR_CLASS, TestPageSection.STYLE_DATA);
            writer.print(html);

            return EVAL_BODY_INCLUDE;
        } catch (Exception e) {
            throw new JspException(e.getMessage(), e);
        }
    }

    private String getTabs() {

        // Both templates are loaded once per call and copied for each tab.
        String tabHtml = loadHtmlProperties("sbtestfwk.properties", HTML_TAB);
        String selTabHtml = loadHtmlProperties("sbtestfwk.properties", HTML_TAB_SELECTED);

        StringBuilder strbuf = new StringBuilder(1024);

        for (Tab tab : _tabs) {
            // Identity comparison: only the exact Tab instance passed as the selection is drawn
            // selected. That tab gets no URL, so it is not a link.
            if (tab == _selection) {
                String html = selTabHtml;
                html = insertValue(html, ATTR_TITLE, getLabel(tab._label));
                strbuf.append(html);
            } else {
                String url = tab._url;
                // The URL is first escaped for the single-quoted JavaScript string it is placed
                // in, and then the whole call is HTML-encoded for the attribute. Each encoding
                // matches a layer the browser decodes: the attribute first, the script second.
                url = HtmlProperties.encodeStringForJavaScript(url);
                url = "JavaScript:setActionAndSubmitForm('" + _formname + "', '" + url + "')";
                url = HtmlProperties.encodeHTML(url);
                String html = tabHtml;
                html = insertValue(html, ATTR_TITLE, getLabel(tab._label));
                html = insertValue(html, ATTR_URL, url);
                strbuf.append(html);
            }
        }
        return strbuf.toString();
    }

    private String getLabel(Object label) {
        if (label instanceof BaseText) {
            return ((BaseText) label).get(getRequest());
        }
        return (String) label;
    }

    public int doEndTag() throws JspException {
        JspWriter writer = pageContext.getOut();
        try {
            String html = loadHtmlProperties("sbtestfwk.properties", HTML_CONTENT_END);
            writer.print(html);

            html = loadHtmlProperties("sbtestfwk.properties", HTML_END);
            writer.print(html);
            return EVAL_PAGE;
        } catch (Exception e) {
            throw new JspException(e.getMessage(), e);
        }
    }

    /**
     * A plain holder filled by the caller. _label may be a BaseText, resolved per request, or a
     * String. _url is read only for unselected tabs.
     */
    public static class Tab {

        public Object _label;
        public String _url;
    }
}
