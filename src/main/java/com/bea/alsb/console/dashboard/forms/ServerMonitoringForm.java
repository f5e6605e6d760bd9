/*
 * Holds server monitoring page state. It has the servers shown on the current page and the full
 * monitored set, the selected server name, a summary or detail view type, log entries with a total
 * count and link, table preferences, a ServerFilter, a filter option, filter mapping and the
 * requested action. The constructor and reset both put the view back to summary. reset also drops
 * the filter option but keeps servers, logs, preferences and the filter. validate never reports
 * errors.
 */
package com.bea.alsb.console.dashboard.forms;

import com.bea.alsb.console.common.preferences.TablePreferences;
import com.bea.alsb.console.common.support.ServerFilter;
import com.bea.alsb.console.oam.dashboard.channel.LogChannel;
import com.bea.alsb.console.oam.dashboard.vo.JMXServerMonitoringEntity;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.beehive.netui.pageflow.FormData;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ServerMonitoringForm extends FormData {
  private List<JMXServerMonitoringEntity> collServers; // server currently to be displayed for current page
  private List<JMXServerMonitoringEntity> totalServers; // total monitored servers, needed for dropdown box, etc
  private String serverName;
  /**
   * Defaults to the shared summary instance; setViewType replaces it with a new object.
   */
  private ViewType viewType = ViewType.summary; // view type (summary|detail)
  private LinkedList<LogChannel.LogTypeInfo> logData;
  private int totalCountOfLog;
  private String logLink;
  private boolean showCustomizer;
  protected ServerFilter serverFilter;
  protected TablePreferences preferences;
  /**
   * Values the action property can be compared against; action is public and also has accessors.
   */
  public static final String PREFERENCE_UPDATE_ACTION = "UPDATE_PREF";
  public static final String VIEW_SERVER_DETAIL_ACTION = "VIEW_SERVER_DETAIL";
  public String action;
  private String type;
  public String[][] filterMapping;
  public TablePreferences.FilterOption option;

  /**
   * Creating a ServerFilter here means getServerFilter is non-null until setServerFilter is given
   * null.
   */
  public ServerMonitoringForm() {
    this.viewType = ViewType.summary;
    this.serverFilter = new ServerFilter();
  }

  public void setFilterOption(TablePreferences.FilterOption option) {
    this.option = option;

  }

  public TablePreferences.FilterOption getFilterOption() {
    return this.option;
  }

  public void setType(String type) {
    this.type = type;

  }

  public String getType() {
    return this.type;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public String getAction() {
    return this.action;
  }

  public void setTablePreferences(TablePreferences pref) {
    this.preferences = pref;
  }

  public TablePreferences getTablePreferences() {
    return this.preferences;
  }

  public void setTotalServers(List<JMXServerMonitoringEntity> arg_servers) {
    this.totalServers = arg_servers;
  }

  public List<JMXServerMonitoringEntity> getTotalServers() {
    return this.totalServers;
  }

  public void setServers(List<JMXServerMonitoringEntity> arg_servers) {
    this.collServers = arg_servers;
  }

  public List<JMXServerMonitoringEntity> getServers() {
    return this.collServers;
  }

  public void setServerName(String arg_name) {
    this.serverName = arg_name;
  }

  public String getServerName() {
    return this.serverName;
  }

  /**
   * A new ViewType is made on every call, so afterwards the field is never the same object as
   * ViewType.summary or ViewType.detail; compare getType() strings instead. Any string, including
   * null, is accepted.
   */
  public void setViewType(String viewTypeAsStr) {
    this.viewType = new ViewType(viewTypeAsStr);
  }

  public ViewType getViewType() {
    return this.viewType;
  }

  public void setFilterMapping(String[][] arry) {
    this.filterMapping = arry;
  }

  public String[][] getFilterMapping() {
    return filterMapping;

  }

  public int getTotalCountOfLog() {
    return totalCountOfLog;
  }

  /**
   * Set independently of logData, so it need not equal the size of that list.
   */
  public void setTotalCountOfLog(int totalCountOfLog) {
    this.totalCountOfLog = totalCountOfLog;
  }

  public String getLogLink() {
    return logLink;
  }

  public void setLogLink(String logLink) {
    this.logLink = logLink;
  }

  public boolean isShowCustomizer() {
    return showCustomizer;
  }

  public void setShowCustomizer(boolean showCustomizer) {
    this.showCustomizer = showCustomizer;
  }

  public ServerFilter getServerFilter() {
    return serverFilter;
  }

  public void setServerFilter(ServerFilter serverFilter) {
    this.serverFilter = serverFilter;
  }

  public ActionErrors validate(final ActionMapping actionMapping, final HttpServletRequest httpServletRequest) {
    ActionErrors errors = new ActionErrors();
    return errors;
  }

  /**
   * Restores the summary view and clears the filter option; all other fields keep their values.
   */
  public void reset(final ActionMapping actionMapping, final HttpServletRequest httpServletRequest) {
    this.viewType = ViewType.summary;
    this.option = null;
  }

  public LinkedList<LogChannel.LogTypeInfo> getLogData() {
    return logData;
  }

  public void setLogData(LinkedList<LogChannel.LogTypeInfo> logData) {
    this.logData = logData;
  }

  /**
   * Wraps a view name string. summary and detail are shared public static instances, and getType
   * returns the wrapped string.
   */
  public static class ViewType {
    private String viewType;

    public ViewType(String type) {
      this.viewType = type;
    }

    public String getType() {
      return this.viewType;
    }

    public static ViewType summary = new ViewType("summary");
    public static ViewType detail = new ViewType("detail");
  }

}
