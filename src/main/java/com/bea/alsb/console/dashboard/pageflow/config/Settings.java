/*
 * Pageflow controller for the dashboard settings portlet. It shows and saves two preferences: the
 * refresh interval and the alert history duration. The begin, showSettings and onCancel actions
 * only build a form from the stored preferences and forward it to the "default" view.
 * updateDashboardSettings first stores the submitted values and puts a status message on the
 * request. It then rebuilds the form the same way, so the page always shows what is stored
 * afterwards.
 */
package com.bea.alsb.console.dashboard.pageflow.config;

import com.bea.alsb.console.common.base.WliBaseController;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.utils.PortalUtils;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.dashboard.forms.DashboardConfigForm;
import com.bea.wli.sb.debug.ALSBDebug;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.annotations.Jpf;

import weblogic.diagnostics.debug.DebugLogger;

/**
 * This pageflow handles the DashboardSettings portlet, Settings.jsp. It shows
 * and stores the refresh interval and alert history duration preferences.
 * 
 */
@Jpf.Controller(forwards = { @Jpf.Forward(name = "showError", path = "/jsp/main/ErrorPage.jsp"),
		@Jpf.Forward(name = "default", path = "/jsp/dashboard/config/Settings.jsp") }, strutsMerge = "/WEB-INF/struts-pageflow-merge.xml")
public class Settings extends WliBaseController {
	// Shared by all instances and used only to log a failed preference update when debug output is
	// on.
	private static DebugLogger logger = ALSBDebug.getDashboardDebugLogger();

	@Jpf.Action
	protected Forward begin() {
		// Delegates so the first entry into the pageflow renders exactly like showSettings.
		return showSettings();
	}

	@Jpf.Action
	protected Forward showSettings() {
		// A new form is built on each call, so it always reflects the preferences stored at that
		// moment.
		return new Forward("default", getForm());
	}

	// Selected values come from the stored preferences as strings. Each choice list pairs a label
	// localized for this request with a value in minutes.
	private DashboardConfigForm getForm() {
		HttpServletRequest request = getServletRequest();
		DashboardConfigForm form = new DashboardConfigForm();

		// refresh interval
		form.setRefreshInterval(getRefreshIntervalPreference());
		List<ObjectPair> oblist = new ArrayList<ObjectPair>();
		// The value "0" stands for no automatic refresh. The other refresh values count minutes,
		// so the 5 minute label maps to "5".
		oblist.add(new ObjectPair(Text.TEXT_NO_REFRESH.get(request), "0"));
		oblist.add(new ObjectPair(Text.TEXT_MINUTE_WITH_PARAM.get(request, "1"), "1"));
		oblist.add(new ObjectPair(Text.TEXT_MINUTES_WITH_PARAM.get(request, "2"), "2"));
		oblist.add(new ObjectPair(Text.TEXT_MINUTES_WITH_PARAM.get(request, "3"), "3"));
		oblist.add(new ObjectPair(Text.TEXT_MINUTES_WITH_PARAM.get(request, "5"), "5"));
		oblist.add(new ObjectPair(Text.TEXT_MINUTES_WITH_PARAM.get(request, "10"), "10"));
		oblist.add(new ObjectPair(Text.TEXT_MINUTES_WITH_PARAM.get(request, "20"), "20"));
		oblist.add(new ObjectPair(Text.TEXT_MINUTES_WITH_PARAM.get(request, "30"), "30"));
		oblist.add(new ObjectPair(Text.TEXT_MINUTES_WITH_PARAM.get(request, "60"), "60"));

		form.setChoiceList(oblist);

		// alert history duration, values in minutes
		form.setAlertHistoryDuration(getAlertHistoryDurationPreference());
		// Labels are shown in minutes or hours, but values are always in minutes: "2 hours" is
		// stored as "120".
		List<ObjectPair> durationList = new ArrayList<ObjectPair>();
		durationList.add(new ObjectPair(Text.TEXT_MINUTES_WITH_PARAM.get(request, "30"),
				"30"));
		durationList.add(new ObjectPair(Text.TEXT_HOUR_WITH_PARAM.get(request, "1"),
				"60"));
		durationList.add(new ObjectPair(Text.TEXT_HOURS_WITH_PARAM.get(request, "2"),
				"120"));
		durationList.add(new ObjectPair(Text.TEXT_HOURS_WITH_PARAM.get(request, "3"),
				"180"));
		durationList.add(new ObjectPair(Text.TEXT_HOURS_WITH_PARAM.get(request, "6"),
				"360"));

		form.setAlertHistoryDurationList(durationList);

		return form;
	}

	private String getRefreshIntervalPreference() {
		// With no stored value this falls back to "1", which matches the one-minute choice in the
		// list.
		String val = PortalUtils.getPreferenceValueBacking(getServletRequest(), "DashboardSettingsPortlet",
				"RefreshInterval", String.valueOf(1));
		return val;
	}

	private String getAlertHistoryDurationPreference() {
		// With no stored value this falls back to "30", which matches the first duration choice.
		String val = PortalUtils.getPreferenceValueBacking(getServletRequest(), "DashboardSettingsPortlet",
				"AlertHistoryDuration", String.valueOf(30));
		return val;
	}

	private void updatePreferences(DashboardConfigForm form) throws Exception {
		// Null fields are skipped, so a form that submits only a refresh interval leaves the
		// stored alert history duration unchanged.
		if (form.getRefreshInterval() != null) {
			PortalUtils.storePreference(getRequest(), "DashboardSettingsPortlet", "RefreshInterval",
					form.getRefreshInterval());
		}

		if (form.getAlertHistoryDuration() != null) {
			PortalUtils.storePreference(getRequest(), "DashboardSettingsPortlet", "AlertHistoryDuration",
					form.getAlertHistoryDuration());
		}
	}

	/**
	 * Updates the config settings for the dashboard.
	 */
	@Jpf.Action
	protected Forward updateDashboardSettings(DashboardConfigForm form) {
		StatusMessage status = null;
		// Any exception from storing is caught and becomes an Error status, so the page is still
		// shown instead of failing.
		try {
			updatePreferences(form);
			status = new StatusMessage(StatusMessage.StatusCode.Success,
					DashboardText.DASHBOARD_SETTINGS_SUCCESS_MSG.get(getServletRequest()));
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Unable to update preferences for dashboard settings, during update", e);
				showError(e);
			}
			status = new StatusMessage(StatusMessage.StatusCode.Error,
					DashboardText.DASHBOARD_SETTINGS_FAILURE_MSG.get(getServletRequest()));
		}

		if (status != null) {
			// The view reads the outcome from the "statusmessage" request attribute.
			getServletRequest().setAttribute("statusmessage", status);
		}
		// The form is rebuilt from the preferences after storing, so on failure the page shows the
		// old stored values, not the submitted ones.
		return new Forward("default", getForm());
	}

	/**
	 * Fired when the Cancel button is clicked on the form. Shows the settings
	 * form again with the stored preferences.
	 */
	@Jpf.Action
	protected Forward onCancel() {
    	// Nothing is stored here, so any edits are dropped and the stored values are shown again.
    	return new Forward("default", getForm());
	}

}
