/*
 * Carries the alert monitoring table state between page-flow actions. It holds the alert list, a
 * single alert id, an array of ids to delete, table preferences with their filter options, the
 * active AlertFilter, a validation result, the return page label and whether the table customizer
 * is shown. DashboardContentsForm extends it. validate returns an empty error set. reset drops the
 * filter options and clears the alert id, leaving the alerts, filter, preferences and validation
 * result as they were.
 */
package com.bea.alsb.console.dashboard.forms;

import com.bea.alsb.alert.AlertSummary;
import com.bea.alsb.console.common.preferences.TablePreferences;
import com.bea.alsb.console.common.support.AlertFilter;
import com.bea.alsb.console.common.support.ValidationResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.beehive.netui.pageflow.FormData;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class AlertMonitoringForm extends FormData {

	String alertId;
	/**
	 * Starts as an empty list, so getAlerts returns a non-null collection until setAlerts is given
	 * null.
	 */
	Collection<AlertSummary> alerts = new ArrayList<AlertSummary>();
	/**
	 * Exposed as the bean property deleteAlertId, not under the field's own name.
	 */
	String[] alertIdArray;
	TablePreferences preferences;
	protected List<TablePreferences.FilterOption> options;
	protected AlertFilter filter = null;
	protected ValidationResult result = null;
	private String returnPortletLabel = "";
	private boolean showCustomizer = false;

	public void setValidationResult(ValidationResult arg_result) {
		result = arg_result;

	}

	public ValidationResult getValidationResult() {
		return result;
	}

	public void setReturnPageLabel(String arg_portletLabel) {
		returnPortletLabel = arg_portletLabel;
	}

	public String getReturnPageLabel() {
		return returnPortletLabel;
	}

	public void setAlertFilterOptions(List<TablePreferences.FilterOption> options) {
		this.options = options;
	}

	/**
	 * Returns the raw list of filter options, which is null after reset until
	 * setAlertFilterOptions is called again.
	 */
	public List getAlertFilterOption() {
		return this.options;
	}

	public String getAlertId() {
		return this.alertId;
	}
	
	public void setDeleteAlertId(String[] alertIds) {
		this.alertIdArray=alertIds;
	}
	
	public String[] getDeleteAlertId() {
		return this.alertIdArray;
	}

	public void setAlertId(final String alertId) {
		this.alertId = alertId;
	}

	public Collection<AlertSummary> getAlerts() {
		return this.alerts;
	}

	public void setPreferences(TablePreferences preferences) {
		this.preferences = preferences;
	}

	public TablePreferences getPreferences() {
		return this.preferences;
	}

	public void setAlerts(final Collection<AlertSummary> alerts) {
		this.alerts = alerts;
	}

	public ActionErrors validate(final ActionMapping actionMapping,
			final HttpServletRequest httpServletRequest) {
		ActionErrors errors = new ActionErrors();

		return errors;
	}

	public void reset(final ActionMapping actionMapping,
			final HttpServletRequest httpServletRequest) {
		this.options = null;
		// The id becomes "" rather than null.
		this.alertId = "";
	}

	public boolean isShowCustomizer() {
		return showCustomizer;
	}

	public void setShowCustomizer(boolean showCustomizer) {
		this.showCustomizer = showCustomizer;
	}

	public AlertFilter getFilter() {
		return filter;
	}

	public void setFilter(AlertFilter filter) {
		this.filter = filter;
	}
}
