/*
 * Draws a boxed page section around its body and serves as the base for the title and operation
 * sections. doStartTag writes the section start and, when a style is set, a content wrapper that
 * carries the style as its class. doEndTag closes the wrapper before the section, so the two stay
 * nested. The subclasses call super.doStartTag first and write their own markup after it.
 */
package com.bea.alsb.console.taglibs.test;

import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class TestPageSection extends OamBaseTag {

    public final static String STYLE_HEADER = "test_header_canvas";
    public final static String STYLE_DATA = "test_data_canvas";

    private static final String HTML_START = "com.bea.alsb.console.test.page.section.start";
    private static final String HTML_END = "com.bea.alsb.console.test.page.section.end";
    private static final String HTML_CONTENT_START = "com.bea.alsb.console.test.page.section.content.start";
    private static final String HTML_CONTENT_END = "com.bea.alsb.console.test.page.section.content.end";
    private static final String ATTR_CLASS = "CLASS";
    /**
     * Public so subclasses can fill the tooltip slot of their own templates.
     */
    public static final String ATTR_TITLE_TOOLTIP = "TITLE_TOOLTIP";


    private String _style;

    public void setStyle(String style) {
        _style = style;
    }

    public int doStartTag() throws JspException {

        JspWriter writer = pageContext.getOut();

        try {
            String html = loadHtmlProperties("sbtestfwk.properties", HTML_START);
            writer.print(html);

            // With no style the wrapper is skipped here and, by the same test, in doEndTag, which
            // keeps the opening and closing markup balanced.
            if (_style != null) {
                html = loadHtmlProperties("sbtestfwk.properties", HTML_CONTENT_START);
                html = insertValue(html, ATTR_CLASS, _style);
                writer.print(html);
            }

            return EVAL_BODY_INCLUDE;
        } catch (Exception e) {
            throw new JspException(e.getMessage(), e);
        }
    }

    public int doEndTag() throws JspException {
        JspWriter writer = pageContext.getOut();
        try {
            if (_style != null) {
                String html = loadHtmlProperties("sbtestfwk.properties", HTML_CONTENT_END);
                writer.print(html);
            }

            // Closes in the reverse order of opening: the content wrapper first, then the section.
            String html = loadHtmlProperties("sbtestfwk.properties", HTML_END);
            writer.print(html);
            return EVAL_PAGE;
        } catch (Exception e) {
            throw new JspException(e.getMessage(), e);
        }
    }
}
