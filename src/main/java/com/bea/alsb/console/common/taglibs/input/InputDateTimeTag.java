/*
 * Renders a date-and-time picker as one table row of month, day, year, hour, minute and AM/PM
 * fields, and reads and checks those fields back from a submitted request. Each request parameter
 * name is the tag's paramId joined by derive with a suffix constant, so the static readers and the
 * renderer must use the same suffixes. getDayOfYearAsDate builds a midnight date and wraps it in
 * InputDate, which keeps the raw year text and the month and day as entered. When
 * getHTMLForInputField is given an InputDate it prefers those raw values, so a redisplayed form
 * shows what the user typed. Setters fill per-tag state, and release clears it through
 * resetValues.
 */
package com.bea.alsb.console.common.taglibs.input;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;

public class InputDateTimeTag extends GenericInputTag
{
  /**
   * A Date that also carries the year text, month and day as submitted, since a lenient calendar
   * may have rolled the date itself into another month.
   */
  public static class InputDate extends Date {
    private String originalYear;
    private int originalMonth;
    private int originalDayOfMonth;

    /**
     * A null date falls back to the current time and a null year becomes an empty string, so the
     * getters never return null.
     */
    InputDate(Date date, String originalYear, int originalMonth, int originalDayOfMonth) {
      super(date == null ? new Date().getTime() : date.getTime());
      if(originalYear == null)
        originalYear = "";
      this.originalYear = originalYear;
      this.originalMonth = originalMonth;
      this.originalDayOfMonth = originalDayOfMonth;
    }
    String getOriginalYear() { return originalYear; }
    int getOriginalMonth() { return originalMonth; }
    int getOriginalDayOfMonth() { return originalDayOfMonth; }
  }

  /**
   * Months are zero-based as in Calendar, matching the option values from buildMonthList, and
   * missing fields read as 0 through getInt.
   */
  public static Date getDayOfYearAsDate(HttpServletRequest req, String paramId) {
    String yearStr = null;
    int year = 0;
    int month = 0;
    int dayOfMonth = 1;
    try {

      // The raw year is read first so it is already set if a later parse throws and the catch
      // block rebuilds the date.
      yearStr = req.getParameter(derive(paramId, SUFFIX_YEAR));
      month = getInt(req, derive(paramId, SUFFIX_MONTH));
      dayOfMonth = getInt(req, derive(paramId, SUFFIX_DAY));
      year = getInt(req, derive(paramId, SUFFIX_YEAR));
      GregorianCalendar result = new GregorianCalendar(req.getLocale());
      // GregorianCalendar is lenient by default, so month 1 with day 31 rolls over into the next
      // month instead of throwing; validate is what flags such input.
      result.set(year, month, dayOfMonth, 0, 0, 0);   // set seconds also
      result.set(Calendar.MILLISECOND, 0);
      return new InputDate(result.getTime(), yearStr, month, dayOfMonth);
    } catch (Exception e) {    
      GregorianCalendar result = new GregorianCalendar(req.getLocale());
      result.set(year, month, dayOfMonth, 0, 0, 0);   // set seconds also
      result.set(Calendar.MILLISECOND, 0);
      return new InputDate(result.getTime(), yearStr, month, dayOfMonth);
    }
  }

  /**
   * Adds a localized invalid-date message under paramId for a bad year or an impossible day; a
   * non-numeric month or day is stored as the result's exception instead, unless one is already
   * set.
   */
  public static ValidationResult validate(ValidationResult vr, HttpServletRequest req, String paramId) {
    if (vr == null) throw new NullPointerException();
    try {
      int year = 0;
      try {
        year = getInt(req, derive(paramId, SUFFIX_YEAR));
      } catch (Exception e) {
        vr.addAttrMsg(paramId, Text.ROTATOR_INVALID_DATE_AERROR.get(req));
      }
      int month = getInt(req, derive(paramId, SUFFIX_MONTH));
      int dayOfMonth = getInt(req, derive(paramId, SUFFIX_DAY));
      boolean leap = false;
      // Gregorian leap rule: divisible by 4, except centuries, which must also be divisible by
      // 400. Year 0 passes, so an empty year is treated as leap.
      if (year % 4 == 0) {
        if (year % 100 != 0)
          leap = true;
        else if ( year % 400 == 0)
          leap = true;
      }
      if(!leap && month == 1 && dayOfMonth > 28) {
        vr.addAttrMsg(paramId, Text.ROTATOR_INVALID_DATE_AERROR.get(req));
      } else if(leap && month == 1 && dayOfMonth > 29) {
        vr.addAttrMsg(paramId, Text.ROTATOR_INVALID_DATE_AERROR.get(req));
      } else {
        // check for 31 in months with 30 days
        if( (month == 8 || month == 3 || month == 5 || month == 10) && dayOfMonth == 31) {
          vr.addAttrMsg(paramId, Text.ROTATOR_INVALID_DATE_AERROR.get(req));
        }
      }
    } catch (Exception e) {
      if (vr.getException() == null) vr.setException(e);
    }
    return vr;
  }

  /**
   * Builds the midnight date from the day fields and passes it with the same paramId to
   * InputTimeOfDayTag.getTimeOfDayAsDate.
   */
  public static Date getDate(HttpServletRequest req, String paramId) {
    return InputTimeOfDayTag.getTimeOfDayAsDate(req, paramId,
               getDayOfYearAsDate(req, paramId));
  }
 
  public static final long serialVersionUID = 1L;  

  /**
   * Layout codes for the hidden field under SUFFIX_TYPE.
   */
  public final static  int TYPE_SEPARATE_HOUR_MIN           = 1;
  public final static  int TYPE_COMBINED_HOUR_MIN           = 2;
  public final static  int TYPE_24HR                        = 3;

  public static final String SUFFIX_TYPE    = "_jktype";
  public static final String SUFFIX_HOUR    = "_jkhour";
  public static final String SUFFIX_MIN     = "_jkmin";
  public static final String SUFFIX_HOURMIN = "_jkhourmin";
  public static final String SUFFIX_AMPM    = "_jkampm";

  private GregorianCalendar cal;
  private DateFormatSymbols dfs;

  public InputDateTimeTag() {
    super();
    resetValues();
  }

  public void release() {
    super.release();
    resetValues();
  }
  
  private Date value;
  public void setValue(Date value) {

    // Truncates to the whole minute: 125,999 ms divided by 60,000 gives 2, times 60,000 gives
    // 120,000.
    if (value == null) {
      // provide a time that ends in zero seconds and milliseconds
      value = new Date((System.currentTimeMillis() / 60000L) * 
                       60000L);
    }
    this.value = value;
  }

  private int numYears;
  public void setNumYears(int years) {
    this.numYears = years;
  }

  public static final String SUFFIX_MONTH = "_ilmonth";
  public static final String SUFFIX_DAY   = "_ilday";
  public static final String SUFFIX_YEAR  = "_ilyear";

  protected String getHTMLForInputField() throws Exception {

    // dfs and cal are both set in this method before buildAMPMOptions reads them, so it must not
    // run first.
    dfs = new DateFormatSymbols(getRequest().getLocale());
    int month, year, dayOfMonth;
    String yearStr;
    int hour, minute;
    if (value instanceof InputDate) {
      InputDate inputDate = (InputDate)value;
      yearStr = inputDate.getOriginalYear();
      try {
        // An unparsable year only sets the number used for the year range; the text box still
        // shows the raw text.
        year = Integer.parseInt(yearStr);
      } catch (Exception e) {
        year = 2000;
      }
      month = inputDate.getOriginalMonth();
      dayOfMonth = inputDate.getOriginalDayOfMonth();
      cal = new GregorianCalendar(getRequest().getLocale());
      cal.setTime(value);
      // Converts 0 to 23 hours to 1 to 12: 13 becomes 1, and 0 or 12 become 0 and then 12.
      hour = inputDate.getHours() % 12;
      if (hour == 0)
        hour = 12;
      minute = inputDate.getMinutes();
    } else {
      cal = new GregorianCalendar(getRequest().getLocale());      
      cal.setTime(value);
      month = cal.get(Calendar.MONTH);
      dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
      year = cal.get(Calendar.YEAR);
      yearStr = Integer.toString(year);
      // Calendar.HOUR runs 0 to 11, so midnight and noon both read 0 and are shown as 12.
      hour = cal.get(Calendar.HOUR);
      if (hour == 0)
        hour = 12;
      minute = cal.get(Calendar.MINUTE);
      int am_or_pm = cal.get(Calendar.AM_PM);
    }

    // build the AM/PM select
    String aMenu = buildAMPMOptions();

    // current year
    Calendar thisYearCal = new GregorianCalendar(getRequest().getLocale());
    thisYearCal.setTime(new Date());
    int thisYear = thisYearCal.get(Calendar.YEAR);


    String monthField = InputHelper.buildMenu(derive(getParamId(), SUFFIX_MONTH),
      buildMonthList(month), 1);

    String dayField = InputHelper.buildMenu(derive(getParamId(), SUFFIX_DAY),
      InputHelper.buildMenuOptions100(1, 31, 1, dayOfMonth, false), 1);

    String yearField = null;
    // Clamps the range to end at the current year, and stores the result in the field until
    // release or setNumYears: a year two before the current one with numYears 10 gives 3, while a
    // future year gives 0 or less and so a text box.
    if (year + numYears > thisYear)
      numYears = thisYear - year + 1;

    //
    // if "numYears" is outside 1..30, then year selector is a text field
    // with field contents preset to the year value
    //
    if (numYears >= 1 && numYears <= 30) {
      //
      // Selector
      //
      yearField = InputHelper.buildMenu(derive(getParamId(), SUFFIX_YEAR),
        InputHelper.buildMenuOptions100(year, year+numYears, 1, year, false), 1);
    } else {
      //
      // Text
      //
      yearField = InputHelper.buildTextInput(derive(getParamId(), SUFFIX_YEAR),
                    yearStr,
                    6, 0);
    }

    // separate hour and minute selectors; minute options depend on the
    // minute increment.

    String hrsOptionLsit = getSeparateHours(hour);
    // minuteIncr stays 0 after resetValues unless setMinuteIncr is called.
    String minsOptionList = getSeparateMins(minute, minuteIncr);

    // The hidden field posts the layout code TYPE_COMBINED_HOUR_MIN, that is 2, under the _jktype
    // suffix.
    String hiddenInputElement = InputHelper.buildHiddenInput(derive(getParamId(), SUFFIX_TYPE), Integer.toString(TYPE_COMBINED_HOUR_MIN));
    String[][] cells = new String[][] { { hiddenInputElement, monthField, dayField, yearField, hrsOptionLsit, minsOptionList, aMenu }};
    return buildTable(cells);
  }

  private String format(int hour, int minute) {
    return Utils.getFormatTimeString(hour) + ":" + Utils.getFormatTimeString(minute);
  }

  /**
   * Builds one HH:MM option for each step in each hour from 1 to 12, marking the one equal to
   * format(hour, minute) as selected; an increment of 15 gives 12 × 4 = 48 options.
   */
  private String buildOptionCombined(int hour, int minute, int minuteIncr) throws Exception
  {
    String selectedTime = format(hour, minute);
    StringBuffer optionlist = new StringBuffer();

    String value;
    for(int hours = 1; hours <= 12; hours++)
      for(int minutes = 0; minutes < 60; minutes+=minuteIncr)
      {
        value =  format(hours, minutes);   // convert this to format HH:MM
        optionlist.append(InputHelper.buildMenuOption(value, value, selectedTime.equals(value)));
      }
    return optionlist.toString();
  }

  /**
   * The hidden input built here is discarded, so only the 1 to 12 hour menu is returned.
   */
  private String getSeparateHours(int hour) throws Exception
  {
    String hrsMenu = "";
    String name = getParamId();
    InputHelper.buildHiddenInput(derive(name, SUFFIX_TYPE), Integer.toString(TYPE_SEPARATE_HOUR_MIN));
    hrsMenu = InputHelper.buildMenu(derive(name, SUFFIX_HOUR), InputHelper.buildMenuOptions100(1, 12, 1, hour, false), 1);

    return hrsMenu;
  }

  private String getSeparateMins(int minute, int incr) throws Exception
  {
    String minMenu = "";
    String name = getParamId();
    // An increment of 60 or more leaves one possible minute, so a hidden 0 replaces the menu.
    if(incr < 60)
    {
      minMenu = InputHelper.buildMenu(derive(name, SUFFIX_MIN), InputHelper.buildMenuOptions100(0, 59, incr, minute, true), 1);
    }
    else
      minMenu = InputHelper.buildHiddenInput(derive(name, SUFFIX_MIN), "0");

    return minMenu;
  }

  private String buildMonthList(int month) throws Exception
  {
    DateFormatSymbols dfs = new DateFormatSymbols(getRequest().getLocale());
    StringBuffer buf = new StringBuffer();
    String[] months = dfs.getMonths();
    for (int i = 0; i < 12; i++) {
      // Option values are indexes 0 to 11, matching Calendar.MONTH and what getDayOfYearAsDate
      // expects; only the first 12 names from getMonths are used.
      buf.append(InputHelper.buildMenuOption(Integer.toString(i), months[i], i == month));
    }
    return buf.toString();
  }

  /**
   * Runs from both the constructor and release, so a reused tag instance starts with no value,
   * range or increment.
   */
  private void resetValues() {
    this.value = null;
    this.numYears = 0;
    this.minuteIncr = 0;
  }

  /**
   * Null or blank gives 0 rather than an error; any other non-numeric text makes Integer.parseInt
   * throw NumberFormatException, which callers catch.
   */
  protected static final int getInt(HttpServletRequest req, String paramName) {
    String s = req.getParameter(paramName);
    if(s == null  || s.trim().length() == 0)
      return 0;
    else
      return Integer.parseInt(s);
  }

  private String buildAMPMOptions() throws Exception
  {
    String name = getParamId();
    String[] AMPMStrings = dfs.getAmPmStrings();
    String amStr = AMPMStrings[0];
    String pmStr = AMPMStrings[1];
    // Calendar.AM_PM is 0 for AM and 1 for PM, matching the option values below, so the submitted
    // value can be compared with it directly.
    int am_or_pm = cal.get(Calendar.AM_PM);
    StringBuffer buf = new StringBuffer();
    buf.append(InputHelper.buildMenuOption(Integer.toString(0), amStr, am_or_pm == 0));
    buf.append(InputHelper.buildMenuOption(Integer.toString(1), pmStr, am_or_pm == 1));

    return InputHelper.buildMenu(derive(name, SUFFIX_AMPM),buf.toString(), 1);
  }

  public int getMinuteIncr() {
    return minuteIncr;
  }

  public void setMinuteIncr(int minuteIncr) {
    this.minuteIncr = minuteIncr;
  }

  private int minuteIncr;
}
