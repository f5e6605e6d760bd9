/*
 * Renders the user-header editor of a test page: a validation error when one exists, a name/value
 * entry with an add action, and a table of existing headers, each with its own delete action. The
 * page sets an Info holding the form name, the add URL and a delete URL per header name, plus the
 * current headers and any pending name and value. doStartTag fills the main template and nests the
 * table from buildTable. Both kinds of action become JavaScript links, made by getUrl, that set
 * the form's action and submit it.
 */
package com.bea.alsb.console.taglibs.test;

import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.test.TestServiceText;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class TestInputHeaders extends OamBaseTag {

    public TestInputHeaders() {
        reset();
    }

    /**
     * Called by the constructor and by release; it clears info, headers and validator.
     */
    private void reset() {
        _info = null;
        _headers = null;
        _validator = null;
    }

    public void setInfo(Info info) {
        _info = info;
    }

    public void setValidator(ValidationResult validator) {
        _validator = validator;
    }

    public void setName(String name) {
        _name = name;
    }

    public void setValue(String value) {
        _value = value;
    }

    /**
     * Stored without type checks; buildTable reads keys and values as strings, so a non-String
     * entry fails with ClassCastException at render time.
     */
    public void setHeaders(Map headers) {
        _headers = headers;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#release
     */
    public void release() {
        super.release();
        reset();
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag
     */
    public int doStartTag() throws JspException {

        JspWriter writer = this.pageContext.getOut();
        try {
            String value, html;
            HttpServletRequest request = getRequest();
            // Only the header name field is checked for a validation message; it is printed above
            // the editor after encodeBreak.
            if (_validator != null && _validator.getMsg("tpHeaderName") != null) {
                value = _validator.getMsg("tpHeaderName");
                value = HtmlProperties.encodeBreak(value);
                html = loadHtmlProperties("sbtestfwk.properties", HTML_ERROR);
                html = insertValue(html, ATTR_ERROR_MSG, value);
                writer.print(html);
            }
            html = loadHtmlProperties("sbtestfwk.properties", HTML_MAIN);
            html = insertValue(html, ATTR_LABEL_USR_HDR, TestServiceText.TEXT_USR_HDR.get(request));
            html = insertValue(html, ATTR_LABEL_USR_HDR_TOOLTIP, TestServiceText.TEXT_USR_HDR_TOOLTIP.get(request));
            html = insertValue(html, ATTR_LABEL_NAME, TestServiceText.TEXT_NAME.get(request));
            // Input names are rewritten for the page, while the validator is queried with the
            // plain tpHeaderName.
            html = insertValue(html, ATTR_PARAM_NAME, rewrite("tpHeaderName"));
            html = insertValue(html, ATTR_VALUE_NAME, HtmlProperties.encodeHTML(_name));
            html = insertValue(html, ATTR_LABEL_VALUE, TestServiceText.TEXT_VALUE.get(request));
            html = insertValue(html, ATTR_PARAM_VALUE, rewrite("tpHeaderValue"));
            html = insertValue(html, ATTR_VALUE_VALUE, HtmlProperties.encodeHTML(_value));
            html = insertValue(html, ATTR_LABEL_ADD, TestServiceText.TEXT_ADD.get(request));
            html = insertValue(html, ATTR_TITLE, TestServiceText.TEXT_ADD.get(request));
            // _info must be set before rendering; a null Info fails here, and the exception is
            // rethrown as JspException.
            html = insertValue(html, ATTR_ACTION, getUrl(_info._addUrl));
            // NESTED receives null when there are no headers.
            html = insertValue(html, ATTR_NESTED, buildTable());
            writer.print(html);
        }
        catch (Exception e) {
            throw new JspException(e.getMessage(), e);
        }
        return EVAL_PAGE;
    }

    private String buildTable() {

        // Returns null for a null or empty map, so no table markup is produced.
        if (_headers == null || _headers.isEmpty()) {
            return null;
        }
        StringBuilder strbuf = new StringBuilder();
        // The row template is loaded once and reused as the starting point for each row.
        String html, name, value, url, row = loadHtmlProperties("sbtestfwk.properties", HTML_ROW);
        // Rows follow the map's key iteration order; each header's delete URL is looked up by its
        // name in _delUrls.
        for (String aHeader : _headers.keySet()) {
            name = aHeader;
            value = _headers.get(name);
            url = _info._delUrls.get(name);
            html = row;
            html = insertValue(html, ATTR_VALUE_NAME, HtmlProperties.encodeHTML(name));
            html = insertValue(html, ATTR_VALUE_VALUE, HtmlProperties.encodeHTML(value));
            html = insertValue(html, ATTR_ACTION, getUrl(url));
            strbuf.append(html);
        }
        html = loadHtmlProperties("sbtestfwk.properties", HTML_TABLE);
        html = insertValue(html, ATTR_LABEL_NAME, TestServiceText.TEXT_NAME.get(getRequest()));
        html = insertValue(html, ATTR_LABEL_VALUE, TestServiceText.TEXT_VALUE.get(getRequest()));
        html = insertValue(html, ATTR_LABEL_OPTIONS, TestServiceText.TEXT_OPTIONS.get(getRequest()));
        html = insertValue(html, ATTR_NESTED, strbuf.toString());
        return html;
    }

    private String getUrl(String url) {

        // The URL is escaped for a JavaScript string, wrapped in a setActionAndSubmitForm call
        // naming the form, and the whole link is HTML-encoded last so it can sit in an attribute;
        // e.g. form f and a URL u needing no escapes give JavaScript:setActionAndSubmitForm('f',
        // 'u') before the HTML encoding.
        url = HtmlProperties.encodeStringForJavaScript(url);
        url = "JavaScript:setActionAndSubmitForm('" + _info._formName + "', '" + url + "')";
        url = HtmlProperties.encodeHTML(url);
        return url;
    }

    /**
     * Rewrites a fixed parameter name for this page context, as TestInput does for its field
     * names.
     */
    private String rewrite(String param) {
        return Utils.rewriteName(getPageContext(), param);
    }

    private Info _info;
    private Map<String, String> _headers;
    private ValidationResult _validator;
    private String _name;
    private String _value;

    private static final String HTML_ERROR = "com.bea.alsb.console.test.data.input.error";
    private static final String HTML_MAIN = "com.bea.alsb.console.test.data.input.headers.main";
    private static final String HTML_TABLE = "com.bea.alsb.console.test.data.input.headers.table";
    private static final String HTML_ROW = "com.bea.alsb.console.test.data.input.headers.table.entry";

    private static final String ATTR_ERROR_MSG = "MSG";
    private static final String ATTR_LABEL_USR_HDR = "LABEL_USR_HDR";
    private static final String ATTR_LABEL_USR_HDR_TOOLTIP = "LABEL_USR_HDR_TOOLTIP";
    private static final String ATTR_LABEL_NAME = "LABEL_NAME";
    private static final String ATTR_LABEL_VALUE = "LABEL_VALUE";
    private static final String ATTR_LABEL_ADD = "LABEL_ADD";
    private static final String ATTR_LABEL_OPTIONS = "LABEL_OPTIONS";
    private static final String ATTR_VALUE_NAME = "VALUE_NAME";
    private static final String ATTR_VALUE_VALUE = "VALUE_VALUE";
    private static final String ATTR_PARAM_NAME = "PARAM_NAME";
    private static final String ATTR_PARAM_VALUE = "PARAM_VALUE";
    private static final String ATTR_ACTION = "ACTION";
    private static final String ATTR_NESTED = "NESTED";
    private static final String ATTR_TITLE = "TITLE";

    /**
     * Filled by the page: _formName names the form the links submit, _addUrl is the add action,
     * and _delUrls maps each header name to its delete action.
     */
    public static class Info {
        public String _formName;
        public String _addUrl;
        public Map<String, String> _delUrls;
    }
}
