/*
 * Renders the WSDL chooser fragment. It takes the resource name from the "WsdlsBrowserForm"
 * session attribute and looks up that WSDL entry and its parsed definitions. It then emits hidden
 * description and target-namespace inputs, plus a script that passes five sorted lists (port
 * types, bindings, ports, elements, types) and a referenced flag to the parent window. Port types,
 * bindings and ports are sent as plain local names, while elements and types are sent as
 * local-name/namespace pairs. Static text blocks are encoded to UTF-8 at class load and
 * interleaved with intercepted dynamic values in _jspService.
 */
package jsp_servlet._jsp._choosers._wsdl;

import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.Utils;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.wsdl.info.WsdlInfo;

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
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.jsp.internal.jsp.utils.SMAPUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __wsdldetails extends JspBase implements StaleIndicator {
  /**
   * Climbs from the given tag through its parents, running preDestroy on each. A classic Tag's
   * parent is fetched before release, since release may reset its state, and release exceptions
   * are ignored so every ancestor is visited; null does nothing.
   */
  private static void _releaseTags(final PageContext pageContext, JspTag t) {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        final Tag tmp = (Tag) t;
        t = ((Tag) t).getParent();
        try { tmp.release(); } catch (final Exception e) {}
      } 
      else {
        t = ((SimpleTag) t).getParent();
      }
    }
  }

  /**
   * Single-tag cleanup without walking parents; release exceptions are not caught here.
   */
  private static void _releaseTagDIHelper(final PageContext pageContext, final JspTag tag) {
    DependencyInjectionHelper.preDestroy(pageContext, tag);
    if (tag instanceof Tag) {
      ((Tag) tag).release();
    }
  }

  private static String _jsString(final String value) {
    final String s = String.valueOf(value);
    final StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      final char c = s.charAt(i);
      if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '/' || c == '\u2028' || c == '\u2029') {
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  @Override
  public boolean _isStale() {
    // Relies on the servlet context also implementing StaleChecker.
    final boolean _stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    return _stale;
  }
  
  /**
   * Static form of the check; true exactly when the checker reports this page path stale for the
   * fixed arguments.
   */
  public static boolean _staticIsStale(final StaleChecker sci) {
    if (sci.isResourceStale("/jsp/choosers/wsdl/WsdlDetails.jsp", 1454228773000L, "12.2.1.4.0", "PST8PDT")) {
      return true;
    }
    return false;
  }

    /**
     * No-op until _jspInit installs the configured interceptor; all printed dynamic values go
     * through it.
     */
    private ExpressionInterceptor expressionInterceptor = JspRuntimeUtils.getNonOperExpressionInterceptor();
    /**
     * Must precede the block fields so it is initialized before their _getBytes calls; the same
     * holds for originalEncoding, whose intern() call means it is not a compile-time constant.
     */
    private static boolean encodedBytesOk = true;
        private static final String originalEncoding = "UTF-8".intern();   
        /**
         * Called once per block during static initialization; an UnsupportedEncodingException
         * yields null bytes and sets encodedBytesOk to false.
         */
        private static byte[] _getBytes(final String block) {   
            try {   
                return block.getBytes(originalEncoding);    
            } catch (final UnsupportedEncodingException u) { 
                encodedBytesOk = false;
                return null;
            }   
        }   
            private static String block0 = "\n";
            private static final byte[] block0Bytes = _getBytes(block0);
            private static String block1 = "\n\n";
            private static final byte[] block1Bytes = _getBytes(block1);
            /**
             * Opens the description input's value attribute, closed by block3 after the encoded
             * description is printed.
             */
            private static String block2 = "\n\n\n<input type=\"hidden\" id=\"description\" value=\"";
            private static final byte[] block2Bytes = _getBytes(block2);
            private static String block3 = "\"/>\n<input type=\"hidden\" id=\"tns\" value=\"";
            private static final byte[] block3Bytes = _getBytes(block3);
            /**
             * Starts the script and the portTypes literal; blocks 5 to 8 each close one array and
             * open the next, in the same order as the prints in _jspService.
             */
            private static String block4 = "\"/>\n\n<script>\n\n    var portTypes = new Array(\n    ";
            private static final byte[] block4Bytes = _getBytes(block4);
            private static String block5 = "\n    );\n\n    var bindings = new Array(\n    ";
            private static final byte[] block5Bytes = _getBytes(block5);
            private static String block6 = "\n    );\n\n    var ports = new Array(\n    ";
            private static final byte[] block6Bytes = _getBytes(block6);
            private static String block7 = "\n    );\n\n    var elements = new Array(\n    ";
            private static final byte[] block7Bytes = _getBytes(block7);
            private static String block8 = "\n    );\n\n    var types = new Array(\n    ";
            private static final byte[] block8Bytes = _getBytes(block8);
            /**
             * Reads the description back from the hidden input, hands all five arrays to the
             * parent window, then calls setResourceReferenced only if it exists; the boolean goes
             * between this block and block10.
             */
            private static String block9 = "\n    );\n\n    var node;\n\n    node = document.getElementById('description');\n    parent.setResourceDescription(node.value);\n\n    //node = document.getElementById('tns');\n    //parent.setWsdlTargetNamespace(node.value);\n\n    parent.setWsdlDefinitions(portTypes, bindings, ports, elements, types);\n\n    if (parent.setResourceReferenced)\n    {\n        parent.setResourceReferenced(";
            private static final byte[] block9Bytes = _getBytes(block9);
            private static String block10 = ");\n    }\n\n</script>\n\n";
            private static final byte[] block10Bytes = _getBytes(block10);
   
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
    /**
     * Runs at servlet init and replaces the no-op interceptor.
     */
    protected void _jspInit() {
      expressionInterceptor = JspRuntimeUtils.getExpressionInterceptor(getServletConfig());
    }
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
        final ServletConfig config = getServletConfig();
        config.getServletContext();
        final Object page = this;
        JspTag activeTag = null;
        // Names /jsp/main/ErrorPage.jsp as the error page used by handlePageException for non-skip
        // failures; a session is required, and the buffer is 8192 bytes with autoflush.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        JspWriter out = null;
response.setHeader("Content-Type", "text/html;charset=UTF-8");out = pageContext.getOut();
// The ByteWriter cast lets the cached UTF-8 bytes be written directly alongside their strings.
ByteWriter byteWriter = (ByteWriter)out;byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        final JspWriter originalOut = out;  
final HttpSession session = request.getSession(true);
        try {
          
      response.setContentType("text/html;charset=UTF-8");
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      
  
      // Created before the try so they are still in scope for the output below; each stays empty
      // unless its list is built.
      StringBuffer portTypes = new StringBuffer();
      StringBuffer bindings = new StringBuffer();
      StringBuffer ports = new StringBuffer();
      StringBuffer elements = new StringBuffer();
      StringBuffer types = new StringBuffer();
      
      // If this session attribute is missing, the next call throws before the inner try and ends
      // in the outer catch.
      com.bea.alsb.console.forms.ResourceSummaryForm form = (com.bea.alsb.console.forms.ResourceSummaryForm)session.getAttribute("WsdlsBrowserForm");

      String resname = form.getResourcename();
      String description = "";
      String tns = "";
      // Wraps the whole definitions lookup. Exceptions are logged through Utils.debug rather than
      // failing the page, and whatever the strings and buffers hold at that point is still
      // rendered.
      try {
        
        WsdlEntryDocument entrydoc = null;
        if (resname != null) {
          // A failed entry lookup is silently dropped, leaving entrydoc null and the defaults in
          // place.
          try {
            entrydoc = com.bea.alsb.console.resources.wsdl.WsdlRepositoryHelper.getEntry(resname, request);
          } catch (Exception e) {}
        }
        if (entrydoc != null) {
          WsdlEntryDocument.WsdlEntry entry = entrydoc.getWsdlEntry();
          description = entry.getDescription();
          // HTML-encoded because it lands inside a double-quoted value attribute.
          description = HtmlProperties.encodeHTML(description);
          tns = entry.getTargetNamespace();
          // A null or empty namespace gets localized placeholder text for this request, then is
          // encoded like the description.
          if (tns == null || tns.length() == 0) {
            tns = com.bea.alsb.console.resources.wsdl.Constants.TEXT_NO_NAME_SPACE.get(request);
          }
          tns = HtmlProperties.encodeHTML(tns);
        
          WsdlInfo definitions = com.bea.alsb.console.resources.wsdl.WsdlRepositoryHelper.getWsdlInfo(resname, request);
          if (definitions != null) {
            String[] strings;
            QName[] qnames;
          
            strings = com.bea.alsb.console.resources.wsdl.WsdlRepositoryHelper.toLocalNames(definitions.getPortTypes());
            // Case-insensitive sort, so Zeta, alpha, Beta become alpha, Beta, Zeta.
            Arrays.sort(strings, String.CASE_INSENSITIVE_ORDER);
            // Emits quoted, comma-separated literals with no trailing comma: names P and Q give
            // "P","Q". An empty array yields nothing, giving the script new Array().
            for (int i = 0; i < strings.length; i++) {
              portTypes.append('"');
              portTypes.append(_jsString(strings[i]));
              portTypes.append('"');
              if (i < strings.length-1) {
                portTypes.append(',');
              }
            }
            
            // Bindings use the same sort and quoting as port types.
            strings = com.bea.alsb.console.resources.wsdl.WsdlRepositoryHelper.toLocalNames(definitions.getBindings());
            Arrays.sort(strings, String.CASE_INSENSITIVE_ORDER);
            for (int i = 0; i < strings.length; i++) {
              bindings.append('"');
              bindings.append(_jsString(strings[i]));
              bindings.append('"');
              if (i < strings.length-1) {
                bindings.append(',');
              }    
            }
            
            // Ports use the same sort and quoting as port types.
            strings = com.bea.alsb.console.resources.wsdl.WsdlRepositoryHelper.toLocalNames(definitions.getPorts());
            Arrays.sort(strings, String.CASE_INSENSITIVE_ORDER);
            for (int i = 0; i < strings.length; i++) {
              ports.append('"');
              ports.append(_jsString(strings[i]));
              ports.append('"');
              if (i < strings.length-1) {
                ports.append(',');
              }    
            }
          
            // Elements keep their namespace, so they are taken as QNames and ordered with
            // Utils.sortQNameByLocalPart instead of a string sort.
            qnames = definitions.getElements().toArray(new QName[0]);    
            Utils.sortQNameByLocalPart(qnames);
            // Each QName becomes a nested two-item literal: local part Order in namespace ns gives
            // new Array("Order","ns"). Items are comma-separated with none after the last, and
            // both parts are escaped.
            for (int i = 0; i < qnames.length; i++) {
              elements.append("new Array(\"");
              elements.append(_jsString(qnames[i].getLocalPart()));
              elements.append("\",\"");
              elements.append(_jsString(qnames[i].getNamespaceURI()));
              elements.append("\")");
              if (i < qnames.length-1) {
                elements.append(',');
              }    
            }
          
            // Types use the same QName ordering and pair format as elements.
            qnames = definitions.getTypes().toArray(new QName[0]);    
            Utils.sortQNameByLocalPart(qnames);
            for (int i = 0; i < qnames.length; i++) {
              types.append("new Array(\"");
              types.append(_jsString(qnames[i].getLocalPart()));
              types.append("\",\"");
              types.append(_jsString(qnames[i].getNamespaceURI()));
              types.append("\")");
              if (i < qnames.length-1) {
                types.append(',');
              }    
            }
        
          }            
        }
      } catch (Exception e) {
        Utils.debug(e);
      }
      // Sits outside the try above, so an exception here is not logged by Utils.debug but goes to
      // the outer catch and the error page; a null name yields false without a call.
      boolean isReferenced = (resname == null ? false : com.bea.alsb.console.resources.wsdl.WsdlRepositoryHelper.isReferenced(resname, request));

      
      // Each dynamic value is printed between the pair of static blocks that frame it; reordering
      // these lines would break the inputs or the array literals.
      byteWriter.write(block2Bytes, block2);
      out.print(expressionInterceptor.intercept(String.valueOf(description), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block3Bytes, block3);
      out.print(expressionInterceptor.intercept(String.valueOf(tns), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block4Bytes, block4);
      out.print(expressionInterceptor.intercept(String.valueOf(portTypes.toString()), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block5Bytes, block5);
      out.print(expressionInterceptor.intercept(String.valueOf(bindings.toString()), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block6Bytes, block6);
      out.print(expressionInterceptor.intercept(String.valueOf(ports.toString()), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block7Bytes, block7);
      out.print(expressionInterceptor.intercept(String.valueOf(elements.toString()), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block8Bytes, block8);
      out.print(expressionInterceptor.intercept(String.valueOf(types.toString()), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block9Bytes, block9);
      out.print(expressionInterceptor.intercept(String.valueOf(isReferenced), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block10Bytes, block10);
      
  
      
        } catch(final Throwable throwable) {
          // Rewrites the stack trace to refer to the page source before handling.
          throwable.setStackTrace(SMAPUtils.loadSMAP(this.getClass()).processStackTrace(throwable.getStackTrace()));
          // SkipPageException just stops the page. Other throwables pop any pushed body writers
          // back to the original, release tags, then go to page exception handling.
          if (!(throwable instanceof SkipPageException)) {
            while (out != null && out != originalOut) {
              out = pageContext.popBody();
            }
            _releaseTags(pageContext, activeTag);
            pageContext.handlePageException(throwable);
          }
        } finally {
          final JspFactory factory = JspFactory.getDefaultFactory();
          // Executes on both success and failure, so the page context is always released back to
          // the factory.
          factory.releasePageContext(pageContext);
        }
      }
    }
