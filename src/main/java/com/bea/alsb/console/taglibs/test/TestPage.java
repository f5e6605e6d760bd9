/*
 * Wraps a test page in an HTML form. doStartTag writes the page start template with the form name,
 * the action and an optional multipart encoding, and the tag body is then included. doEndTag
 * writes the page end template with the localized top text. The setters must run before
 * doStartTag, since their fields feed the start template.
 */
package com.bea.alsb.console.taglibs.test;

import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.test.TestServiceText;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class TestPage extends OamBaseTag {

    private static final String HTML_START = "com.bea.alsb.console.test.page.start";
    private static final String HTML_END = "com.bea.alsb.console.test.page.end";
    private static final String ATTR_FORM_NAME = "FORM_NAME";
    private static final String ATTR_FORM_ACTION = "FORM_ACTION";
    private static final String ATTR_ENCTYPE = "ENCTYPE";
    private static final String ATTR_TEXT_TOP = "TEXT_TOP";

    private String _formName;
    private String _formAction;
    private boolean _multipart;

    public void setFormname(String name) {
        _formName = name;
    }

    public void setFormaction(Object action) {
        // An HRef is rendered to a URL string for the current request; any other value must be a
        // String or null.
        if (action instanceof HRef) {
            _formAction = ((HRef) action).toString(getRequest());
        } else {
            _formAction = (String) action;
        }
    }

    public void setEnctype(boolean multipart) {
        _multipart = multipart;
    }

    public int doStartTag() throws JspException {

        JspWriter writer = pageContext.getOut();

        try {
            String html = loadHtmlProperties("sbtestfwk.properties", HTML_START);
            html = insertValue(html, ATTR_FORM_NAME, _formName);
            html = insertValue(html, ATTR_FORM_ACTION, _formAction);

            // Only a multipart form gets the enctype attribute; otherwise null goes to the ENCTYPE
            // slot.
            String value = _multipart ? "enctype='multipart/form-data'" : null;
            html = insertValue(html, ATTR_ENCTYPE, value);
            writer.println(html);

            return EVAL_BODY_INCLUDE;
        } catch (Exception e) {
            throw new JspException(e.getMessage(), e);
        }
    }

    public int doEndTag() throws JspException {
        JspWriter writer = pageContext.getOut();
        try {
            String html = loadHtmlProperties("sbtestfwk.properties", HTML_END);
            // The top text is resolved against the current request when the tag ends, not when it
            // starts.
            html = insertValue(html, ATTR_TEXT_TOP, TestServiceText.TEXT_TOP.get(getRequest()));

            writer.print(html);
            return EVAL_PAGE;
        } catch (Exception e) {
            throw new JspException(e.getMessage(), e);
        }
    }

}
