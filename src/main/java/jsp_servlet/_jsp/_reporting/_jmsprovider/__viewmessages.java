/*
 * Renders the message-report summary page for one request. It reads the MessageInfos form from the
 * session, builds action URLs, column delegates and labels, and then drives a fixed tree of
 * console tags through the classic tag protocol. The result is a page header with a purge link, an
 * optional filter form and a sortable message table. _jspService does the work top to bottom; each
 * private write helper emits one attribute-only tag under a parent it is given and returns true
 * when that tag ends the page. Static markup is kept as UTF-8 byte blocks encoded once at class
 * load, and _activeParent tracks the innermost open tag so the catch block can release the open
 * chain on failure.
 */
package jsp_servlet._jsp._reporting._jmsprovider;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.PortletUrl;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.InputDateTimeTag;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.oam.reporting.jmsprovider.ReportingHelper;
import com.bea.alsb.console.reporting.jmsprovider.ReportManagementText;
import com.bea.alsb.console.reporting.jmsprovider.forms.MessageInfo;
import com.bea.alsb.console.reporting.jmsprovider.forms.MessageInfos;
import com.bea.alsb.console.reporting.jmsprovider.forms.ReportingSearchForm;

import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;

import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Holds no per-request fields. The static byte blocks, encodedBytesOk and functionMapper are set
 * while the class initializes, and everything a request needs lives in locals of _jspService or of
 * the write helpers.
 */
public final class __viewmessages extends weblogic.servlet.jsp.JspBase implements StaleIndicator {
	


  /**
   * Walks from the given tag up through its ancestors, running injection pre-destroy and then
   * release on each classic Tag, so every tag still open when rendering stops is cleaned up. A
   * null start, as passed when no tag is open, makes the loop do nothing.
   */
  private static void releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
		while (t != null) {
		// Pre-destroy runs for every tag in the chain, classic or simple, and always before
		// release, the same order the normal path uses after doEndTag.
		DependencyInjectionHelper.preDestroy(pageContext,t);
		
			if (t instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag t2 =(javax.servlet.jsp.tagext.Tag)t;
				// The parent is read before release because release may reset the tag's state,
				// including its parent link, which would end the walk early.
				t = ((javax.servlet.jsp.tagext.Tag)t).getParent();
				// Any exception from release is dropped so one failing tag cannot stop the
				// remaining ancestors from being released; this method is also called from the
				// catch block, where a new exception would replace the one being handled.
				try {
					t2.release();
				} catch (Exception e) {
				}
			}
			else {
				// Simple tags have no release method, so the walk only steps to the parent; each
				// step moves one level up until getParent returns null at the top.
				t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
			}
		}
	}



  /**
   * Casts the servlet context to the container's stale checker and defers to the static check with
   * it.
   */
  public boolean _isStale() {
    boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    return stale;
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    // Asks the checker whether the recorded JSP resource is out of date against the stored
    // modification time, build string and time zone; a true answer is passed straight back to the
    // caller.
    if (checker.isResourceStale("/jsp/reporting/jmsprovider/ViewMessages.jsp", 1354205243000L, "10.3.6.0","PST8PDT")) return true;
    return false;
  }


/**
 * Starts true and is cleared by toBytes only if UTF-8 encoding fails; it is handed to the writer
 * on every request through setInitCharacterEncoding.
 */
static private boolean encodedBytesOk = true;
/**
 * One charset serves both to pre-encode the static blocks and to initialise the response writer,
 * so the bytes written and the declared content type agree on UTF-8.
 */
static private final String originalEncoding = "UTF-8".intern();
/**
 * Encodes one static markup block with originalEncoding. Every Java platform must support UTF-8,
 * so the catch path is not expected in practice; if it did run, the block's byte array would be
 * null and the flag would record it, while each write still passes the String form next to the
 * bytes.
 */
static private byte[] toBytes(String s) {
    byte[] b;
    try {
        b=s.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException e) {
        b=null;
        encodedBytesOk=false;
    }
    return b;
}
/**
 * Each blockN string is a fixed run of markup or whitespace written between tags, stored with its
 * pre-encoded bytes so a request writes bytes without encoding them again; a block is reused
 * wherever the same text recurs, as block0 and block1 are at the top of the page.
 */
private static final java.lang.String  block0="\n\n";
private static final byte[]  block0Bytes=toBytes(block0);

private static final java.lang.String  block1="\n";
private static final byte[]  block1Bytes=toBytes(block1);

/**
 * The HTML comments in this block and in block6 reach the browser as written, marking where the
 * filter icon row starts and ends.
 */
private static final java.lang.String  block2="\n\n    <!-- Filter icon row start -->\n    ";
private static final byte[]  block2Bytes=toBytes(block2);

private static final java.lang.String  block3="\n        ";
private static final byte[]  block3Bytes=toBytes(block3);

private static final java.lang.String  block4="\n            ";
private static final byte[]  block4Bytes=toBytes(block4);

private static final java.lang.String  block5="\n    ";
private static final byte[]  block5Bytes=toBytes(block5);

private static final java.lang.String  block6="\n    <!-- Filter icon row end -->\n\n    ";
private static final byte[]  block6Bytes=toBytes(block6);

private static final java.lang.String  block7="\n\n    ";
private static final byte[]  block7Bytes=toBytes(block7);

private static final java.lang.String  block8="\n        <!--  form table  -->\n        ";
private static final byte[]  block8Bytes=toBytes(block8);

private static final java.lang.String  block9="\n            <!-- the Date Range -->\n            ";
private static final byte[]  block9Bytes=toBytes(block9);

private static final java.lang.String  block10="\n\n                ";
private static final byte[]  block10Bytes=toBytes(block10);

private static final java.lang.String  block11="\n                    ";
private static final byte[]  block11Bytes=toBytes(block11);

private static final java.lang.String  block12="\n                ";
private static final byte[]  block12Bytes=toBytes(block12);

private static final java.lang.String  block13="\n\n                    ";
private static final byte[]  block13Bytes=toBytes(block13);

private static final java.lang.String  block14="\n\n            ";
private static final byte[]  block14Bytes=toBytes(block14);

private static final java.lang.String  block15="\n\n            <!-- Inbound service name -->\n            ";
private static final byte[]  block15Bytes=toBytes(block15);

private static final java.lang.String  block16="\n\n            <!-- Error Code -->\n            ";
private static final byte[]  block16Bytes=toBytes(block16);

private static final java.lang.String  block17="\n\n            <!-- Report Index -->\n            ";
private static final byte[]  block17Bytes=toBytes(block17);

private static final java.lang.String  block18="\n\n        ";
private static final byte[]  block18Bytes=toBytes(block18);

private static final java.lang.String  block19="\n        <!-- command buttons -->\n        ";
private static final byte[]  block19Bytes=toBytes(block19);

private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper;
static {
    // getInstance is called once, when the class initializes, and the field is not reassigned
    // afterwards.
    functionMapper=weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();
}





  /**
   * Renders the whole page for one request. It first gathers data and builds URLs, delegates and
   * labels, then runs the tag tree top-down, writing static blocks between tags. Any tag whose
   * doEndTag returns SKIP_PAGE ends the method early, and any other throwable goes to the catch
   * block.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspWriter out = null;
    Object page = this;
    JspWriter _originalOut = null;
	javax.servlet.jsp.JspFactory jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
	// The page context names /jsp/main/ErrorPage.jsp as the error page, takes part in the session,
	// and buffers output in 0x2000 (8192) bytes with autoflush on.
	javax.servlet.jsp.PageContext pageContext = jspxFactory.getPageContext(this,request,response,"/jsp/main/ErrorPage.jsp",
     true, 0x2000, true);
    JspTag _activeParent = null;
    // The content type is set before any output is written so the UTF-8 charset applies to the
    // whole response.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");

    out=pageContext.getOut();
    // The page writer is used as a ByteWriter so pre-encoded blocks can be written directly;
    // setInitCharacterEncoding tells it which charset those bytes are in and whether encoding them
    // succeeded.
    weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter)out;
    _bw.setInitCharacterEncoding(originalEncoding,encodedBytesOk);
    // Remembers the top-level writer so the catch block can pop any body writers pushed by
    // buffering tags back down to it.
    _originalOut = out;
    // A session is created if none exists, because the message list is read from the session
    // below.
    HttpSession session = request.getSession(true);

try {


// These leading static blocks are written before any data is read, so they are already buffered
// even if reading the session form fails.
_bw.write(block0Bytes, block0);

_bw.write(block0Bytes, block0);

_bw.write(block1Bytes, block1);

_bw.write(block1Bytes, block1);

_bw.write(block0Bytes, block0);



// The request locale is used only for the page titles; the other labels are resolved from the
// request directly.
java.util.Locale locale = request.getLocale();

// The MessageInfos form must already be in the session under messageInfos. If it is absent the
// cast yields null, the next line throws NullPointerException, and the catch block passes the
// failure to the error page.
MessageInfos messagesListForm = (MessageInfos)session.getAttribute("messageInfos");
// This list feeds the title rules, the folder-path delegate (which gets its size) and the table
// (which gets it as an array).
List<MessageInfo> messages = messagesListForm.getMessageInfos();
// The filter preference form supplies every prefilled value of the filter form: date option, start
// and end dates, day, hour and minute ranges, service name, error code and report labels.
ReportingSearchForm filterpreference = messagesListForm.getFilterPrefForm();

// The validation result stored as the vrslt request attribute goes to the FormTable as its
// validator; getAttribute returns null when nothing was stored, and that null is passed on.
ValidationResult errorrslt = (ValidationResult)request.getAttribute("vrslt");
// Base page URL for the report management portlet; each action URL below is this base plus an
// _actionOverride parameter naming an action path.
String returnUrlWithoutSuffix = ActionUrl.createPageURL(request, response, "wliReportManagementPortlet");
// URL of the view-all-messages action, used by the View All button and passed as the returntourl
// value of the purge link.
String refreshUrl = ActionUrl.getPageURL(request,"WLI_Reporting_MessagesSummary","wliReportManagementPortlet", "/com/bea/alsb/console/reporting/jmsprovider/viewMessages", "srviewall","srviewall"); 
// For example, a base of P?x=1 gives P?x=1&, then the portlet name with _actionOverride=, then the
// toggleFilter action path; a toggle flag is appended later according to the filter state.
String toggleFilterUrl = returnUrlWithoutSuffix + "&" + "wliReportManagementPortlet" + "_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/toggleFilter";
String sortMessagesUrl = returnUrlWithoutSuffix + "&" + "wliReportManagementPortlet" + "_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/sortMessages";
// Wraps the sort URL with the VIEW_MESSAGES permission; the table uses it for its column sort
// links.
CommandId sortMessagesUrlCmd = new CommandId(sortMessagesUrl,null,AuthorizationConstants.VIEW_MESSAGES);
String filterMessagesUrl = returnUrlWithoutSuffix + "&" + "wliReportManagementPortlet" + "_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/filterMessages";
// The filter URL carries the FILTER_MESSAGES permission and becomes the form's submit action, so
// the Search button posts the filter fields to it.
CommandId filterMessagesUrlCmd = new CommandId(filterMessagesUrl,null,AuthorizationConstants.FILTER_MESSAGES);

// Column delegate for the first table column: for each row it receives a MessageInfo and returns a
// link to that message's detail action, labelled with the message label.
SimpleTableColumn.Delegate reportIndex = new SimpleTableColumn.Delegate(ReportManagementText.RM_COL_REPORT_INDEX) {
    public ColumnValueComponents getColumnValueComponents(Object obj) {
        MessageInfo mi = (MessageInfo) obj;
        // The message GUID is appended as the messageId parameter; for a GUID g the link ends in
        // viewMessage&messageId=g. The URL is built anew each time the table asks for a cell.
        String url = returnUrlWithoutSuffix + "&" + "wliReportManagementPortlet" + "_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/viewMessage" + "&" + "messageId" +
			"=" + mi.getGuid();
        HRef ref = HRef.makeHRef(url, mi.getMessageLabel());
        return new ColumnValueComponents.Link(ref);
    }    
};
// Alias of the page context that the service-name delegate below captures.
PageContext pagectx = pageContext;
// Return-URL parameter from ReportingHelper, shared by the service-name link delegate and the
// folder-path delegate.
String servicePathParam = ReportingHelper.getReturnUrlforViewAllMessages(request);
// Column delegate for the inbound service name: it links each row to the service portlet URL for
// its inbound service name and shows only the local name of the service reference.
SimpleTableColumn.Delegate sn = new SimpleTableColumn.Delegate(ReportManagementText.RM_COL_INBOUND_SERVICE_NAME) {
    public ColumnValueComponents getColumnValueComponents(Object obj) {
        MessageInfo mi = (MessageInfo) obj;
        String url = PortletUrl.getServicePortletUrl(pagectx, mi.getInboundServiceName(), servicePathParam);
 
        HRef ref = HRef.makeHRef(url, mi.getInboundServiceRef().getLocalName());
        return new ColumnValueComponents.Link(ref);
    }    
};

// Project-or-folder path column delegate, built from the row count, the shared return parameter
// and false as its third argument.
SimpleTableColumn.Delegate serviceFolderPath = new CommonDelegatesUtil.ProjectOrFolderPathDelegate(messages.size(),servicePathParam,false);



// Dynamic wording for labels and tooltips


String rmTitle = ReportManagementText.RM_TITLE_VIEW_MESSAGES.get(locale);
// Defaults to 0, the value of the All radio option, and stays 0 when the stored date option is
// missing or not a number.
int dateoption = 0;
String msglabel = "";
try {
	// For example, a stored option of 2 checks the For the last radio, while null or abc makes
	// parseInt throw and leaves 0, which checks All. Any exception, including one from
	// getDateoption itself, is caught here.
	dateoption = Integer.parseInt(filterpreference.getDateoption());
} catch (Exception e) {
	//already set to the default value
}

// Stored report labels are separated by semicolons and shown in the text box with commas instead,
// so a;b;c appears as a,b,c. A null or empty preference leaves msglabel as the empty string.
String msglabelPref = filterpreference.getMessageLabels();
if (msglabelPref!=null && msglabelPref.length() > 0) {
	msglabel = msglabelPref.replace(";", ",");
}


// The filter state drives both the toggle link and the title. While filtering is on, the toggle
// link carries toggle=false so clicking it switches the filter off, and the title says the list is
// filtered; while it is off, the link carries toggle=true.
if (messagesListForm.isDoFilter()) 
{
	toggleFilterUrl = Utils.getToggleUrlHtml(toggleFilterUrl+"&toggle=false", true,request);
	// Only an exact count of 1000 selects the 1000-rows title; 999 or 1001 rows get the plain
	// filtered title.
	if(messages.size() == 1000)
    		rmTitle = ReportManagementText.RM_TITLE_VIEW_FILTERED_MESSAGES_1000ROWS.get(locale);
	else
    		rmTitle = ReportManagementText.RM_TITLE_VIEW_FILTERED_MESSAGES.get(locale);
}
else
{

	toggleFilterUrl = Utils.getToggleUrlHtml(toggleFilterUrl+"&toggle=true", false,request);	
	// Without filtering, exactly 100 rows selects the show-100 title; any other count keeps the
	// title read before the filter check.
	if((messages.size() == 100))
    		rmTitle = ReportManagementText.RM_TITLE_VIEW_MESSAGES_SHOW100MESSAGES.get(locale);
}

//	Form name
String formName = "theform";

//	Table specific configuration
String tableId = "messageReports";
// Rows per page for the messageReports table, looked up by table id and passed to the table as its
// maximum row count.
int maxrows=Utils.getRowsPerPageForTable(request,tableId);

//	Create the Purge Messages button
String  returnurl=ActionUrl.getPageURL(request, "WLI_Reporting_Purge_messages","wliReportManagementPurgePortlet", "/com/bea/alsb/console/reporting/jmsprovider/purgeMessage","returntourl",refreshUrl);      
// Tied to the PURGEMESSAGES permission; its access check decides which form of the purge link is
// built.
CommandId pmUrlCmd = new CommandId(returnurl,null,false,AuthorizationConstants.PURGEMESSAGES);	
HRef msgsPurgeUrl = null;
	// Both branches build a link with the same URL, label and tooltip; when access is denied the
	// extra null and true arguments are passed as well, and the link goes into the header in
	// either case.
	if (pmUrlCmd.isAccessAllowed()) {		
		msgsPurgeUrl = HRef.makeHRef(returnurl,ReportManagementText.RM_PURGE_MESSAGES_LABEL .get(request), ReportManagementText.RM_PURGE_MESSAGES_TOOLTIP.get(request));		
	} else {
		msgsPurgeUrl = HRef.makeHRef(returnurl,ReportManagementText.RM_PURGE_MESSAGES_LABEL.get(request), ReportManagementText.RM_PURGE_MESSAGES_TOOLTIP.get(request),null,true);
	}
	// The header's action list holds just this one purge link.
	HRef[] resultLink = new HRef[1];
	resultLink[0] = msgsPurgeUrl;


// radio button configuration labels
String rbfromvalue = "1";
// Event attribute for the From date inputs, built for radio value 1 under the name
// Utils.rewriteName returns for radiolabel; it is attached to both the start and the end date
// field.
String rbfromevent = Utils.getEventsForDateTimeTag(Utils.rewriteName(pageContext,"radiolabel"),rbfromvalue);
String rblastdays = "2";
// Event attribute for the For the last range boxes, built the same way for radio value 2 and
// attached to the days, hours and minutes text boxes.
String rblastevent = Utils.getEventsForDateTimeTag(Utils.rewriteName(pageContext,"radiolabel"),rblastdays);

_bw.write(block1Bytes, block1);



    // Each tag below goes through the same lifecycle: create and inject, set page context and
    // parent, set attributes, doStartTag, an optional body loop, doEndTag, then pre-destroy and
    // release. PageStart has no parent and takes its browser title from rmTitle.
    PageStart __JspTag1 = null;
	int  __JspTagEvalResult1 = 0;
	// The null check always passes because the variable was just set to null, so a new tag
	// instance is created for every use and none is reused.
	if (__JspTag1 == null) {
		__JspTag1 = new PageStart();
    	DependencyInjectionHelper.inject(pageContext,__JspTag1);
    }
    __JspTag1.setPageContext(pageContext);
	__JspTag1.setParent(null);
__JspTag1.setBrowserTitle(rmTitle);
__JspTag1.setJspId("Reporting_MessageSummary");
	// _activeParent always points at the innermost tag that has started and not finished, so a
	// failure anywhere can release exactly the open chain.
	_activeParent = __JspTag1;

	__JspTagEvalResult1 = __JspTag1.doStartTag();
   

	// SKIP_PAGE from doEndTag stops the page: the open chain from this tag upward is released and
	// the method returns without writing the rest.
	if (__JspTag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag1);
		return;
	}
	// After a normal end the active parent steps back to this tag's parent, which is null here
	// because PageStart is top level.
	_activeParent = __JspTag1.getParent();

		// Pre-destroy runs before release, the same order releaseTags uses.
		DependencyInjectionHelper.preDestroy(pageContext,__JspTag1);

__JspTag1.release();

 


_bw.write(block0Bytes, block0);

    // TaskPageHeader wraps all visible content, since the filter icon row, the filter form and the
    // table are all in its body. It gets the title, a description, the purge link as its only
    // action and a CSS class.
    TaskPageHeader __JspTag2 = null;
	int  __JspTagEvalResult2 = 0;
	if (__JspTag2 == null) {
		__JspTag2 = new TaskPageHeader();
    	DependencyInjectionHelper.inject(pageContext,__JspTag2);
    }
    __JspTag2.setPageContext(pageContext);
	__JspTag2.setParent(null);
__JspTag2.setIcon(Icon.ICON_PAGE);
__JspTag2.setTitle(rmTitle);
__JspTag2.setDescription(ReportManagementText.RM_DESC_VIEW_MESSAGES.get(request));
__JspTag2.setActions(resultLink);
__JspTag2.setClass((java.lang.String)JspRuntimeUtils.convertType("taskPgHdr_action_no_bottom_border",java.lang.String.class,"class"));
	_activeParent = __JspTag2;

	__JspTagEvalResult2 = __JspTag2.doStartTag();
   

	// The body runs only when doStartTag does not return SKIP_BODY.
	if (__JspTagEvalResult2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	 try {
	  if (__JspTagEvalResult2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   	// For a buffered body a new body writer is pushed and _bw is re-pointed at it, so the
	   	// static blocks written inside land in the tag's buffer instead of the page writer.
	   	out = pageContext.pushBody();
	   	_bw = (weblogic.servlet.jsp.ByteWriter)out;
		__JspTag2.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
		__JspTag2.doInitBody();
	  }
	  // The body is rendered again each time doAfterBody returns EVAL_BODY_AGAIN; otherwise it
	  // runs once.
	  do {


_bw.write(block2Bytes, block2);

    // Full-width include element for the filter icon row, with a cell class that has no background
    // or bottom border; it nests the icon-and-label element and the toggle label.
    Element __JspTag3 = null;
	int  __JspTagEvalResult3 = 0;
	if (__JspTag3 == null) {
		__JspTag3 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag3);
    }
    __JspTag3.setPageContext(pageContext);
	__JspTag3.setParent(__JspTag2);
__JspTag3.setType((java.lang.String)JspRuntimeUtils.convertType("include",java.lang.String.class,"type"));
__JspTag3.setWidth((java.lang.String)JspRuntimeUtils.convertType("100%",java.lang.String.class,"width"));
__JspTag3.setTdClass((java.lang.String)JspRuntimeUtils.convertType("table_cell_data_no_bg_no_bottom",java.lang.String.class,"tdClass"));
	_activeParent = __JspTag3;

	__JspTagEvalResult3 = __JspTag3.doStartTag();
   

	if (__JspTagEvalResult3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	 try {
	  if (__JspTagEvalResult3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   	out = pageContext.pushBody();
	   	_bw = (weblogic.servlet.jsp.ByteWriter)out;
		__JspTag3.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
		__JspTag3.doInitBody();
	  }
	  do {


_bw.write(block3Bytes, block3);

    Element __JspTag4 = null;
	int  __JspTagEvalResult4 = 0;
	if (__JspTag4 == null) {
		__JspTag4 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag4);
    }
    __JspTag4.setPageContext(pageContext);
	__JspTag4.setParent(__JspTag3);
__JspTag4.setType((java.lang.String)JspRuntimeUtils.convertType("include",java.lang.String.class,"type"));
	_activeParent = __JspTag4;

	__JspTagEvalResult4 = __JspTag4.doStartTag();
   

	if (__JspTagEvalResult4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	 try {
	  if (__JspTagEvalResult4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   	out = pageContext.pushBody();
	   	_bw = (weblogic.servlet.jsp.ByteWriter)out;
		__JspTag4.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
		__JspTag4.doInitBody();
	  }
	  do {


_bw.write(block4Bytes, block4);
 // The filter icon is rendered by a helper inside this element's body; a true result means its tag
 // returned SKIP_PAGE, and the method returns at once.
 if(writeFilterIcon(request,response,pageContext,_activeParent,__JspTag4)) 
	  return; 
_bw.write(block4Bytes, block4);

    Element __JspTag5 = null;
	int  __JspTagEvalResult5 = 0;
	if (__JspTag5 == null) {
		__JspTag5 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag5);
    }
    __JspTag5.setPageContext(pageContext);
	__JspTag5.setParent(__JspTag4);
__JspTag5.setType((java.lang.String)JspRuntimeUtils.convertType("label",java.lang.String.class,"type"));
// Label text for the filter row, resolved from the request.
__JspTag5.setValue(ReportManagementText.RM_MSG_REPORT_FILTER.get(request));
	_activeParent = __JspTag5;

	__JspTagEvalResult5 = __JspTag5.doStartTag();
   

	if (__JspTag5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag5);
		return;
	}
	_activeParent = __JspTag5.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag5);

__JspTag5.release();

 


_bw.write(block3Bytes, block3);

	  } while (__JspTag4.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
	 } finally {
      // The finally block pops the pushed body writer even when the body throws and puts _bw back
      // on the outer writer, so later blocks go to the right place. It pops only when a body was
      // pushed, mirroring the push condition.
      if(__JspTagEvalResult4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   out = pageContext.popBody();
	   _bw = (weblogic.servlet.jsp.ByteWriter)out;
	  }
	 }
	}

	if (__JspTag4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag4);
		return;
	}
	_activeParent = __JspTag4.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag4);

__JspTag4.release();

 


_bw.write(block3Bytes, block3);

    Element __JspTag6 = null;
	int  __JspTagEvalResult6 = 0;
	if (__JspTag6 == null) {
		__JspTag6 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag6);
    }
    __JspTag6.setPageContext(pageContext);
	__JspTag6.setParent(__JspTag3);
__JspTag6.setType((java.lang.String)JspRuntimeUtils.convertType("label",java.lang.String.class,"type"));
// Encoding is turned off because toggleFilterUrl now holds the value returned by
// Utils.getToggleUrlHtml, which must be written as is; the label is right-aligned.
__JspTag6.setNoencode(Boolean.valueOf(StringUtils.valueOf("true")));
__JspTag6.setValue(toggleFilterUrl);
__JspTag6.setAlign((java.lang.String)JspRuntimeUtils.convertType("right",java.lang.String.class,"align"));
	_activeParent = __JspTag6;

	__JspTagEvalResult6 = __JspTag6.doStartTag();
   

	if (__JspTag6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag6);
		return;
	}
	_activeParent = __JspTag6.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag6);

__JspTag6.release();

 


_bw.write(block5Bytes, block5);

	  } while (__JspTag3.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
	 } finally {
      if(__JspTagEvalResult3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   out = pageContext.popBody();
	   _bw = (weblogic.servlet.jsp.ByteWriter)out;
	  }
	 }
	}

	if (__JspTag3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag3);
		return;
	}
	_activeParent = __JspTag3.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag3);

__JspTag3.release();

 


_bw.write(block6Bytes, block6);
 // Starts a new row under the page header before the form; a true result ends the page.
 if(writeFilterNewRow(request,response,pageContext,_activeParent,__JspTag2)) 
	  return; 
_bw.write(block7Bytes, block7);

    // The form wraps both the optional filter fields and the message table; it is named theform,
    // the same name given to the table, and submits to the filter command.
    SimpleFormTag __JspTag7 = null;
	int  __JspTagEvalResult7 = 0;
	if (__JspTag7 == null) {
		__JspTag7 = new SimpleFormTag();
    	DependencyInjectionHelper.inject(pageContext,__JspTag7);
    }
    __JspTag7.setPageContext(pageContext);
	__JspTag7.setParent(__JspTag2);
__JspTag7.setAction(filterMessagesUrlCmd);
__JspTag7.setName(formName);
__JspTag7.setWidth((java.lang.String)JspRuntimeUtils.convertType("100%",java.lang.String.class,"width"));
	_activeParent = __JspTag7;

	__JspTagEvalResult7 = __JspTag7.doStartTag();
   

	if (__JspTagEvalResult7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	 try {
	  if (__JspTagEvalResult7 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   	out = pageContext.pushBody();
	   	_bw = (weblogic.servlet.jsp.ByteWriter)out;
		__JspTag7.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
		__JspTag7.doInitBody();
	  }
	  do {


_bw.write(block5Bytes, block5);
              // The filter fields and the Search and View All buttons appear only while filtering
              // is on; the table after this block is rendered in both states.
              if (messagesListForm.isDoFilter()) {
         	
_bw.write(block8Bytes, block8);

    FormTable __JspTag8 = null;
	int  __JspTagEvalResult8 = 0;
	if (__JspTag8 == null) {
		__JspTag8 = new FormTable();
    	DependencyInjectionHelper.inject(pageContext,__JspTag8);
    }
    __JspTag8.setPageContext(pageContext);
	__JspTag8.setParent(__JspTag7);
// The validation result from the request, possibly null, becomes the form table's validator.
__JspTag8.setValidator(errorrslt);
	_activeParent = __JspTag8;

	__JspTagEvalResult8 = __JspTag8.doStartTag();
   

	if (__JspTagEvalResult8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	 try {
	  if (__JspTagEvalResult8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   	out = pageContext.pushBody();
	   	_bw = (weblogic.servlet.jsp.ByteWriter)out;
		__JspTag8.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
		__JspTag8.doInitBody();
	  }
	  do {


_bw.write(block9Bytes, block9);

    SimpleFormRow __JspTag9 = null;
	int  __JspTagEvalResult9 = 0;
	if (__JspTag9 == null) {
		__JspTag9 = new SimpleFormRow();
    	DependencyInjectionHelper.inject(pageContext,__JspTag9);
    }
    __JspTag9.setPageContext(pageContext);
	__JspTag9.setParent(__JspTag8);
// Date range row with three options sharing the radio name radiolabel: All (0), From with start
// and end dates (1), and For the last with days, hours and minutes (2).
__JspTag9.setName("dateTimeRange");
__JspTag9.setLabel(Text.DATE_RANGE_LABEL.get(request));
__JspTag9.setDescription(Text.DATE_RANGE_LABEL.get(request));
__JspTag9.setStyleLabel((java.lang.String)JspRuntimeUtils.convertType("formlabel_normal",java.lang.String.class,"styleLabel"));
	_activeParent = __JspTag9;

	__JspTagEvalResult9 = __JspTag9.doStartTag();
   

	if (__JspTagEvalResult9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	 try {
	  if (__JspTagEvalResult9 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   	out = pageContext.pushBody();
	   	_bw = (weblogic.servlet.jsp.ByteWriter)out;
		__JspTag9.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
		__JspTag9.doInitBody();
	  }
	  do {


_bw.write(block10Bytes, block10);

    Element __JspTag10 = null;
	int  __JspTagEvalResult10 = 0;
	if (__JspTag10 == null) {
		__JspTag10 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag10);
    }
    __JspTag10.setPageContext(pageContext);
	__JspTag10.setParent(__JspTag9);
__JspTag10.setType((java.lang.String)JspRuntimeUtils.convertType("include",java.lang.String.class,"type"));
	_activeParent = __JspTag10;

	__JspTagEvalResult10 = __JspTag10.doStartTag();
   

	if (__JspTagEvalResult10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	 try {
	  if (__JspTagEvalResult10 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   	out = pageContext.pushBody();
	   	_bw = (weblogic.servlet.jsp.ByteWriter)out;
		__JspTag10.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
		__JspTag10.doInitBody();
	  }
	  do {


_bw.write(block11Bytes, block11);

    Element __JspTag11 = null;
	int  __JspTagEvalResult11 = 0;
	if (__JspTag11 == null) {
		__JspTag11 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag11);
    }
    __JspTag11.setPageContext(pageContext);
	__JspTag11.setParent(__JspTag10);
__JspTag11.setType((java.lang.String)JspRuntimeUtils.convertType("radioelement",java.lang.String.class,"type"));
__JspTag11.setName("radiolabel");
__JspTag11.setValue(JspRuntimeUtils.convertType("0",java.lang.Object.class,"value"));
// Checked only when the parsed date option is 0, which is also the fallback for values that cannot
// be parsed.
__JspTag11.setChecked(dateoption==0);
__JspTag11.setText(Text.ALL.get(request));
__JspTag11.setWrap((java.lang.String)JspRuntimeUtils.convertType("nowrap",java.lang.String.class,"wrap"));
	_activeParent = __JspTag11;

	__JspTagEvalResult11 = __JspTag11.doStartTag();
   

	if (__JspTag11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag11);
		return;
	}
	_activeParent = __JspTag11.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag11);

__JspTag11.release();

 


_bw.write(block12Bytes, block12);

	  } while (__JspTag10.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
	 } finally {
      if(__JspTagEvalResult10 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   out = pageContext.popBody();
	   _bw = (weblogic.servlet.jsp.ByteWriter)out;
	  }
	 }
	}

	if (__JspTag10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag10);
		return;
	}
	_activeParent = __JspTag10.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag10);

__JspTag10.release();

 


_bw.write(block10Bytes, block10);
 // A new row with horizontal space 4 separates the All option from the From option.
 if(writeDateRangeNewRow(request,response,pageContext,_activeParent,__JspTag9)) 
	   return; 
_bw.write(block10Bytes, block10);

    Element __JspTag12 = null;
	int  __JspTagEvalResult12 = 0;
	if (__JspTag12 == null) {
		__JspTag12 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag12);
    }
    __JspTag12.setPageContext(pageContext);
	__JspTag12.setParent(__JspTag9);
__JspTag12.setType((java.lang.String)JspRuntimeUtils.convertType("include",java.lang.String.class,"type"));
	_activeParent = __JspTag12;

	__JspTagEvalResult12 = __JspTag12.doStartTag();
   

	if (__JspTagEvalResult12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	 try {
	  if (__JspTagEvalResult12 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   	out = pageContext.pushBody();
	   	_bw = (weblogic.servlet.jsp.ByteWriter)out;
		__JspTag12.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
		__JspTag12.doInitBody();
	  }
	  do {


_bw.write(block13Bytes, block13);

    Element __JspTag13 = null;
	int  __JspTagEvalResult13 = 0;
	if (__JspTag13 == null) {
		__JspTag13 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag13);
    }
    __JspTag13.setPageContext(pageContext);
	__JspTag13.setParent(__JspTag12);
__JspTag13.setType((java.lang.String)JspRuntimeUtils.convertType("radioelement",java.lang.String.class,"type"));
__JspTag13.setName("radiolabel");
__JspTag13.setValue(JspRuntimeUtils.convertType("1",java.lang.Object.class,"value"));
// Checked when the date option is 1.
__JspTag13.setChecked(dateoption==1);
__JspTag13.setText(ReportManagementText.RM_MSG_FROM.get(request));
__JspTag13.setWrap((java.lang.String)JspRuntimeUtils.convertType("nowrap",java.lang.String.class,"wrap"));
	_activeParent = __JspTag13;

	__JspTagEvalResult13 = __JspTag13.doStartTag();
   

	if (__JspTag13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag13);
		return;
	}
	_activeParent = __JspTag13.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag13);

__JspTag13.release();

 


_bw.write(block11Bytes, block11);

    InputDateTimeTag __JspTag14 = null;
	int  __JspTagEvalResult14 = 0;
	if (__JspTag14 == null) {
		__JspTag14 = new InputDateTimeTag();
    	DependencyInjectionHelper.inject(pageContext,__JspTag14);
    }
    __JspTag14.setPageContext(pageContext);
	__JspTag14.setParent(__JspTag12);
__JspTag14.setType(0);
// Start date input with prefix startdate, prefilled from the preference's start date bean.
__JspTag14.setIpPrefix("startdate");
__JspTag14.setEvent(rbfromevent);
__JspTag14.setValue(filterpreference.getStartDateHelperBean());
	_activeParent = __JspTag14;

	__JspTagEvalResult14 = __JspTag14.doStartTag();
   

	if (__JspTag14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag14);
		return;
	}
	_activeParent = __JspTag14.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag14);

__JspTag14.release();

 


_bw.write(block11Bytes, block11);

    Element __JspTag15 = null;
	int  __JspTagEvalResult15 = 0;
	if (__JspTag15 == null) {
		__JspTag15 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag15);
    }
    __JspTag15.setPageContext(pageContext);
	__JspTag15.setParent(__JspTag12);
__JspTag15.setType((java.lang.String)JspRuntimeUtils.convertType("label",java.lang.String.class,"type"));
__JspTag15.setValue(Text.TO_LABEL.get(request));
	_activeParent = __JspTag15;

	__JspTagEvalResult15 = __JspTag15.doStartTag();
   

	if (__JspTag15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag15);
		return;
	}
	_activeParent = __JspTag15.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag15);

__JspTag15.release();

 


_bw.write(block11Bytes, block11);

    InputDateTimeTag __JspTag16 = null;
	int  __JspTagEvalResult16 = 0;
	if (__JspTag16 == null) {
		__JspTag16 = new InputDateTimeTag();
    	DependencyInjectionHelper.inject(pageContext,__JspTag16);
    }
    __JspTag16.setPageContext(pageContext);
	__JspTag16.setParent(__JspTag12);
__JspTag16.setType(0);
__JspTag16.setIpPrefix("enddate");
// The end date uses rbfromevent too, so both date inputs carry the event built for radio value 1.
__JspTag16.setEvent(rbfromevent);
__JspTag16.setValue(filterpreference.getEndDateHelperBean());
	_activeParent = __JspTag16;

	__JspTagEvalResult16 = __JspTag16.doStartTag();
   

	if (__JspTag16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag16);
		return;
	}
	_activeParent = __JspTag16.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag16);

__JspTag16.release();

 


_bw.write(block10Bytes, block10);

	  } while (__JspTag12.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
	 } finally {
      if(__JspTagEvalResult12 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   out = pageContext.popBody();
	   _bw = (weblogic.servlet.jsp.ByteWriter)out;
	  }
	 }
	}

	if (__JspTag12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag12);
		return;
	}
	_activeParent = __JspTag12.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag12);

__JspTag12.release();

 


_bw.write(block10Bytes, block10);
 // Another spaced new row separates the From option from the For the last option.
 if(writeLastDaysNewRow(request,response,pageContext,_activeParent,__JspTag9)) 
	   return; 
_bw.write(block10Bytes, block10);

    Element __JspTag17 = null;
	int  __JspTagEvalResult17 = 0;
	if (__JspTag17 == null) {
		__JspTag17 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag17);
    }
    __JspTag17.setPageContext(pageContext);
	__JspTag17.setParent(__JspTag9);
__JspTag17.setType((java.lang.String)JspRuntimeUtils.convertType("include",java.lang.String.class,"type"));
	_activeParent = __JspTag17;

	__JspTagEvalResult17 = __JspTag17.doStartTag();
   

	if (__JspTagEvalResult17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	 try {
	  if (__JspTagEvalResult17 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   	out = pageContext.pushBody();
	   	_bw = (weblogic.servlet.jsp.ByteWriter)out;
		__JspTag17.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
		__JspTag17.doInitBody();
	  }
	  do {


_bw.write(block11Bytes, block11);

    Element __JspTag18 = null;
	int  __JspTagEvalResult18 = 0;
	if (__JspTag18 == null) {
		__JspTag18 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag18);
    }
    __JspTag18.setPageContext(pageContext);
	__JspTag18.setParent(__JspTag17);
__JspTag18.setType((java.lang.String)JspRuntimeUtils.convertType("radioelement",java.lang.String.class,"type"));
__JspTag18.setName("radiolabel");
__JspTag18.setValue(JspRuntimeUtils.convertType("2",java.lang.Object.class,"value"));
// Checked when the date option is 2.
__JspTag18.setChecked(dateoption == 2);
__JspTag18.setText(Text.FOR_THE_LAST_LABEL.get(request));
__JspTag18.setWrap((java.lang.String)JspRuntimeUtils.convertType("nowrap",java.lang.String.class,"wrap"));
	_activeParent = __JspTag18;

	__JspTagEvalResult18 = __JspTag18.doStartTag();
   

	if (__JspTag18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag18);
		return;
	}
	_activeParent = __JspTag18.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag18);

__JspTag18.release();

 


_bw.write(block11Bytes, block11);

    Element __JspTag19 = null;
	int  __JspTagEvalResult19 = 0;
	if (__JspTag19 == null) {
		__JspTag19 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag19);
    }
    __JspTag19.setPageContext(pageContext);
	__JspTag19.setParent(__JspTag17);
__JspTag19.setType((java.lang.String)JspRuntimeUtils.convertType("textbox",java.lang.String.class,"type"));
__JspTag19.setName("rangedays");
__JspTag19.setValue(filterpreference.getRangedays());
__JspTag19.setEvent(rblastevent);
// The days box is 2 characters wide and accepts up to 3 characters, such as 365; the hours and
// minutes boxes below accept 2.
__JspTag19.setSize(new Integer(StringUtils.valueOf("2")).intValue());
__JspTag19.setMaxLength(new Integer(StringUtils.valueOf("3")).intValue());
	_activeParent = __JspTag19;

	__JspTagEvalResult19 = __JspTag19.doStartTag();
   

	if (__JspTag19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag19);
		return;
	}
	_activeParent = __JspTag19.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag19);

__JspTag19.release();

 


_bw.write(block11Bytes, block11);

    Element __JspTag20 = null;
	int  __JspTagEvalResult20 = 0;
	if (__JspTag20 == null) {
		__JspTag20 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag20);
    }
    __JspTag20.setPageContext(pageContext);
	__JspTag20.setParent(__JspTag17);
__JspTag20.setType((java.lang.String)JspRuntimeUtils.convertType("label",java.lang.String.class,"type"));
__JspTag20.setValue(Text.DAYS.get(request));
	_activeParent = __JspTag20;

	__JspTagEvalResult20 = __JspTag20.doStartTag();
   

	if (__JspTag20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag20);
		return;
	}
	_activeParent = __JspTag20.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag20);

__JspTag20.release();

 


_bw.write(block11Bytes, block11);

    Element __JspTag21 = null;
	int  __JspTagEvalResult21 = 0;
	if (__JspTag21 == null) {
		__JspTag21 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag21);
    }
    __JspTag21.setPageContext(pageContext);
	__JspTag21.setParent(__JspTag17);
__JspTag21.setType((java.lang.String)JspRuntimeUtils.convertType("textbox",java.lang.String.class,"type"));
__JspTag21.setName("rangehrs");
__JspTag21.setValue(filterpreference.getRangehrs());
__JspTag21.setEvent(rblastevent);
__JspTag21.setSize(new Integer(StringUtils.valueOf("2")).intValue());
__JspTag21.setMaxLength(new Integer(StringUtils.valueOf("2")).intValue());
	_activeParent = __JspTag21;

	__JspTagEvalResult21 = __JspTag21.doStartTag();
   

	if (__JspTag21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag21);
		return;
	}
	_activeParent = __JspTag21.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag21);

__JspTag21.release();

 


_bw.write(block11Bytes, block11);

    Element __JspTag22 = null;
	int  __JspTagEvalResult22 = 0;
	if (__JspTag22 == null) {
		__JspTag22 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag22);
    }
    __JspTag22.setPageContext(pageContext);
	__JspTag22.setParent(__JspTag17);
__JspTag22.setType((java.lang.String)JspRuntimeUtils.convertType("label",java.lang.String.class,"type"));
__JspTag22.setValue(Text.HOURS.get(request));
	_activeParent = __JspTag22;

	__JspTagEvalResult22 = __JspTag22.doStartTag();
   

	if (__JspTag22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag22);
		return;
	}
	_activeParent = __JspTag22.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag22);

__JspTag22.release();

 


_bw.write(block11Bytes, block11);

    Element __JspTag23 = null;
	int  __JspTagEvalResult23 = 0;
	if (__JspTag23 == null) {
		__JspTag23 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag23);
    }
    __JspTag23.setPageContext(pageContext);
	__JspTag23.setParent(__JspTag17);
__JspTag23.setType((java.lang.String)JspRuntimeUtils.convertType("textbox",java.lang.String.class,"type"));
__JspTag23.setName("rangemins");
__JspTag23.setValue(filterpreference.getRangemins());
__JspTag23.setEvent(rblastevent);
__JspTag23.setSize(new Integer(StringUtils.valueOf("2")).intValue());
__JspTag23.setMaxLength(new Integer(StringUtils.valueOf("2")).intValue());
	_activeParent = __JspTag23;

	__JspTagEvalResult23 = __JspTag23.doStartTag();
   

	if (__JspTag23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag23);
		return;
	}
	_activeParent = __JspTag23.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag23);

__JspTag23.release();

 


_bw.write(block11Bytes, block11);

    Element __JspTag24 = null;
	int  __JspTagEvalResult24 = 0;
	if (__JspTag24 == null) {
		__JspTag24 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag24);
    }
    __JspTag24.setPageContext(pageContext);
	__JspTag24.setParent(__JspTag17);
__JspTag24.setType((java.lang.String)JspRuntimeUtils.convertType("label",java.lang.String.class,"type"));
__JspTag24.setValue(Text.MINUTES.get(request));
	_activeParent = __JspTag24;

	__JspTagEvalResult24 = __JspTag24.doStartTag();
   

	if (__JspTag24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag24);
		return;
	}
	_activeParent = __JspTag24.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag24);

__JspTag24.release();

 


_bw.write(block12Bytes, block12);

	  } while (__JspTag17.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
	 } finally {
      if(__JspTagEvalResult17 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   out = pageContext.popBody();
	   _bw = (weblogic.servlet.jsp.ByteWriter)out;
	  }
	 }
	}

	if (__JspTag17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag17);
		return;
	}
	_activeParent = __JspTag17.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag17);

__JspTag17.release();

 


_bw.write(block14Bytes, block14);

	  } while (__JspTag9.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
	 } finally {
      if(__JspTagEvalResult9 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   out = pageContext.popBody();
	   _bw = (weblogic.servlet.jsp.ByteWriter)out;
	  }
	 }
	}

	if (__JspTag9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag9);
		return;
	}
	_activeParent = __JspTag9.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag9);

__JspTag9.release();

 


_bw.write(block15Bytes, block15);

    SimpleFormRow __JspTag25 = null;
	int  __JspTagEvalResult25 = 0;
	if (__JspTag25 == null) {
		__JspTag25 = new SimpleFormRow();
    	DependencyInjectionHelper.inject(pageContext,__JspTag25);
    }
    __JspTag25.setPageContext(pageContext);
	__JspTag25.setParent(__JspTag8);
// Inbound service name filter row; its label and description receive the text key itself, not a
// string resolved from the request.
__JspTag25.setName("inbservicename");
__JspTag25.setLabel(ReportManagementText.RM_SEARCH_FORM_INBOUND_SERVICE_NAME);
__JspTag25.setDescription(ReportManagementText.RM_SEARCH_FORM_INBOUND_SERVICE_NAME);
__JspTag25.setStyleLabel((java.lang.String)JspRuntimeUtils.convertType("formlabel_normal",java.lang.String.class,"styleLabel"));
	_activeParent = __JspTag25;

	__JspTagEvalResult25 = __JspTag25.doStartTag();
   

	if (__JspTagEvalResult25 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	 try {
	  if (__JspTagEvalResult25 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   	out = pageContext.pushBody();
	   	_bw = (weblogic.servlet.jsp.ByteWriter)out;
		__JspTag25.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
		__JspTag25.doInitBody();
	  }
	  do {


_bw.write(block10Bytes, block10);

    Element __JspTag26 = null;
	int  __JspTagEvalResult26 = 0;
	if (__JspTag26 == null) {
		__JspTag26 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag26);
    }
    __JspTag26.setPageContext(pageContext);
	__JspTag26.setParent(__JspTag25);
__JspTag26.setType((java.lang.String)JspRuntimeUtils.convertType("textbox",java.lang.String.class,"type"));
__JspTag26.setName("inbservicename");
__JspTag26.setValue(filterpreference.getInbSvcName());
	_activeParent = __JspTag26;

	__JspTagEvalResult26 = __JspTag26.doStartTag();
   

	if (__JspTag26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag26);
		return;
	}
	_activeParent = __JspTag26.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag26);

__JspTag26.release();

 


_bw.write(block14Bytes, block14);

	  } while (__JspTag25.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
	 } finally {
      if(__JspTagEvalResult25 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   out = pageContext.popBody();
	   _bw = (weblogic.servlet.jsp.ByteWriter)out;
	  }
	 }
	}

	if (__JspTag25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag25);
		return;
	}
	_activeParent = __JspTag25.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag25);

__JspTag25.release();

 


_bw.write(block16Bytes, block16);

    SimpleFormRow __JspTag27 = null;
	int  __JspTagEvalResult27 = 0;
	if (__JspTag27 == null) {
		__JspTag27 = new SimpleFormRow();
    	DependencyInjectionHelper.inject(pageContext,__JspTag27);
    }
    __JspTag27.setPageContext(pageContext);
	__JspTag27.setParent(__JspTag8);
// Error code filter row, whose text box is prefilled from the stored error code.
__JspTag27.setName("errcode");
__JspTag27.setLabel(ReportManagementText.RM_SEARCH_FORM_ERROR_CODE);
__JspTag27.setDescription( ReportManagementText.RM_SEARCH_FORM_ERROR_CODE );
__JspTag27.setStyleLabel((java.lang.String)JspRuntimeUtils.convertType("formlabel_normal",java.lang.String.class,"styleLabel"));
	_activeParent = __JspTag27;

	__JspTagEvalResult27 = __JspTag27.doStartTag();
   

	if (__JspTagEvalResult27 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	 try {
	  if (__JspTagEvalResult27 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   	out = pageContext.pushBody();
	   	_bw = (weblogic.servlet.jsp.ByteWriter)out;
		__JspTag27.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
		__JspTag27.doInitBody();
	  }
	  do {


_bw.write(block10Bytes, block10);

    Element __JspTag28 = null;
	int  __JspTagEvalResult28 = 0;
	if (__JspTag28 == null) {
		__JspTag28 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag28);
    }
    __JspTag28.setPageContext(pageContext);
	__JspTag28.setParent(__JspTag27);
__JspTag28.setType((java.lang.String)JspRuntimeUtils.convertType("textbox",java.lang.String.class,"type"));
__JspTag28.setName("errcode");
__JspTag28.setValue(filterpreference.getErrorCode());
	_activeParent = __JspTag28;

	__JspTagEvalResult28 = __JspTag28.doStartTag();
   

	if (__JspTag28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag28);
		return;
	}
	_activeParent = __JspTag28.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag28);

__JspTag28.release();

 


_bw.write(block14Bytes, block14);

	  } while (__JspTag27.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
	 } finally {
      if(__JspTagEvalResult27 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   out = pageContext.popBody();
	   _bw = (weblogic.servlet.jsp.ByteWriter)out;
	  }
	 }
	}

	if (__JspTag27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag27);
		return;
	}
	_activeParent = __JspTag27.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag27);

__JspTag27.release();

 


_bw.write(block17Bytes, block17);

    SimpleFormRow __JspTag29 = null;
	int  __JspTagEvalResult29 = 0;
	if (__JspTag29 == null) {
		__JspTag29 = new SimpleFormRow();
    	DependencyInjectionHelper.inject(pageContext,__JspTag29);
    }
    __JspTag29.setPageContext(pageContext);
	__JspTag29.setParent(__JspTag8);
__JspTag29.setName("msglabel2");
__JspTag29.setLabel(ReportManagementText.RM_SEARCH_FORM_REPORT_INDEX);
__JspTag29.setDescription(ReportManagementText.RM_SEARCH_FORM_REPORT_INDEX);
__JspTag29.setStyleLabel((java.lang.String)JspRuntimeUtils.convertType("formlabel_normal",java.lang.String.class,"styleLabel"));
	_activeParent = __JspTag29;

	__JspTagEvalResult29 = __JspTag29.doStartTag();
   

	if (__JspTagEvalResult29 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	 try {
	  if (__JspTagEvalResult29 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   	out = pageContext.pushBody();
	   	_bw = (weblogic.servlet.jsp.ByteWriter)out;
		__JspTag29.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
		__JspTag29.doInitBody();
	  }
	  do {


_bw.write(block12Bytes, block12);

    Element __JspTag30 = null;
	int  __JspTagEvalResult30 = 0;
	if (__JspTag30 == null) {
		__JspTag30 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag30);
    }
    __JspTag30.setPageContext(pageContext);
	__JspTag30.setParent(__JspTag29);
__JspTag30.setType((java.lang.String)JspRuntimeUtils.convertType("include",java.lang.String.class,"type"));
	_activeParent = __JspTag30;

	__JspTagEvalResult30 = __JspTag30.doStartTag();
   

	if (__JspTagEvalResult30 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	 try {
	  if (__JspTagEvalResult30 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   	out = pageContext.pushBody();
	   	_bw = (weblogic.servlet.jsp.ByteWriter)out;
		__JspTag30.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
		__JspTag30.doInitBody();
	  }
	  do {


_bw.write(block11Bytes, block11);

    Element __JspTag31 = null;
	int  __JspTagEvalResult31 = 0;
	if (__JspTag31 == null) {
		__JspTag31 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag31);
    }
    __JspTag31.setPageContext(pageContext);
	__JspTag31.setParent(__JspTag30);
__JspTag31.setType((java.lang.String)JspRuntimeUtils.convertType("textbox",java.lang.String.class,"type"));
__JspTag31.setName("msglabel2");
// Shows the comma-separated labels prepared earlier; a hint label follows in the same include
// element.
__JspTag31.setValue(msglabel);
	_activeParent = __JspTag31;

	__JspTagEvalResult31 = __JspTag31.doStartTag();
   

	if (__JspTag31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag31);
		return;
	}
	_activeParent = __JspTag31.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag31);

__JspTag31.release();

 


_bw.write(block11Bytes, block11);

    Element __JspTag32 = null;
	int  __JspTagEvalResult32 = 0;
	if (__JspTag32 == null) {
		__JspTag32 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag32);
    }
    __JspTag32.setPageContext(pageContext);
	__JspTag32.setParent(__JspTag30);
__JspTag32.setType((java.lang.String)JspRuntimeUtils.convertType("label",java.lang.String.class,"type"));
__JspTag32.setValue(ReportManagementText.RM_INDEX_HINT.get(request));
	_activeParent = __JspTag32;

	__JspTagEvalResult32 = __JspTag32.doStartTag();
   

	if (__JspTag32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag32);
		return;
	}
	_activeParent = __JspTag32.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag32);

__JspTag32.release();

 


_bw.write(block12Bytes, block12);

	  } while (__JspTag30.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
	 } finally {
      if(__JspTagEvalResult30 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   out = pageContext.popBody();
	   _bw = (weblogic.servlet.jsp.ByteWriter)out;
	  }
	 }
	}

	if (__JspTag30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag30);
		return;
	}
	_activeParent = __JspTag30.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag30);

__JspTag30.release();

 


_bw.write(block4Bytes, block4);

	  } while (__JspTag29.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
	 } finally {
      if(__JspTagEvalResult29 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   out = pageContext.popBody();
	   _bw = (weblogic.servlet.jsp.ByteWriter)out;
	  }
	 }
	}

	if (__JspTag29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag29);
		return;
	}
	_activeParent = __JspTag29.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag29);

__JspTag29.release();

 


_bw.write(block18Bytes, block18);

	  } while (__JspTag8.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
	 } finally {
      if(__JspTagEvalResult8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   out = pageContext.popBody();
	   _bw = (weblogic.servlet.jsp.ByteWriter)out;
	  }
	 }
	}

	if (__JspTag8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag8);
		return;
	}
	_activeParent = __JspTag8.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag8);

__JspTag8.release();

 


_bw.write(block3Bytes, block3);
 // New row inside the form between the filter table and the command buttons; a true result ends
 // the page.
 if(writeSearchNewRow(request,response,pageContext,_activeParent,__JspTag7)) 
	 return; 
_bw.write(block19Bytes, block19);

    Element __JspTag33 = null;
	int  __JspTagEvalResult33 = 0;
	if (__JspTag33 == null) {
		__JspTag33 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag33);
    }
    __JspTag33.setPageContext(pageContext);
	__JspTag33.setParent(__JspTag7);
__JspTag33.setType((java.lang.String)JspRuntimeUtils.convertType("include",java.lang.String.class,"type"));
__JspTag33.setTdClass((java.lang.String)JspRuntimeUtils.convertType("table_cell_data_no_bg_no_top_bottom",java.lang.String.class,"tdClass"));
	_activeParent = __JspTag33;

	__JspTagEvalResult33 = __JspTag33.doStartTag();
   

	if (__JspTagEvalResult33 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	 try {
	  if (__JspTagEvalResult33 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   	out = pageContext.pushBody();
	   	_bw = (weblogic.servlet.jsp.ByteWriter)out;
		__JspTag33.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
		__JspTag33.doInitBody();
	  }
	  do {


_bw.write(block14Bytes, block14);

    Element __JspTag34 = null;
	int  __JspTagEvalResult34 = 0;
	if (__JspTag34 == null) {
		__JspTag34 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag34);
    }
    __JspTag34.setPageContext(pageContext);
	__JspTag34.setParent(__JspTag33);
// Submit button labelled Search, which posts the form to the filter command.
__JspTag34.setType((java.lang.String)JspRuntimeUtils.convertType("submit",java.lang.String.class,"type"));
__JspTag34.setValue(Text.SEARCH);
	_activeParent = __JspTag34;

	__JspTagEvalResult34 = __JspTag34.doStartTag();
   

	if (__JspTag34.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag34);
		return;
	}
	_activeParent = __JspTag34.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag34);

__JspTag34.release();

 


_bw.write(block14Bytes, block14);
 // A null-type element is written between the Search button and the separator icon.
 if(writeNullElementAfterSubmit(request,response,pageContext,_activeParent,__JspTag33)) 
	   return; 
_bw.write(block4Bytes, block4);

    Element __JspTag35 = null;
	int  __JspTagEvalResult35 = 0;
	if (__JspTag35 == null) {
		__JspTag35 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag35);
    }
    __JspTag35.setPageContext(pageContext);
	__JspTag35.setParent(__JspTag33);
__JspTag35.setType((java.lang.String)JspRuntimeUtils.convertType("icon",java.lang.String.class,"type"));
__JspTag35.setIcon(Icon.ICON_WIZ_SEP);
	_activeParent = __JspTag35;

	__JspTagEvalResult35 = __JspTag35.doStartTag();
   

	if (__JspTag35.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag35);
		return;
	}
	_activeParent = __JspTag35.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag35);

__JspTag35.release();

 


_bw.write(block4Bytes, block4);
 // A second null-type element follows the separator icon, before the View All button.
 if(writeNullElementAfterIcon(request,response,pageContext,_activeParent,__JspTag33)) 
	   return; 
_bw.write(block14Bytes, block14);

    ActionButton __JspTag36 = null;
	int  __JspTagEvalResult36 = 0;
	if (__JspTag36 == null) {
		__JspTag36 = new ActionButton();
    	DependencyInjectionHelper.inject(pageContext,__JspTag36);
    }
    __JspTag36.setPageContext(pageContext);
	__JspTag36.setParent(__JspTag33);
__JspTag36.setLabel(Text.VIEW_ALL);
// View All goes to refreshUrl, the view-all-messages action.
__JspTag36.setAction(refreshUrl);
__JspTag36.setTitle(ReportManagementText.RM_VIEW_ALL_MSGS.get(request));
	_activeParent = __JspTag36;

	__JspTagEvalResult36 = __JspTag36.doStartTag();
   

	if (__JspTag36.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag36);
		return;
	}
	_activeParent = __JspTag36.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag36);

__JspTag36.release();

 


_bw.write(block18Bytes, block18);

	  } while (__JspTag33.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
	 } finally {
      if(__JspTagEvalResult33 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   out = pageContext.popBody();
	   _bw = (weblogic.servlet.jsp.ByteWriter)out;
	  }
	 }
	}

	if (__JspTag33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag33);
		return;
	}
	_activeParent = __JspTag33.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag33);

__JspTag33.release();

 


_bw.write(block7Bytes, block7);
 // A closing new row at 99% width ends the filter section.
 if(writeCommandNewRow(request,response,pageContext,_activeParent,__JspTag7)) 
	 return; 
_bw.write(block1Bytes, block1);
              }

_bw.write(block7Bytes, block7);

    Element __JspTag37 = null;
	int  __JspTagEvalResult37 = 0;
	if (__JspTag37 == null) {
		__JspTag37 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag37);
    }
    __JspTag37.setPageContext(pageContext);
	__JspTag37.setParent(__JspTag7);
// Include-table element with class canvas2 that holds the message table whether or not filtering
// is on.
__JspTag37.setType((java.lang.String)JspRuntimeUtils.convertType("includetable",java.lang.String.class,"type"));
__JspTag37.setClass((java.lang.String)JspRuntimeUtils.convertType("canvas2",java.lang.String.class,"class"));
__JspTag37.setWidth((java.lang.String)JspRuntimeUtils.convertType("100%",java.lang.String.class,"width"));
	_activeParent = __JspTag37;

	__JspTagEvalResult37 = __JspTag37.doStartTag();
   

	if (__JspTagEvalResult37 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	 try {
	  if (__JspTagEvalResult37 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   	out = pageContext.pushBody();
	   	_bw = (weblogic.servlet.jsp.ByteWriter)out;
		__JspTag37.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
		__JspTag37.doInitBody();
	  }
	  do {


_bw.write(block18Bytes, block18);

    SimpleTableTag __JspTag38 = null;
	int  __JspTagEvalResult38 = 0;
	if (__JspTag38 == null) {
		__JspTag38 = new SimpleTableTag();
    	DependencyInjectionHelper.inject(pageContext,__JspTag38);
    }
    __JspTag38.setPageContext(pageContext);
	__JspTag38.setParent(__JspTag37);
__JspTag38.setId(tableId);
// The table gets a new array holding the messages; an empty list shows the no-data message set
// below.
__JspTag38.setArray(messages.toArray());
__JspTag38.setMaxRows(maxrows);
// Sort links use the sort command, which carries the VIEW_MESSAGES permission.
__JspTag38.setSortLink(sortMessagesUrlCmd);
__JspTag38.setNullOrEmptyString(Text.NO_DATA_MESSAGE_REPORT.get(request));
// Column 1, the report index column, is the default sort column.
__JspTag38.setDefaultSortColumnNo((java.lang.String)JspRuntimeUtils.convertType("1",java.lang.String.class,"defaultSortColumnNo"));
__JspTag38.setWidth((java.lang.String)JspRuntimeUtils.convertType("100%",java.lang.String.class,"width"));
__JspTag38.setWrap((java.lang.String)JspRuntimeUtils.convertType("true",java.lang.String.class,"wrap"));
// The table shares the form name theform and has preferences turned on; the first column is marked
// required and the others show.
__JspTag38.setFormName(formName);
__JspTag38.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
	_activeParent = __JspTag38;

	__JspTagEvalResult38 = __JspTag38.doStartTag();
   

	if (__JspTagEvalResult38 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	 try {
	  if (__JspTagEvalResult38 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   	out = pageContext.pushBody();
	   	_bw = (weblogic.servlet.jsp.ByteWriter)out;
		__JspTag38.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
		__JspTag38.doInitBody();
	  }
	  do {


_bw.write(block14Bytes, block14);

    SimpleColumnTag __JspTag39 = null;
	int  __JspTagEvalResult39 = 0;
	if (__JspTag39 == null) {
		__JspTag39 = new SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,__JspTag39);
    }
    __JspTag39.setPageContext(pageContext);
	__JspTag39.setParent(__JspTag38);
// Report index column, 40% wide, sorted ascending and marked required; its cells come from the
// reportIndex delegate.
__JspTag39.setAttribute((java.lang.String)JspRuntimeUtils.convertType("viewDelegate",java.lang.String.class,"attribute"));
__JspTag39.setDelegate(reportIndex);
__JspTag39.setSorting((java.lang.String)JspRuntimeUtils.convertType("asc",java.lang.String.class,"sorting"));
__JspTag39.setWidth((java.lang.String)JspRuntimeUtils.convertType("40%",java.lang.String.class,"width"));
__JspTag39.setPreference((java.lang.String)JspRuntimeUtils.convertType("required",java.lang.String.class,"preference"));
	_activeParent = __JspTag39;

	__JspTagEvalResult39 = __JspTag39.doStartTag();
   

	if (__JspTag39.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag39);
		return;
	}
	_activeParent = __JspTag39.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag39);

__JspTag39.release();

 


_bw.write(block14Bytes, block14);

    SimpleColumnTag __JspTag40 = null;
	int  __JspTagEvalResult40 = 0;
	if (__JspTag40 == null) {
		__JspTag40 = new SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,__JspTag40);
    }
    __JspTag40.setPageContext(pageContext);
	__JspTag40.setParent(__JspTag38);
// Database timestamp column, sorted descending, 15% wide, with its header from the text key.
__JspTag40.setAttribute((java.lang.String)JspRuntimeUtils.convertType("DbTimestamp",java.lang.String.class,"attribute"));
__JspTag40.setSorting((java.lang.String)JspRuntimeUtils.convertType("desc",java.lang.String.class,"sorting"));
__JspTag40.setHeader(ReportManagementText.RM_COL_DB_TIMESTAMP);
__JspTag40.setWidth((java.lang.String)JspRuntimeUtils.convertType("15%",java.lang.String.class,"width"));
__JspTag40.setPreference((java.lang.String)JspRuntimeUtils.convertType("show",java.lang.String.class,"preference"));
	_activeParent = __JspTag40;

	__JspTagEvalResult40 = __JspTag40.doStartTag();
   

	if (__JspTag40.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag40);
		return;
	}
	_activeParent = __JspTag40.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag40);

__JspTag40.release();

 


_bw.write(block14Bytes, block14);

    SimpleColumnTag __JspTag41 = null;
	int  __JspTagEvalResult41 = 0;
	if (__JspTag41 == null) {
		__JspTag41 = new SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,__JspTag41);
    }
    __JspTag41.setPageContext(pageContext);
	__JspTag41.setParent(__JspTag38);
__JspTag41.setAttribute((java.lang.String)JspRuntimeUtils.convertType("InboundServiceName",java.lang.String.class,"attribute"));
// Inbound service name column, rendered as links by sn.
__JspTag41.setDelegate(sn);
__JspTag41.setSorting((java.lang.String)JspRuntimeUtils.convertType("desc",java.lang.String.class,"sorting"));
__JspTag41.setWidth((java.lang.String)JspRuntimeUtils.convertType("10%",java.lang.String.class,"width"));
__JspTag41.setPreference((java.lang.String)JspRuntimeUtils.convertType("show",java.lang.String.class,"preference"));
	_activeParent = __JspTag41;

	__JspTagEvalResult41 = __JspTag41.doStartTag();
   

	if (__JspTag41.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag41);
		return;
	}
	_activeParent = __JspTag41.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag41);

__JspTag41.release();

 


_bw.write(block14Bytes, block14);

    SimpleColumnTag __JspTag42 = null;
	int  __JspTagEvalResult42 = 0;
	if (__JspTag42 == null) {
		__JspTag42 = new SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,__JspTag42);
    }
    __JspTag42.setPageContext(pageContext);
	__JspTag42.setParent(__JspTag38);
__JspTag42.setAttribute((java.lang.String)JspRuntimeUtils.convertType("InboundServiceNamePath",java.lang.String.class,"attribute"));
// Folder path column rendered by serviceFolderPath, 20% wide.
__JspTag42.setDelegate(serviceFolderPath);
__JspTag42.setSorting((java.lang.String)JspRuntimeUtils.convertType("desc",java.lang.String.class,"sorting"));
__JspTag42.setWidth((java.lang.String)JspRuntimeUtils.convertType("20%",java.lang.String.class,"width"));
__JspTag42.setPreference((java.lang.String)JspRuntimeUtils.convertType("show",java.lang.String.class,"preference"));
	_activeParent = __JspTag42;

	__JspTagEvalResult42 = __JspTag42.doStartTag();
   

	if (__JspTag42.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag42);
		return;
	}
	_activeParent = __JspTag42.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag42);

__JspTag42.release();

 


_bw.write(block14Bytes, block14);

    SimpleColumnTag __JspTag43 = null;
	int  __JspTagEvalResult43 = 0;
	if (__JspTag43 == null) {
		__JspTag43 = new SimpleColumnTag();
    	DependencyInjectionHelper.inject(pageContext,__JspTag43);
    }
    __JspTag43.setPageContext(pageContext);
	__JspTag43.setParent(__JspTag38);
// Error code column, ascending, 15% wide; with the 40%, 15%, 10% and 20% columns before it the
// widths add to 100%.
__JspTag43.setAttribute((java.lang.String)JspRuntimeUtils.convertType("ErrorCode",java.lang.String.class,"attribute"));
__JspTag43.setSorting((java.lang.String)JspRuntimeUtils.convertType("asc",java.lang.String.class,"sorting"));
__JspTag43.setHeader(ReportManagementText.RM_COL_ERROR_CODE);
__JspTag43.setWidth((java.lang.String)JspRuntimeUtils.convertType("15%",java.lang.String.class,"width"));
__JspTag43.setPreference((java.lang.String)JspRuntimeUtils.convertType("show",java.lang.String.class,"preference"));
	_activeParent = __JspTag43;

	__JspTagEvalResult43 = __JspTag43.doStartTag();
   

	if (__JspTag43.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag43);
		return;
	}
	_activeParent = __JspTag43.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag43);

__JspTag43.release();

 


_bw.write(block3Bytes, block3);

	  } while (__JspTag38.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
	 } finally {
      if(__JspTagEvalResult38 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   out = pageContext.popBody();
	   _bw = (weblogic.servlet.jsp.ByteWriter)out;
	  }
	 }
	}

	if (__JspTag38.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag38);
		return;
	}
	_activeParent = __JspTag38.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag38);

__JspTag38.release();

 


_bw.write(block7Bytes, block7);

	  } while (__JspTag37.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
	 } finally {
      if(__JspTagEvalResult37 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   out = pageContext.popBody();
	   _bw = (weblogic.servlet.jsp.ByteWriter)out;
	  }
	 }
	}

	if (__JspTag37.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag37);
		return;
	}
	_activeParent = __JspTag37.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag37);

__JspTag37.release();

 


_bw.write(block5Bytes, block5);

	  } while (__JspTag7.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
	 } finally {
      if(__JspTagEvalResult7 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   out = pageContext.popBody();
	   _bw = (weblogic.servlet.jsp.ByteWriter)out;
	  }
	 }
	}

	if (__JspTag7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag7);
		return;
	}
	_activeParent = __JspTag7.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag7);

__JspTag7.release();

 


_bw.write(block1Bytes, block1);

	  } while (__JspTag2.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
	 } finally {
      if(__JspTagEvalResult2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	   out = pageContext.popBody();
	   _bw = (weblogic.servlet.jsp.ByteWriter)out;
	  }
	 }
	}

	if (__JspTag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag2);
		return;
	}
	_activeParent = __JspTag2.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag2);

__JspTag2.release();

 


_bw.write(block0Bytes, block0);
 // PageEnd is written after the header closes, at top level with a null parent; a true result ends
 // the page.
 if(writePageEnd(request,response,pageContext,_activeParent,null)) 
	   return; 
_bw.write(block1Bytes, block1);


} 
catch(Throwable __ee) {
  // A SkipPageException ends the page quietly; every other throwable is cleaned up and passed on.
  if (!(__ee instanceof javax.servlet.jsp.SkipPageException)) {
    // Pops any body writers still pushed until the page's original writer is current again, so the
    // error output is not caught in a tag buffer.
    while (out != null && out != _originalOut)
      out = pageContext.popBody();
    // Releases the chain of tags that were open when the failure happened, starting from the
    // innermost.
    releaseTags(pageContext,_activeParent);
    // handlePageException sends the throwable to the error page named when the page context was
    // created.
    pageContext.handlePageException(__ee);
  }
}
  }
  /**
   * Renders the filter icon as an attribute-only element under the given parent. It returns true
   * only when its doEndTag returns SKIP_PAGE, after releasing it, and false after a normal
   * pre-destroy and release; the other write helpers follow the same pattern with a different tag.
   */
  private boolean writeFilterIcon(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeParent, Element __JspTag3 ) throws java.lang.Throwable {
    // Each helper reads the current writer from the page context, so it writes into whichever body
    // buffer is active when it is called.
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter)out;


    Element __JspTag4 = null;
	int  __JspTagEvalResult4 = 0;
	if (__JspTag4 == null) {
		__JspTag4 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag4);
    }
    __JspTag4.setPageContext(pageContext);
	__JspTag4.setParent(__JspTag3);
__JspTag4.setType((java.lang.String)JspRuntimeUtils.convertType("icon",java.lang.String.class,"type"));
// The icon value is the string icon_filter, converted to Object.
__JspTag4.setIcon(JspRuntimeUtils.convertType("icon_filter",java.lang.Object.class,"icon"));
	_activeParent = __JspTag4;

	__JspTagEvalResult4 = __JspTag4.doStartTag();
   

	if (__JspTag4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag4);
		return true;
	}
	_activeParent = __JspTag4.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag4);

__JspTag4.release();

 


    return(false);
  }
  /**
   * New row under the page header at 99% width, separating the filter icon row from the form.
   */
  private boolean writeFilterNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeParent, TaskPageHeader __JspTag2 ) throws java.lang.Throwable {
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter)out;


    Element __JspTag5 = null;
	int  __JspTagEvalResult5 = 0;
	if (__JspTag5 == null) {
		__JspTag5 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag5);
    }
    __JspTag5.setPageContext(pageContext);
	__JspTag5.setParent(__JspTag2);
__JspTag5.setType((java.lang.String)JspRuntimeUtils.convertType("newrow",java.lang.String.class,"type"));
__JspTag5.setWidth((java.lang.String)JspRuntimeUtils.convertType("99%",java.lang.String.class,"width"));
	_activeParent = __JspTag5;

	__JspTagEvalResult5 = __JspTag5.doStartTag();
   

	if (__JspTag5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag5);
		return true;
	}
	_activeParent = __JspTag5.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag5);

__JspTag5.release();

 


    return(false);
  }
  /**
   * New row with horizontal space 4 between the All and From date options.
   */
  private boolean writeDateRangeNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeParent, SimpleFormRow __JspTag9 ) throws java.lang.Throwable {
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter)out;


    Element __JspTag10 = null;
	int  __JspTagEvalResult10 = 0;
	if (__JspTag10 == null) {
		__JspTag10 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag10);
    }
    __JspTag10.setPageContext(pageContext);
	__JspTag10.setParent(__JspTag9);
__JspTag10.setType((java.lang.String)JspRuntimeUtils.convertType("newrow",java.lang.String.class,"type"));
__JspTag10.setHspace(new Integer(StringUtils.valueOf("4")).intValue());
	_activeParent = __JspTag10;

	__JspTagEvalResult10 = __JspTag10.doStartTag();
   

	if (__JspTag10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag10);
		return true;
	}
	_activeParent = __JspTag10.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag10);

__JspTag10.release();

 


    return(false);
  }
  /**
   * The same spaced new row, placed between the From and For the last options.
   */
  private boolean writeLastDaysNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeParent, SimpleFormRow __JspTag9 ) throws java.lang.Throwable {
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter)out;


    Element __JspTag17 = null;
	int  __JspTagEvalResult17 = 0;
	if (__JspTag17 == null) {
		__JspTag17 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag17);
    }
    __JspTag17.setPageContext(pageContext);
	__JspTag17.setParent(__JspTag9);
__JspTag17.setType((java.lang.String)JspRuntimeUtils.convertType("newrow",java.lang.String.class,"type"));
__JspTag17.setHspace(new Integer(StringUtils.valueOf("4")).intValue());
	_activeParent = __JspTag17;

	__JspTagEvalResult17 = __JspTag17.doStartTag();
   

	if (__JspTag17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag17);
		return true;
	}
	_activeParent = __JspTag17.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag17);

__JspTag17.release();

 


    return(false);
  }
  /**
   * Plain new row inside the form before the command buttons.
   */
  private boolean writeSearchNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeParent, SimpleFormTag __JspTag7 ) throws java.lang.Throwable {
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter)out;


    Element __JspTag33 = null;
	int  __JspTagEvalResult33 = 0;
	if (__JspTag33 == null) {
		__JspTag33 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag33);
    }
    __JspTag33.setPageContext(pageContext);
	__JspTag33.setParent(__JspTag7);
__JspTag33.setType((java.lang.String)JspRuntimeUtils.convertType("newrow",java.lang.String.class,"type"));
	_activeParent = __JspTag33;

	__JspTagEvalResult33 = __JspTag33.doStartTag();
   

	if (__JspTag33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag33);
		return true;
	}
	_activeParent = __JspTag33.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag33);

__JspTag33.release();

 


    return(false);
  }
  /**
   * Element of type null placed after the Search button inside the command include.
   */
  private boolean writeNullElementAfterSubmit(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeParent, Element __JspTag33 ) throws java.lang.Throwable {
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter)out;


    Element __JspTag35 = null;
	int  __JspTagEvalResult35 = 0;
	if (__JspTag35 == null) {
		__JspTag35 = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag35);
    }
    __JspTag35.setPageContext(pageContext);
	__JspTag35.setParent(__JspTag33);
__JspTag35.setType((java.lang.String)JspRuntimeUtils.convertType("null",java.lang.String.class,"type"));
	_activeParent = __JspTag35;

	__JspTagEvalResult35 = __JspTag35.doStartTag();
   

	if (__JspTag35.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag35);
		return true;
	}
	_activeParent = __JspTag35.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag35);

__JspTag35.release();

 


    return(false);
  }
  /**
   * Second null element, placed after the separator icon and before View All; it uses its own tag
   * variable but the same settings.
   */
  private boolean writeNullElementAfterIcon(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeParent, Element __JspTag33 ) throws java.lang.Throwable {
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter)out;


    Element __JspTag35A = null;
	int  __JspTagEvalResult35A = 0;
	if (__JspTag35A == null) {
		__JspTag35A = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag35A);
    }
    __JspTag35A.setPageContext(pageContext);
	__JspTag35A.setParent(__JspTag33);
__JspTag35A.setType((java.lang.String)JspRuntimeUtils.convertType("null",java.lang.String.class,"type"));
	_activeParent = __JspTag35A;

	__JspTagEvalResult35A = __JspTag35A.doStartTag();
   

	if (__JspTag35A.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag35A);
		return true;
	}
	_activeParent = __JspTag35A.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag35A);

__JspTag35A.release();

 


    return(false);
  }
  /**
   * Closing new row of the filter section at 99% width inside the form.
   */
  private boolean writeCommandNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeParent, SimpleFormTag __JspTag7 ) throws java.lang.Throwable {
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter)out;


    Element __JspTag37A = null;
	int  __JspTagEvalResult37A = 0;
	if (__JspTag37A == null) {
		__JspTag37A = new Element();
    	DependencyInjectionHelper.inject(pageContext,__JspTag37A);
    }
    __JspTag37A.setPageContext(pageContext);
	__JspTag37A.setParent(__JspTag7);
__JspTag37A.setType((java.lang.String)JspRuntimeUtils.convertType("newrow",java.lang.String.class,"type"));
__JspTag37A.setWidth((java.lang.String)JspRuntimeUtils.convertType("99%",java.lang.String.class,"width"));
	_activeParent = __JspTag37A;

	__JspTagEvalResult37A = __JspTag37A.doStartTag();
   

	if (__JspTag37A.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag37A);
		return true;
	}
	_activeParent = __JspTag37A.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag37A);

__JspTag37A.release();

 


    return(false);
  }
  /**
   * Renders the PageEnd tag at top level with a null parent, like PageStart, and reports SKIP_PAGE
   * the same way as the other helpers.
   */
  private boolean writePageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeParent, JspTag parent ) throws java.lang.Throwable {
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter)out;


    PageEnd __JspTag44 = null;
	int  __JspTagEvalResult44 = 0;
	if (__JspTag44 == null) {
		__JspTag44 = new PageEnd();
    	DependencyInjectionHelper.inject(pageContext,__JspTag44);
    }
    __JspTag44.setPageContext(pageContext);
	__JspTag44.setParent(null);
	_activeParent = __JspTag44;

	__JspTagEvalResult44 = __JspTag44.doStartTag();
   

	if (__JspTag44.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_activeParent = null;
		releaseTags(pageContext,__JspTag44);
		return true;
	}
	_activeParent = __JspTag44.getParent();

		DependencyInjectionHelper.preDestroy(pageContext,__JspTag44);

__JspTag44.release();

 


    return(false);
  }
}
