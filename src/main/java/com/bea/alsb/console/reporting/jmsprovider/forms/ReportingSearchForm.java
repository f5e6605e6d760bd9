/*
 * Form bean holding the criteria for searching reported messages: a time window as start and end
 * values, a duration, a date option and a day, hour and minute range, plus inbound service name,
 * error code and message label filters. Values pass through plain accessors without parsing or
 * validation, and the range parts are kept as strings. The nested Params class lists the request
 * parameter names for these inputs.
 */
package com.bea.alsb.console.reporting.jmsprovider.forms;

import com.bea.alsb.console.common.support.DateHelperBean;

import org.apache.beehive.netui.pageflow.FormData;

public class ReportingSearchForm extends FormData {
   
   /**
    * Start and end are longs defaulting to zero, with no ordering check between them.
    */
   private long startDate;
   private long endDate;
   /**
    * duration and dateoption start as null, unlike the filter strings below, which start empty.
    */
   private String duration;
   private String dateoption;
   private String inbSvcName = "";
   private String errorCode = ""; 
   /**
    * All message labels are kept as one string; this class does not split it.
    */
   private String messageLabels = "";
   /**
    * The default range is one day, zero hours and zero minutes, stored as the text "1", "00" and
    * "00", so callers must parse these values before doing arithmetic with them.
    */
   private String rangedays = "1";
   private String rangehrs = "00";
   private String rangemins = "00";   
   /**
    * Both helper beans start as null until a setter supplies them.
    */
   private DateHelperBean startDateHelperBean;
   private DateHelperBean endDateHelperBean;
   
   /**
    * Returns the startDate
    */
   public long getStartDate() {
       return startDate;
   }
   
   /**
    * Sets the startDate
    */
   public void setStartDate(long startDate) {
       this.startDate = startDate;
   }
   
   /**
    * Returns the endDate
    */
   public long getEndDate() {
       return endDate;
   }
   
   /**
    * Sets the endDate
    */
   public void setEndDate(long endDate) {
       this.endDate = endDate;
   }
   
   /**
    * Returns the duration
    */
   public String getDuration() {
       return duration;
   }
   
   /**
    * Sets the duration
    */
   public void setDuration(String duration) {
       this.duration = duration;
   }

   public String getInbSvcName() {
       return inbSvcName;
   }
   
   public void setInbSvcName(String inbSvcName) {
      this.inbSvcName = inbSvcName;
   }
   
   public String getErrorCode() {
       return errorCode;
   }
   
   public void setErrorCode(String errorCode) {
       this.errorCode = errorCode;
   }
   
   public String getMessageLabels() {
       return messageLabels;
   }
   
   public void setMessageLabels(String messageLabels) {
       this.messageLabels = messageLabels;
   }

   /**
    * Returns the dateoption
    */
   public String getDateoption() {
       return dateoption;
   }
   
   /**
    * Sets the dateoption
    */
   public void setDateoption(String dateoption) {
       this.dateoption = dateoption;
   }

    public String getRangedays() {
        return rangedays;
    }

    public void setRangedays(String rangedays) {
        this.rangedays = rangedays;
    }

    public String getRangehrs() {
        return rangehrs;
    }

    public void setRangehrs(String rangehrs) {
        this.rangehrs = rangehrs;
    }

    public String getRangemins() {
        return rangemins;
    }

    public void setRangemins(String rangemins) {
        this.rangemins = rangemins;
    }
    
    /**
     * Returns the startDateHelperBean
     */
    public DateHelperBean getStartDateHelperBean() {
        return startDateHelperBean;
    }

    /**
     * Sets the startDateHelperBean
     */
    public void setStartDateHelperBean(DateHelperBean startDateHelperBean) {
        this.startDateHelperBean = startDateHelperBean;
    }

    /**
     * Returns the endDateHelperBean
     */
    public DateHelperBean getEndDateHelperBean() {
        return endDateHelperBean;
    }

    /**
     * Sets the endDateHelperBean
     */
    public void setEndDateHelperBean(DateHelperBean endDateHelperBean) {
        this.endDateHelperBean = endDateHelperBean;
    }    
      
    /**
     * Members are compile-time String constants, so they can be read as
     * ReportingSearchForm.Params.RADIO without an instance even though Params is an inner class.
     */
    public class Params {
	     
		public static final String DATE_TIME_RANGE = "dateTimeRange";
		
	    /* date constants */
	    public static final String START_DATE = "startdate";
	    public static final String START_DATE_TIME = "starttime";
	    public static final String START_DATE_AMPM_MENU = "startampm";
	    public static final String START_DATE_DATE = "startday"; //day hour
	    public static final String END_DATE = "enddate";
	    public static final String END_DATE_TIME = "endtime";
	    public static final String END_DATE_AMPM_MENU = "endampm";
	    public static final String END_DATE_DATE = "endday"; //day hour
	    public static final String DURATION = "duration"; //range

	    /**
	     * These three keys have the same text as the rangedays, rangehrs and rangemins fields.
	     */
	    public static final String RANGE_DAYS = "rangedays";
	    public static final String RANGE_HRS = "rangehrs";
	    public static final String RANGE_MINS = "rangemins"; // date time range
	   
        /**
         * Key text need not equal the field name: ERR_CODE is errcode while the field is
         * errorCode, and INBOUND_SERVICE_NAME is inbservicename while the field is inbSvcName.
         */
        public static final String ERR_CODE = "errcode";
        public static final String INBOUND_SERVICE_NAME = "inbservicename";
        /**
         * Three separate keys exist for message labels (an input, a full and a hidden one), while
         * the form stores only the single messageLabels string.
         */
        public static final String MSG_LABELS_INPUT = "msglabel1";
        public static final String MSG_LABELS_FULL = "msglabel2";
        public static final String MSG_LABELS_HIDDEN = "msglabelhidden";
        /**
         * RADIO has no matching field in this form; PurgeForm keeps the radiolabel field that it
         * names.
         */
        public static final String RADIO = "radiolabel";
    };

}
