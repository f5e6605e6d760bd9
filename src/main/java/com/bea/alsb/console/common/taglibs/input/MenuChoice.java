/*
 * Pairs a menu label with the value its option submits; either part may be a plain string or a
 * localized Text resolved against the request. The static helpers build arrays in which each label
 * doubles as its own value.
 */
package com.bea.alsb.console.common.taglibs.input;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class MenuChoice extends ObjectPair {

  public final static long serialVersionUID = 1L; 

  /**
   * The label is passed first, so value1 is the display string and value2 the submit value; a null
   * in either throws after the pair is built.
   */
  private MenuChoice(Object displayString, Object submitValue) {
    super(displayString, submitValue);
    if (displayString == null || submitValue == null) throw new NullPointerException();
  }

  public MenuChoice(Text displayString) {
    this(displayString, displayString);
  }

  public MenuChoice(String displayString) {
    this(displayString, displayString);
  }

  public MenuChoice(Text displayString, String submitValue) {
    this((Object) displayString, (Object) submitValue);
  }
  
  /**
   * The number is submitted as its decimal string, e.g. 5 as "5".
   */
  public MenuChoice(Text displayString, int submitValue) {
    this(displayString, Integer.toString(submitValue));
  }
  
  public MenuChoice(String displayString, String submitValue) {
    this((Object) displayString, (Object) submitValue);
  }

  /**
   * Strings are HTML-encoded unless htmlEncode(false) was called; Text values come back as
   * resolved, without encoding.
   */
  public String getDisplayString(HttpServletRequest req) { return getStringValue(req, value1(), htmlEncode); }

  /**
   * A string submit value is always HTML-encoded, whatever the htmlEncode flag says.
   */
  public String getSubmitValue(HttpServletRequest req) { return getStringValue(req, value2()); }

  private String getStringValue(HttpServletRequest req, Object o) {
    return getStringValue(req, o, true);
  }

  private String getStringValue(HttpServletRequest req, Object o, boolean htmlEncode) {
    if (o instanceof Text) {
      return ((Text) o).get(req);
    } else {
      return (htmlEncode ? Utils.encodeHTML((String) o) : (String) o);
    }
  }

  public static final MenuChoice[] mkMenuChoiceArray(Text displayStringTrue, Text displayStringFalse) {
    return new MenuChoice[] {
        new MenuChoice(displayStringTrue),
        new MenuChoice(displayStringFalse)
    };
  }

  public static final MenuChoice[] mkMenuChoiceArray(Text[] displayStrings) {
    MenuChoice[] result = new MenuChoice[displayStrings.length];
    for (int i = 0; i < displayStrings.length; i++) {
      result[i] = new MenuChoice(displayStrings[i]);
    }
    return result;
  }

  /**
   * Elements must be Text or String; any other element, null included, throws
   * IllegalArgumentException.
   */
  public static final MenuChoice[] mkMenuChoiceArray(List displayStrings) {
    MenuChoice[] result = new MenuChoice[displayStrings.size()];

    int count = 0;
    for (Iterator it = displayStrings.iterator(); it.hasNext();) {
      Object o = it.next();
      if (o instanceof Text || o instanceof String)
        result[count++] = new MenuChoice(o, o);
      else
        throw new IllegalArgumentException();
    }
    return result;
  }

  /** Defaults to <code>true</code> */
  public void htmlEncode(boolean htmlEncode) { this.htmlEncode = htmlEncode; }
  public boolean htmlEncode() { return htmlEncode; }

  private boolean htmlEncode = true;
}
