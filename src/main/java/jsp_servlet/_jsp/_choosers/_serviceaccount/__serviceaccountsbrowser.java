/*
 * Renders a popup that lists service accounts in a table so the user can pick one with a radio
 * button and pass the choice back to the opener window. _jspService reads a ResourceSummaryForm
 * from the session and picks either its full ref list or its search ref list. It then drives a
 * nested chain of tag handlers: page start, summary-table form, header, search fields, a table
 * with radio, name and path columns, action buttons and page end. Between the tags it writes fixed
 * text blocks and inline scripts. Every handler goes through the same start, end and release
 * sequence, and the page stops early when a doEndTag answers SKIP_PAGE.
 */
package jsp_servlet._jsp._choosers._serviceaccount;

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
import com.bea.alsb.console.resources.serviceaccount.Actions;
import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.console.resources.serviceaccount.UIHelper;
import com.bea.alsb.console.taglibs.core.ResourceSearchFields;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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
import javax.servlet.jsp.tagext.BodyTag;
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
import weblogic.utils.StringUtils;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class __serviceaccountsbrowser extends JspBase implements StaleIndicator {

  // Walks upward from the given tag through its parents, calling preDestroy on each one and
  // release on classic Tag handlers. The parent is read before release is called, so the walk
  // still reaches the next ancestor. Exceptions from release are swallowed so the rest of the
  // chain is still released. A null tag does nothing, which is what happens when the catch block
  // in _jspService passes a null _activeTag.
  private static void _releaseTags(PageContext pageContext, JspTag parentTag) {
    JspTag tag = parentTag;
    while (tag != null) {
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      if (tag instanceof Tag) {
        Tag t = (Tag)tag;
        tag = ((Tag)tag).getParent();
        try {
          t.release();
        } catch (Exception ex) {  }
      } else {
        tag = ((SimpleTag)tag).getParent();
      }
    }
  }

  // Releases only the one handler, not its ancestors, and is called from each handler's finally
  // block. Unlike _releaseTags, an exception from release propagates here.
  private static void _releaseTagDIHelper(PageContext pageContext, JspTag parentTag) {
    DependencyInjectionHelper.preDestroy(pageContext, parentTag);
    if (parentTag instanceof Tag) {
        ((Tag)parentTag).release();
    }
  }

  // The servlet context must implement StaleChecker, because the cast throws ClassCastException
  // otherwise.
  public boolean _isStale() {
    boolean _stale = false;
    _stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    return _stale;
  }

  // Delegates entirely to the checker: the page resource path and the three stored constants are
  // passed in, and the method returns true only when the checker reports the resource as stale.
  public static boolean _staticIsStale(StaleChecker sci) {

    final long jsp_tool_last_modified = 1454228773000l;
    final String jsp_tool_specification_version = "12.2.1.4.0";
    final String jsp_tool_implementation_version = "PST8PDT";

    if (sci.isResourceStale("/jsp/choosers/serviceaccount/ServiceAccountsBrowser.jsp",
        jsp_tool_last_modified, jsp_tool_specification_version, jsp_tool_implementation_version)) {
      return true;
    }
  
    return false;
  }

    // Starts as a no-op interceptor and is replaced in _jspInit. Every scripting expression
    // printed by _jspService goes through it before reaching the writer.
    private ExpressionInterceptor _jsp_expressionInterceptor = JspRuntimeUtils.getNonOperExpressionInterceptor();

  // Declared before the byte-array fields because static initialisers run in textual order. If a
  // true initialiser ran later, it would overwrite a false value set by a failed _getBytes. The
  // flag is handed to the ByteWriter so it knows whether the cached byte arrays are usable.
  private static boolean _WL_ENCODED_BYTES_OK = true;
  private static final String _WL_ORIGINAL_ENCODING = ("UTF-8").intern();
  // Encodes a text block with the UTF-8 name held in _WL_ORIGINAL_ENCODING, which must already be
  // set when the static fields below call it. On an unsupported encoding it clears the flag and
  // returns null instead of throwing.
  private static final byte[] _getBytes(String block) {
    try {
      return block.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (UnsupportedEncodingException ex) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

  // Each text block is kept both as a String and as its encoded bytes, and _bw.write receives both
  // of them.
  private static String _wl_block0 ="\n";
  private static final byte _wl_block0Bytes[] = _getBytes(_wl_block0);

  private static String _wl_block1 ="\n\n";
  private static final byte _wl_block1Bytes[] = _getBytes(_wl_block1);

  // Blocks 2 to 5 make up the _onSelectResource script. _jspService prints formName, inputName and
  // the browser id between them, so the script reads document.forms[formName].inputName.
  private static String _wl_block2 ="\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var ip = document.forms['";
  private static final byte _wl_block2Bytes[] = _getBytes(_wl_block2);

  private static String _wl_block3 ="'].";
  private static final byte _wl_block3Bytes[] = _getBytes(_wl_block3);

  // When a radio value is selected, the script closes the popup and calls
  // opener.onSelectServiceAccount with the browser id and the selected ref.
  private static String _wl_block4 =";\n        var _selectedRef = getRdoValue(ip);\n        if (_selectedRef) {\n            closePopupAndWindow();\n            opener.onSelectServiceAccount(\"";
  private static final byte _wl_block4Bytes[] = _getBytes(_wl_block4);

  private static String _wl_block5 ="\", _selectedRef);\n        }\n        return false;\n    }\n</script>\n";
  private static final byte _wl_block5Bytes[] = _getBytes(_wl_block5);

  private static String _wl_block6 ="\n    <!-- Header details -->\n    ";
  private static final byte _wl_block6Bytes[] = _getBytes(_wl_block6);

  private static String _wl_block7 ="\n    <!-- Search fields -->\n    ";
  private static final byte _wl_block7Bytes[] = _getBytes(_wl_block7);

  private static String _wl_block8 ="\n    ";
  private static final byte _wl_block8Bytes[] = _getBytes(_wl_block8);

  private static String _wl_block9 ="\n    <!--  table of service accounts  -->\n    ";
  private static final byte _wl_block9Bytes[] = _getBytes(_wl_block9);

  private static String _wl_block10 ="\n\n        ";
  private static final byte _wl_block10Bytes[] = _getBytes(_wl_block10);

  private static String _wl_block11 ="\n\n    ";
  private static final byte _wl_block11Bytes[] = _getBytes(_wl_block11);

  private static String _wl_block12 ="\n    <!-- Action buttons for browser -->\n    ";
  private static final byte _wl_block12Bytes[] = _getBytes(_wl_block12);

  // Blocks 13 to 19 build enableOrDisableBrowserSubmitButton. The script enables the select
  // control and sets its title only when the radio group has a value, and disables it otherwise.
  private static String _wl_block13 ="\n\n    <script>\n        function enableOrDisableBrowserSubmitButton(){\n            var ipRdoName = document.forms['";
  private static final byte _wl_block13Bytes[] = _getBytes(_wl_block13);

  private static String _wl_block14 =";\n            // enable radio button, if resrource is selected\n            if(getRdoValue(ipRdoName)){\n                document.forms['";
  private static final byte _wl_block14Bytes[] = _getBytes(_wl_block14);

  private static String _wl_block15 =".disabled = false;\n                var selectButton = document.getElementById(\"browser.select.button\");\n                if(selectButton){\n                    selectButton.title = '";
  private static final byte _wl_block15Bytes[] = _getBytes(_wl_block15);

  private static String _wl_block16 ="';\n                }\n            } else {\n                document.forms['";
  private static final byte _wl_block16Bytes[] = _getBytes(_wl_block16);

  // After defining the function, the script calls it once immediately so the button state matches
  // any radio that is preselected. It then highlights the selected table row.
  private static String _wl_block17 =".disabled = true;\n            }\n        }\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('";
  private static final byte _wl_block17Bytes[] = _getBytes(_wl_block17);

  // Used twice as the separator between the three quoted arguments passed to
  // hiliteSelectedTableRow.
  private static String _wl_block18 ="', '";
  private static final byte _wl_block18Bytes[] = _getBytes(_wl_block18);

  private static String _wl_block19 ="');\n    </script>\n";
  private static final byte _wl_block19Bytes[] = _getBytes(_wl_block19);

  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

// Swaps in the interceptor configured for this servlet's config, which replaces the no-op one set
// at field initialisation.
protected void _jspInit() {
      _jsp_expressionInterceptor =
        JspRuntimeUtils.getExpressionInterceptor(getServletConfig());
  }

  public void _jspService(HttpServletRequest request,
					HttpServletResponse response)
					throws ServletException, IOException {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag _activeTag = null;
    Object page = this;
   // The arguments give no error page URL, create or join a session, use an 8192-byte buffer and
   // auto-flush.
   PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);


    response.setHeader("Content-Type", "text/html;charset=UTF-8");

    JspWriter out = null;
    ByteWriter _bw  = null;
    Object o = null;
    HttpSession session = null;
   
    out = pageContext.getOut();
    // o keeps the base writer so the catch block can pop pushed body contents until out is back to
    // it.
    o = out;
    // Writes go through the ByteWriter cast, so the container's writer must implement ByteWriter.
    _bw = (ByteWriter)out;
    _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
    // Creates the session if it is absent, because the form is read from a session attribute just
    // below.
    session = request.getSession(true);

    try {

      response.setContentType("text/html;charset=UTF-8");

//
// JSP for Service Accounts Resource Browsing
//

      _bw.write(_wl_block0Bytes, _wl_block0);

      _bw.write(_wl_block1Bytes, _wl_block1);

	  _bw.write(_wl_block0Bytes, _wl_block0);

	  _bw.write(_wl_block0Bytes, _wl_block0);

	  _bw.write(_wl_block0Bytes, _wl_block0);

	  _bw.write(_wl_block1Bytes, _wl_block1);

// The same name is given to the summary form tag, the table and every document.forms lookup in the
// scripts, so all of them must agree.
String formName = "searchform";														
// If the session has no ServiceAccountsBrowserForm, form is null and the next line throws. The
// outer catch then hands that exception to handlePageException.
ResourceSummaryForm form = 
    (ResourceSummaryForm)session.getAttribute(
        "ServiceAccountsBrowserForm");
String id = form.getBrowserId();
List<Ref> refs = null;
// The full ref list is used only when both search fields are blank, meaning null or whitespace
// only. For example, srname "  " with srpath null gives getRefList, while srname "acct" gives
// getSearchRefList.
if((form.getSrname()== null || form.getSrname().trim().length() <= 0) &&
   (form.getSrpath() == null || form.getSrpath().trim().length() <= 0)) {
  refs = form.getRefList();
} else {
  refs = form.getSearchRefList();
}
String tableId = "browse_svc_accounts";
// Both delegates are built with the row count, so refs must be non-null here. The radio delegate
// also gets the table id and the form's current resourcename.
SimpleTableColumn.Delegate rdoDlg =
  new UIHelper.AccountSummaryDelegateRadioButton(refs.size(), tableId, 
      form.getResourcename());
SimpleTableColumn.Delegate pathDlg = 
  new UIHelper.ResourceDelegatePath(refs.size());
// inputName is the rewritten name of the resourcename radio group, and both scripts look it up
// with getRdoValue.
String inputName = Utils.rewriteName(pageContext, "resourcename"); 

      _bw.write(_wl_block0Bytes, _wl_block0);

      //Page Start Tag Handler
    

      PageStart pageStart = null;
    
      // PageStart is a top-level tag with a null parent and no body handling: only doStartTag and
      // doEndTag run. A SKIP_PAGE result releases the handler chain and ends the response.
      int pageStart_result = Tag.EVAL_BODY_INCLUDE;  
      if (pageStart == null) {
        pageStart = new PageStart();
        DependencyInjectionHelper.inject(pageContext, pageStart);
      }
      pageStart.setPageContext(pageContext);
      pageStart.setParent(null);
      pageStart.setBrowserTitle(com.bea.alsb.console.resources.serviceaccount.Constants.TEXT_BROWSER_TITLE);
      {
        _activeTag = pageStart;
        try {
          pageStart_result = pageStart.doStartTag();
          if (pageStart.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, pageStart);
            return;
          }
        } finally {
          // This finally block also runs on the SKIP_PAGE return path. It moves _activeTag back to
          // the parent and releases this handler.
          _activeTag = pageStart.getParent();
          _releaseTagDIHelper(pageContext, pageStart);
        }
      }

      _bw.write(_wl_block2Bytes, _wl_block2);

      // The form name is printed through the interceptor inside document.forms['...'].
      out.print(_jsp_expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));

      _bw.write(_wl_block3Bytes, _wl_block3);

      out.print(_jsp_expressionInterceptor.intercept(String.valueOf(inputName), pageContext, ExpressionInterceptor.Type.Scripting));

      _bw.write(_wl_block4Bytes, _wl_block4);

      out.print(_jsp_expressionInterceptor.intercept(String.valueOf(id), pageContext, ExpressionInterceptor.Type.Scripting));

      _bw.write(_wl_block5Bytes, _wl_block5);

      
    

    //Summary Table Form Tag Handler

      SummaryTableFormTag summaryTableForm = null;
    
	     
      // The summary form follows the body-tag protocol. Its body runs only when doStartTag does
      // not return SKIP_BODY, and it repeats while doAfterBody returns EVAL_BODY_AGAIN.
      int summaryTableForm_result = Tag.EVAL_BODY_INCLUDE;
      if (summaryTableForm == null) {
        summaryTableForm = new SummaryTableFormTag();
        DependencyInjectionHelper.inject(pageContext, summaryTableForm);
      }
      summaryTableForm.setPageContext(pageContext);
      summaryTableForm.setParent(null);
            summaryTableForm.setAction(com.bea.alsb.console.resources.serviceaccount.Actions.ACTION_SVCACCOUNT_TASK);
    			summaryTableForm.setName(formName);
    	    // Initial focus goes to the rewritten name of the srname search field.
    	    summaryTableForm.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
    	    summaryTableForm.setStyleClass((String)JspRuntimeUtils.convertType("canvas-browser", String.class, "styleClass"));
    	    summaryTableForm.setSummaryTitle(com.bea.alsb.console.resources.serviceaccount.Constants.TEXT_SUMMARY_TITLE);
      

      {
        _activeTag = summaryTableForm;
        try {
          summaryTableForm_result = summaryTableForm.doStartTag();
          if (summaryTableForm_result != Tag.SKIP_BODY) {
          try {
            if (summaryTableForm_result == BodyTag.EVAL_BODY_BUFFERED) {
              // On EVAL_BODY_BUFFERED, out and _bw are switched together to the pushed body
              // content. This keeps every write inside the body in the tag's buffer; if only one
              // were switched, output would split between two writers.
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              summaryTableForm.setBodyContent((BodyContent)out);
              summaryTableForm.doInitBody();
            }
          do {
            _bw.write(_wl_block6Bytes, _wl_block6);

	    //Task Page Header Tag Handler
  

      TaskPageHeader taskPageHeader = null;
    
	     
      int taskPageHeader_result = Tag.SKIP_BODY;
      if (taskPageHeader == null) {
        taskPageHeader = new TaskPageHeader();
        DependencyInjectionHelper.inject(pageContext, taskPageHeader);
      }
      taskPageHeader.setPageContext(pageContext);
      // The header and the search fields are both children of the summary form.
      taskPageHeader.setParent(summaryTableForm);
            taskPageHeader.setIcon(Icon.ICON_RESOURCES_SVCACCOUNT);
			taskPageHeader.setTitle(com.bea.alsb.console.resources.serviceaccount.Constants.TEXT_BROWSER_TITLE);
			taskPageHeader.setIconTitle(com.bea.alsb.console.resources.serviceaccount.Constants.SVCACCOUNT_GROUP);
			taskPageHeader.setDescription(com.bea.alsb.console.resources.serviceaccount.Constants.TEXT_BROWSER_DESC);
      

      {
        _activeTag = taskPageHeader;
        try {
          taskPageHeader_result = taskPageHeader.doStartTag();
          if (taskPageHeader.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, taskPageHeader);
            return;
          }
        } finally {
          _activeTag = taskPageHeader.getParent();
          _releaseTagDIHelper(pageContext, taskPageHeader);
        }
      }

      _bw.write(_wl_block7Bytes, _wl_block7);

		 // default search fields 
		
    //Resource Search Fields Tag Handler

      ResourceSearchFields resourceSearchFields = null;
    
	     
      int resourceSearchFields_result = Tag.SKIP_BODY;
      if (resourceSearchFields == null) {
        resourceSearchFields = new ResourceSearchFields();
        DependencyInjectionHelper.inject(pageContext, resourceSearchFields);
      }
      resourceSearchFields.setPageContext(pageContext);
      resourceSearchFields.setParent(summaryTableForm);
              // The search fields tag receives the same session form object whose srname and
              // srpath chose the ref list above.
              resourceSearchFields.setResourceSummaryForm(form);
      

      {
        _activeTag = resourceSearchFields;
        try {
          resourceSearchFields_result = resourceSearchFields.doStartTag();
          if (resourceSearchFields.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, resourceSearchFields);
            return;
          }
        } finally {
          _activeTag = resourceSearchFields.getParent();
          _releaseTagDIHelper(pageContext, resourceSearchFields);
        }
      }

      _bw.write(_wl_block8Bytes, _wl_block8);

			// Element for Table with New row cell
		
    //Element Tag Handler

      Element element = null;
    
	     
      // A newrowcell Element wraps the table and uses the same buffered-body protocol as the
      // summary form.
      int element_result = Tag.EVAL_BODY_INCLUDE;
      if (element == null) {
        element = new Element();
        DependencyInjectionHelper.inject(pageContext, element);
      }
      element.setPageContext(pageContext);
      element.setParent(summaryTableForm);
            element.setType((String)JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
      

      {
        _activeTag = element;
        try {
          element_result = element.doStartTag();
          if (element_result != Tag.SKIP_BODY) {
          try {
            if (element_result == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              element.setBodyContent((BodyContent)out);
              element.doInitBody();
            }
          do {
            _bw.write(_wl_block9Bytes, _wl_block9);

    //Simple Table Tag Handler

      SimpleTableTag simpleTable = null;
    
	     
      int simpleTable_result = Tag.EVAL_BODY_INCLUDE;
      if (simpleTable == null) {
        simpleTable = new SimpleTableTag();
        DependencyInjectionHelper.inject(pageContext, simpleTable);
      }
      simpleTable.setPageContext(pageContext);
      simpleTable.setParent(element);
            simpleTable.setId(tableId);
      			// The table renders refs with at most 15 rows per page, shows the no-data text
      			// when there are no rows, and submits formName when a sort link is used.
      			simpleTable.setCollection(refs);
            simpleTable.setNullOrEmptyString(
                com.bea.alsb.console.common.messages.Text.NO_DATA_SERVICE_ACCOUNT.get(request));
			      simpleTable.setSortLink(com.bea.alsb.console.resources.serviceaccount.Actions.ACTION_SVCACCOUNT_PG_SORT);
      			simpleTable.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
      			simpleTable.setFormName(formName);
      			simpleTable.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
      

      {
        _activeTag = simpleTable;
        try {
          simpleTable_result = simpleTable.doStartTag();
          if (simpleTable_result != Tag.SKIP_BODY) {
          try {
            if (simpleTable_result == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              simpleTable.setBodyContent((BodyContent)out);
              simpleTable.doInitBody();
            }
          do {
            _bw.write(_wl_block10Bytes, _wl_block10);

			//Radio Button column
		
    //Simple Column Tag Handler

      SimpleColumnTag radioColumn = null;
    
	     
      // The radio column has an empty header and a 1% width, and its cells come from rdoDlg. Its
      // width plus 49% for the name and 50% for the path adds up to 100%.
      int radioColumn_result = Tag.SKIP_BODY;
      if (radioColumn == null) {
        radioColumn = new SimpleColumnTag();
        DependencyInjectionHelper.inject(pageContext, radioColumn);
      }
      radioColumn.setPageContext(pageContext);
      radioColumn.setParent(simpleTable);
      		radioColumn.setAttribute((String)JspRuntimeUtils.convertType("", String.class, "attribute"));
      		radioColumn.setWidth((String)JspRuntimeUtils.convertType("1%", String.class, "width"));
      		radioColumn.setDelegate(rdoDlg);
      

      {
        _activeTag = radioColumn;
        try {
          radioColumn_result = radioColumn.doStartTag();
          if (radioColumn.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, radioColumn);
            return;
          }
        } finally {
          _activeTag = radioColumn.getParent();
          _releaseTagDIHelper(pageContext, radioColumn);
        }
      }

      _bw.write(_wl_block10Bytes, _wl_block10);

            // A section of columns displaying information about service accounts

			//Service account name
		
    //Simple Column Tag Handler

      SimpleColumnTag nameColumn = null;
    
	     
      int nameColumn_result = Tag.SKIP_BODY;
      if (nameColumn == null) {
        nameColumn = new SimpleColumnTag();
        DependencyInjectionHelper.inject(pageContext, nameColumn);
      }
      nameColumn.setPageContext(pageContext);
      nameColumn.setParent(simpleTable);
      		nameColumn.setAttribute(com.bea.alsb.console.resources.serviceaccount.Constants.SVCACCOUNT_NAMES_HEADER.get(request));
      		nameColumn.setWidth((String)JspRuntimeUtils.convertType("49%", String.class, "width"));
   			// The name column fills each row through the getter named getLocalName and sorts
   			// ascending.
   			nameColumn.setGetter((String)JspRuntimeUtils.convertType("getLocalName", String.class, "getter"));
      		nameColumn.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
      

      {
        _activeTag = nameColumn;
        try {
          nameColumn_result = nameColumn.doStartTag();
          if (nameColumn.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, nameColumn);
            return;
          }
        } finally {
          _activeTag = nameColumn.getParent();
          _releaseTagDIHelper(pageContext, nameColumn);
        }
      }

      _bw.write(_wl_block10Bytes, _wl_block10);

			//Resource path column
		 	
    //Simple Column Tag Handler

      SimpleColumnTag pathColumn = null;
    
	     
      int pathColumn_result = Tag.SKIP_BODY;
      if (pathColumn == null) {
        pathColumn = new SimpleColumnTag();
        DependencyInjectionHelper.inject(pageContext, pathColumn);
      }
      pathColumn.setPageContext(pageContext);
      pathColumn.setParent(simpleTable);
      		pathColumn.setAttribute((String)JspRuntimeUtils.convertType("", String.class, "attribute"));
      		pathColumn.setWidth((String)JspRuntimeUtils.convertType("50%", String.class, "width"));
   			// The path column has no getter; its cells come from pathDlg, which was built with the
   			// row count.
   			pathColumn.setDelegate(pathDlg);
      		pathColumn.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));
      

      {
        _activeTag = pathColumn;
        try {
          pathColumn_result = pathColumn.doStartTag();
          if (pathColumn.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, pathColumn);
            return;
          }
        } finally {
          _activeTag = pathColumn.getParent();
          _releaseTagDIHelper(pageContext, pathColumn);
        }
      }

      _bw.write(_wl_block11Bytes, _wl_block11);

          } while (simpleTable.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          } finally {
            // A body is popped only when one was pushed, which restores out and _bw for the writes
            // that follow the table.
            if (simpleTable_result == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              _bw = (ByteWriter)out;
            }
          }
          }
          if (simpleTable.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, simpleTable);
            return;
          }
        } finally {
          _activeTag = simpleTable.getParent();
          _releaseTagDIHelper(pageContext, simpleTable);
        }
      }

      _bw.write(_wl_block8Bytes, _wl_block8);

} while (element.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          } finally {
            if (element_result == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              _bw = (ByteWriter)out;
            }
          }
          }
          if (element.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, element);
            return;
          }
        } finally {
          _activeTag = element.getParent();
          _releaseTagDIHelper(pageContext, element);
        }
      }

      _bw.write(_wl_block12Bytes, _wl_block12);

		   // Action buttons for selection
		   //
		   // disable OK button by default
		
    //BrowserActionButtons Tag Handler

      if (_jsp__tag9(request, response, pageContext, _activeTag, summaryTableForm)) {
        return;
      }

      _bw.write(_wl_block13Bytes, _wl_block13);

      out.print(_jsp_expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));

          _bw.write(_wl_block3Bytes, _wl_block3);

          out.print(_jsp_expressionInterceptor.intercept(String.valueOf(inputName), pageContext, ExpressionInterceptor.Type.Scripting));

          _bw.write(_wl_block14Bytes, _wl_block14);

          out.print(_jsp_expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));

          _bw.write(_wl_block3Bytes, _wl_block3);

          // The script toggles the form element with the rewritten name of select.
          out.print(_jsp_expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "select")), pageContext, ExpressionInterceptor.Type.Scripting));

          _bw.write(_wl_block15Bytes, _wl_block15);

          out.print(_jsp_expressionInterceptor.intercept(String.valueOf(com.bea.alsb.console.common.messages.Text.BROWSER_SELECT.get(request)), pageContext, ExpressionInterceptor.Type.Scripting));

          _bw.write(_wl_block16Bytes, _wl_block16);

          out.print(_jsp_expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));

          _bw.write(_wl_block3Bytes, _wl_block3);

          out.print(_jsp_expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "select")), pageContext, ExpressionInterceptor.Type.Scripting));

          _bw.write(_wl_block17Bytes, _wl_block17);

          out.print(_jsp_expressionInterceptor.intercept(String.valueOf(formName), pageContext, ExpressionInterceptor.Type.Scripting));

          _bw.write(_wl_block18Bytes, _wl_block18);

          out.print(_jsp_expressionInterceptor.intercept(String.valueOf(inputName), pageContext, ExpressionInterceptor.Type.Scripting));

          _bw.write(_wl_block18Bytes, _wl_block18);

          // The third highlight argument is the row id format for tableId, so the script can find
          // the row that matches the selected value.
          out.print(_jsp_expressionInterceptor.intercept(String.valueOf(Table.getTableRowIdFormat(tableId)), pageContext, ExpressionInterceptor.Type.Scripting));

          _bw.write(_wl_block19Bytes, _wl_block19);

          } while (summaryTableForm.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          } finally {
            if (summaryTableForm_result == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              _bw = (ByteWriter)out;
            }
          }
          }
          if (summaryTableForm.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, summaryTableForm);
            return;
          }
        } finally {
          _activeTag = summaryTableForm.getParent();
          _releaseTagDIHelper(pageContext, summaryTableForm);
        }
      }

      _bw.write(_wl_block0Bytes, _wl_block0);

      
    

    //Page End Tag Handler

      if (_jsp__tag10(request, response, pageContext, _activeTag, null)) {
        return;
      }

    } catch (Throwable t) {
      // The stack trace is rewritten through this class's SMAP data before the exception is
      // handled.
      t.setStackTrace(SMAPUtils.loadSMAP(this.getClass()).processStackTrace(t.getStackTrace()));
      // A SkipPageException only ends the page. Any other throwable pops pushed bodies back to the
      // base writer, releases the active handler chain, and goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        while (out != null && out != o) out = pageContext.popBody();
        _releaseTags(pageContext, _activeTag);
        pageContext.handlePageException(t);
      }
    } finally {
      // The page context is always returned to the factory, whether the page ended normally,
      // returned early or threw.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

    // Runs the BrowserActionButtons tag under the given parent. It returns true only when doEndTag
    // answers SKIP_PAGE; the caller then stops rendering.
    private boolean _jsp__tag9(
					ServletRequest request,
					ServletResponse response,
					PageContext pageContext,
					JspTag activeTag,
					JspTag parent)
					throws Throwable 
	{
	 
		JspTag _activeTag = activeTag;
                
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;
  
      BrowserActionButtons actionButtons = null;
    
      int actionButtons_result = Tag.SKIP_BODY;
      if (actionButtons == null) {
        actionButtons = new BrowserActionButtons();
        DependencyInjectionHelper.inject(pageContext, actionButtons);
      }
      actionButtons.setPageContext(pageContext);
      JspRuntimeUtils.setParentForClassicTag(actionButtons, parent);
      		// The buttons start disabled, and enableOrDisableBrowserSubmitButton later enables
      		// select once a radio value exists.
      		actionButtons.setDisabled((String)JspRuntimeUtils.convertType("true", String.class, "disabled"));
      

      {
        _activeTag = actionButtons;
        try {
          actionButtons_result = actionButtons.doStartTag();
          if (actionButtons.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, actionButtons);
            return true;
          }
        } finally {
          _activeTag = actionButtons.getParent();
          _releaseTagDIHelper(pageContext, actionButtons);
        }
      }
		// false tells _jspService to keep writing the closing script blocks.
		return false;
	}

    // Runs PageEnd the same way as _jsp__tag9 does the buttons: true means SKIP_PAGE and false
    // means rendering finished normally.
    private boolean _jsp__tag10(
					ServletRequest request,
					ServletResponse response,
					PageContext pageContext,
					JspTag activeTag,
					JspTag parent)
					throws Throwable 
	{
	 
		JspTag _activeTag = activeTag;
                
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;
  
      PageEnd pageEnd = null;
    
      int pageEnd_result = Tag.SKIP_BODY;
      if (pageEnd == null) {
        pageEnd = new PageEnd();
        DependencyInjectionHelper.inject(pageContext, pageEnd);
      }
      pageEnd.setPageContext(pageContext);
      JspRuntimeUtils.setParentForClassicTag(pageEnd, parent);
     

      {
        _activeTag = pageEnd;
        try {
          pageEnd_result = pageEnd.doStartTag();
          if (pageEnd.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, pageEnd);
            return true;
          }
        } finally {
          _activeTag = pageEnd.getParent();
          _releaseTagDIHelper(pageContext, pageEnd);
        }
      }
		return false;
	}

}
