/*
 * Renders a popup page for browsing WSDL resources and handing the chosen one, and optionally a
 * definition inside it, back to the window that opened it. _jspService reads a ResourceSummaryForm
 * from the session and picks either the search results or the full list. It then runs a fixed
 * sequence of tag handlers (page start, form, header, search fields, tables, action buttons, page
 * end) between static text blocks and inline JavaScript. When a definition is required and a
 * resource is already chosen, it shows the selected resource, the WsdlBrowser definitions and an
 * included WsdlDetails.jsp; otherwise it shows a paginated, sortable table of the candidate WSDLs.
 * __jsptag tracks the innermost live tag so that releaseTags can unwind the handlers if a tag ends
 * the page or an exception escapes.
 */
package jsp_servlet._jsp._resources._wsdl;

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
import com.bea.alsb.console.resources.wsdl.Actions;
import com.bea.alsb.console.resources.wsdl.Constants;
import com.bea.alsb.console.taglibs.core.ResourceSearchFields;
import com.bea.alsb.console.taglibs.wsdl.WsdlBrowser;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.ServletConfig;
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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;
import weblogic.utils.http.HttpParsing;

/**
 * Implements StaleIndicator so the container can ask whether the page source has changed and the
 * class must be rebuilt.
 */
public final class __wsdlbrowser extends JspBase implements StaleIndicator {
  /**
   * Walks from the given tag up through its ancestors, calling preDestroy on each and release on
   * classic Tag handlers, so every enclosing handler is torn down when the page stops early. A
   * null start does nothing, and exceptions from release are swallowed so that one failing handler
   * cannot stop the walk up the chain.
   */
  private static void releaseTags(
    PageContext pageContext,
    JspTag parent) {
    JspTag tag = parent;
    while (tag != null) {
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      // Classic and simple tags expose their parent through different interfaces, so the next link
      // is read before the current handler is released. Any JspTag that is not a Tag is cast to
      // SimpleTag, and simple tags get no release call.
      if (tag instanceof Tag) {
        Tag t = (Tag)tag;
        tag = t.getParent();
        try {
          t.release();
        } catch(Exception e) {}
      } else {
        JspTag t = tag;
        tag = ((SimpleTag)t).getParent();
      }
    }
  }

  private static String jsString(Object value) {
    String s = String.valueOf(value);
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
          || c == '&' || c == '/' || c == '\u2028' || c == '\u2029') {
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
    * Is the servlet out of date and needs to be recompiled?
    **/
  public boolean _isStale() {
    // Delegates to the static check and uses the servlet context as the StaleChecker, so the
    // container's context must implement that interface or the cast throws ClassCastException.
    boolean result = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    if(result) return true;
    return false;
  }

  /**
    * Is the servlet out of date and needs to be recompiled?
    **/
  public static boolean _staticIsStale(StaleChecker sci) {
    // Stale only when the checker reports that the page source differs from the recorded timestamp
    // and build settings passed in the call below; otherwise false.
    boolean result = false;

    /*
     * If any of the files were changed (or deleted), then we need
     * to recompile.
     */
    if(sci.isResourceStale("/jsp/resources/wsdl/WsdlBrowser.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
      result = true;
    }

    if(result) return true;
    return false;
  }
  /**
   * Cleared by getBytes if UTF-8 encoding fails, and passed to the ByteWriter in _jspService
   * together with the encoding name so the writer knows whether the byte arrays below are usable.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "UTF-8".intern();
	/**
	 * Static page text is kept twice, as a String and as its UTF-8 bytes, and every out0.write
	 * call passes both forms of the same block.
	 */
	private static final String block0 = "\n";
	/**
	 * Encodes one static block when the class loads. On an encoding failure it clears
	 * encodedBytesOk and returns null, which leaves only the String form of that block usable.
	 */
	private static byte[] getBytes(String str) { 
	  try { return str.getBytes(originalEncoding); }
	  catch (UnsupportedEncodingException e) { encodedBytesOk = false; }
	  return null;
	}private static final byte[] block0Bytes = getBytes(block0);
	private static final String block1 = "\n\n";private static final byte[] block1Bytes = getBytes(block1);
	/**
	 * Blocks 2 to 9 make up _onSelectResource. It starts from the server-side selected resource,
	 * prefers the radio group value from the form when that group exists, and calls
	 * opener.onSelectWsdl with the browser id and the resource. When a definition is required it
	 * also passes the definitions dropdown value and refuses to close while that value is empty.
	 * _jspService prints the escaped values that go between these blocks.
	 */
	private static final String block2 = "\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var _selectedRef = '";private static final byte[] block2Bytes = getBytes(block2);
	private static final String block3 = "';\n\n        // always take the client selection, if available\n        var ipRdoName = document.forms['";private static final byte[] block3Bytes = getBytes(block3);
	private static final String block4 = "'].";private static final byte[] block4Bytes = getBytes(block4);
	private static final String block5 = ";\n        if(ipRdoName) {\n            _selectedRef = getRdoValue(ipRdoName);\n        }\n\n        if (_selectedRef) {\n            var defNode = document.getElementById('com.bea.wli.sb.resources.wsdl.definitions');\n            ";private static final byte[] block5Bytes = getBytes(block5);
	private static final String block6 = "\n                if (defNode.value == \"\") return false;\n                closePopupAndWindow();\n                opener.onSelectWsdl(\"";private static final byte[] block6Bytes = getBytes(block6);
	private static final String block7 = "\", _selectedRef, defNode.value);\n            ";private static final byte[] block7Bytes = getBytes(block7);
	private static final String block8 = "\n                closePopupAndWindow();\n                opener.onSelectWsdl(\"";private static final byte[] block8Bytes = getBytes(block8);
	private static final String block9 = "\", _selectedRef);\n            ";private static final byte[] block9Bytes = getBytes(block9);
	/**
	 * submitPage writes the clicked resource name into the resourcename field of the search form
	 * and submits the form, so the page reloads with that resource selected.
	 */
	private static final String block10 = "\n        }\n        return false;\n    }\n    // Submitting the page when selection the resource radio button to show WSDL definitions\n    function submitPage(resourceName){\n        var formObj = document.forms['";private static final byte[] block10Bytes = getBytes(block10);
	private static final String block11 = "'];\n        formObj.";private static final byte[] block11Bytes = getBytes(block11);
	/**
	 * _onChangeChildDetails enables the select button only when a resource is chosen and the
	 * definitions dropdown has a non-empty value. Its toggle body (block14) is written only when a
	 * definition is required.
	 */
	private static final String block12 = ".value = resourceName;\n        formObj.submit();\n    }\n    //enable Submit button if port or binding is selected\n    function _onChangeChildDetails(){\n        var _selectedRef = '";private static final byte[] block12Bytes = getBytes(block12);
	private static final String block13 = "';\n        if (_selectedRef) {\n            var defNode = document.getElementById('com.bea.wli.sb.resources.wsdl.definitions');\n            ";private static final byte[] block13Bytes = getBytes(block13);
	private static final String block14 = "\n            if (defNode.value == \"\") {\n                document.getElementById('browser.select.button').disabled=true;\n            } else {\n                document.getElementById('browser.select.button').disabled=false;\n            }\n            ";private static final byte[] block14Bytes = getBytes(block14);
	/**
	 * enableOrDisableBrowserSubmitButton enables the select button when the resource radio group
	 * has a value and disables it when no radio is checked.
	 */
	private static final String block15 = "\n        }\n    }\n    // enable or disable submit button\n    function enableOrDisableBrowserSubmitButton(){\n        var ipRdoName = document.forms['";private static final byte[] block15Bytes = getBytes(block15);
	private static final String block16 = ";\n        // enable radio button, if resrource is selected\n        if(getRdoValue(ipRdoName)){\n            document.forms['";private static final byte[] block16Bytes = getBytes(block16);
	private static final String block17 = ".disabled = false;\n        } else {\n            document.forms['";private static final byte[] block17Bytes = getBytes(block17);
	private static final String block18 = ".disabled = true;\n        }\n    }\n</script>\n";private static final byte[] block18Bytes = getBytes(block18);
	private static final String block19 = "\n\n    <!-- Header details -->\n    ";private static final byte[] block19Bytes = getBytes(block19);
	private static final String block20 = "\n    <!-- Search fields -->\n    ";private static final byte[] block20Bytes = getBytes(block20);
	private static final String block21 = "\n\n    ";private static final byte[] block21Bytes = getBytes(block21);
	private static final String block22 = "\n\n        ";private static final byte[] block22Bytes = getBytes(block22);
	private static final String block23 = "\n        <!--  table of Wsdls  -->\n            ";private static final byte[] block23Bytes = getBytes(block23);
	private static final String block24 = "\n\n             ";private static final byte[] block24Bytes = getBytes(block24);
	private static final String block25 = "\n                ";private static final byte[] block25Bytes = getBytes(block25);
	private static final String block26 = "\n            ";private static final byte[] block26Bytes = getBytes(block26);
	private static final String block27 = "\n\n                ";private static final byte[] block27Bytes = getBytes(block27);
	private static final String block28 = "\n\n            ";private static final byte[] block28Bytes = getBytes(block28);
	private static final String block29 = "\n        ";private static final byte[] block29Bytes = getBytes(block29);
	private static final String block30 = "\n            <!--  table for the selected wsdl   -->\n            ";private static final byte[] block30Bytes = getBytes(block30);
	private static final String block31 = "\n            <!-- WSDL Definitions -->\n            ";private static final byte[] block31Bytes = getBytes(block31);
	private static final String block32 = "\n            <!-- WSDL Definitions will be derived from WsdlDetails jsp page -->\n            ";private static final byte[] block32Bytes = getBytes(block32);
	private static final String block33 = "\n    <!-- Action buttons for browser -->\n    ";private static final byte[] block33Bytes = getBytes(block33);
	/**
	 * The closing script (blocks 34 to 41) branches on a boolean printed by the server. One branch
	 * enables the button and highlights the selected table row; the other rebuilds the stored
	 * definition key and preselects it in the definitions dropdown.
	 */
	private static final String block34 = "\n\n    <script>\n\n    if(";private static final byte[] block34Bytes = getBytes(block34);
	private static final String block35 = "){\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('";private static final byte[] block35Bytes = getBytes(block35);
	private static final String block36 = "', '";private static final byte[] block36Bytes = getBytes(block36);
	private static final String block37 = "');\n    } else {\n        var defValue;\n        if(";private static final byte[] block37Bytes = getBytes(block37);
	private static final String block38 = "){\n            defValue = \"";private static final byte[] block38Bytes = getBytes(block38);
	private static final String block39 = "\" ;\n        } else if (";private static final byte[] block39Bytes = getBytes(block39);
	/**
	 * defValue is the kind prefix with '::' appended, followed by the selected definition value.
	 * For example, an element definition with value Foo gives element::Foo.
	 */
	private static final String block40 = "\" ;\n        }\n        defValue = defValue + '";private static final byte[] block40Bytes = getBytes(block40);
	/**
	 * preSelectOption selects the first option whose value equals ipValue and fires
	 * _onChangeChildDetails so the button state follows. It does nothing when the element or the
	 * value is missing.
	 */
	private static final String block41 = "';\n        var ipElement = document.getElementById('com.bea.wli.sb.resources.wsdl.definitions');\n        preSelectOption(ipElement, defValue);\n    }\n    function preSelectOption(ipElement, ipValue){\n        if(!ipElement || !ipValue) return;\n            for (var i = 0; i < ipElement.options.length; i++) {\n            if (ipElement.options[i].value == ipValue) {\n                ipElement.options[i].selected = 'true';\n                _onChangeChildDetails();\n                break;\n            }\n        }\n    }\n  </script>\n\n\n";private static final byte[] block41Bytes = getBytes(block41);
	private static JspFunctionMapper jspxFnMap = JspFunctionMapper.getInstance();

  /**
   * Writes the whole page for one request in layout order. Every tag handler follows the same
   * protocol: inject, set the page context and parent, set attributes, doStartTag, an optional
   * buffered body loop, doEndTag, then preDestroy and release. If any doEndTag returns SKIP_PAGE,
   * that handler and its ancestors are released and the method returns at once, leaving the rest
   * of the page unwritten.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag __jsptag = null;
    Object page = this;
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // Page context with a session, an 8192-byte buffer and autoflush on. Its writer is cast to
    // ByteWriter so the precomputed byte blocks can be written directly.
    PageContext pageContext = _jspxFactory.getPageContext(this,request,response,null,
      true,8192,true);

    // The declared charset matches originalEncoding, the encoding used to precompute the static
    // byte blocks.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    ByteWriter out0 = (ByteWriter)out;
    out0.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // _jspx_out keeps the base page writer so the error handler can pop body buffers pushed by
    // tags until out is back to it.
    JspWriter _jspx_out = out;
    // Creates a session if there is none; the browser form is read from this session below.
    HttpSession session = request.getSession(true);
    try{

	// The leading newlines of the page source are written before any page logic runs.
	out0.write(block0Bytes, block0);
	out0.write(block1Bytes, block1);
	out0.write(block0Bytes, block0);
	out0.write(block0Bytes, block0);
	out0.write(block0Bytes, block0);
	out0.write(block0Bytes, block0);
	out0.write(block1Bytes, block1);

    //Initialize variables
    List<String> defs = null;
    boolean requiresDef = false;

    //Initialize localized content
    ResourceText title = null;
    ResourceText description = null;
    // Default tooltips for picking a whole WSDL; the submit tooltip may be replaced below when
    // exactly one definition kind is offered.
    ResourceText submitTooltip = Constants.TEXT_SUBMIT_WSDL;
    ResourceText cancelTooltip = Constants.TEXT_CANCEL_WSDL;

    String formName = "searchform";

    // The browser form must already be stored in the session under this key. If it is absent, form
    // is null and the next line throws, which ends up in the catch block and handlePageException.
    ResourceSummaryForm form = (ResourceSummaryForm) session.getAttribute( "WsdlsBrowserForm" );
    String id = form.getBrowserId();

    //WSDL resources to list
    List<ResourceMetadata> wsdls = null;

    // Adds one extra search field beside the standard ones: the localized namespace label maps to
    // the form property srnamespace. LinkedHashMap keeps insertion order.
    LinkedHashMap additionalFields = new LinkedHashMap();
        additionalFields.put(Constants.TEXT_NAME_SPACE.get(request), "srnamespace");
    
    // A non-blank name, path or namespace criterion means a search is active, so the search result
    // list is used; otherwise the full metadata list is used. A name of only spaces counts as
    // blank because of trim.
    if(
        (form.getSrname() != null && form.getSrname().trim().length() > 0) || 
        (form.getSrpath() != null && form.getSrpath().trim().length() > 0) ||
		(form.getSrnamespace() != null && form.getSrnamespace().trim().length() > 0)
    ){
    	wsdls = form.getSearchMetadataList();
    }else{
    	wsdls = form.getMetadataList();
    }
    // defs lists the definition kinds offered for selection, and requiresDef says whether the user
    // must pick one inside the chosen WSDL; together they drive the tooltip, the script and the
    // layout.
    defs = form.getDefList();
    requiresDef = form.isChildRequired();
          
    // The tooltip names a kind only when exactly one kind is offered and that kind is Bindings or
    // Ports. With both Bindings and Ports, or with null defs, the WSDL tooltip stays.
    if ( defs != null && defs.size() == 1) {
        if ( defs.contains("Bindings")) {
            submitTooltip = Constants.TEXT_SUBMIT_BINDING;
        } else if ( defs.contains("Ports")) {
            submitTooltip = Constants.TEXT_SUBMIT_PORT;
        }
    }
 
    // This id is shared by the main table, the radio delegate and the row-id format used by the
    // closing highlight call, so the three must stay equal.
    String tableId = "browse_wsdls";
    
    //create delegates for the table columns
    SimpleTableColumn.Delegate nameDlg = new UIHelper.ResourceMetadataDelegateName(wsdls.size(), requiresDef);
    // All four delegates are sized from the chosen list, so wsdls must be non-null at this point.
    // The radio delegate also gets the table id and the current resource name. The path and
    // namespace delegates are reused by both table layouts below.
    SimpleTableColumn.Delegate rdoDlg = new com.bea.alsb.console.resources.wsdl.UIHelper.WsdlSummaryDelegateRadioButton(wsdls.size(), tableId, form.getResourcename());
    SimpleTableColumn.Delegate pathDlg = new UIHelper.ResourceMetadataDelegatePath(wsdls.size());
    SimpleTableColumn.Delegate nameSpaceDlg = new com.bea.alsb.console.resources.wsdl.UIHelper.ResSummaryDelegateNameSpace(wsdls.size());
    
    // Always passed as "true" to the action buttons, so the select button starts disabled and the
    // inline script enables it once a resource or definition is chosen.
    String submitDisabled = "true";
    boolean isResourceSelected = false;

    //set the title when a resource has already been selected
    if (form.getResourcename() != null && form.getResourcename().trim().length() > 0) {
        // A non-blank resource name means a WSDL has already been picked. That switches the title
        // and description here, and later the layout and the back link.
        isResourceSelected = true;
        title = Constants.TEXT_WSDL_BROWSER_SELECTED_TITLE;
        description = Constants.TEXT_WSDL_BROWSER_SELECTED_DESC;
    } else {
    	title = Constants.TEXT_WSDL_BROWSER_TITLE;
        description = Constants.TEXT_WSDL_BROWSER_DESC;
    }
 
    // inputName is the rewritten request name of the resourcename field. The script uses it to
    // find the radio group, or the hidden field, inside the search form; the select button name is
    // rewritten the same way further down.
    String inputName = Utils.rewriteName(pageContext, "resourcename");
    out0.write(block1Bytes, block1);

    // Opens the page with the chosen browser title. This tag sits outside the form and has no
    // parent.
    PageStart __pagestart = new PageStart();
    DependencyInjectionHelper.inject(pageContext, __pagestart);
    __pagestart.setPageContext(pageContext);
    __pagestart.setParent(null);
    __pagestart.setBrowserTitle(title);
    __jsptag = __pagestart;
    __pagestart.doStartTag();
    if (__pagestart.doEndTag() == Tag.SKIP_PAGE) {
      __jsptag = null;
      releaseTags(pageContext, __pagestart);
      return;
    }
    // After a clean finish __jsptag falls back to the parent (null here), so later error unwinding
    // never reaches a handler that is already released.
    __jsptag = __pagestart.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __pagestart);
    __pagestart.release();

    out0.write(block2Bytes, block2);
    // The resource name is inserted into a single-quoted JavaScript literal, so it goes through
    // jsString. formName and inputName are printed as they are inside the form lookups.
    out.print(jsString(form.getResourcename()));
    out0.write(block3Bytes, block3);
    out.print(String.valueOf(formName));
    out0.write(block4Bytes, block4);
    out.print(String.valueOf(inputName));
    out0.write(block5Bytes, block5);
     // Chooses which onSelectWsdl call the script makes: with a required definition the dropdown
     // value goes back as a third argument, otherwise only the browser id and resource do.
     if (requiresDef) { 
    out0.write(block6Bytes, block6);
    out.print(jsString(id));
    out0.write(block7Bytes, block7);
     } else { 
    out0.write(block8Bytes, block8);
    out.print(jsString(id));
    out0.write(block9Bytes, block9);
     } 
    out0.write(block10Bytes, block10);
    out.print(String.valueOf(formName));
    out0.write(block11Bytes, block11);
    out.print(String.valueOf(inputName));
    out0.write(block12Bytes, block12);
    out.print(jsString(form.getResourcename()));
    out0.write(block13Bytes, block13);
     // Without a required definition, the if body in _onChangeChildDetails stays empty and the
     // button state depends only on the radio group.
     if (requiresDef) { 
    out0.write(block14Bytes, block14);
     } 
    out0.write(block15Bytes, block15);
    out.print(String.valueOf(formName));
    out0.write(block4Bytes, block4);
    out.print(String.valueOf(inputName));
    out0.write(block16Bytes, block16);
    out.print(String.valueOf(formName));
    out0.write(block4Bytes, block4);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "select")));
    out0.write(block17Bytes, block17);
    out.print(String.valueOf(formName));
    out0.write(block4Bytes, block4);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "select")));
    out0.write(block18Bytes, block18);

    // The summary form wraps the rest of the page. It posts to the browser task action, gives
    // focus to the rewritten srname field and is named searchform so the script lookups find it.
    SummaryTableFormTag __summarytableform = new SummaryTableFormTag();
    DependencyInjectionHelper.inject(pageContext, __summarytableform);
    __summarytableform.setPageContext(pageContext);
    __summarytableform.setParent(null);
    __summarytableform.setAction(Actions.ACTION_BROWSER_TASK);
    __summarytableform.setName(formName);
    __summarytableform.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
    __summarytableform.setStyleClass((String) JspRuntimeUtils.convertType("canvas-browser", String.class, "styleClass"));
    __summarytableform.setSummaryTitle(Constants.TEXT_SUMMARY_TITLE);
    __jsptag = __summarytableform;
    int __formResult = __summarytableform.doStartTag();
    // A doStartTag result of 0 (SKIP_BODY) skips the body. A result of 2 (EVAL_BODY_BUFFERED)
    // pushes a BodyContent buffer, rebinds out and out0 to it and hands it to the tag before the
    // first pass; the nested tags below repeat this pattern.
    if (__formResult != 0) {
      try {
        if (__formResult == 2) {
          out = pageContext.pushBody();
          out0 = (ByteWriter)out;
          __summarytableform.setBodyContent((BodyContent)out);
          __summarytableform.doInitBody();
        }
        // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN). The finally block pops
        // the buffer only if one was pushed, restoring out and out0 even when an exception
        // escapes.
        do {
    out0.write(block19Bytes, block19);

    TaskPageHeader __taskpageheader = new TaskPageHeader();
    DependencyInjectionHelper.inject(pageContext, __taskpageheader);
    __taskpageheader.setPageContext(pageContext);
    // The header is a child of the form, with the WSDL icon and the same title and description
    // chosen above.
    __taskpageheader.setParent(__summarytableform);
    __taskpageheader.setIcon(Icon.ICON_RESOURCES_WSDL);
    __taskpageheader.setTitle(title);
    __taskpageheader.setIconTitle(Constants.TEXT_WSDL_LABEL);
    __taskpageheader.setDescription(description);
    __jsptag = __taskpageheader;
    __taskpageheader.doStartTag();
    if (__taskpageheader.doEndTag() == Tag.SKIP_PAGE) {
      __jsptag = null;
      releaseTags(pageContext, __taskpageheader);
      return;
    }
    __jsptag = __taskpageheader.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __taskpageheader);
    __taskpageheader.release();

    out0.write(block20Bytes, block20);

    // The search fields get the form, for its current criteria, and the extra namespace field
    // built above.
    ResourceSearchFields __resourcesearchfields = new ResourceSearchFields();
    DependencyInjectionHelper.inject(pageContext, __resourcesearchfields);
    __resourcesearchfields.setPageContext(pageContext);
    __resourcesearchfields.setParent(__summarytableform);
    __resourcesearchfields.setAdditionalFields(additionalFields);
    __resourcesearchfields.setResourceSummaryForm(form);
    __jsptag = __resourcesearchfields;
    __resourcesearchfields.doStartTag();
    if (__resourcesearchfields.doEndTag() == Tag.SKIP_PAGE) {
      __jsptag = null;
      releaseTags(pageContext, __resourcesearchfields);
      return;
    }
    __jsptag = __resourcesearchfields.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __resourcesearchfields);
    __resourcesearchfields.release();

    out0.write(block21Bytes, block21);
// The condition reduces to requiresDef && isResourceSelected, the only case that shows the
// selected-resource view; every other combination uses the full table. For example, with
// requiresDef true and no resource chosen yet, the table is shown so the user can pick one.
if (requiresDef && (!requiresDef || isResourceSelected)) { 
	// The selected list must be non-null because its size is read here. Its name delegate gets
	// false as the second argument, where the main name delegate gets requiresDef.
	SimpleTableColumn.Delegate selectedNameDlg = new UIHelper.ResourceMetadataDelegateName(form.getSelectedMetadataList().size(), false);
    out0.write(block29Bytes, block29);

    Element __element = new Element();
    DependencyInjectionHelper.inject(pageContext, __element);
    __element.setPageContext(pageContext);
    __element.setParent(__summarytableform);
    __element.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
    __jsptag = __element;
    int __elementResult = __element.doStartTag();
    if (__elementResult != 0) {
      try {
        if (__elementResult == 2) {
          out = pageContext.pushBody();
          out0 = (ByteWriter)out;
          __element.setBodyContent((BodyContent)out);
          __element.doInitBody();
        }
        do {
    out0.write(block30Bytes, block30);

    SimpleTableTag __selectedtable = new SimpleTableTag();
    DependencyInjectionHelper.inject(pageContext, __selectedtable);
    __selectedtable.setPageContext(pageContext);
    __selectedtable.setParent(__element);
    __selectedtable.setId((String) JspRuntimeUtils.convertType("browse_selected_wsdl", String.class, "id"));
    // Lists only the selected resources, with no pagination, under a fixed id distinct from the
    // main table id.
    __selectedtable.setCollection(form.getSelectedMetadataList());
    __selectedtable.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
    __jsptag = __selectedtable;
    int __selectedtableResult = __selectedtable.doStartTag();
    if (__selectedtableResult != 0) {
      try {
        if (__selectedtableResult == 2) {
          out = pageContext.pushBody();
          out0 = (ByteWriter)out;
          __selectedtable.setBodyContent((BodyContent)out);
          __selectedtable.doInitBody();
        }
        do {
    out0.write(block27Bytes, block27);

    SimpleColumnTag __selectednamecolumn = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, __selectednamecolumn);
    __selectednamecolumn.setPageContext(pageContext);
    __selectednamecolumn.setParent(__selectedtable);
    // Only the name column has a localized header; the path and namespace columns pass an empty
    // attribute and leave rendering to their delegates.
    __selectednamecolumn.setAttribute(Constants.TEXT_WSDL_NAMES_HEADER.get(request));
    __selectednamecolumn.setWidth((String) JspRuntimeUtils.convertType("25%", String.class, "width"));
    __selectednamecolumn.setDelegate(selectedNameDlg);
    __jsptag = __selectednamecolumn;
    __selectednamecolumn.doStartTag();
    if (__selectednamecolumn.doEndTag() == Tag.SKIP_PAGE) {
      __jsptag = null;
      releaseTags(pageContext, __selectednamecolumn);
      return;
    }
    __jsptag = __selectednamecolumn.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __selectednamecolumn);
    __selectednamecolumn.release();

    out0.write(block27Bytes, block27);

    SimpleColumnTag __selectedpathcolumn = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, __selectedpathcolumn);
    __selectedpathcolumn.setPageContext(pageContext);
    __selectedpathcolumn.setParent(__selectedtable);
    __selectedpathcolumn.setAttribute((String) JspRuntimeUtils.convertType("", String.class, "attribute"));
    __selectedpathcolumn.setWidth((String) JspRuntimeUtils.convertType("40%", String.class, "width"));
    __selectedpathcolumn.setDelegate(pathDlg);
    __jsptag = __selectedpathcolumn;
    __selectedpathcolumn.doStartTag();
    if (__selectedpathcolumn.doEndTag() == Tag.SKIP_PAGE) {
      __jsptag = null;
      releaseTags(pageContext, __selectedpathcolumn);
      return;
    }
    __jsptag = __selectedpathcolumn.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __selectedpathcolumn);
    __selectedpathcolumn.release();

    out0.write(block27Bytes, block27);

    SimpleColumnTag __selectednamespacecolumn = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, __selectednamespacecolumn);
    __selectednamespacecolumn.setPageContext(pageContext);
    __selectednamespacecolumn.setParent(__selectedtable);
    __selectednamespacecolumn.setAttribute((String) JspRuntimeUtils.convertType("", String.class, "attribute"));
    __selectednamespacecolumn.setDelegate(nameSpaceDlg);
    __selectednamespacecolumn.setWidth((String) JspRuntimeUtils.convertType("45%", String.class, "width"));
    __jsptag = __selectednamespacecolumn;
    __selectednamespacecolumn.doStartTag();
    if (__selectednamespacecolumn.doEndTag() == Tag.SKIP_PAGE) {
      __jsptag = null;
      releaseTags(pageContext, __selectednamespacecolumn);
      return;
    }
    __jsptag = __selectednamespacecolumn.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __selectednamespacecolumn);
    __selectednamespacecolumn.release();

    out0.write(block28Bytes, block28);
        } while (__selectedtable.doAfterBody() == 2);
      } finally {
        if (__selectedtableResult == 2) {
          out = pageContext.popBody();
          out0 = (ByteWriter)out;
        }
      }
    }
    if (__selectedtable.doEndTag() == Tag.SKIP_PAGE) {
      __jsptag = null;
      releaseTags(pageContext, __selectedtable);
      return;
    }
    __jsptag = __selectedtable.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __selectedtable);
    __selectedtable.release();

 out0.write(block31Bytes, block31);

    // Renders the definitions on offer inside the same row cell, after the selected-resource table
    // and before the included details page.
    WsdlBrowser __wsdlbrowser = new WsdlBrowser();
    DependencyInjectionHelper.inject(pageContext, __wsdlbrowser);
    __wsdlbrowser.setPageContext(pageContext);
    __wsdlbrowser.setParent(__element);
    // WSDL definitions offered for selection
    __wsdlbrowser.setDefinitions(defs);
    __jsptag = __wsdlbrowser;
    __wsdlbrowser.doStartTag();
    if (__wsdlbrowser.doEndTag() == Tag.SKIP_PAGE) {
      __jsptag = null;
      releaseTags(pageContext, __wsdlbrowser);
      return;
    }
    __jsptag = __wsdlbrowser.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __wsdlbrowser);
    __wsdlbrowser.release();

	out0.write(block32Bytes, block32);

                    // WsdlDetails.jsp is resolved relative to this page and included into the
                    // current output. The parameter array is empty, so the direct include runs;
                    // the URI-building branch and the ISO-8859-1 default for a request with no
                    // encoding take effect only if parameters are added.
                    String includePage = "WsdlDetails.jsp";
                    String[][] __qparams = {};
                    String enc = request.getCharacterEncoding();
            		if(enc == null) { enc = "ISO-8859-1"; }
            		if (__qparams.length == 0)
						pageContext.include(includePage);
            		else
            			pageContext.include(HttpParsing.makeURI(includePage, __qparams, enc));

    out0.write(block29Bytes, block29);
        } while (__element.doAfterBody() == 2);
      } finally {
        if (__elementResult == 2) {
          out = pageContext.popBody();
          out0 = (ByteWriter)out;
        }
      }
    }
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __jsptag = null;
      releaseTags(pageContext, __element);
      return;
    }
    __jsptag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __element);
    __element.release();
	out0.write(block29Bytes, block29);
 } else { 
    // Table view: used whenever the selected-resource view does not apply.
    out0.write(block22Bytes, block22);

    Element __element = new Element();
    DependencyInjectionHelper.inject(pageContext, __element);
    __element.setPageContext(pageContext);
    __element.setParent(__summarytableform);
    __element.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
    __jsptag = __element;
    int __elementResult = __element.doStartTag();
    if (__elementResult != 0) {
      try {
        if (__elementResult == 2) {
          out = pageContext.pushBody();
          out0 = (ByteWriter)out;
          __element.setBodyContent((BodyContent)out);
          __element.doInitBody();
        }
        do {
    out0.write(block23Bytes, block23);

    SimpleTableTag __simpletable = new SimpleTableTag();
    DependencyInjectionHelper.inject(pageContext, __simpletable);
    __simpletable.setPageContext(pageContext);
    __simpletable.setParent(__element);
    // The main table reuses tableId, so its row ids match the highlight call in the closing
    // script. It shows the chosen list with at most 15 rows per page, sorts through the browser
    // sort action and is told to submit the named form.
    __simpletable.setId(tableId);
    __simpletable.setCollection(wsdls);
    // Localized text shown when the list is null or empty.
    __simpletable.setNullOrEmptyString(Text.NO_DATA_WSDL.get(request));
    __simpletable.setSortLink(Actions.ACTION_BROWSER_PG_SORT);
    __simpletable.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
    __simpletable.setFormName(formName);
    __simpletable.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
    __jsptag = __simpletable;
    int __simpletableResult = __simpletable.doStartTag();
    if (__simpletableResult != 0) {
      try {
        if (__simpletableResult == 2) {
          out = pageContext.pushBody();
          out0 = (ByteWriter)out;
          __simpletable.setBodyContent((BodyContent)out);
          __simpletable.doInitBody();
        }
        do {
    out0.write(block24Bytes, block24);
 // radio buttons when no WSDL definition has to be chosen, otherwise a hidden field
 if (!requiresDef) { 
    out0.write(block25Bytes, block25);

    SimpleColumnTag __simplecolumn = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, __simplecolumn);
    __simplecolumn.setPageContext(pageContext);
    __simplecolumn.setParent(__simpletable);
    __simplecolumn.setAttribute((String) JspRuntimeUtils.convertType("", String.class, "attribute"));
    __simplecolumn.setWidth((String) JspRuntimeUtils.convertType("1%", String.class, "width"));
    __simplecolumn.setDelegate(rdoDlg);
    __jsptag = __simplecolumn;
    __simplecolumn.doStartTag();
    if (__simplecolumn.doEndTag() == Tag.SKIP_PAGE) {
      __jsptag = null;
      releaseTags(pageContext, __simplecolumn);
      return;
    }
    __jsptag = __simplecolumn.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __simplecolumn);
    __simplecolumn.release();

    out0.write(block26Bytes, block26);
 } else { 
    out0.write(block25Bytes, block25);

    // The hidden field keeps a resourcename input in the form, so submitPage still has a field to
    // set when the radio column is absent.
    Element __element2 = new Element();
    DependencyInjectionHelper.inject(pageContext, __element2);
    __element2.setPageContext(pageContext);
    __element2.setParent(__simpletable);
    __element2.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
    __element2.setName("resourcename");
    __jsptag = __element2;
    __element2.doStartTag();
    if (__element2.doEndTag() == Tag.SKIP_PAGE) {
      __jsptag = null;
      releaseTags(pageContext, __element2);
      return;
    }
    __jsptag = __element2.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __element2);
    __element2.release();

    out0.write(block26Bytes, block26);
 } 
    out0.write(block27Bytes, block27);

    SimpleColumnTag __simplecolumn2 = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, __simplecolumn2);
    __simplecolumn2.setPageContext(pageContext);
    __simplecolumn2.setParent(__simpletable);
    __simplecolumn2.setAttribute((String) JspRuntimeUtils.convertType("nameColumn", String.class, "attribute"));
    __simplecolumn2.setWidth((String) JspRuntimeUtils.convertType("24%", String.class, "width"));
    __simplecolumn2.setDelegate(nameDlg);
    // The name and path columns sort ascending; the namespace column has no sorting set.
    __simplecolumn2.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
    __jsptag = __simplecolumn2;
    __simplecolumn2.doStartTag();
    if (__simplecolumn2.doEndTag() == Tag.SKIP_PAGE) {
      __jsptag = null;
      releaseTags(pageContext, __simplecolumn2);
      return;
    }
    __jsptag = __simplecolumn2.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __simplecolumn2);
    __simplecolumn2.release();

    out0.write(block27Bytes, block27);

    SimpleColumnTag __simplecolumn3 = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, __simplecolumn3);
    __simplecolumn3.setPageContext(pageContext);
    __simplecolumn3.setParent(__simpletable);
    __simplecolumn3.setAttribute((String) JspRuntimeUtils.convertType("pathColumn", String.class, "attribute"));
    __simplecolumn3.setWidth((String) JspRuntimeUtils.convertType("40%", String.class, "width"));
    __simplecolumn3.setDelegate(pathDlg);
    __simplecolumn3.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
    __jsptag = __simplecolumn3;
    __simplecolumn3.doStartTag();
    if (__simplecolumn3.doEndTag() == Tag.SKIP_PAGE) {
      __jsptag = null;
      releaseTags(pageContext, __simplecolumn3);
      return;
    }
    __jsptag = __simplecolumn3.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __simplecolumn3);
    __simplecolumn3.release();

    out0.write(block27Bytes, block27);

    SimpleColumnTag __simplecolumn4 = new SimpleColumnTag();
    DependencyInjectionHelper.inject(pageContext, __simplecolumn4);
    __simplecolumn4.setPageContext(pageContext);
    __simplecolumn4.setParent(__simpletable);
    __simplecolumn4.setAttribute((String) JspRuntimeUtils.convertType("", String.class, "attribute"));
    __simplecolumn4.setDelegate(nameSpaceDlg);
    __simplecolumn4.setWidth((String) JspRuntimeUtils.convertType("45%", String.class, "width"));
    __jsptag = __simplecolumn4;
    __simplecolumn4.doStartTag();
    if (__simplecolumn4.doEndTag() == Tag.SKIP_PAGE) {
      __jsptag = null;
      releaseTags(pageContext, __simplecolumn4);
      return;
    }
    __jsptag = __simplecolumn4.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __simplecolumn4);
    __simplecolumn4.release();

    out0.write(block28Bytes, block28);
        } while (__simpletable.doAfterBody() == 2);
      } finally {
        if (__simpletableResult == 2) {
          out = pageContext.popBody();
          out0 = (ByteWriter)out;
        }
      }
    }
    if (__simpletable.doEndTag() == Tag.SKIP_PAGE) {
      __jsptag = null;
      releaseTags(pageContext, __simpletable);
      return;
    }
    __jsptag = __simpletable.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __simpletable);
    __simpletable.release();
	out0.write(block29Bytes, block29);
        } while (__element.doAfterBody() == 2);
      } finally {
        if (__elementResult == 2) {
          out = pageContext.popBody();
          out0 = (ByteWriter)out;
        }
      }
    }
    // Closing the row cell may still end the page; the same release-and-return path applies as for
    // every other tag.
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __jsptag = null;
      releaseTags(pageContext, __element);
      return;
    }
    __jsptag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __element);
    __element.release();
	out0.write(block29Bytes, block29);
  } out0.write(block33Bytes, block33);

    BrowserActionButtons __browseractionbuttons = new BrowserActionButtons();
    DependencyInjectionHelper.inject(pageContext, __browseractionbuttons);
    __browseractionbuttons.setPageContext(pageContext);
    __browseractionbuttons.setParent(__summarytableform);
    __browseractionbuttons.setSelectTitle(submitTooltip);
    __browseractionbuttons.setCancelTitle(cancelTooltip);
    // The action buttons show the tooltips chosen above and use the submitDisabled value as their
    // initial state.
    __browseractionbuttons.setDisabled(submitDisabled);
    // The back link to the summary table appears only in the selected-resource view; the table
    // view passes null.
    __browseractionbuttons.setBackUrlAction(requiresDef && isResourceSelected ? Actions.ACTION_BROWSER_RETURN_TO_SUMMARY : null);
    __browseractionbuttons.setBackUrlTitle(Constants.TEXT_RETURN_TO_TABLE_TITLE.get(request));
    __jsptag = __browseractionbuttons;
    __browseractionbuttons.doStartTag();
    if (__browseractionbuttons.doEndTag() == Tag.SKIP_PAGE) {
      __jsptag = null;
      releaseTags(pageContext, __browseractionbuttons);
      return;
    }
    __jsptag = __browseractionbuttons.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __browseractionbuttons);
    __browseractionbuttons.release();

    out0.write(block34Bytes, block34);
    // Prints a JavaScript boolean that is the negation of the selected-resource view condition.
    // For example, requiresDef true with a resource already chosen prints false, so the script
    // preselects the stored definition instead of highlighting a table row.
    out.print(String.valueOf(!requiresDef || (requiresDef && !isResourceSelected)));
    out0.write(block35Bytes, block35);
    out.print(String.valueOf(formName));
    out0.write(block36Bytes, block36);
    out.print(String.valueOf(inputName));
    out0.write(block36Bytes, block36);
    // The row-id format derived from tableId lets hiliteSelectedTableRow locate the row of the
    // selected resource.
    out.print(String.valueOf(Table.getTableRowIdFormat(tableId)));
    out0.write(block37Bytes, block37);
    // Each definition kind flag is printed as true or false into an if/else-if chain, and the
    // first true one sets defValue to its kind name followed by '::'. The order is element, type,
    // port, binding.
    out.print(String.valueOf(form.isDefinitionElement()));
    out0.write(block38Bytes, block38);
    out.print(String.valueOf("element"));
    out.print(String.valueOf("::"));
    out0.write(block39Bytes, block39);
    out.print(String.valueOf(form.isDefinitionType()));
    out0.write(block38Bytes, block38);
    out.print(String.valueOf("type"));
    out.print(String.valueOf("::"));
    out0.write(block39Bytes, block39);
    out.print(String.valueOf(form.isDefinitionPort()));
    out0.write(block38Bytes, block38);
    out.print(String.valueOf("port"));
    out.print(String.valueOf("::"));
    out0.write(block39Bytes, block39);
    out.print(String.valueOf(form.isDefinitionBinding()));
    out0.write(block38Bytes, block38);
    out.print(String.valueOf("binding"));
    out.print(String.valueOf("::"));
    out0.write(block40Bytes, block40);
    // The stored definition value lands inside a single-quoted literal, so it is escaped with
    // jsString like the resource name.
    out.print(jsString(form.getSelectedDefinitionValue()));
    out0.write(block41Bytes, block41);
        } while (__summarytableform.doAfterBody() == 2);
      } finally {
        if (__formResult == 2) {
          out = pageContext.popBody();
          out0 = (ByteWriter)out;
        }
      }
    }
    if (__summarytableform.doEndTag() == Tag.SKIP_PAGE) {
      __jsptag = null;
      releaseTags(pageContext, __summarytableform);
      return;
    }
    __jsptag = __summarytableform.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __summarytableform);
    __summarytableform.release();
	out0.write(block1Bytes, block1);

// PageEnd runs after the form closes, in its own method. A true result means that tag asked to
// skip the rest of the page, so the final newline is not written.
if (jspPageEnd(request, response, pageContext, __jsptag, null)) return;

    out0.write(block0Bytes, block0);
  }catch(Throwable _o){
    if(!(_o instanceof SkipPageException)){
      while((out != null) && (out != _jspx_out)) out = pageContext.popBody();
      releaseTags(pageContext,__jsptag);
      pageContext.handlePageException(_o);
    }
  }
  
  }


/**
 * Runs the PageEnd tag with no parent on the page context's current writer. It returns true after
 * releasing the tag and its ancestors when doEndTag returns SKIP_PAGE; otherwise it calls
 * preDestroy, releases the tag normally and returns false.
 */
private boolean jspPageEnd(
    final ServletRequest request,
    final ServletResponse response,
    final PageContext pageContext,
    final JspTag activeTag,
    final JspTag parent)
            throws Throwable {

	JspTag __jsptag = activeTag;
	JspWriter out = pageContext.getOut();
	ByteWriter out0 = (ByteWriter)out;

	PageEnd __pageend = new PageEnd();
	DependencyInjectionHelper.inject(pageContext, __pageend);
	__pageend.setPageContext(pageContext);
	__pageend.setParent(null);
	__jsptag = __pageend;
	__pageend.doStartTag();
	if (__pageend.doEndTag() == Tag.SKIP_PAGE) {
	  __jsptag = null;
	  releaseTags(pageContext, __pageend);
	  return true;
	}
	__jsptag = __pageend.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, __pageend);
	__pageend.release();
    return false;

}

}
