/*
 * Provides localized alert strings. Each constant holds a message id, and get() resolves it
 * through one shared Message that caches a Localizer per requested locale. Each Localizer is
 * loaded with the given class loader temporarily set as the thread's context loader. If the
 * returned bundle's language differs from the one requested, the root-locale localizer is used
 * instead, and any lookup failure yields a marked placeholder string.
 */
package com.bea.alsb.alert.util;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import weblogic.i18n.Localizer;
import weblogic.i18ntools.L10nLookup;

public class AlertText {

  private final String id;

  public AlertText(String id) {
    this.id = id;
  }

  public String get(Locale locale) {
    Message message = getMessage();
    // Passes this class's loader, so the localizer lookup runs with it as the context loader.
    return message.getString(locale, id, getClass().getClassLoader());
  }

  public String getAppend(Locale locale, String prefix, String postfix) {
    return prefix + get(locale) + postfix;
  }

  /**
   * Protected, so a subclass can resolve its ids through a different Message.
   */
  protected Message getMessage() {
    return MESSAGE;
  }

  private static final Message MESSAGE =
    new Message("com.bea.alsb.alert.text.AlertTextLocalizer");

  public static final AlertText ALERT_TEXT = new AlertText("ALERT_TEXT");

  public static final AlertText SLA_ALERT_SERVER_NAME =
    new AlertText("SLA_ALERT_SERVER_NAME");

  public static final AlertText CONDITION_VARIABLE_DOES_NOT_EXIST =
    new AlertText("CONDITION_VARIABLE_DOES_NOT_EXIST");

  public static final AlertText MSECS = new AlertText("MSECS");
  public static final AlertText CHANGE_FROM = new AlertText("CHANGE_FROM");
  public static final AlertText TO_LABEL = new AlertText("TO_LABEL");

  public static class Message {
    public static final String MSG_ID_NOT_FOUND = "MsgIdNotFound:";

    private String _localizerClass;
    private Map<Locale, Localizer> _localizerMap =
      new HashMap<Locale, Localizer>();

    public Message(String localizerClass) {
      _localizerClass = localizerClass;
    }

    public static Locale getLocale() {
      return Locale.getDefault();
    }

    public String getString(Locale locale, String messageId) {
      return getString(locale, messageId, null);
    }

    public String getString(Locale locale, String messageId, ClassLoader loader) {
      try {
        Localizer localizer = getLocalizer(locale, loader);
        String label = localizer.get(messageId);
        // A missing label comes back as "", not null.
        return label == null ? "" : label;
      }
      catch (Exception e) {
        // Any failure produces a placeholder. For the id MSECS this gives "{MsgIdNotFound:MSECS}".
        return "{" + Message.MSG_ID_NOT_FOUND + messageId + "}";
      }
    }

    /**
     * Synchronized because the cache is a plain HashMap. A null locale becomes the default, so
     * null and the default locale share one cache entry, and entries are keyed by the requested
     * locale.
     */
    private synchronized Localizer getLocalizer(Locale locale, ClassLoader loader) {
      if (locale == null) {
        locale = Locale.getDefault();
      }
      if (!_localizerMap.containsKey(locale)) {
        ClassLoader ctxCL = Thread.currentThread().getContextClassLoader();
        try {
          if (loader != null) {
            // The context loader is swapped only for the lookup and is restored in the finally,
            // even if the lookup throws.
            Thread.currentThread().setContextClassLoader(loader);
          }
          Localizer localizer = L10nLookup.getLocalizer(locale, _localizerClass);
          //check locale for returned localizer
          Locale locLocale = getLocale(localizer, locale);
          // Example: a request for French that returns a bundle reporting English leads to the
          // root-locale localizer being cached under French. A bundle with an empty language is
          // accepted as it is.
          if (locLocale.getLanguage().length() > 0 &&
              !locLocale.getLanguage().equals(locale.getLanguage())) {
            //if requested and got locale is different, return default localizer
            localizer = L10nLookup.getLocalizer(new Locale(""), _localizerClass);
          }
          _localizerMap.put(locale, localizer);
        }
        finally {
          Thread.currentThread().setContextClassLoader(ctxCL);
        }
      }
      return _localizerMap.get(locale);
    }

    //get locale from the localizer using reflection
    private Locale getLocale(Localizer localizer, Locale defaultLocale) {
      try {
        // Reads the Localizer's private "bundle" field. If anything fails, the requested locale is
        // returned, which always passes the language check above.
        Field field = Localizer.class.getDeclaredField("bundle");
        field.setAccessible(true);
        ResourceBundle bundle = (ResourceBundle)field.get(localizer);
        return bundle.getLocale();
      }
      catch (Throwable t) {
        // use defaultLocale
      }
      return defaultLocale;

    }

  }

}
