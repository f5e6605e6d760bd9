/*
 * Renders the error page shown when a portlet fails. It reads the cause, message and source URI
 * from request attributes. When a URI is present it prints an "Error opening" line with the URI
 * HTML-escaped. The sbconsole.showexception system property then decides between printing stack
 * traces and a generic message. Page context setup, byte-and-string template blocks and exception
 * teardown follow the same pattern as the other page servlets here.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __error extends JspBase implements StaleIndicator {


    /**
     * Walks from the given tag up through its parents, running pre-destroy on each and calling
     * release() only on classic tags. The parent is read before release() so the walk can
     * continue. A null tag is a no-op, and exceptions from release() are swallowed.
     */
    private static void _releaseTags(PageContext pageContext, JspTag tag) {
        while (tag != null) {
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            if (tag instanceof Tag) {
                Tag tagToRelease = (Tag) tag;
                tag = ((Tag) tag).getParent();
                try {
                    tagToRelease.release();
                } catch (Exception e) {
                    // JSPs ignore exceptions from release()
                }
            } else {
                tag = ((SimpleTag) tag).getParent();
            }
        }
    }

    public boolean _isStale() {
        boolean _stale = _staticIsStale(
                (StaleChecker) getServletConfig().getServletContext());
        return _stale;
    }

    /**
     * True when the checker reports that the error page source at this path has changed against
     * the recorded stamp, version and time zone.
     */
    public static boolean _staticIsStale(StaleChecker sci) {
        if (sci.isResourceStale("/framework/skeletons/wliconsole/error.jsp",
                               1354205237000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        return false;
    }

    private static boolean _WL_ENCODED_BYTES_OK = true;
    private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
    private static final String NEWLINE = "\n";

    /**
     * Returns null and clears the shared flag if UTF-8 is unsupported. It runs during static
     * initialisation, so fields it reads must be declared above its callers.
     */
    private static byte[] _getBytes(String block) {
        try {
            return block.getBytes(_WL_ORIGINAL_ENCODING);
        } catch (UnsupportedEncodingException e) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }

    /**
     * Escapes the five HTML-significant characters, e.g. a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
     * Other characters pass through unchanged. The builder starts at the input length and grows as
     * entities are added. A null argument throws NullPointerException.
     */
    private static String _escapeHtml(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static final byte[] NEWLINE_BYTES = _getBytes(NEWLINE);
    /**
     * Prefix and suffix bracket the escaped URI, giving for example "Error opening /a.portlet." on
     * its own line.
     */
    private static final String ERROR_OPENING_PREFIX = "\n" +
            "Error opening ";
    private static final byte[] ERROR_OPENING_PREFIX_BYTES = _getBytes(ERROR_OPENING_PREFIX);
    private static final String ERROR_OPENING_SUFFIX = ".\n";
    private static final byte[] ERROR_OPENING_SUFFIX_BYTES = _getBytes(ERROR_OPENING_SUFFIX);
    private static final String SOURCE_INTRO = "\n" +
            "<br>\n" +
            "The source of this error is\n";
    private static final byte[] SOURCE_INTRO_BYTES = _getBytes(SOURCE_INTRO);
    private static final String CAUSED_BY = "\n" +
            "<br>Caused by<br>\n";
    private static final byte[] CAUSED_BY_BYTES = _getBytes(CAUSED_BY);
    private static final String UNEXPECTED_ERROR = "\n" +
            "<br>\n" +
            "An unexpected error occurred.\n";
    private static final byte[] UNEXPECTED_ERROR_BYTES = _getBytes(UNEXPECTED_ERROR);


    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
            throws ServletException, IOException {
        ServletConfig config = getServletConfig();
        config.getServletContext();

        JspTag activeTag = null;


        Object page = this;

        // No error page URL, no session, an 8192-byte buffer and auto-flush.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
                this, request, response,
                null, false, 8192, true);

        response.setHeader("Content-Type", "text/html; charset=UTF-8");

        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        byteWriter.setInitCharacterEncoding( _WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK );
        JspWriter originalOut = out;

        try {

            byteWriter.write(NEWLINE_BYTES, NEWLINE);

            byteWriter.write(NEWLINE_BYTES, NEWLINE);


                Throwable cause = (Throwable) request
                        .getAttribute("portlet.error.cause");
                String message = (String) request
                        .getAttribute("portlet.error.message");
                String sourceUri = (String) request
                        .getAttribute("portlet.error.source.uri");
                String showStackTrace = System.getProperty(
                        "sbconsole.showexception",
                        "false");
                // Only "true" or "on", in any letter case, enable debug output; an unset property
                // falls back to "false".
                boolean isDebugEnabled = showStackTrace.equalsIgnoreCase("true") || showStackTrace.equalsIgnoreCase("on");

            
            if(sourceUri != null){
                byteWriter.write(ERROR_OPENING_PREFIX_BYTES, ERROR_OPENING_PREFIX);
                // The URI is dynamic text, so it goes through print rather than the byte path and
                // is escaped first, e.g. /a<b> prints as /a&lt;b&gt;.
                out.print(_escapeHtml(String.valueOf( sourceUri)));
                byteWriter.write(ERROR_OPENING_SUFFIX_BYTES, ERROR_OPENING_SUFFIX);
            }

                if (isDebugEnabled) {
                    byteWriter.write(SOURCE_INTRO_BYTES, SOURCE_INTRO);

                    if(cause != null) {
                        // The trace goes through a PrintWriter wrapped around the page writer, so
                        // it lands in the HTML as plain text lines with no markup between them.
                        cause.printStackTrace(new PrintWriter(out));
                    }

                    // A root cause is looked for only when the cause is a ServletException:
                    // getRootCause is tried first, then getCause. For any other type, no "Caused
                    // by" section is written.
                    Throwable rootCause = null;
                    if(cause instanceof ServletException) {
                        rootCause = ((ServletException) cause).getRootCause();
                        if(rootCause == null) {
                            rootCause = cause.getCause();
                        }

                    }

                    if(rootCause != null) {
                        byteWriter.write(CAUSED_BY_BYTES, CAUSED_BY);
                        rootCause.printStackTrace(new PrintWriter(out));
                    }
                } else {
                        // Without debug enabled, the page gives no detail of the failure beyond
                        // the optional source URI line.
                        byteWriter.write(UNEXPECTED_ERROR_BYTES, UNEXPECTED_ERROR);
                }

            byteWriter.write(NEWLINE_BYTES, NEWLINE);

        } catch (Throwable t) {
            // SkipPageException ends the page quietly. Other throwables unwind any pushed body
            // writers, release tags and go to the page context's exception handling.
            if (!(t instanceof SkipPageException)) {
                // We must pop off the current tag's body in case it is active
                // and preserve the current 'out' when the error page is called
                for (; out != null && out != originalOut; out = pageContext.popBody());

                // We call _releaseTags to make sure that any active tags get
                // released
                _releaseTags(pageContext, activeTag);
                pageContext.handlePageException(t);
            }
        }
    }

}
