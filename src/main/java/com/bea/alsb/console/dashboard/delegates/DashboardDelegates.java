/*
 * Builds the action-column cell for dashboard alert tables. ActionDelegate is the column delegate:
 * for each row it hands the AlertSummary, the page context, the return URL and the extra context
 * parameters to a new ActionDelegateCVC. That component renders an image link whose target depends
 * on the alert type. Pipeline alerts link to the pipeline tree page of the bound resource, and all
 * other alerts link to the alert-rule view of the service alerts portlet. When the resource, or
 * for non-pipeline alerts the rule, cannot be confirmed to exist, it renders a disabled icon with
 * an explanatory tooltip and an empty link instead.
 */
package com.bea.alsb.console.dashboard.delegates;

import com.bea.alsb.alert.AlertSummary;
import com.bea.alsb.alert.AlertType;
import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.utils.PortalUtils;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

public class DashboardDelegates {
  /**
   * Icon paths are relative to the web application; they are prefixed with req.getContextPath()
   * when a link is built.
   */
  private static final String PIPELINE_ICON = "/images/sb/icon_edit_pipeline.gif";
  private static final String ALERT_ICON = "/images/sb/icon_alert_rule_config.gif";

  private static final String PIPELINE_ICON_DISABLED = "/images/sb/icon_edit_pipeline_disabled.gif";

  private static final String ALERT_ICON_DISABLED = "/images/sb/icon_alert_rule_config_disabled.gif";
  private static final String ICON_EMPTY = "/images/sb//shim_24_22.gif";

  /**
   * Column titled Text.ACTION and bound to the given command; the context parameters and return
   * URL are passed unchanged to every cell it creates.
   */
  public static class ActionDelegate extends SimpleTableColumn.Delegate {
    private static final int LENGTH_OF_FIELD = 40;
    private static int size = LENGTH_OF_FIELD;
    private PortalUtils.HttpParam[] ctxParams = null;
    private String returnUrl = null;

    public ActionDelegate(CommandId command, PortalUtils.HttpParam[] params, String returnUrl) {
      super(Text.ACTION, command);
      this.ctxParams = params;
      this.returnUrl = returnUrl;
    }

    /**
     * The row must be an AlertSummary, otherwise the cast throws ClassCastException; a fresh
     * component per call means the HTML cache below is per cell.
     */
    public ColumnValueComponents getColumnValueComponents(Object row) {
      AlertSummary alert = (AlertSummary) row;
      return new ActionDelegateCVC(alert, getPageContext(), returnUrl, ctxParams);
    }

  }

  /**
   * Both the actual and the sort value are the AlertSummary object itself; the rendered link
   * exists only as HTML.
   */
  private static class ActionDelegateCVC extends ColumnValueComponents {
    private AlertSummary alert;
    private String htmlValue;
    private PageContext pageContext;
    private String returnUrl;
    private PortalUtils.HttpParam[] ctxParams;

    private ActionDelegateCVC(AlertSummary alert, PageContext pageContext, String returnUrl, PortalUtils.HttpParam[] ctxParams) {
      this.alert = alert;
      // A null htmlValue means the link has not been built yet; getHtmlValue fills it on first
      // use.
      this.htmlValue = null;
      this.pageContext = pageContext;
      this.returnUrl = returnUrl;
      this.ctxParams = ctxParams;
    }

    public Object getActualValue(HttpServletRequest req) {
      return this.alert;
    }

    public Object getSortValue(HttpServletRequest req) {
      return this.alert;
    }

    /**
     * The link is built on the first call and cached, so later calls return the same string even
     * if they pass a different request.
     */
    public String getHtmlValue(HttpServletRequest req) {

      if (this.htmlValue == null) {
        HttpServletResponse resp = (HttpServletResponse)this.pageContext.getResponse();
        String url;
        HRef href = null;
        // Stays false when the lookup below throws, so any failure there leads to a disabled icon
        // rather than an error.
        boolean isExist = false;

        try {
          Ref ref = alert.getResourceBoundTo();
          isExist = JMXHelper.getConfigMBean(req).exists(ref);
        } catch (Exception e) {
          // supress it
        }

        // Pipeline alerts only need the resource to exist; the rule check further down applies
        // only to the other branch.
        if (AlertType.Pipeline.equals(alert.getAlertType())) {
          if (isExist) {
            // Passes servicename as the resource's full name, isnew as "true", and returntourl as
            // the stored return URL.
            url = ActionUrl.getPlainPageURL(req, "Pipeline_Tree", "PipelineTreePortlet",
                new String[] {"servicename", "isnew", "returntourl"},
                new String[] {alert.getResourceBoundTo().getFullName(), Boolean.toString(true), this.returnUrl});
            href = HRef.makeImageHRef(url, req.getContextPath() + PIPELINE_ICON,
              Constants.TEXT_TITLE_VIEW_MESSAGE_FLOW.get(req));
            href.setImgRollOver(Boolean.TRUE);
          } else {

            String title = DashboardText.SERVICE_NOT_FOUND.get(req);
            // Disabled variant: empty URL plus the extra boolean argument, the same form used for
            // the disabled alert-rule icon.
            href = HRef.makeImageHRef("", req.getContextPath() + PIPELINE_ICON_DISABLED, title, true);
          }
        } else {

          // The action override makes the ServiceAlertsPortlet open ViewAlertRule. Each parameter
          // name is the portlet name glued directly to the key, e.g.
          // "ServiceAlertsPortletservicename".
          url = PortalUtils.getPageURLString(req, resp, "ViewServiceAlerts") + "&" + "ServiceAlertsPortlet" + "_actionOverride=/alertrules/ViewAlertRule";

          url = Utils.addParameter(url, "ServiceAlertsPortlet" + "servicename", alert.getResourceBoundTo().getGlobalName());
          // A null alert id or rule name is sent as an empty string, so the parameter is still
          // present in the URL.
          url = Utils.addParameter(url, "ServiceAlertsPortlet" + "alertId", alert.getAlertID() == null ? "" : alert.getAlertID());
          url = Utils.addParameter(url, "ServiceAlertsPortlet" + "alertrulename",
            alert.getAlertRuleName() == null ? "" : alert.getAlertRuleName());

          // Extra context parameters get the same portlet-name prefix; a null array adds nothing.
          if (ctxParams != null) {
            for (PortalUtils.HttpParam param : ctxParams) {
              url = Utils.addParameter(url, "ServiceAlertsPortlet" + param.getName(), param.getValue());
            }
          }

          // The && skips the rule lookup when the resource is already known to be missing. For
          // example, a resource that exists but whose rule was removed ends up with the disabled
          // icon and the ALERT_RULE_NOT_FOUND tooltip.
          isExist = isExist && AlertRuleHelper.ruleExists(alert.getResourceBoundTo().getGlobalName(), req, alert.getAlertRuleName());
          if (isExist) {
            href = HRef.makeImageHRef(url, req.getContextPath() + ALERT_ICON, DashboardText.ALERT_RULE_CONFIG_TOOLTIP.get(req));
            href.setImgRollOver(Boolean.TRUE);
          } else {
            href = HRef.makeImageHRef("", req.getContextPath() + ALERT_ICON_DISABLED, DashboardText.ALERT_RULE_NOT_FOUND.get(req),
              true);
          }
        }

        // Each of the four branches above assigns href, so it is set by this point.
        this.htmlValue = href.toString(req);

      }
      return this.htmlValue;
    }
  }
}
