/*
 * Renders the alert history page that shows alert counts as a vertical bar chart, worded for SLA
 * or pipeline alerts according to the alert view type carried by the request. _jspService reads
 * the AlertMonitoringForm placed in the request, builds the chart dataset through
 * ChartUIRenderHelper, and prepares navigation URLs and localized strings. It then writes a fixed
 * JavaScript block and a nested tree of console tags: page start, a summary form holding a header,
 * an alert filter, the chart, view tabs, a label table and Back/Refresh buttons, then page end.
 * Static text is kept both as strings and as UTF-8 bytes prepared once at class load. The local
 * activeTag always points at the innermost open tag, so an early SKIP_PAGE return or a thrown
 * error can release every open tag up to the root.
 */
package jsp_servlet._jsp._dashboard._alert;

import com.bea.alsb.alert.AlertSummary;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.ColumnItemAttribute;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.filters.AlertFilterTag;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.jchart.ChartType;
import com.bea.alsb.console.common.taglibs.jchart.JChartTag;
import com.bea.alsb.console.common.taglibs.jchart.dataset.AxisChartDataset;
import com.bea.alsb.console.common.taglibs.service.Tab;
import com.bea.alsb.console.common.taglibs.service.Tabs;
import com.bea.alsb.console.common.taglibs.table.ColumnItemTag;
import com.bea.alsb.console.common.taglibs.table.MultipleItemColumnTableTag;
import com.bea.alsb.console.common.taglibs.table.MultipleItemColumnTag;
import com.bea.alsb.console.common.utils.PortletNames;
import com.bea.alsb.console.dashboard.ConsoleMessageResources;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.dashboard.forms.AlertMonitoringForm;
import com.bea.alsb.console.dashboard.ui.ChartLabelData;
import com.bea.alsb.console.dashboard.ui.ChartUIRenderHelper;
import com.bea.alsb.console.dashboard.ui.PageType;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.utils.StringUtils;

/**
 * Each request creates its own tag instances inside _jspService, so instances of this class keep
 * no per-request fields; the only shared state is static: the text blocks, their encoded bytes,
 * encodedBytesOk and the function mapper.
 */
public final class __alertsasbargraph extends weblogic.servlet.jsp.JspBase
        implements weblogic.servlet.jsp.StaleIndicator {

    /**
     * Release remaining tags.
     */
    private static void releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
        // Walks from the given tag up through getParent until it reaches a tag with no parent, so
        // passing the innermost open tag cleans the whole open chain in one call. A null argument
        // does nothing, which matters because the error handler may call this after activeTag was
        // set back to null.
        while (t != null) {
            // preDestroy runs for every tag in the chain, classic or simple, before that tag is
            // released or skipped past.
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) t;
                // The parent is read before release is called, because release may reset the tag's
                // fields, which would lose the only link needed to continue the walk upward.
                t = tmp.getParent();
                try {
                    // Failures from release are swallowed so that one tag that throws cannot stop
                    // its ancestors from being cleaned up, and on the error path cannot replace
                    // the exception already being handled.
                    tmp.release();
                } catch (Exception e) {
                }
            } else {
                // A SimpleTag has no release method in the JSP API, so for such tags only the
                // parent link is followed.
                t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
            }
        }
    }

    /**
     * Casts the servlet context to StaleChecker, so the hosting container must supply a context
     * that implements that interface; any other context makes this throw ClassCastException.
     */
    public boolean _isStale() {
        boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
        return _stale;
    }

    /**
     * Returns true as soon as either listed resource is reported stale, checking the page path
     * first; the second resource is only consulted when the first is current. The stored long
     * value and zone name are handed to the checker unchanged for its comparison.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        if (checker.isResourceStale("/jsp/dashboard/alert/AlertsAsBarGraph.jsp", 1354205243000l, "10.3.6.0",
                "PST8PDT"))
            return true;
        if (checker.isResourceStale("/jsp/dashboard/alert/AlertsJavascriptFunctions.inc", 1354205243000l, "10.3.6.0",
                "PST8PDT"))
            return true;
        // Both resources are current, so the loaded class may keep serving.
        return false;
    }

    /**
     * Starts true and is cleared by toBytes when UTF-8 is unsupported. It must stay declared above
     * the text fields: static initializers run in textual order, and an initializer placed after
     * them would reset the flag to true after a failure.
     */
    private static boolean encodedBytesOk = true;
    /**
     * The intern call keeps this from being a compile-time constant, so it is assigned at class
     * initialization in textual order; it must stay above the text fields or toBytes would run
     * while it is still null and getBytes would throw.
     */
    private final static String originalEncoding = "UTF-8".intern();

    /**
     * Encodes a text block once at class load so each request can write ready bytes instead of
     * encoding the same text again. On an unsupported encoding it returns null and records the
     * failure in encodedBytesOk, which is later handed to the writer together with the encoding
     * name.
     */
    private static byte[] toBytes(String block) {
        try {
            return block.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException ex) {
            // The flag is global for the class, so a single failed block marks every byte form as
            // unreliable.
            encodedBytesOk = false;
            return null;
        }
    }


    /**
     * Each text block is paired with its encoded bytes, and every write passes both forms
     * together; when a string is edited its byte field is rebuilt from it automatically because
     * both are static initializers.
     */
    private final static String text0 = "\n";
    private final static byte[] text0Bytes = toBytes(text0);
    private final static String text1 = "\n\n";
    private final static byte[] text1Bytes = toBytes(text1);
    /**
     * text2 through text27 make up one script element, split wherever a value from the request is
     * printed; the page writes them strictly in number order with exactly one printed value
     * between each neighbouring pair, so adding or removing a gap means shifting that pairing.
     */
    private final static java.lang.String text2 = "<script type=\"text/javascript\">\n\n    // This function is used to select the service from service browser\n    function selectService(id, selectedService) {\n        var url = '";
    private final static byte[] text2Bytes = toBytes(text2);
    /**
     * selectService starts from the printed browser URL, adds the selected service under the
     * printed parameter name, and when the printed condition evaluates to true adds a second
     * parameter set to true before opening the browser with the printed browser id.
     */
    private final static java.lang.String text3 = "';\n        url = addUrlParameter(url, '";
    private final static byte[] text3Bytes = toBytes(text3);
    private final static java.lang.String text4 = "',\n                                    selectedService);\n\n        if ( ";
    private final static byte[] text4Bytes = toBytes(text4);
    private final static java.lang.String text5 = "  ) {\n            url = addUrlParameter(url, '";
    private final static byte[] text5Bytes = toBytes(text5);
    private final static java.lang.String text6 = "',\n                                        \"true\");\n        }\n\n        onOpenBrowser('";
    private final static byte[] text6Bytes = toBytes(text6);
    /**
     * onSelectService splits the chosen value on the delimiter printed next, expecting a type
     * keyword before it and a path after it.
     */
    private final static java.lang.String text7 = "', id,  url);\n    }\n\n    function onSelectService(id, svcname) {\n        if (svcname){\n            var globalServiceName = \"\";\n            var myarray = svcname.split(\"";
    private final static byte[] text7Bytes = toBytes(text7);
    /**
     * When the value splits into two or more parts, the first part is compared with the two type
     * keywords printed later; a match fills the global name and localized type, no match leaves
     * them empty, and the display name is taken from the second part either way. A value without
     * the delimiter clears all three fields.
     */
    private final static java.lang.String text8 = "\");\n            var serviceDisplayName = \"\", svcType = \"\";\n            if (myarray.length > 1) {\n                //find type\n                if (myarray[0] == \"";
    private final static byte[] text8Bytes = toBytes(text8);
    private final static java.lang.String text9 = "\") {\n                    globalServiceName = getGlobalServiceName(myarray[1], false)\n                    svcType = \"";
    private final static byte[] text9Bytes = toBytes(text9);
    private final static java.lang.String text10 = "\";\n                } else if (myarray[0] == \"";
    private final static byte[] text10Bytes = toBytes(text10);
    private final static java.lang.String text11 = "\"){\n                    globalServiceName = getGlobalServiceName(myarray[1], true)\n                    svcType = \"";
    private final static byte[] text11Bytes = toBytes(text11);
    private final static java.lang.String text12 = "\";\n                }\n                serviceDisplayName = myarray[1]; //full name\n            }\n\n            var idDisplay = id + \"Display\";\n            var idType = id + \"Type\";\n            var formObj = document.forms['";
    private final static byte[] text12Bytes = toBytes(text12);
    /**
     * getGlobalServiceName prefixes the type keyword and a dollar sign and turns every slash into
     * a dollar sign. For example the chosen value ProxyService::default/Orders splits into
     * ProxyService and default/Orders, so the hidden field gets ProxyService$default$Orders while
     * default/Orders is shown as the display name.
     */
    private final static java.lang.String text13 = "'];\n\n            // set the name, display name and type fields\n            formObj.elements[id].value = globalServiceName;\n            formObj.elements[idDisplay].value = serviceDisplayName;\n            formObj.elements[idType].value = svcType;\n\n            var typeSpanId = document.getElementById(idType+\"_id\");\n            typeSpanId.innerText = svcType;\n            typeSpanId.innerHtml = svcType;\n        }\n    }\n\n    function getGlobalServiceName(serviceFullName, isProxy) {\n        var globalServiceName = \"\";\n        if (isProxy) {\n            globalServiceName = \"";
    private final static byte[] text13Bytes = toBytes(text13);
    private final static java.lang.String text14 = "$\"\n        } else {\n            globalServiceName = \"";
    private final static byte[] text14Bytes = toBytes(text14);
    /**
     * clearService looks the form up by the printed name and resets the service and display fields
     * to empty; the type field instead receives the localized no-service label, and the span whose
     * id is the type field name plus _id has its text emptied.
     */
    private final static java.lang.String text15 = "$\"\n        }\n        globalServiceName = globalServiceName + serviceFullName.replace(/\\//g,\"$\");\n        return globalServiceName;\n    }\n\n    function clearService()\n    {\n        var f = document.forms[\"";
    private final static byte[] text15Bytes = toBytes(text15);
    private final static java.lang.String text16 = "\"];\n        var svcNode = f.elements[\"";
    private final static byte[] text16Bytes = toBytes(text16);
    private final static java.lang.String text17 = "\"];\n        if (svcNode != null) {\n            svcNode.value = \"\";\n        }\n        var svcTypeNode = f.elements[\"";
    private final static byte[] text17Bytes = toBytes(text17);
    private final static java.lang.String text18 = "\"];\n        if (svcTypeNode != null) {\n            svcTypeNode.value = \"";
    private final static byte[] text18Bytes = toBytes(text18);
    private final static java.lang.String text19 = "\";\n            var typeSpanId = document.getElementById(\"";
    private final static byte[] text19Bytes = toBytes(text19);
    private final static java.lang.String text20 = "\" + \"_id\");\n            typeSpanId.innerText = \"\";\n\n        }\n        var svcDisplayNode = f.elements[\"";
    private final static byte[] text20Bytes = toBytes(text20);
    /**
     * onClickDelete calls confirmDelete with the form name and the two localized messages; only
     * when that returns true does it write the printed action value into the hidden element named
     * at the end of the script and return true, otherwise it returns false.
     */
    private final static java.lang.String text21 = "\"];\n        if (svcDisplayNode != null) {\n            svcDisplayNode.value = \"\";\n        }\n    }\n\n    function onClickDelete()\n    {\n        var formName   = \"";
    private final static byte[] text21Bytes = toBytes(text21);
    private final static java.lang.String text22 = "\";\n        var confirmMsg = \"";
    private final static byte[] text22Bytes = toBytes(text22);
    private final static java.lang.String text23 = "\";\n        var noneSelectedMsg = \"";
    private final static byte[] text23Bytes = toBytes(text23);
    private final static java.lang.String text24 = "\";\n        if ( confirmDelete(formName, confirmMsg, noneSelectedMsg)){\n            var paramValue = \"";
    private final static byte[] text24Bytes = toBytes(text24);
    private final static java.lang.String text25 = "\";\n            var theForm = document.forms[\"";
    private final static byte[] text25Bytes = toBytes(text25);
    private final static java.lang.String text26 = "\"];\n            var hiddenElement = theForm.elements[\"";
    private final static byte[] text26Bytes = toBytes(text26);
    /**
     * The script element closes here, so everything printed after this point is ordinary markup
     * from the tags.
     */
    private final static java.lang.String text27 = "\"];\n            hiddenElement.value = paramValue;\n            return true\n        } else {\n            return false;\n        }\n\n    }\n\n</script>\n";
    private final static byte[] text27Bytes = toBytes(text27);
    /**
     * The remaining blocks hold only newlines and indentation written between tags; they shape the
     * HTML source but carry no data.
     */
    private final static java.lang.String text28 = "\n    ";
    private final static byte[] text28Bytes = toBytes(text28);
    private final static java.lang.String text29 = "\n\n    ";
    private final static byte[] text29Bytes = toBytes(text29);
    private final static java.lang.String text30 = "\n        ";
    private final static byte[] text30Bytes = toBytes(text30);
    private final static java.lang.String text31 = "\n            ";
    private final static byte[] text31Bytes = toBytes(text31);
    private final static java.lang.String text32 = "\n\n            ";
    private final static byte[] text32Bytes = toBytes(text32);
    private final static java.lang.String text33 = "\n\n        ";
    private final static byte[] text33Bytes = toBytes(text33);
    private final static java.lang.String text34 = "\n\n                ";
    private final static byte[] text34Bytes = toBytes(text34);
    private final static java.lang.String text35 = "\n                    ";
    private final static byte[] text35Bytes = toBytes(text35);
    private final static java.lang.String text36 = "\n                ";
    private final static byte[] text36Bytes = toBytes(text36);
    private final static java.lang.String text37 = "\n\n\n";
    private final static byte[] text37Bytes = toBytes(text37);

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Serves one request: every tag is created, configured, run and released here in document
     * order. Any tag whose doEndTag returns SKIP_PAGE ends the response at once after its open
     * chain is released, and any throwable ends in the handler at the bottom.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            java.io.IOException {
        javax.servlet.ServletConfig config = getServletConfig();
        javax.servlet.ServletContext application = config.getServletContext();
        javax.servlet.jsp.JspFactory _jspxFactory = null;
        // Always holds the innermost tag that is currently open, or null between top-level tags;
        // the error handler relies on it to know where cleanup must start.
        javax.servlet.jsp.tagext.JspTag activeTag = null;
        java.lang.Object page = this;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.jsp.JspWriter out = null;


        _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

        // The page context names an error page, takes part in the session, and uses an 8192-byte
        // buffer with auto-flush; handlePageException at the bottom sends failures through this
        // context.
        pageContext = _jspxFactory.getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The header is set explicitly so the browser decodes the UTF-8 bytes written below with
        // the right charset.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        out = pageContext.getOut();
        // The cast assumes the container's writer is a ByteWriter; the paired byte-and-string
        // writes and every later writer swap depend on that type.
        weblogic.servlet.jsp.ByteWriter writer = (weblogic.servlet.jsp.ByteWriter) out;
        // Gives the writer the encoding name and whether the byte forms were built, since they
        // were prepared once for all requests.
        writer.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Remembers the page-level writer so the error handler can pop nested body buffers until
        // it is back at this one.
        java.lang.Object originalOut = out;

        // Creates a session when none exists, so the later ReturnLocation lookup through
        // request.getSession always sees one.
        javax.servlet.http.HttpSession session = request.getSession(true);

        // All output from the first newline to PageEnd runs inside this single try, so failures
        // from any tag, helper or form lookup reach the same handler.
        try {
            writer.write(text0Bytes, text0);
            writer.write(text0Bytes, text0);
            writer.write(text0Bytes, text0);
            writer.write(text0Bytes, text0);
            writer.write(text0Bytes, text0);
            writer.write(text0Bytes, text0);
            writer.write(text0Bytes, text0);
            writer.write(text1Bytes, text1);
            writer.write(text1Bytes, text1);
            writer.write(text0Bytes, text0);
            writer.write(text0Bytes, text0);
            writer.write(text0Bytes, text0);
            writer.write(text0Bytes, text0);
            writer.write(text0Bytes, text0);
            writer.write(text1Bytes, text1);

            // ############################# BEGIN Declaration ###################################

            java.util.Locale locale = null;
            // The portlet presentation context supplies the instance label that is spliced into
            // every action URL built below.
            PortletPresentationContext ppc = PortletPresentationContext.getPortletPresentationContext(request);

            // The label is appended after an ampersand with nothing following it, so each action
            // name added later is glued onto it: with a label p1 the results end in
            // &p1_actionOverride=/com/bea/..., giving a parameter name prefixed by the label.
            String urlPrefix = ActionUrl.createPageURL(request, response) + "&" + ppc.getInstanceLabel();
            String pieChartViewURL = urlPrefix
                    + "_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/showGraph&type=pie";
            String detailURL = urlPrefix
                    + "_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/alertSummaryDetail";
            // Reloads the bar view and adds a page label parameter after a plain ampersand with no
            // instance prefix, for example
            // ...&p1_actionOverride=.../showGraph&type=bar&_pageLabel=alertSummaryDetail. This one
            // URL is reused as the form action, the Refresh button target and the purge page's
            // return address.
            String refreshURL = urlPrefix
                    + "_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/showGraph&type=bar" + "&"
                    + "_pageLabel=" + "alertSummaryDetail";

            // The same name is used to fetch the form from request attributes and is printed into
            // the script, so the browser functions find the rendered form by it.
            String formName = "alertMonitoringForm";
            // Some strings below are localized with this locale and others with the request
            // itself, so both sources must agree for the page to read consistently.
            locale = request.getLocale();

            // The form must already be in the request under this name before the page runs; it
            // supplies the alerts for the chart here and the filter for the filter tag later.
            AlertMonitoringForm form = (AlertMonitoringForm) request.getAttribute(formName);
            Collection<AlertSummary> alertSummary = form.getAlerts();

            // The axis titles are localized once and handed to the chart helper rather than set on
            // the chart tag.
            final String xaxisTitle = DashboardText.ALERT_BAR_GRAPH_X_AXIS_TITLE.get(locale);
            final String yaxisTitle = DashboardText.ALERT_BAR_GRAPH_Y_AXIS_TITLE.get(locale);

            // The helper is set up for a vertical bar chart on the alert summary detail page, with
            // the pattern {0} {1}, a single severity legend word and the two axis titles passed
            // along with the alerts.
            ChartUIRenderHelper uiHelper = new ChartUIRenderHelper(request, ChartType.VERTICAL_BAR_CHART, alertSummary,
                    PageType.AlertSummaryDetail, new ConsoleMessageResources(), "{0} {1}",
                    new String[] { DashboardText.LEGEND_ALERT_SEVERITY.get(locale) }, xaxisTitle, yaxisTitle);

            AxisChartDataset axisdataset = null;
            // labels is declared here but assigned only after the dataset is known, because its
            // contents depend on whether a chart will be drawn.
            List<ChartLabelData> labels = null;
            try {
                // The cast to AxisChartDataset sits inside the try, so a dataset of the wrong type
                // fails the same way as a helper error: wrapped in a ServletException that keeps
                // the cause and reaches the error page through the outer handler.
                axisdataset = (AxisChartDataset) uiHelper.getDataset();
            } catch (Exception e) {
                throw new ServletException("Cannot build the alert chart dataset", e);
            }
            // The chart is drawn only when the dataset has at least one x-axis label; with zero
            // categories the chart tag is never run on this request.
            boolean drawBarGraph = !(axisdataset.getXAxisLabels().length <= 0);

            labels = new ArrayList<ChartLabelData>();
            // The list was just created, so it is always empty at this test and the outcome
            // depends on drawBarGraph alone: one blank row when a chart will be drawn, none
            // otherwise. That size later picks the labels cell style and drives the row count of
            // the label table.
            if (labels.size() == 0 && drawBarGraph) {
                // empty placeholder row so that the label table is rendered together with the chart
                labels.add(0, new ChartLabelData("", ""));
            }


            // ################## END Definition & Declaration ###################################

            String currentTab;


            // The alert view type in the request chooses SLA or pipeline title, icon and help text
            // for the whole page; the same check is made again when printing the script's
            // condition.
            boolean isSLAAlert = Utils.isAlertViewTypeSLA(request);
            String alertTitle = (isSLAAlert ? DashboardText.EXTENDED_SLA_ALERT_HISTORY_TITLE
                    : DashboardText.EXTENDED_PIPELINE_ALERT_HISTORY_TITLE).get(request);
            Icon alertIcon = isSLAAlert ? Icon.ICON_SLA_ALERT : Icon.ICON_PIPELINE_ALERT;

            // The help text is used three times: as the form's summary title and as both the icon
            // title and description of the page header.
            String pageHelp = isSLAAlert ? DashboardText.EXTENDED_SLA_ALERT_HISTORY_PAGE_HELP.get(request)
                    : DashboardText.EXTENDED_PIPELINE_ALERT_HISTORY_PAGE_HELP.get(request);

            // The refresh command carries the VIEW_ALERT permission and becomes the summary form's
            // action.
            CommandId graphRefreshAction = new CommandId(refreshURL, null, AuthorizationConstants.VIEW_ALERT);

            // The tab URLs are built from the same prefix; the bar tab's URL equals refreshURL
            // without its page label parameter.
            String viewTableUrl = urlPrefix
                    + "_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/alertSummaryDetail";
            String viewPieChartUrl = urlPrefix
                    + "_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/showGraph&type=pie";
            String viewBarChartUrl = urlPrefix
                    + "_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/showGraph&type=bar";

            // Back defaults to the dashboard page; when a return location has been pushed on the
            // session, the parent URL from ReturnLocation replaces it.
            String backURL = ActionUrl.createPageURL(request, response, "WLI_DashboardPage");
            if (ReturnLocation.peek(request.getSession()) != null) {
                backURL = ReturnLocation.getBackToParentUrl(request);
            }

            // Both handlers wrap their URL in single quotes inside a javascript: string that calls
            // setLocation, so the URLs are placed into script text as they are.
            String onBackClick = "JavaScript:setLocation('" + backURL + "');";
            String onRefreshClick = "JavaScript:setLocation('" + refreshURL + "');";

            // ----Form API values for JSP-----//
            AlertMonitoringForm alertMonitoringFormJspName = (AlertMonitoringForm) request.getAttribute("alertMonitoringForm");

            // The service browser page URL is printed into selectService as the starting URL of
            // the browser popup.
            String browseServiceUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_ServiceBrowser");
            // The request may name the active tab; when it does not, bar_chart_view is assumed.
            // The value is compared with table_view, bar_chart_view and pie_chart_view, so an
            // unknown value leaves all three tabs inactive.
            currentTab = (String) request.getAttribute("ext_alert_history_tab");
            if (currentTab == null) {
                currentTab = "bar_chart_view";
            }

            // The purge page is addressed with refreshURL passed under the returntourl parameter,
            // tying the purge flow back to this bar view.
            String purgeAlertsUrl = ActionUrl.getPageURL(request, "PurgeAlertsPage", "PurgeAlertsPortlet",
                    "/com/bea/alsb/console/dashboard/pageflow/alert/showPurgePage", "returntourl", refreshURL);

            final String alertType = Utils.getAlertViewType(request);
            // Purging needs the DELETE_ALERT permission; isAccessAllowed on this command picks
            // which HRef overload builds the purge link.
            CommandId purgeAlertsCmd = new CommandId(purgeAlertsUrl, null, AuthorizationConstants.DELETE_ALERT);

            HRef purgeAlertsHRef = null;
            // The alert type is localized once and used in the title and twice in the tooltip.
            final String alertTypeL10n = Utils.getSLAorPipelineAlertsL10nStr(alertType, request);

            // Both branches build the same title and tooltip for the same URL; the denied branch
            // uses the longer overload with null and true as extra arguments.
            if (purgeAlertsCmd.isAccessAllowed()) {
                purgeAlertsHRef = HRef.makeHRef(purgeAlertsUrl,
                        DashboardText.PURGE_ALERTS_TITLE.get(request, alertTypeL10n),
                        DashboardText.PURGE_ALERTS_TOOLTIP.get(request, alertTypeL10n, alertTypeL10n));

            } else {
                purgeAlertsHRef = HRef.makeHRef(purgeAlertsUrl,
                        DashboardText.PURGE_ALERTS_TITLE.get(request, alertTypeL10n),
                        DashboardText.PURGE_ALERTS_TOOLTIP.get(request, alertTypeL10n, alertTypeL10n), null, true);
            }

            // The header receives exactly one action entry whichever branch ran.
            HRef[] actions = new HRef[] { purgeAlertsHRef };

            // Style names for the labels cell: no_top when the label list has rows,
            // no_top_no_bottom when it is empty.
            final String style_no_top = "no_top";
            final String style_no_top_no_bottom = "no_top_no_bottom";

            // Both messages are printed between double quotes in onClickDelete as DashboardText
            // returns them.
            String confirmMessage = DashboardText.DB_CONFIRM_REMOVE_SELECTED_ALERTS.get(locale);
            final String noneSelectedMessage = DashboardText.DB_MESSAGE_NO_SELECTED_ALERTS.get(locale);

            // The filter type field name is rewritten into the page's namespace first, and the
            // range and duration event handler strings are built from that rewritten name before
            // being given to the alert filter tag.
            String dateFilterTypeParam = Utils.rewriteName(pageContext, "dateFilterType");

            String rangeEventHandler = Utils.getEventsForDateTimeTag(dateFilterTypeParam, "range");
            String durationEventHandler = Utils.getEventsForDateTimeTag(dateFilterTypeParam, "duration");



            // ############################# BEGIN Page Content ###########################################
            writer.write(text1Bytes, text1);

            // Every tag below follows the same lifecycle: create, inject, set page context and
            // parent, set attributes, record as activeTag, doStartTag, run the body if allowed,
            // doEndTag, then restore activeTag to the parent, preDestroy and release. PageStart
            // has no body, so only its end result matters.
            PageStart _jspx_th_aqua_PageStart_0 = null;
            int _jspx_eval_aqua_PageStart_0 = 0;
            // The variable was just set to null, so this always builds a new tag; no tag instance
            // is kept between requests.
            if (_jspx_th_aqua_PageStart_0 == null) {
                _jspx_th_aqua_PageStart_0 = new PageStart();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_aqua_PageStart_0);
            }
            _jspx_th_aqua_PageStart_0.setPageContext(pageContext);
            // A null parent marks a top-level tag; releaseTags stops after it.
            _jspx_th_aqua_PageStart_0.setParent(null);
            _jspx_th_aqua_PageStart_0.setBrowserTitle(alertTitle);
            _jspx_th_aqua_PageStart_0.setBrowserSubTitle(DashboardText.BAR_CHART_VIEW);
            _jspx_th_aqua_PageStart_0.setJspId("Dashboard_AlertsAsBarGraph");
            activeTag = _jspx_th_aqua_PageStart_0;
            // The start result is stored but not used for a body, since this tag is written
            // without one.
            _jspx_eval_aqua_PageStart_0 = _jspx_th_aqua_PageStart_0.doStartTag();
            // If PageStart asks to skip the page, no further output is written and only this tag
            // is cleaned up, since it has no open ancestors.
            if (_jspx_th_aqua_PageStart_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, _jspx_th_aqua_PageStart_0);
                return;
            }
            // Restoring activeTag to the parent keeps the error handler pointing at the innermost
            // tag that is still open; here that is null again.
            activeTag = _jspx_th_aqua_PageStart_0.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_aqua_PageStart_0);
            // release comes after preDestroy, the same order releaseTags uses on the skip and
            // error paths.
            _jspx_th_aqua_PageStart_0.release();
            writer.write(text1Bytes, text1);

            // **START write the javascript
            writer.write(text2Bytes, text2);
            // Each printed value fills the gap between two script fragments; here the service
            // browser URL becomes the string literal that selectService starts from.
            out.print(String.valueOf(browseServiceUrl));
            writer.write(text3Bytes, text3);
            // Both browser parameter names are built by appending a suffix to the service browser
            // portlet name.
            out.print(String.valueOf(PortletNames.ServiceBrowserPortlet + "selectedResource"));
            writer.write(text4Bytes, text4);
            // Prints true or false into the script's if condition: the pipeline view prints true,
            // so the browser URL gets the proxy flag parameter; the SLA view prints false and
            // omits it.
            out.print(String.valueOf(!Utils.isAlertViewTypeSLA(request)));
            writer.write(text5Bytes, text5);
            out.print(String.valueOf(PortletNames.ServiceBrowserPortlet + "proxyService"));
            writer.write(text6Bytes, text6);
            out.print(String.valueOf(PortletNames.ServiceBrowserPortlet + "console.support.browser.id"));
            writer.write(text7Bytes, text7);
            // The double-colon delimiter goes into split, and the two type keywords follow; the
            // keywords are printed again inside getGlobalServiceName, so each keyword appears
            // twice in the script and both places must change together.
            out.print(String.valueOf("::"));
            writer.write(text8Bytes, text8);
            out.print(String.valueOf("BusinessService"));
            writer.write(text9Bytes, text9);
            // The localized business and proxy labels are what the type field and its span show
            // after a selection.
            out.print(String.valueOf(DashboardText.LABEL_BUSINESS_SERVICE.get(request)));
            writer.write(text10Bytes, text10);
            out.print(String.valueOf("ProxyService"));
            writer.write(text11Bytes, text11);
            out.print(String.valueOf(DashboardText.LABEL_PROXY_SERVICE.get(request)));
            writer.write(text12Bytes, text12);
            // The form name is printed three more times, into onSelectService, clearService and
            // onClickDelete, so all script lookups use the one formName value.
            out.print(String.valueOf(formName));
            writer.write(text13Bytes, text13);
            out.print(String.valueOf("ProxyService"));
            writer.write(text14Bytes, text14);
            out.print(String.valueOf("BusinessService"));
            writer.write(text15Bytes, text15);
            out.print(String.valueOf(formName));
            writer.write(text16Bytes, text16);
            // Field names pass through rewriteName so the script addresses the same rewritten
            // names that the form tags render.
            out.print(String.valueOf(Utils.rewriteName(pageContext, "service")));
            writer.write(text17Bytes, text17);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "serviceType")));
            writer.write(text18Bytes, text18);
            // The no-service label becomes the type field's value when the selection is cleared.
            out.print(String.valueOf(DashboardText.LABEL_NO_SERVICE_SELECTED.get(request)));
            writer.write(text19Bytes, text19);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "serviceType")));
            writer.write(text20Bytes, text20);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "serviceDisplay")));
            writer.write(text21Bytes, text21);
            out.print(String.valueOf(formName));
            writer.write(text22Bytes, text22);
            // confirmMessage and noneSelectedMessage are handed to confirmDelete by onClickDelete.
            out.print(String.valueOf(confirmMessage));
            writer.write(text23Bytes, text23);
            out.print(String.valueOf(noneSelectedMessage));
            writer.write(text24Bytes, text24);
            // The literal delete is the value onClickDelete stores into the hidden element whose
            // rewritten name is printed last.
            out.print(String.valueOf("delete"));
            writer.write(text25Bytes, text25);
            out.print(String.valueOf(formName));
            writer.write(text26Bytes, text26);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "delete")));
            writer.write(text27Bytes, text27);
            // **END write the javascript

            writer.write(text1Bytes, text1);

            // ---------------------------BEGIN: SummaryTableForm --------------------------------------------------

            SummaryTableFormTag _jspx_th_console_form_SummaryTableForm_0 = null;
            int _jspx_eval_console_form_SummaryTableForm_0 = 0;
            if (_jspx_th_console_form_SummaryTableForm_0 == null) {
                _jspx_th_console_form_SummaryTableForm_0 = new SummaryTableFormTag();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_console_form_SummaryTableForm_0);
            }
            _jspx_th_console_form_SummaryTableForm_0.setPageContext(pageContext);
            _jspx_th_console_form_SummaryTableForm_0.setParent(null);
            // The form posts to the refresh command and is named alertMonitoringForm, the name the
            // script looks up; initial focus goes to the rewritten srname field, and the help text
            // becomes its summary title.
            _jspx_th_console_form_SummaryTableForm_0.setAction(graphRefreshAction);
            _jspx_th_console_form_SummaryTableForm_0.setName(formName);
            _jspx_th_console_form_SummaryTableForm_0.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
            _jspx_th_console_form_SummaryTableForm_0.setSummaryTitle(pageHelp);
            activeTag = _jspx_th_console_form_SummaryTableForm_0;
            _jspx_eval_console_form_SummaryTableForm_0 = _jspx_th_console_form_SummaryTableForm_0.doStartTag();
            // A body tag may skip its body entirely; otherwise, when it asks for buffering, output
            // is redirected into a new BodyContent for the tag to process, and the finally block
            // pops it again even when the body throws.
            if (_jspx_eval_console_form_SummaryTableForm_0 != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
                try {
                    if (_jspx_eval_console_form_SummaryTableForm_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        // pushBody changes the current writer, so both out and the ByteWriter view
                        // are reassigned; a write through the old writer would bypass the tag's
                        // buffer.
                        out = pageContext.pushBody();
                        writer = (weblogic.servlet.jsp.ByteWriter) out;
                        _jspx_th_console_form_SummaryTableForm_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        // doInitBody runs only for buffered bodies, once, before the first pass.
                        _jspx_th_console_form_SummaryTableForm_0.doInitBody();
                    }
                    // The body runs at least once and repeats while doAfterBody returns
                    // EVAL_BODY_AGAIN, so every nested tag is created and released again on each
                    // pass.
                    do {
                        writer.write(text28Bytes, text28);
                        writer.write(text28Bytes, text28);

                        TaskPageHeader _jspx_th_aqua_TaskPageHeader_0 = null;
                        int _jspx_eval_aqua_TaskPageHeader_0 = 0;
                        if (_jspx_th_aqua_TaskPageHeader_0 == null) {
                            _jspx_th_aqua_TaskPageHeader_0 = new TaskPageHeader();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_aqua_TaskPageHeader_0);
                        }
                        _jspx_th_aqua_TaskPageHeader_0.setPageContext(pageContext);
                        // Child tags name the form tag as parent, which is the link releaseTags
                        // follows when a nested tag stops the page.
                        _jspx_th_aqua_TaskPageHeader_0.setParent(_jspx_th_console_form_SummaryTableForm_0);
                        _jspx_th_aqua_TaskPageHeader_0.setIcon(alertIcon);
                        _jspx_th_aqua_TaskPageHeader_0.setTitle(alertTitle);
                        _jspx_th_aqua_TaskPageHeader_0.setIconTitle(pageHelp);
                        _jspx_th_aqua_TaskPageHeader_0.setDescription(pageHelp);
                        _jspx_th_aqua_TaskPageHeader_0.setActions(actions);
                        // Literal attribute text is converted to the setter's type: the string
                        // true becomes Boolean true for delimiters, and the class string passes
                        // through convertType unchanged.
                        _jspx_th_aqua_TaskPageHeader_0.setDelimiters(Boolean.valueOf(StringUtils.valueOf("true")));
                        _jspx_th_aqua_TaskPageHeader_0.setClass((java.lang.String) JspRuntimeUtils
                                .convertType("taskPgHdr_action_no_bottom_border", java.lang.String.class, "class"));
                        activeTag = _jspx_th_aqua_TaskPageHeader_0;
                        _jspx_eval_aqua_TaskPageHeader_0 = _jspx_th_aqua_TaskPageHeader_0.doStartTag();
                        // A header that asks to skip the page releases itself and the enclosing
                        // form tag through releaseTags before returning.
                        if (_jspx_th_aqua_TaskPageHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            activeTag = null;
                            releaseTags(pageContext, _jspx_th_aqua_TaskPageHeader_0);
                            return;
                        }
                        activeTag = _jspx_th_aqua_TaskPageHeader_0.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_aqua_TaskPageHeader_0);
                        _jspx_th_aqua_TaskPageHeader_0.release();

                        writer.write(text29Bytes, text29);

                        AlertFilterTag _jspx_th_aqua_AlertFilter_0 = null;
                        int _jspx_eval_aqua_AlertFilter_0 = 0;
                        if (_jspx_th_aqua_AlertFilter_0 == null) {
                            _jspx_th_aqua_AlertFilter_0 = new AlertFilterTag();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_aqua_AlertFilter_0);
                        }
                        _jspx_th_aqua_AlertFilter_0.setPageContext(pageContext);
                        _jspx_th_aqua_AlertFilter_0.setParent(_jspx_th_console_form_SummaryTableForm_0);
                        // The filter comes from the same form object that supplied the alerts, and
                        // the two event handlers built from the rewritten filter type name are
                        // attached to it.
                        _jspx_th_aqua_AlertFilter_0.setFilter(form.getFilter());
                        _jspx_th_aqua_AlertFilter_0.setRangeEvent(rangeEventHandler);
                        _jspx_th_aqua_AlertFilter_0.setDurationEvent(durationEventHandler);
                        activeTag = _jspx_th_aqua_AlertFilter_0;
                        _jspx_eval_aqua_AlertFilter_0 = _jspx_th_aqua_AlertFilter_0.doStartTag();
                        if (_jspx_th_aqua_AlertFilter_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            activeTag = null;
                            releaseTags(pageContext, _jspx_th_aqua_AlertFilter_0);
                            return;
                        }
                        activeTag = _jspx_th_aqua_AlertFilter_0.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_aqua_AlertFilter_0);
                        _jspx_th_aqua_AlertFilter_0.release();

                        writer.write(text0Bytes, text0);

                        // #################*** Start of bar chart ###########################
                        if (drawBarGraph) {
                            // Reached only when the dataset has at least one x-axis label;
                            // otherwise the chart tag is not created at all on this request.
                            writer.write(text28Bytes, text28);

                            JChartTag _jspx_th_aqua_JChart_0 = null;
                            int _jspx_eval_aqua_JChart_0 = 0;
                            // Records whether doEndTag asked to skip the page, so the finally
                            // block knows whether to release the whole open chain or only this
                            // tag.
                            boolean _jspx_skip_page_aqua_JChart_0 = false;
                            if (_jspx_th_aqua_JChart_0 == null) {
                                _jspx_th_aqua_JChart_0 = new JChartTag();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_aqua_JChart_0);
                            }
                            _jspx_th_aqua_JChart_0.setPageContext(pageContext);
                            _jspx_th_aqua_JChart_0.setParent(_jspx_th_console_form_SummaryTableForm_0);
                            // The id alerts_bar_chart is also the name read back with
                            // findAttribute and the attribute name the image column item is given
                            // later; the three must match.
                            _jspx_th_aqua_JChart_0.setId((java.lang.String) JspRuntimeUtils.convertType("alerts_bar_chart",
                                    java.lang.String.class, "id"));
                            // Output is set to false, the image is sized 600 by 450 pixels as PNG,
                            // tooltips and image map are off, the legend is shown, the border is 0
                            // and the title is three spaces.
                            _jspx_th_aqua_JChart_0.setOutput(Boolean.valueOf(StringUtils.valueOf("false")));
                            _jspx_th_aqua_JChart_0.setDataset(axisdataset);
                            _jspx_th_aqua_JChart_0.setChartType("VERTICAL_BAR_CHART");
                            _jspx_th_aqua_JChart_0.setWidth(Integer.valueOf(StringUtils.valueOf("600")));
                            _jspx_th_aqua_JChart_0.setHeight(Integer.valueOf(StringUtils.valueOf("450")));
                            _jspx_th_aqua_JChart_0.setMimeType("image/png");
                            _jspx_th_aqua_JChart_0.setTooltip(Boolean.valueOf(StringUtils.valueOf("false")));
                            _jspx_th_aqua_JChart_0.setImageMap(Boolean.valueOf(StringUtils.valueOf("false")));
                            _jspx_th_aqua_JChart_0.setLegendAnchor(3);
                            _jspx_th_aqua_JChart_0.setShowLegend(Boolean.valueOf(StringUtils.valueOf("true")));
                            _jspx_th_aqua_JChart_0.setTitle((java.lang.String) JspRuntimeUtils.convertType("   ",
                                    java.lang.String.class, "title"));
                            _jspx_th_aqua_JChart_0.setBorder(Integer.valueOf(StringUtils.valueOf("0")));
                            // The alt text is the localized severity legend word, the same word
                            // passed to the chart helper.
                            _jspx_th_aqua_JChart_0.setAlt(DashboardText.LEGEND_ALERT_SEVERITY.get(locale));

                            // Refreshed from page attributes after start, on each body pass and
                            // after end, so it always reflects what the tag last published under
                            // its id.
                            Object alerts_bar_chart = null;
                            try {
                                activeTag = _jspx_th_aqua_JChart_0;
                                _jspx_eval_aqua_JChart_0 = _jspx_th_aqua_JChart_0.doStartTag();
                                alerts_bar_chart = pageContext.findAttribute("alerts_bar_chart");
                                // Unlike the other tags, the chart tag's start, body and end run
                                // inside their own try so its doCatch and doFinally see any
                                // failure.
                                if (_jspx_eval_aqua_JChart_0 != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
                                    try {
                                        if (_jspx_eval_aqua_JChart_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.pushBody();
                                            writer = (weblogic.servlet.jsp.ByteWriter) out;
                                            _jspx_th_aqua_JChart_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                            _jspx_th_aqua_JChart_0.doInitBody();
                                        }
                                        do {
                                            alerts_bar_chart = pageContext.findAttribute("alerts_bar_chart");
                                            alerts_bar_chart = pageContext.findAttribute("alerts_bar_chart");
                                            writer.write(text29Bytes, text29);
                                        } while (_jspx_th_aqua_JChart_0.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                                    } finally {
                                        if (_jspx_eval_aqua_JChart_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                            // Restores the enclosing writer only if a buffer was
                                            // pushed for this tag, keeping the push and pop counts
                                            // balanced.
                                            out = pageContext.popBody();
                                            writer = (weblogic.servlet.jsp.ByteWriter) out;
                                        }
                                    }
                                }
                                // On SKIP_PAGE the flag is set before returning, and the finally
                                // block below still runs and releases the whole open chain from
                                // this tag upward.
                                if (_jspx_th_aqua_JChart_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    activeTag = null;
                                    _jspx_skip_page_aqua_JChart_0 = true;
                                    return;
                                }
                                // On a normal end activeTag goes back to the form tag, the chart's
                                // parent.
                                activeTag = _jspx_th_aqua_JChart_0.getParent();
                                _jspx_skip_page_aqua_JChart_0 = false;
                                alerts_bar_chart = pageContext.findAttribute("alerts_bar_chart");
                            } catch (java.lang.Throwable chartError) {
                                // Any throwable from the chart tag goes to its doCatch, which
                                // decides whether it propagates; if doCatch throws, doFinally
                                // still runs and the outer handler takes over.
                                _jspx_th_aqua_JChart_0.doCatch(chartError);
                            } finally {
                                // doFinally runs on every exit path, including the early return
                                // and after doCatch.
                                _jspx_th_aqua_JChart_0.doFinally();
                                // A normal finish releases just this tag; a skipped page releases
                                // it and every open ancestor, since the method returns right
                                // after.
                                if (!_jspx_skip_page_aqua_JChart_0) {
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_aqua_JChart_0);
                                    _jspx_th_aqua_JChart_0.release();
                                } else {
                                    releaseTags(pageContext, _jspx_th_aqua_JChart_0);
                                }
                            }
                            writer.write(text0Bytes, text0);
                        }

                        // #################*** End of bar chart ###########################

                        writer.write(text28Bytes, text28);

                        Element _jspx_th_console_form_Element_0 = null;
                        int _jspx_eval_console_form_Element_0 = 0;
                        if (_jspx_th_console_form_Element_0 == null) {
                            _jspx_th_console_form_Element_0 = new Element();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_console_form_Element_0);
                        }
                        _jspx_th_console_form_Element_0.setPageContext(pageContext);
                        _jspx_th_console_form_Element_0.setParent(_jspx_th_console_form_SummaryTableForm_0);
                        // This newrowcell element holds the three view tabs inside the form.
                        _jspx_th_console_form_Element_0.setType((java.lang.String) JspRuntimeUtils.convertType("newrowcell",
                                java.lang.String.class, "type"));
                        activeTag = _jspx_th_console_form_Element_0;
                        _jspx_eval_console_form_Element_0 = _jspx_th_console_form_Element_0.doStartTag();
                        if (_jspx_eval_console_form_Element_0 != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
                            try {
                                if (_jspx_eval_console_form_Element_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    writer = (weblogic.servlet.jsp.ByteWriter) out;
                                    _jspx_th_console_form_Element_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                    _jspx_th_console_form_Element_0.doInitBody();
                                }
                                do {
                                    writer.write(text30Bytes, text30);

                                    Tabs _jspx_th_nesting_Tabs_0 = null;
                                    int _jspx_eval_nesting_Tabs_0 = 0;
                                    if (_jspx_th_nesting_Tabs_0 == null) {
                                        _jspx_th_nesting_Tabs_0 = new Tabs();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_nesting_Tabs_0);
                                    }
                                    _jspx_th_nesting_Tabs_0.setPageContext(pageContext);
                                    _jspx_th_nesting_Tabs_0.setParent(_jspx_th_console_form_Element_0);
                                    // The tab strip uses the nestTabs class and is parented to the
                                    // element, so the chain for releaseTags runs tab, tabs,
                                    // element, form.
                                    _jspx_th_nesting_Tabs_0.setClass((java.lang.String) JspRuntimeUtils.convertType("nestTabs",
                                            java.lang.String.class, "class"));
                                    activeTag = _jspx_th_nesting_Tabs_0;
                                    _jspx_eval_nesting_Tabs_0 = _jspx_th_nesting_Tabs_0.doStartTag();
                                    if (_jspx_eval_nesting_Tabs_0 != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
                                        try {
                                            if (_jspx_eval_nesting_Tabs_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                writer = (weblogic.servlet.jsp.ByteWriter) out;
                                                _jspx_th_nesting_Tabs_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                                _jspx_th_nesting_Tabs_0.doInitBody();
                                            }
                                            do {
                                                writer.write(text31Bytes, text31);

                                                Tab _jspx_th_nesting_Tab_0 = null;
                                                int _jspx_eval_nesting_Tab_0 = 0;
                                                if (_jspx_th_nesting_Tab_0 == null) {
                                                    _jspx_th_nesting_Tab_0 = new Tab();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_nesting_Tab_0);
                                                }
                                                _jspx_th_nesting_Tab_0.setPageContext(pageContext);
                                                _jspx_th_nesting_Tab_0.setParent(_jspx_th_nesting_Tabs_0);
                                                _jspx_th_nesting_Tab_0.setLabel(DashboardText.TABLE_VIEW);
                                                _jspx_th_nesting_Tab_0.setActionUrl(viewTableUrl);
                                                // Each tab's active flag is the string true or false
                                                // from comparing currentTab with its key; with the
                                                // default bar_chart_view only the second tab is
                                                // active.
                                                _jspx_th_nesting_Tab_0.setActive(Boolean.toString(currentTab.equals("table_view")));
                                                activeTag = _jspx_th_nesting_Tab_0;
                                                _jspx_eval_nesting_Tab_0 = _jspx_th_nesting_Tab_0.doStartTag();
                                                if (_jspx_th_nesting_Tab_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_nesting_Tab_0);
                                                    return;
                                                }
                                                activeTag = _jspx_th_nesting_Tab_0.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                                                        _jspx_th_nesting_Tab_0);
                                                _jspx_th_nesting_Tab_0.release();

                                                writer.write(text32Bytes, text32);

                                                Tab _jspx_th_nesting_Tab_1 = null;
                                                int _jspx_eval_nesting_Tab_1 = 0;
                                                if (_jspx_th_nesting_Tab_1 == null) {
                                                    _jspx_th_nesting_Tab_1 = new Tab();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_nesting_Tab_1);
                                                }
                                                _jspx_th_nesting_Tab_1.setPageContext(pageContext);
                                                _jspx_th_nesting_Tab_1.setParent(_jspx_th_nesting_Tabs_0);
                                                _jspx_th_nesting_Tab_1.setLabel(DashboardText.BAR_CHART_VIEW);
                                                // The bar tab points at viewBarChartUrl, which
                                                // reaches the same showGraph action as refreshURL
                                                // but without its page label parameter.
                                                _jspx_th_nesting_Tab_1.setActionUrl(viewBarChartUrl);
                                                _jspx_th_nesting_Tab_1
                                                        .setActive(Boolean.toString(currentTab.equals("bar_chart_view")));
                                                activeTag = _jspx_th_nesting_Tab_1;
                                                _jspx_eval_nesting_Tab_1 = _jspx_th_nesting_Tab_1.doStartTag();
                                                if (_jspx_th_nesting_Tab_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_nesting_Tab_1);
                                                    return;
                                                }
                                                activeTag = _jspx_th_nesting_Tab_1.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                                                        _jspx_th_nesting_Tab_1);
                                                _jspx_th_nesting_Tab_1.release();
                                                writer.write(text32Bytes, text32);

                                                Tab _jspx_th_nesting_Tab_2 = null;
                                                int _jspx_eval_nesting_Tab_2 = 0;
                                                if (_jspx_th_nesting_Tab_2 == null) {
                                                    _jspx_th_nesting_Tab_2 = new Tab();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_nesting_Tab_2);
                                                }
                                                _jspx_th_nesting_Tab_2.setPageContext(pageContext);
                                                _jspx_th_nesting_Tab_2.setParent(_jspx_th_nesting_Tabs_0);
                                                _jspx_th_nesting_Tab_2.setLabel(DashboardText.PIE_CHART_VIEW);
                                                _jspx_th_nesting_Tab_2.setActionUrl(viewPieChartUrl);
                                                // The pie tab uses the pie URL, so switching tabs
                                                // issues a new request rather than changing this
                                                // page in place.
                                                _jspx_th_nesting_Tab_2.setActive(Boolean.toString(currentTab.equals("pie_chart_view")));
                                                activeTag = _jspx_th_nesting_Tab_2;
                                                _jspx_eval_nesting_Tab_2 = _jspx_th_nesting_Tab_2.doStartTag();
                                                if (_jspx_th_nesting_Tab_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_nesting_Tab_2);
                                                    return;
                                                }
                                                activeTag = _jspx_th_nesting_Tab_2.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                                                        _jspx_th_nesting_Tab_2);
                                                _jspx_th_nesting_Tab_2.release();

                                                writer.write(text30Bytes, text30);
                                            } while (_jspx_th_nesting_Tabs_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            if (_jspx_eval_nesting_Tabs_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                writer = (weblogic.servlet.jsp.ByteWriter) out;
                                            }
                                        }
                                    }
                                    // The tab strip's end tag runs after its body and can still
                                    // stop the page, releasing back through element and form.
                                    if (_jspx_th_nesting_Tabs_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, _jspx_th_nesting_Tabs_0);
                                        return;
                                    }
                                    activeTag = _jspx_th_nesting_Tabs_0.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_nesting_Tabs_0);
                                    _jspx_th_nesting_Tabs_0.release();

                                    writer.write(text28Bytes, text28);
                                } while (_jspx_th_console_form_Element_0
                                        .doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                                if (_jspx_eval_console_form_Element_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    writer = (weblogic.servlet.jsp.ByteWriter) out;
                                }
                            }
                        }
                        // Closing the tabs element returns activeTag to the form tag before the
                        // labels cell opens.
                        if (_jspx_th_console_form_Element_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            activeTag = null;
                            releaseTags(pageContext, _jspx_th_console_form_Element_0);
                            return;
                        }
                        activeTag = _jspx_th_console_form_Element_0.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_console_form_Element_0);
                        _jspx_th_console_form_Element_0.release();

                        writer.write(text29Bytes, text29);

                        // ############ BEGIN LABELS CELL #############
                        Element _jspx_th_console_form_Element_1 = null;
                        int _jspx_eval_console_form_Element_1 = 0;
                        if (_jspx_th_console_form_Element_1 == null) {
                            _jspx_th_console_form_Element_1 = new Element();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_console_form_Element_1);
                        }
                        _jspx_th_console_form_Element_1.setPageContext(pageContext);
                        _jspx_th_console_form_Element_1.setParent(_jspx_th_console_form_SummaryTableForm_0);
                        _jspx_th_console_form_Element_1.setType((java.lang.String) JspRuntimeUtils.convertType("newrowcell",
                                java.lang.String.class, "type"));
                        // With a chart the placeholder row gives size 1 and the style no_top;
                        // without one the list is empty and no_top_no_bottom is used.
                        _jspx_th_console_form_Element_1.setClass(labels.size() != 0 ? style_no_top : style_no_top_no_bottom);
                        activeTag = _jspx_th_console_form_Element_1;
                        _jspx_eval_console_form_Element_1 = _jspx_th_console_form_Element_1.doStartTag();
                        if (_jspx_eval_console_form_Element_1 != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
                            try {
                                if (_jspx_eval_console_form_Element_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    writer = (weblogic.servlet.jsp.ByteWriter) out;
                                    _jspx_th_console_form_Element_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                    _jspx_th_console_form_Element_1.doInitBody();
                                }
                                do {
                                    writer.write(text33Bytes, text33);

                                    MultipleItemColumnTableTag _jspx_th_aqua_MultipleItemColumnTable_0 = null;
                                    int _jspx_eval_aqua_MultipleItemColumnTable_0 = 0;

                                    if (_jspx_th_aqua_MultipleItemColumnTable_0 == null) {
                                        _jspx_th_aqua_MultipleItemColumnTable_0 = new MultipleItemColumnTableTag();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                                                _jspx_th_aqua_MultipleItemColumnTable_0);
                                    }
                                    _jspx_th_aqua_MultipleItemColumnTable_0.setPageContext(pageContext);
                                    _jspx_th_aqua_MultipleItemColumnTable_0
                                            .setParent(_jspx_th_console_form_Element_1);
                                    // The table is driven by the label list, so it gets one row
                                    // when a chart exists and none otherwise, and is given the
                                    // localized no-data alert text for the empty case.
                                    _jspx_th_aqua_MultipleItemColumnTable_0.setCollection(labels);
                                    _jspx_th_aqua_MultipleItemColumnTable_0
                                            .setImageCompactLayout(Boolean.valueOf(StringUtils.valueOf("true")));
                                    _jspx_th_aqua_MultipleItemColumnTable_0.setNullOrEmptyText(Text.NO_DATA_ALERT.get(request));
                                    _jspx_th_aqua_MultipleItemColumnTable_0.setRowStyle((java.lang.String) JspRuntimeUtils
                                            .convertType("no_top", java.lang.String.class, "rowStyle"));
                                    activeTag = _jspx_th_aqua_MultipleItemColumnTable_0;
                                    // The table, its three columns and their items each repeat the
                                    // same start, body and end handling, each nested in the
                                    // previous one's body loop.
                                    _jspx_eval_aqua_MultipleItemColumnTable_0 = _jspx_th_aqua_MultipleItemColumnTable_0.doStartTag();
                                    if (_jspx_eval_aqua_MultipleItemColumnTable_0 != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
                                        try {
                                            if (_jspx_eval_aqua_MultipleItemColumnTable_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                writer = (weblogic.servlet.jsp.ByteWriter) out;
                                                _jspx_th_aqua_MultipleItemColumnTable_0
                                                        .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                                _jspx_th_aqua_MultipleItemColumnTable_0.doInitBody();
                                            }
                                            do {
                                                writer.write(text34Bytes, text34);

                                                // first label column
                                                MultipleItemColumnTag _jspx_th_aqua_first_MultipleItemColumn_0 = null;
                                                int _jspx_eval_aqua_first_MultipleItemColumn_0 = 0;
                                                if (_jspx_th_aqua_first_MultipleItemColumn_0 == null) {
                                                    _jspx_th_aqua_first_MultipleItemColumn_0 = new MultipleItemColumnTag();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                                                            _jspx_th_aqua_first_MultipleItemColumn_0);
                                                }
                                                _jspx_th_aqua_first_MultipleItemColumn_0.setPageContext(pageContext);
                                                _jspx_th_aqua_first_MultipleItemColumn_0
                                                        .setParent(_jspx_th_aqua_MultipleItemColumnTable_0);
                                                // The table has three columns of width and size 20:
                                                // an outer label column with zero items, a middle
                                                // image column with one item, and another label
                                                // column with zero items.
                                                _jspx_th_aqua_first_MultipleItemColumn_0
                                                        .setNumItems(Integer.valueOf(StringUtils.valueOf("0")));
                                                _jspx_th_aqua_first_MultipleItemColumn_0.setWidth((java.lang.String) JspRuntimeUtils
                                                        .convertType("20", java.lang.String.class, "width"));
                                                _jspx_th_aqua_first_MultipleItemColumn_0
                                                        .setSize(Integer.valueOf(StringUtils.valueOf("20")));
                                                activeTag = _jspx_th_aqua_first_MultipleItemColumn_0;
                                                _jspx_eval_aqua_first_MultipleItemColumn_0 = _jspx_th_aqua_first_MultipleItemColumn_0
                                                        .doStartTag();
                                                if (_jspx_eval_aqua_first_MultipleItemColumn_0 != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
                                                    try {
                                                        if (_jspx_eval_aqua_first_MultipleItemColumn_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            writer = (weblogic.servlet.jsp.ByteWriter) out;
                                                            _jspx_th_aqua_first_MultipleItemColumn_0
                                                                    .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                                            _jspx_th_aqua_first_MultipleItemColumn_0.doInitBody();
                                                        }
                                                        do {
                                                            writer.write(text35Bytes, text35);

                                                            ColumnItemTag _jspx_th_aqua_first_ColumnItem_0 = null;
                                                            int _jspx_eval_aqua_first_ColumnItem_0 = 0;
                                                            if (_jspx_th_aqua_first_ColumnItem_0 == null) {
                                                                _jspx_th_aqua_first_ColumnItem_0 = new ColumnItemTag();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                                                                        _jspx_th_aqua_first_ColumnItem_0);
                                                            }
                                                            _jspx_th_aqua_first_ColumnItem_0.setPageContext(pageContext);
                                                            _jspx_th_aqua_first_ColumnItem_0
                                                                    .setParent(_jspx_th_aqua_first_MultipleItemColumn_0);
                                                            // Reads labelName from each row as a String at index
                                                            // 1, with the attribute named colorSyleName for its
                                                            // color style; the placeholder row is a
                                                            // ChartLabelData built from two empty strings.
                                                            _jspx_th_aqua_first_ColumnItem_0.setAttributeName(
                                                                    (java.lang.String) JspRuntimeUtils.convertType("labelName",
                                                                            java.lang.String.class, "attributeName"));
                                                            _jspx_th_aqua_first_ColumnItem_0.setAttributeType(
                                                                    (java.lang.String) JspRuntimeUtils.convertType("java.lang.String",
                                                                            java.lang.String.class, "attributeType"));
                                                            _jspx_th_aqua_first_ColumnItem_0
                                                                    .setIndex(Integer.valueOf(StringUtils.valueOf("1")));
                                                            _jspx_th_aqua_first_ColumnItem_0
                                                                    .setIncludeSpanEle(Boolean.valueOf(StringUtils.valueOf("true")));
                                                            _jspx_th_aqua_first_ColumnItem_0.setColorStyleAttribute(
                                                                    (java.lang.String) JspRuntimeUtils.convertType("colorSyleName",
                                                                            java.lang.String.class, "colorStyleAttribute"));
                                                            activeTag = _jspx_th_aqua_first_ColumnItem_0;
                                                            _jspx_eval_aqua_first_ColumnItem_0 = _jspx_th_aqua_first_ColumnItem_0
                                                                    .doStartTag();
                                                            // A column item that skips the page releases itself,
                                                            // its column, the table, the labels cell and the
                                                            // form in one walk.
                                                            if (_jspx_th_aqua_first_ColumnItem_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                activeTag = null;
                                                                releaseTags(pageContext, _jspx_th_aqua_first_ColumnItem_0);
                                                                return;
                                                            }
                                                            activeTag = _jspx_th_aqua_first_ColumnItem_0.getParent();
                                                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                                                                    _jspx_th_aqua_first_ColumnItem_0);
                                                            _jspx_th_aqua_first_ColumnItem_0.release();
                                                            writer.write(text36Bytes, text36);
                                                        } while (_jspx_th_aqua_first_MultipleItemColumn_0
                                                                .doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (_jspx_eval_aqua_first_MultipleItemColumn_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            writer = (weblogic.servlet.jsp.ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                if (_jspx_th_aqua_first_MultipleItemColumn_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_aqua_first_MultipleItemColumn_0);
                                                    return;
                                                }
                                                activeTag = _jspx_th_aqua_first_MultipleItemColumn_0.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                                                        _jspx_th_aqua_first_MultipleItemColumn_0);
                                                _jspx_th_aqua_first_MultipleItemColumn_0.release();

                                                writer.write(text34Bytes, text34);

                                                MultipleItemColumnTag _jspx_th_aqua_MultipleItemColumn_0 = null;
                                                int _jspx_eval_aqua_MultipleItemColumn_0 = 0;
                                                if (_jspx_th_aqua_MultipleItemColumn_0 == null) {
                                                    _jspx_th_aqua_MultipleItemColumn_0 = new MultipleItemColumnTag();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                                                            _jspx_th_aqua_MultipleItemColumn_0);
                                                }
                                                _jspx_th_aqua_MultipleItemColumn_0.setPageContext(pageContext);
                                                _jspx_th_aqua_MultipleItemColumn_0
                                                        .setParent(_jspx_th_aqua_MultipleItemColumnTable_0);
                                                _jspx_th_aqua_MultipleItemColumn_0.setNumItems(Integer.valueOf(StringUtils.valueOf("1")));
                                                _jspx_th_aqua_MultipleItemColumn_0.setWidth((java.lang.String) JspRuntimeUtils
                                                        .convertType("20", java.lang.String.class, "width"));
                                                _jspx_th_aqua_MultipleItemColumn_0.setSize(Integer.valueOf(StringUtils.valueOf("20")));
                                                // Only the middle column gets an HTML property key,
                                                // oam.tables.custom.2.colstart, in addition to its
                                                // width and size.
                                                _jspx_th_aqua_MultipleItemColumn_0.setColumnHTMLProperty(
                                                        (java.lang.String) JspRuntimeUtils.convertType("oam.tables.custom.2.colstart",
                                                                java.lang.String.class, "columnHTMLProperty"));
                                                // Only the middle column sets skipParentCollection,
                                                // and its item reads the page attribute
                                                // alerts_bar_chart instead of a field of the row
                                                // objects.
                                                _jspx_th_aqua_MultipleItemColumn_0
                                                        .setSkipParentCollection(Boolean.valueOf(StringUtils.valueOf("true")));
                                                activeTag = _jspx_th_aqua_MultipleItemColumn_0;
                                                _jspx_eval_aqua_MultipleItemColumn_0 = _jspx_th_aqua_MultipleItemColumn_0.doStartTag();
                                                if (_jspx_eval_aqua_MultipleItemColumn_0 != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
                                                    try {
                                                        if (_jspx_eval_aqua_MultipleItemColumn_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            writer = (weblogic.servlet.jsp.ByteWriter) out;
                                                            _jspx_th_aqua_MultipleItemColumn_0
                                                                    .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                                            _jspx_th_aqua_MultipleItemColumn_0.doInitBody();
                                                        }
                                                        do {
                                                            writer.write(text35Bytes, text35);

                                                            ColumnItemTag _jspx_th_aqua_ColumnItem_0 = null;
                                                            int _jspx_eval_aqua_ColumnItem_0 = 0;
                                                            if (_jspx_th_aqua_ColumnItem_0 == null) {
                                                                _jspx_th_aqua_ColumnItem_0 = new ColumnItemTag();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                                                                        _jspx_th_aqua_ColumnItem_0);
                                                            }
                                                            _jspx_th_aqua_ColumnItem_0.setPageContext(pageContext);
                                                            _jspx_th_aqua_ColumnItem_0
                                                                    .setParent(_jspx_th_aqua_MultipleItemColumn_0);
                                                            _jspx_th_aqua_ColumnItem_0.setAttributeName(
                                                                    (java.lang.String) JspRuntimeUtils.convertType("alerts_bar_chart",
                                                                            java.lang.String.class, "attributeName"));
                                                            // The type comes from the IMAGE_TYPE constant rather
                                                            // than a class name, and image inclusion is switched
                                                            // on for this item alone.
                                                            _jspx_th_aqua_ColumnItem_0.setAttributeType(
                                                                    ColumnItemAttribute.ColumnItemType.IMAGE_TYPE.getType());
                                                            _jspx_th_aqua_ColumnItem_0
                                                                    .setImageInclude(Boolean.valueOf(StringUtils.valueOf("true")));
                                                            _jspx_th_aqua_ColumnItem_0.setImageScope(3);
                                                            // The span wrapper is off for the image item, while
                                                            // both label items turn it on.
                                                            _jspx_th_aqua_ColumnItem_0
                                                                    .setIncludeSpanEle(Boolean.valueOf(StringUtils.valueOf("false")));
                                                            _jspx_th_aqua_ColumnItem_0.setIndex(Integer.valueOf(StringUtils.valueOf("1")));

                                                            activeTag = _jspx_th_aqua_ColumnItem_0;
                                                            _jspx_eval_aqua_ColumnItem_0 = _jspx_th_aqua_ColumnItem_0.doStartTag();
                                                            if (_jspx_th_aqua_ColumnItem_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                activeTag = null;
                                                                releaseTags(pageContext, _jspx_th_aqua_ColumnItem_0);
                                                                return;
                                                            }
                                                            activeTag = _jspx_th_aqua_ColumnItem_0.getParent();
                                                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                                                                    _jspx_th_aqua_ColumnItem_0);
                                                            _jspx_th_aqua_ColumnItem_0.release();

                                                            writer.write(text36Bytes, text36);
                                                        } while (_jspx_th_aqua_MultipleItemColumn_0
                                                                .doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (_jspx_eval_aqua_MultipleItemColumn_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            writer = (weblogic.servlet.jsp.ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                if (_jspx_th_aqua_MultipleItemColumn_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_aqua_MultipleItemColumn_0);
                                                    return;
                                                }
                                                activeTag = _jspx_th_aqua_MultipleItemColumn_0.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                                                        _jspx_th_aqua_MultipleItemColumn_0);
                                                _jspx_th_aqua_MultipleItemColumn_0.release();

                                                writer.write(text34Bytes, text34);

                                                MultipleItemColumnTag _jspx_th_aqua_sec_MultipleItemColumn_0 = null;
                                                int _jspx_eval_aqua_sec_MultipleItemColumn_0 = 0;
                                                if (_jspx_th_aqua_sec_MultipleItemColumn_0 == null) {
                                                    _jspx_th_aqua_sec_MultipleItemColumn_0 = new MultipleItemColumnTag();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                                                            _jspx_th_aqua_sec_MultipleItemColumn_0);
                                                }
                                                _jspx_th_aqua_sec_MultipleItemColumn_0.setPageContext(pageContext);
                                                _jspx_th_aqua_sec_MultipleItemColumn_0
                                                        .setParent(_jspx_th_aqua_MultipleItemColumnTable_0);
                                                _jspx_th_aqua_sec_MultipleItemColumn_0.setNumItems(Integer.valueOf(StringUtils.valueOf("0")));
                                                _jspx_th_aqua_sec_MultipleItemColumn_0.setWidth((java.lang.String) JspRuntimeUtils
                                                        .convertType("20", java.lang.String.class, "width"));
                                                _jspx_th_aqua_sec_MultipleItemColumn_0.setSize(Integer.valueOf(StringUtils.valueOf("20")));
                                                activeTag = _jspx_th_aqua_sec_MultipleItemColumn_0;
                                                _jspx_eval_aqua_sec_MultipleItemColumn_0 = _jspx_th_aqua_sec_MultipleItemColumn_0
                                                        .doStartTag();
                                                if (_jspx_eval_aqua_sec_MultipleItemColumn_0 != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
                                                    try {
                                                        if (_jspx_eval_aqua_sec_MultipleItemColumn_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            writer = (weblogic.servlet.jsp.ByteWriter) out;
                                                            _jspx_th_aqua_sec_MultipleItemColumn_0
                                                                    .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                                            _jspx_th_aqua_sec_MultipleItemColumn_0.doInitBody();
                                                        }
                                                        do {
                                                            writer.write(text35Bytes, text35);

                                                            ColumnItemTag _jspx_th_aqua_ColumnItem_1 = null;
                                                            int _jspx_eval_aqua_ColumnItem_1 = 0;
                                                            if (_jspx_th_aqua_ColumnItem_1 == null) {
                                                                _jspx_th_aqua_ColumnItem_1 = new ColumnItemTag();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                                                                        _jspx_th_aqua_ColumnItem_1);
                                                            }
                                                            _jspx_th_aqua_ColumnItem_1.setPageContext(pageContext);
                                                            _jspx_th_aqua_ColumnItem_1
                                                                    .setParent(_jspx_th_aqua_sec_MultipleItemColumn_0);
                                                            // The right label column mirrors the left one,
                                                            // reading labelName with the same color style
                                                            // attribute.
                                                            _jspx_th_aqua_ColumnItem_1.setAttributeName(
                                                                    (java.lang.String) JspRuntimeUtils.convertType("labelName",
                                                                            java.lang.String.class, "attributeName"));
                                                            _jspx_th_aqua_ColumnItem_1.setAttributeType(
                                                                    (java.lang.String) JspRuntimeUtils.convertType("java.lang.String",
                                                                            java.lang.String.class, "attributeType"));
                                                            _jspx_th_aqua_ColumnItem_1.setIndex(Integer.valueOf(StringUtils.valueOf("1")));
                                                            _jspx_th_aqua_ColumnItem_1
                                                                    .setIncludeSpanEle(Boolean.valueOf(StringUtils.valueOf("true")));
                                                            _jspx_th_aqua_ColumnItem_1.setColorStyleAttribute(
                                                                    (java.lang.String) JspRuntimeUtils.convertType("colorSyleName",
                                                                            java.lang.String.class, "colorStyleAttribute"));
                                                            activeTag = _jspx_th_aqua_ColumnItem_1;
                                                            _jspx_eval_aqua_ColumnItem_1 = _jspx_th_aqua_ColumnItem_1.doStartTag();
                                                            if (_jspx_th_aqua_ColumnItem_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                activeTag = null;
                                                                releaseTags(pageContext, _jspx_th_aqua_ColumnItem_1);
                                                                return;
                                                            }
                                                            activeTag = _jspx_th_aqua_ColumnItem_1.getParent();
                                                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                                                                    _jspx_th_aqua_ColumnItem_1);
                                                            _jspx_th_aqua_ColumnItem_1.release();
                                                            writer.write(text36Bytes, text36);
                                                        } while (_jspx_th_aqua_sec_MultipleItemColumn_0
                                                                .doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (_jspx_eval_aqua_sec_MultipleItemColumn_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            writer = (weblogic.servlet.jsp.ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                if (_jspx_th_aqua_sec_MultipleItemColumn_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_aqua_sec_MultipleItemColumn_0);
                                                    return;
                                                }
                                                activeTag = _jspx_th_aqua_sec_MultipleItemColumn_0.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                                                        _jspx_th_aqua_sec_MultipleItemColumn_0);
                                                _jspx_th_aqua_sec_MultipleItemColumn_0.release();
                                                writer.write(text32Bytes, text32);
                                            } while (_jspx_th_aqua_MultipleItemColumnTable_0
                                                    .doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            if (_jspx_eval_aqua_MultipleItemColumnTable_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                writer = (weblogic.servlet.jsp.ByteWriter) out;
                                            }
                                        }
                                    }
                                    // The table's end tag runs after all three columns and can
                                    // still stop the page, releasing back through the labels cell
                                    // and the form.
                                    if (_jspx_th_aqua_MultipleItemColumnTable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, _jspx_th_aqua_MultipleItemColumnTable_0);
                                        return;
                                    }
                                    activeTag = _jspx_th_aqua_MultipleItemColumnTable_0.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                                            _jspx_th_aqua_MultipleItemColumnTable_0);
                                    _jspx_th_aqua_MultipleItemColumnTable_0.release();
                                    writer.write(text33Bytes, text33);
                                } while (_jspx_th_console_form_Element_1
                                        .doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                                if (_jspx_eval_console_form_Element_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    writer = (weblogic.servlet.jsp.ByteWriter) out;
                                }
                            }
                        }
                        if (_jspx_th_console_form_Element_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            activeTag = null;
                            releaseTags(pageContext, _jspx_th_console_form_Element_1);
                            return;
                        }
                        activeTag = _jspx_th_console_form_Element_1.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_console_form_Element_1);
                        _jspx_th_console_form_Element_1.release();

                        writer.write(text33Bytes, text33);

                        Element _jspx_th_console_form_Element_2 = null;
                        int _jspx_eval_console_form_Element_2 = 0;
                        if (_jspx_th_console_form_Element_2 == null) {
                            _jspx_th_console_form_Element_2 = new Element();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_console_form_Element_2);
                        }
                        _jspx_th_console_form_Element_2.setPageContext(pageContext);
                        _jspx_th_console_form_Element_2.setParent(_jspx_th_console_form_SummaryTableForm_0);
                        // An include element with the nopadding class holds the button bar: Back,
                        // a separator icon and Refresh, in that order.
                        _jspx_th_console_form_Element_2.setType((java.lang.String) JspRuntimeUtils.convertType("include",
                                java.lang.String.class, "type"));
                        _jspx_th_console_form_Element_2.setClass((java.lang.String) JspRuntimeUtils.convertType("nopadding",
                                java.lang.String.class, "class"));
                        activeTag = _jspx_th_console_form_Element_2;
                        _jspx_eval_console_form_Element_2 = _jspx_th_console_form_Element_2.doStartTag();
                        if (_jspx_eval_console_form_Element_2 != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
                            try {
                                if (_jspx_eval_console_form_Element_2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    writer = (weblogic.servlet.jsp.ByteWriter) out;
                                    _jspx_th_console_form_Element_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                    _jspx_th_console_form_Element_2.doInitBody();
                                }
                                do {
                                    writer.write(text31Bytes, text31);

                                    Element _jspx_th_console_form_Element_3 = null;
                                    int _jspx_eval_console_form_Element_3 = 0;
                                    if (_jspx_th_console_form_Element_3 == null) {
                                        _jspx_th_console_form_Element_3 = new Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                                                _jspx_th_console_form_Element_3);
                                    }
                                    _jspx_th_console_form_Element_3.setPageContext(pageContext);
                                    _jspx_th_console_form_Element_3
                                            .setParent(_jspx_th_console_form_Element_2);
                                    _jspx_th_console_form_Element_3.setType((java.lang.String) JspRuntimeUtils.convertType(
                                            "button", java.lang.String.class, "type"));
                                    _jspx_th_console_form_Element_3.setWidth((java.lang.String) JspRuntimeUtils.convertType(
                                            "1%", java.lang.String.class, "width"));
                                    // Name and value both use the localized Back text, and the
                                    // click handler sends the browser to backURL.
                                    _jspx_th_console_form_Element_3.setName(Text.BACK.get(locale));
                                    _jspx_th_console_form_Element_3.setValue(Text.BACK.get(locale));
                                    _jspx_th_console_form_Element_3.setOnClick(onBackClick);
                                    _jspx_th_console_form_Element_3.setAlign((java.lang.String) JspRuntimeUtils.convertType(
                                            "left", java.lang.String.class, "align"));
                                    activeTag = _jspx_th_console_form_Element_3;
                                    _jspx_eval_console_form_Element_3 = _jspx_th_console_form_Element_3.doStartTag();
                                    if (_jspx_th_console_form_Element_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, _jspx_th_console_form_Element_3);
                                        return;
                                    }
                                    activeTag = _jspx_th_console_form_Element_3.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                                            _jspx_th_console_form_Element_3);
                                    _jspx_th_console_form_Element_3.release();

                                    writer.write(text32Bytes, text32);

                                    Element _jspx_th_console_form_Element_4 = null;
                                    int _jspx_eval_console_form_Element_4 = 0;
                                    if (_jspx_th_console_form_Element_4 == null) {
                                        _jspx_th_console_form_Element_4 = new Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                                                _jspx_th_console_form_Element_4);
                                    }
                                    _jspx_th_console_form_Element_4.setPageContext(pageContext);
                                    _jspx_th_console_form_Element_4
                                            .setParent(_jspx_th_console_form_Element_2);
                                    _jspx_th_console_form_Element_4.setType((java.lang.String) JspRuntimeUtils.convertType(
                                            "icon", java.lang.String.class, "type"));
                                    // The separator is an icon element with no click handler,
                                    // placed between the two buttons.
                                    _jspx_th_console_form_Element_4.setIcon(Icon.ICON_WIZ_SEP);
                                    activeTag = _jspx_th_console_form_Element_4;
                                    _jspx_eval_console_form_Element_4 = _jspx_th_console_form_Element_4.doStartTag();
                                    if (_jspx_th_console_form_Element_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, _jspx_th_console_form_Element_4);
                                        return;
                                    }
                                    activeTag = _jspx_th_console_form_Element_4.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                                            _jspx_th_console_form_Element_4);
                                    _jspx_th_console_form_Element_4.release();

                                    writer.write(text32Bytes, text32);

                                    Element _jspx_th_console_form_Element_5 = null;
                                    int _jspx_eval_console_form_Element_5 = 0;
                                    if (_jspx_th_console_form_Element_5 == null) {
                                        _jspx_th_console_form_Element_5 = new Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                                                _jspx_th_console_form_Element_5);
                                    }
                                    _jspx_th_console_form_Element_5.setPageContext(pageContext);
                                    _jspx_th_console_form_Element_5
                                            .setParent(_jspx_th_console_form_Element_2);
                                    _jspx_th_console_form_Element_5.setType((java.lang.String) JspRuntimeUtils.convertType(
                                            "button", java.lang.String.class, "type"));
                                    // Back is given 1% width and Refresh 99%, both left aligned.
                                    _jspx_th_console_form_Element_5.setWidth((java.lang.String) JspRuntimeUtils.convertType(
                                            "99%", java.lang.String.class, "width"));
                                    _jspx_th_console_form_Element_5.setName(Text.REFRESH.get(locale));
                                    _jspx_th_console_form_Element_5.setValue(Text.REFRESH.get(locale));
                                    // Refresh reloads this same bar view through refreshURL, the
                                    // URL that also serves as the form's action.
                                    _jspx_th_console_form_Element_5.setOnClick(onRefreshClick);
                                    _jspx_th_console_form_Element_5.setAlign((java.lang.String) JspRuntimeUtils.convertType(
                                            "left", java.lang.String.class, "align"));
                                    activeTag = _jspx_th_console_form_Element_5;
                                    _jspx_eval_console_form_Element_5 = _jspx_th_console_form_Element_5.doStartTag();
                                    if (_jspx_th_console_form_Element_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, _jspx_th_console_form_Element_5);
                                        return;
                                    }
                                    activeTag = _jspx_th_console_form_Element_5.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                                            _jspx_th_console_form_Element_5);
                                    _jspx_th_console_form_Element_5.release();

                                    writer.write(text30Bytes, text30);
                                } while (_jspx_th_console_form_Element_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                                if (_jspx_eval_console_form_Element_2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    writer = (weblogic.servlet.jsp.ByteWriter) out;
                                }
                            }
                        }
                        if (_jspx_th_console_form_Element_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            activeTag = null;
                            releaseTags(pageContext, _jspx_th_console_form_Element_2);
                            return;
                        }
                        activeTag = _jspx_th_console_form_Element_2.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_console_form_Element_2);
                        _jspx_th_console_form_Element_2.release();

                        // The form body ends here; any further pass only happens if the form tag
                        // asks to repeat its body.
                        writer.write(text37Bytes, text37);
                    } while (_jspx_th_console_form_SummaryTableForm_0
                            .doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                } finally {
                    // The form's buffered body is popped even on failure, so the page writer is
                    // current again before its end tag writes.
                    if (_jspx_eval_console_form_SummaryTableForm_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        writer = (weblogic.servlet.jsp.ByteWriter) out;
                    }
                }
            }
            // A SKIP_PAGE from the form's end tag releases it as a top-level tag and returns
            // before PageEnd runs.
            if (_jspx_th_console_form_SummaryTableForm_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, _jspx_th_console_form_SummaryTableForm_0);
                return;
            }
            activeTag = _jspx_th_console_form_SummaryTableForm_0.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_console_form_SummaryTableForm_0);
            _jspx_th_console_form_SummaryTableForm_0.release();

            // -----------------------------END: SummaryTableForm -------------------------------------------------

            writer.write(text1Bytes, text1);
            // PageEnd closes what PageStart opened; it is reached only if no earlier tag stopped
            // the page.
            PageEnd _jspx_th_aqua_PageEnd_0 = null;
            int _jspx_eval_aqua_PageEnd_0 = 0;
            if (_jspx_th_aqua_PageEnd_0 == null) {
                _jspx_th_aqua_PageEnd_0 = new PageEnd();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_aqua_PageEnd_0);
            }
            _jspx_th_aqua_PageEnd_0.setPageContext(pageContext);
            _jspx_th_aqua_PageEnd_0.setParent(null);
            activeTag = _jspx_th_aqua_PageEnd_0;
            _jspx_eval_aqua_PageEnd_0 = _jspx_th_aqua_PageEnd_0.doStartTag();
            if (_jspx_th_aqua_PageEnd_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, _jspx_th_aqua_PageEnd_0);
                return;
            }
            activeTag = _jspx_th_aqua_PageEnd_0.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_aqua_PageEnd_0);
            _jspx_th_aqua_PageEnd_0.release();
            // ############################# END Page Content #############################################
        } catch (java.lang.Throwable t) {
            // A SkipPageException ends the response quietly, with no writer unwinding, tag release
            // or error page; any other throwable is handled below.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
                // Pops body buffers still on the stack until the writer is the original page
                // writer again, so the error output is not caught in a tag's buffer.
                while (out != null && out != originalOut) {
                    out = pageContext.popBody();
                }
                // activeTag is the innermost tag open at the moment of failure, or null if the
                // failure happened between top-level tags; cleanup runs from there up to the root.
                releaseTags(pageContext, activeTag);
                // handlePageException sends the failure through the error page given to
                // getPageContext at the start of the request.
                pageContext.handlePageException(t);
            }
        }
    }

}
