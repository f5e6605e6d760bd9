/*
 * Renders an HTML popup page that lists resources in a paged, sortable table with one radio button
 * per row, plus inline scripts that hand the chosen reference back to the opening window.
 * _jspService reads a ResourceSummaryForm from the session and picks either its search results or
 * its full list. It then drives a nested tag tree: a page start tag, then a summary form holding a
 * header, search fields and a row cell with a three-column table, then action buttons, and finally
 * a page end tag. Fixed text is written as UTF-8 bytes alongside its String form, with values
 * passed through the expression interceptor in between. Every tag is created, injected, given its
 * context, parent and attributes, run through doStartTag/doEndTag and released in a finally block,
 * and a SKIP_PAGE end result stops the page at once.
 */
package jsp_servlet._jsp._choosers._xslt;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.UIHelper;
import com.bea.alsb.console.resources.xslt.Actions;
import com.bea.alsb.console.resources.xslt.Constants;
import com.bea.alsb.console.resources.xslt.XsltUIHelper;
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

/**
 * The servlet also implements StaleIndicator, so the container can ask through _isStale whether
 * the page resource has changed.
 */
public final class __xsltbrowser extends JspBase implements StaleIndicator {
   
   /**
    * Walks from t up through every ancestor. Each one gets preDestroy, and classic Tags also get
    * release(). Release failures are swallowed so that the walk still reaches the remaining
    * ancestors; the error path and every SKIP_PAGE exit use this.
    */
   static private void releaseTags(PageContext pageContext, JspTag t) {
      while (t != null) {
         // Notify the di helper that this tag instance is out of scope.
         DependencyInjectionHelper.preDestroy(pageContext, t);
         
         if (t instanceof Tag) {
            Tag tmp = (Tag) t;
            // The parent is read before release() runs, so the walk still has its next link even
            // if release clears the tag's state.
            t = ((Tag) t).getParent();
            try {
               tmp.release();
            } catch (Exception e) {
               // Release failures are ignored
            }                
         } 
         else {
            // Anything that is not a classic Tag is cast to SimpleTag to reach its parent.
            t = ((SimpleTag)t).getParent();
         }
      }
   }
   
   /**
    * Ends the lifecycle of a single tag only, without touching its ancestors, and is called in
    * each tag's finally block. Unlike releaseTags, an exception from release() propagates to the
    * caller.
    */
   static private void releaseTagDIHelper(PageContext pageContext, JspTag tag) {
      // Notify the di helper that this tag instance is out of scope.
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      
      // Since this is the end of the tag's lifecycle, we can notify the
      // classic tag handler if it takes in the 'reuse' scenario.
      if (tag instanceof Tag)
         ((Tag)tag).release();
   }
   
   
   /**
    * Casts the servlet context to StaleChecker, which must succeed, and delegates to the static
    * check.
    */
   public boolean _isStale() {
       boolean _stale = _staticIsStale((StaleChecker)
           getServletConfig().getServletContext() );
       return _stale;
   }
   public static boolean _staticIsStale(StaleChecker sci) {
    // Asks the checker whether the page resource at this path differs from the fixed timestamp,
    // version and zone recorded here; a true result marks this class as out of date.
    if (sci.isResourceStale ("/jsp/choosers/xslt/XsltBrowser.jsp", 1454228773000l, "12.2.1.4.0", "PST8PDT"))
       return true;
         return false;
   }

   /**
    * Starts as a no-op interceptor so the field is never null, and is replaced in _jspInit with
    * one taken from the servlet config.
    */
   private ExpressionInterceptor expressionInterceptor = JspRuntimeUtils.getNonOperExpressionInterceptor();
   
     
   

/**
 * Must be declared and set to true before the text byte fields below, because static initializers
 * run in textual order and a later initializer would overwrite a false set by toBytes.
 */
static private boolean encodedBytesOk = true;
/**
 * Not a compile-time constant because of intern(), so it must also precede the byte fields, or
 * toBytes would see null.
 */
static private final String ORIGINAL_ENCODING = "UTF-8".intern();


/**
 * Encodes a fixed block as UTF-8 bytes. If the encoding is unsupported, it records that in
 * encodedBytesOk and returns null, and the flag is handed to the writer on each request.
 */
static private byte[] toBytes(String block)
  {
    try
    {
      return block.getBytes(ORIGINAL_ENCODING);
    }
    catch (UnsupportedEncodingException u)
    {
      encodedBytesOk = false;
      return null;
    }
  }
/**
 * Each textN String is paired with its encoded bytes, and every write passes both. The blocks
 * split the markup at the points where dynamic values are printed.
 */
static private String text0 = "\n";
static private final byte[] text0Bytes = toBytes(__xsltbrowser.text0);

static private String text1 = "\n\n";
static private final byte[] text1Bytes = toBytes(__xsltbrowser.text1);

/**
 * text2 through text5 frame the _onSelectResource script: text2 + formName + text3 + inputName +
 * text4 + id + text5. It reads the checked radio value, closes the popup, calls
 * opener.onSelectXslt with the browser id and the reference, and returns false.
 */
static private String text2 = "\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var ip = document.forms['";
static private final byte[] text2Bytes = toBytes(__xsltbrowser.text2);

/**
 * The "']." joiner between a form name and a field name is reused four times across both scripts.
 */
static private String text3 = "'].";
static private final byte[] text3Bytes = toBytes(__xsltbrowser.text3);

static private String text4 = ";\n        var _selectedRef = getRdoValue(ip);\n        if (_selectedRef) {\n            closePopupAndWindow();\n            opener.onSelectXslt(\"";
static private final byte[] text4Bytes = toBytes(__xsltbrowser.text4);

static private String text5 = "\", _selectedRef);\n        }\n        return false;\n    }\n</script>\n";
static private final byte[] text5Bytes = toBytes(__xsltbrowser.text5);

static private String text6 = "\n\n    <!-- Header details -->\n    ";
static private final byte[] text6Bytes = toBytes(__xsltbrowser.text6);

static private String text7 = "\n    <!-- Search fields -->\n    ";
static private final byte[] text7Bytes = toBytes(__xsltbrowser.text7);

static private String text8 = "\n    ";
static private final byte[] text8Bytes = toBytes(__xsltbrowser.text8);

static private String text9 = "\n    <!--  table of XSLTS  -->\n    ";
static private final byte[] text9Bytes = toBytes(__xsltbrowser.text9);

static private String text10 = "\n\n        ";
static private final byte[] text10Bytes = toBytes(__xsltbrowser.text10);

static private String text11 = "\n\n    ";
static private final byte[] text11Bytes = toBytes(__xsltbrowser.text11);

static private String text12 = "\n    <!-- Action buttons for browser -->\n    ";
static private final byte[] text12Bytes = toBytes(__xsltbrowser.text12);

/**
 * text13 through text19 build enableOrDisableBrowserSubmitButton. It enables the select button and
 * sets its title only when a radio is checked, otherwise it disables the button. The script then
 * calls the function once and highlights the selected table row.
 */
static private String text13 = "\n\n    <script>\n        function enableOrDisableBrowserSubmitButton(){\n            var ipRdoName = document.forms['";
static private final byte[] text13Bytes = toBytes(__xsltbrowser.text13);

static private String text14 = ";\n            // enable radio button, if resrource is selected\n            if(getRdoValue(ipRdoName)){\n                document.forms['";
static private final byte[] text14Bytes = toBytes(__xsltbrowser.text14);

static private String text15 = ".disabled = false;\n                var selectButton = document.getElementById(\"browser.select.button\");\n                if(selectButton){\n                    selectButton.title = '";
static private final byte[] text15Bytes = toBytes(__xsltbrowser.text15);

static private String text16 = "';\n                }\n            } else {\n                document.forms['";
static private final byte[] text16Bytes = toBytes(__xsltbrowser.text16);

static private String text17 = ".disabled = true;\n            }\n        }\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('";
static private final byte[] text17Bytes = toBytes(__xsltbrowser.text17);

/**
 * Separates the three string arguments of hiliteSelectedTableRow, so it is written twice.
 */
static private String text18 = "', '";
static private final byte[] text18Bytes = toBytes(__xsltbrowser.text18);

static private String text19 = "');\n    </script>\n";
static private final byte[] text19Bytes = toBytes(__xsltbrowser.text19);

static private String text20 = "\n\n\n";
static private final byte[] text20Bytes = toBytes(__xsltbrowser.text20);

   static private JspFunctionMapper fnMap = JspFunctionMapper.getInstance();

   /**
    * Runs once at servlet init, before any request, swapping the no-op interceptor for the
    * configured one.
    */
   protected void _jspInit() {
        
        expressionInterceptor = JspRuntimeUtils.getExpressionInterceptor(getServletConfig());
      
   }

   /**
    * Handles one request: it sets up the page context and writer, prepares the data and delegates,
    * then emits the tag tree in document order.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response)
	 throws ServletException, IOException
   {
       ServletConfig config = getServletConfig();
       config.getServletContext();
       JspTag currentTag = null;
       Object page = this;
       // Gets a page context that joins the session, with an 8192-byte buffer and autoflush on.
       PageContext pageContext = JspFactory.getDefaultFactory().getPageContext( this, request, response, null, true, 8192, true);
       response.setHeader("Content-Type", "text/html;charset=UTF-8");

       Object out = pageContext.getOut();
       // The writer from this page context is expected to be a ByteWriter; all the fixed text goes
       // through that cast.
       ByteWriter byteWriter = (ByteWriter)out;
       byteWriter.setInitCharacterEncoding(ORIGINAL_ENCODING, encodedBytesOk);

       // Saved so the error path can pop every pushed body buffer until the writer is back to this
       // one.
       Object initialOut = out;
       // Creates a session if none exists, because the form is read from it next.
       HttpSession session = request.getSession(true);
 
	try
	{
	response.setContentType("text/html;charset=UTF-8");
byteWriter.write(text0Bytes, text0);
byteWriter.write(text1Bytes, text1);
byteWriter.write(text0Bytes, text0);
byteWriter.write(text0Bytes, text0);
byteWriter.write(text0Bytes, text0);
byteWriter.write(text1Bytes, text1);

String formName = "searchform";
// The attribute must hold a ResourceSummaryForm. If it is absent, getBrowserId throws, and the
// catch block passes the error to handlePageException.
ResourceSummaryForm form = (ResourceSummaryForm) session.getAttribute("XsltsBrowserForm");
String id = form.getBrowserId();

    List<Ref> refs = null;
    
    // Uses the search result list when either the name or the path is non-blank after trimming.
    // For example, a name of "  " with a null path falls through to the full list. Either list
    // must be non-null, because refs.size() is called next.
    if( ( form.getSrname() != null && form.getSrname().trim().length() > 0) ||
        (form.getSrpath() != null && form.getSrpath().trim().length() > 0)  ) {
        refs = form.getSearchRefList();
    }
    else {
        refs = form.getRefList();
    }

String tableId = "browse_xslts";
// Both delegates get the row count. The radio delegate also gets the table id and the form's
// current resource name.
SimpleTableColumn.Delegate rdoDlg = new XsltUIHelper.XsltSummaryDelegateRadioButton(refs.size(), tableId, form.getResourcename());
SimpleTableColumn.Delegate pathDlg = new UIHelper.ResourceDelegatePath(refs.size());
	// The same rewritten field name is printed into both scripts and the row-highlight call, so
	// they all address the same radio input.
	String inputName = Utils.rewriteName(pageContext, "resourcename");
byteWriter.write(text0Bytes, text0);

	// The null test always passes, so each request builds a fresh tag instance. Every tag below
	// repeats this pattern.
	com.bea.alsb.console.common.taglibs.core.PageStart pageStart = null;
	int pageStartResult = 0;
	if (pageStart == null) 
	{
		pageStart = new com.bea.alsb.console.common.taglibs.core.PageStart();
		DependencyInjectionHelper.inject(pageContext,pageStart);
	}
	pageStart.setPageContext(pageContext);
	pageStart.setParent(null);
pageStart.setBrowserTitle(Constants.TEXT_XSLT_BROWSER_TITLE);
	currentTag = pageStart;
	try {
		pageStartResult = pageStart.doStartTag();
		// On SKIP_PAGE the chain is released and the page returns. The finally block and the outer
		// finally still run, so the page context is always released.
		if (pageStart.doEndTag() == BodyTag.SKIP_PAGE)
		{
currentTag = null;
releaseTags(pageContext, pageStart);
  return;
		}
	} finally {
		// Resetting currentTag to the parent keeps the error path from releasing a tag that has
		// already ended.
		currentTag = pageStart.getParent();
		releaseTagDIHelper(pageContext,pageStart);
	}

// Each printed value goes through the interceptor as a Scripting expression before it is written
// between the fixed blocks.
byteWriter.write(text2Bytes, text2);
((JspWriter)out).print(
							expressionInterceptor.intercept(
							String.valueOf(formName),
							pageContext,
							ExpressionInterceptor.Type.Scripting));
byteWriter.write(text3Bytes, text3);
((JspWriter)out).print(
							expressionInterceptor.intercept(
							String.valueOf(inputName),
							pageContext,
							ExpressionInterceptor.Type.Scripting));
byteWriter.write(text4Bytes, text4);
((JspWriter)out).print(
							expressionInterceptor.intercept(
							String.valueOf(id),
							pageContext,
							ExpressionInterceptor.Type.Scripting));
byteWriter.write(text5Bytes, text5);

	com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag summaryTableForm = null;
	int summaryTableFormResult = 0;
	if (summaryTableForm == null) 
	{
		summaryTableForm = new com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag();
		DependencyInjectionHelper.inject(pageContext,summaryTableForm);
	}
	summaryTableForm.setPageContext(pageContext);
	summaryTableForm.setParent(null);
summaryTableForm.setAction(Actions.BROWSE_XSLTS_TASK);
summaryTableForm.setName(formName);
summaryTableForm.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
summaryTableForm.setStyleClass((String) JspRuntimeUtils.convertType("canvas-browser", String.class, "styleClass") );
summaryTableForm.setSummaryTitle(Constants.TEXT_SUMMARY_TITLE);
	currentTag = summaryTableForm;
	try {
		summaryTableFormResult = summaryTableForm.doStartTag();
		// The body runs unless the tag returns SKIP_BODY. On EVAL_BODY_BUFFERED a BodyContent is
		// pushed, and both out and byteWriter switch to it so all body output lands in the tag's
		// buffer.
		if (summaryTableFormResult != Tag.SKIP_BODY)
		{
			try {
				if (summaryTableFormResult == BodyTag.EVAL_BODY_BUFFERED)
				{
					out = pageContext.pushBody();
					byteWriter = (ByteWriter)out;
					summaryTableForm.setBodyContent((BodyContent)out);
					summaryTableForm.doInitBody();
				}
				// The body repeats as long as doAfterBody returns EVAL_BODY_AGAIN; any other
				// result leaves the loop.
				for (;;)
				{
byteWriter.write(text6Bytes, text6);

	TaskPageHeader pageHeader = null;
	int pageHeaderResult = 0;
	if (pageHeader == null) 
	{
		pageHeader = new TaskPageHeader();
		DependencyInjectionHelper.inject(pageContext,pageHeader);
	}
	pageHeader.setPageContext(pageContext);
	// The header, search fields and row cell all take the summary form as parent, so they run
	// inside its body.
	pageHeader.setParent(summaryTableForm);
pageHeader.setIcon(Icon.ICON_RESOURCES_XSLT);
pageHeader.setTitle(Constants.TEXT_XSLT_BROWSER_TITLE);
pageHeader.setIconTitle(Constants.TEXT_XSLT_LABEL);
pageHeader.setDescription(Constants.TEXT_XSLT_BROWSER_DESC);
	currentTag = pageHeader;
	try {
		pageHeaderResult = pageHeader.doStartTag();
		if (pageHeader.doEndTag() == BodyTag.SKIP_PAGE)
		{
currentTag = null;
releaseTags(pageContext, pageHeader);
  return;
		}
	} finally {
		currentTag = pageHeader.getParent();
		releaseTagDIHelper(pageContext,pageHeader);
	}

byteWriter.write(text7Bytes, text7);

	ResourceSearchFields searchFields = null;
	int searchFieldsResult = 0;
	if (searchFields == null) 
	{
		searchFields = new ResourceSearchFields();
		DependencyInjectionHelper.inject(pageContext,searchFields);
	}
	searchFields.setPageContext(pageContext);
	searchFields.setParent(summaryTableForm);
// The search fields are bound to the same session form whose name and path decide which list is
// shown.
searchFields.setResourceSummaryForm(form);
	currentTag = searchFields;
	try {
		searchFieldsResult = searchFields.doStartTag();
		if (searchFields.doEndTag() == BodyTag.SKIP_PAGE)
		{
currentTag = null;
releaseTags(pageContext, searchFields);
  return;
		}
	} finally {
		currentTag = searchFields.getParent();
		releaseTagDIHelper(pageContext,searchFields);
	}

byteWriter.write(text8Bytes, text8);

	com.bea.alsb.console.common.taglibs.form.Element rowCell = null;
	int rowCellResult = 0;
	if (rowCell == null) 
	{
		rowCell = new com.bea.alsb.console.common.taglibs.form.Element();
		DependencyInjectionHelper.inject(pageContext,rowCell);
	}
	rowCell.setPageContext(pageContext);
	rowCell.setParent(summaryTableForm);
rowCell.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type") );
	currentTag = rowCell;
	try {
		rowCellResult = rowCell.doStartTag();
		if (rowCellResult != Tag.SKIP_BODY)
		{
			try {
				if (rowCellResult == BodyTag.EVAL_BODY_BUFFERED)
				{
					out = pageContext.pushBody();
					byteWriter = (ByteWriter)out;
					rowCell.setBodyContent((BodyContent)out);
					rowCell.doInitBody();
				}
				for (;;)
				{
byteWriter.write(text9Bytes, text9);

	com.bea.alsb.console.common.taglibs.table.SimpleTableTag table = null;
	int tableResult = 0;
	if (table == null) 
	{
		table = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
		DependencyInjectionHelper.inject(pageContext,table);
	}
	table.setPageContext(pageContext);
	table.setParent(rowCell);
table.setId(tableId);
// The table shows the chosen list with a localized empty-data text. The literals are converted, so
// the row limit becomes 15 and the submit flag becomes true.
table.setCollection(refs);
table.setNullOrEmptyString(Text.NO_DATA_XSLT.get(request));
table.setSortLink(Actions.BROWSE_XSLTS_PG_SORT);
table.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")).intValue());
table.setFormName(formName);
table.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")).booleanValue());
	currentTag = table;
	try {
		tableResult = table.doStartTag();
		if (tableResult != Tag.SKIP_BODY)
		{
			try {
				if (tableResult == BodyTag.EVAL_BODY_BUFFERED)
				{
					out = pageContext.pushBody();
					byteWriter = (ByteWriter)out;
					table.setBodyContent((BodyContent)out);
					table.doInitBody();
				}
				for (;;)
				{
byteWriter.write(text10Bytes, text10);

	com.bea.alsb.console.common.taglibs.table.SimpleColumnTag radioColumn = null;
	int radioColumnResult = 0;
	if (radioColumn == null) 
	{
		radioColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
		DependencyInjectionHelper.inject(pageContext,radioColumn);
	}
	radioColumn.setPageContext(pageContext);
	radioColumn.setParent(table);
// The radio column has no attribute text, 1% width and the radio delegate. With the name column at
// 49% and the path column at 50%, the widths total 100%.
radioColumn.setAttribute((String) JspRuntimeUtils.convertType("", String.class, "attribute") );
radioColumn.setWidth((String) JspRuntimeUtils.convertType("1%", String.class, "width") );
radioColumn.setDelegate(rdoDlg);
	currentTag = radioColumn;
	try {
		radioColumnResult = radioColumn.doStartTag();
		if (radioColumn.doEndTag() == BodyTag.SKIP_PAGE)
		{
currentTag = null;
releaseTags(pageContext, radioColumn);
  return;
		}
	} finally {
		currentTag = radioColumn.getParent();
		releaseTagDIHelper(pageContext,radioColumn);
	}

byteWriter.write(text10Bytes, text10);

	com.bea.alsb.console.common.taglibs.table.SimpleColumnTag nameColumn = null;
	int nameColumnResult = 0;
	if (nameColumn == null) 
	{
		nameColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
		DependencyInjectionHelper.inject(pageContext,nameColumn);
	}
	nameColumn.setPageContext(pageContext);
	nameColumn.setParent(table);
nameColumn.setAttribute(Constants.TEXT_SUMMARY_NAMES_HEADER.get(request));
nameColumn.setWidth((String) JspRuntimeUtils.convertType("49%", String.class, "width") );
// The name column reads each Ref through getLocalName and sorts it ascending under a localized
// header.
nameColumn.setGetter((String) JspRuntimeUtils.convertType("getLocalName", String.class, "getter") );
nameColumn.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting") );
	currentTag = nameColumn;
	try {
		nameColumnResult = nameColumn.doStartTag();
		if (nameColumn.doEndTag() == BodyTag.SKIP_PAGE)
		{
currentTag = null;
releaseTags(pageContext, nameColumn);
  return;
		}
	} finally {
		currentTag = nameColumn.getParent();
		releaseTagDIHelper(pageContext,nameColumn);
	}

byteWriter.write(text10Bytes, text10);

	com.bea.alsb.console.common.taglibs.table.SimpleColumnTag pathColumn = null;
	int pathColumnResult = 0;
	if (pathColumn == null) 
	{
		pathColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
		DependencyInjectionHelper.inject(pageContext,pathColumn);
	}
	pathColumn.setPageContext(pageContext);
	pathColumn.setParent(table);
pathColumn.setAttribute((String) JspRuntimeUtils.convertType("", String.class, "attribute") );
pathColumn.setWidth((String) JspRuntimeUtils.convertType("50%", String.class, "width") );
// The path column gets its cell content from the path delegate built with the row count.
pathColumn.setDelegate(pathDlg);
pathColumn.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting") );
	currentTag = pathColumn;
	try {
		pathColumnResult = pathColumn.doStartTag();
		if (pathColumn.doEndTag() == BodyTag.SKIP_PAGE)
		{
currentTag = null;
releaseTags(pageContext, pathColumn);
  return;
		}
	} finally {
		currentTag = pathColumn.getParent();
		releaseTagDIHelper(pageContext,pathColumn);
	}

byteWriter.write(text11Bytes, text11);
					
					// The three columns are re-emitted on each pass the table requests.
					if (table.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
						break;
				}
				
			} finally {
				// The body is popped only when it was pushed, so the writer stack stays balanced
				// even when the body throws.
				if (tableResult == BodyTag.EVAL_BODY_BUFFERED)
				{
					out = pageContext.popBody();
					byteWriter = (ByteWriter)out;
				}
			}
		}
		// doEndTag runs after the body, whether or not the body was skipped.
		if (table.doEndTag() == BodyTag.SKIP_PAGE)
		{
currentTag = null;
releaseTags(pageContext, table);
  return;
		}
	} finally {
		currentTag = table.getParent();
		releaseTagDIHelper(pageContext,table);
	}

byteWriter.write(text8Bytes, text8);
					
					if (rowCell.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
						break;
				}
				
			} finally {
				if (rowCellResult == BodyTag.EVAL_BODY_BUFFERED)
				{
					out = pageContext.popBody();
					byteWriter = (ByteWriter)out;
				}
			}
		}
		if (rowCell.doEndTag() == BodyTag.SKIP_PAGE)
		{
currentTag = null;
releaseTags(pageContext, rowCell);
  return;
		}
	} finally {
		currentTag = rowCell.getParent();
		releaseTagDIHelper(pageContext,rowCell);
	}

byteWriter.write(text12Bytes, text12);

    // The action buttons are rendered as a child of the summary form. A true return means the tag
    // asked to skip the page, so nothing more is written.
    if(renderActionButtons(request, response, pageContext, currentTag, summaryTableForm)) {
  return;
    }


// The second script is written after the buttons so that the select button already exists when
// enableOrDisableBrowserSubmitButton runs.
byteWriter.write(text13Bytes, text13);
((JspWriter)out).print(
							expressionInterceptor.intercept(
							String.valueOf(formName),
							pageContext,
							ExpressionInterceptor.Type.Scripting));
byteWriter.write(text3Bytes, text3);
((JspWriter)out).print(
							expressionInterceptor.intercept(
							String.valueOf(inputName),
							pageContext,
							ExpressionInterceptor.Type.Scripting));
byteWriter.write(text14Bytes, text14);
((JspWriter)out).print(
							expressionInterceptor.intercept(
							String.valueOf(formName),
							pageContext,
							ExpressionInterceptor.Type.Scripting));
byteWriter.write(text3Bytes, text3);
((JspWriter)out).print(
							expressionInterceptor.intercept(
							String.valueOf(Utils.rewriteName(pageContext, "select")),
							pageContext,
							ExpressionInterceptor.Type.Scripting));
byteWriter.write(text15Bytes, text15);
((JspWriter)out).print(
							expressionInterceptor.intercept(
							String.valueOf(Text.BROWSER_SELECT.get(request)),
							pageContext,
							ExpressionInterceptor.Type.Scripting));
byteWriter.write(text16Bytes, text16);
((JspWriter)out).print(
							expressionInterceptor.intercept(
							String.valueOf(formName),
							pageContext,
							ExpressionInterceptor.Type.Scripting));
byteWriter.write(text3Bytes, text3);
((JspWriter)out).print(
							expressionInterceptor.intercept(
							String.valueOf(Utils.rewriteName(pageContext, "select")),
							pageContext,
							ExpressionInterceptor.Type.Scripting));
byteWriter.write(text17Bytes, text17);
((JspWriter)out).print(
							expressionInterceptor.intercept(
							String.valueOf(formName),
							pageContext,
							ExpressionInterceptor.Type.Scripting));
byteWriter.write(text18Bytes, text18);
((JspWriter)out).print(
							expressionInterceptor.intercept(
							String.valueOf(inputName),
							pageContext,
							ExpressionInterceptor.Type.Scripting));
byteWriter.write(text18Bytes, text18);
((JspWriter)out).print(
							expressionInterceptor.intercept(
							String.valueOf(Table.getTableRowIdFormat(tableId)),
							pageContext,
							ExpressionInterceptor.Type.Scripting));
byteWriter.write(text19Bytes, text19);
					
					if (summaryTableForm.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
						break;
				}
				
			} finally {
				if (summaryTableFormResult == BodyTag.EVAL_BODY_BUFFERED)
				{
					out = pageContext.popBody();
					byteWriter = (ByteWriter)out;
				}
			}
		}
		if (summaryTableForm.doEndTag() == BodyTag.SKIP_PAGE)
		{
currentTag = null;
releaseTags(pageContext, summaryTableForm);
  return;
		}
	} finally {
		currentTag = summaryTableForm.getParent();
		releaseTagDIHelper(pageContext,summaryTableForm);
	}

byteWriter.write(text1Bytes, text1);

	// The page end tag gets a null parent, because it sits outside the summary form that has just
	// closed.
	if(renderPageEnd(request, response, pageContext, currentTag, null)) {
	    return;
	}

byteWriter.write(text20Bytes, text20);
	
	}
	catch (Throwable t)
	{
		// The stack trace is rewritten through the class's SMAP so its frames point into the page
		// source.
		t.setStackTrace(SMAPUtils.loadSMAP(getClass()).processStackTrace(t.getStackTrace()));
		// A SkipPageException ends the page quietly. Any other Throwable unwinds the buffers and
		// tags, then goes to the page's error handling.
		if (!(t instanceof SkipPageException)) {
			// Pops the body buffers still pushed by open tags until the writer is back to the one
			// the page started with.
			while (out != null && out != initialOut) {
				out = pageContext.popBody();
			}
			releaseTags(pageContext,currentTag);
			pageContext.handlePageException(t);
		}
	}
	finally
	{
		// Always runs, so the page context returns to the factory on normal, skipped and failed
		// requests alike.
		JspFactory.getDefaultFactory().releasePageContext(pageContext);
	}
}

    /**
     * Renders the browser action buttons under the given parent and returns true only when the
     * tag's doEndTag asks to skip the page. They start disabled; the script written afterwards
     * enables the select button once a radio is checked.
     */
    private boolean renderActionButtons(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent)
         throws Throwable {
         JspTag currentTag = activeTag;
         JspWriter out = pageContext.getOut();
         ByteWriter byteWriter = (ByteWriter)out;
    
	com.bea.alsb.console.common.taglibs.form.BrowserActionButtons actionButtons = null;
	int actionButtonsResult = 0;
	if (actionButtons == null) 
	{
		actionButtons = new com.bea.alsb.console.common.taglibs.form.BrowserActionButtons();
		DependencyInjectionHelper.inject(pageContext,actionButtons);
	}
	actionButtons.setPageContext(pageContext);
	// The parent arrives as a JspTag, so the runtime helper attaches it to this classic tag.
	JspRuntimeUtils.setParentForClassicTag(actionButtons,parent);
actionButtons.setDisabled((String) JspRuntimeUtils.convertType("true", String.class, "disabled") );
	currentTag = actionButtons;
	try {
		actionButtonsResult = actionButtons.doStartTag();
		if (actionButtons.doEndTag() == BodyTag.SKIP_PAGE)
		{
currentTag = null;
releaseTags(pageContext, actionButtons);
  return true;
		}
	} finally {
		currentTag = actionButtons.getParent();
		releaseTagDIHelper(pageContext,actionButtons);
	}
        
        return false;                             
    }
    /**
     * Renders the page end tag under the given parent, following the same lifecycle as
     * renderActionButtons, and returns true when the rest of the page must be skipped.
     */
    private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent)
         throws Throwable {
         JspTag currentTag = activeTag;
         JspWriter out = pageContext.getOut();
         ByteWriter byteWriter = (ByteWriter)out;
    
	com.bea.alsb.console.common.taglibs.core.PageEnd pageEnd = null;
	int pageEndResult = 0;
	if (pageEnd == null) 
	{
		pageEnd = new com.bea.alsb.console.common.taglibs.core.PageEnd();
		DependencyInjectionHelper.inject(pageContext,pageEnd);
	}
	pageEnd.setPageContext(pageContext);
	JspRuntimeUtils.setParentForClassicTag(pageEnd,parent);
	currentTag = pageEnd;
	try {
		pageEndResult = pageEnd.doStartTag();
		if (pageEnd.doEndTag() == BodyTag.SKIP_PAGE)
		{
currentTag = null;
releaseTags(pageContext, pageEnd);
  return true;
		}
	} finally {
		currentTag = pageEnd.getParent();
		releaseTagDIHelper(pageContext,pageEnd);
	}
        
        return false;                             
    }

}
