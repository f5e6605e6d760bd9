/*
 * Renders a date input and, for DATE_WITH_TIME, hour and minute text fields plus an AM/PM/24-hour
 * menu, filling templates loaded through loadHtmlProperties and writing the result in doStartTag.
 * Initial values come from the DateHelperBean when it is set. Otherwise the date field shows the
 * locale's short-date pattern in display form and the time defaults to 12:00 AM. Each field name
 * is an optional prefix followed by ip_date, ip_hour, ip_mins or ip_ampm, passed through
 * rewriteName. The event string goes into the outer template and the AM/PM menu.
 */
package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.DateHelperBean;
import com.bea.alsb.console.common.support.OSBDateFormatter;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.input.InputHelper;

import java.text.DateFormatSymbols;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * This tag generates HTML code for inputting a date, with optional input fields
 * for time: an hour field, a minutes field and an AM/PM/24-hour menu.
 * 
 */
public class InputDateTimeTag extends OamBaseTag {

  /**
   * Provide a DATE_WITH_TIME constant for the type attribute
   */
  public static final int DATE_WITH_TIME = 0;

  private static final String HTML = "oam.forms.element.datetimeinput";
  private static final String HTML_DATE = "oam.forms.element.datetimeinput.date";
  private static final String HTML_TIME = "oam.forms.element.datetimeinput.time";

  private static final String ATTR_DATE = "DATE";
  private static final String ATTR_HOUR = "HOUR";
  private static final String ATTR_SEPARATOR = "SEPARATOR";
  private static final String ATTR_MINUTES = "MINUTES";
  private static final String ATTR_AM_PM = "AM_PM";
  private static final String ATTR_FORMAT = "FORMAT";
  private static final String ATTR_EVENT = "EVENT";

  /**
   * Only DATE_WITH_TIME adds the time fields; any other value renders the date field alone.
   */
  private int _type = DATE_WITH_TIME;
  private String _ipPrefix = null;
  private DateHelperBean _value = null;
  private String _event = null;

  public InputDateTimeTag() {
    reset();
  }

  protected void reset() {
    _type = DATE_WITH_TIME;
    _ipPrefix = null;
    _value = null;

  }

  public void setType(int type) {
    _type = type;
  }

  public void setIpPrefix(String ipPrefix) {
    _ipPrefix = ipPrefix;

  }

  public void setValue(DateHelperBean value) {
    _value = value;

  }

  public void setEvent(String event) {
    _event = event;
  }

  public int doStartTag() throws JspException {
    // The display form of the locale's short-date pattern serves both as the FORMAT hint and as
    // the default date value when no bean is set.
    String format = OSBDateFormatter.getShortDatePattern(getLocale());
    format = OSBDateFormatter.getPatternDisplayFormat(format, getLocale());
    String date = format;
    String hour = "12";
    String minute = "00";
    // 0 = AM, 1 = PM, 24 = 24-hour clock
    int ampm = 0;
    try {
      String html = loadHtmlProperties(HTML);
      String str;
      if (_value != null) {
        date = _value.getDate();
        hour = _value.getHour();
        minute = _value.getMinutes();
        ampm = _value.getAmpm();
      }
      str = loadHtmlProperties(HTML_DATE);
      // The ternary covers the concatenation, so prefix "start_" gives "start_ip_date" and a null
      // prefix gives plain "ip_date".
      String ipDate = rewriteName(_ipPrefix == null ? "ip_date" : _ipPrefix
          + "ip_date");
      str = insertValue(str, "NAME", ipDate);
      str = insertValue(str, "VALUE", Utils.encodeHTML(date));
      str = insertValue(str, ATTR_FORMAT, format);
      html = insertValue(html, ATTR_DATE, str);
      if (_type == DATE_WITH_TIME) {
        // The same time template is filled twice, once for hours and once for minutes, each time
        // from an unfilled copy.
        String html_time = loadHtmlProperties(HTML_TIME);
        str = html_time;
        String ipHour = rewriteName(_ipPrefix == null ? "ip_hour" : _ipPrefix
            + "ip_hour");
        str = insertValue(str, "NAME", ipHour);
        str = insertValue(str, "VALUE", Utils.encodeHTML(hour));
        html = insertValue(html, ATTR_HOUR, str);
        html = insertValue(html, ATTR_SEPARATOR, ":");

        String str1 = html_time;
        String ipMins = rewriteName(_ipPrefix == null ? "ip_mins" : _ipPrefix
            + "ip_mins");
        str1 = insertValue(str1, "NAME", ipMins);
        str1 = insertValue(str1, "VALUE", Utils.encodeHTML(minute));
        html = insertValue(html, ATTR_MINUTES, str1);
        html = insertValue(html, ATTR_AM_PM, buildAMPMOptions(ampm));
      }
      // A null event becomes an empty string.
      html = insertValue(html, ATTR_EVENT, _event != null ? _event : "");
      JspWriter writer = pageContext.getOut();
      writer.print(html);
      return EVAL_BODY_INCLUDE;
    } catch (Exception ex) {
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }
  }

  /**
   * Option values 0, 1 and 24 match the ampm codes, and only the option equal to amOrPm is marked
   * selected, so any other code leaves none selected. The AM and PM labels come from the request
   * locale's DateFormatSymbols, and the 24-hour label from Text.HOUR_QUALIFIER_24HR.
   */
  private String buildAMPMOptions(int amOrPm) throws Exception {
    DateFormatSymbols dfs = new DateFormatSymbols(getRequest().getLocale());
    String[] AMPMStrings = dfs.getAmPmStrings();
    String amStr = AMPMStrings[0];
    String pmStr = AMPMStrings[1];
    StringBuffer buf = new StringBuffer();
    buf.append(InputHelper.buildMenuOption(Integer.toString(0),
        amStr, amOrPm == 0));
    buf.append(InputHelper.buildMenuOption(Integer.toString(1),
        pmStr, amOrPm == 1));
    buf.append(InputHelper.buildMenuOption(
        "24",
        Text.HOUR_QUALIFIER_24HR.get(getRequest().getLocale()), amOrPm
            == 24));
    String ipAMPM = rewriteName(_ipPrefix == null ? "ip_ampm" : _ipPrefix
        + "ip_ampm");
    return InputHelper.buildMenu(ipAMPM, buf.toString(), 1, null, _event);
  }
}
