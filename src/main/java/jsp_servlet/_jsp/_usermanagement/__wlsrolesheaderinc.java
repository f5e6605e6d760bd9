/*
 * Renders the header fragment for role pages. It writes a browser title built from localized text,
 * a fixed list of script includes, and an inline script that queues the "security" status messages
 * for display. _jspService gets a page context and its byte writer, then writes each static block
 * from its pre-encoded UTF-8 bytes and prints the dynamic values between them in document order.
 * The byte arrays are filled once at class load by encodeBlock, and the writer is told whether
 * that succeeded before anything is written. _isStale and _staticIsStale report whether this page
 * or its included message fragment has changed.
 */
package jsp_servlet._jsp._usermanagement;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.module.ModuleText;
import com.bea.alsb.console.common.support.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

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

public final class __wlsrolesheaderinc
  extends JspBase
  implements StaleIndicator
{
  /**
   * Walks from the given tag up through its parents, running pre-destroy on each one and calling
   * release on classic Tag instances. A failing release is ignored so the rest of the chain is
   * still handled. SimpleTag instances are only stepped past, since they have no release method. A
   * null start does nothing, which is always the case here because activeTag is never set.
   */
  private static void releaseTags(PageContext pageContext, JspTag tag)
  {
    while (tag != null)
    {
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      if (tag instanceof Tag)
      {
        Tag tagToRelease = (Tag)tag;
        // The parent is read before release, so the walk can still continue if release resets the
        // tag's state.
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
    // Needs the servlet context to implement StaleChecker; otherwise the cast throws
    // ClassCastException.
    boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return stale;
  }
  
  /**
   * Checks the page source first and returns true as soon as either path reports stale. It returns
   * false only when both are current.
   */
  public static boolean _staticIsStale(StaleChecker checker)
  {
    if (checker.isResourceStale("/jsp/usermanagement/WLSRolesHeaderInc.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    if (checker.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc", 1354205243000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }
  
  /**
   * Shared by the whole class. It starts true and becomes false for good once any block fails to
   * encode.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "UTF-8".intern();
  private static final String block0 = "\n\n<!-- use this file as header for roles related pages -->\n\n";
  
  /**
   * Returns null instead of throwing, so class loading still succeeds if UTF-8 is unavailable.
   * Each write call also passes the block text alongside the bytes.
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
  
  /**
   * Static initializers run in text order. encodedBytesOk is declared above these arrays so that
   * encodeBlock's update to it is not overwritten by its own initializer running later.
   */
  private static final byte[] block0Bytes = encodeBlock("\n\n<!-- use this file as header for roles related pages -->\n\n");
  private static final String block1 = "\n\n";
  private static final byte[] block1Bytes = encodeBlock("\n\n");
  private static final String block2 = "\n<title>";
  private static final byte[] block2Bytes = encodeBlock("\n<title>");
  private static final String block3 = "</title>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/consoleUtil.js\"></script>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/chooser.js\"></script>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/form.js\"></script>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/PredicateEditor.js\"></script>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/table.js\"></script>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/utils.js\"></script>\n\n";
  private static final byte[] block3Bytes = encodeBlock("</title>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/consoleUtil.js\"></script>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/chooser.js\"></script>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/form.js\"></script>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/PredicateEditor.js\"></script>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/table.js\"></script>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/utils.js\"></script>\n\n");
  private static final String block4 = "<script type=\"text/javascript\">\n    var divId = '";
  private static final byte[] block4Bytes = encodeBlock("<script type=\"text/javascript\">\n    var divId = '");
  private static final String block5 = "';\n    var tableId = '";
  private static final byte[] block5Bytes = encodeBlock("';\n    var tableId = '");
  private static final String block6 = "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
  private static final byte[] block6Bytes = encodeBlock("';\n    var additionalMessages = new Array();\n    var index = 0;\n    ");
  private static final String block7 = "\n                additionalMessages[index++] = '";
  private static final byte[] block7Bytes = encodeBlock("\n                additionalMessages[index++] = '");
  private static final String block8 = "';\n    ";
  private static final byte[] block8Bytes = encodeBlock("';\n    ");
  private static final String block9 = "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
  private static final byte[] block9Bytes = encodeBlock("\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n");
  private static final String block10 = "\n";
  private static final byte[] block10Bytes = encodeBlock("\n");
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    // No error page is given. The page joins the session, uses an 8192-byte buffer and flushes
    // automatically.
    PageContext pageContext = 
    
    JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    
    // Set before the first write, so the charset is in place before output can be committed.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    // Must come before the first write so the writer knows whether the pre-encoded byte arrays are
    // usable.
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    JspWriter originalOut = out;
    
    request.getSession(true);
    String pageTitle;
    try
    {
      byteWriter.write(block0Bytes, "\n\n<!-- use this file as header for roles related pages -->\n\n");
      
      byteWriter.write(block1Bytes, "\n\n");
      
      pageTitle = ModuleText.MODULE_ROLES.get(request);
      // The localized roles title is inserted into the default browser-title format, and only the
      // formatted result is printed.
      String browserTitle = Text.DEFAULT_BROWSER_TITLE_FORMAT_0.get(request, pageTitle);
      ArrayList<String> statusList = Utils.getWlsPortletStatusMessages(request, "security");
      
      byteWriter.write(block2Bytes, "\n<title>");
      out.print(String.valueOf(browserTitle));
      byteWriter.write(block3Bytes, "</title>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/consoleUtil.js\"></script>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/chooser.js\"></script>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/form.js\"></script>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/PredicateEditor.js\"></script>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/table.js\"></script>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/utils.js\"></script>\n\n");
      
      byteWriter.write(block4Bytes, "<script type=\"text/javascript\">\n    var divId = '");
      // Literal element ids that the inline script hands to appendStatusMessage along with the
      // message array.
      out.print(String.valueOf("status_message_div"));
      byteWriter.write(block5Bytes, "';\n    var tableId = '");
      out.print(String.valueOf("status_messages_table"));
      byteWriter.write(block6Bytes, "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ");
      // An empty list writes no assignment lines, so the array stays empty and the script's length
      // test skips appendStatusMessage. With two messages, two lines fill index 0 and then 1.
      if (statusList.size() > 0)
      {
        for (String st_msg : statusList)
        {
          byteWriter.write(block7Bytes, "\n                additionalMessages[index++] = '");
          out.print(String.valueOf(st_msg));
          byteWriter.write(block8Bytes, "';\n    ");
        }
      }
      byteWriter.write(block9Bytes, "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n");
      
      byteWriter.write(block10Bytes, "\n");
    }
    catch (Throwable throwable)
    {
      // A SkipPageException ends the page quietly with whatever was already written. Any other
      // error unwinds nested body writers, releases tags and is handed to the page context.
      if (!(throwable instanceof SkipPageException))
      {
        do
        {
          // Stops at null or at the original writer. No body writer is ever pushed in this page,
          // so the loop ends on its first check.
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
