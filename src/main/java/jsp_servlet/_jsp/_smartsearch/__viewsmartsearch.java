/*
 * Renders the smart search console page as HTML, streaming fixed UTF-8 template text and server
 * values into the response through a ByteWriter. A request first resets the session's return
 * location, then opens the page with a PageStart tag. It then runs a SummaryTableFormTag whose
 * body emits the browser-side script for search type changes and service selection, followed by a
 * SmartSearchTag fed by a form built from the session's stored filter. A PageEnd tag closes the
 * page. The active tag is tracked throughout so that an abort or an exception can release the tag
 * chain before the error is handed to the page context.
 */
package jsp_servlet._jsp._smartsearch;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.monitoring.MonitoringText;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.smartsearch.Actions;
import com.bea.alsb.console.smartsearch.SmartSearchFilter;
import com.bea.alsb.console.smartsearch.SmartSearchText;
import com.bea.alsb.console.smartsearch.SmartSearchUIHelper;
import com.bea.alsb.console.smartsearch.forms.SmartSearchSummaryForm;
import com.bea.alsb.console.taglibs.smartsearch.SmartSearchTag;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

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
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Servlet for the smart search view; the container checks staleness through StaleIndicator, and
 * request handling enters through _jspService.
 */
public final class __viewsmartsearch extends JspBase
implements StaleIndicator {

  /**
   * Reports the page stale when the main page or its included file has changed; the second check
   * runs only when the first passes.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if ( checker.isResourceStale("/jsp/smartsearch/ViewSmartSearch.jsp",
                              1354205244000l,
                              "10.3.6.0", "PST8PDT") )
       return true;
    if ( checker.isResourceStale("/jsp/smartsearch/SmartSearch.inc", 1354205244000l,
                              "10.3.6.0", "PST8PDT") ) 
       return true;
    return false;
  }

  /**
   * The servlet context must implement StaleChecker, or this cast throws ClassCastException before
   * any check runs.
   */
  public boolean _isStale() {
    final StaleChecker checker =
    (StaleChecker)getServletConfig().getServletContext();
    boolean result = _staticIsStale(checker);
    return result;
  }


  /**
   * Static fields initialize in textual order, so this flag must stay above every toBytes call;
   * placed lower, its initializer would run later and reset a false back to true.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "UTF-8".intern();
  private static final String _block0                       =
    "\n\n";
  /**
   * Encodes one template block once at class load; when the encoding is refused it returns null
   * and clears encodedBytesOk, which _jspService passes to the writer with the encoding name.
   */
  private static byte[] toBytes( String block )
  {
    try
    {
      return block.getBytes( originalEncoding );
    }
    catch (UnsupportedEncodingException uee)
    {
      encodedBytesOk = false;
      return null;
    }
  }
  /**
   * Each block string is paired with its pre-encoded bytes, and both are handed to
   * ByteWriter.write together.
   */
  private final static byte[] _block0Bytes = toBytes(_block0);


private final static java.lang.String  _block1 ="\n";
private final static byte[]  _block1Bytes = toBytes( _block1);
  
private final static java.lang.String  _block2 ="\n    ";
private final static byte[]  _block2Bytes = toBytes( _block2);
  
private final static java.lang.String  _block3 ="\n\n\n";
private final static byte[]  _block3Bytes = toBytes( _block3);
  
/**
 * The script text is split wherever a server value is spliced in, so each block ends mid-literal
 * and the next print completes it, as in the URL string this block leaves open.
 */
private final static java.lang.String  _block4 ="\n\n<script language=\"JavaScript\" src=\"/sbconsole/javascript/testfwk.js\"></script>\n<script language=\"javascript\">\n\n    function changeSearchType(field) {\n        var url = '";
private final static byte[]  _block4Bytes = toBytes( _block4);
  
private final static java.lang.String  _block5 ="';\n        url = addUrlParameter(url, '";
private final static byte[]  _block5Bytes = toBytes( _block5);
  
private final static java.lang.String  _block6 ="',\n                                    field.value);\n\n        var f = document.forms[\"";
private final static byte[]  _block6Bytes = toBytes( _block6);
  
/**
 * selectService builds a service browser URL from the selected resource, adds a proxy flag from
 * the search type field, then opens the browser with the given field id.
 */
private final static java.lang.String  _block7 ="\"];\n\n        FireUrlHrefEvent(url);\n    }\n\n    // This function is used to select the service from service browser\n    function selectService(id, selectedService) {\n        var url = '";
private final static byte[]  _block7Bytes = toBytes( _block7);
  
private final static java.lang.String  _block8 ="',\n                                    selectedService);\n\n        var f = document.forms[\"";
private final static byte[]  _block8Bytes = toBytes( _block8);
  
private final static java.lang.String  _block9 ="\"];\n        var typeNode = f.elements[\"";
private final static byte[]  _block9Bytes = toBytes( _block9);
  
private final static java.lang.String  _block10 ="\"];\n\n        if (typeNode.value == \"";
private final static byte[]  _block10Bytes = toBytes( _block10);
  
private final static java.lang.String  _block11 ="\") {\n            url = addUrlParameter(url, '";
private final static byte[]  _block11Bytes = toBytes( _block11);
  
private final static java.lang.String  _block12 ="',\n                                        \"true\");\n        } else if (typeNode.value == \"";
private final static byte[]  _block12Bytes = toBytes( _block12);
  
private final static java.lang.String  _block13 ="',\n                                        \"false\");\n        }\n\n        onOpenBrowser('";
private final static byte[]  _block13Bytes = toBytes( _block13);
  
private final static java.lang.String  _block14 ="', id,  url);\n    }\n\n    function onSelectService(id, svcname)\n    {\n        var f = document.forms[\"";
private final static byte[]  _block14Bytes = toBytes( _block14);
  
private final static java.lang.String  _block15 ="\"];\n        if (svcname) {\n            // update edit field\n            var node = f.elements[id];\n            var prefix = \"";
private final static byte[]  _block15Bytes = toBytes( _block15);
  
private final static java.lang.String  _block16 ="\";\n\n            var pathNode = f.elements[\"";
private final static byte[]  _block16Bytes = toBytes( _block16);
  
/**
 * The separator printed at the end of this block is the same "::" that the browser value is split
 * on in onSelectService.
 */
private final static java.lang.String  _block17 ="\"];\n            //pathNode.readOnly = \"true\";\n\n            //take out type\n            var myarray = svcname.split(\"";
private final static byte[]  _block17Bytes = toBytes( _block17);
  
private final static java.lang.String  _block18 ="\");\n            var serviceFullName = \"\", mypath = \"\", mytype = \"\";\n            if (myarray.length > 1) {\n                //find type\n                if (myarray[0] == \"";
private final static byte[]  _block18Bytes = toBytes( _block18);
  
private final static java.lang.String  _block19 ="\") {\n                    mytype = \"";
private final static byte[]  _block19Bytes = toBytes( _block19);
  
private final static java.lang.String  _block20 ="\";\n                } else if (myarray[0] == \"";
private final static byte[]  _block20Bytes = toBytes( _block20);
  
private final static java.lang.String  _block21 ="\"){\n                    mytype = \"";
private final static byte[]  _block21Bytes = toBytes( _block21);
  
/**
 * For a value such as "BusinessService::default/folder/Svc", the split gives type
 * "BusinessService" and full name "default/folder/Svc"; the loop joins all parts but the last,
 * giving path "default/folder".
 */
private final static java.lang.String  _block22 ="\";\n                }\n                var serviceFullName = myarray[1]; //full name\n                //serviceFullName starts with default name\n                var patharray = serviceFullName.split(\"/\");\n                for (var i=0; i<patharray.length-1; i++) {\n                    mypath = mypath + patharray[i];\n                    if (i < (patharray.length-2)) {\n                        mypath = mypath + \"/\";\n                    }\n                }\n            }\n            node.value = serviceFullName;\n            pathNode.value = mypath;\n\n            var typeNode = f.elements[\"";
private final static byte[]  _block22Bytes = toBytes( _block22);
  
private final static java.lang.String  _block23 ="\"];\n            if (typeNode != null) {\n                for(var i=0; i<typeNode.options.length; i++) {\n                    if (typeNode.options[i].value == mytype) {\n                        typeNode.options[i].selected = true;\n                    } else {\n                        typeNode.options[i].selected = false;\n                    }\n                }\n            }\n        }\n    }\n\n    function clearService()\n    {\n        var f = document.forms[\"";
private final static byte[]  _block23Bytes = toBytes( _block23);
  
private final static java.lang.String  _block24 ="\"];\n        var svcNode = f.elements[\"";
private final static byte[]  _block24Bytes = toBytes( _block24);
  
private final static java.lang.String  _block25 ="\"];\n        if (svcNode != null) {\n            svcNode.value = \"\";\n\n            var pathNode = f.elements[\"";
private final static byte[]  _block25Bytes = toBytes( _block25);
  
private final static java.lang.String  _block26 ="\"];\n            if (pathNode != null) {\n                pathNode.value = \"\";\n            }\n\n            var typeNode = f.elements[\"";
private final static byte[]  _block26Bytes = toBytes( _block26);
  
private final static java.lang.String  _block27 ="\"];\n            if (typeNode != null) {\n                for(var i=0; i<typeNode.options.length; i++) {\n                    if (typeNode.options[i].value == \"";
private final static byte[]  _block27Bytes = toBytes( _block27);
  
private final static java.lang.String  _block28 ="\") {\n                        typeNode.options[i].selected = true;\n                    } else {\n                        typeNode.options[i].selected = false;\n                    }\n                }\n            }\n        }\n    }\n\n    function checkParentService(msg)\n    {\n        var f = document.forms[\"";
private final static byte[]  _block28Bytes = toBytes( _block28);
  
/**
 * checkParentService declares no svcNode itself; it relies on the declaration that block 24 writes
 * just before this block.
 */
private final static java.lang.String  _block29 ="\"];\n        if (svcNode != null && svcNode.value != null && svcNode.value.length>0) {\n            var result = confirm(msg);\n            if(result){\n                clearService();\n            } else {\n                //set focus on search button\n                var searchButton = f.elements[\"";
private final static byte[]  _block29Bytes = toBytes( _block29);
  
private final static java.lang.String  _block30 ="\"];\n                if (searchButton != null) {\n                    searchButton.focus();\n                }\n            }\n        }\n    }\n\n</script>\n\n\n    <!-- Search Table -->\n    ";
private final static byte[]  _block30Bytes = toBytes( _block30);
  
private static JspFunctionMapper _functionMapper = JspFunctionMapper.getInstance();


  /**
   * Releases a tag and every ancestor when the page aborts or fails; only classic Tag instances
   * get release(), and any exception it throws is ignored so the walk continues.
   */
  private static void releaseTags(PageContext pageContext,JspTag tag) {
   // Iteratively release all tags up the parent chain
   while(tag != null) {
       DependencyInjectionHelper.preDestroy(pageContext, tag);            
       if (tag instanceof Tag) {
         Tag t = (Tag)tag;
          // The parent is read before release() is called, so the walk upward does not depend on
          // what release() leaves in the tag.
          tag = (JspTag)((Tag)tag).getParent();
         try {t.release();} catch (Exception e) { };
         
       } else {
         tag = ((SimpleTag)tag).getParent();
       }
   }
  }

  /**
   * Handles one request; writes go through byteWriter, which must always point at the same writer
   * as out, because a body push or pop replaces both.
   */
  public void _jspService( HttpServletRequest request, HttpServletResponse  response )
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    JspWriter out = null;
    Object page = this;
    JspTag __activeTag = null;

    // The page context uses the error page given here, a session, an 8192 byte buffer and auto
    // flush; handlePageException in the catch below relies on this context.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext( this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");


    out = pageContext.getOut();
    // The cast assumes the container's page writer is a ByteWriter, which is what lets pre-encoded
    // blocks be written directly.
    ByteWriter byteWriter = (ByteWriter)out;
    
    // Tells the writer the encoding of the precomputed bytes and whether encoding them succeeded.
    byteWriter.setInitCharacterEncoding( originalEncoding,  encodedBytesOk );
    
    // Kept so the catch block can pop pushed bodies until the writer is back at the page level.
    final JspWriter _originalOut = out;
    // A session is created if absent, so the session reads and writes below never see a null
    // session.
    HttpSession session = request.getSession(true);
    try {

      // These writes emit the line breaks that sit between directives in the page template; the
      // result is only whitespace.
      byteWriter.write(_block0Bytes, _block0);

      byteWriter.write(_block1Bytes, _block1);

      byteWriter.write(_block1Bytes, _block1);

      byteWriter.write(_block1Bytes, _block1);

      byteWriter.write(_block1Bytes, _block1);

      byteWriter.write(_block0Bytes, _block0);

      byteWriter.write(_block1Bytes, _block1);

      byteWriter.write(_block1Bytes, _block1);

      byteWriter.write(_block1Bytes, _block1);

      byteWriter.write(_block1Bytes, _block1);

      byteWriter.write(_block1Bytes, _block1);

    
	// Reset the return location in session
	ReturnLocation.clear(session);

	// Set the "Back to" tool tip
    Text toolTip = Constants.TEXT_BACK_TO_VIEW_SMART_SEARCH;
	// The return location is cleared on every view of this page before the back tooltip is stored
	// in the same session.
	ReturnLocation.setBackToolTip(session, toolTip);

    String formName = "searchform";
	CommandId action = Actions.DO_SMART_SEARCH;
	MonitoringText title = MonitoringText.MN_TITLE_SMART_SEARCH;
	// The filter comes from the session and is null when no filter has been stored there; it is
	// passed on unchanged.
	SmartSearchFilter filter = (SmartSearchFilter)session.getAttribute("smartSearchFilter");
	

    byteWriter.write(_block1Bytes, _block1);

    
// Classic tag lifecycle: create and inject, set page context and parent, set attributes, then
// doStartTag and doEndTag; the doStartTag result is stored but not consulted.
PageStart _jspx_th_com_bea_alsb_console_common_core_PageStart__1 = null;
int _jspx_eval_com_bea_alsb_console_common_core_PageStart_1 = 0;
if (_jspx_th_com_bea_alsb_console_common_core_PageStart__1 == null) {
  _jspx_th_com_bea_alsb_console_common_core_PageStart__1 = new PageStart();
  // Dependency Inj. begin setup page context
  DependencyInjectionHelper.inject(pageContext, _jspx_th_com_bea_alsb_console_common_core_PageStart__1);
}
_jspx_th_com_bea_alsb_console_common_core_PageStart__1.setPageContext(pageContext);
_jspx_th_com_bea_alsb_console_common_core_PageStart__1.setParent(null);
_jspx_th_com_bea_alsb_console_common_core_PageStart__1.setBrowserTitle(SmartSearchText.SMART_SEARCH_TITLE);
_jspx_th_com_bea_alsb_console_common_core_PageStart__1.setJspId("SmartSearch_ViewSmartSearch");
__activeTag = _jspx_th_com_bea_alsb_console_common_core_PageStart__1;
_jspx_eval_com_bea_alsb_console_common_core_PageStart_1 = _jspx_th_com_bea_alsb_console_common_core_PageStart__1.doStartTag();
// SKIP_PAGE from doEndTag stops the page at once, after releasing this tag and any parents.
if (_jspx_th_com_bea_alsb_console_common_core_PageStart__1.doEndTag() == Tag.SKIP_PAGE) {
  __activeTag = null;
  // Dependency Inj. start releasing tags
   releaseTags(pageContext, _jspx_th_com_bea_alsb_console_common_core_PageStart__1);
 return;
}
 // After a normal end the active tag moves to the parent, null here, so an exception later will
 // not release this tag a second time.
 __activeTag = _jspx_th_com_bea_alsb_console_common_core_PageStart__1.getParent(); // move up one level
// Dependency Inj. before release
DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_com_bea_alsb_console_common_core_PageStart__1);
_jspx_th_com_bea_alsb_console_common_core_PageStart__1.release();
//end PageStart

    byteWriter.write(_block0Bytes, _block0);

    
SummaryTableFormTag _jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1 = null;
int _jspx_eval_com_bea_alsb_console_common_form_SummaryTableFormTag_1 = 0;
if (_jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1 == null) {
  _jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1 = new SummaryTableFormTag();
  // Dependency Inj. begin setup page context
  DependencyInjectionHelper.inject(pageContext, _jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1);
}
_jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1.setPageContext(pageContext);
_jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1.setParent(null);
_jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1.setAction(action);
_jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1.setName(formName);
// The focus target goes through the same Utils.rewriteName call that the script uses for field
// names, so both name the field the same way.
_jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1.setInitialFocus( Utils.rewriteName(pageContext, "srname"));
_jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1.setSummaryTitle(title);
__activeTag = _jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1;
_jspx_eval_com_bea_alsb_console_common_form_SummaryTableFormTag_1 = _jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1.doStartTag();
// The body runs only when doStartTag does not return SKIP_BODY; the form's end tag below runs
// either way.
if (_jspx_eval_com_bea_alsb_console_common_form_SummaryTableFormTag_1!=Tag.SKIP_BODY) {
  try {
    if (_jspx_eval_com_bea_alsb_console_common_form_SummaryTableFormTag_1 == BodyTag.EVAL_BODY_BUFFERED) {
       // For a buffered body, output is redirected into a BodyContent, and byteWriter is switched
       // too, or template blocks would bypass the buffer.
       out = pageContext.pushBody();
       byteWriter = (ByteWriter)out;
      _jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1.setBodyContent((BodyContent) out);
      _jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1.doInitBody();
    }
    // The body repeats while doAfterBody returns EVAL_BODY_AGAIN; each pass recomputes the form
    // and URLs and writes the script and the search table again.
    do {
      byteWriter.write(_block2Bytes, _block2);

      byteWriter.write(_block1Bytes, _block1);

      byteWriter.write(_block1Bytes, _block1);

      byteWriter.write(_block3Bytes, _block3);

    

		// The summary form is built from the session filter on each pass, then handed to the
		// SmartSearchTag.
		SmartSearchSummaryForm smartSearchForm = SmartSearchUIHelper.popugateSmartSearchForm(filter);
		// construct url
		String action_url = ActionUrl.getURL(pageContext, Actions.VIEW_SMART_SEARCH);
		// construct url for ServiceBrowser
		String browser_url = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_ServiceBrowser");
		

    byteWriter.write(_block4Bytes, _block4);

        // String.valueOf turns a null URL into the text "null" rather than throwing, so the script
        // would receive that text.
        out.print( String.valueOf(action_url));
        byteWriter.write(_block5Bytes, _block5);

        out.print( String.valueOf("SmartSearchPortletupdateSearchType"));
        byteWriter.write(_block6Bytes, _block6);

        out.print( String.valueOf(formName));
        byteWriter.write(_block7Bytes, _block7);

        out.print( String.valueOf(browser_url));
        // Block 5 is written twice; here it adds the selected resource parameter to the service
        // browser URL.
        byteWriter.write(_block5Bytes, _block5);

        out.print( String.valueOf("ServiceBrowserPortletselectedResource"));
        byteWriter.write(_block8Bytes, _block8);

        out.print( String.valueOf(formName));
        byteWriter.write(_block9Bytes, _block9);

        out.print( String.valueOf(Utils.rewriteName(pageContext, "slatSvcType")));
        byteWriter.write(_block10Bytes, _block10);

        // Proxy and business search types compare against these constant strings in the script.
        out.print( String.valueOf("SERVICE_TYPE_PROXY"));
        byteWriter.write(_block11Bytes, _block11);

        out.print( String.valueOf("ServiceBrowserPortletproxyService"));
        byteWriter.write(_block12Bytes, _block12);

        out.print( String.valueOf("SERVICE_TYPE_BUSINESS"));
        byteWriter.write(_block11Bytes, _block11);

        // The same parameter is added in both branches, "true" for proxy and "false" for business;
        // any other search type adds no parameter.
        out.print( String.valueOf("ServiceBrowserPortletproxyService"));
        byteWriter.write(_block13Bytes, _block13);

        out.print( String.valueOf("ServiceBrowserPortletconsole.support.browser.id"));
        byteWriter.write(_block14Bytes, _block14);

        out.print( String.valueOf(formName));
        byteWriter.write(_block15Bytes, _block15);

        out.print( String.valueOf("BusinessService::"));
        byteWriter.write(_block16Bytes, _block16);

        out.print( String.valueOf(Utils.rewriteName(pageContext, "srpath")));
        byteWriter.write(_block17Bytes, _block17);

        // Printed separator used to split the selected value into type and name, as in the
        // "default/folder" example in block 22.
        out.print( String.valueOf("::"));
        byteWriter.write(_block18Bytes, _block18);

        out.print( String.valueOf("BusinessService"));
        byteWriter.write(_block19Bytes, _block19);

        out.print( String.valueOf("SERVICE_TYPE_BUSINESS"));
        byteWriter.write(_block20Bytes, _block20);

        out.print( String.valueOf("ProxyService"));
        byteWriter.write(_block21Bytes, _block21);

        out.print( String.valueOf("SERVICE_TYPE_PROXY"));
        byteWriter.write(_block22Bytes, _block22);

        out.print( String.valueOf(Utils.rewriteName(pageContext, "slatSvcType")));
        byteWriter.write(_block23Bytes, _block23);

        out.print( String.valueOf(formName));
        byteWriter.write(_block24Bytes, _block24);

        out.print( String.valueOf(Utils.rewriteName(pageContext, "slaparentSvc")));
        byteWriter.write(_block25Bytes, _block25);

        out.print( String.valueOf(Utils.rewriteName(pageContext, "srpath")));
        byteWriter.write(_block26Bytes, _block26);

        out.print( String.valueOf(Utils.rewriteName(pageContext, "slatSvcType")));
        byteWriter.write(_block27Bytes, _block27);

        out.print( String.valueOf("SERVICE_TYPE_ALL"));
        byteWriter.write(_block28Bytes, _block28);

        out.print( String.valueOf(formName));
        // Block 24 is written a second time so that checkParentService gets its own svcNode
        // declaration.
        byteWriter.write(_block24Bytes, _block24);

        out.print( String.valueOf(Utils.rewriteName(pageContext, "slaparentSvc")));
        byteWriter.write(_block29Bytes, _block29);

        // Field name focused when the user declines to clear the parent service.
        out.print( String.valueOf(Utils.rewriteName(pageContext, "search")));
        byteWriter.write(_block30Bytes, _block30);

    
SmartSearchTag _jspx_th_com_bea_alsb_console_common_taglib_smartsearch_SmartSearchTag__1 = null;
int _jspx_eval_com_bea_alsb_console_common_taglib_smartsearch_SmartSearchTag_1 = 0;
if (_jspx_th_com_bea_alsb_console_common_taglib_smartsearch_SmartSearchTag__1 == null) {
  _jspx_th_com_bea_alsb_console_common_taglib_smartsearch_SmartSearchTag__1 = new SmartSearchTag();
  // Dependency Inj. begin setup page context
  DependencyInjectionHelper.inject(pageContext, _jspx_th_com_bea_alsb_console_common_taglib_smartsearch_SmartSearchTag__1);
}
_jspx_th_com_bea_alsb_console_common_taglib_smartsearch_SmartSearchTag__1.setPageContext(pageContext);
// Nested under the form tag, so it is set as the SmartSearchTag's parent, and an abort releases
// the form tag along with it.
_jspx_th_com_bea_alsb_console_common_taglib_smartsearch_SmartSearchTag__1.setParent(_jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1);
_jspx_th_com_bea_alsb_console_common_taglib_smartsearch_SmartSearchTag__1.setSmartSearchSummaryForm(smartSearchForm );
__activeTag = _jspx_th_com_bea_alsb_console_common_taglib_smartsearch_SmartSearchTag__1;
_jspx_eval_com_bea_alsb_console_common_taglib_smartsearch_SmartSearchTag_1 = _jspx_th_com_bea_alsb_console_common_taglib_smartsearch_SmartSearchTag__1.doStartTag();
if (_jspx_th_com_bea_alsb_console_common_taglib_smartsearch_SmartSearchTag__1.doEndTag() == Tag.SKIP_PAGE) {
  __activeTag = null;
  // Dependency Inj. start releasing tags
   releaseTags(pageContext, _jspx_th_com_bea_alsb_console_common_taglib_smartsearch_SmartSearchTag__1);
 return;
}
 // Returns the active tag to the form tag, which the catch block would release if a later write
 // failed.
 __activeTag = _jspx_th_com_bea_alsb_console_common_taglib_smartsearch_SmartSearchTag__1.getParent(); // move up one level
// Dependency Inj. before release
DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_com_bea_alsb_console_common_taglib_smartsearch_SmartSearchTag__1);
_jspx_th_com_bea_alsb_console_common_taglib_smartsearch_SmartSearchTag__1.release();
//end SmartSearchTag

      byteWriter.write(_block1Bytes, _block1);

      byteWriter.write(_block0Bytes, _block0);

    } while (_jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
  } finally {
    // The body is popped whenever it was pushed, even if the loop throws, keeping out and
    // byteWriter level with the page writer.
    if (_jspx_eval_com_bea_alsb_console_common_form_SummaryTableFormTag_1 == BodyTag.EVAL_BODY_BUFFERED) {
       out = pageContext.popBody();
       byteWriter = (ByteWriter)out;
    }
  }
}
// The form's doEndTag runs after the body writer is restored, so it writes to the page writer.
if (_jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1.doEndTag() == Tag.SKIP_PAGE) {
  __activeTag = null;
  // Dependency Inj. start releasing tags
   releaseTags(pageContext, _jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1);
 return;
}
 __activeTag = _jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1.getParent(); // move up one level
// Dependency Inj. before release
DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1);
_jspx_th_com_bea_alsb_console_common_form_SummaryTableFormTag__1.release();
//end SummaryTableFormTag

    byteWriter.write(_block3Bytes, _block3);

    // The caller returns when pageEndTag yields false, and the unconditional return after it
    // covers true, so the page stops after either result.
    if (!pageEndTag(request, response, pageContext, __activeTag, null)) return;

    // Ends the method inside the try, so any exception thrown above is still handled by the catch
    // below.
    if (true) {
      return;  //end jsp page execution
    }
    }
    catch (Throwable t) {
      // SkipPageException ends the page quietly; any other throwable is cleaned up and passed to
      // the page context.
      if (!(t instanceof SkipPageException)){
        // unwind any pushed body contents back to the page writer
        while (out != null && out != _originalOut) {
          // Each pop removes one pushed BodyContent until the writer is the original page writer
          // again.
          out = pageContext.popBody();
        }
        // Dependency Inj. before release
        releaseTags(pageContext, __activeTag);
        // Hands the failure to the page context after the active tag chain has been released.
        pageContext.handlePageException(t);
      }
    }


  }


  /**
   * Runs the PageEnd tag; the active tag passed in is only copied, and the copy's updates are not
   * returned to the caller.
   */
  private boolean pageEndTag(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag __activeTag, JspTag __previousTag) throws Throwable {
    JspTag __activeTag1 = __activeTag;
    // The writer is read from the page context, which at this point is the page-level writer.
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;


    PageEnd _jspx_th_com_bea_alsb_console_common_core_PageEnd__1 = null;
int _jspx_eval_com_bea_alsb_console_common_core_PageEnd_1 = 0;
if (_jspx_th_com_bea_alsb_console_common_core_PageEnd__1 == null) {
  _jspx_th_com_bea_alsb_console_common_core_PageEnd__1 = new PageEnd();
  // Dependency Inj. begin setup page context
  DependencyInjectionHelper.inject(pageContext, _jspx_th_com_bea_alsb_console_common_core_PageEnd__1);
}
_jspx_th_com_bea_alsb_console_common_core_PageEnd__1.setPageContext(pageContext);
_jspx_th_com_bea_alsb_console_common_core_PageEnd__1.setParent(null);
// Only the local copy tracks the active tag, so the caller's catch block never sees PageEnd.
__activeTag1 = _jspx_th_com_bea_alsb_console_common_core_PageEnd__1;
_jspx_eval_com_bea_alsb_console_common_core_PageEnd_1 = _jspx_th_com_bea_alsb_console_common_core_PageEnd__1.doStartTag();
if (_jspx_th_com_bea_alsb_console_common_core_PageEnd__1.doEndTag() == Tag.SKIP_PAGE) {
  __activeTag1 = null;
  // Dependency Inj. start releasing tags
   releaseTags(pageContext, _jspx_th_com_bea_alsb_console_common_core_PageEnd__1);
 // true reports that PageEnd asked to skip the rest of the page.
 return true;
}
 __activeTag1 = _jspx_th_com_bea_alsb_console_common_core_PageEnd__1.getParent(); // move up one level
// Dependency Inj. before release
DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_com_bea_alsb_console_common_core_PageEnd__1);
_jspx_th_com_bea_alsb_console_common_core_PageEnd__1.release();


    // false reports a normal finish of PageEnd.
    return false;
    }
}
