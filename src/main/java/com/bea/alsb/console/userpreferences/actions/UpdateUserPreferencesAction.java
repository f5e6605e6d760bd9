/*
 * Handles a submission of the user preferences page. It writes either the submitted form values or
 * the fixed defaults from Constants into the portlet preferences named "GlobalPreferencesPorlet",
 * stores them, and passes them to MainHelper.setUserPreferencesMap. The "update" parameter is
 * checked before restoreDefaults, and if neither is present nothing is written. Either way, a
 * fresh UserPreferencesForm is built and set as "actionform", with any status set as
 * "statusmessage", before forwarding to "success". The three helper methods write one value under
 * several keys.
 */
package com.bea.alsb.console.userpreferences.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.utils.PortalUtils;
import com.bea.alsb.console.main.MainHelper;
import com.bea.alsb.console.userpreferences.Constants;
import com.bea.alsb.console.userpreferences.UserPreferencesText;
import com.bea.alsb.console.userpreferences.forms.UserPreferencesForm;

import javax.portlet.PortletPreferences;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateUserPreferencesAction extends Action {

    public ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {
        // Stays null when neither parameter is present, so no status attribute is set for a plain
        // redisplay.
        StatusMessage status = null;
        UserPreferencesForm uForm = (UserPreferencesForm) form;
        // If both "update" and restoreDefaults arrive, only this branch runs.
        if (request.getParameter("update") != null) {
            try {
                // The same preferences name is used in the restore branch and must match there.
                PortletPreferences prefs = PortalUtils.getPortletPreferencesBacking(request, "GlobalPreferencesPorlet");
                prefs.setValue(Constants.KEY_USER_PREFERENCES_HOMEPAGE_MODULE, uForm.getHomepageModule());
                prefs.setValue(Constants.KEY_USER_PREFERENCES_HOMEPAGE_SUBMODULE, uForm.getHomepageSubModule());
                // String.valueOf turns each getter result into the stored text, for example true
                // becomes "true".
                updateDisplaySearchFilters(request, prefs, String.valueOf(uForm.getDisplaySearchFilters()));
                updateDisplayComments(request, prefs, String.valueOf(uForm.getDisplayComments()));
                updateDisplayResourceMetaData(request, prefs, String.valueOf(uForm.getDisplayResourceMetaData()));
                prefs.setValue(Constants.KEY_USER_PREFERENCES_DASHBOARD_REFRESH_INTERVAL, uForm.getDashboardRefreshInterval());
                prefs.setValue(Constants.KEY_USER_PREFERENCES_ALERT_HISTORY_DURATION, uForm.getAlertHistoryDuration());
                // The setValue calls above only change this preferences object; store persists
                // them, and a failure here falls into the catch below.
                prefs.store();
                // This runs only after store has succeeded.
                MainHelper.setUserPreferencesMap(request, prefs);
                status = new StatusMessage(
                        StatusMessage.StatusCode.Success,
                        UserPreferencesText.USER_PREFERENCES_UPDATE_MSG.get(request));
            } catch (Exception ex) {
                // Any exception from setValue, store or MainHelper becomes an Error status
                // carrying ex.toString(); nothing is rethrown, so the page still forwards to
                // "success".
                status = new StatusMessage(
                        StatusMessage.StatusCode.Error,
                        UserPreferencesText.USER_PREFERENCES_UPDATE_EXCEPTION.get(request,ex.toString()));
            }
        } else if (request.getParameter(Constants.PARAM_RESTORE_DEFAULTS) != null) {
            try {
                PortletPreferences prefs = PortalUtils.getPortletPreferencesBacking(request, "GlobalPreferencesPorlet");
                // Writes the same keys, through the same helpers, as the update branch but with
                // Constants defaults, for example "0" for refresh interval, "30" for alert history
                // and "true" for resource metadata; keep the two branches in step when adding a
                // preference.
                prefs.setValue(Constants.KEY_USER_PREFERENCES_HOMEPAGE_MODULE, Constants.USER_PREFERENCES_HOMEPAGE_MODULE_VALUE);
                prefs.setValue(Constants.KEY_USER_PREFERENCES_HOMEPAGE_SUBMODULE, Constants.USER_PREFERENCES_HOMEPAGE_SUBMODULE_VALUE);
                updateDisplaySearchFilters(request, prefs, Constants.USER_PREFERENCES_DISPLAY_SEARCH_FILTERS_DEFAULT_STATE);
                updateDisplayComments(request, prefs, Constants.USER_PREFERENCES_DISPLAY_COMMENTS_DEFAULT_STATE);
                updateDisplayResourceMetaData(request, prefs, Constants.USER_PREFERENCES_DISPLAY_RESOURCE_METADATA_DEFAULT_STATE);
                prefs.setValue(Constants.KEY_USER_PREFERENCES_DASHBOARD_REFRESH_INTERVAL, Constants.USER_PREFERENCES_DASHBOARD_REFRESH_INTERVAL_DEFAULT_VALUE);
                prefs.setValue(Constants.KEY_USER_PREFERENCES_ALERT_HISTORY_DURATION, Constants.USER_PREFERENCES_ALERT_HISTORY_DURATION_DEFAULT_VALUE);
                prefs.store();
                MainHelper.setUserPreferencesMap(request, prefs);
                status = new StatusMessage(
                        StatusMessage.StatusCode.Success,
                        UserPreferencesText.USER_PREFERENCES_UPDATE_MSG.get(request));
            } catch (Exception ex) {
                status = new StatusMessage(
                        StatusMessage.StatusCode.Error,
                        UserPreferencesText.USER_PREFERENCES_UPDATE_EXCEPTION.get(request,ex.toString()));
            }
        }
        // Create a new form with the updated data.
        uForm = new UserPreferencesForm(request, response);
        // The form is rebuilt after any store, so the page shows the values just saved;
        // ViewUserPreferencesAction uses the same attribute name.
        request.setAttribute("actionform", uForm);
        if (status != null) {
            request.setAttribute("statusmessage", status);
        }
        return mapping.findForward("success");
    }

    /**
     * Writes the value under the global search filter key and under six per-page filter toggle
     * keys, so a later store saves one value for all of them.
     */
    public void updateDisplaySearchFilters(HttpServletRequest request, PortletPreferences prefs, String value) throws Exception {
        prefs.setValue(Constants.KEY_USER_PREFERENCES_DISPLAY_SEARCH_FILTERS, value);
        // Update search filters
        prefs.setValue("KEY_SMARTSEARCH_TOGGLE_STATE", value);
        prefs.setValue("KEY_RESOURCE_SUMMARY_SEARCH_FILTER_TOGGLE_STATE", value);
        prefs.setValue("KEY_ALERT_HISTORY_SEARCH_FILTER_TOGGLE_STATE", value);
        prefs.setValue("KEY_SERVER_SUMMARY_SEARCH_FILTER_TOGGLE_STATE", value);
        prefs.setValue("KEY_SERVICE_MONITORING_SEARCH_FILTER_TOGGLE_STATE", value);
        prefs.setValue("KEY_MESSAGE_REPORTS_SEARCH_FILTER_TOGGLE_STATE", value);

    }

    /**
     * Writes the value under the stage action comment key only.
     */
    public void updateDisplayComments(HttpServletRequest request, PortletPreferences prefs, String value) throws Exception {
        prefs.setValue("KEY_STAGE_ACTION_COMMENT_STATE", value);
    }

    /**
     * Writes the value under the global resource metadata key and two reference resource type
     * keys.
     */
    public void updateDisplayResourceMetaData(HttpServletRequest request, PortletPreferences prefs, String value) throws Exception {
        // set display state for resource metadata
        prefs.setValue(Constants.KEY_USER_PREFERENCES_DISPLAY_RESOURCE_METADATA, value);
        prefs.setValue("KEY_REFERENCE_RESOURCE_TYPE_metadataId", value);
        prefs.setValue("KEY_REFERENCE_RESOURCE_TYPE_Project", value);
    }
}
