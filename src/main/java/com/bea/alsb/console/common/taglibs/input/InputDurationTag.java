package com.bea.alsb.console.common.taglibs.input;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Duration;
import com.bea.alsb.console.common.support.FormValidatorImpl;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.dashboard.DashboardText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * This tag provides a convenient way for html forms to capture time/duration
 * inputs.  Also see {@link com.bea.alsb.console.common.support.Duration}
 *
 * The prefix allows this tag to support multiple time inputs on the same page
 *
 * The type defines the interface to the time input.
 *  A simple interface allows the user to enter a simple duration
 *  A complex interface allows the user to enter a duration in terms of
 *   days, hours, minutes, seconds, and milliseconds
 *
 */
public class InputDurationTag extends GenericInputTag {

  public static final long serialVersionUID = 1L;

  public static final int SIMPLE_TYPE = 1;
  public static final int COMPLEX_TYPE = 2;

  public static final String SUFFIX_TYPE = "x_type";
  public static final String SUFFIX_MAG = "x_amount";
  public static final String SUFFIX_UNIT = "x_unit";
  public static final String SUFFIX_MSECS = "x_msecs";
  public static final String SUFFIX_SECS = "x_secs";
  public static final String SUFFIX_MINS = "x_mins";
  public static final String SUFFIX_HOURS = "x_hours";
  public static final String SUFFIX_DAYS = "x_days";

  private int type;

  private Duration value;

  private String name;
  // time units are expressed in milliseconds
  private int minTimeUnit;
  private int maxTimeUnit;

  /**
   * This provides validation services for the InputDurationTag
   */
  public static class Validator extends FormValidatorImpl {
    
    @Override
    public ValidationResult validate(HttpServletRequest req) {
      throw new UnsupportedOperationException();
    }
    
    private void check(ValidationResult vr, String mainParam, String param, HttpServletRequest req) {
      if(vr.getMsg(mainParam) != null) // was this already checked?
        return;
      if(!hasValue(param)) {
        vr.addAttrMsg(unroll(param), DashboardText.ERROR_MSG_PREFERENCE_DURATION_DAY_INVALID.get(req));
        return;
      }
      if(isNumber(param, 0, param.equals(derive(mainParam, SUFFIX_MAG)) ? Long.MAX_VALUE : Integer.MAX_VALUE))
        return;
      if(isNumber(param, Long.MIN_VALUE, 0))
        vr.addAttrMsg(unroll(param), DashboardText.ERROR_MSG_PREFERENCE_DURATION_DAY_NEGATIVE.get(req));
      else
        vr.addAttrMsg(unroll(param), DashboardText.ERROR_MSG_PREFERENCE_DURATION_DAY_INVALID.get(req));
    }
    
    public void validate(ValidationResult vr, HttpServletRequest req, String param) {
      setRequest(req);
      int type = Integer.parseInt(req.getParameter(derive(param, SUFFIX_TYPE)));
      if(type == SIMPLE_TYPE) { //checking for simple 
        check(vr, param, derive(param, SUFFIX_MAG), req);
      }
      else //checking for complex
      {
        check(vr, param, derive(param, SUFFIX_DAYS), req);
        check(vr, param, derive(param, SUFFIX_HOURS), req);
        check(vr, param, derive(param, SUFFIX_MINS), req);
        check(vr, param, derive(param, SUFFIX_SECS), req);
        check(vr, param, derive(param, SUFFIX_MSECS), req);
      }
    }
  }

  /**
   * This can be used to validate the input of this tag
   *
   * @param vr
   * @param req
   * @param prefix
   */
  public static void validate(ValidationResult vr, HttpServletRequest req, String prefix) {
    Validator v = new Validator();
    v.validate(vr, req, prefix);
  }

  /**
   * This obtains a Duration based on the input components
   * @param req
   * @return Duration
   */
  public static Duration getDuration(HttpServletRequest req, String prefix) {

    try {
      int type = Integer.parseInt(req.getParameter(derive(prefix, SUFFIX_TYPE)));
      if(type == SIMPLE_TYPE) { //obtaining simple 
        long magnitude = Long.parseLong(req.getParameter(derive(prefix, SUFFIX_MAG)));
        int unit = textToUnit(req, req.getParameter(derive(prefix, SUFFIX_UNIT)));
        return new Duration(magnitude, unit);
      }
      else //obtaining complex 
      {
        int days = getInt(req, derive(prefix, SUFFIX_DAYS));
        int hours = getInt(req, derive(prefix, SUFFIX_HOURS));
        int mins = getInt(req, derive(prefix, SUFFIX_MINS));
        int secs = getInt(req, derive(prefix, SUFFIX_SECS));
        int msecs = getInt(req, derive(prefix, SUFFIX_MSECS));
        return new Duration(days, hours, mins, secs, msecs);
      }
    } catch (Exception e) {
      return Duration.ZERO;  //provide reasonable default
    }
  }

  public InputDurationTag() {
    super();
    resetValues();
  }

  public void release() {
    super.release();
    resetValues();
  }

  public void setType(int type) {
    this.type = type;
    if(type != SIMPLE_TYPE && type != COMPLEX_TYPE)
      this.type = SIMPLE_TYPE;   //provide a reasonable default
  }

  public void setValue(Duration value) {
    if(value == null)  //recast a null to a zero duration
      value = Duration.ZERO;
    this.value = value;
    this.value.simplify();
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setMinTimeUnit(int minTimeUnit) {
    Duration.validateUnit(minTimeUnit);
    this.minTimeUnit = minTimeUnit;
  }

  public void setMaxTimeUnit(int maxTimeUnit) {
    Duration.validateUnit(maxTimeUnit);
    this.maxTimeUnit = maxTimeUnit;
  }

  /**
   * Generates the html for the input field
   * @return String
   * @throws Exception
   */
  protected String getHTMLForInputField() throws Exception {

    if(type == SIMPLE_TYPE)
      return buildSimpleForm();
    else
      return buildComplexForm();
  }

  private String buildSimpleForm() throws Exception {
    //hidden field carrying the input type
    String hiddenTypeElement =
      InputHelper.buildHiddenInput(derive(name,SUFFIX_TYPE),Integer.toString(SIMPLE_TYPE));

    //magnitude element in the form of a text input
    String magnitudeElement =
      InputHelper.buildTextInput(derive(name,SUFFIX_MAG),Long.toString(value.getMagnitude()),6,0);

    //unit element as a drop down
    String menu =
      InputHelper.buildMenu(derive(name,SUFFIX_UNIT), buildOptionList(), 1);

    //formatted html
    String[][] cells =  {{hiddenTypeElement,magnitudeElement , menu}};

    //wrap in a horizontal formatted table 
    return buildTable(cells,0,2);
  }

  private String buildComplexForm() throws Exception {

    //minimum time unit - use the smallest value from of min and the magnitude
    int min = value.getUnit() < minTimeUnit ? value.getUnit() : minTimeUnit;

    //maximum time unit - if magnitude is greater, do not clip value
    int max = maxTimeUnit;
    //next magnitude if necessary
    while(value.getAsMSecs() > max && max != Duration.DAYS)
      max = Duration.getNextUnit(max);


    if(min > max) {//sanity check - set to default time range if explicitly set to an invalid range
        min = Duration.MSECS; max = Duration.DAYS;
    }

    //obtain components of the duration
    int[] comp = value.getDurationVector();

    int days = comp[4];
    int hours = comp[3];
    int mins = comp[2];
    int secs = comp[1];
    int msecs = comp[0];
    String zero = Integer.toString(0);
    List cells = new ArrayList();

    //hidden field carrying the input type
    String hiddenTypeElement =
      InputHelper.buildHiddenInput(
        derive(name,SUFFIX_TYPE),
        Integer.toString(COMPLEX_TYPE)
      );
    cells.add(hiddenTypeElement);

    //form components

    //days
    if(Duration.DAYS >= min && Duration.DAYS <= max) {
      cells.add(
        InputHelper.buildTextInput(
          derive(name,SUFFIX_DAYS),
          Integer.toString(days),
          6,
          0
        )
      );
      cells.add(Text.DAYS.get(getLocale()));
    }
    else {
      cells.add(
        InputHelper.buildHiddenInput(derive(name,SUFFIX_DAYS),zero)
      );
    }

    //hours
    if(Duration.HOURS >= min && Duration.HOURS <= max) {
      String ops =
        InputHelper.buildMenuOptions100(0,24,1,hours,false);
      cells.add(InputHelper.buildMenu(derive(name,SUFFIX_HOURS),ops,1));
      cells.add(Text.HOURS.get(getLocale()));
    }
    else {
      cells.add(
        InputHelper.buildHiddenInput(derive(name,SUFFIX_HOURS),zero)
      );
    }

    //mins
    if(Duration.MINS >= min && Duration.MINS <= max) {
      String ops =
        InputHelper.buildMenuOptions100(0,59,1,mins,true);
      cells.add(InputHelper.buildMenu(derive(name,SUFFIX_MINS),ops,1));
      cells.add(Text.MINS.get(getLocale()));
    }
    else {
      cells.add(
        InputHelper.buildHiddenInput(derive(name,SUFFIX_MINS),zero)
      );
    }

    //secs
    if(Duration.SECS >= min && Duration.SECS <= max) {
      String ops =
        InputHelper.buildMenuOptions100(0,60,1,secs,true);
      cells.add(InputHelper.buildMenu(derive(name,SUFFIX_SECS),ops,1));
      cells.add(Text.SECS.get(getLocale()));
    }
    else {
      cells.add(
        InputHelper.buildHiddenInput(derive(name,SUFFIX_SECS),zero)
      );
    }

    //msecs
    if(Duration.MSECS >= min && Duration.MSECS <= max){
      cells.add(
        InputHelper.buildTextInput(
          derive(name,SUFFIX_MSECS),
          Integer.toString(msecs),
          6,0
        )
      );
      cells.add(Text.MSECS.get(getLocale()));
    }
    else {
      cells.add(InputHelper.buildHiddenInput(derive(name,SUFFIX_MSECS),zero));
    }

    String[][] cells2 = { (String[])cells.toArray(new String[cells.size()]) };
    return buildTable(cells2,0,2);
  }

  private String buildOptionList() throws Exception {

    //minimum time unit - use the smallest value from of min and the magnitude
    int min = value.getUnit() < minTimeUnit ? value.getUnit() : minTimeUnit;

    //maximum time unit - use the largest value from of max and the magnitude
    int max = value.getUnit() > maxTimeUnit ? value.getUnit() : maxTimeUnit;

    //sanity check - set to default time range if explicitly set to an invalid range
    if(min > max) {
      min = Duration.MSECS;
      max = Duration.DAYS;
    }

    //select options
    StringBuffer buf = new StringBuffer();
    int[] units = {Duration.MSECS,Duration.SECS,Duration.MINS,Duration.HOURS,Duration.DAYS};
    for(int i=0;i < units.length; i++){
      int unit = units[i];
      if(unit >= min && unit <= max) {
        String option =
          InputHelper.buildMenuOption(
            Duration.getTextForUnit(getLocale(),unit),
            Duration.getTextForUnit(getLocale(),unit),
            value.getUnit() == unit
          );
        buf.append(option);
      }
    }
    return buf.toString();
  }

  /**
   * Obtains the Unit associated with the localized Text specified
   * @param unitText
   * @return time unit
   */
  
  private static int textToUnit(HttpServletRequest req,String unitText) {
    Locale locale = req.getLocale();
    if(Text.MSECS.get(locale).equals(unitText))
      return Duration.MSECS;
    if(Text.SECS.get(locale).equals(unitText))
      return Duration.SECS;
    if(Text.MINS.get(locale).equals(unitText))
      return Duration.MINS;
    if(Text.HOURS.get(locale).equals(unitText))
      return Duration.HOURS;
    if(Text.DAYS.get(locale).equals(unitText))
      return Duration.DAYS;
    else
      throw new IllegalArgumentException("Unit " + unitText + " is invalid");
  }

  //reset some values - usually called in the constructor and when the tag is released
  private void resetValues() {
    type = SIMPLE_TYPE;
    value = Duration.ZERO;
    name = null;
    minTimeUnit = Duration.MSECS;
    maxTimeUnit = Duration.DAYS;
  }

  protected static final int getInt(HttpServletRequest req, String param) {
    String s = req.getParameter(param);
    if (s == null || s.trim().length() == 0) {
      return 0;
    } else {
      return Integer.parseInt(s);
    }
  }
}
