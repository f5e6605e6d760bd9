/*
 * Renders the dashboard's extended alert history page for either SLA or pipeline alerts as a
 * servlet. _jspService first derives action URLs, command ids, column delegates and localized
 * labels from the request, the AlertMonitoringForm request attribute and a session-scoped
 * SBHierarchyManagementBean. It then writes a page start, an inline script for service selection
 * and delete confirmation, a form with header, filter, view tabs, a sortable alerts table, buttons
 * and a hidden delete field, and finally a scroll-restoring script and the page end. Each tag runs
 * in nesting order and is released after its end tag, and static text goes out as UTF-8 bytes
 * encoded when the class loads.
 */
package jsp_servlet._jsp._dashboard._alert;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.module.SBHierarchyManagementBean;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.filters.AlertFilterTag;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.service.Tab;
import com.bea.alsb.console.common.taglibs.service.Tabs;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.utils.PortalUtils;
import com.bea.alsb.console.common.utils.PortletNames;
import com.bea.alsb.console.dashboard.AlertSummaryUIHelper;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.dashboard.ExtAlertSummaryUIHelper;
import com.bea.alsb.console.dashboard.delegates.DashboardDelegates;
import com.bea.alsb.console.dashboard.forms.AlertMonitoringForm;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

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
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

public final class __alertsummarydetail extends JspBase implements StaleIndicator {
   /**
    * Walks from the given tag up through its parent chain, running preDestroy on each one. Classic
    * Tag instances are also released, while SimpleTag only yields its parent. Exceptions from
    * release are swallowed so that one failing tag does not stop cleanup of its ancestors. A null
    * tag ends the loop at once. It runs both when an end tag returns SKIP_PAGE and from the
    * exception handler with whatever tag was active.
    */
   private static void releaseTags(PageContext pageContext, JspTag tag) {
		while (tag != null) {
			DependencyInjectionHelper.preDestroy(pageContext, tag);
			if (tag instanceof Tag) {
				Tag t = (Tag) tag;
				tag = t.getParent();
				try {
					t.release();
				} catch (Exception e) { }
			} else {
				tag = ((SimpleTag)tag).getParent();
			}
		}
	}
	/**
	 * Delegates to the static check, passing the servlet context cast to StaleChecker. The cast
	 * holds only if the container's context implements that interface; otherwise it throws
	 * ClassCastException.
	 */
	public boolean _isStale() {
		boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
		return _stale;
	}
	/**
	 * Asks the checker about the page source and its included script file, in that order, each
	 * with the same recorded timestamp, version string and time zone. The first stale answer
	 * returns true, so the second resource is checked only when the first is current.
	 */
	public static boolean _staticIsStale(StaleChecker sci) { 
		if (sci.isResourceStale("/jsp/dashboard/alert/AlertSummaryDetail.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) return true;
		if (sci.isResourceStale("/jsp/dashboard/alert/AlertsJavascriptFunctions.inc", 1354205243000L, "10.3.6.0", "PST8PDT")) return true;
		return false; 
	}

    /**
     * Static and shared by every request. toBytes clears it when the charset is unsupported, and
     * each request passes it to setInitCharacterEncoding. Once false it is never set back to true.
     */
    private static boolean encodedBytesOk = true;

    /**
     * One charset serves both the pre-encoded text blocks and the writer's initial encoding, and
     * it matches the UTF-8 in the Content-Type headers. Changing one of these without the others
     * would send bytes in a charset the response does not declare.
     */
    private final static String originalEncoding = "UTF-8".intern();
  
   /**
    * Runs once per text block from the static initializers below, at class load. On
    * UnsupportedEncodingException it returns null and clears encodedBytesOk, so the writer is told
    * the byte arrays cannot be relied on.
    */
   private static byte[] toBytes(String block) {
	   try {
		   return block.getBytes(originalEncoding);
	   } catch (UnsupportedEncodingException u) {
		   encodedBytesOk = false;
		   return null;
		}

	}


	/**
	 * Each textBlock string is paired with a byte array holding the same text encoded by toBytes.
	 * Every byteWriter.write call passes both members of the pair.
	 */
	private final static String textBlock0 = "\n\n";

	private final static byte[] textBlock0Bytes = toBytes("\n\n");


    
	private final static String textBlock1 = "\n";

	private final static byte[] textBlock1Bytes = toBytes("\n");


    
	/**
	 * Opens the inline script. Most blocks from here to textBlock27 end in the middle of a
	 * JavaScript literal or expression, and the out.print call that follows in _jspService
	 * completes it. Adding, removing or reordering a block or a print call breaks the script. For
	 * example, this block ends inside the quoted url literal, the next print supplies
	 * browseServiceUrl, and textBlock3 closes the quote.
	 */
	private final static String textBlock2 = "<script type=\"text/javascript\">\n\n    // This function is used to select the service from service browser\n    function selectService(id, selectedService) {\n        var url = '";

	private final static byte[] textBlock2Bytes = toBytes("<script type=\"text/javascript\">\n\n    // This function is used to select the service from service browser\n    function selectService(id, selectedService) {\n        var url = '");


    
	private final static String textBlock3 = "';\n        url = addUrlParameter(url, '";

	private final static byte[] textBlock3Bytes = toBytes("';\n        url = addUrlParameter(url, '");


    
	private final static String textBlock4 = "',\n                                    selectedService);\n\n        if ( ";

	private final static byte[] textBlock4Bytes = toBytes("',\n                                    selectedService);\n\n        if ( ");


    
	private final static String textBlock5 = "  ) {\n            url = addUrlParameter(url, '";

	private final static byte[] textBlock5Bytes = toBytes("  ) {\n            url = addUrlParameter(url, '");


    
	private final static String textBlock6 = "',\n                                        \"true\");\n        }\n\n        onOpenBrowser('";

	private final static byte[] textBlock6Bytes = toBytes("',\n                                        \"true\");\n        }\n\n        onOpenBrowser('");


    
	/**
	 * onSelectService splits the chosen value on the separator printed after this block ("::").
	 * For "ProxyService::proj/folder/svc", myarray is ["ProxyService", "proj/folder/svc"]. The
	 * first element picks the service type, and the second becomes the display name.
	 */
	private final static String textBlock7 = "', id,  url);\n    }\n\n    function onSelectService(id, svcname) {\n        if (svcname){\n            var globalServiceName = \"\";\n            var myarray = svcname.split(\"";

	private final static byte[] textBlock7Bytes = toBytes("', id,  url);\n    }\n\n    function onSelectService(id, svcname) {\n        if (svcname){\n            var globalServiceName = \"\";\n            var myarray = svcname.split(\"");


    
	private final static String textBlock8 = "\");\n            var serviceDisplayName = \"\", svcType = \"\";\n            if (myarray.length > 1) {\n                //find type\n                if (myarray[0] == \"";

	private final static byte[] textBlock8Bytes = toBytes("\");\n            var serviceDisplayName = \"\", svcType = \"\";\n            if (myarray.length > 1) {\n                //find type\n                if (myarray[0] == \"");


    
	/**
	 * This is the business-service branch, so getGlobalServiceName receives false. The proxy
	 * branch in textBlock11 passes true.
	 */
	private final static String textBlock9 = "\") {\n                    globalServiceName = getGlobalServiceName(myarray[1], false)\n                    svcType = \"";

	private final static byte[] textBlock9Bytes = toBytes("\") {\n                    globalServiceName = getGlobalServiceName(myarray[1], false)\n                    svcType = \"");


    
	private final static String textBlock10 = "\";\n                } else if (myarray[0] == \"";

	private final static byte[] textBlock10Bytes = toBytes("\";\n                } else if (myarray[0] == \"");


    
	private final static String textBlock11 = "\"){\n                    globalServiceName = getGlobalServiceName(myarray[1], true)\n                    svcType = \"";

	private final static byte[] textBlock11Bytes = toBytes("\"){\n                    globalServiceName = getGlobalServiceName(myarray[1], true)\n                    svcType = \"");


    
	/**
	 * Fills three fields named from the id: the id itself, id + "Display" and id + "Type". It also
	 * fills the span whose id is idType + "_id". The form is looked up by the name printed next,
	 * which must equal the name the form tag renders.
	 */
	private final static String textBlock12 = "\";\n                }\n                serviceDisplayName = myarray[1]; //full name\n            }\n\n            var idDisplay = id + \"Display\";\n            var idType = id + \"Type\";\n            var formObj = document.forms['";

	private final static byte[] textBlock12Bytes = toBytes("\";\n                }\n                serviceDisplayName = myarray[1]; //full name\n            }\n\n            var idDisplay = id + \"Display\";\n            var idType = id + \"Type\";\n            var formObj = document.forms['");


    
	/**
	 * getGlobalServiceName prefixes the printed type name plus "$" and replaces every "/" with
	 * "$". For "proj/folder/svc" with isProxy true, textBlock13, the printed "ProxyService" and
	 * textBlock14 produce "ProxyService$", and textBlock15 appends "proj$folder$svc".
	 */
	private final static String textBlock13 = "'];\n\n            // set the name, display name and type fields\n            formObj.elements[id].value = globalServiceName;\n            formObj.elements[idDisplay].value = serviceDisplayName;\n            formObj.elements[idType].value = svcType;\n\n            var typeSpanId = document.getElementById(idType+\"_id\");\n            typeSpanId.innerText = svcType;\n            typeSpanId.innerHtml = svcType;\n        }\n    }\n\n    function getGlobalServiceName(serviceFullName, isProxy) {\n        var globalServiceName = \"\";\n        if (isProxy) {\n            globalServiceName = \"";

	private final static byte[] textBlock13Bytes = toBytes("'];\n\n            // set the name, display name and type fields\n            formObj.elements[id].value = globalServiceName;\n            formObj.elements[idDisplay].value = serviceDisplayName;\n            formObj.elements[idType].value = svcType;\n\n            var typeSpanId = document.getElementById(idType+\"_id\");\n            typeSpanId.innerText = svcType;\n            typeSpanId.innerHtml = svcType;\n        }\n    }\n\n    function getGlobalServiceName(serviceFullName, isProxy) {\n        var globalServiceName = \"\";\n        if (isProxy) {\n            globalServiceName = \"");


    
	private final static String textBlock14 = "$\"\n        } else {\n            globalServiceName = \"";

	private final static byte[] textBlock14Bytes = toBytes("$\"\n        } else {\n            globalServiceName = \"");


    
	/**
	 * clearService empties the service, service type and service display fields by their rewritten
	 * names. It also clears the type span's text. The type field is reset to the localized
	 * no-service label printed after textBlock18, not to an empty string.
	 */
	private final static String textBlock15 = "$\"\n        }\n        globalServiceName = globalServiceName + serviceFullName.replace(/\\//g,\"$\");\n        return globalServiceName;\n    }\n\n    function clearService()\n    {\n        var f = document.forms[\"";

	private final static byte[] textBlock15Bytes = toBytes("$\"\n        }\n        globalServiceName = globalServiceName + serviceFullName.replace(/\\//g,\"$\");\n        return globalServiceName;\n    }\n\n    function clearService()\n    {\n        var f = document.forms[\"");


    
	private final static String textBlock16 = "\"];\n        var svcNode = f.elements[\"";

	private final static byte[] textBlock16Bytes = toBytes("\"];\n        var svcNode = f.elements[\"");


    
	private final static String textBlock17 = "\"];\n        if (svcNode != null) {\n            svcNode.value = \"\";\n        }\n        var svcTypeNode = f.elements[\"";

	private final static byte[] textBlock17Bytes = toBytes("\"];\n        if (svcNode != null) {\n            svcNode.value = \"\";\n        }\n        var svcTypeNode = f.elements[\"");


    
	private final static String textBlock18 = "\"];\n        if (svcTypeNode != null) {\n            svcTypeNode.value = \"";

	private final static byte[] textBlock18Bytes = toBytes("\"];\n        if (svcTypeNode != null) {\n            svcTypeNode.value = \"");


    
	private final static String textBlock19 = "\";\n            var typeSpanId = document.getElementById(\"";

	private final static byte[] textBlock19Bytes = toBytes("\";\n            var typeSpanId = document.getElementById(\"");


    
	private final static String textBlock20 = "\" + \"_id\");\n            typeSpanId.innerText = \"\";\n\n        }\n        var svcDisplayNode = f.elements[\"";

	private final static byte[] textBlock20Bytes = toBytes("\" + \"_id\");\n            typeSpanId.innerText = \"\";\n\n        }\n        var svcDisplayNode = f.elements[\"");


    
	/**
	 * onClickDelete passes the form name, the confirm message and the none-selected message to
	 * confirmDelete. When that confirms, it stores the printed value "delete" in the hidden field
	 * under the rewritten name "delete" and returns true. Otherwise it returns false, which
	 * cancels the submission started by the delete button.
	 */
	private final static String textBlock21 = "\"];\n        if (svcDisplayNode != null) {\n            svcDisplayNode.value = \"\";\n        }\n    }\n\n    function onClickDelete()\n    {\n        var formName   = \"";

	private final static byte[] textBlock21Bytes = toBytes("\"];\n        if (svcDisplayNode != null) {\n            svcDisplayNode.value = \"\";\n        }\n    }\n\n    function onClickDelete()\n    {\n        var formName   = \"");


    
	private final static String textBlock22 = "\";\n        var confirmMsg = \"";

	private final static byte[] textBlock22Bytes = toBytes("\";\n        var confirmMsg = \"");


    
	private final static String textBlock23 = "\";\n        var noneSelectedMsg = \"";

	private final static byte[] textBlock23Bytes = toBytes("\";\n        var noneSelectedMsg = \"");


    
	private final static String textBlock24 = "\";\n        if ( confirmDelete(formName, confirmMsg, noneSelectedMsg)){\n            var paramValue = \"";

	private final static byte[] textBlock24Bytes = toBytes("\";\n        if ( confirmDelete(formName, confirmMsg, noneSelectedMsg)){\n            var paramValue = \"");


    
	private final static String textBlock25 = "\";\n            var theForm = document.forms[\"";

	private final static byte[] textBlock25Bytes = toBytes("\";\n            var theForm = document.forms[\"");


    
	private final static String textBlock26 = "\"];\n            var hiddenElement = theForm.elements[\"";

	private final static byte[] textBlock26Bytes = toBytes("\"];\n            var hiddenElement = theForm.elements[\"");


    
	private final static String textBlock27 = "\"];\n            hiddenElement.value = paramValue;\n            return true\n        } else {\n            return false;\n        }\n\n    }\n\n</script>\n";

	private final static byte[] textBlock27Bytes = toBytes("\"];\n            hiddenElement.value = paramValue;\n            return true\n        } else {\n            return false;\n        }\n\n    }\n\n</script>\n");


    
	/**
	 * A tooltip container with a fixed absolute position and a read-only text area. It is written
	 * once, before the form.
	 */
	private final static String textBlock28 = "\n\n<div id=\"annotation_infotip_div\" style=\"position:absolute; z-index:2; left: 606px; top:241px;\" class=\"tool_tip\">\n    <table>\n        <tr>\n            <td>\n                <textarea class=\"tool_tip_text\" wrap='off' id=\"annotation_infotip_textarea\" cols=\"80\" rows=\"20\" readonly=\"true\"></textarea>\n            </td>\n        </tr>\n    </table>\n</div>\n\n";

	private final static byte[] textBlock28Bytes = toBytes("\n\n<div id=\"annotation_infotip_div\" style=\"position:absolute; z-index:2; left: 606px; top:241px;\" class=\"tool_tip\">\n    <table>\n        <tr>\n            <td>\n                <textarea class=\"tool_tip_text\" wrap='off' id=\"annotation_infotip_textarea\" cols=\"80\" rows=\"20\" readonly=\"true\"></textarea>\n            </td>\n        </tr>\n    </table>\n</div>\n\n");


    
	private final static String textBlock29 = "\n    ";

	private final static byte[] textBlock29Bytes = toBytes("\n    ");


    
	private final static String textBlock30 = "\n\n    ";

	private final static byte[] textBlock30Bytes = toBytes("\n\n    ");


    
	private final static String textBlock31 = "\n        ";

	private final static byte[] textBlock31Bytes = toBytes("\n        ");


    
	private final static String textBlock32 = "\n            ";

	private final static byte[] textBlock32Bytes = toBytes("\n            ");


    
	private final static String textBlock33 = "\n            \n            ";

	private final static byte[] textBlock33Bytes = toBytes("\n            \n            ");


    
	private final static String textBlock34 = "\n\n            ";

	private final static byte[] textBlock34Bytes = toBytes("\n\n            ");


    
	private final static String textBlock35 = "\n\n        ";

	private final static byte[] textBlock35Bytes = toBytes("\n\n        ");


    
	private final static String textBlock36 = "\n\n             ";

	private final static byte[] textBlock36Bytes = toBytes("\n\n             ");


    
	private final static String textBlock37 = "\n\n\n    ";

	private final static byte[] textBlock37Bytes = toBytes("\n\n\n    ");


    
	/**
	 * After the form closes, these blocks enclose the two scroll positions read from the session
	 * bean. The result is script that sets WIN_SCROLL_X_POS and WIN_SCROLL_Y_POS, followed by a
	 * hidden iframe.
	 */
	private final static String textBlock38 = "\n<script type=\"text/javascript\">\n    WIN_SCROLL_X_POS = ";

	private final static byte[] textBlock38Bytes = toBytes("\n<script type=\"text/javascript\">\n    WIN_SCROLL_X_POS = ");


    
	private final static String textBlock39 = "\n    WIN_SCROLL_Y_POS = ";

	private final static byte[] textBlock39Bytes = toBytes("\n    WIN_SCROLL_Y_POS = ");


    
	private final static String textBlock40 = "\n</script>\n    <iframe id=\"ANNOTATION_INFOTIP_IFRAME\" src=\"/sbconsole/images/sb/clear.gif\" scrolling=no\n            style=\"position:absolute;display:none;\"  title=\"ANNOTATION_INFOTIP_IFRAME\" frameborder=0></iframe>\n\n";

	private final static byte[] textBlock40Bytes = toBytes("\n</script>\n    <iframe id=\"ANNOTATION_INFOTIP_IFRAME\" src=\"/sbconsole/images/sb/clear.gif\" scrolling=no\n            style=\"position:absolute;display:none;\"  title=\"ANNOTATION_INFOTIP_IFRAME\" frameborder=0></iframe>\n\n");


    
	private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		ServletConfig config = getServletConfig();
		config.getServletContext();
		JspTag activeTag = null;
		Object page = this;
		// The arguments name the error page that handlePageException uses below, require a
		// session, and set an 8192-byte buffer with autoflush.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);

		response.setHeader("Content-Type" , "text/html;charset=UTF-8");

		JspWriter out = pageContext.getOut();
		// Every byte-block write depends on this cast, so the container's writer must be a
		// ByteWriter.
		ByteWriter byteWriter = (ByteWriter)out;
		// Declares the charset the byte blocks were encoded in and whether that encoding succeeded
		// at class load.
		byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
		// Keeps the outermost writer so that the exception handler can pop any pushed body
		// contents back to it.
		JspWriter topOut = out;
		// getSession(true) creates a session when none exists. The session is then used as the
		// lock for the hierarchy bean and read by ReturnLocation.
		HttpSession session = request.getSession(true);
		
		try {

response.setContentType("text/html;charset=UTF-8");

byteWriter.write(textBlock0Bytes,  "\n\n" );

byteWriter.write(textBlock1Bytes,  "\n" );

byteWriter.write(textBlock1Bytes,  "\n" );

byteWriter.write(textBlock1Bytes,  "\n" );

byteWriter.write(textBlock1Bytes,  "\n" );

byteWriter.write(textBlock1Bytes,  "\n" );

byteWriter.write(textBlock0Bytes,  "\n\n" );

byteWriter.write(textBlock0Bytes,  "\n\n" );

byteWriter.write(textBlock1Bytes,  "\n" );

byteWriter.write(textBlock1Bytes,  "\n" );

byteWriter.write(textBlock1Bytes,  "\n" );

byteWriter.write(textBlock1Bytes,  "\n" );

byteWriter.write(textBlock1Bytes,  "\n" );

byteWriter.write(textBlock0Bytes,  "\n\n" );

byteWriter.write(textBlock1Bytes,  "\n" );

SBHierarchyManagementBean SB_HIERARCHY_MANAGEMENT_BEAN = null;
// Locking on the session stops two concurrent requests in one session from each creating and
// storing their own bean. The bean persists in session scope across requests and supplies the
// scroll positions written at the end of the page.
synchronized(session) {
SB_HIERARCHY_MANAGEMENT_BEAN = (com.bea.alsb.console.common.module.SBHierarchyManagementBean)pageContext.getAttribute("SB_HIERARCHY_MANAGEMENT_BEAN", PageContext.SESSION_SCOPE);
if (SB_HIERARCHY_MANAGEMENT_BEAN == null){
   SB_HIERARCHY_MANAGEMENT_BEAN = new com.bea.alsb.console.common.module.SBHierarchyManagementBean();
   pageContext.setAttribute("SB_HIERARCHY_MANAGEMENT_BEAN", SB_HIERARCHY_MANAGEMENT_BEAN, PageContext.SESSION_SCOPE);
   
}
}
byteWriter.write(textBlock0Bytes,  "\n\n" );

Locale locale = request.getLocale();

    // general variables
    
    String returnUrl = PortalUtils.getAlertHistoryLink(request, response, null);

    PortletPresentationContext ppc =
            PortletPresentationContext.getPortletPresentationContext(request);
    String urlP = ActionUrl.createPageURL(request, response);
    // Every action URL starts with the page URL, "&" and the portlet instance label.
    // String.valueOf makes a null page URL become the text "null" instead of throwing. With page
    // URL "P" and label "L", viewAlertsURL becomes
    // "P&L_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/alertSummaryDetail&LrefreshSort=true&_pageLabel=alertSummaryDetail".
    String urlPrefix = new StringBuilder(String.valueOf(urlP))
		.append("&")
		.append(ppc.getInstanceLabel())
		.toString();

    // This one URL serves as the form action, the refresh button target and the return URL handed
    // to the purge page.
    String viewAlertsURL = new StringBuilder(urlPrefix)
			.append ("_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/alertSummaryDetail")
				.append("&")
				.append(ppc.getInstanceLabel())
            .append ("refreshSort")
				.append ("=true")
				.append ("&")
            .append ("_pageLabel=")
            .append ("alertSummaryDetail")
		.toString();

    // Defaults to the dashboard page. When a return location is stacked in the session, the
    // parent's URL replaces it.
    String backURL = ActionUrl.createPageURL(request, response, "WLI_DashboardPage");
    if (ReturnLocation.peek(request.getSession())!= null) {
	    backURL = ReturnLocation.getBackToParentUrl(request);
    }
    
    // Set table ID    
    boolean isSLAAlert = Utils.isAlertViewTypeSLA(request);		
	// The table id depends on the alert view type. It names the rendered table and is also the key
	// used to look up the rows-per-page preference for maxrows.
	String tableId = "";
	if (isSLAAlert) {
		tableId = "alert_summary_detail_sla";
	} else {
		tableId = "alert_summary_detail_pipeline";
	}
	
    // command ids
    
    String deleteAlertsURL = new StringBuilder(urlPrefix)
			.append ("_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/deleteAlerts")
		.toString();
    // Requires DELETE_ALERT. The checkbox column delegate and the delete button share it, so both
    // follow the same permission.
    CommandId deleteAlertsCmd = new CommandId(deleteAlertsURL, null, AuthorizationConstants.DELETE_ALERT);

    // Viewing and sorting both require only VIEW_ALERT.
    CommandId viewAlertsCmd =
            new CommandId(viewAlertsURL, null, AuthorizationConstants.VIEW_ALERT);
    
    // Differs from viewAlertsURL in its action path and in having no _pageLabel parameter. It
    // still forces refreshSort=true.
    String sortAlertsURL = new StringBuilder(urlPrefix)
			.append ("_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/sortAlertSummaryDetails")
				.append("&")
				.append(ppc.getInstanceLabel())
            .append ("refreshSort")
				.append ("=true")
		.toString();
    CommandId sortAlertsCmd =
            new CommandId(sortAlertsURL, null, AuthorizationConstants.VIEW_ALERT);

    // Purge Alerts Action URL
	String purgeAlertsUrl = ActionUrl.getPageURL(request,
			"PurgeAlertsPage",
			"PurgeAlertsPortlet",
			"/com/bea/alsb/console/dashboard/pageflow/alert/showPurgePage",
			"returntourl",
			viewAlertsURL);
    // Used only to check whether purging is allowed, which decides how the purge link is built
    // below.
    CommandId purgeAlertsCmd = new CommandId(purgeAlertsUrl, null, AuthorizationConstants.DELETE_ALERT);    
    
    
    // Get the form
    
    AlertMonitoringForm alertMonitoringForm =
            (AlertMonitoringForm) request.getAttribute("alertMonitoringForm");
            
    // initialize table
    
    Collection alertsList = alertMonitoringForm.getAlerts();

    // The same form name must be used for the script's document.forms lookups, the form tag and
    // the table's formName. Otherwise the delete and service scripts cannot find their fields.
    String formName = "alertMonitoringForm";

    // standard table columns & their delegates
	Text header = (isSLAAlert) ? DashboardText.ALERT_NAME_LABEL : DashboardText.ALERT_SUMMARY_LABEL;
    // The request must carry a non-null alertMonitoringForm whose alert collection is non-null.
    // Otherwise the calls above throw and the page's exception handler takes over. The column
    // header depends on the view type, and each delegate is given the row count.
    SimpleTableColumn.Delegate nameAndSummaryDelegate =
            new ExtAlertSummaryUIHelper.AlertSummaryNameAndSummaryDelegate(header,
                    alertsList.size(), isSLAAlert);

    SimpleTableColumn.Delegate serviceDelegate =
            new ExtAlertSummaryUIHelper.ExtAlertSummaryServiceDelegate(alertsList.size());
    SimpleTableColumn.Delegate serviceTypeDelegate =
            new AlertSummaryUIHelper.AlertSummaryServiceTypeDelegate(alertsList.size());
    SimpleTableColumn.Delegate severityDelegate =
            new ExtAlertSummaryUIHelper.ExtAlertSummarySeverityDelegate(alertsList.size());
    // The checkbox delegate receives the delete command together with the row count.
    SimpleTableColumn.Delegate alertCheckBoxDelegate =
    	    new ExtAlertSummaryUIHelper.AlertIdDelegateCheckbox(alertsList.size(),  deleteAlertsCmd);
    
    // standard link delegates
    SimpleTableColumn.Delegate actionDelegate =
            new DashboardDelegates.ActionDelegate(viewAlertsCmd,
                    new PortalUtils.HttpParam[]{ new PortalUtils.HttpParam("returntourl", returnUrl)},
                    returnUrl);
                    
    // tab URLs
    String viewTableUrl = new StringBuilder(urlPrefix)
			.append ("_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/alertSummaryDetail")
				.append("&")
				.append(ppc.getInstanceLabel())
            .append ("refreshSort")
				.append ("=false")
		.toString();
    
    // The pie and bar tabs call the same showGraph action and differ only in the type parameter.
    // The table tab URL above uses refreshSort=false, unlike viewAlertsURL.
    String viewPieChartUrl = new StringBuilder(urlPrefix)
			.append ("_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/showGraph&type=pie")
		.toString();
    String viewBarChartUrl = new StringBuilder(urlPrefix)
					.append ("_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/showGraph&type=bar")
				.toString();				

    // Javascript stuff

    String onBackClick =
            new StringBuilder("JavaScript:setLocation('").append(backURL).append("');").toString();

    // The confirm and none-selected messages are localized with the request locale and printed
    // inside double-quoted JavaScript literals in onClickDelete.
    String confirmMessage = DashboardText.DB_CONFIRM_REMOVE_SELECTED_ALERTS.get(locale);
    
    String noneSelectedMessage = DashboardText.DB_MESSAGE_NO_SELECTED_ALERTS.get(locale);
    
    // Returns whatever onClickDelete returns, so a declined confirmation stops the delete
    // submission.
    String onClickDelete = "return onClickDelete();";

    // The refresh button reloads viewAlertsURL, which asks for refreshSort=true.
    String onRefreshClick =
            new StringBuilder("JavaScript:setLocation('").append(viewAlertsURL).append("');").toString();
    
    // Number of rows in the table
    int maxrows = Utils.getRowsPerPageForTable(request, tableId);

	// Title, icon and page help are all chosen by the same SLA flag, so the header matches the
	// table id chosen above.
	String alertTitle = ((isSLAAlert) ? DashboardText.EXTENDED_SLA_ALERT_HISTORY_TITLE : DashboardText.EXTENDED_PIPELINE_ALERT_HISTORY_TITLE).get(request);
	Icon alertIcon = ((isSLAAlert) ? Icon.ICON_SLA_ALERT : Icon.ICON_PIPELINE_ALERT);
	String pageHelp = ((isSLAAlert) ? 	DashboardText.EXTENDED_SLA_ALERT_HISTORY_PAGE_HELP.get(request) : DashboardText.EXTENDED_PIPELINE_ALERT_HISTORY_PAGE_HELP.get(request));
	ValidationResult validation = alertMonitoringForm.getValidationResult();
	if (validation == null) {
		validation = new ValidationResult();
	}	

    // Create purge alerts href
    String alertType = Utils.getAlertViewType(request);
    HRef purgeAlertsHRef = null;
    String alertTypeL10n = Utils.getSLAorPipelineAlertsL10nStr(alertType, request);
	// When purging is allowed, the link is built from URL, title and tooltip. Otherwise the
	// overload with two more arguments, null and true, is used with the same URL and texts. The
	// localized alert-type string fills the title and both tooltip placeholders.
	if (purgeAlertsCmd.isAccessAllowed()) {
		purgeAlertsHRef =
    			HRef.makeHRef(purgeAlertsUrl,
    				DashboardText.PURGE_ALERTS_TITLE.get(request, alertTypeL10n),
    				DashboardText.PURGE_ALERTS_TOOLTIP.get(request, alertTypeL10n, alertTypeL10n));
	} else {
		purgeAlertsHRef =
    			HRef.makeHRef(purgeAlertsUrl,
    				DashboardText.PURGE_ALERTS_TITLE.get(request, alertTypeL10n),
    				DashboardText.PURGE_ALERTS_TOOLTIP.get(request, alertTypeL10n, alertTypeL10n),
    				null, true);
	}

	// A single-element array holding the purge link, given to the task page header.
	HRef[] actions = {purgeAlertsHRef};

    // This URL is printed into selectService and then extended with the selected-resource
    // parameter in the browser.
    String browseServiceUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_ServiceBrowser");

    String currentTab = (String)request.getAttribute("ext_alert_history_tab");
    
    // Defaults to the table tab when the request sets no tab. Each Tab below compares this value
    // with its own key, so "bar_chart_view", for example, makes only the bar chart tab active.
    if (currentTab == null) currentTab = "table_view";
    // The date filter parameter name is rewritten the same way as the other form fields. Separate
    // event handlers are built for the range and duration modes and passed to the filter tag.
    String dateFilterTypeParam = Utils.rewriteName(pageContext, "dateFilterType");
    String rangeEventHandler = Utils.getEventsForDateTimeTag(dateFilterTypeParam, "range");
    String durationEventHandler = Utils.getEventsForDateTimeTag(dateFilterTypeParam, "duration");    

byteWriter.write(textBlock0Bytes,  "\n\n" );

// Every tag below follows one sequence: create and inject, set page context and parent, set
// attributes, doStartTag, doEndTag, then preDestroy and release. The null check always creates a
// new instance.
PageStart pageStart = null;
int pageStartStartTag;
if (pageStart == null) {
	pageStart = new PageStart();
	DependencyInjectionHelper.inject(pageContext, pageStart);
}


pageStart.setPageContext(pageContext);
pageStart.setParent(null);

pageStart.setBrowserTitle(alertTitle);

pageStart.setBrowserSubTitle(DashboardText.TABLE_VIEW);
pageStart.setJspId("Dashboard_AlertSummaryDetail");
activeTag = pageStart;
pageStartStartTag = pageStart.doStartTag();

// SKIP_PAGE stops the page at once. The tag and its parent chain are released, and the rest of the
// output, including renderPageEnd, is skipped.
if (pageStart.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, pageStart);
    return;
}


// activeTag moves back to the parent (null here) before release. This way the exception handler
// never releases a tag that has already been released.
activeTag = pageStart.getParent();
DependencyInjectionHelper.preDestroy(pageContext, pageStart);
pageStart.release();
byteWriter.write(textBlock0Bytes,  "\n\n" );

// Writes the inline script by alternating fixed blocks with printed values. The order must match
// the block boundaries described on textBlock2.
byteWriter.write(textBlock2Bytes,  textBlock2 );
out.print(String.valueOf( browseServiceUrl));
byteWriter.write(textBlock3Bytes,  textBlock3 );
out.print(String.valueOf( PortletNames.ServiceBrowserPortlet + "selectedResource"));
byteWriter.write(textBlock4Bytes,  textBlock4 );
// Prints a JavaScript boolean. For pipeline alerts (not SLA) it is true, and the browser URL then
// gets the proxyService parameter set to "true".
out.print(String.valueOf( ! Utils.isAlertViewTypeSLA(request)));
byteWriter.write(textBlock5Bytes,  textBlock5 );
out.print(String.valueOf( PortletNames.ServiceBrowserPortlet + "proxyService"));
byteWriter.write(textBlock6Bytes,  textBlock6 );
out.print(String.valueOf( PortletNames.ServiceBrowserPortlet + "console.support.browser.id"));
byteWriter.write(textBlock7Bytes,  textBlock7 );
// The separator printed here must be the one the service browser places between type and path,
// because onSelectService splits on it.
out.print(String.valueOf( "::"));
byteWriter.write(textBlock8Bytes,  textBlock8 );
out.print(String.valueOf( "BusinessService"));
byteWriter.write(textBlock9Bytes,  textBlock9 );
out.print(String.valueOf( DashboardText.LABEL_BUSINESS_SERVICE.get(request)));
byteWriter.write(textBlock10Bytes,  textBlock10 );
out.print(String.valueOf( "ProxyService"));
byteWriter.write(textBlock11Bytes,  textBlock11 );
out.print(String.valueOf( DashboardText.LABEL_PROXY_SERVICE.get(request)));
byteWriter.write(textBlock12Bytes,  textBlock12 );
out.print(String.valueOf( formName));
byteWriter.write(textBlock13Bytes,  textBlock13 );
out.print(String.valueOf( "ProxyService"));
byteWriter.write(textBlock14Bytes,  textBlock14 );
out.print(String.valueOf( "BusinessService"));
byteWriter.write(textBlock15Bytes,  textBlock15 );
out.print(String.valueOf( formName));
byteWriter.write(textBlock16Bytes,  textBlock16 );
// Field names pass through rewriteName so the script addresses the same names the form elements
// are rendered with.
out.print(String.valueOf( Utils.rewriteName(pageContext, "service")));
byteWriter.write(textBlock17Bytes,  textBlock17 );
out.print(String.valueOf( Utils.rewriteName(pageContext, "serviceType")));
byteWriter.write(textBlock18Bytes,  textBlock18 );
out.print(String.valueOf( DashboardText.LABEL_NO_SERVICE_SELECTED.get(request)));
byteWriter.write(textBlock19Bytes,  textBlock19 );
out.print(String.valueOf( Utils.rewriteName(pageContext, "serviceType")));
byteWriter.write(textBlock20Bytes,  textBlock20 );
out.print(String.valueOf( Utils.rewriteName(pageContext, "serviceDisplay")));
byteWriter.write(textBlock21Bytes,  textBlock21 );
out.print(String.valueOf( formName));
byteWriter.write(textBlock22Bytes,  textBlock22 );
out.print(String.valueOf( confirmMessage));
byteWriter.write(textBlock23Bytes,  textBlock23 );
out.print(String.valueOf( noneSelectedMessage));
byteWriter.write(textBlock24Bytes,  textBlock24 );
out.print(String.valueOf( "delete"));
byteWriter.write(textBlock25Bytes,  textBlock25 );
out.print(String.valueOf( formName));
byteWriter.write(textBlock26Bytes,  textBlock26 );
out.print(String.valueOf( Utils.rewriteName(pageContext, "delete")));
byteWriter.write(textBlock27Bytes,  textBlock27 );
byteWriter.write(textBlock28Bytes,  textBlock28 );

// The outermost body tag, with no parent. Every tag up to hiddenDelete is written inside it.
SummaryTableFormTag summaryTableForm = null;
int summaryTableFormStartTag;
if (summaryTableForm == null) {
	summaryTableForm = new SummaryTableFormTag();
	DependencyInjectionHelper.inject(pageContext, summaryTableForm);
}


summaryTableForm.setPageContext(pageContext);
summaryTableForm.setParent(null);

summaryTableForm.setAction(viewAlertsCmd);
summaryTableForm.setName(formName);
summaryTableForm.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
summaryTableForm.setSummaryTitle(pageHelp);
activeTag = summaryTableForm;
summaryTableFormStartTag = summaryTableForm.doStartTag();

// The body runs unless SKIP_BODY is returned. For EVAL_BODY_BUFFERED a body content is pushed and
// out and byteWriter are switched to it, so all body output is buffered for the tag. The do/while
// repeats while doAfterBody asks for EVAL_BODY_AGAIN, and the finally pops the buffer so the
// writers point back at the enclosing output even on an exception.
if (summaryTableFormStartTag!= Tag.SKIP_BODY) {
	try {
		if (summaryTableFormStartTag == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			byteWriter = (ByteWriter)out;
			summaryTableForm.setBodyContent((BodyContent)out);
			summaryTableForm.doInitBody();
		}
	do {
	
byteWriter.write(textBlock29Bytes,  textBlock29 );

byteWriter.write(textBlock29Bytes,  textBlock29 );

// Header of the form: icon, title, page help as both icon title and description, and the purge
// link as its only action.
TaskPageHeader taskPageHeader = null;
int taskPageHeaderStartTag;
if (taskPageHeader == null) {
	taskPageHeader = new TaskPageHeader();
	DependencyInjectionHelper.inject(pageContext, taskPageHeader);
}


taskPageHeader.setPageContext(pageContext);
taskPageHeader.setParent(summaryTableForm);

taskPageHeader.setIcon(alertIcon);
taskPageHeader.setTitle(alertTitle);
taskPageHeader.setIconTitle(pageHelp);
taskPageHeader.setDescription(pageHelp);
taskPageHeader.setActions(actions);
// The string "true" is converted to Boolean.TRUE. The same idiom recurs for the other boolean
// attributes.
taskPageHeader.setDelimiters(Boolean.valueOf(StringUtils.valueOf("true")));
taskPageHeader.setClass((java.lang.String)JspRuntimeUtils.convertType("taskPgHdr_action_no_bottom_border",java.lang.String.class, "class"));
activeTag = taskPageHeader;
taskPageHeaderStartTag = taskPageHeader.doStartTag();

if (taskPageHeader.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, taskPageHeader);
    return;
}


activeTag = taskPageHeader.getParent();
DependencyInjectionHelper.preDestroy(pageContext, taskPageHeader);
taskPageHeader.release();

byteWriter.write(textBlock30Bytes,  textBlock30 );

// The filter tag renders the form's current filter and attaches the range and duration handlers
// built above.
AlertFilterTag alertFilter = null;
int alertFilterStartTag;
if (alertFilter == null) {
	alertFilter = new AlertFilterTag();
	DependencyInjectionHelper.inject(pageContext, alertFilter);
}


alertFilter.setPageContext(pageContext);
alertFilter.setParent(summaryTableForm);

alertFilter.setFilter(alertMonitoringForm.getFilter());
alertFilter.setRangeEvent(rangeEventHandler);
alertFilter.setDurationEvent(durationEventHandler);
activeTag = alertFilter;
alertFilterStartTag = alertFilter.doStartTag();

if (alertFilter.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, alertFilter);
    return;
}


activeTag = alertFilter.getParent();
DependencyInjectionHelper.preDestroy(pageContext, alertFilter);
alertFilter.release();

byteWriter.write(textBlock30Bytes,  textBlock30 );

// A "newrowcell" element whose body holds the three view tabs.
Element newRowCell = null;
int newRowCellStartTag;
if (newRowCell == null) {
	newRowCell = new Element();
	DependencyInjectionHelper.inject(pageContext, newRowCell);
}


newRowCell.setPageContext(pageContext);
newRowCell.setParent(summaryTableForm);

newRowCell.setType((java.lang.String)JspRuntimeUtils.convertType("newrowcell",java.lang.String.class, "type"));
activeTag = newRowCell;
newRowCellStartTag = newRowCell.doStartTag();

if (newRowCellStartTag!= Tag.SKIP_BODY) {
	try {
		if (newRowCellStartTag == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			byteWriter = (ByteWriter)out;
			newRowCell.setBodyContent((BodyContent)out);
			newRowCell.doInitBody();
		}
	do {
	
byteWriter.write(textBlock31Bytes,  textBlock31 );

// Nested inside the row cell. The three Tab tags below name it as their parent.
Tabs tabs = null;
int tabsStartTag;
if (tabs == null) {
	tabs = new Tabs();
	DependencyInjectionHelper.inject(pageContext, tabs);
}


tabs.setPageContext(pageContext);
tabs.setParent(newRowCell);

tabs.setClass((java.lang.String)JspRuntimeUtils.convertType("nestTabs",java.lang.String.class, "class"));
activeTag = tabs;
tabsStartTag = tabs.doStartTag();

if (tabsStartTag!= Tag.SKIP_BODY) {
	try {
		if (tabsStartTag == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			byteWriter = (ByteWriter)out;
			tabs.setBodyContent((BodyContent)out);
			tabs.doInitBody();
		}
	do {
	
byteWriter.write(textBlock32Bytes,  textBlock32 );

// setActive takes the string "true" or "false" computed from currentTab. Tab and chart views
// differ only in label, URL and key.
Tab tab = null;
int tabStartTag;
if (tab == null) {
	tab = new Tab();
	DependencyInjectionHelper.inject(pageContext, tab);
}


tab.setPageContext(pageContext);
tab.setParent(tabs);

tab.setLabel(DashboardText.TABLE_VIEW);
tab.setActionUrl(viewTableUrl);
tab.setActive(Boolean.toString(currentTab.equals("table_view")));
activeTag = tab;
tabStartTag = tab.doStartTag();

if (tab.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, tab);
    return;
}


activeTag = tab.getParent();
DependencyInjectionHelper.preDestroy(pageContext, tab);
tab.release();
byteWriter.write(textBlock33Bytes,  textBlock33 );

Tab tab0 = null;
int tab0StartTag;
if (tab0 == null) {
	tab0 = new Tab();
	DependencyInjectionHelper.inject(pageContext, tab0);
}


tab0.setPageContext(pageContext);
tab0.setParent(tabs);

tab0.setLabel(DashboardText.BAR_CHART_VIEW);
tab0.setActionUrl(viewBarChartUrl);
tab0.setActive(Boolean.toString(currentTab.equals("bar_chart_view")));
activeTag = tab0;
tab0StartTag = tab0.doStartTag();

if (tab0.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, tab0);
    return;
}


activeTag = tab0.getParent();
DependencyInjectionHelper.preDestroy(pageContext, tab0);
tab0.release();
byteWriter.write(textBlock34Bytes,  textBlock34 );

Tab tab1 = null;
int tab1StartTag;
if (tab1 == null) {
	tab1 = new Tab();
	DependencyInjectionHelper.inject(pageContext, tab1);
}


tab1.setPageContext(pageContext);
tab1.setParent(tabs);

tab1.setLabel(DashboardText.PIE_CHART_VIEW);
tab1.setActionUrl(viewPieChartUrl);
tab1.setActive(Boolean.toString(currentTab.equals("pie_chart_view")));
activeTag = tab1;
tab1StartTag = tab1.doStartTag();

if (tab1.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, tab1);
    return;
}


activeTag = tab1.getParent();
DependencyInjectionHelper.preDestroy(pageContext, tab1);
tab1.release();
byteWriter.write(textBlock31Bytes,  textBlock31 );

	} while (tabs.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
	} finally {
		if (tabsStartTag == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			byteWriter = (ByteWriter)out;
		}
	}
}

if (tabs.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, tabs);
    return;
}


activeTag = tabs.getParent();
DependencyInjectionHelper.preDestroy(pageContext, tabs);
tabs.release();
byteWriter.write(textBlock29Bytes,  textBlock29 );

	} while (newRowCell.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
	} finally {
		if (newRowCellStartTag == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			byteWriter = (ByteWriter)out;
		}
	}
}

if (newRowCell.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, newRowCell);
    return;
}


activeTag = newRowCell.getParent();
DependencyInjectionHelper.preDestroy(pageContext, newRowCell);
newRowCell.release();

byteWriter.write(textBlock30Bytes,  textBlock30 );

Element newRowCell0 = null;
int newRowCell0StartTag;
if (newRowCell0 == null) {
	newRowCell0 = new Element();
	DependencyInjectionHelper.inject(pageContext, newRowCell0);
}


newRowCell0.setPageContext(pageContext);
newRowCell0.setParent(summaryTableForm);

newRowCell0.setType((java.lang.String)JspRuntimeUtils.convertType("newrowcell",java.lang.String.class, "type"));
activeTag = newRowCell0;
newRowCell0StartTag = newRowCell0.doStartTag();

if (newRowCell0StartTag!= Tag.SKIP_BODY) {
	try {
		if (newRowCell0StartTag == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			byteWriter = (ByteWriter)out;
			newRowCell0.setBodyContent((BodyContent)out);
			newRowCell0.doInitBody();
		}
	do {
	
byteWriter.write(textBlock35Bytes,  textBlock35 );

// The table takes the alert collection, the page size from preferences, a no-data message for an
// empty list and the sort command. It also takes the form name, so actions inside it can submit
// the enclosing form.
SimpleTableTag alertsTable = null;
int alertsTableStartTag;
if (alertsTable == null) {
	alertsTable = new SimpleTableTag();
	DependencyInjectionHelper.inject(pageContext, alertsTable);
}


alertsTable.setPageContext(pageContext);
alertsTable.setParent(newRowCell0);

alertsTable.setId(tableId);
alertsTable.setCollection(alertsList);
alertsTable.setMaxRows(maxrows);
alertsTable.setNullOrEmptyString(Text.NO_DATA_ALERT.get(request));
alertsTable.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
alertsTable.setTableStyle((java.lang.String)JspRuntimeUtils.convertType("nestBorder_no_top",java.lang.String.class, "tableStyle"));
alertsTable.setSummary(Boolean.valueOf(StringUtils.valueOf("true")));
alertsTable.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
alertsTable.setFormName(formName);
alertsTable.setSortLink(sortAlertsCmd);
activeTag = alertsTable;
alertsTableStartTag = alertsTable.doStartTag();

if (alertsTableStartTag!= Tag.SKIP_BODY) {
	try {
		if (alertsTableStartTag == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			byteWriter = (ByteWriter)out;
			alertsTable.setBodyContent((BodyContent)out);
			alertsTable.doInitBody();
		}
	do {
	
byteWriter.write(textBlock34Bytes,  textBlock34 );

// The checkbox column is keyed by alertId, is shown only (not hideable in preferences) and is 1%
// wide. Its cells come from the checkbox delegate.
SimpleColumnTag checkBoxColumn = null;
int checkBoxColumnStartTag;
if (checkBoxColumn == null) {
	checkBoxColumn = new SimpleColumnTag();
	DependencyInjectionHelper.inject(pageContext, checkBoxColumn);
}


checkBoxColumn.setPageContext(pageContext);
checkBoxColumn.setParent(alertsTable);

checkBoxColumn.setAttribute((java.lang.String)JspRuntimeUtils.convertType("alertId",java.lang.String.class, "attribute"));
checkBoxColumn.setPreference(Utils.ColumnPreference.SHOW_ONLY.toString());
checkBoxColumn.setWidth((java.lang.String)JspRuntimeUtils.convertType("1%",java.lang.String.class, "width"));
checkBoxColumn.setDelegate(alertCheckBoxDelegate);
activeTag = checkBoxColumn;
checkBoxColumnStartTag = checkBoxColumn.doStartTag();

if (checkBoxColumn.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, checkBoxColumn);
    return;
}


activeTag = checkBoxColumn.getParent();
DependencyInjectionHelper.preDestroy(pageContext, checkBoxColumn);
checkBoxColumn.release();
byteWriter.write(textBlock34Bytes,  textBlock34 );

// The timestamp column is required and sorts descending. Most other sortable columns default to
// ascending.
SimpleColumnTag lastEvalColumn = null;
int lastEvalColumnStartTag;
if (lastEvalColumn == null) {
	lastEvalColumn = new SimpleColumnTag();
	DependencyInjectionHelper.inject(pageContext, lastEvalColumn);
}


lastEvalColumn.setPageContext(pageContext);
lastEvalColumn.setParent(alertsTable);

lastEvalColumn.setAttribute((java.lang.String)JspRuntimeUtils.convertType("lastEvaluationTime",java.lang.String.class, "attribute"));
lastEvalColumn.setHeader(DashboardText.TIMESTAMP_LABEL);
lastEvalColumn.setSize(Integer.valueOf(StringUtils.valueOf("40")));
lastEvalColumn.setPreference((java.lang.String)JspRuntimeUtils.convertType("required",java.lang.String.class, "preference"));
lastEvalColumn.setSorting((java.lang.String)JspRuntimeUtils.convertType("desc",java.lang.String.class, "sorting"));
activeTag = lastEvalColumn;
lastEvalColumnStartTag = lastEvalColumn.doStartTag();

if (lastEvalColumn.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, lastEvalColumn);
    return;
}


activeTag = lastEvalColumn.getParent();
DependencyInjectionHelper.preDestroy(pageContext, lastEvalColumn);
lastEvalColumn.release();
byteWriter.write(textBlock34Bytes,  textBlock34 );

// No header is set here. The name-and-summary delegate receives the header label, which depends on
// the view type.
SimpleColumnTag nameColumn = null;
int nameColumnStartTag;
if (nameColumn == null) {
	nameColumn = new SimpleColumnTag();
	DependencyInjectionHelper.inject(pageContext, nameColumn);
}


nameColumn.setPageContext(pageContext);
nameColumn.setParent(alertsTable);

nameColumn.setAttribute((java.lang.String)JspRuntimeUtils.convertType("alertName",java.lang.String.class, "attribute"));
nameColumn.setPreference((java.lang.String)JspRuntimeUtils.convertType("required",java.lang.String.class, "preference"));
nameColumn.setSize(Integer.valueOf(StringUtils.valueOf("40")));
nameColumn.setDelegate(nameAndSummaryDelegate);
nameColumn.setSorting((java.lang.String)JspRuntimeUtils.convertType("asc",java.lang.String.class, "sorting"));
activeTag = nameColumn;
nameColumnStartTag = nameColumn.doStartTag();

if (nameColumn.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, nameColumn);
    return;
}


activeTag = nameColumn.getParent();
DependencyInjectionHelper.preDestroy(pageContext, nameColumn);
nameColumn.release();
byteWriter.write(textBlock36Bytes,  textBlock36 );

// Severity is required and rendered through its delegate, which also has no explicit header.
SimpleColumnTag severityColumn = null;
int severityColumnStartTag;
if (severityColumn == null) {
	severityColumn = new SimpleColumnTag();
	DependencyInjectionHelper.inject(pageContext, severityColumn);
}


severityColumn.setPageContext(pageContext);
severityColumn.setParent(alertsTable);

severityColumn.setAttribute((java.lang.String)JspRuntimeUtils.convertType("severity",java.lang.String.class, "attribute"));
severityColumn.setDelegate(severityDelegate);
severityColumn.setPreference((java.lang.String)JspRuntimeUtils.convertType("required",java.lang.String.class, "preference"));
severityColumn.setSorting((java.lang.String)JspRuntimeUtils.convertType("asc",java.lang.String.class, "sorting"));
activeTag = severityColumn;
severityColumnStartTag = severityColumn.doStartTag();

if (severityColumn.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, severityColumn);
    return;
}


activeTag = severityColumn.getParent();
DependencyInjectionHelper.preDestroy(pageContext, severityColumn);
severityColumn.release();
byteWriter.write(textBlock36Bytes,  textBlock36 );

SimpleColumnTag serviceColumn = null;
int serviceColumnStartTag;
if (serviceColumn == null) {
	serviceColumn = new SimpleColumnTag();
	DependencyInjectionHelper.inject(pageContext, serviceColumn);
}


serviceColumn.setPageContext(pageContext);
serviceColumn.setParent(alertsTable);

serviceColumn.setAttribute((java.lang.String)JspRuntimeUtils.convertType("serviceName",java.lang.String.class, "attribute"));
serviceColumn.setHeader(DashboardText.SERVICE_PROJECT_LABEL);
serviceColumn.setDelegate(serviceDelegate);
serviceColumn.setSize(Integer.valueOf(StringUtils.valueOf("40")));
serviceColumn.setPreference((java.lang.String)JspRuntimeUtils.convertType("show",java.lang.String.class, "preference"));
serviceColumn.setSorting((java.lang.String)JspRuntimeUtils.convertType("asc",java.lang.String.class, "sorting"));
activeTag = serviceColumn;
serviceColumnStartTag = serviceColumn.doStartTag();

if (serviceColumn.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, serviceColumn);
    return;
}


activeTag = serviceColumn.getParent();
DependencyInjectionHelper.preDestroy(pageContext, serviceColumn);
serviceColumn.release();
byteWriter.write(textBlock36Bytes,  textBlock36 );

SimpleColumnTag serviceTypeColumn = null;
int serviceTypeColumnStartTag;
if (serviceTypeColumn == null) {
	serviceTypeColumn = new SimpleColumnTag();
	DependencyInjectionHelper.inject(pageContext, serviceTypeColumn);
}


serviceTypeColumn.setPageContext(pageContext);
serviceTypeColumn.setParent(alertsTable);

serviceTypeColumn.setAttribute((java.lang.String)JspRuntimeUtils.convertType("serviceType",java.lang.String.class, "attribute"));
serviceTypeColumn.setHeader(DashboardText.SERVICE_TYPE_LABEL);
serviceTypeColumn.setDelegate(serviceTypeDelegate);
serviceTypeColumn.setSize(Integer.valueOf(StringUtils.valueOf("20")));
serviceTypeColumn.setPreference((java.lang.String)JspRuntimeUtils.convertType("show",java.lang.String.class, "preference"));
serviceTypeColumn.setSorting((java.lang.String)JspRuntimeUtils.convertType("asc",java.lang.String.class, "sorting"));
activeTag = serviceTypeColumn;
serviceTypeColumnStartTag = serviceTypeColumn.doStartTag();

if (serviceTypeColumn.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, serviceTypeColumn);
    return;
}


activeTag = serviceTypeColumn.getParent();
DependencyInjectionHelper.preDestroy(pageContext, serviceTypeColumn);
serviceTypeColumn.release();
byteWriter.write(textBlock34Bytes,  textBlock34 );

// Actions cells come from the action delegate, which links to the view command with returntourl
// set to the alert history link.
SimpleColumnTag actionsColumn = null;
int actionsColumnStartTag;
if (actionsColumn == null) {
	actionsColumn = new SimpleColumnTag();
	DependencyInjectionHelper.inject(pageContext, actionsColumn);
}


actionsColumn.setPageContext(pageContext);
actionsColumn.setParent(alertsTable);

actionsColumn.setAttribute((java.lang.String)JspRuntimeUtils.convertType("actions",java.lang.String.class, "attribute"));
actionsColumn.setHeader(Text.ACTION);
actionsColumn.setDelegate(actionDelegate);
actionsColumn.setSize(Integer.valueOf(StringUtils.valueOf("15")));
actionsColumn.setAlign((java.lang.String)JspRuntimeUtils.convertType("center",java.lang.String.class, "align"));
actionsColumn.setPreference((java.lang.String)JspRuntimeUtils.convertType("show",java.lang.String.class, "preference"));
activeTag = actionsColumn;
actionsColumnStartTag = actionsColumn.doStartTag();

if (actionsColumn.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, actionsColumn);
    return;
}


activeTag = actionsColumn.getParent();
DependencyInjectionHelper.preDestroy(pageContext, actionsColumn);
actionsColumn.release();
byteWriter.write(textBlock31Bytes,  textBlock31 );

	} while (alertsTable.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
	} finally {
		if (alertsTableStartTag == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			byteWriter = (ByteWriter)out;
		}
	}
}

if (alertsTable.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, alertsTable);
    return;
}


activeTag = alertsTable.getParent();
DependencyInjectionHelper.preDestroy(pageContext, alertsTable);
alertsTable.release();

byteWriter.write(textBlock30Bytes,  textBlock30 );

	} while (newRowCell0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
	} finally {
		if (newRowCell0StartTag == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			byteWriter = (ByteWriter)out;
		}
	}
}

if (newRowCell0.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, newRowCell0);
    return;
}


activeTag = newRowCell0.getParent();
DependencyInjectionHelper.preDestroy(pageContext, newRowCell0);
newRowCell0.release();

byteWriter.write(textBlock37Bytes,  textBlock37 );

// An "include" cell without padding, holding the button row.
Element newRowCell1 = null;
int newRowCell1StartTag;
if (newRowCell1 == null) {
	newRowCell1 = new Element();
	DependencyInjectionHelper.inject(pageContext, newRowCell1);
}


newRowCell1.setPageContext(pageContext);
newRowCell1.setParent(summaryTableForm);

newRowCell1.setType((java.lang.String)JspRuntimeUtils.convertType("include",java.lang.String.class, "type"));
newRowCell1.setClass((java.lang.String)JspRuntimeUtils.convertType("nopadding",java.lang.String.class, "class"));
activeTag = newRowCell1;
newRowCell1StartTag = newRowCell1.doStartTag();

if (newRowCell1StartTag!= Tag.SKIP_BODY) {
	try {
		if (newRowCell1StartTag == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			byteWriter = (ByteWriter)out;
			newRowCell1.setBodyContent((BodyContent)out);
			newRowCell1.doInitBody();
		}
	do {
	
byteWriter.write(textBlock31Bytes,  textBlock31 );

// The back button runs setLocation with backURL, so it returns to the stacked parent page when
// there is one.
Element backButton = null;
int backButtonStartTag;
if (backButton == null) {
	backButton = new Element();
	DependencyInjectionHelper.inject(pageContext, backButton);
}


backButton.setPageContext(pageContext);
backButton.setParent(newRowCell1);

backButton.setType((java.lang.String)JspRuntimeUtils.convertType("button",java.lang.String.class, "type"));
backButton.setWidth((java.lang.String)JspRuntimeUtils.convertType("1%",java.lang.String.class, "width"));
backButton.setName(Text.BACK.get(locale));
backButton.setValue(Text.BACK.get(locale));
backButton.setOnClick(onBackClick);
backButton.setAlign((java.lang.String)JspRuntimeUtils.convertType("left",java.lang.String.class, "align"));
activeTag = backButton;
backButtonStartTag = backButton.doStartTag();

if (backButton.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, backButton);
    return;
}


activeTag = backButton.getParent();
DependencyInjectionHelper.preDestroy(pageContext, backButton);
backButton.release();
byteWriter.write(textBlock35Bytes,  textBlock35 );

// The separator and delete button are written only when there is at least one alert. With an empty
// list the row holds only back, a separator and refresh.
if (alertsList.size() > 0){byteWriter.write(textBlock31Bytes,  textBlock31 );

Element iconSeparator = null;
int iconSeparatorStartTag;
if (iconSeparator == null) {
	iconSeparator = new Element();
	DependencyInjectionHelper.inject(pageContext, iconSeparator);
}


iconSeparator.setPageContext(pageContext);
iconSeparator.setParent(newRowCell1);

iconSeparator.setType((java.lang.String)JspRuntimeUtils.convertType("icon",java.lang.String.class, "type"));
iconSeparator.setIcon(Icon.ICON_WIZ_SEP);
activeTag = iconSeparator;
iconSeparatorStartTag = iconSeparator.doStartTag();

if (iconSeparator.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, iconSeparator);
    return;
}


activeTag = iconSeparator.getParent();
DependencyInjectionHelper.preDestroy(pageContext, iconSeparator);
iconSeparator.release();
byteWriter.write(textBlock35Bytes,  textBlock35 );

// A "submitarray" element. The label list and the onClick list are both single-element lists, so
// the one delete label pairs with the one handler. The command id ties the button to the delete
// permission.
Element deleteButton = null;
int deleteButtonStartTag;
if (deleteButton == null) {
	deleteButton = new Element();
	DependencyInjectionHelper.inject(pageContext, deleteButton);
}


deleteButton.setPageContext(pageContext);
deleteButton.setParent(newRowCell1);

deleteButton.setType((java.lang.String)JspRuntimeUtils.convertType("submitarray",java.lang.String.class, "type"));
deleteButton.setWidth((java.lang.String)JspRuntimeUtils.convertType("1%",java.lang.String.class, "width"));
deleteButton.setName(Text.DELETE.get(locale));
deleteButton.setList(Collections.singletonList(Text.DELETE.get(locale)));
deleteButton.setOnClick(Collections.singletonList(onClickDelete));
deleteButton.setCommandId(deleteAlertsCmd);
deleteButton.setAlign((java.lang.String)JspRuntimeUtils.convertType("left",java.lang.String.class, "align"));
activeTag = deleteButton;
deleteButtonStartTag = deleteButton.doStartTag();

if (deleteButton.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, deleteButton);
    return;
}


activeTag = deleteButton.getParent();
DependencyInjectionHelper.preDestroy(pageContext, deleteButton);
deleteButton.release();
byteWriter.write(textBlock31Bytes,  textBlock31 );
}byteWriter.write(textBlock35Bytes,  textBlock35 );

// This separator is always written, so one separator stands before refresh even when delete is
// absent.
Element secondSeparator = null;
int secondSeparatorStartTag;
if (secondSeparator == null) {
	secondSeparator = new Element();
	DependencyInjectionHelper.inject(pageContext, secondSeparator);
}


secondSeparator.setPageContext(pageContext);
secondSeparator.setParent(newRowCell1);

secondSeparator.setType((java.lang.String)JspRuntimeUtils.convertType("icon",java.lang.String.class, "type"));
secondSeparator.setIcon(Icon.ICON_WIZ_SEP);
activeTag = secondSeparator;
secondSeparatorStartTag = secondSeparator.doStartTag();

if (secondSeparator.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, secondSeparator);
    return;
}


activeTag = secondSeparator.getParent();
DependencyInjectionHelper.preDestroy(pageContext, secondSeparator);
secondSeparator.release();
byteWriter.write(textBlock35Bytes,  textBlock35 );

// Refresh takes 99% of the width, so the 1%-wide back and delete buttons stay packed to the left.
Element refreshButton = null;
int refreshButtonStartTag;
if (refreshButton == null) {
	refreshButton = new Element();
	DependencyInjectionHelper.inject(pageContext, refreshButton);
}


refreshButton.setPageContext(pageContext);
refreshButton.setParent(newRowCell1);

refreshButton.setType((java.lang.String)JspRuntimeUtils.convertType("button",java.lang.String.class, "type"));
refreshButton.setWidth((java.lang.String)JspRuntimeUtils.convertType("99%",java.lang.String.class, "width"));
refreshButton.setName(Text.REFRESH.get(locale));
refreshButton.setValue(Text.REFRESH.get(locale));
refreshButton.setOnClick(onRefreshClick);
refreshButton.setAlign((java.lang.String)JspRuntimeUtils.convertType("left",java.lang.String.class, "align"));
activeTag = refreshButton;
refreshButtonStartTag = refreshButton.doStartTag();

if (refreshButton.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, refreshButton);
    return;
}


activeTag = refreshButton.getParent();
DependencyInjectionHelper.preDestroy(pageContext, refreshButton);
refreshButton.release();
byteWriter.write(textBlock29Bytes,  textBlock29 );

	} while (newRowCell1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
	} finally {
		if (newRowCell1StartTag == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			byteWriter = (ByteWriter)out;
		}
	}
}

if (newRowCell1.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, newRowCell1);
    return;
}


activeTag = newRowCell1.getParent();
DependencyInjectionHelper.preDestroy(pageContext, newRowCell1);
newRowCell1.release();

byteWriter.write(textBlock30Bytes,  textBlock30 );

// The hidden field starts with an empty value. onClickDelete writes "delete" into it, looked up
// under the rewritten form of this name, just before the form submits.
Element hiddenDelete = null;
int hiddenDeleteStartTag;
if (hiddenDelete == null) {
	hiddenDelete = new Element();
	DependencyInjectionHelper.inject(pageContext, hiddenDelete);
}


hiddenDelete.setPageContext(pageContext);
hiddenDelete.setParent(summaryTableForm);

hiddenDelete.setType((java.lang.String)JspRuntimeUtils.convertType("hidden",java.lang.String.class, "type"));
hiddenDelete.setName("delete");
hiddenDelete.setValue(JspRuntimeUtils.convertType("",java.lang.Object.class, "value"));
activeTag = hiddenDelete;
hiddenDeleteStartTag = hiddenDelete.doStartTag();

if (hiddenDelete.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, hiddenDelete);
    return;
}


activeTag = hiddenDelete.getParent();
DependencyInjectionHelper.preDestroy(pageContext, hiddenDelete);
hiddenDelete.release();

byteWriter.write(textBlock1Bytes,  textBlock1 );

	} while (summaryTableForm.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
	} finally {
		if (summaryTableFormStartTag == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			byteWriter = (ByteWriter)out;
		}
	}
}

if (summaryTableForm.doEndTag() == Tag.SKIP_PAGE) {
    activeTag = null;
    releaseTags(pageContext, summaryTableForm);
    return;
}


activeTag = summaryTableForm.getParent();
DependencyInjectionHelper.preDestroy(pageContext, summaryTableForm);
summaryTableForm.release();
// Written after the form is closed, so the scroll script lies outside the form's buffered body.
byteWriter.write(textBlock38Bytes,  textBlock38 );
out.print(String.valueOf( SB_HIERARCHY_MANAGEMENT_BEAN.getWinScrollXPostion()));
byteWriter.write(textBlock39Bytes,  textBlock39 );
out.print(String.valueOf( SB_HIERARCHY_MANAGEMENT_BEAN.getWinScrollYPostion()));
byteWriter.write(textBlock40Bytes,  textBlock40 );

			// renderPageEnd returns true only if PageEnd asked to skip the page. Either way this
			// is the last output.
			if (renderPageEnd(request, response, pageContext,activeTag, null)) return;
		} catch (Throwable e) {
			// SkipPageException ends the request silently. Any other error pops pushed bodies back
			// to the top writer, releases the tag chain from the active tag and passes the error
			// to the page context, which uses the error page set above.
			if (e instanceof SkipPageException) return;
			while ((out != null) && (out != topOut)) out = pageContext.popBody();
			releaseTags(pageContext, activeTag);
			pageContext.handlePageException(e);
		}

	}
	
	/**
	 * Runs the PageEnd tag with no parent, following the same sequence as the other tags. On
	 * SKIP_PAGE it releases PageEnd and returns true. Otherwise it releases it normally and
	 * returns false.
	 */
	private boolean renderPageEnd(ServletRequest request, ServletResponse response,
			PageContext pageContext,JspTag activeTag, JspTag parent)
			throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		PageEnd pageEnd = null;
		int pageEndStartTag;
		if (pageEnd == null) {
			pageEnd = new PageEnd();
			DependencyInjectionHelper.inject(pageContext, pageEnd);
		}
		
		
		pageEnd.setPageContext(pageContext);
		pageEnd.setParent(null);
		_activeTag = pageEnd;
		pageEndStartTag = pageEnd.doStartTag();
		
		if (pageEnd.doEndTag() == Tag.SKIP_PAGE) {
		    _activeTag = null;
		    releaseTags(pageContext, pageEnd);
		    return true;
		}
		
		
		_activeTag = pageEnd.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
		pageEnd.release();

		return false;
	}
}
