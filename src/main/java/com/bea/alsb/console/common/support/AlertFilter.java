package com.bea.alsb.console.common.support;

import com.bea.alsb.console.common.utils.WLIConsoleUtils;
import com.bea.alsb.console.dashboard.DashboardText;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * The criteria of the alert history: a date range (all dates, from/to with a time of day, or the
 * last days/hours/minutes), the service, the alert name and the severity, as the filter form
 * posted them; its filter options are what the alert log is asked with.
 */
public class AlertFilter implements Serializable {

  private static final long serialVersionUID = 1L;

  private List<FilterOption> filterOptions = new ArrayList<FilterOption>();

  private String dateFilterType = "duration";
  private String startDate;
  private String endDate;
  private String startHour = "12";
  private String startMin = "00";
  private String endHour = "12";
  private String endMin = "00";
  private String startTimeQualifier = "AM";
  private String endTimeQualifier = "AM";
  private String durationDays = "0";
  private String durationHours = "0";
  private String durationMinutes;
  private String service;
  private String serviceDisplay;
  private String serviceType;
  private String alertName;
  private String severity;
  private boolean severityLevelInclusive;

  /** A filter of the user's alert history window (the duration of the user's preferences). */
  public AlertFilter(HttpServletRequest request) {
    durationMinutes = String.valueOf(WLIConsoleUtils.getAlertHistoryDuration(request));
  }

  public List<FilterOption> getFilterOptions() { return filterOptions; }
  public void setFilterOptions(List<FilterOption> filterOptions) { this.filterOptions = filterOptions; }

  /** The option of that name; null when there is none. */
  public FilterOption getFilterOption(String name) {
    for (FilterOption o : filterOptions) {
      if (name.equals(o.getName())) {
        return o;
      }
    }
    return null;
  }

  /** The option at the index; null when there are fewer. */
  public FilterOption getFilterOption(int index) {
    return index < filterOptions.size() ? filterOptions.get(index) : null;
  }

  /** Puts the option at the index (the options after it move on). */
  public void setFilterOption(FilterOption option, int index) {
    filterOptions.add(index, option);
  }

  /** Puts the named option in place of the option of its name, or at the end. */
  public void setFilterOption(FilterOption option) {
    setFilterOption(new FilterOption[] { option });
  }

  /** Puts each named option in place of the option of its name, or at the end. */
  public void setFilterOption(FilterOption[] options) {
    for (FilterOption o : options) {
      if (o != null && o.getName() != null && o.getName().trim().length() > 0) {
        int i = filterOptions.indexOf(o);
        if (i < 0) {
          filterOptions.add(o);
        } else {
          filterOptions.set(i, o);
        }
      }
    }
  }

  public String getDateFilterType() { return dateFilterType; }
  public void setDateFilterType(String dateFilterType) { this.dateFilterType = dateFilterType; }
  public String getStartDate() { return startDate; }
  public void setStartDate(String startDate) { this.startDate = startDate; }
  public String getEndDate() { return endDate; }
  public void setEndDate(String endDate) { this.endDate = endDate; }
  public String getStartHour() { return startHour; }
  public void setStartHour(String startHour) { this.startHour = startHour; }
  public String getStartMin() { return startMin; }
  public void setStartMin(String startMin) { this.startMin = startMin; }
  public String getEndHour() { return endHour; }
  public void setEndHour(String endHour) { this.endHour = endHour; }
  public String getEndMin() { return endMin; }
  public void setEndMin(String endMin) { this.endMin = endMin; }
  public String getStartTimeQualifier() { return startTimeQualifier; }
  public void setStartTimeQualifier(String startTimeQualifier) { this.startTimeQualifier = startTimeQualifier; }
  public String getEndTimeQualifier() { return endTimeQualifier; }
  public void setEndTimeQualifier(String endTimeQualifier) { this.endTimeQualifier = endTimeQualifier; }
  public String getDurationDays() { return durationDays; }
  public void setDurationDays(String durationDays) { this.durationDays = durationDays; }
  public String getDurationHours() { return durationHours; }
  public void setDurationHours(String durationHours) { this.durationHours = durationHours; }
  public String getDurationMinutes() { return durationMinutes; }
  public void setDurationMinutes(String durationMinutes) { this.durationMinutes = durationMinutes; }
  public String getService() { return service; }
  public void setService(String service) { this.service = service; }
  public String getServiceDisplay() { return serviceDisplay; }
  public void setServiceDisplay(String serviceDisplay) { this.serviceDisplay = serviceDisplay; }
  public String getServiceType() { return serviceType; }
  public void setServiceType(String serviceType) { this.serviceType = serviceType; }
  public String getAlertName() { return alertName; }
  public void setAlertName(String alertName) { this.alertName = alertName; }
  public String getSeverity() { return severity; }
  public void setSeverity(String severity) { this.severity = severity; }
  public boolean isSeverityLevelInclusive() { return severityLevelInclusive; }
  public void setSeverityLevelInclusive(boolean severityLevelInclusive) { this.severityLevelInclusive = severityLevelInclusive; }

  /** The start of the range, in ms; an Exception with the message to show when it is no date and time. */
  public long getStartDateAsLong(HttpServletRequest request) throws Exception {
    long t = toMillis(startDate, startHour, startMin, startTimeQualifier, request);
    if (t < 0) {
      throw new Exception(DashboardText.MSG_INVALID_START_DATE.get(request));
    }
    return t;
  }

  public long getEndDateAsLong(HttpServletRequest request) throws Exception {
    long t = toMillis(endDate, endHour, endMin, endTimeQualifier, request);
    if (t < 0) {
      throw new Exception(DashboardText.MSG_INVALID_END_DATE.get(request));
    }
    return t;
  }

  /** Refuses a range that ends before it starts. */
  public void validateDateRange(HttpServletRequest request) throws Exception {
    if (getEndDateAsLong(request) < getStartDateAsLong(request)) {
      throw new Exception(DashboardText.MSG_INVALID_DATE_RANGE.get(request));
    }
  }

  /** Refuses a duration whose days, hours or minutes are no whole number of at least 0, or that is 0 in all. */
  public void validateDuration(HttpServletRequest request) throws Exception {
    try {
      int d = Integer.parseInt(durationDays == null ? "0" : durationDays.trim());
      int h = Integer.parseInt(durationHours == null ? "0" : durationHours.trim());
      int m = Integer.parseInt(durationMinutes == null ? "0" : durationMinutes.trim());
      if (d < 0 || h < 0 || m < 0 || d + h + m == 0) {
        throw new NumberFormatException();
      }
      durationDays = String.valueOf(d);
      durationHours = String.valueOf(h);
      durationMinutes = String.valueOf(m);
    } catch (NumberFormatException e) {
      throw new Exception(DashboardText.MSG_INVALID_DURATION.get(request));
    }
  }

  /** The time of the date (short pattern of the locale) and time of day; -1 when they are not valid. */
  private static long toMillis(String date, String hour, String min, String qualifier, HttpServletRequest request) {
    if (date == null) {
      return -1;
    }
    SimpleDateFormat f = new SimpleDateFormat(OSBDateFormatter.getShortDatePattern(request.getLocale()),
                                              request.getLocale());
    f.setLenient(false);
    ParsePosition pos = new ParsePosition(0);
    Date d = f.parse(date.trim(), pos);
    if (d == null || pos.getIndex() != date.trim().length()) {
      return -1;
    }
    try {
      int h = Integer.parseInt(hour == null ? "12" : hour.trim());
      int m = Integer.parseInt(min == null ? "0" : min.trim());
      boolean h24 = "24".equals(qualifier);
      if (m < 0 || m > 59 || (h24 ? h < 0 || h > 23 : h < 1 || h > 12)) {
        return -1;
      }
      int hourOfDay = h24 ? h : (h % 12) + ("PM".equals(qualifier) ? 12 : 0);
      Calendar cal = Calendar.getInstance(request.getLocale());
      cal.setTime(d);
      cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
      cal.set(Calendar.MINUTE, m);
      return cal.getTimeInMillis();
    } catch (NumberFormatException e) {
      return -1;
    }
  }
}
