/*
 * Renders the alert history filter panel as one HTML string. doStartTag fills a header-row
 * template and a contents-row template from alertfilter.properties through insertValue calls keyed
 * by the ATTR_ names, writes both to the page, and skips the tag body. The contents row embeds
 * five filter controls that private helpers build in a fixed order. Each helper loads its own
 * template and fills it from the AlertFilter set on the tag, the request's localized text, and
 * parameter names passed through rewriteName. The panel's expanded state is read from user
 * preferences and copied into the session toggle map, and the severity options are taken from a
 * session attribute.
 */
package com.bea.alsb.console.common.taglibs.filters;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.AlertFilter;
import com.bea.alsb.console.common.support.OSBDateFormatter;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Pair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.dashboard.DashboardConstants;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.main.MainHelper;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * Outputs html for alert filter tag.
 */
public class AlertFilterTag extends OamBaseTag {
	public static final long serialVersionUID = 1L;
/**
 * Template keys, looked up in alertfilter.properties by the render methods, except HTML_OPTION,
 * which is read from sbcore.properties for every option element.
 */
private static final String HTML_FILTER_HEADER_ROW = "com.bea.alsb.console.alertfilter.header.row";
  private static final String HTML_FILTER_CONTENTS_ROW = "com.bea.alsb.console.alertfilter.contents.row";
  private static final String HTML_OPTION = "com.bea.wli.sb.internal.core.table.header.action.menu.option";
  private static final String HTML_FILTER_SELECT_CONTROL = "com.bea.alsb.console.alertfilter.selectcontrol";
  private static final String HTML_FILTER_MATCH_CRITERIA_CHECKBOX = "com.bea.alsb.console.alertfilter.match.criteria.checkbox";
  private static final String HTML_FILTER_DATERANGE = "com.bea.alsb.console.alertfilter.daterange";
  private static final String HTML_FILTER_BROWSE = "com.bea.alsb.console.alertfilter.servicename.browse";
  private static final String HTML_FILTER_TEXT_CONTROL = "com.bea.alsb.console.alertfilter.textcontrol";
  private static final String HTML_FILTER_STATIC_CONTROL = "com.bea.alsb.console.alertfilter.servicetype.staticcontrol";

  /**
   * Placeholder names handed to insertValue; each must match a name used in the loaded template
   * for its value to land in the output.
   */
  private static final String ATTR_FIND_NAME = "FIND_NAME";
  private static final String ATTR_FIND_LABEL = "FIND_LABEL";
  private static final String ATTR_FIND_TITLE = "FIND_TITLE";
  private static final String ATTR_VIEW_ALL_NAME = "VIEW_ALL_NAME";
  private static final String ATTR_VIEW_ALL_LABEL = "VIEW_ALL_LABEL";
  private static final String ATTR_VIEW_ALL_TITLE = "VIEW_ALL_TITLE";
  private static final String ATTR_CONTEXT = "CONTEXT";
  private static final String ATTR_FILTER_NAME = "FILTER_NAME";
  private static final String ATTR_FILTER_VALUE = "FILTER_VALUE";
  private static final String ATTR_FILTER_NAME_DISPLAY = "FILTER_NAME_DISPLAY";
  private static final String ATTR_FILTER_VALUE_DISPLAY = "FILTER_VALUE_DISPLAY";
  private static final String ATTR_SELECTED = "SELECTED";
  private static final String ATTR_FILTERS = "FILTERS";
  private static final String ATTR_FILTER_LABEL = "FILTER_LABEL";
  private static final String ATTR_OPTION_LIST = "OPTION_LIST";
  private static final String ATTR_FILTER_STATE_NAME = "FILTER_STATE_NAME";
  private static final String ATTR_EXPANDED = "EXPANDED";
  private static final String ATTR_ALERT_SUMMARY_FILTERS = "ALERT_SUMMARY_FILTERS";
  private static final String ATTR_ALERT_FILTER_ID = "ALERT_FILTER_ID";
  private static final String ATTR_ALERT_FILTER_TOGGLE_TITLE = "ALERT_FILTER_TOGGLE_TITLE";
  private static final String ATTR_LABEL_OR_ABOVE = "LABEL_OR_ABOVE";
  private static final String ATTR_MATCH_CRITERIA_CHECKBOX = "MATCH_CRITERIA_CHECKBOX";
  private static final String ATTR_FILTER_TOOLTIP = "FILTER_TOOLTIP";
  private static final String ATTR_ALL_LABEL = "ALL_LABEL";
  private static final String ATTR_FROM_LABEL = "FROM_LABEL";
  private static final String ATTR_TO_LABEL = "TO_LABEL";
  private static final String ATTR_FOR_THE_LAST_LABEL = "FOR_THE_LAST_LABEL";
  private static final String ATTR_START_DATE_PARAM_NAME = "START_DATE_PARAM_NAME";
  private static final String ATTR_START_DATE_VALUE = "START_DATE_VALUE";
  private static final String ATTR_END_DATE_PARAM_NAME = "END_DATE_PARAM_NAME";
  private static final String ATTR_END_DATE_VALUE = "END_DATE_VALUE";
  private static final String ATTR_START_DATE_HINT = "START_DATE_HINT";
  private static final String ATTR_END_DATE_HINT = "END_DATE_HINT";
  private static final String ATTR_DATE_FILTER_TYPE_PARAM_NAME = "DATE_FILTER_TYPE_PARAM_NAME";
  private static final String ATTR_DATE_FILTER_TYPE_ALL = "DATE_FILTER_TYPE_ALL";
  private static final String ATTR_DATE_FILTER_TYPE_RANGE = "DATE_FILTER_TYPE_RANGE";
  private static final String ATTR_DATE_FILTER_TYPE_DURATION = "DATE_FILTER_TYPE_DURATION";
  private static final String ATTR_BROWSE_TOOLTIP = "BROWSE_TOOLTIP";
  private static final String ATTR_BROWSE_BUTTON_VALUE = "BROWSE_BUTTON_VALUE";
  private static final String ATTR_ONCLICK_BROWSE = "ONCLICK_BROWSE";
  private static final String ATTR_CLEAR_TOOLTIP = "CLEAR_TOOLTIP";
  private static final String ATTR_CLEAR_BUTTON_VALUE = "CLEAR_BUTTON_VALUE";
  private static final String ATTR_ONCLICK_CLEAR = "ONCLICK_CLEAR";
  private static final String ATTR_CHECKED = "CHECKED";
  private static final String ATTR_DISABLED = "DISABLED";
  private static final String ATTR_TO_EXPAND_MSG = "TO_EXPAND_MSG";
  private static final String ATTR_TO_COLLAPSE_MSG = "TO_COLLAPSE_MSG";
  private static final String ATTR_RANGE_EVENT = "RANGE_EVENT";
  private static final String ATTR_DURATION_EVENT = "DURATION_EVENT";
  private static final String ATTR_DAYS = "DAYS";
  private static final String ATTR_HOURS = "HOURS";
  private static final String ATTR_MINUTES = "MINUTES";
  private static final String ATTR_START_HOUR_PARAM_NAME = "START_HOUR_PARAM_NAME";
  private static final String ATTR_START_MINUTE_PARAM_NAME = "START_MINUTE_PARAM_NAME";
  private static final String ATTR_START_TIME_QUALIFIER_PARAM_NAME = "START_TIME_QUALIFIER_PARAM_NAME";
  private static final String ATTR_END_HOUR_PARAM_NAME = "END_HOUR_PARAM_NAME";
  private static final String ATTR_END_MINUTE_PARAM_NAME = "END_MINUTE_PARAM_NAME";
  private static final String ATTR_END_TIME_QUALIFIER_PARAM_NAME = "END_TIME_QUALIFIER_PARAM_NAME";
  private static final String ATTR_START_HOUR_VALUE = "START_HOUR_VALUE";
  private static final String ATTR_START_MINUTE_VALUE = "START_MINUTE_VALUE";
  private static final String ATTR_START_TIME_QUALIFIER_OPTIONS = "START_TIME_QUALIFIER_OPTIONS";
  private static final String ATTR_END_HOUR_VALUE = "END_HOUR_VALUE";
  private static final String ATTR_END_MINUTE_VALUE = "END_MINUTE_VALUE";
  private static final String ATTR_END_TIME_QUALIFIER_OPTIONS = "END_TIME_QUALIFIER_OPTIONS";
  private static final String ATTR_DURATION_DAYS_PARAM_NAME = "DURATION_DAYS_PARAM_NAME";
  private static final String ATTR_DURATION_HOURS_PARAM_NAME = "DURATION_HOURS_PARAM_NAME";
  private static final String ATTR_DURATION_MINUTES_PARAM_NAME = "DURATION_MINUTES_PARAM_NAME";
  private static final String ATTR_DURATION_DAYS_VALUE = "DURATION_DAYS_VALUE";
  private static final String ATTR_DURATION_HOURS_VALUE = "DURATION_HOURS_VALUE";
  private static final String ATTR_DURATION_MINUTES_VALUE = "DURATION_MINUTES_VALUE";
  private static final String ATTR_ALL_RADIO_SELECTED = "ALL_RADIO_SELECTED";
  private static final String ATTR_RANGE_RADIO_SELECTED = "RANGE_RADIO_SELECTED";
  private static final String ATTR_DURATION_RADIO_SELECTED = "DURATION_RADIO_SELECTED";
  private static final String ATTR_OTHER_SCRIPTS = "OTHER_SCRIPTS";

  /**
   * Must be set before the tag renders, because all five filter helpers read their current values
   * from it.
   */
  private AlertFilter filter;
  /**
   * Tag attributes inserted unchanged into the date range template as the RANGE_EVENT and
   * DURATION_EVENT placeholders.
   */
  private String rangeEvent;
  private String durationEvent;

  public AlertFilter getFilter() {
    return filter;
  }

  public void setFilter(AlertFilter filter) {
    this.filter = filter;
  }

  public void setRangeEvent(String rangeEvent) {
    this.rangeEvent = rangeEvent;
  }

  public void setDurationEvent(String durationEvent) {
    this.durationEvent = durationEvent;
  }

  /**
   * Builds the whole panel in a buffer and prints it in one call at the end, so an exception in
   * any step leaves no partial output from this tag.
   */
  public int doStartTag() throws JspException {
    try {
      HttpServletRequest request = getRequest();
      JspWriter out = pageContext.getOut();
      StringBuffer buf = new StringBuffer();

      String headerRowHtml = "";

      headerRowHtml = loadHtmlProperties("alertfilter.properties", HTML_FILTER_HEADER_ROW);
      headerRowHtml = insertValue(headerRowHtml, ATTR_CONTEXT, getContextPath());

      // The heading depends on the alert view type: the SLA alert history label when
      // Utils.isAlertViewTypeSLA is true, otherwise the pipeline one.
      headerRowHtml = insertValue(headerRowHtml, ATTR_ALERT_SUMMARY_FILTERS,

          Utils.isAlertViewTypeSLA(request) ? DashboardText.LABEL_SLA_ALERT_HISTORY_FILTERS.get(request) :
              DashboardText.LABEL_PIPELINE_ALERT_HISTORY_FILTERS.get(request)
      );
      headerRowHtml = insertValue(headerRowHtml, ATTR_ALERT_FILTER_ID, "AlertFilter");

      // The header's OTHER_SCRIPTS placeholder gets a makeRequestToUpdateToggle call aimed at the
      // AJAX servlet, with parameters that name the alert history toggle request.
      String url = getRequest().getContextPath() + "/AjaxRequestServlet";
      url = Utils.addParameter(url, "ajaxReqFor", "ajaxReqAlertHistoryToggle");
      url = Utils.addParameter(url, "ajaxToggleDefaultState", "false");
      headerRowHtml = insertValue(headerRowHtml, ATTR_OTHER_SCRIPTS, "makeRequestToUpdateToggle('" + url + "')");

      //Read the preferences for the alert filter state. Default value is false
      String isExpanded = "false";
      // The preference lookup supplies "false" as its default, so the initial assignment above is
      // replaced either way.
      isExpanded = MainHelper.getToggleStateFromPreferences(getRequest(), "KEY_ALERT_HISTORY_SEARCH_FILTER_TOGGLE_STATE", "false");
    
      //Set/Restore the isExpanded state from the preferences to the session toggleStateMap
      if(isExpanded != null){
        // Copies the preference value into the session toggle map under the same key, so the
        // session and the stored preference agree for this request.
        MainHelper.setToggleStateMap(getRequest(), "KEY_ALERT_HISTORY_SEARCH_FILTER_TOGGLE_STATE", isExpanded);
      }
      
      // Boolean.parseBoolean returns false for null or for any text other than "true" in any case,
      // so the panel renders collapsed unless the preference explicitly says true.
      boolean expanded = Boolean.parseBoolean(isExpanded);
    
      // The toggle title names the action a click would take: an expanded panel shows the close
      // title and a collapsed one shows the open title.
      if(expanded)
        headerRowHtml = insertValue(headerRowHtml, ATTR_ALERT_FILTER_TOGGLE_TITLE, DashboardText.ALERT_FILTER_TOGGLE_CLOSE_TITLE.get(request));
      else
        headerRowHtml = insertValue(headerRowHtml, ATTR_ALERT_FILTER_TOGGLE_TITLE, DashboardText.ALERT_FILTER_TOGGLE_OPEN_TITLE.get(request));

      buf.append(headerRowHtml);

      String contentsRowHtml = "";
      contentsRowHtml = loadHtmlProperties("alertfilter.properties", HTML_FILTER_CONTENTS_ROW);
      contentsRowHtml = insertValue(contentsRowHtml, ATTR_CONTEXT, getContextPath());
      contentsRowHtml = insertValue(contentsRowHtml, ATTR_ALERT_FILTER_ID, "AlertFilter");
      // The same expanded flag drives the contents row, so the header title and the visible state
      // of the contents row stay consistent.
      contentsRowHtml = insertValue(contentsRowHtml, ATTR_EXPANDED, String.valueOf(expanded));
      // Both toggle messages go through Utils.escapeSpecialChars here, unlike the plain title
      // inserted into the header row above.
      contentsRowHtml = insertValue(contentsRowHtml, ATTR_TO_EXPAND_MSG, Utils.escapeSpecialChars(DashboardText.ALERT_FILTER_TOGGLE_OPEN_TITLE.get(request)));
      contentsRowHtml = insertValue(contentsRowHtml, ATTR_TO_COLLAPSE_MSG, Utils.escapeSpecialChars(DashboardText.ALERT_FILTER_TOGGLE_CLOSE_TITLE.get(request)));

      // The filter controls are built before the buttons are filled, but they all go into the same
      // contents row, so their position on the page is set by the template, not by this order.
      String filtersHtml = getFiltersHtml();
      contentsRowHtml = insertValue(contentsRowHtml, ATTR_FILTERS, filtersHtml);

      // Button names pass through rewriteName, as every form field name in this tag does, so the
      // submitted names match what the handling code expects.
      contentsRowHtml = insertValue(contentsRowHtml, ATTR_FIND_NAME, rewriteName("search"));
      contentsRowHtml = insertValue(contentsRowHtml, ATTR_FIND_LABEL, Text.SEARCH.get(request));
      contentsRowHtml = insertValue(contentsRowHtml, ATTR_FIND_TITLE, Text.FIND_TOOLTIP_TITLE.get(request));

      contentsRowHtml = insertValue(contentsRowHtml, ATTR_VIEW_ALL_NAME, rewriteName("srviewall"));
      contentsRowHtml = insertValue(contentsRowHtml, ATTR_VIEW_ALL_LABEL, Text.VIEW_ALL.get(request));
      contentsRowHtml = insertValue(contentsRowHtml, ATTR_VIEW_ALL_TITLE, Text.VIEW_ALL_TOOLTIP_TITLE.get(request));

      buf.append(contentsRowHtml);
      out.print(buf.toString());

      // The tag has no body content to process, so the body is skipped.
      return Tag.SKIP_BODY;
    } catch (Exception ex) {
      // The exception is logged in full, but only its message goes into the JspTagException; the
      // original cause is not attached.
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }
  }

  /**
   * The order of the appends fixes the order of the controls inside the FILTERS placeholder: date
   * range, severity, service, service type, then alert name.
   */
  private String getFiltersHtml(){

    StringBuffer buffer = new StringBuffer();

    //render date range filter
    String dateRangeFilterHtml = getDateRangeFilterHtml();
    buffer.append(dateRangeFilterHtml);

    // Render severity dropdown
    String severityFilterHtml = getSeverityFilterHtml();
    buffer.append(severityFilterHtml);

    //render service filter
    String serviceFilterHtml = getServiceFilterHtml();
    buffer.append(serviceFilterHtml);

    //render service type filter
    String serviceTypeFilterHtml = getServiceTypeFilterHtml();
    buffer.append(serviceTypeFilterHtml);

    //render alert name filter
    String alertNameFilterHtml = getAlertNameFilterHtml();
    buffer.append(alertNameFilterHtml);

    return buffer.toString();
  }

  /**
   * Based on the filter, return severity options
   */
  private String getSeverityFilterHtml() {
    // Get the alert filter template first
    String html = loadHtmlProperties("alertfilter.properties", HTML_FILTER_SELECT_CONTROL);
    // The severity options must already be stored in the session under "alert_filter_severity".
    // getSelectOptionsHtml iterates the collection directly, so it needs a non-null value.
    @SuppressWarnings("unchecked")
    Collection<Pair> severityFilterOptions =
        (Collection<Pair>) getRequest().getSession().getAttribute("alert_filter_severity");
    html = insertValue(html, ATTR_FILTER_NAME, rewriteName("severity"));

    html = insertValue(html, ATTR_FILTER_LABEL, DashboardText.ALERT_SEVERITY_LABEL.get(getRequest()));
    // The option whose submitted value matches filter.getSeverity() ignoring case is marked
    // selected.
    html = insertValue(html, ATTR_OPTION_LIST, getSelectOptionsHtml(severityFilterOptions, filter.getSeverity()));

    String filterCheckboxHtml =
        loadHtmlProperties("alertfilter.properties", HTML_FILTER_MATCH_CRITERIA_CHECKBOX);
    // The "or above" checkbox is a separate template, filled on its own and then inserted into the
    // select control's MATCH_CRITERIA_CHECKBOX placeholder.
    filterCheckboxHtml = insertValue(filterCheckboxHtml, ATTR_FILTER_NAME, rewriteName("severityLevelInclusive"));
    filterCheckboxHtml = insertValue(filterCheckboxHtml, ATTR_FILTER_TOOLTIP,
        DashboardText.SEVERITY_OR_ABOVE_TOOLTIP.get(getRequest()));
    // The box is rendered checked only when the filter says the severity match is inclusive; an
    // empty string leaves it unchecked.
    filterCheckboxHtml = insertValue(filterCheckboxHtml, ATTR_CHECKED,
        filter.isSeverityLevelInclusive() ? "checked" : "");
    // enable the control
    filterCheckboxHtml = insertValue(filterCheckboxHtml, ATTR_DISABLED, "");
    filterCheckboxHtml = insertValue(filterCheckboxHtml, ATTR_LABEL_OR_ABOVE, DashboardText.LABEL_OR_ABOVE.get(getRequest()));

    html = insertValue(html, ATTR_MATCH_CRITERIA_CHECKBOX, filterCheckboxHtml);

    return html;
  }

  /**
   * Set the attributes in the <option> template in the passed select collection.
   */
  private String getSelectOptionsHtml(Collection<Pair> pairs, String item) {
    // Each pair becomes one option element: value2 is submitted as VALUE, and value1 is shown as
    // TEXT.
    String optionHtml = loadHtmlProperties("sbcore.properties", HTML_OPTION);
    StringBuffer buffer = new StringBuffer();
    for (Pair pair : pairs) {
      String value1 = pair.value1().toString();
      String value2;
      // value2 may be a Text entry, which is resolved for the current request's locale, or any
      // other object, which is used through toString.
      if (pair.value2() instanceof Text) {
        value2 = ((Text) pair.value2()).get(getRequest());
      } else {
        value2 = pair.value2().toString();
      }
      String selected = "";
      // The match is on the submitted value and ignores case. For example, a pair whose value2 is
      // "major" is selected when item is "MAJOR". A null item matches nothing, so no option is
      // preselected.
      if (value2.equalsIgnoreCase(item)) {
        selected = "selected";
      }
      String s = optionHtml;
      s = insertValue(s, "VALUE", value2);
      s = insertValue(s, "TEXT", value1);
      s = insertValue(s, ATTR_SELECTED, selected);
      buffer.append(s);
    }
    return buffer.toString();
  }


  /**
   * Fills the date range control: radio buttons for all dates, an explicit range, or a duration,
   * plus every field name, label and current value the three modes need.
   */
  private String getDateRangeFilterHtml(){
    // The hint is the locale's short date pattern converted to its display form. It is shown as
    // the hint for both dates and also used as the field value when a date is absent.
    String format =
        OSBDateFormatter.getShortDatePattern(getLocale());
    format = OSBDateFormatter.getPatternDisplayFormat(format, getLocale());

    String html = "";

    html = loadHtmlProperties("alertfilter.properties", HTML_FILTER_DATERANGE);

    html = insertValue(html, ATTR_FILTER_LABEL, DashboardText.LABEL_DATE_RANGE.get(getRequest()));
    html = insertValue(html, ATTR_ALL_LABEL, DashboardText.ALL_LABEL.get(getRequest()));
    html = insertValue(html, ATTR_FROM_LABEL, DashboardText.FROM_LABEL.get(getRequest()));
    html = insertValue(html, ATTR_TO_LABEL, DashboardText.TO_LABEL.get(getRequest()));
    html = insertValue(html, ATTR_FOR_THE_LAST_LABEL, DashboardText.FOR_THE_LAST_LABEL.get(getRequest()));

    html = insertValue(html, ATTR_START_DATE_PARAM_NAME, rewriteName("startDate"));
    html = insertValue(html, ATTR_END_DATE_PARAM_NAME, rewriteName("endDate"));
    html = insertValue(html, ATTR_DATE_FILTER_TYPE_PARAM_NAME, rewriteName("dateFilterType"));

    html = insertValue(html, ATTR_START_HOUR_PARAM_NAME, rewriteName("startHour"));
    html = insertValue(html, ATTR_START_MINUTE_PARAM_NAME, rewriteName("startMinute"));
    html = insertValue(html, ATTR_START_TIME_QUALIFIER_PARAM_NAME, rewriteName("startTimeQualifier"));
    html = insertValue(html, ATTR_END_HOUR_PARAM_NAME, rewriteName("endHour"));
    html = insertValue(html, ATTR_END_MINUTE_PARAM_NAME, rewriteName("endMinute"));
    html = insertValue(html, ATTR_END_TIME_QUALIFIER_PARAM_NAME, rewriteName("endTimeQualifier"));

    html = insertValue(html, ATTR_DURATION_DAYS_PARAM_NAME, rewriteName("durationDays"));
    html = insertValue(html, ATTR_DURATION_HOURS_PARAM_NAME, rewriteName("durationHours"));
    html = insertValue(html, ATTR_DURATION_MINUTES_PARAM_NAME, rewriteName("durationMinutes"));

    html = insertValue(html, ATTR_DAYS, Text.DAYS.get(getRequest()));
    html = insertValue(html, ATTR_HOURS, Text.HOURS.get(getRequest()));
    html = insertValue(html, ATTR_MINUTES, Text.MINS.get(getRequest()));

    html = insertValue(html, ATTR_START_DATE_HINT, format);
    html = insertValue(html, ATTR_END_DATE_HINT, format);

    // When Utils.nullify gives null for the stored date, the display pattern itself becomes the
    // field's value. Otherwise the stored date is HTML-encoded before insertion.
    html = insertValue(html, ATTR_START_DATE_VALUE,
        Utils.nullify(filter.getStartDate()) == null ? format : Utils.encodeHTML(filter.getStartDate()));
    html = insertValue(html, ATTR_END_DATE_VALUE,
        Utils.nullify(filter.getEndDate()) == null ? format : Utils.encodeHTML(filter.getEndDate()));

    // These three strings are the values the radio buttons submit, and they are also the values
    // compared against filter.getDateFilterType() below.
    html = insertValue(html, ATTR_DATE_FILTER_TYPE_ALL, "alldates");
    html = insertValue(html, ATTR_DATE_FILTER_TYPE_RANGE, "range");
    html = insertValue(html, ATTR_DATE_FILTER_TYPE_DURATION, "duration");

    String dateFilterType = filter.getDateFilterType();

    // A matching radio gets the literal text "CHECKED", the value of ATTR_CHECKED, as its
    // attribute. A null or unrecognized filter type leaves all three radios unchecked.
    html = insertValue(html, ATTR_ALL_RADIO_SELECTED,
        dateFilterType != null && dateFilterType.equals("alldates") ? ATTR_CHECKED : "");
    html = insertValue(html, ATTR_RANGE_RADIO_SELECTED,
        dateFilterType != null && dateFilterType.equals("range") ? ATTR_CHECKED : "");
    html = insertValue(html, ATTR_DURATION_RADIO_SELECTED,
        dateFilterType != null && dateFilterType.equals("duration") ? ATTR_CHECKED : "");

    // Hour and minute values are HTML-encoded before insertion; the qualifier dropdowns are built
    // separately from the shared option list.
    html = insertValue(html, ATTR_START_HOUR_VALUE, Utils.encodeHTML(filter.getStartHour()));
    html = insertValue(html, ATTR_START_MINUTE_VALUE, Utils.encodeHTML(filter.getStartMin()));
    html = insertValue(html, ATTR_END_HOUR_VALUE, Utils.encodeHTML(filter.getEndHour()));
    html = insertValue(html, ATTR_END_MINUTE_VALUE, Utils.encodeHTML(filter.getEndMin()));

    // The start and end qualifier dropdowns each preselect their own stored qualifier.
    html = insertValue(html, ATTR_START_TIME_QUALIFIER_OPTIONS, getTimeQualifierOptionsHtml(filter.getStartTimeQualifier()));
    html = insertValue(html, ATTR_END_TIME_QUALIFIER_OPTIONS, getTimeQualifierOptionsHtml(filter.getEndTimeQualifier()));

    html = insertValue(html, ATTR_DURATION_DAYS_VALUE, filter.getDurationDays());
    html = insertValue(html, ATTR_DURATION_HOURS_VALUE, filter.getDurationHours());
    html = insertValue(html, ATTR_DURATION_MINUTES_VALUE, filter.getDurationMinutes());

    html = insertValue(html, ATTR_RANGE_EVENT, rangeEvent);
    html = insertValue(html, ATTR_DURATION_EVENT, durationEvent);

    return html;
  }

  /**
   * Fills the service browse control: a hidden value field and a display field, each HTML-encoded,
   * plus Browse and Clear buttons with their click handlers.
   */
  private String getServiceFilterHtml(){
    String html = "";
    html = loadHtmlProperties("alertfilter.properties", HTML_FILTER_BROWSE);

    html = insertValue(html, ATTR_FILTER_NAME, rewriteName("service"));
    html = insertValue(html, ATTR_FILTER_NAME_DISPLAY, rewriteName("serviceDisplay"));
    html = insertValue(html, ATTR_FILTER_LABEL, DashboardText.SERVICE_LABEL.get(getRequest()));
    html = insertValue(html, ATTR_FILTER_VALUE, Utils.encodeHTML(filter.getService()));
    html = insertValue(html, ATTR_FILTER_VALUE_DISPLAY, Utils.encodeHTML(filter.getServiceDisplay()));
    html = insertValue(html, ATTR_BROWSE_BUTTON_VALUE, Text.BROWSE.get(getRequest()));
    html = insertValue(html, ATTR_BROWSE_TOOLTIP, DashboardText.SELECT_SERVICE_TOOLTIP.get(getRequest()));

    StringBuffer onClickBrowse = new StringBuffer();
    // The result has the form javascript:selectService('<rewritten service name>','<current
    // service>'), with an empty second argument when no service is set.
    onClickBrowse.append("javascript:selectService('");
    onClickBrowse.append(rewriteName("service"));
    onClickBrowse.append("','");
    String service = filter.getService();
    // The service text is first escaped for the script string and then HTML-encoded, because the
    // call sits inside an HTML attribute.
    onClickBrowse.append(service == null ? "" : Utils.encodeHTML(Utils.escapeSpecialChars(service)));
    onClickBrowse.append("')");

    html = insertValue(html, ATTR_ONCLICK_BROWSE, onClickBrowse.toString());
    html = insertValue(html, ATTR_CLEAR_BUTTON_VALUE, Text.CLEAR.get(getRequest()));
    html = insertValue(html, ATTR_CLEAR_TOOLTIP, DashboardText.SELECT_SERVICE_TOOLTIP.get(getRequest()));
    // Unlike the browse handler, this value carries the complete onclick attribute, so the
    // template inserts it as is.
    html = insertValue(html, ATTR_ONCLICK_CLEAR, "onclick=\"javascript:clearService();\"");

    return html;
  }

  /**
   * The service type is shown as a static, read-only value from the filter rather than as a
   * selectable list.
   */
  private String getServiceTypeFilterHtml(){
    String html = "";
    html = loadHtmlProperties("alertfilter.properties", HTML_FILTER_STATIC_CONTROL);
    html = insertValue(html, ATTR_FILTER_NAME, rewriteName("serviceType"));
    html = insertValue(html, ATTR_FILTER_LABEL, DashboardText.LABEL_SERVICE_TYPE.get(getRequest()));
    html = insertValue(html, ATTR_FILTER_VALUE, Utils.encodeHTML(filter.getServiceType()));

    return html;
  }

  /**
   * A free-text match field whose label depends on the alert view type: the alert name label for
   * SLA views, and the alert summary label otherwise.
   */
  private String getAlertNameFilterHtml(){
    String html = "";
    html = loadHtmlProperties("alertfilter.properties", HTML_FILTER_TEXT_CONTROL);
    html = insertValue(html, ATTR_FILTER_NAME, rewriteName("alertName"));

    if (Utils.isAlertViewTypeSLA(getRequest()))
      html = insertValue(html, ATTR_FILTER_LABEL, DashboardText.ALERT_NAME_ANY_STRING_LABEL.get(getRequest()));
    else
      html = insertValue(html, ATTR_FILTER_LABEL, DashboardText.ALERT_SUMMARY_ANY_STRING_LABEL.get(getRequest()));

    html = insertValue(html, ATTR_FILTER_VALUE, Utils.encodeHTML(filter.getAlertName()));

    return html;
  }

  /**
   * Builds the option list for one time qualifier dropdown from
   * DashboardConstants.getHourQualifierOptions for this request.
   */
  private String getTimeQualifierOptionsHtml(String selectedItem) {
    String optionHtml = loadHtmlProperties("sbcore.properties", HTML_OPTION);
    StringBuffer buffer = new StringBuffer();

    ArrayList<ObjectPair> pairs = DashboardConstants.getHourQualifierOptions(getRequest());
    for (ObjectPair pair : pairs) {
      String value1 = pair.value1().toString();
      String value2 = pair.value2().toString();
      String selected = "";
      // In these pairs value1 is both the submitted value and the value matched against
      // selectedItem, ignoring case, while value2 is the displayed text. This is the reverse of
      // the pair order in getSelectOptionsHtml.
      if (value1.equalsIgnoreCase(selectedItem)) {
        selected = "selected";
      }
      String s = optionHtml;
      s = insertValue(s, "VALUE", value1);
      s = insertValue(s, "TEXT", value2);
      s = insertValue(s, ATTR_SELECTED, selected);
      buffer.append(s);
    }
    return buffer.toString();
  }
}
