/*
 * Renders a month, day and year picker as a one-row table and reads and checks those fields from a
 * submitted request. Its InputDate wrapper, parameter suffixes, parsing and validation follow the
 * same steps as the date part of InputDateTimeTag but are declared separately here.
 * getDayOfYearAsDate keeps the raw entries in InputDate so that getHTMLForInputField can redisplay
 * them. Unlike the date-time tag, its year menu starts at the current year and is used only when
 * the shown year falls inside it; otherwise a text box holds the year.
 */
package com.bea.alsb.console.common.taglibs.input;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ValidationResult;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;

public class InputDayOfYearTag extends GenericInputTag
{
  public static final long serialVersionUID = 1L;

  /**
   * Carries the year text, month and day as submitted alongside the possibly rolled-over date
   * value, with a null year stored as an empty string.
   */
  public static class InputDate extends Date {
    private String originalYear;
    private int originalMonth;
    private int originalDayOfMonth;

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
   * Missing fields read as 0 and months are zero-based, so an empty form gives day 0 of January in
   * year 0, which the lenient calendar rolls back a day.
   */
  public static Date getDayOfYearAsDate(HttpServletRequest req, String paramId) {
    String yearStr = null;
    int year = 0;
    int month = 0;
    int dayOfMonth = 1;
    try {
      // Read before any parsing so the catch block can still keep the raw year text.
      yearStr = req.getParameter(derive(paramId, SUFFIX_YEAR));
      month = getInt(req, derive(paramId, SUFFIX_MONTH));
      dayOfMonth = getInt(req, derive(paramId, SUFFIX_DAY));
      year = getInt(req, derive(paramId, SUFFIX_YEAR));
      GregorianCalendar result = new GregorianCalendar(req.getLocale());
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
   * Each failed check adds the localized invalid-date message under paramId; a non-numeric month
   * or day ends the checks and is kept as the result's exception only if none was set earlier.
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
      // Century years are leap only when divisible by 400; year 0, which an empty field gives,
      // counts as leap.
      if (year % 4 == 0) {
        if (year % 100 != 0)
          leap = true;
        else if ( year % 400 == 0)
          leap = true;
      }
      // Month 1 is February in the zero-based numbering used by the month menu.
      if(!leap && month == 1 && dayOfMonth > 28) {
        vr.addAttrMsg(paramId, Text.ROTATOR_INVALID_DATE_AERROR.get(req));
      } else if(leap && month == 1 && dayOfMonth > 29) {
        vr.addAttrMsg(paramId, Text.ROTATOR_INVALID_DATE_AERROR.get(req));
      } else {
        // check for 31 in months with 30 days
        if( (month == 8 || month == 3 || month == 5 || month == 10) && dayOfMonth == 31) {
          // Months 3, 5, 8 and 10 are the zero-based indexes of the 30-day months.
          vr.addAttrMsg(paramId, Text.ROTATOR_INVALID_DATE_AERROR.get(req));
        }
      }
    } catch (Exception e) {
      // Keeps the first exception recorded on the result rather than replacing it.
      if (vr.getException() == null) vr.setException(e);
    }
    return vr;
  }

  /**
   * The midnight date from the day fields becomes the base for
   * InputTimeOfDayTag.getTimeOfDayAsDate under the same paramId.
   */
  public static Date getDate(HttpServletRequest req, String paramId) {
    return InputTimeOfDayTag.getTimeOfDayAsDate(req, paramId,
               getDayOfYearAsDate(req, paramId));
  }

  public InputDayOfYearTag() {
    super();
    resetValues();
  }

  public void release() {
    super.release();
    resetValues();
  }

  private Date value;
  /**
   * A null value becomes now rounded down to the minute, for example 125,999 ms becomes 120,000
   * ms.
   */
  public void setValue(Date value) {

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
    int month, year, dayOfMonth;
    String yearStr;
    // An InputDate means the form is being redisplayed, so the submitted entries are shown rather
    // than fields taken from the rolled-over date.
    if (value instanceof InputDate) {
      InputDate inputDate = (InputDate)value;
      yearStr = inputDate.getOriginalYear();
      try {
        year = Integer.parseInt(yearStr);
      } catch (Exception e) {
        // With year 0 the range check below fails, so the raw text is shown in a text box.
        year = 0;
      }
      month = inputDate.getOriginalMonth();
      dayOfMonth = inputDate.getOriginalDayOfMonth();
    } else {
      Calendar cal = new GregorianCalendar(getRequest().getLocale());
      cal.setTime(value);
      month = cal.get(Calendar.MONTH);
      dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
      year = cal.get(Calendar.YEAR);
      yearStr = Integer.toString(year);
    }

    // deal with year logic for selector

    Calendar thisYearCal = new GregorianCalendar(getRequest().getLocale());

    thisYearCal.setTime(new Date());
    int thisYear = thisYearCal.get(Calendar.YEAR);

    String monthField = InputHelper.buildMenu(derive(getParamId(), SUFFIX_MONTH),
      buildMonthList(month), 1);
    String dayField = InputHelper.buildMenu(derive(getParamId(), SUFFIX_DAY),
      InputHelper.buildMenuOptions100(1, 31, 1, dayOfMonth, false), 1);
    String yearField = null;
    // A numYears outside 1 to 30, including the 0 left by resetValues, always gives a text box.
    if (numYears >= 1 && numYears <= 30) {
      // With this year 2024 and numYears 5, the menu spans 2024 to 2028, and years 2024 to
      // 2028 get the menu.
      if (year >= thisYear && year <= (thisYear + numYears - 1)) {
        yearField = InputHelper.buildMenu(derive(getParamId(), SUFFIX_YEAR),
            InputHelper.buildMenuOptions100(thisYear, thisYear + numYears - 1, 1, year, false), 1);
      } else {
        // A year before the current one or past the range, such as the year before the current one
        // with numYears 5, cannot be picked from the menu, so it gets a text box with the raw
        // text.
        yearField = InputHelper.buildTextInput(derive(getParamId(), SUFFIX_YEAR), yearStr, 6, 0);
      }
    } else {
      yearField = InputHelper.buildTextInput(derive(getParamId(), SUFFIX_YEAR),
                  yearStr,
                  6, 0);
    }
    String[][] cells = new String[][] { { monthField, dayField, yearField } };
    return buildTable(cells);
  }

  private String buildMonthList(int month) throws Exception
  {
    DateFormatSymbols dfs = new DateFormatSymbols(getRequest().getLocale());
    StringBuffer buf = new StringBuffer();
    String[] months = dfs.getMonths();
    // Values are the zero-based indexes that getDayOfYearAsDate reads back as Calendar months.
    for (int i = 0; i < 12; i++) {
      buf.append(InputHelper.buildMenuOption(Integer.toString(i), months[i], i == month));
    }
    return buf.toString();
  }

  /**
   * Called from the constructor and release so a reused tag starts with no value and a numYears of
   * 0.
   */
  private void resetValues() {
    this.value = null;
    this.numYears = 0;
  }

  /**
   * Blank or missing gives 0; other non-numeric text throws NumberFormatException to the callers'
   * catch blocks.
   */
  protected static final int getInt(HttpServletRequest req, String paramName) {
    String s = req.getParameter(paramName);
    if(s == null || s.trim().length() == 0) {
      return 0;
    } else {
      return Integer.parseInt(s);
    }
  }
}
