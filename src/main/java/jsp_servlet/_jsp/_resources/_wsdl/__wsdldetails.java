/*
 * Renders an HTML fragment that sends one WSDL resource's details to the parent window. It takes
 * the resource name from the session form "WsdlsBrowserForm" and looks up the entry and its
 * definitions through WsdlRepositoryHelper. From these it builds five JavaScript array literals
 * (port types, bindings, ports, elements, types), escaping every string with jsString. _jspService
 * then writes the fixed UTF-8 blocks block1 to block9 in order, each followed by one computed
 * value, so the emitted script can call parent.setResourceDescription, parent.setWsdlDefinitions
 * and parent.setResourceReferenced. Lookup failures are swallowed so the page still renders. Other
 * failures are passed to handlePageException through the outer handler.
 */
package jsp_servlet._jsp._resources._wsdl;

import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.wsdl.Constants;
import com.bea.alsb.console.resources.wsdl.WsdlRepositoryHelper;
import com.bea.wli.sb.resources.config.WsdlDefinitionsType;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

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
import javax.xml.namespace.QName;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __wsdldetails extends JspBase implements StaleIndicator {


  /**
   * Walks from the given tag up its parent chain, running pre-destroy on each tag. Classic Tags
   * are also released, and their exceptions are ignored so one failing release does not stop the
   * walk. The parent is read before release() so the walk continues from a value taken while the
   * tag is still intact.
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


  /**
   * Delegates to _staticIsStale with the servlet context, which must implement StaleChecker or the
   * cast throws.
   */
  public boolean _isStale() {
    boolean stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    return stale;
  }



  /**
   * Reports stale only when the checker finds the page resource changed compared with the path,
   * timestamp and settings recorded here.
   */
  public static boolean _staticIsStale(StaleChecker sci) {
    if(sci.isResourceStale("/jsp/resources/wsdl/WsdlDetails.jsp", 1354205244000L, "10.3.6.0","PST8PDT"))
      return true;
    return false;
  }

  /**
   * Cleared by toBytes if UTF-8 is unsupported, and passed to setInitCharacterEncoding. Static
   * initializers run in text order, so this true is set before any blockNBytes initializer can
   * clear it.
   */
  private static boolean encodedBytesOk = true;


  private static final String originalEncoding = "UTF-8".intern();

  private static final String block0 = "\n\n";

  /**
   * Pre-encodes a fixed block once at class load. If the encoding is missing it returns null and
   * clears encodedBytesOk instead of throwing.
   */
  private static byte[] toBytes(String s) {
    try {
      return s.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException e) {
      encodedBytesOk = false;
      return null;
    }
  }

  private static final byte[] block0Bytes = toBytes("\n\n");


  /**
   * Ends inside an open value attribute, so the description printed next must already be
   * HTML-encoded; block2 closes the attribute.
   */
  private static final String block1 = "\n\n\n<input type=\"hidden\" id=\"description\" value=\"";

  private static final byte[] block1Bytes = toBytes("\n\n\n<input type=\"hidden\" id=\"description\" value=\"");


  private static final String block2 = "\"/>\n<input type=\"hidden\" id=\"tns\" value=\"";

  private static final byte[] block2Bytes = toBytes("\"/>\n<input type=\"hidden\" id=\"tns\" value=\"");


  /**
   * Opens the script and the portTypes array. Blocks 4 to 7 each close the previous array and open
   * the next, so the buffers must be printed in exactly this order.
   */
  private static final String block3 = "\"/>\n\n<script>\n\n    var portTypes = new Array(\n    ";

  private static final byte[] block3Bytes = toBytes("\"/>\n\n<script>\n\n    var portTypes = new Array(\n    ");


  private static final String block4 = "\n    );\n\n    var bindings = new Array(\n    ";

  private static final byte[] block4Bytes = toBytes("\n    );\n\n    var bindings = new Array(\n    ");


  private static final String block5 = "\n    );\n\n    var ports = new Array(\n    ";

  private static final byte[] block5Bytes = toBytes("\n    );\n\n    var ports = new Array(\n    ");


  private static final String block6 = "\n    );\n\n    var elements = new Array(\n    ";

  private static final byte[] block6Bytes = toBytes("\n    );\n\n    var elements = new Array(\n    ");


  private static final String block7 = "\n    );\n\n    var types = new Array(\n    ";

  private static final byte[] block7Bytes = toBytes("\n    );\n\n    var types = new Array(\n    ");


  /**
   * Ends inside an open call to parent.setResourceReferenced, so whatever is printed next becomes
   * its argument; here that is the literal true or false.
   */
  private static final String block8 = "\n    );\n\n    var node;\n\n    node = document.getElementById('description');\n    parent.setResourceDescription(node.value);\n\n    //node = document.getElementById('tns');\n    //parent.setWsdlTargetNamespace(node.value);\n\n    parent.setWsdlDefinitions(portTypes, bindings, ports, elements, types);\n\n    if (parent.setResourceReferenced)\n    {\n        parent.setResourceReferenced(";

  private static final byte[] block8Bytes = toBytes("\n    );\n\n    var node;\n\n    node = document.getElementById('description');\n    parent.setResourceDescription(node.value);\n\n    //node = document.getElementById('tns');\n    //parent.setWsdlTargetNamespace(node.value);\n\n    parent.setWsdlDefinitions(portTypes, bindings, ports, elements, types);\n\n    if (parent.setResourceReferenced)\n    {\n        parent.setResourceReferenced(");


  private static final String block9 = ");\n    }\n\n</script>\n\n";

  private static final byte[] block9Bytes = toBytes(");\n    }\n\n</script>\n\n");

  private static String jsString(String s) {
    String str = String.valueOf(s);
    StringBuffer sb = new StringBuffer(str.length());
    for (int i = 0; i < str.length(); i++) {
      char c = str.charAt(i);
      if (c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&'
          || c < 0x20 || c == 0x2028 || c == 0x2029) {
        String hex = Integer.toHexString(c);
        sb.append("\\u").append("0000".substring(hex.length())).append(hex);
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  private static JspFunctionMapper jspxFnmap = JspFunctionMapper.getInstance();
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException{
    ServletConfig config = getServletConfig();
    config.getServletContext();

    JspTag __jsptag = null;

    Object page = this;


    // Names /jsp/main/ErrorPage.jsp as the error page, asks for a session, and uses an 8192-byte
    // autoflushing buffer.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);

    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The cast lets the fixed blocks be written as pre-encoded bytes. The flag tells the writer
    // whether those byte arrays are usable.
    ByteWriter __bw = (ByteWriter) out;
    __bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    JspWriter originalOut = out;
    HttpSession session = request.getSession(true);


 try {
__bw.write(block0Bytes, block0);
__bw.write(block0Bytes, block0);


      StringBuffer portTypes  = new StringBuffer();
      StringBuffer bindings   = new StringBuffer();
      StringBuffer ports      = new StringBuffer();
      StringBuffer elements   = new StringBuffer();
      StringBuffer types      = new StringBuffer();

      // The form must already be in the session: if the attribute is absent, getResourcename is
      // called on null outside the inner try, and the outer handler takes over.
      ResourceSummaryForm form = (ResourceSummaryForm) session.getAttribute("WsdlsBrowserForm");
    	String resname = form.getResourcename();
      String description = "";
      String tns         = "";

      // Any exception while reading the entry or definitions is only logged, and output continues
      // with whatever the buffers and strings hold at that point.
      try
      {
        WsdlEntryDocument entrydoc = null;
        if (resname != null)
        {
	      try
	      {
	          // A missing resource leaves entrydoc null, so description and tns stay empty and all
	          // five arrays stay empty.
	          entrydoc = WsdlRepositoryHelper.getEntry(resname, request);
	      }
	      catch (Exception e)
	      {
	        //trying to display something when resource doesnt exist. disregard ex
	      }
        }
	  
	    if (entrydoc != null)
	    {
	        // don't try to get definitions unless the resource exists.
	        WsdlEntryDocument.WsdlEntry entry = entrydoc.getWsdlEntry();
	        description = entry.getDescription();
	        description = HtmlProperties.encodeHTML(description);
            tns = entry.getTargetNamespace();
            // An absent or empty namespace is replaced by localized placeholder text before
            // encoding.
            if (tns == null || tns.length() == 0)
                tns = Constants.TEXT_NO_NAME_SPACE.get(request);

            tns = HtmlProperties.encodeHTML(tns);
		
	        WsdlDefinitionsType definitions = WsdlRepositoryHelper.getDefinitions(resname, request);

	        if (definitions != null)
		    {
			    String[] strings = definitions.getPortTypeArray();

                // Sorts in place, ignoring case, e.g. {"b","A","c"} gives "A","b","c". An empty
                // array leaves the buffer empty, which yields an empty JavaScript array.
                Arrays.sort(strings, String.CASE_INSENSITIVE_ORDER);

			    for (int i = 0; i < strings.length; i++)
			    {
				    portTypes.append('\"');
                    portTypes.append(jsString(strings[i]));
                    portTypes.append('\"');

				    // A comma goes after every item but the last, so three items give "A","b","c"
				    // with no trailing comma.
				    if (i < strings.length - 1)
                        portTypes.append(',');
			    }

			    strings = definitions.getBindingArray();
                Arrays.sort(strings, String.CASE_INSENSITIVE_ORDER);

			    for (int i = 0; i < strings.length; i++)
			    {
				    bindings.append('\"');
                    bindings.append(jsString(strings[i]));
                    bindings.append('\"');

				    if (i < strings.length - 1)
                        bindings.append(',');
			    }

			    strings = definitions.getPortArray();
                Arrays.sort(strings, String.CASE_INSENSITIVE_ORDER);

			    for (int i = 0; i < strings.length; i++)
			    {
				    ports.append('\"');
                    ports.append(jsString(strings[i]));
                    ports.append('\"');

				    if (i < strings.length - 1)
                        ports.append(',');
			    }

			    QName[] qnames = definitions.getElementArray();
                          // Each QName becomes a two-item array of local part then namespace URI,
                          // e.g. Order in urn:x gives new Array("Order","urn:x").
                          Utils.sortQNameByLocalPart(qnames);                            

			    for (int i = 0; i < qnames.length; i++)
			    {
				    elements.append("new Array(\"");
                    elements.append(jsString(qnames[i].getLocalPart()));
                    elements.append("\",\"");
                    elements.append(jsString(qnames[i].getNamespaceURI()));
                    elements.append("\")");

				    if (i < qnames.length - 1)
                        elements.append(',');
			    }

			    qnames = definitions.getTypeArray();
                Utils.sortQNameByLocalPart(qnames);

			    for (int i = 0; i < qnames.length; i++)
			    {
				    types.append("new Array(\"");
                    types.append(jsString(qnames[i].getLocalPart()));
                    types.append("\",\"");
                    types.append(jsString(qnames[i].getNamespaceURI()));
                    types.append("\")");

				    if (i < qnames.length - 1)
                        types.append(',');
			    }
		    }
	    }
      }
      catch (Exception e)
      {
        Utils.debug(e);
      }

      // Computed outside the inner try, so an exception here reaches the outer handler; a null
      // resource name counts as not referenced.
      boolean isReferenced = (resname == null) ? false : WsdlRepositoryHelper.isReferenced(resname, request);

__bw.write(block1Bytes, block1);
out.print(String.valueOf(description));
__bw.write(block2Bytes, block2);
out.print(String.valueOf(tns));
__bw.write(block3Bytes, block3);
out.print(String.valueOf(portTypes.toString()));
__bw.write(block4Bytes, block4);
out.print(String.valueOf(bindings.toString()));
__bw.write(block5Bytes, block5);
out.print(String.valueOf(ports.toString()));
__bw.write(block6Bytes, block6);
out.print(String.valueOf(elements.toString()));
__bw.write(block7Bytes, block7);
out.print(String.valueOf(types.toString()));
__bw.write(block8Bytes, block8);
out.print(String.valueOf(isReferenced));
__bw.write(block9Bytes, block9);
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
