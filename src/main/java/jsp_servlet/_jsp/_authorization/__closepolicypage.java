/*
 * Renders a page that clears three session attributes and returns HTML whose script closes the
 * browser window and calls the opener's onCloseAccessControlEditor callback if it exists. The
 * static text blocks are encoded to UTF-8 bytes once, at class load, and _jspService writes them
 * through the page's ByteWriter. The container calls _isStale to ask the servlet context whether
 * the page's source resource has changed. In _jspService, any error except SkipPageException
 * unwinds pushed body writers and goes to the page context's error handling, and the page context
 * is released in every case.
 */
package jsp_servlet._jsp._authorization;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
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

public final class __closepolicypage
    extends JspBase
    implements StaleIndicator
{

    /**
     * Walks from the given tag up its parent chain, running pre-destroy on each tag and calling
     * release on classic tags. Exceptions from release are swallowed so the walk continues. With a
     * null tag, as in _jspService, nothing happens.
     */
    private static void _releaseTags(PageContext pageContext, JspTag tag) {
        while (tag != null) {
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            if (tag instanceof Tag) {
                final Tag tmp = (Tag) tag;
                tag = tmp.getParent();
                try {
                    tmp.release();
                } catch(final Exception e) {}
            } else {
                tag = ((SimpleTag) tag).getParent();
            }
        }
    }

    /**
     * Handles a single tag with no parent walk, and exceptions from release propagate to the
     * caller.
     */
    private static void _releaseTagDIHelper(PageContext pageContext, JspTag tag) {
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        if (tag instanceof Tag) {
            ((Tag) tag).release();
        }
    }

    public boolean _isStale() {
        // The cast throws ClassCastException if the servlet context does not implement
        // StaleChecker.
        StaleChecker servletContext = (StaleChecker) getServletConfig().getServletContext();
        final boolean _stale = _staticIsStale(servletContext);
        return _stale;
    }
    public static boolean _staticIsStale(StaleChecker checker) {
        // The path, number and strings are passed unchanged to the checker, which decides
        // staleness.
        if ( checker.isResourceStale("/jsp/authorization/ClosePolicyPage.jsp",1454228773000L,"12.2.1.4.0","PST8PDT") ) {
            return true;
        }
        return false;
    }
    /**
     * Starts as a no-op interceptor until _jspInit replaces it with one built from the servlet
     * config.
     */
    private ExpressionInterceptor _jsp_expressionInterceptor = JspRuntimeUtils.getNonOperExpressionInterceptor();
    private static boolean _WL_ENCODED_BYTES_OK = true;
    private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
    /**
     * On an unsupported charset, returns null and clears the flag that is later passed to
     * setInitCharacterEncoding. UTF-8 is a charset every Java platform must support.
     */
    private static byte[] _getBytes(String str) {
        try {
            return str.getBytes(_WL_ORIGINAL_ENCODING);
        } catch(final UnsupportedEncodingException e) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }
    private static String blk1 = "<!-- This empty page will execute the javascript to close the current window -->\n";
    /**
     * Static fields initialize in textual order, so each text block is assigned before its byte
     * array is built from it.
     */
    private static final byte[] blk1Bytes = _getBytes(blk1);
    private static String blk3 = "\n";
    private static final byte[] blk3Bytes = _getBytes(blk3);
    private static String blk5 = "\n<script type=\"text/javascript\">\n    window.close();\n    if (opener.onCloseAccessControlEditor) {\n        opener.onCloseAccessControlEditor();\n    }\n</script>\n";
    private static final byte[] blk5Bytes = _getBytes(blk5);
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    protected void _jspInit() {
        _jsp_expressionInterceptor = JspRuntimeUtils.getExpressionInterceptor(getServletConfig());
    }
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = this.getServletConfig();
        config.getServletContext();
        JspWriter out = null;
        Object page = this;
        JspWriter _originalOut;
        // Requests a page context that takes part in a session, with an 8192-byte buffer and
        // auto-flush on.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,null,true,8192, true);
        response.setHeader("Content-Type", "text/html;charset=UTF-8");
        ByteWriter blockBytesOut;

        out = pageContext.getOut();
        blockBytesOut = ((ByteWriter) out);
        blockBytesOut.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
        _originalOut = out;
        // Passing true creates a session if none exists, so the removeAttribute calls never run on
        // a null session.
        HttpSession session = request.getSession(true);
        try {

            response.setContentType("text/html;charset=UTF-8");
            blockBytesOut.write(blk1Bytes, blk1);
            blockBytesOut.write(blk3Bytes, blk3);
            // Written twice, this gives two consecutive newlines.
            blockBytesOut.write(blk3Bytes, blk3);
            session.removeAttribute("operation_name_in_policies_portlet");
            session.removeAttribute("sb_servicename");
            session.removeAttribute("editable");
            blockBytesOut.write(blk5Bytes, blk5);
        } catch(final Throwable ee) {
            // Remaps the stack trace through the class's source map so the frames point at the
            // page source.
            ee.setStackTrace(SMAPUtils.loadSMAP(this.getClass()).processStackTrace(ee.getStackTrace()));
            if ( !(ee instanceof SkipPageException)) {
                // Pops body writers until out is back to the page's original writer, so the error
                // output goes to the real response.
                while ((out != null) && (out != _originalOut)) {
                    out = pageContext.popBody();
                }
                _releaseTags(pageContext, null);
                pageContext.handlePageException(ee);
            }
        } finally {
           // Runs after both success and failure, returning the page context to the factory.
           JspFactory.getDefaultFactory().releasePageContext(pageContext);
        }
        return;
    }
}
