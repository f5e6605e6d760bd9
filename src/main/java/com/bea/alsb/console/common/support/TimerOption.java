/*
 * Extends a filter option with a time window. It holds a start and an end in epoch milliseconds, a
 * flag telling whether both ends bound the window, and a duration that defaults to 30 minutes. The
 * dates use -1 to mean unset, and their getters then return the current time. getDefault and
 * setDefault expose the duration as a string.
 */
package com.bea.alsb.console.common.support;

import java.util.Date;

public class TimerOption extends FilterOption {
    /**
     * -1 means unset; getStartDate and getEndDate then return a new Date for the current moment on
     * each call.
     */
    long startDate = -1;
    long endDate   = -1;
    boolean startDateEndDate=true;

    public static final String DATETYPE="startdateenddate_filter";

    Duration duration = new Duration(30L ,  Duration.MINS);

    public Duration getDuration() {
        return duration;
    }
    
    public String getDefault() {
    	return String.valueOf(duration.getAsMSecs());
    }
    
    public void setDefault(String default_value) {
    	if (default_value != null && default_value.trim().length() > 0) {
    	  // Blank or null input leaves the duration unchanged, while non-numeric text makes
    	  // Long.valueOf throw NumberFormatException.
    	  duration = new Duration(Long.valueOf(default_value).longValue(), 1);
    	}
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }


    /**
     * @return true if interval represents a start and end date, false if
     * interval begins at a start date and represents time after that date.
     */
    public boolean isStartDateEndDate() {
        return startDateEndDate;
    }

    public void setStartDateEndDate(boolean startDateEndDate) {
        this.startDateEndDate = startDateEndDate;
    }

    public Date getStartDate() {
        return  startDate==-1?new Date():new Date(startDate);
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate==-1?new Date():new Date(endDate);
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String toString() {
        // Joins the option, the property flag, the raw start:end milliseconds and the default as
        // comma-separated text, so unset dates print as -1:-1.
        return getOption()+","+isProperty()+","+startDate+":"+endDate+","+getDefault();
    }
}
