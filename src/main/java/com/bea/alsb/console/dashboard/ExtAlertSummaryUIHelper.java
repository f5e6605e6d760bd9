/*
 * Table column delegates and their per-row value components for the alert summary tables. The
 * table framework hands each Delegate a row, which must be an AlertSummary. The delegate wraps it
 * in a private ColumnValueComponents that supplies the raw value, the sort key and the rendered
 * HTML. The four columns show the bound service, the severity, the alert name or summary, and a
 * delete checkbox. Each component builds its HTML on the first getHtmlValue call and caches it in
 * htmlValue, so later calls reuse it regardless of the request passed. Delegates hand down the JSP
 * PageContext so components can reach the response when building URLs.
 */
package com.bea.alsb.console.dashboard;

import com.bea.alsb.alert.AlertSummary;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.utils.PortalUtils;
import com.bea.alsb.console.common.utils.PortletNames;
import com.bea.alsb.console.common.utils.WLIConsoleUtils;
import com.bea.alsb.console.dashboard.forms.AlertMonitoringForm;
import com.bea.alsb.console.oam.dashboard.util.Util;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;
import com.bea.wli.config.Ref;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

public class ExtAlertSummaryUIHelper {

  /**
   * Service column, headed by SERVICE_LABEL.
   */
  public static class ExtAlertSummaryServiceDelegate extends SimpleTableColumn.Delegate
  {
    public ExtAlertSummaryServiceDelegate(int rows)
    {
      super(DashboardText.SERVICE_LABEL, rows);
    }
    
    public ColumnValueComponents getColumnValueComponents(Object row)
    {
      AlertSummary alert = (AlertSummary) row;      
      return new ExtAlertSummaryServiceCVC(alert, getPageContext());
    }
  }

  /**
   * Both the actual and the sort value are the full name of the resource the alert is bound to, so
   * rows sort by that path string.
   */
  private static class ExtAlertSummaryServiceCVC extends ColumnValueComponents
  {
    private Ref ref;
    private String htmlValue;
    private PageContext pageContext;
        
    private ExtAlertSummaryServiceCVC(AlertSummary alert, PageContext pageContext)
    {
      this.ref = alert.getResourceBoundTo();
      this.pageContext = pageContext;
    }
    
    public String getActualValue(HttpServletRequest req)
    {
      return ref.getFullName();
    }
        
    public String getSortValue(HttpServletRequest req)
    {      
      return ref.getFullName();
    }
    
    public String getHtmlValue(HttpServletRequest req)
    {
      // Built once and cached.
      if (htmlValue == null)
      {
        HttpServletResponse resp = (HttpServletResponse) pageContext.getResponse();
			  req.getLocale();

        boolean domainMonitoringEnabled = Utils.getDomainMonitoringState(req);
        // A plain link is rendered only when both domain-wide monitoring and monitoring of this
        // service are on.
        boolean monitoringEnabled = Utils.isMonitoringEnabled(ref, req);

        // Passed as returntourl so the service monitoring page can navigate back to alert history.
        String returnUrl = PortalUtils.getAlertHistoryLink(req, resp, null);
              
        String serviceType = null;
        String imgSrc = null;
        // Only type id "ProxyService" gets the proxy icon; every other type is shown as a business
        // service.
        if (ref.getTypeId().equals("ProxyService")) {
					serviceType = DashboardText.LABEL_PROXY_SERVICE_TYPE.get(req);
					imgSrc = req.getContextPath() + "/images/sb/icon_proxy_service.gif";
        } else {
					serviceType = DashboardText.LABEL_BUSINESS_SERVICE_TYPE.get(req);
					imgSrc = req.getContextPath() + "/images/sb/icon_external_service.gif";
				}

        HRef href = null;
        StringBuffer buffer = new StringBuffer();

        buffer.append("<img src=\"");
        buffer.append(imgSrc);
        buffer.append("\" title=\"");
        buffer.append(serviceType);
        buffer.append("\" align=\"absmiddle\" />");
        buffer.append(" ");
        String serviceLink = PortalUtils.getServiceLink(req, resp, 
        		new PortalUtils.HttpParam[] {
        		new PortalUtils.HttpParam("service_to_monitor",ref.getGlobalName()),
        		new PortalUtils.HttpParam("returntourl", returnUrl)});
        if (monitoringEnabled && domainMonitoringEnabled) {
        	href = HRef.makeHRef(serviceLink, ref.getFullName());
        } else {
        	// The link is still rendered, but with an explanatory title and the unauthorizedLink
        	// style class.
        	String title = DashboardText.SERVICE_NOT_FOUND_OR_MONITORING_DISABLED.get(req);
        	href = HRef.makeHRef(serviceLink, ref.getFullName(), title, null, true);
      	  href.setStyleClass("unauthorizedLink");        	
        }
        buffer.append(href.toString(req));
        
        htmlValue = buffer.toString();
      }
      
      return htmlValue;
    }     
  }

  /**
   * Severity column, headed by ALERT_SEVERITY_LABEL.
   */
  public static class ExtAlertSummarySeverityDelegate extends SimpleTableColumn.Delegate
  {
    public ExtAlertSummarySeverityDelegate(int rows)
    {
      super(DashboardText.ALERT_SEVERITY_LABEL, rows);
    }
    
    public ColumnValueComponents getColumnValueComponents(Object row)
    {
      AlertSummary alert = (AlertSummary) row;
      
      return new ExtAlertSummarySeverityCVC(alert);
    }
  }

  private static class ExtAlertSummarySeverityCVC extends ColumnValueComponents
  {
    private AlertSummary alert;
    private String htmlValue;
    
    public static final String sortValueGetter = "getAlertSortData";
    
    private ExtAlertSummarySeverityCVC(AlertSummary alert)
    {
      this.alert = alert;
      htmlValue = null;
    }
    
    public Object getActualValue(HttpServletRequest req)
    {
      return alert;
    }
    
    public String getHtmlValue(HttpServletRequest req)
    {
      if (htmlValue == null)
      {
  			Locale locale = req.getLocale();
        String asStr = Utils.getAlertSeverityTypeString(alert.getAlertSeverity());
        
        // The icon-and-text template is filled with three values: the ICON path from the severity
        // name, the localized TEXT, and the TEXTCLASS style.
        String html = HtmlProperties.getInstance().getProperty(
					  "oam.delegate.icon.text.only");
		    html = HtmlProperties.insertValue(html, "ICON", req.getContextPath()
					+ "/images/" + Util.getSeverityIcon(asStr).toString() + ".gif");
        html = HtmlProperties.insertValue(html, "TEXT", WLIConsoleUtils.getI18nStringForSeverityType(locale, asStr));
        html = HtmlProperties.insertValue(html, "TEXTCLASS",  Util.getSeverityStyleClass(asStr));
        htmlValue = html;        
      }
      
      return htmlValue;
    }

    /**
     * Rows sort by the ordinal of the severity enum, that is by its declaration order rather than
     * alphabetically.
     */
    public Object getSortValue(HttpServletRequest req)
    {
      //sorting AlertSummary by severity value
      return Utils.findAlertSeverityType(alert.getAlertSeverity()).ordinal();
    }    
  }

  /**
   * Name column. isSLAAlert decides whether the alert rule name or the alert summary text is
   * shown.
   */
  public static class AlertSummaryNameAndSummaryDelegate extends SimpleTableColumn.Delegate
  {
  	
  	private boolean isSLAAlert;
  	
    public AlertSummaryNameAndSummaryDelegate(Text header, int rows, boolean isSLAAlert)
    {
      super(header, rows);
      this.isSLAAlert = isSLAAlert;
    }
    
    public ColumnValueComponents getColumnValueComponents(Object row)
    {
      AlertSummary alert = (AlertSummary) row;
      
      return new AlertSummaryNameAndSummaryCVC(alert, getPageContext(), isSLAAlert);
    }
  }
  
  private static class AlertSummaryNameAndSummaryCVC extends ColumnValueComponents
  {
    private AlertSummary alert;
    private String htmlValue;
    private PageContext pageContext;
    private boolean isSLAAlert;
    
    private AlertSummaryNameAndSummaryCVC(AlertSummary alert, PageContext pageContext, boolean isSLAAlert)
    {
      this.alert = alert;
      htmlValue = null;
      this.pageContext = pageContext;
      this.isSLAAlert = isSLAAlert;
    }
    
    public String getActualValue(HttpServletRequest req)
    {
    	return getDisplayName(req);
    }
    
    public String getSortValue(HttpServletRequest req)
    {
    	return getDisplayName(req);
    }
    
    /**
     * SLA alerts show the rule name. Other alerts show the summary, and a null or blank summary
     * falls back to the localized ALERT_TEXT. The actual and sort values both use this name.
     */
    public String getDisplayName(HttpServletRequest req) {
    	String displayName = null;
			if (isSLAAlert) {
				displayName = alert.getAlertRuleName();
			} else {
				displayName = alert.getAlertSummary();
				if (displayName == null || displayName.trim().length() == 0)
					displayName = AlertRulesText.ALERT_TEXT.get(req);				
			}
			
			return displayName;
    }
    
    public String getHtmlValue(HttpServletRequest req)
    {
      if (htmlValue == null)
      {
        HttpServletResponse resp = (HttpServletResponse) pageContext.getResponse();
        String ppUrl = ActionUrl.createPageURL(req, resp, "alertDetailPage");

  	  	// The request must carry an "alertMonitoringForm" attribute; otherwise the next line
  	  	// throws NullPointerException.
  	  	AlertMonitoringForm alertMonitoringForm =  (AlertMonitoringForm)req.getAttribute("alertMonitoringForm");    
        String returnPortletLabel = alertMonitoringForm.getReturnPageLabel();
        PortletPresentationContext ppc = PortletPresentationContext.getPortletPresentationContext(req);

        String urlP = ActionUrl.createPageURL(req, resp);
        // Prefixing the portlet instance label makes the action override and refreshSort parameter
        // address this portlet instance. The resulting URL serves as the id of the VIEW_ALERT
        // command attached to the link.
        String urlPrefix = urlP + "&" + ppc.getInstanceLabel();
        String viewAlertsURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/alertSummaryDetail" + 
        "&" + ppc.getInstanceLabel() + "refreshSort" + "=true";
				CommandId viewAlertsCmd = new CommandId(viewAlertsURL, null,
						AuthorizationConstants.VIEW_ALERT);
				
				String annotationIconHtml = "";
			  // The info icon is added only for a non-blank annotation.
			  if (alert.getAlertAnnotation() != null && alert.getAlertAnnotation().trim().length() != 0) {
	        String iconSrc =  req.getContextPath() + "/images/sb/icon_info_superscript.gif";
	        annotationIconHtml = HtmlProperties.getInstance().getProperty("oam.delegate.icon.annotation.infotip");
	        annotationIconHtml = HtmlProperties.insertValue(annotationIconHtml, "ICON", iconSrc);
	        String annotation = alert.getAlertAnnotation().trim();
	        // Line breaks become literal backslash sequences so the annotation has no raw line
	        // breaks when HTML-encoded into the alt text and the single-quoted infotip value.
	        annotation = annotation.replace("\n", "\\n");
	        annotation = annotation.replace("\r", "\\r");
	        annotationIconHtml = HtmlProperties.insertValue(annotationIconHtml, "ALTTEXT", Utils.encodeHTML(annotation));
	        annotationIconHtml = HtmlProperties.insertValue(annotationIconHtml, "ANNOTATION_INFOTIP",  "'"+Utils.encodeHTML(annotation)+"'");
				}
        
        String url = ppUrl+"&"+ "alertDetailPortlet" + "_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/showAlertDetail";
        url = Utils.addParameter(url, "alertId", alert.getAlertID());
        // Without a stored return label, the detail page returns to the alertSummaryDetail
        // portlet.
        url = Utils.addParameter(url, "returnPageLabel", returnPortletLabel == null ? PortletNames.alertSummaryDetail.toString() : returnPortletLabel);
			    
				String displayName = null;
				if (isSLAAlert) {
					displayName = alert.getAlertRuleName();
				} else {
					displayName = alert.getAlertSummary();
					if (displayName == null || displayName.trim().length() == 0)
						displayName = AlertRulesText.ALERT_TEXT.get(req);				
				}				
				
				HRef href = HRef.makeHRef(url, displayName, viewAlertsCmd);
							
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(href.toString(req));
        // The annotation icon, if any, follows the link.
        strBuf.append(annotationIconHtml);
        
        htmlValue = strBuf.toString();
      }
      
      return htmlValue;
    }     
  }  
  
  
  /**
   * Delete checkbox column with no text header. deleteCmd decides whether its checkboxes are
   * enabled.
   */
  public static class AlertIdDelegateCheckbox extends SimpleTableColumn.Delegate
  {
    CommandId deleteCmd;
    public AlertIdDelegateCheckbox(int rows, CommandId cmd)
    {
      super(null, rows);
      deleteCmd = cmd;
    }
    
    public String getHeaderValue()
    {
    	boolean isSLAAlert = Utils.isAlertViewTypeSLA(getRequest());
    	String tableId = "";
    	// The table id differs between the SLA and pipeline views. It is the same value the row
    	// checkboxes use, tying each header checkbox to its own table's rows.
    	if (isSLAAlert) 
    		tableId = "alert_summary_detail_sla";
    	else
    		tableId = "alert_summary_detail_pipeline";
    	
      return Utils.getHeaderCheckBoxWithRowBgColorHtmlValue(getRowCount(), "headerCheckBoxName", 
        rewriteName("deleteAlertId"), deleteCmd.isCommandEnabled(getRequest()), tableId, 
        Text.TOOL_TIP_CHECK_BOX_DELETE_ALERT.get(getRequest()), getRequest());
    }
    
    public ColumnValueComponents getColumnValueComponents(Object row)
    {
      AlertSummary alert = (AlertSummary) row;      
      return new AlertIdCheckBoxCVC(deleteCmd, alert, getPageContext(), getRowCount());
    }
    
  }

  /**
   * Returning "" as the sort value gives every row the same key, so this column does not order
   * rows.
   */
  private static class AlertIdCheckBoxCVC extends ColumnValueComponents
  {
    private AlertSummary alert;
    private String htmlValue;
    private PageContext pageContext;
    private int rowCount;
    private CommandId deleteCmd;
        
    private AlertIdCheckBoxCVC(CommandId deleteCmd, AlertSummary alert, PageContext pageContext, int rowCount)
    {
      this.alert = alert;
      htmlValue = null;
      this.pageContext = pageContext;
      this.deleteCmd = deleteCmd;
      this.rowCount = rowCount;
    }
    
    public Object getActualValue(HttpServletRequest req)
    {
      return alert;
    }

    public Object getSortValue(HttpServletRequest req)
    {
      return "";
    }

    public String getHtmlValue(HttpServletRequest req)
    {
      if (htmlValue == null)
      {
      	boolean isSLAAlert = Utils.isAlertViewTypeSLA(req);
      	String tableId = "";
      	if (isSLAAlert) 
      		tableId = "alert_summary_detail_sla";
      	else
      		tableId = "alert_summary_detail_pipeline";
      	
      	String alertId = alert.getAlertID();
        // Each row checkbox shares the rewritten deleteAlertId name and the headerCheckBoxName
        // link with the header, and the alert ID is passed as both of the next two arguments.
        htmlValue = Utils.getChildCheckBoxWithRowBgColorHtmlValue(Utils.rewriteName(pageContext, "deleteAlertId"),  alertId, alertId, false, "headerCheckBoxName", deleteCmd.isCommandEnabled(req), false, tableId, 
          Text.TOOL_TIP_CHECK_BOX_DELETE_ALERT.get(req), req);
      }

      return htmlValue;
    }     
    
  }  
  
}
