/*
 * Renders a hidden input holding an XSLT resource's HTML-encoded description, plus a script that
 * passes that description and a referenced flag to the enclosing frame's page. _jspService writes
 * fixed markup blocks in order and prints the dynamic values between them. toBytes encodes each
 * block to UTF-8 once, when the class is initialized. _isStale and _staticIsStale let the
 * container check whether the backing page source has changed, and _releaseTags cleans up tags
 * when rendering fails.
 */
package jsp_servlet._jsp._resources._xslt;

import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.resources.xslt.XsltHelper;
import com.bea.wli.sb.resources.config.XsltEntryDocument;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

public final class __xslttransformdetails extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator  {

  /**
   * Walks from the given tag up through its parents, running preDestroy on each and calling
   * release on classic Tag instances. Exceptions from release are ignored so the walk still
   * reaches the root; with a null tag the loop does nothing.
   */
  private static void _releaseTags(PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
    while (t != null) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
       if (t instanceof Tag) {
         Tag tmp = (Tag) t;
         t = ((Tag)t).getParent();
         try {
           tmp.release();
         } catch (Exception e) { }
       }
       else {
        t = ((SimpleTag)t).getParent();
       }
    }
  }

  /**
   * Casts the servlet context to StaleChecker, so the context must implement that interface.
   */
  public boolean _isStale()  {
    boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    return stale;
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci)  {
    if (sci.isResourceStale("/jsp/resources/xslt/XsltTransformDetails.jsp", 1354205244000l,
        "10.3.6.0", "PST8PDT")) {
      return true;
    }

    return false;
  }

  /**
   * Cleared by toBytes if UTF-8 encoding is unsupported, and passed to the writer so it knows
   * whether the prepared byte arrays can be used.
   */
  private static boolean encodedBytesOk = true;

  /**
   * intern() keeps this from being a compile-time constant, so it has to be declared above the
   * byte-array fields; otherwise toBytes would run while it is still null.
   */
  private static final String originalEncoding = "UTF-8".intern();

  private static final String block0 = "\n";
  private static byte[] toBytes(String block) {
    try { return block.getBytes(originalEncoding); }
    catch (java.io.UnsupportedEncodingException e) { encodedBytesOk = false; return null; }}

  private static final byte [] block0Bytes = toBytes( block0 );
  private static final String block1 = "\n\n";
  private static final byte [] block1Bytes = toBytes( block1 );
  private static final String block2 = "\n\n\n        <input type=\"hidden\" id=\"xslt_description\" value=\"";
  private static final byte [] block2Bytes = toBytes( block2 );
  private static final String block3 = "\"/>\n\n        <script>\n\n            var parent_nodeId = \"com.bea.wli.sb.resources.xslt_description\";\n            var node = document.getElementById('xslt_description');\n            parent.setResourceDescription(node.value, parent_nodeId);\n\n            if (parent.setResourceReferenced)\n            {\n                parent.setResourceReferenced(";
  private static final byte [] block3Bytes = toBytes( block3 );
  private static final String block4 = ");\n            }\n\n        </script>\n\n";
  private static final byte [] block4Bytes = toBytes( block4 );
  private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    javax.servlet.jsp.tagext.JspTag activeTag = null;
    Object page = this;
    // Arguments: no error page URL, a session is required, an 8192-byte buffer, and auto-flush on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The writer takes each block both as bytes and as text, so it can write the pre-encoded bytes
    // directly.
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    
    // Kept so the catch block can pop any nested body writers back to this one.
    JspWriter originalOut = out;

    request.getSession(true);

    try {
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);

          String description = null;
          boolean isReferenced = false;

          String resname = request.getParameter("resourcename");

          XsltEntryDocument entryDoc = null;
          // Without a resourcename parameter the lookup is skipped and description stays null.
          if (resname != null)
          {
            try
            {
               // Any exception from the lookup leaves entryDoc null, so the page still renders,
               // just without a description.
               entryDoc = XsltHelper.getEntry (resname,request);
            }
            catch (Exception e)
            {
            }

            if (entryDoc != null && entryDoc.getXsltEntry().isSetDescription())
            {
              description = entryDoc.getXsltEntry().getDescription();
            }
         } // resname is not null

          // Encoded because the value is placed inside the double-quoted value attribute written
          // by block2.
          description = HtmlProperties.encodeHTML(description);

      byteWriter.write(block2Bytes, block2);
      out.print( String.valueOf( description) );
      byteWriter.write(block3Bytes, block3);
      // Prints "true" or "false" as the JavaScript literal argument of
      // parent.setResourceReferenced.
      out.print( String.valueOf( isReferenced) );
      byteWriter.write(block4Bytes, block4);
    } catch( Throwable throwable ) {
      // SkipPageException ends the page silently; any other throwable unwinds body writers,
      // releases tags, then goes to the page's exception handling.
      if( !(throwable instanceof SkipPageException)) {
          while (out!=null && out!=originalOut) {
              out = pageContext.popBody();
          }
          _releaseTags(pageContext, activeTag);
          pageContext.handlePageException(throwable);
      }
    }
  }
}
