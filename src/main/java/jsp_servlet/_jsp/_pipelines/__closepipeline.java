/*
 * Serves a page that closes the current browser window and, when a save flag is present in the
 * session, calls the opener window's return callback. _jspService clears the pipeline editing data
 * from the session through PipelinesUIHelper. It then writes fixed UTF-8 byte blocks around a
 * printed boolean, so the script's if test reads true or false. The byte blocks are encoded once
 * at class load, and _isStale lets the container check whether the source page has changed.
 */
package jsp_servlet._jsp._pipelines;

import com.bea.alsb.console.pipelines.PipelinesUIHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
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

public final class __closepipeline extends JspBase implements StaleIndicator {

	/**
	 * Walks from the given tag up through its parent links, running pre-destroy on each one and
	 * releasing classic tags; exceptions from release are ignored so the walk always reaches the
	 * top, and a null tag does nothing.
	 */
	private static void _releaseTags(PageContext pageContext,JspTag t){
		while((t != null)) {
			DependencyInjectionHelper.preDestroy(pageContext,t);
			if (t instanceof Tag) {
				Tag tmp=(Tag)t;
				// The parent is read before release, so the walk does not depend on what release
				// does to the tag's state.
				t=((Tag)t).getParent();
				try{
					tmp.release();
				} catch (Exception e) {
				}
			} else {
				t=((SimpleTag)t).getParent();
			}
		}
	}

	/**
	 * Handles a single tag only; unlike _releaseTags, an exception from release propagates to the
	 * caller.
	 */
	private static void _releaseTagDIHelper(PageContext pageContext,JspTag tag) {
		DependencyInjectionHelper.preDestroy(pageContext,tag);
		if (tag instanceof Tag) {
			((Tag)tag).release();
		}
	}


	public boolean _isStale()  {
		final boolean stale;

		// The servlet context is cast to StaleChecker, so a context that does not implement it
		// fails here with a ClassCastException.
		stale = _staticIsStale((StaleChecker)
			getServletConfig().getServletContext());
		return stale;
	}

	/**
	 * Returns true only when the checker reports the page resource stale against the recorded
	 * timestamp, version and time zone.
	 */
	public static boolean _staticIsStale(StaleChecker checker)  {
		if (checker.isResourceStale("/jsp/pipelines/ClosePipeline.jsp",1454228773000L,
			"12.2.1.4.0", "PST8PDT"))
			return true;
		return false;
	}



	private ExpressionInterceptor _jsp_expressionInterceptor =
	 JspRuntimeUtils.getNonOperExpressionInterceptor();

	/**
	 * Shared by every byte block: one encoding failure clears it, and the writer is told at
	 * setInitCharacterEncoding not to trust the byte arrays.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;
	private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
	/**
	 * Returns null when the encoding is unsupported, so the caller must rely on the flag rather
	 * than on the array.
	 */
	private static byte[] _getBytes(String block){
		try {
			return block.getBytes(_WL_ORIGINAL_ENCODING);
		} catch (UnsupportedEncodingException ex) {
			_WL_ENCODED_BYTES_OK = false;
			return null;
		}
	}

	private static java.lang.String _wl_block0 ="<!-- This empty page will execute the javascript to close the current window -->\n"
	;
	private static final byte[]_wl_block0Bytes = _getBytes(_wl_block0);

	private static java.lang.String _wl_block1 ="\n"
	;
	private static final byte[]_wl_block1Bytes = _getBytes(_wl_block1);

	/**
	 * Ends with "if(" and block3 begins with ") {", so the printed isSave completes the condition,
	 * for example "if(true) {".
	 */
	private static java.lang.String _wl_block2 ="\n"
		+"<script type=\"text/javascript\">\n"
		+"    window.close();\n"
		+"    if("
	;
	private static final byte[]_wl_block2Bytes = _getBytes(_wl_block2);

	private static java.lang.String _wl_block3 =") {\n"
		+"            if(opener.onReturnFromPipelineEditor)\n"
		+"                opener.onReturnFromPipelineEditor();\n"
		+"        }\n"
		+"</script>\n"
	;
	private static final byte[]_wl_block3Bytes = _getBytes(_wl_block3);

	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

	protected void _jspInit() {
		_jsp_expressionInterceptor =
    	JspRuntimeUtils.getExpressionInterceptor(getServletConfig());
	}

	public void _jspService(HttpServletRequest request,
		HttpServletResponse response) throws ServletException,
		IOException{
		ServletConfig config = getServletConfig();
		ServletContext application = config.getServletContext();
		JspTag _activeTag = null;
		Object page = this;
		JspWriter out=null;
		// Uses an 8192-byte buffer with autoflush on and takes part in the session.
		PageContext pageContext =
			JspFactory.getDefaultFactory().getPageContext(this, request,
				response, null, true, 8192, true);
		response.setHeader("Content-Type", "text/html;charset=UTF-8");
		out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		_bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING,_WL_ENCODED_BYTES_OK);
		final JspWriter _originalOut = out;
		// Passing true creates a session if none exists, so session is never null below.
		HttpSession session=request.getSession(true);
		try {
			response.setContentType("text/html;charset=UTF-8");

			_bw.write(_wl_block0Bytes, _wl_block0);

			_bw.write(_wl_block1Bytes, _wl_block1);

			_bw.write(_wl_block1Bytes, _wl_block1);

			_bw.write(_wl_block1Bytes, _wl_block1);


		PipelinesUIHelper.clearMessageFlowSessionData(request);
		PipelinesUIHelper.removeMessageFlowEditedFlags(session);
		// Any non-null attribute value counts as a save; the attribute is not removed here.
		boolean isSave = null != session.getAttribute("IS_SAVE_PIPELINE_ACTION");

			// after a save, let the opener window know the pipeline editor has returned
			_bw.write(_wl_block2Bytes, _wl_block2);

			// String.valueOf gives "true" or "false", which passes through the interceptor
			// installed in _jspInit.
			out.print(_jsp_expressionInterceptor.intercept(String.valueOf(isSave),pageContext, ExpressionInterceptor.Type.Scripting));

			_bw.write(_wl_block3Bytes, _wl_block3);

		} catch (Throwable error) {
	        	// Maps the stack trace frames back to lines of the page source.
	        	error.setStackTrace(SMAPUtils.loadSMAP(this.getClass()).processStackTrace(error.getStackTrace()));
			// A SkipPageException is swallowed without handling.
			if (!(error instanceof SkipPageException)){
				// Pops any nested body writers so error output goes to the page's original writer.
				while(out != null && out!=_originalOut)
					out=pageContext.popBody();
				_releaseTags(pageContext,_activeTag);
				pageContext.handlePageException(error);
			}
		} finally {
			// Runs on every path, so the page context is released even after an error.
			JspFactory.getDefaultFactory().releasePageContext(pageContext);
		}
	}

}
