/*
 * Renders a modal warning dialog as UTF-8 HTML. _jspService writes fixed markup blocks and,
 * between them, the request's language code and message and button texts fetched per request. In
 * the browser, the page's script fills the namespace and prefix cells from
 * window.dialogArguments[0] and [1]. It shows the edit or the add message depending on whether
 * dialogArguments[2] is true, and Yes sets window.returnValue to true before closing. Each static
 * text block is kept both as a String and as UTF-8 bytes built once at class load, and _isStale
 * lets the container ask whether the page resource has changed.
 */
package jsp_servlet._jsp._xquery;

public final class __namespacewarning extends weblogic.servlet.jsp.JspBase
implements weblogic.servlet.jsp.StaleIndicator {
  /**
   * Walks from the innermost active tag outward through getParent, running the container's
   * pre-destroy hook on each one. Classic Tag instances are also released, and any exception from
   * release is ignored so the walk still reaches the outermost tag. SimpleTag has no release
   * method, so only its parent is followed. With a null start the loop body never runs.
   */
  private static void releaseTags(javax.servlet.jsp.PageContext pageContext,
    javax.servlet.jsp.tagext.JspTag activeTag) {
    while ( activeTag != null ) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
        activeTag);

      if ( activeTag instanceof javax.servlet.jsp.tagext.Tag ) {
        javax.servlet.jsp.tagext.Tag tag = (
          javax.servlet.jsp.tagext.Tag) activeTag;
        activeTag = tag.getParent();

        try {
          tag.release();
        }
        catch ( Exception ignore ) {}
      }
      else {
        javax.servlet.jsp.tagext.SimpleTag simpleTag = (
          javax.servlet.jsp.tagext.SimpleTag) activeTag;
        activeTag = simpleTag.getParent();
      }
    }
  }
  /**
   * Casts the servlet context to StaleChecker, so this works only under a container whose context
   * implements that interface; any other context type throws ClassCastException.
   */
  public boolean _isStale() {
    weblogic.servlet.jsp.StaleChecker sci_checker = (
      weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext
      ();
    return _staticIsStale( sci_checker );
  }

  /**
   * Reports stale exactly when the checker says the page resource no longer matches the recorded
   * values passed here; the if/return pair is the same as returning the call's result.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker
    checker) {
    if ( checker.isResourceStale(
      "/jsp/xquery/NamespaceWarning.jsp", 1354205244000L,"10.3.6.0",
      "PST8PDT" ) ) {
      return true;
    }
    return false;
  }

  /**
   * Starts true and is cleared only by getBytes. It is declared before the byte-array fields, so
   * its initializer runs first and cannot overwrite a false that was set while those fields were
   * built.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Must be set before any blockNBytes field because static initializers run top to bottom and
   * getBytes reads this field. Because of intern() this is not a compile-time constant, so textual
   * order is what guarantees it is ready.
   */
  private static final String originalEncoding =
    "UTF-8".intern();
  private static final String block0 =
    "\n";

  /**
   * Encodes a block in the page encoding. On UnsupportedEncodingException it returns null and
   * clears encodedBytesOk, so a null byte array always comes with the flag false.
   */
  private static byte[] getBytes( String block ) {
    try {
      return block.getBytes(originalEncoding);
    }
    catch ( java.io.UnsupportedEncodingException e ) {
      encodedBytesOk = false;
      return null;
    }
  }

  /**
   * Each byte field holds the same text as its String twin, and write is given both for every
   * block.
   */
  private static final byte[] block0Bytes =
    getBytes("\n");

  private static final String block1 =
    "\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"\n\"http://www.w3.org/TR/html4/loose.dtd\">\n<html LANG=\"";

  private static final byte[] block1Bytes =
    getBytes("\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"\n\"http://www.w3.org/TR/html4/loose.dtd\">\n<html LANG=\"");

  private static final String block2 =
    "\">\n  <head>\n    <title>BEA AquaLogic Service Bus Console - Warning </title>\n    <link href=\"/sbconsole/framework/skins/wliconsole/css/sb-global.css\" rel=\"stylesheet\" type=\"text/css\">\n    <script>\n      function onClickYes()\n      {\n        window.returnValue = true;\n        window.close();\n      }\n\n      function onClickNo()\n      {\n        window.close();\n      }\n\n      function initPage()\n      {\n        var editing = window.dialogArguments[2];\n        if ( editing == true )\n          document.getElementById(\"warning_message\").innerText = \"";

  private static final byte[] block2Bytes =
    getBytes("\">\n  <head>\n    <title>BEA AquaLogic Service Bus Console - Warning </title>\n    <link href=\"/sbconsole/framework/skins/wliconsole/css/sb-global.css\" rel=\"stylesheet\" type=\"text/css\">\n    <script>\n      function onClickYes()\n      {\n        window.returnValue = true;\n        window.close();\n      }\n\n      function onClickNo()\n      {\n        window.close();\n      }\n\n      function initPage()\n      {\n        var editing = window.dialogArguments[2];\n        if ( editing == true )\n          document.getElementById(\"warning_message\").innerText = \"");

  private static final String block3 =
    "\";\n        else\n          document.getElementById(\"warning_message\").innerText = \"";

  private static final byte[] block3Bytes =
    getBytes("\";\n        else\n          document.getElementById(\"warning_message\").innerText = \"");

  private static final String block4 =
    "\";\n\n        document.getElementById(\"namespace\").innerText = window.dialogArguments[0];\n        document.getElementById(\"prefixes\").innerText = window.dialogArguments[1];\n      }\n    </script>\n  </head>\n  <body onload=\"initPage()\" topmargin=\"0\" bottommargin=\"0\" rightmargin=\"0\"  leftmargin=\"0\" bgcolor=\"#ECE9D8\">\n    <table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"7\" bgcolor=\"#ECE9D8\">\n      <tr>\n        <td width=\"10%\" align=\"center\"><img src=\"/sbconsole/images/sb/icon_error.gif\" width=\"24\" height=\"24\"></td>\n        <td id=\"warning_message\"> </td>\n      </tr>\n      <tr align=\"center\">\n        <td colspan=\"2\" style=\"padding:0; margin:0;\"><hr>\n          <table border=\"0\">\n            <tr>\n              <td>&nbsp;</td>\n              <td align=\"left\">";

  private static final byte[] block4Bytes =
    getBytes("\";\n\n        document.getElementById(\"namespace\").innerText = window.dialogArguments[0];\n        document.getElementById(\"prefixes\").innerText = window.dialogArguments[1];\n      }\n    </script>\n  </head>\n  <body onload=\"initPage()\" topmargin=\"0\" bottommargin=\"0\" rightmargin=\"0\"  leftmargin=\"0\" bgcolor=\"#ECE9D8\">\n    <table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"7\" bgcolor=\"#ECE9D8\">\n      <tr>\n        <td width=\"10%\" align=\"center\"><img src=\"/sbconsole/images/sb/icon_error.gif\" width=\"24\" height=\"24\"></td>\n        <td id=\"warning_message\"> </td>\n      </tr>\n      <tr align=\"center\">\n        <td colspan=\"2\" style=\"padding:0; margin:0;\"><hr>\n          <table border=\"0\">\n            <tr>\n              <td>&nbsp;</td>\n              <td align=\"left\">");

  private static final String block5 =
    ":</td>\n              <td align=\"left\" id=\"namespace\"></td>\n            </tr>\n            <tr rowspan=\"2\">\n              <td>&nbsp;</td>\n              <td valign=\"top\" align=\"left\">";

  private static final byte[] block5Bytes =
    getBytes(":</td>\n              <td align=\"left\" id=\"namespace\"></td>\n            </tr>\n            <tr rowspan=\"2\">\n              <td>&nbsp;</td>\n              <td valign=\"top\" align=\"left\">");

  private static final String block6 =
    ":</td>\n              <td valign=\"top\" align=\"left\"><div style=\"height:40px; overflow-y: auto;\" id=\"prefixes\"></div></td>\n            </tr>\n          </table>\n          <br>\n        </td>\n      </tr>\n      <tr>\n        <td colspan=\"2\" align=\"center\">\n          <span class=\"buttons\">\n            <input type=\"button\" class=\"buttonSmall\" value=\"";

  private static final byte[] block6Bytes =
    getBytes(":</td>\n              <td valign=\"top\" align=\"left\"><div style=\"height:40px; overflow-y: auto;\" id=\"prefixes\"></div></td>\n            </tr>\n          </table>\n          <br>\n        </td>\n      </tr>\n      <tr>\n        <td colspan=\"2\" align=\"center\">\n          <span class=\"buttons\">\n            <input type=\"button\" class=\"buttonSmall\" value=\"");

  private static final String block7 =
    "\" onClick=\"onClickYes();\" />&nbsp;\n            <input type=\"button\" class=\"buttonSmall\" value=\"";

  private static final byte[] block7Bytes =
    getBytes("\" onClick=\"onClickYes();\" />&nbsp;\n            <input type=\"button\" class=\"buttonSmall\" value=\"");

  private static final String block8 =
    "\"  onClick=\"onClickNo();\"  />\n          </span>\n        </td>\n      </tr>\n    </table>\n  </body>\n</html>";

  private static final byte[] block8Bytes =
    getBytes("\"  onClick=\"onClickNo();\"  />\n          </span>\n        </td>\n      </tr>\n    </table>\n  </body>\n</html>");

  private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper =

    weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

  public void _jspService(javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException {
    javax.servlet.ServletConfig config = getServletConfig();
    config.getServletContext();
    javax.servlet.jsp.tagext.JspTag activeTag = null;
    Object page = this;
    // Arguments are this servlet, the request and response, the error page that
    // handlePageException forwards to, a required session, an 8192-character buffer and autoflush
    // on.
    javax.servlet.jsp.PageContext pageContext =
      javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(
      this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192,
      true );
    // Declares UTF-8, matching the encoding used to build the block byte arrays.
    response.setHeader( "Content-Type", "text/html; charset=UTF-8" );
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    // The cast assumes the container's JspWriter is its ByteWriter; it is done once so the
    // prebuilt bytes can be handed straight to write.
    weblogic.servlet.jsp.ByteWriter _jspx_page_out =
       (weblogic.servlet.jsp.ByteWriter) out;
    // Gives the writer the encoding together with the flag saying whether every block byte array
    // was built.
    _jspx_page_out.setInitCharacterEncoding( originalEncoding, encodedBytesOk);
    // Kept so the error path can unwind any body writers pushed after this point.
    javax.servlet.jsp.JspWriter originalOut = out;
    // Creates a session if none exists, consistent with the needsSession argument above; the
    // returned session is not used here.
    request.getSession(true);

    try {
      // block0 is written twice, so the output starts with two newlines before the doctype.
      _jspx_page_out.write( block0Bytes, block0 );
      _jspx_page_out.write( block0Bytes, block0 );
      _jspx_page_out.write( block1Bytes, block1 );
      // Fills the html LANG attribute; String.valueOf turns a null code into the text null.
      out.print( String.valueOf( com.bea.alsb.console.common.support.Utils.
        getLanguageCode(request) ) );
      _jspx_page_out.write( block2Bytes, block2 );
      // This text and the next land inside JavaScript string literals: the edit message goes in
      // the branch taken when dialogArguments[2] is true, and the add message goes in the else
      // branch.
      out.print( String.valueOf( com.bea.alsb.console.xquery.XQueryText.
        NAMESPACE_ALREADY_MAPPED_FOR_EDIT.get(request) ) );
      _jspx_page_out.write( block3Bytes, block3 );
      out.print( String.valueOf( com.bea.alsb.console.xquery.XQueryText.
        NAMESPACE_ALREADY_MAPPED_FOR_ADD.get(request) ) );
      _jspx_page_out.write( block4Bytes, block4 );
      // Labels for the namespace and prefixes rows; the values themselves are filled in by the
      // browser from dialogArguments.
      out.print( String.valueOf( com.bea.alsb.console.xquery.XQueryText.
        NAMESPACE_URI.get(request) ) );
      _jspx_page_out.write( block5Bytes, block5 );
      out.print( String.valueOf( com.bea.alsb.console.xquery.XQueryText.
        PREFIXES.get(request) ) );
      _jspx_page_out.write( block6Bytes, block6 );
      // Captions for the Yes and No buttons, which call onClickYes and onClickNo.
      out.print( String.valueOf( com.bea.alsb.console.common.messages.Text
        .YES.get(request) ) );
      _jspx_page_out.write( block7Bytes, block7 );
      out.print( String.valueOf( com.bea.alsb.console.common.messages.Text
        .NO.get(request) ) );
      _jspx_page_out.write( block8Bytes, block8 );
    }
    catch ( Throwable allthethrows ) {
      // SkipPageException ends the page without further handling. Anything else first pops nested
      // body writers back to the original writer, then releases tags, then goes to the
      // page-exception handler.
      if ( !( allthethrows instanceof javax.servlet.jsp.SkipPageException ) ) {
        while ( out != null && out != originalOut ) {
          out = pageContext.popBody();
        }

        releaseTags( pageContext, activeTag );
        pageContext.handlePageException(allthethrows);
      }
    }
  }
}
