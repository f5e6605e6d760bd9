/*
 * Emits a short HTML fragment: a newline, the text returned by
 * XQueryFunctionsHelper.getXQueryFunctionHtml for the current request, and two more newlines. It
 * uses the same pre-encoded UTF-8 block scheme as the other pages. No error page is given to the
 * page context, so exceptions reach handlePageException without a forwarding target.
 */
package jsp_servlet._jsp._xquery;

import com.bea.alsb.console.xquery.functions.XQueryFunctionsHelper;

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

public final class __viewxqueryfunctions extends JspBase implements StaleIndicator {
    /**
     * Releases a tag and each of its ancestors, calling preDestroy on all of them and swallowing
     * exceptions thrown by release.
     */
    private static void releaseTags(PageContext pageContext, JspTag t) {
        while (t != null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                Tag tmp = (Tag) t;
                t = ((Tag) t).getParent();
                try {
                    tmp.release();
                } catch (Exception e) {
                }
            } else {
                t = ((SimpleTag) t).getParent();
            }
        }
    }

    public boolean _isStale()
    {
        boolean _stale =_staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return _stale;
    }
    public static boolean _staticIsStale(StaleChecker sci) {
        if (sci.isResourceStale("/jsp/xquery/ViewXQueryFunctions.jsp",1354205244000L,"10.3.6.0", "PST8PDT")) {
            return true;
        }
        return false;
    }

 	/**
 	 * Cleared if UTF-8 encoding of a block fails. It is declared first so that its initializer
 	 * cannot overwrite that result.
 	 */
 	private static boolean encodedBytesOk = true;
    private static final String originalEncoding = "UTF-8".intern();
    private static final String block0 = "\n";
    private static byte[] getBytes(String block) {
	    try {
       		return block.getBytes(originalEncoding);
	   	} 
	   	catch (java.io.UnsupportedEncodingException e) {
    		encodedBytesOk = false;
	   		return null;
	   	}
	}
    private static final byte[] block0Bytes = getBytes(block0);
    private static final String block1 = "\n\n";
    private static final byte[] block1Bytes = getBytes(block1);
    private static JspFunctionMapper fnmap = JspFunctionMapper.getInstance();
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag activeTag = null;
        Object page = this;
        JspWriter out;
        // The null argument means no error page is configured. A session is required, and output
        // is buffered in 8192 characters with autoflush.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
					null	, true, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        out = pageContext.getOut();
        ByteWriter bw = (ByteWriter)out;
        bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        JspWriter originalOut = out;
        // Creates a session if one is absent, even though this page reads nothing from it.
        request.getSession(true);try {
            bw.write(block0Bytes, block0);

            // The whole visible content of the fragment comes from this single helper call.
            out.print( String.valueOf( XQueryFunctionsHelper.getXQueryFunctionHtml(request) ) );
            bw.write(block1Bytes, block1);
        } catch( Throwable ex ) {
            // Unwinds any pushed body writers to the original one before handing the exception to
            // the page context. A SkipPageException is ignored.
            if(!(ex instanceof SkipPageException)) {
                while (out != null && out != originalOut) {
                    out = pageContext.popBody();
                }
                releaseTags(pageContext, activeTag);
		pageContext.handlePageException(ex);
            }
        }
    }
}
