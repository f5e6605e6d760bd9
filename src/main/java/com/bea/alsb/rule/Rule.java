/*
 * Defines one alert rule: a Boolean condition expression plus an id, an optional expiration day,
 * an optional daily start and end time window, a recurrence mode, a stop-processing flag, an
 * enabled flag and opaque user data. isActive combines the expiration day and the daily window to
 * decide whether the rule applies at a given moment, and the engine checks it before evaluating
 * the condition.
 */
package com.bea.alsb.rule;

import com.bea.alsb.expression.Expression;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A alert rule
 * <p/>
 *
 */

public final class Rule {

  /**
   * Copies every field of the given rule except the enabled flag; the Calendar and condition
   * objects are shared, not copied.
   */
  public Rule(Rule rule, boolean enable) {
    this(rule.ruleId, rule.expirationDate, rule.startTime, rule.endTime, rule.recurrence, rule.stopProcessing, enable,
        rule.condition, rule.userData);
  }

  public Rule(String ruleId, Calendar expirationDate, Calendar startTime, Calendar endTime, Recurrence recurrence,
              boolean stopProcessing, boolean enabled, Expression<Boolean> condition, Object userData) {
    assertNotNull("rule Id", ruleId);
    assertNotNull("recurrence", recurrence);
    assertNotNull("rule condition", condition);

    this.ruleId = ruleId;
    this.expirationDate = expirationDate;
    this.startTime = startTime;
    this.endTime = endTime;
    this.recurrence = recurrence;
    this.stopProcessing = stopProcessing;
    this.enabled = enabled;
    this.condition = condition;
    // opaque user data
    this.userData = userData;

    // Moves the expiration to 23:59:59 on its own day so the rule stays active through that whole
    // day; for example, an expiration at 10:00 becomes 23:59:59 on the same date. This sets the
    // fields on the passed Calendar object itself.
    if (this.expirationDate != null) {
        this.expirationDate.set(Calendar.HOUR_OF_DAY, 23);
        this.expirationDate.set(Calendar.MINUTE, 59);
        this.expirationDate.set(Calendar.SECOND, 59);
    }
  }

  public Object getUserData() {
    return userData;
  }

  public String getRuleId() {
    return ruleId;
  }

  public Calendar getExpirationDate() {
    return expirationDate;
  }

  public Calendar getStartTime() {
    return startTime;
  }

  public Calendar getEndTime() {
    return endTime;
  }

  public Recurrence xgetRecurrence() {
    return recurrence;
  }

  public boolean isStopProcessing() {
    return stopProcessing;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public Expression<Boolean> getCondition() {
    return condition;
  }

  /////////////////////////////////////////////////////////////
  // API
  /////////////////////////////////////////////////////////////
  public boolean isActive(Calendar timeNow) {
    if ((expirationDate != null) &&
        (expirationDate.before(timeNow))) {
      return false;
    }
    // Process Start and EndTime Checks
    if ((this.getStartTime() != null) && (this.getEndTime() != null)) {
      // Both calendars start at the current date and time and then take only the hour and minute
      // from the configured times, so the window repeats every day.
      GregorianCalendar startCalendar = new GregorianCalendar();
      GregorianCalendar endCalendar = new GregorianCalendar();

      startCalendar.set(Calendar.HOUR_OF_DAY, this.getStartTime().get(Calendar.HOUR_OF_DAY));
      startCalendar.set(Calendar.MINUTE, this.getStartTime().get(Calendar.MINUTE));
      endCalendar.set(Calendar.HOUR_OF_DAY, this.getEndTime().get(Calendar.HOUR_OF_DAY));
      endCalendar.set(Calendar.MINUTE, this.getEndTime().get(Calendar.MINUTE));

      // window crosses midnight
      if (endCalendar.before(startCalendar)) {
        if (timeNow.after(endCalendar)) {
          endCalendar.add(Calendar.DAY_OF_MONTH, 1);
        } else {
          startCalendar.add(Calendar.DAY_OF_MONTH, -1);
        }
      }

      if ((startCalendar.after(timeNow)) || (endCalendar.before(timeNow))) {
        return false;
      }
    }
    return true;
  }

  /////////////////////////////////////////////////////////////
  // Private Fields
  /////////////////////////////////////////////////////////////
  private static void assertNotNull(String fieldName, Object val)
      throws IllegalArgumentException {
    if (val == null) {
      throw new IllegalArgumentException("Value of '" + fieldName + "' is null");
    }
  }

  private final Calendar expirationDate;
  private final Calendar startTime;
  private final Calendar endTime;
  private final Recurrence recurrence;
  private final boolean stopProcessing;
  private final boolean enabled;

  // Operand
  private final Expression<Boolean> condition;

  // opaque user data
  private final Object userData;
  private final String ruleId;
}
