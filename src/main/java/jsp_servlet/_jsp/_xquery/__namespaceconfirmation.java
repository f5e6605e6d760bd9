/*
 * Renders a confirmation dialog for a namespace URI that is already mapped. It reads the editing
 * flag and the namespace from request attributes, and the type context from the session attribute
 * "cfgTypes". It chooses the add or edit message, asks XqueryUtils.getMappedPrefixes for the
 * prefixes, and writes static UTF-8 byte blocks with localized labels and values printed between
 * them. The Yes button passes the editing flag to opener.onClickYesButton and closes the window;
 * No only closes it. Errors other than SkipPageException go to the page context, which has
 * "/jsp/main/ErrorPage.jsp" set as its error page.
 */
package jsp_servlet._jsp._xquery;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.console.xquery.XqueryUtils;
import com.bea.alsb.console.xquery.types.context.XqueryTypeContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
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
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __namespaceconfirmation
  extends JspBase
  implements StaleIndicator
{
  /**
   * Walks up from the given tag, running pre-destroy on each one and releasing classic Tag
   * instances. Release failures are ignored so the walk goes on. It does nothing on null, which is
   * what this page passes.
   */
  private static void releaseTags(PageContext pageContext, JspTag tag)
  {
    while (tag != null)
    {
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      if (tag instanceof Tag)
      {
        Tag tagToRelease = (Tag)tag;
        // The parent is read before release so the walk still works if release resets the tag.
        tag = tagToRelease.getParent();
        try
        {
          tagToRelease.release();
        }
        catch (Exception e) {}
        continue;
      }
      tag = ((SimpleTag)tag).getParent();
    }
  }
  
  public boolean _isStale()
  {
    boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return stale;
  }
  
  /**
   * Only the page's own source is checked, since this page has no included fragment to track.
   */
  public static boolean _staticIsStale(StaleChecker checker)
  {
    if (checker.isResourceStale("/jsp/xquery/NamespaceConfirmation.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }
  
  /**
   * Declared above the byte arrays on purpose. Static fields initialize in text order, so a later
   * declaration would reset the flag to true after a failed encodeBlock had cleared it.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "UTF-8".intern();
  private static final String block0 = "\n";
  
  /**
   * Returns null instead of throwing when UTF-8 is unavailable. The failure is recorded in
   * encodedBytesOk, which _jspService passes to the writer.
   */
  private static byte[] encodeBlock(String block)
  {
    try
    {
      return block.getBytes(originalEncoding);
    }
    catch (UnsupportedEncodingException e)
    {
      encodedBytesOk = false;
    }
    return null;
  }
  
  private static final byte[] block0Bytes = encodeBlock("\n");
  private static final String block1 = "\n\n";
  private static final byte[] block1Bytes = encodeBlock("\n\n");
  private static final String block2 = "\n<script>\n    function onClickYes()\n    {\n        opener.onClickYesButton(";
  private static final byte[] block2Bytes = encodeBlock("\n<script>\n    function onClickYes()\n    {\n        opener.onClickYesButton(");
  private static final String block3 = ");\n        window.close();\n    }\n\n    function onClickNo()\n    {\n        window.close();\n    }\n</script>\n    <table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"7\" bgcolor=\"#ECE9D8\">\n      <tr>\n        <td width=\"10%\" align=\"center\" valign=\"top\"><img src=\"/sbconsole/images/sb/icon_error.gif\" width=\"24\" height=\"24\"></td>\n        <td>";
  private static final byte[] block3Bytes = encodeBlock(");\n        window.close();\n    }\n\n    function onClickNo()\n    {\n        window.close();\n    }\n</script>\n    <table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"7\" bgcolor=\"#ECE9D8\">\n      <tr>\n        <td width=\"10%\" align=\"center\" valign=\"top\"><img src=\"/sbconsole/images/sb/icon_error.gif\" width=\"24\" height=\"24\"></td>\n        <td>");
  private static final String block4 = "</td>\n      </tr>\n      <tr align=\"center\">\n        <td colspan=\"2\" style=\"padding:0; margin:0;\"><hr>\n          <table border=\"0\">\n            <tr>\n              <td>&nbsp;</td>\n              <td align=\"left\">";
  private static final byte[] block4Bytes = encodeBlock("</td>\n      </tr>\n      <tr align=\"center\">\n        <td colspan=\"2\" style=\"padding:0; margin:0;\"><hr>\n          <table border=\"0\">\n            <tr>\n              <td>&nbsp;</td>\n              <td align=\"left\">");
  private static final String block5 = ":</td>\n              <td align=\"left\">";
  private static final byte[] block5Bytes = encodeBlock(":</td>\n              <td align=\"left\">");
  private static final String block6 = "</td>\n            </tr>\n            <tr rowspan=\"2\">\n              <td>&nbsp;</td>\n              <td valign=\"top\" align=\"left\">";
  private static final byte[] block6Bytes = encodeBlock("</td>\n            </tr>\n            <tr rowspan=\"2\">\n              <td>&nbsp;</td>\n              <td valign=\"top\" align=\"left\">");
  private static final String block7 = ":</td>\n              <td valign=\"top\" align=\"left\"><div style=\"height:40px; overflow: auto;\">";
  private static final byte[] block7Bytes = encodeBlock(":</td>\n              <td valign=\"top\" align=\"left\"><div style=\"height:40px; overflow: auto;\">");
  private static final String block8 = "</div></td>\n            </tr>\n          </table>\n          <br>\n        </td>\n      </tr>\n      <tr>\n        <td colspan=\"2\" align=\"center\">\n          <span class=\"buttons\">\n            <input type=\"button\" class=\"buttonSmall\" value=\"";
  private static final byte[] block8Bytes = encodeBlock("</div></td>\n            </tr>\n          </table>\n          <br>\n        </td>\n      </tr>\n      <tr>\n        <td colspan=\"2\" align=\"center\">\n          <span class=\"buttons\">\n            <input type=\"button\" class=\"buttonSmall\" value=\"");
  private static final String block9 = "\" onClick=\"onClickYes();\" />&nbsp;\n            <input type=\"button\" class=\"buttonSmall\" value=\"";
  private static final byte[] block9Bytes = encodeBlock("\" onClick=\"onClickYes();\" />&nbsp;\n            <input type=\"button\" class=\"buttonSmall\" value=\"");
  private static final String block10 = "\"  onClick=\"onClickNo();\"  />\n          </span>\n        </td>\n      </tr>\n    </table>\n";
  private static final byte[] block10Bytes = encodeBlock("\"  onClick=\"onClickNo();\"  />\n          </span>\n        </td>\n      </tr>\n    </table>\n");
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
  
  /**
   * Replaces the five HTML-significant characters with entities, so "a<b & 'c'" becomes "a&lt;b
   * &amp; &#39;c&#39;". Other characters are copied unchanged. The builder starts at the input
   * length and grows as entities are added. It throws NullPointerException on null, but the caller
   * passes String.valueOf, so a null namespace shows as the text "null".
   */
  private static String escapeHtml(String value)
  {
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    // Naming an error page here lets handlePageException forward failures to that page instead of
    // rethrowing them. The page joins the session and uses an 8192-byte buffer with automatic
    // flushing.
    PageContext pageContext = 
    
    JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    
    // Set before any output, so the UTF-8 charset applies to the whole response.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    JspWriter originalOut = out;
    
    // Kept because the type context is read from the session below. It creates a session if none
    // exists.
    HttpSession session = request.getSession(true);
    try
    {
      byteWriter.write(block0Bytes, "\n");
      
      byteWriter.write(block1Bytes, "\n\n");
      
      String desc = null;
      // Boolean.parseBoolean returns false for null or for any text other than "true" (in any
      // case), so a missing attribute selects the add message. A non-String attribute throws
      // ClassCastException.
      boolean editing = Boolean.parseBoolean((String)request.getAttribute("editing"));
      if (editing) {
        desc = XQueryText.NAMESPACE_ALREADY_MAPPED_FOR_EDIT.get(request);
      } else {
        desc = XQueryText.NAMESPACE_ALREADY_MAPPED_FOR_ADD.get(request);
      }
      // May be null. The namespace is both passed to getMappedPrefixes and printed, where it
      // appears as the text "null".
      String namespace = (String)request.getAttribute("namespace");
      XqueryTypeContext typeCtx = (XqueryTypeContext)session.getAttribute("cfgTypes");
      
      // The result is printed unchanged inside a div 40 pixels high that scrolls when the list is
      // long.
      String prefixes = XqueryUtils.getMappedPrefixes(typeCtx, 2, namespace);
      
      byteWriter.write(block2Bytes, "\n<script>\n    function onClickYes()\n    {\n        opener.onClickYesButton(");
      // Prints the bare literal true or false as the script argument, for example
      // opener.onClickYesButton(true), so the opener learns whether this was an edit.
      out.print(String.valueOf(editing));
      byteWriter.write(block3Bytes, ");\n        window.close();\n    }\n\n    function onClickNo()\n    {\n        window.close();\n    }\n</script>\n    <table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"7\" bgcolor=\"#ECE9D8\">\n      <tr>\n        <td width=\"10%\" align=\"center\" valign=\"top\"><img src=\"/sbconsole/images/sb/icon_error.gif\" width=\"24\" height=\"24\"></td>\n        <td>");
      out.print(String.valueOf(desc));
      byteWriter.write(block4Bytes, "</td>\n      </tr>\n      <tr align=\"center\">\n        <td colspan=\"2\" style=\"padding:0; margin:0;\"><hr>\n          <table border=\"0\">\n            <tr>\n              <td>&nbsp;</td>\n              <td align=\"left\">");
      // The localized label is printed first, and the colon after it comes from the next static
      // block.
      out.print(String.valueOf(XQueryText.NAMESPACE_URI.get(request)));
      byteWriter.write(block5Bytes, ":</td>\n              <td align=\"left\">");
      // Only the namespace passes through escapeHtml, so a value such as "urn:a<b" appears as text
      // and does not open a tag.
      out.print(escapeHtml(String.valueOf(namespace)));
      byteWriter.write(block6Bytes, "</td>\n            </tr>\n            <tr rowspan=\"2\">\n              <td>&nbsp;</td>\n              <td valign=\"top\" align=\"left\">");
      out.print(String.valueOf(XQueryText.PREFIXES.get(request)));
      byteWriter.write(block7Bytes, ":</td>\n              <td valign=\"top\" align=\"left\"><div style=\"height:40px; overflow: auto;\">");
      out.print(String.valueOf(prefixes));
      byteWriter.write(block8Bytes, "</div></td>\n            </tr>\n          </table>\n          <br>\n        </td>\n      </tr>\n      <tr>\n        <td colspan=\"2\" align=\"center\">\n          <span class=\"buttons\">\n            <input type=\"button\" class=\"buttonSmall\" value=\"");
      // The Yes and No labels are localized, and they land inside double-quoted value attributes.
      out.print(String.valueOf(Text.YES.get(request)));
      byteWriter.write(block9Bytes, "\" onClick=\"onClickYes();\" />&nbsp;\n            <input type=\"button\" class=\"buttonSmall\" value=\"");
      out.print(String.valueOf(Text.NO.get(request)));
      byteWriter.write(block10Bytes, "\"  onClick=\"onClickNo();\"  />\n          </span>\n        </td>\n      </tr>\n    </table>\n");
    }
    catch (Throwable throwable)
    {
      // A SkipPageException ends the page quietly with its partial output. Any other error unwinds
      // body writers, releases tags and is passed on to the error page.
      if (!(throwable instanceof SkipPageException))
      {
        do
        {
          // Stops at null or at the original writer. No body is ever pushed here, so the first
          // check ends the loop.
          if ((out == null) || (out == originalOut)) {
            break;
          }
          out = pageContext.popBody();
        } while (true);
        releaseTags(pageContext, activeTag);
        pageContext.handlePageException(throwable);
      }
    }
  }
}
