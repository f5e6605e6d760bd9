/*
 * Localized monitoring console strings, each constant holding a message key that is resolved
 * through a single shared Message built from the monitoring localizer. The constants are created
 * once at class load and shared. Three helpers attach literal text to the localized string: get1
 * puts a prefix before it, get2 puts a suffix after it, and the three-argument get wraps it in
 * both.
 */
package com.bea.alsb.console.monitoring;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

import java.util.Locale;

/**
 * An immutable Text object containing the key related to monitoring resources.
 */
public class MonitoringText extends Text {
  /**
   * Shared by every instance; getMessage hands it to Text for key lookup.
   */
  private static final Message MESSAGE =
    new Message("com.bea.alsb.console.messages.MonitoringTextLocalizer");

  public MonitoringText(String text) {
    super(text);
  }

  @Override
  protected Message getMessage() {
    return MESSAGE;
  }

  @Override
  public String get1(Locale locale, String prefix) {
    // For a localized string "Reset", prefix "* " gives "* Reset"; a null prefix becomes the text
    // "null" through string concatenation.
    return prefix+this.get(locale);
  }

  public String get(Locale locale, String prefix, String suffix) {
    // With prefix "(" and suffix ")", "Reset" becomes "(Reset)".
    return prefix+this.get(locale)+suffix;
  }

  @Override
  public String get2(Locale locale, String suffix) {
    return this.get(locale)+suffix;
  }
  
/**
 * Some field names differ from their keys: CONFIG_TITLE resolves "MN_CONFIG_TITLE" and
 * CONFIG_UPDATE_MSG resolves "MN_CONFIG_UPDATED". Renaming a field therefore does not change its
 * key, and the localizer must hold the key string itself.
 */
public static final MonitoringText MN_PAGE_HEADER = new MonitoringText("MN_PAGE_HEADER");
public static final MonitoringText MN_PAGE_HEADER_HELP = new MonitoringText("MN_PAGE_HEADER_HELP");
public static final MonitoringText CONFIG_TITLE = new MonitoringText("MN_CONFIG_TITLE");
public static final MonitoringText CONFIG_HELP = new MonitoringText("MN_CONFIG_HELP");
public static final MonitoringText MN_RESTATS_TITLE = new MonitoringText("MN_RESTATS_TITLE");
public static final MonitoringText MN_RESETSTATS_HELP = new MonitoringText("MN_RESETSTATS_HELP");
public static final MonitoringText MN_RESET_STATISTICS = new MonitoringText("MN_RESET_STATISTICS");
public static final MonitoringText MN_STATS_RESET = new MonitoringText("MN_STATS_RESET");
/**
 * Three numbered parameter labels plus a separate SNMP parameter label, each resolved from its own
 * key.
 */
public static final MonitoringText CONFIG_PARAM1 = new MonitoringText("MN_CONFIG_PARAM1");
public static final MonitoringText CONFIG_PARAM2 = new MonitoringText("MN_CONFIG_PARAM2");
public static final MonitoringText CONFIG_PARAM3 = new MonitoringText("MN_CONFIG_PARAM3");
public static final MonitoringText CONFIG_SNMP_PARAM = new MonitoringText("MN_CONFIG_SNMP_PARAM");
public static final MonitoringText CONFIG_UPDATE_MSG = new MonitoringText("MN_CONFIG_UPDATED");
public static final MonitoringText CONFIG_RESET_MSG = new MonitoringText("MN_CONFIG_RESET");
/**
 * A confirmation prompt and a success message for resetting statistics, kept apart from
 * MN_STATS_RESET.
 */
public static final MonitoringText MN_STATS_RESET_CONFIRMATION = new MonitoringText("MN_STATS_RESET_CONFIRMATION");
public static final MonitoringText MN_STATS_RESET_SUCCESS = new MonitoringText("MN_STATS_RESET_SUCCESS");
/**
 * These two keys have no "MN_" prefix, unlike most constants above.
 */
public static final MonitoringText GLOBAL_SETTINGS_UPDATED = new MonitoringText("GLOBAL_SETTINGS_UPDATED");
public static final MonitoringText GLOBAL_SETTINGS_RESET = new MonitoringText("GLOBAL_SETTINGS_RESET");
public static final MonitoringText MN_CONFIGURATION_GROUP_NAME_TITLE = new MonitoringText("MN_CONFIGURATION_GROUP_NAME_TITLE");
public static final MonitoringText MN_TITLE_SMART_SEARCH = new MonitoringText("MN_TITLE_SMART_SEARCH");
/**
 * Global settings labels with "GS_" keys; from GS_MONITORING on, each area (monitoring, SLA
 * alerting, pipeline alerting, message reporting, logging, result caching) has a title, a help
 * text and an enable label.
 */
public static final MonitoringText GS_UPDATE = new MonitoringText("GS_UPDATE");
public static final MonitoringText GS_RESET = new MonitoringText("GS_RESET");
public static final MonitoringText GS_MONITORING = new MonitoringText("GS_MONITORING");
public static final MonitoringText GS_MONITORING_HELP = new MonitoringText("GS_MONITORING_HELP");
public static final MonitoringText GS_ENABLE_MONITORING = new MonitoringText("GS_ENABLE_MONITORING");
public static final MonitoringText GS_SLA_ALERTING = new MonitoringText("GS_SLA_ALERTING");
public static final MonitoringText GS_SLA_ALERTING_HELP = new MonitoringText("GS_SLA_ALERTING_HELP");
public static final MonitoringText GS_ENABLE_SLA_ALERTING = new MonitoringText("GS_ENABLE_SLA_ALERTING");
public static final MonitoringText GS_PIPELINE_ALERTING = new MonitoringText("GS_PIPELINE_ALERTING");
public static final MonitoringText GS_PIPELINE_ALERTING_HELP = new MonitoringText("GS_PIPELINE_ALERTING_HELP");
public static final MonitoringText GS_ENABLE_PIPELINE_ALERTING = new MonitoringText("GS_ENABLE_PIPELINE_ALERTING");
public static final MonitoringText GS_MSG_REPORTING = new MonitoringText("GS_MSG_REPORTING");
public static final MonitoringText GS_MSG_REPORTING_HELP = new MonitoringText("GS_MSG_REPORTING_HELP");
public static final MonitoringText GS_ENABLE_MSG_REPORTING = new MonitoringText("GS_ENABLE_MSG_REPORTING");
public static final MonitoringText GS_LOGGING = new MonitoringText("GS_LOGGING");
public static final MonitoringText GS_LOGGING_HELP = new MonitoringText("GS_LOGGING_HELP");
public static final MonitoringText GS_ENABLE_LOGGING = new MonitoringText("GS_ENABLE_LOGGING");
public static final MonitoringText GS_RESULT_CACHING = new MonitoringText("GS_RESULT_CACHING");
public static final MonitoringText GS_RESULT_CACHING_HELP = new MonitoringText("GS_RESULT_CACHING_HELP");
/**
 * The last area's triple, following the same title, help and enable pattern as the areas above it.
 */
public static final MonitoringText GS_ENABLE_RESULT_CACHING = new MonitoringText("GS_ENABLE_RESULT_CACHING");
 
  
}
