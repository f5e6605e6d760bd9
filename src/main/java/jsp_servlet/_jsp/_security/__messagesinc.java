/*
 * Renders the status messages collected for the "security" area. It includes shared script files,
 * then emits an inline script that fills a JavaScript array with one entry per message. If that
 * array is non-empty, the script calls appendStatusMessage with fixed div and table ids.
 * _jspService writes UTF-8 blocks prepared once by toBytes, printing values between them. The
 * staleness methods watch this page and one included file, and _releaseTags cleans up tags after a
 * failure.
 */
package jsp_servlet._jsp._security;

import com.bea.alsb.console.common.support.Utils;

import java.util.ArrayList;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

public final class __messagesinc extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator  {

  /**
   * Climbs the parent chain from the given tag, running preDestroy on each and releasing classic
   * Tag instances. Release errors are ignored; a null start tag means no work.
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

  public boolean _isStale()  {
    boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    return stale;
  }

  /**
   * Reports stale if either watched source changed; the checks return at the first stale one, in
   * the order shown.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci)  {
    if (sci.isResourceStale("/jsp/security/MessagesInc.jsp", 1354205244000l,
        "10.3.6.0", "PST8PDT")) {
      return true;
    }

    if (sci.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc", 1354205243000l,
        "10.3.6.0", "PST8PDT")) {
      return true;
    }

    return false;
  }

  private static boolean encodedBytesOk = true;

  /**
   * Not a compile-time constant because of intern(), so it must stay above the byte-array fields
   * that toBytes fills during class initialization.
   */
  private static final String originalEncoding = "UTF-8".intern();

  private static final String block0 = "\n";
  /**
   * On an unsupported encoding this returns null and clears encodedBytesOk, which _jspService
   * passes on to the writer.
   */
  private static byte[] toBytes(String block) {
    try { return block.getBytes(originalEncoding); }
    catch (java.io.UnsupportedEncodingException e) { encodedBytesOk = false; return null; }}

  private static final byte [] block0Bytes = toBytes( block0 );
  private static final String block1 = "\n\n<script type=\"text/javascript\" src='/sbconsole/javascript/utils.js' ></script>\n<script type=\"text/javascript\" src='/sbconsole/javascript/projects.js' ></script>\n\n<!-- javascript files in WLS -->\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/consoleUtil.js\"></script>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/form.js\"></script>\n<script type=\"text/javascript\" src=\"/sbconsole/javascript/PredicateEditor.js\"></script>\n\n";
  private static final byte [] block1Bytes = toBytes( block1 );
  private static final String block2 = "<script type=\"text/javascript\">\n    var divId = '";
  private static final byte [] block2Bytes = toBytes( block2 );
  private static final String block3 = "';\n    var tableId = '";
  private static final byte [] block3Bytes = toBytes( block3 );
  private static final String block4 = "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
  private static final byte [] block4Bytes = toBytes( block4 );
  private static final String block5 = "\n                additionalMessages[index++] = '";
  private static final byte [] block5Bytes = toBytes( block5 );
  private static final String block6 = "';\n    ";
  private static final byte [] block6Bytes = toBytes( block6 );
  private static final String block7 = "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
  private static final byte [] block7Bytes = toBytes( block7 );
  private static final String block8 = "\n\n";
  private static final byte [] block8Bytes = toBytes( block8 );
  private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    javax.servlet.jsp.tagext.JspTag activeTag = null;
    Object page = this;
    // No error page URL, session required, 8192-byte buffer, auto-flush on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    
    // Remembered so the catch block can pop nested body writers back to the page's own writer.
    JspWriter originalOut = out;

    request.getSession(true);

    try {
      byteWriter.write(block0Bytes, block0);
       // Fetched before any markup that uses it, so the loop below can iterate the messages.
       ArrayList<String> statusList = Utils.getWlsPortletStatusMessages(request, "security"); 
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block2Bytes, block2);
      // The fixed ids fill the divId and tableId variables that block7 passes to
      // appendStatusMessage.
      out.print( String.valueOf( "status_message_div" ) );
      byteWriter.write(block3Bytes, block3);
      out.print( String.valueOf( "status_messages_table" ) );
      byteWriter.write(block4Bytes, block4);
       // Each message yields one additionalMessages[index++] = '...' statement, for example two
       // messages give an array of length 2. An empty list emits no statements, so the array stays
       // empty.
       if(statusList.size() > 0) { 
          for (String st_msg:statusList){ 
      byteWriter.write(block5Bytes, block5);
      // The message text goes between the single quotes opened by block5 and closed by block6.
      out.print( String.valueOf( st_msg ) );
      byteWriter.write(block6Bytes, block6);
           }
       }
      // The emitted script calls appendStatusMessage only when additionalMessages.length is
      // greater than 0.
      byteWriter.write(block7Bytes, block7);
      byteWriter.write(block8Bytes, block8);
    } catch( Throwable throwable ) {
      // SkipPageException ends rendering without further handling; other throwables unwind body
      // writers, release tags and go to handlePageException.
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
