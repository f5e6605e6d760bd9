/*
 * Defines the localized message keys used by the harvester. Each constant is a HarvesterText whose
 * id is handed to BaseText, and every instance resolves its text through one shared Message built
 * from the HarvesterTextLocalizer bundle name. Callers turn a constant into text with toString().
 * They use toString(Object[]) when the message takes arguments, as the Ant task does when a
 * settings file fails to parse. MESSAGE is declared above the constants, so static initialization
 * sets it before any constant is built.
 */
package com.bea.alsb.harvester;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;

public class HarvesterText extends BaseText {
  /**
   * Shared by all instances, since getMessage returns this one static field rather than building a
   * Message per id.
   */
  private static final Message MESSAGE = new Message("com.bea.alsb.harvester.messages.HarvesterTextLocalizer");

  /**
   * Public, so code outside this class can create further keys; every constant here passes a
   * string identical to its field name.
   */
  public HarvesterText(String id) {
    super(id);
  }

  /**
   * Supplies the shared message source for this class's ids.
   */
  protected Message getMessage() {
    return MESSAGE;
  }

  /**
   * Keys are grouped by prefix: ERROR_ ids name failures and INFO_ ids name progress notes. These
   * first ones cover config jar import, introspector lookups, MBean connection, JCA, transport and
   * UDDI settings.
   */
  public static final HarvesterText ERROR_CONFIG_JAR_UNEXPECTED = new HarvesterText("ERROR_CONFIG_JAR_UNEXPECTED");
  public static final HarvesterText ERROR_CONFIG_JAR_IMPORT = new HarvesterText("ERROR_CONFIG_JAR_IMPORT");
  public static final HarvesterText ERROR_CONFIG_JAR_IMPORT_DETAIL = new HarvesterText("ERROR_CONFIG_JAR_IMPORT_DETAIL");
  public static final HarvesterText ERROR_CONFIG_JAR_IMPORT_CONFLICTS = new HarvesterText("ERROR_CONFIG_JAR_IMPORT_CONFLICTS");
  public static final HarvesterText ERROR_INTROSPECTOR_PORT_TYPE_NOT_FOUND = new HarvesterText("ERROR_INTROSPECTOR_PORT_TYPE_NOT_FOUND");
  public static final HarvesterText ERROR_INTROSPECTOR_ENDPOINT_NOT_FOUND = new HarvesterText("ERROR_INTROSPECTOR_ENDPOINT_NOT_FOUND");
  public static final HarvesterText ERROR_INTROSPECTOR_RELATE_ARTIFACTS = new HarvesterText("ERROR_INTROSPECTOR_RELATE_ARTIFACTS");
  public static final HarvesterText ERROR_MBEAN_INVALID_URL = new HarvesterText("ERROR_MBEAN_INVALID_URL");
  public static final HarvesterText ERROR_MBEAN_INVALID_CREDENTIALS = new HarvesterText("ERROR_MBEAN_INVALID_CREDENTIALS");
  public static final HarvesterText ERROR_JCA_NOT_FOUND = new HarvesterText("ERROR_JCA_NOT_FOUND");
  public static final HarvesterText ERROR_JCA_INVALID_CONFIG = new HarvesterText("ERROR_JCA_INVALID_CONFIG");
  public static final HarvesterText ERROR_TRANSPORT_URIS = new HarvesterText("ERROR_TRANSPORT_URIS");
  public static final HarvesterText ERROR_UDDI_SVC_KEY = new HarvesterText("ERROR_UDDI_SVC_KEY");
  /**
   * Keys for the OSB instance config directory and for reader export and import progress.
   */
  public static final HarvesterText ERROR_OSB_INSTANCE_DELETE_CONFIG_DIR = new HarvesterText("ERROR_OSB_INSTANCE_DELETE_CONFIG_DIR");
  public static final HarvesterText INFO_OSB_INSTANCE_CREATED_CONFIG_DIR = new HarvesterText("INFO_OSB_INSTANCE_CREATED_CONFIG_DIR");
  public static final HarvesterText INFO_READER_EXPORT_START = new HarvesterText("INFO_READER_EXPORT_START");
  public static final HarvesterText INFO_READER_EXPORT_DONE = new HarvesterText("INFO_READER_EXPORT_DONE");
  public static final HarvesterText INFO_READER_IMPORT_START = new HarvesterText("INFO_READER_IMPORT_START");
  public static final HarvesterText INFO_READER_IMPORT_DONE = new HarvesterText("INFO_READER_IMPORT_DONE");
  /**
   * Keys for framework start-up checks and for reader query validation, such as a missing,
   * duplicated or empty query.
   */
  public static final HarvesterText ERROR_FWK_MISSING_WL_HOME = new HarvesterText("ERROR_FWK_MISSING_WL_HOME");
  public static final HarvesterText ERROR_FWK_MISSING_OSB_HOME = new HarvesterText("ERROR_FWK_MISSING_OSB_HOME");
  public static final HarvesterText ERROR_FWK_OSB_INSTANCE_START = new HarvesterText("ERROR_FWK_OSB_INSTANCE_START");
  public static final HarvesterText ERROR_READER_MISSING_QUERY = new HarvesterText("ERROR_READER_MISSING_QUERY");
  public static final HarvesterText ERROR_READER_MULTIPLE_QUERY = new HarvesterText("ERROR_READER_MULTIPLE_QUERY");
  public static final HarvesterText ERROR_READER_INVALID_SERVER_TYPE = new HarvesterText("ERROR_READER_INVALID_SERVER_TYPE");
  public static final HarvesterText ERROR_READER_CANNOT_CONNECT = new HarvesterText("ERROR_READER_CANNOT_CONNECT");
  public static final HarvesterText ERROR_READER_INVALID_ROOT_DIR = new HarvesterText("ERROR_READER_INVALID_ROOT_DIR");
  public static final HarvesterText ERROR_READER_INVALID_FILE = new HarvesterText("ERROR_READER_INVALID_FILE");
  public static final HarvesterText ERROR_READER_EMPTY_FILE_QUERY = new HarvesterText("ERROR_READER_EMPTY_FILE_QUERY");
  /**
   * Keys for harvesting steps (URI matching, persistence, introspection, wiring, endpoint lookup)
   * and for the introspection stages.
   */
  public static final HarvesterText ERROR_HARVESTER_UNMATCHED_URI = new HarvesterText("ERROR_HARVESTER_UNMATCHED_URI");
  public static final HarvesterText ERROR_HARVESTER_EFFWSDL_INVALID_MF = new HarvesterText("ERROR_HARVESTER_EFFWSDL_INVALID_MF");
  public static final HarvesterText ERROR_HARVESTER_PERSIST_RESOURCE = new HarvesterText("ERROR_HARVESTER_PERSIST_RESOURCE");
  public static final HarvesterText ERROR_HARVESTER_PERSIST_EFF_WSDL = new HarvesterText("ERROR_HARVESTER_PERSIST_EFF_WSDL");
  public static final HarvesterText ERROR_HARVESTER_PERSIST_OWSM = new HarvesterText("ERROR_HARVESTER_PERSIST_OWSM");
  public static final HarvesterText ERROR_HARVESTER_INTROSPECT = new HarvesterText("ERROR_HARVESTER_INTROSPECT");
  public static final HarvesterText ERROR_HARVESTER_PREPARE_WIRING = new HarvesterText("ERROR_HARVESTER_PREPARE_WIRING");
  public static final HarvesterText ERROR_HARVESTER_ENDPOINT_LOOKUP = new HarvesterText("ERROR_HARVESTER_ENDPOINT_LOOKUP");
  public static final HarvesterText ERROR_INTROSPECT_FINGER_PRINT = new HarvesterText("ERROR_INTROSPECT_FINGER_PRINT");
  public static final HarvesterText ERROR_INTROSPECT_LOAD_METADATA = new HarvesterText("ERROR_INTROSPECT_LOAD_METADATA");
  public static final HarvesterText ERROR_INTROSPECT_DO_INTROSPECT = new HarvesterText("ERROR_INTROSPECT_DO_INTROSPECT");
  public static final HarvesterText ERROR_INTROSPECT_LOAD_WSDL = new HarvesterText("ERROR_INTROSPECT_LOAD_WSDL");
  public static final HarvesterText ERROR_INTROSPECT_ADAPTER_ARITY = new HarvesterText("ERROR_INTROSPECT_ADAPTER_ARITY");
  public static final HarvesterText ERROR_INTROSPECT_ADAPTER_INVALID_OP = new HarvesterText("ERROR_INTROSPECT_ADAPTER_INVALID_OP");
  /**
   * Keys raised by the Ant layer. AntUtils uses the username and password ones while validating
   * credentials. HarvesterTask uses the single-query, OSB home and settings-loading ones.
   */
  public static final HarvesterText ERROR_ANT_NO_USERNAME = new HarvesterText("ERROR_ANT_NO_USERNAME");
  public static final HarvesterText ERROR_ANT_PASSWORD_EMPTY = new HarvesterText("ERROR_ANT_PASSWORD_EMPTY");
  public static final HarvesterText ERROR_ANT_PASSWORD_NOT_ENCRYPTED = new HarvesterText("ERROR_ANT_PASSWORD_NOT_ENCRYPTED");
  public static final HarvesterText ERROR_ANT_PASSWORD_CANNOT_DECRYPT = new HarvesterText("ERROR_ANT_PASSWORD_CANNOT_DECRYPT");
  public static final HarvesterText ERROR_ANT_SINGLE_FILE_QUERY = new HarvesterText("ERROR_ANT_SINGLE_FILE_QUERY");
  public static final HarvesterText ERROR_ANT_SINGLE_REMOTE_QUERY = new HarvesterText("ERROR_ANT_SINGLE_REMOTE_QUERY");
  public static final HarvesterText ERROR_ANT_SINGLE_QUERY = new HarvesterText("ERROR_ANT_SINGLE_QUERY");
  public static final HarvesterText ERROR_ANT_MISSING_OSB_HOME = new HarvesterText("ERROR_ANT_MISSING_OSB_HOME");
  public static final HarvesterText ERROR_ANT_LOAD_SETTINGS = new HarvesterText("ERROR_ANT_LOAD_SETTINGS");
}
