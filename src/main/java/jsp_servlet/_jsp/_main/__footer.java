package jsp_servlet._jsp._main;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.taglibs.core.ModalPopupTag;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.JspTag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;

public final class __footer extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


	/**
	 * Walks from the given tag up through its parents, calling preDestroy on each one; a null
	 * start does nothing. For a classic Tag the parent is read before release() is called, so the
	 * walk can still go on after release resets the tag, and an exception from release() is
	 * swallowed so the remaining ancestors are still processed.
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
		// The servlet context must also implement StaleChecker, or this cast throws
		// ClassCastException.
		boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
		return _stale;
	}

	/**
	 * Checks the page and then its two included resources in order, and returns true at the first
	 * one the checker reports as stale.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {	
		if(sci.isResourceStale("/jsp/main/footer.jsp", 1362742733000l	,	"10.3.6.0"	,	"PST8PDT"))
			return true;
		if(sci.isResourceStale("/jsp/main/ModalPopupInc.jsp", 1354205243000l	,	"10.3.6.0"	,	"PST8PDT"))
			return true;
		if(sci.isResourceStale("/jsp/main/SessionTimeout.inc", 1354205243000l	,	"10.3.6.0"	,	"PST8PDT"))
			return true;
		return false;
	}


	/**
	 * Set to false by _getBytes if encoding fails. Because static fields initialize in textual
	 * order, this field and the encoding name must stay above the block byte arrays: if this field
	 * came after them, its initializer would reset a false back to true, and a later encoding name
	 * would still be null when _getBytes runs.
	 */
	static private boolean _WL_ENCODED_BYTES_OK = true;

	private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();


	/**
	 * Returns null when the encoding is unsupported. Java requires every JVM to support UTF-8, so
	 * the catch branch is not expected to run.
	 */
	static private byte[] _getBytes(String block) {
		try {
			return block.getBytes(_WL_ORIGINAL_ENCODING);
		} catch (java.io.UnsupportedEncodingException u) {
			_WL_ENCODED_BYTES_OK = false;
			return null;
		}
	}

	private static final String _wl_block0 = 
"\n" +
"\n";
	static private final byte[] _wl_block0Bytes = _getBytes(_wl_block0);

	private static final String _wl_block1 = 
"\n";
	static private final byte[] _wl_block1Bytes = _getBytes(_wl_block1);

	private static final String _wl_block2 = 
"\n" +
"\n" +
"\n" +
"\n";
	static private final byte[] _wl_block2Bytes = _getBytes(_wl_block2);

	private static final String _wl_block3 = 
"\n" +
"\n" +
"   ";
	static private final byte[] _wl_block3Bytes = _getBytes(_wl_block3);

	private static final String _wl_block4 = 
"\n" +
"\n" +
"\n" +
"<!-- Include session time and redirect to auto login page -->\n";
	static private final byte[] _wl_block4Bytes = _getBytes(_wl_block4);

	private static final String _wl_block5 = 
"<!--\n" +
"    Currently, this file is included in ModalPopupInc.jsp\n" +
"-->\n" +
"<script type=\"text/javascript\">\n" +
"    var sessionTimeOut = ";
	/**
	 * The block stops right after "sessionTimeOut = ", so the number printed next completes that
	 * script statement.
	 */
	static private final byte[] _wl_block5Bytes = _getBytes(_wl_block5);

	private static final String _wl_block6 = 
";\n" +
"    <!-- JS_AUTO_SESSION_TIME_OUT JS variable is initialized in xhtml.properties and PageStart.java  -->\n" +
"    if( window.JS_AUTO_SESSION_TIME_OUT && window.JS_AUTO_SESSION_TIME_OUT != -1 ){\n" +
"        sessionTimeOut = window.JS_AUTO_SESSION_TIME_OUT;\n" +
"    }\n" +
"    var autoRedirectTimeoutVar = initializeAutoRedirectToLoginPage();\n" +
"\n" +
"    /*\n" +
"     * This function is called with delayed time generally session time out time or\n" +
"     * (sessionTimeOut - no. of page refreshes * page refresh interval)\n" +
"     */\n" +
"    function initializeAutoRedirectToLoginPage(){\n" +
"        return setTimeout('autoRedirectToLoginPage()', sessionTimeOut * 1000); // in milli secs\n" +
"    }\n" +
"    /*\n" +
"     * This function is used to redirect to login page\n" +
"     */\n" +
"    function autoRedirectToLoginPage(){\n" +
"        // hide any warning message in parent/pop-up page\n" +
"        if( window.onSubmitNoWarning ){\n" +
"            window.onSubmitNoWarning();\n" +
"        }\n" +
"        // hide any warning message in parent from pop-up page\n" +
"        if( opener && opener.onSubmitNoWarning ) {\n" +
"            opener.onSubmitNoWarning();\n" +
"        }\n" +
"        // redirect to login page\n" +
"        window.location.href = '";
	/**
	 * The block stops inside the single-quoted location.href literal, which the printed login URL
	 * fills and block 7 closes.
	 */
	static private final byte[] _wl_block6Bytes = _getBytes(_wl_block6);

	private static final String _wl_block7 = 
"';\n" +
"    }\n" +
"    /*\n" +
"     * This function is used to cancel auto redirect to login page on parent window, after the session is timed out\n" +
"     * This should be called from pop-up page. \n" +
"     */\n" +
"    function cancelAutoRedirectToLoginPage() {\n" +
"        // httpunit does not recognize the clearTimeout js function\n" +
"        try {\n" +
"            clearTimeout(autoRedirectTimeoutVar);\n" +
"        } catch( ex ){\n" +
"            // consume error\n" +
"        }\n" +
"    }\n" +
"</script>";
	static private final byte[] _wl_block7Bytes = _getBytes(_wl_block7);

	private static final String _wl_block8 = 
"\n" +
"\n" +
"<table width=\"100%\" border=\"0\" align=\"center\" cellpadding=\"0\" cellspacing=\"0\" bgcolor=\"#FFFFFF\" id=\"footer\" summary=\"";
	/**
	 * The block stops inside the summary attribute, which the localized table title fills and
	 * block 9 closes.
	 */
	static private final byte[] _wl_block8Bytes = _getBytes(_wl_block8);

	private static final String _wl_block9 = 
"\">\n" +
"  <tr>\n" +
"    <td height=\"30\" align=\"right\" class=\"footer\">\n" +
"        <div class=\"copyright_trademark\">";
	static private final byte[] _wl_block9Bytes = _getBytes(_wl_block9);

	private static final String _wl_block10 = 
"</div>\n" +
"    </td>\n" +
"  </tr>\n" +
"</table>\n";
	static private final byte[] _wl_block10Bytes = _getBytes(_wl_block10);



	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		ServletConfig config = getServletConfig();
		config.getServletContext();
		JspTag _activeTag = null;
		Object page = this;
		

		JspFactory _jspxFactory = JspFactory.getDefaultFactory();
		// The arguments ask for a session, an 8192-byte output buffer and autoflush.
		javax.servlet.jsp.PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);

		response.setHeader("Content-Type", "text/html; charset=UTF-8");

		JspWriter out = pageContext.getOut();
		// Assumes the container's JspWriter is a ByteWriter, so the pre-encoded byte blocks can be
		// written directly.
		ByteWriter _bw = (ByteWriter) out;
		_bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
		JspWriter _originalOut = out;
 
		// Creates the session if there is none; it is read later for the wait message and the
		// timeout.
		HttpSession session = request.getSession(true);

		try { 

_bw.write(_wl_block0Bytes, _wl_block0);

_bw.write(_wl_block1Bytes, _wl_block1);

	/**
	 * The footer is skipped when any of these hide-banner
	 * parameters is present (popup editor windows).
	 */
	String hideBanner1 = request.getParameter( "EditXQueryExpressionPortlethideBanner" );
	String hideBanner2 = request.getParameter( "EditXQueryConditionPortlethideBanner" );
	String hideBanner3 = request.getParameter("EditXPathExpressionPortlethideBanner");

	String copyrightYear = "2013";

_bw.write(_wl_block2Bytes, _wl_block2);

	// A parameter counts as present even when its value is empty, so
	// "?EditXPathExpressionPortlethideBanner=" skips the whole footer and only the final newline
	// is written.
	if(
	// HACK when popping out the XQuery Expression Editor
	(hideBanner1 == null) &&
	(hideBanner2 == null) &&
	(hideBanner3 == null)
   ) {

_bw.write(_wl_block0Bytes, _wl_block0);

_bw.write(_wl_block0Bytes, _wl_block0);

_bw.write(_wl_block1Bytes, _wl_block1);

	// A session-scoped message takes precedence over the localized default. The cast throws if the
	// attribute holds something other than a String.
	String waitMessage = (String)session.getAttribute("custom_wait_message");
	if (waitMessage == null) {
		waitMessage = Text.WAIT_MESSAGE.get(request);
	}

_bw.write(_wl_block3Bytes, _wl_block3);

ModalPopupTag __tag0 = null;
int __result__tag0 = 0;
if (__tag0 == null) {
	__tag0 = new ModalPopupTag();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag0);
}
// The tag is at the top level, so its parent is null and the page context must be set before
// doStartTag.
__tag0.setPageContext(pageContext);
__tag0.setParent(null);

__tag0.setMessage(waitMessage);
// Recorded so that, if the tag throws, the catch block can release it.
_activeTag = __tag0;
__result__tag0 = __tag0.doStartTag();
// SKIP_PAGE ends the response here: the tag is released, and nothing after the popup, including
// the script and the table, is written.
if (__tag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag0);		
	return;
}
// Resets the active tag to its parent (null) before releasing it, so a later exception does not
// release it a second time.
_activeTag = __tag0.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag0);
__tag0.release();

_bw.write(_wl_block4Bytes, _wl_block4);

_bw.write(_wl_block5Bytes, _wl_block5);

	// The script multiplies this number of seconds by 1000: for example 1800 gives a 1,800,000 ms
	// timer. A window.JS_AUTO_SESSION_TIME_OUT other than -1 replaces it in the browser.
	out.print( String.valueOf(Utils.getSessionTimeOutSecs(session)) );

_bw.write(_wl_block6Bytes, _wl_block6);

	// String.valueOf turns a null URL into the text "null" inside the redirect literal.
	out.print( String.valueOf(Utils.getLoginUrl()) );

_bw.write(_wl_block7Bytes, _wl_block7);

_bw.write(_wl_block8Bytes, _wl_block8);

	out.print( String.valueOf(Text.FOOTER_TABLE_TITLE.get(request)) );

_bw.write(_wl_block9Bytes, _wl_block9);

	out.print( String.valueOf(		Text.CONSOLE_ORACLE_PRODUCT.get(request) 
					+ " "
					+ Text.CONSOLE_COPYRIGHT.get(request) ) );

_bw.write(_wl_block10Bytes, _wl_block10);

}

// Written whether or not the footer branch ran.
_bw.write(_wl_block1Bytes, _wl_block1);
		} catch( Throwable __ee ) {
			// A SkipPageException ends the page silently. Any other Throwable first pops nested
			// body writers back to the original writer and releases the active tag chain, then
			// goes to the page context's error handling.
			if (!(__ee instanceof javax.servlet.jsp.SkipPageException)) {
				while (out != null && out != _originalOut)
					out = pageContext.popBody();
				_releaseTags(pageContext, _activeTag);
				pageContext.handlePageException(__ee);
			}
		}
	} 

}
