/*
 * Serves a "please wait" HTML page that reloads itself and can close its own window. _jspService
 * writes fixed UTF-8 byte blocks and inserts the request's language code and a wait message
 * between them. The message comes from the session attribute "custom_wait_message", or else from
 * DeploymentText.WAIT_MESSAGE. A one-shot "closepopup" session flag adds a closing script. Static
 * initialization encodes every block through toBytes, and its ENCODED_BYTES_OK flag is handed to
 * the writer. Other failures unwind to the declared error page.
 */
package jsp_servlet._jsp._deployment;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.deployment.DeploymentText;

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

public final class __showwaitwindow extends JspBase
  implements StaleIndicator {


  /**
   * Walks from the given tag up through its parents, running pre-destroy on each one. Classic Tags
   * are also released, and their exceptions are swallowed so the walk continues. A null tag
   * returns at once, and that is the case in _jspService, where activeTag stays null.
   */
  private static void releaseTags(PageContext pageContext, JspTag tag) {
    while (tag != null) {
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      if (tag instanceof Tag) {
        Tag t = (Tag)tag;
        tag = t.getParent();
        try { t.release(); } catch (Exception e) {}
      } else {
        tag = ((SimpleTag)tag).getParent();
      }
    }
  }

  public boolean _isStale() {
    // The cast assumes the container's servlet context implements StaleChecker; otherwise it
    // throws ClassCastException.
    boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return stale;
  }

  public static boolean _staticIsStale(StaleChecker checker) {
    // Passes the page's source path together with the recorded time value, version and time-zone
    // strings; any true answer means the page is stale.
    if (checker.isResourceStale("/jsp/deployment/ShowWaitWindow.jsp", 1354205243000l, "10.3.6.0", "PST8PDT"))

        return true;
    return false;
  }

  /**
   * Cleared only by toBytes when encoding fails, so one unusable block marks them all as unusable
   * for the writer.
   */
  private static boolean ENCODED_BYTES_OK = true;

  /**
   * This is not a compile-time constant because of intern(), so it must be declared above the
   * blocks that toBytes encodes during static initialization.
   */
  private static final String ORIGINAL_ENCODING = "UTF-8".intern();

  /**
   * Returns null instead of throwing, so class initialization survives an unsupported encoding.
   */
  private static byte[] toBytes(final String block) {
    try {
      return block.getBytes(ORIGINAL_ENCODING);
    } catch (UnsupportedEncodingException e) {
      ENCODED_BYTES_OK = false;
      return null;
    }
  }

  //block0
  private static final String block0 = """


""";
  private static final byte[] block0Bytes = toBytes(block0);
  //block1
  private static final String block1 = """

""";
  private static final byte[] block1Bytes = toBytes(block1);
  //block2
  private static final java.lang.String block2 = """


<html LANG=\"""";
  /**
   * Ends inside the LANG attribute; the language code printed after it and block3 complete the
   * tag.
   */
  private static final byte[] block2Bytes = toBytes(block2);
  //block3
  private static final java.lang.String block3 = """
">
<head>
""";
  private static final byte[] block3Bytes = toBytes(block3);
  //block4
  private static final java.lang.String block4 = """

<title>""";
  private static final byte[] block4Bytes = toBytes(block4);
  //block5
  private static final java.lang.String block5 = """
</title>
<link rel="stylesheet" type="text/css" href="/sbconsole/framework/skins/wliconsole/css/sb-global.css">
</head><body leftmargin="0" topmargin="0" marginwidth="0" marginheight="0" onload="doLoadForRefresh()">
<script language="JavaScript" src="/sbconsole/javascript/utils.js"></script>
""";
  private static final byte[] block5Bytes = toBytes(block5);
  //block6
  private static final java.lang.String block6 = """

        <script language="javascript">
            window.close();
        </script>

""";
  private static final byte[] block6Bytes = toBytes(block6);
  //block7
  private static final java.lang.String block7 = """


<table width="100%" height="180"  border="0" cellpadding="0" cellspacing="1">
  <tr>
    <td height="180" align="center" class="table_cell_data"><img src="/sbconsole/images/sb/please_wait.gif" width="32" height="32"> <br>
      <br>
      <b>""";
  private static final byte[] block7Bytes = toBytes(block7);
  //block8
  private static final java.lang.String block8 = """
</b>
    </td>
  </tr>
</table>
<script>
var pageURL = unescape(window.location.pathname);
function doLoadForRefresh()
{
    setTimeout( "refreshThisPage()", 2.3*1000 );
}
function refreshThisPage()
{
    window.location.replace( pageURL );
}
</script>
</body>
</html>
""";
  private static final byte[] block8Bytes = toBytes(block8);

  private static JspFunctionMapper functionMapper =
      JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    // Buffers 8192 bytes with autoflush, creates a session, and sends uncaught errors to the error
    // page.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    final ByteWriter byteWriter =
       (ByteWriter) out;
    byteWriter.setInitCharacterEncoding(ORIGINAL_ENCODING, ENCODED_BYTES_OK);
    final JspWriter originalOut = out;
    // Passing true creates a session if none exists, so the attribute reads below always have a
    // session.
    HttpSession session = request.getSession(true);
    try {
      {
        
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block2Bytes, block2);
      out.print( String.valueOf(Utils.getLanguageCode(request)) );
      byteWriter.write(block3Bytes, block3);

  // a message placed in the session overrides the default wait text
  String wait_text = (String) session.getAttribute( "custom_wait_message" );
  if ( wait_text == null )
     wait_text = DeploymentText.WAIT_MESSAGE.get( request );

      byteWriter.write(block4Bytes, block4);
      // The message appears twice: here in the title, and again in the body at the later print.
      out.print( String.valueOf(wait_text) );
      byteWriter.write(block5Bytes, block5);
      response.setContentType("text/html; charset=UTF-8");

  // the flag is consumed once and makes the popup close itself
  if ( session.getAttribute( "closepopup" ) != null )
  {
      // The flag is removed before the script is written, so the reload scheduled by block8 does
      // not close the window again.
      session.removeAttribute( "closepopup" );

      byteWriter.write(block6Bytes, block6);
                        
  }

      byteWriter.write(block7Bytes, block7);
      out.print( String.valueOf(wait_text) );
      // The body onload in block5 calls doLoadForRefresh, which replaces the location with the
      // same path after 2.3 × 1000 = 2300 ms. Each poll therefore rereads the session message and
      // the close flag.
      byteWriter.write(block8Bytes, block8);
      }
      
    }
    catch (Throwable allCatchSkipPageException) {
      // A SkipPageException ends the page quietly. Other errors first pop nested body writers back
      // to the original writer before the page context handles them.
      if (!(allCatchSkipPageException instanceof SkipPageException)){
        while ((out != null) && (out != originalOut)) {
          out = pageContext.popBody();
        }
        releaseTags(pageContext, activeTag);
        pageContext.handlePageException(allCatchSkipPageException);
      }
    }
  }

}
