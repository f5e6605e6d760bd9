/*
 * Serves a page that writes one fixed block of markup as UTF-8 through the container's ByteWriter.
 * _isStale checks only the single page resource, and errors are handled the same way as on the
 * other console pages.
 */
package jsp_servlet._jsp._main;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.JspTag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;

public final class __globalpreferences extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


	/**
	 * Climbs the parent chain from the given tag, running preDestroy and, for classic tags,
	 * release(), ignoring exceptions from release(). A null start does nothing.
	 */
	static private void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
		while (t != null) {
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) t;
				t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
				try {
					tmp.release();
				} catch (Exception e) {}
			} else
				t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
		}
	}

	public boolean _isStale() {
		boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
		return _stale;
	}

	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {	
		// True only when the checker reports the single page resource as stale.
		if(sci.isResourceStale("/jsp/main/GlobalPreferences.jsp", 1354205243000l	,	"10.3.6.0"	,	"PST8PDT"))
			return true;
		return false;
	}


	/**
	 * Stays true unless encoding the block fails. It must be declared before the byte array so
	 * that its initializer does not overwrite a false.
	 */
	static private boolean _WL_ENCODED_BYTES_OK = true;

	private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();


	static private byte[] _getBytes(String block) {
		try {
			return block.getBytes(_WL_ORIGINAL_ENCODING);
		} catch (java.io.UnsupportedEncodingException u) {
			_WL_ENCODED_BYTES_OK = false;
			return null;
		}
	}

	private static final String _wl_block0 = "<!-- Will be implemented later -->\n";
	static private final byte[] _wl_block0Bytes = _getBytes(_wl_block0);



	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		ServletConfig config = getServletConfig();
		config.getServletContext();
		JspTag _activeTag = null;
		Object page = this;
		

		JspFactory _jspxFactory = JspFactory.getDefaultFactory();
		javax.servlet.jsp.PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);

		response.setHeader("Content-Type", "text/html; charset=UTF-8");

		JspWriter out = pageContext.getOut();
		ByteWriter _bw = (ByteWriter) out;
		_bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
		JspWriter _originalOut = out;
 
		// Ensures the request has a session before any output is written.
		request.getSession(true);

		try { 

_bw.write(_wl_block0Bytes, _wl_block0);
		} catch( Throwable __ee ) {
			// _activeTag is never set on this page, so only the writer unwinding and the page
			// context's exception handling have any effect.
			if (!(__ee instanceof javax.servlet.jsp.SkipPageException)) {
				while (out != null && out != _originalOut)
					out = pageContext.popBody();
				_releaseTags(pageContext, _activeTag);
				pageContext.handlePageException(__ee);
			}
		}
	} 

}
