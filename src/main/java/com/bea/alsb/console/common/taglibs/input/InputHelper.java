/*
 * Builds HTML markup strings for form controls, menus and simple tables by copying a constant
 * template and filling each %%NAME%%-style slot through insertValue, which hands the work to
 * HtmlProperties. The builders keep no state and return plain Strings, so they can be called in
 * any order and combined. Options from buildMenuOption become the optionList of buildMenu or
 * buildMenuWithSubmit, and cells from buildTableCell feed buildTableRow, which in turn feeds
 * buildTable. The tag classes here call these builders and either write the result or return it.
 */
package com.bea.alsb.console.common.taglibs.input;

import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.Utils;

/**
 * Helper methods for rendering various HTML input elements.
 * 
 */
public final class InputHelper
{
  /**
   * Source of leading zeros for buildMenuOptions100, which takes a prefix of it. An int prints in
   * at most 11 characters, so the substring never runs past this length.
   */
  private static final String ZEROS
    = "00000000000000000000000000";

  /* the basic HTML elements we are rendering */
  private static final String HTML_INPUT_TEXT
    = "<input type=\"text\" size=\"%%SIZE%%\" name=\"%%NAME%%\" value=\"%%VALUE%%\" "
      + "class='text_field' %%MAXLENGTH%% %%READONLY%% />";

  private static final String HTML_INPUT_PASSWORD
    = "<input type=\"password\" size=\"%%SIZE%%\" name=\"%%NAME%%\" value=\"%%VALUE%%\" "
      + "%%MAXLENGTH%% class='text_field' />";

  private static final String HTML_INPUT_HIDDEN
    = "<input type=\"hidden\" name=\"%%NAME%%\" value=\"%%VALUE%%\" "
      + "class='text_field' />";

  /**
   * The ONCHANGE and EVENT slots take whole attribute text or nothing, and OPTIONLIST takes option
   * tags that are already built.
   */
  private static final String HTML_INPUT_MENU
    = "<select size=\"%%SIZE%%\" name=\"%%NAME%%\" %%ONCHANGE%% %%EVENT%%>\n"
      + "  %%OPTIONLIST%%\n  </select>";

  private static final String HTML_INPUT_MENU_OPTION 
    = "<option value=\"%%VALUE%%\" %%SELECTED%%>%%TEXT%%</option>";

  private static final String HTML_INPUT_MULTILINE
    = "<textarea class='text_field' cols=\"%%COLS%%\" rows=\"%%ROWS%%\" "
      + "name=\"%%NAME%%\" %%READONLY%% %%WRAP%%>%%VALUE%%</textarea>";

  /**
   * The label follows the control after a non-breaking space, inside the element.
   */
  private static final String HTML_INPUT_RADIO
    = "<input type=\"radio\" name=\"%%NAME%%\" value=\"%%VALUE%%\" "
      + "%%CHECKED%% %%ONCLICK%%>&nbsp;%%TEXT%%</input>";

  /**
   * The DISABLED slot gets "disabled" when buildCheckbox is called with enabled false.
   */
  private static final String HTML_INPUT_CHECKBOX
    = "<input type=\"checkbox\" name=\"%%NAME%%\" value=\"%%VALUE%%\" "
      + "%%CHECKED%% %%ONCLICK%% class=\"element\" %%DISABLED%% >&nbsp;%%TEXT%%</input>";

  private static final String HTML_INPUT_SUBMIT
    = "<input type=\"submit\" name=\"%%NAME%%\" value=\"%%VALUE%%\" "
      + "class=\"%%CLASS%%\" %%ONCLICK%% %%DISABLED%% />";

  private static final String HTML_INPUT_BUTTON
    = "<input type=\"button\" value=\"%%VALUE%%\" class=\"%%CLASS%%\" %%ONCLICK%% />";

  private static final String HTML_INPUT_RESET
    = "<input type=\"reset\" value=\"%%VALUE%%\" class=\"%%CLASS%%\" />";

  private static final String HTML_GENERIC_TABLE 
    = "<table border=\"0\" cellpadding=\"%%CELLPADDING%%\" cellspacing=\"%%CELLSPACING%%\"> %%ROWS%% </table>";

  private static final String HTML_GENERIC_ROW
    = "<tr> %%COLS%% </tr>";

  private static final String HTML_GENERIC_CELL
    = "<td colspan=\"%%COLSPAN%%\">%%TEXT%%</td>";

  private static final String HTML_STYLED_CELL
    = "<td class=\"%%CLASS%%\" colspan=\"%%COLSPAN%%\">%%TEXT%%</td>";

  /**
   * On change this calls the page script submitURL, with the form name and URL filled in by
   * buildMenuWithSubmit.
   */
  private static final String HTML_INPUT_MENU_SUBMIT
    = "<select size=\"%%SIZE%%\" name=\"%%NAME%%\" "
  + "  onChange=\"submitURL('%%FORMNAME%%', '%%URL%%')\" "
  + " >\n"
  + "   %%OPTIONLIST%%\n  </select>";

  /**
   * CSS class names for the CLASS slot. buildSubmit uses the disabled one when enabled is false,
   * while buildButton and buildReset use the normal one in every case.
   */
  private static final String STYLE_BUTTON          = "buttonelement";
  private static final String STYLE_DISABLED_BUTTON = "disabledbuttonelement";

  /* the attributes we are replacing in those elements */
  private static final String ATTR_FORMNAME = "FORMNAME";
  private static final String ATTR_URL = "URL";

  /**
   * Slot names as they appear between the %% markers in the templates above; each builder passes
   * one of them as the tag argument.
   */
  private static final String ATTR_NAME = "NAME";
  private static final String ATTR_VALUE = "VALUE";
  private static final String ATTR_COLS = "COLS";
  private static final String ATTR_ROWS = "ROWS";
  private static final String ATTR_OPTIONLIST = "OPTIONLIST";
  private static final String ATTR_SIZE = "SIZE";
  private static final String ATTR_SELECTED = "SELECTED";
  private static final String ATTR_TEXT = "TEXT";
  private static final String ATTR_CHECKED = "CHECKED";
  private static final String ATTR_ONCLICK = "ONCLICK";
  private static final String ATTR_MAXLENGTH = "MAXLENGTH";
  private static final String ATTR_CLASS = "CLASS";
  private static final String ATTR_DISABLED = "DISABLED";
  private static final String ATTR_READONLY = "READONLY";
  private static final String ATTR_WRAP = "WRAP";
  private static final String ATTR_ONCHANGE = "ONCHANGE";
  private static final String ATTR_EVENT = "EVENT";
  /**
   * These are public so that callers can fill the table and cell slots themselves.
   */
  public static final String ATTR_COLSPAN = "COLSPAN";
  public static final String ATTR_CELLPADDING = "CELLPADDING";
  public static final String ATTR_CELLSPACING = "CELLSPACING";

  /**
   * Inserts a given value in place of the tag in the original HTML. 
   */
  public static String insertValue(String html, String tag, String value)
  {
    // Each builder fills its slots through this method or the int overload, so the substitution
    // behaviour lives in HtmlProperties alone.
    return HtmlProperties.insertValue(html, tag, value);
  }

  /**
   * Inserts a given value in place of the tag in the original HTML. 
   */
  public static String insertValue(String html, String tag, int value)
  {
    // The number is turned into decimal text first, so 40 becomes "40".
    return HtmlProperties.insertValue(html, tag, Integer.toString(value));
  }

  /**
   * Builds an HTML text input field.
   */
  public static String buildTextInput(
    String name,
    String value,
    int size,
    int maxLength
  ) throws Exception {
    // Same as the five-argument form with readonly false.
    return buildTextInput(name, value, size, maxLength, false);
  }

  /**
   * Builds an HTML text input field.
   */
  public static String buildTextInput(
    String name,
    String value,
    int size,
    int maxLength,
    boolean readonly
  ) throws Exception {
    String s = HTML_INPUT_TEXT;
    s = insertValue (s, ATTR_SIZE, size);
    s = insertValue (s, ATTR_NAME, name);
    // Only the value is HTML-encoded; the name is inserted as given.
    s = insertValue (s, ATTR_VALUE, Utils.encodeHTML(value));
    // A non-positive maxLength drops the attribute entirely: 0 gives an empty slot, while 20 gives
    // maxlength="20".
    String maxlen = maxLength <=0 ? "" : "maxlength=\"" + maxLength + "\"";
    s = insertValue (s, ATTR_MAXLENGTH, maxlen);
    // The slot becomes the bare READONLY attribute or stays empty.
    s = insertValue (s, ATTR_READONLY, readonly ? "READONLY" : "");
    return s;
  }

  /**
   * Builds an HTML password input field.
   */
  public static String buildPasswordInput(
    String name, 
    String value,
    int size, 
    int maxLength
  ) throws Exception {
    String s = HTML_INPUT_PASSWORD;
    s = insertValue (s, ATTR_SIZE, size);
    s = insertValue (s, ATTR_NAME, name);
    s = insertValue (s, ATTR_VALUE, Utils.encodeHTML(value));
    // The maxlength rule is the same as for text inputs; the password template has no readonly
    // slot.
    String maxlen = maxLength <=0 ? "" : "maxlength=\"" + maxLength + "\"";
    s = insertValue (s, ATTR_MAXLENGTH, maxlen);
    return s;
  }

  /**
   * Builds an HTML hidden input field.
   */
  public static String buildHiddenInput(
    String name,
    String value
  ) throws Exception {
    String s = HTML_INPUT_HIDDEN;
    s = insertValue (s, ATTR_NAME, name);
    // The value is HTML-encoded, as in the visible text inputs.
    s = insertValue (s, ATTR_VALUE, Utils.encodeHTML(value));
    return s;
  }

  /**
   * Builds a multi-line HTML text input field.
   */
  public static String buildMultilineTextInput(
    String name,
    String value,
    int rows,
    int cols,
    boolean isReadonly,
    boolean nowrap
  ) throws Exception {
    String s = HTML_INPUT_MULTILINE;
    // Cols and rows fill separate slots, so callers must pass rows before cols as the signature
    // orders them.
    s = insertValue (s, ATTR_COLS, cols);
    s = insertValue (s, ATTR_ROWS, rows);
    s = insertValue (s, ATTR_NAME, name);
    s = insertValue (s, ATTR_VALUE, Utils.encodeHTML(value));
    s = insertValue (s, ATTR_READONLY, isReadonly ? "READONLY" : "");
    // When nowrap is true this adds WRAP='OFF'; when false the slot is left empty.
    s = insertValue (s, ATTR_WRAP, nowrap ? "WRAP='OFF'" : "");
    return s;
  }

  /**
   * Builds an HTML menu. 
   */
  public static String buildMenu(
    String name,
    String optionList,
    int size
  ) throws Exception {
    String s = HTML_INPUT_MENU;
    // This overload has no handlers, so it passes null for both handler slots, the same way the
    // five-argument form passes a null onChange or event.
    s = insertValue(s, ATTR_ONCHANGE, null);
    s = insertValue(s, ATTR_EVENT, null);
    s = insertValue(s, ATTR_SIZE, size);
    s = insertValue(s, ATTR_NAME, name);
    s = insertValue(s, ATTR_OPTIONLIST, optionList);
    return s;
  }

  /**
   * Builds an HTML menu. 
   */
  public static String buildMenu(
    String name,
    String optionList,
    int size,
    String onChange,
    String event
  ) throws Exception {
    String s = HTML_INPUT_MENU;
    // The raw script is wrapped as an onChange attribute only when it is present.
    if (onChange != null) {
      onChange = "onChange=\"" + onChange + "\"";
    }
    s = insertValue(s, ATTR_EVENT, event);
    s = insertValue(s, ATTR_ONCHANGE, onChange);
    s = insertValue(s, ATTR_SIZE, size);
    s = insertValue(s, ATTR_NAME, name);
    s = insertValue(s, ATTR_OPTIONLIST, optionList);
    return s;
  }

  /**
   * Builds an option for an HTML menu.
   */
  public static String buildMenuOption(
    String value, 
    String text, 
    boolean selected
  ) throws Exception {
    String s = HTML_INPUT_MENU_OPTION;
    // Both the submitted value and the visible text are encoded.
    s = insertValue(s, ATTR_VALUE, Utils.encodeHTML(value));
    s = insertValue(s, ATTR_TEXT, Utils.encodeHTML(text));
    // The selected flag fills the SELECTED slot with " selected " or an empty string.
    s = insertValue(s, ATTR_SELECTED, selected ? " selected " : "" );
    return s;
  }

  /**
   * Builds an option for an HTML menu.
   */
  public static String buildMenuOption(
    String value, 
    String text, 
    boolean selected,
    boolean encode
  ) throws Exception {
    String s = HTML_INPUT_MENU_OPTION;
    s = insertValue(s, ATTR_VALUE, Utils.encodeHTML(value));
    // The value is encoded in every case; with encode false, the display text is inserted as
    // given.
    s = insertValue(s, ATTR_TEXT, encode ? Utils.encodeHTML(text) : text);
    s = insertValue(s, ATTR_SELECTED, selected ? " selected " : "" );
    return s;
  }

  /**
   * Builds a listof options for an HTML menu.
   */
  public static String buildMenuOptions100(
    int min,
    int max,
    int step,
    int selected,
    boolean padWithZero
  ) throws Exception {
    // The digit width comes from the larger absolute bound. For example, min 0 and max 59 give 59,
    // which is two digits.
    int largestNumber = Math.max( Math.abs(min), Math.abs(max) );
    int maxNumDigits = Integer.toString(largestNumber).length();
    StringBuffer buf = new StringBuffer();
    // The loop is capped at 100 options. The cap also ends the loop when step is zero or negative
    // and i would never pass max.
    int safetyCounter = 0;
    for (int i = min; i <= max && safetyCounter < 100; i += step, ++safetyCounter) {
      String value = Integer.toString(i);
      String text = value;
      // With padding, shorter numbers get leading zeros up to the width. For example, 5 at width 2
      // is shown as "05", while the submitted value stays "5".
      if ( padWithZero 
          && text.length() < maxNumDigits) {
        text = ZEROS.substring(0, maxNumDigits - text.length()) + text;
      }
      // An option is selected when its number equals selected, so the comparison uses the number,
      // not the padded text.
      buf.append( InputHelper.buildMenuOption(value, text, i == selected) );
    }
    return buf.toString();
  }

  /**
   *
   * RadioElement
   *
   */
  public static String buildRadioElement(
      String name,
      String value,
      boolean checked,
      String label,
      String onclick
  ) throws Exception {
    String s = HTML_INPUT_RADIO;
    s = insertValue(s, ATTR_NAME, name);
    s = insertValue(s, ATTR_VALUE, Utils.encodeHTML(value));
    s = insertValue(s, ATTR_TEXT, Utils.encodeHTML(label));
    s = insertValue(s, ATTR_CHECKED, checked ? "checked" : "");
    // A non-null onclick is wrapped by quote() into onclick='...'; a null one leaves the slot
    // empty.
    s = insertValue(s, ATTR_ONCLICK, onclick == null ? "" : "onclick=" + quote(onclick));
    return s;
  }

  /**
   *
   * Checkbox
   *
   */
  public static String buildCheckbox(
    String name,
    String value,
    boolean checked,
    String label,
    String onclick,
    boolean enabled
  ) throws Exception {
    String s = HTML_INPUT_CHECKBOX;
    s = insertValue(s, ATTR_NAME, name);
    s = insertValue(s, ATTR_VALUE, Utils.encodeHTML(value));
    // The value and the label are both encoded.
    s = insertValue(s, ATTR_TEXT, Utils.encodeHTML(label));
    s = insertValue(s, ATTR_CHECKED, checked ? "checked" : "");
    s = insertValue(s, ATTR_ONCLICK, onclick == null ? "" : "onclick=" + quote(onclick));
    s = insertValue(s, ATTR_DISABLED, enabled ? "" : "disabled");
    return s;
  }

  /**
   *
   * Submit
   *
   */
  public static String buildSubmit(
    String name,
    String value,
    String onclick,
    boolean enabled
  ) throws Exception {
    String s = HTML_INPUT_SUBMIT;
    s = insertValue(s, ATTR_NAME, name);
    // The value is inserted without encoding here, unlike in the text and choice inputs.
    s = insertValue(s, ATTR_VALUE, value);
    s = insertValue(s, ATTR_ONCLICK, onclick == null ? "" : "onclick=" + quote(onclick));
    s = insertValue(s, ATTR_DISABLED, enabled ? "" : "disabled");
    // The CSS class follows enabled, so the disabled attribute and the disabled style always
    // appear together.
    s = insertValue(s, ATTR_CLASS, enabled ? STYLE_BUTTON : STYLE_DISABLED_BUTTON);
    return s;
  }

  /**
   *
   * Button
   *
   */
  public static String buildButton(
    String label,
    String onclick
  ) throws Exception {
    String s = HTML_INPUT_BUTTON;
    // The label goes in unencoded, and this template has no name slot.
    s = insertValue(s, ATTR_VALUE, label);
    s = insertValue(s, ATTR_ONCLICK, onclick == null ? "" : "onclick=" + quote(onclick));
    s = insertValue(s, ATTR_CLASS, STYLE_BUTTON);
    return s;
  }

  /**
   *
   * Reset
   *
   */
  public static String buildReset(String label) throws Exception {
    String s = HTML_INPUT_RESET;
    s = insertValue(s, ATTR_VALUE, label);
    s = insertValue(s, ATTR_CLASS, STYLE_BUTTON);
    return s;
  }

  /**
   *
   * Table cell
   *
   */
  public static String buildTableCell(
    String text,
    String style,
    int colspan
  ) throws Exception {
    // The text and style are inserted as given, so the text can carry markup such as built inputs.
    String s = HTML_STYLED_CELL;
    s = insertValue(s, ATTR_COLSPAN, colspan);
    s = insertValue(s, ATTR_CLASS, style);
    return insertValue(s, ATTR_TEXT, text);
  }

  /**
   *
   * Table Cell
   *
   */
  public static String buildTableCell(
    String text, 
    int colspan
  ) throws Exception {
    // This is the same as the styled cell but without a class attribute.
    String s = HTML_GENERIC_CELL;
    s = insertValue(s, ATTR_COLSPAN, colspan);
    return insertValue(s, ATTR_TEXT, text);
  }

  /**
   *
   * Table Row
   *
   */
  public static String buildTableRow(
    String[] cellTexts,
    boolean alreadyInTD
  ) throws Exception {
    String html = HTML_GENERIC_ROW;
    // A null array yields an empty string rather than an empty row.
    if (cellTexts == null)
      return "";
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < cellTexts.length; ++i) {
      // When alreadyInTD is true, each string is a complete cell and is appended as is; otherwise
      // each string is wrapped in a cell with colspan 1.
      if (alreadyInTD)
        buf.append(cellTexts[i]);
      else
        buf.append(buildTableCell(cellTexts[i], 1));
    }
    return insertValue(html, ATTR_COLS, buf.toString());
  }

  /**
   * Table
   */
  public static String buildTable(
    String[][] cells
  ) throws Exception {
    // Padding and spacing both default to 0.
    return buildTable(cells, 0, 0);
  }

  /** Builds a table composed of the given strings.
   */
  public static String buildTable(
      String[][] cells,
      int cellpadding,
      int cellspacing
  ) throws Exception {
    // A null array yields an empty string, not an empty table.
    if (cells == null)
      return "";
    String table = HTML_GENERIC_TABLE;
    table = insertValue(table, ATTR_CELLPADDING, cellpadding);
    table = insertValue(table, ATTR_CELLSPACING, cellspacing);
    StringBuffer tableBuf = new StringBuffer();
    for (int i = 0; i < cells.length; ++i) {
      // Each inner array becomes one row of wrapped cells.
      tableBuf.append(buildTableRow(cells[i], false));
    }
    return InputHelper.insertValue(table, ATTR_ROWS, tableBuf.toString());
  }

  /** Builds a table composed of the given rows
   */
  public static String buildTable(
      String[] rows,
      int cellpadding,
      int cellspacing
  ) {
    // This overload takes rows that are already rendered, such as the output of buildTableRow, and
    // joins them unchanged. Unlike the other overloads, it declares no exception.
    if (rows == null)
      return "";
    String table = HTML_GENERIC_TABLE;
    table = insertValue(table, ATTR_CELLPADDING, cellpadding);
    table = insertValue(table, ATTR_CELLSPACING, cellspacing);
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < rows.length; ++i) {
      buf.append( rows[i] );
    }
    return InputHelper.insertValue(table, ATTR_ROWS, buf.toString());
  }

  /** Quotes string for use in JavaScript
   */
  private static String quote(String s) {
    // Single quotes are used unless the script contains one, in which case double quotes are used:
    // alert(1) becomes 'alert(1)', and alert('x') becomes "alert('x')". A null input is returned
    // as null.
    if (s != null) {
      String quote = "'";
      if (s.indexOf('\'') != -1) {
        quote = "\"";
      }
      return quote + s + quote;
    }
    return s;
  }

  /** Builds HTML menu with form submit trigger
   */
  public static String buildMenuWithSubmit(
      String name,
      String optionList,
      int size,
      String formName,
      String url
  ) throws Exception {
    String s = HTML_INPUT_MENU_SUBMIT;
    // formName becomes the first argument to submitURL and url the second.
    s = insertValue(s, ATTR_SIZE, size);
    s = insertValue(s, ATTR_NAME, name);
    s = insertValue(s, ATTR_OPTIONLIST, optionList);
    s = insertValue(s, ATTR_OPTIONLIST, optionList);
    s = insertValue(s, ATTR_FORMNAME, formName);
    s = insertValue(s, ATTR_URL, url);
    return s;
  }
}
