/*
 * Writes one fixed UTF-8 text block as the whole response for the left pane. The text is encoded
 * once when the class loads and written through the byte writer. _isStale and _staticIsStale let
 * the container check whether the page source changed, and the catch block clears up after a
 * failure.
 */
package jsp_servlet._framework._markup._shell._support;

import java.io.IOException;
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

public final class __leftpane extends JspBase implements StaleIndicator
{
    /**
     * Walks up from the given tag, running pre-destroy and releasing classic tags; release errors
     * are ignored, and a null tag does nothing.
     */
    private static void _releaseTags(PageContext pageContext, JspTag tag)
    {
        while (tag != null)
        {
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            if (tag instanceof Tag)
            {
                Tag tmp = (Tag) tag;
                tag = ((Tag) tag).getParent();
                try
                {
                    tmp.release();
                } 
                catch (Exception e)
                {

                }
            } else
            {
                tag = ((SimpleTag) tag).getParent();
            }
        }
    }

    public boolean _isStale()
    {
        boolean _stale =_staticIsStale((StaleChecker)
            getServletConfig().getServletContext());
        return _stale;
    }

    /**
     * True when the container reports that this page's source resource is newer than the recorded
     * build time.
     */
    public static boolean _staticIsStale(StaleChecker staleChecker)
    {
        if (staleChecker.isResourceStale("/framework/markup/shell/support/leftpane.jsp",1354205237000L,"10.3.6.0","PST8PDT"))
            return true;
        return false;
    }


	/**
	 * Becomes false if UTF-8 encoding fails; the writer uses it to decide between the bytes and
	 * the string.
	 */
	private static boolean encodedBytesOk = true;
	private static final String originalEncoding = "UTF-8".intern();


	private static byte[] getBytes(String block) {
		try {
			return block.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException u) {
			encodedBytesOk = false;
			return null;
		}
	}

	/**
	 * The only output; block0Bytes holds the same text already encoded.
	 */
	private static final String block0 =
		"add some content";

	private static final byte[] block0Bytes =
		getBytes("add some content");

	private static JspFunctionMapper functionMapper =
		JspFunctionMapper.getInstance();


    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag _activeTag = null;
        Object page = this;
        // Page context with a session, an 8192-byte buffer and auto-flush.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        response.setHeader("Content-Type","text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
	    byteWriter.setInitCharacterEncoding(originalEncoding,encodedBytesOk);
        JspWriter originalOut = out;
	    // Makes sure a session exists, creating one if needed.
	    request.getSession(true);

        try {

			// --- literal output ---
			byteWriter.write(block0Bytes, block0);
		}catch (Throwable throwable) {
             // Other errors restore the original writer, release any active tag and go to the
             // page's exception handling; SkipPageException is ignored.
             if( !(throwable instanceof SkipPageException)) {
	             while (out != null && out != originalOut) {
	                 out = pageContext.popBody();
	             }
	             _releaseTags(pageContext, _activeTag);
	             pageContext.handlePageException( throwable );
	         }
		}
    }
}
