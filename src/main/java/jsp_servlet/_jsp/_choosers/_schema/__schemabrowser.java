/*
 * Renders a popup page for picking an XML schema resource and, when the caller needs one, a
 * definition inside it, then reports the choice back to the opener window through onSelectSchema.
 * _jspService reads a ResourceSummaryForm from the session under "SchemasBrowserForm" and chooses
 * one of two layouts. If a definition is required and a resource is already named, it shows that
 * resource's row, a definitions selector and an included SchemaDetails.jsp. Otherwise it shows a
 * sortable, paged schema table. Static text goes out as pre-encoded UTF-8 blocks interleaved with
 * escaped values, and every custom tag is driven through the same create, inject, start, end and
 * release sequence, with activeTag tracking what to clean up on failure.
 */
package jsp_servlet._jsp._choosers._schema;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.BrowserActionButtons;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.ResourceText;
import com.bea.alsb.console.resources.UIHelper;
import com.bea.alsb.console.resources.schema.Actions;
import com.bea.alsb.console.resources.schema.Constants;
import com.bea.alsb.console.taglibs.core.ResourceSearchFields;
import com.bea.alsb.console.taglibs.schema.SchemaBrowser;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.jsp.internal.jsp.utils.SMAPUtils;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.servlet.jsp.ExpressionInterceptor.Type;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;
import weblogic.utils.http.HttpParsing;

/**
 * Page servlet whose single request entry point is _jspService; StaleIndicator lets the container
 * ask, through _isStale, whether the underlying page resource has changed.
 */
public final class __schemabrowser extends JspBase implements StaleIndicator {

  /**
   * Walks from t up the parent chain to the root, calling preDestroy on every tag. Classic Tags
   * are also released, with any exception swallowed so one failing tag does not stop the walk.
   * SimpleTags only have their parent followed. Used on SKIP_PAGE exits and from the Throwable
   * handler, where activeTag may be several levels deep. Passing null does nothing.
   */
  private static void releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tmp = (Tag) t;
        // The parent is read before release() runs because release may reset the tag's state,
        // including its parent link.
        t = ((Tag) t).getParent();
        try {
          tmp.release();
        } catch (Exception ex) {}
      } else {
        SimpleTag st = (SimpleTag) t;
        t = st.getParent();
      }
    }
  }

  /**
   * Cleans up exactly one tag after its block finishes: preDestroy, then release() for classic
   * tags. Unlike releaseTags it does not climb to the parent, and an exception from release
   * propagates to the caller.
   */
  private static void releaseTagDIHelper(PageContext pageContext, JspTag tag) {
    DependencyInjectionHelper.preDestroy(pageContext, tag);
    if (tag instanceof Tag) {
      Tag t = (Tag) tag;
      t.release();
    }
  }

  private static String jsString(String s) {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
          || c == '/' || c == '\u2028' || c == '\u2029') {
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Indicates if the JSP source of this page is stale.
   *
   * @return       true if the JSP source is stale.
   */
  @Override
  public boolean _isStale() {
    // Assumes the container's ServletContext implements StaleChecker; the cast throws
    // ClassCastException otherwise.
    ServletConfig config = getServletConfig();
    ServletContext  context = config.getServletContext();
    boolean result = __schemabrowser._staticIsStale((StaleChecker) context);
    return result;
  }
  /**
   * Indicates if the JSP source of this page is stale.
   *
   * @return       true if the JSP source is stale.
   */
  public static boolean
  _staticIsStale(StaleChecker checker) {

    // Delegates the whole decision to the checker, passing the page path, a fixed timestamp, a
    // version string and a time-zone id. It returns true only when the checker reports the
    // resource stale. Being static, it can be asked without an instance of the page.
    if( checker.isResourceStale(
      "/jsp/choosers/schema/SchemaBrowser.jsp",
      1454228773000L ,
      "12.2.1.4.0", "PST8PDT") ) return true;     return false;
  }


  /**
   * Starts as a no-op interceptor so that expressions printed before _jspInit runs still have an
   * interceptor; _jspInit replaces it with the one configured for this servlet.
   */
  private ExpressionInterceptor expressionInterceptor = JspRuntimeUtils.getNonOperExpressionInterceptor();



  /**
   * Initialized before any blockNBytes field. Static initializers run in textual order, so
   * declaring it after them would let the "= true" initializer overwrite a false set by getBytes.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Encodes a static text block once, at class load, in originalEncoding. If the charset is
   * unsupported it records that in encodedBytesOk and returns null, and setInitCharacterEncoding
   * later passes that flag to the writer.
   */
  private static byte[] getBytes(String block) {
    try {
      return block.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException e) {
      encodedBytesOk = false;
      return null;
    }
  }

  /**
   * Must stay above the block fields: it is assigned through a method call, not a constant, so a
   * later declaration would still be null when getBytes ran and encoding would fail.
   */
  private static final String originalEncoding = "UTF-8".intern();


  /**
   * Each blockN string is a fixed run of page text, and blockNBytes holds its UTF-8 bytes. The
   * service method writes both forms together through ByteWriter. Several short blocks, such as
   * block0, block4 and block22, are reused at more than one place.
   */
  private static String block0 =
      "\n"
  ;
  private static final byte[] block0Bytes = getBytes(block0);


  private static String block1 =
      "\n\n"
  ;
  private static final byte[] block1Bytes = getBytes(block1);


  /**
   * Blocks 2 to 18 are the client script. Between them the service method prints the selected
   * resource name, the form name, the rewritten input names and the browser id. Together they form
   * _onSelectResource, submitPage, _onChangeChildDetails and enableOrDisableBrowserSubmitButton.
   */
  private static String block2 =
      "\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var _selectedRef = '"
  ;
  private static final byte[] block2Bytes = getBytes(block2);


  /**
   * The form name and input name printed around block3 and block4 produce
   * document.forms['searchform'].<input>. A radio selection made in the browser therefore
   * overrides the server-side resource name.
   */
  private static String block3 =
      "';\n        // always take the client selection, if available\n        var ipRdoName = document.forms['"
  ;
  private static final byte[] block3Bytes = getBytes(block3);


  private static String block4 =
      "'].";
  private static final byte[] block4Bytes = getBytes(block4);


  private static String block5 =
      ";\n        if(ipRdoName) {\n            _selectedRef = getRdoValue(ipRdoName);\n        }\n\n        if (_selectedRef) {\n            var defNode = document.getElementById('com.bea.wli.sb.resources.schema.definitions');\n            "
  ;
  private static final byte[] block5Bytes = getBytes(block5);


  /**
   * Written only when a definition is required: selection is refused while the definitions control
   * has an empty value. Otherwise, onSelectSchema receives the browser id, the chosen reference
   * and the definition value.
   */
  private static String block6 =
      "\n                if (defNode.value == \"\") return false;\n                closePopupAndWindow();\n                opener.onSelectSchema(\""
  ;
  private static final byte[] block6Bytes = getBytes(block6);


  private static String block7 =
      "\", _selectedRef, defNode.value);\n            "
  ;
  private static final byte[] block7Bytes = getBytes(block7);


  /**
   * Alternative to block6 and block7 when no definition is required: onSelectSchema is called with
   * only the browser id and the chosen reference.
   */
  private static String block8 =
      "\n                closePopupAndWindow();\n                opener.onSelectSchema(\""
  ;
  private static final byte[] block8Bytes = getBytes(block8);


  private static String block9 =
      "\", _selectedRef);\n            "
  ;
  private static final byte[] block9Bytes = getBytes(block9);


  /**
   * submitPage writes the clicked resource name into the rewritten resourcename field and submits
   * the search form. This is how the page moves from the table layout to the selected-resource
   * layout.
   */
  private static String block10 =
      "\n        }\n        return false;\n    }\n    // Submitting the page when selecting the resource hyperlink to show Schema definitions\n    function submitPage(resourceName){\n        var formObj = document.forms['"
  ;
  private static final byte[] block10Bytes = getBytes(block10);


  private static String block11 =
      "'];\n        formObj."
  ;
  private static final byte[] block11Bytes = getBytes(block11);


  private static String block12 =
      ".value = resourceName;\n        formObj.submit();\n    }\n    //enable Submit button if Elemet or Type is selected\n    function _onChangeChildDetails(){\n        var _selectedRef = '"
  ;
  private static final byte[] block12Bytes = getBytes(block12);


  private static String block13 =
      "';\n        if (_selectedRef) {\n            var defNode = document.getElementById('com.bea.wli.sb.resources.schema.definitions');\n            "
  ;
  private static final byte[] block13Bytes = getBytes(block13);


  /**
   * Present only when a definition is required. The select button is disabled exactly while the
   * definitions control's value is empty.
   */
  private static String block14 =
      "\n            if (defNode.value == \"\") {\n                document.getElementById('browser.select.button').disabled=true;\n            } else {\n                document.getElementById('browser.select.button').disabled=false;\n            }\n            "
  ;
  private static final byte[] block14Bytes = getBytes(block14);


  private static String block15 =
      "\n        }\n    }\n    // enable or diable submit button\n    function enableOrDisableBrowserSubmitButton(){\n        var ipRdoName = document.forms['"
  ;
  private static final byte[] block15Bytes = getBytes(block15);


  private static String block16 =
      ";\n        // enable radio button, if resrource is selected\n        if(getRdoValue(ipRdoName)){\n            document.forms['"
  ;
  private static final byte[] block16Bytes = getBytes(block16);


  private static String block17 =
      ".disabled = false;\n        } else {\n            document.forms['"
  ;
  private static final byte[] block17Bytes = getBytes(block17);


  private static String block18 =
      ".disabled = true;\n        }\n    }\n</script>\n"
  ;
  private static final byte[] block18Bytes = getBytes(block18);


  private static String block19 =
      "\n\n    <!-- Header details -->\n    "
  ;
  private static final byte[] block19Bytes = getBytes(block19);


  private static String block20 =
      "\n    <!-- Search fields -->\n    "
  ;
  private static final byte[] block20Bytes = getBytes(block20);


  private static String block21 =
      "\n\n    "
  ;
  private static final byte[] block21Bytes = getBytes(block21);


  private static String block22 =
      "\n        "
  ;
  private static final byte[] block22Bytes = getBytes(block22);


  private static String block23 =
      "\n        <!--  table of Schemas  -->\n            "
  ;
  private static final byte[] block23Bytes = getBytes(block23);


  private static String block24 =
      "\n\n            "
  ;
  private static final byte[] block24Bytes = getBytes(block24);


  private static String block25 =
      "\n                "
  ;
  private static final byte[] block25Bytes = getBytes(block25);


  private static String block26 =
      "\n            "
  ;
  private static final byte[] block26Bytes = getBytes(block26);


  private static String block27 =
      "\n\n                "
  ;
  private static final byte[] block27Bytes = getBytes(block27);


  private static String block28 =
      "\n       "
  ;
  private static final byte[] block28Bytes = getBytes(block28);


  private static String block29 =
      "\n        <!--  table for the selected schema   -->\n            "
  ;
  private static final byte[] block29Bytes = getBytes(block29);


  private static String block30 =
      "\n            <!-- Schema Definitions -->\n            "
  ;
  private static final byte[] block30Bytes = getBytes(block30);


  private static String block31 =
      "\n            <!-- Schmea Definitions will be derived from SchemaDetails jsp page -->\n            "
  ;
  private static final byte[] block31Bytes = getBytes(block31);


  private static String block32 =
      "\n    <!-- Action buttons for browser -->\n    "
  ;
  private static final byte[] block32Bytes = getBytes(block32);


  /**
   * Blocks 33 to 40 form the closing script, whose if conditions and string parts are printed from
   * Java booleans and values. In table mode it enables the submit button and highlights the
   * selected row. Otherwise it pre-selects the stored definition and re-runs
   * _onChangeChildDetails.
   */
  private static String block33 =
      "\n\n    <script>\n\n        if("
  ;
  private static final byte[] block33Bytes = getBytes(block33);


  private static String block34 =
      "){\n            enableOrDisableBrowserSubmitButton();\n            hiliteSelectedTableRow('"
  ;
  private static final byte[] block34Bytes = getBytes(block34);


  private static String block35 =
      "', '"
  ;
  private static final byte[] block35Bytes = getBytes(block35);


  private static String block36 =
      "');\n        } else {\n            var defValue;\n            if("
  ;
  private static final byte[] block36Bytes = getBytes(block36);


  private static String block37 =
      "){\n                defValue = \""
  ;
  private static final byte[] block37Bytes = getBytes(block37);


  private static String block38 =
      "\" ;\n            } else if ("
  ;
  private static final byte[] block38Bytes = getBytes(block38);


  private static String block39 =
      "\" ;\n            }\n            defValue = defValue + '"
  ;
  private static final byte[] block39Bytes = getBytes(block39);


  /**
   * preSelectOption compares each option value with defValue, marks the first exact match selected
   * and stops. A missing element or an empty value leaves the control unchanged.
   */
  private static String block40 =
      "';\n            var ipElement = document.getElementById('com.bea.wli.sb.resources.schema.definitions');\n            preSelectOption(ipElement, defValue);\n        }\n        function preSelectOption(ipElement, ipValue){\n            if(!ipElement || !ipValue) return;\n            for (var i = 0; i < ipElement.options.length; i++) {\n                if (ipElement.options[i].value == ipValue) {\n                    ipElement.options[i].selected = 'true';\n                    _onChangeChildDetails();\n                    break;\n                }\n            }\n        }\n    </script>\n\n"
  ;
  private static final byte[] block40Bytes = getBytes(block40);




  /**
   * Shared function mapper instance; it is not referenced elsewhere in this class.
   */
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Runs once when the servlet is initialized, before any request, and installs the configured
     * expression interceptor that every out.print below routes through.
     */
    protected void _jspInit() {
        this.expressionInterceptor = JspRuntimeUtils.getExpressionInterceptor(getServletConfig());
    }
  
  public void
  _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    ServletContext application = config.getServletContext();
    JspTag activeTag = null;
    JspWriter out = null;
    javax.servlet.jsp.PageContext pageContext = null;

    // Arguments: no error page URL, session required, an 8192-byte buffer, autoflush on. The
    // context is released in the outer finally whatever happens.
    pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    Object page = this;
    response.setHeader("Content-Type", "text/html;charset=UTF-8");
    out = pageContext.getOut();
    // The container's writer must be a ByteWriter; the page relies on that to write its
    // pre-encoded blocks.
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
     byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Kept so that, after a failure, the handler can pop any pushed body buffers back down to this
    // base writer.
    JspWriter baseOut = out;
    // The session is created if absent because the form bean is read from it. That bean must have
    // been stored under "SchemasBrowserForm" before this page runs; without it,
    // form.getBrowserId() throws.
    HttpSession session = request.getSession(true);

    try {
      response.setContentType("text/html;charset=UTF-8");
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      List<String> defs = null;
      boolean requiresDef = false;
      ResourceText title = null;
      ResourceText description = null;

      String formName = "searchform";
      ResourceSummaryForm form = (ResourceSummaryForm) session.getAttribute("SchemasBrowserForm");
      String id = form.getBrowserId();
      List <ResourceMetadata> schemas = null;
      //determine additional search fields for this resource
      LinkedHashMap additionalFields = new LinkedHashMap();
      additionalFields.put(Constants.TEXT_NAME_SPACE.get(request), "srnamespace");

      // use the search results when any search field is filled in
      if((form.getSrname() != null && form.getSrname().trim().length() > 0) || (form.getSrpath() != null && form.getSrpath().trim().length() > 0) || (form.getSrnamespace() != null && form.getSrnamespace().trim().length() > 0)) {
         // Search results are shown when any of name, path or namespace has non-whitespace text.
         // For example, srname "  " with the other two null falls through to the full metadata
         // list.
         schemas = form.getSearchMetadataList();
      } else {
         schemas = form.getMetadataList();
      }
      // defs feeds the SchemaBrowser tag, and requiresDef picks between definition-aware behaviour
      // and plain resource selection throughout the page.
      defs = form.getDefList();
      requiresDef = form.isChildRequired();


      String tableId = "browser_schemas";
      // Column delegates are built once and shared by both table layouts. Each is sized from
      // schemas, which must therefore be non-null. The radio delegate also gets the table id and
      // the current resource name.
      SimpleTableColumn.Delegate nameDlg = new UIHelper.ResourceMetadataDelegateName(schemas.size(), requiresDef);
      SimpleTableColumn.Delegate rdoDlg   = new com.bea.alsb.console.resources.schema.UIHelper.SchemaSummaryDelegateRadioButton(schemas.size(),
          tableId, form.getResourcename());
      SimpleTableColumn.Delegate pathDlg   = new UIHelper.ResourceMetadataDelegatePath(schemas.size());
      SimpleTableColumn.Delegate nameSpaceDlg   = new com.bea.alsb.console.resources.schema.UIHelper.ResSummaryDelegateNameSpace(schemas.size());


      // Passed unchanged to BrowserActionButtons; the client script enables the select button when
      // a choice is made.
      String submitDisabled = "true";

      boolean isResourceSelected = false;
      // A non-blank resource name switches the header to the "selected" title and description.
      // Combined with requiresDef, it also chooses the selected-resource layout further down.
      if (form.getResourcename() != null && form.getResourcename().trim().length() > 0) {
        isResourceSelected = true;
        title = Constants.TEXT_SCHEMA_BROWSER_SELECTED_TITLE;
        description = Constants.TEXT_SCHEMA_BROWSER_SELECTED_DESC;
      } else {
        title = Constants.TEXT_SCHEMA_BROWSER_TITLE;
        description = Constants.TEXT_SCHEMA_BROWSER_DESC;
      }



      // Client-side name of the resourcename field, after Utils.rewriteName. The scripts need this
      // form to address the input.
      String inputName = Utils.rewriteName(pageContext, "resourcename");
      byteWriter.write(block1Bytes, block1);
      /**
        * Method name: _jspService
        * Source filename: /jsp/choosers/schema/SchemaBrowser.jsp
        */
      PageStart pageStartTag = null;
      // The pattern repeated for every tag below: create it, inject dependencies, set the page
      // context and parent, set attributes, then run doStartTag and doEndTag. SKIP_PAGE from
      // doEndTag releases the chain and ends the request. The finally block always moves activeTag
      // back to the parent and releases this tag.
      int pageStartResult = 0;
      if (pageStartTag == null) {
        pageStartTag = new PageStart();
        DependencyInjectionHelper.inject(pageContext, pageStartTag);
      }
      pageStartTag.setPageContext(pageContext);
      pageStartTag.setParent(null);
      pageStartTag.setBrowserTitle(title);
      // activeTag always names the innermost open tag, so that the Throwable handler can release
      // the open chain from the right starting point.
      activeTag = pageStartTag;
      try {
        pageStartResult = pageStartTag.doStartTag();
        if (pageStartTag.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags(pageContext, pageStartTag);
          return;
        }

      } finally{
          activeTag = pageStartTag.getParent();
          releaseTagDIHelper(pageContext, pageStartTag);
      }

      byteWriter.write(block2Bytes, block2);
      // The resource name goes inside a single-quoted JS literal and is escaped through jsString.
      // formName and inputName are printed as they are.
      out.print(expressionInterceptor.intercept(jsString(String.valueOf(form.getResourcename())), pageContext, Type.Scripting));
      byteWriter.write(block3Bytes, block3);
      out.print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, Type.Scripting));
      byteWriter.write(block4Bytes, block4);
      out.print(expressionInterceptor.intercept(String.valueOf(inputName), pageContext, Type.Scripting));
      byteWriter.write(block5Bytes, block5);
      // The Java branch decides which script text is emitted, so the client receives only one of
      // the two onSelectSchema call shapes.
      if(requiresDef) {

      byteWriter.write(block6Bytes, block6);
      out.print(expressionInterceptor.intercept(jsString(String.valueOf(id)), pageContext, Type.Scripting));
      byteWriter.write(block7Bytes, block7);
      } else {
      byteWriter.write(block8Bytes, block8);
      out.print(expressionInterceptor.intercept(jsString(String.valueOf(id)), pageContext, Type.Scripting));
      byteWriter.write(block9Bytes, block9);
      }
      byteWriter.write(block10Bytes, block10);
      out.print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, Type.Scripting));
      byteWriter.write(block11Bytes, block11);
      out.print(expressionInterceptor.intercept(String.valueOf(inputName), pageContext, Type.Scripting));
      byteWriter.write(block12Bytes, block12);
      out.print(expressionInterceptor.intercept(jsString(String.valueOf(form.getResourcename())), pageContext, Type.Scripting));
      byteWriter.write(block13Bytes, block13);
      // Only the requiresDef version of _onChangeChildDetails toggles the select button. Without
      // it the function only reads the definitions node.
      if(requiresDef) {

      byteWriter.write(block14Bytes, block14);
      }
      byteWriter.write(block15Bytes, block15);
      out.print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, Type.Scripting));
      byteWriter.write(block4Bytes, block4);
      out.print(expressionInterceptor.intercept(String.valueOf(inputName), pageContext, Type.Scripting));
      byteWriter.write(block16Bytes, block16);
      out.print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, Type.Scripting));
      byteWriter.write(block4Bytes, block4);
      // The select button's client name is rewritten like the resource input.
      // enableOrDisableBrowserSubmitButton uses it in both of its branches.
      out.print(expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "select")), pageContext, Type.Scripting));
      byteWriter.write(block17Bytes, block17);
      out.print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, Type.Scripting));
      byteWriter.write(block4Bytes, block4);
      out.print(expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "select")), pageContext, Type.Scripting));
      byteWriter.write(block18Bytes, block18);
      //
      // SummaryTableFormTag
      //
      SummaryTableFormTag formTag = null;
      int formTagResult = 0;
      if (formTag == null) {
        formTag = new SummaryTableFormTag();
        DependencyInjectionHelper.inject(pageContext, formTag);
      }
      formTag.setPageContext(pageContext);
      formTag.setParent(null);
      // The form posts to the browser task action. Focus starts on the rewritten srname search
      // field, and convertType turns the literal style class into the String the setter expects.
      formTag.setAction(Actions.ACTION_BROWSER_TASK);
      formTag.setName(formName);
      formTag.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
      formTag.setStyleClass((String) JspRuntimeUtils.convertType("canvas-browser", String.class,
          "styleClass"));
      formTag.setSummaryTitle(Constants.TEXT_SUMMARY_TITLE);
      activeTag = formTag;
      try {
        formTagResult = formTag.doStartTag();
        // For body tags, SKIP_BODY skips the content; EVAL_BODY_BUFFERED makes the content go into
        // a pushed BodyContent.
        if (formTagResult != Tag.SKIP_BODY) {
          try {
            if (formTagResult == BodyTag.EVAL_BODY_BUFFERED) {
              // out and byteWriter are both reassigned, because every following write goes through
              // byteWriter; keeping the old reference would send body text around the tag's
              // buffer.
              out = pageContext.pushBody();
              byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
              formTag.setBodyContent((BodyContent) out);
              formTag.doInitBody();
            }
            // The body is rendered once and repeated while doAfterBody returns EVAL_BODY_AGAIN.
            do {
              byteWriter.write(block19Bytes, block19);
              //
              // TaskPageHeader
              //
              TaskPageHeader headerTag = null;
              int headerTagResult = 0;
              if (headerTag == null) {
                headerTag = new TaskPageHeader();
                DependencyInjectionHelper.inject(pageContext, headerTag);
              }
              headerTag.setPageContext(pageContext);
              // Nested tags take formTag as their parent, and the finally block restores activeTag
              // to formTag once each one finishes.
              headerTag.setParent(formTag);
              headerTag.setIcon(Icon.ICON_RESOURCES_SCHEMA);
              headerTag.setTitle(title);
              headerTag.setIconTitle(Constants.TEXT_SCHEMA_LABEL);
              headerTag.setDescription(description);
              activeTag = headerTag;
              try {
                headerTagResult = headerTag.doStartTag();
                if (headerTag.doEndTag() == Tag.SKIP_PAGE) {
                  activeTag = null;
                  releaseTags(pageContext, headerTag);
                  return;
                }

              } finally{
                  activeTag = headerTag.getParent();
                  releaseTagDIHelper(pageContext, headerTag);
              }

              byteWriter.write(block20Bytes, block20);
              //
              // ResourceSearchFields
              //
              ResourceSearchFields searchFieldsTag = null;
              int searchFieldsTagResult = 0;
              if (searchFieldsTag == null) {
                searchFieldsTag = new ResourceSearchFields();
                DependencyInjectionHelper.inject(pageContext, searchFieldsTag);
              }
              searchFieldsTag.setPageContext(pageContext);
              searchFieldsTag.setParent(formTag);
              // The search-fields tag gets the extra namespace field map and the same form bean,
              // so it can show the current search values.
              searchFieldsTag.setAdditionalFields(additionalFields);
              searchFieldsTag.setResourceSummaryForm(form);
              activeTag = searchFieldsTag;
              try {
                searchFieldsTagResult = searchFieldsTag.doStartTag();
                if (searchFieldsTag.doEndTag() == Tag.SKIP_PAGE) {
                  activeTag = null;
                  releaseTags(pageContext, searchFieldsTag);
                  return;
                }

              } finally{
                  activeTag = searchFieldsTag.getParent();
                  releaseTagDIHelper(pageContext, searchFieldsTag);
              }

              byteWriter.write(block21Bytes, block21);
              // Selected-resource layout: a definition is required and a resource is already
              // named. Every other combination takes the table layout below.
              if (requiresDef && isResourceSelected) {
               // Name delegate for the one-row selected table. It is sized from the selected list
               // and built with false for the definition flag used by the main table.
               SimpleTableColumn.Delegate localnameDlg = new UIHelper.ResourceMetadataDelegateName(form.getSelectedMetadataList().size(), false);

                byteWriter.write(block22Bytes, block22);
                //
                // Element
                //
                Element selectedRowCellTag = null;
                int selectedRowCellTagResult = 0;
                if (selectedRowCellTag == null) {
                  selectedRowCellTag = new Element();
                  DependencyInjectionHelper.inject(pageContext, selectedRowCellTag);
                }
                selectedRowCellTag.setPageContext(pageContext);
                selectedRowCellTag.setParent(formTag);
                selectedRowCellTag.setType((String) JspRuntimeUtils.convertType("newrowcell",
                    String.class, "type"));
                activeTag = selectedRowCellTag;
                try {
                  selectedRowCellTagResult = selectedRowCellTag.doStartTag();
                  if (selectedRowCellTagResult != Tag.SKIP_BODY) {
                    try {
                      if (selectedRowCellTagResult == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
                        selectedRowCellTag.setBodyContent((BodyContent) out);
                        selectedRowCellTag.doInitBody();
                      }
                      do {
                        byteWriter.write(block29Bytes, block29);
                        //
                        // SimpleTableTag
                        //
                        SimpleTableTag selectedTableTag = null;
                        int selectedTableTagResult = 0;
                        if (selectedTableTag == null) {
                          selectedTableTag = new SimpleTableTag();
                          DependencyInjectionHelper.inject(pageContext, selectedTableTag);
                        }
                        selectedTableTag.setPageContext(pageContext);
                        selectedTableTag.setParent(selectedRowCellTag);
                        selectedTableTag.setId((String) JspRuntimeUtils.convertType("browser_schema_selected",
                            String.class, "id"));
                        // The collection is the selected-resource list, and pagination is turned
                        // off. The path and namespace columns below reuse the delegates built from
                        // schemas.
                        selectedTableTag.setCollection(form.getSelectedMetadataList());
                        selectedTableTag.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
                        activeTag = selectedTableTag;
                        try {
                          selectedTableTagResult = selectedTableTag.doStartTag();
                          if (selectedTableTagResult != Tag.SKIP_BODY) {
                            try {
                              if (selectedTableTagResult == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
                                selectedTableTag.setBodyContent((BodyContent) out);
                                selectedTableTag.doInitBody();
                              }
                              do {
                                byteWriter.write(block27Bytes, block27);
                                //
                                // SimpleColumnTag
                                //
                                SimpleColumnTag selectedNameColumnTag = null;
                                int selectedNameColumnTagResult = 0;
                                if (selectedNameColumnTag == null) {
                                  selectedNameColumnTag = new SimpleColumnTag();
                                  DependencyInjectionHelper.inject(pageContext, selectedNameColumnTag);
                                }
                                selectedNameColumnTag.setPageContext(pageContext);
                                selectedNameColumnTag.setParent(selectedTableTag);
                                selectedNameColumnTag.setAttribute((String) JspRuntimeUtils.convertType(
                                    "", String.class, "attribute"));
                                selectedNameColumnTag.setWidth((String) JspRuntimeUtils.convertType(
                                    "25%", String.class, "width"));
                                // Each column here sets an empty attribute and relies on its
                                // delegate to produce the cell content.
                                selectedNameColumnTag.setDelegate(localnameDlg);
                                activeTag = selectedNameColumnTag;
                                try {
                                  selectedNameColumnTagResult = selectedNameColumnTag.doStartTag();
                                  if (selectedNameColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                                    activeTag = null;
                                    releaseTags(pageContext, selectedNameColumnTag);
                                    return;
                                  }

                                } finally{
                                    activeTag = selectedNameColumnTag.getParent();
                                    releaseTagDIHelper(pageContext, selectedNameColumnTag);
                                }

                                byteWriter.write(block27Bytes, block27);
                                //
                                // SimpleColumnTag
                                //
                                SimpleColumnTag selectedPathColumnTag = null;
                                int selectedPathColumnTagResult = 0;
                                if (selectedPathColumnTag == null) {
                                  selectedPathColumnTag = new SimpleColumnTag();
                                  DependencyInjectionHelper.inject(pageContext, selectedPathColumnTag);
                                }
                                selectedPathColumnTag.setPageContext(pageContext);
                                selectedPathColumnTag.setParent(selectedTableTag);
                                selectedPathColumnTag.setAttribute((String) JspRuntimeUtils.convertType(
                                    "", String.class, "attribute"));
                                selectedPathColumnTag.setWidth((String) JspRuntimeUtils.convertType(
                                    "40%", String.class, "width"));
                                selectedPathColumnTag.setDelegate(pathDlg);
                                activeTag = selectedPathColumnTag;
                                try {
                                  selectedPathColumnTagResult = selectedPathColumnTag.doStartTag();
                                  if (selectedPathColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                                    activeTag = null;
                                    releaseTags(pageContext, selectedPathColumnTag);
                                    return;
                                  }

                                } finally{
                                    activeTag = selectedPathColumnTag.getParent();
                                    releaseTagDIHelper(pageContext, selectedPathColumnTag);
                                }

                                byteWriter.write(block27Bytes, block27);
                                //
                                // SimpleColumnTag
                                //
                                SimpleColumnTag selectedNamespaceColumnTag = null;
                                int selectedNamespaceColumnTagResult = 0;
                                if (selectedNamespaceColumnTag == null) {
                                  selectedNamespaceColumnTag = new SimpleColumnTag();
                                  DependencyInjectionHelper.inject(pageContext, selectedNamespaceColumnTag);
                                }
                                selectedNamespaceColumnTag.setPageContext(pageContext);
                                selectedNamespaceColumnTag.setParent(selectedTableTag);
                                selectedNamespaceColumnTag.setAttribute((String) JspRuntimeUtils.convertType(
                                    "", String.class, "attribute"));
                                selectedNamespaceColumnTag.setDelegate(nameSpaceDlg);
                                selectedNamespaceColumnTag.setWidth((String) JspRuntimeUtils.convertType(
                                    "45%", String.class, "width"));
                                activeTag = selectedNamespaceColumnTag;
                                try {
                                  selectedNamespaceColumnTagResult = selectedNamespaceColumnTag.doStartTag();
                                  if (selectedNamespaceColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                                    activeTag = null;
                                    releaseTags(pageContext, selectedNamespaceColumnTag);
                                    return;
                                  }

                                } finally{
                                    activeTag = selectedNamespaceColumnTag.getParent();
                                    releaseTagDIHelper(pageContext, selectedNamespaceColumnTag);
                                }

                                // After the three columns the body ends. doAfterBody decides
                                // whether the table tag wants the columns evaluated again.
                                byteWriter.write(block24Bytes, block24);
                              } while (selectedTableTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally{
                              // The body is popped only if it was pushed; the check uses the
                              // doStartTag result, so the two stay paired even when an exception
                              // leaves the body loop.
                              if (selectedTableTagResult == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
                              }
                            }
                          }
                          if (selectedTableTag.doEndTag() == Tag.SKIP_PAGE) {
                            activeTag = null;
                            releaseTags(pageContext, selectedTableTag);
                            return;
                          }

                        } finally{
                            activeTag = selectedTableTag.getParent();
                            releaseTagDIHelper(pageContext, selectedTableTag);
                        }

                        byteWriter.write(block30Bytes, block30);
                        //
                        // SchemaBrowser
                        //
                        SchemaBrowser schemaBrowserTag = null;
                        int schemaBrowserTagResult = 0;
                        if (schemaBrowserTag == null) {
                          schemaBrowserTag = new SchemaBrowser();
                          DependencyInjectionHelper.inject(pageContext, schemaBrowserTag);
                        }
                        schemaBrowserTag.setPageContext(pageContext);
                        // SchemaBrowser is a sibling of the selected table under the same row
                        // cell. It receives the definitions list from the form.
                        schemaBrowserTag.setParent(selectedRowCellTag);
                        schemaBrowserTag.setDefinitions(defs);
                        activeTag = schemaBrowserTag;
                        try {
                          schemaBrowserTagResult = schemaBrowserTag.doStartTag();
                          if (schemaBrowserTag.doEndTag() == Tag.SKIP_PAGE) {
                            activeTag = null;
                            releaseTags(pageContext, schemaBrowserTag);
                            return;
                          }

                        } finally{
                            activeTag = schemaBrowserTag.getParent();
                            releaseTagDIHelper(pageContext, schemaBrowserTag);
                        }

                        byteWriter.write(block31Bytes, block31);
                        String includePage = "SchemaDetails.jsp";
                        String[][]queryParams = new String[0][];
                        String encoding = request.getCharacterEncoding();
                        if (encoding == null) {
                          encoding = "ISO-8859-1";
                        }

                        if (queryParams.length == 0) {

                          // Includes SchemaDetails.jsp at this point. Its output goes into the
                          // currently active writer, which is the row cell's body buffer if one
                          // was pushed.
                          pageContext.include(includePage);
                        } else {

                          pageContext.include(HttpParsing.makeURI(includePage, queryParams, encoding));
                        }

                        byteWriter.write(block22Bytes, block22);
                      } while (selectedRowCellTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    } finally{
                      if (selectedRowCellTagResult == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
                      }
                    }
                  }
                  if (selectedRowCellTag.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, selectedRowCellTag);
                    return;
                  }

                } finally{
                    activeTag = selectedRowCellTag.getParent();
                    releaseTagDIHelper(pageContext, selectedRowCellTag);
                }

                byteWriter.write(block22Bytes, block22);
              } else {
                // Table layout, used when no definition is required or no resource is named yet.
                byteWriter.write(block22Bytes, block22);
                //
                // Element
                //
                Element newRowCellTag = null;
                int newRowCellTagResult = 0;
                if (newRowCellTag == null) {
                  newRowCellTag = new Element();
                  DependencyInjectionHelper.inject(pageContext, newRowCellTag);
                }
                newRowCellTag.setPageContext(pageContext);
                newRowCellTag.setParent(formTag);
                newRowCellTag.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class,
                    "type"));
                activeTag = newRowCellTag;
                try {
                  newRowCellTagResult = newRowCellTag.doStartTag();
                  if (newRowCellTagResult != Tag.SKIP_BODY) {
                    try {
                      if (newRowCellTagResult == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
                        newRowCellTag.setBodyContent((BodyContent) out);
                        newRowCellTag.doInitBody();
                      }
                      do {
                        byteWriter.write(block23Bytes, block23);
                        //
                        // SimpleTableTag
                        //
                        SimpleTableTag schemaTableTag = null;
                        int schemaTableTagResult = 0;
                        if (schemaTableTag == null) {
                          schemaTableTag = new SimpleTableTag();
                          DependencyInjectionHelper.inject(pageContext, schemaTableTag);
                        }
                        schemaTableTag.setPageContext(pageContext);
                        schemaTableTag.setParent(newRowCellTag);
                        // The table id must match the tableId given to the radio delegate and to
                        // Table.getTableRowIdFormat in the closing script. Rows are capped at 15
                        // per page, sorting goes through the browser sort action, and the table
                        // submits the named search form.
                        schemaTableTag.setId(tableId);
                        schemaTableTag.setCollection(schemas);
                        schemaTableTag.setNullOrEmptyString(Text.NO_DATA_XML_SCHEMA.get(request));
                        schemaTableTag.setSortLink(Actions.ACTION_BROWSER_PG_SORT);
                        schemaTableTag.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
                        schemaTableTag.setFormName(formName);
                        schemaTableTag.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
                        activeTag = schemaTableTag;
                        try {
                          schemaTableTagResult = schemaTableTag.doStartTag();
                          if (schemaTableTagResult != Tag.SKIP_BODY) {
                            try {
                              if (schemaTableTagResult == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
                                schemaTableTag.setBodyContent((BodyContent) out);
                                schemaTableTag.doInitBody();
                              }
                              do {
                                byteWriter.write(block24Bytes, block24);
                                // When no definition is required, each row gets a radio column for
                                // direct selection. Otherwise a hidden resourcename element is
                                // written in its place, and the resource is chosen through the
                                // name link, which calls submitPage.
                                if (!requiresDef) {

                                  byteWriter.write(block25Bytes, block25);
                                  //
                                  // SimpleColumnTag
                                  //
                                  SimpleColumnTag rdoColumnTag = null;
                                  int rdoColumnTagResult = 0;
                                  if (rdoColumnTag == null) {
                                    rdoColumnTag = new SimpleColumnTag();
                                    DependencyInjectionHelper.inject(pageContext, rdoColumnTag);
                                  }
                                  rdoColumnTag.setPageContext(pageContext);
                                  rdoColumnTag.setParent(schemaTableTag);
                                  rdoColumnTag.setAttribute((String) JspRuntimeUtils.convertType(
                                      "", String.class, "attribute"));
                                  rdoColumnTag.setWidth((String) JspRuntimeUtils.convertType("1%",
                                      String.class, "width"));
                                  // The radio delegate was built with tableId and the current
                                  // resource name.
                                  rdoColumnTag.setDelegate(rdoDlg);
                                  activeTag = rdoColumnTag;
                                  try {
                                    rdoColumnTagResult = rdoColumnTag.doStartTag();
                                    if (rdoColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                                      activeTag = null;
                                      releaseTags(pageContext, rdoColumnTag);
                                      return;
                                    }

                                  } finally{
                                      activeTag = rdoColumnTag.getParent();
                                      releaseTagDIHelper(pageContext, rdoColumnTag);
                                  }

                                  byteWriter.write(block26Bytes, block26);
                                } else {
                                  byteWriter.write(block25Bytes, block25);
                                  //
                                  // Element
                                  //
                                  Element hiddenElementTag = null;
                                  int hiddenElementTagResult = 0;
                                  if (hiddenElementTag == null) {
                                    hiddenElementTag = new Element();
                                    DependencyInjectionHelper.inject(pageContext, hiddenElementTag);
                                  }
                                  hiddenElementTag.setPageContext(pageContext);
                                  hiddenElementTag.setParent(schemaTableTag);
                                  hiddenElementTag.setType((String) JspRuntimeUtils.convertType(
                                      "hidden", String.class, "type"));
                                  hiddenElementTag.setName("resourcename");
                                  activeTag = hiddenElementTag;
                                  try {
                                    hiddenElementTagResult = hiddenElementTag.doStartTag();
                                    if (hiddenElementTag.doEndTag() == Tag.SKIP_PAGE) {
                                      activeTag = null;
                                      releaseTags(pageContext, hiddenElementTag);
                                      return;
                                    }

                                  } finally{
                                      activeTag = hiddenElementTag.getParent();
                                      releaseTagDIHelper(pageContext, hiddenElementTag);
                                  }

                                  byteWriter.write(block26Bytes, block26);
                                }


                                byteWriter.write(block25Bytes, block25);
                                //
                                // SimpleColumnTag
                                //
                                SimpleColumnTag nameColumnTag = null;
                                int nameColumnTagResult = 0;
                                if (nameColumnTag == null) {
                                  nameColumnTag = new SimpleColumnTag();
                                  DependencyInjectionHelper.inject(pageContext, nameColumnTag);
                                }
                                nameColumnTag.setPageContext(pageContext);
                                nameColumnTag.setParent(schemaTableTag);
                                nameColumnTag.setAttribute((String) JspRuntimeUtils.convertType(
                                    "nameColumn", String.class, "attribute"));
                                nameColumnTag.setWidth((String) JspRuntimeUtils.convertType(
                                    "24%", String.class, "width"));
                                // The name and path columns name attributes and ascending sort
                                // order. The namespace column, like the selected-table columns,
                                // relies only on its delegate.
                                nameColumnTag.setDelegate(nameDlg);
                                nameColumnTag.setSorting((String) JspRuntimeUtils.convertType(
                                    "asc", String.class, "sorting"));
                                activeTag = nameColumnTag;
                                try {
                                  nameColumnTagResult = nameColumnTag.doStartTag();
                                  if (nameColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                                    activeTag = null;
                                    releaseTags(pageContext, nameColumnTag);
                                    return;
                                  }

                                } finally{
                                    activeTag = nameColumnTag.getParent();
                                    releaseTagDIHelper(pageContext, nameColumnTag);
                                }

                                byteWriter.write(block27Bytes, block27);
                                //
                                // SimpleColumnTag
                                //
                                SimpleColumnTag pathColumnTag = null;
                                int pathColumnTagResult = 0;
                                if (pathColumnTag == null) {
                                  pathColumnTag = new SimpleColumnTag();
                                  DependencyInjectionHelper.inject(pageContext, pathColumnTag);
                                }
                                pathColumnTag.setPageContext(pageContext);
                                pathColumnTag.setParent(schemaTableTag);
                                pathColumnTag.setAttribute((String) JspRuntimeUtils.convertType(
                                    "pathColumn", String.class, "attribute"));
                                pathColumnTag.setWidth((String) JspRuntimeUtils.convertType("40%",
                                    String.class, "width"));
                                pathColumnTag.setDelegate(pathDlg);
                                pathColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc",
                                    String.class, "sorting"));
                                activeTag = pathColumnTag;
                                try {
                                  pathColumnTagResult = pathColumnTag.doStartTag();
                                  if (pathColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                                    activeTag = null;
                                    releaseTags(pageContext, pathColumnTag);
                                    return;
                                  }

                                } finally{
                                    activeTag = pathColumnTag.getParent();
                                    releaseTagDIHelper(pageContext, pathColumnTag);
                                }

                                byteWriter.write(block27Bytes, block27);
                                //
                                // SimpleColumnTag
                                //
                                SimpleColumnTag namespaceColumnTag = null;
                                int namespaceColumnTagResult = 0;
                                if (namespaceColumnTag == null) {
                                  namespaceColumnTag = new SimpleColumnTag();
                                  DependencyInjectionHelper.inject(pageContext, namespaceColumnTag);
                                }
                                namespaceColumnTag.setPageContext(pageContext);
                                namespaceColumnTag.setParent(schemaTableTag);
                                namespaceColumnTag.setAttribute((String) JspRuntimeUtils.convertType(
                                    "", String.class, "attribute"));
                                namespaceColumnTag.setDelegate(nameSpaceDlg);
                                namespaceColumnTag.setWidth((String) JspRuntimeUtils.convertType(
                                    "45%", String.class, "width"));
                                activeTag = namespaceColumnTag;
                                try {
                                  namespaceColumnTagResult = namespaceColumnTag.doStartTag();
                                  if (namespaceColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                                    activeTag = null;
                                    releaseTags(pageContext, namespaceColumnTag);
                                    return;
                                  }

                                } finally{
                                    activeTag = namespaceColumnTag.getParent();
                                    releaseTagDIHelper(pageContext, namespaceColumnTag);
                                }

                                byteWriter.write(block24Bytes, block24);
                              } while (schemaTableTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally{
                              if (schemaTableTagResult == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
                              }
                            }
                          }
                          if (schemaTableTag.doEndTag() == Tag.SKIP_PAGE) {
                            activeTag = null;
                            releaseTags(pageContext, schemaTableTag);
                            return;
                          }

                        } finally{
                            activeTag = schemaTableTag.getParent();
                            releaseTagDIHelper(pageContext, schemaTableTag);
                        }

                        byteWriter.write(block22Bytes, block22);
                      } while (newRowCellTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    } finally{
                      if (newRowCellTagResult == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
                      }
                    }
                  }
                  if (newRowCellTag.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, newRowCellTag);
                    return;
                  }

                } finally{
                    activeTag = newRowCellTag.getParent();
                    releaseTagDIHelper(pageContext, newRowCellTag);
                }

                // Both layouts finish here and go on to the action buttons.
                byteWriter.write(block28Bytes, block28);
              }
              byteWriter.write(block32Bytes, block32);

              //
              // BrowserActionButtons
              //
              BrowserActionButtons actionButtonsTag = null;
              int actionButtonsTagResult = 0;
              if (actionButtonsTag == null) {
                actionButtonsTag = new BrowserActionButtons();
                DependencyInjectionHelper.inject(pageContext, actionButtonsTag);
              }
              actionButtonsTag.setPageContext(pageContext);
              actionButtonsTag.setParent(formTag);
              actionButtonsTag.setDisabled(submitDisabled);
              // A back action is set only in the selected-resource layout, returning to the
              // summary table; in table mode it is null. The back title is always set, from the
              // WSDL constants.
              actionButtonsTag.setBackUrlAction((requiresDef && isResourceSelected) ? Actions.ACTION_BROWSER_RETURN_TO_SUMMARY : null);
              actionButtonsTag.setBackUrlTitle(com.bea.alsb.console.resources.wsdl.Constants.TEXT_RETURN_TO_TABLE_TITLE.get(request));
              activeTag = actionButtonsTag;
              try {
                actionButtonsTagResult = actionButtonsTag.doStartTag();
                if (actionButtonsTag.doEndTag() == Tag.SKIP_PAGE) {
                  activeTag = null;
                  releaseTags(pageContext, actionButtonsTag);
                  return;
                }

              } finally{
                  activeTag = actionButtonsTag.getParent();
                  releaseTagDIHelper(pageContext, actionButtonsTag);
              }

              byteWriter.write(block33Bytes, block33);
              // Prints true exactly when the table layout was used, since the expression equals
              // !(requiresDef && isResourceSelected). For example, requiresDef=false gives "true",
              // and requiresDef=true with a named resource gives "false".
              out.print(expressionInterceptor.intercept(String.valueOf(!requiresDef || (requiresDef && !isResourceSelected)), pageContext, Type.Scripting));
              byteWriter.write(block34Bytes, block34);
              out.print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, Type.Scripting));
              byteWriter.write(block35Bytes, block35);
              out.print(expressionInterceptor.intercept(String.valueOf(inputName), pageContext, Type.Scripting));
              byteWriter.write(block35Bytes, block35);
              // Row id format for browser_schemas, passed with the form and input names so that
              // hiliteSelectedTableRow can find the row matching the current selection.
              out.print(expressionInterceptor.intercept(String.valueOf(Table.getTableRowIdFormat(tableId)), pageContext, Type.Scripting));
              byteWriter.write(block36Bytes, block36);
              // Builds the JS prefix from the form flags. Element yields "element::"; otherwise
              // type yields "type::". The escaped selected value is then appended, so element with
              // value Order gives defValue "element::Order".
              out.print(expressionInterceptor.intercept(String.valueOf(form.isDefinitionElement()), pageContext, Type.Scripting));
              byteWriter.write(block37Bytes, block37);
              out.print(expressionInterceptor.intercept(String.valueOf("element"), pageContext, Type.Scripting));
              out.print(expressionInterceptor.intercept(String.valueOf("::"), pageContext, Type.Scripting));
              byteWriter.write(block38Bytes, block38);
              out.print(expressionInterceptor.intercept(String.valueOf(form.isDefinitionType()), pageContext, Type.Scripting));
              byteWriter.write(block37Bytes, block37);
              out.print(expressionInterceptor.intercept(String.valueOf("type"), pageContext, Type.Scripting));
              out.print(expressionInterceptor.intercept(String.valueOf("::"), pageContext, Type.Scripting));
              byteWriter.write(block39Bytes, block39);
              out.print(expressionInterceptor.intercept(jsString(String.valueOf(form.getSelectedDefinitionValue())), pageContext, Type.Scripting));
              byteWriter.write(block40Bytes, block40);
            } while (formTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          } finally{
            if (formTagResult == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
            }
          }
        }
        // Ending the form may still return SKIP_PAGE, and in that case the page-end tag is never
        // written.
        if (formTag.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags(pageContext, formTag);
          return;
        }

      } finally{
          activeTag = formTag.getParent();
          releaseTagDIHelper(pageContext, formTag);
      }

      byteWriter.write(block0Bytes, block0);
    // Writes the PageEnd tag last. The method returns here whether or not that tag asks to skip
    // the rest of the page.
    if (writePageEnd(request, response, pageContext, activeTag, null)) return;
    } catch (java.lang.Throwable e) {
      // The stack trace is rewritten through the class's SMAP mapping so that its frames point at
      // page source positions.
      e.setStackTrace(SMAPUtils.loadSMAP(getClass()).processStackTrace(e.getStackTrace()));
      // SkipPageException is a normal way to stop rendering and is dropped quietly. Any other
      // Throwable has its buffers unwound and tags released, then goes to handlePageException.
      if (!(e instanceof SkipPageException)) {
        // if there's any more buffers on stack, pop to the base one
        // that pushed by the PageContext
        while ((out != null) && (out != baseOut)) out = pageContext.popBody();
        // in case we're still in a tag, clean the stack
        releaseTags(pageContext, activeTag);
        pageContext.handlePageException(e);
      }
    } finally {
      // Runs on every exit path, including the early SKIP_PAGE returns, so the page context is
      // always handed back to the factory.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  /**
   * Renders the PageEnd tag with no parent against the current writer. It returns false on normal
   * completion and true only when doEndTag returns SKIP_PAGE. In the true case, that tag's parent
   * chain is released before the finally block releases the tag itself.
   */
  private boolean writePageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
    JspWriter out = null;
    JspTag currentTag = activeTag;
    out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
    //
    // PageEnd
    //
    PageEnd pageEndTag = null;
    int pageEndTagResult = 0;
    if (pageEndTag == null) {
      pageEndTag = new PageEnd();
      DependencyInjectionHelper.inject(pageContext, pageEndTag);
    }
    pageEndTag.setPageContext(pageContext);
    JspRuntimeUtils.setParentForClassicTag(pageEndTag, parent);
    currentTag = pageEndTag;
    try {
      pageEndTagResult = pageEndTag.doStartTag();
      if (pageEndTag.doEndTag() != Tag.SKIP_PAGE) { return false; }
      currentTag = null;
      releaseTags(pageContext, pageEndTag);
    } finally{
        currentTag = pageEndTag.getParent();
        releaseTagDIHelper(pageContext, pageEndTag);
    }
    return true;}
}
