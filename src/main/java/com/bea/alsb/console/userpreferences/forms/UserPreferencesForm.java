/*
 * Builds the user-preferences page form from the stored portlet preferences. initializeForm reads
 * each preference, falling back to a default when it is absent, and stores it in a field. It also
 * builds the option lists the page renders as choices, each a localized label paired with the
 * value that gets stored. The homepage module list and the per-module submodule map come from the
 * session's module bean, and the submodule list shown is the map entry for the stored homepage
 * module. Any exception inside initializeForm goes to Utils.debug and is swallowed, so fields set
 * before the failure keep their new values and the rest keep their declared defaults.
 */
package com.bea.alsb.console.userpreferences.forms;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.module.ModuleBean;
import com.bea.alsb.console.common.module.ModuleHelper;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.input.MenuChoice;
import com.bea.alsb.console.common.utils.PortalUtils;
import com.bea.alsb.console.oam.support.Module;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import javax.portlet.PortletPreferences;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form holding the user preferences.
 */
public class UserPreferencesForm extends ActionForm {

  public static final String FORM_NAME = "userpreferences_form";

  /**
   * These field defaults match the fallbacks used in initializeForm, so a form built with the
   * no-arg constructor, or one whose initialization failed early, shows what a user with no stored
   * preferences sees; Boolean.valueOf("false") unboxes to false.
   */
  private boolean displaySearchFilters = Boolean.valueOf("false");

  private boolean displayComments = Boolean.valueOf("false");

  private boolean displayResourceMetaData = Boolean.valueOf("true");

  /**
   * Minutes between dashboard refreshes, kept as a string to match the values in choiceList; "0"
   * is the value paired with the no-refresh label.
   */
  private String dashboardRefreshInterval = "0";

  /**
   * Minutes of alert history, as a string matching alertHistoryDurationList values, e.g. "60" for
   * the one-hour entry.
   */
  private String alertHistoryDuration = "30";

  private String homepageModuleId = "operations";

  private String homepageSubModuleId = "dashboard";
  
  String msg;

  /**
   * initializeForm never fills this array; it changes only through its accessors.
   */
  MenuChoice choices[] = null;

  /**
   * Refresh-interval options, each pair holding a localized label and the minute value stored in
   * dashboardRefreshInterval.
   */
  List<ObjectPair> choiceList = null;

  List<ObjectPair> alertHistoryDurationList = null;

  // for populating radio choices' labels and values
  List<ObjectPair> homepageModuleList = null;

  /**
   * Submodules of the selected homepage module; null when that module id is not a key of the
   * module map.
   */
  List<ObjectPair> homepageSubModuleList = null;

  // submodules per module id for the session
  LinkedHashMap<String, List> moduleMap = new LinkedHashMap<String, List>();

  /**
   * Leaves every field at its declared default; initializeForm must be called to load stored
   * values and build the option lists.
   */
  public UserPreferencesForm() {
    super();
  }

  public UserPreferencesForm(HttpServletRequest request,
          HttpServletResponse response) {
    super();
    initializeForm(request, response);
  }

  public void initializeForm(HttpServletRequest request,
          HttpServletResponse response) {
    try {
      // Every preference key below is looked up in this one preference set; if the lookup throws
      // or returns null, the catch at the end leaves every field at its default.
      PortletPreferences prefs = PortalUtils.getPortletPreferencesBacking(
              request, "GlobalPreferencesPorlet");

      String homepageModuleId = prefs.getValue(
              "KEY_USER_PREFERENCES_HOMEPAGE_MODULE",
              "operations");
      String homepageSubModuleId = prefs
              .getValue(
                      "KEY_USER_PREFERENCES_HOMEPAGE_SUBMODULE",
                      "dashboard");

      // Stored ids are applied before the modules are listed and are never checked against them,
      // so a stored id with no matching module stays selected while the submodule list ends up
      // null.
      setHomepageModule(homepageModuleId);
      setHomepageSubModule(homepageSubModuleId);

      
      // populate the modules of current portal
      LinkedHashMap<String, List> moduleMap = new LinkedHashMap<String, List>();
      // The local moduleMap declared above shadows the field and replaces it through
      // setHomepageModuleMap only after every module has been processed.
      ModuleBean bean = ModuleHelper.getSessionedModuleBean(request, response,
              null);
      List<ObjectPair> moduleOList = new ArrayList<ObjectPair>();
      // A null bean or null module collection leaves moduleOList empty, the map empty and, in
      // turn, the submodule list null.
      if (bean != null) {
        Collection<Module> modules = bean.getModules();
        if (modules != null) {
          for (Module module : modules) {
            // Modules lacking a title or id get neither a list entry nor a map key; titles are
            // localized against the request and paired with the module id.
            if (module.getTitle() != null && module.getId() != null) {
              moduleOList.add(new ObjectPair(module.getTitle().get(request),
                      module.getId()));
              // collect the submodules
              List<Module> submodules = module.getChildren();
              List<ObjectPair> submoduleOList = new ArrayList<ObjectPair>();
              // Child order is kept; children without title or id, and the child whose id equals
              // the childGroupNameTitle constant, are left out of the submodule options.
              for (Module submodule : submodules) {
                if (submodule.getTitle() != null
                        && submodule.getId() != null
                        && !Module.PRE_DEFINED_IDS.childGroupNameTitle
                                .toString().equals(submodule.getId()))
                  submoduleOList.add(new ObjectPair(submodule.getTitle().get(
                          request), submodule.getId()));
              }
              // A repeated module id replaces the earlier submodule list in the map, while
              // moduleOList keeps both pairs.
              moduleMap.put(module.getId(), submoduleOList);
            }
          }
        }
      }
      setHomepageModuleList(moduleOList);
      // With the default id "operations" this picks that module's submodule pairs; an id absent
      // from the map yields null.
      setHomepageSubModuleList(moduleMap.get(homepageModuleId));
      setHomepageModuleMap(moduleMap);

      // for displaying search filter
      boolean displaySearchFilters = Boolean.valueOf(prefs
              .getValue(
                      "KEY_USER_PREFERENCES_DISPLAY_SEARCH_FILTERS",
                      "false"));
      // Boolean.valueOf yields true only for "true" in any letter case; any other stored text
      // gives false.
      setDisplaySearchFilters(displaySearchFilters);

      // for displaying comment
      boolean displayComments = Boolean.valueOf(prefs.getValue(
              "KEY_STAGE_ACTION_COMMENT_STATE",
              "false"));
      // Unlike the other flags, this one is read from a key without the KEY_USER_PREFERENCES_
      // prefix.
      setDisplayComments(displayComments);
      
    // for displaying resource metadata
     boolean displayResourceMetadata = Boolean.valueOf(prefs
              .getValue(
                      "KEY_USER_PREFERENCES_DISPLAY_RESOURCE_METADATA",
                      "true"));
      // Defaults to true, unlike the other two flags, so a missing key still shows resource
      // metadata.
      setDisplayResourceMetaData(displayResourceMetadata);

      // for dashboard refresh interval
      String dashboardRefreshInterval = prefs
              .getValue(
                      "KEY_USER_PREFERENCES_DASHBOARD_REFRESH_INTERVAL",
                      "0");
      // The stored interval is not checked against choiceList, so a value such as "7" is kept even
      // though no option matches it.
      setDashboardRefreshInterval(dashboardRefreshInterval);

      // Pair order is display order; 1 uses the singular minute message and the rest the plural
      // one, each value being the minute count as a string.
      List<ObjectPair> oblist = new ArrayList<ObjectPair>();
      oblist.add(new ObjectPair(Text.TEXT_NO_REFRESH.get(request), "0"));
      oblist.add(new ObjectPair(Text.TEXT_MINUTE_WITH_PARAM.get(request, "1"),
              "1"));
      oblist
              .add(new ObjectPair(Text.TEXT_MINUTES_WITH_PARAM.get(request, "2"),
                      "2"));
      oblist
              .add(new ObjectPair(Text.TEXT_MINUTES_WITH_PARAM.get(request, "3"),
                      "3"));
      oblist
              .add(new ObjectPair(Text.TEXT_MINUTES_WITH_PARAM.get(request, "5"),
                      "5"));
      oblist.add(new ObjectPair(Text.TEXT_MINUTES_WITH_PARAM.get(request, "10"),
              "10"));
      oblist.add(new ObjectPair(Text.TEXT_MINUTES_WITH_PARAM.get(request, "20"),
              "20"));
      oblist.add(new ObjectPair(Text.TEXT_MINUTES_WITH_PARAM.get(request, "30"),
              "30"));
      oblist.add(new ObjectPair(Text.TEXT_MINUTES_WITH_PARAM.get(request, "60"),
              "60"));

      setChoiceList(oblist);

      // alert history duration
      String dashboardAlertHistoryDuration = prefs
              .getValue(
                      "KEY_USER_PREFERENCES_ALERT_HISTORY_DURATION",
                      "30");

      setAlertHistoryDuration(dashboardAlertHistoryDuration);

      List<ObjectPair> durationList = new ArrayList<ObjectPair>();

      // Values stay in minutes even where labels switch to hours: the one-hour label carries "60"
      // and the six-hour label "360" (6 × 60).
      durationList.add(new ObjectPair(Text.TEXT_MINUTE_WITH_PARAM.get(request,
              "1"), "1"));
      durationList.add(new ObjectPair(Text.TEXT_MINUTES_WITH_PARAM.get(request,
              "5"), "5"));
      durationList.add(new ObjectPair(Text.TEXT_MINUTES_WITH_PARAM.get(request,
              "15"), "15"));
      durationList.add(new ObjectPair(Text.TEXT_MINUTES_WITH_PARAM.get(request,
              "30"), "30"));
      durationList.add(new ObjectPair(Text.TEXT_HOUR_WITH_PARAM.get(request,
              "1"), "60"));
      durationList.add(new ObjectPair(Text.TEXT_HOURS_WITH_PARAM.get(request,
              "2"), "120"));
      durationList.add(new ObjectPair(Text.TEXT_HOURS_WITH_PARAM.get(request,
              "3"), "180"));
      durationList.add(new ObjectPair(Text.TEXT_HOURS_WITH_PARAM.get(request,
              "6"), "360"));
      setAlertHistoryDurationList(durationList);
      
    } catch (Exception ex) {
      // The caller gets no signal of failure; any list not yet set stays null and any field not
      // yet set keeps its default.
      Utils.debug(ex);
    }
  }

  public String getHomepageModule() {
    return homepageModuleId;
  }

  public void setHomepageModule(String homepageModuleId) {
    this.homepageModuleId = homepageModuleId;
  }

  public String getHomepageSubModule() {
    return homepageSubModuleId;
  }

  public void setHomepageSubModule(String homepageSubModuleId) {
    this.homepageSubModuleId = homepageSubModuleId;
  }

  public boolean getDisplaySearchFilters() {
    return displaySearchFilters;
  }

  public void setDisplaySearchFilters(boolean displaySearchFilters) {
    this.displaySearchFilters = displaySearchFilters;
  }

  public boolean getDisplayComments() {
    return displayComments;
  }

  public void setDisplayComments(boolean displayComments) {
    this.displayComments = displayComments;
  }

  public boolean getDisplayResourceMetaData() {
    return displayResourceMetaData;
  }

  public void setDisplayResourceMetaData(boolean displayResourceMetaData) {
    this.displayResourceMetaData = displayResourceMetaData;
  }

  public String getDashboardRefreshInterval() {
    return dashboardRefreshInterval;
  }

  public void setDashboardRefreshInterval(String dashboardRefreshInterval) {
    this.dashboardRefreshInterval = dashboardRefreshInterval;
  }

  public String getAlertHistoryDuration() {
    return alertHistoryDuration;
  }

  public void setAlertHistoryDuration(String alertHistoryDuration) {
    this.alertHistoryDuration = alertHistoryDuration;
  }

  public MenuChoice[] getChoices() {
    return choices;
  }

  public void setChoices(MenuChoice choices[]) {
    this.choices = choices;
  }

  public List<ObjectPair> getChoiceList() {
    return choiceList;
  }

  public void setChoiceList(List<ObjectPair> choiceList) {
    this.choiceList = choiceList;
  }

  public List<ObjectPair> getAlertHistoryDurationList() {
    return alertHistoryDurationList;
  }

  public void setAlertHistoryDurationList(List<ObjectPair> alertHistoryDurationList) {
    this.alertHistoryDurationList = alertHistoryDurationList;
  }

  public void setHomepageModuleList(List<ObjectPair> homepageModuleList) {
    this.homepageModuleList = homepageModuleList;
  }

  public List<ObjectPair> getHomepageModuleList() {
    return homepageModuleList;
  }

  public void setHomepageSubModuleList(List<ObjectPair> homepageSubModuleList) {
    this.homepageSubModuleList = homepageSubModuleList;
  }

  public List<ObjectPair> getHomepageSubModuleList() {
    return homepageSubModuleList;
  }

  public void setHomepageModuleMap(LinkedHashMap<String, List> moduleMap) {
    this.moduleMap = moduleMap;
  }

  public LinkedHashMap<String, List> getHomepageModuleMap() {
    return moduleMap;
  }

  /**
   * Returning null tells Struts there are no errors, so submitted values reach the action without
   * checks here.
   */
  @Override
  public ActionErrors validate(ActionMapping mapping,
          HttpServletRequest request) {
    return null;
  }
}
