/*
 * Renders the console's login page after a failed sign-in as HTML, writing fixed markup blocks
 * interleaved with localized text from Text and the request's context path. Each markup block is
 * encoded to UTF-8 bytes once, when the class loads, through _getBytes. _jspService then writes
 * each block to the ByteWriter as both bytes and string, after telling the writer whether that
 * encoding worked. _isStale lets the container ask, through _staticIsStale, whether the page or
 * its included body file has changed. On any failure other than SkipPageException, the writer
 * stack is unwound and tags are released before the page context handles the error.
 */
package jsp_servlet._jsp._login;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.ServletException;
import javax.servlet.jsp.SkipPageException;

import weblogic.servlet.jsp.ByteWriter;

/**
 * Implements StaleIndicator so the container can call _isStale and learn whether the resources
 * this page is built from have changed.
 */
public final class __login_error extends weblogic.servlet.jsp.JspBase  implements weblogic.servlet.jsp.StaleIndicator             {
  /**
   * Walks from the given tag up through its parents, running pre-destroy handling on each one;
   * classic Tag instances are also released, while SimpleTag instances are only walked past.
   */
  static private void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
	while ( t != null ) {
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
		if (t instanceof javax.servlet.jsp.tagext.Tag) {
			javax.servlet.jsp.tagext.Tag tmp = ((javax.servlet.jsp.tagext.Tag)t);
			// The parent is read before release() because release may reset the tag's state, which
			// would lose the link to the next ancestor.
			t = ((javax.servlet.jsp.tagext.Tag)t).getParent();
			try {
				// Exceptions from release are swallowed so that one failing tag does not stop the
				// remaining ancestors from being processed.
				tmp.release ();
			}
			catch (Exception e) {}
		} else {
			t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
		}
	}
  }
  public boolean _isStale() {
	// The servlet context must implement StaleChecker, otherwise this cast throws
	// ClassCastException.
	boolean _stale = _staticIsStale(
		(weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
	return _stale;
  }
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
	// Returns true as soon as one watched resource is reported stale; the page itself is checked
	// first.
	if (sci.isResourceStale("/jsp/login/login_error.jsp",1354205243000L,"10.3.6.0","PST8PDT")) {
		return true;
	}
	// The included body file is watched too, since its content is part of this page's output and a
	// change there makes the page stale.
	if (sci.isResourceStale("/jsp/login/login_body.inc",1354205243000L,"10.3.6.0","PST8PDT")) {
		return true;
	}
	return false;
  }
  /**
   * Starts true and is cleared only by _getBytes when the encoding is unsupported; the value is
   * handed to the writer in _jspService.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
  private static final String _wl_block0 ="\n";

  /**
   * Returns null instead of throwing when the encoding is unsupported, so class loading still
   * succeeds and the writer is warned through the flag.
   */
  private static byte[] _getBytes(String block) {
    try {
      return block.getBytes(/*encoding*/_WL_ORIGINAL_ENCODING);
    } catch (java.io.UnsupportedEncodingException u) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }
  /**
   * Static fields are initialized in textual order, so the encoding constant and the flag above
   * are already set when this first call runs.
   */
  private static final byte[] _wl_block0Bytes = _getBytes( _wl_block0);

  private static final String  _wl_block1 ="\n\n";
  private static final byte[] _wl_block1Bytes = _getBytes( _wl_block1);

  /**
   * Ends inside the open lang attribute, which the language code printed next completes.
   */
  private static final String  _wl_block2 ="\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\n<html LANG=\"";
  private static final byte[] _wl_block2Bytes = _getBytes( _wl_block2);

  private static final String  _wl_block3 ="\">\n<head>\n\n<title>";
  private static final byte[] _wl_block3Bytes = _getBytes( _wl_block3);

  private static final String  _wl_block4 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"";
  private static final byte[] _wl_block4Bytes = _getBytes( _wl_block4);

  private static final String  _wl_block5 ="/styles/sb/general.css\">\n<link rel=\"stylesheet\" type=\"text/css\" href=\"";
  private static final byte[] _wl_block5Bytes = _getBytes( _wl_block5);

  private static final String  _wl_block6 ="/styles/sb/window.css\">\n<link rel=\"stylesheet\" type=\"text/css\" href=\"";
  private static final byte[] _wl_block6Bytes = _getBytes( _wl_block6);

  private static final String  _wl_block7 ="/styles/sb/login.css\">\n<link rel=\"shortcut icon\" type=\"image/x-icon\" href=\"";
  private static final byte[] _wl_block7Bytes = _getBytes( _wl_block7);

  private static final String  _wl_block8 ="/images/favicon.ico\" >\n<STYLE type=text/css>\n    HTML { BACKGROUND-COLOR: #185e87 }\n</STYLE>    \n</head>\n";
  private static final byte[] _wl_block8Bytes = _getBytes( _wl_block8);

  /**
   * The onLoad script focuses the field named j_username, which must match the input id written in
   * block 21.
   */
  private static final String  _wl_block9 ="\n\n<body onLoad=\"document.loginform.j_username.focus();\">\n<DIV id=top>\n    <DIV id=login-header>\n        <DIV id=logo>\n            <IMG alt=\"";
  private static final byte[] _wl_block9Bytes = _getBytes( _wl_block9);

  private static final String  _wl_block10 ="\"\n            src=\"";
  private static final byte[] _wl_block10Bytes = _getBytes( _wl_block10);

  private static final String  _wl_block11 ="/images/sb/Branding_Login_sbconsole.gif\">\n        </DIV>\n    </DIV>\n    <DIV id=content>\n        <DIV id=sidebar><IMG alt=\"\" src=\"";
  private static final byte[] _wl_block11Bytes = _getBytes( _wl_block11);

  private static final String  _wl_block12 ="/images/sb/Login_11gLogo1.gif\"></DIV>\n        <DIV id=login>\n            <DIV id=title>";
  private static final byte[] _wl_block12Bytes = _getBytes( _wl_block12);

  /**
   * The form posts j_username and j_password to j_security_check, the servlet form-login endpoint,
   * so the field names cannot change independently of it.
   */
  private static final String  _wl_block13 =" </DIV>\n            <DIV id=login-form>\n                <form id=loginform name=\"loginform\" autocomplete=\"off\" method=\"post\" action=\"j_security_check\">\n                    <DIV class=message-row>\n                        ";
  private static final byte[] _wl_block13Bytes = _getBytes( _wl_block13);

  private static final String  _wl_block14 ="\n                            <p class=\"loginFailed\"><img src=\"";
  private static final byte[] _wl_block14Bytes = _getBytes( _wl_block14);

  private static final String  _wl_block15 ="/images/sb/error_status.gif\" alt=''>\n                                  ";
  private static final byte[] _wl_block15Bytes = _getBytes( _wl_block15);

  private static final String  _wl_block16 ="</p>\n                            <p>";
  private static final byte[] _wl_block16Bytes = _getBytes( _wl_block16);

  private static final String  _wl_block17 ="</p>\n                        ";
  private static final byte[] _wl_block17Bytes = _getBytes( _wl_block17);

  private static final String  _wl_block18 ="\n                            <P>";
  private static final byte[] _wl_block18Bytes = _getBytes( _wl_block18);

  private static final String  _wl_block19 ="</P>\n                        ";
  private static final byte[] _wl_block19Bytes = _getBytes( _wl_block19);

  private static final String  _wl_block20 ="\n                    </DIV>\n                    <DIV class=input-row>\n                        <LABEL for=j_username>";
  private static final byte[] _wl_block20Bytes = _getBytes( _wl_block20);

  private static final String  _wl_block21 ="</LABEL>\n                        <SPAN class=ctrl><INPUT class=\"textinput\" id=j_username name=j_username type=\"text\"> </SPAN>\n                    </DIV>\n                    <DIV class=input-row>\n                        <LABEL for=j_password>";
  private static final byte[] _wl_block21Bytes = _getBytes( _wl_block21);

  private static final String  _wl_block22 ="</LABEL>\n                        <SPAN class=ctrl><INPUT class=\"textinput\" id=j_password type=password name=j_password> </SPAN>\n                    </DIV>\n                    <DIV class=button-row>\n                        <SPAN class=ctrl>\n                            <INPUT class=formButton name=\"login\" ";
  private static final byte[] _wl_block22Bytes = _getBytes( _wl_block22);

  private static final String  _wl_block23 =" type=submit value=\"";
  private static final byte[] _wl_block23Bytes = _getBytes( _wl_block23);

  private static final String  _wl_block24 =" \">\n                        </SPAN>\n                    </DIV>\n                </FORM>\n            </DIV>\n        </DIV>\n    </DIV>    \n    <DIV id=info></DIV>\n</DIV>\n<DIV class=login-footer>\n    <DIV class=info>\n         <P id=footerVersion>";
  private static final byte[] _wl_block24Bytes = _getBytes( _wl_block24);

  private static final String  _wl_block25 ="</P>\n         <P id=copyright>";
  private static final byte[] _wl_block25Bytes = _getBytes( _wl_block25);

  private static final String  _wl_block26 ="</P>\n         <P id=trademark>";
  private static final byte[] _wl_block26Bytes = _getBytes( _wl_block26);

  private static final String  _wl_block27 ="</P>\n    </DIV>\n</DIV>\n</BODY>\n";
  private static final byte[] _wl_block27Bytes = _getBytes( _wl_block27);

  private static final String  _wl_block28 ="\n</html>\n";
  private static final byte[] _wl_block28Bytes = _getBytes( _wl_block28);

private static weblogic.jsp.internal.jsp.JspFunctionMapper _jspx_fnmap = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse  response)
	throws java.io.IOException, ServletException
  {
    javax.servlet.ServletConfig config = getServletConfig();
    config.getServletContext();
    javax.servlet.jsp.tagext.JspTag  _activeTag = null;
    java.lang.Object page = this;
	// Arguments: no error page URL, a session is required, an 8192-byte buffer, and auto-flush is
	// on.
	javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(
		this, request, response, null, true, 8192, true) ;
    // The same content type is set again below through setContentType; the two calls must stay
    // consistent.
    response.setHeader("Content-Type","text/html; charset=UTF-8");
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    // Assumes the page writer is a ByteWriter, so the pre-encoded blocks can be written directly.
    ByteWriter _bw = (ByteWriter) out;
    _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
    // Kept so that the error path can pop nested body writers back to this one.
    javax.servlet.jsp.JspWriter _originalOut = out;
    // Creates a session if none exists, before any output is written.
    request.getSession(true);
try {
	_bw.write(_wl_block0Bytes, _wl_block0);
	_bw.write(_wl_block1Bytes, _wl_block1);

	    String contextPath = request.getContextPath();
		response.setContentType("text/html; charset=UTF-8");
		
		java.util.Locale locale = request.getLocale();
		// Both error strings are resolved for the request's locale; errMsg being non-null chooses
		// the error branch below.
		String errTitle = Text.CONSOLE_AUTH_DENIED.get(locale);
		String errMsg = Text.CONSOLE_INVALID_LOGIN.get(locale);
		String DISABLED = "";
	
	_bw.write(_wl_block2Bytes, _wl_block2);
	out.print( Utils.getLanguageCode(request) );
	_bw.write(_wl_block3Bytes, _wl_block3);
	out.print( Text.CONSOLE_TITLE.get(locale) );
	_bw.write(_wl_block4Bytes, _wl_block4);
	out.print( contextPath);
	_bw.write(_wl_block5Bytes, _wl_block5);
	out.print( contextPath);
	_bw.write(_wl_block6Bytes, _wl_block6);
	out.print( contextPath);
	_bw.write(_wl_block7Bytes, _wl_block7);
	out.print( contextPath);
	_bw.write(_wl_block8Bytes, _wl_block8);
	_bw.write(_wl_block0Bytes, _wl_block0);
	_bw.write(_wl_block0Bytes, _wl_block0);
	_bw.write(_wl_block0Bytes, _wl_block0);
	_bw.write(_wl_block9Bytes, _wl_block9);
	out.print( Text.CONSOLE_TITLE.get(locale) );
	_bw.write(_wl_block10Bytes, _wl_block10);
	out.print( contextPath);
	_bw.write(_wl_block11Bytes, _wl_block11);
	out.print( contextPath);
	_bw.write(_wl_block12Bytes, _wl_block12);
	out.print( Text.CONSOLE_WELCOME.get(locale));
	_bw.write(_wl_block13Bytes, _wl_block13);
// When errMsg is non-null, shows the error icon, title and message; otherwise it falls back to the
// generic login prompt.
if (errMsg != null) {
	_bw.write(_wl_block14Bytes, _wl_block14);
	out.print( contextPath);
	_bw.write(_wl_block15Bytes, _wl_block15);
	out.print( errTitle );
	_bw.write(_wl_block16Bytes, _wl_block16);
	out.print( errMsg );
	_bw.write(_wl_block17Bytes, _wl_block17);
} else {
	_bw.write(_wl_block18Bytes, _wl_block18);
	out.print( Text.CONSOLE_LOGIN_MESSAGE.get(locale) );
	_bw.write(_wl_block19Bytes, _wl_block19);
}
	_bw.write(_wl_block20Bytes, _wl_block20);
	out.print( Text.CONSOLE_USERNAME.get(locale) );
	_bw.write(_wl_block21Bytes, _wl_block21);
	out.print( Text.CONSOLE_PASSWORD.get(locale) );
	_bw.write(_wl_block22Bytes, _wl_block22);
	// Printed inside the submit button's tag, between the name attribute and the type attribute.
	out.print( DISABLED );
	_bw.write(_wl_block23Bytes, _wl_block23);
	out.print( Text.CONSOLE_LOGIN.get(locale) );
	_bw.write(_wl_block24Bytes, _wl_block24);
	// The version label is looked up by request rather than by locale, then joined to the fixed
	// version text with a non-breaking space.
	out.print( Text.CONSOLE_OSB_VERSION_LABEL.get(request) + "&nbsp;" + "11.1.1.7");
	_bw.write(_wl_block25Bytes, _wl_block25);
	out.print( Text.CONSOLE_COPYRIGHT.get(locale) );
	_bw.write(_wl_block26Bytes, _wl_block26);
	out.print( Text.CONSOLE_TRADEMARK.get(locale) );
	_bw.write(_wl_block27Bytes, _wl_block27);
	// Closes the html element; block 27 has already closed the body.
	_bw.write(_wl_block28Bytes, _wl_block28);
} catch (Throwable __ee) {
	// SkipPageException ends the page quietly with no error handling; every other Throwable is
	// processed below.
	if (!(__ee instanceof SkipPageException)) {
		// unwind any nested body writers back to the page's own writer
		while ((out != null) && (out != _originalOut)) out = pageContext.popBody();
		// _activeTag is assigned only at its declaration, so it is still null here and the release
		// loop exits at once.
		_releaseTags(pageContext, _activeTag);
		// Hands the error to the page context, which forwards it to an error page or rethrows it;
		// none is configured for this page.
		pageContext.handlePageException(__ee);
	}
}
  }

 }
