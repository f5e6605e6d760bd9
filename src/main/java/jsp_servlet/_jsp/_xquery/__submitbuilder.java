/*
 * Emits an HTML page that posts condition and expression XML held in the session to a URL also
 * taken from the session, and the page submits itself from script as soon as it loads. _jspService
 * reads the session attributes cfgCond, cfgExpr and xbusSubmitUrl and serializes the condition and
 * expression with xmlText. It passes that XML through encodeHTML and writes it as hidden form
 * fields between fixed UTF-8 markup blocks. The static blocks, encoding flag, tag release and
 * staleness check follow the same scheme as the warning dialog page class.
 */
package jsp_servlet._jsp._xquery;

public final class __submitbuilder extends weblogic.servlet.jsp.JspBase
      implements weblogic.servlet.jsp.StaleIndicator {
  /**
   * Runs pre-destroy on each tag from the innermost outward, releasing classic tags and ignoring
   * their release failures; a null start does nothing.
   */
  private static void releaseTags(javax.servlet.jsp.PageContext pageContext,
                                  javax.servlet.jsp.tagext.JspTag activeTag) {
    while ( activeTag != null ) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy
            (pageContext, activeTag);

      if ( activeTag instanceof javax.servlet.jsp.tagext.Tag ) {
        javax.servlet.jsp.tagext.Tag tag =
              (javax.servlet.jsp.tagext.Tag) activeTag;
        activeTag = tag.getParent();

        try {
          tag.release();
        }
        catch ( Exception ignore ) {
        }
      }
      else {
        javax.servlet.jsp.tagext.SimpleTag simpleTag =
              (javax.servlet.jsp.tagext.SimpleTag) activeTag;
        activeTag = simpleTag.getParent();
      }
    }
  }

  /**
   * Depends on the servlet context being a StaleChecker; any other context type throws
   * ClassCastException.
   */
  public boolean _isStale() {
    weblogic.servlet.jsp.StaleChecker sci_checker =
          (weblogic.servlet.jsp.StaleChecker) getServletConfig()
                .getServletContext();
    return _staticIsStale( sci_checker );
  }

  public static boolean _staticIsStale
        (weblogic.servlet.jsp.StaleChecker
               checker) {
    // The page counts as stale only when the checker reports this resource as changed against the
    // recorded values.
    if ( checker.isResourceStale(
          "/jsp/xquery/SubmitBuilder.jsp", 1354205244000L, "10.3.6.0",
          "PST8PDT" ) ) {
      return true;
    }
    return false;
  }

  /**
   * Cleared only by getBytes. It is declared ahead of the byte fields, so its initializer runs
   * before they are built and cannot undo a failure.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding =
        "UTF-8".intern();
  private static final String block0 =
      "\n\n";

  /**
   * Returns null and clears encodedBytesOk if the encoding is unsupported.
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

  private static final byte[] block0Bytes =
        getBytes("\n\n");

  private static final String block1 =
      "\n\n<html LANG=\"";

  private static final byte[] block1Bytes =
        getBytes("\n\n<html LANG=\"");

  private static final String block2 =
      "\">\n<body>\n\n    <script>\n    function submitForm() {\n        document.forms['submitForm'].submit();\n    }\n    </script>\n\n    <form name=\"submitForm\" method=\"post\" action=\"";

  private static final byte[] block2Bytes =
        getBytes("\">\n<body>\n\n    <script>\n    function submitForm() {\n        document.forms['submitForm'].submit();\n    }\n    </script>\n\n    <form name=\"submitForm\" method=\"post\" action=\"");

  /**
   * block3 and block4 are reused for every hidden input: block3 closes the previous attribute and
   * opens name, and block4 opens value.
   */
  private static final String block3 =
      "\">\n        <input type=\"hidden\" name=\"";

  private static final byte[] block3Bytes =
        getBytes("\">\n        <input type=\"hidden\" name=\"");

  private static final String block4 =
      "\" value=\"";

  private static final byte[] block4Bytes =
        getBytes("\" value=\"");

  private static final String block5 =
      "\">\n\n    </form>\n    <script language=\"javascript\">\n        submitForm();\n    </script>\n</body>\n</html>\n";

  private static final byte[] block5Bytes =
        getBytes("\">\n\n    </form>\n    <script language=\"javascript\">\n        submitForm();\n    </script>\n</body>\n</html>\n");

  private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper =

        weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {
    javax.servlet.ServletConfig config = getServletConfig();
    config.getServletContext();
    javax.servlet.jsp.tagext.JspTag activeTag = null;
    Object page = this;
    // Passes no error page, a required session, an 8192-character buffer and autoflush on.
    javax.servlet.jsp.PageContext pageContext =
          javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(
                this, request, response, null, true, 8192, true );
    response.setHeader( "Content-Type", "text/html; charset=UTF-8" );
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter _jspx_page_out =
          (weblogic.servlet.jsp.ByteWriter) out;
    _jspx_page_out
          .setInitCharacterEncoding( originalEncoding, encodedBytesOk );
    javax.servlet.jsp.JspWriter originalOut = out;
    // Created if missing. A new session has no attributes, so the page then posts an empty
    // condition and expression and uses the text null as the action.
    javax.servlet.http.HttpSession session = request.getSession( true );

    try {
      _jspx_page_out.write( block0Bytes, block0 );
      Object exprObj = null;

      // The cast throws ClassCastException if cfgCond holds another type, and the catch below
      // hands that exception to handlePageException.
      com.bea.wli.sb.stages.config.ConditionExprType condType =
            (com.bea.wli.sb.stages.config.ConditionExprType)
                  session.getAttribute( "cfgCond" );
      String condXml;

      // A missing condition posts an empty value; otherwise its XML goes through encodeHTML before
      // it is placed in the value attribute.
      if ( condType == null ) {
        condXml = "";
      }
      else {
        condXml = condType.xmlText();
        condXml = com.bea.alsb.console.common.support.HtmlProperties
              .encodeHTML( condXml );
      }

      exprObj = session.getAttribute( "cfgExpr" );

      String exprXml = "";

      // Only DataExprType and XpathExprType are serialized. A non-null object of any other type
      // leaves exprXml empty, and that empty string is still passed through encodeHTML.
      if ( exprObj != null ) {
        if ( exprObj instanceof com.bea.wli.sb.stages.config
              .DataExprType ) {
          com.bea.wli.sb.stages.config.DataExprType exprType =
                (com.bea.wli.sb.stages.config.DataExprType) exprObj;
          exprXml = exprType.xmlText();
        }
        else if ( exprObj instanceof com.bea.wli.sb.stages.config
              .XpathExprType ) {
          com.bea.wli.sb.stages.config.XpathExprType exprType =
                (com.bea.wli.sb.stages.config.XpathExprType) exprObj;
          exprXml = exprType.xmlText();
        }

        exprXml = com.bea.alsb.console.common.support.HtmlProperties
              .encodeHTML( exprXml );
      }

      // Becomes the form action; a missing attribute prints as the text null through
      // String.valueOf.
      String act =
            (String) session.getAttribute( "xbusSubmitUrl" );

      _jspx_page_out.write( block1Bytes, block1 );
      out.print( String.valueOf( com.bea.alsb.console.common.support.Utils
            .getLanguageCode(request) ) );
      _jspx_page_out.write( block2Bytes, block2 );
      out.print( String.valueOf( act ) );
      _jspx_page_out.write( block3Bytes, block3 );
      // Three hidden fields follow: the condition under StageDetailsPortletcfgCond, then the same
      // expression XML under both StageDetailsPortletcfgExpr and PipelineDetailsPortletcfgExpr.
      out.print( String.valueOf( "StageDetailsPortletcfgCond" ) );
      _jspx_page_out.write( block4Bytes, block4 );
      out.print( String.valueOf( condXml ) );
      _jspx_page_out.write( block3Bytes, block3 );
      out.print( String.valueOf( "StageDetailsPortletcfgExpr" ) );
      _jspx_page_out.write( block4Bytes, block4 );
      out.print( String.valueOf( exprXml ) );
      _jspx_page_out.write( block3Bytes, block3 );
      out.print( String.valueOf( "PipelineDetailsPortletcfgExpr" ) );
      _jspx_page_out.write( block4Bytes, block4 );
      out.print( String.valueOf( exprXml ) );
      // block5 closes the form and calls submitForm, so the browser posts the form on load with no
      // user action.
      _jspx_page_out.write( block5Bytes, block5 );
    }
    catch ( Throwable allthethrows ) {
      // SkipPageException ends the page without further handling; other throwables unwind body
      // writers, release tags and go to handlePageException.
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
