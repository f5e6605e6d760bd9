/*
 * Collects the strings the archive pages share. These include ResourceText entries that each wrap
 * a text key, request parameter names, table and browser identifiers, view-type and action-command
 * values, and a Direction enum. As interface fields, all are implicitly public static final and
 * hold the same values for every implementer or importer. A page and the action that reads its
 * submission must use the same parameter string for a value to arrive.
 */
package com.bea.alsb.console.resources.archive;

import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceText;

/**
 * Extending Constants makes the shared resource constants reachable through this interface too.
 */
public interface ArchiveConstants extends Constants {
  /**
   * The key string passed to ResourceText, not the Java field name, identifies the text. A field
   * can be renamed freely as long as its key string stays the same.
   */
  ResourceText TEXT_GROUP =  new ResourceText ("ARCHIVE_GROUP");
  ResourceText TEXT_SUMMARY_TITLE = new ResourceText ("ARCHIVE_SUMMARY_TITLE");
  ResourceText TEXT_SUMMARY_DESC = new ResourceText ("ARCHIVE_SUMMARY_DESC");
  ResourceText TEXT_SUMMARY_NAMES_HEADER = new ResourceText ("ARCHIVE_SUMMARY_NAMES_HEADER");
  /**
   * NO_OF_CLASSES and SIZE, like INVALID_ARCHIVE_FILE further down, lack the ARCHIVE_ prefix most
   * keys carry, so they must be kept exactly as written.
   */
  ResourceText TEXT_NO_OF_CLASSES = new ResourceText ("NO_OF_CLASSES");
  ResourceText TEXT_SIZE = new ResourceText ("SIZE");

  ResourceText TEXT_VIEW_TITLE = new ResourceText ("ARCHIVE_VIEW_TITLE");
  ResourceText TEXT_VIEW_DESC = new ResourceText ("ARCHIVE_VIEW_DESC");
  ResourceText TEXT_CLASS = new ResourceText ("ARCHIVE_CLASS");
  ResourceText TEXT_METHOD = new ResourceText ("ARCHIVE_METHOD");
  ResourceText TEXT_CONFIGURATION_DETAILS = new ResourceText ("ARCHIVE_CONFIGURATION_DETAILS");
  ResourceText TEXT_CONFIGURATION = new ResourceText ("ARCHIVE_CONFIGURATION");
  ResourceText TEXT_DEPENDENCIES = new ResourceText ("ARCHIVE_DEPENDENCIES");
  ResourceText TEXT_NO_CONFIGURATION = new ResourceText ("ARCHIVE_NO_CONFIGURATION");
  ResourceText TEXT_NO_DEPENDENCIES = new ResourceText ("ARCHIVE_NO_DEPENDENCIES");

  ResourceText TEXT_NEW_TITLE = new ResourceText ("ARCHIVE_NEW_TITLE");

  ResourceText TEXT_EDIT_TITLE = new ResourceText ("ARCHIVE_EDIT_TITLE");
  /**
   * Numbered variants such as EDIT_TITLE1 and EDIT_DEPENDENCIES_DESC1 are separate keys in their
   * own right, not formats of the unnumbered ones.
   */
  ResourceText TEXT_EDIT_TITLE1 = new ResourceText ("ARCHIVE_EDIT_TITLE1");
  ResourceText TEXT_EDIT_DEPENDENCIES_TITLE1 = new ResourceText ("ARCHIVE_EDIT_DEPENDENCIES_TITLE1");
  ResourceText TEXT_EDIT_DEPENDENCIES_TITLE = new ResourceText ("ARCHIVE_EDIT_DEPENDENCIES_TITLE");
  ResourceText TEXT_EDIT_DEPENDENCIES_DESC = new ResourceText ("ARCHIVE_EDIT_DEPENDENCIES_DESC");
  ResourceText TEXT_EDIT_DEPENDENCIES_DESC1 = new ResourceText ("ARCHIVE_EDIT_DEPENDENCIES_DESC1");
  ResourceText TEXT_ARCHIVE_SELECT_DEPENDENT_JARS =  new ResourceText("ARCHIVE_SELECT_DEPENDENT_JARS");

  ResourceText TEXT_EDIT_DESC = new ResourceText ("ARCHIVE_EDIT_DESC");

  ResourceText TEXT_VIEW_TITLE1 = new ResourceText ("ARCHIVE_VIEW_TITLE1");
  ResourceText TEXT_VIEW_TITLE2 = new ResourceText ("ARCHIVE_VIEW_TITLE2");

  /**
   * The JAR, EAR, WAR, export and other archive types each get a separate label key.
   */
  ResourceText TEXT_LABEL_ARCHIVE_TYPE =  new ResourceText("ARCHIVE_LABEL_ARCHIVE_TYPE");
  ResourceText TEXT_LABEL_JAR_FILE =  new ResourceText("ARCHIVE_LABEL_JAR_FILE");
  ResourceText TEXT_ARCHIVE_JAR_FILE_INFO = new ResourceText("ARCHIVE_JAR_FILE_INFO");
  ResourceText TEXT_ARCHIVE_LABEL_JAR_TYPE = new ResourceText("ARCHIVE_LABEL_JAR_TYPE");
  ResourceText TEXT_ARCHIVE_LABEL_EAR_TYPE = new ResourceText("ARCHIVE_LABEL_EAR_TYPE");
  ResourceText TEXT_ARCHIVE_LABEL_WAR_TYPE = new ResourceText("ARCHIVE_LABEL_WAR_TYPE");

  ResourceText TEXT_ARCHIVE_LABEL_EXPORT_TYPE = new ResourceText("ARCHIVE_LABEL_EXPORT_TYPE");
  ResourceText TEXT_ARCHIVE_LABEL_OTHER_TYPE = new ResourceText("ARCHIVE_LABEL_OTHER_TYPE");

  ResourceText TEXT_ARCHIVE_EXPAND_CLASS = new ResourceText("ARCHIVE_EXPAND_CLASS");
  ResourceText TEXT_ARCHIVE_COLLAPSE_CLASS= new ResourceText("ARCHIVE_COLLAPSE_CLASS");

  ResourceText TEXT_ADD_SUCCESS =  new ResourceText("ARCHIVE_ADD_SUCCESS");

  ResourceText TEXT_UPDATE_SUCCESS =  new ResourceText("ARCHIVE_UPDATE_SUCCESS");

  ResourceText TEXT_INVALID_ARCHIVE_FILE =  new ResourceText("INVALID_ARCHIVE_FILE");

  ResourceText TEXT_ARCHIVE_CLASS_METHOD = new ResourceText("ARCHIVE_CLASS_METHOD");

  ResourceText TEXT_ARCHIVE_BROWSER_SELECTED_TITLE = new ResourceText("ARCHIVE_BROWSER_SELECTED_TITLE");
  ResourceText TEXT_ARCHIVE_BROWSER_SELECTED_DESC = new ResourceText("ARCHIVE_BROWSER_SELECTED_DESC");
  ResourceText TEXT_ARCHIVE_BROWSER_SELECTED_WARNING = new ResourceText("ARCHIVE_BROWSER_SELECTED_WARNING");
  ResourceText TEXT_ARCHIVE_BROWSER_TITLE  = new ResourceText("ARCHIVE_BROWSER_TITLE");
  ResourceText TEXT_ARCHIVE_BROWSER_TITLE2  = new ResourceText("ARCHIVE_BROWSER_TITLE2");
  ResourceText TEXT_ARCHIVE_BROWSER_DESC  = new ResourceText("ARCHIVE_BROWSER_DESC");

  ResourceText TEXT_ARCHIVE_BROWSER_SUBMIT_DETAILS_TITLE  =
          new ResourceText("ARCHIVE_BROWSER_SUBMIT_DETAILS_TITLE");
  ResourceText TEXT_ARCHIVE_BROWSER_SUBMIT_TITLE  =
          new ResourceText("ARCHIVE_BROWSER_SUBMIT_TITLE");

  ResourceText TEXT_ARCHIVE_LABEL_JAR_RESOURCES = new ResourceText("ARCHIVE_LABEL_JAR_RESOURCES");
  ResourceText TEXT_ARCHIVE_LABEL_ADD_JARS = new ResourceText("ARCHIVE_LABEL_ADD_JARS");
  ResourceText TEXT_ARCHIVES_DELETE = new ResourceText("ARCHIVES_DELETE");
  ResourceText TEXT_ARCHIVE_LABEL_JAR_CONFIGURATION = new ResourceText("ARCHIVE_LABEL_JAR_CONFIGURATION");
  ResourceText TEXT_ARCHIVE_LABEL_JAR_DEPENDENCIES = new ResourceText("ARCHIVE_LABEL_JAR_DEPENDENCIES");
  ResourceText TEXT_ARCHIVE_JAR_DEPENDENCIES_DESC = new ResourceText("ARCHIVE_JAR_DEPENDENCIES_DESC");
  ResourceText TEXT_ARCHIVE_LABEL_REMOVE_JAR_DEPENDENCY = new ResourceText("ARCHIVE_LABEL_REMOVE_JAR_DEPENDENCY");

  ResourceText TEXT_ARCHIVE_TOOLTIP_MOVE_DOWN = new ResourceText("ARCHIVE_TOOLTIP_MOVE_DOWN");
  ResourceText TEXT_ARCHIVE_TOOLTIP_MOVE_UP = new ResourceText("ARCHIVE_TOOLTIP_MOVE_UP");

  /**
   * Request parameter names follow. Servlet parameter lookup compares names exactly, so these
   * strings must match the page markup character for character.
   */
  String PARAM_ARCHIVE_TYPE =  "archiveType";
  String PARAM_CLASS_NAME = "className";
  String PARAM_METHOD_NAME = "methodName";
  String PARAM_CLASS_METHOD_NAME = "classAndMethodName";
  String PARAM_BROWSER_FORM = "ArchiveBrowserForm";
  String PARAM_VIEW_TYPE = "view_type";
  String PARAM_ADD_JARS = "add_jars";
  String PARAM_REMOVE_JAR = "remov_jar";
  String PARAM_JAR_TO_REMOVE = "jar_to_remove";
  String PARAM_SELECTED_JARS = "selected_jars";
  String PARAM_ACTION_COMMAND =  "action_command";
  String PARAM_REFS_TO_EXCLUDE_IN_BROWSER = "refs_to_exclude_in_browser";
  String PARAM_ARCHIVE_TO_MATCH = "archive_to_match";

  /**
   * These are two distinct identifiers, one for the main table and one for the child table of the
   * browser details view.
   */
  String BROWSER_DETAILS_MAIN_TABLE_ID =  "browse_archive_details_main";
  String BROWSER_DETAILS_CHILD_TABLE_ID =  "browse_archive_details_child";

  /**
   * View-type and command values follow. Within each group the strings differ, so an equals
   * comparison tells the cases apart.
   */
  String VIEW_TYPE_DETAILS =  "details";
  String VIEW_TYPE_DEPENDENCIES =  "dependencies";
  String ACTION_COMMAND_ADD = "add";
  String ACTION_COMMAND_REMOVE = "remove";
  /**
   * PARAM_DEPENDENCY_COUNT and PARAM_ROW_INDEX are parameter names placed among the command
   * values, not values themselves.
   */
  String PARAM_DEPENDENCY_COUNT =  "dependency_count";
  String PARAM_ROW_INDEX =  "row_index";
  /**
   * move_down and move_up join add and remove as the command strings declared here.
   */
  String ACTION_COMMAND_MOVE_DOWN = "move_down";
  String ACTION_COMMAND_MOVE_UP = "move_up";

  String BROWSER_ID_ARCHIVE =  "archive_browser";

  String ARCHIVE_METHOD_ACCESS_TYPE_JAVA_CALLOUT_ACTION =  "javaCalloutAction";

  /**
   * The constants are lower-case, so name() yields "down" or "up". valueOf accepts only those
   * exact strings and throws IllegalArgumentException for others, including "DOWN". Ordinals are 0
   * for down and 1 for up.
   */
  enum Direction {
    down,
    up
  }

}
