/*
 * Supplies the cell renderers for dashboard tables that list alert summaries. Each public Delegate
 * receives a row object, casts it to AlertSummary, and wraps it in a private ColumnValueComponents
 * subclass together with the delegate's page context. That component then gives the table three
 * things for each cell: the actual value, the sort key and the rendered HTML. The three columns
 * are the service the alert is bound to, that service's localized type name, and the alert's name
 * or summary linked to its detail page. HTML is built on the first getHtmlValue call and kept in
 * the component for later calls.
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
import com.bea.alsb.console.dashboard.forms.DashboardContentsForm;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.wli.config.Ref;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

public class AlertSummaryUIHelper {
   /**
    * Column headed by the service label, at the column index passed through to
    * SimpleTableColumn.Delegate. Every row value must be an AlertSummary, or the cast throws
    * ClassCastException.
    */
   public static class AlertSummaryServiceDelegate extends SimpleTableColumn.Delegate {
      public AlertSummaryServiceDelegate(int column) {
         super(DashboardText.SERVICE_LABEL, column);
      }
      public ColumnValueComponents getColumnValueComponents(Object value) {
         AlertSummary alertSum = (AlertSummary) value;

         return new AlertSummaryServiceCVC(alertSum, getPageContext());
      }
   };
   /**
    * Cell for the service column. It keeps the Ref of the resource the alert is bound to, and the
    * full name of that Ref serves as both the actual value and the sort key, so rows sort by full
    * name.
    */
   private static class AlertSummaryServiceCVC extends ColumnValueComponents {
      private Ref ref;

      /**
       * Stays null until getHtmlValue first runs. After that, the stored string is returned
       * unchanged, whatever request is passed in later.
       */
      private String htmlValue;
      private PageContext pageContext;
      private AlertSummaryServiceCVC(AlertSummary alertSum, PageContext pageContext) {

         this.pageContext = pageContext;

         this.ref   = alertSum.getResourceBoundTo();
      }
      public String getActualValue(HttpServletRequest request) {
         return ref.getFullName();
      }
      public String getSortValue(HttpServletRequest request) {
         return ref.getFullName();
      }
      /**
       * Builds a type icon followed by a link to the service statistics page. The page context's
       * response is used to create the URLs.
       */
      public String getHtmlValue(HttpServletRequest request) {
         if (htmlValue == null) {
            HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
            request.getLocale();
            // URL of the dashboard page, attached to the statistics link further down as its
            // return-to URL.
            String servicesUrl = ActionUrl.createPageURL(request, response, "WLI_DashboardPage");

            String serviceType = null;
            String imgSrc = null;
            // Only the exact type id ProxyService gets the proxy icon and label. Every other type
            // id is shown with the business service label and the external service icon.
            if (ref.getTypeId().equals("ProxyService")) {
               serviceType = DashboardText.LABEL_PROXY_SERVICE_TYPE.get(request);
               imgSrc = request.getContextPath() + "/images/sb/icon_proxy_service.gif";
            } else {
               serviceType = DashboardText.LABEL_BUSINESS_SERVICE_TYPE.get(request);
               imgSrc = request.getContextPath() + "/images/sb/icon_external_service.gif";
            }
            HRef link = null;
            StringBuffer optionLabel = new StringBuffer();

            // append icon
            optionLabel.append("<img src=\"");
            optionLabel.append(imgSrc);
            optionLabel.append("\" title=\"");
            optionLabel.append(serviceType);
            optionLabel.append("\" align=\"absmiddle\" />");
            optionLabel.append(" ");

            // Adds a parameter named from ServiceStatisticsPortlet followed by returntourl, whose
            // value is the dashboard URL built above.
            String serviceStatisticsURL = PortalUtils.getServiceLink(request, response, ref.getGlobalName());
            serviceStatisticsURL = Utils.addParameter(serviceStatisticsURL, PortletNames.ServiceStatisticsPortlet+ "returntourl", servicesUrl);
            boolean domainMonitoringEnabled = Utils.getDomainMonitoringState(request);
            boolean monitoringEnabled = Utils.isMonitoringEnabled(ref, request);
            // A plain link is made only when monitoring is on both for the domain and for this
            // service. Otherwise the same URL is used, with a tooltip saying the service was not
            // found or monitoring is disabled, a true flag, and the unauthorizedLink style class.
            if (monitoringEnabled && domainMonitoringEnabled) {
               link = HRef.makeHRef(serviceStatisticsURL, ref.getFullName());
            } else {
               String linkTooltip = DashboardText.SERVICE_NOT_FOUND_OR_MONITORING_DISABLED.get(request);
               link = HRef.makeHRef(serviceStatisticsURL, ref.getFullName(), linkTooltip, null, true);
               link.setStyleClass("unauthorizedLink");
            }
            optionLabel.append(link.toString(request));
            htmlValue = optionLabel.toString();
         }

         return htmlValue;
      }

   };

   /**
    * Column headed by the service type label. Its cells show the localized name of the bound
    * resource's type.
    */
   public static class AlertSummaryServiceTypeDelegate extends SimpleTableColumn.Delegate {
      public AlertSummaryServiceTypeDelegate(int column) {
         super(DashboardText.SERVICE_TYPE_LABEL, column);
      }
      public ColumnValueComponents getColumnValueComponents(Object value) {
         AlertSummary alertSum = (AlertSummary) value;

         return new AlertSummaryServiceTypeCVC(alertSum, getPageContext());
      }
   };
   /**
    * Cell for the type column. The localized name is computed once, in the constructor, from the
    * page context's request. The sort value and the HTML therefore use that request's locale,
    * while the actual value stays the raw type id, such as ProxyService.
    */
   private static class AlertSummaryServiceTypeCVC extends ColumnValueComponents {
      private Ref ref;
      private String htmlValue;
      private String refTypeL10Str;
      private AlertSummaryServiceTypeCVC(AlertSummary alertSum, PageContext pageContext) {
         this.ref   = alertSum.getResourceBoundTo();
         refTypeL10Str = ProjectsUIHelper.getResourceTypeName(alertSum.getResourceBoundTo().getTypeId(), (HttpServletRequest)pageContext.getRequest());
      }
      public String getActualValue(HttpServletRequest request) {
         return ref.getTypeId();
      }
      /**
       * Sorting uses the localized name rather than the type id, so the order follows the text the
       * user sees.
       */
      public String getSortValue(HttpServletRequest request) {
         return refTypeL10Str;
      }
      public String getHtmlValue(HttpServletRequest request) {
         if (htmlValue == null) {
            htmlValue = refTypeL10Str;
         }

         return htmlValue;
      }

   };

   /**
    * Column whose header the caller supplies. isSLAAlert decides whether cells show the alert rule
    * name or the alert's own summary text.
    */
   public static class AlertSummaryNameAndSummaryDelegate extends SimpleTableColumn.Delegate {
      private boolean isSLAAlert;
      public AlertSummaryNameAndSummaryDelegate(Text header, int column, boolean isSLAAlert) {
         super(header, column);
         this.isSLAAlert = isSLAAlert;
      }
      public ColumnValueComponents getColumnValueComponents(Object value) {
         AlertSummary alertSum = (AlertSummary) value;

         return new AlertSummaryNameAndSummaryCVC(alertSum, getPageContext(), this.isSLAAlert);
      }
   };
   /**
    * Cell for the alert name column. The link it renders goes to the alert detail page and carries
    * the alert's id.
    */
   private static class AlertSummaryNameAndSummaryCVC extends ColumnValueComponents {
      private AlertSummary alert;
      private String htmlValue;
      private PageContext pageContext;
      private boolean isSLAAlert;
      private AlertSummaryNameAndSummaryCVC(AlertSummary alert, PageContext pageContext, boolean isSLAAlert) {
         this.alert = alert;
         this.htmlValue = null;
         this.pageContext = pageContext;
         this.isSLAAlert = isSLAAlert;
      }
      public String getActualValue(HttpServletRequest request) {
         return getDisplayName(request);
      }
      public String getSortValue(HttpServletRequest request) {
         return getDisplayName(request);
      }

      /**
       * For SLA alerts, returns the rule name exactly as stored. For other alerts, returns the
       * summary, falling back to the localized generic alert text when the summary is null or only
       * whitespace. For example, a summary of three spaces trims to length 0, so ALERT_TEXT is
       * shown.
       */
      public String getDisplayName(HttpServletRequest request) {
         String displayName = "";
         if (this.isSLAAlert) {
            displayName = this.alert.getAlertRuleName();
         } else {
            displayName = this.alert.getAlertSummary();
            if ((displayName == null) || (displayName.trim().length() == 0)) {
               displayName = AlertRulesText.ALERT_TEXT.get(request);
            }
         }
         return displayName;
      }

      public String getHtmlValue(HttpServletRequest request) {
         if (htmlValue == null) {
            HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
            // The request attribute dashboardContentsForm is used without a null check, so it must
            // be set before the cell is rendered. Its return page label is passed on to the detail
            // page, and WLI_DashboardPage is used when that label is null.
            DashboardContentsForm dashboardContentsForm = (DashboardContentsForm) request.getAttribute("dashboardContentsForm");
            String returnPortletLabel = dashboardContentsForm.getReturnPageLabel();
            String annotationIconHtml = "";
            // The info icon is added only when the annotation has non-whitespace text. The
            // HtmlProperties template then has its ICON, ALTTEXT and ANNOTATION_INFOTIP
            // placeholders filled in that order.
            if ((this.alert.getAlertAnnotation() != null) && (this.alert.getAlertAnnotation().trim().length() != 0)) {
               String imgSrc = request.getContextPath() + "/images/sb/icon_info_superscript.gif";
               annotationIconHtml = HtmlProperties.getInstance().getProperty("oam.delegate.icon.annotation.infotip");
               annotationIconHtml = HtmlProperties.insertValue(annotationIconHtml, "ICON", imgSrc);
               String annotation = this.alert.getAlertAnnotation().trim();
               // Line breaks are turned into the two-character text backslash-n or backslash-r
               // before HTML encoding, so a multi-line annotation becomes a single line. For
               // example, a line break between a and b becomes a, backslash, n, b.
               annotation = annotation.replace("\n", "\\n");
               annotation = annotation.replace("\r", "\\r");
               annotationIconHtml = HtmlProperties.insertValue(annotationIconHtml, "ALTTEXT", Utils.encodeHTML(annotation));
               // The same encoded text is wrapped in single quotes here, while ALTTEXT above
               // receives it unquoted.
               annotationIconHtml = HtmlProperties.insertValue(annotationIconHtml, "ANNOTATION_INFOTIP", "'" + Utils.encodeHTML(annotation) + "'");
            }
            String ppUrl = ActionUrl.createPageURL(request, response, "alertDetailPage");
            // The detail URL is the alertDetailPage URL, then an alertDetailPortlet_actionOverride
            // parameter naming the showAlertDetail page-flow action, then the alertId and
            // returnPageLabel parameters.
            String url = ppUrl + "&" + "alertDetailPortlet";
            url = url + "_actionOverride=/com/bea/alsb/console/dashboard/pageflow/alert/showAlertDetail";
            url = Utils.addParameter(url, "alertId", alert.getAlertID());
            url = Utils.addParameter(url, "returnPageLabel", returnPortletLabel == null ? "WLI_DashboardPage" : returnPortletLabel);

            // Picks the link text by the same rule as getDisplayName.
            String displayName = null;
            if (this.isSLAAlert) {
               displayName = this.alert.getAlertRuleName();
            } else {
               displayName = this.alert.getAlertSummary();
               if ((displayName == null) || (displayName.trim().length() == 0)) {
                  displayName = AlertRulesText.ALERT_TEXT.get(request);
               }
            }
            // The link carries a CommandId holding the detail URL and the VIEW_ALERT authorization
            // constant.
            CommandId viewAlertsCmd = new CommandId(url, null, AuthorizationConstants.VIEW_ALERT);
            HRef href = HRef.makeHRef(url, displayName, viewAlertsCmd);
            StringBuffer strBuf = new StringBuffer();
            strBuf.append(href.toString(request));
            // The icon markup comes right after the link, and it is an empty string when the alert
            // has no annotation.
            strBuf.append(annotationIconHtml);

            htmlValue = strBuf.toString();
         }

         return htmlValue;
      }



   }
}
