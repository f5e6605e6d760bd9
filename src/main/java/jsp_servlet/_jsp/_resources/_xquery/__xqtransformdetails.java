/*
 * Renders an HTML fragment that sends one XQuery resource's description and referenced flag to the
 * parent window. The resource name comes from the request parameter "resourcename", and the entry
 * lookup and reference check both go through XqHelper. The description is HTML-encoded into a
 * hidden input, and fixed UTF-8 blocks wrap the script that reads it back. That script calls
 * parent.setResourceDescription with a fixed node id, then parent.setResourceReferenced when the
 * parent defines it.
 */
package jsp_servlet._jsp._resources._xquery;

import com.bea.alsb.console.common.support.HtmlProperties;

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

public final class __xqtransformdetails extends JspBase implements StaleIndicator {


  /**
   * Walks up the tag parent chain, pre-destroying each tag and releasing classic Tags. Release
   * exceptions are ignored, and the parent is read before release so the walk can go on.
   */
  private static void releaseTags(PageContext pageContext, JspTag tag) {
    while(tag != null) {
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      if(tag instanceof Tag) {
        Tag t = (Tag) tag;
        tag = ((Tag) tag).getParent();
        try {
          t.release();
        } catch (Exception ignore) {
        }
      } else {
        tag = ((SimpleTag) tag).getParent();
      }
    }
  }


  public boolean _isStale() {
    boolean stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    return stale;
  }



  /**
   * Reports stale only when the checker finds this page's recorded resource changed.
   */
  public static boolean _staticIsStale(StaleChecker sci) {
    if(sci.isResourceStale("/jsp/resources/xquery/XqTransformDetails.jsp", 1354205244000L, "10.3.6.0","PST8PDT"))
      return true;
    return false;
  }

  /**
   * Declared before every blockNBytes initializer, so a failed encoding in toBytes clears it after
   * it is set true, not before.
   */
  private static boolean encodedBytesOk = true;


  private static final String originalEncoding = "UTF-8".intern();

  private static final String block0 = "\n";

  private static byte[] toBytes(String s) {
    try {
      return s.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException e) {
      encodedBytesOk = false;
      return null;
    }
  }

  private static final byte[] block0Bytes = toBytes("\n");


  private static final String block1 = "\n\n";

  private static final byte[] block1Bytes = toBytes("\n\n");


  /**
   * Leaves the value attribute open for the description, which block3 closes before starting the
   * script.
   */
  private static final String block2 = "\n\n\n        <input type=\"hidden\" id=\"xq_description\" value=\"";

  private static final byte[] block2Bytes = toBytes("\n\n\n        <input type=\"hidden\" id=\"xq_description\" value=\"");


  /**
   * Ends inside the call to parent.setResourceReferenced, so the printed true or false becomes its
   * argument.
   */
  private static final String block3 = "\"/>\n\n        <script>\n            var parent_nodeId = \"com.bea.wli.sb.resources.xq_description\";\n            var node = document.getElementById('xq_description');\n            parent.setResourceDescription(node.value, parent_nodeId);\n\n            if (parent.setResourceReferenced)\n            {\n                parent.setResourceReferenced(";

  private static final byte[] block3Bytes = toBytes("\"/>\n\n        <script>\n            var parent_nodeId = \"com.bea.wli.sb.resources.xq_description\";\n            var node = document.getElementById('xq_description');\n            parent.setResourceDescription(node.value, parent_nodeId);\n\n            if (parent.setResourceReferenced)\n            {\n                parent.setResourceReferenced(");


  private static final String block4 = ");\n            }\n\n        </script>\n    ";

  private static final byte[] block4Bytes = toBytes(");\n            }\n\n        </script>\n    ");

  private static JspFunctionMapper jspxFnmap = JspFunctionMapper.getInstance();
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException{
    ServletConfig config = getServletConfig();
    config.getServletContext();

    JspTag __jsptag = null;

    Object page = this;


    // No error page is named here, unlike the WSDL details page.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    ByteWriter __bw = (ByteWriter) out;
    __bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    JspWriter originalOut = out;
    // Makes sure a session exists for the request even though this page reads nothing from it.
    request.getSession(true);


 try {
__bw.write(block0Bytes, block0);
__bw.write(block1Bytes, block1);

			// Stays null unless a resource name is given, its entry is found and the entry has a
			// description set.
			String description = null;

			String resname = request.getParameter("resourcename");

			if ( resname != null )
			{
				com.bea.wli.sb.resources.config.XqueryEntryDocument entryDoc = null;

				try
				{
					// Lookup failures are ignored and leave entryDoc null, so the page renders
					// without a description.
					entryDoc = com.bea.alsb.console.resources.xquery.XqHelper.getEntry(resname,request);
				}
				catch (Exception e) {}

				if ( entryDoc != null && entryDoc.getXqueryEntry().isSetDescription() )
					description = entryDoc.getXqueryEntry().getDescription();
			}

			// Encoded on every path because it is written into an HTML attribute value.
			description = HtmlProperties.encodeHTML(description);

			// Outside the lookup's try, so an exception here goes to the outer handler; a null
			// name counts as not referenced.
			boolean isReferenced = (resname == null)? false : com.bea.alsb.console.resources.xquery.XqHelper.isReferenced(resname, false, request);

__bw.write(block2Bytes, block2);
out.print(String.valueOf(description));
__bw.write(block3Bytes, block3);
out.print(String.valueOf(isReferenced));
__bw.write(block4Bytes, block4);
  } catch (Throwable ee) {
    if(!(ee instanceof SkipPageException)){
      while(out != null && out != originalOut) {
        out = pageContext.popBody();
      }
      releaseTags(pageContext, __jsptag);
      pageContext.handlePageException(ee);
    }
  }
}
}
