/*
 * Extends the alert monitoring form with the dashboard contents page data: service monitoring
 * entities, a separate alert list, a raw map of values and a status message. hasAlerts reads
 * alertList, not the inherited alerts collection, so each must be filled on its own. reset only
 * delegates to the parent, so the services, alertList, values and message survive it.
 */
package com.bea.alsb.console.dashboard.forms;

import com.bea.alsb.alert.AlertSummary;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.oam.dashboard.vo.ServiceMonitoringEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class DashboardContentsForm extends AlertMonitoringForm {

    private Collection<ServiceMonitoringEntity> services = new ArrayList<ServiceMonitoringEntity>();
    private Collection<AlertSummary> alertList = new ArrayList<AlertSummary>();
    /**
     * Raw map with no key or value types; whatever is put in is returned as is.
     */
    private Map values = new HashMap();
    private StatusMessage msg = null;

    public Collection<ServiceMonitoringEntity> getServices() {
        return this.services;
    }

    public void setServices(final Collection<ServiceMonitoringEntity> services) {
        this.services = services;
    }

    public Collection<AlertSummary> getAlertList() {
        return this.alertList;
    }

    public void setAlertList(final Collection<AlertSummary> alertList) {
        this.alertList = alertList;
    }

    public Map getValues() {
        return this.values;
    }

    public void setValues(final Map values) {
        this.values = values;
    }

    /**
     * True only when alertList is non-null and non-empty; after setAlertList(null) it returns
     * false.
     */
    public boolean hasAlerts() {
        return (this.alertList != null && !alertList.isEmpty());
    }

    public StatusMessage getMessage() {
        return msg;
    }

    public void setMessage(final StatusMessage msg) {
        this.msg = msg;
    }

    public void reset(final ActionMapping mapping, final HttpServletRequest request) {
        super.reset(mapping, request);
    }
}
