/*
 * Abstract base for input tags, with helpers that fill generic form templates for text inputs,
 * hidden inputs, plain text, menus, menu options, radio groups and checkboxes, each returning an
 * HTML string. Values, labels and option text pass through Utils.encodeHTML before insertion,
 * while names and onclick handlers are inserted as given. Two static helpers read request data:
 * getInt parses an integer parameter, and parseDateFormatString maps a pattern to DateFormat field
 * constants.
 */
package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import java.text.DateFormat;

import javax.servlet.http.HttpServletRequest;

public abstract class InputTag extends OamBaseTag
{
  /**
   * Source of leading zeros for padding; it is longer than any decimal int, so the padding
   * substring stays in range.
   */
  private static final String ZEROS = "000000000000000000000";

  public static final String HTML_GENERIC_MENU         = "oam.forms.generic.menu";
  public static final String HTML_GENERIC_MENU_OPTION  = "oam.forms.generic.menuoption";
  public static final String HTML_GENERIC_HIDDEN_INPUT = "oam.forms.generic.hiddeninput";
  public static final String HTML_GENERIC_ELEMENT_TEXT = "oam.form.generic.elementtext";
  public static final String HTML_GENERIC_TEXT_INPUT   = "oam.forms.generic.textinput";
  public static final String HTML_GENERIC_RADIO        = "oam.forms.generic.radio";
  public static final String HTML_GENERIC_RADIO_ELEMENT= "oam.forms.generic.radioelement";
  public static final String HTML_GENERIC_CHECKBOX     = "oam.forms.generic.checkbox";

  public static final String HTML_CUTE_UP_ARROW_WITH_URL    =
    "oam.uparrow";
  public static final String HTML_CUTE_DOWN_ARROW_WITH_URL  =
    "oam.downarrow";
  public static final String HTML_CUTE_UP_DOWN_ARROWS_WITH_URL =
    "oam.updownarrows";

  public static final int SMALL_NUMERIC_INPUT_SIZE         = 6;

  public static final String ATTR_SIZE        = "SIZE";
  public static final String ATTR_OPTION_LIST = "OPTIONLIST";
  public static final String ATTR_SELECTED    = "SELECTED";
  public static final String ATTR_CHECKED    = "CHECKED";
  public static final String ATTR_ONCLICK    = "ONCLICK";
  public static final String ATTR_UP_URL      = "UPURL";
  public static final String ATTR_DOWN_URL    = "DOWNURL";
  public static final String ATTR_HANDLER     = "HANDLER";

  public static final String SPECIAL_INFIX = "_xsfx_";

  /**
   * Joins a base parameter name and a suffix; for example, derive("start", "hour") returns
   * "start_xsfx_hour".
   */
  public static final String derive(String baseParamName, String suffix) {
    return baseParamName + SPECIAL_INFIX + suffix;
  }

  protected final String buildTextInput(int size, String name, String value)
    throws Exception
  {
    String s = loadHtmlProperties(HTML_GENERIC_TEXT_INPUT);
    s = insertValue(s, ATTR_SIZE, size);
    s = insertValue(s, "NAME", name);
    s = insertValue(s, "VALUE", Utils.encodeHTML(value));
    return s;
  }

  protected final String buildTextInput(int size, String name, long longValue)
    throws Exception
  {
    return buildTextInput(size, name, Long.toString(longValue));
  }

  protected final String buildText(String text)
    throws Exception
  {
    String s = loadHtmlProperties(HTML_GENERIC_ELEMENT_TEXT);
    s = insertValue(s, "TEXT", Utils.encodeHTML(text));
    return s;
  }

  protected final String buildHiddenInput(String name, String value)
    throws Exception
  {
    String s = loadHtmlProperties(HTML_GENERIC_HIDDEN_INPUT);
    s = insertValue(s, "NAME", name);
    s = insertValue(s, "VALUE", Utils.encodeHTML(value));
    return s;
  }

  /**
   * This four-argument form lets a caller add an event handler; the three-argument form passes
   * null.
   */
  protected final String buildMenu(int size, String name, String optionList, String eventHandler)
    throws Exception
  {
    String s = loadHtmlProperties(HTML_GENERIC_MENU);
    s = insertValue(s, ATTR_SIZE, size);
    s = insertValue(s, "NAME", name);
    s = insertValue(s, ATTR_OPTION_LIST, optionList);
    s = insertValue(s, ATTR_HANDLER, eventHandler);
    return s;
  }

  protected final String buildMenu(int size, String name, String optionList)
    throws Exception
  {
    return buildMenu(size, name, optionList, null);
  }

  /**
   * A selected option gets the word "selected" in the SELECTED slot, others an empty string.
   */
  protected final String buildMenuOption(String value, String text, boolean selected)
    throws Exception
  {
    String s = loadHtmlProperties(HTML_GENERIC_MENU_OPTION);
    s = insertValue(s, "VALUE", Utils.encodeHTML(value));
    s = insertValue(s, "TEXT", Utils.encodeHTML(text));
    s = insertValue(s, ATTR_SELECTED, selected ? "selected" : "");
    return s;
  }

  /**
   * Build a menu of options starting with min to max (inclusive)
   * with step as specified. If the # of options would
   * be greater than 100, then we stop.
   *
   * @param min
   * @param max
   * @param step
   * @param selected value may be outside the range
   * @param padWithZero
   * @return
   * @throws Exception
   */
  protected final String buildMenuOptions100(int min, int max, int step, int selected, boolean padWithZero)
    throws Exception
  {
    // Width comes from the larger absolute bound. For min 0, max 59, step 5 with padding on,
    // maxNumDigits is 2, so i = 5 gives value "5" with text "05". The sign counts toward length,
    // so with min -10 the text "-5" already has 2 characters and is not padded.
    int largestNumber = Math.max(Math.abs(min), Math.abs(max));
    int maxNumDigits = Integer.toString(largestNumber).length();
    StringBuffer buf = new StringBuffer();
    // safetyCounter stops after 100 options even when step is zero or negative, so min 0, max
    // 1000, step 1 yields only 0 through 99.
    for (int i = min, safetyCounter = 0; i <= max && safetyCounter < 100; i+=step, safetyCounter++) {
        String value = Integer.toString(i);
        String text = value;
        if (padWithZero && text.length() < maxNumDigits) {
            text = ZEROS.substring(0, maxNumDigits - text.length()) + text;
        }
        buf.append(buildMenuOption(value, text, i == selected));
    }
    return buf.toString();
  }

  protected final String buildRadio(String radioElements)
    throws Exception
  {
    String s = loadHtmlProperties(HTML_GENERIC_RADIO);
    s = insertValue(s, ATTR_OPTION_LIST, radioElements);
    return s;
  }

  protected final String buildRadioElement(String name, String value, boolean checked, String label, String onclick)
    throws Exception
  {
    String s = loadHtmlProperties(HTML_GENERIC_RADIO_ELEMENT);
    s = insertValue(s, "NAME", name);
    s = insertValue(s, "VALUE", Utils.encodeHTML(value));
    s = insertValue(s, "TEXT", Utils.encodeHTML(label));
    s = insertValue(s, ATTR_CHECKED, checked ? "checked" : "");
    // A null onclick adds no attribute; otherwise the handler is wrapped in onclick="...".
    s = insertValue(s, ATTR_ONCLICK, onclick == null ? "" : "onclick=\"" + onclick + "\"");
    return s;
  }

  protected final String buildCheckbox(String name, String value, boolean checked, String label, String onclick)
    throws Exception
  {
    String s = loadHtmlProperties(HTML_GENERIC_CHECKBOX);
    s = insertValue(s, "NAME", name);
    s = insertValue(s, "VALUE", Utils.encodeHTML(value));
    s = insertValue(s, "TEXT", Utils.encodeHTML(label));
    s = insertValue(s, ATTR_CHECKED, checked ? "checked" : "");
    s = insertValue(s, ATTR_ONCLICK, onclick == null ? "" : "onclick=\"" + onclick + "\"");
    return s;
  }

  /**
   * A null or blank parameter gives 0; a non-blank value is parsed untrimmed, so " 5" throws
   * NumberFormatException.
   */
  protected static final int getInt(HttpServletRequest req, String param)
  {
    String s = req.getParameter(param);
    if (s == null || s.trim().length() == 0)
      return 0;
    return Integer.parseInt(s);
  }

  /**
   * Each character maps to one DateFormat field constant, so "MMdd" gives MONTH, MONTH, DATE,
   * DATE. Any other character, such as a separator, makes the whole call return the six-field
   * default. An empty string gives an empty array, and null throws NullPointerException before the
   * try.
   */
  protected static int[] parseDateFormatString(String formatString)
  {
    int[] formatArray = new int[formatString.length()];
    try {
      for (int i = 0; i < formatArray.length; i++)
      {
        switch (formatString.charAt(i))
        {
          case 'M': formatArray[i] = DateFormat.MONTH_FIELD; break;
          case 'y': formatArray[i] = DateFormat.YEAR_FIELD; break;
          case 'd': formatArray[i] = DateFormat.DATE_FIELD; break;
          case 'H': formatArray[i] = DateFormat.HOUR_OF_DAY0_FIELD; break;
          case 'm': formatArray[i] = DateFormat.MINUTE_FIELD; break;
          case 'h': formatArray[i] = DateFormat.HOUR1_FIELD; break;
          case 'a': formatArray[i] = DateFormat.AM_PM_FIELD; break;
          default: throw new IllegalArgumentException("Bad format string");
        }
      }
      return formatArray;
    } catch (Exception e) {
    }
    // default to US date format if anything fails 
    return new int[]{DateFormat.MONTH_FIELD, DateFormat.DATE_FIELD,
        DateFormat.YEAR_FIELD, DateFormat.HOUR1_FIELD,
        DateFormat.MINUTE_FIELD, DateFormat.AM_PM_FIELD};
  }
}
