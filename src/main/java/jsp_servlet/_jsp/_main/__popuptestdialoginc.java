/*
 * Emits a fixed script fragment for a test dialog that cancels the opener window's auto-redirect
 * to the login page on load and restarts it on unload. _jspService gets a PageContext, writes one
 * cached UTF-8 byte block and passes any failure other than SkipPageException to the page context.
 * The block is encoded once at class load by toBytes, which records in encodedBytesOk whether
 * encoding succeeded.
 */
package jsp_servlet._jsp._main;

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

public final class __popuptestdialoginc extends JspBase implements StaleIndicator {
  /**
   * Cleans up from the innermost tag outward: preDestroy for every handler, release() only for
   * classic Tag handlers, with release errors ignored so the walk reaches every ancestor.
   */
  private static void releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tmp = (Tag) t;
        t = ((Tag) t).getParent();

        try {
          tmp.release();
        } catch (Exception ignored) {
          ;
        }
      } else {
        t = ((SimpleTag) t).getParent();
      }
    }

  }

  public boolean _isStale() {
    // Needs a servlet context that implements StaleChecker, or the cast throws ClassCastException.
    boolean _stale = _staticIsStale((StaleChecker) this.getServletConfig().getServletContext());
    return _stale;
  }

  public static boolean _staticIsStale(StaleChecker sci) {
    if (sci.isResourceStale("/jsp/main/PopupTestDialogInc.jsp", 1354205243000L, "10.3.6.0", "PST8PDT"))
      return true;
    return false;
  }

  /**
   * Its place above block0Bytes matters: static fields initialise in textual order, so a later
   * true would undo a false set by toBytes.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "UTF-8".intern();
  private static final String block0 = "<script>\n    // cancel parent page's autologin redirect\n    if( opener && opener.cancelAutoRedirectToLoginPage ) {\n        opener.cancelAutoRedirectToLoginPage();\n    }\n    // Start parent page's autologin redirect\n    window.onbeforeunload =  beforeClose;\n    function beforeClose(){\n        if( opener && opener.initializeAutoRedirectToLoginPage ){\n            opener.initializeAutoRedirectToLoginPage();\n        }\n    }\n</script>\n";

  /**
   * Returns null and clears encodedBytesOk only if the charset is unsupported, which cannot happen
   * for UTF-8.
   */
  private static byte[] toBytes(String block) {
    try {
      return block.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException u) {
      encodedBytesOk = false;
    }
    return null;
  }

  /**
   * Encoded once so each request writes ready bytes.
   */
  private static final byte[] block0Bytes = toBytes("<script>\n    // cancel parent page's autologin redirect\n    if( opener && opener.cancelAutoRedirectToLoginPage ) {\n        opener.cancelAutoRedirectToLoginPage();\n    }\n    // Start parent page's autologin redirect\n    window.onbeforeunload =  beforeClose;\n    function beforeClose(){\n        if( opener && opener.initializeAutoRedirectToLoginPage ){\n            opener.initializeAutoRedirectToLoginPage();\n        }\n    }\n</script>\n");
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  public __popuptestdialoginc() {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    ServletConfig config = this.getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    // No error page, session required, 8192-byte buffer, auto-flush on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    // Gives the writer the encoding of the cached block and whether encoding it worked.
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    JspWriter originalOut = out;
    // Creates a session if none exists yet.
    request.getSession(true);

    try {
      byteWriter.write(block0Bytes, "<script>\n    // cancel parent page's autologin redirect\n    if( opener && opener.cancelAutoRedirectToLoginPage ) {\n        opener.cancelAutoRedirectToLoginPage();\n    }\n    // Start parent page's autologin redirect\n    window.onbeforeunload =  beforeClose;\n    function beforeClose(){\n        if( opener && opener.initializeAutoRedirectToLoginPage ){\n            opener.initializeAutoRedirectToLoginPage();\n        }\n    }\n</script>\n");
    } catch (Throwable error) {
      // SkipPageException ends the page quietly; any other error is handled below.
      if (!(error instanceof SkipPageException)) {
        do {
          // Each popBody steps one nested writer outward; once back at the page's writer, open
          // tags are released and the page context takes the error.
          if (out == null || out == originalOut) {
            releaseTags(pageContext, activeTag);
            pageContext.handlePageException(error);
            break;
          }

          out = pageContext.popBody();
        } while(true);
      }
    }

  }
}
