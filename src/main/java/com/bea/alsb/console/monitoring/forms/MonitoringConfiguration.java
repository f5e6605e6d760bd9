/*
 * Form bean for the global settings page. It holds the six operational flags, a status message
 * with its status code, and an extra boolean, boolConfig3. The string constants spell the bean
 * property names used by the matching accessors, for example ENABLE_LOGGING for isEnableLogging
 * and setEnableLogging. Construction always runs init, which fills the inherited choice lists with
 * a fixed set of menu values.
 */
package com.bea.alsb.console.monitoring.forms;

import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.taglibs.input.MenuChoice;
import com.bea.alsb.console.dashboard.forms.DashboardConfigForm;

import java.util.ArrayList;
import java.util.List;

/**
 * MonitoringConfiguration form
 */
@SuppressWarnings({"UnusedDeclaration"})
public class MonitoringConfiguration extends DashboardConfigForm {
    public static final String BOOL_CONFIG = "boolConfig3";
    public static final String ENABLE_MONITORING = "enableMonitoring";
    public static final String ENABLE_SLA_ALERTING = "enableSlaAlerting";
    public static final String ENABLE_PIPELINE_ALERTING = "enablePipelineAlerting";
    public static final String ENABLE_MSG_REPORTING = "enableMsgReporting";
    public static final String ENABLE_LOGGING = "enableLogging";
    public static final String ENABLE_RESULT_CACHING = "enableResultCaching";

    // Exposed through getBoolConfig3 rather than an is-prefixed getter.
    private boolean boolConfig3;
    private String msg;
    // Paired with msg; both are set together by the two setMsg overloads.
    private StatusMessage.StatusCode statusCode;
    private boolean enableMonitoring;
    private boolean enableSlaAlerting;
    private boolean enablePipelineAlerting;
    private boolean enableMsgReporting;
    private boolean enableLogging;
    private boolean enableResultCaching;

    // Because init runs here, every instance has its choice lists filled, including the ones
    // preloadPage creates.
    public MonitoringConfiguration() {
        init();
    }

    public void setBoolConfig3(boolean boolconfig3) {
        this.boolConfig3 = boolconfig3;
    }

    public boolean getBoolConfig3() {
        return boolConfig3;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public StatusMessage.StatusCode getMsgStatusCode() {
        return statusCode;
    }

    // Use this overload when the message is not a success, since the one-argument overload always
    // records Success.
    public void setMsg(String msg, StatusMessage.StatusCode statusCode) {
        this.msg = msg;
        this.statusCode = statusCode;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
        this.statusCode = StatusMessage.StatusCode.Success;
    }

    public boolean isEnableMonitoring() {
        return enableMonitoring;
    }

    public void setEnableMonitoring(boolean enableMonitoring) {
        this.enableMonitoring = enableMonitoring;
    }

    public boolean isEnableSlaAlerting() {
        return enableSlaAlerting;
    }

    public void setEnableSlaAlerting(boolean enableSlaAlerting) {
        this.enableSlaAlerting = enableSlaAlerting;
    }

    public boolean isEnablePipelineAlerting() {
        return enablePipelineAlerting;
    }

    public void setEnablePipelineAlerting(boolean enablePipelineAlerting) {
        this.enablePipelineAlerting = enablePipelineAlerting;
    }

    public boolean isEnableMsgReporting() {
        return enableMsgReporting;
    }

    public void setEnableMsgReporting(boolean enableMsgReporting) {
        this.enableMsgReporting = enableMsgReporting;
    }

    public boolean isEnableLogging() {
        return enableLogging;
    }

    public void setEnableLogging(boolean enableLogging) {
        this.enableLogging = enableLogging;
    }

    public boolean isEnableResultCaching() {
        return enableResultCaching;
    }

    public void setEnableResultCaching(boolean enableResultCaching) {
        this.enableResultCaching = enableResultCaching;
    }

    // The same five values, 1, 2, 3, 5 and 6, are stored twice: once as menu choices built from
    // strings and once as pairs whose two strings are equal, such as ObjectPair("5", "5"). Both
    // lists have to be changed together to keep them in step.
    private void init() {
        List<String> list = new ArrayList<String>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("5");
        list.add("6");
        setChoices(MenuChoice.mkMenuChoiceArray(list));
        List<ObjectPair> oblist = new ArrayList<ObjectPair>();
        oblist.add(new ObjectPair("1", "1"));
        oblist.add(new ObjectPair("2", "2"));
        oblist.add(new ObjectPair("3", "3"));
        oblist.add(new ObjectPair("5", "5"));
        oblist.add(new ObjectPair("6", "6"));
        setChoiceList(oblist);
    }


}
