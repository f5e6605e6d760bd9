/*
 * Holds a date string and hour, minute and AM/PM choices from a form, and turns them into epoch
 * milliseconds or a short localized date-time string. toDateLongValue parses the date strictly
 * with the configured pattern, then sets hour of day and minute on a Calendar for the request's
 * locale. toString formats that instant with the short date-time pattern from OSBDateFormatter.
 * The two validity flags are set from outside and block conversion when either is false.
 */
package com.bea.alsb.console.common.support;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class DateHelperBean {
	private String date;
	private String hour = "12";
	private String minutes = "00";
	/**
	 * 0 adds no offset and 1 adds 12 hours to a non-12 hour; 24 means hour is already in 24-hour
	 * form and is used as given.
	 */
	private int ampm = 0;
	
	private boolean dateValid = true;
	private boolean timeValid = true;
	
	private String dateFormat;
	
	private HttpServletRequest request;
	public DateHelperBean(String date, String hour, String minutes, int ampm,
			String dateFormat, HttpServletRequest request) {
		super();
		this.date = date;
		this.hour = hour;
		this.minutes = minutes;
		this.ampm = ampm;
		this.dateFormat = dateFormat;
		this.request = request;
		
		hour = "12";
		minutes = "00";
		ampm = 0;
		this.dateValid = true;
		this.timeValid = true;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getHour() {
		return hour;
	}
	public void setHour(String hour) {
		this.hour = hour;
	}
	public String getMinutes() {
		return minutes;
	}
	public void setMinutes(String minutes) {
		this.minutes = minutes;
	}
	public int getAmpm() {
		return ampm;
	}
	public void setAmpm(int ampm) {
		this.ampm = ampm;
	}
	public boolean isDateValid() {
		return dateValid;
	}
	public void setDateValid(boolean dateValid) {
		this.dateValid = dateValid;
	}
	public boolean isTimeValid() {
		return timeValid;
	}
	public void setTimeValid(boolean timeValid) {
		this.timeValid = timeValid;
	}

	public boolean isValid() {
		return this.isDateValid() && this.isTimeValid();
	}
	/**
	 * Throws a bare Exception when either validity flag is false; parse and parseInt failures
	 * propagate to the caller. Seconds and milliseconds are not set here, so they keep the values
	 * parsed from date.
	 */
	public long toDateLongValue() throws Exception {
		if(!this.isValid()) throw new Exception();

		SimpleDateFormat df = new SimpleDateFormat(this.dateFormat);
		// Strict parsing makes out-of-range fields such as month 13 fail with a ParseException
		// instead of rolling over.
		df.setLenient(false);
		Date theDate = df.parse(date);
		Calendar cal = Calendar.getInstance(this.request.getLocale());
		cal.setTime(theDate);
		int hour = Integer.parseInt(this.hour);
		int hourOfDay = 0;
		// 12 with ampm 1 maps to 12 and 12 with ampm 0 maps to 0; otherwise hour 3 with ampm 1
		// gives 3 + 1*12 = 15, and hour 3 with ampm 0 stays 3.
		if(12 == hour && this.ampm == 1) {
			hourOfDay = 12;
		}else if(12 == hour && this.ampm == 0) {
			hourOfDay = 0;
		}else if(this.ampm == 24) {
			hourOfDay = hour;
		}else {
			hourOfDay = hour + this.ampm*12;
		}
		cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
		cal.set(Calendar.MINUTE, Integer.parseInt(this.minutes));
		return cal.getTimeInMillis();
	}

	@Override
	public String toString() {
		String formatStr = "";
		// Any failure, including a false validity flag, leaves formatStr empty, so the method
		// returns "" and does not throw.
		try {
			Date date = new Date(this.toDateLongValue());
			String format = OSBDateFormatter.getShortDateTimePattern(request
					.getLocale());
			
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			formatStr = sdf.format(date);
		}catch(Exception ed) {
		}
		return formatStr;
	}
}
