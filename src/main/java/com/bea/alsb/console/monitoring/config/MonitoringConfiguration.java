/*
 * Page-flow controller that shows and updates six global on/off operational settings: monitoring,
 * SLA alerting, pipeline alerting, message reporting, logging and result caching. Reading goes
 * from the operations config MBean through preloadPage into a new form bean, which is forwarded to
 * the global settings page. Writing goes the other way, from a submitted form through
 * setGlobalSettings back to the MBean. In every action, any exception is caught and its Forward
 * comes from showError instead.
 */
package com.bea.alsb.console.monitoring.config;

import com.bea.alsb.console.common.base.WliBaseController;
import com.bea.alsb.console.monitoring.MonitoringText;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.domain.config.OperationalSettings;
import com.bea.wli.sb.management.configuration.operations.OperationsConfigMBean;

import javax.servlet.http.HttpServletRequest;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.annotations.Jpf;

/**
 * The forward names declared here are the only names the actions below return.
 */
@Jpf.Controller(
        forwards = {
                @Jpf.Forward(name = "showError",
                        path = "/jsp/main/ErrorPage.jsp"),
                @Jpf.Forward(name = "showGlobalSettings",
                        path = "/jsp/monitoring/GlobalSettings.jsp")
        }
        , strutsMerge = "/WEB-INF/struts-pageflow-merge.xml"
)
public class MonitoringConfiguration extends WliBaseController {

    public static final String PORTLET_INSTANCE_LABEL = "wliMonitoringConfig";

    public MonitoringConfiguration() {
    }

    @Jpf.Action()
    protected Forward begin() {
        try {
            final OperationsConfigMBean mbean = getOperationConfigMBean(getRequest());
            // Each call builds a fresh form from the live MBean values, so nothing from an earlier
            // form carries over.
            com.bea.alsb.console.monitoring.forms.MonitoringConfiguration config = preloadPage(mbean);

            return new Forward("showGlobalSettings", config);
        } catch (Exception e) {
            return showError(e);
        }
    }

    @Jpf.Action()
    protected Forward getConfiguration() {
        // Another entry point that gives exactly the result of begin.
        return begin();
    }

    @Jpf.Action
    protected Forward submitGlobalSettings(com.bea.alsb.console.monitoring.forms.MonitoringConfiguration config) {
        try {
            HttpServletRequest request = getRequest();
            // The button that was pressed is told apart by which request parameter is present. If
            // neither is present, the same form is shown again without touching the MBean.
            if (request.getParameter("update") != null) {
                // "This Update button is clicked..."
                setGlobalSettings(request, config);
                // The success message is set only after setGlobalSettings returns without
                // throwing. A failure goes to the catch block and then to the error page.
                config.setMsg(MonitoringText.GLOBAL_SETTINGS_UPDATED.get(request));
            } else if (request.getParameter("refresh") != null) {
                // "This Refresh button is clicked..."
                return resetGlobalSettings(config);
            }
            return new Forward("showGlobalSettings", config);
        } catch (Exception e) {
            return showError(e);
        }
    }

    @Jpf.Action()
    protected Forward resetGlobalSettings(com.bea.alsb.console.monitoring.forms.MonitoringConfiguration config) {
        try {

            final OperationsConfigMBean mbean = JMXHelper.getOperationConfigMBean(getRequest());
            // The incoming form is replaced, so any unsaved edits in it are dropped, and the reset
            // message goes on the new object.
            config = preloadPage(mbean);
            config.setMsg(MonitoringText.GLOBAL_SETTINGS_RESET.get(getRequest()));
            return new Forward("showGlobalSettings", config);
        } catch (Exception e) {
            return showError(e);
        }
    }

    //  Helper methods:

    private static OperationsConfigMBean getOperationConfigMBean(HttpServletRequest request) throws Exception {
        final OperationsConfigMBean ocMbean = JMXHelper.getOperationConfigMBean(request);
        return ocMbean;
    }

    private com.bea.alsb.console.monitoring.forms.MonitoringConfiguration preloadPage(OperationsConfigMBean mbean) throws Exception {
        com.bea.alsb.console.monitoring.forms.MonitoringConfiguration config = new com.bea.alsb.console.monitoring.forms.MonitoringConfiguration();

        // Each flag is copied from its matching getter, for example getReporting into
        // enableMsgReporting.
        final OperationalSettings opSettings = mbean.getOperationalSettings();

        config.setEnableMonitoring(opSettings.getMonitoring());
        config.setEnableSlaAlerting(opSettings.getSlaAlerting());
        config.setEnablePipelineAlerting(opSettings.getPipelineAlerting());
        config.setEnableMsgReporting(opSettings.getReporting());
        config.setEnableLogging(opSettings.getLogging());
        config.setEnableResultCaching(opSettings.getResultCaching());
        return config;
    }

    private void setGlobalSettings(HttpServletRequest request, com.bea.alsb.console.monitoring.forms.MonitoringConfiguration config) throws Exception {
        final OperationsConfigMBean mbean = getOperationConfigMBean(request);

        // A new settings object carrying all six flags from the form is passed as a whole, so
        // every flag is written, including those the user left unchanged.
        OperationalSettings opSettings = OperationalSettings.Factory.newInstance();

        opSettings.setLogging(config.isEnableLogging());
        opSettings.setMonitoring(config.isEnableMonitoring());
        opSettings.setPipelineAlerting(config.isEnablePipelineAlerting());
        opSettings.setReporting(config.isEnableMsgReporting());
        opSettings.setSlaAlerting(config.isEnableSlaAlerting());
        opSettings.setResultCaching(config.isEnableResultCaching());

        mbean.updateOperationalSettings(opSettings);
    }

}
