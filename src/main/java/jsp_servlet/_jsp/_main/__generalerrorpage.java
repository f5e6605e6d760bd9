/*
 * Renders the console's HTML error page, which shows either a session-expired notice or a
 * request-forbidden notice depending on the "sessionTimeOut" request parameter. Static markup is
 * held as string and byte pairs that are encoded to UTF-8 once, when the class initializes.
 * _jspService interleaves writes of those pairs with localized messages, each passed through the
 * expression interceptor. _jspInit replaces the no-op interceptor with the configured one before
 * requests are served. _isStale lets the container ask whether the page resource has changed.
 */
package jsp_servlet._jsp._main;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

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
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.jsp.internal.jsp.utils.SMAPUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * This produces exact the contents of the JSP file(/jsp/main/GeneralErrorPage.jsp)
 * inside a Servlet
 *
 * This produces html page. It may be the complete page or a body fraction
 * depending on content in JSP file
 *
 * @see weblogic.servlet.jsp.StaleIndicator
 */
public final class __generalerrorpage extends JspBase implements StaleIndicator
{
    /**
     * Walks from the given tag up through its ancestors, running preDestroy on each and calling
     * release only on classic Tag instances; a SimpleTag just yields its parent. The parent is
     * read before release so the walk does not depend on what release leaves behind, and a release
     * failure is swallowed so the remaining ancestors are still processed. A null tag does
     * nothing; activeTag in _jspService stays null, so the loop body never runs from there.
     */
    private static void _releaseTags( PageContext pageContext, JspTag tag )
    {
        while ( tag != null )
        {
            DependencyInjectionHelper.preDestroy(pageContext, tag);

            if ( tag instanceof Tag )
            {
                Tag hobject = ( Tag ) tag;
                tag = ( ( Tag ) tag ).getParent();

                try
                {
                    hobject.release();
                } catch ( Exception e )
                {
                }
            }
            else
            {
                tag = ( ( SimpleTag ) tag ).getParent();
            }
        }
    }

    /**
     * Does the same cleanup as _releaseTags for a single tag, without walking parents and without
     * catching exceptions from release.
     */
    private static void _releaseTagDIHelper(PageContext pageContext, JspTag tag) {
        DependencyInjectionHelper.preDestroy(pageContext, tag);

        if ( tag instanceof Tag )
        {
            ((Tag)tag).release();
        }
    }

    public boolean _isStale() {
        // Requires the servlet context to implement StaleChecker; otherwise the cast throws
        // ClassCastException.
        boolean stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
        return stale;
    }

    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        // Passes the page path with fixed timestamp, version and time-zone literals to the
        // checker, which decides staleness; these literals must stay consistent with what the
        // checker compares against.
        if (checker.isResourceStale("/jsp/main/GeneralErrorPage.jsp", 1454228773000L, "12.2.1.4.0", "PST8PDT")) return true;
        return false;
    }

    /**
     * Starts as the non-operating interceptor so the field is usable before _jspInit installs the
     * configured one.
     */
    private ExpressionInterceptor expressionInterceptor = JspRuntimeUtils.getNonOperExpressionInterceptor();
    /**
     * Cleared by _getBytes if UTF-8 encoding fails, and handed to the writer in _jspService
     * together with the encoding name.
     */
    private static boolean encodedBytesOk = true;
    private static final String originalEncoding = "UTF-8".intern();
    /**
     * Static fields initialize in textual order, so originalEncoding and encodedBytesOk are set
     * before the byte arrays below call this. A failed encoding returns null and leaves
     * encodedBytesOk false for every later call.
     */
    private static byte []_getBytes(String s)
    {
        try
        {
            return s.getBytes(originalEncoding);
        } catch(UnsupportedEncodingException e)
        {
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Each string and byte pair holds one run of static markup, and both forms are passed together
     * to ByteWriter.write.
     */
    private static String __string_0 = "\n";
    private static final byte []__bytes_0 = _getBytes( __string_0 );

    private static String __string_1 = "\n\n";
    private static final byte []__bytes_1 = _getBytes( __string_1 );

    /**
     * Ends inside the href attribute; the context path printed next completes the stylesheet URL.
     */
    private static String __string_2 = "\n<html>\n    <head>\n        <title> </title>\n        <link rel=\"stylesheet\" type=\"text/css\" href=\"";
    private static final byte []__bytes_2 = _getBytes( __string_2 );

    /**
     * Ends inside the img src attribute, which the context path printed next completes.
     */
    private static String __string_3 = "/framework/skins/wliconsole/css/sb-global.css\">\n    </head>\n    <body>\n        <table style=\"height: 100%; width:100%;\" border=\"0\">\n            <tr height=\"30px\">\n                <td class=\"Oracle_mastHead\">\n                    <img src=\"";
    private static final byte []__bytes_3 = _getBytes( __string_3 );

    /**
     * Ends inside the alt attribute, which the logo title printed next fills.
     */
    private static String __string_4 = "/images/sb/oracle_sig_clr.gif\" width=\"143\" height=\"33\"\n                        alt=\"";
    private static final byte []__bytes_4 = _getBytes( __string_4 );

    private static String __string_5 = "\" align=\"absmiddle\">\n                        &nbsp;";
    private static final byte []__bytes_5 = _getBytes( __string_5 );

    private static String __string_6 = "\n                </td>\n            </tr>\n            <tr height=\"100%\">\n                <td align=\"center\">\n                    <table style=\"border:1px solid\" cellPadding=\"0\" cellSpacing=\"0\">\n                        <tr height=\"100px\">\n                            <td style=\"font-family: Tahoma, Arial, Helvetica, sans-serif; padding:0px 10px 0px 10px\" >\n                                ";
    private static final byte []__bytes_6 = _getBytes( __string_6 );

    private static String __string_7 = "\n                                ";
    private static final byte []__bytes_7 = _getBytes( __string_7 );

    private static String __string_8 = "\n                                    &nbsp;";
    private static final byte []__bytes_8 = _getBytes( __string_8 );

    /**
     * Ends inside the footer table's summary attribute, which the footer title printed next fills.
     */
    private static String __string_9 = "\n                            </td>\n                        </tr>\n                    </table>\n                </td>\n            </tr>\n            <tr height=\"20px\">\n                <td>\n                    <table width=\"100%\" border=\"0\" align=\"right\" cellpadding=\"0\" cellspacing=\"0\"\n                            bgcolor=\"#FFFFFF\" id=\"footer\" summary=\"";
    private static final byte []__bytes_9 = _getBytes( __string_9 );

    private static String __string_10 = "\">\n                        <tr>\n                            <td height=\"30\" align=\"right\" class=\"footer\">\n                                <table>\n                                    <tr>\n                                        <td>&nbsp;</td>\n                                        <td width=\"100%\" align=\"right\">\n                                            <div class=\"copyright_trademark\">\n                                                ";
    private static final byte []__bytes_10 = _getBytes( __string_10 );

    /**
     * Closes every element opened by the earlier fragments, so the fragments must be written in
     * order for the page to be well formed.
     */
    private static String __string_11 = "\n                                            </div>\n                                        </td>\n                                    </tr>\n                                </table>\n                            </td>\n                        </tr>\n                    </table>\n                </td>\n            </tr>\n        </table>\n    </body>\n</html>\n";
    private static final byte []__bytes_11 = _getBytes( __string_11 );

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    @Override
    protected void _jspInit()
    {
        // Swaps in the interceptor derived from the servlet config; every scripting expression
        // printed in _jspService goes through it.
        this.expressionInterceptor = JspRuntimeUtils.getExpressionInterceptor(this.getServletConfig());
    }

    public void _jspService( HttpServletRequest request, HttpServletResponse response )
        throws ServletException, IOException
    {
        ServletConfig config = this.getServletConfig();
        config.getServletContext();
        JspTag activeTag = null;

        Object page = this;

        javax.servlet.jsp.JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // Requests a page context that joins the session, uses an 8192-byte buffer and flushes
        // automatically when the buffer fills.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true );

        response.setHeader("Content-Type","text/html;charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // Relies on the container's writer being a ByteWriter so the pre-encoded fragments can be
        // written directly.
        ByteWriter _bw = (ByteWriter) out;
        _bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        JspWriter _originalOut = out;
        // Creates a session if the request has none.
        request.getSession(true);

        try {
            response.setContentType("text/html;charset=UTF-8");
            _bw.write(__bytes_0, __string_0 );
            _bw.write(__bytes_0, __string_0 );
            _bw.write(__bytes_0, __string_0 );
            _bw.write(__bytes_0, __string_0 );
            _bw.write(__bytes_1, __string_1 );
            final String contextPath = request.getContextPath();
            boolean isTimedOut = false;
            // For example, "true" or "TRUE" sets isTimedOut, because parseBoolean ignores case,
            // while "yes" yields false. If Utils.nullify returns null, such as for a missing
            // parameter, isTimedOut stays false and the forbidden message is shown.
            String sessionTimeOutFlag = request.getParameter("sessionTimeOut");

            sessionTimeOutFlag = Utils.nullify( sessionTimeOutFlag );
            if (sessionTimeOutFlag != null) {
                isTimedOut = Boolean.parseBoolean(sessionTimeOutFlag);
            }

            response.setContentType("text/html; charset=UTF-8");
            Locale appLoc = request.getLocale();

            String errorMsg1;
            String errorMsg2 = null;

            // When timed out, errorMsg1 holds the expiry description and errorMsg2 the
            // close-browser hint. Otherwise errorMsg2 stays null, which is harmless because it is
            // printed only inside the isTimedOut branch below.
            if (isTimedOut) {
                Text.CONSOLE_SESSION_EXPIRED.get(appLoc);
                errorMsg1 = Text.CONSOLE_SESSION_EXPIRED_DESC.get(appLoc);
                errorMsg2 = Text.CLOSE_BROWSER.get(appLoc);
            } else {
                Text.CONSOLE_AUTH_DENIED.get(appLoc);
                errorMsg1 = Text.CONSOLE_REQUEST_FORBIDDEN.get(appLoc);
            }

            final String theDisabledMessage = "";

            _bw.write(__bytes_2, __string_2 );
            // Each dynamic value is turned into text with String.valueOf, so null prints as
            // "null", then passed through the interceptor before printing.
            out.print(expressionInterceptor.intercept(String.valueOf(contextPath), pageContext, ExpressionInterceptor.Type.Scripting));
            
            _bw.write(__bytes_3, __string_3 );
            out.print(expressionInterceptor.intercept(String.valueOf(contextPath), pageContext, ExpressionInterceptor.Type.Scripting));
            
            _bw.write(__bytes_4, __string_4 );
            out.print(expressionInterceptor.intercept(String.valueOf(Text.ALSB_LOGO_TITLE), pageContext, ExpressionInterceptor.Type.Scripting));
            
            _bw.write(__bytes_5, __string_5 );
            // Joins the product name, localized from the request, with a fixed suffix separated by
            // a space.
            out.print(expressionInterceptor.intercept(String.valueOf(Text.CONSOLE_PRODUCT_NAME.get(request)+ " " + "12c"), pageContext, ExpressionInterceptor.Type.Scripting));
            
            _bw.write(__bytes_6, __string_6 );
            out.print(expressionInterceptor.intercept(String.valueOf(errorMsg1), pageContext, ExpressionInterceptor.Type.Scripting));
            
            _bw.write(__bytes_7, __string_7 );
            
            // Writes the second message line only for a timed-out session, followed by the same
            // separator fragment used after the first message.
            if (isTimedOut) {
                _bw.write(__bytes_8, __string_8 );
                out.print(expressionInterceptor.intercept(String.valueOf(errorMsg2), pageContext, ExpressionInterceptor.Type.Scripting));
                
                _bw.write(__bytes_7, __string_7 );
                
            }
            
            _bw.write(__bytes_9, __string_9 );
            out.print(expressionInterceptor.intercept(String.valueOf(Text.FOOTER_TABLE_TITLE.get(request)), pageContext, ExpressionInterceptor.Type.Scripting));
            
            _bw.write(__bytes_10, __string_10 );
            out.print(expressionInterceptor.intercept(String.valueOf(Text.CONSOLE_ORACLE_PRODUCT.get(request) + " " + Text.CONSOLE_COPYRIGHT.get(request)), pageContext, ExpressionInterceptor.Type.Scripting));
            
            _bw.write(__bytes_11, __string_11 );
            
        } catch( Throwable t )
        {
            // Remaps the stack frames to positions in the JSP page using the class's source map,
            // so logged traces point at page lines.
            t.setStackTrace(SMAPUtils.loadSMAP(this.getClass()).processStackTrace(t.getStackTrace()));
            // A SkipPageException only stops rendering, so it is not passed on to the page
            // context.
            if ( !(t instanceof SkipPageException) ) {
                // Pops nested body writers until the page's own writer is current again, so the
                // error handling writes to the real response.
                while (out != null && out != _originalOut)
                    out = pageContext.popBody();
                _releaseTags(pageContext,activeTag);
                pageContext.handlePageException( t );
            }
        }
        finally {
            // Returns the page context to the factory on every path, including after
            // handlePageException throws.
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
