/*
 * Represents a length of time as an amount and a unit, where each unit constant is that unit's
 * size in milliseconds. Conversions go through milliseconds: getAs multiplies amount by unit and
 * integer-divides by the target unit. simplify rewrites the pair in the largest unit that divides
 * it exactly, and getDurationVector splits the total into milliseconds, seconds, minutes, hours
 * and days. toString prints either the raw amount with the unit's label or a full text from
 * Utils.msecsToDuration.
 */
package com.bea.alsb.console.common.support;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

import java.io.Serializable;
import java.util.Locale;

public class Duration implements Serializable {
	public static final long serialVersionUID = 1L;
	
	/** Msec units */ public static final int MSECS = 1;
	/** Sec units */  public static final int SECS = 1000 * MSECS;
	/** Min units */  public static final int MINS = 60 * SECS;
	/** Hour units */ public static final int HOURS = 60 * MINS;
	/** Day units */  public static final int DAYS = 24 * HOURS;
	
	public static final Duration ZERO = new Duration(0L, MSECS);
	
	private long amount;
	private int  unit;

	/**
	 * Negative amounts are clamped to 0; an unknown unit throws IllegalArgumentException after the
	 * fields have already been set.
	 */
	public Duration(long amount, int unit) {
		this.amount = amount;
		this.unit = unit;
		if (amount < 0) this.amount = 0;

		validateUnit(unit);
	}

	/**
	 * Sums the parts in long milliseconds without clamping, so 1 day and 2 hours gives 86400000 +
	 * 7200000 = 93600000 with unit MSECS.
	 */
	public Duration(int days, int hours, int mins, int secs, int msecs) {
		this.amount = (long) days * DAYS + (long)hours * HOURS + (long)mins * MINS + (long)secs * SECS + (long)msecs;
		this.unit = MSECS;
	}

	public static void validateUnit(int unit)
		throws IllegalArgumentException
	{		
		if ((unit != MSECS) &&
			(unit != SECS) &&
			(unit != MINS) &&
			(unit != HOURS) &&
			(unit != DAYS)
		) {
			throw new IllegalArgumentException("Illegal duration unit: " + unit);
		}
	}
	
	public long getMagnitude() {
		return this.amount;
	}
	
	public int getUnit() {
		return this.unit;
	}
	
	public long getAsMSecs() {
		return getAs(MSECS);
	}
	
	public long getAsSecs() {
		return getAs(SECS);
	}
	
	public long getAsMins() {
		return getAs(MINS);
	}
	
	public long getAsHours() {
		return getAs(HOURS);
	}
	
	public long getAsDays() {
		return getAs(DAYS);
	}
	
	/**
	 * Truncates toward zero: amount 90 in SECS is 90000 ms, which in MINS is 90000 / 60000 = 1.
	 */
	public long getAs(int targetUnit) {
		validateUnit(targetUnit);

		return (this.amount * this.unit) / targetUnit;
	}
	
	/**
	 * For example 7200 SECS becomes 7200000 ms, which HOURS divides exactly, giving 2 HOURS; 1500
	 * ms fits no larger unit and stays in MSECS. An amount of 0 divides by DAYS and becomes 0
	 * DAYS.
	 */
	public void simplify() {
		this.amount *= this.unit;
		this.unit    = MSECS;

		if ((this.amount % (long)DAYS) == 0) {
			this.amount /= (long)DAYS;
			this.unit = DAYS;
		} else if ((this.amount % (long)HOURS) == 0) {
			this.amount /= (long)HOURS;
			this.unit = HOURS;
		} else if ((this.amount % (long)MINS) == 0) {
			this.amount /= (long)MINS;
			this.unit = MINS;
		} else if ((this.amount % (long)SECS) == 0) {
			this.amount /= (long)SECS;
			this.unit = SECS;
		}		
	}
	
	public void setAmount(long amount, int unit)
	{
		this.amount = (amount < 0) ? 0 : (long)amount;
		this.unit   = unit;

		validateUnit(unit);
	}
	
	/**
	 * Returns {msecs, secs, mins, hours, days} in that order, with days uncapped: 93600000 ms
	 * yields {0, 0, 0, 2, 1}.
	 */
	public int[] getDurationVector()
	{
		long n = this.getAsMSecs();

		int msecs,secs,mins,hours,days;
		
		msecs = (int)(n%1000);
		
		n    /= 1000;
		secs  = (int)(n%60);
		
		n    /= 60;
		mins  = (int)(n%60);
		
		n    /= 60;
		hours = (int)(n%24);
		
		n    /= 24;
		days  = (int)n;
		
		return new int[]{ msecs, secs, mins, hours, days };
	}
	
	/**
	 * Works by comparison, so any value below a unit maps to that unit; DAYS and anything above it
	 * map to DAYS.
	 */
	public static int getNextUnit(int unit)
	{
		if (unit < SECS) return SECS;
		if (unit < MINS) return MINS;
		if (unit < HOURS) return HOURS;
		if (unit < DAYS) return DAYS;
		return DAYS;
	}

	public static String getTextForUnit(Locale locale, int unit)
	{
		switch (unit) {
			case MSECS: return Text.MSECS.get(locale);
			case SECS:  return Text.SECS.get(locale);
			case MINS:  return Text.MINS.get(locale);
			case HOURS: return Text.HOURS.get(locale);
			case DAYS:  return Text.DAYS.get(locale);
			default:    throw new IllegalStateException();
		}
	}
	
	public String toString() {
		return toString(Message.getLocale(), false, false);
	}
	
	/**
	 * With simple, the stored amount and unit are printed as stored, so 90 SECS prints as 90
	 * followed by the SECS label; otherwise the total in milliseconds is passed to
	 * Utils.msecsToDuration.
	 */
	public String toString(Locale locale, boolean simple, boolean makeShort) {
		if (simple) {
			 return (amount + " " + getTextForUnit(locale, unit));
		}

		return (Utils.msecsToDuration(locale, getAsMSecs(), null, null, makeShort));
	}
}
