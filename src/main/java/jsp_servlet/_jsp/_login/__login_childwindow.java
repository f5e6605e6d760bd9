/*
 * Renders a UTF-8 HTML page that shows a localized session-gone message and a button that runs
 * window.close(). Fixed markup is held as string blocks whose UTF-8 bytes are computed once at
 * class load. _jspService writes those blocks in order through the page writer, placing between
 * them the request's language code, the context path and localized texts, and including a
 * stylesheet inline. _isStale lets the container ask whether the page resource has changed. Any
 * throwable other than SkipPageException unwinds body writers and tags, then goes to the page
 * context's exception handling.
 */
package jsp_servlet._jsp._login;

import java.util.Locale;

public final class __login_childwindow
    extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{
    /**
     * Walks from the given tag up its parent chain until a null parent ends the loop. Each tag
     * gets preDestroy, and a classic Tag then gets release() with any exception discarded. In
     * _jspService _activeTag stays null, so that call returns at once.
     */
    private static void releaseTags (   javax.servlet.jsp.PageContext pageContext,    javax.servlet.jsp.tagext.JspTag tag) {
        for (;;) {
            if (tag == null) return;
            
            // always call these BEFORE the release()
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag); 
            
            if (tag instanceof   javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag t =   (javax.servlet.jsp.tagext.Tag) tag;
                // The parent is read before release() so the walk does not rely on what the tag
                // keeps after being released.
                tag = t.getParent();
                try { 
                    t.release(); 
                } 
                catch (java.lang.Exception e) {} // ignore
                
            } 
            else {   
                // Any JspTag that is not a classic Tag is cast to SimpleTag; a tag of neither kind
                // would raise ClassCastException here.
                javax.servlet.jsp.tagext.SimpleTag st = (javax.servlet.jsp.tagext.SimpleTag) tag;
                tag = st.getParent();
            }
        }
    }
    
    public boolean _isStale ()
    {
        // Assumes the servlet context also implements StaleChecker; otherwise the cast throws
        // ClassCastException.
        boolean __result$$ =
            _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
        return __result$$;
    }
    
    public static boolean _staticIsStale (weblogic.servlet.jsp.StaleChecker checker) {
        // Hands the page's resource path and its recorded arguments to the checker and returns
        // true exactly when the checker reports the resource stale.
        if (checker.isResourceStale(
                "/jsp/login/login_childwindow.jsp",
                1354205243000l, "10.3.6.0", "PST8PDT")) return true;
        return false;
    }
    
    
    /**
     * Set to false only when toBytes fails; it is passed to setInitCharacterEncoding so the writer
     * knows whether the pre-encoded byte arrays can be used.
     */
    static private boolean encodedBytesOk = true;
    /**
     * Static fields initialize in textual order, and this value is not a compile-time constant, so
     * it must stay above the block byte arrays; otherwise toBytes would run getBytes(null) and
     * throw NullPointerException during class initialization.
     */
    private static final String origEncodingName = "UTF-8".intern();
    
    /*
    * Encode a String.
    */
    private static   byte[] toBytes (   String s) {
        try { 
            // UTF-8 must be supported by every Java platform, so the catch path, which returns
            // null and clears encodedBytesOk, is not expected in practice.
            return s.getBytes(origEncodingName);
        } catch (   java.io.UnsupportedEncodingException e) {
            encodedBytesOk = false;
            return null;
        }
    }
    
    // static template text of the page, with its pre-encoded bytes
    private static final String block0 = "\n";
    static private final byte[] block0Bytes = toBytes(block0);
    private static final String block1 = "\n\n";
    static private final byte[] block1Bytes = toBytes(block1);
    private static final String block2 = "\n\n<html LANG=\"";
    static private final byte[] block2Bytes = toBytes(block2);
    private static final String block3 = "\">\n<head>\n    <title>";
    static private final byte[] block3Bytes = toBytes(block3);
    private static final String block4 = "\n    </title>\n    <STYLE TYPE=\"text/css\" MEDIA=\"screen\">\n        ";
    static private final byte[] block4Bytes = toBytes(block4);
    private static final String block5 = "\n    </STYLE>\n    <link rel=\"shortcut icon\" type=\"image/x-icon\" href=\"";
    static private final byte[] block5Bytes = toBytes(block5);
    private static final String block6 = "/images/favicon.ico\" >\n</head>\n<body leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" height=\"100%\">\n    <tr>\n        <td valign=\"top\">\n            ";
    static private final byte[] block6Bytes = toBytes(block6);
    private static final String block7 = "\n            <table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\" valign=\"top\">\n                <tr>\n                    <td><table><tr>\n                        <td width=\"63\" height=\"75\"><img src=\"";
    static private final byte[] block7Bytes = toBytes(block7);
    private static final String block8 = "/images/sb/oracle_sig_clr.gif\" width=\"143\" height=\"33\"></td>\n                        <td width=\"462\" class=\"alsb_header\">&nbsp;";
    static private final byte[] block8Bytes = toBytes(block8);
    private static final String block9 = "</td>\n                    </tr></table></td>\n                </tr>\n            </table>\n\n            ";
    static private final byte[] block9Bytes = toBytes(block9);
    private static final String block10 = "\n            <table cellpading=\"0\" cellspacing=\"0\" border=\"0\">\n                <tr>\n                    <td>\n                        <img src=\"";
    static private final byte[] block10Bytes = toBytes(block10);
    private static final String block11 = "/images/sb/clear.gif\" width=\"1\" height=\"50\" alt=\"\" border=\"0\">\n                    </td>\n                </tr>\n            </table>\n\n            ";
    static private final byte[] block11Bytes = toBytes(block11);
    private static final String block12 = "\n            <div align=\"center\">\n                <table width=\"400\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\n                    <tr>\n                        <td colspan=\"3\">\n                            <table cellpadding=\"8\" cellspacing=\"0\" border=\"0\" class=\"login_child\" width=\"400\">\n                                <tr>\n                                    <td>";
    static private final byte[] block12Bytes = toBytes(block12);
    private static final String block13 = "\n                                    </td>\n                                </tr>\n                                <tr>\n                                    <td align=\"center\">\n                                        <button class=\"button_child\" name=\"close\"\n                                                onClick=\"javascript:window.close()\">";
    static private final byte[] block13Bytes = toBytes(block13);
    private static final String block14 = "\n                                        </button>\n                                    </td>\n                                </tr>\n                            </table>\n                        </td>\n                    </tr>\n                </table>\n            </div>\n\n        </td>\n    </tr>\n</table>\n\n</body>\n</html>";
    static private final byte[] block14Bytes = toBytes(block14);
    
    
    private static   weblogic.jsp.internal.jsp.JspFunctionMapper jspxFnMap = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();
    
    
    public void _jspService (   javax.servlet.http.HttpServletRequest request,    javax.servlet.http.HttpServletResponse response)	
        throws   java.io.IOException, javax.servlet.ServletException
    {
        javax.servlet.ServletConfig config = getServletConfig();
        javax.servlet.ServletContext application = config.getServletContext();
        // declare and set well-known variables:
        javax.servlet.jsp.tagext.JspTag _activeTag = null;
        java.lang.Object page = this;
        // Arguments are: no error page URL, a session is required, an 8192-byte output buffer, and
        // auto-flush enabled.
        javax.servlet.jsp.PageContext pageContext =
            javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(
            this, request, response,
            (String) null, true, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        // bytew and out are the same writer object, so byte-block writes and out.print calls reach
        // the response in exactly the order they are issued.
        final weblogic.servlet.jsp.ByteWriter bytew = (weblogic.servlet.jsp.ByteWriter) out;
        bytew.setInitCharacterEncoding(origEncodingName, encodedBytesOk);
        javax.servlet.jsp.JspWriter __originalOut = out;
        // Passing true creates a new session if the request has none.
        javax.servlet.http.HttpSession session = request.getSession(true);
        
        try {
            // start the content handling within the try block
            bytew.write(block0Bytes, block0);
            bytew.write(block1Bytes, block1);
            String contextPath = request.getContextPath();
            // Repeats the same content type already set as a header at the top of the method,
            // after the first two blocks went into the buffer.
            response.setContentType("text/html; charset=UTF-8");
            Locale locale = request.getLocale();
            bytew.write(block2Bytes, block2);
            // The language code lands inside the html element's LANG attribute, between block2 and
            // block3.
            out.print(String.valueOf(com.bea.alsb.console.common.support.Utils.getLanguageCode(request)));
            bytew.write(block3Bytes, block3);
            out.print(String.valueOf(com.bea.alsb.console.common.messages.Text.CONSOLE_TITLE.get(locale)));
            bytew.write(block4Bytes, block4);
            String page2include = "/styles/sb/login.css";
            // queryParams is empty, so the plain include below runs and the makeURI branch and the
            // computed encoding are not reached.
            String[][] queryParams = new String[0][];
            String encoding = request.getCharacterEncoding();
            if (encoding == null)
            {
                encoding = "ISO-8859-1";
            }
            if (queryParams.length == 0)
            {
                // The stylesheet's output is written inline between block4 and block5, so it
                // appears inside the STYLE element.
                pageContext.include(page2include);
            }
            else
            {
                pageContext.include(weblogic.utils.http.HttpParsing.makeURI(page2include, queryParams, encoding));
            }
            bytew.write(block5Bytes, block5);
            // Reads the context path again instead of using contextPath; both give the same value
            // for this request.
            out.print(String.valueOf(request.getContextPath()));
            bytew.write(block6Bytes, block6);
            bytew.write(block7Bytes, block7);
            out.print(String.valueOf(contextPath));
            bytew.write(block8Bytes, block8);
            // The localized product name is followed by a literal HTML fragment; out.print does
            // not escape it, so the span markup is rendered.
            out.print(String.valueOf(new StringBuilder().append(com.bea.alsb.console.common.messages.Text.CONSOLE_PRODUCT_NAME.get(locale))
                    .append(" ").append("11<span style=\"font-family:\'Times New Roman\', Times, serif; font-size:22px; font-weight:bold; font-style:italic;\">g</span>R1").toString()));
            bytew.write(block9Bytes, block9);
            bytew.write(block10Bytes, block10);
            out.print(String.valueOf(contextPath));
            bytew.write(block11Bytes, block11);
            bytew.write(block12Bytes, block12);
            // Localized messages are printed as-is into the table cell and button label, with no
            // HTML escaping.
            out.print(String.valueOf(com.bea.alsb.console.common.messages.Text.CONSOLE_SESSION_GONE.get(locale)));
            bytew.write(block13Bytes, block13);
            out.print(String.valueOf(com.bea.alsb.console.common.messages.Text.CONSOLE_CLOSE.get(locale)));
            bytew.write(block14Bytes, block14);
        } // end of try
        catch (java.lang.Throwable _ex) {
            // SkipPageException ends the page silently with whatever output was already written;
            // every other throwable goes through the cleanup below.
            if (!(_ex instanceof   javax.servlet.jsp.SkipPageException)) {
                // Pops nested body writers until out is back to the page's own writer, so the
                // error output goes to the response writer and not to a leftover body buffer.
                while (out != null && out != __originalOut) { out = pageContext.popBody(); }
                
                releaseTags(pageContext, _activeTag);
                // Runs after the tags are released; the page context then handles the exception
                // and may rethrow it.
                pageContext.handlePageException(_ex);
            }
        } // end of catch
    } // end of jspService (HttpServletRequest, HttpServletResponse)
} // end of class
