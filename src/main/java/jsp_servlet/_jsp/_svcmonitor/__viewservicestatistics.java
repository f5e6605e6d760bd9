package jsp_servlet._jsp._svcmonitor;

import java.io.UnsupportedEncodingException;
import com.bea.alsb.alert.AlertType;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.FormTableGroup;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.service.Tab;
import com.bea.alsb.console.common.taglibs.service.Tabs;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.svcmonitor.Actions;
import com.bea.alsb.console.svcmonitor.ServiceMonitoringHelper;
import com.bea.alsb.console.svcmonitor.ServiceStatistics;
import com.bea.alsb.console.svcmonitor.SvcMonitorText;
import com.bea.alsb.console.svcmonitor.UIHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.MonitoringType;
import com.bea.wli.sb.services.PipelineMonitoringLevelEnum;
import com.bea.wli.sb.services.ServiceDefinition;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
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
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Servlet for the service statistics page; each text block below is kept both as a String and as
 * UTF-8 bytes, and each pair must stay in step.
 */
public final class __viewservicestatistics extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator
{


	/**
	 * Walks from the given tag up through its parents until null, so every enclosing tag is
	 * cleaned up too.
	 */
	private static void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag currentTag)
	{
		while (currentTag != null) {
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, currentTag);
			if (currentTag instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag tagToRelease = (javax.servlet.jsp.tagext.Tag) currentTag;
				// The parent is read before release() so the walk can continue whatever release()
				// does to the tag's state.
				currentTag = ((javax.servlet.jsp.tagext.Tag) currentTag).getParent();
				// Exceptions from release() are swallowed so the remaining ancestors still get
				// released.
				try {
					tagToRelease.release();
				}
				catch (Exception e) {
				}
			}
			else {
				// SimpleTag has no release(); only preDestroy runs and the walk moves up.
				currentTag = ((javax.servlet.jsp.tagext.SimpleTag) currentTag).getParent();
			}
		}
	}
	public  boolean _isStale() {
		// The servlet context is cast to StaleChecker, so a context that does not implement it
		// fails here with ClassCastException.
		boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
		return _stale;
	}
	/**
	 * Returns true at the first stale resource, so later entries are not checked once one matches.
	 * An included file with no line here is never checked by this method.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
		if (checker.isResourceStale("/jsp/svcmonitor/ViewServiceStatistics.jsp", 1354205244000l, "10.3.6.0", "PST8PDT"))
			return true;
		if (checker.isResourceStale("/jsp/svcmonitor/StatisticsTabFlow.inc", 1354205244000l, "10.3.6.0", "PST8PDT"))
			return true;
		if (checker.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc", 1354205243000l, "10.3.6.0", "PST8PDT"))
			return true;
		if (checker.isResourceStale("/jsp/svcmonitor/StatisticsTabAction.inc", 1354205244000l, "10.3.6.0", "PST8PDT"))
			return true;
		if (checker.isResourceStale("/jsp/svcmonitor/StatisticsTabService.inc", 1354205244000l, "10.3.6.0", "PST8PDT"))
			return true;
		if (checker.isResourceStale("/jsp/svcmonitor/StatisticsTabEndpoints.inc", 1354205244000l, "10.3.6.0", "PST8PDT"))
			return true;
		if (checker.isResourceStale("/jsp/svcmonitor/StatisticsTabOperations.inc", 1354205244000l, "10.3.6.0", "PST8PDT"))
			return true;
		return false;
	}


	/**
	 * Must be declared before any block field: static fields initialise in textual order, and if
	 * this came later its true would overwrite a false set by a failed encoding.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;
	/**
	 * Likewise must precede the blocks; intern() makes this a runtime value, so declaring it later
	 * would leave it null when _getBytes runs.
	 */
	private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();

	/**
	 * Returns null, not an empty array, when the encoding is unsupported; byte-array users must
	 * check _WL_ENCODED_BYTES_OK first. Java requires every platform to support UTF-8, so the
	 * catch is not expected to run.
	 */
	private static byte[] _getBytes(String block) {
		try {
			return block.getBytes(_WL_ORIGINAL_ENCODING);
		} catch (UnsupportedEncodingException ex) {
			_WL_ENCODED_BYTES_OK = false;
			return null;
		}
	}

	private final static String _wl_block0 ="\n\n";
	private final static byte[] _wl_block0Bytes = _getBytes(_wl_block0);

	private final static String _wl_block1 ="\n";
	private final static byte[] _wl_block1Bytes = _getBytes(_wl_block1);


	/**
	 * Ends inside an open single-quoted JavaScript string; whatever is written before block3
	 * becomes the literal's text, so it must not contain a raw single quote or line break.
	 */
	private final static String _wl_block2 ="\n\n<script language=\"javascript\">\n\n    function loadStatisticsDetailsPage(serverName)\n    {\n        var url = '";
	private final static byte[] _wl_block2Bytes = _getBytes(_wl_block2);


	private final static String  _wl_block3 = "'\n        var param = '";
	private final static byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );


	/**
	 * An empty serverName leaves url unchanged instead of adding the parameter.
	 */
	private final static String  _wl_block4 = "' ;\n        if ( serverName != \"\" )\n            url = addUrlParameter(url, param, serverName);\n        document.location.href = url;\n    }\n\n    function refreshPage(viewType)\n    {\n        var url = '";
	private final static byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );


	private final static String  _wl_block5 = "';\n        var param = '";
	private final static byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );


	private final static String  _wl_block6 = "' ;\n        if ( viewType != \"\" )\n            url = addUrlParameter(url, param, viewType);\n        document.location.href = url;\n    }\n\n    function confirmResetStats()\n    {\n        if(confirm('";
	private final static byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );


	private final static String  _wl_block7 = "')){\n            FireUrlHrefEvent('";
	private final static byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );


	private final static String  _wl_block8 = "');\n            return true;\n        } else {\n            return false;\n        }\n    }\n\n    function openGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + '.banner');\n        var img = document.getElementById(id + '.img');\n        var content = document.getElementById(id + '.content');\n        banner.className = '";
	private final static byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );


	/**
	 * The leading space keeps the class written before this block apart from additionalStyle, e.g.
	 * "grp" and "wide" give "grp wide".
	 */
	private final static String  _wl_block9 = " ' + additionalStyle;\n        img.src = '";
	private final static byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );


	private final static String  _wl_block10 = "';\n        content.style.display = '";
	private final static byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );


	private final static String  _wl_block11 = "';\n    }\n\n    function closeGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + '.banner');\n        var img = document.getElementById(id + '.img');\n        var content = document.getElementById(id + '.content');\n        banner.className = '";
	private final static byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );


	private final static String  _wl_block12 = "';\n    }\n\n    ";
	private final static byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );


	/**
	 * Only a display of exactly 'none' counts as closed; any other value, including an empty one,
	 * makes the toggle close the group.
	 */
	private final static String  _wl_block13 = "\n    function toggleGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + '.banner');\n        var img = document.getElementById(id + '.img');\n        var content = document.getElementById(id + '.content');\n        if (content.style.display == 'none') {\n            openGroup(id, additionalStyle);\n        } else {\n            closeGroup(id, additionalStyle);\n        }\n    }\n\n\n</script>\n\n";
	private final static byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );


	private final static String  _wl_block14 = "\n    ";
	private final static byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );


	private final static String  _wl_block15 = "\n\n    <tr>\n    ";
	private final static byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );


	private final static String  _wl_block16 = "\n        ";
	private final static byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );


	private final static String  _wl_block17 = "\n            ";
	private final static byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );


	private final static String  _wl_block18 = "\n\n        ";
	private final static byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );


	private final static String  _wl_block19 = "\n    </tr>\n\n    ";
	private final static byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );


	private final static String  _wl_block20 = "\n   ";
	private final static byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );


	private final static String  _wl_block21 = "\n\n    ";
	private final static byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );


	private final static String  _wl_block22 = "\n<tr id=\"row_service_metrics\">\n";
	private final static byte[]  _wl_block22Bytes = _getBytes( _wl_block22 );


	private final static String  _wl_block23 = "\n  <td>\n    <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n        <tr><td class=\"no_top\" colspan=\"2\">&nbsp;</td></tr>\n        <tr>\n\n            ";
	private final static byte[]  _wl_block23Bytes = _getBytes( _wl_block23 );


	private final static String  _wl_block24 = "\n                ";
	private final static byte[]  _wl_block24Bytes = _getBytes( _wl_block24 );


	private final static String  _wl_block25 = "\n\n                ";
	private final static byte[]  _wl_block25Bytes = _getBytes( _wl_block25 );


	private final static String  _wl_block26 = "\n                    ";
	private final static byte[]  _wl_block26Bytes = _getBytes( _wl_block26 );


	private final static String  _wl_block27 = "\n                            ";
	private final static byte[]  _wl_block27Bytes = _getBytes( _wl_block27 );


	private final static String  _wl_block28 = "\n\n                    ";
	private final static byte[]  _wl_block28Bytes = _getBytes( _wl_block28 );


	private final static String  _wl_block29 = "\n                <!-- Result caching -->\n                ";
	private final static byte[]  _wl_block29Bytes = _getBytes( _wl_block29 );


	private final static String  _wl_block30 = "\n                        ";
	private final static byte[]  _wl_block30Bytes = _getBytes( _wl_block30 );


	private final static String  _wl_block31 = "\n\n\n\n            ";
	private final static byte[]  _wl_block31Bytes = _getBytes( _wl_block31 );


	private final static String  _wl_block32 = "\n        </tr>\n        <tr><td class=\"no_top\" colspan=\"2\">&nbsp;</td></tr>\n    </table>\n</td>\n\n";
	private final static byte[]  _wl_block32Bytes = _getBytes( _wl_block32 );


	private final static String  _wl_block33 = "\n        <td class=\"no_top\" colspan=\"2\" align=\"center\" height=\"42px\" vAlign=\"middle\">\n            ";
	private final static byte[]  _wl_block33Bytes = _getBytes( _wl_block33 );


	private final static String  _wl_block34 = "\n        </td>\n";
	private final static byte[]  _wl_block34Bytes = _getBytes( _wl_block34 );


	private final static String  _wl_block35 = "\n\n</tr>";
	private final static byte[]  _wl_block35Bytes = _getBytes( _wl_block35 );


	private final static String  _wl_block36 = "\n\n<tr id=\"row_flow_components\"><td>\n    ";
	private final static byte[]  _wl_block36Bytes = _getBytes( _wl_block36 );


	private final static String  _wl_block37 = "\n</td></tr>";
	private final static byte[]  _wl_block37Bytes = _getBytes( _wl_block37 );


	private final static String  _wl_block38 = "\n<tr id=\"row_action_components\">\n    <td>\n    <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n        <tr><td class=\"no_bottom_top_border\" colspan=\"1\">&nbsp;</td></tr>\n        <tr>\n            <td>\n                ";
	private final static byte[]  _wl_block38Bytes = _getBytes( _wl_block38 );


	private final static String  _wl_block39 = "\n            </td>\n        </tr>\n    </table>\n\n</td></tr>\n";
	private final static byte[]  _wl_block39Bytes = _getBytes( _wl_block39 );


	private final static String  _wl_block40 = "\n\n<tr id=\"row_operations\"><td>\n    ";
	private final static byte[]  _wl_block40Bytes = _getBytes( _wl_block40 );


	private final static String  _wl_block41 = "\n    \n";
	private final static byte[]  _wl_block41Bytes = _getBytes( _wl_block41 );


	private final static String  _wl_block42 = "\n\n<tr id=\"row_endpoints\"><td>\n    ";
	private final static byte[]  _wl_block42Bytes = _getBytes( _wl_block42 );


	private final static String  _wl_block43 ="\n\n    <tr>";
	private final static byte[]  _wl_block43Bytes = _getBytes( _wl_block43 );


	private final static String  _wl_block44 ="<script type=\"text/javascript\">\n    var divId = '";
	private final static byte[]  _wl_block44Bytes = _getBytes( _wl_block44 );


	private final static String  _wl_block45 ="';\n    var tableId = '";
	private final static byte[]  _wl_block45Bytes = _getBytes( _wl_block45 );


	/**
	 * Emitted once; blocks 47 and 48 then wrap each message, so N messages add N array entries.
	 */
	private final static String  _wl_block46 ="';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
	private final static byte[]  _wl_block46Bytes = _getBytes( _wl_block46 );


	/**
	 * Each message lands inside a single-quoted JavaScript string, so the same quoting rule as
	 * block2 applies.
	 */
	private final static String  _wl_block47 ="\n                additionalMessages[index++] = '";
	private final static byte[]  _wl_block47Bytes = _getBytes( _wl_block47 );


	private final static String  _wl_block48 ="';\n    ";
	private final static byte[]  _wl_block48Bytes = _getBytes( _wl_block48 );


	/**
	 * With zero messages the array stays empty and appendStatusMessage is never called.
	 */
	private final static String  _wl_block49 ="\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
	private final static byte[]  _wl_block49Bytes = _getBytes( _wl_block49 );

	private static weblogic.jsp.internal.jsp.JspFunctionMapper _jspx_fnmap = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();


    /**
     * Views the service statistics.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // The page needs these inputs. The session must hold service_to_monitor, managed_server
        // and, optionally, view_type, statistics_tab, statusmessage and the three group toggle
        // states. The request must hold isProxy as a Boolean and statistics as a
        // ServiceStatistics. All of them are read before any page markup is written.
        ServletConfig config = getServletConfig();
        config.getServletContext();
        //Tag variables
        JspTag _activeTag = null;
        Object page = this;
        // Creates the page context with "/jsp/main/ErrorPage.jsp" as error page, session use
        // switched on, an 8192-byte (8 KB) output buffer and auto-flush. With auto-flush, output
        // past 8192 bytes is sent instead of raising a buffer overflow. Any header set after the
        // first flush is lost.
        PageContext pageContext = JspFactory.getDefaultFactory()
                .getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The charset named here must match _WL_ORIGINAL_ENCODING, because every template block
        // below is written as bytes already encoded in that charset. Setting it before any write
        // keeps it ahead of the first buffer flush.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        Object out = pageContext.getOut();
        // All template text goes through this ByteWriter so the pre-encoded blocks can be written
        // as bytes. The cast requires the container's JspWriter to be a ByteWriter; any other
        // writer fails here with a ClassCastException before output starts.
        ByteWriter _bw = (ByteWriter) out;
        // Tells the writer which charset the static byte blocks were encoded with, and passes the
        // flag that says whether those bytes may be used as they are.
        _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
        // Kept so the error path can pop pushed bodies until out is this exact writer again.
        Object originalOut = out;
        // With true, a session is created when the request has none, so the session reads below
        // never run on a null session. The attributes themselves may still be missing on a new
        // session.
        HttpSession session = request.getSession(true);
        try {
            _bw.write(_wl_block0Bytes, "\n\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block0Bytes, "\n\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block0Bytes, "\n\n");

            // get service name
            String svcName =
            (String) session.getAttribute("service_to_monitor");
            // svcName must be a global name string in the form Ref.parseGlobalName accepts. The
            // full name of the parsed reference is what the page shows as the service name.
            Ref svcref = Ref.parseGlobalName(svcName);
            String svcDisplayName = svcref.getFullName();
            // serviceDef is used later, unchecked, to read the monitoring settings, so this lookup
            // has to find the service.
            ServiceDefinition serviceDef =
            ServiceHelper.getServiceDefinition(svcref, request, null);

            // determine proxy vs business service
            boolean isProxy = ((Boolean) request.getAttribute("isProxy")).booleanValue();

            // should we show the operations tab?
            String[] ops =
            ServiceHelper.getOperations(svcref, serviceDef, null, false, request, null);
            // A null array and an empty array both count as "no operations". That hides the
            // operations tab, and the tab fallback below then drops a stored tab_operations.
            boolean hasOperations = (ops != null && ops.length>0);

            // get view type; defaults to interval view
            String viewType = (String) session.getAttribute("view_type");
            // A null, empty or whitespace-only value falls back to the interval view. The trim
            // only feeds the test, so a non-blank value keeps any spaces it has.
            if (viewType == null || viewType.trim().length() <= 0)
                viewType = "interval_view";

            // get a list of managed servers for current service
            List<ObjectPair> serverList = UIHelper.getSelectServer(request);

            // get current selected server
            String currentServer = (String) session.getAttribute("managed_server");
            // The managed_server attribute must be present: the empty string means no server
            // chosen yet, while a missing attribute throws a NullPointerException here. Example:
            // if the first pair's value2 is "ms1", "" becomes "ms1".
            if (currentServer.equals("")) // default to the first server in list
                currentServer = (String) (serverList.get(0)).value2();

            // get current tab
            String currentTab = (String) session.getAttribute("statistics_tab");
            // A stored tab that does not suit this service falls back to the service tab. That
            // covers a missing tab, tab_operations when there are no operations, and tab_endpoints
            // on a proxy. Example: a proxy whose session still holds tab_endpoints is shown
            // tab_service.
            if (currentTab == null ||
                (currentTab.equals("tab_operations") && !hasOperations) ||
                (currentTab.equals("tab_endpoints") && isProxy))
              currentTab = "tab_service";

            // determine tab and tab ID
            Text browserSubTitle = null;
            String jspId = null;
            // jspId and browserSubTitle go to PageStart. A tab value that matches none of these
            // branches leaves both null.
            if (currentTab.equals("tab_service")) {
              jspId = "Monitoring_View_Service_Metrics";
              browserSubTitle = SvcMonitorText.TAB_SERVICE_METRICS;
            } else if (currentTab.equals("tab_flow")) {
              jspId = "Monitoring_View_Flow_Components_Metrics";
              browserSubTitle = SvcMonitorText.TAB_FLOW_COMPONTENTS;
            } else if (currentTab.equals("tab_action")) {
              jspId = "Monitoring_View_Action_Metrics";
              browserSubTitle = SvcMonitorText.TAB_ACTION_COMPONTENTS;
            } else if (hasOperations && currentTab.equals("tab_operations")) {
              jspId = "Monitoring_View_Operations_Metrics";
              browserSubTitle = SvcMonitorText.TAB_OPERATIONS;
            } else if (currentTab.equals("tab_endpoints")) {
              jspId = "Monitoring_View_Endpoints_Metrics";
              browserSubTitle = SvcMonitorText.TAB_ENDPOINT_URIS;
            }

            // get current statistics Object
            ServiceStatistics stats =
            (ServiceStatistics)request.getAttribute("statistics");

            // get service type
            String svcTypeId = (isProxy) ? "ProxyService" : "BusinessService";
            // The same command is the sort link of the operations and endpoints tables, so sorting
            // reloads this statistics view.
            CommandId viewSvcStatsCmd = UIHelper.getViewServiceStatisticsCommmand(request, response, svcName);

            // Localized label for the service type row.
            String serviceType = (isProxy) ?
                Constants.TEXT_PROXY_SERVICE.get(request)
                : Constants.TEXT_BUSINESS_SERVICE.get(request);

            // Target of the Back button at the bottom of the page.
            String backUrl = ReturnLocation.getBackToParentUrl(request);

            // Example: for viewType "interval_view" this gives
            // javascript:refreshPage('interval_view'), so Refresh reloads through the page script
            // with the current view type.
            String refreshUrl = new StringBuilder("javascript:refreshPage('")
            .append(viewType).append("')").toString();

            // The URL of the view as it stands, with the reset flag off. It is passed to both
            // alert history links.
            String statisticsUrl = UIHelper.getViewServiceStatisticsUrl(pageContext,
              svcName, svcTypeId, viewType, currentServer, currentTab, false);
            // Same arguments as statisticsUrl except the last flag, which is true.
            // confirmResetStats in the page script fires this URL only after the user confirms.
            String resetStatsUrl = UIHelper.getViewServiceStatisticsUrl(pageContext,
              svcName, svcTypeId, viewType, currentServer, currentTab, true);

            // alert history links for SLA and Pipeline Alerts
            String extSlaAlertHistoryUrl =
            UIHelper.getAlertHistoryUrl(pageContext, AlertType.SLA.toString(),
              svcName, statisticsUrl);
            // The link text and its tooltip are the same localized string.
            HRef extSlaAlertHistoryLink = HRef.makeHRef(extSlaAlertHistoryUrl,
              SvcMonitorText.EXT_SLA_ALERT_HISTORY.get(request),
              SvcMonitorText.EXT_SLA_ALERT_HISTORY.get(request));

            // Pipeline alert history link. It is built for every service but only used for
            // proxies.
            String extPipelineAlertHistoryLUrl =
            UIHelper.getAlertHistoryUrl(pageContext, AlertType.Pipeline.toString(),
              svcName, statisticsUrl);
            HRef extPipelineAlertHistoryLink =
            HRef.makeHRef(extPipelineAlertHistoryLUrl,
              SvcMonitorText.EXT_PIPELINE_ALERT_HISTORY.get(request),
              SvcMonitorText.EXT_PIPELINE_ALERT_HISTORY.get(request));

            // Proxies get two header actions (SLA and pipeline alert history); business services
            // get one, the SLA history.
            HRef[] extAlertHistoryLinks = isProxy ?
            new HRef[] { extSlaAlertHistoryLink, extPipelineAlertHistoryLink } :
            new HRef[] { extSlaAlertHistoryLink };

            // get tableId based on view type and current tab
            String tableId = "";
            // The table id picks which saved table settings apply, such as rows per page. Only the
            // flow, operations, endpoints and action tabs get an id; the service tab keeps the
            // empty string. Example: tab_operations with "interval_view" gives
            // "serviceMonOper_LastReset", and any other view type gives "serviceMonOper_CurrAI".
            if (currentTab.equals("tab_flow")) {
              // This comparison ignores case, so "INTERVAL_VIEW" counts as the interval view when
              // choosing the table id.
              if (!viewType.equalsIgnoreCase("interval_view")) {
                tableId = "serviceMonFlow_CurrAI";
              } else {
                tableId = "serviceMonFlow_LastReset";
              }
            }
            else if (currentTab.equals("tab_operations")) {
              // Same rule for the operations table: the interval view gets the LastReset id, every
              // other view gets CurrAI.
              if (!viewType.equalsIgnoreCase("interval_view")) {
                tableId = "serviceMonOper_CurrAI";
              } else {
                tableId = "serviceMonOper_LastReset";
              }
            }
            else if (currentTab.equals("tab_endpoints")) {
              // Same rule for the endpoints table.
              if (!viewType.equalsIgnoreCase("interval_view")) {
                tableId = "serviceMonEndpoint_CurrAI";
              } else {
                tableId = "serviceMonEndpoint_LastReset";
              }
            }
            else if (currentTab.equals("tab_action")) {
              tableId = "serviceMonAction_metrics";
            }

            // Rows per page for the flow, operations and endpoints tables. The action table does
            // not use it and lists up to a fixed number of rows.
            int maxrows = Utils.getRowsPerPageForTable(request, tableId);

            SimpleTableColumn.Delegate dlg = null;
            SimpleTableColumn.Delegate dlg2 = null;
            String refreshPageUrl = null;
            // For proxies dlg, dlg2 and refreshPageUrl stay null. The endpoints table is the only
            // user of the two delegates. It is rendered only for tab_endpoints, and the tab
            // fallback above never leaves tab_endpoints on a proxy.
            if (!isProxy) // the delegates are only used for business service
            {
              // the delegate object for the name column in the endpoints page;
              // it renders with a link of the endpoint URI.
              int count = 0;
              // A null endpoint list is treated like an empty one and gives a count of 0.
              if (stats.getEndpointList() != null) {
                count = stats.getEndpointList().size();
              }

              // The name-column delegate is told the number of endpoint rows when it is created,
              // which is why the count is worked out first.
              dlg = new UIHelper.SvcMonDetailsDelegateEndpoint(count);

              // Delegate for the action column of the endpoints table. Besides the row count it is
              // given the view type.
              dlg2 = new UIHelper.SvcMonDetailsDelegateMarkOnline(count, viewType);
              // Built with the same arguments as statisticsUrl, so it points back at this exact
              // view.
              refreshPageUrl = UIHelper.getViewServiceStatisticsUrl(pageContext,
                svcName, svcTypeId, viewType, currentServer, currentTab, false);
              // Stored in the session for a later request to use. A proxy view does not write it,
              // so an earlier value stays in place.
              session.setAttribute("refresh_page_url", refreshPageUrl);
            }

            // Example: with a context path of "/console" this is "/console/AjaxRequestServlet".
            // With the root context the path is empty and it is "/AjaxRequestServlet".
            String ajaxRequestUrl = request.getContextPath() + "/AjaxRequestServlet";

            // Service metric general node
            String ajaxRequestUrlForGeneral = Utils.addParameter(ajaxRequestUrl,
              "ajaxReqFor", "ajaxReqServiceMonitoringServiceMetricsGeneralToggle");
            // The URL is put inside single quotes in the script call that the group tag runs as
            // its toggle script.
            String toggleScriptForGeneral =
            new StringBuilder("makeRequestToUpdateToggle('")
            .append(ajaxRequestUrlForGeneral)
            .append("')").toString();
            //always expanded by default
            String isGeneralGroupExpanded =
            (String)request.getSession().getAttribute("KEY_SERVICE_MONITORING_SERVICE_METRICS_GENERAL_TOGGLE_STATE");
            // No stored state means the group starts expanded. Boolean.parseBoolean is applied
            // later, so any stored value other than "true" (in any letter case) starts it
            // collapsed.
            if (isGeneralGroupExpanded == null)
              isGeneralGroupExpanded = "true";

            // Service metric Throttling node
            String ajaxRequestUrlForThrottling =
            Utils.addParameter(ajaxRequestUrl, "ajaxReqFor", "ajaxReqServiceMonitoringServiceMetricsThrottlingToggle");
            // Same script form as for the general group, with the throttling request URL.
            String toggleScriptForThrottling =
            new StringBuilder("makeRequestToUpdateToggle('")
            .append(ajaxRequestUrlForThrottling)
            .append("')").toString();
            //always expanded by default
            String isThrottlingGroupExpanded =
            (String)request.getSession().getAttribute("KEY_SERVICE_MONITORING_SERVICE_METRICS_THROTTLING_TOGGLE_STATE");
            // Same default as the general group: a missing state means expanded.
            if (isThrottlingGroupExpanded == null)
              isThrottlingGroupExpanded = "true";

            // Service metric Caching node
            String ajaxRequestUrlForCaching = Utils.addParameter(ajaxRequestUrl,
              "ajaxReqFor", "ajaxReqServiceMonitoringServiceMetricsCachingToggle");
            // Same script form, with the caching request URL.
            String toggleScriptForCaching =
            new StringBuilder("makeRequestToUpdateToggle('")
            .append(ajaxRequestUrlForCaching)
            .append("')").toString();
            //always expanded by default
            String isCachingGroupExpanded =
            (String)request.getSession().getAttribute("KEY_SERVICE_MONITORING_SERVICE_METRICS_CACHING_TOGGLE_STATE");
            // Same default: a missing state means expanded.
            if (isCachingGroupExpanded == null)
              isCachingGroupExpanded = "true";

            // Status messages collected here are printed into the script at the end of the form,
            // which adds them to the status message area. At most one entry is added on this page.
            ArrayList<String> statusList = new ArrayList<String>();

            String statusMessageHtml = null;
            // A status message left in the session by an earlier action.
            StatusMessage vss_statusMsg =
            (StatusMessage)session.getAttribute("statusmessage");

            // The message is removed from the session as soon as it is read. It shows on this page
            // only, and a reload does not show it again.
            if ( vss_statusMsg != null ) {
              session.removeAttribute("statusmessage");
              // Turned into HTML here. The HTML is later printed inside a single-quoted string in
              // the trailing script.
              statusMessageHtml = Utils.makeStatusMessageHtml(request, vss_statusMsg);
              statusList.add(statusMessageHtml);
            }
            // Check if action level metrics are enabled for this service
            MonitoringType monitoring =
            serviceDef.getCoreEntry().getMonitoring();

            // Only the ACTION level counts as action metrics being on.
            boolean isActionMetricsEnabled =
            (monitoring != null
              && PipelineMonitoringLevelEnum.ACTION.equals(monitoring.getPipelineMonitoringLevel()));

            // Pipeline metrics are on at PIPELINE level and also at ACTION level, because ACTION
            // includes the pipeline metrics. Any other level, or no monitoring entry, gives false.
            boolean isPipelineMetricsEnabled =
            (monitoring != null
              && (PipelineMonitoringLevelEnum.PIPELINE.equals(monitoring.getPipelineMonitoringLevel()) || isActionMetricsEnabled));
            _bw.write(_wl_block0Bytes, "\n\n");

            // Every tag on this page goes through the same steps: create, inject, set page context
            // and parent, set attributes, doStartTag, doEndTag, then preDestroy and release. If
            // doEndTag returns SKIP_PAGE, the tags are released and the method returns at once, so
            // nothing after that tag is written.
            PageStart pageStartTag0 = null;
            int pageStartResult0;
            // pageStartTag0 was set to null just above, so this test is always true and a new tag
            // instance is made for each request. No instance is shared between requests.
            if (pageStartTag0 == null) {
                pageStartTag0 = new PageStart();
                // Injection runs before any setter, so injected resources are in place when the
                // attributes are applied.
                DependencyInjectionHelper.inject(pageContext, pageStartTag0);
            }
            pageStartTag0.setPageContext(pageContext);
            // PageStart is a top-level tag: it has no enclosing tag.
            pageStartTag0.setParent(null);
            pageStartTag0.setBrowserTitle(SvcMonitorText.SERVICE_MONITORING_DETAILS_TITLE);
            // browserSubTitle and jspId are still null here if the stored tab matched none of the
            // known tab values.
            pageStartTag0.setBrowserSubTitle(browserSubTitle);
            pageStartTag0.setJspId(jspId);
            // _activeTag always names the innermost open tag, so the catch block at the end knows
            // where to start releasing.
            _activeTag = pageStartTag0;
            // The start result is stored but not tested: this tag is handled without a body.
            pageStartResult0 = pageStartTag0.doStartTag();
            // A SKIP_PAGE from PageStart ends the page before the script, the form or the page end
            // is written.
            if (pageStartTag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _activeTag = null;
                _releaseTags(pageContext, pageStartTag0);
                return;
            }
            // Moves _activeTag back to the enclosing tag, which is null for a top-level tag. This
            // keeps it pointing at whatever is still open.
            _activeTag = pageStartTag0.getParent();
            // preDestroy runs before release, mirroring inject before the setters.
            DependencyInjectionHelper.preDestroy(pageContext, pageStartTag0);
            // After release the instance is not used again; a later request makes its own.
            pageStartTag0.release();
            // Opens the page script. Each URL or text printed between blocks lands inside a
            // JavaScript string literal, so every block must stay next to the value it wraps.
            _bw.write(_wl_block2Bytes,
                    "\n\n<script language=\"javascript\">\n\n    function loadStatisticsDetailsPage(serverName)\n    {\n        var url = '");
            ((JspWriter) out).print(String.valueOf(UIHelper.getViewServiceStatisticsUrl(pageContext,
                    svcName, svcTypeId, viewType, null, currentTab, false)));
            _bw.write(_wl_block3Bytes, "'\n        var param = '");
            ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, "managed_server")));
            _bw.write(_wl_block4Bytes,
                    "' ;\n        if ( serverName != \"\" )\n            url = addUrlParameter(url, param, serverName);\n        document.location.href = url;\n    }\n\n    function refreshPage(viewType)\n    {\n        var url = '");
            ((JspWriter) out).print(String.valueOf(UIHelper.getViewServiceStatisticsUrl(pageContext,
                    svcName, svcTypeId, null, currentServer, currentTab, false)));
            _bw.write(_wl_block5Bytes, "';\n        var param = '");
            ((JspWriter) out).print(String.valueOf(Utils.rewriteName(pageContext, "view_type")));
            _bw.write(_wl_block6Bytes,
                    "' ;\n        if ( viewType != \"\" )\n            url = addUrlParameter(url, param, viewType);\n        document.location.href = url;\n    }\n\n    function confirmResetStats()\n    {\n        if(confirm('");
            ((JspWriter) out).print(String.valueOf(SvcMonitorText.RESET_STATISTICS_SERVICE_CONFIRMATION.get(request)));
            _bw.write(_wl_block7Bytes, "')){\n            FireUrlHrefEvent('");
            ((JspWriter) out).print(String.valueOf(resetStatsUrl));
            _bw.write(_wl_block8Bytes,
                    "');\n            return true;\n        } else {\n            return false;\n        }\n    }\n\n    function openGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + '.banner');\n        var img = document.getElementById(id + '.img');\n        var content = document.getElementById(id + '.content');\n        banner.className = '");
            ((JspWriter) out).print(String.valueOf("banner_group_expanded"));
            _bw.write(_wl_block9Bytes, " ' + additionalStyle;\n        img.src = '");
            ((JspWriter) out).print(String.valueOf(FormTableGroup.getIconPath(request, FormTableGroup.DEFAULT_EXPAND_ICON)));
            _bw.write(_wl_block10Bytes, "';\n        content.style.display = '");
            ((JspWriter) out).print(String.valueOf("inline"));
            _bw.write(_wl_block11Bytes,
                    "';\n    }\n\n    function closeGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + '.banner');\n        var img = document.getElementById(id + '.img');\n        var content = document.getElementById(id + '.content');\n        banner.className = '");
            ((JspWriter) out).print(String.valueOf("banner_group_collapsed"));
            // Reuses the fragments that follow the banner class in openGroup, so the two functions
            // come out with the same shape.
            _bw.write(_wl_block9Bytes, " ' + additionalStyle;\n        img.src = '");
            ((JspWriter) out).print(String.valueOf(FormTableGroup.getIconPath(request, FormTableGroup.DEFAULT_COLLAPSE_ICON)));
            _bw.write(_wl_block10Bytes, "';\n        content.style.display = '");
            ((JspWriter) out).print(String.valueOf("none"));
            _bw.write(_wl_block12Bytes, "';\n    }\n\n    ");
            // Finishes the script with toggleGroup and closes the script element.
            _bw.write(_wl_block13Bytes,
                    "\n    function toggleGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + '.banner');\n        var img = document.getElementById(id + '.img');\n        var content = document.getElementById(id + '.content');\n        if (content.style.display == 'none') {\n            openGroup(id, additionalStyle);\n        } else {\n            closeGroup(id, additionalStyle);\n        }\n    }\n\n\n</script>\n\n");

            // The summary form wraps the header, settings rows, tabs, tab contents, buttons and
            // status script.
            SummaryTableFormTag summaryTableFormTag1 = null;
            int summaryTableFormResult1;
            if (summaryTableFormTag1 == null) {
                summaryTableFormTag1 = new SummaryTableFormTag();
                DependencyInjectionHelper.inject(pageContext, summaryTableFormTag1);
            }
            summaryTableFormTag1.setPageContext(pageContext);
            summaryTableFormTag1.setParent(null);
            // The flow, action, operations and endpoints tables name this form through
            // setFormName, so the name must stay "statistics_form" in both places.
            summaryTableFormTag1.setName("statistics_form");
            _activeTag = summaryTableFormTag1;
            summaryTableFormResult1 = summaryTableFormTag1.doStartTag();
            // SKIP_BODY skips the whole body: header, settings, tabs, tab contents, buttons and
            // the status script. Only what doEndTag writes remains.
            if (summaryTableFormResult1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                try {
                    if (summaryTableFormResult1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        // When the tag asks for a buffered body, output is redirected into a new
                        // BodyContent. _bw must be switched as well: the template blocks are
                        // written through _bw, and if it still pointed at the outer writer they
                        // would skip the buffer and come out of order.
                        out = pageContext.pushBody();
                        _bw = (ByteWriter) out;
                        // The tag gets its BodyContent before doInitBody runs, so it can read the
                        // buffer when its body ends.
                        summaryTableFormTag1.setBodyContent((BodyContent) out);
                        // doInitBody is called only on the buffered path, after the body content
                        // is attached, as the tag protocol requires.
                        summaryTableFormTag1.doInitBody();
                    }
                    // The body is written at least once. It repeats for as long as doAfterBody
                    // returns EVAL_BODY_AGAIN.
                    do {
                        _bw.write(_wl_block14Bytes, "\n    ");

                        TaskPageHeader taskPageHeaderTag2 = null;
                        int taskPageHeaderResult2;
                        if (taskPageHeaderTag2 == null) {
                            taskPageHeaderTag2 = new TaskPageHeader();
                            DependencyInjectionHelper.inject(pageContext, taskPageHeaderTag2);
                        }
                        taskPageHeaderTag2.setPageContext(pageContext);
                        // The header is a child of the summary form.
                        taskPageHeaderTag2.setParent(summaryTableFormTag1);
                        taskPageHeaderTag2.setIcon(Icon.ICON_MONITORING2);
                        taskPageHeaderTag2.setIconTitle(SvcMonitorText.SERVICE_MONITORING_DETAILS_TITLE);
                        taskPageHeaderTag2.setTitle(SvcMonitorText.SERVICE_MONITORING_DETAILS_TITLE);
                        taskPageHeaderTag2.setDescription(SvcMonitorText.SERVICE_MONITORING_DESC);
                        // The alert history links become header actions: two for proxies, one for
                        // business services.
                        taskPageHeaderTag2.setActions(extAlertHistoryLinks);
                        taskPageHeaderTag2.setDelimiters(Boolean.valueOf(StringUtils.valueOf("true")));
                        // The header uses a class without a bottom border.
                        taskPageHeaderTag2.setClass((String) JspRuntimeUtils.convertType("taskPgHdr_action_no_bottom_border", java.lang.String.class, "class"));
                        _activeTag = taskPageHeaderTag2;
                        taskPageHeaderResult2 = taskPageHeaderTag2.doStartTag();
                        if (taskPageHeaderTag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _activeTag = null;
                            _releaseTags(pageContext, taskPageHeaderTag2);
                            return;
                        }
                        _activeTag = taskPageHeaderTag2.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, taskPageHeaderTag2);
                        taskPageHeaderTag2.release();
                        // Opens the table row that holds the settings form table.
                        _bw.write(_wl_block15Bytes, "\n\n    <tr>\n    ");

                        // Form table of page settings: service name, type, display statistics,
                        // server and, in the interval view, the aggregation interval.
                        FormTable formTableTag3 = null;
                        int formTableResult3;
                        if (formTableTag3 == null) {
                            formTableTag3 = new FormTable();
                            DependencyInjectionHelper.inject(pageContext, formTableTag3);
                        }
                        formTableTag3.setPageContext(pageContext);
                        // The form table is a child of the summary form.
                        formTableTag3.setParent(summaryTableFormTag1);
                        _activeTag = formTableTag3;
                        formTableResult3 = formTableTag3.doStartTag();
                        // Same buffering rules as the summary form: push on EVAL_BODY_BUFFERED and
                        // pop in finally.
                        if (formTableResult3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            try {
                                if (formTableResult3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    _bw = (ByteWriter) out;
                                    formTableTag3.setBodyContent((BodyContent) out);
                                    formTableTag3.doInitBody();
                                }
                                do {
                                    _bw.write(_wl_block16Bytes, "\n        ");

                                    SimpleFormRow simpleFormRowTag4 = null;
                                    int simpleFormRowResult4;
                                    if (simpleFormRowTag4 == null) {
                                        simpleFormRowTag4 = new SimpleFormRow();
                                        DependencyInjectionHelper.inject(pageContext, simpleFormRowTag4);
                                    }
                                    simpleFormRowTag4.setPageContext(pageContext);
                                    simpleFormRowTag4.setParent(formTableTag3);
                                    simpleFormRowTag4.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                    // Service name row.
                                    simpleFormRowTag4.setLabel(SvcMonitorText.SERVICE_NAME);
                                    simpleFormRowTag4.setDescription(SvcMonitorText.SERVICE_NAME_HELP);
                                    _activeTag = simpleFormRowTag4;
                                    simpleFormRowResult4 = simpleFormRowTag4.doStartTag();
                                    if (simpleFormRowResult4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        try {
                                            if (simpleFormRowResult4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                _bw = (ByteWriter) out;
                                                simpleFormRowTag4.setBodyContent((BodyContent) out);
                                                simpleFormRowTag4.doInitBody();
                                            }
                                            do {
                                                _bw.write(_wl_block17Bytes, "\n            ");

                                                Element elementTag5 = null;
                                                int elementResult5;
                                                if (elementTag5 == null) {
                                                    elementTag5 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, elementTag5);
                                                }
                                                elementTag5.setPageContext(pageContext);
                                                elementTag5.setParent(simpleFormRowTag4);
                                                elementTag5.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                // Shows the full name of the parsed service
                                                // reference, not the raw session string.
                                                elementTag5.setValue(svcDisplayName);
                                                _activeTag = elementTag5;
                                                elementResult5 = elementTag5.doStartTag();
                                                if (elementTag5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, elementTag5);
                                                    return;
                                                }
                                                _activeTag = elementTag5.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, elementTag5);
                                                elementTag5.release();
                                                _bw.write(_wl_block16Bytes, "\n        ");
                                            } while (simpleFormRowTag4.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            if (simpleFormRowResult4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                // The pop sits in a finally so the outer writer
                                                // comes back even if the body throws. It pops only
                                                // when the matching push happened, which keeps
                                                // pushes and pops paired.
                                                out = pageContext.popBody();
                                                _bw = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    // doEndTag runs after the body and after the buffer was
                                    // popped, so the tag handles its finished body while writing
                                    // to the outer stream.
                                    if (simpleFormRowTag4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, simpleFormRowTag4);
                                        return;
                                    }
                                    _activeTag = simpleFormRowTag4.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag4);
                                    simpleFormRowTag4.release();
                                    _bw.write(_wl_block18Bytes, "\n\n        ");

                                    SimpleFormRow simpleFormRowTag6 = null;
                                    int simpleFormRowResult6;
                                    if (simpleFormRowTag6 == null) {
                                        simpleFormRowTag6 = new SimpleFormRow();
                                        DependencyInjectionHelper.inject(pageContext, simpleFormRowTag6);
                                    }
                                    simpleFormRowTag6.setPageContext(pageContext);
                                    simpleFormRowTag6.setParent(formTableTag3);
                                    simpleFormRowTag6.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                    // Service type row.
                                    simpleFormRowTag6.setLabel(SvcMonitorText.LABEL_SERVICE_TYPE);
                                    simpleFormRowTag6.setDescription(SvcMonitorText.SERVICE_TYPE_HELP);
                                    _activeTag = simpleFormRowTag6;
                                    simpleFormRowResult6 = simpleFormRowTag6.doStartTag();
                                    if (simpleFormRowResult6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        try {
                                            if (simpleFormRowResult6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                _bw = (ByteWriter) out;
                                                simpleFormRowTag6.setBodyContent((BodyContent) out);
                                                simpleFormRowTag6.doInitBody();
                                            }
                                            do {
                                                _bw.write(_wl_block17Bytes, "\n            ");

                                                Element elementTag7 = null;
                                                int elementResult7;
                                                if (elementTag7 == null) {
                                                    elementTag7 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, elementTag7);
                                                }
                                                elementTag7.setPageContext(pageContext);
                                                elementTag7.setParent(simpleFormRowTag6);
                                                elementTag7.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                // Localized "Proxy Service" or "Business Service"
                                                // text from the choice made above.
                                                elementTag7.setValue(serviceType);
                                                _activeTag = elementTag7;
                                                elementResult7 = elementTag7.doStartTag();
                                                if (elementTag7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, elementTag7);
                                                    return;
                                                }
                                                _activeTag = elementTag7.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, elementTag7);
                                                elementTag7.release();
                                                _bw.write(_wl_block16Bytes, "\n        ");
                                            } while (simpleFormRowTag6.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            if (simpleFormRowResult6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                _bw = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    if (simpleFormRowTag6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, simpleFormRowTag6);
                                        return;
                                    }
                                    _activeTag = simpleFormRowTag6.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag6);
                                    simpleFormRowTag6.release();
                                    _bw.write(_wl_block18Bytes, "\n\n        ");

                                    SimpleFormRow simpleFormRowTag8 = null;
                                    int simpleFormRowResult8;
                                    if (simpleFormRowTag8 == null) {
                                        simpleFormRowTag8 = new SimpleFormRow();
                                        DependencyInjectionHelper.inject(pageContext, simpleFormRowTag8);
                                    }
                                    simpleFormRowTag8.setPageContext(pageContext);
                                    simpleFormRowTag8.setParent(formTableTag3);
                                    simpleFormRowTag8.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                    // Display statistics row, where the user picks the view type.
                                    simpleFormRowTag8.setLabel(SvcMonitorText.DISPLAY_STATISTICS);
                                    simpleFormRowTag8.setDescription(SvcMonitorText.DISPLAY_STATISTICS_HELP);
                                    _activeTag = simpleFormRowTag8;
                                    simpleFormRowResult8 = simpleFormRowTag8.doStartTag();
                                    if (simpleFormRowResult8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        try {
                                            if (simpleFormRowResult8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                _bw = (ByteWriter) out;
                                                simpleFormRowTag8.setBodyContent((BodyContent) out);
                                                simpleFormRowTag8.doInitBody();
                                            }
                                            do {
                                                _bw.write(_wl_block17Bytes, "\n            ");

                                                Element elementTag9 = null;
                                                int elementResult9;
                                                if (elementTag9 == null) {
                                                    elementTag9 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, elementTag9);
                                                }
                                                elementTag9.setPageContext(pageContext);
                                                elementTag9.setParent(simpleFormRowTag8);
                                                elementTag9.setType((String) JspRuntimeUtils.convertType("menu", java.lang.String.class, "type"));
                                                // The select is named view_type, and its onchange
                                                // reloads the page with the chosen value.
                                                elementTag9.setName("view_type");
                                                // Options come from UIHelper for this request.
                                                elementTag9.setList(UIHelper.getSelectViewType(request));
                                                elementTag9.setSize(Integer.valueOf(StringUtils.valueOf("1")));
                                                // Exactly one checked value, the current view type,
                                                // so the menu opens on the view being shown. The
                                                // interval view default counts here too.
                                                elementTag9.setCheckedValues(Collections.singletonList(viewType));
                                                // Inside an inline handler, value refers to the
                                                // select's own value. refreshPage gets the chosen
                                                // view type and adds it to the URL when it is not
                                                // empty.
                                                elementTag9.setEvent((String) JspRuntimeUtils.convertType("onchange='return refreshPage(value)'", java.lang.String.class, "event"));
                                                _activeTag = elementTag9;
                                                elementResult9 = elementTag9.doStartTag();
                                                if (elementTag9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, elementTag9);
                                                    return;
                                                }
                                                _activeTag = elementTag9.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, elementTag9);
                                                elementTag9.release();
                                                _bw.write(_wl_block16Bytes, "\n        ");
                                            } while (simpleFormRowTag8.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            if (simpleFormRowResult8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                _bw = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    if (simpleFormRowTag8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, simpleFormRowTag8);
                                        return;
                                    }
                                    _activeTag = simpleFormRowTag8.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag8);
                                    simpleFormRowTag8.release();
                                    _bw.write(_wl_block18Bytes, "\n\n        ");

                                    SimpleFormRow simpleFormRowTag10 = null;
                                    int simpleFormRowResult10;
                                    if (simpleFormRowTag10 == null) {
                                        simpleFormRowTag10 = new SimpleFormRow();
                                        DependencyInjectionHelper.inject(pageContext, simpleFormRowTag10);
                                    }
                                    simpleFormRowTag10.setPageContext(pageContext);
                                    simpleFormRowTag10.setParent(formTableTag3);
                                    simpleFormRowTag10.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                    // Server row.
                                    simpleFormRowTag10.setLabel(SvcMonitorText.SERVER);
                                    simpleFormRowTag10.setDescription(SvcMonitorText.SERVER_HELP);
                                    _activeTag = simpleFormRowTag10;
                                    simpleFormRowResult10 = simpleFormRowTag10.doStartTag();
                                    if (simpleFormRowResult10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        try {
                                            if (simpleFormRowResult10 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                _bw = (ByteWriter) out;
                                                simpleFormRowTag10.setBodyContent((BodyContent) out);
                                                simpleFormRowTag10.doInitBody();
                                            }
                                            do {
                                                _bw.write(_wl_block17Bytes, "\n            ");

                                                Element elementTag11 = null;
                                                int elementResult11;
                                                if (elementTag11 == null) {
                                                    elementTag11 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, elementTag11);
                                                }
                                                elementTag11.setPageContext(pageContext);
                                                elementTag11.setParent(simpleFormRowTag10);
                                                elementTag11.setType((String) JspRuntimeUtils.convertType("menu", java.lang.String.class, "type"));
                                                // The select is named managed_server, the same name
                                                // the script passes through rewriteName.
                                                elementTag11.setName("managed_server");
                                                // The same list that supplied the default server
                                                // above.
                                                elementTag11.setList(serverList);
                                                elementTag11.setSize(Integer.valueOf(StringUtils.valueOf("1")));
                                                // The current server is checked, including the
                                                // default taken from the first entry when none was
                                                // stored.
                                                elementTag11.setCheckedValues(Collections.singletonList(currentServer));
                                                // Sends the chosen server to
                                                // loadStatisticsDetailsPage, which leaves the server
                                                // parameter off when the value is empty.
                                                elementTag11.setEvent((String) JspRuntimeUtils.convertType("onchange='return loadStatisticsDetailsPage(this.value)'", java.lang.String.class, "event"));
                                                _activeTag = elementTag11;
                                                elementResult11 = elementTag11.doStartTag();
                                                if (elementTag11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, elementTag11);
                                                    return;
                                                }
                                                _activeTag = elementTag11.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, elementTag11);
                                                elementTag11.release();
                                                _bw.write(_wl_block16Bytes, "\n        ");
                                            } while (simpleFormRowTag10.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            if (simpleFormRowResult10 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                _bw = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    if (simpleFormRowTag10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, simpleFormRowTag10);
                                        return;
                                    }
                                    _activeTag = simpleFormRowTag10.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag10);
                                    simpleFormRowTag10.release();
                                    _bw.write(_wl_block0Bytes, "\n\n");
                                    // The aggregation interval row only appears in the interval
                                    // view, and this test ignores case.
                                    if (viewType.equalsIgnoreCase("interval_view")) {
                                        _bw.write(_wl_block16Bytes, "\n        ");

                                        SimpleFormRow simpleFormRowTag12 = null;
                                        int simpleFormRowResult12;
                                        if (simpleFormRowTag12 == null) {
                                            simpleFormRowTag12 = new SimpleFormRow();
                                            DependencyInjectionHelper.inject(pageContext, simpleFormRowTag12);
                                        }
                                        simpleFormRowTag12.setPageContext(pageContext);
                                        simpleFormRowTag12.setParent(formTableTag3);
                                        simpleFormRowTag12.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                        simpleFormRowTag12.setLabel(SvcMonitorText.LABEL_AGGREGATION_INTERVAL);
                                        simpleFormRowTag12.setDescription(SvcMonitorText.LABEL_AGGREGATION_INTERVAL_HELP);
                                        _activeTag = simpleFormRowTag12;
                                        simpleFormRowResult12 = simpleFormRowTag12.doStartTag();
                                        if (simpleFormRowResult12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            try {
                                                if (simpleFormRowResult12 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.pushBody();
                                                    _bw = (ByteWriter) out;
                                                    simpleFormRowTag12.setBodyContent((BodyContent) out);
                                                    simpleFormRowTag12.doInitBody();
                                                }
                                                do {
                                                    _bw.write(_wl_block17Bytes, "\n            ");

                                                    Element elementTag13 = null;
                                                    int elementResult13;
                                                    if (elementTag13 == null) {
                                                        elementTag13 = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, elementTag13);
                                                    }
                                                    elementTag13.setPageContext(pageContext);
                                                    elementTag13.setParent(simpleFormRowTag12);
                                                    elementTag13.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                    // The interval text is worked out from stats for
                                                    // this request.
                                                    elementTag13.setValue(UIHelper.getAggregationInterval(request, stats));
                                                    _activeTag = elementTag13;
                                                    elementResult13 = elementTag13.doStartTag();
                                                    if (elementTag13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, elementTag13);
                                                        return;
                                                    }
                                                    _activeTag = elementTag13.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, elementTag13);
                                                    elementTag13.release();
                                                    _bw.write(_wl_block16Bytes, "\n        ");
                                                } while (simpleFormRowTag12.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                            } finally {
                                                if (simpleFormRowResult12 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.popBody();
                                                    _bw = (ByteWriter) out;
                                                }
                                            }
                                        }
                                        if (simpleFormRowTag12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleFormRowTag12);
                                            return;
                                        }
                                        _activeTag = simpleFormRowTag12.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag12);
                                        simpleFormRowTag12.release();
                                        _bw.write(_wl_block1Bytes, "\n");
                                    }
                                    _bw.write(_wl_block14Bytes, "\n    ");
                                } while (formTableTag3.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                            } finally {
                                if (formTableResult3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    _bw = (ByteWriter) out;
                                }
                            }
                        }
                        if (formTableTag3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _activeTag = null;
                            _releaseTags(pageContext, formTableTag3);
                            return;
                        }
                        _activeTag = formTableTag3.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, formTableTag3);
                        formTableTag3.release();
                        // Closes the row of the settings table.
                        _bw.write(_wl_block19Bytes, "\n    </tr>\n\n    ");
                        _bw.write(_wl_block14Bytes, "\n    ");

                        // The tabs shown here must follow the same rules as the tab fallback: flow
                        // and action for proxies, operations only when operations exist, endpoints
                        // for business services. Otherwise a stored tab could point at a tab that
                        // is not shown.
                        Tabs tabsTag14 = null;
                        int tabsResult14;
                        if (tabsTag14 == null) {
                            tabsTag14 = new Tabs();
                            DependencyInjectionHelper.inject(pageContext, tabsTag14);
                        }
                        tabsTag14.setPageContext(pageContext);
                        tabsTag14.setParent(summaryTableFormTag1);
                        // The tabs use the nested tab class.
                        tabsTag14.setClass((String) JspRuntimeUtils.convertType("nestTabs", java.lang.String.class, "class"));
                        _activeTag = tabsTag14;
                        tabsResult14 = tabsTag14.doStartTag();
                        if (tabsResult14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            try {
                                if (tabsResult14 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    _bw = (ByteWriter) out;
                                    tabsTag14.setBodyContent((BodyContent) out);
                                    tabsTag14.doInitBody();
                                }
                                do {
                                    _bw.write(_wl_block16Bytes, "\n        ");

                                    Tab tabTag15 = null;
                                    int tabResult15;
                                    if (tabTag15 == null) {
                                        tabTag15 = new Tab();
                                        DependencyInjectionHelper.inject(pageContext, tabTag15);
                                    }
                                    tabTag15.setPageContext(pageContext);
                                    tabTag15.setParent(tabsTag14);
                                    tabTag15.setLabel(SvcMonitorText.TAB_SERVICE_METRICS);
                                    // Each tab link keeps the current view type and server and
                                    // changes only the tab. The reset flag is off.
                                    tabTag15.setActionUrl(
                                    UIHelper.getViewServiceStatisticsUrl(pageContext,
                                    svcName, svcTypeId, viewType, currentServer, "tab_service", false));
                                    // setActive takes the string "true" or "false", so exactly one
                                    // of the tabs shown matches currentTab.
                                    tabTag15.setActive(Boolean.toString(currentTab.equals("tab_service")));
                                    _activeTag = tabTag15;
                                    tabResult15 = tabTag15.doStartTag();
                                    if (tabTag15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, tabTag15);
                                        return;
                                    }
                                    _activeTag = tabTag15.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, tabTag15);
                                    tabTag15.release();
                                    _bw.write(_wl_block1Bytes, "\n");
                                    // The flow components tab is only offered for proxies.
                                    if (isProxy) {
                                        _bw.write(_wl_block16Bytes, "\n        ");

                                        Tab tabTag16 = null;
                                        int tabResult16;
                                        if (tabTag16 == null) {
                                            tabTag16 = new Tab();
                                            DependencyInjectionHelper.inject(pageContext, tabTag16);
                                        }
                                        tabTag16.setPageContext(pageContext);
                                        tabTag16.setParent(tabsTag14);
                                        tabTag16.setLabel(SvcMonitorText.TAB_FLOW_COMPONTENTS);
                                        tabTag16.setActionUrl(
                                        UIHelper.getViewServiceStatisticsUrl(pageContext,
                                        svcName, svcTypeId, viewType, currentServer, "tab_flow", false));
                                        tabTag16.setActive(Boolean.toString(currentTab.equals("tab_flow")));
                                        _activeTag = tabTag16;
                                        tabResult16 = tabTag16.doStartTag();
                                        if (tabTag16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, tabTag16);
                                            return;
                                        }
                                        _activeTag = tabTag16.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, tabTag16);
                                        tabTag16.release();
                                        _bw.write(_wl_block1Bytes, "\n");
                                    }
                                    _bw.write(_wl_block20Bytes, "\n   ");
                                    // The action components tab is only offered for proxies.
                                    if (isProxy) {
                                        _bw.write(_wl_block16Bytes, "\n        ");

                                        Tab tabTag17 = null;
                                        int tabResult17;
                                        if (tabTag17 == null) {
                                            tabTag17 = new Tab();
                                            DependencyInjectionHelper.inject(pageContext, tabTag17);
                                        }
                                        tabTag17.setPageContext(pageContext);
                                        tabTag17.setParent(tabsTag14);
                                        tabTag17.setLabel(SvcMonitorText.TAB_ACTION_COMPONTENTS);
                                        tabTag17.setActionUrl(
                                        UIHelper.getViewServiceStatisticsUrl(pageContext,
                                        svcName, svcTypeId, viewType, currentServer, "tab_action", false));
                                        tabTag17.setActive(Boolean.toString(currentTab.equals("tab_action")));
                                        _activeTag = tabTag17;
                                        tabResult17 = tabTag17.doStartTag();
                                        if (tabTag17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, tabTag17);
                                            return;
                                        }
                                        _activeTag = tabTag17.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, tabTag17);
                                        tabTag17.release();
                                        _bw.write(_wl_block1Bytes, "\n");
                                    }
                                    _bw.write(_wl_block1Bytes, "\n");
                                    // The operations tab only appears when the service lists at
                                    // least one operation.
                                    if (hasOperations) {
                                        _bw.write(_wl_block16Bytes, "\n        ");

                                        Tab tabTag18 = null;
                                        int tabResult18;
                                        if (tabTag18 == null) {
                                            tabTag18 = new Tab();
                                            DependencyInjectionHelper.inject(pageContext, tabTag18);
                                        }
                                        tabTag18.setPageContext(pageContext);
                                        tabTag18.setParent(tabsTag14);
                                        tabTag18.setLabel(SvcMonitorText.TAB_OPERATIONS);
                                        tabTag18.setActionUrl(
                                        UIHelper.getViewServiceStatisticsUrl(pageContext,
                                        svcName, svcTypeId, viewType, currentServer, "tab_operations", false));
                                        tabTag18.setActive(Boolean.toString(currentTab.equals("tab_operations")));
                                        _activeTag = tabTag18;
                                        tabResult18 = tabTag18.doStartTag();
                                        if (tabTag18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, tabTag18);
                                            return;
                                        }
                                        _activeTag = tabTag18.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, tabTag18);
                                        tabTag18.release();
                                        _bw.write(_wl_block1Bytes, "\n");
                                    }
                                    _bw.write(_wl_block1Bytes, "\n");
                                    // The endpoints tab only appears for business services, which
                                    // is the same condition that keeps dlg and dlg2 non-null.
                                    if (!isProxy) {
                                        _bw.write(_wl_block16Bytes, "\n        ");

                                        Tab tabTag19 = null;
                                        int tabResult19;
                                        if (tabTag19 == null) {
                                            tabTag19 = new Tab();
                                            DependencyInjectionHelper.inject(pageContext, tabTag19);
                                        }
                                        tabTag19.setPageContext(pageContext);
                                        tabTag19.setParent(tabsTag14);
                                        tabTag19.setLabel(SvcMonitorText.TAB_ENDPOINT_URIS);
                                        tabTag19.setActionUrl(
                                        UIHelper.getViewServiceStatisticsUrl(pageContext,
                                        svcName, svcTypeId, viewType, currentServer, "tab_endpoints", false));
                                        tabTag19.setActive(Boolean.toString(currentTab.equals("tab_endpoints")));
                                        _activeTag = tabTag19;
                                        tabResult19 = tabTag19.doStartTag();
                                        if (tabTag19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, tabTag19);
                                            return;
                                        }
                                        _activeTag = tabTag19.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, tabTag19);
                                        tabTag19.release();
                                        _bw.write(_wl_block1Bytes, "\n");
                                    }
                                    _bw.write(_wl_block21Bytes, "\n\n    ");
                                } while (tabsTag14.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                            } finally {
                                if (tabsResult14 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    _bw = (ByteWriter) out;
                                }
                            }
                        }
                        if (tabsTag14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _activeTag = null;
                            _releaseTags(pageContext, tabsTag14);
                            return;
                        }
                        _activeTag = tabsTag14.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, tabsTag14);
                        tabsTag14.release();
                        _bw.write(_wl_block0Bytes, "\n\n");
                        // Service tab content: the general metrics, and for business services also
                        // the result caching and throttling groups.
                        if (currentTab.equals("tab_service")) {
                            _bw.write(_wl_block14Bytes, "\n    ");
                            _bw.write(_wl_block14Bytes, "\n    ");
                            _bw.write(_wl_block1Bytes, "\n");
                            _bw.write(_wl_block1Bytes, "\n");
                            _bw.write(_wl_block0Bytes, "\n\n");
                            _bw.write(_wl_block22Bytes, "\n<tr id=\"row_service_metrics\">\n");
                            // If Utils.nullify returns a server name and that managed server is
                            // not active, a single no-data cell replaces the whole metrics table.
                            // If nullify returns null, the metrics are shown.
                            if (Utils.nullify(currentServer) != null
                                && !ServiceMonitoringHelper.isManagedServerActive(currentServer)) {
                                _bw.write(_wl_block33Bytes,
                                        "\n        <td class=\"no_top\" colspan=\"2\" align=\"center\" height=\"42px\" vAlign=\"middle\">\n            ");
                                ((JspWriter) out).print(String.valueOf(Text.NO_DATA_SERVICE_METRICS.get(request)));
                                _bw.write(_wl_block34Bytes, "\n        </td>\n");
                            }
                            else {
                                // Opens the nested table. The closing block written after the form
                                // table matches it.
                                _bw.write(_wl_block23Bytes,
                                        "\n  <td>\n    <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n        <tr><td class=\"no_top\" colspan=\"2\">&nbsp;</td></tr>\n        <tr>\n\n            ");

                                // Form table for the metrics. Its parent is the summary form, not
                                // the settings table above.
                                FormTable formTableTag20 = null;
                                int formTableResult20;
                                if (formTableTag20 == null) {
                                    formTableTag20 = new FormTable();
                                    DependencyInjectionHelper.inject(pageContext, formTableTag20);
                                }
                                formTableTag20.setPageContext(pageContext);
                                formTableTag20.setParent(summaryTableFormTag1);
                                _activeTag = formTableTag20;
                                formTableResult20 = formTableTag20.doStartTag();
                                if (formTableResult20 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    try {
                                        if (formTableResult20 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.pushBody();
                                            _bw = (ByteWriter) out;
                                            formTableTag20.setBodyContent((BodyContent) out);
                                            formTableTag20.doInitBody();
                                        }
                                        do {
                                            _bw.write(_wl_block24Bytes, "\n                ");

                                            FormTableGroup formTableGroupTag21 = null;
                                            int formTableGroupResult21;
                                            if (formTableGroupTag21 == null) {
                                                formTableGroupTag21 = new FormTableGroup();
                                                DependencyInjectionHelper.inject(pageContext, formTableGroupTag21);
                                            }
                                            formTableGroupTag21.setPageContext(pageContext);
                                            formTableGroupTag21.setParent(formTableTag20);
                                            // Group id "general". The page script finds elements
                                            // by this id plus '.banner', '.img' and '.content'.
                                            formTableGroupTag21.setId((String) JspRuntimeUtils.convertType("general", java.lang.String.class, "id"));
                                            formTableGroupTag21.setTitle(SvcMonitorText.GENERAL_TITLE);
                                            formTableGroupTag21.setHelp(SvcMonitorText.GENERAL_TITLE_DESC);
                                            // Marks this as the first group in the table.
                                            formTableGroupTag21.setFirstGroup(Boolean.valueOf(StringUtils.valueOf("true")));
                                            // Only "true" in any letter case expands the group. A
                                            // missing state was turned into "true" above.
                                            formTableGroupTag21.setExpand(Boolean.parseBoolean(isGeneralGroupExpanded));
                                            // The AJAX toggle call built above for the general
                                            // group.
                                            formTableGroupTag21.setToggleScripts(toggleScriptForGeneral);
                                            _activeTag = formTableGroupTag21;
                                            formTableGroupResult21 = formTableGroupTag21.doStartTag();
                                            if (formTableGroupTag21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                _activeTag = null;
                                                _releaseTags(pageContext, formTableGroupTag21);
                                                return;
                                            }
                                            _activeTag = formTableGroupTag21.getParent();
                                            DependencyInjectionHelper.preDestroy(pageContext, formTableGroupTag21);
                                            formTableGroupTag21.release();
                                            _bw.write(_wl_block25Bytes, "\n\n                ");
                                            // In the interval view the SLA count comes from
                                            // getSlaCountStatus. In other views it is the plain
                                            // formatted count further down.
                                            if (viewType.equalsIgnoreCase("interval_view")) {
                                                _bw.write(_wl_block24Bytes, "\n                ");

                                                SimpleFormRow simpleFormRowTag22 = null;
                                                int simpleFormRowResult22;
                                                if (simpleFormRowTag22 == null) {
                                                    simpleFormRowTag22 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, simpleFormRowTag22);
                                                }
                                                simpleFormRowTag22.setPageContext(pageContext);
                                                simpleFormRowTag22.setParent(formTableTag20);
                                                simpleFormRowTag22.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                                simpleFormRowTag22.setLabel(SvcMonitorText.LABEL_SLA_ALERT_COUNT);
                                                _activeTag = simpleFormRowTag22;
                                                simpleFormRowResult22 = simpleFormRowTag22.doStartTag();
                                                if (simpleFormRowResult22 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                    try {
                                                        if (simpleFormRowResult22 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            _bw = (ByteWriter) out;
                                                            simpleFormRowTag22.setBodyContent((BodyContent) out);
                                                            simpleFormRowTag22.doInitBody();
                                                        }
                                                        do {
                                                            _bw.write(_wl_block26Bytes, "\n                    ");
                                                            // In a cluster the SLA value is only shown when
                                                            // Utils.nullify(currentServer) returns null. A
                                                            // specific server gets "not applicable". Outside a
                                                            // cluster the value is always shown.
                                                            if (ServiceMonitoringHelper.isDeployedToCluster()) {
                                                                if (Utils.nullify(currentServer) == null) {
                                                                    _bw.write(_wl_block27Bytes, "\n                            ");

                                                                    Element elementTag23 = null;
                                                                    int elementResult23;
                                                                    if (elementTag23 == null) {
                                                                        elementTag23 = new Element();
                                                                        DependencyInjectionHelper.inject(pageContext, elementTag23);
                                                                    }
                                                                    elementTag23.setPageContext(pageContext);
                                                                    elementTag23.setParent(simpleFormRowTag22);
                                                                    elementTag23.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                                    // Interval-view SLA text for the cluster-wide case.
                                                                    elementTag23.setValue(UIHelper.getSlaCountStatus(request, stats));
                                                                    elementTag23.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                                    _activeTag = elementTag23;
                                                                    elementResult23 = elementTag23.doStartTag();
                                                                    if (elementTag23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                        _activeTag = null;
                                                                        _releaseTags(pageContext, elementTag23);
                                                                        return;
                                                                    }
                                                                    _activeTag = elementTag23.getParent();
                                                                    DependencyInjectionHelper.preDestroy(pageContext, elementTag23);
                                                                    elementTag23.release();
                                                                    _bw.write(_wl_block26Bytes, "\n                    ");
                                                                } else {
                                                                    _bw.write(_wl_block27Bytes, "\n                            ");

                                                                    Element elementTag24 = null;
                                                                    int elementResult24;
                                                                    if (elementTag24 == null) {
                                                                        elementTag24 = new Element();
                                                                        DependencyInjectionHelper.inject(pageContext, elementTag24);
                                                                    }
                                                                    elementTag24.setPageContext(pageContext);
                                                                    elementTag24.setParent(simpleFormRowTag22);
                                                                    elementTag24.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                                    // A single managed server in a cluster shows "not
                                                                    // applicable" for the SLA alert count.
                                                                    elementTag24.setValue(Text.NOT_APPLICABLE.get(request));
                                                                    elementTag24.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                                    _activeTag = elementTag24;
                                                                    elementResult24 = elementTag24.doStartTag();
                                                                    if (elementTag24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                        _activeTag = null;
                                                                        _releaseTags(pageContext, elementTag24);
                                                                        return;
                                                                    }
                                                                    _activeTag = elementTag24.getParent();
                                                                    DependencyInjectionHelper.preDestroy(pageContext, elementTag24);
                                                                    elementTag24.release();
                                                                    _bw.write(_wl_block26Bytes, "\n                    ");
                                                                }
                                                            } else {
                                                                _bw.write(_wl_block27Bytes, "\n                            ");

                                                                Element elementTag25 = null;
                                                                int elementResult25;
                                                                if (elementTag25 == null) {
                                                                    elementTag25 = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, elementTag25);
                                                                }
                                                                elementTag25.setPageContext(pageContext);
                                                                elementTag25.setParent(simpleFormRowTag22);
                                                                elementTag25.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                                // Outside a cluster the interval-view SLA text is
                                                                // always shown.
                                                                elementTag25.setValue(UIHelper.getSlaCountStatus(request, stats));
                                                                elementTag25.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                                _activeTag = elementTag25;
                                                                elementResult25 = elementTag25.doStartTag();
                                                                if (elementTag25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, elementTag25);
                                                                    return;
                                                                }
                                                                _activeTag = elementTag25.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, elementTag25);
                                                                elementTag25.release();
                                                                _bw.write(_wl_block26Bytes, "\n                    ");
                                                            }
                                                            _bw.write(_wl_block24Bytes, "\n                ");
                                                        } while (simpleFormRowTag22.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (simpleFormRowResult22 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            _bw = (ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                if (simpleFormRowTag22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, simpleFormRowTag22);
                                                    return;
                                                }
                                                _activeTag = simpleFormRowTag22.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag22);
                                                simpleFormRowTag22.release();
                                                _bw.write(_wl_block28Bytes, "\n\n                    ");
                                                // The pipeline alert count row is only shown for
                                                // proxies, as with the pipeline alert history link.
                                                if (isProxy) {
                                                    _bw.write(_wl_block24Bytes, "\n                ");

                                                    SimpleFormRow simpleFormRowTag26 = null;
                                                    int simpleFormRowResult26;
                                                    if (simpleFormRowTag26 == null) {
                                                        simpleFormRowTag26 = new SimpleFormRow();
                                                        DependencyInjectionHelper.inject(pageContext, simpleFormRowTag26);
                                                    }
                                                    simpleFormRowTag26.setPageContext(pageContext);
                                                    simpleFormRowTag26.setParent(formTableTag20);
                                                    simpleFormRowTag26.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                                    simpleFormRowTag26.setLabel(SvcMonitorText.LABEL_PIPELINE_ALERT_COUNT);
                                                    _activeTag = simpleFormRowTag26;
                                                    simpleFormRowResult26 = simpleFormRowTag26.doStartTag();
                                                    if (simpleFormRowResult26 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                        try {
                                                            if (simpleFormRowResult26 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.pushBody();
                                                                _bw = (ByteWriter) out;
                                                                simpleFormRowTag26.setBodyContent((BodyContent) out);
                                                                simpleFormRowTag26.doInitBody();
                                                            }
                                                            do {
                                                                _bw.write(_wl_block26Bytes, "\n                    ");

                                                                Element elementTag27 = null;
                                                                int elementResult27;
                                                                if (elementTag27 == null) {
                                                                    elementTag27 = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, elementTag27);
                                                                }
                                                                elementTag27.setPageContext(pageContext);
                                                                elementTag27.setParent(simpleFormRowTag26);
                                                                elementTag27.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                                // Interval-view pipeline text from
                                                                // getPipelineCountStatus. Unlike the SLA row it has
                                                                // no cluster case.
                                                                elementTag27.setValue(UIHelper.getPipelineCountStatus(request, stats));
                                                                elementTag27.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                                _activeTag = elementTag27;
                                                                elementResult27 = elementTag27.doStartTag();
                                                                if (elementTag27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, elementTag27);
                                                                    return;
                                                                }
                                                                _activeTag = elementTag27.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, elementTag27);
                                                                elementTag27.release();
                                                                _bw.write(_wl_block24Bytes, "\n                ");
                                                            } while (simpleFormRowTag26.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                        } finally {
                                                            if (simpleFormRowResult26 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.popBody();
                                                                _bw = (ByteWriter) out;
                                                            }
                                                        }
                                                    }
                                                    if (simpleFormRowTag26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, simpleFormRowTag26);
                                                        return;
                                                    }
                                                    _activeTag = simpleFormRowTag26.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag26);
                                                    simpleFormRowTag26.release();
                                                    _bw.write(_wl_block26Bytes, "\n                    ");
                                                }
                                                _bw.write(_wl_block25Bytes, "\n\n                ");
                                            } else {
                                                _bw.write(_wl_block24Bytes, "\n                ");
                                                _bw.write(_wl_block24Bytes, "\n                ");

                                                SimpleFormRow simpleFormRowTag28 = null;
                                                int simpleFormRowResult28;
                                                if (simpleFormRowTag28 == null) {
                                                    simpleFormRowTag28 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, simpleFormRowTag28);
                                                }
                                                simpleFormRowTag28.setPageContext(pageContext);
                                                simpleFormRowTag28.setParent(formTableTag20);
                                                simpleFormRowTag28.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                                simpleFormRowTag28.setLabel(SvcMonitorText.LABEL_SLA_ALERT_COUNT);
                                                _activeTag = simpleFormRowTag28;
                                                simpleFormRowResult28 = simpleFormRowTag28.doStartTag();
                                                if (simpleFormRowResult28 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                    try {
                                                        if (simpleFormRowResult28 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            _bw = (ByteWriter) out;
                                                            simpleFormRowTag28.setBodyContent((BodyContent) out);
                                                            simpleFormRowTag28.doInitBody();
                                                        }
                                                        do {
                                                            _bw.write(_wl_block26Bytes, "\n                    ");
                                                            if (ServiceMonitoringHelper.isDeployedToCluster()) {
                                                                if (Utils.nullify(currentServer) == null) {
                                                                    _bw.write(_wl_block27Bytes, "\n                            ");

                                                                    Element elementTag29 = null;
                                                                    int elementResult29;
                                                                    if (elementTag29 == null) {
                                                                        elementTag29 = new Element();
                                                                        DependencyInjectionHelper.inject(pageContext, elementTag29);
                                                                    }
                                                                    elementTag29.setPageContext(pageContext);
                                                                    elementTag29.setParent(simpleFormRowTag28);
                                                                    elementTag29.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                                    // Cluster-wide SLA alert count, formatted for the
                                                                    // request locale.
                                                                    elementTag29.setValue(Utils.formatNumber(request.getLocale(), stats.getNumSlaAlerts()));
                                                                    elementTag29.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                                    _activeTag = elementTag29;
                                                                    elementResult29 = elementTag29.doStartTag();
                                                                    if (elementTag29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                        _activeTag = null;
                                                                        _releaseTags(pageContext, elementTag29);
                                                                        return;
                                                                    }
                                                                    _activeTag = elementTag29.getParent();
                                                                    DependencyInjectionHelper.preDestroy(pageContext, elementTag29);
                                                                    elementTag29.release();
                                                                    _bw.write(_wl_block26Bytes, "\n                    ");
                                                                } else {
                                                                    _bw.write(_wl_block27Bytes, "\n                            ");

                                                                    Element elementTag30 = null;
                                                                    int elementResult30;
                                                                    if (elementTag30 == null) {
                                                                        elementTag30 = new Element();
                                                                        DependencyInjectionHelper.inject(pageContext, elementTag30);
                                                                    }
                                                                    elementTag30.setPageContext(pageContext);
                                                                    elementTag30.setParent(simpleFormRowTag28);
                                                                    elementTag30.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                                    // A single managed server in a cluster again shows
                                                                    // "not applicable".
                                                                    elementTag30.setValue(Text.NOT_APPLICABLE.get(request));
                                                                    elementTag30.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                                    _activeTag = elementTag30;
                                                                    elementResult30 = elementTag30.doStartTag();
                                                                    if (elementTag30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                        _activeTag = null;
                                                                        _releaseTags(pageContext, elementTag30);
                                                                        return;
                                                                    }
                                                                    _activeTag = elementTag30.getParent();
                                                                    DependencyInjectionHelper.preDestroy(pageContext, elementTag30);
                                                                    elementTag30.release();
                                                                    _bw.write(_wl_block26Bytes, "\n                    ");
                                                                }
                                                            } else {
                                                                _bw.write(_wl_block27Bytes, "\n                            ");

                                                                Element elementTag31 = null;
                                                                int elementResult31;
                                                                if (elementTag31 == null) {
                                                                    elementTag31 = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, elementTag31);
                                                                }
                                                                elementTag31.setPageContext(pageContext);
                                                                elementTag31.setParent(simpleFormRowTag28);
                                                                elementTag31.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                                // Outside a cluster the count is always shown.
                                                                elementTag31.setValue(Utils.formatNumber(request.getLocale(), stats.getNumSlaAlerts()));
                                                                elementTag31.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                                _activeTag = elementTag31;
                                                                elementResult31 = elementTag31.doStartTag();
                                                                if (elementTag31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, elementTag31);
                                                                    return;
                                                                }
                                                                _activeTag = elementTag31.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, elementTag31);
                                                                elementTag31.release();
                                                                _bw.write(_wl_block26Bytes, "\n                    ");
                                                            }
                                                            _bw.write(_wl_block24Bytes, "\n                ");
                                                        } while (simpleFormRowTag28.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (simpleFormRowResult28 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            _bw = (ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                if (simpleFormRowTag28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, simpleFormRowTag28);
                                                    return;
                                                }
                                                _activeTag = simpleFormRowTag28.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag28);
                                                simpleFormRowTag28.release();
                                                _bw.write(_wl_block28Bytes, "\n\n                    ");
                                                // Pipeline alert count for proxies in the other view
                                                // types, also formatted for the request locale.
                                                if (isProxy) {
                                                    _bw.write(_wl_block24Bytes, "\n                ");

                                                    SimpleFormRow simpleFormRowTag32 = null;
                                                    int simpleFormRowResult32;
                                                    if (simpleFormRowTag32 == null) {
                                                        simpleFormRowTag32 = new SimpleFormRow();
                                                        DependencyInjectionHelper.inject(pageContext, simpleFormRowTag32);
                                                    }
                                                    simpleFormRowTag32.setPageContext(pageContext);
                                                    simpleFormRowTag32.setParent(formTableTag20);
                                                    simpleFormRowTag32.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                                    simpleFormRowTag32.setLabel(SvcMonitorText.LABEL_PIPELINE_ALERT_COUNT);
                                                    _activeTag = simpleFormRowTag32;
                                                    simpleFormRowResult32 = simpleFormRowTag32.doStartTag();
                                                    if (simpleFormRowResult32 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                        try {
                                                            if (simpleFormRowResult32 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.pushBody();
                                                                _bw = (ByteWriter) out;
                                                                simpleFormRowTag32.setBodyContent((BodyContent) out);
                                                                simpleFormRowTag32.doInitBody();
                                                            }
                                                            do {
                                                                _bw.write(_wl_block26Bytes, "\n                    ");

                                                                Element elementTag33 = null;
                                                                int elementResult33;
                                                                if (elementTag33 == null) {
                                                                    elementTag33 = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, elementTag33);
                                                                }
                                                                elementTag33.setPageContext(pageContext);
                                                                elementTag33.setParent(simpleFormRowTag32);
                                                                elementTag33.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                                elementTag33.setValue(Utils.formatNumber(request.getLocale(), stats.getNumPipelineAlerts()));
                                                                elementTag33.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                                _activeTag = elementTag33;
                                                                elementResult33 = elementTag33.doStartTag();
                                                                if (elementTag33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, elementTag33);
                                                                    return;
                                                                }
                                                                _activeTag = elementTag33.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, elementTag33);
                                                                elementTag33.release();
                                                                _bw.write(_wl_block24Bytes, "\n                ");
                                                            } while (simpleFormRowTag32.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                        } finally {
                                                            if (simpleFormRowResult32 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.popBody();
                                                                _bw = (ByteWriter) out;
                                                            }
                                                        }
                                                    }
                                                    if (simpleFormRowTag32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, simpleFormRowTag32);
                                                        return;
                                                    }
                                                    _activeTag = simpleFormRowTag32.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag32);
                                                    simpleFormRowTag32.release();
                                                    _bw.write(_wl_block26Bytes, "\n                    ");
                                                }
                                                _bw.write(_wl_block25Bytes, "\n\n                ");
                                            }
                                            // The rows from here on appear in every view type.
                                            _bw.write(_wl_block24Bytes, "\n                ");

                                            SimpleFormRow simpleFormRowTag34 = null;
                                            int simpleFormRowResult34;
                                            if (simpleFormRowTag34 == null) {
                                                simpleFormRowTag34 = new SimpleFormRow();
                                                DependencyInjectionHelper.inject(pageContext, simpleFormRowTag34);
                                            }
                                            simpleFormRowTag34.setPageContext(pageContext);
                                            simpleFormRowTag34.setParent(formTableTag20);
                                            simpleFormRowTag34.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                            simpleFormRowTag34.setLabel(SvcMonitorText.MIN_RESPONSE_TIME);
                                            _activeTag = simpleFormRowTag34;
                                            simpleFormRowResult34 = simpleFormRowTag34.doStartTag();
                                            if (simpleFormRowResult34 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                try {
                                                    if (simpleFormRowResult34 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.pushBody();
                                                        _bw = (ByteWriter) out;
                                                        simpleFormRowTag34.setBodyContent((BodyContent) out);
                                                        simpleFormRowTag34.doInitBody();
                                                    }
                                                    do {
                                                        _bw.write(_wl_block26Bytes, "\n                    ");

                                                        Element elementTag35 = null;
                                                        int elementResult35;
                                                        if (elementTag35 == null) {
                                                            elementTag35 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, elementTag35);
                                                        }
                                                        elementTag35.setPageContext(pageContext);
                                                        elementTag35.setParent(simpleFormRowTag34);
                                                        elementTag35.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                        // Durations go through UIHelper.formatDuration for
                                                        // this request, not through number formatting.
                                                        elementTag35.setValue(UIHelper.formatDuration(request, stats.getMinResponseTime()));
                                                        elementTag35.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                        _activeTag = elementTag35;
                                                        elementResult35 = elementTag35.doStartTag();
                                                        if (elementTag35.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                            _activeTag = null;
                                                            _releaseTags(pageContext, elementTag35);
                                                            return;
                                                        }
                                                        _activeTag = elementTag35.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, elementTag35);
                                                        elementTag35.release();
                                                        _bw.write(_wl_block24Bytes, "\n                ");
                                                    } while (simpleFormRowTag34.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                } finally {
                                                    if (simpleFormRowResult34 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.popBody();
                                                        _bw = (ByteWriter) out;
                                                    }
                                                }
                                            }
                                            if (simpleFormRowTag34.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                _activeTag = null;
                                                _releaseTags(pageContext, simpleFormRowTag34);
                                                return;
                                            }
                                            _activeTag = simpleFormRowTag34.getParent();
                                            DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag34);
                                            simpleFormRowTag34.release();
                                            _bw.write(_wl_block25Bytes, "\n\n                ");

                                            SimpleFormRow simpleFormRowTag36 = null;
                                            int simpleFormRowResult36;
                                            if (simpleFormRowTag36 == null) {
                                                simpleFormRowTag36 = new SimpleFormRow();
                                                DependencyInjectionHelper.inject(pageContext, simpleFormRowTag36);
                                            }
                                            simpleFormRowTag36.setPageContext(pageContext);
                                            simpleFormRowTag36.setParent(formTableTag20);
                                            simpleFormRowTag36.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                            simpleFormRowTag36.setLabel(SvcMonitorText.MAX_RESPONSE_TIME);
                                            _activeTag = simpleFormRowTag36;
                                            simpleFormRowResult36 = simpleFormRowTag36.doStartTag();
                                            if (simpleFormRowResult36 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                try {
                                                    if (simpleFormRowResult36 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.pushBody();
                                                        _bw = (ByteWriter) out;
                                                        simpleFormRowTag36.setBodyContent((BodyContent) out);
                                                        simpleFormRowTag36.doInitBody();
                                                    }
                                                    do {
                                                        _bw.write(_wl_block26Bytes, "\n                    ");

                                                        Element elementTag37 = null;
                                                        int elementResult37;
                                                        if (elementTag37 == null) {
                                                            elementTag37 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, elementTag37);
                                                        }
                                                        elementTag37.setPageContext(pageContext);
                                                        elementTag37.setParent(simpleFormRowTag36);
                                                        elementTag37.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                        // Maximum response time, formatted the same way as
                                                        // the minimum.
                                                        elementTag37.setValue(UIHelper.formatDuration(request, stats.getMaxResponseTime()));
                                                        elementTag37.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                        _activeTag = elementTag37;
                                                        elementResult37 = elementTag37.doStartTag();
                                                        if (elementTag37.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                            _activeTag = null;
                                                            _releaseTags(pageContext, elementTag37);
                                                            return;
                                                        }
                                                        _activeTag = elementTag37.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, elementTag37);
                                                        elementTag37.release();
                                                        _bw.write(_wl_block24Bytes, "\n                ");
                                                    } while (simpleFormRowTag36.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                } finally {
                                                    if (simpleFormRowResult36 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.popBody();
                                                        _bw = (ByteWriter) out;
                                                    }
                                                }
                                            }
                                            if (simpleFormRowTag36.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                _activeTag = null;
                                                _releaseTags(pageContext, simpleFormRowTag36);
                                                return;
                                            }
                                            _activeTag = simpleFormRowTag36.getParent();
                                            DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag36);
                                            simpleFormRowTag36.release();
                                            _bw.write(_wl_block25Bytes, "\n\n                ");

                                            SimpleFormRow simpleFormRowTag38 = null;
                                            int simpleFormRowResult38;
                                            if (simpleFormRowTag38 == null) {
                                                simpleFormRowTag38 = new SimpleFormRow();
                                                DependencyInjectionHelper.inject(pageContext, simpleFormRowTag38);
                                            }
                                            simpleFormRowTag38.setPageContext(pageContext);
                                            simpleFormRowTag38.setParent(formTableTag20);
                                            simpleFormRowTag38.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                            // Shown under the overall average label, but the value
                                            // is stats.getAvgExecTime().
                                            simpleFormRowTag38.setLabel(SvcMonitorText.OVERALL_AVG_RESPONSE_TIME);
                                            _activeTag = simpleFormRowTag38;
                                            simpleFormRowResult38 = simpleFormRowTag38.doStartTag();
                                            if (simpleFormRowResult38 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                try {
                                                    if (simpleFormRowResult38 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.pushBody();
                                                        _bw = (ByteWriter) out;
                                                        simpleFormRowTag38.setBodyContent((BodyContent) out);
                                                        simpleFormRowTag38.doInitBody();
                                                    }
                                                    do {
                                                        _bw.write(_wl_block26Bytes, "\n                    ");

                                                        Element elementTag39 = null;
                                                        int elementResult39;
                                                        if (elementTag39 == null) {
                                                            elementTag39 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, elementTag39);
                                                        }
                                                        elementTag39.setPageContext(pageContext);
                                                        elementTag39.setParent(simpleFormRowTag38);
                                                        elementTag39.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                        elementTag39.setValue(UIHelper.formatDuration(request, stats.getAvgExecTime()));
                                                        elementTag39.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                        _activeTag = elementTag39;
                                                        elementResult39 = elementTag39.doStartTag();
                                                        if (elementTag39.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                            _activeTag = null;
                                                            _releaseTags(pageContext, elementTag39);
                                                            return;
                                                        }
                                                        _activeTag = elementTag39.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, elementTag39);
                                                        elementTag39.release();
                                                        _bw.write(_wl_block24Bytes, "\n                ");
                                                    } while (simpleFormRowTag38.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                } finally {
                                                    if (simpleFormRowResult38 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.popBody();
                                                        _bw = (ByteWriter) out;
                                                    }
                                                }
                                            }
                                            if (simpleFormRowTag38.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                _activeTag = null;
                                                _releaseTags(pageContext, simpleFormRowTag38);
                                                return;
                                            }
                                            _activeTag = simpleFormRowTag38.getParent();
                                            DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag38);
                                            simpleFormRowTag38.release();
                                            _bw.write(_wl_block25Bytes, "\n\n                ");

                                            SimpleFormRow simpleFormRowTag40 = null;
                                            int simpleFormRowResult40;
                                            if (simpleFormRowTag40 == null) {
                                                simpleFormRowTag40 = new SimpleFormRow();
                                                DependencyInjectionHelper.inject(pageContext, simpleFormRowTag40);
                                            }
                                            simpleFormRowTag40.setPageContext(pageContext);
                                            simpleFormRowTag40.setParent(formTableTag20);
                                            simpleFormRowTag40.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                            simpleFormRowTag40.setLabel(SvcMonitorText.MESSAGE_COUNT);
                                            _activeTag = simpleFormRowTag40;
                                            simpleFormRowResult40 = simpleFormRowTag40.doStartTag();
                                            if (simpleFormRowResult40 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                try {
                                                    if (simpleFormRowResult40 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.pushBody();
                                                        _bw = (ByteWriter) out;
                                                        simpleFormRowTag40.setBodyContent((BodyContent) out);
                                                        simpleFormRowTag40.doInitBody();
                                                    }
                                                    do {
                                                        _bw.write(_wl_block26Bytes, "\n                    ");

                                                        Element elementTag41 = null;
                                                        int elementResult41;
                                                        if (elementTag41 == null) {
                                                            elementTag41 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, elementTag41);
                                                        }
                                                        elementTag41.setPageContext(pageContext);
                                                        elementTag41.setParent(simpleFormRowTag40);
                                                        elementTag41.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                        // Message count, formatted for the request locale.
                                                        elementTag41.setValue(Utils.formatNumber(request.getLocale(), stats.getNumMsgs()));
                                                        elementTag41.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                        _activeTag = elementTag41;
                                                        elementResult41 = elementTag41.doStartTag();
                                                        if (elementTag41.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                            _activeTag = null;
                                                            _releaseTags(pageContext, elementTag41);
                                                            return;
                                                        }
                                                        _activeTag = elementTag41.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, elementTag41);
                                                        elementTag41.release();
                                                        _bw.write(_wl_block24Bytes, "\n                ");
                                                    } while (simpleFormRowTag40.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                } finally {
                                                    if (simpleFormRowResult40 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.popBody();
                                                        _bw = (ByteWriter) out;
                                                    }
                                                }
                                            }
                                            if (simpleFormRowTag40.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                _activeTag = null;
                                                _releaseTags(pageContext, simpleFormRowTag40);
                                                return;
                                            }
                                            _activeTag = simpleFormRowTag40.getParent();
                                            DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag40);
                                            simpleFormRowTag40.release();
                                            _bw.write(_wl_block25Bytes, "\n\n                ");

                                            SimpleFormRow simpleFormRowTag42 = null;
                                            int simpleFormRowResult42;
                                            if (simpleFormRowTag42 == null) {
                                                simpleFormRowTag42 = new SimpleFormRow();
                                                DependencyInjectionHelper.inject(pageContext, simpleFormRowTag42);
                                            }
                                            simpleFormRowTag42.setPageContext(pageContext);
                                            simpleFormRowTag42.setParent(formTableTag20);
                                            simpleFormRowTag42.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                            simpleFormRowTag42.setLabel(SvcMonitorText.ERROR_COUNT);
                                            _activeTag = simpleFormRowTag42;
                                            simpleFormRowResult42 = simpleFormRowTag42.doStartTag();
                                            if (simpleFormRowResult42 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                try {
                                                    if (simpleFormRowResult42 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.pushBody();
                                                        _bw = (ByteWriter) out;
                                                        simpleFormRowTag42.setBodyContent((BodyContent) out);
                                                        simpleFormRowTag42.doInitBody();
                                                    }
                                                    do {
                                                        _bw.write(_wl_block26Bytes, "\n                    ");

                                                        Element elementTag43 = null;
                                                        int elementResult43;
                                                        if (elementTag43 == null) {
                                                            elementTag43 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, elementTag43);
                                                        }
                                                        elementTag43.setPageContext(pageContext);
                                                        elementTag43.setParent(simpleFormRowTag42);
                                                        elementTag43.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                        // Error count, formatted for the request locale.
                                                        elementTag43.setValue(Utils.formatNumber(request.getLocale(), stats.getNumErrors()));
                                                        elementTag43.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                        _activeTag = elementTag43;
                                                        elementResult43 = elementTag43.doStartTag();
                                                        if (elementTag43.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                            _activeTag = null;
                                                            _releaseTags(pageContext, elementTag43);
                                                            return;
                                                        }
                                                        _activeTag = elementTag43.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, elementTag43);
                                                        elementTag43.release();
                                                        _bw.write(_wl_block24Bytes, "\n                ");
                                                    } while (simpleFormRowTag42.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                } finally {
                                                    if (simpleFormRowResult42 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.popBody();
                                                        _bw = (ByteWriter) out;
                                                    }
                                                }
                                            }
                                            if (simpleFormRowTag42.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                _activeTag = null;
                                                _releaseTags(pageContext, simpleFormRowTag42);
                                                return;
                                            }
                                            _activeTag = simpleFormRowTag42.getParent();
                                            DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag42);
                                            simpleFormRowTag42.release();
                                            _bw.write(_wl_block25Bytes, "\n\n                ");
                                            // The failover count row is only shown for business
                                            // services.
                                            if (!isProxy) {
                                                _bw.write(_wl_block24Bytes, "\n                ");

                                                SimpleFormRow simpleFormRowTag44 = null;
                                                int simpleFormRowResult44;
                                                if (simpleFormRowTag44 == null) {
                                                    simpleFormRowTag44 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, simpleFormRowTag44);
                                                }
                                                simpleFormRowTag44.setPageContext(pageContext);
                                                simpleFormRowTag44.setParent(formTableTag20);
                                                simpleFormRowTag44.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                                simpleFormRowTag44.setLabel(SvcMonitorText.FAILOVER_COUNT);
                                                _activeTag = simpleFormRowTag44;
                                                simpleFormRowResult44 = simpleFormRowTag44.doStartTag();
                                                if (simpleFormRowResult44 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                    try {
                                                        if (simpleFormRowResult44 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            _bw = (ByteWriter) out;
                                                            simpleFormRowTag44.setBodyContent((BodyContent) out);
                                                            simpleFormRowTag44.doInitBody();
                                                        }
                                                        do {
                                                            _bw.write(_wl_block26Bytes, "\n                    ");

                                                            Element elementTag45 = null;
                                                            int elementResult45;
                                                            if (elementTag45 == null) {
                                                                elementTag45 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, elementTag45);
                                                            }
                                                            elementTag45.setPageContext(pageContext);
                                                            elementTag45.setParent(simpleFormRowTag44);
                                                            elementTag45.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                            // Failover count, formatted for the request locale.
                                                            elementTag45.setValue(Utils.formatNumber(request.getLocale(), stats.getFailoverCount()));
                                                            elementTag45.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                            _activeTag = elementTag45;
                                                            elementResult45 = elementTag45.doStartTag();
                                                            if (elementTag45.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, elementTag45);
                                                                return;
                                                            }
                                                            _activeTag = elementTag45.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, elementTag45);
                                                            elementTag45.release();
                                                            _bw.write(_wl_block24Bytes, "\n                ");
                                                        } while (simpleFormRowTag44.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (simpleFormRowResult44 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            _bw = (ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                if (simpleFormRowTag44.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, simpleFormRowTag44);
                                                    return;
                                                }
                                                _activeTag = simpleFormRowTag44.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag44);
                                                simpleFormRowTag44.release();
                                                _bw.write(_wl_block24Bytes, "\n                ");
                                            }
                                            _bw.write(_wl_block25Bytes, "\n\n                ");

                                            SimpleFormRow simpleFormRowTag46 = null;
                                            int simpleFormRowResult46;
                                            if (simpleFormRowTag46 == null) {
                                                simpleFormRowTag46 = new SimpleFormRow();
                                                DependencyInjectionHelper.inject(pageContext, simpleFormRowTag46);
                                            }
                                            simpleFormRowTag46.setPageContext(pageContext);
                                            simpleFormRowTag46.setParent(formTableTag20);
                                            simpleFormRowTag46.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                            simpleFormRowTag46.setLabel(SvcMonitorText.SUCCESS_RATIO);
                                            _activeTag = simpleFormRowTag46;
                                            simpleFormRowResult46 = simpleFormRowTag46.doStartTag();
                                            if (simpleFormRowResult46 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                try {
                                                    if (simpleFormRowResult46 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.pushBody();
                                                        _bw = (ByteWriter) out;
                                                        simpleFormRowTag46.setBodyContent((BodyContent) out);
                                                        simpleFormRowTag46.doInitBody();
                                                    }
                                                    do {
                                                        _bw.write(_wl_block26Bytes, "\n                    ");

                                                        Element elementTag47 = null;
                                                        int elementResult47;
                                                        if (elementTag47 == null) {
                                                            elementTag47 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, elementTag47);
                                                        }
                                                        elementTag47.setPageContext(pageContext);
                                                        elementTag47.setParent(simpleFormRowTag46);
                                                        elementTag47.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                        elementTag47.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                        // The success ratio is formatted by stats itself,
                                                        // using the request. The align attribute is set
                                                        // before the value here; the order of the setters
                                                        // does not change the output.
                                                        elementTag47.setValue(stats.getFormattedSuccessRatio(request));
                                                        _activeTag = elementTag47;
                                                        elementResult47 = elementTag47.doStartTag();
                                                        if (elementTag47.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                            _activeTag = null;
                                                            _releaseTags(pageContext, elementTag47);
                                                            return;
                                                        }
                                                        _activeTag = elementTag47.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, elementTag47);
                                                        elementTag47.release();
                                                        _bw.write(_wl_block24Bytes, "\n                ");
                                                    } while (simpleFormRowTag46.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                } finally {
                                                    if (simpleFormRowResult46 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.popBody();
                                                        _bw = (ByteWriter) out;
                                                    }
                                                }
                                            }
                                            if (simpleFormRowTag46.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                _activeTag = null;
                                                _releaseTags(pageContext, simpleFormRowTag46);
                                                return;
                                            }
                                            _activeTag = simpleFormRowTag46.getParent();
                                            DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag46);
                                            simpleFormRowTag46.release();
                                            _bw.write(_wl_block25Bytes, "\n\n                ");

                                            SimpleFormRow simpleFormRowTag48 = null;
                                            int simpleFormRowResult48;
                                            if (simpleFormRowTag48 == null) {
                                                simpleFormRowTag48 = new SimpleFormRow();
                                                DependencyInjectionHelper.inject(pageContext, simpleFormRowTag48);
                                            }
                                            simpleFormRowTag48.setPageContext(pageContext);
                                            simpleFormRowTag48.setParent(formTableTag20);
                                            simpleFormRowTag48.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                            simpleFormRowTag48.setLabel(SvcMonitorText.FAILURE_RATIO);
                                            _activeTag = simpleFormRowTag48;
                                            simpleFormRowResult48 = simpleFormRowTag48.doStartTag();
                                            if (simpleFormRowResult48 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                try {
                                                    if (simpleFormRowResult48 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.pushBody();
                                                        _bw = (ByteWriter) out;
                                                        simpleFormRowTag48.setBodyContent((BodyContent) out);
                                                        simpleFormRowTag48.doInitBody();
                                                    }
                                                    do {
                                                        _bw.write(_wl_block26Bytes, "\n                    ");

                                                        Element elementTag49 = null;
                                                        int elementResult49;
                                                        if (elementTag49 == null) {
                                                            elementTag49 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, elementTag49);
                                                        }
                                                        elementTag49.setPageContext(pageContext);
                                                        elementTag49.setParent(simpleFormRowTag48);
                                                        elementTag49.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                        elementTag49.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                        // The failure ratio is formatted by stats in the
                                                        // same way.
                                                        elementTag49.setValue(stats.getFormattedFailureRatio(request));
                                                        _activeTag = elementTag49;
                                                        elementResult49 = elementTag49.doStartTag();
                                                        if (elementTag49.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                            _activeTag = null;
                                                            _releaseTags(pageContext, elementTag49);
                                                            return;
                                                        }
                                                        _activeTag = elementTag49.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, elementTag49);
                                                        elementTag49.release();
                                                        _bw.write(_wl_block24Bytes, "\n                ");
                                                    } while (simpleFormRowTag48.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                } finally {
                                                    if (simpleFormRowResult48 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.popBody();
                                                        _bw = (ByteWriter) out;
                                                    }
                                                }
                                            }
                                            if (simpleFormRowTag48.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                _activeTag = null;
                                                _releaseTags(pageContext, simpleFormRowTag48);
                                                return;
                                            }
                                            _activeTag = simpleFormRowTag48.getParent();
                                            DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag48);
                                            simpleFormRowTag48.release();
                                            _bw.write(_wl_block25Bytes, "\n\n                ");

                                            SimpleFormRow simpleFormRowTag50 = null;
                                            int simpleFormRowResult50;
                                            if (simpleFormRowTag50 == null) {
                                                simpleFormRowTag50 = new SimpleFormRow();
                                                DependencyInjectionHelper.inject(pageContext, simpleFormRowTag50);
                                            }
                                            simpleFormRowTag50.setPageContext(pageContext);
                                            simpleFormRowTag50.setParent(formTableTag20);
                                            simpleFormRowTag50.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                            // The security row shows stats.getNumWSSErrors().
                                            simpleFormRowTag50.setLabel(SvcMonitorText.SECURITY);
                                            _activeTag = simpleFormRowTag50;
                                            simpleFormRowResult50 = simpleFormRowTag50.doStartTag();
                                            if (simpleFormRowResult50 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                try {
                                                    if (simpleFormRowResult50 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.pushBody();
                                                        _bw = (ByteWriter) out;
                                                        simpleFormRowTag50.setBodyContent((BodyContent) out);
                                                        simpleFormRowTag50.doInitBody();
                                                    }
                                                    do {
                                                        _bw.write(_wl_block26Bytes, "\n                    ");

                                                        Element elementTag51 = null;
                                                        int elementResult51;
                                                        if (elementTag51 == null) {
                                                            elementTag51 = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, elementTag51);
                                                        }
                                                        elementTag51.setPageContext(pageContext);
                                                        elementTag51.setParent(simpleFormRowTag50);
                                                        elementTag51.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                        elementTag51.setValue(Utils.formatNumber(request.getLocale(), stats.getNumWSSErrors()));
                                                        elementTag51.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                        _activeTag = elementTag51;
                                                        elementResult51 = elementTag51.doStartTag();
                                                        if (elementTag51.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                            _activeTag = null;
                                                            _releaseTags(pageContext, elementTag51);
                                                            return;
                                                        }
                                                        _activeTag = elementTag51.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, elementTag51);
                                                        elementTag51.release();
                                                        _bw.write(_wl_block24Bytes, "\n                ");
                                                    } while (simpleFormRowTag50.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                } finally {
                                                    if (simpleFormRowResult50 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.popBody();
                                                        _bw = (ByteWriter) out;
                                                    }
                                                }
                                            }
                                            if (simpleFormRowTag50.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                _activeTag = null;
                                                _releaseTags(pageContext, simpleFormRowTag50);
                                                return;
                                            }
                                            _activeTag = simpleFormRowTag50.getParent();
                                            DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag50);
                                            simpleFormRowTag50.release();
                                            _bw.write(_wl_block25Bytes, "\n\n                ");

                                            SimpleFormRow simpleFormRowTag52 = null;
                                            int simpleFormRowResult52;
                                            if (simpleFormRowTag52 == null) {
                                                simpleFormRowTag52 = new SimpleFormRow();
                                                DependencyInjectionHelper.inject(pageContext, simpleFormRowTag52);
                                            }
                                            simpleFormRowTag52.setPageContext(pageContext);
                                            simpleFormRowTag52.setParent(formTableTag20);
                                            simpleFormRowTag52.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                            simpleFormRowTag52.setLabel(SvcMonitorText.VALIDATION);
                                            _activeTag = simpleFormRowTag52;
                                            simpleFormRowResult52 = simpleFormRowTag52.doStartTag();
                                            if (simpleFormRowResult52 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                try {
                                                    if (simpleFormRowResult52 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.pushBody();
                                                        _bw = (ByteWriter) out;
                                                        simpleFormRowTag52.setBodyContent((BodyContent) out);
                                                        simpleFormRowTag52.doInitBody();
                                                    }
                                                    do {
                                                        _bw.write(_wl_block26Bytes, "\n                    ");
                                                        // The validation error count only applies to
                                                        // proxies. Business services show "not applicable",
                                                        // so the row appears for every service.
                                                        if (isProxy) {
                                                            _bw.write(_wl_block26Bytes, "\n                    ");

                                                            Element elementTag53 = null;
                                                            int elementResult53;
                                                            if (elementTag53 == null) {
                                                                elementTag53 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, elementTag53);
                                                            }
                                                            elementTag53.setPageContext(pageContext);
                                                            elementTag53.setParent(simpleFormRowTag52);
                                                            elementTag53.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                            elementTag53.setValue(Utils.formatNumber(request.getLocale(), stats.getNumValidationErrors()));
                                                            elementTag53.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                            _activeTag = elementTag53;
                                                            elementResult53 = elementTag53.doStartTag();
                                                            if (elementTag53.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, elementTag53);
                                                                return;
                                                            }
                                                            _activeTag = elementTag53.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, elementTag53);
                                                            elementTag53.release();
                                                            _bw.write(_wl_block26Bytes, "\n                    ");
                                                        } else {
                                                            _bw.write(_wl_block26Bytes, "\n                    ");

                                                            Element elementTag54 = null;
                                                            int elementResult54;
                                                            if (elementTag54 == null) {
                                                                elementTag54 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, elementTag54);
                                                            }
                                                            elementTag54.setPageContext(pageContext);
                                                            elementTag54.setParent(simpleFormRowTag52);
                                                            elementTag54.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                            elementTag54.setValue(Text.NOT_APPLICABLE.get(request));
                                                            elementTag54.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                            _activeTag = elementTag54;
                                                            elementResult54 = elementTag54.doStartTag();
                                                            if (elementTag54.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, elementTag54);
                                                                return;
                                                            }
                                                            _activeTag = elementTag54.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, elementTag54);
                                                            elementTag54.release();
                                                            _bw.write(_wl_block26Bytes, "\n                    ");
                                                        }
                                                        _bw.write(_wl_block24Bytes, "\n                ");
                                                    } while (simpleFormRowTag52.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                } finally {
                                                    if (simpleFormRowResult52 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.popBody();
                                                        _bw = (ByteWriter) out;
                                                    }
                                                }
                                            }
                                            if (simpleFormRowTag52.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                _activeTag = null;
                                                _releaseTags(pageContext, simpleFormRowTag52);
                                                return;
                                            }
                                            _activeTag = simpleFormRowTag52.getParent();
                                            DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag52);
                                            simpleFormRowTag52.release();
                                            _bw.write(_wl_block29Bytes, "\n                <!-- Result caching -->\n                ");
                                            // The result caching group is only shown for business
                                            // services.
                                            if (!isProxy) {
                                                _bw.write(_wl_block26Bytes, "\n                    ");

                                                FormTableGroup formTableGroupTag55 = null;
                                                int formTableGroupResult55;
                                                if (formTableGroupTag55 == null) {
                                                    formTableGroupTag55 = new FormTableGroup();
                                                    DependencyInjectionHelper.inject(pageContext, formTableGroupTag55);
                                                }
                                                formTableGroupTag55.setPageContext(pageContext);
                                                formTableGroupTag55.setParent(formTableTag20);
                                                // Group id "resultcaching", used by the page script
                                                // with the '.banner', '.img' and '.content'
                                                // suffixes.
                                                formTableGroupTag55.setId((String) JspRuntimeUtils.convertType("resultcaching", java.lang.String.class, "id"));
                                                formTableGroupTag55.setTitle(SvcMonitorText.RESULT_CACHING_TITLE);
                                                formTableGroupTag55.setHelp(SvcMonitorText.RESULT_CACHING_TITLE_DESC);
                                                // Starts expanded unless the stored state says
                                                // otherwise.
                                                formTableGroupTag55.setExpand(Boolean.parseBoolean(isCachingGroupExpanded));
                                                // The AJAX toggle call for the caching group.
                                                formTableGroupTag55.setToggleScripts(toggleScriptForCaching);
                                                _activeTag = formTableGroupTag55;
                                                formTableGroupResult55 = formTableGroupTag55.doStartTag();
                                                if (formTableGroupTag55.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, formTableGroupTag55);
                                                    return;
                                                }
                                                _activeTag = formTableGroupTag55.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, formTableGroupTag55);
                                                formTableGroupTag55.release();
                                                _bw.write(_wl_block28Bytes, "\n\n                    ");

                                                SimpleFormRow simpleFormRowTag56 = null;
                                                int simpleFormRowResult56;
                                                if (simpleFormRowTag56 == null) {
                                                    simpleFormRowTag56 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, simpleFormRowTag56);
                                                }
                                                simpleFormRowTag56.setPageContext(pageContext);
                                                simpleFormRowTag56.setParent(formTableTag20);
                                                simpleFormRowTag56.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                                simpleFormRowTag56.setLabel(SvcMonitorText.RESULT_CACHING_HIT_COUNT);
                                                _activeTag = simpleFormRowTag56;
                                                simpleFormRowResult56 = simpleFormRowTag56.doStartTag();
                                                if (simpleFormRowResult56 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                    try {
                                                        if (simpleFormRowResult56 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            _bw = (ByteWriter) out;
                                                            simpleFormRowTag56.setBodyContent((BodyContent) out);
                                                            simpleFormRowTag56.doInitBody();
                                                        }
                                                        do {
                                                            _bw.write(_wl_block30Bytes, "\n                        ");

                                                            Element elementTag57 = null;
                                                            int elementResult57;
                                                            if (elementTag57 == null) {
                                                                elementTag57 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, elementTag57);
                                                            }
                                                            elementTag57.setPageContext(pageContext);
                                                            elementTag57.setParent(simpleFormRowTag56);
                                                            elementTag57.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                            // Cache hit count, formatted for the request locale.
                                                            elementTag57.setValue(Utils.formatNumber(request.getLocale(), stats.getCachingHitCount()));
                                                            elementTag57.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                            _activeTag = elementTag57;
                                                            elementResult57 = elementTag57.doStartTag();
                                                            if (elementTag57.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, elementTag57);
                                                                return;
                                                            }
                                                            _activeTag = elementTag57.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, elementTag57);
                                                            elementTag57.release();
                                                            _bw.write(_wl_block26Bytes, "\n                    ");
                                                        } while (simpleFormRowTag56.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (simpleFormRowResult56 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            _bw = (ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                if (simpleFormRowTag56.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, simpleFormRowTag56);
                                                    return;
                                                }
                                                _activeTag = simpleFormRowTag56.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag56);
                                                simpleFormRowTag56.release();
                                                _bw.write(_wl_block28Bytes, "\n\n                    ");

                                                SimpleFormRow simpleFormRowTag58 = null;
                                                int simpleFormRowResult58;
                                                if (simpleFormRowTag58 == null) {
                                                    simpleFormRowTag58 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, simpleFormRowTag58);
                                                }
                                                simpleFormRowTag58.setPageContext(pageContext);
                                                simpleFormRowTag58.setParent(formTableTag20);
                                                simpleFormRowTag58.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                                simpleFormRowTag58.setLabel(SvcMonitorText.RESULT_CACHING_HIT_RATIO);
                                                _activeTag = simpleFormRowTag58;
                                                simpleFormRowResult58 = simpleFormRowTag58.doStartTag();
                                                if (simpleFormRowResult58 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                    try {
                                                        if (simpleFormRowResult58 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            _bw = (ByteWriter) out;
                                                            simpleFormRowTag58.setBodyContent((BodyContent) out);
                                                            simpleFormRowTag58.doInitBody();
                                                        }
                                                        do {
                                                            _bw.write(_wl_block26Bytes, "\n                    ");

                                                            Element elementTag59 = null;
                                                            int elementResult59;
                                                            if (elementTag59 == null) {
                                                                elementTag59 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, elementTag59);
                                                            }
                                                            elementTag59.setPageContext(pageContext);
                                                            elementTag59.setParent(simpleFormRowTag58);
                                                            elementTag59.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                            // The hit ratio is formatted by stats, as the
                                                            // success and failure ratios are.
                                                            elementTag59.setValue(stats.getFormattedCachingHitRatio(request));
                                                            elementTag59.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                            _activeTag = elementTag59;
                                                            elementResult59 = elementTag59.doStartTag();
                                                            if (elementTag59.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, elementTag59);
                                                                return;
                                                            }
                                                            _activeTag = elementTag59.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, elementTag59);
                                                            elementTag59.release();
                                                            _bw.write(_wl_block26Bytes, "\n                    ");
                                                        } while (simpleFormRowTag58.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (simpleFormRowResult58 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            _bw = (ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                if (simpleFormRowTag58.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, simpleFormRowTag58);
                                                    return;
                                                }
                                                _activeTag = simpleFormRowTag58.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag58);
                                                simpleFormRowTag58.release();
                                                _bw.write(_wl_block25Bytes, "\n\n                ");
                                            }
                                            _bw.write(_wl_block25Bytes, "\n\n                ");
                                            // The throttling group is only shown for business
                                            // services.
                                            if (!isProxy) {
                                                _bw.write(_wl_block26Bytes, "\n                    ");

                                                FormTableGroup formTableGroupTag60 = null;
                                                int formTableGroupResult60;
                                                if (formTableGroupTag60 == null) {
                                                    formTableGroupTag60 = new FormTableGroup();
                                                    DependencyInjectionHelper.inject(pageContext, formTableGroupTag60);
                                                }
                                                formTableGroupTag60.setPageContext(pageContext);
                                                formTableGroupTag60.setParent(formTableTag20);
                                                // Group id "throttling", used by the page script
                                                // like the other group ids.
                                                formTableGroupTag60.setId((String) JspRuntimeUtils.convertType("throttling", java.lang.String.class, "id"));
                                                formTableGroupTag60.setTitle(SvcMonitorText.THROTTLOING_TITLE);
                                                formTableGroupTag60.setHelp(SvcMonitorText.THROTTLOING_TITLE_DESC);
                                                // Starts expanded unless the stored state says
                                                // otherwise.
                                                formTableGroupTag60.setExpand(Boolean.parseBoolean(isThrottlingGroupExpanded));
                                                // The AJAX toggle call for the throttling group.
                                                formTableGroupTag60.setToggleScripts(toggleScriptForThrottling);
                                                _activeTag = formTableGroupTag60;
                                                formTableGroupResult60 = formTableGroupTag60.doStartTag();
                                                if (formTableGroupTag60.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, formTableGroupTag60);
                                                    return;
                                                }
                                                _activeTag = formTableGroupTag60.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, formTableGroupTag60);
                                                formTableGroupTag60.release();
                                                _bw.write(_wl_block28Bytes, "\n\n                    ");

                                                SimpleFormRow simpleFormRowTag61 = null;
                                                int simpleFormRowResult61;
                                                if (simpleFormRowTag61 == null) {
                                                    simpleFormRowTag61 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, simpleFormRowTag61);
                                                }
                                                simpleFormRowTag61.setPageContext(pageContext);
                                                simpleFormRowTag61.setParent(formTableTag20);
                                                simpleFormRowTag61.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                                simpleFormRowTag61.setLabel(SvcMonitorText.MIN_THROTTLING_TIME);
                                                _activeTag = simpleFormRowTag61;
                                                simpleFormRowResult61 = simpleFormRowTag61.doStartTag();
                                                if (simpleFormRowResult61 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                    try {
                                                        if (simpleFormRowResult61 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            _bw = (ByteWriter) out;
                                                            simpleFormRowTag61.setBodyContent((BodyContent) out);
                                                            simpleFormRowTag61.doInitBody();
                                                        }
                                                        do {
                                                            _bw.write(_wl_block30Bytes, "\n                        ");

                                                            Element elementTag62 = null;
                                                            int elementResult62;
                                                            if (elementTag62 == null) {
                                                                elementTag62 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, elementTag62);
                                                            }
                                                            elementTag62.setPageContext(pageContext);
                                                            elementTag62.setParent(simpleFormRowTag61);
                                                            elementTag62.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                            // Throttling times go through formatDuration, like
                                                            // the response times.
                                                            elementTag62.setValue(UIHelper.formatDuration(request, stats.getMinThrottlingTime()));
                                                            elementTag62.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                            _activeTag = elementTag62;
                                                            elementResult62 = elementTag62.doStartTag();
                                                            if (elementTag62.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, elementTag62);
                                                                return;
                                                            }
                                                            _activeTag = elementTag62.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, elementTag62);
                                                            elementTag62.release();
                                                            _bw.write(_wl_block26Bytes, "\n                    ");
                                                        } while (simpleFormRowTag61.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (simpleFormRowResult61 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            _bw = (ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                if (simpleFormRowTag61.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, simpleFormRowTag61);
                                                    return;
                                                }
                                                _activeTag = simpleFormRowTag61.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag61);
                                                simpleFormRowTag61.release();
                                                _bw.write(_wl_block28Bytes, "\n\n                    ");

                                                SimpleFormRow simpleFormRowTag63 = null;
                                                int simpleFormRowResult63;
                                                if (simpleFormRowTag63 == null) {
                                                    simpleFormRowTag63 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, simpleFormRowTag63);
                                                }
                                                simpleFormRowTag63.setPageContext(pageContext);
                                                simpleFormRowTag63.setParent(formTableTag20);
                                                simpleFormRowTag63.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                                simpleFormRowTag63.setLabel(SvcMonitorText.MAX_THROTTLING_TIME);
                                                _activeTag = simpleFormRowTag63;
                                                simpleFormRowResult63 = simpleFormRowTag63.doStartTag();
                                                if (simpleFormRowResult63 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                    try {
                                                        if (simpleFormRowResult63 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            _bw = (ByteWriter) out;
                                                            simpleFormRowTag63.setBodyContent((BodyContent) out);
                                                            simpleFormRowTag63.doInitBody();
                                                        }
                                                        do {
                                                            _bw.write(_wl_block26Bytes, "\n                    ");

                                                            Element elementTag64 = null;
                                                            int elementResult64;
                                                            if (elementTag64 == null) {
                                                                elementTag64 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, elementTag64);
                                                            }
                                                            elementTag64.setPageContext(pageContext);
                                                            elementTag64.setParent(simpleFormRowTag63);
                                                            elementTag64.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                            // Maximum throttling time.
                                                            elementTag64.setValue(UIHelper.formatDuration(request, stats.getMaxThrottlingTime()));
                                                            elementTag64.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                            _activeTag = elementTag64;
                                                            elementResult64 = elementTag64.doStartTag();
                                                            if (elementTag64.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, elementTag64);
                                                                return;
                                                            }
                                                            _activeTag = elementTag64.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, elementTag64);
                                                            elementTag64.release();
                                                            _bw.write(_wl_block26Bytes, "\n                    ");
                                                        } while (simpleFormRowTag63.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (simpleFormRowResult63 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            _bw = (ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                if (simpleFormRowTag63.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, simpleFormRowTag63);
                                                    return;
                                                }
                                                _activeTag = simpleFormRowTag63.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag63);
                                                simpleFormRowTag63.release();
                                                _bw.write(_wl_block26Bytes, "\n                    ");

                                                SimpleFormRow simpleFormRowTag65 = null;
                                                int simpleFormRowResult65;
                                                if (simpleFormRowTag65 == null) {
                                                    simpleFormRowTag65 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, simpleFormRowTag65);
                                                }
                                                simpleFormRowTag65.setPageContext(pageContext);
                                                simpleFormRowTag65.setParent(formTableTag20);
                                                simpleFormRowTag65.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", java.lang.String.class, "styleLabel"));
                                                simpleFormRowTag65.setLabel(SvcMonitorText.AVG_THROTTLING_TIME);
                                                _activeTag = simpleFormRowTag65;
                                                simpleFormRowResult65 = simpleFormRowTag65.doStartTag();
                                                if (simpleFormRowResult65 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                    try {
                                                        if (simpleFormRowResult65 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            _bw = (ByteWriter) out;
                                                            simpleFormRowTag65.setBodyContent((BodyContent) out);
                                                            simpleFormRowTag65.doInitBody();
                                                        }
                                                        do {
                                                            _bw.write(_wl_block26Bytes, "\n                    ");

                                                            Element elementTag66 = null;
                                                            int elementResult66;
                                                            if (elementTag66 == null) {
                                                                elementTag66 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, elementTag66);
                                                            }
                                                            elementTag66.setPageContext(pageContext);
                                                            elementTag66.setParent(simpleFormRowTag65);
                                                            elementTag66.setType((String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                            // Average throttling time.
                                                            elementTag66.setValue(UIHelper.formatDuration(request, stats.getAvgThrottlingTime()));
                                                            elementTag66.setAlign((String) JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                                                            _activeTag = elementTag66;
                                                            elementResult66 = elementTag66.doStartTag();
                                                            if (elementTag66.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, elementTag66);
                                                                return;
                                                            }
                                                            _activeTag = elementTag66.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, elementTag66);
                                                            elementTag66.release();
                                                            _bw.write(_wl_block24Bytes, "\n                ");
                                                        } while (simpleFormRowTag65.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (simpleFormRowResult65 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            _bw = (ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                if (simpleFormRowTag65.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, simpleFormRowTag65);
                                                    return;
                                                }
                                                _activeTag = simpleFormRowTag65.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, simpleFormRowTag65);
                                                simpleFormRowTag65.release();
                                                _bw.write(_wl_block25Bytes, "\n\n                ");
                                            }
                                            _bw.write(_wl_block31Bytes, "\n\n\n\n            ");
                                        } while (formTableTag20.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                    } finally {
                                        if (formTableResult20 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.popBody();
                                            _bw = (ByteWriter) out;
                                        }
                                    }
                                }
                                if (formTableTag20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    _activeTag = null;
                                    _releaseTags(pageContext, formTableTag20);
                                    return;
                                }
                                _activeTag = formTableTag20.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, formTableTag20);
                                formTableTag20.release();
                                // Closes the nested metrics table and its cell. Only written on
                                // the path that opened them.
                                _bw.write(_wl_block32Bytes,
                                        "\n        </tr>\n        <tr><td class=\"no_top\" colspan=\"2\">&nbsp;</td></tr>\n    </table>\n</td>\n\n");
                            }
                            // Closes the service metrics row on both paths, the no-data cell and
                            // the metrics table.
                            _bw.write(_wl_block35Bytes, "\n\n</tr>");
                            _bw.write(_wl_block1Bytes, "\n");
                        }
                        _bw.write(_wl_block0Bytes, "\n\n");
                        // Flow components tab. The tab is only offered for proxies, but this test
                        // checks the tab value alone.
                        if (currentTab.equals("tab_flow")) {
                            _bw.write(_wl_block14Bytes, "\n    ");
                            _bw.write(_wl_block14Bytes, "\n    ");
                            _bw.write(_wl_block1Bytes, "\n");
                            _bw.write(_wl_block36Bytes, "\n\n<tr id=\"row_flow_components\"><td>\n    ");

                            SimpleTableTag simpleTableTag67 = null;
                            int simpleTableResult67;
                            if (simpleTableTag67 == null) {
                                simpleTableTag67 = new SimpleTableTag();
                                DependencyInjectionHelper.inject(pageContext, simpleTableTag67);
                            }
                            simpleTableTag67.setPageContext(pageContext);
                            simpleTableTag67.setParent(summaryTableFormTag1);
                            // For this tab the id is "serviceMonFlow_LastReset" in the interval
                            // view and "serviceMonFlow_CurrAI" otherwise.
                            simpleTableTag67.setId(tableId);
                            simpleTableTag67.setWidth((String) JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));
                            simpleTableTag67.setTableStyle((String) JspRuntimeUtils.convertType("nestBorder_no_top", java.lang.String.class, "tableStyle"));
                            // Table settings are on, saved under the table id.
                            simpleTableTag67.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
                            // Must name the summary form "statistics_form".
                            simpleTableTag67.setFormName("statistics_form");
                            // Rows per page come from the settings saved for this table id.
                            simpleTableTag67.setMaxRows(maxrows);
                            // One row per flow component from stats.
                            simpleTableTag67.setCollection(stats.getCompList());
                            // An empty table shows "no data" when pipeline metrics are on, and
                            // "not enabled" otherwise. That tells the user whether monitoring is
                            // switched off or has simply recorded nothing.
                            simpleTableTag67.setNullOrEmptyString(
                            (isPipelineMetricsEnabled ? Text.NO_DATA_FLOW_COMPONENT : SvcMonitorText.FLOW_COMPONENT_NOT_ENABLED).get(request));
                            _activeTag = simpleTableTag67;
                            simpleTableResult67 = simpleTableTag67.doStartTag();
                            if (simpleTableResult67 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                try {
                                    if (simpleTableResult67 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        _bw = (ByteWriter) out;
                                        simpleTableTag67.setBodyContent((BodyContent) out);
                                        simpleTableTag67.doInitBody();
                                    }
                                    do {
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag68 = null;
                                        int simpleColumnResult68;
                                        if (simpleColumnTag68 == null) {
                                            simpleColumnTag68 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag68);
                                        }
                                        simpleColumnTag68.setPageContext(pageContext);
                                        simpleColumnTag68.setParent(simpleTableTag67);
                                        simpleColumnTag68.setAttribute((String) JspRuntimeUtils.convertType("name", java.lang.String.class, "attribute"));
                                        simpleColumnTag68.setWidth((String) JspRuntimeUtils.convertType("60%", java.lang.String.class, "width"));
                                        simpleColumnTag68.setHeader(SvcMonitorText.COMPONENT_NAME);
                                        // The name column is marked required; the count and time
                                        // columns are "show".
                                        simpleColumnTag68.setPreference((String) JspRuntimeUtils.convertType("required", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag68;
                                        simpleColumnResult68 = simpleColumnTag68.doStartTag();
                                        if (simpleColumnTag68.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag68);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag68.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag68);
                                        simpleColumnTag68.release();
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag69 = null;
                                        int simpleColumnResult69;
                                        if (simpleColumnTag69 == null) {
                                            simpleColumnTag69 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag69);
                                        }
                                        simpleColumnTag69.setPageContext(pageContext);
                                        simpleColumnTag69.setParent(simpleTableTag67);
                                        simpleColumnTag69.setAttribute((String) JspRuntimeUtils.convertType("msgCount", java.lang.String.class, "attribute"));
                                        simpleColumnTag69.setWidth((String) JspRuntimeUtils.convertType("10%", java.lang.String.class, "width"));
                                        simpleColumnTag69.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag69.setHeader(SvcMonitorText.MESSAGE_COUNT);
                                        // The getter names the formatted accessor, so the column
                                        // shows the formatted count, not the raw attribute.
                                        simpleColumnTag69.setGetter((String) JspRuntimeUtils.convertType("getFormattedMsgCount", java.lang.String.class, "getter"));
                                        simpleColumnTag69.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag69;
                                        simpleColumnResult69 = simpleColumnTag69.doStartTag();
                                        if (simpleColumnTag69.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag69);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag69.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag69);
                                        simpleColumnTag69.release();
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag70 = null;
                                        int simpleColumnResult70;
                                        if (simpleColumnTag70 == null) {
                                            simpleColumnTag70 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag70);
                                        }
                                        simpleColumnTag70.setPageContext(pageContext);
                                        simpleColumnTag70.setParent(simpleTableTag67);
                                        simpleColumnTag70.setAttribute((String) JspRuntimeUtils.convertType("errorCount", java.lang.String.class, "attribute"));
                                        simpleColumnTag70.setWidth((String) JspRuntimeUtils.convertType("10%", java.lang.String.class, "width"));
                                        simpleColumnTag70.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag70.setHeader(SvcMonitorText.ERROR_COUNT);
                                        simpleColumnTag70.setGetter((String) JspRuntimeUtils.convertType("getFormattedErrorCount", java.lang.String.class, "getter"));
                                        simpleColumnTag70.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag70;
                                        simpleColumnResult70 = simpleColumnTag70.doStartTag();
                                        if (simpleColumnTag70.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag70);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag70.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag70);
                                        simpleColumnTag70.release();
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag71 = null;
                                        int simpleColumnResult71;
                                        if (simpleColumnTag71 == null) {
                                            simpleColumnTag71 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag71);
                                        }
                                        simpleColumnTag71.setPageContext(pageContext);
                                        simpleColumnTag71.setParent(simpleTableTag67);
                                        simpleColumnTag71.setAttribute((String) JspRuntimeUtils.convertType("minExecTime", java.lang.String.class, "attribute"));
                                        simpleColumnTag71.setWidth((String) JspRuntimeUtils.convertType("10%", java.lang.String.class, "width"));
                                        simpleColumnTag71.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag71.setHeader(SvcMonitorText.MIN_RESPONSE_TIME);
                                        // Durations in this table use the row's formatted getters.
                                        simpleColumnTag71.setGetter((String) JspRuntimeUtils.convertType("getFormattedMinExecTime", java.lang.String.class, "getter"));
                                        simpleColumnTag71.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag71;
                                        simpleColumnResult71 = simpleColumnTag71.doStartTag();
                                        if (simpleColumnTag71.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag71);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag71.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag71);
                                        simpleColumnTag71.release();
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag72 = null;
                                        int simpleColumnResult72;
                                        if (simpleColumnTag72 == null) {
                                            simpleColumnTag72 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag72);
                                        }
                                        simpleColumnTag72.setPageContext(pageContext);
                                        simpleColumnTag72.setParent(simpleTableTag67);
                                        simpleColumnTag72.setAttribute((String) JspRuntimeUtils.convertType("maxExecTime", java.lang.String.class, "attribute"));
                                        simpleColumnTag72.setWidth((String) JspRuntimeUtils.convertType("10%", java.lang.String.class, "width"));
                                        simpleColumnTag72.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag72.setHeader(SvcMonitorText.MAX_RESPONSE_TIME);
                                        simpleColumnTag72.setGetter((String) JspRuntimeUtils.convertType("getFormattedMaxExecTime", java.lang.String.class, "getter"));
                                        simpleColumnTag72.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag72;
                                        simpleColumnResult72 = simpleColumnTag72.doStartTag();
                                        if (simpleColumnTag72.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag72);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag72.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag72);
                                        simpleColumnTag72.release();
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag73 = null;
                                        int simpleColumnResult73;
                                        if (simpleColumnTag73 == null) {
                                            simpleColumnTag73 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag73);
                                        }
                                        simpleColumnTag73.setPageContext(pageContext);
                                        simpleColumnTag73.setParent(simpleTableTag67);
                                        simpleColumnTag73.setAttribute((String) JspRuntimeUtils.convertType("avgExecTime", java.lang.String.class, "attribute"));
                                        simpleColumnTag73.setWidth((String) JspRuntimeUtils.convertType("10%", java.lang.String.class, "width"));
                                        simpleColumnTag73.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag73.setHeader(SvcMonitorText.AVG_RESPONSE_TIME);
                                        // The average column reads getFormattedExecTime.
                                        simpleColumnTag73.setGetter((String) JspRuntimeUtils.convertType("getFormattedExecTime", java.lang.String.class, "getter"));
                                        simpleColumnTag73.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag73;
                                        simpleColumnResult73 = simpleColumnTag73.doStartTag();
                                        if (simpleColumnTag73.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag73);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag73.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag73);
                                        simpleColumnTag73.release();
                                        _bw.write(_wl_block21Bytes, "\n\n    ");
                                    } while (simpleTableTag67.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                } finally {
                                    if (simpleTableResult67 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        _bw = (ByteWriter) out;
                                    }
                                }
                            }
                            if (simpleTableTag67.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                _activeTag = null;
                                _releaseTags(pageContext, simpleTableTag67);
                                return;
                            }
                            _activeTag = simpleTableTag67.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, simpleTableTag67);
                            simpleTableTag67.release();
                            _bw.write(_wl_block37Bytes, "\n</td></tr>");
                            _bw.write(_wl_block1Bytes, "\n");
                        }
                        _bw.write(_wl_block0Bytes, "\n\n");
                        // Action components tab.
                        if (currentTab.equals("tab_action")) {
                            _bw.write(_wl_block14Bytes, "\n    ");
                            _bw.write(_wl_block14Bytes, "\n    ");
                            _bw.write(_wl_block1Bytes, "\n");
                            _bw.write(_wl_block0Bytes, "\n\n");
                            _bw.write(_wl_block1Bytes, "\n");
                            _bw.write(_wl_block1Bytes, "\n");

                            // getRouterCompList() is sized without a null check, so stats must
                            // always supply a list for this tab, even an empty one. The name
                            // delegate is told the row count when it is created.
                            SimpleTableColumn.Delegate nameDlg = new UIHelper.SvcMonRouterActionDelegateName(
                              stats.getRouterCompList().size());

                            // Opens the action components row with its own nested table and a
                            // spacer row above the table.
                            _bw.write(_wl_block38Bytes,
                                    "\n<tr id=\"row_action_components\">\n    <td>\n    <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n        <tr><td class=\"no_bottom_top_border\" colspan=\"1\">&nbsp;</td></tr>\n        <tr>\n            <td>\n                ");

                            SimpleTableTag simpleTableTag74 = null;
                            int simpleTableResult74;
                            if (simpleTableTag74 == null) {
                                simpleTableTag74 = new SimpleTableTag();
                                DependencyInjectionHelper.inject(pageContext, simpleTableTag74);
                            }
                            simpleTableTag74.setPageContext(pageContext);
                            simpleTableTag74.setParent(summaryTableFormTag1);
                            // For this tab the id is "serviceMonAction_metrics".
                            simpleTableTag74.setId(tableId);
                            simpleTableTag74.setWidth((String) JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));
                            simpleTableTag74.setTableStyle((String) JspRuntimeUtils.convertType("nestBorder_no_top", java.lang.String.class, "tableStyle"));
                            simpleTableTag74.setFormName("statistics_form");
                            // A fixed limit of 5000 rows with pagination off: router components up
                            // to that number are all listed on one page, whatever the
                            // rows-per-page setting.
                            simpleTableTag74.setMaxRows(5000);
                            // The same list the name delegate was sized from, so the delegate's
                            // count matches the rows.
                            simpleTableTag74.setCollection(stats.getRouterCompList());
                            simpleTableTag74.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
                            // An empty table shows "no data" when action metrics are on, and "not
                            // enabled" otherwise.
                            simpleTableTag74.setNullOrEmptyString(
                            (isActionMetricsEnabled ? Text.NO_DATA_ACTION_COMPONENT : SvcMonitorText.ACTION_COMPONENT_NOT_ENABLED).get(request));
                            _activeTag = simpleTableTag74;
                            simpleTableResult74 = simpleTableTag74.doStartTag();
                            if (simpleTableResult74 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                try {
                                    if (simpleTableResult74 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        _bw = (ByteWriter) out;
                                        simpleTableTag74.setBodyContent((BodyContent) out);
                                        simpleTableTag74.doInitBody();
                                    }
                                    do {
                                        _bw.write(_wl_block28Bytes, "\n\n                    ");

                                        SimpleColumnTag simpleColumnTag75 = null;
                                        int simpleColumnResult75;
                                        if (simpleColumnTag75 == null) {
                                            simpleColumnTag75 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag75);
                                        }
                                        simpleColumnTag75.setPageContext(pageContext);
                                        simpleColumnTag75.setParent(simpleTableTag74);
                                        simpleColumnTag75.setAttribute((String) JspRuntimeUtils.convertType("nameColumn", java.lang.String.class, "attribute"));
                                        // The name column is drawn by the delegate and has no
                                        // header.
                                        simpleColumnTag75.setDelegate(nameDlg);
                                        // Column widths add up to the full table: 55% + 15% + 15%
                                        // + 15% = 100%.
                                        simpleColumnTag75.setWidth((String) JspRuntimeUtils.convertType("55%", java.lang.String.class, "width"));
                                        _activeTag = simpleColumnTag75;
                                        simpleColumnResult75 = simpleColumnTag75.doStartTag();
                                        if (simpleColumnTag75.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag75);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag75.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag75);
                                        simpleColumnTag75.release();
                                        _bw.write(_wl_block28Bytes, "\n\n                    ");

                                        SimpleColumnTag simpleColumnTag76 = null;
                                        int simpleColumnResult76;
                                        if (simpleColumnTag76 == null) {
                                            simpleColumnTag76 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag76);
                                        }
                                        simpleColumnTag76.setPageContext(pageContext);
                                        simpleColumnTag76.setParent(simpleTableTag74);
                                        simpleColumnTag76.setAttribute((String) JspRuntimeUtils.convertType("count", java.lang.String.class, "attribute"));
                                        simpleColumnTag76.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag76.setHeader(SvcMonitorText.COUNT);
                                        simpleColumnTag76.setWidth((String) JspRuntimeUtils.convertType("15%", java.lang.String.class, "width"));
                                        _activeTag = simpleColumnTag76;
                                        simpleColumnResult76 = simpleColumnTag76.doStartTag();
                                        if (simpleColumnTag76.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag76);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag76.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag76);
                                        simpleColumnTag76.release();
                                        _bw.write(_wl_block28Bytes, "\n\n                    ");

                                        SimpleColumnTag simpleColumnTag77 = null;
                                        int simpleColumnResult77;
                                        if (simpleColumnTag77 == null) {
                                            simpleColumnTag77 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag77);
                                        }
                                        simpleColumnTag77.setPageContext(pageContext);
                                        simpleColumnTag77.setParent(simpleTableTag74);
                                        simpleColumnTag77.setAttribute((String) JspRuntimeUtils.convertType("avgTime", java.lang.String.class, "attribute"));
                                        simpleColumnTag77.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag77.setHeader(SvcMonitorText.AVG_TIME);
                                        simpleColumnTag77.setWidth((String) JspRuntimeUtils.convertType("15%", java.lang.String.class, "width"));
                                        _activeTag = simpleColumnTag77;
                                        simpleColumnResult77 = simpleColumnTag77.doStartTag();
                                        if (simpleColumnTag77.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag77);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag77.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag77);
                                        simpleColumnTag77.release();
                                        _bw.write(_wl_block28Bytes, "\n\n                    ");

                                        SimpleColumnTag simpleColumnTag78 = null;
                                        int simpleColumnResult78;
                                        if (simpleColumnTag78 == null) {
                                            simpleColumnTag78 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag78);
                                        }
                                        simpleColumnTag78.setPageContext(pageContext);
                                        simpleColumnTag78.setParent(simpleTableTag74);
                                        simpleColumnTag78.setAttribute((String) JspRuntimeUtils.convertType("totalTime", java.lang.String.class, "attribute"));
                                        simpleColumnTag78.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag78.setHeader(SvcMonitorText.TOTAL_TIME);
                                        simpleColumnTag78.setWidth((String) JspRuntimeUtils.convertType("15%", java.lang.String.class, "width"));
                                        _activeTag = simpleColumnTag78;
                                        simpleColumnResult78 = simpleColumnTag78.doStartTag();
                                        if (simpleColumnTag78.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag78);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag78.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag78);
                                        simpleColumnTag78.release();
                                        _bw.write(_wl_block25Bytes, "\n\n                ");
                                    } while (simpleTableTag74.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                } finally {
                                    if (simpleTableResult74 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        _bw = (ByteWriter) out;
                                    }
                                }
                            }
                            if (simpleTableTag74.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                _activeTag = null;
                                _releaseTags(pageContext, simpleTableTag74);
                                return;
                            }
                            _activeTag = simpleTableTag74.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, simpleTableTag74);
                            simpleTableTag74.release();
                            // Closes the cell, nested table and row opened for the action
                            // components.
                            _bw.write(_wl_block39Bytes,
                                    "\n            </td>\n        </tr>\n    </table>\n\n</td></tr>\n");
                            _bw.write(_wl_block1Bytes, "\n");
                        }
                        _bw.write(_wl_block0Bytes, "\n\n");
                        // Operations tab, guarded by hasOperations as well as the tab value.
                        if (hasOperations && currentTab.equals("tab_operations")) {
                            _bw.write(_wl_block14Bytes, "\n    ");
                            _bw.write(_wl_block14Bytes, "\n    ");
                            _bw.write(_wl_block1Bytes, "\n");
                            _bw.write(_wl_block40Bytes, "\n\n<tr id=\"row_operations\"><td>\n    ");

                            SimpleTableTag simpleTableTag79 = null;
                            int simpleTableResult79;
                            if (simpleTableTag79 == null) {
                                simpleTableTag79 = new SimpleTableTag();
                                DependencyInjectionHelper.inject(pageContext, simpleTableTag79);
                            }
                            simpleTableTag79.setPageContext(pageContext);
                            simpleTableTag79.setParent(summaryTableFormTag1);
                            // For this tab the id is "serviceMonOper_LastReset" in the interval
                            // view and "serviceMonOper_CurrAI" otherwise.
                            simpleTableTag79.setId(tableId);
                            simpleTableTag79.setTableStyle((String) JspRuntimeUtils.convertType("nestBorder_no_top", java.lang.String.class, "tableStyle"));
                            simpleTableTag79.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
                            simpleTableTag79.setFormName("statistics_form");
                            // Rows per page from the settings saved for this table id.
                            simpleTableTag79.setMaxRows(maxrows);
                            // One row per operation from stats.
                            simpleTableTag79.setCollection(stats.getOprList());
                            simpleTableTag79.setNullOrEmptyString(Text.NO_DATA_OPERATION.get(request));
                            // Sorting reloads this statistics view through the command built
                            // above.
                            simpleTableTag79.setSortLink(viewSvcStatsCmd);
                            _activeTag = simpleTableTag79;
                            simpleTableResult79 = simpleTableTag79.doStartTag();
                            if (simpleTableResult79 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                try {
                                    if (simpleTableResult79 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        _bw = (ByteWriter) out;
                                        simpleTableTag79.setBodyContent((BodyContent) out);
                                        simpleTableTag79.doInitBody();
                                    }
                                    do {
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag80 = null;
                                        int simpleColumnResult80;
                                        if (simpleColumnTag80 == null) {
                                            simpleColumnTag80 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag80);
                                        }
                                        simpleColumnTag80.setPageContext(pageContext);
                                        simpleColumnTag80.setParent(simpleTableTag79);
                                        simpleColumnTag80.setAttribute((String) JspRuntimeUtils.convertType("name", java.lang.String.class, "attribute"));
                                        simpleColumnTag80.setWidth((String) JspRuntimeUtils.convertType("70%", java.lang.String.class, "width"));
                                        simpleColumnTag80.setHeader(SvcMonitorText.OPERATION_NAME);
                                        simpleColumnTag80.setSize(Integer.valueOf(StringUtils.valueOf("55")));
                                        simpleColumnTag80.setPreference((String) JspRuntimeUtils.convertType("required", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag80;
                                        simpleColumnResult80 = simpleColumnTag80.doStartTag();
                                        if (simpleColumnTag80.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag80);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag80.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag80);
                                        simpleColumnTag80.release();
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag81 = null;
                                        int simpleColumnResult81;
                                        if (simpleColumnTag81 == null) {
                                            simpleColumnTag81 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag81);
                                        }
                                        simpleColumnTag81.setPageContext(pageContext);
                                        simpleColumnTag81.setParent(simpleTableTag79);
                                        // This column reads the formatted property directly, where
                                        // the flow and endpoints tables use a getter.
                                        simpleColumnTag81.setAttribute((String) JspRuntimeUtils.convertType("formattedMsgCount", java.lang.String.class, "attribute"));
                                        simpleColumnTag81.setWidth((String) JspRuntimeUtils.convertType("10%", java.lang.String.class, "width"));
                                        simpleColumnTag81.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag81.setHeader(SvcMonitorText.MESSAGE_COUNT);
                                        simpleColumnTag81.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag81;
                                        simpleColumnResult81 = simpleColumnTag81.doStartTag();
                                        if (simpleColumnTag81.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag81);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag81.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag81);
                                        simpleColumnTag81.release();
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag82 = null;
                                        int simpleColumnResult82;
                                        if (simpleColumnTag82 == null) {
                                            simpleColumnTag82 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag82);
                                        }
                                        simpleColumnTag82.setPageContext(pageContext);
                                        simpleColumnTag82.setParent(simpleTableTag79);
                                        simpleColumnTag82.setAttribute((String) JspRuntimeUtils.convertType("formattedErrorCount", java.lang.String.class, "attribute"));
                                        simpleColumnTag82.setWidth((String) JspRuntimeUtils.convertType("10%", java.lang.String.class, "width"));
                                        simpleColumnTag82.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag82.setHeader(SvcMonitorText.ERROR_COUNT);
                                        simpleColumnTag82.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag82;
                                        simpleColumnResult82 = simpleColumnTag82.doStartTag();
                                        if (simpleColumnTag82.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag82);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag82.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag82);
                                        simpleColumnTag82.release();
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag83 = null;
                                        int simpleColumnResult83;
                                        if (simpleColumnTag83 == null) {
                                            simpleColumnTag83 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag83);
                                        }
                                        simpleColumnTag83.setPageContext(pageContext);
                                        simpleColumnTag83.setParent(simpleTableTag79);
                                        simpleColumnTag83.setAttribute((String) JspRuntimeUtils.convertType("minResponseTime", java.lang.String.class, "attribute"));
                                        simpleColumnTag83.setWidth((String) JspRuntimeUtils.convertType("10%", java.lang.String.class, "width"));
                                        simpleColumnTag83.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag83.setHeader(SvcMonitorText.MIN_RESPONSE_TIME);
                                        simpleColumnTag83.setGetter((String) JspRuntimeUtils.convertType("getFormattedMinResponseTime", java.lang.String.class, "getter"));
                                        simpleColumnTag83.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag83;
                                        simpleColumnResult83 = simpleColumnTag83.doStartTag();
                                        if (simpleColumnTag83.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag83);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag83.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag83);
                                        simpleColumnTag83.release();
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag84 = null;
                                        int simpleColumnResult84;
                                        if (simpleColumnTag84 == null) {
                                            simpleColumnTag84 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag84);
                                        }
                                        simpleColumnTag84.setPageContext(pageContext);
                                        simpleColumnTag84.setParent(simpleTableTag79);
                                        simpleColumnTag84.setAttribute((String) JspRuntimeUtils.convertType("maxResponseTime", java.lang.String.class, "attribute"));
                                        simpleColumnTag84.setWidth((String) JspRuntimeUtils.convertType("10%", java.lang.String.class, "width"));
                                        simpleColumnTag84.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag84.setHeader(SvcMonitorText.MAX_RESPONSE_TIME);
                                        simpleColumnTag84.setGetter((String) JspRuntimeUtils.convertType("getFormattedMaxResponseTime", java.lang.String.class, "getter"));
                                        simpleColumnTag84.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag84;
                                        simpleColumnResult84 = simpleColumnTag84.doStartTag();
                                        if (simpleColumnTag84.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag84);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag84.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag84);
                                        simpleColumnTag84.release();
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag85 = null;
                                        int simpleColumnResult85;
                                        if (simpleColumnTag85 == null) {
                                            simpleColumnTag85 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag85);
                                        }
                                        simpleColumnTag85.setPageContext(pageContext);
                                        simpleColumnTag85.setParent(simpleTableTag79);
                                        simpleColumnTag85.setAttribute((String) JspRuntimeUtils.convertType("execTime", java.lang.String.class, "attribute"));
                                        // The average time column is twice as wide as the other
                                        // time columns.
                                        simpleColumnTag85.setWidth((String) JspRuntimeUtils.convertType("20%", java.lang.String.class, "width"));
                                        simpleColumnTag85.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag85.setHeader(SvcMonitorText.AVG_RESPONSE_TIME);
                                        simpleColumnTag85.setGetter((String) JspRuntimeUtils.convertType("getFormattedExecTime", java.lang.String.class, "getter"));
                                        simpleColumnTag85.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag85;
                                        simpleColumnResult85 = simpleColumnTag85.doStartTag();
                                        if (simpleColumnTag85.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag85);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag85.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag85);
                                        simpleColumnTag85.release();
                                        _bw.write(_wl_block21Bytes, "\n\n    ");
                                    } while (simpleTableTag79.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                } finally {
                                    if (simpleTableResult79 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        _bw = (ByteWriter) out;
                                    }
                                }
                            }
                            if (simpleTableTag79.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                _activeTag = null;
                                _releaseTags(pageContext, simpleTableTag79);
                                return;
                            }
                            _activeTag = simpleTableTag79.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, simpleTableTag79);
                            simpleTableTag79.release();
                            _bw.write(_wl_block37Bytes, "\n</td></tr>");
                            _bw.write(_wl_block1Bytes, "\n");
                        }
                        _bw.write(_wl_block41Bytes, "\n    \n");
                        // Endpoints tab. The tab fallback guarantees this is a business service,
                        // so dlg and dlg2 are set.
                        if (currentTab.equals("tab_endpoints")) {
                            _bw.write(_wl_block14Bytes, "\n    ");
                            _bw.write(_wl_block14Bytes, "\n    ");
                            _bw.write(_wl_block1Bytes, "\n");
                            _bw.write(_wl_block42Bytes, "\n\n<tr id=\"row_endpoints\"><td>\n    ");

                            SimpleTableTag simpleTableTag86 = null;
                            int simpleTableResult86;
                            if (simpleTableTag86 == null) {
                                simpleTableTag86 = new SimpleTableTag();
                                DependencyInjectionHelper.inject(pageContext, simpleTableTag86);
                            }
                            simpleTableTag86.setPageContext(pageContext);
                            simpleTableTag86.setParent(summaryTableFormTag1);
                            // For this tab the id is "serviceMonEndpoint_LastReset" in the
                            // interval view and "serviceMonEndpoint_CurrAI" otherwise.
                            simpleTableTag86.setId(tableId);
                            simpleTableTag86.setTableStyle((String) JspRuntimeUtils.convertType("nestBorder_no_top", java.lang.String.class, "tableStyle"));
                            simpleTableTag86.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
                            simpleTableTag86.setFormName("statistics_form");
                            simpleTableTag86.setMaxRows(maxrows);
                            // The same endpoint list whose size was given to both delegates.
                            simpleTableTag86.setCollection(stats.getEndpointList());
                            simpleTableTag86.setNullOrEmptyString(Text.NO_DATA_ENDPOINT_URI.get(request));
                            // Sorting reloads this view, as in the operations table.
                            simpleTableTag86.setSortLink(viewSvcStatsCmd);
                            _activeTag = simpleTableTag86;
                            simpleTableResult86 = simpleTableTag86.doStartTag();
                            if (simpleTableResult86 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                try {
                                    if (simpleTableResult86 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        _bw = (ByteWriter) out;
                                        simpleTableTag86.setBodyContent((BodyContent) out);
                                        simpleTableTag86.doInitBody();
                                    }
                                    do {
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag87 = null;
                                        int simpleColumnResult87;
                                        if (simpleColumnTag87 == null) {
                                            simpleColumnTag87 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag87);
                                        }
                                        simpleColumnTag87.setPageContext(pageContext);
                                        simpleColumnTag87.setParent(simpleTableTag86);
                                        simpleColumnTag87.setAttribute((String) JspRuntimeUtils.convertType("name", java.lang.String.class, "attribute"));
                                        simpleColumnTag87.setWidth((String) JspRuntimeUtils.convertType("70%", java.lang.String.class, "width"));
                                        // The name column is drawn by dlg, which was built with
                                        // the endpoint count.
                                        simpleColumnTag87.setDelegate(dlg);
                                        simpleColumnTag87.setSize(Integer.valueOf(StringUtils.valueOf("55")));
                                        simpleColumnTag87.setPreference((String) JspRuntimeUtils.convertType("required", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag87;
                                        simpleColumnResult87 = simpleColumnTag87.doStartTag();
                                        if (simpleColumnTag87.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag87);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag87.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag87);
                                        simpleColumnTag87.release();
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag88 = null;
                                        int simpleColumnResult88;
                                        if (simpleColumnTag88 == null) {
                                            simpleColumnTag88 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag88);
                                        }
                                        simpleColumnTag88.setPageContext(pageContext);
                                        simpleColumnTag88.setParent(simpleTableTag86);
                                        simpleColumnTag88.setAttribute((String) JspRuntimeUtils.convertType("msgCount", java.lang.String.class, "attribute"));
                                        simpleColumnTag88.setWidth((String) JspRuntimeUtils.convertType("10%", java.lang.String.class, "width"));
                                        simpleColumnTag88.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag88.setHeader(SvcMonitorText.MESSAGE_COUNT);
                                        simpleColumnTag88.setGetter((String) JspRuntimeUtils.convertType("getFormattedMsgCount", java.lang.String.class, "getter"));
                                        simpleColumnTag88.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag88;
                                        simpleColumnResult88 = simpleColumnTag88.doStartTag();
                                        if (simpleColumnTag88.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag88);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag88.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag88);
                                        simpleColumnTag88.release();
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag89 = null;
                                        int simpleColumnResult89;
                                        if (simpleColumnTag89 == null) {
                                            simpleColumnTag89 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag89);
                                        }
                                        simpleColumnTag89.setPageContext(pageContext);
                                        simpleColumnTag89.setParent(simpleTableTag86);
                                        simpleColumnTag89.setAttribute((String) JspRuntimeUtils.convertType("errorCount", java.lang.String.class, "attribute"));
                                        simpleColumnTag89.setWidth((String) JspRuntimeUtils.convertType("10%", java.lang.String.class, "width"));
                                        simpleColumnTag89.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag89.setHeader(SvcMonitorText.ERROR_COUNT);
                                        simpleColumnTag89.setGetter((String) JspRuntimeUtils.convertType("getFormattedErrorCount", java.lang.String.class, "getter"));
                                        simpleColumnTag89.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag89;
                                        simpleColumnResult89 = simpleColumnTag89.doStartTag();
                                        if (simpleColumnTag89.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag89);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag89.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag89);
                                        simpleColumnTag89.release();
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag90 = null;
                                        int simpleColumnResult90;
                                        if (simpleColumnTag90 == null) {
                                            simpleColumnTag90 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag90);
                                        }
                                        simpleColumnTag90.setPageContext(pageContext);
                                        simpleColumnTag90.setParent(simpleTableTag86);
                                        simpleColumnTag90.setAttribute((String) JspRuntimeUtils.convertType("minResponseTime", java.lang.String.class, "attribute"));
                                        simpleColumnTag90.setWidth((String) JspRuntimeUtils.convertType("10%", java.lang.String.class, "width"));
                                        simpleColumnTag90.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag90.setHeader(SvcMonitorText.MIN_RESPONSE_TIME);
                                        simpleColumnTag90.setGetter((String) JspRuntimeUtils.convertType("getFormattedMinResponseTime", java.lang.String.class, "getter"));
                                        simpleColumnTag90.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag90;
                                        simpleColumnResult90 = simpleColumnTag90.doStartTag();
                                        if (simpleColumnTag90.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag90);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag90.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag90);
                                        simpleColumnTag90.release();
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag91 = null;
                                        int simpleColumnResult91;
                                        if (simpleColumnTag91 == null) {
                                            simpleColumnTag91 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag91);
                                        }
                                        simpleColumnTag91.setPageContext(pageContext);
                                        simpleColumnTag91.setParent(simpleTableTag86);
                                        simpleColumnTag91.setAttribute((String) JspRuntimeUtils.convertType("maxResponseTime", java.lang.String.class, "attribute"));
                                        simpleColumnTag91.setWidth((String) JspRuntimeUtils.convertType("10%", java.lang.String.class, "width"));
                                        simpleColumnTag91.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag91.setHeader(SvcMonitorText.MAX_RESPONSE_TIME);
                                        simpleColumnTag91.setGetter((String) JspRuntimeUtils.convertType("getFormattedMaxResponseTime", java.lang.String.class, "getter"));
                                        simpleColumnTag91.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag91;
                                        simpleColumnResult91 = simpleColumnTag91.doStartTag();
                                        if (simpleColumnTag91.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag91);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag91.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag91);
                                        simpleColumnTag91.release();
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag92 = null;
                                        int simpleColumnResult92;
                                        if (simpleColumnTag92 == null) {
                                            simpleColumnTag92 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag92);
                                        }
                                        simpleColumnTag92.setPageContext(pageContext);
                                        simpleColumnTag92.setParent(simpleTableTag86);
                                        simpleColumnTag92.setAttribute((String) JspRuntimeUtils.convertType("execTime", java.lang.String.class, "attribute"));
                                        simpleColumnTag92.setWidth((String) JspRuntimeUtils.convertType("20%", java.lang.String.class, "width"));
                                        simpleColumnTag92.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag92.setHeader(SvcMonitorText.AVG_RESPONSE_TIME);
                                        simpleColumnTag92.setGetter((String) JspRuntimeUtils.convertType("getFormattedExecTime", java.lang.String.class, "getter"));
                                        simpleColumnTag92.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag92;
                                        simpleColumnResult92 = simpleColumnTag92.doStartTag();
                                        if (simpleColumnTag92.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag92);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag92.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag92);
                                        simpleColumnTag92.release();
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag93 = null;
                                        int simpleColumnResult93;
                                        if (simpleColumnTag93 == null) {
                                            simpleColumnTag93 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag93);
                                        }
                                        simpleColumnTag93.setPageContext(pageContext);
                                        simpleColumnTag93.setParent(simpleTableTag86);
                                        simpleColumnTag93.setAttribute((String) JspRuntimeUtils.convertType("uriStatus", java.lang.String.class, "attribute"));
                                        simpleColumnTag93.setWidth((String) JspRuntimeUtils.convertType("20%", java.lang.String.class, "width"));
                                        simpleColumnTag93.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag93.setHeader(SvcMonitorText.STATUS);
                                        // Status comes from the row's formatted getter.
                                        simpleColumnTag93.setGetter((String) JspRuntimeUtils.convertType("getFormattedUriStatus", java.lang.String.class, "getter"));
                                        simpleColumnTag93.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag93;
                                        simpleColumnResult93 = simpleColumnTag93.doStartTag();
                                        if (simpleColumnTag93.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag93);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag93.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag93);
                                        simpleColumnTag93.release();
                                        _bw.write(_wl_block18Bytes, "\n\n        ");

                                        SimpleColumnTag simpleColumnTag94 = null;
                                        int simpleColumnResult94;
                                        if (simpleColumnTag94 == null) {
                                            simpleColumnTag94 = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, simpleColumnTag94);
                                        }
                                        simpleColumnTag94.setPageContext(pageContext);
                                        simpleColumnTag94.setParent(simpleTableTag86);
                                        simpleColumnTag94.setAttribute((String) JspRuntimeUtils.convertType("action", java.lang.String.class, "attribute"));
                                        // The action column is drawn by dlg2, which was built with
                                        // the endpoint count and the view type.
                                        simpleColumnTag94.setDelegate(dlg2);
                                        // A narrow 2% column for the delegate's output.
                                        simpleColumnTag94.setWidth((String) JspRuntimeUtils.convertType("2%", java.lang.String.class, "width"));
                                        simpleColumnTag94.setAlign((String) JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                                        simpleColumnTag94.setPreference((String) JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
                                        _activeTag = simpleColumnTag94;
                                        simpleColumnResult94 = simpleColumnTag94.doStartTag();
                                        if (simpleColumnTag94.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, simpleColumnTag94);
                                            return;
                                        }
                                        _activeTag = simpleColumnTag94.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag94);
                                        simpleColumnTag94.release();
                                        _bw.write(_wl_block14Bytes, "\n    ");
                                    } while (simpleTableTag86.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                } finally {
                                    if (simpleTableResult86 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        _bw = (ByteWriter) out;
                                    }
                                }
                            }
                            if (simpleTableTag86.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                _activeTag = null;
                                _releaseTags(pageContext, simpleTableTag86);
                                return;
                            }
                            _activeTag = simpleTableTag86.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, simpleTableTag86);
                            simpleTableTag86.release();
                            _bw.write(_wl_block37Bytes, "\n</td></tr>");
                            _bw.write(_wl_block1Bytes, "\n");
                        }
                        // Opens the button row.
                        _bw.write(_wl_block43Bytes, "\n\n    <tr>");
                        // Writes the spacing element before the buttons. A true result means a tag
                        // ended the page, so the caller returns at once as well.
                        if (_jsp__tag95(request, response, pageContext, _activeTag, summaryTableFormTag1)) {
                            return;
                        }
                        _bw.write(_wl_block16Bytes, "\n        ");

                        Element elementTag96 = null;
                        int elementResult96;
                        if (elementTag96 == null) {
                            elementTag96 = new Element();
                            DependencyInjectionHelper.inject(pageContext, elementTag96);
                        }
                        elementTag96.setPageContext(pageContext);
                        elementTag96.setParent(summaryTableFormTag1);
                        // An include element that holds the three buttons, aligned to the bottom.
                        elementTag96.setType((String) JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                        elementTag96.setVAlign((String) JspRuntimeUtils.convertType("bottom", java.lang.String.class, "valign"));
                        _activeTag = elementTag96;
                        elementResult96 = elementTag96.doStartTag();
                        if (elementResult96 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            try {
                                if (elementResult96 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    _bw = (ByteWriter) out;
                                    elementTag96.setBodyContent((BodyContent) out);
                                    elementTag96.doInitBody();
                                }
                                do {
                                    _bw.write(_wl_block17Bytes, "\n            ");

                                    ActionButton actionButtonTag97 = null;
                                    int actionButtonResult97;
                                    if (actionButtonTag97 == null) {
                                        actionButtonTag97 = new ActionButton();
                                        DependencyInjectionHelper.inject(pageContext, actionButtonTag97);
                                    }
                                    actionButtonTag97.setPageContext(pageContext);
                                    actionButtonTag97.setParent(elementTag96);
                                    // Back returns to the parent location worked out above.
                                    actionButtonTag97.setAction(backUrl);
                                    actionButtonTag97.setLabel(Text.BACK);
                                    _activeTag = actionButtonTag97;
                                    actionButtonResult97 = actionButtonTag97.doStartTag();
                                    if (actionButtonTag97.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, actionButtonTag97);
                                        return;
                                    }
                                    _activeTag = actionButtonTag97.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, actionButtonTag97);
                                    actionButtonTag97.release();
                                    _bw.write(_wl_block17Bytes, "\n            ");

                                    ActionButton actionButtonTag98 = null;
                                    int actionButtonResult98;
                                    if (actionButtonTag98 == null) {
                                        actionButtonTag98 = new ActionButton();
                                        DependencyInjectionHelper.inject(pageContext, actionButtonTag98);
                                    }
                                    actionButtonTag98.setPageContext(pageContext);
                                    actionButtonTag98.setParent(elementTag96);
                                    // The action is a javascript: URL, so a click runs
                                    // confirmResetStats and the reset URL is only fired after the
                                    // user confirms.
                                    actionButtonTag98.setAction(JspRuntimeUtils.convertType("javascript:confirmResetStats();", java.lang.Object.class, "action"));
                                    actionButtonTag98.setLabel(SvcMonitorText.RESET_STATISTICS);
                                    // reset is only available when the view is not the interval view
                                    actionButtonTag98.setTitle(
                                    viewType.equals("interval_view") ? null :
                                    SvcMonitorText.RESET_STATISTICS_TOOLTIP);
                                    // The reset command attached to the button.
                                    actionButtonTag98.setCommand(Actions.RESET_SERVICE_STATISTICS);
                                    // The test is case-sensitive: only the exact value
                                    // "interval_view" disables the button.
                                    actionButtonTag98.setDisabled(viewType.equals("interval_view"));
                                    // Fixed 140px button width.
                                    actionButtonTag98.setButtonWidth("140px");
                                    _activeTag = actionButtonTag98;
                                    actionButtonResult98 = actionButtonTag98.doStartTag();
                                    if (actionButtonTag98.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, actionButtonTag98);
                                        return;
                                    }
                                    _activeTag = actionButtonTag98.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, actionButtonTag98);
                                    actionButtonTag98.release();
                                    _bw.write(_wl_block17Bytes, "\n            ");

                                    ActionButton actionButtonTag99 = null;
                                    int actionButtonResult99;
                                    if (actionButtonTag99 == null) {
                                        actionButtonTag99 = new ActionButton();
                                        DependencyInjectionHelper.inject(pageContext, actionButtonTag99);
                                    }
                                    actionButtonTag99.setPageContext(pageContext);
                                    actionButtonTag99.setParent(elementTag96);
                                    // Refresh reloads through refreshPage with the current view
                                    // type.
                                    actionButtonTag99.setAction(refreshUrl);
                                    actionButtonTag99.setLabel(Text.REFRESH);
                                    _activeTag = actionButtonTag99;
                                    actionButtonResult99 = actionButtonTag99.doStartTag();
                                    if (actionButtonTag99.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, actionButtonTag99);
                                        return;
                                    }
                                    _activeTag = actionButtonTag99.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, actionButtonTag99);
                                    actionButtonTag99.release();
                                    _bw.write(_wl_block16Bytes, "\n        ");
                                } while (elementTag96.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                            } finally {
                                if (elementResult96 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    _bw = (ByteWriter) out;
                                }
                            }
                        }
                        if (elementTag96.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _activeTag = null;
                            _releaseTags(pageContext, elementTag96);
                            return;
                        }
                        _activeTag = elementTag96.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, elementTag96);
                        elementTag96.release();
                        // Closes the button row.
                        _bw.write(_wl_block19Bytes, "\n    </tr>\n\n    ");
                        // Script that adds the collected status messages to the status message
                        // area of the page.
                        _bw.write(_wl_block44Bytes, "<script type=\"text/javascript\">\n    var divId = '");
                        ((JspWriter) out).print(String.valueOf("status_message_div"));
                        _bw.write(_wl_block45Bytes, "';\n    var tableId = '");
                        ((JspWriter) out).print(String.valueOf("status_messages_table"));
                        _bw.write(_wl_block46Bytes,
                                "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ");
                        // With no messages, only an empty array is written and the length check in
                        // the script skips the append.
                        if (statusList.size() > 0) {
                            for (String st_msg : statusList)
                            {
                                _bw.write(_wl_block47Bytes, "\n                additionalMessages[index++] = '");
                                ((JspWriter) out).print(String.valueOf(st_msg));
                                _bw.write(_wl_block48Bytes, "';\n    ");
                            }
                        }
                        // The append only runs when at least one message was collected.
                        _bw.write(_wl_block49Bytes,
                                "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n");
                        _bw.write(_wl_block0Bytes, "\n\n");
                    } while (summaryTableFormTag1.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                } finally {
                    if (summaryTableFormResult1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter) out;
                    }
                }
            }
            // The summary form's end tag runs after its buffer was popped.
            if (summaryTableFormTag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _activeTag = null;
                _releaseTags(pageContext, summaryTableFormTag1);
                return;
            }
            _activeTag = summaryTableFormTag1.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, summaryTableFormTag1);
            summaryTableFormTag1.release();
            _bw.write(_wl_block0Bytes, "\n\n");
            // The page end is written after the summary form is closed, as a top-level tag. If it
            // returns SKIP_PAGE, the trailing newline is not written.
            if (_jsp__tag100(request, response, pageContext, _activeTag, null)) {
                return;
            }
            // Trailing template newline.
            _bw.write(_wl_block1Bytes, "\n");
        } catch (Throwable _thrown) {
            // A SkipPageException means a tag chose to end the page, so it is swallowed: nothing
            // is reported and no error page is shown. Any other Throwable, checked or not, goes
            // through the unwinding below.
            if (!(_thrown instanceof SkipPageException)) {
                // Bodies pushed by tags that were still open when the failure hit must be popped
                // first. Otherwise the error page would be written into a buffered BodyContent
                // that nobody reads, not the real response. The loop stops once out is back to the
                // writer taken from the page context at the start.
                while (out != null && out != originalOut) {
                    out = pageContext.popBody();
                }
                // _activeTag holds the innermost tag that was open when the failure happened, or
                // null if none was. Releasing from it lets the open tags be cleaned up before
                // control moves to the error page.
                _releaseTags(pageContext, _activeTag);
                // Passes the failure to the page context, which uses the error page named when the
                // context was created. This must follow the popBody loop so the error output is
                // not caught in a nested buffer.
                pageContext.handlePageException(_thrown);
            }
        }
    }

    /**
     * Writes a "newrow" element with horizontal spacing 10 as a child of the summary form, just
     * before the buttons. It returns true when the element's doEndTag returns SKIP_PAGE, and the
     * caller must then return at once.
     */
    private boolean _jsp__tag95(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SummaryTableFormTag parent) throws Throwable {

        //Tag variables
        JspTag _activeTag = activeTag;

        // pageContext.getOut() returns whatever writer is on top: the summary form's BodyContent
        // when that body is buffered, else the page writer. This lands the element's output in the
        // same place as the caller's own writes.
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element elementTag95 = null;
        int elementResult95;

        if (elementTag95 == null) {
            elementTag95 = new Element();
            DependencyInjectionHelper.inject(pageContext, elementTag95);
        }

        elementTag95.setPageContext(pageContext);
        // The parent is the summary form passed in by the caller.
        elementTag95.setParent(parent);
        // Element type "newrow".
        elementTag95.setType((String) JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
        // Horizontal spacing of 10.
        elementTag95.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        _activeTag = elementTag95;
        elementResult95 = elementTag95.doStartTag();
        if (elementTag95.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _activeTag = null;
            // Releases the tags from this element before reporting the skip.
            _releaseTags(pageContext, elementTag95);
            // true tells the caller to stop writing the page.
            return true;
        }
        _activeTag = elementTag95.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, elementTag95);
        elementTag95.release();
        // false lets the caller go on with the buttons.
        return false;
    }

    /**
     * Writes the page end tag. It returns true when that tag's doEndTag returns SKIP_PAGE, and the
     * caller must then return at once.
     */
    private boolean _jsp__tag100(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {

        //Tag variables
        JspTag _activeTag = activeTag;

        // Picks up the page writer, because the summary form's buffer has already been popped when
        // this runs.
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        PageEnd pageEndTag100 = null;
        int pageEndResult100;

        if (pageEndTag100 == null) {
            pageEndTag100 = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, pageEndTag100);
        }

        pageEndTag100.setPageContext(pageContext);
        // The page end has no enclosing tag, like the page start.
        pageEndTag100.setParent(null);
        _activeTag = pageEndTag100;
        pageEndResult100 = pageEndTag100.doStartTag();
        if (pageEndTag100.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext, pageEndTag100);
            // true tells the caller to return without writing the trailing newline.
            return true;
        }
        _activeTag = pageEndTag100.getParent();

        DependencyInjectionHelper.preDestroy(pageContext, pageEndTag100);
        pageEndTag100.release();
        // false lets the caller finish the page.
        return false;
    }
}
