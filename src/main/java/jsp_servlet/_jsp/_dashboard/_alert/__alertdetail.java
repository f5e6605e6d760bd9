/*
 * Renders the alert detail page as HTML for the alert held in the request's alertDetailForm
 * attribute. _jspService first derives titles, action URLs, tooltips and permission-bearing
 * commands from that alert, then drives a fixed nest of console tag handlers: page start, form,
 * header, a table of labelled rows, hidden fields, a button row and page end. Pre-encoded UTF-8
 * blocks carry the fixed markup between tags, and renderNewRow and renderPageEnd emit two of the
 * tags in separate methods. activeTag tracks the innermost open tag so the catch block can unwind
 * pushed bodies and release open handlers.
 */
package jsp_servlet._jsp._dashboard._alert;

import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.OSBDateFormatter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.utils.PortalUtils;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.dashboard.forms.AlertDetailForm;
import com.bea.alsb.console.oam.dashboard.vo.AlertEntity;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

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
 * Servlet for the alert detail page; JspBase supplies the servlet entry points that call
 * _jspService, and StaleIndicator lets the container ask _isStale whether the page must be
 * rebuilt.
 */
public final class __alertdetail extends JspBase implements StaleIndicator {


	/**
	 * Walks from parentTag up the getParent() chain, calling preDestroy on every handler and
	 * release() on classic Tag handlers; used when a tag ends the page with SKIP_PAGE and by the
	 * catch block after a failure. A null parentTag does nothing, so passing activeTag when no tag
	 * is open is harmless.
	 */
	private static void  releaseTags(PageContext pageContext, JspTag parentTag) {
        JspTag curTag = parentTag, nextTag;

        // The loop stops at the first handler whose parent is null, which for this page is
        // PageStart, SummaryTableFormTag or PageEnd, since those are given setParent(null).
        while (curTag != null) {
            DependencyInjectionHelper.preDestroy(pageContext, curTag);
            if (curTag instanceof Tag) {
                Tag tag = (Tag) curTag;
                // The parent is read before release() so that the walk keeps going whatever state
                // release() resets on the handler.
                nextTag = ((Tag)curTag).getParent();
                // An exception from one handler's release() is swallowed so the remaining
                // ancestors still get preDestroy and release.
                try {
                   tag.release();
                } catch (Exception ignore){
                }
            } else {
                // SimpleTag has no release() method, so such handlers only get the preDestroy call
                // above before the walk moves to their parent.
                nextTag = ((SimpleTag)curTag).getParent();
            }
            curTag = nextTag;
        }
    }

    /**
     * The servlet context is cast to StaleChecker, so this only works in a container whose context
     * implements that interface; the real check is shared with the static form below.
     */
    public boolean _isStale() {
        boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
	    return _stale;
	}


    /**
     * Static so the container can test staleness without an instance; it returns true exactly when
     * isResourceStale reports the page source as changed against the values recorded here.
     */
    public static boolean _staticIsStale(StaleChecker sci) {
        if (sci.isResourceStale("/jsp/dashboard/alert/AlertDetail.jsp",1354205243000L,"10.3.6.0","PST8PDT"))
            return true;
        return false;
    }


        /**
         * Declared before the text fields on purpose: static initializers run top to bottom, so
         * this is set to true before any encodeBlock call and a failure flag cannot be overwritten
         * afterwards.
         */
        private static boolean encodedBytesOk = true;
        /**
         * The charset name used both to pre-encode the markup blocks and to tell the ByteWriter
         * which encoding those bytes are in.
         */
        private final static String originalEncoding = "UTF-8".intern();

        /**
         * Encodes one markup block once at class load. If the charset is not supported it records
         * the failure in encodedBytesOk and returns null, and setInitCharacterEncoding later
         * passes that flag to the writer.
         */
        private static byte[] encodeBlock(String block) {
            try {
                return block.getBytes(originalEncoding);
            } catch (UnsupportedEncodingException u) {
                encodedBytesOk = false;
                return null;
            }
        }

/**
 * Each fixed markup block is kept as a String with a byte[] twin; every byteWriter.write call
 * hands over both, so the UTF-8 bytes are computed once per class rather than once per request.
 */
private final static String text0 = "\n\n";
        private final static byte[] text0Bytes = encodeBlock(text0);

private final static String text1 = "\n";
        private final static byte[] text1Bytes = encodeBlock(text1);

private final static String text2 = "\n    ";
        private final static byte[] text2Bytes = encodeBlock(text2);

/**
 * Opens the first table row of the summary form, which holds the header and the field table.
 */
private final static String text3 = "\n    <tr>\n        ";
        private final static byte[] text3Bytes = encodeBlock(text3);

private final static String text4 = "\n            ";
        private final static byte[] text4Bytes = encodeBlock(text4);

private final static String text5 = "\n                ";
        private final static byte[] text5Bytes = encodeBlock(text5);

private final static String text6 = "\n                    ";
        private final static byte[] text6Bytes = encodeBlock(text6);

private final static String text7 = "\n        ";
        private final static byte[] text7Bytes = encodeBlock(text7);

/**
 * Closes the field-table row and opens the button row; renderNewRow is called right after this
 * block.
 */
private final static String text8 = "\n    </tr>\n    <tr>\n        ";
        private final static byte[] text8Bytes = encodeBlock(text8);

private final static String text9 = "\n\n            ";
        private final static byte[] text9Bytes = encodeBlock(text9);

/**
 * Closes the button row, written once the button container tag has ended.
 */
private final static String text10 = "\n    </tr>\n";
        private final static byte[] text10Bytes = encodeBlock(text10);


        private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();


/**
 * Runs once per request. It builds all values the tags need before any tag starts, then emits the
 * tags in document order. Any Throwable except SkipPageException is routed to the error page by
 * the catch at the bottom.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
				throws ServletException, IOException  {
		    ServletConfig config = getServletConfig();
		    config.getServletContext();
		    JspTag activeTag = null;
        Object page = this;
		    JspFactory __jspFactory = JspFactory.getDefaultFactory();
		    // Arguments: the error page used by handlePageException, true so a session is joined,
		    // an 8192-character output buffer, and autoflush enabled.
		    PageContext pageContext = __jspFactory.getPageContext(this, request, response,
			 "/jsp/main/ErrorPage.jsp", true, 8192, true);
		    // The header here and setContentType below both declare UTF-8, matching the charset of
		    // the pre-encoded blocks.
		    response.setHeader("Content-Type","text/html;charset=UTF-8");
        Object out = pageContext.getOut();
        // The page writes through ByteWriter; this cast assumes the container's JspWriter
        // implements it, and it is redone after every pushBody and popBody.
        ByteWriter byteWriter = (ByteWriter)out;
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Remembered so the catch block can pop body buffers until out is back to the writer the
        // page started with.
        Object initialOut = out;
			request.getSession(true);

     try {

            response.setContentType("text/html;charset=UTF-8");

            // Whitespace-only blocks that reproduce the page's line breaks before the first tag.
            byteWriter.write(text0Bytes, text0);
            byteWriter.write(text1Bytes, text1);
            byteWriter.write(text1Bytes, text1);
            byteWriter.write(text1Bytes, text1);
            byteWriter.write(text1Bytes, text1);
            byteWriter.write(text1Bytes, text1);
            byteWriter.write(text1Bytes, text1);
            byteWriter.write(text1Bytes, text1);
            byteWriter.write(text0Bytes, text0);
            byteWriter.write(text0Bytes, text0);
            byteWriter.write(text1Bytes, text1);
            byteWriter.write(text1Bytes, text1);
            byteWriter.write(text1Bytes, text1);
            byteWriter.write(text0Bytes, text0);
 // The form must have been put on the request before this page runs; if it is missing, the call on
 // the next line throws, and the catch sends the request to the error page.
 AlertDetailForm form = (AlertDetailForm) request.getAttribute("alertDetailForm"); 
                 String returnPageLabel = form.getReturnPageLabel();
            // With no return page label, cancel and delete send the user back to
            // WLI_DashboardPage.
            if (returnPageLabel == null) {
                returnPageLabel = "WLI_DashboardPage";
            }

            String formName = "alertDetailForm";
            AlertEntity alert = form.getAlertEntity();
            // The SLA flag picks the header icon, the label and content of the first row, what the
            // managed server row shows, and which text the title is built from.
            boolean isSLAAlert = Utils.isAlertViewTypeSLA(request);
            PortletPresentationContext ppCtx =
                    PortletPresentationContext.getPortletPresentationContext(request);
            // SLA alerts are titled by rule name, others by summary; a null or blank value falls
            // back to a localized default. For example a rule name of three spaces trims to length
            // 0, so ALERT_DETAIL_HEADER is used.
            String title1 = null;
            if (isSLAAlert) {
                title1 = alert.getRuleName();
                if (title1 == null || title1.trim().length() <= 0) {
                    title1 = DashboardText.ALERT_DETAIL_HEADER.get(request.getLocale());
                }
            } else {
                title1 = alert.getAlertSummary();
                if (title1 == null || title1.trim().length() <= 0) {
                    title1 = AlertRulesText.ALERT_TEXT.get(request);
                }
            }

            // title1 is inserted into the localized title pattern; the result is HTML-encoded
            // later, when handed to the page header.
            String title = DashboardText.ALERT_DETAIL_TITLE.get(request, title1);

            // Base URL of the current portal page; the three action URLs below are built by
            // appending to it.
            String url = PortalUtils.getPageURLAsString(request, response);

            // The action override is appended directly to the base URL. With no label on the form
            // this ends in "cancelAction&returnPageLabel=WLI_DashboardPage"; returnPageLabel is
            // appended as given.
            String cancelUrl = new StringBuilder(String.valueOf(url)).append("_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/detail/cancelAction").append("&").append("returnPageLabel").append("=").append(returnPageLabel).toString();

            // The save URL carries no return label, unlike cancel and delete.
            String saveUrl = new StringBuilder(String.valueOf(url)).append("_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/detail/updateAction").toString();

            // The same shape as cancelUrl but naming deleteAction; it becomes the form's action
            // and the Delete button's command.
            String deleteUrl = new StringBuilder(String.valueOf(url)).append("_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/detail/deleteAction").append("&").append("returnPageLabel").append("=").append(returnPageLabel).toString();

            // Builds a call such as updateFlag('alertDetailForm','<instance>alertDelete'), naming
            // this form and the hidden alertDelete field written further down, whose name carries
            // the portlet instance label as a prefix.
            String saveButtonOnClick = new StringBuilder("JavaScript:updateFlag('").append(formName).append("','").append( ppCtx.getInstanceLabel()).append("alertDelete").append("');").toString();

            // The Cancel button only navigates to cancelUrl through setLocation; it does not
            // submit the form.
            String cancelButtonOnClick = new StringBuilder("JavaScript:setLocation('").append(cancelUrl).append("');").toString();

            // The Delete button's onclick returns the answer of a confirm dialog showing the
            // localized delete message, which is placed between single quotes as given.
            String saveDeleteButtonOnClick = new StringBuilder("JavaScript:return confirm('").append(DashboardText.ALERT_DELETE_MSG.get(request)).append("');").toString();

            // Each CommandId pairs an action URL with the permission it needs: DELETE_ALERT for
            // delete, EDIT_ALERT for save, VIEW_ALERT for cancel; the button tags receive these
            // through setCommandId.
            CommandId deleteCommand = new CommandId(deleteUrl, null, AuthorizationConstants.DELETE_ALERT);

            CommandId saveCommand = new CommandId(saveUrl, null, AuthorizationConstants.EDIT_ALERT);

            CommandId cancelCommand = new CommandId(cancelUrl, null, AuthorizationConstants.VIEW_ALERT);

            boolean saveEnabled = saveCommand.isCommandEnabled(request);

            // Building URL for view service
            CommandId viewServiceCommand = null;
            String serviceUrl = null;
            HRef serviceAlrtHRef = null;

            // URL that brings the user back to this alert's detail page; alertId and
            // returnPageLabel are added so the target page can return to this exact alert and its
            // own return page.
            String returnToURL = ActionUrl.getPageURL(request, "alertDetailPage", "alertDetailPortlet", "/com/bea/alsb/console/dashboard/pageflow/alert/showAlertDetail", "", ""); //$NON-NLS-1$
            returnToURL = Utils.addParameter(returnToURL, "alertId", alert.getAlertId());
            returnToURL = Utils.addParameter(returnToURL, "returnPageLabel", returnPageLabel);

            // Link to the service monitoring view, carrying the service name, the URL-encoded
            // alert id (empty when the id is null) and returnToURL; it is the target of the
            // service link in the Service row.
            serviceUrl = PortalUtils.getServiceLink(request, response,new PortalUtils.HttpParam[]{
                    new PortalUtils.HttpParam("service_to_monitor", alert.getServiceName()),
                    new PortalUtils.HttpParam("alertId", (alert.getAlertId() == null) ? "" : Utils.encodeURL_UTF8(alert.getAlertId())),
                    new PortalUtils.HttpParam("returntourl", returnToURL)
            });

            // Command for viewing the service, built from the plain service link without the extra
            // parameters and checked against VIEW_ALERT.
            viewServiceCommand = new CommandId(PortalUtils.getServiceLink(request, response, alert.getServiceName()), null,
                    AuthorizationConstants.VIEW_ALERT);

            // Monitoring state decides which form of HRef is built; the extra true argument is
            // passed only when monitoring is disabled.
            if(alert.isMonitoringEnabled(request)){
                serviceAlrtHRef = HRef.makeHRef(serviceUrl, alert.getServiceDisplayName(request.getLocale()), viewServiceCommand);
            }
            else{
                serviceAlrtHRef = HRef.makeHRef(serviceUrl, alert.getServiceDisplayName(request.getLocale()), viewServiceCommand, true);
            }

            //  url for view config
            String alertURLPrefix = new StringBuilder(String.valueOf(PortalUtils.getPageURLString(request, response, "ViewServiceAlerts"))).append("&").append("ServiceAlertsPortlet").toString();
            // The prefix ends in "&ServiceAlertsPortlet" and the text appended next joins onto it,
            // so the portlet name becomes the prefix of each parameter name, giving
            // "...&ServiceAlertsPortlet_actionOverride=/alertrules/ViewAlertRule&ServiceAlertsPortletservicename=<name>".
            StringBuffer alertRuleURL = new StringBuffer(alertURLPrefix);
            alertRuleURL.append("_actionOverride=/alertrules/ViewAlertRule");
            alertRuleURL.append("&");
            alertRuleURL.append("ServiceAlertsPortletservicename");
            alertRuleURL.append("=");
            alertRuleURL.append(Utils.encodeURL_UTF8(alert.getServiceName()));
            alertRuleURL.append("&");
            alertRuleURL.append("ServiceAlertsPortletalertrulename");
            alertRuleURL.append("=");
            // Rule name and alert id become empty strings when null instead of being encoded; the
            // service name is encoded without such a check.
            alertRuleURL.append((alert.getRuleName() == null) ? "" : Utils.encodeURL_UTF8(alert.getRuleName()));
            alertRuleURL.append("&");
            alertRuleURL.append("ServiceAlertsPortletalertId");
            alertRuleURL.append("=");
            alertRuleURL.append((alert.getAlertId() == null) ? "" : Utils.encodeURL_UTF8(alert.getAlertId()));
            String alertRuleURLStr = alertRuleURL.toString();
            // returnToURL goes through Utils.addParameter under the portlet-prefixed name, so the
            // rule page can come back here; the finished URL is the target of the rule name link
            // in the SLA branch.
            alertRuleURLStr = Utils.addParameter(alertRuleURLStr, "ServiceAlertsPortletreturntourl", returnToURL);
            CommandId configRuleHRefCommand  = new CommandId(alertRuleURLStr, null, AuthorizationConstants.VIEW_ALERT);

            // service type field info
            String serviceTypeValue = "";
            // Only the two known service type strings get a localized label; any other value,
            // including null, leaves the Service Type row empty.
            if("ProxyService".equals(alert.getServiceType())){
                serviceTypeValue = DashboardText.LABEL_PROXY_SERVICE_TYPE.get(request);
            }
            else if("BusinessService".equals(alert.getServiceType())){
                serviceTypeValue = DashboardText.LABEL_BUSINESS_SERVICE_TYPE.get(request);
            }

            // We want the alert title to only hyperlink if rule exist.
            String titleTip = "";
            // The rule tooltip reflects whether the alert's rule still exists; the first row
            // repeats this same check to decide whether its link is disabled.
            boolean ruleExists = AlertRuleHelper.ruleExists(alert.getServiceName(), request, alert.getRuleName());
            if (ruleExists) {
                titleTip = DashboardText.ALERT_RULE_CONFIG_TOOLTIP.get(request);
            } else {
                titleTip = DashboardText.ALERT_RULE_NOT_FOUND.get(request);
            }

            // Check for null, empty, valid, non-existent or inaccessible alert reference on the service
            String serviceTip = "";
            boolean serviceExists = false;
            // Any exception from parsing the service name or from the lookup leaves serviceExists
            // false, which produces the not-found tooltip instead of failing the page.
            try {
                Ref serviceRef = Ref.parseGlobalName(alert.getServiceName());
                serviceExists = ServiceHelper.serviceExists(serviceRef, request);
            } catch (Exception e) {
                // ignore
            }
            // Three tooltip cases: service exists with monitoring on, service exists with
            // monitoring off, and service missing or unparsable. The Service row picks link or
            // label from monitoring alone, so a link can carry the not-found tooltip.
            if (serviceExists) {
                if(alert.isMonitoringEnabled(request)) {
                    serviceTip = DashboardText.VIEW_SERVICE_MONITORING_DETAILS.get(request);
                } else {
                    // Monitoring is not enabled, so the service name is not clickable.
                    serviceTip = DashboardText.SERVICE_NOT_FOUND_OR_MONITORING_DISABLED.get(request);
                }
            } else {
                serviceTip = DashboardText.SERVICE_NOT_FOUND.get(request);
            }
            byteWriter.write(text0Bytes, text0);
 // Every tag below follows the same life cycle: create, inject, setPageContext, setParent,
 // attributes, doStartTag, optional body loop, doEndTag, then preDestroy and release. PageStart
 // opens the page with a browser title and page id and has no body.
 PageStart thePageStart = null; int thePageStartResult = 0; 
                if(thePageStart == null){
                    // create tag handler
                    thePageStart = new com.bea.alsb.console.common.taglibs.core.PageStart();
                    DependencyInjectionHelper.inject(pageContext,thePageStart);


                    }
                thePageStart.setPageContext(pageContext);


                thePageStart.setParent(null);

                thePageStart.setBrowserTitle( DashboardText.ALERT_DETAIL_TITLE1);

                thePageStart.setJspId( "Dashboard_AlertDetail");

            // activeTag always names the innermost open handler so the catch block can release it
            // and its ancestors if anything throws before it ends.
            activeTag = thePageStart;
            thePageStartResult = thePageStart.doStartTag();
			// SKIP_PAGE from doEndTag stops the page: this tag and its parent chain are released
			// and nothing else is written.
			if (thePageStart.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, thePageStart);

                return;
			}

			// After a normal end the innermost open tag becomes this tag's parent, null here since
			// PageStart has no parent.
			activeTag = thePageStart.getParent();

                    // preDestroy must come before release(); once released the handler is not used
                    // again in this request.
                    DependencyInjectionHelper.preDestroy(pageContext, thePageStart);
            thePageStart.release();
			byteWriter.write(text0Bytes, text0);
 // The summary form wraps the header, the field table, the hidden fields and the button row, which
 // all name it, or a tag inside it, as parent.
 SummaryTableFormTag theSummaryTableFormTag = null; int theSummaryTableFormTagResult = 0; 
                if(theSummaryTableFormTag == null){
                    // create tag handler
                    theSummaryTableFormTag = new com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag();
                    DependencyInjectionHelper.inject(pageContext,theSummaryTableFormTag);


                    }
                theSummaryTableFormTag.setPageContext(pageContext);


                theSummaryTableFormTag.setParent(null);

                // The form posts to the delete action with DELETE_ALERT as its required
                // permission; the Save button carries its own command and click handler.
                theSummaryTableFormTag.setAction( deleteCommand);

                // The form name must match the first argument of the updateFlag call in
                // saveButtonOnClick.
                theSummaryTableFormTag.setName( formName);


            activeTag = theSummaryTableFormTag;
            theSummaryTableFormTagResult = theSummaryTableFormTag.doStartTag();


        // The body is skipped entirely when doStartTag returns SKIP_BODY; the tag is still ended
        // and released below.
        if (theSummaryTableFormTagResult != Tag.SKIP_BODY) {
                try {

            // EVAL_BODY_BUFFERED means the tag wants its body captured: out and byteWriter switch
            // to a new BodyContent until the matching popBody in the finally block.
            if (theSummaryTableFormTagResult == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                theSummaryTableFormTag.setBodyContent((BodyContent) out);
                theSummaryTableFormTag.doInitBody();
            }
                     // The body is written once and repeated for as long as doAfterBody asks for
                     // EVAL_BODY_AGAIN.
                     do {
byteWriter.write(text2Bytes, text2);
byteWriter.write(text2Bytes, text2);
 TaskPageHeader theTaskPageHeader = null; int theTaskPageHeaderResult = 0; 
                if(theTaskPageHeader == null){
                    // create tag handler
                    theTaskPageHeader = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
                    DependencyInjectionHelper.inject(pageContext,theTaskPageHeader);


                    }
                theTaskPageHeader.setPageContext(pageContext);


                // The header sits inside the form, so releaseTags started from it would go on to
                // release the form as well.
                theTaskPageHeader.setParent(theSummaryTableFormTag);

                // SLA alerts get the SLA icon; every other view type gets the pipeline icon.
                theTaskPageHeader.setIcon( isSLAAlert ? Icon.ICON_SLA_ALERT : Icon.ICON_PIPELINE_ALERT);

                // The title is HTML-encoded because it can hold the alert's rule name or summary
                // text.
                theTaskPageHeader.setTitle( Utils.encodeHTML(title));

                theTaskPageHeader.setIconTitle( DashboardText.ALERT_DETAIL_PAGE_HELP);

                theTaskPageHeader.setDescription( DashboardText.ALERT_DETAIL_PAGE_HELP);

                theTaskPageHeader.setClass(  (String) JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border", String.class, "class") );


            activeTag = theTaskPageHeader;
            theTaskPageHeaderResult = theTaskPageHeader.doStartTag();
			if (theTaskPageHeader.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theTaskPageHeader);

                return;
			}

			activeTag = theTaskPageHeader.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theTaskPageHeader);
            theTaskPageHeader.release();
byteWriter.write(text3Bytes, text3);
 // Table of labelled read-only rows plus the editable annotation row; every SimpleFormRow below
 // names it as parent.
 FormTable theFormTable = null; int theFormTableResult = 0; 
                if(theFormTable == null){
                    // create tag handler
                    theFormTable = new com.bea.alsb.console.common.taglibs.form.FormTable();
                    DependencyInjectionHelper.inject(pageContext,theFormTable);


                    }
                theFormTable.setPageContext(pageContext);


                theFormTable.setParent(theSummaryTableFormTag);


            activeTag = theFormTable;
            theFormTableResult = theFormTable.doStartTag();


        if (theFormTableResult != Tag.SKIP_BODY) {
                try {

            if (theFormTableResult == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                theFormTable.setBodyContent((BodyContent) out);
                theFormTable.doInitBody();
            }
                     do {
byteWriter.write(text4Bytes, text4);
 SimpleFormRow theSimpleFormRow = null; int theSimpleFormRowResult = 0; 
                if(theSimpleFormRow == null){
                    // create tag handler
                    theSimpleFormRow = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
                    DependencyInjectionHelper.inject(pageContext,theSimpleFormRow);


                    }
                theSimpleFormRow.setPageContext(pageContext);


                theSimpleFormRow.setParent(theFormTable);

                theSimpleFormRow.setStyleLabel(  (String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel") );

                // The first row's label follows the view type: alert name for SLA alerts, alert
                // summary otherwise.
                theSimpleFormRow.setLabel( isSLAAlert ? DashboardText.ALERT_NAME_LABEL : DashboardText.ALERT_SUMMARY_LABEL);


            activeTag = theSimpleFormRow;
            theSimpleFormRowResult = theSimpleFormRow.doStartTag();


        if (theSimpleFormRowResult != Tag.SKIP_BODY) {
                try {

            if (theSimpleFormRowResult == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                theSimpleFormRow.setBodyContent((BodyContent) out);
                theSimpleFormRow.doInitBody();
            }
                     do {
byteWriter.write(text1Bytes, text1);
                        // SLA alerts show the rule name as a link to the rule page; other alerts
                        // show the summary as plain text.
                        if (isSLAAlert) {
              {
							  // Same lookup as ruleExists above, repeated here to drive the link's
							  // disabled state.
							  boolean hasRule = AlertRuleHelper.ruleExists(alert.getServiceName(), request, alert.getRuleName());
							
byteWriter.write(text5Bytes, text5);
 Element theElement = null; int theElementResult = 0; 
                if(theElement == null){
                    // create tag handler
                    theElement = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement);


                    }
                theElement.setPageContext(pageContext);


                theElement.setParent(theSimpleFormRow);

                theElement.setType(  (String) JspRuntimeUtils.convertType("link", String.class, "type") );

                theElement.setUrl( alertRuleURLStr);

                // With no rule the link is disabled, and its tooltip is the rule-not-found text
                // chosen earlier.
                theElement.setDisabled( !hasRule);

                theElement.setValue( alert.getRuleName());

                theElement.setTitle( titleTip);


            activeTag = theElement;
            theElementResult = theElement.doStartTag();
			if (theElement.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement);

                return;
			}

			activeTag = theElement.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement);
            theElement.release();
byteWriter.write(text1Bytes, text1);

            }
            } else {
// For non-SLA alerts the summary is shown as a label, with no link and no tooltip.
byteWriter.write(text5Bytes, text5);
 Element theElement1 = null; int theElement1Result = 0; 
                if(theElement1 == null){
                    // create tag handler
                    theElement1 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement1);


                    }
                theElement1.setPageContext(pageContext);


                theElement1.setParent(theSimpleFormRow);

                theElement1.setType(  (String) JspRuntimeUtils.convertType("label", String.class, "type") );

                theElement1.setValue( alert.getAlertSummary());


            activeTag = theElement1;
            theElement1Result = theElement1.doStartTag();
			if (theElement1.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement1);

                return;
			}

			activeTag = theElement1.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement1);
            theElement1.release();
byteWriter.write(text1Bytes, text1);

            }
byteWriter.write(text4Bytes, text4);
                    } while (theSimpleFormRow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                 } finally {

            // The finally block pops the body buffer only if one was pushed, restoring out and
            // byteWriter even when the body throws.
            if (theSimpleFormRowResult == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
            }
                }
            }
            // doEndTag runs after any body, and the row is released only once its children are
            // finished.
            if (theSimpleFormRow.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theSimpleFormRow);

                return;
			}

			activeTag = theSimpleFormRow.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theSimpleFormRow);
            theSimpleFormRow.release();
byteWriter.write(text4Bytes, text4);
 SimpleFormRow theSimpleFormRow1 = null; int theSimpleFormRow1Result = 0; 
                if(theSimpleFormRow1 == null){
                    // create tag handler
                    theSimpleFormRow1 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
                    DependencyInjectionHelper.inject(pageContext,theSimpleFormRow1);


                    }
                theSimpleFormRow1.setPageContext(pageContext);


                theSimpleFormRow1.setParent(theFormTable);

                theSimpleFormRow1.setStyleLabel(  (String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel") );

                // Description row; its content is the alert body inside an includetable element.
                theSimpleFormRow1.setLabel( DashboardText.ALERT_DESCRIPTION_LABEL);


            activeTag = theSimpleFormRow1;
            theSimpleFormRow1Result = theSimpleFormRow1.doStartTag();


        if (theSimpleFormRow1Result != Tag.SKIP_BODY) {
                try {

            if (theSimpleFormRow1Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                theSimpleFormRow1.setBodyContent((BodyContent) out);
                theSimpleFormRow1.doInitBody();
            }
                     do {
byteWriter.write(text5Bytes, text5);
 Element theElement2 = null; int theElement2Result = 0; 
                if(theElement2 == null){
                    // create tag handler
                    theElement2 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement2);


                    }
                theElement2.setPageContext(pageContext);


                theElement2.setParent(theSimpleFormRow1);

                // An includetable element takes free markup as its body, here the alert body text.
                theElement2.setType(  (String) JspRuntimeUtils.convertType("includetable", String.class, "type") );


            activeTag = theElement2;
            theElement2Result = theElement2.doStartTag();


        if (theElement2Result != Tag.SKIP_BODY) {
                try {

            if (theElement2Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                theElement2.setBodyContent((BodyContent) out);
                theElement2.doInitBody();
            }
                     do {
// The alert body is HTML-encoded and printed through out, which is the buffered BodyContent
// whenever an enclosing tag pushed one.
byteWriter.write(text6Bytes, text6);
((JspWriter)out).print(String.valueOf( Utils.encodeHTML(alert.getBody())));
byteWriter.write(text5Bytes, text5);
                    } while (theElement2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                 } finally {

            if (theElement2Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
            }
                }
            }
            if (theElement2.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement2);

                return;
			}

			activeTag = theElement2.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement2);
            theElement2.release();
byteWriter.write(text4Bytes, text4);
                    } while (theSimpleFormRow1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                 } finally {

            if (theSimpleFormRow1Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
            }
                }
            }
            if (theSimpleFormRow1.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theSimpleFormRow1);

                return;
			}

			activeTag = theSimpleFormRow1.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theSimpleFormRow1);
            theSimpleFormRow1.release();
byteWriter.write(text4Bytes, text4);
 SimpleFormRow theSimpleFormRow2 = null; int theSimpleFormRow2Result = 0; 
                if(theSimpleFormRow2 == null){
                    // create tag handler
                    theSimpleFormRow2 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
                    DependencyInjectionHelper.inject(pageContext,theSimpleFormRow2);


                    }
                theSimpleFormRow2.setPageContext(pageContext);


                theSimpleFormRow2.setParent(theFormTable);

                theSimpleFormRow2.setStyleLabel(  (String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel") );

                // Timestamp row, formatted in full date and time for the request's locale.
                theSimpleFormRow2.setLabel( DashboardText.TIMESTAMP_LABEL);


            activeTag = theSimpleFormRow2;
            theSimpleFormRow2Result = theSimpleFormRow2.doStartTag();


        if (theSimpleFormRow2Result != Tag.SKIP_BODY) {
                try {

            if (theSimpleFormRow2Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                theSimpleFormRow2.setBodyContent((BodyContent) out);
                theSimpleFormRow2.doInitBody();
            }
                     do {
byteWriter.write(text5Bytes, text5);
 Element theElement3 = null; int theElement3Result = 0; 
                if(theElement3 == null){
                    // create tag handler
                    theElement3 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement3);


                    }
                theElement3.setPageContext(pageContext);


                theElement3.setParent(theSimpleFormRow2);

                theElement3.setType(  (String) JspRuntimeUtils.convertType("label", String.class, "type") );

                theElement3.setValue( OSBDateFormatter.getFullDateTimeFormat(alert.getTimeStamp(), request.getLocale()));


            activeTag = theElement3;
            theElement3Result = theElement3.doStartTag();
			if (theElement3.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement3);

                return;
			}

			activeTag = theElement3.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement3);
            theElement3.release();
byteWriter.write(text4Bytes, text4);
                    } while (theSimpleFormRow2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                 } finally {

            if (theSimpleFormRow2Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
            }
                }
            }
            if (theSimpleFormRow2.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theSimpleFormRow2);

                return;
			}

			activeTag = theSimpleFormRow2.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theSimpleFormRow2);
            theSimpleFormRow2.release();
byteWriter.write(text4Bytes, text4);
 SimpleFormRow theSimpleFormRow3 = null; int theSimpleFormRow3Result = 0; 
                if(theSimpleFormRow3 == null){
                    // create tag handler
                    theSimpleFormRow3 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
                    DependencyInjectionHelper.inject(pageContext,theSimpleFormRow3);


                    }
                theSimpleFormRow3.setPageContext(pageContext);


                theSimpleFormRow3.setParent(theFormTable);

                theSimpleFormRow3.setStyleLabel(  (String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel") );

                theSimpleFormRow3.setLabel( DashboardText.SEVERITY_LABEL);


            activeTag = theSimpleFormRow3;
            theSimpleFormRow3Result = theSimpleFormRow3.doStartTag();


        if (theSimpleFormRow3Result != Tag.SKIP_BODY) {
                try {

            if (theSimpleFormRow3Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                theSimpleFormRow3.setBodyContent((BodyContent) out);
                theSimpleFormRow3.doInitBody();
            }
                     do {
byteWriter.write(text5Bytes, text5);
 Element theElement4 = null; int theElement4Result = 0; 
                if(theElement4 == null){
                    // create tag handler
                    theElement4 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement4);


                    }
                theElement4.setPageContext(pageContext);


                theElement4.setParent(theSimpleFormRow3);

                theElement4.setType(  (String) JspRuntimeUtils.convertType("label", String.class, "type") );

                // Severity text is taken from the alert for the request's locale.
                theElement4.setValue( alert.getSeverity(request.getLocale()));


            activeTag = theElement4;
            theElement4Result = theElement4.doStartTag();
			if (theElement4.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement4);

                return;
			}

			activeTag = theElement4.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement4);
            theElement4.release();
byteWriter.write(text4Bytes, text4);
                    } while (theSimpleFormRow3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                 } finally {

            if (theSimpleFormRow3Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
            }
                }
            }
            if (theSimpleFormRow3.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theSimpleFormRow3);

                return;
			}

			activeTag = theSimpleFormRow3.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theSimpleFormRow3);
            theSimpleFormRow3.release();
byteWriter.write(text4Bytes, text4);
 SimpleFormRow theSimpleFormRow4 = null; int theSimpleFormRow4Result = 0; 
                if(theSimpleFormRow4 == null){
                    // create tag handler
                    theSimpleFormRow4 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
                    DependencyInjectionHelper.inject(pageContext,theSimpleFormRow4);


                    }
                theSimpleFormRow4.setPageContext(pageContext);


                theSimpleFormRow4.setParent(theFormTable);

                theSimpleFormRow4.setStyleLabel(  (String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel") );

                theSimpleFormRow4.setLabel( DashboardText.SERVICE_LABEL);


            activeTag = theSimpleFormRow4;
            theSimpleFormRow4Result = theSimpleFormRow4.doStartTag();


        if (theSimpleFormRow4Result != Tag.SKIP_BODY) {
                try {

            if (theSimpleFormRow4Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                theSimpleFormRow4.setBodyContent((BodyContent) out);
                theSimpleFormRow4.doInitBody();
            }
                     do {
byteWriter.write(text1Bytes, text1);
 // Monitoring decides the form of the Service row: a link to the monitoring view when enabled, a
 // plain label styled unauthorizedLink when not; both carry serviceTip.
 if( alert.isMonitoringEnabled(request))
							{
byteWriter.write(text5Bytes, text5);
 Element theElement5 = null; int theElement5Result = 0; 
                if(theElement5 == null){
                    // create tag handler
                    theElement5 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement5);


                    }
                theElement5.setPageContext(pageContext);


                theElement5.setParent(theSimpleFormRow4);

                theElement5.setType(  (String) JspRuntimeUtils.convertType("link", String.class, "type") );

                // serviceUrl includes returntourl, so the monitoring view can send the user back
                // to this alert.
                theElement5.setUrl( serviceUrl);

                theElement5.setValue( alert.getServiceDisplayName(request.getLocale()));

                theElement5.setTitle( serviceTip);


            activeTag = theElement5;
            theElement5Result = theElement5.doStartTag();
			if (theElement5.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement5);

                return;
			}

			activeTag = theElement5.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement5);
            theElement5.release();
byteWriter.write(text1Bytes, text1);

							}
							else
							{
byteWriter.write(text5Bytes, text5);
 Element theElement6 = null; int theElement6Result = 0; 
                if(theElement6 == null){
                    // create tag handler
                    theElement6 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement6);


                    }
                theElement6.setPageContext(pageContext);


                theElement6.setParent(theSimpleFormRow4);

                theElement6.setType(  (String) JspRuntimeUtils.convertType("label", String.class, "type") );

                theElement6.setValue( alert.getServiceDisplayName(request.getLocale()));

                theElement6.setTitle( serviceTip);

                // The unauthorizedLink style marks the service name as not clickable.
                theElement6.setClass(  (String) JspRuntimeUtils.convertType("unauthorizedLink", String.class, "class") );


            activeTag = theElement6;
            theElement6Result = theElement6.doStartTag();
			if (theElement6.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement6);

                return;
			}

			activeTag = theElement6.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement6);
            theElement6.release();
byteWriter.write(text1Bytes, text1);

						}
byteWriter.write(text4Bytes, text4);
                    } while (theSimpleFormRow4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                 } finally {

            if (theSimpleFormRow4Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
            }
                }
            }
            if (theSimpleFormRow4.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theSimpleFormRow4);

                return;
			}

			activeTag = theSimpleFormRow4.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theSimpleFormRow4);
            theSimpleFormRow4.release();
byteWriter.write(text4Bytes, text4);
 SimpleFormRow theSimpleFormRow5 = null; int theSimpleFormRow5Result = 0; 
                if(theSimpleFormRow5 == null){
                    // create tag handler
                    theSimpleFormRow5 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
                    DependencyInjectionHelper.inject(pageContext,theSimpleFormRow5);


                    }
                theSimpleFormRow5.setPageContext(pageContext);


                theSimpleFormRow5.setParent(theFormTable);

                theSimpleFormRow5.setStyleLabel(  (String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel") );

                theSimpleFormRow5.setLabel( DashboardText.SERVICE_TYPE_LABEL);


            activeTag = theSimpleFormRow5;
            theSimpleFormRow5Result = theSimpleFormRow5.doStartTag();


        if (theSimpleFormRow5Result != Tag.SKIP_BODY) {
                try {

            if (theSimpleFormRow5Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                theSimpleFormRow5.setBodyContent((BodyContent) out);
                theSimpleFormRow5.doInitBody();
            }
                     do {
byteWriter.write(text5Bytes, text5);
 Element theElement7 = null; int theElement7Result = 0; 
                if(theElement7 == null){
                    // create tag handler
                    theElement7 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement7);


                    }
                theElement7.setPageContext(pageContext);


                theElement7.setParent(theSimpleFormRow5);

                theElement7.setType(  (String) JspRuntimeUtils.convertType("label", String.class, "type") );

                // serviceTypeValue is empty unless the type was ProxyService or BusinessService.
                theElement7.setValue( serviceTypeValue);


            activeTag = theElement7;
            theElement7Result = theElement7.doStartTag();
			if (theElement7.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement7);

                return;
			}

			activeTag = theElement7.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement7);
            theElement7.release();
byteWriter.write(text4Bytes, text4);
                    } while (theSimpleFormRow5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                 } finally {

            if (theSimpleFormRow5Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
            }
                }
            }
            if (theSimpleFormRow5.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theSimpleFormRow5);

                return;
			}

			activeTag = theSimpleFormRow5.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theSimpleFormRow5);
            theSimpleFormRow5.release();
byteWriter.write(text0Bytes, text0);
 // Both branches write a Managed Server row: SLA alerts show the localized not-applicable text,
 // others show the alert's managed server.
 if(isSLAAlert)
            {
byteWriter.write(text4Bytes, text4);
 SimpleFormRow theSimpleFormRow6 = null; int theSimpleFormRow6Result = 0; 
                if(theSimpleFormRow6 == null){
                    // create tag handler
                    theSimpleFormRow6 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
                    DependencyInjectionHelper.inject(pageContext,theSimpleFormRow6);


                    }
                theSimpleFormRow6.setPageContext(pageContext);


                theSimpleFormRow6.setParent(theFormTable);

                theSimpleFormRow6.setStyleLabel(  (String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel") );

                theSimpleFormRow6.setLabel( DashboardText.MANAGED_SERVER_LABEL);


            activeTag = theSimpleFormRow6;
            theSimpleFormRow6Result = theSimpleFormRow6.doStartTag();


        if (theSimpleFormRow6Result != Tag.SKIP_BODY) {
                try {

            if (theSimpleFormRow6Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                theSimpleFormRow6.setBodyContent((BodyContent) out);
                theSimpleFormRow6.doInitBody();
            }
                     do {
byteWriter.write(text5Bytes, text5);
 Element theElement8 = null; int theElement8Result = 0; 
                if(theElement8 == null){
                    // create tag handler
                    theElement8 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement8);


                    }
                theElement8.setPageContext(pageContext);


                theElement8.setParent(theSimpleFormRow6);

                theElement8.setType(  (String) JspRuntimeUtils.convertType("label", String.class, "type") );

                theElement8.setValue( Text.NOT_APPLICABLE.get(request.getLocale()));


            activeTag = theElement8;
            theElement8Result = theElement8.doStartTag();
			if (theElement8.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement8);

                return;
			}

			activeTag = theElement8.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement8);
            theElement8.release();
byteWriter.write(text4Bytes, text4);
                    } while (theSimpleFormRow6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                 } finally {

            if (theSimpleFormRow6Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
            }
                }
            }
            if (theSimpleFormRow6.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theSimpleFormRow6);

                return;
			}

			activeTag = theSimpleFormRow6.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theSimpleFormRow6);
            theSimpleFormRow6.release();
byteWriter.write(text1Bytes, text1);

            }
            else
            {
byteWriter.write(text4Bytes, text4);
 SimpleFormRow theSimpleFormRow7 = null; int theSimpleFormRow7Result = 0; 
                if(theSimpleFormRow7 == null){
                    // create tag handler
                    theSimpleFormRow7 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
                    DependencyInjectionHelper.inject(pageContext,theSimpleFormRow7);


                    }
                theSimpleFormRow7.setPageContext(pageContext);


                theSimpleFormRow7.setParent(theFormTable);

                theSimpleFormRow7.setStyleLabel(  (String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel") );

                theSimpleFormRow7.setLabel( DashboardText.MANAGED_SERVER_LABEL);


            activeTag = theSimpleFormRow7;
            theSimpleFormRow7Result = theSimpleFormRow7.doStartTag();


        if (theSimpleFormRow7Result != Tag.SKIP_BODY) {
                try {

            if (theSimpleFormRow7Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                theSimpleFormRow7.setBodyContent((BodyContent) out);
                theSimpleFormRow7.doInitBody();
            }
                     do {
byteWriter.write(text5Bytes, text5);
 Element theElement9 = null; int theElement9Result = 0; 
                if(theElement9 == null){
                    // create tag handler
                    theElement9 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement9);


                    }
                theElement9.setPageContext(pageContext);


                theElement9.setParent(theSimpleFormRow7);

                theElement9.setType(  (String) JspRuntimeUtils.convertType("label", String.class, "type") );

                theElement9.setValue( alert.getManagedServer());


            activeTag = theElement9;
            theElement9Result = theElement9.doStartTag();
			if (theElement9.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement9);

                return;
			}

			activeTag = theElement9.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement9);
            theElement9.release();
byteWriter.write(text4Bytes, text4);
                    } while (theSimpleFormRow7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                 } finally {

            if (theSimpleFormRow7Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
            }
                }
            }
            if (theSimpleFormRow7.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theSimpleFormRow7);

                return;
			}

			activeTag = theSimpleFormRow7.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theSimpleFormRow7);
            theSimpleFormRow7.release();
byteWriter.write(text1Bytes, text1);

            }
byteWriter.write(text4Bytes, text4);
 SimpleFormRow theSimpleFormRow8 = null; int theSimpleFormRow8Result = 0; 
                if(theSimpleFormRow8 == null){
                    // create tag handler
                    theSimpleFormRow8 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
                    DependencyInjectionHelper.inject(pageContext,theSimpleFormRow8);


                    }
                theSimpleFormRow8.setPageContext(pageContext);


                theSimpleFormRow8.setParent(theFormTable);

                theSimpleFormRow8.setStyleLabel(  (String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel") );

                theSimpleFormRow8.setLabel( DashboardText.ALERT_ANNOTATION_LABEL);


            activeTag = theSimpleFormRow8;
            theSimpleFormRow8Result = theSimpleFormRow8.doStartTag();


        if (theSimpleFormRow8Result != Tag.SKIP_BODY) {
                try {

            if (theSimpleFormRow8Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                theSimpleFormRow8.setBodyContent((BodyContent) out);
                theSimpleFormRow8.doInitBody();
            }
                     do {
byteWriter.write(text5Bytes, text5);
 Element theElement10 = null; int theElement10Result = 0; 
                if(theElement10 == null){
                    // create tag handler
                    theElement10 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement10);


                    }
                theElement10.setPageContext(pageContext);


                theElement10.setParent(theSimpleFormRow8);

                // The annotation is the only editable field in the table; the multiline element is
                // named annotation so its text is posted with the form.
                theElement10.setType(  (String) JspRuntimeUtils.convertType("multiline", String.class, "type") );

                theElement10.setName( "annotation");

                theElement10.setValue( alert.getAnnotation());

                // A box 100 columns wide and 3 rows high; the strings are turned into Integers for
                // the setters.
                theElement10.setCols( Integer.valueOf(StringUtils.valueOf("100")));

                theElement10.setRows( Integer.valueOf(StringUtils.valueOf("3")));


            activeTag = theElement10;
            theElement10Result = theElement10.doStartTag();
			if (theElement10.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement10);

                return;
			}

			activeTag = theElement10.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement10);
            theElement10.release();
byteWriter.write(text4Bytes, text4);
                    } while (theSimpleFormRow8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                 } finally {

            if (theSimpleFormRow8Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
            }
                }
            }
            if (theSimpleFormRow8.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theSimpleFormRow8);

                return;
			}

			activeTag = theSimpleFormRow8.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theSimpleFormRow8);
            theSimpleFormRow8.release();
byteWriter.write(text7Bytes, text7);
                    } while (theFormTable.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                 } finally {

            if (theFormTableResult == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
            }
                }
            }
            if (theFormTable.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theFormTable);

                return;
			}

			activeTag = theFormTable.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theFormTable);
            theFormTable.release();
byteWriter.write(text7Bytes, text7);
 Element theElement11 = null; int theElement11Result = 0; 
                if(theElement11 == null){
                    // create tag handler
                    theElement11 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement11);


                    }
                theElement11.setPageContext(pageContext);


                theElement11.setParent(theSummaryTableFormTag);

                // Posts the alert id with the form so the action knows which alert to update or
                // delete.
                theElement11.setType(  (String) JspRuntimeUtils.convertType("hidden", String.class, "type") );

                theElement11.setName( "alertId");

                theElement11.setValue( alert.getAlertId());


            activeTag = theElement11;
            theElement11Result = theElement11.doStartTag();
			if (theElement11.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement11);

                return;
			}

			activeTag = theElement11.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement11);
            theElement11.release();
byteWriter.write(text7Bytes, text7);
 Element theElement12 = null; int theElement12Result = 0; 
                if(theElement12 == null){
                    // create tag handler
                    theElement12 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement12);


                    }
                theElement12.setPageContext(pageContext);


                theElement12.setParent(theSummaryTableFormTag);

                theElement12.setType(  (String) JspRuntimeUtils.convertType("hidden", String.class, "type") );

                // Hidden alertDelete field with value "true"; this is the field named in the
                // updateFlag call run by the Save button.
                theElement12.setName( "alertDelete");

                theElement12.setValue(JspRuntimeUtils.convertType("true", Object.class, "value") );


            activeTag = theElement12;
            theElement12Result = theElement12.doStartTag();
			if (theElement12.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement12);

                return;
			}

			activeTag = theElement12.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement12);
            theElement12.release();
byteWriter.write(text8Bytes, text8);
                          // Writes the newrow element in the summary form; a true result means
                          // that tag ended the page, and this method then returns at once.
                          if(renderNewRow(request, response, pageContext,
                        activeTag, theSummaryTableFormTag)) {
                    return;
                 }
byteWriter.write(text7Bytes, text7);
 Element theElement13 = null; int theElement13Result = 0; 
                if(theElement13 == null){
                    // create tag handler
                    theElement13 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement13);


                    }
                theElement13.setPageContext(pageContext);


                theElement13.setParent(theSummaryTableFormTag);

                // Container for the button row, aligned to the bottom, holding Save, Cancel and
                // Delete with separator icons between them.
                theElement13.setType(  (String) JspRuntimeUtils.convertType("include", String.class, "type") );

                theElement13.setVAlign(  (String) JspRuntimeUtils.convertType("bottom", String.class, "valign") );


            activeTag = theElement13;
            theElement13Result = theElement13.doStartTag();


        if (theElement13Result != Tag.SKIP_BODY) {
                try {

            if (theElement13Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                theElement13.setBodyContent((BodyContent) out);
                theElement13.doInitBody();
            }
                     do {
byteWriter.write(text4Bytes, text4);
 Element theElement14 = null; int theElement14Result = 0; 
                if(theElement14 == null){
                    // create tag handler
                    theElement14 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement14);


                    }
                theElement14.setPageContext(pageContext);


                theElement14.setParent(theElement13);

                // Save submits the form, runs saveButtonOnClick first and carries saveCommand for
                // its EDIT_ALERT check.
                theElement14.setType(  (String) JspRuntimeUtils.convertType("submit", String.class, "type") );

                theElement14.setName( "complete");

                theElement14.setValue( Text.SAVE.get(request));

                theElement14.setOnClick( saveButtonOnClick);

                theElement14.setAlign(  (String) JspRuntimeUtils.convertType("left", String.class, "align") );

                theElement14.setCommandId( saveCommand);


            activeTag = theElement14;
            theElement14Result = theElement14.doStartTag();
			if (theElement14.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement14);

                return;
			}

			activeTag = theElement14.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement14);
            theElement14.release();
byteWriter.write(text9Bytes, text9);
 Element theElement15 = null; int theElement15Result = 0; 
                if(theElement15 == null){
                    // create tag handler
                    theElement15 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement15);


                    }
                theElement15.setPageContext(pageContext);


                theElement15.setParent(theElement13);

                // Separator icon between buttons; the same icon is used again between Cancel and
                // Delete.
                theElement15.setType(  (String) JspRuntimeUtils.convertType("icon", String.class, "type") );

                theElement15.setIcon( Icon.ICON_WIZ_SEP);


            activeTag = theElement15;
            theElement15Result = theElement15.doStartTag();
			if (theElement15.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement15);

                return;
			}

			activeTag = theElement15.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement15);
            theElement15.release();
byteWriter.write(text9Bytes, text9);
 Element theElement16 = null; int theElement16Result = 0; 
                if(theElement16 == null){
                    // create tag handler
                    theElement16 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement16);


                    }
                theElement16.setPageContext(pageContext);


                theElement16.setParent(theElement13);

                // Cancel is a plain button, not a submit; it leaves through cancelUrl, which keeps
                // the return page label.
                theElement16.setType(  (String) JspRuntimeUtils.convertType("button", String.class, "type") );

                theElement16.setName( "cancel");

                theElement16.setValue( Text.CANCEL.get(request));

                theElement16.setOnClick( cancelButtonOnClick);

                theElement16.setAlign(  (String) JspRuntimeUtils.convertType("left", String.class, "align") );


            activeTag = theElement16;
            theElement16Result = theElement16.doStartTag();
			if (theElement16.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement16);

                return;
			}

			activeTag = theElement16.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement16);
            theElement16.release();
byteWriter.write(text9Bytes, text9);
 Element theElement17 = null; int theElement17Result = 0; 
                if(theElement17 == null){
                    // create tag handler
                    theElement17 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement17);


                    }
                theElement17.setPageContext(pageContext);


                theElement17.setParent(theElement13);

                theElement17.setType(  (String) JspRuntimeUtils.convertType("icon", String.class, "type") );

                theElement17.setIcon( Icon.ICON_WIZ_SEP);


            activeTag = theElement17;
            theElement17Result = theElement17.doStartTag();
			if (theElement17.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement17);

                return;
			}

			activeTag = theElement17.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement17);
            theElement17.release();
byteWriter.write(text9Bytes, text9);
 Element theElement18 = null; int theElement18Result = 0; 
                if(theElement18 == null){
                    // create tag handler
                    theElement18 = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement18);


                    }
                theElement18.setPageContext(pageContext);


                theElement18.setParent(theElement13);

                theElement18.setType(  (String) JspRuntimeUtils.convertType("submit", String.class, "type") );

                // The Delete button's name and value are both the localized Delete text.
                theElement18.setName( Text.DELETE.get(request));

                theElement18.setValue( Text.DELETE.get(request));

                // The confirm dialog's answer is returned from onclick, so declining it cancels
                // the submit; deleteCommand ties the button to DELETE_ALERT.
                theElement18.setOnClick( saveDeleteButtonOnClick);

                theElement18.setCommandId( deleteCommand);

                theElement18.setAlign(  (String) JspRuntimeUtils.convertType("left", String.class, "align") );


            activeTag = theElement18;
            theElement18Result = theElement18.doStartTag();
			if (theElement18.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement18);

                return;
			}

			activeTag = theElement18.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement18);
            theElement18.release();
byteWriter.write(text7Bytes, text7);
                    } while (theElement13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                 } finally {

            if (theElement13Result == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
            }
                }
            }
            if (theElement13.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theElement13);

                return;
			}

			activeTag = theElement13.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement13);
            theElement13.release();
// Closes the button row opened by the block written before renderNewRow.
byteWriter.write(text10Bytes, text10);
                } while (theSummaryTableFormTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
             } finally {

            if (theSummaryTableFormTagResult == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
            }
                }
            }
            // The summary form ends last among the body tags; its doEndTag runs after every nested
            // tag has been released.
            if (theSummaryTableFormTag.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, theSummaryTableFormTag);

                return;
			}

			activeTag = theSummaryTableFormTag.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theSummaryTableFormTag);
            theSummaryTableFormTag.release();
byteWriter.write(text0Bytes, text0);
                // Writes the PageEnd tag through a separate method; a true result means that tag
                // asked to skip the page.
                if(renderPageEnd(request, response, pageContext,
                        activeTag, null)
                    ) {
                    return;
                 }
byteWriter.write(text0Bytes, text0);
        } catch ( Throwable t ) {
				// SkipPageException is swallowed without further work; any other Throwable unwinds
				// the body stack, releases open tags and goes to the error page.
				if (! ( t instanceof SkipPageException) ){
        			// pop BodyContent objects and release all active tags
                while ( out != null && out != initialOut)
                    out = pageContext.popBody();
                // activeTag names the innermost open tag at the moment of failure, so releasing
                // its chain also releases every enclosing tag.
                releaseTags( pageContext, activeTag);

        	    // Forwards to the error page set in getPageContext, or rethrows if the response
        	    // can no longer be redirected.
        	    pageContext.handlePageException( t );
				}
        } 
	}

    /**
     * Writes a newrow element with 10 pixels of horizontal space inside the summary form, using
     * the same life cycle as the inline tags. Returns true when the element's doEndTag returns
     * SKIP_PAGE, after releasing it and its ancestors; returns false otherwise.
     */
    private boolean renderNewRow(
        ServletRequest request,
        ServletResponse response,
        PageContext pageContext,
        JspTag activeTag,
        SummaryTableFormTag theSummaryTableFormTag)
            throws Throwable {

		JspTag tmpActiveTag = activeTag;
		// The writer is read from the page context, so output goes into whatever body buffer is
		// current when the caller invokes this.
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
        Element theElement;
        int theElementResult;
            theElement = null; theElementResult = 0; 
                if(theElement == null){
                    // create tag handler
                    theElement = new com.bea.alsb.console.common.taglibs.form.Element();
                    DependencyInjectionHelper.inject(pageContext,theElement);


                    }
                theElement.setPageContext(pageContext);


                theElement.setParent(theSummaryTableFormTag);

                theElement.setType(  (String) JspRuntimeUtils.convertType("newrow", String.class, "type") );

                // hspace 10 is passed to the element as an Integer built from the string.
                theElement.setHspace( Integer.valueOf(StringUtils.valueOf("10")));


            tmpActiveTag = theElement;
            theElementResult = theElement.doStartTag();
			if (theElement.doEndTag() == Tag.SKIP_PAGE) {

                // activeTag is a parameter, so the assignments in this method change only the
                // local copy; the caller's activeTag stays on the summary form.
                activeTag = null;
            releaseTags(pageContext, theElement);

                return true;
			}

			activeTag = theElement.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, theElement);
            theElement.release();
            return false;
    }

    /**
     * Closes the page with a PageEnd tag that has no parent, following the same life cycle and
     * return rule as renderNewRow.
     */
    private boolean renderPageEnd(
        ServletRequest request,
        ServletResponse response,
        PageContext pageContext,
        JspTag activeTag,
        JspTag parent)
            throws Throwable {

		JspTag tmpActiveTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
        PageEnd thePageEnd;
        int thePageEndResult;
            thePageEnd = null; thePageEndResult = 0; 
                if(thePageEnd == null){
                    // create tag handler
                    thePageEnd = new com.bea.alsb.console.common.taglibs.core.PageEnd();
                    DependencyInjectionHelper.inject(pageContext,thePageEnd);


                    }
                thePageEnd.setPageContext(pageContext);


                // PageEnd has no parent, so releaseTags started from it releases only this
                // handler.
                thePageEnd.setParent(null);


            tmpActiveTag = thePageEnd;
            thePageEndResult = thePageEnd.doStartTag();
			if (thePageEnd.doEndTag() == Tag.SKIP_PAGE) {

                activeTag = null;
            releaseTags(pageContext, thePageEnd);

                return true;
			}

			activeTag = thePageEnd.getParent();

                    DependencyInjectionHelper.preDestroy(pageContext, thePageEnd);
            thePageEnd.release();
            return false;
    }

}
