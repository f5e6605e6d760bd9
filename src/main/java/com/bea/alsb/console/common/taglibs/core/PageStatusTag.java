/*
 * Renders one or more status messages as a styled table, each one optionally followed by a list of
 * detail lines, as a JSP tag that skips its body. Setters supply the messages and, in arrays
 * indexed like the messages, either Diagnostics objects or plain string lists for the details.
 * doStartTag fills a message fragment from sbcore.properties for each message and picks its style
 * class and icon from the message code. It then appends any detail block and wraps everything in a
 * container frame, optionally inside a new table row.
 */
package com.bea.alsb.console.common.taglibs.core;

import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Status messages with optional diagnostic details.
 * 
 * <dl>
 *   <dt>{@link #ATTR_IMG}</dt><dd>icon image file name</dd>
 *   <dt>{@link #ATTR_CLASS}</dt><dd>html class</dd>
 *   <dt>{@link #ATTR_MSG}</dt><dd>html formatted message</dd>
 * </dl>
 */
public class PageStatusTag extends OamBaseTag {
    public static final long     serialVersionUID = 1L;
    /**
     * Must be set before rendering; without a setter call doStartTag fails with a JspTagException.
     */
    private StatusMessage[]      _messages;
    /**
     * Indexed by message position; when non-empty it must have at least as many entries as
     * _messages, and it takes precedence over _msgDetailsArray.
     */
    private Diagnostics[]        _diagsArray;
    private List[]               _msgDetailsArray;    
    /**
     * Defaults to true, which wraps the output in the enclosing row fragments.
     */
    private boolean embedInNewRow = true;

    private static final String ATTR_MSG = "MSG";
    private static final String ATTR_CLASS = "CLASS";
    private static final String ATTR_MSGS = "MSGS";
    private static final String ATTR_CONTEXT = "CONTEXT";
    private static final String ATTR_IMG = "IMG";
    private static final String ATTR_DIAGS = "DIAGS";
    private static final String ATTR_DIAG = "DIAG";
    private static final String ATTR_TABLE_ID = "TABLE_ID";    
    private static final String HTML_ENCLOSING_ROW_BEGIN = "com.bea.wli.sb.external.core.statusmessage.enclosing.row.begin"; 
    private static final String HTML_ENCLOSING_ROW_END = "com.bea.wli.sb.external.core.statusmessage.enclosing.row.end"; 
    private static final String HTML = "com.bea.wli.sb.external.core.statusmessage.container.frame";
    private static final String HTML_MSG = "com.bea.wli.sb.external.core.statusmessage.msg"; 
    private static final String HTML_DIAG_BEGIN = "com.bea.wli.sb.external.core.diagnostic.begin";
    private static final String HTML_DIAG_MSG = "com.bea.wli.sb.external.core.diagnostic.msg";
    private static final String HTML_DIAG_END = "com.bea.wli.sb.external.core.diagnostic.end";

    /**
     * Single-message form; it replaces any earlier list.
     */
    public void setMessage(StatusMessage msg) {
        _messages = new StatusMessage[] { msg };
    }

    /**
     * Null becomes an empty array, which renders the container with no messages.
     */
    public void setMessages(StatusMessage[] msgs) {
        _messages = msgs == null ? new StatusMessage[0] : msgs;
    }

    public void setDiagnostics(Diagnostics diags) {
        _diagsArray = new Diagnostics[] { diags };
    }

    public void setDiagnosticsArray(Diagnostics[] diagsArray) {
        _diagsArray = diagsArray == null ? new Diagnostics[0] : diagsArray;
    }

    public void setEmbedInNewRow(boolean embed) {
        this.embedInNewRow = embed;
    }

    /**
     * Only the first element decides the kind of details: Diagnostics fill _diagsArray, Lists fill
     * _msgDetailsArray, and a null or other first element changes nothing; null or empty input
     * clears both arrays.
     */
    public void setDetailsArray (Object[] objsArray) {
        if (objsArray == null || objsArray.length == 0) {
            _diagsArray = new Diagnostics[0];
            _msgDetailsArray = new List[0];
        } else if (objsArray[0] instanceof Diagnostics)
            _diagsArray = (Diagnostics[])objsArray;
        else if (objsArray[0] instanceof List)
            _msgDetailsArray = (List[])objsArray;
    }
    
    public int doStartTag() throws JspException {
        try {
            String msg = loadHtmlProperties("sbcore.properties", HTML_MSG);
            StringBuilder msgs = new StringBuilder();

            // The context path is filled in once, before the loop, because every copy of the
            // fragment shares it.
            msg = insertValue(msg, ATTR_CONTEXT, getContextPath());
            for (int i = 0; i < _messages.length; i++) {
                StatusMessage status = _messages[i];
                String className = "";
                String img = "";
                String html = msg;

                // Maps the code to a CSS class and an icon file; a code not listed here leaves
                // both empty. The class is reused for the detail block below.
                switch (status.getCode()) {
                case Error:
                    className = "statusmessageerror";
                    img = "message_error.gif";
                    break;
                case Warning:
                    className = "statusmessagewarning";
                    img = "message_warning.gif";
                    break;
                case Normal:
                    className = "statusmessagenormal";
                    img = "message_normal.gif";
                    break;
                case Success:
                    className = "statusmessagesuccess";
                    img = "message_success.gif";
                    break;
                }

                html = insertValue(html, ATTR_CLASS, className);
                html = insertValue(html, ATTR_IMG, img);
                html = insertValue(html, ATTR_MSG, HtmlProperties.encodeBreak(status.getMessage()));

                msgs.append(html);

                // The details for message i come from position i; diagnostics are used whenever
                // that array is non-empty, and a null or empty entry adds nothing for that
                // message.
                if (_diagsArray != null && _diagsArray.length > 0) {
                    StringBuffer buf = new StringBuffer();
                    Diagnostics diags = _diagsArray[i];

                    if (diags != null && diags.getDiagnostics() != null && diags.getDiagnostics().size() > 0) {
                        // The three diagnostic fragments are loaded for each message that has
                        // details, and the begin fragment carries the same class as its message.
                        String htmlDiagBegin = loadHtmlProperties("sbcore.properties", HTML_DIAG_BEGIN);
                        String htmlDiagEnd = loadHtmlProperties("sbcore.properties", HTML_DIAG_END);
                        String htmlDiagMsg = loadHtmlProperties("sbcore.properties", HTML_DIAG_MSG);

                        htmlDiagBegin = insertValue(htmlDiagBegin, ATTR_CLASS, className);
                        buf.append(htmlDiagBegin);

                        Collection<Diagnostic> c = diags.getDiagnostics();
                        Iterator it = c.iterator();

                        // One line per diagnostic, with line breaks encoded by encodeBreak.
                        while (it.hasNext()) {
                            String s = htmlDiagMsg;
                            Diagnostic diag = (Diagnostic) it.next();

                            s = insertValue(s, ATTR_DIAG, HtmlProperties.encodeBreak(diag.getMessage()));
                            buf.append(s);
                        }

                        buf.append(htmlDiagEnd);
                    }
                    msgs.append(buf.toString());
                } else if (_msgDetailsArray != null && _msgDetailsArray.length > 0) {
                    StringBuffer buf = new StringBuffer();
                    // Same layout as the diagnostics branch, but each detail is already a String.
                    List<String> details = _msgDetailsArray[i];

                    if (details != null && details.size() > 0) {
                        String htmlDiagBegin = loadHtmlProperties("sbcore.properties", HTML_DIAG_BEGIN);
                        String htmlDiagEnd = loadHtmlProperties("sbcore.properties", HTML_DIAG_END);
                        String htmlDiagMsg = loadHtmlProperties("sbcore.properties", HTML_DIAG_MSG);

                        htmlDiagBegin = insertValue(htmlDiagBegin, ATTR_CLASS, className);
                        buf.append(htmlDiagBegin);

                        for (String detail : details) {
                             String s = htmlDiagMsg;
                             s = insertValue(s, ATTR_DIAG, HtmlProperties.encodeBreak(detail));
                             buf.append(s);
                        }

                        buf.append(htmlDiagEnd);
                    }
                    msgs.append(buf.toString());
                }
                             
            } // end for

            // The row begin and the container are joined before TABLE_ID and MSGS are filled, so
            // those placeholders get filled in either fragment.
            String enclosingRow_begin = loadHtmlProperties("sbcore.properties", HTML_ENCLOSING_ROW_BEGIN);           
            String enclosingRow_end = loadHtmlProperties("sbcore.properties", HTML_ENCLOSING_ROW_END); 
            String html = "";
            
            if (embedInNewRow) 
                html = enclosingRow_begin;
            
            html +=     loadHtmlProperties("sbcore.properties", HTML);
            html =      insertValue(html, ATTR_TABLE_ID, "status_messages_table");
            html =      insertValue(html, ATTR_MSGS, msgs.toString());
            
            if (embedInNewRow) 
                html += enclosingRow_end;

            JspWriter writer = pageContext.getOut();

            writer.print(html);

            // SKIP_BODY: the tag writes everything itself, and any body content is not evaluated.
            return SKIP_BODY;
        } catch (Exception ex) {
            // Logged before being rethrown, because the JspTagException keeps only the message.
            Utils.debug(ex);
            throw new JspTagException(ex.getMessage());
        }
    }
}
