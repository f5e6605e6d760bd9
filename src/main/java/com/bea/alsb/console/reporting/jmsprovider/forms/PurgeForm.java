/*
 * Form bean for choosing a range of stored messages to purge: start and end values, a radio
 * selection and two date helper beans, plus the request parameter names used for the same inputs.
 * Fields are set and read through plain accessors with no range checks.
 */
package com.bea.alsb.console.reporting.jmsprovider.forms;

import com.bea.alsb.console.common.support.DateHelperBean;

import org.apache.beehive.netui.pageflow.FormData;

public class PurgeForm extends FormData {

    /**
     * Both bounds are plain longs that start at zero; nothing here checks that the start precedes
     * the end.
     */
    private long startDate;
    private long endDate;
    /**
     * Holds the selected radio option; its name matches Params.RADIO, and it starts at 0.
     */
    private int radiolabel = 0;
    private DateHelperBean startDateHelperBean;
    private DateHelperBean endDateHelperBean;

    public PurgeForm() {
        super();
    }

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
      * Returns the radiolabel
      */
     public int getRadiolabel() {
         return radiolabel;
     }

     /**
      * Sets the radiolabel
      */
     public void setRadiolabel(int radiolabel) {
         this.radiolabel = radiolabel;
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
      * Params is an inner class, but its members are compile-time String constants, so they can be
      * read as PurgeForm.Params.RADIO without any instance; the names repeat part of
      * ReportingSearchForm.Params.
      */
     public class Params {
         public static final String DATE_TIME_RANGE = "dateTimeRange";
         public static final String START_DATE = "startdate";
         public static final String START_DATE_TIME = "starttime";
         public static final String START_DATE_AMPM_MENU = "startampm";
         public static final String START_DATE_DATE = "startday";
         public static final String RADIO = "radiolabel";
     };

}
