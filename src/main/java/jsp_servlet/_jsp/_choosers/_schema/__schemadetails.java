/*
 * Renders an HTML fragment for the schema chooser. It reads the resource name from the
 * "SchemasBrowserForm" session attribute and looks up that schema entry and its parsed info. It
 * then emits hidden inputs holding the HTML-encoded description and target namespace, plus a
 * script that hands sorted element and type local names and a referenced flag to functions on the
 * parent window. Fixed text is held as static string/byte pairs encoded in UTF-8 at class load,
 * and _jspService interleaves those blocks with intercepted dynamic values; _releaseTags is
 * reached only from the error path.
 */
package jsp_servlet._jsp._choosers._schema;

import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;
import com.bea.wli.sb.resources.schema.info.SchemaInfo;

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

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.jsp.internal.jsp.utils.SMAPUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __schemadetails extends JspBase implements StaleIndicator {
  /**
   * Walks from the given tag up through its parents, running preDestroy on each. For a classic Tag
   * the parent is read before release, since release may reset the handler's state, and release
   * exceptions are swallowed so the walk reaches the root. A null start does nothing.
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
   * Cleans up a single tag: preDestroy, then release if it is a classic Tag; unlike _releaseTags
   * it does not climb to parents, and release exceptions propagate.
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
    // The servlet context is cast to StaleChecker, so this relies on the container's context
    // implementing that interface.
    final boolean _stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    return _stale;
  }
  
  /**
   * Static so it can be called without an instance; returns whatever the checker reports for this
   * page path with the fixed arguments.
   */
  public static boolean _staticIsStale(final StaleChecker sci) {
    if (sci.isResourceStale("/jsp/choosers/schema/SchemaDetails.jsp", 1454228773000L, "12.2.1.4.0", "PST8PDT")) {
      return true;
    }
    return false;
  }

    /**
     * Starts as a no-op interceptor and is replaced in _jspInit by the one configured for this
     * servlet; every dynamic value passes through it before printing.
     */
    private ExpressionInterceptor expressionInterceptor = JspRuntimeUtils.getNonOperExpressionInterceptor();
    /**
     * Declared above the block fields so it is already true when their _getBytes calls run during
     * static initialization; the same ordering applies to originalEncoding.
     */
    private static boolean encodedBytesOk = true;
        private static final String originalEncoding = "UTF-8".intern();   
        /**
         * Encodes one fixed text block at class load; if UTF-8 is unsupported it returns null and
         * clears encodedBytesOk, which setInitCharacterEncoding receives on each request.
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
             * Opens the hidden description input's value attribute; the encoded description is
             * printed next and block3 closes it.
             */
            private static String block2 = "\n\n<input type=\"hidden\" id=\"description\" value=\"";
            private static final byte[] block2Bytes = _getBytes(block2);
            private static String block3 = "\"/>\n<input type=\"hidden\" id=\"tns\" value=\"";
            private static final byte[] block3Bytes = _getBytes(block3);
            /**
             * Opens the script and the elts array literal; the quoted element names follow, then
             * block5 closes it and opens types.
             */
            private static String block4 = "\"/>\n\n<script>\n\n    var elts = new Array(\n    ";
            private static final byte[] block4Bytes = _getBytes(block4);
            private static String block5 = "\n    );\n\n    var types = new Array(\n    ";
            private static final byte[] block5Bytes = _getBytes(block5);
            /**
             * The script reads the description back from the hidden input, passes it, elts and
             * types to the parent window, and calls setResourceReferenced only if the parent
             * defines it; the boolean is printed between this block and block7.
             */
            private static String block6 = "\n    );\n\n    var node;\n\n    node = document.getElementById('description');\n    parent.setResourceDescription(node.value);\n\n    //node = document.getElementById('tns');\n    //parent.setSchemaTargetNamespace(node.value);\n\n    parent.setSchemaDefinitions(elts, types);\n\n    if (parent.setResourceReferenced)\n    {\n        parent.setResourceReferenced(";
            private static final byte[] block6Bytes = _getBytes(block6);
            private static String block7 = ");\n    }\n\n</script>\n\n";
            private static final byte[] block7Bytes = _getBytes(block7);
   
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
    protected void _jspInit() {
      expressionInterceptor = JspRuntimeUtils.getExpressionInterceptor(getServletConfig());
    }
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
        final ServletConfig config = getServletConfig();
        config.getServletContext();
        final Object page = this;
        JspTag activeTag = null;
        // No error page is set, a session is required, and output is buffered in 8192 bytes with
        // autoflush on.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        JspWriter out = null;
response.setHeader("Content-Type", "text/html;charset=UTF-8");out = pageContext.getOut();
// Cast to ByteWriter so the cached byte arrays can be written directly together with their string
// form.
ByteWriter byteWriter = (ByteWriter)out;byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        final JspWriter originalOut = out;  
final HttpSession session = request.getSession(true);
        try {
          
      response.setContentType("text/html;charset=UTF-8");
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      
  
      // Read from the session under this key; if it is absent, getResourcename throws and control
      // passes to the catch block below.
      com.bea.alsb.console.forms.ResourceSummaryForm form = (com.bea.alsb.console.forms.ResourceSummaryForm)session.getAttribute("SchemasBrowserForm");

      String resname = form.getResourcename();
      // Defaults kept when there is no resource name or no entry: empty description and namespace,
      // and empty array contents.
      String description = "";
      String tns = "";
      StringBuffer elts = new StringBuffer();
      StringBuffer types = new StringBuffer();
      
      SchemaEntryDocument entrydoc = null;
      if (resname != null) {
        // Lookup failures are swallowed, leaving entrydoc null so the page still renders with the
        // defaults.
        try {
          entrydoc = com.bea.alsb.console.resources.schema.SchemaRepositoryHelper.getEntry(resname, request);
        } catch (Exception e) {}
      }
      if (entrydoc != null) {
        SchemaEntryDocument.SchemaEntry entry = entrydoc.getSchemaEntry();
        description = entry.getDescription();
        
        // Encoded because it is printed inside a double-quoted value attribute.
        description = HtmlProperties.encodeHTML(description);
        
        tns = entry.getTargetNamespace();
        // A null or empty namespace is replaced by localized placeholder text for this request
        // before it is encoded.
        if (tns == null || tns.length() == 0) {
          tns = com.bea.alsb.console.resources.schema.Constants.TEXT_NO_NAME_SPACE.get(request);
        }
        tns = HtmlProperties.encodeHTML(tns);
      
        SchemaInfo info = com.bea.alsb.console.resources.schema.SchemaRepositoryHelper.getSchemaInfo(resname, request);
        if (info != null) {
          String[] strings;  
                
          strings = com.bea.alsb.console.resources.schema.SchemaRepositoryHelper.toLocalNames(info.getElements());
            
          // Case-insensitive order, so beta, Alpha, alpha2 become Alpha, alpha2, beta.
          Arrays.sort(strings, String.CASE_INSENSITIVE_ORDER);
          
          // Builds a comma-separated list of quoted literals: names a and b give "a","b". No comma
          // follows the last item, and an empty array leaves the buffer empty, so the script gets
          // new Array().
          for (int i = 0; i < strings.length; i++) {
            elts.append('\"');
            elts.append(_jsString(strings[i]));
            elts.append('\"');
            if (i < strings.length-1) {
              elts.append(',');
            }    
          }
          
          strings = com.bea.alsb.console.resources.schema.SchemaRepositoryHelper.toLocalNames(info.getTypes());
            
          Arrays.sort(strings, String.CASE_INSENSITIVE_ORDER);
          
          for (int i = 0; i < strings.length; i++) {
            types.append('\"');
            types.append(_jsString(strings[i]));
            types.append('\"');
            if (i < strings.length-1) {
              types.append(',');
            }    
          }
      
        }
        
      }
      // Computed outside the entry lookup, so it runs even when entrydoc is null; a null name
      // yields false without a repository call, and any exception here reaches the outer catch.
      boolean isReferenced = (resname == null ? false : com.bea.alsb.console.resources.schema.SchemaRepositoryHelper.isReferenced(resname, request));

      
      // Each dynamic value must be printed between the two static blocks that frame it, or the
      // hidden inputs and array literals break.
      byteWriter.write(block2Bytes, block2);
      out.print(expressionInterceptor.intercept(String.valueOf(description), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block3Bytes, block3);
      out.print(expressionInterceptor.intercept(String.valueOf(tns), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block4Bytes, block4);
      out.print(expressionInterceptor.intercept(String.valueOf(elts.toString()), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block5Bytes, block5);
      out.print(expressionInterceptor.intercept(String.valueOf(types.toString()), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block6Bytes, block6);
      out.print(expressionInterceptor.intercept(String.valueOf(isReferenced), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block7Bytes, block7);
      
  
  
      
        } catch(final Throwable throwable) {
          // Maps the stack trace back to the page source before handling.
          throwable.setStackTrace(SMAPUtils.loadSMAP(this.getClass()).processStackTrace(throwable.getStackTrace()));
          // SkipPageException ends the page quietly. Any other throwable first unwinds pushed body
          // writers back to the original, then releases tags and goes to page exception handling.
          if (!(throwable instanceof SkipPageException)) {
            while (out != null && out != originalOut) {
              out = pageContext.popBody();
            }
            _releaseTags(pageContext, activeTag);
            pageContext.handlePageException(throwable);
          }
        } finally {
          final JspFactory factory = JspFactory.getDefaultFactory();
          // Runs on success and failure alike, so the page context is always returned to the
          // factory.
          factory.releasePageContext(pageContext);
        }
      }
    }
