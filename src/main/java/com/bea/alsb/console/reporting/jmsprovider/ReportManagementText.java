/*
 * Defines one ReportManagementText constant per report-management console message, each built from
 * a string id, together with a few constants whose text is fixed in code. Every instance answers
 * getMessage with the single shared MESSAGE object, which names the ReportManagementTextLocalizer
 * resource. The lookup of an instance's text happens in the inherited get(Locale) of Text. The
 * three concatenating helpers wrap that call, so they pick up any subclass override of
 * get(Locale). The four fixed-text constants override get(Locale) and never consult the locale or
 * MESSAGE.
 */
package com.bea.alsb.console.reporting.jmsprovider;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

import java.util.Locale;

/**
 * Instances are only created here, as the public static final constants below, which callers use
 * as typed keys for looking up console text.
 */
public class ReportManagementText extends Text {

  /**
   * Declared before every constant, so it is assigned first during static initialization. If
   * getMessage were reached while a constant below is being built, it would still find a non-null
   * value. Moving this field under the constants would break that ordering.
   */
  private static final Message MESSAGE = new Message("com.bea.alsb.console.messages.ReportManagementTextLocalizer");

  /**
   * The id goes straight to the Text constructor. Every constant below passes a string literal
   * that matches its own field name.
   */
  public ReportManagementText(String id) {
    super(id);
  }

  /**
   * Returns the same static object for every instance, including the anonymous subclasses. All
   * constants therefore share one Message rather than holding one each.
   */
  protected Message getMessage() {
    return MESSAGE;
  }



  /**
   * Puts the caller's string in front of the looked-up text. For example, with s = "x" and a
   * resolved text of "y", the result is "xy". For SPACE, get1(locale, "a") gives "a ". Java string
   * concatenation turns a null s into the four characters "null" rather than throwing.
   */
  public String get1(final Locale locale, final String s) {
    return s+get(locale);
  }

  /**
   * Overloads get(Locale) and wraps its result between s and s1. For example, s = "[" , text "y",
   * s1 = "]" gives "[y]". Because get(locale) is dispatched dynamically, NBSP.get(locale, "a",
   * "b") yields "a&nbsp;b". A null argument becomes "null" in the output.
   */
  public String get(final Locale locale, final String s, final String s1) {
    return s + get(locale)+s1;
  }


  /**
   * Mirror of get1 that appends s after the text instead of before it. For example, text "y" and s
   * = ":" give "y:", and BLANK.get2(locale, "z") gives just "z".
   */
  public String get2(final Locale locale, final String s) {
    return get(locale)+s;
  }


  /**
   * Anonymous subclass whose get(Locale) returns an empty string for any locale, including null.
   * Through the helpers it contributes nothing, so BLANK.get(locale, "a", "b") is "ab".
   */
  public static final ReportManagementText BLANK = new ReportManagementText("BLANK") {
    public String get(final Locale locale) {
      return "";
    }
  };

  /**
   * Always returns a single space, ignoring the locale and the shared MESSAGE. It still passes an
   * id to the Text constructor like every other constant.
   */
  public static final ReportManagementText SPACE = new ReportManagementText("SPACE") {
    public String get(final Locale locale) {
      return " ";
    }
  };

  public static final ReportManagementText TODO = new ReportManagementText("TODO") {
    public String get(final Locale locale) {
      return "TODO";
    }
  };
  
  /**
   * Returns the HTML entity for a non-breaking space as raw characters. It only renders as a space
   * where the output is emitted unescaped into HTML; if escaped, the literal "&nbsp;" would appear
   * instead.
   */
  public static final ReportManagementText NBSP = new ReportManagementText("NBSP") {
    public String get(final Locale locale) {
      return "&nbsp;";
    }
  };
  
  // Report Management texts  

  public static final ReportManagementText RM_FILETR_MESSAGES = new ReportManagementText("RM_FILETR_MESSAGES");
  /**
   * The remaining constants use the plain ReportManagementText class without overrides, so their
   * text comes from the inherited get(Locale). Renaming a field alone keeps the old id string,
   * because the literal, not the field name, is what reaches the constructor.
   */
  public static final ReportManagementText RM_REFRESH_MESSAGES = new ReportManagementText("RM_REFRESH_MESSAGES");
  public static final ReportManagementText RM_TITLE_VIEW_MESSAGES= new ReportManagementText("RM_TITLE_VIEW_MESSAGES");
  public static final ReportManagementText RM_TITLE_VIEW_MESSAGE = new ReportManagementText("RM_TITLE_VIEW_MESSAGE");
  public static final ReportManagementText RM_TITLE_VIEW_MESSAGE1 = new ReportManagementText("RM_TITLE_VIEW_MESSAGE1");
  public static final ReportManagementText RM_DESC_VIEW_MESSAGES = new ReportManagementText("RM_DESC_VIEW_MESSAGES");
  public static final ReportManagementText RM_TITLE_VIEW_MESSAGES_SHOW100MESSAGES = new ReportManagementText("RM_TITLE_VIEW_MESSAGES_SHOW100MESSAGES");
  public static final ReportManagementText RM_TITLE_VIEW_FILTERED_MESSAGES = new ReportManagementText("RM_TITLE_VIEW_FILTERED_MESSAGES");   
  public static final ReportManagementText RM_TITLE_VIEW_FILTERED_MESSAGES_1000ROWS = new ReportManagementText("RM_TITLE_VIEW_FILTERED_MESSAGES_1000ROWS");   
  public static final ReportManagementText RM_DESC_VIEW_MESSAGE = new ReportManagementText("RM_DESC_VIEW_MESSAGE");
  public static final ReportManagementText RM_TITLE_PURGE_POLICY_HELP = new ReportManagementText("RM_TITLE_PURGE_POLICY_HELP");
  public static final ReportManagementText RM_TITLE_PURGE_POLICY = new ReportManagementText("RM_TITLE_PURGE_POLICY");
  public static final ReportManagementText RM_TITLE_PROVIDER_NOTAVAILABLE = new ReportManagementText("RM_TITLE_PROVIDER_NOTAVAILABLE");
  public static final ReportManagementText RM_HELP_PROVIDER_NOTAVAILABLE = new ReportManagementText("RM_HELP_PROVIDER_NOTAVAILABLE");
  public static final ReportManagementText RM_REPORTING_PROVIDER_NOT_DEPLOYED = new ReportManagementText("RM_REPORTING_PROVIDER_NOT_DEPLOYED");
  public static final ReportManagementText RM_TITLE_PURGINGAPP_NOTAVAILABLE = new ReportManagementText("RM_TITLE_PURGINGAPP_NOTAVAILABLE");
  public static final ReportManagementText RM_HELP_PURGINGAPP_NOTAVAILABLE = new ReportManagementText("RM_HELP_PURGINGAPP_NOTAVAILABLE");
  public static final ReportManagementText RM_PURGINGAPP_NOT_DEPLOYED = new ReportManagementText("RM_PURGINGAPP_NOT_DEPLOYED");
  public static final ReportManagementText RM_REPORTING_PURGE_ALREADY_RUNNING = new ReportManagementText("RM_REPORTING_PURGE_ALREADY_RUNNING");
  public static final ReportManagementText RM_REPORTING_BINARY_MSGDATA = new ReportManagementText("RM_REPORTING_BINARY_MSGDATA");
  public static final ReportManagementText RM_REPORTING_NULL_MSGDATA = new ReportManagementText("RM_REPORTING_NULL_MSGDATA");
  /**
   * The RM_COL_ ids form a separate set from the RM_FIELD_ and RM_SEARCH_FORM_ ids below, even
   * where the words overlap. For example, RM_COL_REPORT_INDEX, RM_FIELD_REPORT_INDEX and
   * RM_SEARCH_FORM_REPORT_INDEX are three distinct ids.
   */
  public static final ReportManagementText RM_COL_MESSAGE_ID = new ReportManagementText("RM_COL_MESSAGE_ID");
  public static final ReportManagementText RM_COL_REPORT_INDEX = new ReportManagementText("RM_COL_REPORT_INDEX");
  public static final ReportManagementText RM_COL_DB_TIMESTAMP = new ReportManagementText("RM_COL_DB_TIMESTAMP");
  public static final ReportManagementText RM_COL_INBOUND_SERVICE_NAME = new ReportManagementText("RM_COL_INBOUND_SERVICE_NAME");
  public static final ReportManagementText RM_COL_ERROR_CODE = new ReportManagementText("RM_COL_ERROR_CODE");
  public static final ReportManagementText RM_VIEW_GENCONFIG_BANNER = new ReportManagementText("RM_VIEW_GENCONFIG_BANNER");
  public static final ReportManagementText RM_VIEW_INB_SVC_BANNER = new ReportManagementText("RM_VIEW_INB_SVC_BANNER");
  public static final ReportManagementText RM_VIEW_OUT_SVC_BANNER = new ReportManagementText("RM_VIEW_OUT_SVC_BANNER");
  public static final ReportManagementText RM_VIEW_REPORT_INDEX_BANNER = new ReportManagementText("RM_VIEW_REPORT_INDEX_BANNER");
  public static final ReportManagementText RM_VIEW_FAULT_BANNER = new ReportManagementText("RM_VIEW_FAULT_BANNER");
  public static final ReportManagementText RM_VIEW_REPORT_BODY_BANNER = new ReportManagementText("RM_VIEW_REPORT_BODY_BANNER");
  /**
   * RM_FIELD_REPORT_BODY and RM_FIELD_REPORT_BODY_DETAIL, declared further down, are separate
   * constants with separate ids.
   */
  public static final ReportManagementText RM_FIELD_REPORT_BODY = new ReportManagementText("RM_FIELD_REPORT_BODY");
  public static final ReportManagementText RM_FIELD_FAULT_REASON = new ReportManagementText("RM_FIELD_FAULT_REASON");
  public static final ReportManagementText RM_FIELD_FAULT_DETAIL = new ReportManagementText("RM_FIELD_FAULT_DETAIL");
  public static final ReportManagementText RM_FIELD_FAULT_ERRCODE = new ReportManagementText("RM_FIELD_FAULT_ERRCODE");
  public static final ReportManagementText RM_FIELD_REPORT_INDEX = new ReportManagementText("RM_FIELD_REPORT_INDEX");
  public static final ReportManagementText RM_FIELD_OUT_SVC_NAME = new ReportManagementText("RM_FIELD_OUT_SVC_NAME");
  public static final ReportManagementText RM_FIELD_OUT_SVC_URI = new ReportManagementText("RM_FIELD_OUT_SVC_URI");
  public static final ReportManagementText RM_FIELD_OUT_SVC_OPERATION = new ReportManagementText("RM_FIELD_OUT_SVC_OPERATION");
  public static final ReportManagementText RM_FIELD_INB_SVC_URI = new ReportManagementText("RM_FIELD_INB_SVC_URI");
  public static final ReportManagementText RM_FIELD_INB_SVC_OPERATION = new ReportManagementText("RM_FIELD_INB_SVC_OPERATION");
  public static final ReportManagementText RM_FIELD_INB_SVC_NAME = new ReportManagementText("RM_FIELD_INB_SVC_NAME");
  public static final ReportManagementText RM_FIELD_GENCONFIG_MSGID = new ReportManagementText("RM_FIELD_GENCONFIG_MSGID");
  public static final ReportManagementText RM_FIELD_GENCONFIG_DB_TIMESTAMP = new ReportManagementText("RM_FIELD_GENCONFIG_DB_TIMESTAMP");
  public static final ReportManagementText RM_FIELD_GENCONFIG_LOCAL_TIMESTAMP = new ReportManagementText("RM_FIELD_GENCONFIG_LOCAL_TIMESTAMP");
  public static final ReportManagementText RM_FIELD_GENCONFIG_HOSTNAME = new ReportManagementText("RM_FIELD_GENCONFIG_HOSTNAME");
  public static final ReportManagementText RM_FIELD_GENCONFIG_STATE = new ReportManagementText("RM_FIELD_GENCONFIG_STATE");
  public static final ReportManagementText RM_FIELD_GENCONFIG_NODE_NAME = new ReportManagementText("RM_FIELD_GENCONFIG_NODE_NAME");
  public static final ReportManagementText RM_FIELD_GENCONFIG_PIPELINE_NAME = new ReportManagementText("RM_FIELD_GENCONFIG_PIPELINE_NAME");
  public static final ReportManagementText RM_FIELD_GENCONFIG_STAGE_NAME = new ReportManagementText("RM_FIELD_GENCONFIG_STAGE_NAME");
  /**
   * The toggle ids come as an ON and OFF pair, each an independent constant with its own id.
   */
  public static final ReportManagementText RM_SEARCH_TOGGLE_ON = new ReportManagementText("RM_SEARCH_TOGGLE_ON");
  public static final ReportManagementText RM_SEARCH_TOGGLE_OFF = new ReportManagementText("RM_SEARCH_TOGGLE_OFF");
  public static final ReportManagementText RM_SEARCH_FORM_START_DATE = new ReportManagementText("RM_SEARCH_FORM_START_DATE");
  public static final ReportManagementText RM_SEARCH_FORM_END_DATE = new ReportManagementText("RM_SEARCH_FORM_END_DATE");
  public static final ReportManagementText RM_SEARCH_FORM_DURATION = new ReportManagementText("RM_SEARCH_FORM_DURATION");
  public static final ReportManagementText RM_SEARCH_FORM_INBOUND_SERVICE_NAME = new ReportManagementText("RM_SEARCH_FORM_INBOUND_SERVICE_NAME");
  public static final ReportManagementText RM_SEARCH_FORM_ERROR_CODE = new ReportManagementText("RM_SEARCH_FORM_ERROR_CODE");
  public static final ReportManagementText RM_SEARCH_FORM_REPORT_INDEX = new ReportManagementText("RM_SEARCH_FORM_REPORT_INDEX");
  public static final ReportManagementText RM_PURGE_ALL_MSGS = new ReportManagementText("RM_PURGE_ALL_MSGS");
  public static final ReportManagementText RM_PURGE_MSG_LABEL = new ReportManagementText("RM_PURGE_MSG_LABEL");
  public static final ReportManagementText RM_FIELD_REPORT_BODY_DETAIL = new ReportManagementText("RM_FIELD_REPORT_BODY_DETAIL");
  /**
   * Each error and warning id is a plain constant like the others. Nothing here builds the message
   * from parameters beyond what the helper methods concatenate around it.
   */
  public static final ReportManagementText RM_ERROR_MESSAGE_FOR_DATE = new ReportManagementText("RM_ERROR_MESSAGE_FOR_DATE");
  public static final ReportManagementText RM_ERROR_MESSAGE_FOR_RANGE_DAYS = new ReportManagementText("RM_ERROR_MESSAGE_FOR_RANGE_DAYS");
  public static final ReportManagementText RM_ERROR_MESSAGE_FOR_WILDCHAR = new ReportManagementText("RM_ERROR_MESSAGE_FOR_WILDCHAR");
  public static final ReportManagementText RM_WARNING_MESSAGE_FOR_FILTERSEARCH = new ReportManagementText("RM_WARNING_MESSAGE_FOR_FILTERSEARCH");
  public static final ReportManagementText RM_ERROR_MESSAGE_FOR_INVALID_STARTDATE = new ReportManagementText("RM_ERROR_MESSAGE_FOR_INVALID_STARTDATE");
  public static final ReportManagementText RM_ERROR_MESSAGE_FOR_INVALID_ENDDATE = new ReportManagementText("RM_ERROR_MESSAGE_FOR_INVALID_ENDDATE");
  public static final ReportManagementText RM_ERROR_MESSAGE_FOR_INVALID_PURGEFROMDATE = new ReportManagementText("RM_ERROR_MESSAGE_FOR_INVALID_PURGEFROMDATE");
  public static final ReportManagementText RM_ERROR_MESSAGE_FOR_INVALID_PURGETODATE = new ReportManagementText("RM_ERROR_MESSAGE_FOR_INVALID_PURGETODATE");
  /**
   * Nothing in this class checks ids for uniqueness. Two constants given the same literal would
   * carry the same id while remaining distinct objects.
   */
  public static final ReportManagementText RM_MSG_REPORT_FILTER = new ReportManagementText("RM_MSG_REPORT_FILTER");
  public static final ReportManagementText RM_MSG_FROM = new ReportManagementText("RM_MSG_FROM");
  public static final ReportManagementText RM_VIEW_ALL_MSGS = new ReportManagementText("RM_VIEW_ALL_MSGS");
  public static final ReportManagementText RM_INDEX_HINT = new ReportManagementText("RM_INDEX_HINT");
  public static final ReportManagementText RM_DATE_VALIDATION_MSG = new ReportManagementText("RM_DATE_VALIDATION_MSG");
  public static final ReportManagementText RM_PURGE_SELECTION = new ReportManagementText("RM_PURGE_SELECTION");
  public static final ReportManagementText RM_PURGE_MSGS_FROM = new ReportManagementText("RM_PURGE_MSGS_FROM"); 
  public static final ReportManagementText RM_PURGE = new ReportManagementText("RM_PURGE");
  public static final ReportManagementText RM_PURGE_ALL_SUCCESS_MSG = new ReportManagementText("RM_PURGE_ALL_SUCCESS_MSG"); 
  public static final ReportManagementText RM_PURGE_BY_DATE_SUCCESS_MSG = new ReportManagementText("RM_PURGE_BY_DATE_SUCCESS_MSG"); 
  public static final ReportManagementText RM_PURGE_MSG_CONFIRM = new ReportManagementText("RM_PURGE_MSG_CONFIRM");  
  public static final ReportManagementText RM_PURGE_MESSAGES_LABEL = new ReportManagementText("RM_PURGE_MESSAGES_LABEL");
  /**
   * Last constant. A new text is added by declaring another field in the same form with a new id
   * string.
   */
  public static final ReportManagementText RM_PURGE_MESSAGES_TOOLTIP = new ReportManagementText("RM_PURGE_MESSAGES_TOOLTIP");
}
