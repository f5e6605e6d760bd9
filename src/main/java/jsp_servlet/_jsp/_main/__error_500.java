/*
 * Renders the console's HTML page for an internal server error, with localized text, the request's
 * language code and links built from the context path. A container that implements StaleChecker
 * calls _isStale to decide whether the page must be reloaded. _jspService writes fixed markup
 * blocks, pre-encoded as UTF-8 bytes when the class loads, in strict alternation with per-request
 * values printed through the same writer. Any failure while writing is routed to the page
 * context's exception handling.
 */
package jsp_servlet._jsp._main;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.main.MainHelper;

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

public final class __error_500 extends JspBase implements StaleIndicator {


/**
 * Walks from the given tag up its parent chain, calling preDestroy on each tag and release on
 * classic Tag instances; with a null start tag the loop does nothing.
 */
private static void _releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      
		DependencyInjectionHelper.preDestroy(pageContext, t);
		if (t instanceof Tag) {
            Tag tmp = (Tag) t;
            // The parent is read before release is called, because release may clear the tag's
            // state, including its parent link.
            t = ((Tag)t).getParent();
            try {
                // A failing release is swallowed so that the remaining ancestors are still cleaned
                // up.
                tmp.release();
            } catch (Exception e) {
            }
        } else {
            t = ((SimpleTag)t).getParent();
        }
    }
}
 
 public boolean _isStale() {
   // Requires the servlet context to implement StaleChecker; any other context type makes this
   // cast throw ClassCastException.
   boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
   return _stale;
 }
 public static boolean _staticIsStale(StaleChecker sci) {
 
	// The resource path and the fixed stamp, version and zone arguments are passed unchanged; the
	// checker alone decides staleness from them.
	if (sci.isResourceStale("/jsp/main/error_500.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
		return true;
	}
    return false;
}
 
  /**
   * Not final, because _getBytes clears it when UTF-8 encoding fails; _jspService then hands it to
   * the writer with the encoding.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * Must be declared before the byte-array fields, since static initializers run in textual order
   * and _getBytes would otherwise see a null encoding name.
   */
  private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
  private static final String _wl_block0 = "\n";
  /**
   * Encodes one markup block as UTF-8; on failure it records that in _WL_ENCODED_BYTES_OK and
   * returns null instead of throwing.
   */
  private static byte[] _getBytes(String block) {
    try {
      return block.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (UnsupportedEncodingException u) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

  /**
   * Each block is encoded once at class load, so requests write ready-made bytes rather than
   * re-encoding strings.
   */
  private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);


  private static final String _wl_block1 ="\n<html LANG=\"";
  private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);


  private static final String _wl_block2 ="\">\n<head>\n    <title>";
  private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);


  private static final String _wl_block3 ="</title>\n    <link rel=\"stylesheet\" type=\"text/css\" href=\"";
  private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);


  private static final String _wl_block4 ="/styles/sb/login.css\">\n</head>\n<body leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" >\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n    <tr>\n        <td align=\"center\" valign=\"middle\" height=\"600\">\n            <table width=\"400\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n                <tr>\n                    <td>\n\t\t                <table width=\"400\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                            <tr>\n                                <td width=\"63\" height=\"75\">\n                                    <img src=\"";
  private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);


  private static final String _wl_block5 ="/images/sb/oracle_sig_clr.gif\" width=\"143\" height=\"33\">\n                                </td>\n                                <td width=\"462\" class=\"alsb_header\">\n                                    &nbsp;";
  private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);


  private static final String _wl_block6 ="\n                                </td>\n                            </tr>\n                        </table>\n                        <table width=\"400\" border=\"1\" cellpadding=\"0\" cellspacing=\"0\" class=\"login_table\">\n                            <tr>\n                                <td class=\"welcome\">";
  private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);


  private static final String _wl_block7 ="</td>\n                            </tr>\n                            <tr>\n                                <td class=\"server_error_message\">\n                                    <p>";
  private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);


  private static final String _wl_block8 ="</p>\n                                    <p>";
  private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);


  private static final String _wl_block9 ="</p>\n                                </td>\n                            </tr>\n                        </table><br />\n                        <div class=\"copyright_trademark\">";
  private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);


  private static final String _wl_block10 ="<br />\n                            ";
  private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);


  private static final String _wl_block11 ="\n                        </div>\n                    </td>\n                </tr>\n            </table>\n        </td>\n    </tr>\n</table>\n</body>\n</html>\n";
  private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);


 private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();
 
 
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag _activeTag = null;
    Object page = this;
    JspWriter out = null;
    PageContext pageContext = null;
    // Takes a page context with no error page URL, session use enabled, an 8192-character buffer
    // and autoflush on.
    pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
			null, true, 8192, true);
    response.setHeader("Content-Type","text/html; charset=UTF-8");
    out = pageContext.getOut();
    // The container's writer must be a ByteWriter; the pre-encoded blocks can only be written
    // through that type.
    ByteWriter _bw = (ByteWriter)out;

    // Tells the writer which encoding the byte blocks use and whether encoding worked, so it can
    // decide whether to use the bytes or the strings.
    _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);

    JspWriter _originalOut = out;
    // Creates a session if the request has none.
    request.getSession(true);
    try {
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);

 
    final String errorMsg = Text.INTERNAL_SERVER_ERROR.get(request);
    final String contextPath = request.getContextPath();
    String homeUrl = MainHelper.getHomepageUrl(request);
    homeUrl = "<a href=\"" + homeUrl + "\" title=\"" + Text.RETURN_TO_HOME_TITLE.get(request) + "\">" + Text.HOME.get(request) + "</a>";

      _bw.write(_wl_block1Bytes, _wl_block1);
      out.print( Utils.getLanguageCode(request) );
      _bw.write(_wl_block2Bytes, _wl_block2);
      // The error text is fed into the title format, so the browser title is derived from the same
      // message shown in the page body.
      out.print( Text.DEFAULT_BROWSER_TITLE_FORMAT_0.get(request, errorMsg) );
      _bw.write(_wl_block3Bytes, _wl_block3);
      // The context path prefixes the stylesheet and image URLs; with context "/console" the
      // stylesheet resolves to "/console/styles/sb/login.css".
      out.print( contextPath );
      _bw.write(_wl_block4Bytes, _wl_block4);
      out.print( contextPath );
      _bw.write(_wl_block5Bytes, _wl_block5);
      out.print( Text.CONSOLE_PRODUCT_NAME.get(request) + " " + "11<span style=\"font-family:'Times New Roman', Times, serif; font-size:22px; font-weight:bold; font-style:italic;\">g</span>R1" );
      _bw.write(_wl_block6Bytes, _wl_block6);
      out.print( errorMsg );
      _bw.write(_wl_block7Bytes, _wl_block7);
      out.print( Text.INTERNAL_SERVER_ERROR_500_LINE1.get(request) );
      _bw.write(_wl_block8Bytes, _wl_block8);
      out.print( Text.INTERNAL_SERVER_ERROR_500_LINE2.get(request, homeUrl) );
      _bw.write(_wl_block9Bytes, _wl_block9);
      out.print( Text.CONSOLE_ORACLE_PRODUCT.get(request) );
      _bw.write(_wl_block10Bytes, _wl_block10);
      out.print( Text.CONSOLE_COPYRIGHT.get(request) );
      _bw.write(_wl_block10Bytes, _wl_block10);
      out.print( Text.CONSOLE_TRADEMARK.get(request) );
      _bw.write(_wl_block11Bytes, _wl_block11);
      
    } catch( Throwable __ee ) {
      // SkipPageException is absorbed silently and ends the page without error handling.
      if( !(__ee instanceof SkipPageException) ){
	// Restores the outermost writer by popping any pushed body writers before the error is handed
	// on.
	while ( out != null && out != _originalOut )
	    out = pageContext.popBody();
	// _activeTag stays null throughout this method, so this release call has no tags to visit.
	_releaseTags( pageContext, _activeTag );
	pageContext.handlePageException(__ee);
      }
    }
  }
}
