/*
 * Holds the dashboard settings page values as strings. The refresh interval defaults to "1" and
 * the alert history duration to "30", alongside a message and the menu choices and ObjectPair
 * lists that fill the selectors. The form only stores what it is given and does no parsing or
 * checking.
 */
package com.bea.alsb.console.dashboard.forms;

import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.taglibs.input.MenuChoice;

import java.util.List;

import org.apache.beehive.netui.pageflow.FormData;

public class DashboardConfigForm extends FormData {
  /**
   * Kept as strings exactly as the form binds them, so a non-numeric value is stored as is.
   */
  String refreshInterval = "1";
  String alertHistoryDuration = "30";
  String msg;
  /**
   * The choices and both lists start null, and their getters return null until set.
   */
  MenuChoice[] choices = null;
  List<ObjectPair> choiceList = null;
  List<ObjectPair> alertHistoryDurationList = null;

  public String getRefreshInterval() {
    return this.refreshInterval;
  }

  public void setRefreshInterval(final String refreshInterval) {
    this.refreshInterval = refreshInterval;
  }

  public String getMsg() {
    return this.msg;
  }

  public void setMsg(final String msg) {
    this.msg = msg;
  }

  public MenuChoice[] getChoices() {
    return this.choices;
  }

  public void setChoices(final MenuChoice[] choices) {
    this.choices = choices;
  }

  public List<ObjectPair> getChoiceList() {
    return this.choiceList;
  }

  public void setChoiceList(final List<ObjectPair> choiceList) {
    this.choiceList = choiceList;
  }

  public String getAlertHistoryDuration() {
    return this.alertHistoryDuration;
  }

  public void setAlertHistoryDuration(final String historyDuration) {
    this.alertHistoryDuration = historyDuration;
  }

  public List<ObjectPair> getAlertHistoryDurationList() {
    return this.alertHistoryDurationList;
  }

  public void setAlertHistoryDurationList(final List<ObjectPair> historyDurationList) {
    this.alertHistoryDurationList = historyDurationList;
  }

}
