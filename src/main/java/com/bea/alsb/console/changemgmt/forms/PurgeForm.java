/*
 * Struts form for the purge page. It holds a start and end time as long values, the selected radio
 * option and a DateHelperBean for each end of the range. The nested Params class collects the
 * string names used for the related fields.
 */
package com.bea.alsb.console.changemgmt.forms;

import com.bea.alsb.console.common.support.DateHelperBean;

import org.apache.struts.action.ActionForm;

public class PurgeForm extends ActionForm {

  /**
   * Both times stay 0 until a setter is called; the form does not check that the start comes
   * before the end.
   */
  private long startDate;
  private long endDate;
  /**
   * The radio choice is 0 until a request or caller sets another value.
   */
  private int radiolabel = 0;
  private DateHelperBean startDateHelperBean;
  private DateHelperBean endDateHelperBean;


  /**
   * Params holds only constants. It can declare them even as a non-static inner class, because
   * static final String fields are compile-time constants.
   */
  public class Params {

    public static final String RADIO = "radiolabel";
    public static final String DATE_TIME_RANGE = "dateTimeRange";
    public static final String START_DATE = "startdate";
    public static final String START_DATE_TIME = "starttime";
    public static final String START_DATE_DATE = "startday";
    public static final String START_DATE_AMPM_MENU = "startampm";

  }

  public long getStartDate() {
    return startDate;
  }

  public void setStartDate(long startDate) {
    this.startDate = startDate;
  }

  public long getEndDate() {
    return endDate;
  }

  public void setEndDate(long endDate) {
    this.endDate = endDate;
  }

  public int getRadiolabel() {
    return radiolabel;
  }

  public void setRadiolabel(int radiolabel) {
    this.radiolabel = radiolabel;
  }

  public DateHelperBean getStartDateHelperBean() {
    return startDateHelperBean;
  }

  public void setStartDateHelperBean(DateHelperBean startDateHelperBean) {
    this.startDateHelperBean = startDateHelperBean;
  }

  public DateHelperBean getEndDateHelperBean() {
    return endDateHelperBean;
  }

  public void setEndDateHelperBean(DateHelperBean endDateHelperBean) {
    this.endDateHelperBean = endDateHelperBean;
  }
}
