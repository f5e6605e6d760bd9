/*
 * Renders the dashboard alert summary page as HTML. It reads the alert list, the most critical
 * services and an optional status message from the form stored as a request attribute. The
 * request's alert view type selects pipeline or SLA labels, icons, table id and page id. The page
 * is then written through a fixed run of custom tags: page start, an optional pie chart with image
 * map, and a summary form holding the included tab strip, a chart and critical-services header
 * row, a spacer row, a titled alert table and a status-message script, followed by page end.
 * __activeTag tracks the innermost open tag so a failure can release the open tag chain, and
 * buffered tag bodies swap the writer until they are popped.
 */
package jsp_servlet._jsp._dashboard;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.module.SBHierarchyManagementBean;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.ColumnItemAttribute;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.jchart.ChartType;
import com.bea.alsb.console.common.taglibs.jchart.JChartImageMapTag;
import com.bea.alsb.console.common.taglibs.jchart.JChartTag;
import com.bea.alsb.console.common.taglibs.jchart.dataset.PieJChartDataset;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.utils.PortalUtils;
import com.bea.alsb.console.common.utils.PortletNames;
import com.bea.alsb.console.common.utils.WLIConsoleUtils;
import com.bea.alsb.console.dashboard.AlertSummaryUIHelper;
import com.bea.alsb.console.dashboard.ConsoleMessageResources;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.dashboard.DashboardUtils;
import com.bea.alsb.console.dashboard.ExtAlertSummaryUIHelper;
import com.bea.alsb.console.dashboard.delegates.DashboardDelegates;
import com.bea.alsb.console.dashboard.forms.DashboardContentsForm;
import com.bea.alsb.console.dashboard.ui.ChartLabelData;
import com.bea.alsb.console.dashboard.ui.ChartUIRenderHelper;
import com.bea.alsb.console.dashboard.ui.PageType;
import com.bea.alsb.console.oam.dashboard.util.ConsoleConstants;
import com.bea.alsb.console.oam.dashboard.vo.ServiceMonitoringEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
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

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;
import weblogic.utils.http.HttpParsing;

/**
 * Dashboard page listing the pipeline or SLA alerts, depending on the alert view type,
 * together with a severity pie chart and the most critical services.
 */
public final class __dashboardalerts extends JspBase implements StaleIndicator  {
    /**
     * Walks from the given tag up through its parents, running preDestroy on each. Classic Tag
     * instances are also released, with any exception from release ignored so the walk always
     * reaches the root. SimpleTag instances are only stepped past through their parent. It is
     * called whenever a tag asks to skip the rest of the page, and from the outer handler on
     * failure, so every open ancestor is cleaned up exactly once from that point.
     */
    private static void releaseTags(PageContext _pageContext, javax.servlet.jsp.tagext.JspTag t){while(t != null){ DependencyInjectionHelper.preDestroy(_pageContext,  t); if(t instanceof javax.servlet.jsp.tagext.Tag){ javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag)t; t = ((javax.servlet.jsp.tagext.Tag)t).getParent(); try{tmp.release();}catch(Exception e){}}else{ t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent(); }} }

    /**
     * Reports whether this page needs reloading by delegating to the static check with the servlet
     * context, which must implement StaleChecker for the cast to succeed.
     */
    public boolean _isStale() {
	boolean stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
	return stale;
    }
    /**
     * Returns true as soon as either the page source or the included status-message fragment is
     * reported stale against the recorded timestamp, release string and time zone. It returns
     * false only when both resources are current.
     */
    public static boolean _staticIsStale(StaleChecker sci) {
	    if (sci.isResourceStale("/jsp/dashboard/DashboardAlerts.jsp", 1354205243000L,
				    "10.3.6.0", "PST8PDT"))
		return true;
	    if (sci.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc", 1354205243000L,
				    "10.3.6.0", "PST8PDT"))
		return true;
	return false;
    }

    /**
     * Cleared by getBytes when the encoding is rejected, and handed to the writer in _jspService
     * so it knows whether the pre-encoded byte arrays can be used.
     */
    private static boolean encodedBytesOk = true;
    private static final String originalEncoding = "UTF-8".intern();
    private static final String block0 = "\n";
    /**
     * Encodes a static text block once at class load. On an unsupported encoding it returns null
     * and clears encodedBytesOk instead of throwing, so class initialisation still succeeds.
     */
    private static byte[] getBytes(String str){ try {  return str.getBytes(originalEncoding);   } catch(java.io.UnsupportedEncodingException u){ encodedBytesOk = false; return null; } } 
    /**
     * Each text block below is kept both as a String and as its encoded bytes, and every write
     * passes the pair so the writer can emit whichever form matches its state.
     */
    private static final byte[] block0Bytes = getBytes(block0);
    private static final String block1 = "\n\n\n";
    private static final byte[] block1Bytes = getBytes(block1);
    private static final String block2 = "\n\n";
    private static final byte[] block2Bytes = getBytes(block2);
    /**
     * Hidden positioned tool-tip box with a read-only text area, written once right after page
     * start and shared by every alert annotation on the page.
     */
    private static final String block3 = "\n    <!-- alert annotation -->\n    <div id=\"annotation_infotip_div\" style=\"position:absolute; z-index:2; left: 606px; top:241px;\" class=\"tool_tip\">\n        <table>\n            <tr>\n                <td>\n                    <textarea class=\"tool_tip_text\" wrap='off' id=\"annotation_infotip_textarea\" cols=\"80\" rows=\"20\" readonly=\"true\"></textarea>\n                </td>\n            </tr>\n        </table>\n    </div>\n";
    private static final byte[] block3Bytes = getBytes(block3);
    private static final String block4 = "\n    ";
    private static final byte[] block4Bytes = getBytes(block4);
    private static final String block5 = "\n\n        ";
    private static final byte[] block5Bytes = getBytes(block5);
    private static final String block6 = "\n\n    <!-- Dashboard tabs start -->\n    ";
    private static final byte[] block6Bytes = getBytes(block6);
    private static final String block7 = "\n    <!-- Dashboard tabs end -->\n    ";
    private static final byte[] block7Bytes = getBytes(block7);
    /**
     * Blocks 8 through 18 are fragments of the two-cell header row. The service loop in
     * _jspService prints image paths, help texts, labels, alignments and the critical-services
     * HTML between them, so their order must stay in step with the print calls.
     */
    private static final String block8 = "\n        <table width=\"100%\" border=\"0\" cellpadding=\"0\" class=\"nest\" cellspacing=\"0\" >\n            <tr align=\"left\">\n                <th width=\"50%\" height=\"30\" class=\"taskPageHeader\">\n                    <img src=\"";
    private static final byte[] block8Bytes = getBytes(block8);
    private static final String block9 = "\" width=\"16\" height=\"16\" align=\"absmiddle\" alt=\"";
    private static final byte[] block9Bytes = getBytes(block9);
    private static final String block10 = "\"/>&nbsp;\n                    <span class=\"help\" title=\"";
    private static final byte[] block10Bytes = getBytes(block10);
    private static final String block11 = "\">";
    private static final byte[] block11Bytes = getBytes(block11);
    private static final String block12 = "</span><span style=\"font-weight:normal;\">&nbsp;";
    private static final byte[] block12Bytes = getBytes(block12);
    private static final String block13 = "</span>\n                </th>\n                <th width=\"50%\" height=\"30\" class=\"taskPageHeader\">\n                    <img src=\"";
    private static final byte[] block13Bytes = getBytes(block13);
    private static final String block14 = "</span>\n                </th>\n            </tr>\n            <tr align=\"left\">\n                <!-- PIE Chart for the alerts -->\n                <td height=\"150\" align=\"center\" valign=\"";
    private static final byte[] block14Bytes = getBytes(block14);
    private static final String block15 = "\" style=\"border: 1px solid #A6B3C6;\">\n                    ";
    private static final byte[] block15Bytes = getBytes(block15);
    private static final String block16 = "\n                </td>\n                <!-- Most critical services in their last aggregation interval -->\n                <td height=\"150\" align=\"";
    private static final byte[] block16Bytes = getBytes(block16);
    private static final String block17 = "\" \n                    valign=\"";
    private static final byte[] block17Bytes = getBytes(block17);
    private static final String block18 = "\n                </td>\n            </tr>\n        </table>\n    ";
    private static final byte[] block18Bytes = getBytes(block18);
    private static final String block19 = "\n\n    ";
    private static final byte[] block19Bytes = getBytes(block19);
    private static final String block20 = "\n    <!-- Alert history title bar -->\n    ";
    private static final byte[] block20Bytes = getBytes(block20);
    private static final String block21 = "\n        <!-- Alert history for the given alert history duration -->\n        ";
    private static final byte[] block21Bytes = getBytes(block21);
    private static final String block22 = "\n\n            ";
    private static final byte[] block22Bytes = getBytes(block22);
    /**
     * Blocks 23 to 28 build an inline script that collects status messages into a JavaScript array
     * and calls appendStatusMessage only when the array is non-empty.
     */
    private static final String block23 = "<script type=\"text/javascript\">\n    var divId = '";
    private static final byte[] block23Bytes = getBytes(block23);
    private static final String block24 = "';\n    var tableId = '";
    private static final byte[] block24Bytes = getBytes(block24);
    private static final String block25 = "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
    private static final byte[] block25Bytes = getBytes(block25);
    private static final String block26 = "\n                additionalMessages[index++] = '";
    private static final byte[] block26Bytes = getBytes(block26);
    private static final String block27 = "';\n    ";
    private static final byte[] block27Bytes = getBytes(block27);
    private static final String block28 = "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
    private static final byte[] block28Bytes = getBytes(block28);
    /**
     * Hidden iframe with a fixed id, written after the form so it sits outside the form body.
     */
    private static final String block29 = "\n<iframe id=\"ANNOTATION_INFOTIP_IFRAME\" src=\"/sbconsole/images/sb/clear.gif\" scrolling=no\n        style=\"position:absolute;display:none;\" title=\"ANNOTATION_INFOTIP_IFRAME\" frameborder=0 > </iframe>\n";
    private static final byte[] block29Bytes = getBytes(block29);

    private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();


    /**
     * Handles one request. It first computes every value the page needs, then writes markup and
     * drives the tags in document order. Any Throwable other than SkipPageException is routed to
     * the error page after the writer stack and open tags have been unwound.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
    {

	ServletConfig config = getServletConfig();
	config.getServletContext();
	javax.servlet.jsp.tagext.JspTag __activeTag = null;
	Object page = this;
	// The page context names the error page and requests session support, an 8192-byte buffer and
	// auto-flush. Exceptions later passed to handlePageException go to that error page.
	PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
	response.setHeader("Content-Type","text/html;charset=UTF-8");
	JspWriter out = pageContext.getOut();
	// The writer is cast to ByteWriter so the pre-encoded blocks can be written directly; out_ is
	// reassigned whenever a tag body pushes or pops a buffer.
	ByteWriter out_ = (ByteWriter)out;
	out_.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
	// Remembered so the outer handler can pop nested body buffers until the writer is back to this
	// one.
	JspWriter initialOut = out;
	// Creates the session if needed, because the hierarchy bean and the chart image lookup both
	// live in session scope.
	final HttpSession session = request.getSession(true);

        try {
            response.setContentType("text/html;charset=UTF-8");

	// Leading whitespace from the page's directives and imports, written before any tag runs.
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block1Bytes, block1);
	out_.write(block2Bytes, block2);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block0Bytes, block0);
	out_.write(block1Bytes, block1);
	out_.write(block0Bytes, block0);
	
    SBHierarchyManagementBean SB_HIERARCHY_MANAGEMENT_BEAN = null;	
    // Locking on the session makes the get-or-create of the hierarchy bean atomic across
    // concurrent requests in one session, so only one bean is stored.
    synchronized (session) {
	SB_HIERARCHY_MANAGEMENT_BEAN = (SBHierarchyManagementBean)pageContext.getAttribute("SB_HIERARCHY_MANAGEMENT_BEAN", javax.servlet.jsp.PageContext.SESSION_SCOPE);
	if(SB_HIERARCHY_MANAGEMENT_BEAN == null){
	     SB_HIERARCHY_MANAGEMENT_BEAN = new SBHierarchyManagementBean();
	     pageContext.setAttribute("SB_HIERARCHY_MANAGEMENT_BEAN", SB_HIERARCHY_MANAGEMENT_BEAN, javax.servlet.jsp.PageContext.SESSION_SCOPE);
	}
    }   
    

	out_.write(block0Bytes, block0);

            String dashboardContentsFormName = "dashboardContentsForm";
            String dashboardContentsFormUrl = ActionUrl.createPageURL(request, response, "WLI_DashboardPage");
            // The form must already be present as a request attribute under this name; if it is
            // missing, the next call throws and the outer handler sends the request to the error
            // page.
            DashboardContentsForm dashboardForm = (DashboardContentsForm) request.getAttribute(dashboardContentsFormName);
            Collection alertsList = dashboardForm.getAlertList();
            Collection<ServiceMonitoringEntity> services = dashboardForm.getServices();
            // Gathers status-message HTML for the inline script near the end of the form. Only the
            // form's own message is added here, so the list holds zero or one entry.
            ArrayList<String> statusMessagesList = new ArrayList<String>();

            /////////////////////////////////////////////////////////////////////////////////////
            // Status message set on the form
            /////////////////////////////////////////////////////////////////////////////////////
            String statusMessageHtml = null;
            StatusMessage msg = dashboardForm.getMessage();
            if (msg != null) {
                statusMessageHtml = Utils.makeStatusMessageHtml(request, msg);
                statusMessagesList.add(statusMessageHtml);
            }
            /////////////////////////////////////////////////////////////////////////////////////

            /////////////////////////////////////////////////////////////////////////////////////
            // Chart setup
            /////////////////////////////////////////////////////////////////////////////////////
            ChartUIRenderHelper chartHelper = new ChartUIRenderHelper(request, ChartType.PIE_CHART,
                    alertsList,
                    PageType.ServiceSummay,
                    new ConsoleMessageResources(),
                    "{0} {1}");
            PieJChartDataset dataset = null;
            List<ChartLabelData> chartLabels = null;
            // Parameter name the image map attaches to its link for the pie chart.
            String sectionId = "severityLabel";
            String itemType = ColumnItemAttribute.ColumnItemType.IMAGE_TYPE.getType();
            String icon = "service_summary_chart";
            String chartImage = null;
            try {
                // With alerts, the helper supplies the pie dataset. Without alerts, dataset stays
                // null and chartImage holds the localized no-alerts text that is later printed in
                // the chart cell.
                if (dashboardForm.hasAlerts()) {
                    dataset = (PieJChartDataset) chartHelper.getDataset();
                } else {
                    // Localized message shown in place of the chart
                    chartImage = DashboardText.NO_ALERTS_DURATION_LABEL.get(request);
                }
                // Runs in both branches, so with no alerts it is asked for labels from a null
                // dataset. chartLabels then controls whether the pie chart shows a legend.
                chartLabels = chartHelper.getChartLabelData(dataset);
            } catch (Exception e) {
                // Chart data is left unset on failure.
            }
            // Without the graphics toolkit the icon becomes no_graphics_lib whatever the alert
            // state; with it, no alerts selects monitoring_nodata. Only when there are alerts and
            // the toolkit is present does icon keep service_summary_chart, which is the key read
            // back from the session after the chart is drawn.
            boolean hasGraphicsToolkit = WLIConsoleUtils.isGraphicsToolkitInstalled();
            if (!hasGraphicsToolkit) {
                itemType = ColumnItemAttribute.ColumnItemType.ICON_TYPE.getType();
                icon = "no_graphics_lib";
            } else {
                if (!dashboardForm.hasAlerts()) {
                    itemType = ColumnItemAttribute.ColumnItemType.ICON_TYPE.getType();
                    icon = "monitoring_nodata";
                }
            }
            /////////////////////////////////////////////////////////////////////////////////////
            String moreAlertDetailViewLinkUrl = ActionUrl.createPageURL(request, response, PortletNames.alertSummaryDetail.toString()) 
                                                + ConsoleConstants.MORE_ALERT_VIEW_LINK;
            // Decides every pipeline-versus-SLA choice below: the name column header, the labels
            // and help texts, the breadcrumb icon, the table id and the page id.
            boolean isSLAAlertView = Utils.isAlertViewTypeSLA(request);

            String alertSummaryDetailUrl = ActionUrl.createPageURL(request, response, PortletNames.alertSummaryDetail.toString()) 
                                                             + ConsoleConstants.MORE_ALERT_VIEW_UNCUSTOMIZED_LINK;

            // Points the form URL at the dashboard contents page flow action with the VIEW_ALERT
            // authorization. The same command serves as the alert table's sort link and as the
            // action column's command.
            CommandId viewAlertDetailCommand = new CommandId(dashboardContentsFormUrl +
                                                             "&dashboardContents_actionOverride=" +
                                                             "/com/bea/alsb/console/dashboard/pageflow/loadDashboardContents",
                                                             null, AuthorizationConstants.VIEW_ALERT);

           
            ///////////////////////////////////////////////////////////////////////////////////////////////////////
            //Table settings for the table to display alert summaries
            ///////////////////////////////////////////////////////////////////////////////////////////////////////
            SimpleTableColumn.Delegate serviceNameDelegate =
                    new AlertSummaryUIHelper.AlertSummaryServiceDelegate(alertsList.size());
            SimpleTableColumn.Delegate serviceTypeNameDelegate =
                    new AlertSummaryUIHelper.AlertSummaryServiceTypeDelegate(alertsList.size());
            // The service, service type and severity delegates are each built with the alert
            // count, so they are tied to this request's list.
            SimpleTableColumn.Delegate severityDelegate =
                    new ExtAlertSummaryUIHelper.ExtAlertSummarySeverityDelegate(alertsList.size());
                            
            // In SLA view the name column is headed with the alert name label; otherwise it is
            // headed with the alert summary label. The flag is also passed into the delegate.
            Text headerName = isSLAAlertView ? DashboardText.ALERT_NAME_LABEL : DashboardText.ALERT_SUMMARY_LABEL;
            SimpleTableColumn.Delegate alertNameDelegate = new AlertSummaryUIHelper.AlertSummaryNameAndSummaryDelegate(headerName, alertsList.size(), isSLAAlertView);
            // The action column links back through the detail command and adds a returntourl
            // parameter set to the dashboard page URL, so a view from the table can return here.
            SimpleTableColumn.Delegate actionDelegate =
                    new DashboardDelegates.ActionDelegate(viewAlertDetailCommand,
                            new PortalUtils.HttpParam[]{
                                    new PortalUtils.HttpParam("returntourl", dashboardContentsFormUrl)},
                            dashboardContentsFormUrl);
           
            ///////////////////////////////////////////////////////////////////////////////////////////////////////
            //Form action and the link to the extended alert history
            ///////////////////////////////////////////////////////////////////////////////////////////////////////
            CommandId action = new CommandId(dashboardContentsFormUrl, null,
                AuthorizationConstants.VIEW_ALERT);
            String viewExtAlertHistoryLabel = DashboardText.VIEW_EXTENDED_ALERT_HISTORY.get(request);
            // Single header action linking to the uncustomized alert summary detail page, with the
            // localized label used as both text and tooltip.
            HRef[] actions =
                    new HRef[]{HRef.makeHRef(alertSummaryDetailUrl, viewExtAlertHistoryLabel,
                            viewExtAlertHistoryLabel)};
            ///////////////////////////////////////////////////////////////////////////////////////////////////////
                               
            String duration = WLIConsoleUtils.getAlertHistoryDurationTitle(request);
            // Used as the form summary title, the alert table header title and description, and,
            // resolved for the request, as the table summary.
            Text alertsSummaryDetailPageTitle = DashboardText.ALERT_SUMMARY_DETAIL_PAGE_DEFAULT_TITLE;
            String alertId = null;
            String alertTypeLabel = null;
            String alertTypeHelpText = null;
            String breadCrumbTitle = null;
            String slaAlertTypeLabel = null;
            String slaAlertTypeHelpText = null;
            String pageId = null;
            Icon breadcrumbImage = null;
            String imageName = null;
            // Example: in SLA view the table id is alert_summary_sla and the page id is
            // Dashboard_SlaAlertSummary; in pipeline view they are alert_summary_Pipeline and
            // Dashboard_PipelineAlertSummary. The breadcrumb title matches the alert type label in
            // both cases.
            if (isSLAAlertView) {
                alertId = "alert_summary_sla";
                alertTypeLabel = DashboardText.LABEL_SLA_ALERTS.get(request);
                alertTypeHelpText = DashboardText.SLA_ALERTS_TITLE.get(request);
                slaAlertTypeLabel = DashboardText.MOST_CRITICAL_SLA_SERVICES_LABEL.get(request);
                slaAlertTypeHelpText = DashboardText.MOST_CRITICAL_SLA_SERVICES_TITLE.get(request);
                breadcrumbImage = Icon.ICON_SLA_ALERT;
                breadCrumbTitle = DashboardText.LABEL_SLA_ALERTS.get(request);
                pageId = "Dashboard_SlaAlertSummary";
            } else {
                alertId = "alert_summary_Pipeline";
                alertTypeLabel = DashboardText.LABEL_PIPELINE_ALERTS.get(request);
                alertTypeHelpText = DashboardText.PIPELINE_ALERTS_TITLE.get(request);
                slaAlertTypeLabel = DashboardText.MOST_CRITICAL_PIPELINE_SERVICES_LABEL.get(request);
                slaAlertTypeHelpText = DashboardText.MOST_CRITICAL_PIPELINE_SERVICES_TITLE.get(request);
                breadcrumbImage = Icon.ICON_PIPELINE_ALERT;
                breadCrumbTitle = DashboardText.LABEL_PIPELINE_ALERTS.get(request);                            
                pageId = "Dashboard_PipelineAlertSummary";
            }
            // Resolved after the branch because breadcrumbImage is set in both arms; the resolved
            // path becomes the image at the left of the header row.
            imageName = breadcrumbImage.getNameWithFullPath(request);

            // The rows-per-page setting is looked up by the same id given to the table, so
            // pipeline and SLA tables keep separate preferences.
            int maxRowsToDisplay = Utils.getRowsPerPageForTable(request, alertId);
        

	out_.write(block0Bytes, block0);
	// Each tag follows the same lifecycle: create and inject, set the page context and parent
	// before any attribute, run doStartTag and doEndTag, then preDestroy and release. A SKIP_PAGE
	// result from doEndTag releases the tag chain and ends the request instead.
	PageStart pageStart = null;
	int __result_pageStart = 0;
	if (pageStart == null) {
	    pageStart = new PageStart();
            DependencyInjectionHelper.inject(pageContext, pageStart);
	}
	pageStart.setPageContext(pageContext);		
	pageStart.setParent(null);	
	pageStart.setBrowserTitle(DashboardText.DASHBOARD_TITLE);
	pageStart.setBrowserSubTitle(breadCrumbTitle);
	pageStart.setJspId(pageId);
	// Passes the dashboard refresh value, so the page start tag gets the same refresh setting as
	// the other dashboard pages.
	pageStart.setPageRefreshData(DashboardUtils.getDashboardPageRefreshValue(request));
	__activeTag = pageStart;
	__result_pageStart = pageStart.doStartTag();
	if (pageStart.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; releaseTags(pageContext,  pageStart); return; }	
	__activeTag = pageStart.getParent();		
        DependencyInjectionHelper.preDestroy(pageContext,  pageStart); 
	pageStart.release();
	// The annotation tool-tip markup is written right after page start so it exists before any
	// table row that could fill it.
	out_.write(block3Bytes, block3);

                // The chart is drawn only when there are alerts to plot and the graphics toolkit
                // is installed; in every other case the chart cell shows chartImage as computed
                // earlier.
                if (dashboardForm.hasAlerts() && hasGraphicsToolkit) {
            

	out_.write(block4Bytes, block4);
	JChartTag pieChart = null;
	int __result_pieChart = 0;
	boolean __skipPage_pieChart = false;
	if (pieChart == null) {
	    pieChart = new JChartTag();
            DependencyInjectionHelper.inject(pageContext, pieChart);
	}
	pieChart.setPageContext(pageContext);		
	pieChart.setParent(null);	
	// This id is also the name looked up through findAttribute during the body, and the session
	// key used for chartImage afterwards.
	pieChart.setId((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("service_summary_chart", String.class, "id")));
	pieChart.setOutput(Boolean.valueOf(StringUtils.valueOf("false")));
	pieChart.setDataset(dataset);
	pieChart.setChartType("PIE_CHART");
	pieChart.setWidth(Integer.valueOf(StringUtils.valueOf("450")));
	pieChart.setHeight(Integer.valueOf(StringUtils.valueOf("325")));
	// The legend is shown only when no labels were produced or exactly one exists. For example,
	// one severity slice shows the legend, while three slices hide it and leave the image map to
	// identify slices.
	pieChart.setShowLegend(chartLabels == null || chartLabels.size() == 1);
	pieChart.setMimeType("image/png");
	pieChart.setTooltip(Boolean.valueOf(StringUtils.valueOf("true")));
	pieChart.setImageMap(Boolean.valueOf(StringUtils.valueOf("true")));
	pieChart.setTitle((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("   ", String.class, "title")));
	pieChart.setBorder(Integer.valueOf(StringUtils.valueOf("0")));
	pieChart.setAlt(DashboardText.ALERTS_SNAPSHOT_TITLE.get(request));
	Object serviceSummaryChart = null;
	// The chart tag receives exceptions through doCatch and always gets doFinally, so its cleanup
	// runs even when the body throws or returns early.
	try {
	    __activeTag = pieChart;
	    __result_pieChart = pieChart.doStartTag();
	    serviceSummaryChart = pageContext.findAttribute("service_summary_chart");
	    if (__result_pieChart != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try { 
        // For a buffered body, output is redirected into a BodyContent handed to the tag. The
        // finally block below pops it, so the outer writer is restored even if the body throws.
        if (__result_pieChart == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
               out = pageContext.pushBody();
               out_= (ByteWriter)out;	
               pieChart.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
               pieChart.doInitBody();
        }
        
        // The body is repeated for as long as doAfterBody asks for another pass, and each pass
        // writes a fresh image map tag.
        do {
        serviceSummaryChart = pageContext.findAttribute("service_summary_chart");
        serviceSummaryChart = pageContext.findAttribute("service_summary_chart");

	out_.write(block5Bytes, block5);
	JChartImageMapTag chartImageMap = null;
	int __result_chartImageMap = 0;
	boolean __skipPage_chartImageMap = false;
	if (chartImageMap == null) {
	    chartImageMap = new JChartImageMapTag();
            DependencyInjectionHelper.inject(pageContext, chartImageMap);
	}
	chartImageMap.setPageContext(pageContext);		
	// The chart tag is made the image map's parent, so the nested tag is attached to the chart it
	// maps.
	chartImageMap.setParent(pieChart);	
	chartImageMap.setLink(moreAlertDetailViewLinkUrl);
	chartImageMap.setParameterName(sectionId);
	try {
	    __activeTag = chartImageMap;
	    __result_chartImageMap = chartImageMap.doStartTag();
	    // The early return here still runs the finally block, and the skip flag there makes it
	    // release the whole chain rather than only this tag.
	    if (chartImageMap.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	        __activeTag = null;
	        __skipPage_chartImageMap = true;
	        return;
	    }
	    __activeTag = chartImageMap.getParent();
	} catch (Throwable chartImageMapError) {
	    chartImageMap.doCatch(chartImageMapError);
	} finally {
	    chartImageMap.doFinally();
	    if (!__skipPage_chartImageMap) {
                DependencyInjectionHelper.preDestroy(pageContext,  chartImageMap); 
	        chartImageMap.release();
	    } else {
	        releaseTags(pageContext,  chartImageMap);
	    }
	}

	out_.write(block4Bytes, block4);
         
 } 
 while (pieChart.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
 } 
 finally { 
              // Must mirror the push above exactly: a buffer is popped only if one was pushed, or
              // the writer stack would become unbalanced.
              if (__result_pieChart == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
               out = pageContext.popBody();
               out_= (ByteWriter)out;	
              }
 }
	    }
	    if (pieChart.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	        __activeTag = null;
	        __skipPage_pieChart = true;
	        return;
	    }
	    __activeTag = pieChart.getParent();
	    serviceSummaryChart = pageContext.findAttribute("service_summary_chart");
	} catch (Throwable pieChartError) {
	    pieChart.doCatch(pieChartError);
	} finally {
	    pieChart.doFinally();
	    // When the page is being skipped, the chain release also covers this tag, so only one of
	    // the two release paths runs.
	    if (!__skipPage_pieChart) {
                DependencyInjectionHelper.preDestroy(pageContext,  pieChart); 
	        pieChart.release();
	    } else {
	        releaseTags(pageContext,  pieChart);
	    }
	}

	out_.write(block0Bytes, block0);
            // At this point icon still equals service_summary_chart, so chartImage is replaced by
            // whatever the session holds under the chart id and printed in the chart cell.
            chartImage = (String) session.getAttribute(icon);
            }
        

	out_.write(block2Bytes, block2);
	SummaryTableFormTag dashboardFormTag = null;
	int __result_dashboardFormTag = 0;
	if (dashboardFormTag == null) {
	    dashboardFormTag = new SummaryTableFormTag();
            DependencyInjectionHelper.inject(pageContext, dashboardFormTag);
	}
	dashboardFormTag.setPageContext(pageContext);		
	dashboardFormTag.setParent(null);	
	// The form posts to the dashboard page under VIEW_ALERT and binds to the same form name the
	// table later refers to.
	dashboardFormTag.setAction(action);
	dashboardFormTag.setName(dashboardContentsFormName);
	dashboardFormTag.setSummaryTitle(alertsSummaryDetailPageTitle);
	__activeTag = dashboardFormTag;
	__result_dashboardFormTag = dashboardFormTag.doStartTag();
	if (__result_dashboardFormTag != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try { 
        if (__result_dashboardFormTag == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
               out = pageContext.pushBody();
               out_= (ByteWriter)out;	
               dashboardFormTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
               dashboardFormTag.doInitBody();
        }
        
        do {

	out_.write(block6Bytes, block6);

            // The tab strip page is included inside the form body so its markup lands between the
            // tab start and end markers.
            String tabsURL = "DashboardTabs.jsp";
        

	//---- 'include' action: begin

	String[][] queryParams = new String[0][];	
	// The default encoding matters only when query parameters must be added to the URI;
	// queryParams is empty here, so the plain include runs.
	String encoding = request.getCharacterEncoding();
	if (encoding == null) { encoding = "ISO-8859-1"; }
	if (queryParams.length == 0) { pageContext.include(tabsURL); }   
	 else { pageContext.include(HttpParsing.makeURI(tabsURL, queryParams, encoding)); } 

	//---- 'include' action: end
	
	out_.write(block7Bytes, block7);
	Element NewRowCellColor = null;
	int __result_NewRowCellColor = 0;
	if (NewRowCellColor == null) {
	    NewRowCellColor = new Element();
            DependencyInjectionHelper.inject(pageContext, NewRowCellColor);
	}
	NewRowCellColor.setPageContext(pageContext);		
	// The header row cell is nested under the form tag, and its body writes the two header cells
	// with the chart and services panes.
	NewRowCellColor.setParent(dashboardFormTag);	
	NewRowCellColor.setType((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", String.class, "type")));
	__activeTag = NewRowCellColor;
	__result_NewRowCellColor = NewRowCellColor.doStartTag();
	if (__result_NewRowCellColor != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try { 
        if (__result_NewRowCellColor == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
               out = pageContext.pushBody();
               out_= (ByteWriter)out;	
               NewRowCellColor.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
               NewRowCellColor.doInitBody();
        }
        
        do {

	out_.write(block8Bytes, block8);
	out.print(String.valueOf(imageName)); 	
	out_.write(block9Bytes, block9);
	// The help text is printed twice: once as the image alt text and once as the span's tooltip.
	out.print(String.valueOf(alertTypeHelpText)); 	
	out_.write(block10Bytes, block10);
	out.print(String.valueOf(alertTypeHelpText)); 	
	out_.write(block11Bytes, block11);
	out.print(String.valueOf(alertTypeLabel)); 	
	out_.write(block12Bytes, block12);
	// The duration title follows the alert type label, showing the alert history span that the
	// chart covers.
	out.print(String.valueOf(duration)); 	
	out_.write(block13Bytes, block13);
	out.print(String.valueOf(Icon.ICON_SERVICES_ALERT.getNameWithFullPath(request))); 	
	out_.write(block9Bytes, block9);
	out.print(String.valueOf(slaAlertTypeHelpText)); 	
	out_.write(block10Bytes, block10);
	out.print(String.valueOf(slaAlertTypeHelpText)); 	
	out_.write(block11Bytes, block11);
	out.print(String.valueOf(slaAlertTypeLabel)); 	
	out_.write(block14Bytes, block14);
	// With alerts the chart cell aligns to the top; without, the no-alerts text or icon is
	// centered.
	out.print(String.valueOf(dashboardForm.hasAlerts() ? "top" : "center")); 	
	out_.write(block15Bytes, block15);
	out.print(String.valueOf(chartImage)); 	
	out_.write(block16Bytes, block16);
	// Any non-empty service collection sets the cell to left and top; a null or empty one centers
	// it both ways.
	out.print(String.valueOf((services != null && services.size() != 0) ? "left" : "center")); 	
	out_.write(block17Bytes, block17);
	out.print(String.valueOf((services != null && services.size() != 0) ? "top" : "center")); 	
	out_.write(block15Bytes, block15);
	// The critical services table HTML is printed raw into the second cell.
	out.print(String.valueOf(Utils.getDashboardCriticalSvcsTableHtml(70, services, request))); 	
	out_.write(block18Bytes, block18);
 } 
 while (NewRowCellColor.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
 } 
 finally { 
              if (__result_NewRowCellColor == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
               out = pageContext.popBody();
               out_= (ByteWriter)out;	
              }
 }
	}
	// Only after the header cell ends normally does __activeTag return to the form, which is the
	// parent for the spacer and alert sections.
	if (NewRowCellColor.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; releaseTags(pageContext,  NewRowCellColor); return; }	
	__activeTag = NewRowCellColor.getParent();		
        DependencyInjectionHelper.preDestroy(pageContext,  NewRowCellColor); 
	NewRowCellColor.release();

	out_.write(block19Bytes, block19);

	// The spacer row is drawn by a helper; a true result means a tag asked to skip the page, so
	// the request ends here.
	if (renderHeightRow(request, response, pageContext, __activeTag, dashboardFormTag)) { return; } 
	out_.write(block20Bytes, block20);
	TaskPageHeader taskPgHeader_action_no_bottom_border = null;
	int __result_taskPgHeader_action_no_bottom_border = 0;
	if (taskPgHeader_action_no_bottom_border == null) {
	    taskPgHeader_action_no_bottom_border = new TaskPageHeader();
            DependencyInjectionHelper.inject(pageContext, taskPgHeader_action_no_bottom_border);
	}
	taskPgHeader_action_no_bottom_border.setPageContext(pageContext);		
	taskPgHeader_action_no_bottom_border.setParent(dashboardFormTag);	
	// The breadcrumb icon chosen for the alert view type also heads the alert history section,
	// with the duration as subtitle and the extended history link as its action.
	taskPgHeader_action_no_bottom_border.setIcon(breadcrumbImage);
	taskPgHeader_action_no_bottom_border.setTitle(alertsSummaryDetailPageTitle);
	taskPgHeader_action_no_bottom_border.setSubTitle(duration);
	taskPgHeader_action_no_bottom_border.setActions(actions);
	taskPgHeader_action_no_bottom_border.setDescription(alertsSummaryDetailPageTitle);
	taskPgHeader_action_no_bottom_border.setClass((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("taskPgHdr_action_no_bottom_border", String.class, "class")));
	__activeTag = taskPgHeader_action_no_bottom_border;
	__result_taskPgHeader_action_no_bottom_border = taskPgHeader_action_no_bottom_border.doStartTag();
	if (taskPgHeader_action_no_bottom_border.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; releaseTags(pageContext,  taskPgHeader_action_no_bottom_border); return; }	
	__activeTag = taskPgHeader_action_no_bottom_border.getParent();		
        DependencyInjectionHelper.preDestroy(pageContext,  taskPgHeader_action_no_bottom_border); 
	taskPgHeader_action_no_bottom_border.release();

	out_.write(block19Bytes, block19);
	// A second row cell under the form holds the alert history table.
	Element NewRowCellColor1 = null;
	int __result_NewRowCellColor1 = 0;
	if (NewRowCellColor1 == null) {
	    NewRowCellColor1 = new Element();
            DependencyInjectionHelper.inject(pageContext, NewRowCellColor1);
	}
	NewRowCellColor1.setPageContext(pageContext);		
	NewRowCellColor1.setParent(dashboardFormTag);	
	NewRowCellColor1.setType((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", String.class, "type")));
	__activeTag = NewRowCellColor1;
	__result_NewRowCellColor1 = NewRowCellColor1.doStartTag();
	if (__result_NewRowCellColor1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try { 
        if (__result_NewRowCellColor1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
               out = pageContext.pushBody();
               out_= (ByteWriter)out;	
               NewRowCellColor1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
               NewRowCellColor1.doInitBody();
        }
        
        do {

	out_.write(block21Bytes, block21);
	SimpleTableTag alertsTableTag = null;
	int __result_alertsTableTag = 0;
	if (alertsTableTag == null) {
	    alertsTableTag = new SimpleTableTag();
            DependencyInjectionHelper.inject(pageContext, alertsTableTag);
	}
	alertsTableTag.setPageContext(pageContext);		
	// The table is nested in the row cell so its column tags, whose parent is the table, are
	// rendered inside that cell.
	alertsTableTag.setParent(NewRowCellColor1);	
	// The view-specific id ties the table to its rows-per-page preference and keeps pipeline and
	// SLA tables distinct.
	alertsTableTag.setId(alertId);
	alertsTableTag.setCollection(alertsList);
	// An empty alert collection renders this localized no-data text instead of rows.
	alertsTableTag.setNullOrEmptyString(Text.NO_DATA_ALERT.get(request));
	// Caps rows per page at the value read from the table preferences earlier.
	alertsTableTag.setMaxRows(maxRowsToDisplay);
	alertsTableTag.setFormName(dashboardContentsFormName);
	alertsTableTag.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
	// Sorting clicks go through the detail command, so a re-sort reloads the dashboard contents
	// action.
	alertsTableTag.setSortLink(viewAlertDetailCommand);
	alertsTableTag.setSummaryTitle(alertsSummaryDetailPageTitle.get(request));
	__activeTag = alertsTableTag;
	__result_alertsTableTag = alertsTableTag.doStartTag();
	if (__result_alertsTableTag != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try { 
        if (__result_alertsTableTag == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
               out = pageContext.pushBody();
               out_= (ByteWriter)out;	
               alertsTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
               alertsTableTag.doInitBody();
        }
        
        do {

	out_.write(block22Bytes, block22);
	SimpleColumnTag tsColumn = null;
	int __result_tsColumn = 0;
	if (tsColumn == null) {
	    tsColumn = new SimpleColumnTag();
            DependencyInjectionHelper.inject(pageContext, tsColumn);
	}
	tsColumn.setPageContext(pageContext);		
	tsColumn.setParent(alertsTableTag);	
	// The timestamp column is required and sorted descending, so the newest evaluations come
	// first.
	tsColumn.setAttribute((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("lastEvaluationTime", String.class, "attribute")));
	tsColumn.setHeader(DashboardText.TIMESTAMP_LABEL);
	tsColumn.setSize(Integer.valueOf(StringUtils.valueOf("40")));
	tsColumn.setPreference((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("required", String.class, "preference")));
	tsColumn.setSorting((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("desc", String.class, "sorting")));
	__activeTag = tsColumn;
	__result_tsColumn = tsColumn.doStartTag();
	if (tsColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; releaseTags(pageContext,  tsColumn); return; }	
	__activeTag = tsColumn.getParent();		
        DependencyInjectionHelper.preDestroy(pageContext,  tsColumn); 
	tsColumn.release();

	out_.write(block22Bytes, block22);
	SimpleColumnTag alertSummaryColumn = null;
	int __result_alertSummaryColumn = 0;
	if (alertSummaryColumn == null) {
	    alertSummaryColumn = new SimpleColumnTag();
            DependencyInjectionHelper.inject(pageContext, alertSummaryColumn);
	}
	alertSummaryColumn.setPageContext(pageContext);		
	alertSummaryColumn.setParent(alertsTableTag);	
	alertSummaryColumn.setAttribute((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("alertSummary", String.class, "attribute")));
	alertSummaryColumn.setSize(Integer.valueOf(StringUtils.valueOf("40")));
	alertSummaryColumn.setPreference((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("required", String.class, "preference")));
	alertSummaryColumn.setSorting((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", String.class, "sorting")));
	// The name/summary delegate formats this column using the view-dependent header chosen
	// earlier; unlike the other columns, no header is set on the tag itself.
	alertSummaryColumn.setDelegate(alertNameDelegate);
	__activeTag = alertSummaryColumn;
	__result_alertSummaryColumn = alertSummaryColumn.doStartTag();
	if (alertSummaryColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; releaseTags(pageContext,  alertSummaryColumn); return; }	
	__activeTag = alertSummaryColumn.getParent();		
        DependencyInjectionHelper.preDestroy(pageContext,  alertSummaryColumn); 
	alertSummaryColumn.release();

	out_.write(block22Bytes, block22);
	SimpleColumnTag severityColumn = null;
	int __result_severityColumn = 0;
	if (severityColumn == null) {
	    severityColumn = new SimpleColumnTag();
            DependencyInjectionHelper.inject(pageContext, severityColumn);
	}
	severityColumn.setPageContext(pageContext);		
	severityColumn.setParent(alertsTableTag);	
	severityColumn.setAttribute((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("severity", String.class, "attribute")));
	severityColumn.setDelegate(severityDelegate);
	severityColumn.setWidth((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("10%", String.class, "width")));
	severityColumn.setPreference((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("required", String.class, "preference")));
	severityColumn.setSorting((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", String.class, "sorting")));
	__activeTag = severityColumn;
	__result_severityColumn = severityColumn.doStartTag();
	if (severityColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; releaseTags(pageContext,  severityColumn); return; }	
	__activeTag = severityColumn.getParent();		
        DependencyInjectionHelper.preDestroy(pageContext,  severityColumn); 
	severityColumn.release();

	out_.write(block22Bytes, block22);
	SimpleColumnTag serviceName = null;
	int __result_serviceName = 0;
	if (serviceName == null) {
	    serviceName = new SimpleColumnTag();
            DependencyInjectionHelper.inject(pageContext, serviceName);
	}
	serviceName.setPageContext(pageContext);		
	serviceName.setParent(alertsTableTag);	
	serviceName.setAttribute((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("serviceName", String.class, "attribute")));
	serviceName.setHeader(DashboardText.SERVICE_LABEL);
	serviceName.setDelegate(serviceNameDelegate);
	serviceName.setSize(Integer.valueOf(StringUtils.valueOf("40")));
	serviceName.setSorting((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", String.class, "sorting")));
	// Columns marked show can be hidden through table preferences, while required columns such as
	// timestamp, summary and severity stay visible.
	serviceName.setPreference((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("show", String.class, "preference")));
	__activeTag = serviceName;
	__result_serviceName = serviceName.doStartTag();
	if (serviceName.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; releaseTags(pageContext,  serviceName); return; }	
	__activeTag = serviceName.getParent();		
        DependencyInjectionHelper.preDestroy(pageContext,  serviceName); 
	serviceName.release();

	out_.write(block22Bytes, block22);
	SimpleColumnTag serviceTypeName = null;
	int __result_serviceTypeName = 0;
	if (serviceTypeName == null) {
	    serviceTypeName = new SimpleColumnTag();
            DependencyInjectionHelper.inject(pageContext, serviceTypeName);
	}
	serviceTypeName.setPageContext(pageContext);		
	serviceTypeName.setParent(alertsTableTag);	
	serviceTypeName.setAttribute((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("serviceType", String.class, "attribute")));
	serviceTypeName.setHeader(DashboardText.SERVICE_TYPE_LABEL);
	serviceTypeName.setDelegate(serviceTypeNameDelegate);
	serviceTypeName.setSize(Integer.valueOf(StringUtils.valueOf("20")));
	serviceTypeName.setSorting((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", String.class, "sorting")));
	serviceTypeName.setPreference((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("show", String.class, "preference")));
	__activeTag = serviceTypeName;
	__result_serviceTypeName = serviceTypeName.doStartTag();
	if (serviceTypeName.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; releaseTags(pageContext,  serviceTypeName); return; }	
	__activeTag = serviceTypeName.getParent();		
        DependencyInjectionHelper.preDestroy(pageContext,  serviceTypeName); 
	serviceTypeName.release();

	out_.write(block22Bytes, block22);
	SimpleColumnTag actionsColumn = null;
	int __result_actionsColumn = 0;
	if (actionsColumn == null) {
	    actionsColumn = new SimpleColumnTag();
            DependencyInjectionHelper.inject(pageContext, actionsColumn);
	}
	actionsColumn.setPageContext(pageContext);		
	actionsColumn.setParent(alertsTableTag);	
	actionsColumn.setAttribute((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("actions", String.class, "attribute")));
	actionsColumn.setHeader(Text.ACTION);
	// The action column is centered and uses the delegate carrying the detail command and return
	// URL.
	actionsColumn.setDelegate(actionDelegate);
	actionsColumn.setSize(Integer.valueOf(StringUtils.valueOf("15")));
	actionsColumn.setAlign((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("center", String.class, "align")));
	actionsColumn.setPreference((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("show", String.class, "preference")));
	__activeTag = actionsColumn;
	__result_actionsColumn = actionsColumn.doStartTag();
	if (actionsColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; releaseTags(pageContext,  actionsColumn); return; }	
	__activeTag = actionsColumn.getParent();		
        DependencyInjectionHelper.preDestroy(pageContext,  actionsColumn); 
	actionsColumn.release();

	out_.write(block5Bytes, block5);
 } 
 while (alertsTableTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
 } 
 finally { 
              if (__result_alertsTableTag == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
               out = pageContext.popBody();
               out_= (ByteWriter)out;	
              }
 }
	}
	// The table's end tag runs after all six column tags have registered; a skip here releases the
	// table and its parents.
	if (alertsTableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; releaseTags(pageContext,  alertsTableTag); return; }	
	__activeTag = alertsTableTag.getParent();		
        DependencyInjectionHelper.preDestroy(pageContext,  alertsTableTag); 
	alertsTableTag.release();

	out_.write(block4Bytes, block4);
 } 
 while (NewRowCellColor1.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
 } 
 finally { 
              if (__result_NewRowCellColor1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
               out = pageContext.popBody();
               out_= (ByteWriter)out;	
              }
 }
	}
	if (NewRowCellColor1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; releaseTags(pageContext,  NewRowCellColor1); return; }	
	__activeTag = NewRowCellColor1.getParent();		
        DependencyInjectionHelper.preDestroy(pageContext,  NewRowCellColor1); 
	NewRowCellColor1.release();

	out_.write(block19Bytes, block19);
	// The script is written inside the form body after the alert section, with fixed element ids
	// for the message container and table.
	out_.write(block23Bytes, block23);
	out.print(String.valueOf("status_message_div")); 	
	out_.write(block24Bytes, block24);
	out.print(String.valueOf("status_messages_table")); 	
	out_.write(block25Bytes, block25);
	
                                // Each collected message is emitted as one single-quoted array
                                // entry; with an empty list the array stays empty and the script
                                // does nothing.
                                if (statusMessagesList.size() > 0) {
                                    for (String st_msg : statusMessagesList) {
                                
	out_.write(block26Bytes, block26);
	out.print(String.valueOf(st_msg)); 	
	out_.write(block27Bytes, block27);
	
                                    }
                                }
                            
	out_.write(block28Bytes, block28);
	out_.write(block2Bytes, block2);
 } 
 while (dashboardFormTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
 } 
 finally { 
              if (__result_dashboardFormTag == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
               out = pageContext.popBody();
               out_= (ByteWriter)out;	
              }
 }
	}
	// Ending the form is the last step inside the form body; the iframe and page end are written
	// outside it.
	if (dashboardFormTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; releaseTags(pageContext,  dashboardFormTag); return; }	
	__activeTag = dashboardFormTag.getParent();		
        DependencyInjectionHelper.preDestroy(pageContext,  dashboardFormTag); 
	dashboardFormTag.release();


        /**
         * Used to display alert info tip
         */
        

	out_.write(block29Bytes, block29);

		// Page end closes the page markup, and the method returns either way afterwards.
		if(!renderPageEnd(request, response, pageContext, __activeTag, null)) { return; } 

	} catch(Throwable __ee) {
	    // SkipPageException is swallowed so a tag's request to stop output ends the page quietly.
	    if (!(__ee instanceof SkipPageException)) {
		    // Pops every body buffer still pushed, so the error output goes to the original
		    // writer.
		    while(out != null && out != initialOut){ out = pageContext.popBody(); }
		    // Releases the innermost tag recorded in __activeTag and all of its ancestors before
		    // delegating to the error page.
		    releaseTags(pageContext,  __activeTag);
		    pageContext.handlePageException(__ee);
		}
	}
    }
    /**
     * Writes a 10-unit-high new-row cell under the form as vertical spacing. It returns true only
     * when the cell's end tag asks to skip the page. Assignments to __activeTag here change only
     * the local parameter, not the caller's variable.
     */
    private boolean renderHeightRow(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag __activeTag, SummaryTableFormTag parent)
      throws Throwable
    {
	JspWriter out = pageContext.getOut();
	ByteWriter out_ = (ByteWriter)out;
	Element NewRowCellColor3 = null;
	int __result_NewRowCellColor3 = 0;
	if (NewRowCellColor3 == null) {
	    NewRowCellColor3 = new Element();
            DependencyInjectionHelper.inject(pageContext, NewRowCellColor3);
	}
	NewRowCellColor3.setPageContext(pageContext);		
	// The form tag passed in becomes the parent, as for the other row cells.
	NewRowCellColor3.setParent(parent);	
	NewRowCellColor3.setType((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", String.class, "type")));
	NewRowCellColor3.setHeight((String)(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("10", String.class, "height")));
	__activeTag = NewRowCellColor3;
	__result_NewRowCellColor3 = NewRowCellColor3.doStartTag();
	// On skip, the cell and its parents are released here and the caller must stop rendering.
	if (NewRowCellColor3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; releaseTags(pageContext,  NewRowCellColor3); return true; }	
	__activeTag = NewRowCellColor3.getParent();		
        DependencyInjectionHelper.preDestroy(pageContext,  NewRowCellColor3); 
	NewRowCellColor3.release();
	 // False means the spacer finished normally and rendering continues.
	 return false; 
    }

    /**
     * Runs the page end tag with no parent. It returns true when that tag requests a page skip,
     * after releasing it, and returns false after a normal release.
     */
    private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag __activeTag, javax.servlet.jsp.tagext.JspTag parent)
      throws Throwable
    {
	JspWriter out = pageContext.getOut();
	ByteWriter out_ = (ByteWriter)out;
	PageEnd pageEnd = null;
	int __result_pageEnd = 0;
	if (pageEnd == null) {
	    pageEnd = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, pageEnd);
	}
	pageEnd.setPageContext(pageContext);		
	// No parent is set, because page end sits at the top level of the page, like page start.
	pageEnd.setParent(null);	
	__activeTag = pageEnd;
	__result_pageEnd = pageEnd.doStartTag();
	if (pageEnd.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { __activeTag = null; releaseTags(pageContext,  pageEnd); return true; }	
	__activeTag = pageEnd.getParent();		
        DependencyInjectionHelper.preDestroy(pageContext,  pageEnd); 
	pageEnd.release();
	 return false; 
    }
}
