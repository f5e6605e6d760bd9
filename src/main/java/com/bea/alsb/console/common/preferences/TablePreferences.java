/*
 * Holds one table's display preferences: available and chosen columns, rows per page, per-table
 * column and rows-per-page maps, and an ordered list of column filters. FilterOption and its
 * subclass TimerOption parse from and serialize to comma-separated strings of the form
 * option,property,criteria,default, so they can be kept in a preference store. Filters are matched
 * by name only, through equals and compareTo, which lets setFilterOption replace an entry in place
 * and lets getFilterOption find one. uncustomize resets every filter to its default; for timer
 * filters that means a 30-minute duration.
 */
package com.bea.alsb.console.common.preferences;

import com.bea.alsb.console.common.preferences.action.ConsoleValueObject;
import com.bea.alsb.console.common.support.Duration;
import com.bea.alsb.console.common.utils.WLIConsoleUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Provides User Preferences for a given table. There should be one for every Table.
 *
 */

public class TablePreferences extends ConsoleValueObject {

    private List<String> availableColumns = new ArrayList<String>();

    private List<String> chosenColumns = new ArrayList<String>();

    private boolean preserveCriteria = false;

    private boolean preserveSortOrder = false;

    private String selectedColumns = "";

    /**
     * Plain field defaulting to "20"; per-table values live in rowsPerPageMap instead.
     */
    private String rowsPerPage = "20"; // default value;

    private boolean enabled = true;

    /**
     * Kept in insertion order. setFilterOption(FilterOption) keeps names unique, but the indexed
     * overload does not check for duplicates.
     */
    private List<FilterOption> filterOptions = new ArrayList<FilterOption>();

    /**
     * Maps a table id to its chosen column list.
     */
    HashMap<String, List> chosenColumnMap = new HashMap<String, List>();

    HashMap<String, String> rowsPerPageMap = new HashMap<String, String>();

    public static final String ROWS_PER_PAGE = "rowsperpage";

    public static final String SELECTED_COLS = "selectedColumns";

    /**
     * Suffix that marks a filter preference key; FilterOption takes the part of the key before it
     * as the filter name.
     */
    public static final String FILTER_TYPE = "_filter";

    /**
     * Evaluates to "startdateenddate_filter".
     */
    public static final String DATETIME_TYPE = "startdateenddate" + FILTER_TYPE;

    public static final String DEFAULT_ROWS_PER_PAGE = "20"; //Default Rows Per Page

    /**
     * Simple Accessor like functions.
     */
    public List<String> getAvailableColumns() {
        return availableColumns;
    }

    public void setAvailableColumns( List<String> availableColumns ) {
        this.availableColumns = availableColumns;
    }

    public List<String> getChosenColumns() {
        return chosenColumns;
    }

    public void setChosenColumns( List<String> chosenColumns ) {
        this.chosenColumns = chosenColumns;
    }

    public boolean isPreserveCriteria() {
        return preserveCriteria;
    }

    public void setPreserveCriteria( boolean preserveCriteria ) {
        this.preserveCriteria = preserveCriteria;
    }

    public boolean isPreserveSortOrder() {
        return preserveSortOrder;
    }

    public void setPreserveSortOrder( boolean preserveSortOrder ) {
        this.preserveSortOrder = preserveSortOrder;
    }

    public String getSelectedColumns() {
        return selectedColumns;
    }

    public void setSelectedColumns( String selectedColumns ) {
        this.selectedColumns = selectedColumns;
    }

    public String getRowsPerPage() {
        return rowsPerPage;
    }

    public void setRowsPerPage( String rowsPerPage ) {
        this.rowsPerPage = rowsPerPage;
    }

    public void setToChosenMap( String key, List value ) {
        this.chosenColumnMap.put(key, value);
    }

    public List<String> getFromChosenMap( String tableId ) {
        return (List<String>) this.chosenColumnMap.get(tableId);
    }

    public void setToRowsPerPageMap( String key, String value ) {
        this.rowsPerPageMap.put(key, value);
    }

    /**
     * A null table id or a table with no stored entry both give DEFAULT_ROWS_PER_PAGE, so callers
     * never get null.
     */
    public String getFromRowsPerPageMap( String tableId ) {
        if (tableId != null) {
            String val = this.rowsPerPageMap.get(tableId);
            if (val == null)
                return DEFAULT_ROWS_PER_PAGE;
            return val;

        } else {
            return DEFAULT_ROWS_PER_PAGE;
        }

    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled( boolean enabled ) {
        this.enabled = enabled;
    }

    /**
     * Returns the collection of FilterOptions
     * @return
     */
    public Collection<FilterOption> getFilterOptions() {
        return filterOptions;
    }

    /**
     * Returns a matching FilterOption
     *
     * @return
     */
    public FilterOption getFilterOption( String name ) {

        // Linear search that returns the first option whose name equals the argument, or null.
        // name must be non-null, because equals is called on it.
        Iterator<FilterOption> itr = filterOptions.iterator();

        while (itr.hasNext()) {
            FilterOption filterOption = itr.next();
            if (name.equals(filterOption.getName())) {
                return filterOption;
            }
        }
        return null;
    }

    /**
     *
     * Saves the FilterOption option to the existing Collection, replacing an option with the same name.
     *
     * @param filterOption
     */
    public void setFilterOption( FilterOption filterOption ) {
        int index = -1;
        // indexOf uses FilterOption.equals, which compares names only. An option named like an
        // existing one therefore replaces it at the same position, and a new name goes at the end.
        if ((index = filterOptions.indexOf(filterOption)) == -1) {
            this.filterOptions.add(filterOption);
        } else {
            this.filterOptions.set(index, filterOption);
        }
    }

    /**
     * Inserts the FilterOption option at the index specified by int.
     *
     * @param filterOption
     */
    public void setFilterOption( FilterOption filterOption, int index ) {
        // Inserts without a duplicate check; index must lie between 0 and the current size, or
        // List.add throws.
        filterOptions.add(index, filterOption);
    }

    /**
     * Saves every FilterOption option that has a non-blank name
     *
     * @param filterOption
     */
    public void setFilterOption( FilterOption[] filterOption ) {
        for (FilterOption option : filterOption) {
            // Null entries and entries with a null or whitespace-only name are skipped; the rest
            // go through the replace-or-append rule.
            if (option != null && option.getName() != null && option.getName().trim().length() > 0) {
                setFilterOption(option);
            }
        }
    }

    /**
     * Resets every option to its default and clears its flag. Timer options go back to a duration
     * of new Duration(30L, Duration.MINS).
     */
    public void uncustomize() {
        if (filterOptions != null) {
            Iterator<FilterOption> itr = filterOptions.iterator();
            while (itr.hasNext()) {
                FilterOption option = itr.next();
                // Timer options are reset field by field, because their default state is a
                // 30-minute duration rather than a plain option value.
                if (option instanceof TimerOption) {
                    TimerOption opt = (TimerOption) option;
                    // startDate takes the duration's millisecond value, so TimerOption.toString,
                    // which writes startDate when it is not -1, still writes the duration as
                    // criteria.
                    opt.setStartDate(new Duration(30L, Duration.MINS).getAsMSecs());
                    opt.setEndDate(0);
                    opt.setOption(DateType.duration.toString());
                    opt.setProperty(false);
                    opt.setCriteria(Long.toString(new Duration(30L, Duration.MINS).getAsMSecs()));
                    opt.setDuration(new Duration(30L, Duration.MINS));
                    opt.setStartDateEndDate(false);
                } else {
                    // Non-timer options return to their stored default; setOption ignores an empty
                    // default and keeps the current option.
                    option.setOption(option.getDefault());
                    option.setProperty(false);
                }
            }
        }
    }

    /**
     * Returns FilterOption at the requested index
     * @param index
     * @return
     */
    public FilterOption getFilterOption( int index ) {
        return filterOptions.get(index);
    }

    /**
     * Retrieves a matching FilterOption, otherwise returns null
     * @param name
     * @return
     */
    public FilterOption getFilterOption( FilterOption name ) {

        int index = -1;
        // Matched by name through equals; the stored instance is returned, which may be a
        // different object from the argument.
        index = filterOptions.indexOf(name);

        if (index < 0) {
            return null;
        }
        return filterOptions.get(index);

    }

    /**
     * Methods to Convert the fields of this class to Strings. These can then be saved to the
     * Preference Store.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("TablePreferences{");
        // Both maps are appended as key=value; pairs, with chosen columns first and rows per page
        // second.
        buf.append( mapToString(this.chosenColumnMap));
        buf.append( mapToString(this.rowsPerPageMap));
        buf.append("}");
        return buf.toString();

    }

    public String mapToString( HashMap theMap ) {

        StringBuffer buf = new StringBuffer();
        Set keys = theMap.keySet();
        Iterator itr = keys.iterator();

        while (itr.hasNext()) {
            String key = (String) itr.next();
            Object valObj = theMap.get(key);
            String value = "";
            // Entries with a null value are left out entirely, key included.
            if (valObj != null) {
                if (valObj instanceof String) {
                    value = (String) valObj;
                } else {
                    // Non-string values are taken to be collections and rendered through
                    // WLIConsoleUtils.getAsString; anything else would fail this cast.
                    value = WLIConsoleUtils.getAsString((Collection) theMap.get(key));
                }

                buf.append(key);
                buf.append("=");
                buf.append(value);
                buf.append("; ");
            }
        }

        return buf.toString();
    }

    /**
     * This class stores the filter data about a particular column in the above table:
     * the option, a flag, the criteria and a default value. Options are matched by name.
     *
     */

    public static class FilterOption implements Comparator {

        /**
         * "<nodata>" marks an unset option or criteria. setOption and setCriteria never overwrite
         * it with null or empty text, and TimerOption checks for it.
         */
        private String option = "<nodata>";

        private boolean property = false;

        private String criteria = "<nodata>";

        private String name = "";

        private String default_value = "";

        public FilterOption() {
            super();
        }

        public FilterOption( String name, String option ) {

            this();

            // The name must contain "_filter"; the part before its first occurrence becomes the
            // name, so "status_filter" gives "status".
            this.setName(name.substring(0, name.indexOf(FILTER_TYPE)));

            if (option != null && option.length() > 0) {
                // option format: option,property,criteria[,default]
                String[] values = option.split(",");
                // The string needs at least three comma-separated fields. For example,
                // "eq,true,ERROR,WARN" gives option "eq", property true, criteria "ERROR" and
                // default "WARN".
                this.setOption(values[0]);
                this.setProperty(Boolean.parseBoolean(values[1]));
                this.setCriteria(values[2]);
                // With only three fields the default stays at its current value, "" for this
                // class.
                this.setDefault(values.length <= 3 ? default_value : (values[3] != null ? values[3] : default_value));
            }

        }

        /**
         * compares two FilterOptions
         * @param other
         * @return
         */
        public boolean equals( Object other ) {
            boolean match = false;
            // Anything that is not a FilterOption never matches; otherwise only the names are
            // compared.
            int result = other instanceof FilterOption ? compareTo(other) : -1;

            if (result == 0) {
                match = true;
            }
            return match;
        }

        public int compareTo( Object o ) {

            int returnVal = 0;

            if (o instanceof FilterOption) {
                FilterOption otherOption = (FilterOption) o;
                returnVal = this.getName().compareTo(otherOption.getName());
            } else {
                // Anything that is not a FilterOption compares as equal here; equals guards
                // against that case before calling this method.
                returnVal = 0;
            }
            return returnVal;

        }

        public String getName() {
            return name;
        }

        public void setName( String name ) {
            this.name = name;
        }

        public String getOption() {
            return option;
        }

        public void setOption( String optionID ) {
            if (optionID != null && optionID.length() > 0) {
                this.option = optionID;
            }
        }

        public boolean isProperty() {
            return property;
        }

        public void setProperty( boolean property ) {
            this.property = property;
        }

        public String getCriteria() {
            return criteria;
        }

        public void setCriteria( String criteria ) {
            if (criteria != null && criteria.length() > 0) {
                this.criteria = criteria;
            }
        }

        public void setDefault( String default_value ) {
            this.default_value = default_value;
        }

        public String getDefault() {
            return default_value;
        }

        /**
         * Provides the String Representation of this option
         * @return
         */
        public String toString() {
            // Produces the same four-field layout that the two-argument constructor parses, so an
            // option survives a round trip through the preference store.
            return this.option + "," + this.property + "," + this.criteria + "," + this.default_value;
        }

        public int compare( Object o, Object o1 ) {
            // Returns 0 only when neither argument is a FilterOption.
            if (!(o instanceof FilterOption) && !(o1 instanceof FilterOption)) {
                return 0;
            }

            FilterOption op1, op2;

            op1 = (FilterOption) o;
            op2 = (FilterOption) o1;
            return op1.compareTo(op2);
        }

    }

    /**
     * FilterOption Class dedicated to Timer option { Start Date(-1 - Current time), End Date (-1 -
     * Current Time ),Duration }.
     *
     */
    public static class TimerOption extends FilterOption {

        /**
         * The -1 sentinel is turned into the current time by getStartDate and getEndDate.
         */
        long startDate = -1; // -1 means current time

        long endDate = -1; // -1 means current time

        boolean startDateEndDate = true; // true when a start/end date range is used instead of a duration

        /**
         * For this class the default value lives here; getDefault and setDefault read and write
         * this duration instead of the inherited string.
         */
        Duration duration = new Duration(30L, Duration.MINS);

        public TimerOption() {
            super();
        }

        /**
         * super calls the overridden setDefault before this class's field initializers run, and
         * those initializers then reset duration to 30 minutes. That is why the default is applied
         * again below.
         */
        public TimerOption( String name, String option ) {
            super(name, option);
            String[] values = option == null ? new String[0] : option.split(",");
            if (values.length > 3) {
                this.setDefault(values[3]);
            }
            String startDateEndDate = this.getCriteria();
            String[] dates = { null, null };
            // Criteria uses the form start:end. The -1 limit in split keeps empty parts, so
            // "1000:" still gives two entries.
            if (startDateEndDate != null && startDateEndDate.length() > 0 && !"<nodata>".equals(startDateEndDate)) {
                dates = startDateEndDate.split(":", -1);

                // For option "date", "1000:2000" gives start 1000 and end 2000, while an empty
                // part or "-1" gives -1.
                if (DateType.date.toString().equalsIgnoreCase(this.getOption())) {
                    this.startDate = (dates[0] == null || dates[0].length() == 0 || "-1".equalsIgnoreCase(dates[0])) ? -1 : Long
                            .parseLong(dates[0]);
                    this.endDate = (dates[1] == null || dates[1].length() == 0 || "-1".equalsIgnoreCase(dates[1])) ? -1 : Long
                            .parseLong(dates[1]);
                } else {
                    // Any other option treats the first part as a duration in milliseconds, so
                    // "1800000:-1" gives that duration with no fixed start or end.
                    this.startDateEndDate = false;
                    duration = new Duration(Long.parseLong(dates[0]), Duration.MSECS);
                    this.startDate = -1;
                    this.endDate = -1;
                }
            }
        }

        public Duration getDuration() {
            return duration;
        }

        /**
         * Serializes the duration as a millisecond count, which setDefault parses back.
         */
        public String getDefault() {
            return String.valueOf(this.duration.getAsMSecs());
        }

        /**
         * Blank input is ignored and keeps the current duration. Text that is not a number makes
         * Long.valueOf throw.
         */
        public void setDefault( String default_value ) {
            if (default_value != null && default_value.trim().length() > 0) {
                duration = new Duration(Long.valueOf(default_value).longValue(), Duration.MSECS);
            }
        }

        public void setDuration( Duration duration ) {
            this.duration = duration;
        }

        public boolean isStartDateEndDate() {
            return startDateEndDate;
        }

        public void setStartDateEndDate( boolean startDateEndDate ) {
            this.startDateEndDate = startDateEndDate;
        }

        public Date getStartDate() {
            return startDate == -1 ? new Date() : new Date(startDate);
        }

        public void setStartDate( long startDate ) {
            this.startDate = startDate;
        }

        public Date getEndDate() {
            return endDate == -1 ? new Date() : new Date(endDate);
        }

        public void setEndDate( long endDate ) {
            this.endDate = endDate;
        }

        /**
         * Criteria is written from the raw fields, except that a duration with no start date writes
         * the duration. A -1 stays -1 and the constructor reads it back as the current time.
         */
        public String toString() {
            // The third field is startDate when a date range is used or a start is set; otherwise
            // it is the duration in milliseconds, which the constructor reads back as a duration
            // for non-date options.
            return this.getOption() + "," + this.isProperty() + ","
                    + (this.startDateEndDate || this.startDate != -1 ? this.startDate : this.duration.getAsMSecs())
                    + ":" + this.endDate + "," + this.getDefault();
        }

    }

    public enum DateType {
        date, duration, date_duration
    }

}
