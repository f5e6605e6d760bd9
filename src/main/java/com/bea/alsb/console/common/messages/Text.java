/*
 * Gathers the console's display strings into one catalogue of Text constants, each built from an
 * id literal, plus three helpers that attach a prefix, a suffix or both to whatever get(locale)
 * yields. Plain constants keep the inherited get, while getMessage hands every instance the same
 * shared Message. A few anonymous subclasses and the private Hack subclass replace get with fixed
 * strings instead. Because get1, getAppend and get2 call get rather than reading the id, every
 * override flows through them unchanged. All constants are built once, in declaration order,
 * during class initialization, so the position of MESSAGE and of NEXT_SUFFIX relative to its alias
 * matters.
 */
package com.bea.alsb.console.common.messages;

import com.bea.alsb.common.i18n.Message;

import java.util.Locale;

/**
 * A Text is a piece of console text selected by the id given to its constructor and rendered by
 * get(locale). The shared instances are static final constants, created once when the class is
 * initialized. Subclasses that override get return the same string for every locale.
 */
public class Text extends BaseText {
  // special case stuff
  private static class Hack extends Text {
    /**
     * The msg becomes the id held by BaseText, and Hack's get returns that id, so the string
     * passed here is exactly what every locale renders: hackText("Save").get(anyLocale) is "Save".
     */
    public Hack(String msg) {
      super(msg);
    }

    /**
     * Overrides the base get and returns id() for every locale, skipping the localized lookup.
     * get1, getAppend and get2 all go through get, so they skip the lookup too.
     */
    @Override
    public String get(Locale locale) {
      return id();
    }
  }

  /**
   * Hack is private, so this is the only way to obtain one. The static type is plain Text, so
   * callers cannot tell it apart from a localized constant.
   */
  public static Text hackText(String msg) {
    // Each call allocates a new Hack here, so two calls with "Save" give two distinct objects that
    // both render "Save".
    return new Hack(msg);
  }

  /**
   * The id is handed to BaseText unchanged. Two Text objects built with the same id string are
   * still distinct objects, so == does not hold between them.
   */
  public Text(String id) {
    super(id);
  }

  /**
   * Static fields are initialized in textual order, and MESSAGE is declared above every constant,
   * so it is already set while those constants are being built. Keep its declaration above the
   * first constant, or it would still be null during that window.
   */
  protected Message getMessage() {
    // No anonymous constant in this file and not Hack overrides this method, so every instance
    // created here reports the same Message object; the fixed-string constants simply return their
    // literal from get without consulting it.
    return MESSAGE;
  }

  /**
   * Plain string concatenation in front of the localized value. get1(locale, "* ") on a value
   * "Save" gives "* Save". A null prefix is rendered as the text "null", giving "nullSave".
   */
  public String get1(Locale locale, String prefix) {
    // Because the value comes from get, an override decides what follows the prefix: get1(locale,
    // "x") on SPACE gives "x ", and on hackText("abc") gives "xabc".
    return prefix + get(locale);
  }

  /**
   * Both ends are concatenated the same way: getAppend(locale, "[", "]") on "Save" gives "[Save]".
   * A null on either end becomes the text "null".
   */
  public String getAppend(Locale locale, String prefix, String postfix) {
    // The prefix is joined first, then the rendered value, then the postfix, with no separator
    // added; getAppend(locale, "a", "b") on SPACE gives "a b", and with both ends as empty strings
    // the result equals get(locale).
    return prefix + get(locale) + postfix;
  }

  /**
   * The suffix-only counterpart of get1: get2(locale, ":") on "Save" gives "Save:". A null postfix
   * is appended as "null".
   */
  public String get2(Locale locale, String postfix) {
    // As in get1, no separator is inserted, so any spacing must be inside the postfix or the value
    // itself: get2(locale, ":") on BLANK gives just ":".
    return get(locale) + postfix;
  }

  // -- Basic Text Stuff --
  private static final Message MESSAGE = new Message("com.bea.alsb.console.messages.ConsoleTextLocalizer");

  /**
   * This constant and the next three override get with fixed strings, so their ids are never
   * resolved and every locale gets the same text. BLANK yields the empty string, which the
   * concatenation helpers pass through unchanged: get1(locale, "x") on BLANK gives "x".
   */
  public static final Text BLANK = new Text("BLANK") {
    // The anonymous subclass replaces get with a literal, so the id "BLANK" is only what id()
    // reports and plays no part in the rendered text.
    @Override
    public String get(Locale locale) { return ""; }
  };
  /**
   * A single space that is the same in every locale; placing SPACE.get(locale) between two
   * rendered labels "Save" and "All" yields "Save All".
   */
  public static final Text SPACE = new Text("SPACE") {
    @Override
    public String get(Locale locale) { return " "; }
  };

  public static final Text TODO = new Text("TODO") {
    @Override
    public String get(Locale locale) { return "TODO"; }
  };

  /**
   * Returned verbatim for every locale. It is markup rather than a character, so it only has an
   * effect where the output is written without escaping.
   */
  public static final Text NBSP = new Text("NBSP") {
    @Override
    public String get(Locale locale) { return "&nbsp;"; }
  };

  /**
   * This is the first constant that keeps the inherited get, so its text comes from that lookup
   * for the given locale; from here down to CONSOLE_OSB_VERSION_LABEL each id literal equals the
   * field name.
   */
  public static final Text WLI_CONSOLE_TITLE = new Text("WLI_CONSOLE_TITLE");
  public static final Text CONSOLE_COPYRIGHT = new Text("CONSOLE_COPYRIGHT");
  public static final Text CONSOLE_TITLE = new Text("CONSOLE_TITLE");
  public static final Text CONSOLE_HOME = new Text("CONSOLE_HOME");
  public static final Text CONSOLE_HELP = new Text("CONSOLE_HELP");
  public static final Text CONSOLE_PREFERENCES = new Text("CONSOLE_PREFERENCES");
  public static final Text CONSOLE_ASKBEA = new Text("CONSOLE_ASKBEA");
  /**
   * CONSOLE_CLOSE and the plain CLOSE further down are separate constants with separate ids, so
   * rewording the entry for one leaves the other untouched.
   */
  public static final Text CONSOLE_CLOSE = new Text("CONSOLE_CLOSE");

  public static final Text CONSOLE_SESSION_GONE = new Text("CONSOLE_SESSION_GONE");
  public static final Text CONSOLE_LOGOUT = new Text("CONSOLE_LOGOUT");

  public static final Text CONSOLE_LOGIN = new Text("CONSOLE_LOGIN");
  public static final Text CONSOLE_LOGIN_MESSAGE = new Text("CONSOLE_LOGIN_MESSAGE");
  public static final Text CONSOLE_SIGNIN = new Text("CONSOLE_SIGNIN");
  public static final Text CONSOLE_USERNAME = new Text("CONSOLE_USERNAME");
  public static final Text CONSOLE_PASSWORD = new Text("CONSOLE_PASSWORD");
  public static final Text CONSOLE_WELCOME = new Text("CONSOLE_WELCOME");
  public static final Text CONSOLE_COMPANY = new Text("CONSOLE_COMPANY");
  public static final Text CONSOLE_PRODUCT = new Text("CONSOLE_PRODUCT");
  public static final Text CONSOLE_PRODUCT_NAME = new Text("CONSOLE_PRODUCT_NAME");
  public static final Text CONSOLE_PRODUCT_CONSOLE = new Text("CONSOLE_PRODUCT_CONSOLE");
  public static final Text CONSOLE_AUTH_DENIED = new Text("CONSOLE_AUTH_DENIED");
  public static final Text CONSOLE_INVALID_LOGIN = new Text("CONSOLE_INVALID_LOGIN");
  public static final Text CONSOLE_NOT_AUTHORIZED = new Text("CONSOLE_NOT_AUTHORIZED");
  public static final Text CONSOLE_ACTION_NOT_AUTHORIZED = new Text("CONSOLE_ACTION_NOT_AUTHORIZED");
  public static final Text CONSOLE_PAGE_ACCESS_DENIED = new Text("CONSOLE_PAGE_ACCESS_DENIED");
  public static final Text CONSOLE_REQUEST_FORBIDDEN = new Text("CONSOLE_REQUEST_FORBIDDEN");
  public static final Text CONNECTED_TO = new Text("CONNECTED_TO");

  public static final Text CONSOLE_NOSCRIPT_WARN = new Text("CONSOLE_NOSCRIPT_WARN");
  /**
   * CONSOLE_TIMEOUT_TITLE, CONSOLE_SESSION_EXPIRED and SESSION_TIME_OUT_ERROR_MSG further down are
   * three separate entries; changing the wording of one does not change the others.
   */
  public static final Text CONSOLE_TIMEOUT_TITLE = new Text("CONSOLE_TIMEOUT_TITLE");
  public static final Text CONSOLE_SESSION_EXPIRED = new Text("CONSOLE_SESSION_EXPIRED");
  public static final Text CONSOLE_SESSION_EXPIRED_DESC = new Text("CONSOLE_SESSION_EXPIRED_DESC");
  public static final Text CLOSE_BROWSER = new Text("CLOSE_BROWSER");
  public static final Text CONSOLE_NOSCRIPT_TITLE = new Text("CONSOLE_NOSCRIPT_TITLE");
  public static final Text CONSOLE_ORACLE_PRODUCT = new Text("CONSOLE_ORACLE_PRODUCT");

  public static final Text CONSOLE_TRADEMARK = new Text("CONSOLE_TRADEMARK");
  public static final Text CONSOLE_ABOUT = new Text("CONSOLE_ABOUT");
  public static final Text CONSOLE_WLS_VERSION_LABEL = new Text("CONSOLE_WLS_VERSION_LABEL");
  public static final Text CONSOLE_OSB_VERSION_LABEL = new Text("CONSOLE_OSB_VERSION_LABEL");

  /**
   * From here on some field names differ from their ids. The string passed to the constructor is
   * the id, so renaming SEARCH_NAME_LABEL keeps the id "SEARCH_NAME", while editing the literal
   * changes which entry is used. The same applies to the _2 variants below.
   */
  public static final Text SEARCH_NAME_LABEL = new Text("SEARCH_NAME");
  public static final Text SEARCH_PATH_LABEL = new Text("SEARCH_PATH");
  public static final Text SEARCH_NAMESPACE_LABEL = new Text("SEARCH_NAMESPACE");
  /**
   * The _2 ids are separate entries from their counterparts above, so SEARCH_NAME_LABEL and
   * SEARCH_NAME_LABEL_2 can render different strings in the same locale.
   */
  public static final Text SEARCH_NAME_LABEL_2 = new Text("SEARCH_NAME_2");
  public static final Text SEARCH_PATH_LABEL_2 = new Text("SEARCH_PATH_2");
  public static final Text SEARCH_NAMESPACE_LABEL_2 = new Text("SEARCH_NAMESPACE_2");

  public static final Text SEARCH_SUMMARY_TITLE = new Text("SEARCH_SUMMARY_TITLE");

  /**
   * This field also drops a suffix: its id is "SEARCH_CATEGORY", without "_LABEL".
   */
  public static final Text SEARCH_CATEGORY_LABEL = new Text("SEARCH_CATEGORY");

  public static final Text GO = new Text("GO");
  /**
   * SEARCH uses the bare id "SEARCH", which is a separate entry from the "SEARCH_NAME" family
   * above and from ADVANCED_SEARCH and BASIC_SEARCH further down.
   */
  public static final Text SEARCH = new Text("SEARCH");

  public static final Text SEARCH_RES_DESC = new Text("SEARCH_RES_DESC");

  // common button/section text
  public static final Text FIND = new Text("FIND");
  /**
   * From here through OBJECT_TASKS each field again passes its own name as the id, as FIND just
   * above does.
   */
  public static final Text SELECT = new Text("SELECT");
  public static final Text UNDO = new Text("UNDO");
  public static final Text BROWSE = new Text("BROWSE");
  public static final Text REMOVE = new Text("REMOVE");
  public static final Text VIEW_ALL = new Text("VIEW_ALL");
  public static final Text VIEW_AGGREGATE = new Text("VIEW_AGGREGATE");
  public static final Text DELETE = new Text("DELETE");
  public static final Text ADD = new Text("ADD");
  public static final Text ADD_NEW = new Text("ADD_NEW");
  public static final Text IMPORT = new Text("IMPORT");
  public static final Text EXPORT = new Text("EXPORT");
  public static final Text EDIT = new Text("EDIT");
  public static final Text UPDATE = new Text("UPDATE");
  public static final Text DETAILS = new Text("DETAILS");
  public static final Text HOME = new Text("HOME");
  public static final Text SUBMIT = new Text("SUBMIT");
  public static final Text RESET = new Text("RESET");
  public static final Text SAVE = new Text("SAVE");
  /**
   * SAVE, SAVE_ALL and SAVE_CHANGES further down are three separate ids; none is built from
   * another by concatenation.
   */
  public static final Text SAVE_ALL = new Text("SAVE_ALL");
  public static final Text VALIDATE = new Text("VALIDATE");
  public static final Text TEST = new Text("TEST");
  public static final Text CANCEL = new Text("CANCEL");
  public static final Text CANCEL_ALL = new Text("CANCEL_ALL");
  public static final Text CLEAR = new Text("CLEAR");
  public static final Text VIEW = new Text("VIEW");
  public static final Text RETURN = new Text("RETURN");
  public static final Text OK = new Text("OK");
  public static final Text CREATE_NEW = new Text("CREATE_NEW");
  public static final Text RELATED_MODULES = new Text("RELATED_MODULES");
  public static final Text OBJECT_TASKS = new Text("OBJECT_TASKS");

  public static final Text BACK = new Text("BACK");
  /**
   * PREV is the localized word only; the arrows come from PREV_PREFIX, so a full link label is
   * PREV.get1(locale, PREV_PREFIX.get(locale)), which puts "<< " in front.
   */
  public static final Text PREV = new Text("PREV");
  /**
   * Hard-coded and the same for every locale. The trailing space separates the arrows from the
   * label that follows, e.g. "<< " + "Previous" gives "<< Previous".
   */
  public static final Text PREV_PREFIX = new Text("PREV_PREFIX") {
    @Override
    public String get(Locale locale) { return "<< "; }
  };

  /**
   * NEXT likewise carries no arrows of its own; pair it with NEXT_SUFFIX through get2 to get them.
   */
  public static final Text NEXT = new Text("NEXT");
  /**
   * The leading space mirrors PREV_PREFIX. get2(locale, NEXT_SUFFIX.get(locale)) on a label that
   * renders "Next" gives "Next >>".
   */
  public static final Text NEXT_SUFFIX = new Text("NEXT_SUFFIX") {
    @Override
    public String get(Locale locale) { return " >>"; }
  };

  /**
   * LAST_SUFFIX below reuses NEXT_SUFFIX by its simple name, which compiles only because
   * NEXT_SUFFIX is declared above it; moving NEXT_SUFFIX below that line would be an illegal
   * forward reference.
   */
  public static final Text LAST = new Text("LAST");
  /**
   * This is the same instance as NEXT_SUFFIX, not a copy. Both render " >>", == holds between
   * them, and any change to NEXT_SUFFIX also changes LAST_SUFFIX.
   */
  public static final Text LAST_SUFFIX = NEXT_SUFFIX;

  public static final Text EXIT_ALL = new Text("EXIT_ALL");
  public static final Text FINISH = new Text("FINISH");
  public static final Text IMPORT_ANOTHER = new Text("IMPORT_ANOTHER");
  public static final Text LOAD_ANOTHER = new Text("LOAD_ANOTHER");
  public static final Text PUBLISH_ANOTHER = new Text("PUBLISH_ANOTHER");
  public static final Text NO_MATCHING_DATA = new Text("NO_MATCHING_DATA");
  public static final Text DESCRIPTION = new Text("DESCRIPTION");
  /**
   * The trailing "1" is part of both the field name and the id, so ENABLED1 is looked up as
   * "ENABLED1", not "ENABLED"; the same holds for DISABLED1.
   */
  public static final Text ENABLED1 = new Text("ENABLED1");
  public static final Text DISABLED1 = new Text("DISABLED1");
  public static final Text SAVE_CHANGES = new Text("SAVE_CHANGES");

  public static final Text RETURN_TO_ORIGIN = new Text("RETURN_TO_ORIGIN");
  public static final Text RECONFIGURE = new Text("RECONFIGURE");
  public static final Text REFRESH = new Text("REFRESH");
  public static final Text OPTIONS = new Text("OPTIONS");
  public static final Text ACTIONS = new Text("ACTIONS");
  public static final Text ACTION = new Text("ACTION");
  public static final Text HELP = new Text("HELP");
  public static final Text DONE = new Text("DONE");
  public static final Text NAME = new Text("NAME");
  public static final Text TYPE = new Text("TYPE");
  /**
   * MESSAGE_1 is an ordinary Text constant with id "MESSAGE_1"; it is unrelated to the private
   * MESSAGE field, which holds the shared Message rather than a piece of text.
   */
  public static final Text MESSAGE_1 = new Text("MESSAGE_1");
  /**
   * DETAILS_1 and DETAILS are separate ids, so they may render differently in the same locale.
   */
  public static final Text DETAILS_1 = new Text("DETAILS_1");
  public static final Text CLOSE = new Text("CLOSE");
  /**
   * VALIDATION_SUCCESS here and VALIDATION_SUCCESSFUL further down are distinct entries, and
   * editing one does not affect the other.
   */
  public static final Text VALIDATION_SUCCESS = new Text("VALIDATION_SUCCESS");
  public static final Text VALIDATION_ERRORS = new Text("VALIDATION_ERRORS");
  public static final Text VALIDATION_WARNING = new Text("VALIDATION_WARNING");
  public static final Text URI = new Text("URI");
  public static final Text ACTIONS_TITLE = new Text("ACTIONS_TITLE");
  public static final Text ACTIONS_HEADER_TITLE = new Text("ACTIONS_HEADER_TITLE");
  public static final Text ACTIONS_HEADER_DESC = new Text("ACTIONS_HEADER_DESC");

  public static final Text DIAGNOSTIC_MESSAGE = new Text("DIAGNOSTIC_MESSAGE");
  public static final Text CATEGORY = new Text("CATEGORY");
  public static final Text STATUS = new Text("STATUS");

  public static final Text SERVICES_DIRECTORY_MODULE_TITLE = new Text("SERVICES_DIRECTORY_MODULE_TITLE");
  public static final Text SERVICES_DIRECTORY_MODULE_DESC = new Text("SERVICES_DIRECTORY_MODULE_DESC");

  public static final Text SECURITY_AND_RESOURCES_MODULE_TITLE = new Text("SECURITY_AND_RESOURCES_MODULE_TITLE");
  public static final Text SECURITY_AND_RESOURCES_MODULE_DESC = new Text("SECURITY_AND_RESOURCES_MODULE_DESC");

  public static final Text MONITORING_MODULE_TITLE = new Text("MONITORING_MODULE_TITLE");
  public static final Text MONITORING_MODULE_DESC = new Text("MONITORING_MODULE_DESC");

  public static final Text DEPLOYMENT_MODULE_TITLE = new Text("DEPLOYMENT_MODULE_TITLE");
  public static final Text DEPLOYMENT_MODULE_DESC = new Text("DEPLOYMENT_MODULE_DESC");

  public static final Text ERROR = new Text("ERROR");
  public static final Text ERROR_DESC = new Text("ERROR_DESC");
  public static final Text ERROR_DESC_EXCEPTION = new Text("ERROR_DESC_EXCEPTION");
  public static final Text ERROR_UNEXPECTED = new Text("ERROR_UNEXPECTED");

  public static final Text WARNING = new Text("WARNING");
  public static final Text WARNING_DESC = new Text("WARNING_DESC");

  /**
   * YES and NO, like TRUE and FALSE below, are separate pairs of ids, so a boolean shown as YES/NO
   * and one shown as TRUE/FALSE can read differently.
   */
  public static final Text YES = new Text("YES");
  public static final Text NO = new Text("NO");
  public static final Text FORM_ERR_EMPTY_VALUE = new Text("FORM_ERR_EMPTY_VALUE");
  public static final Text NONE = new Text("NONE");
  public static final Text ALL = new Text("ALL");

  /**
   * Units come in singular, plural and short forms as separate ids; no method in this class picks
   * between them by count, so callers choose MSEC or MSECS themselves.
   */
  public static final Text MSEC = new Text("MSEC");
  public static final Text MSECS = new Text("MSECS");
  public static final Text MSEC_SHORT = new Text("MSEC_SHORT");
  public static final Text SEC = new Text("SEC");
  public static final Text SECS = new Text("SECS");
  public static final Text SEC_SHORT = new Text("SEC_SHORT");
  public static final Text MIN = new Text("MIN");
  public static final Text MINS = new Text("MINS");
  /**
   * MINUTES exists alongside MINS, and hours have both HOURS_SHORT and HOUR_SHORT, while
   * milliseconds, seconds, minutes and days each have a single short form.
   */
  public static final Text MINUTES = new Text("MINUTES");
  public static final Text MIN_SHORT = new Text("MIN_SHORT");
  public static final Text HOUR = new Text("HOUR");
  public static final Text HOURS = new Text("HOURS");
  public static final Text HOURS_SHORT = new Text("HOURS_SHORT");
  public static final Text HOUR_SHORT = new Text("HOUR_SHORT");
  public static final Text DAY = new Text("DAY");
  public static final Text DAYS = new Text("DAYS");
  public static final Text DAY_SHORT = new Text("DAY_SHORT");

  /**
   * GENERIC_ERROR_REQ keeps its field name as its id, unlike the five OAM_ entries that follow.
   */
  public static final Text GENERIC_ERROR_REQ = new Text("GENERIC_ERROR_REQ");

  /**
   * This id and the next four carry an "OAM_" prefix that the field names drop. Match them by the
   * literal, not by the field name.
   */
  public static final Text ROTATOR_INVALID_DATE_AERROR = new Text("OAM_ROTATOR_INVALID_DATE_AERROR");

  public static final Text FORM_LABEL = new Text("OAM_FORM_LABEL");
  public static final Text FORM_BUTTONLABEL = new Text("OAM_FORM_BUTTONLABEL");
  public static final Text NODATA = new Text("OAM_NODATA");
  public static final Text REPLACE_NULL = new Text("OAM_REPLACE_NULL");

  /**
   * These are localized words, unlike String.valueOf(true), which always yields "true"; a caller
   * picks one with flag ? TRUE : FALSE and then calls get.
   */
  public static final Text TRUE = new Text("TRUE");
  public static final Text FALSE = new Text("FALSE");

  public static final Text RESET_COUNTER_TIMER = new Text("RESET_COUNTER_TIMER");
  public static final Text VALIDATION_SUCCESSFUL = new Text("VALIDATION_SUCCESSFUL");

  // tooltips
  public static final Text FIND_TOOLTIP_TITLE = new Text("FIND_TOOLTIP_TITLE");
  /**
   * Tooltip entries keep their field names as ids; BROWSER_SELECT and BROWSER_CANCEL are distinct
   * from SELECT and CANCEL above.
   */
  public static final Text VIEW_ALL_TOOLTIP_TITLE = new Text("VIEW_ALL_TOOLTIP_TITLE");
  public static final Text BROWSER_SELECT = new Text("BROWSER_SELECT");
  public static final Text BROWSER_CANCEL = new Text("BROWSER_CANCEL");
  public static final Text CUT = new Text("CUT");
  public static final Text COPY = new Text("COPY");
  public static final Text PASTE = new Text("PASTE");
  public static final Text TOGGLE_DISPLAY = new Text("TOGGLE_DISPLAY");

  public static final Text JUMP_TO_WLS_CONSOLE = new Text("JUMP_TO_WLS_CONSOLE");
  public static final Text JUMP_TO_WLS_CONSOLE_TITLE = new Text("JUMP_TO_WLS_CONSOLE_TITLE");
  /**
   * JUMP_TO_WLS_CONSOLE_TITLE2 has no underscore before the 2, unlike the _2 search ids, and the
   * literal must keep that spelling to hit the same entry.
   */
  public static final Text JUMP_TO_WLS_CONSOLE_TITLE2 = new Text("JUMP_TO_WLS_CONSOLE_TITLE2");

  //Table, pagination
  public static final Text DATA_TABLE_SUMMARY_TITLE = new Text("DATA_TABLE_SUMMARY_TITLE");
  /**
   * Pagination titles render through the same inherited get as other plain constants; the
   * hard-coded arrows in PREV_PREFIX and NEXT_SUFFIX are separate objects and are not part of
   * these entries.
   */
  public static final Text PAGINATION_ITEMS = new Text("PAGINATION_ITEMS");
  public static final Text PAGE_BEGIN_TITLE = new Text("PAGE_BEGIN_TITLE");
  public static final Text PAGE_PREVIOUS_TITLE = new Text("PAGE_PREVIOUS_TITLE");
  public static final Text PAGE_NEXT_TITLE = new Text("PAGE_NEXT_TITLE");
  public static final Text PAGE_LAST_TITLE = new Text("PAGE_LAST_TITLE");
  public static final Text PAGE_PREVIOUS_PAGE_GROUP_TITLE = new Text("PAGE_PREVIOUS_PAGE_GROUP_TITLE");
  public static final Text PAGE_NEXT_PAGE_GROUP_TITLE = new Text("PAGE_NEXT_PAGE_GROUP_TITLE");
  public static final Text PAGINATION_SUMMARY_TITLE = new Text("PAGINATION_SUMMARY_TITLE");
  public static final Text PAGE_NUMBER_VALIDATION_MSG = new Text("PAGE_NUMBER_VALIDATION_MSG");
  public static final Text PAGE_TEXT = new Text("PAGE_TEXT");
  /**
   * None of get, get1, getAppend or get2 takes a value to substitute, so any page numbers shown
   * with PAGE_NUM_OF_PAGE_TEXT are added by the caller.
   */
  public static final Text PAGE_NUM_OF_PAGE_TEXT = new Text("PAGE_NUM_OF_PAGE_TEXT");
  public static final Text PAGE_GOTO_PAGE_TEXT = new Text("PAGE_GOTO_PAGE_TEXT");
  public static final Text AT = new Text("AT");
  public static final Text NOT_APPLICABLE = new Text("NOT_APPLICABLE");
  public static final Text NOT_AVAILABLE = new Text("NOT_AVAILABLE");
  public static final Text UNDO_WAIT_MESSAGE = new Text("UNDO_WAIT_MESSAGE");
  public static final Text NAV_CONTAINER_TITLE = new Text("NAV_CONTAINER_TITLE");
  public static final Text FOOTER_TABLE_TITLE = new Text("FOOTER_TABLE_TITLE");
  public static final Text ALSB_LOGO_TABLE_TITLE = new Text("ALSB_LOGO_TABLE_TITLE");
  public static final Text ALSB_LOGO_TITLE = new Text("ALSB_LOGO_TITLE");
  public static final Text ALSB_SKIP_NAV_TOOLTIP = new Text("ALSB_SKIP_NAV_TOOLTIP");

  public static final Text SELECT_ALL_CHK_BOX_TITLE = new Text("SELECT_ALL_CHK_BOX_TITLE");
  public static final Text ADVANCED_SEARCH = new Text("ADVANCED_SEARCH");
  public static final Text BASIC_SEARCH = new Text("BASIC_SEARCH");

  // *** NO_DATA Strings ***
  public static final Text NO_DATA_ACCESS_CONTROL = new Text("NO_DATA_ACCESS_CONTROL");
  /**
   * Every NO_DATA_ constant in this block passes its own field name as the id; the similarly named
   * NODATA above uses "OAM_NODATA" instead.
   */
  public static final Text NO_DATA_ALERT = new Text("NO_DATA_ALERT");
  public static final Text NO_DATA_ALERT_DESTINATION = new Text("NO_DATA_ALERT_DESTINATION");
  public static final Text NO_DATA_ALERT_RULE = new Text("NO_DATA_ALERT_RULE");
  public static final Text NO_DATA_ALERT_RULE_CONDITIONS = new Text("NO_DATA_ALERT_RULE_CONDITIONS");
  public static final Text NO_DATA_ALSB_SESSION = new Text("NO_DATA_ALSB_SESSION");
  public static final Text NO_DATA_ARCHIVE = new Text("NO_DATA_ARCHIVE");
  public static final Text NO_DATA_BUSINESS_SERVICE = new Text("NO_DATA_BUSINESS_SERVICE");
  public static final Text NO_DATA_CONFIGURATION_CHANGE = new Text("NO_DATA_CONFIGURATION_CHANGE");
  public static final Text NO_DATA_CUSTOMIZATION = new Text("NO_DATA_CUSTOMIZATION");
  public static final Text NO_DATA_EMAIL_RECIPIENT = new Text("NO_DATA_EMAIL_RECIPIENT");
  public static final Text NO_DATA_ENDPOINT_URI = new Text("NO_DATA_ENDPOINT_URI");
  public static final Text NO_DATA_FLOW_COMPONENT = new Text("NO_DATA_FLOW_COMPONENT");
  public static final Text NO_DATA_ACTION_COMPONENT = new Text("NO_DATA_ACTION_COMPONENT"); 
  public static final Text NO_DATA_FOLDER = new Text("NO_DATA_FOLDER");
  public static final Text NO_DATA_GROUP = new Text("NO_DATA_GROUP");
  public static final Text NO_DATA_JMS_DESTINATION = new Text("NO_DATA_JMS_DESTINATION");
  public static final Text NO_DATA_JNDI_PROVIDER = new Text("NO_DATA_JNDI_PROVIDER");
  public static final Text NO_DATA_MESSAGE_REPORT = new Text("NO_DATA_MESSAGE_REPORT");
  public static final Text NO_DATA_MFL_TRANSFORM = new Text("NO_DATA_MFL_TRANSFORM");
  public static final Text NO_DATA_OPERATION = new Text("NO_DATA_OPERATION");
  public static final Text NO_DATA_OWSM_POLICY = new Text("NO_DATA_OWSM_POLICY");
  public static final Text NO_DATA_POLICY_PROPERTY = new Text("NO_DATA_POLICY_PROPERTY");
  public static final Text NO_DATA_PREDEFINED_POLICY = new Text("NO_DATA_PREDEFINED_POLICY");
  public static final Text NO_DATA_PROJECTS = new Text("NO_DATA_PROJECTS");
  public static final Text NO_DATA_PROXY_SERVICE = new Text("NO_DATA_PROXY_SERVICE");
  public static final Text NO_DATA_PROXY_SERVICE_PROVIDER = new Text("NO_DATA_PROXY_SERVICE_PROVIDER");
  public static final Text NO_DATA_RESOURCE = new Text("NO_DATA_RESOURCE");
  public static final Text NO_DATA_SERVER = new Text("NO_DATA_SERVER");
  public static final Text NO_DATA_SERVICE = new Text("NO_DATA_SERVICE");
  public static final Text NO_DATA_SERVICE_ACCOUNT = new Text("NO_DATA_SERVICE_ACCOUNT");
  public static final Text NO_DATA_SERVICE_METRICS = new Text("NO_DATA_SERVICE_METRICS");
  public static final Text NO_DATA_SMTP_SERVER = new Text("NO_DATA_SMTP_SERVER");
  public static final Text NO_DATA_PROXY_SERVER = new Text("NO_DATA_PROXY_SERVER");
  public static final Text NO_DATA_TASK_DETAILS = new Text("NO_DATA_TASK_DETAILS");
  public static final Text NO_DATA_UDDI_REGISTRY = new Text("NO_DATA_UDDI_REGISTRY");
  public static final Text NO_DATA_USER = new Text("NO_DATA_USER");
  public static final Text NO_DATA_WS_POLICY = new Text("NO_DATA_WS_POLICY");
  public static final Text NO_DATA_WSDL = new Text("NO_DATA_WSDL");
  public static final Text NO_DATA_XML_SCHEMA = new Text("NO_DATA_XML_SCHEMA");
  /**
   * NO_DATA_XML and NO_DATA_XML_SCHEMA are separate ids and are looked up independently.
   */
  public static final Text NO_DATA_XML = new Text("NO_DATA_XML");
  public static final Text NO_DATA_XQUERY_TRANSFORM = new Text("NO_DATA_XQUERY_TRANSFORM");
  public static final Text NO_DATA_XSLT = new Text("NO_DATA_XSLT");
  public static final Text NO_DATA_JCA = new Text("NO_DATA_JCA");
  
  public static final Text TOOLTIP_BACK_TO_CONFLICTS = new Text("TOOLTIP_BACK_TO_CONFLICTS");
  public static final Text TITLE_GENERAL_CONFIGURATION = new Text("TITLE_GENERAL_CONFIGURATION");
  public static final Text POP_UP_WINDOW_TITLE = new Text("POP_UP_WINDOW_TITLE");
  public static final Text WAIT_MESSAGE = new Text("WAIT_MESSAGE");
  public static final Text CHANGE_CENTER_TITLE = new Text("CHANGE_CENTER_TITLE");
  /**
   * The three delete tooltips share a stem but are separate ids, so each is looked up on its own.
   */
  public static final Text TOOL_TIP_CHECK_BOX_DELETE_DISABLED = new Text("TOOL_TIP_CHECK_BOX_DELETE_DISABLED");
  public static final Text TOOL_TIP_CHECK_BOX_DELETE = new Text("TOOL_TIP_CHECK_BOX_DELETE");
  public static final Text TOOL_TIP_CHECK_BOX_DELETE_ALERT = new Text("TOOL_TIP_CHECK_BOX_DELETE_ALERT");
  public static final Text HELP_RESOURCE_REFERENCE_DELETE = new Text("HELP_RESOURCE_REFERENCE_DELETE");

  /**
   * Fields prefixed TEXT_ have ids without that prefix, e.g. TEXT_TOP uses "TOP".
   */
  public static final Text TEXT_TOP = new Text("TOP");
  public static final Text TEXT_TOP_TITLE = new Text("TOP_TITLE");

  public static final Text TEXT_ENABLE_ALERTING_AT = new Text("ENABLE_ALERTING_AT");
  public static final Text TEXT_ENABLE_LOGGING_AT = new Text("ENABLE_LOGGING_AT");
  public static final Text TEXT_LEVEL_OR_ABOVE = new Text("LEVEL_OR_ABOVE");

  public static final Text TEXT_NO_REFRESH = new Text("NO_REFRESH");

  /**
   * None of the methods in this class takes a value to insert, so any parameter in these
   * WITH_PARAM entries must be filled in by the caller after get returns.
   */
  public static final Text TEXT_MINUTE_WITH_PARAM = new Text("MINUTE_WITH_PARAM");
  public static final Text TEXT_MINUTES_WITH_PARAM = new Text("MINUTES_WITH_PARAM");

  public static final Text TEXT_HOUR_WITH_PARAM = new Text("HOUR_WITH_PARAM");
  public static final Text TEXT_HOURS_WITH_PARAM = new Text("HOURS_WITH_PARAM");

  public static final Text TEXT_MINUTE_WITH_PARAM_SHORT = new Text("MINUTE_WITH_PARAM_SHORT");
  public static final Text TEXT_MINUTES_WITH_PARAM_SHORT = new Text("MINUTES_WITH_PARAM_SHORT");

  public static final Text TEXT_HOUR_WITH_PARAM_SHORT = new Text("HOUR_WITH_PARAM_SHORT");
  public static final Text TEXT_HOURS_WITH_PARAM_SHORT = new Text("HOURS_WITH_PARAM_SHORT");

  /**
   * Unlike the TEXT_ fields, the MSG_ prefix is kept in the id, so this constant looks up exactly
   * "MSG_CANNOT_REMOVE_REQUIRED_COLUMN".
   */
  public static final Text MSG_CANNOT_REMOVE_REQUIRED_COLUMN = new Text("MSG_CANNOT_REMOVE_REQUIRED_COLUMN");

  public static final Text TEXT_SESSION_NAME = new Text("SESSION_NAME");
  public static final Text TEXT_CREATED_DATE = new Text("CREATED_DATE");
  /**
   * NO_OF_CONFLICTS and NO_CONFLICTS differ only by "OF_", so a slip between the two literals
   * still compiles and silently switches to the other entry.
   */
  public static final Text TEXT_NO_OF_CONFLICTS = new Text("NO_OF_CONFLICTS");
  public static final Text TEXT_NO_CONFLICTS = new Text("NO_CONFLICTS");

  public static final Text TEXT_NO_OF_CHANGES = new Text("NO_OF_CHANGES");
  public static final Text TEXT_NO_CHANGES = new Text("NO_CHANGES");

  public static final Text TEXT_NO_OF_ACTIVE_SESSIONS = new Text("NO_OF_ACTIVE_SESSIONS");
  public static final Text TEXT_NO_ACTIVE_SESSIONS = new Text("NO_ACTIVE_SESSIONS");

  public static final Text TOOLTIP_SHOW_CUSTOMIZER = new Text("TOOLTIP_SHOW_CUSTOMIZER");
  public static final Text TOOLTIP_HIDE_CUSTOMIZER = new Text("TOOLTIP_HIDE_CUSTOMIZER");

  /**
   * OPERATION_FAILED_MSG keeps its MSG suffix in the id, matching the field name.
   */
  public static final Text OPERATION_FAILED_MSG = new Text("OPERATION_FAILED_MSG");

  public static final Text MSG_ALERT_DETAILS_NOT_AVAILABLE = new Text("MSG_ALERT_DETAILS_NOT_AVAILABLE");

  public static final Text DATE_RANGE_LABEL = new Text("DATE_RANGE_LABEL");
  public static final Text TO_LABEL = new Text("TO_LABEL");
  public static final Text FOR_THE_LAST_LABEL = new Text("FOR_THE_LAST_LABEL");
  public static final Text VALID_DATE_TIME = new Text("VALID_DATE_TIME");
  public static final Text VALID_NUMBER = new Text("VALID_NUMBER");
  public static final Text CLOSE_FILTER = new Text("CLOSE_FILTER");
  public static final Text EXPAND_FILTER = new Text("EXPAND_FILTER");

  /**
   * Three separate ids; nothing in this class chooses among them.
   */
  public static final Text HOUR_QUALIFIER_AM = new Text("HOUR_QUALIFIER_AM");
  public static final Text HOUR_QUALIFIER_PM = new Text("HOUR_QUALIFIER_PM");
  public static final Text HOUR_QUALIFIER_24HR = new Text("HOUR_QUALIFIER_24HR");

  public static final Text ALL_TYPES = new Text("ALL_TYPES");

  // Default browser title for the ALSB
  public static final Text DEFAULT_BROWSER_TITLE = new Text("DEFAULT_BROWSER_TITLE");
  /**
   * The _0 and _1 variants are ids distinct from DEFAULT_BROWSER_TITLE, and, as with the
   * WITH_PARAM entries, nothing here substitutes values into them.
   */
  public static final Text DEFAULT_BROWSER_TITLE_FORMAT_0 = new Text("DEFAULT_BROWSER_TITLE_FORMAT_0");
  public static final Text DEFAULT_BROWSER_TITLE_FORMAT_1 = new Text("DEFAULT_BROWSER_TITLE_FORMAT_1");

  public static final Text TOOLTIP_VIEW_CHANGE_HISTORY = new Text("TOOLTIP_VIEW_CHANGE_HISTORY");
  public static final Text VIEW_CHANGE_HISTORY = new Text("VIEW_CHANGE_HISTORY");
  public static final Text VIEW_CONFIG_CHANGE_HISTORY_TITLE = new Text("VIEW_CONFIG_CHANGE_HISTORY_TITLE");
  public static final Text VIEW_CONFIG_CHANGE_HISTORY_DESC = new Text("VIEW_CONFIG_CHANGE_HISTORY_DESC");
  public static final Text WARNING_UNSAVED_CHANGES = new Text("WARNING_UNSAVED_CHANGES");

  public static final Text SESSION_TIME_OUT_ERROR_MSG = new Text("SESSION_TIME_OUT_ERROR_MSG");

  public static final Text INTERNAL_SERVER_ERROR = new Text("INTERNAL_SERVER_ERROR");
  /**
   * LINE1 and LINE2 are separate entries, so showing both lines takes two get calls.
   */
  public static final Text INTERNAL_SERVER_ERROR_500_LINE1 = new Text("INTERNAL_SERVER_ERROR_500_LINE1");
  public static final Text INTERNAL_SERVER_ERROR_500_LINE2 = new Text("INTERNAL_SERVER_ERROR_500_LINE2");
  public static final Text RETURN_TO_HOME_TITLE = new Text("RETURN_TO_HOME_TITLE");

  /**
   * COLON keeps the inherited get, unlike the hard-coded SPACE and BLANK, so even this punctuation
   * is resolved per locale; get2(locale, COLON.get(locale)) on a label attaches it.
   */
  public static final Text COLON = new Text("COLON");
  /**
   * MINS_COLON_SECS is its own entry, not assembled from MINS, COLON and SECS.
   */
  public static final Text MINS_COLON_SECS = new Text("MINS_COLON_SECS");
  
  /**
   * Four related ids, each resolved on its own; as the last group, any constant appended after it
   * is initialized after every other field.
   */
  public static final Text RESOURCE_NAME_INVALID = new Text("RESOURCE_NAME_INVALID");
  public static final Text RESOURCE_NAME_INVALID_START = new Text("RESOURCE_NAME_INVALID_START");
  public static final Text RESOURCE_NAME_INVALID_END = new Text("RESOURCE_NAME_INVALID_END");
  public static final Text RESOURCE_NAME_INVALID_EMPTY = new Text("RESOURCE_NAME_INVALID_EMPTY");
}
