/*
 * Holds the service monitoring detail page: the service name, the ServiceMonitoringEntity
 * collection, a raw map of values, flags for whether data exists and whether monitoring is
 * enabled, and a status message. Both flags start true, so the page counts as having data with
 * monitoring on until an action sets otherwise. validate never reports errors, and reset clears
 * only the name, to an empty string.
 */
package com.bea.alsb.console.dashboard.forms;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.oam.dashboard.vo.ServiceMonitoringEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.beehive.netui.pageflow.FormData;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Service Monitoring Detail form
 *
 */
public class ServiceMonitoringForm extends FormData {
    String name;
    /**
     * Starts as an empty list, so getServices is non-null until setServices is given null.
     */
    Collection<ServiceMonitoringEntity> services = new ArrayList<ServiceMonitoringEntity>();
    /**
     * Raw map with no key or value types; it is returned as stored.
     */
    Map values = new HashMap();
    boolean hasData = true;
    boolean monitoringEnabled = true;
    StatusMessage msg = null;

    public ServiceMonitoringForm() {
        // empty
    }

    /**
     * Runs the no-argument constructor, then stores the name through setName.
     */
    public ServiceMonitoringForm(final String name) {
        this();
        this.setName(name);
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public Collection<ServiceMonitoringEntity> getServices() {
        return this.services;
    }

    public void setServices(final Collection<ServiceMonitoringEntity> services) {
        this.services = services;
    }

    public Map getValues() {
        return this.values;
    }

    public void setValues(final Map values) {
        this.values = values;
    }

    /**
     * The getter is named isHasData, so the bean property is hasData.
     */
    public boolean isHasData() {
        return this.hasData;
    }


    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public boolean isMonitoringEnabled() {
        return this.monitoringEnabled;
    }

    public void setMonitoringEnabled(boolean monitoringEnabled) {
        this.monitoringEnabled = monitoringEnabled;
    }

    public ActionErrors validate(final ActionMapping actionMapping, final HttpServletRequest httpServletRequest) {
        ActionErrors errors = new ActionErrors();

        return errors;
    }

    public void reset(final ActionMapping actionMapping, final HttpServletRequest httpServletRequest) {
        // Only the name is reset; the services, values, flags and message keep their values.
        this.name = "";
    }

    public void setMessage(final StatusMessage msg) {
        this.msg = msg;
    }

    public StatusMessage getMessage() {
        return this.msg;
    }
}
