/*
 * Renders an error panel for a Throwable or message set through the tag attributes. The JVM system
 * property sbconsole.showexception is read on each start tag and picks the detailed or the hidden
 * template from core.properties. The message text always goes in. The detailed template also gets
 * the exception type, an optional details fragment and a stack trace built frame by frame. A
 * second form fragment with a localized Done button and an optional onclick handler follows.
 * Nothing is written unless a throwable or a message is set.
 */
package com.bea.alsb.console.common.taglibs.core;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;

import java.io.IOException;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class ViewException extends OamBaseTag {
    public static final long serialVersionUID = 1L;

    /**
     * Enables display of exception stack trace in the browser.  
     */
    public static final String SHOW_EXCEPTION = "sbconsole.showexception";

    /**
     * Keys of the HTML templates in core.properties, which is a different file from the
     * sbcore.properties used by the sibling layout tags.
     */
    private static final String HTML_EXCEPTION = "com.bea.wli.sb.external.core.exception";
    private static final String HTML_HIDE = "com.bea.wli.sb.external.core.exception.hidden";
    private static final String HTML_DETAILS = "com.bea.wli.sb.external.core.exception.details";
    private static final String HTML_FORM = "com.bea.wli.sb.external.core.exception.form";
    private static final String HTML_TRACEPATH = "com.bea.wli.sb.external.core.exception.tracepath";

    private static final String ATTR_TYPE = "TYPE";
    private static final String ATTR_TYPE_VALUE = "TYPE_VALUE";

    private static final String ATTR_MESSAGE = "MESSAGE";
    private static final String ATTR_MESSAGE_VALUE = "MESSAGE_VALUE";

    private static final String ATTR_STACK_TRACE = "STACK_TRACE";

    private static final String ATTR_FILE = "FILE";
    private static final String ATTR_LINE = "LINE";
    private static final String ATTR_CLASSNAME = "CLASSNAME";
    private static final String ATTR_METHOD = "METHOD";

    private static final String ATTR_ONCLICK = "ONCLICK";
    private static final String ATTR_BTN_DONE = "BTN_DONE";

    private static final String ATTR_DETAILS = "DETAILS";
    private static final String ATTR_DETAILS_TEXT = "DETAILS_TEXT";

    private Throwable _throwable = null;
    private String _onclick = null;
    private String _message;
    private List _errors;
    /**
     * Defaults to true, so the details fragment appears in detailed mode unless the page turns it
     * off.
     */
    private boolean _showdetails = true;

    public int doStartTag() throws JspException {
        try {
            JspWriter out = pageContext.getOut();

            // The default "false" hides details when the property is unset. Matching ignores case,
            // so "ON" and "True" enable details, while "yes" or "1" do not.
            String showProperty = System.getProperty(
                    SHOW_EXCEPTION, "false");

            boolean showException = showProperty.equalsIgnoreCase("true")
                    || showProperty.equalsIgnoreCase("on");

            // show type and stack trace ?
            String html = loadHtmlProperties("core.properties", showException ? HTML_EXCEPTION
                    : HTML_HIDE);

            // With neither value set, no output is written, yet the body is still included.
            if ((_throwable != null) || (_message != null)) {
                html = insertValue(html, ATTR_MESSAGE, Text.MESSAGE_1
                        .get(getRequest().getLocale()));
                // buildMessage is safe to call here because this branch guarantees a throwable
                // exists whenever _message is null.
                html = insertValue(html, ATTR_MESSAGE_VALUE,
                        HtmlProperties.encodeHTML(buildMessage()));

                if (showException) {
                    html = insertValue(html, ATTR_TYPE, Text.TYPE
                            .get(getRequest().getLocale()));
                    // When only a message was given, the type value is empty and no stack trace is
                    // built.
                    html = insertValue(html, ATTR_TYPE_VALUE,
                            _throwable != null ? _throwable.getClass().getName() : "");
                    String details = "";
                    if (_showdetails) {
                        details = loadHtmlProperties("core.properties",
                                HTML_DETAILS);
                        details = insertValue(details, ATTR_DETAILS_TEXT,
                                Text.DETAILS_1.get(getRequest().getLocale()));
                    }

                    html = insertValue(html, ATTR_DETAILS, details);

                    html = insertValue(html, ATTR_STACK_TRACE,
                            _throwable != null ? buildStackTrace() : "");
                }

                out.println(html);

                // The form with the Done button follows the message in both modes.
                String form = loadHtmlProperties("core.properties", HTML_FORM);

                form = insertValue(form, ATTR_BTN_DONE, Text.DONE
                        .get(getRequest().getLocale()));
                // A null or empty onclick inserts "" rather than a dangling handler.
                if ((_onclick != null) && (_onclick.length() > 0)) {
                    form = insertValue(form, ATTR_ONCLICK, _onclick);
                } else {
                    form = insertValue(form, ATTR_ONCLICK, "");
                }

                out.println(form);
            }

            return EVAL_BODY_INCLUDE;
        } catch (IOException ex) {
            throw new JspTagException(ex.getMessage());
        }
    }

    public int doEndTag() throws JspException {
        return EVAL_PAGE;
    }

    public void setThrowable(Throwable throwable) {
        _throwable = throwable;
    }

    public void setOnclick(String onclick) {
        _onclick = onclick;
    }

    public void setMessage(String message) {
        _message = message;
    }

    public void setErrors(List errors) {
        _errors = errors;
    }

    public void setShowdetails(boolean showdetails) {
        _showdetails = showdetails;
    }

    /**
     * Requires a non-null _throwable. Each stack frame, from the top frame down, yields one copy
     * of the tracepath template with file, line, class and method. A frame may have a null file
     * name or a negative line number when these are unknown.
     */
    private String buildStackTrace() throws IOException {
        StringBuffer buffer = new StringBuffer();

        String path = loadHtmlProperties("core.properties",
                HTML_TRACEPATH);

        StackTraceElement[] elements = _throwable.getStackTrace();

        for (int i = 0; i < elements.length; i++) {
            String p = path;
            p = insertValue(p, ATTR_FILE, elements[i].getFileName());
            p = insertValue(p, ATTR_LINE, elements[i].getLineNumber());
            p = insertValue(p, ATTR_CLASSNAME, elements[i].getClassName());
            p = insertValue(p, ATTR_METHOD, elements[i].getMethodName());
            buffer.append(p);
        }

        return buffer.toString();
    }

    /**
     * Picks the first available text: the explicit message, then the throwable's message, then the
     * localized generic error. It stores the result in _message, so the chosen text stays set on
     * this instance.
     */
    private String buildMessage() {
        if (_message == null) {
            _message = _throwable.getMessage();
        }

        if (_message == null) {
            _message = Text.GENERIC_ERROR_REQ.get(getRequest());
        }

        return _message;
    }
}
