/*
 * Renders a WSDL chooser page for one request: it reads a ResourceSummaryForm from the session,
 * chooses between search results and the full WSDL list, and writes HTML and inline scripts
 * through custom tags nested inside one summary form tag. Static markup sits in string blocks that
 * are encoded to UTF-8 bytes once, when the class loads, and written between scripted values that
 * each pass through an expression interceptor. When a definition is required and a resource is
 * already selected, the page shows that resource, a definition chooser and an included details
 * page. Otherwise it shows a paginated, sortable WSDL table with a radio column or a hidden
 * selection field. Every tag runs the same start, body, end and release sequence, and currentTag
 * tracks the innermost live tag so a failure can release the open chain before the page context is
 * released.
 */
package jsp_servlet._jsp._choosers._wsdl;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.form.BrowserActionButtons;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.ResourceText;
import com.bea.alsb.console.resources.UIHelper;
import com.bea.alsb.console.resources.wsdl.Actions;
import com.bea.alsb.console.resources.wsdl.Constants;
import com.bea.alsb.console.taglibs.wsdl.WsdlBrowser;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;

import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.utils.http.HttpParsing;

/**
 * Request handling runs through _jspService, which builds the page top to bottom; renderPageEnd
 * writes the closing page tag, and the two static release helpers let both normal exits and the
 * error path give tags back.
 */
public final class __wsdlbrowser extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

   /**
    * Releases startTag and then each of its ancestors up to the root. A null start is a no-op,
    * which covers the error path when no tag was open. Every tag gets the container's pre-destroy
    * handling first.
    */
   private static void releaseTags(PageContext pageContext, JspTag startTag)
   {
     JspTag tagToRelease = startTag; 

     while (tagToRelease != null)
     {
       weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tagToRelease); 
       // The parent is read before release() runs, because release() on a classic Tag resets its
       // state and a later getParent() could lose the rest of the chain.
       if (tagToRelease instanceof javax.servlet.jsp.tagext.Tag) {
         javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag)tagToRelease;
         tagToRelease = tag.getParent();
         // A release failure is ignored so the loop still reaches every remaining ancestor;
         // otherwise one faulty tag would leave its enclosing tags unreleased.
         try {
           tag.release();
         }
         catch (Exception e) {
           // failures while releasing a tag are ignored
         } 
       } else {
         // SimpleTag has no release() method, so the loop only runs its pre-destroy handling and
         // moves to its parent.
         tagToRelease = ((javax.servlet.jsp.tagext.SimpleTag)tagToRelease).getParent();
       } 
     } 
   }

  /**
   * Cleans up one tag when its own try block ends, whether it ended normally, by SKIP_PAGE or by
   * an exception. Unlike releaseTags it does not walk to the parent, and an exception from
   * release() reaches the caller.
   */
  private static void releaseTagDIHelper(PageContext pageContext, JspTag tagToRelease)
  {
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tagToRelease);
    if (tagToRelease instanceof javax.servlet.jsp.tagext.Tag) {
      ((javax.servlet.jsp.tagext.Tag)tagToRelease).release();
    }
  }


     /**
      * Reports whether the page source has changed. The servlet context must implement
      * StaleChecker, or the cast throws ClassCastException.
      */
     public boolean _isStale() {
          boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
          return stale;
     }

     public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {

          // The checker receives the page path together with fixed build-stamp values, and its
          // answer is returned unchanged; true means the page is stale.
          if (checker.isResourceStale("/jsp/choosers/wsdl/WsdlBrowser.jsp", 1454228773000l, "12.2.1.4.0", "PST8PDT")) {
               return true;
          }
          return false;
     }


    /**
     * Starts as a non-operational interceptor so the field is never null before initialization.
     * _jspInit replaces it with the one configured for this servlet, and every scripted value
     * printed in _jspService goes through intercept().
     */
    private ExpressionInterceptor expressionInterceptor = weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.getNonOperExpressionInterceptor();

    /**
     * Turns false only when getBytes hits an unsupported encoding; _jspService passes it to the
     * writer together with the encoding name.
     */
    private static boolean encodedBytesOk = true;
    private static final String originalEncoding = "UTF-8".intern();
    /**
     * Runs once per block while the static fields initialize. On failure it records the problem in
     * encodedBytesOk and returns null instead of throwing, so class loading does not fail.
     */
    private static byte[] getBytes(String block) {
        try {
            return block.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
            encodedBytesOk = false; 
        }
        return null;
    }

    private static String escapeJsString(String value) {
        // The initial capacity is only a lower bound; each escaped character grows the output by
        // five characters, one char turning into six.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '/' || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Each blockN string is paired with blockNBytes, its encoding computed once, and both go to
     * the writer together. Several fragments are reused at different points: block0 and block1 for
     * plain newlines, block4 to join names, block27 to block29 for indentation around tags.
     */
    private static String block0 = "\n";

    private static final byte[] block0Bytes = getBytes(block0);
    private static String block1 = "\n\n";

    private static final byte[] block1Bytes = getBytes(block1);
    /**
     * block2 through block18 make up one inline script. Each fragment stops where a scripted value
     * such as the resource name, form name or input name is spliced in, so they must be written in
     * exactly the order _jspService uses.
     */
    private static String block2 = "\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var _selectedRef = '";

    private static final byte[] block2Bytes = getBytes(block2);
    private static String block3 = "';\n\n        // always take the client selection, if available\n        var ipRdoName = document.forms['";

    private static final byte[] block3Bytes = getBytes(block3);
    /**
     * Joins a form name and a field name into a form field reference; with form searchform and
     * field x the output reads document.forms['searchform'].x.
     */
    private static String block4 = "'].";

    private static final byte[] block4Bytes = getBytes(block4);
    private static String block5 = ";\n        if(ipRdoName) {\n            _selectedRef = getRdoValue(ipRdoName);\n        }\n\n        if (_selectedRef) {\n            var defNode = document.getElementById('com.bea.wli.sb.resources.wsdl.definitions');\n            ";

    private static final byte[] block5Bytes = getBytes(block5);
    /**
     * Used only when a definition is required: the page's selection handler refuses to close while
     * the definitions list is empty, and it passes the chosen definition as a third argument to
     * the opener.
     */
    private static String block6 = "\n                if (defNode.value == \"\") return false;\n                closePopupAndWindow();\n                opener.onSelectWsdl(\"";

    private static final byte[] block6Bytes = getBytes(block6);
    private static String block7 = "\", _selectedRef, defNode.value);\n            ";

    private static final byte[] block7Bytes = getBytes(block7);
    /**
     * The branch with no definition required: the selection handler closes and hands only the
     * browser id and the selected reference to the opener.
     */
    private static String block8 = "\n                closePopupAndWindow();\n                opener.onSelectWsdl(\"";

    private static final byte[] block8Bytes = getBytes(block8);
    private static String block9 = "\", _selectedRef);\n            ";

    private static final byte[] block9Bytes = getBytes(block9);
    /**
     * Defines submitPage, which puts a resource name into the rewritten resourcename field and
     * submits the form so the page is drawn again for that resource.
     */
    private static String block10 = "\n        }\n        return false;\n    }\n    // Submitting the page when selection the resource radio button to show WSDL definitions\n    function submitPage(resourceName){\n        var formObj = document.forms['";

    private static final byte[] block10Bytes = getBytes(block10);
    private static String block11 = "'];\n        formObj.";

    private static final byte[] block11Bytes = getBytes(block11);
    private static String block12 = ".value = resourceName;\n        formObj.submit();\n    }\n    //enable Submit button if port or binding is selected\n    function _onChangeChildDetails(){\n        var _selectedRef = '";

    private static final byte[] block12Bytes = getBytes(block12);
    private static String block13 = "';\n        if (_selectedRef) {\n            var defNode = document.getElementById('com.bea.wli.sb.resources.wsdl.definitions');\n            ";

    private static final byte[] block13Bytes = getBytes(block13);
    /**
     * Written only when a definition is required; it enables the select button only while the
     * definitions list holds a value.
     */
    private static String block14 = "\n            if (defNode.value == \"\") {\n                document.getElementById('browser.select.button').disabled=true;\n            } else {\n                document.getElementById('browser.select.button').disabled=false;\n            }\n            ";

    private static final byte[] block14Bytes = getBytes(block14);
    private static String block15 = "\n        }\n    }\n    // enable or disable submit button\n    function enableOrDisableBrowserSubmitButton(){\n        var ipRdoName = document.forms['";

    private static final byte[] block15Bytes = getBytes(block15);
    /**
     * Continues enableOrDisableBrowserSubmitButton, which enables the select button only when a
     * radio value is chosen.
     */
    private static String block16 = ";\n        // enable radio button, if resrource is selected\n        if(getRdoValue(ipRdoName)){\n            document.forms['";

    private static final byte[] block16Bytes = getBytes(block16);
    private static String block17 = ".disabled = false;\n        } else {\n            document.forms['";

    private static final byte[] block17Bytes = getBytes(block17);
    private static String block18 = ".disabled = true;\n        }\n    }\n</script>\n";

    private static final byte[] block18Bytes = getBytes(block18);
    private static String block19 = "\n\n    <!-- Header details -->\n    ";

    private static final byte[] block19Bytes = getBytes(block19);
    private static String block20 = "\n    <!-- Search fields -->\n    ";

    private static final byte[] block20Bytes = getBytes(block20);
    private static String block21 = "\n\n    ";

    private static final byte[] block21Bytes = getBytes(block21);
    private static String block22 = "\n\n        ";

    private static final byte[] block22Bytes = getBytes(block22);
    private static String block23 = "\n        <!--  table of Wsdls  -->\n            ";

    private static final byte[] block23Bytes = getBytes(block23);
    private static String block24 = "\n\n             ";

    private static final byte[] block24Bytes = getBytes(block24);
    private static String block25 = "\n                ";

    private static final byte[] block25Bytes = getBytes(block25);
    private static String block26 = "\n            ";

    private static final byte[] block26Bytes = getBytes(block26);
    private static String block27 = "\n\n                ";

    private static final byte[] block27Bytes = getBytes(block27);
    private static String block28 = "\n\n            ";

    private static final byte[] block28Bytes = getBytes(block28);
    private static String block29 = "\n        ";

    private static final byte[] block29Bytes = getBytes(block29);
    private static String block30 = "\n            <!--  table for the selected wsdl   -->\n            ";

    private static final byte[] block30Bytes = getBytes(block30);
    private static String block31 = "\n            <!-- WSDL Definitions -->\n            ";

    private static final byte[] block31Bytes = getBytes(block31);
    private static String block32 = "\n            <!-- WSDL Definitions will be derived from WsdlDetails jsp page -->\n            ";

    private static final byte[] block32Bytes = getBytes(block32);
    private static String block33 = "\n    <!-- Action buttons for browser -->\n    ";

    private static final byte[] block33Bytes = getBytes(block33);
    /**
     * block34 through block41 make up the trailing script, which either highlights the selected
     * table row or pre-selects the stored definition, depending on which view was rendered.
     */
    private static String block34 = "\n\n    <script>\n\n    if(";

    private static final byte[] block34Bytes = getBytes(block34);
    private static String block35 = "){\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('";

    private static final byte[] block35Bytes = getBytes(block35);
    private static String block36 = "', '";

    private static final byte[] block36Bytes = getBytes(block36);
    private static String block37 = "');\n    } else {\n        var defValue;\n        if(";

    private static final byte[] block37Bytes = getBytes(block37);
    /**
     * Together with block39 and block40 this fragment builds an if / else-if chain that picks the
     * defValue prefix from the form's definition-kind flags.
     */
    private static String block38 = "){\n            defValue = \"";

    private static final byte[] block38Bytes = getBytes(block38);
    private static String block39 = "\" ;\n        } else if (";

    private static final byte[] block39Bytes = getBytes(block39);
    private static String block40 = "\" ;\n        }\n        defValue = defValue + '";

    private static final byte[] block40Bytes = getBytes(block40);
    /**
     * preSelectOption does nothing when either argument is missing. Otherwise it selects the first
     * option whose value matches exactly, refreshes the button state through _onChangeChildDetails
     * and stops.
     */
    private static String block41 = "';\n        var ipElement = document.getElementById('com.bea.wli.sb.resources.wsdl.definitions');\n        preSelectOption(ipElement, defValue);\n    }\n    function preSelectOption(ipElement, ipValue){\n        if(!ipElement || !ipValue) return;\n            for (var i = 0; i < ipElement.options.length; i++) {\n            if (ipElement.options[i].value == ipValue) {\n                ipElement.options[i].selected = 'true';\n                _onChangeChildDetails();\n                break;\n            }\n        }\n    }\n  </script>\n\n\n";

    private static final byte[] block41Bytes = getBytes(block41);

    private static weblogic.jsp.internal.jsp.JspFunctionMapper jspxFnmap = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

    /**
     * Runs once before any request; it gives the interceptor access to this servlet's
     * configuration.
     */
    protected void _jspInit() {
      expressionInterceptor = weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.getExpressionInterceptor(getServletConfig());
    }


    /**
     * Renders the whole page for one request. All display decisions are computed from the session
     * form before the first tag runs, then markup is written strictly in document order: the page
     * start, the script functions, the summary form with its header, search fields, one of two
     * table views and buttons, a trailing script, and finally the page end.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    	throws ServletException, IOException
    {
      JspFactory _jspxFactory = JspFactory.getDefaultFactory();
      javax.servlet.ServletConfig config = getServletConfig();
      config.getServletContext();
      Object page = this;
      JspTag currentTag = null;
      // Arguments: no error page URL, a session is required, an 8192-byte buffer and autoflush on.
      // The context is released in the outer finally.
      PageContext pageContext = _jspxFactory.getPageContext(this, request,
					       response, null, true, 8192, true);
      response.setHeader("Content-Type", "text/html;charset=UTF-8");

      JspWriter out = pageContext.getOut();
      // The writer must be a ByteWriter so the pre-encoded block bytes can be written directly;
      // this local is reassigned whenever a tag's body buffer is pushed or popped.
      weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
      byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
      // Kept so the error path can tell whether body buffers are still pushed.
      JspWriter originalOut = out;

      // Creates a session if none exists; the browser form is read from it below.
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

	// Defaults that the following checks override: no definitions, no definition required, and
	// WSDL-level select and cancel tooltips.
	List<String> defs = null;
	boolean requiresDef = false;
	ResourceText title = null;
	ResourceText description = null;
	ResourceText submitTooltip = Constants.TEXT_SUBMIT_WSDL;
	ResourceText cancelTooltip = Constants.TEXT_CANCEL_WSDL;
	// The same form name is given to the summary form tag, the table and every document.forms
	// reference in the scripts, so these must agree.
	String formName = "searchform";
	// A missing session attribute gives a null form, and the next call throws
	// NullPointerException, which ends in handlePageException below.
	ResourceSummaryForm form = (ResourceSummaryForm) session.getAttribute("WsdlsBrowserForm");
	String id = form.getBrowserId();
	List<ResourceMetadata> wsdls = null;

	// Insertion order is kept; the single entry maps the localized namespace label for this
	// request to the form field srnamespace, and the search field tag receives it as an extra
	// search field.
	LinkedHashMap additionalFields = new LinkedHashMap();
	additionalFields.put(Constants.TEXT_NAME_SPACE.get(request), "srnamespace");

    // Any search field that is non-blank after trimming selects the search result list. For
    // example a name of three spaces with null path and namespace counts as blank and shows the
    // full list.
    if (form.getSrname() != null && form.getSrname().trim().length() > 0 || form.getSrpath() != null && form.getSrpath().trim().length() > 0 || form.getSrnamespace() != null && form.getSrnamespace().trim().length() > 0) {
        wsdls = form.getSearchMetadataList();
    } else {
        wsdls = form.getMetadataList();
    }
    

	// isChildRequired decides, for the rest of the page, whether a WSDL definition must be chosen
	// in addition to the resource.
	defs = form.getDefList();
	requiresDef = form.isChildRequired();
	// The tooltip is narrowed only for a one-element list: Bindings gives the binding tooltip and
	// Ports the port tooltip. A list such as Ports, Bindings keeps the WSDL tooltip.
	if(defs != null && defs.size() == 1) {
	    if(defs.contains("Bindings")) {
		submitTooltip = Constants.TEXT_SUBMIT_BINDING;
	    } else if(defs.contains("Ports")) {
		submitTooltip = Constants.TEXT_SUBMIT_PORT;
	    }
	}

	String tableId = "browse_wsdls";
        // Each delegate is sized from the displayed WSDL list, so that list must be non-null here.
        // The name delegate also receives requiresDef.
        SimpleTableColumn.Delegate nameDlg = new UIHelper.ResourceMetadataDelegateName(wsdls.size(), requiresDef);
        // The radio delegate gets the table id and the current resource name, which it receives as
        // the preselected entry.
        SimpleTableColumn.Delegate rdoDlg = new com.bea.alsb.console.resources.wsdl.UIHelper.WsdlSummaryDelegateRadioButton(wsdls.size(), tableId, form.getResourcename());
	SimpleTableColumn.Delegate pathDlg = new UIHelper.ResourceMetadataDelegatePath(wsdls.size());
	SimpleTableColumn.Delegate nameSpaceDlg = new com.bea.alsb.console.resources.wsdl.UIHelper.ResSummaryDelegateNameSpace(wsdls.size());
	// The select button always starts disabled; the inline scripts turn it on once a resource or
	// definition is chosen.
	String submitDisabled = "true";
	boolean isResourceSelected = false;
        // A non-blank resource name marks the selected view and switches the title and description
        // to their selected-resource texts.
        if(form.getResourcename() != null && form.getResourcename().trim().length() > 0) {
	    isResourceSelected = true;
	    title = Constants.TEXT_WSDL_BROWSER_SELECTED_TITLE;
	    description = Constants.TEXT_WSDL_BROWSER_SELECTED_DESC;
        } else {
	    title = Constants.TEXT_WSDL_BROWSER_TITLE;
	    description = Constants.TEXT_WSDL_BROWSER_DESC;
	}
	// Computed once and reused wherever the scripts name the resource field, so all of them refer
	// to the same input.
	final String inputName = Utils.rewriteName(pageContext, "resourcename");


byteWriter.write(block1Bytes, block1);

      // Tags follow one pattern: create, inject dependencies, set the page context and parent, set
      // attributes, doStartTag and doEndTag. SKIP_PAGE from doEndTag releases the tag chain and
      // stops the page, and the finally block always restores currentTag to the parent and cleans
      // up the tag.
      PageStart _jspx_th_pagestart_0 = null;
      int _jspx_eval_0 = 0; 
      if (_jspx_th_pagestart_0 == null)
      { 
        _jspx_th_pagestart_0 = new PageStart();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_pagestart_0);
      } 
      _jspx_th_pagestart_0.setPageContext(pageContext);
      _jspx_th_pagestart_0.setParent(null);
      // The page start tag gets the title chosen above, either the selected-resource or the
      // general browser title.
      _jspx_th_pagestart_0.setBrowserTitle(title);

      // currentTag always points at the innermost open tag so the catch block can release from the
      // right place.
      currentTag = _jspx_th_pagestart_0;

      try {
        _jspx_eval_0 = _jspx_th_pagestart_0.doStartTag();
        if (_jspx_th_pagestart_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, _jspx_th_pagestart_0);
          return;
        }
      }
      finally {
        // Restoring currentTag to the parent (null here) keeps the error path from releasing a tag
        // that was already cleaned up.
        currentTag = _jspx_th_pagestart_0.getParent();
        releaseTagDIHelper(pageContext, _jspx_th_pagestart_0);
      }

byteWriter.write(block2Bytes, block2);
      // Opens _onSelectResource with the escaped resource name as a quoted script string;
      // String.valueOf writes a null name as the text null.
      out.print(expressionInterceptor.intercept(escapeJsString(String.valueOf(form.getResourcename())), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block3Bytes, block3);
      // The form name and the input name are printed without escaping; the first is the fixed
      // literal searchform.
      out.print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block4Bytes, block4);
      out.print(expressionInterceptor.intercept(String.valueOf(inputName), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block5Bytes, block5);

// The selection handler's two forms differ in whether a definition is checked and passed; both
// embed the escaped browser id.
if(requiresDef) {

      byteWriter.write(block6Bytes, block6);
      out.print(expressionInterceptor.intercept(escapeJsString(String.valueOf(id)), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block7Bytes, block7);

} else {

      byteWriter.write(block8Bytes, block8);
      out.print(expressionInterceptor.intercept(escapeJsString(String.valueOf(id)), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block9Bytes, block9);

}

      // Starts submitPage, spliced from the form name and the rewritten resource field name.
      byteWriter.write(block10Bytes, block10);
      out.print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block11Bytes, block11);
      out.print(expressionInterceptor.intercept(String.valueOf(inputName), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block12Bytes, block12);
      // Opens _onChangeChildDetails with the same escaped resource name as _onSelectResource.
      out.print(expressionInterceptor.intercept(escapeJsString(String.valueOf(form.getResourcename())), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block13Bytes, block13);

// The definition check and button toggle inside _onChangeChildDetails are written only when a
// definition is required; otherwise the function body checks the reference and does nothing.
if(requiresDef) {

      byteWriter.write(block14Bytes, block14);

}

      // Builds enableOrDisableBrowserSubmitButton; it reads the radio value from the resource
      // field and sets disabled on the field whose name is the rewritten select.
      byteWriter.write(block15Bytes, block15);
      out.print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block4Bytes, block4);
      out.print(expressionInterceptor.intercept(String.valueOf(inputName), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block16Bytes, block16);
      out.print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block4Bytes, block4);
      out.print(expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "select")), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block17Bytes, block17);
      out.print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block4Bytes, block4);
      out.print(expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "select")), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block18Bytes, block18);

      // The summary form encloses everything else up to the trailing script; its body runs inside
      // the do-while below and its end tag closes the form.
      com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag _jspx_th_summaryform_0 = null;
      int _jspx_eval_1 = 0; 
      if (_jspx_th_summaryform_0 == null)
      { 
        _jspx_th_summaryform_0 = new com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_summaryform_0);
      } 
      _jspx_th_summaryform_0.setPageContext(pageContext);
      _jspx_th_summaryform_0.setParent(null);
      _jspx_th_summaryform_0.setAction(Actions.ACTION_BROWSER_TASK);
      _jspx_th_summaryform_0.setName(formName);
      // Initial focus goes to the rewritten srname field, the first search field.
      _jspx_th_summaryform_0.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
      // convertType turns the literal attribute into the setter's type; for String attributes the
      // text stays as written.
      _jspx_th_summaryform_0.setStyleClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("canvas-browser", java.lang.String.class, "styleClass"));
      // Besides the summary title, the form receives the browser task action and the shared form
      // name.
      _jspx_th_summaryform_0.setSummaryTitle(Constants.TEXT_SUMMARY_TITLE);

      currentTag = _jspx_th_summaryform_0;

      try {
        _jspx_eval_1 = _jspx_th_summaryform_0.doStartTag();
        // SKIP_BODY leaves out the header, search fields, tables, buttons and trailing script, and
        // only the end tag runs.
        if (_jspx_eval_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              // A buffered body sends all output into a BodyContent until popBody, so byteWriter
              // must be re-cast to keep block writes in the same buffer as out.
              out = pageContext.pushBody();
              byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
              _jspx_th_summaryform_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_summaryform_0.doInitBody();
            }
            // The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN.
            do {
      byteWriter.write(block19Bytes, block19);

      // The header receives the WSDL icon, its label and the title and description chosen from the
      // selection state.
      com.bea.alsb.console.common.taglibs.core.TaskPageHeader _jspx_th_tasksummarypageheader_0 = null;
      int _jspx_eval_2 = 0; 
      if (_jspx_th_tasksummarypageheader_0 == null)
      { 
        _jspx_th_tasksummarypageheader_0 = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_tasksummarypageheader_0);
      } 
      _jspx_th_tasksummarypageheader_0.setPageContext(pageContext);
      _jspx_th_tasksummarypageheader_0.setParent(_jspx_th_summaryform_0);
      _jspx_th_tasksummarypageheader_0.setIcon(Icon.ICON_RESOURCES_WSDL);
      _jspx_th_tasksummarypageheader_0.setTitle(title);
      _jspx_th_tasksummarypageheader_0.setIconTitle(Constants.TEXT_WSDL_LABEL);
      _jspx_th_tasksummarypageheader_0.setDescription(description);

      currentTag = _jspx_th_tasksummarypageheader_0;

      try {
        _jspx_eval_2 = _jspx_th_tasksummarypageheader_0.doStartTag();
        if (_jspx_th_tasksummarypageheader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, _jspx_th_tasksummarypageheader_0);
          return;
        }
      }
      finally {
        currentTag = _jspx_th_tasksummarypageheader_0.getParent();
        releaseTagDIHelper(pageContext, _jspx_th_tasksummarypageheader_0);
      }

      byteWriter.write(block20Bytes, block20);

      // Search fields are drawn from the session form together with the extra namespace field.
      com.bea.alsb.console.taglibs.core.ResourceSearchFields _jspx_th_resourceSearchfields_0 = null;
      int _jspx_eval_3 = 0; 
      if (_jspx_th_resourceSearchfields_0 == null)
      { 
        _jspx_th_resourceSearchfields_0 = new com.bea.alsb.console.taglibs.core.ResourceSearchFields();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_resourceSearchfields_0);
      } 
      _jspx_th_resourceSearchfields_0.setPageContext(pageContext);
      _jspx_th_resourceSearchfields_0.setParent(_jspx_th_summaryform_0);
      _jspx_th_resourceSearchfields_0.setAdditionalFields(additionalFields);
      _jspx_th_resourceSearchfields_0.setResourceSummaryForm(form);

      currentTag = _jspx_th_resourceSearchfields_0;

      try {
        _jspx_eval_3 = _jspx_th_resourceSearchfields_0.doStartTag();
        if (_jspx_th_resourceSearchfields_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, _jspx_th_resourceSearchfields_0);
          return;
        }
      }
      finally {
        currentTag = _jspx_th_resourceSearchfields_0.getParent();
        releaseTagDIHelper(pageContext, _jspx_th_resourceSearchfields_0);
      }

      byteWriter.write(block21Bytes, block21);

   // The condition equals requiresDef && isResourceSelected. Requiring a definition with a
   // resource already chosen gives the detail view; in all three other cases the WSDL list table
   // is shown.
   if(requiresDef && (!requiresDef || isResourceSelected)) { 
      // A separate name delegate, sized from the selected list and built without requiresDef, is
      // used for the one-resource table.
      final SimpleTableColumn.Delegate localNameDlg = new UIHelper.ResourceMetadataDelegateName(form.getSelectedMetadataList().size(), false);

      byteWriter.write(block29Bytes, block29);

      // A newrowcell element holds the selected-resource table, the definition chooser and the
      // included details.
      Element selectedElement = null;
      int _jspx_eval_5 = 0; 
      if (selectedElement == null)
      { 
        selectedElement = new Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, selectedElement);
      } 
      selectedElement.setPageContext(pageContext);
      selectedElement.setParent(_jspx_th_summaryform_0);
      selectedElement.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));

      currentTag = selectedElement;

      try {
        _jspx_eval_5 = selectedElement.doStartTag();
        if (_jspx_eval_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
              selectedElement.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              selectedElement.doInitBody();
            }
            do {
      byteWriter.write(block30Bytes, block30);

      SimpleTableTag selectedTable = null;
      int _jspx_eval_6 = 0; 
      if (selectedTable == null)
      { 
        selectedTable = new SimpleTableTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, selectedTable);
      } 
      selectedTable.setPageContext(pageContext);
      selectedTable.setParent(selectedElement);
      // A different table id from the main list, so row ids in the two views do not mix.
      selectedTable.setId((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("browse_selected_wsdl", java.lang.String.class, "id"));
      selectedTable.setCollection(form.getSelectedMetadataList());
      // No pagination: the table shows the whole selected list in one view.
      selectedTable.setNoPagination(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));

      currentTag = selectedTable;

      try {
        _jspx_eval_6 = selectedTable.doStartTag();
        if (_jspx_eval_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
              selectedTable.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              selectedTable.doInitBody();
            }
            do {
      byteWriter.write(block27Bytes, block27);

      // Columns of the selected table: name with the local delegate at 25%, then path and
      // namespace reusing the list delegates.
      SimpleColumnTag selectedNameColumn = null;
      int _jspx_eval_7 = 0; 
      if (selectedNameColumn == null)
      { 
        selectedNameColumn = new SimpleColumnTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, selectedNameColumn);
      } 
      selectedNameColumn.setPageContext(pageContext);
      selectedNameColumn.setParent(selectedTable);
      selectedNameColumn.setAttribute(Constants.TEXT_WSDL_NAMES_HEADER.get(request));
      selectedNameColumn.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("25%", java.lang.String.class, "width"));
      selectedNameColumn.setDelegate(localNameDlg);

      currentTag = selectedNameColumn;

      try {
        _jspx_eval_7 = selectedNameColumn.doStartTag();
        if (selectedNameColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, selectedNameColumn);
          return;
        }
      }
      finally {
        currentTag = selectedNameColumn.getParent();
        releaseTagDIHelper(pageContext, selectedNameColumn);
      }

      byteWriter.write(block27Bytes, block27);

      SimpleColumnTag selectedPathColumn = null;
      int _jspx_eval_8 = 0; 
      if (selectedPathColumn == null)
      { 
        selectedPathColumn = new SimpleColumnTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, selectedPathColumn);
      } 
      selectedPathColumn.setPageContext(pageContext);
      selectedPathColumn.setParent(selectedTable);
      // An empty attribute leaves the cell text to the column's delegate.
      selectedPathColumn.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.String.class, "attribute"));
      selectedPathColumn.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("40%", java.lang.String.class, "width"));
      selectedPathColumn.setDelegate(pathDlg);

      currentTag = selectedPathColumn;

      try {
        _jspx_eval_8 = selectedPathColumn.doStartTag();
        if (selectedPathColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, selectedPathColumn);
          return;
        }
      }
      finally {
        currentTag = selectedPathColumn.getParent();
        releaseTagDIHelper(pageContext, selectedPathColumn);
      }

      byteWriter.write(block27Bytes, block27);

      SimpleColumnTag selectedNameSpaceColumn = null;
      int _jspx_eval_9 = 0; 
      if (selectedNameSpaceColumn == null)
      { 
        selectedNameSpaceColumn = new SimpleColumnTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, selectedNameSpaceColumn);
      } 
      selectedNameSpaceColumn.setPageContext(pageContext);
      selectedNameSpaceColumn.setParent(selectedTable);
      selectedNameSpaceColumn.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.String.class, "attribute"));
      selectedNameSpaceColumn.setDelegate(nameSpaceDlg);
      selectedNameSpaceColumn.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("45%", java.lang.String.class, "width"));

      currentTag = selectedNameSpaceColumn;

      try {
        _jspx_eval_9 = selectedNameSpaceColumn.doStartTag();
        if (selectedNameSpaceColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, selectedNameSpaceColumn);
          return;
        }
      }
      finally {
        currentTag = selectedNameSpaceColumn.getParent();
        releaseTagDIHelper(pageContext, selectedNameSpaceColumn);
      }

      // After the columns, the table body loop repeats while doAfterBody asks for another pass.
      byteWriter.write(block28Bytes, block28);
            } while (selectedTable.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          finally {
            // The buffer is popped only if it was pushed, and writers are restored before doEndTag
            // so the table's end output goes to the enclosing writer.
            if (_jspx_eval_6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
            }
          }
        }
        if (selectedTable.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, selectedTable);
          return;
        }
      }
      finally {
        currentTag = selectedTable.getParent();
        releaseTagDIHelper(pageContext, selectedTable);
      }

      byteWriter.write(block31Bytes, block31);

      // The definitions tag receives the definition list read from the form; it is a child of the
      // selected element, not of the table.
      WsdlBrowser wsdlBrowser = null;
      int _jspx_eval_10 = 0; 
      if (wsdlBrowser == null)
      { 
        wsdlBrowser = new WsdlBrowser();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, wsdlBrowser);
      } 
      wsdlBrowser.setPageContext(pageContext);
      wsdlBrowser.setParent(selectedElement);
      wsdlBrowser.setDefinitions(defs);

      currentTag = wsdlBrowser;

      try {
        _jspx_eval_10 = wsdlBrowser.doStartTag();
        if (wsdlBrowser.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, wsdlBrowser);
          return;
        }
      }
      finally {
        currentTag = wsdlBrowser.getParent();
        releaseTagDIHelper(pageContext, wsdlBrowser);
      }

      byteWriter.write(block32Bytes, block32);

	// The details page is included at this point so its output lands inside the selected element's
	// body.
	String _jspx_sfilename = "WsdlDetails.jsp";

	// No query parameters are defined, so the length check below takes the direct include path.
	String[][] _jspx_qparams = {
};
	// The request encoding, defaulting to ISO-8859-1, only matters when parameters have to be
	// encoded into the URI.
	String _jspx_qstring = request.getCharacterEncoding();
	if(_jspx_qstring == null) {
		_jspx_qstring = "ISO-8859-1";
	}
	if(_jspx_qparams.length == 0) {
		 pageContext.include( _jspx_sfilename);
	} else {
		 pageContext.include(HttpParsing.makeURI(_jspx_sfilename, _jspx_qparams, _jspx_qstring ));
	}

      byteWriter.write(block29Bytes, block29);
            } while (selectedElement.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          finally {
            if (_jspx_eval_5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
            }
          }
        }
        if (selectedElement.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, selectedElement);
          return;
        }
      }
      finally {
        currentTag = selectedElement.getParent();
        releaseTagDIHelper(pageContext, selectedElement);
      }

      byteWriter.write(block29Bytes, block29);

   }else { 

      // List view: a newrowcell element holding the WSDL table.
      byteWriter.write(block22Bytes, block22);

      Element element = null;
      int _jspx_eval_11 = 0; 
      if (element == null)
      { 
        element = new Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element);
      } 
      element.setPageContext(pageContext);
      element.setParent(_jspx_th_summaryform_0);
      element.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));

      currentTag = element;

      try {
        _jspx_eval_11 = element.doStartTag();
        if (_jspx_eval_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_11 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
              element.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              element.doInitBody();
            }
            do {
      byteWriter.write(block23Bytes, block23);

      SimpleTableTag wsdlsTable = null;
      int _jspx_eval_12 = 0; 
      if (wsdlsTable == null)
      { 
        wsdlsTable = new SimpleTableTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, wsdlsTable);
      } 
      wsdlsTable.setPageContext(pageContext);
      wsdlsTable.setParent(element);
      // tableId is reused for the radio delegate and the trailing script's row id format, so the
      // three must stay equal.
      wsdlsTable.setId(tableId);
      wsdlsTable.setCollection(wsdls);
      // Text shown in place of rows when the list is null or empty, localized for this request.
      wsdlsTable.setNullOrEmptyString(Text.NO_DATA_WSDL.get(request));
      wsdlsTable.setSortLink(Actions.ACTION_BROWSER_PG_SORT);
      // At most 15 rows per page; the sort link and toSubmitForm make sorting and paging go
      // through the named form.
      wsdlsTable.setMaxRows(Integer.valueOf(weblogic.utils.StringUtils.valueOf("15")));
      wsdlsTable.setFormName(formName);
      wsdlsTable.setToSubmitForm(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));

      currentTag = wsdlsTable;

      try {
        _jspx_eval_12 = wsdlsTable.doStartTag();
        if (_jspx_eval_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          try {
            if (_jspx_eval_12 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
              wsdlsTable.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              wsdlsTable.doInitBody();
            }
            do {
      byteWriter.write(block24Bytes, block24);

          // Without a definition requirement each row gets a radio column, 1% wide, that the
          // scripts read through the resource field.
          if(!requiresDef) {

      byteWriter.write(block25Bytes, block25);

      SimpleColumnTag rdoColumn = null;
      int _jspx_eval_13 = 0; 
      if (rdoColumn == null)
      { 
        rdoColumn = new SimpleColumnTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, rdoColumn);
      } 
      rdoColumn.setPageContext(pageContext);
      rdoColumn.setParent(wsdlsTable);
      rdoColumn.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.String.class, "attribute"));
      rdoColumn.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("1%", java.lang.String.class, "width"));
      rdoColumn.setDelegate(rdoDlg);

      currentTag = rdoColumn;

      try {
        _jspx_eval_13 = rdoColumn.doStartTag();
        if (rdoColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, rdoColumn);
          return;
        }
      }
      finally {
        currentTag = rdoColumn.getParent();
        releaseTagDIHelper(pageContext, rdoColumn);
      }

      byteWriter.write(block26Bytes, block26);

          } else { 

      byteWriter.write(block25Bytes, block25);

      // With a definition required, a hidden resourcename field replaces the radio column;
      // submitPage fills it before submitting the form.
      Element hiddenElement = null;
      int _jspx_eval_14 = 0; 
      if (hiddenElement == null)
      { 
        hiddenElement = new Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, hiddenElement);
      } 
      hiddenElement.setPageContext(pageContext);
      hiddenElement.setParent(wsdlsTable);
      hiddenElement.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));
      hiddenElement.setName("resourcename");

      currentTag = hiddenElement;

      try {
        _jspx_eval_14 = hiddenElement.doStartTag();
        if (hiddenElement.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, hiddenElement);
          return;
        }
      }
      finally {
        currentTag = hiddenElement.getParent();
        releaseTagDIHelper(pageContext, hiddenElement);
      }

      byteWriter.write(block26Bytes, block26);

	}

      byteWriter.write(block27Bytes, block27);

      // Name and path columns sort ascending and take their attribute names as sort keys;
      // namespace has no sorting.
      SimpleColumnTag nameColumn = null;
      int _jspx_eval_15 = 0; 
      if (nameColumn == null)
      { 
        nameColumn = new SimpleColumnTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, nameColumn);
      } 
      nameColumn.setPageContext(pageContext);
      nameColumn.setParent(wsdlsTable);
      nameColumn.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("nameColumn", java.lang.String.class, "attribute"));
      nameColumn.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("24%", java.lang.String.class, "width"));
      // nameDlg was built with requiresDef, so the name cell can be drawn differently for the two
      // selection modes.
      nameColumn.setDelegate(nameDlg);
      nameColumn.setSorting((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));

      currentTag = nameColumn;

      try {
        _jspx_eval_15 = nameColumn.doStartTag();
        if (nameColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, nameColumn);
          return;
        }
      }
      finally {
        currentTag = nameColumn.getParent();
        releaseTagDIHelper(pageContext, nameColumn);
      }

      byteWriter.write(block27Bytes, block27);

      SimpleColumnTag pathColumn = null;
      int _jspx_eval_16 = 0; 
      if (pathColumn == null)
      { 
        pathColumn = new SimpleColumnTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pathColumn);
      } 
      pathColumn.setPageContext(pageContext);
      pathColumn.setParent(wsdlsTable);
      pathColumn.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("pathColumn", java.lang.String.class, "attribute"));
      pathColumn.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("40%", java.lang.String.class, "width"));
      pathColumn.setDelegate(pathDlg);
      pathColumn.setSorting((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));

      currentTag = pathColumn;

      try {
        _jspx_eval_16 = pathColumn.doStartTag();
        if (pathColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, pathColumn);
          return;
        }
      }
      finally {
        currentTag = pathColumn.getParent();
        releaseTagDIHelper(pageContext, pathColumn);
      }

      byteWriter.write(block27Bytes, block27);

      SimpleColumnTag nameSpaceColumn = null;
      int _jspx_eval_17 = 0; 
      if (nameSpaceColumn == null)
      { 
        nameSpaceColumn = new SimpleColumnTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, nameSpaceColumn);
      } 
      nameSpaceColumn.setPageContext(pageContext);
      nameSpaceColumn.setParent(wsdlsTable);
      nameSpaceColumn.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.String.class, "attribute"));
      nameSpaceColumn.setDelegate(nameSpaceDlg);
      nameSpaceColumn.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("45%", java.lang.String.class, "width"));

      currentTag = nameSpaceColumn;

      try {
        _jspx_eval_17 = nameSpaceColumn.doStartTag();
        if (nameSpaceColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, nameSpaceColumn);
          return;
        }
      }
      finally {
        currentTag = nameSpaceColumn.getParent();
        releaseTagDIHelper(pageContext, nameSpaceColumn);
      }

      byteWriter.write(block28Bytes, block28);
            } while (wsdlsTable.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          finally {
            if (_jspx_eval_12 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
            }
          }
        }
        if (wsdlsTable.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, wsdlsTable);
          return;
        }
      }
      finally {
        currentTag = wsdlsTable.getParent();
        releaseTagDIHelper(pageContext, wsdlsTable);
      }

      byteWriter.write(block29Bytes, block29);
            } while (element.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          finally {
            if (_jspx_eval_11 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
            }
          }
        }
        if (element.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, element);
          return;
        }
      }
      finally {
        currentTag = element.getParent();
        releaseTagDIHelper(pageContext, element);
      }

      byteWriter.write(block29Bytes, block29);

   }

      // Action buttons render for both views with the chosen tooltips and the initially disabled
      // select button.
      byteWriter.write(block33Bytes, block33);

      BrowserActionButtons actionButtons = null;
      int _jspx_eval_18 = 0; 
      if (actionButtons == null)
      { 
        actionButtons = new BrowserActionButtons();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, actionButtons);
      } 
      actionButtons.setPageContext(pageContext);
      actionButtons.setParent(_jspx_th_summaryform_0);
      actionButtons.setSelectTitle(submitTooltip);
      actionButtons.setCancelTitle(cancelTooltip);
      actionButtons.setDisabled(submitDisabled);
      // A back link to the summary table appears only in the detail view; the null action leaves
      // it out otherwise.
      actionButtons.setBackUrlAction(requiresDef && isResourceSelected ? Actions.ACTION_BROWSER_RETURN_TO_SUMMARY : null);
      actionButtons.setBackUrlTitle(Constants.TEXT_RETURN_TO_TABLE_TITLE.get(request));

      currentTag = actionButtons;

      try {
        _jspx_eval_18 = actionButtons.doStartTag();
        if (actionButtons.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, actionButtons);
          return;
        }
      }
      finally {
        currentTag = actionButtons.getParent();
        releaseTagDIHelper(pageContext, actionButtons);
      }

      // The trailing script opens with a literal true or false that picks its branch.
      byteWriter.write(block34Bytes, block34);
      // Exactly the opposite of the view condition: true when the list table was rendered. For
      // requiresDef true and a selected resource it prints false, and the script goes on to
      // pre-select the definition.
      out.print(expressionInterceptor.intercept(String.valueOf((!requiresDef || (requiresDef && !isResourceSelected))), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block35Bytes, block35);
      out.print(expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block36Bytes, block36);
      out.print(expressionInterceptor.intercept(String.valueOf(inputName), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block36Bytes, block36);
      // Row highlighting needs the form name, the resource field name and the row id format of the
      // list table.
      out.print(expressionInterceptor.intercept(String.valueOf(Table.getTableRowIdFormat(tableId)), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block37Bytes, block37);
      // Each definition-kind flag is printed as a literal condition and followed by its prefix:
      // element, type, port or binding, each with :: added. The first true flag wins; for example
      // a port flag with a stored value p gives defValue port::p.
      out.print(expressionInterceptor.intercept(String.valueOf(form.isDefinitionElement()), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block38Bytes, block38);
      out.print(expressionInterceptor.intercept(String.valueOf("element"), pageContext, ExpressionInterceptor.Type.Scripting));
      out.print(expressionInterceptor.intercept(String.valueOf("::"), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block39Bytes, block39);
      out.print(expressionInterceptor.intercept(String.valueOf(form.isDefinitionType()), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block38Bytes, block38);
      out.print(expressionInterceptor.intercept(String.valueOf("type"), pageContext, ExpressionInterceptor.Type.Scripting));
      out.print(expressionInterceptor.intercept(String.valueOf("::"), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block39Bytes, block39);
      out.print(expressionInterceptor.intercept(String.valueOf(form.isDefinitionPort()), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block38Bytes, block38);
      out.print(expressionInterceptor.intercept(String.valueOf("port"), pageContext, ExpressionInterceptor.Type.Scripting));
      out.print(expressionInterceptor.intercept(String.valueOf("::"), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block39Bytes, block39);
      out.print(expressionInterceptor.intercept(String.valueOf(form.isDefinitionBinding()), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block38Bytes, block38);
      out.print(expressionInterceptor.intercept(String.valueOf("binding"), pageContext, ExpressionInterceptor.Type.Scripting));
      out.print(expressionInterceptor.intercept(String.valueOf("::"), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block40Bytes, block40);
      // The stored definition value is escaped because it is placed inside a quoted script string.
      out.print(expressionInterceptor.intercept(escapeJsString(String.valueOf(form.getSelectedDefinitionValue())), pageContext, ExpressionInterceptor.Type.Scripting));
      byteWriter.write(block41Bytes, block41);

              } while (_jspx_th_summaryform_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          finally {
            // Popping the form's buffer before doEndTag restores the page writer for the end tag
            // and everything after it.
            if (_jspx_eval_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
            }
          }
        }
        if (_jspx_th_summaryform_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, _jspx_th_summaryform_0);
          return;
        }
      }
      finally {
        currentTag = _jspx_th_summaryform_0.getParent();
        releaseTagDIHelper(pageContext, _jspx_th_summaryform_0);
      }

byteWriter.write(block1Bytes, block1);

      // currentTag is back at the form's parent, null, so the page end tag has no open tag above
      // it; a true result means it asked to skip the rest of the page.
      if(renderPageEnd(request, response, pageContext, currentTag, null)) {
        return;
      } 

byteWriter.write(block0Bytes, block0);

	} catch (Throwable __jspx_t) {
      // Stack trace frames are remapped through the class's SMAP data so they point at lines of
      // the page source.
      __jspx_t.setStackTrace(weblogic.jsp.internal.jsp.utils.SMAPUtils.loadSMAP(this.getClass()).processStackTrace(__jspx_t.getStackTrace()));
      // SkipPageException ends rendering quietly; any other throwable is passed on to the page
      // context's error handling.
      if (!(__jspx_t instanceof javax.servlet.jsp.SkipPageException)) {
        // Pops any body buffers still pushed so error output goes to the page's own writer.
        while (out != null && out != originalOut) {
          out = pageContext.popBody();
        }
        // Releases the innermost open tag and every ancestor; when currentTag is null this does
        // nothing.
        releaseTags(pageContext, currentTag);
        pageContext.handlePageException(__jspx_t);
      }
    }
    finally { 
      // Runs on every exit, including early returns after SKIP_PAGE.
      _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Writes the page end tag with the same lifecycle as the other tags and returns true only when
   * its doEndTag returns SKIP_PAGE. Exceptions propagate to _jspService's catch block.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent)
    throws Throwable
  {
    JspTag currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;

      com.bea.alsb.console.common.taglibs.core.PageEnd _jspx_th_pageend_0 = null;
      int _jspx_eval_19 = 0; 
      if (_jspx_th_pageend_0 == null)
      { 
        _jspx_th_pageend_0 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_pageend_0);
      } 
      _jspx_th_pageend_0.setPageContext(pageContext);
      // With a null parent the page end tag becomes a root tag, matching the page start tag.
      weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.setParentForClassicTag(_jspx_th_pageend_0, parent);

      currentTag = _jspx_th_pageend_0;

      try {
        _jspx_eval_19 = _jspx_th_pageend_0.doStartTag();
        if (_jspx_th_pageend_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          currentTag = null;
          releaseTags(pageContext, _jspx_th_pageend_0);
          return true;
        }
      }
      finally {
        currentTag = _jspx_th_pageend_0.getParent();
        releaseTagDIHelper(pageContext, _jspx_th_pageend_0);
      }

    // false lets _jspService write its final newline.
    return false;
  }

}
