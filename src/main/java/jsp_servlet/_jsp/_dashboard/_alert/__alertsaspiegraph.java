/*
 * Renders the alert history as a pie chart page for one HTTP request. _jspService first builds the
 * URLs, permissions, titles and chart data from the AlertMonitoringForm in request scope. It then
 * writes fixed UTF-8 text blocks, interleaved with printed values, and drives a nested tree of tag
 * handlers: page start, an inline script, a summary form holding header, filter, chart, tabs,
 * legend and buttons, then the page end via writePageEnd. Each handler passes through inject,
 * setPageContext/setParent, attributes, doStartTag, an optional body loop, doEndTag and release.
 * activeTag tracks the innermost open handler, so releaseTags can unwind the parent chain when a
 * tag ends the page or an exception escapes. _isStale and _staticIsStale report whether the page
 * or its included script file has changed.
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
import com.bea.alsb.console.common.taglibs.jchart.JChartImageMapTag;
import com.bea.alsb.console.common.taglibs.jchart.JChartTag;
import com.bea.alsb.console.common.taglibs.jchart.dataset.PieJChartDataset;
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

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.IterationTag;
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

/**
 * <p>
 * jsp pattern: /jsp/dashboard/alert/AlertsAsPieGraph.jsp
 * </p>
 *
 * <p>
 * AlertsAsPieGraph.jsp displays the alerts of the alert history as a pie chart,
 * together with the alert filter, the view tabs and the chart legend.
 * </p>
 */
public final class __alertsaspiegraph extends JspBase implements StaleIndicator {
    /**
     * Walks from the given tag up through its parents and ends each one: preDestroy runs on every
     * tag, and classic Tag instances are then released. A null start tag does nothing, which
     * matters because _jspService passes activeTag here and activeTag may already be null when no
     * tag is open.
     */
    private static void releaseTags(PageContext pageContext,
        JspTag t) {
      while (t != null) {
        DependencyInjectionHelper.preDestroy(pageContext, t);
        if (t instanceof Tag) {
          Tag tmp = (Tag) t;
          // The parent is read before release, since release may reset the tag's state and the
          // walk still needs the link upward.
          t = ((Tag) t).getParent();
          // A failing release is ignored so that the remaining ancestors are still ended rather
          // than left open.
          try {
            tmp.release();
          }
          catch (Exception ex) {
          }
        }
        else {
          // In the JSP API, JspTag's two subtypes are Tag and SimpleTag, so every non-classic tag
          // reaches this branch. SimpleTag handlers get no release call, only preDestroy, and the
          // walk moves on to their parent.
          t = ((SimpleTag) t).getParent();
        }
      }
    }

      /**
       * Treats the servlet context itself as the StaleChecker, so the container's context must
       * implement that interface or the cast throws ClassCastException. The answer comes entirely
       * from _staticIsStale.
       */
      public boolean _isStale() {
        boolean stale = _staticIsStale((StaleChecker)this.
                                      getServletConfig().getServletContext() );
        return stale;
      }

    /**
     * Determines whether this jsp page or its included file is stale.
     *
     * @param sci the checker that compares the resources with their compile time state
     * @return true if the page is stale.
     */
    public static boolean _staticIsStale( StaleChecker sci ) {

            // The page and its included script file are checked in order, and the first one
            // reported stale short-circuits to true. Each check passes the resource path with the
            // same fixed arguments, which the checker compares against the resource's current
            // state.
            if (sci.isResourceStale( "/jsp/dashboard/alert/AlertsAsPieGraph.jsp"               ,
                                      1354205243000L, "10.3.6.0", "PST8PDT") ) {
                return true;
            }

            // The included file counts as well, so a change to either resource marks the page
            // stale.
            if (sci.isResourceStale( "/jsp/dashboard/alert/AlertsJavascriptFunctions.inc"      ,
                                      1354205243000L, "10.3.6.0", "PST8PDT") ) {
                return true;
            }

        // False only when neither resource is reported stale.
        return false;
    }

    /**
     * Fixed text written between dynamic values. Blocks 2 through 27 together form the inline
     * script, and each of them ends exactly where _jspService prints the next value, usually
     * inside a quoted string or a condition.
     */
    private static final String block0 =
 "\n";
    private static final String block1 =
 "\n\n";
    /**
     * Starts the script with selectService, which takes the printed browser page URL, adds the
     * selected service under the printed parameter name, may add a proxy flag and then opens the
     * browser through onOpenBrowser.
     */
    private static final String block2 =
 "<script type=\"text/javascript\">\n\n    // This function is used to select the service from service browser\n    function selectService(id, selectedService) {\n        var url = '";
    private static final String block3 =
 "';\n        url = addUrlParameter(url, '";
    private static final String block4 =
 "',\n                                    selectedService);\n\n        if ( ";
    private static final String block5 =
 "  ) {\n            url = addUrlParameter(url, '";
    private static final String block6 =
 "',\n                                        \"true\");\n        }\n\n        onOpenBrowser('";
    /**
     * onSelectService splits the chosen name on the printed separator. With two or more parts, the
     * first part selects the service type and the second becomes the display name and the input to
     * getGlobalServiceName.
     */
    private static final String block7 =
 "', id,  url);\n    }\n\n    function onSelectService(id, svcname) {\n        if (svcname){\n            var globalServiceName = \"\";\n            var myarray = svcname.split(\"";
    private static final String block8 =
 "\");\n            var serviceDisplayName = \"\", svcType = \"\";\n            if (myarray.length > 1) {\n                //find type\n                if (myarray[0] == \"";
    private static final String block9 =
 "\") {\n                    globalServiceName = getGlobalServiceName(myarray[1], false)\n                    svcType = \"";
    private static final String block10 =
 "\";\n                } else if (myarray[0] == \"";
    private static final String block11 =
 "\"){\n                    globalServiceName = getGlobalServiceName(myarray[1], true)\n                    svcType = \"";
    private static final String block12 =
 "\";\n                }\n                serviceDisplayName = myarray[1]; //full name\n            }\n\n            var idDisplay = id + \"Display\";\n            var idType = id + \"Type\";\n            var formObj = document.forms['";
    /**
     * getGlobalServiceName prefixes the printed type name and a dollar sign, then turns every
     * slash of the full name into a dollar sign. For example, ProxyService::default/MyProxy
     * becomes ProxyService$default$MyProxy.
     */
    private static final String block13 =
 "'];\n\n            // set the name, display name and type fields\n            formObj.elements[id].value = globalServiceName;\n            formObj.elements[idDisplay].value = serviceDisplayName;\n            formObj.elements[idType].value = svcType;\n\n            var typeSpanId = document.getElementById(idType+\"_id\");\n            typeSpanId.innerText = svcType;\n            typeSpanId.innerHtml = svcType;\n        }\n    }\n\n    function getGlobalServiceName(serviceFullName, isProxy) {\n        var globalServiceName = \"\";\n        if (isProxy) {\n            globalServiceName = \"";
    private static final String block14 =
 "$\"\n        } else {\n            globalServiceName = \"";
    /**
     * clearService looks up the form and the service, type and display fields by their printed
     * names, and it skips any field that is absent from the form.
     */
    private static final String block15 =
 "$\"\n        }\n        globalServiceName = globalServiceName + serviceFullName.replace(/\\//g,\"$\");\n        return globalServiceName;\n    }\n\n    function clearService()\n    {\n        var f = document.forms[\"";
    private static final String block16 =
 "\"];\n        var svcNode = f.elements[\"";
    private static final String block17 =
 "\"];\n        if (svcNode != null) {\n            svcNode.value = \"\";\n        }\n        var svcTypeNode = f.elements[\"";
    private static final String block18 =
 "\"];\n        if (svcTypeNode != null) {\n            svcTypeNode.value = \"";
    private static final String block19 =
 "\";\n            var typeSpanId = document.getElementById(\"";
    private static final String block20 =
 "\" + \"_id\");\n            typeSpanId.innerText = \"\";\n\n        }\n        var svcDisplayNode = f.elements[\"";
    /**
     * onClickDelete asks confirmDelete with the printed form name and messages, and on true it
     * stores the printed value in the hidden delete field and lets the submit proceed.
     */
    private static final String block21 =
 "\"];\n        if (svcDisplayNode != null) {\n            svcDisplayNode.value = \"\";\n        }\n    }\n\n    function onClickDelete()\n    {\n        var formName   = \"";
    private static final String block22 =
 "\";\n        var confirmMsg = \"";
    private static final String block23 =
 "\";\n        var noneSelectedMsg = \"";
    private static final String block24 =
 "\";\n        if ( confirmDelete(formName, confirmMsg, noneSelectedMsg)){\n            var paramValue = \"";
    private static final String block25 =
 "\";\n            var theForm = document.forms[\"";
    private static final String block26 =
 "\"];\n            var hiddenElement = theForm.elements[\"";
    private static final String block27 =
 "\"];\n            hiddenElement.value = paramValue;\n            return true\n        } else {\n            return false;\n        }\n\n    }\n\n</script>\n";
    /**
     * Blocks 28 to 38, like blocks 0 and 1, hold only line breaks and indentation written between
     * tags.
     */
    private static final String block28 =
 "\n    ";
    private static final String block29 =
 "\n\n    ";
    private static final String block30 =
 "\n     ";
    private static final String block31 =
 "\n\n   ";
    private static final String block32 =
 "\n        ";
    private static final String block33 =
 "\n            ";
    private static final String block34 =
 "\n\n            ";
    private static final String block35 =
 "\n              ";
    private static final String block36 =
 "\n                     ";
    private static final String block37 =
 "\n\n        ";
    private static final String block38 =
 "\n\n\n";

    /**
     * Starts true and turns false if a block cannot be encoded; _jspService hands it to the writer
     * together with the encoding name. It must stay declared above the byte arrays, because an
     * initializer placed after them would reset it to true after a failure.
     */
    private static boolean encodedBytesOk = true;
    /**
     * getBytes reads this field while the byte arrays below are being initialized. Because
     * intern() makes the initializer a method call rather than a constant, textual order decides,
     * and moving this field below the arrays would make getBytes throw on a null encoding name. It
     * matches the charset in the Content-Type header.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Encodes one block as UTF-8 during class initialization. Java platforms are required to
     * support UTF-8, so the catch branch is not expected to run; if it did, the result would be
     * null and encodedBytesOk would become false.
     */
    private static byte[] getBytes(String block) {
        try {
            return block.getBytes(originalEncoding);
        } catch ( UnsupportedEncodingException ex ) {
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * One pre-encoded copy per text block, built once when the class loads. Each write call below
     * passes both a block's bytes and its text, and the two must belong to the same block.
     */
    private static final byte[] block0Bytes = getBytes(block0);
    private static final byte[] block1Bytes = getBytes(block1);
    private static final byte[] block2Bytes = getBytes(block2);
    private static final byte[] block3Bytes = getBytes(block3);
    private static final byte[] block4Bytes = getBytes(block4);
    private static final byte[] block5Bytes = getBytes(block5);
    private static final byte[] block6Bytes = getBytes(block6);
    private static final byte[] block7Bytes = getBytes(block7);
    private static final byte[] block8Bytes = getBytes(block8);
    private static final byte[] block9Bytes = getBytes(block9);
    private static final byte[] block10Bytes = getBytes(block10);
    private static final byte[] block11Bytes = getBytes(block11);
    private static final byte[] block12Bytes = getBytes(block12);
    private static final byte[] block13Bytes = getBytes(block13);
    private static final byte[] block14Bytes = getBytes(block14);
    private static final byte[] block15Bytes = getBytes(block15);
    private static final byte[] block16Bytes = getBytes(block16);
    private static final byte[] block17Bytes = getBytes(block17);
    private static final byte[] block18Bytes = getBytes(block18);
    private static final byte[] block19Bytes = getBytes(block19);
    private static final byte[] block20Bytes = getBytes(block20);
    private static final byte[] block21Bytes = getBytes(block21);
    private static final byte[] block22Bytes = getBytes(block22);
    private static final byte[] block23Bytes = getBytes(block23);
    private static final byte[] block24Bytes = getBytes(block24);
    private static final byte[] block25Bytes = getBytes(block25);
    private static final byte[] block26Bytes = getBytes(block26);
    private static final byte[] block27Bytes = getBytes(block27);
    private static final byte[] block28Bytes = getBytes(block28);
    private static final byte[] block29Bytes = getBytes(block29);
    private static final byte[] block30Bytes = getBytes(block30);
    private static final byte[] block31Bytes = getBytes(block31);
    private static final byte[] block32Bytes = getBytes(block32);
    private static final byte[] block33Bytes = getBytes(block33);
    private static final byte[] block34Bytes = getBytes(block34);
    private static final byte[] block35Bytes = getBytes(block35);
    private static final byte[] block36Bytes = getBytes(block36);
    private static final byte[] block37Bytes = getBytes(block37);
    private static final byte[] block38Bytes = getBytes(block38);

    private static JspFunctionMapper functionMapper;

    static {
         // Obtained once when the class loads and shared by every request.
         functionMapper = JspFunctionMapper.getInstance();
    }

    /**
     * Computes every value the page needs first, then writes the output in document order through
     * nested tag handlers. Any Throwable other than SkipPageException unwinds the body buffers and
     * open tags and then goes to the error page named in getPageContext.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    		throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        // initialize local default variables
        JspTag activeTag = null;
        Object page = this;
        // The arguments follow JspFactory.getPageContext: /jsp/main/ErrorPage.jsp handles uncaught
        // exceptions, the page needs a session, and output goes through an 8192-byte buffer with
        // autoflush on.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);

        // Declares UTF-8, the same encoding used to pre-encode the text blocks, so the bytes and
        // the header agree.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");

        JspWriter out = pageContext.getOut();
        // The writer is cast to ByteWriter so that pre-encoded blocks can be written. Every
        // pushBody and popBody below repeats this cast on the new writer.
        ByteWriter byteWriter = (ByteWriter) out;

        // Tells the writer which encoding produced the block bytes and whether encoding succeeded
        // for all of them.
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Keeps the top-level writer so that the exception handler can pop every pushed body back
        // to it.
        JspWriter outStart = out;
        // Creates a session if none exists before any output is written; the return-location check
        // below reads the session.
        request.getSession(true);

        try {
            // Leading line breaks are written before any markup or tag output.
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block1Bytes, block1);

            // The request locale is used for the messages that take a Locale, while other texts
            // resolve through the request itself.
            Locale locale = request.getLocale();
            PortletPresentationContext ppc = PortletPresentationContext.getPortletPresentationContext(request);
            // Every action URL starts with the page URL, an ampersand and the portlet instance
            // label, and each _actionOverride string is appended directly to that. For a label L,
            // the result therefore reads ...&L_actionOverride=..., so the override parameter's
            // name carries the label as a prefix.
            String urlPrefix =  ActionUrl.createPageURL(request,response) + "&" + ppc.getInstanceLabel();
            // The pie refresh URL serves as the summary form's action, the target of the Refresh
            // button and the return URL handed to the purge page. Of the pie URLs, only this one
            // also carries _pageLabel=alertSummaryDetail.
            String piegraphRefreshURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/showGraph&type=pie" + "&" + "_pageLabel=" + "alertSummaryDetail";
            String alertPageURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/alertSummaryDetail";
            String bargraphRefreshURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/showGraph&type=bar";
            // This URL becomes the link of the chart's image map, always with filterType=severity;
            // the image map tag is also given the parameter name severityLabel.
            String imageMapURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/alertSummaryDetailForPieSlice" + "&filterType=severity";
            String formName = "alertMonitoringForm";
            // The request must carry the form under the attribute name alertMonitoringForm.
            // Without it, form.getAlerts() throws a NullPointerException, and the outer handler
            // routes that exception to the error page.
            AlertMonitoringForm form = (AlertMonitoringForm) request.getAttribute(formName);
            Collection<AlertSummary> alerts = form.getAlerts();
            String attributeName = "alerts_chart";
            // The helper is built for a pie chart of the alert collection on the alert summary
            // detail page type, with console message resources and the pattern {0} {1}. Its
            // dataset feeds the chart tag, and its label rows feed the legend table.
            ChartUIRenderHelper uiHelper = new ChartUIRenderHelper(request, ChartType.PIE_CHART, alerts, PageType.AlertSummaryDetail, new ConsoleMessageResources(), "{0} {1}");
            PieJChartDataset piedataset = null;
            List<ChartLabelData> labels = null;
            // Any exception while building the dataset or the labels is dropped, leaving the
            // failed value null. A failure in getDataset leaves both values null, while a failure
            // only in getChartLabelData keeps the dataset and leaves labels null, which the legend
            // and row class below handle.
            try {
                piedataset = (PieJChartDataset) uiHelper.getDataset();
                labels = uiHelper.getChartLabelData(piedataset);
            } catch (Exception e) {
            }
            CommandId viewAlertBarGraphCommandId = null;
            // A non-null, non-empty alert collection gives the bar graph command the VIEW_ALERT
            // permission. A null or empty collection gives it ACTION_NO_OP instead.
            if (( alerts != null  ) && (! alerts.isEmpty()) ) {
                viewAlertBarGraphCommandId = new CommandId(bargraphRefreshURL, null , AuthorizationConstants.VIEW_ALERT);
            }
            else  {
                viewAlertBarGraphCommandId = new CommandId(bargraphRefreshURL, null , AuthorizationConstants.ACTION_NO_OP);
            }
            DashboardText.DATA_VIEW_AS_BAR_GRAPH.get(locale);
            String alertTitle = null; Icon alertIcon = null;  String pageHelp = null;
            // One SLA check selects the title, icon and help text together, so all three come from
            // the same view type. Any view type that is not SLA gets the pipeline variants.
            boolean isSLAAlert = Utils.isAlertViewTypeSLA(request);
            alertTitle = ( isSLAAlert ? DashboardText.EXTENDED_SLA_ALERT_HISTORY_TITLE.get(request)
                                      : DashboardText.EXTENDED_PIPELINE_ALERT_HISTORY_TITLE.get(request) );
            alertIcon  = ( isSLAAlert ? Icon.ICON_SLA_ALERT
                                      : Icon.ICON_PIPELINE_ALERT );
            pageHelp = ( isSLAAlert ? DashboardText.EXTENDED_SLA_ALERT_HISTORY_PAGE_HELP.get(request)
                                    : DashboardText.EXTENDED_PIPELINE_ALERT_HISTORY_PAGE_HELP.get(request));
            // The summary form submits to the pie refresh URL and requires the VIEW_ALERT
            // permission.
            CommandId graphRefreshAction = new CommandId(piegraphRefreshURL, null, AuthorizationConstants.VIEW_ALERT);
            // URLs for the three view tabs. The pie tab's URL differs from piegraphRefreshURL only
            // in lacking the _pageLabel parameter.
            String viewTableUrl  = urlPrefix + "_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/alertSummaryDetail";
            String viewPieChartUrl = urlPrefix + "_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/showGraph&type=pie";
            String viewBarChartUrl  = urlPrefix + "_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/showGraph&type=bar";
            // The Back button goes to the dashboard page by default. When the session holds a
            // return location, the parent URL from ReturnLocation replaces that default.
            String backURL = ActionUrl.createPageURL(request, response, "WLI_DashboardPage");
            if ( ReturnLocation.peek( request.getSession() ) != null ) {
                backURL = ReturnLocation.getBackToParentUrl( request );
            }
            // Both click handlers call setLocation with the URL placed in single quotes inside the
            // handler text.
            String onBackClick = "JavaScript:setLocation('" + backURL + "');";
            String onRefreshClick = "JavaScript:setLocation('" + piegraphRefreshURL + "');";
            AlertMonitoringForm alertMonitoringForm = (AlertMonitoringForm) request.getAttribute("alertMonitoringForm");
            String browseServiceUrl = ActionUrl.getBrowserPageURL(pageContext,
                                                                  "ResourceConf_ServiceBrowser");
            // Missing tab information defaults to pie_chart_view, so a plain request marks the pie
            // tab as the active one.
            String currentTab =  (String)request.getAttribute("ext_alert_history_tab");
            if ( currentTab == null  ) {
                currentTab = "pie_chart_view";
            }
            // Builds a link to the purge page, portlet and action, and passes the pie refresh URL
            // as the returntourl parameter.
            String purgeAlertsUrl = ActionUrl.getPageURL(request,
                                                         "PurgeAlertsPage",
                                                         "PurgeAlertsPortlet",
                                                         "/com/bea/alsb/console/dashboard/pageflow/alert/showPurgePage",
                                                         "returntourl",
                                                         piegraphRefreshURL);
            String alertType = Utils.getAlertViewType(request);
            CommandId purgeAlertsCmd = new CommandId( purgeAlertsUrl,
                                                      null,
                                                      AuthorizationConstants.DELETE_ALERT);
            HRef purgeAlertsHRef = null;
            // The localized SLA or pipeline alert name is inserted once into the purge title and
            // twice into its tooltip.
            String alertTypeL10n = Utils.getSLAorPipelineAlertsL10nStr(alertType, request);
            // Both branches build the same link text from purgeAlertsUrl. When the DELETE_ALERT
            // check fails, makeHRef is called with two extra arguments, null and true.
            if (purgeAlertsCmd.isAccessAllowed()) {
                purgeAlertsHRef = HRef.makeHRef(purgeAlertsUrl
                                               , DashboardText.PURGE_ALERTS_TITLE.get(request, alertTypeL10n)
                                               , DashboardText.PURGE_ALERTS_TOOLTIP.get(request, alertTypeL10n, alertTypeL10n));
            }
            else {
                purgeAlertsHRef = HRef.makeHRef(purgeAlertsUrl
                                               , DashboardText.PURGE_ALERTS_TITLE.get(request, alertTypeL10n)
                                               , DashboardText.PURGE_ALERTS_TOOLTIP.get(request, alertTypeL10n, alertTypeL10n)
                                               , null, true);
            }
            // The header's action list holds just the purge link.
            HRef[] actions = {purgeAlertsHRef};
            // Style names for the legend row; which one applies depends on whether any chart
            // labels exist.
            String style_no_top = "no_top" ;
            String style_no_top_no_bottom = "no_top_no_bottom";
            // These localized messages are printed into the onClickDelete script as its
            // confirmation text and its nothing-selected text.
            String confirmMessage = DashboardText.DB_CONFIRM_REMOVE_SELECTED_ALERTS.get(locale);
            String noneSelectedMessage = DashboardText.DB_MESSAGE_NO_SELECTED_ALERTS.get(locale);
            // Field names pass through Utils.rewriteName before use, so the script and the event
            // handlers use the rewritten form of each name rather than the bare one.
            String dateFilterTypeParam = Utils.rewriteName(pageContext, "dateFilterType");
            // Event handler text for the filter's range and duration choices, both built on the
            // rewritten dateFilterType name.
            String rangeEventHandler = Utils.getEventsForDateTimeTag(dateFilterTypeParam, "range");
            String durationEventHandler = Utils.getEventsForDateTimeTag(dateFilterTypeParam, "duration");
            byteWriter.write(block0Bytes, block0);

            // page start
            PageStart __jspx_th_ac_pageStart_0 = null;
            int pageStart_doStartTag_out = 0;
            // The variable was just set to null, so a new handler is always created here. inject
            // then runs before any attribute is set on it.
            if (__jspx_th_ac_pageStart_0 == null) {
                __jspx_th_ac_pageStart_0 = new PageStart();
                DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_pageStart_0);
            }
            __jspx_th_ac_pageStart_0.setPageContext(pageContext);
            __jspx_th_ac_pageStart_0.setParent(null);
            // The browser title follows the SLA or pipeline choice made above, and the subtitle
            // names the pie chart view.
            __jspx_th_ac_pageStart_0.setBrowserTitle( alertTitle  );
            __jspx_th_ac_pageStart_0.setBrowserSubTitle( DashboardText.PIE_CHART_VIEW  );
            __jspx_th_ac_pageStart_0.setJspId("Dashboard_AlertsAsPieGraph");
            // activeTag records the innermost open tag, which is where the exception handler
            // starts releasing.
            activeTag = __jspx_th_ac_pageStart_0;
            // PageStart gets no body here, so only the result of doEndTag is acted on.
            pageStart_doStartTag_out = __jspx_th_ac_pageStart_0.doStartTag();
            // A SKIP_PAGE answer ends the request: this tag and its ancestors are released, and
            // nothing more is written.
            if (__jspx_th_ac_pageStart_0.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __jspx_th_ac_pageStart_0);
                return;
            }
            // On a normal end the parent becomes the active tag again, and it is null for this
            // top-level tag. The tag itself is then ended with preDestroy and release.
            activeTag = __jspx_th_ac_pageStart_0.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_pageStart_0);
            __jspx_th_ac_pageStart_0.release();
            byteWriter.write(block1Bytes, block1);

            // javascript functions
            byteWriter.write(block2Bytes, block2);
            // The service browser page URL becomes the starting url in selectService.
            out.print( browseServiceUrl  );
            byteWriter.write(block3Bytes, block3);
            out.print( PortletNames.ServiceBrowserPortlet + "selectedResource"  );
            byteWriter.write(block4Bytes, block4);
            // Prints true for the pipeline view and false for the SLA view. When it is true,
            // selectService adds the proxy-service parameter with the value true to the browser
            // URL before opening the browser.
            out.print( !Utils.isAlertViewTypeSLA(request)  );
            byteWriter.write(block5Bytes, block5);
            out.print( PortletNames.ServiceBrowserPortlet + "proxyService"  );
            byteWriter.write(block6Bytes, block6);
            out.print( PortletNames.ServiceBrowserPortlet + "console.support.browser.id"  );
            byteWriter.write(block7Bytes, block7);
            // The separator by which onSelectService splits the value returned from the browser
            // into a type and a full name.
            out.print( "::"  );
            byteWriter.write(block8Bytes, block8);
            // BusinessService and ProxyService are the two type names onSelectService recognizes.
            // A name with any other first part keeps an empty global name and an empty type.
            out.print( "BusinessService"  );
            byteWriter.write(block9Bytes, block9);
            // The localized type labels are shown in the type span and stored in the type field.
            out.print( DashboardText.LABEL_BUSINESS_SERVICE.get(request)  );
            byteWriter.write(block10Bytes, block10);
            out.print( "ProxyService"  );
            byteWriter.write(block11Bytes, block11);
            out.print( DashboardText.LABEL_PROXY_SERVICE.get(request)  );
            byteWriter.write(block12Bytes, block12);
            out.print( formName  );
            byteWriter.write(block13Bytes, block13);
            // The same two type names serve as prefixes in getGlobalServiceName, with proxy
            // services first.
            out.print( "ProxyService"  );
            byteWriter.write(block14Bytes, block14);
            out.print( "BusinessService"  );
            byteWriter.write(block15Bytes, block15);
            out.print( formName  );
            byteWriter.write(block16Bytes, block16);
            // clearService empties the fields with these rewritten names, and it does so only when
            // the form contains them.
            out.print( Utils.rewriteName(pageContext, "service")  );
            byteWriter.write(block17Bytes, block17);
            out.print( Utils.rewriteName(pageContext, "serviceType")  );
            byteWriter.write(block18Bytes, block18);
            // The type field is reset to this localized no-service text rather than to an empty
            // string, while the type span is emptied.
            out.print( DashboardText.LABEL_NO_SERVICE_SELECTED.get(request)  );
            byteWriter.write(block19Bytes, block19);
            out.print( Utils.rewriteName(pageContext, "serviceType")  );
            byteWriter.write(block20Bytes, block20);
            out.print( Utils.rewriteName(pageContext, "serviceDisplay")  );
            byteWriter.write(block21Bytes, block21);
            out.print( formName  );
            byteWriter.write(block22Bytes, block22);
            out.print( confirmMessage  );
            byteWriter.write(block23Bytes, block23);
            out.print( noneSelectedMessage  );
            byteWriter.write(block24Bytes, block24);
            // After confirmDelete returns true, onClickDelete writes the value delete into the
            // hidden field with the rewritten delete name.
            out.print( "delete"  );
            byteWriter.write(block25Bytes, block25);
            out.print( formName  );
            byteWriter.write(block26Bytes, block26);
            out.print( Utils.rewriteName(pageContext, "delete")  );
            byteWriter.write(block27Bytes, block27);
            byteWriter.write(block1Bytes, block1);

            // summary table form
            SummaryTableFormTag __jspx_th_ac_summaryTable_0 = null;
            int summaryTable_doStartTag_out = 0;
            // The summary form encloses every later part of the page except the page end, and each
            // of those parts names it as parent.
            if (__jspx_th_ac_summaryTable_0 == null) {
                __jspx_th_ac_summaryTable_0 = new SummaryTableFormTag();
                DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_summaryTable_0);
            }
            __jspx_th_ac_summaryTable_0.setPageContext(pageContext);
            __jspx_th_ac_summaryTable_0.setParent(null);
            // Submissions go to the pie refresh command, and the initial focus goes to the
            // rewritten srname field.
            __jspx_th_ac_summaryTable_0.setAction( graphRefreshAction  );
            __jspx_th_ac_summaryTable_0.setName( formName  );
            __jspx_th_ac_summaryTable_0.setInitialFocus( Utils.rewriteName(pageContext, "srname")  );
            __jspx_th_ac_summaryTable_0.setSummaryTitle( pageHelp  );
            activeTag = __jspx_th_ac_summaryTable_0;
            summaryTable_doStartTag_out = __jspx_th_ac_summaryTable_0.doStartTag();
            // SKIP_BODY skips the whole body. EVAL_BODY_BUFFERED redirects output into a new
            // BodyContent, which the tag receives before doInitBody, and any other value writes
            // the body straight through. The body repeats while doAfterBody answers
            // EVAL_BODY_AGAIN.
            if (summaryTable_doStartTag_out != Tag.SKIP_BODY) {
                try {
                    if (summaryTable_doStartTag_out == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        // byteWriter must be reassigned together with out, because writing blocks
                        // through the old reference would bypass the buffer.
                        byteWriter = (ByteWriter) out;
                        __jspx_th_ac_summaryTable_0.setBodyContent((BodyContent) out);
                        __jspx_th_ac_summaryTable_0.doInitBody();
                    }
                    do {
                        byteWriter.write(block28Bytes, block28);
                        byteWriter.write(block28Bytes, block28);

                        // task page header
                        TaskPageHeader __jspx_th_ac_taskPageHeader_0 = null;
                        int taskPageHeader_doStartTag_out = 0;
                        if (__jspx_th_ac_taskPageHeader_0 == null) {
                            __jspx_th_ac_taskPageHeader_0 = new TaskPageHeader();
                            DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_taskPageHeader_0);
                        }
                        __jspx_th_ac_taskPageHeader_0.setPageContext(pageContext);
                        // The header is a child of the summary form and shows the icon, title and
                        // help chosen earlier.
                        __jspx_th_ac_taskPageHeader_0.setParent(__jspx_th_ac_summaryTable_0);
                        __jspx_th_ac_taskPageHeader_0.setIcon( alertIcon  );
                        __jspx_th_ac_taskPageHeader_0.setTitle( alertTitle  );
                        __jspx_th_ac_taskPageHeader_0.setIconTitle( pageHelp  );
                        __jspx_th_ac_taskPageHeader_0.setDescription( pageHelp  );
                        // The purge link is the header's only action. Delimiters are turned on,
                        // and the style class drops the bottom border.
                        __jspx_th_ac_taskPageHeader_0.setActions( actions  );
                        __jspx_th_ac_taskPageHeader_0.setDelimiters( Boolean.valueOf(StringUtils.valueOf("true"))  );
                        __jspx_th_ac_taskPageHeader_0.setClass((String) JspRuntimeUtils.convertType( "taskPgHdr_action_no_bottom_border", String.class, "class") );
                        activeTag = __jspx_th_ac_taskPageHeader_0;
                        taskPageHeader_doStartTag_out = __jspx_th_ac_taskPageHeader_0.doStartTag();
                        // Each body child ends the same way as PageStart: on SKIP_PAGE the whole
                        // chain up through the summary form is released and the request returns.
                        if (__jspx_th_ac_taskPageHeader_0.doEndTag() == Tag.SKIP_PAGE) {
                            activeTag = null;
                            releaseTags(pageContext, __jspx_th_ac_taskPageHeader_0);
                            return;
                        }
                        activeTag = __jspx_th_ac_taskPageHeader_0.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_taskPageHeader_0);
                        __jspx_th_ac_taskPageHeader_0.release();
                        byteWriter.write(block29Bytes, block29);

                        // alert filter
                        AlertFilterTag __jspx_th_ac_alertFilter_0 = null;
                        int alertFilter_doStartTag_out = 0;
                        if (__jspx_th_ac_alertFilter_0 == null) {
                            __jspx_th_ac_alertFilter_0 = new AlertFilterTag();
                            DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_alertFilter_0);
                        }
                        __jspx_th_ac_alertFilter_0.setPageContext(pageContext);
                        __jspx_th_ac_alertFilter_0.setParent(__jspx_th_ac_summaryTable_0);
                        // The filter shows the current filter held by the form and attaches the
                        // range and duration handlers built earlier.
                        __jspx_th_ac_alertFilter_0.setFilter( form.getFilter()  );
                        __jspx_th_ac_alertFilter_0.setRangeEvent( rangeEventHandler  );
                        __jspx_th_ac_alertFilter_0.setDurationEvent( durationEventHandler  );
                        activeTag = __jspx_th_ac_alertFilter_0;
                        alertFilter_doStartTag_out = __jspx_th_ac_alertFilter_0.doStartTag();
                        if (__jspx_th_ac_alertFilter_0.doEndTag() == Tag.SKIP_PAGE) {
                            activeTag = null;
                            releaseTags(pageContext, __jspx_th_ac_alertFilter_0);
                            return;
                        }
                        activeTag = __jspx_th_ac_alertFilter_0.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_alertFilter_0);
                        __jspx_th_ac_alertFilter_0.release();
                        byteWriter.write(block29Bytes, block29);

                        // pie chart
                        JChartTag __jspx_th_ac_AlertPieChart_0 = null;
                        int AlertPieChart_doStartTag_out = 0;
                        boolean AlertPieChart_skipPage = false;
                        if (__jspx_th_ac_AlertPieChart_0 == null) {
                            __jspx_th_ac_AlertPieChart_0 = new JChartTag();
                            DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_AlertPieChart_0);
                        }
                        __jspx_th_ac_AlertPieChart_0.setPageContext(pageContext);
                        __jspx_th_ac_AlertPieChart_0.setParent(__jspx_th_ac_summaryTable_0);
                        // The id alerts_chart matches the attribute that is read back below and
                        // the attributeName used by the legend's column item.
                        __jspx_th_ac_AlertPieChart_0.setId( (String) JspRuntimeUtils.convertType( "alerts_chart", String.class, "id")  );
                        __jspx_th_ac_AlertPieChart_0.setOutput( Boolean.valueOf(StringUtils.valueOf("false"))  );
                        // The dataset may be null when the helper failed above.
                        __jspx_th_ac_AlertPieChart_0.setDataset( piedataset   );
                        __jspx_th_ac_AlertPieChart_0.setChartType( "PIE_CHART"    );
                        // The chart is rendered as a 450 by 325 PNG with tooltips and an image
                        // map, without a border.
                        __jspx_th_ac_AlertPieChart_0.setWidth( Integer.valueOf(StringUtils.valueOf("450"))  );
                        __jspx_th_ac_AlertPieChart_0.setHeight( Integer.valueOf(StringUtils.valueOf("325"))  );
                        __jspx_th_ac_AlertPieChart_0.setMimeType( "image/png"  );
                        __jspx_th_ac_AlertPieChart_0.setTooltip( Boolean.valueOf(StringUtils.valueOf("true"))  );
                        __jspx_th_ac_AlertPieChart_0.setImageMap( Boolean.valueOf(StringUtils.valueOf("true"))  );
                        __jspx_th_ac_AlertPieChart_0.setLegendAnchor( 3  );
                        // The chart draws its own legend when labels are null or hold a single
                        // entry. With three labels, for example, this is false and the legend
                        // table below carries them instead.
                        __jspx_th_ac_AlertPieChart_0.setShowLegend( (labels == null) || (labels.size() == 1)  );
                        __jspx_th_ac_AlertPieChart_0.setTitle( (String) JspRuntimeUtils.convertType( "   ", String.class, "title")  );
                        __jspx_th_ac_AlertPieChart_0.setBorder( Integer.valueOf(StringUtils.valueOf("0"))  );
                        __jspx_th_ac_AlertPieChart_0.setAlt( DashboardText.ALERTS_SNAPSHOT_TITLE.get(locale)  );
                        Object alerts_chart = null;
                        try {
                            activeTag = __jspx_th_ac_AlertPieChart_0;
                            AlertPieChart_doStartTag_out = __jspx_th_ac_AlertPieChart_0.doStartTag();
                            // The alerts_chart attribute is looked up again after each callback
                            // that may set it: after doStartTag, at the start of each body pass
                            // and after doEndTag.
                            alerts_chart = pageContext.findAttribute( "alerts_chart" );
                            if (AlertPieChart_doStartTag_out != Tag.SKIP_BODY) {
                                try {
                                    if (AlertPieChart_doStartTag_out == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        byteWriter = (ByteWriter) out;
                                        __jspx_th_ac_AlertPieChart_0.setBodyContent((BodyContent) out);
                                        __jspx_th_ac_AlertPieChart_0.doInitBody();
                                    }
                                    do {
                                        alerts_chart = pageContext.findAttribute( "alerts_chart" );
                                        alerts_chart = pageContext.findAttribute( "alerts_chart" );
                                        byteWriter.write(block30Bytes, block30);

                                        // image map of the pie chart
                                        JChartImageMapTag __jspx_th_ac_chart_0 = null;
                                        int chart_doStartTag_out = 0;
                                        boolean chart_skipPage = false;
                                        if (__jspx_th_ac_chart_0 == null) {
                                            __jspx_th_ac_chart_0 = new JChartImageMapTag();
                                            DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_chart_0);
                                        }
                                        __jspx_th_ac_chart_0.setPageContext(pageContext);
                                        __jspx_th_ac_chart_0.setParent(__jspx_th_ac_AlertPieChart_0);
                                        // The image map links to the slice-detail URL with
                                        // filterType=severity and uses severityLabel as its
                                        // parameter name.
                                        __jspx_th_ac_chart_0.setLink( imageMapURL  );
                                        __jspx_th_ac_chart_0.setParameterName( "severityLabel"  );
                                        try {
                                            activeTag = __jspx_th_ac_chart_0;
                                            chart_doStartTag_out = __jspx_th_ac_chart_0.doStartTag();
                                            // On SKIP_PAGE the flag is set before returning, so
                                            // the finally block below releases the whole parent
                                            // chain instead of this tag alone.
                                            if (__jspx_th_ac_chart_0.doEndTag() == Tag.SKIP_PAGE) {
                                                activeTag = null;
                                                chart_skipPage = true;
                                                return;
                                            }
                                            activeTag = __jspx_th_ac_chart_0.getParent();
                                            chart_skipPage = false;
                                        } catch (Throwable ex) {
                                            __jspx_th_ac_chart_0.doCatch(ex);
                                        } finally {
                                            __jspx_th_ac_chart_0.doFinally();
                                            // On the normal path only the image map itself is
                                            // ended. After SKIP_PAGE, releaseTags walks from it
                                            // through the chart and the summary form.
                                            if (!chart_skipPage) {
                                                DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_chart_0);
                                                __jspx_th_ac_chart_0.release();
                                            } else {
                                                releaseTags(pageContext, __jspx_th_ac_chart_0);
                                            }
                                        }
                                        byteWriter.write(block31Bytes, block31);
                                    } while (__jspx_th_ac_AlertPieChart_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                } finally {
                                    // The chart's buffer is popped even when the body throws or
                                    // returns, so out and byteWriter point at the enclosing writer
                                    // again.
                                    if (AlertPieChart_doStartTag_out == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        byteWriter = (ByteWriter) out;
                                    }
                                }
                            }
                            // The chart's SKIP_PAGE is handled inside the try, so the finally
                            // block releases the chain once the return begins.
                            if (__jspx_th_ac_AlertPieChart_0.doEndTag() == Tag.SKIP_PAGE) {
                                activeTag = null;
                                AlertPieChart_skipPage = true;
                                return;
                            }
                            activeTag = __jspx_th_ac_AlertPieChart_0.getParent();
                            AlertPieChart_skipPage = false;
                            alerts_chart = pageContext.findAttribute( "alerts_chart" );
                        } catch (Throwable ex) {
                            __jspx_th_ac_AlertPieChart_0.doCatch(ex);
                        } finally {
                            __jspx_th_ac_AlertPieChart_0.doFinally();
                            if (!AlertPieChart_skipPage) {
                                DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_AlertPieChart_0);
                                __jspx_th_ac_AlertPieChart_0.release();
                            } else {
                                releaseTags(pageContext, __jspx_th_ac_AlertPieChart_0);
                            }
                        }
                        byteWriter.write(block29Bytes, block29);

                        // row with the view tabs
                        Element __jspx_th_ac_tdRow_0 = null;
                        int tdRow_doStartTag_out = 0;
                        if (__jspx_th_ac_tdRow_0 == null) {
                            __jspx_th_ac_tdRow_0 = new Element();
                            DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_tdRow_0);
                        }
                        __jspx_th_ac_tdRow_0.setPageContext(pageContext);
                        __jspx_th_ac_tdRow_0.setParent(__jspx_th_ac_summaryTable_0);
                        __jspx_th_ac_tdRow_0.setType( (String) JspRuntimeUtils.convertType( "newrowcell", String.class, "type")  );
                        activeTag = __jspx_th_ac_tdRow_0;
                        tdRow_doStartTag_out = __jspx_th_ac_tdRow_0.doStartTag();
                        if (tdRow_doStartTag_out != Tag.SKIP_BODY) {
                            try {
                                if (tdRow_doStartTag_out == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter) out;
                                    __jspx_th_ac_tdRow_0.setBodyContent((BodyContent) out);
                                    __jspx_th_ac_tdRow_0.doInitBody();
                                }
                                do {
                                    byteWriter.write(block32Bytes, block32);

                                    Tabs __jspx_th_ac_tabs_0 = null;
                                    int tabs_doStartTag_out = 0;
                                    if (__jspx_th_ac_tabs_0 == null) {
                                        __jspx_th_ac_tabs_0 = new Tabs();
                                        DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_tabs_0);
                                    }
                                    __jspx_th_ac_tabs_0.setPageContext(pageContext);
                                    __jspx_th_ac_tabs_0.setParent(__jspx_th_ac_tdRow_0);
                                    __jspx_th_ac_tabs_0.setClass((String) JspRuntimeUtils.convertType( "nestTabs", String.class, "class") );
                                    activeTag = __jspx_th_ac_tabs_0;
                                    tabs_doStartTag_out = __jspx_th_ac_tabs_0.doStartTag();
                                    if (tabs_doStartTag_out != Tag.SKIP_BODY) {
                                        try {
                                            if (tabs_doStartTag_out == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                byteWriter = (ByteWriter) out;
                                                __jspx_th_ac_tabs_0.setBodyContent((BodyContent) out);
                                                __jspx_th_ac_tabs_0.doInitBody();
                                            }
                                            do {
                                                byteWriter.write(block33Bytes, block33);

                                                Tab __jspx_th_ac_tab_0 = null;
                                                int tab_doStartTag_out = 0;
                                                if (__jspx_th_ac_tab_0 == null) {
                                                    __jspx_th_ac_tab_0 = new Tab();
                                                    DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_tab_0);
                                                }
                                                __jspx_th_ac_tab_0.setPageContext(pageContext);
                                                __jspx_th_ac_tab_0.setParent(__jspx_th_ac_tabs_0);
                                                // Each tab gets a label, a target URL and an active
                                                // flag as the string true or false. If the tab
                                                // attribute holds table_view, only this first tab is
                                                // active.
                                                __jspx_th_ac_tab_0.setLabel( DashboardText.TABLE_VIEW  );
                                                __jspx_th_ac_tab_0.setActionUrl( viewTableUrl  );
                                                __jspx_th_ac_tab_0.setActive( Boolean.toString ( currentTab.equals( "table_view" ) )  );
                                                activeTag = __jspx_th_ac_tab_0;
                                                tab_doStartTag_out = __jspx_th_ac_tab_0.doStartTag();
                                                if (__jspx_th_ac_tab_0.doEndTag() == Tag.SKIP_PAGE) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, __jspx_th_ac_tab_0);
                                                    return;
                                                }
                                                activeTag = __jspx_th_ac_tab_0.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_tab_0);
                                                __jspx_th_ac_tab_0.release();
                                                byteWriter.write(block34Bytes, block34);

                                                Tab __jspx_th_ac_tab_1 = null;
                                                int tab_doStartTag_out_1 = 0;
                                                if (__jspx_th_ac_tab_1 == null) {
                                                    __jspx_th_ac_tab_1 = new Tab();
                                                    DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_tab_1);
                                                }
                                                __jspx_th_ac_tab_1.setPageContext(pageContext);
                                                __jspx_th_ac_tab_1.setParent(__jspx_th_ac_tabs_0);
                                                __jspx_th_ac_tab_1.setLabel( DashboardText.BAR_CHART_VIEW  );
                                                __jspx_th_ac_tab_1.setActionUrl( viewBarChartUrl  );
                                                __jspx_th_ac_tab_1.setActive( Boolean.toString ( currentTab.equals( "bar_chart_view" ) )  );
                                                activeTag = __jspx_th_ac_tab_1;
                                                tab_doStartTag_out_1 = __jspx_th_ac_tab_1.doStartTag();
                                                if (__jspx_th_ac_tab_1.doEndTag() == Tag.SKIP_PAGE) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, __jspx_th_ac_tab_1);
                                                    return;
                                                }
                                                activeTag = __jspx_th_ac_tab_1.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_tab_1);
                                                __jspx_th_ac_tab_1.release();
                                                byteWriter.write(block34Bytes, block34);

                                                Tab __jspx_th_ac_tab_2 = null;
                                                int tab_doStartTag_out_2 = 0;
                                                if (__jspx_th_ac_tab_2 == null) {
                                                    __jspx_th_ac_tab_2 = new Tab();
                                                    DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_tab_2);
                                                }
                                                __jspx_th_ac_tab_2.setPageContext(pageContext);
                                                __jspx_th_ac_tab_2.setParent(__jspx_th_ac_tabs_0);
                                                __jspx_th_ac_tab_2.setLabel( DashboardText.PIE_CHART_VIEW  );
                                                __jspx_th_ac_tab_2.setActionUrl( viewPieChartUrl  );
                                                // With the default currentTab of pie_chart_view,
                                                // this is the only tab that receives true.
                                                __jspx_th_ac_tab_2.setActive( Boolean.toString ( currentTab.equals( "pie_chart_view" ) )  );
                                                activeTag = __jspx_th_ac_tab_2;
                                                tab_doStartTag_out_2 = __jspx_th_ac_tab_2.doStartTag();
                                                if (__jspx_th_ac_tab_2.doEndTag() == Tag.SKIP_PAGE) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, __jspx_th_ac_tab_2);
                                                    return;
                                                }
                                                activeTag = __jspx_th_ac_tab_2.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_tab_2);
                                                __jspx_th_ac_tab_2.release();
                                                byteWriter.write(block32Bytes, block32);
                                            } while (__jspx_th_ac_tabs_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            // Popping in finally keeps the writer stack balanced
                                            // even if a tab returns on SKIP_PAGE.
                                            if (tabs_doStartTag_out == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                byteWriter = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    if (__jspx_th_ac_tabs_0.doEndTag() == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, __jspx_th_ac_tabs_0);
                                        return;
                                    }
                                    activeTag = __jspx_th_ac_tabs_0.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_tabs_0);
                                    __jspx_th_ac_tabs_0.release();
                                    byteWriter.write(block28Bytes, block28);
                                } while (__jspx_th_ac_tdRow_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                            } finally {
                                if (tdRow_doStartTag_out == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter) out;
                                }
                            }
                        }
                        if (__jspx_th_ac_tdRow_0.doEndTag() == Tag.SKIP_PAGE) {
                            activeTag = null;
                            releaseTags(pageContext, __jspx_th_ac_tdRow_0);
                            return;
                        }
                        activeTag = __jspx_th_ac_tdRow_0.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_tdRow_0);
                        __jspx_th_ac_tdRow_0.release();
                        byteWriter.write(block29Bytes, block29);

                        // row with the chart legend
                        Element __jspx_th_ac_tdRow_1 = null;
                        int tdRow_doStartTag_out_1 = 0;
                        if (__jspx_th_ac_tdRow_1 == null) {
                            __jspx_th_ac_tdRow_1 = new Element();
                            DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_tdRow_1);
                        }
                        __jspx_th_ac_tdRow_1.setPageContext(pageContext);
                        __jspx_th_ac_tdRow_1.setParent(__jspx_th_ac_summaryTable_0);
                        __jspx_th_ac_tdRow_1.setType( (String) JspRuntimeUtils.convertType( "newrowcell", String.class, "type")  );
                        __jspx_th_ac_tdRow_1.setAlign( (String) JspRuntimeUtils.convertType( "center", String.class, "align")  );
                        // A non-empty label list gives the no_top class. Null or empty labels give
                        // no_top_no_bottom, for example when the helper failed.
                        __jspx_th_ac_tdRow_1.setClass( labels != null && labels.size() != 0 ? style_no_top : style_no_top_no_bottom  );
                        activeTag = __jspx_th_ac_tdRow_1;
                        tdRow_doStartTag_out_1 = __jspx_th_ac_tdRow_1.doStartTag();
                        if (tdRow_doStartTag_out_1 != Tag.SKIP_BODY) {
                            try {
                                if (tdRow_doStartTag_out_1 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter) out;
                                    __jspx_th_ac_tdRow_1.setBodyContent((BodyContent) out);
                                    __jspx_th_ac_tdRow_1.doInitBody();
                                }
                                do {
                                    byteWriter.write(block32Bytes, block32);

                                    MultipleItemColumnTableTag __jspx_th_ac_custom2ColTable_0 = null;
                                    int custom2ColTable_doStartTag_out = 0;
                                    if (__jspx_th_ac_custom2ColTable_0 == null) {
                                        __jspx_th_ac_custom2ColTable_0 = new MultipleItemColumnTableTag();
                                        DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_custom2ColTable_0);
                                    }
                                    __jspx_th_ac_custom2ColTable_0.setPageContext(pageContext);
                                    __jspx_th_ac_custom2ColTable_0.setParent(__jspx_th_ac_tdRow_1);
                                    // The legend table iterates over the chart labels and shows
                                    // the NO_DATA_ALERT text for a null or empty collection.
                                    // Images use the compact layout, and rows use the no_top
                                    // style.
                                    __jspx_th_ac_custom2ColTable_0.setCollection( labels  );
                                    __jspx_th_ac_custom2ColTable_0.setImageCompactLayout( Boolean.valueOf(StringUtils.valueOf("true"))  );
                                    __jspx_th_ac_custom2ColTable_0.setNullOrEmptyText( Text.NO_DATA_ALERT.get(request)  );
                                    __jspx_th_ac_custom2ColTable_0.setRowStyle( (String) JspRuntimeUtils.convertType( "no_top", String.class, "rowStyle")  );
                                    activeTag = __jspx_th_ac_custom2ColTable_0;
                                    custom2ColTable_doStartTag_out = __jspx_th_ac_custom2ColTable_0.doStartTag();
                                    if (custom2ColTable_doStartTag_out != Tag.SKIP_BODY) {
                                        try {
                                            if (custom2ColTable_doStartTag_out == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                byteWriter = (ByteWriter) out;
                                                __jspx_th_ac_custom2ColTable_0.setBodyContent((BodyContent) out);
                                                __jspx_th_ac_custom2ColTable_0.doInitBody();
                                            }
                                            do {
                                                byteWriter.write(block35Bytes, block35);

                                                MultipleItemColumnTag __jspx_th_ac_column_0 = null;
                                                int column_doStartTag_out = 0;
                                                if (__jspx_th_ac_column_0 == null) {
                                                    __jspx_th_ac_column_0 = new MultipleItemColumnTag();
                                                    DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_column_0);
                                                }
                                                __jspx_th_ac_column_0.setPageContext(pageContext);
                                                __jspx_th_ac_column_0.setParent(__jspx_th_ac_custom2ColTable_0);
                                                // Each column holds one item, with width and size
                                                // both set to 20, and it is told to skip the parent
                                                // collection.
                                                __jspx_th_ac_column_0.setNumItems( Integer.valueOf(StringUtils.valueOf("1"))  );
                                                __jspx_th_ac_column_0.setWidth( (String) JspRuntimeUtils.convertType( "20", String.class, "width")  );
                                                __jspx_th_ac_column_0.setSize( Integer.valueOf(StringUtils.valueOf("20"))  );
                                                __jspx_th_ac_column_0.setColumnHTMLProperty( (String) JspRuntimeUtils.convertType( "oam.tables.custom.2.colstart", String.class, "columnHTMLProperty")  );
                                                __jspx_th_ac_column_0.setSkipParentCollection( Boolean.valueOf(StringUtils.valueOf("true"))  );
                                                activeTag = __jspx_th_ac_column_0;
                                                column_doStartTag_out = __jspx_th_ac_column_0.doStartTag();
                                                if (column_doStartTag_out != Tag.SKIP_BODY) {
                                                    try {
                                                        if (column_doStartTag_out == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            byteWriter = (ByteWriter) out;
                                                            __jspx_th_ac_column_0.setBodyContent((BodyContent) out);
                                                            __jspx_th_ac_column_0.doInitBody();
                                                        }
                                                        do {
                                                            byteWriter.write(block36Bytes, block36);

                                                            ColumnItemTag __jspx_th_ac_columnItem_0 = null;
                                                            int columnItem_doStartTag_out = 0;
                                                            if (__jspx_th_ac_columnItem_0 == null) {
                                                                __jspx_th_ac_columnItem_0 = new ColumnItemTag();
                                                                DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_columnItem_0);
                                                            }
                                                            __jspx_th_ac_columnItem_0.setPageContext(pageContext);
                                                            __jspx_th_ac_columnItem_0.setParent(__jspx_th_ac_column_0);
                                                            // The item's image comes from the attribute named
                                                            // alerts_chart, the same name as the chart tag's id,
                                                            // at index 1, and the image is included without a
                                                            // span element.
                                                            __jspx_th_ac_columnItem_0.setAttributeName( (String) JspRuntimeUtils.convertType( "alerts_chart", String.class, "attributeName")  );
                                                            __jspx_th_ac_columnItem_0.setAttributeType( ColumnItemAttribute.ColumnItemType.IMAGE_TYPE.getType()  );
                                                            __jspx_th_ac_columnItem_0.setImageInclude( Boolean.valueOf(StringUtils.valueOf("true"))  );
                                                            __jspx_th_ac_columnItem_0.setImageScope( 3  );
                                                            __jspx_th_ac_columnItem_0.setIncludeSpanEle( Boolean.valueOf(StringUtils.valueOf("false"))  );
                                                            __jspx_th_ac_columnItem_0.setIndex( Integer.valueOf(StringUtils.valueOf("1"))  );
                                                            activeTag = __jspx_th_ac_columnItem_0;
                                                            columnItem_doStartTag_out = __jspx_th_ac_columnItem_0.doStartTag();
                                                            if (__jspx_th_ac_columnItem_0.doEndTag() == Tag.SKIP_PAGE) {
                                                                activeTag = null;
                                                                releaseTags(pageContext, __jspx_th_ac_columnItem_0);
                                                                return;
                                                            }
                                                            activeTag = __jspx_th_ac_columnItem_0.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_columnItem_0);
                                                            __jspx_th_ac_columnItem_0.release();
                                                            byteWriter.write(block33Bytes, block33);
                                                        } while (__jspx_th_ac_column_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (column_doStartTag_out == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            byteWriter = (ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                // Ending the column, then the table, then the row
                                                // cell repeats the same release order, from the
                                                // innermost tag outward.
                                                if (__jspx_th_ac_column_0.doEndTag() == Tag.SKIP_PAGE) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, __jspx_th_ac_column_0);
                                                    return;
                                                }
                                                activeTag = __jspx_th_ac_column_0.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_column_0);
                                                __jspx_th_ac_column_0.release();
                                                byteWriter.write(block37Bytes, block37);
                                            } while (__jspx_th_ac_custom2ColTable_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            if (custom2ColTable_doStartTag_out == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                byteWriter = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    if (__jspx_th_ac_custom2ColTable_0.doEndTag() == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, __jspx_th_ac_custom2ColTable_0);
                                        return;
                                    }
                                    activeTag = __jspx_th_ac_custom2ColTable_0.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_custom2ColTable_0);
                                    __jspx_th_ac_custom2ColTable_0.release();
                                    byteWriter.write(block28Bytes, block28);
                                } while (__jspx_th_ac_tdRow_1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                            } finally {
                                if (tdRow_doStartTag_out_1 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter) out;
                                }
                            }
                        }
                        if (__jspx_th_ac_tdRow_1.doEndTag() == Tag.SKIP_PAGE) {
                            activeTag = null;
                            releaseTags(pageContext, __jspx_th_ac_tdRow_1);
                            return;
                        }
                        activeTag = __jspx_th_ac_tdRow_1.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_tdRow_1);
                        __jspx_th_ac_tdRow_1.release();
                        byteWriter.write(block37Bytes, block37);

                        // row with the back and refresh buttons
                        Element __jspx_th_ac_tdRow_2 = null;
                        int tdRow_doStartTag_out_2 = 0;
                        if (__jspx_th_ac_tdRow_2 == null) {
                            __jspx_th_ac_tdRow_2 = new Element();
                            DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_tdRow_2);
                        }
                        __jspx_th_ac_tdRow_2.setPageContext(pageContext);
                        __jspx_th_ac_tdRow_2.setParent(__jspx_th_ac_summaryTable_0);
                        __jspx_th_ac_tdRow_2.setType( (String) JspRuntimeUtils.convertType( "include", String.class, "type")  );
                        __jspx_th_ac_tdRow_2.setClass( (String) JspRuntimeUtils.convertType( "nopadding", String.class, "class")  );
                        activeTag = __jspx_th_ac_tdRow_2;
                        tdRow_doStartTag_out_2 = __jspx_th_ac_tdRow_2.doStartTag();
                        if (tdRow_doStartTag_out_2 != Tag.SKIP_BODY) {
                            try {
                                if (tdRow_doStartTag_out_2 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter) out;
                                    __jspx_th_ac_tdRow_2.setBodyContent((BodyContent) out);
                                    __jspx_th_ac_tdRow_2.doInitBody();
                                }
                                do {
                                    byteWriter.write(block33Bytes, block33);

                                    Element __jspx_th_ac_taskLinks_0 = null;
                                    int taskLinks_doStartTag_out = 0;
                                    if (__jspx_th_ac_taskLinks_0 == null) {
                                        __jspx_th_ac_taskLinks_0 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_taskLinks_0);
                                    }
                                    __jspx_th_ac_taskLinks_0.setPageContext(pageContext);
                                    __jspx_th_ac_taskLinks_0.setParent(__jspx_th_ac_tdRow_2);
                                    __jspx_th_ac_taskLinks_0.setType( (String) JspRuntimeUtils.convertType( "button", String.class, "type")  );
                                    // Widths of 1% and 99% split the row between the Back cell and
                                    // the Refresh cell.
                                    __jspx_th_ac_taskLinks_0.setWidth( (String) JspRuntimeUtils.convertType( "1%", String.class, "width")  );
                                    __jspx_th_ac_taskLinks_0.setName( Text.BACK.get(locale)  );
                                    __jspx_th_ac_taskLinks_0.setValue( Text.BACK.get(locale)  );
                                    // Back uses the handler built from backURL, so it follows the
                                    // return location when the session holds one.
                                    __jspx_th_ac_taskLinks_0.setOnClick( onBackClick  );
                                    __jspx_th_ac_taskLinks_0.setAlign( (String) JspRuntimeUtils.convertType( "left", String.class, "align")  );
                                    activeTag = __jspx_th_ac_taskLinks_0;
                                    taskLinks_doStartTag_out = __jspx_th_ac_taskLinks_0.doStartTag();
                                    if (__jspx_th_ac_taskLinks_0.doEndTag() == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, __jspx_th_ac_taskLinks_0);
                                        return;
                                    }
                                    activeTag = __jspx_th_ac_taskLinks_0.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_taskLinks_0);
                                    __jspx_th_ac_taskLinks_0.release();
                                    byteWriter.write(block34Bytes, block34);

                                    Element __jspx_th_ac_taskIcon_0 = null;
                                    int taskIcon_doStartTag_out = 0;
                                    if (__jspx_th_ac_taskIcon_0 == null) {
                                        __jspx_th_ac_taskIcon_0 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_taskIcon_0);
                                    }
                                    __jspx_th_ac_taskIcon_0.setPageContext(pageContext);
                                    __jspx_th_ac_taskIcon_0.setParent(__jspx_th_ac_tdRow_2);
                                    __jspx_th_ac_taskIcon_0.setType( (String) JspRuntimeUtils.convertType( "icon", String.class, "type")  );
                                    // The separator icon placed between the two buttons.
                                    __jspx_th_ac_taskIcon_0.setIcon( Icon.ICON_WIZ_SEP );
                                    activeTag = __jspx_th_ac_taskIcon_0;
                                    taskIcon_doStartTag_out = __jspx_th_ac_taskIcon_0.doStartTag();
                                    if (__jspx_th_ac_taskIcon_0.doEndTag() == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, __jspx_th_ac_taskIcon_0);
                                        return;
                                    }
                                    activeTag = __jspx_th_ac_taskIcon_0.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_taskIcon_0);
                                    __jspx_th_ac_taskIcon_0.release();
                                    byteWriter.write(block34Bytes, block34);

                                    Element __jspx_th_ac_taskLinks_1 = null;
                                    int taskLinks_doStartTag_out_1 = 0;
                                    if (__jspx_th_ac_taskLinks_1 == null) {
                                        __jspx_th_ac_taskLinks_1 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_taskLinks_1);
                                    }
                                    __jspx_th_ac_taskLinks_1.setPageContext(pageContext);
                                    __jspx_th_ac_taskLinks_1.setParent(__jspx_th_ac_tdRow_2);
                                    __jspx_th_ac_taskLinks_1.setType( (String) JspRuntimeUtils.convertType( "button", String.class, "type")  );
                                    __jspx_th_ac_taskLinks_1.setWidth( (String) JspRuntimeUtils.convertType( "99%", String.class, "width")  );
                                    __jspx_th_ac_taskLinks_1.setName( Text.REFRESH.get(locale)  );
                                    __jspx_th_ac_taskLinks_1.setValue( Text.REFRESH.get(locale)  );
                                    // Refresh reloads the pie refresh URL, which keeps the page
                                    // label and the current filter form state out of the URL
                                    // itself.
                                    __jspx_th_ac_taskLinks_1.setOnClick( onRefreshClick  );
                                    __jspx_th_ac_taskLinks_1.setAlign( (String) JspRuntimeUtils.convertType( "left", String.class, "align")  );
                                    activeTag = __jspx_th_ac_taskLinks_1;
                                    taskLinks_doStartTag_out_1 = __jspx_th_ac_taskLinks_1.doStartTag();
                                    if (__jspx_th_ac_taskLinks_1.doEndTag() == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, __jspx_th_ac_taskLinks_1);
                                        return;
                                    }
                                    activeTag = __jspx_th_ac_taskLinks_1.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_taskLinks_1);
                                    __jspx_th_ac_taskLinks_1.release();
                                    byteWriter.write(block32Bytes, block32);
                                } while (__jspx_th_ac_tdRow_2.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                            } finally {
                                if (tdRow_doStartTag_out_2 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter) out;
                                }
                            }
                        }
                        if (__jspx_th_ac_tdRow_2.doEndTag() == Tag.SKIP_PAGE) {
                            activeTag = null;
                            releaseTags(pageContext, __jspx_th_ac_tdRow_2);
                            return;
                        }
                        activeTag = __jspx_th_ac_tdRow_2.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_tdRow_2);
                        __jspx_th_ac_tdRow_2.release();
                        // Once the buttons row ends, the summary form's body pass is complete. Any
                        // further pass happens only if doAfterBody asks for EVAL_BODY_AGAIN.
                        byteWriter.write(block38Bytes, block38);
                    } while (__jspx_th_ac_summaryTable_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                } finally {
                    // The summary form's buffer is popped in finally, so the writer is back at top
                    // level before the form's doEndTag runs.
                    if (summaryTable_doStartTag_out == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                }
            }
            if (__jspx_th_ac_summaryTable_0.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, __jspx_th_ac_summaryTable_0);
                return;
            }
            // The summary form has no parent, so activeTag becomes null before the page end is
            // written.
            activeTag = __jspx_th_ac_summaryTable_0.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_summaryTable_0);
            __jspx_th_ac_summaryTable_0.release();
            byteWriter.write(block1Bytes, block1);

            // writePageEnd runs last. Its false result makes the method return, which is also
            // where it would end anyway.
            if (! writePageEnd(request, response, pageContext, activeTag, null)) {return;}

        } catch (Throwable t) {
            // SkipPageException is left alone, and the request simply ends. Any other Throwable is
            // cleaned up and then handed to the page context.
            if (! (t instanceof SkipPageException)){
                // unwind any body content still pushed
                while (out != null && out != outStart) {
                    out = pageContext.popBody();
                }

                // Releases the innermost open tag and all its ancestors, and does nothing when no
                // tag was open.
                releaseTags( pageContext, activeTag );

                // handlePageException forwards to the error page given to getPageContext.
                pageContext.handlePageException(t);
            }
        }
    }

    /**
     * Writes the closing PageEnd tag with no parent on the page context's current writer. It
     * returns true only when that tag answers SKIP_PAGE, after releasing it, and any exception
     * propagates to the handler in _jspService.
     */
    private boolean writePageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent)
    throws Throwable {
        JspTag defaultActiveTag = activeTag;
        // Reading out from the page context gives the top-level writer here, because every pushed
        // body has already been popped by the time of the call.
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;

        PageEnd __jspx_th_ac_pageEnd_0 = null;
        int pageEnd_doStartTag_out = 0;
        if (__jspx_th_ac_pageEnd_0 == null) {
            __jspx_th_ac_pageEnd_0 = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, __jspx_th_ac_pageEnd_0);
        }
        __jspx_th_ac_pageEnd_0.setPageContext(pageContext);
        __jspx_th_ac_pageEnd_0.setParent(null);
        defaultActiveTag = __jspx_th_ac_pageEnd_0;
        pageEnd_doStartTag_out = __jspx_th_ac_pageEnd_0.doStartTag();
        if (__jspx_th_ac_pageEnd_0.doEndTag() == Tag.SKIP_PAGE) {
            defaultActiveTag = null;
            releaseTags(pageContext, __jspx_th_ac_pageEnd_0);
            return true;
        }
        defaultActiveTag = __jspx_th_ac_pageEnd_0.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ac_pageEnd_0);
        __jspx_th_ac_pageEnd_0.release();
        // False marks a normal end, after PageEnd has received preDestroy and release.
        return false;
    }
}
