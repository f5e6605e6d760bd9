/*
 * Renders a time-of-day picker in one of three layouts and parses the submitted fields back into
 * an hour and minute. Each layout writes a hidden type field plus hour, minute, combined or AM/PM
 * fields, named by the parameter id with a fixed suffix, and getTimeOfDay reads the type field
 * first to know which of those to expect. getHTMLForInputField fills the calendar, symbols and
 * 12-hour clock fields before any layout helper runs, since the helpers read them.
 */
package com.bea.alsb.console.common.taglibs.input;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;

public class InputTimeOfDayTag extends GenericInputTag {

  public static final long serialVersionUID = 1L;

  public static final int TYPE_SEPARATE_HOUR_MIN = 1, TYPE_COMBINED_HOUR_MIN = 2, TYPE_24HR = 3;

  public static final String SUFFIX_TYPE = "_jktype", SUFFIX_HOUR = "_jkhour",
      SUFFIX_MIN = "_jkmin", SUFFIX_HOURMIN = "_jkhourmin", SUFFIX_AMPM = "_jkampm";

  private int type;
  private Date value;
  private int minuteIncr;

  /**
   * Per-render state set by getHTMLForInputField and read by the layout helpers and
   * buildAMPMRadio; null until the first render.
   */
  private GregorianCalendar cal;
  private DateFormatSymbols dfs;
  private int hour, minute, ampm;

  /**
   * Checks nothing in the request; it only rejects a null result holder and returns it unchanged.
   */
  public static ValidationResult validate(ValidationResult vr, HttpServletRequest req, String param) {
    if (vr == null) throw new NullPointerException();
    return vr;
  }

  /**
   * Keeps the year, month and day of baseDate (now when null) and replaces the time with the
   * submitted hour and minute, zeroing seconds and milliseconds; any parse failure returns
   * baseDate itself. An InputDate base keeps its original year, month and day in the result.
   */
  public static Date getTimeOfDayAsDate(HttpServletRequest req, String param, Date baseDate) {
    try {
      if (baseDate == null) baseDate = new Date();

      int[] comp = getTimeOfDay(req, param);
      int hour = comp[0];
      int minute = comp[1];
            
      GregorianCalendar base = new GregorianCalendar(req.getLocale());
      base.setTime(baseDate);
      int year = base.get(Calendar.YEAR);
      int month = base.get(Calendar.MONTH);
      int dayOfMonth = base.get(Calendar.DAY_OF_MONTH);
      
      GregorianCalendar result = new GregorianCalendar(req.getLocale());
      result.set(year, month, dayOfMonth, hour, minute, 0);
      result.set(Calendar.MILLISECOND, 0);
      
      Date resultDate = result.getTime();
      
      if (!(baseDate instanceof InputDayOfYearTag.InputDate))  {
        return resultDate;
      } else {
        InputDayOfYearTag.InputDate inputDate = (InputDayOfYearTag.InputDate)baseDate;
        return new InputDayOfYearTag.InputDate(
            resultDate, inputDate.getOriginalYear(), inputDate.getOriginalMonth(), inputDate.getOriginalDayOfMonth());
      }
      
    } catch (Exception e) {
      return baseDate;
    }
  }

  /**
   * Returns int[] = {hour24, minute}
   */
  public static int[] getTimeOfDay(HttpServletRequest req, String param) {
    // A missing or non-numeric type field throws here, which getTimeOfDayAsDate absorbs.
    int type = Integer.parseInt(req.getParameter(derive(param, SUFFIX_TYPE)));
    String hourStr = req.getParameter(derive(param, SUFFIX_HOUR));
    String minStr = req.getParameter(derive(param, SUFFIX_MIN));
    String ampmStr = req.getParameter(derive(param, SUFFIX_AMPM));

    if (type == TYPE_COMBINED_HOUR_MIN) {
      String hourMinStr = req.getParameter(derive(param, SUFFIX_HOURMIN));
      // For "03:30" the colon is at index 2, giving hour "03" and minute "30".
      int index = hourMinStr.indexOf(":");
      hourStr = hourMinStr.substring(0, index);
      minStr = hourMinStr.substring(index + 1);
    }

    int hour = Integer.parseInt(hourStr);
    int minute = Integer.parseInt(minStr);

    // 12-hour layouts need the AM/PM field to be 0 or 1, the Calendar.AM and Calendar.PM values
    // buildAMPMRadio submits; 12 AM becomes 0, 3 PM becomes 15, 12 PM stays 12.
    if (type != TYPE_24HR) {
      int ampm = (ampmStr == null ? -1 : Integer.parseInt(ampmStr));
      
      if (ampm != 0 && ampm != 1)
        throw new IllegalStateException("The value of AM/PM was illegal");
      
      if (ampm == 0 && hour == 12) 
        hour = 0;
      else if (ampm == 1 && hour < 12)
        hour += 12;
    }

    return new int[] {hour, minute};
  }

  public InputTimeOfDayTag() { resetValues(); }

  public void release() { super.release(); resetValues(); }

  public void setType(int type) { this.type = type; }

  public void setValue(Date value) {
    // A null value becomes the current time cut to the whole minute, e.g. 125000 ms becomes 120000
    // ms.
    if (value == null) value = new Date(System.currentTimeMillis() / 60000L * 60000L);
    this.value = value;
  }

  /**
   * Only divisors of 60 are kept, so minute steps divide the hour evenly: 15 stays, 7 becomes 1, 0
   * or less becomes 1, above 60 becomes 60.
   */
  public void setMinuteIncr(int incr) {
    if (incr <= 0)
      incr = 1;
    else if (incr > 60)
      incr = 60;
    else if (60 % incr != 0)
      incr = 1;

    this.minuteIncr = incr;
  }

  protected String getHTMLForInputField() throws Exception {
    cal = new GregorianCalendar(getRequest().getLocale());
    cal.setTime(value);
    dfs = new DateFormatSymbols(getRequest().getLocale());
    hour = cal.get(Calendar.HOUR);
    minute = cal.get(Calendar.MINUTE);
    ampm = cal.get(Calendar.AM_PM);
    
    // Calendar.HOUR reports both noon and midnight as 0; both show as 12 on the 12-hour menus.
    if (hour == 0 && ampm == Calendar.AM) 
      hour = 12;
    else if (hour == 0 && ampm == Calendar.PM)
      hour = 12;
    
    if (type == TYPE_SEPARATE_HOUR_MIN)
      return doSeparate();
    else if (type == TYPE_COMBINED_HOUR_MIN)
      return doCombined();
    else if (type == TYPE_24HR)
      return do24Hour();
    else
      return do24Hour();
  }
  
  private String do24Hour() throws Exception {
    // Re-reads the hour from HOUR_OF_DAY because the shared hour field holds the 12-hour value.
    hour = cal.get(Calendar.HOUR_OF_DAY);
    minute = cal.get(Calendar.MINUTE);
    
    String name = getParamId();
    
    String hiddenInputElement = InputHelper.buildHiddenInput(
        derive(name, SUFFIX_TYPE), Integer.toString(TYPE_24HR));

    String hourMenu = InputHelper.buildMenu(derive(name, SUFFIX_HOUR),
        InputHelper.buildMenuOptions100(0, 23, 1, hour, true), 1);
    
    String minuteMenu = "";
    // An increment of 60 leaves one minute choice, so a hidden field submits 0 instead of a menu.
    if (minuteIncr < 60) {
      minuteMenu = InputHelper.buildMenu(derive(name, SUFFIX_MIN),
          InputHelper.buildMenuOptions100(0, 59, minuteIncr, minute, true), 1);
    } else {
      minuteMenu = InputHelper.buildHiddenInput(derive(name, SUFFIX_MIN), "0");
    }
    
    String[][] cells = {{hiddenInputElement, hourMenu, minuteMenu}};
    return buildTable(cells);
  }
  
  private String doSeparate() throws Exception {
    String name = getParamId();

    String hiddenInputElement = InputHelper.buildHiddenInput(
        derive(name, SUFFIX_TYPE), Integer.toString(TYPE_SEPARATE_HOUR_MIN));

    String hourMenu = InputHelper.buildMenu(derive(name, SUFFIX_HOUR),
        InputHelper.buildMenuOptions100(1, 12, 1, hour, false), 1);
    
    String minuteMenu = "";
    if (minuteIncr < 60) {
      minuteMenu = InputHelper.buildMenu(derive(name, SUFFIX_MIN),
          InputHelper.buildMenuOptions100(0, 59, minuteIncr, minute, true), 1);
    } else {
      minuteMenu = InputHelper.buildHiddenInput(derive(name, SUFFIX_MIN), "0");
    }
    
    String ampmRadio = buildAMPMRadio();

    String[][] cells = {{hiddenInputElement, hourMenu, minuteMenu, ampmRadio}};
    return buildTable(cells);
  }
  
  private String doCombined() throws Exception {
    String name = getParamId();
    // Increments under 15 render the separate layout instead, which writes its own type code so
    // parsing still matches. With 15 the list holds 12 x 4 = 48 options.
    if (minuteIncr < 15) return doSeparate();

    String hiddenInputElement = InputHelper.buildHiddenInput(
        derive(name, SUFFIX_TYPE), Integer.toString(TYPE_COMBINED_HOUR_MIN));

    String selectedTime = format(hour, minute);
    StringBuffer optionlist = new StringBuffer();
    // An option is preselected only when the current minute falls on a step, so 10:07 with steps
    // of 15 preselects nothing.
    for (int hours = 1; hours <= 12; hours++) {
      for (int minutes = 0; minutes < 60; minutes += minuteIncr) {
        String value = format(hours, minutes);
        optionlist.append(InputHelper.buildMenuOption(
            value, value, selectedTime.equals(value)));
      }
    }
    String hourAndMinuteMenu = InputHelper.buildMenu(
        derive(name, SUFFIX_HOURMIN), optionlist.toString(), 1);
    String ampmRadio = buildAMPMRadio();

    String[][] cells = {{hiddenInputElement, hourAndMinuteMenu, ampmRadio}};
    return buildTable(cells);
  }

  private String format(int hour, int minute) {
    return Utils.getFormatTimeString(hour) + ":" + Utils.getFormatTimeString(minute);
  }

  private String buildAMPMRadio() throws Exception {
    String name = getParamId();
    // Builds a two-option menu with the locale's AM/PM labels, preselecting the value's half of
    // the day.
    String[] ampmStrings = dfs.getAmPmStrings();
    String amStr = ampmStrings[0];
    String pmStr = ampmStrings[1];
    int amOrPm = cal.get(Calendar.AM_PM);

    StringBuffer buf = new StringBuffer();
    buf.append(InputHelper.buildMenuOption(Integer.toString(Calendar.AM), amStr, amOrPm == Calendar.AM));
    buf.append(InputHelper.buildMenuOption(Integer.toString(Calendar.PM), pmStr, amOrPm == Calendar.PM));
    return InputHelper.buildMenu(derive(name, SUFFIX_AMPM), buf.toString(), 1);
  }

  private void resetValues() {
    type = TYPE_24HR;
    value = null;
    minuteIncr = 1;
    cal = null;
    dfs = null;
    hour = minute = ampm = 0;
  }
}
