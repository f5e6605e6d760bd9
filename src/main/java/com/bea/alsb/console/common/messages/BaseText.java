/*
 * Wraps the shared localized text lookup for the console. Each request-based get takes the locale
 * from the request, or the JVM default when the request is null, then passes it to get(Locale) or
 * the inherited get(Locale, Object[]).
 */
package com.bea.alsb.console.common.messages;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public abstract class BaseText extends com.bea.alsb.common.i18n.BaseText {

  private static boolean debug = false;
  private static final String DEBUG_PREFIX = "<font color=red>";
  private static final String DEBUG_POSTFIX = "</font>";


  public BaseText(String id) {
    super(id);
  }


  public String get(Locale locale) {
    String str = super.get(locale);
    // Only this locale-only path adds markup: with debug on, a text Save comes back as <font
    // color=red>Save</font>.
    return debug ? (DEBUG_PREFIX + str + DEBUG_POSTFIX) : str;
  }


  public String get(HttpServletRequest request) {
    Locale locale = (request == null) ? Locale.getDefault() : request.getLocale();
    return get(locale);
  }


  public String get(HttpServletRequest request, Object param) {
    Locale locale = (request == null) ? Locale.getDefault() : request.getLocale();
    return get(locale, new Object[] {param});
  }


  public String get(HttpServletRequest request, Object param1, Object param2) {
    Locale locale = (request == null) ? Locale.getDefault() : request.getLocale();
    return get(locale, new Object[] {param1, param2});
  }


  public String get(HttpServletRequest request, Object[] params) {
    Locale locale = (request == null) ? Locale.getDefault() : request.getLocale();
    return get(locale, params);
  }
}
