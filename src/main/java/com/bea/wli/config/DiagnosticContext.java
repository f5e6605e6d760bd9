package com.bea.wli.config;

import java.util.Locale;

/**
 * What a validation may read besides the data it checks: the configuration it runs in (the
 * session's view) and the locale of the messages.
 */
public class DiagnosticContext {

  private final ConfigContext _configContext;
  private final Locale _locale;

  public DiagnosticContext(ConfigContext configContext, Locale locale) {
    _configContext = configContext;
    _locale = locale == null ? Locale.getDefault() : locale;
  }

  public ConfigContext getConfigContext() {
    return _configContext;
  }

  public Locale getLocale() {
    return _locale;
  }
}
