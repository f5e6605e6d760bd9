/*
 * Emits a fixed script fragment for a popup window: on load it calls the opener's
 * openPopup('false') and cancels the opener's auto-redirect to the login page, and on unload it
 * restarts that redirect and calls the opener's closePopup. _jspService gets a PageContext, writes
 * two cached UTF-8 byte blocks around one printed call, and passes any failure other than
 * SkipPageException to the page context. The byte blocks are encoded once at class load by
 * toBytes, which records in encodedBytesOk whether encoding worked.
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

public final class __popupbrowserinc extends JspBase implements StaleIndicator {
  /**
   * Walks from the innermost open tag up its parent chain, running preDestroy on each; classic Tag
   * handlers are also released, SimpleTag handlers are only stepped past. A null argument does
   * nothing.
   */
  private static void releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tmp = (Tag) t;
        // The parent is read before release() so the link to the next ancestor is still in hand
        // once the handler is reset.
        t = ((Tag) t).getParent();

        // Exceptions from release are dropped so one failing handler does not stop its ancestors
        // from being cleaned up.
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
    // A servlet context that does not implement StaleChecker makes this cast throw
    // ClassCastException.
    boolean _stale = _staticIsStale((StaleChecker) this.getServletConfig().getServletContext());
    return _stale;
  }

  public static boolean _staticIsStale(StaleChecker sci) {
    if (sci.isResourceStale("/jsp/main/PopupBrowserInc.jsp", 1354205243000L, "10.3.6.0", "PST8PDT"))
      return true;
    return false;
  }

  /**
   * Declared before the byte-array fields because static initialisers run in textual order; placed
   * later, its true would overwrite a false set by toBytes.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "UTF-8".intern();
  private static final String block0 = "<script>\n    // Call parent window's openPopup js function when popup window is loaded\n    if( opener ) {\n        opener.";

  /**
   * On UnsupportedEncodingException it returns null and clears encodedBytesOk; UTF-8 must be
   * supported by every Java platform, so that branch is not reached here.
   */
  private static byte[] toBytes(String block) {
    try {
      return block.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException u) {
      encodedBytesOk = false;
    }
    return null;
  }

  private static final byte[] block0Bytes = toBytes("<script>\n    // Call parent window's openPopup js function when popup window is loaded\n    if( opener ) {\n        opener.");
  private static final String block1 = ";\n        // cancel parent page's autologin redirect\n        if( opener.cancelAutoRedirectToLoginPage ){\n            opener.cancelAutoRedirectToLoginPage();\n        }\n    }\n    // Call parent window's closePopup js function, before closing the popup window.\n    window.onbeforeunload =  beforeClose;\n    function beforeClose(){\n        if( opener ){\n            // start parent page's autologin redirect\n            if( opener.initializeAutoRedirectToLoginPage ){\n                opener.initializeAutoRedirectToLoginPage();\n            }\n            if( opener.closePopup ) {\n                opener.closePopup();\n            }\n        }\n    }\n\n    // This function is used to hides the mask and close the current window.\n    function closePopupAndWindow(){\n        if( opener && opener.closePopup ){\n            opener.closePopup();\n            opener.focus();\n        }\n        window.close();\n    }\n\n</script>\n";
  private static final byte[] block1Bytes = toBytes(";\n        // cancel parent page's autologin redirect\n        if( opener.cancelAutoRedirectToLoginPage ){\n            opener.cancelAutoRedirectToLoginPage();\n        }\n    }\n    // Call parent window's closePopup js function, before closing the popup window.\n    window.onbeforeunload =  beforeClose;\n    function beforeClose(){\n        if( opener ){\n            // start parent page's autologin redirect\n            if( opener.initializeAutoRedirectToLoginPage ){\n                opener.initializeAutoRedirectToLoginPage();\n            }\n            if( opener.closePopup ) {\n                opener.closePopup();\n            }\n        }\n    }\n\n    // This function is used to hides the mask and close the current window.\n    function closePopupAndWindow(){\n        if( opener && opener.closePopup ){\n            opener.closePopup();\n            opener.focus();\n        }\n        window.close();\n    }\n\n</script>\n");
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  public __popupbrowserinc() {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    ServletConfig config = this.getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    // No error page URL, a session is needed, an 8192-byte buffer and auto-flush on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    // Tells the writer which encoding the cached blocks use and whether encoding them succeeded.
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    JspWriter originalOut = out;
    // Creates a session if the request has none.
    request.getSession(true);

    try {
      byteWriter.write(block0Bytes, "<script>\n    // Call parent window's openPopup js function when popup window is loaded\n    if( opener ) {\n        opener.");
      // Joined with the blocks this yields opener.openPopup('false');; the second semicolon, from
      // block1, is an empty JavaScript statement.
      out.print(String.valueOf("openPopup('false');"));
      byteWriter.write(block1Bytes, ";\n        // cancel parent page's autologin redirect\n        if( opener.cancelAutoRedirectToLoginPage ){\n            opener.cancelAutoRedirectToLoginPage();\n        }\n    }\n    // Call parent window's closePopup js function, before closing the popup window.\n    window.onbeforeunload =  beforeClose;\n    function beforeClose(){\n        if( opener ){\n            // start parent page's autologin redirect\n            if( opener.initializeAutoRedirectToLoginPage ){\n                opener.initializeAutoRedirectToLoginPage();\n            }\n            if( opener.closePopup ) {\n                opener.closePopup();\n            }\n        }\n    }\n\n    // This function is used to hides the mask and close the current window.\n    function closePopupAndWindow(){\n        if( opener && opener.closePopup ){\n            opener.closePopup();\n            opener.focus();\n        }\n        window.close();\n    }\n\n</script>\n");
    } catch (Throwable error) {
      // SkipPageException means the page was asked to stop, so it is swallowed and the response
      // ends normally.
      if (!(error instanceof SkipPageException)) {
        do {
          // Pops nested body writers until the page's own writer is current, then releases open
          // tags and hands the error to the page context.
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
