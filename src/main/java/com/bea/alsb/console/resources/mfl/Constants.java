/*
 * Collects the MFL screens' message keys and string constants. Each ResourceText wraps a key
 * naming a localized text, covering the summary list, the view and new/edit pages, the MFL
 * browser, and the add, update and delete messages.
 */
package com.bea.alsb.console.resources.mfl;

import com.bea.alsb.console.resources.ResourceText;

public interface Constants extends com.bea.alsb.console.resources.Constants
{
  /**
   * Prefix string for MFL variable parameter names.
   */
  public static final String PARAM_MFL_VAR_PREFIX = "mflvar_";
  public static final ResourceText MFL_GROUP = new ResourceText("MFL_GROUP");
  public static final ResourceText TEXT_SUMMARY_TITLE = new ResourceText("MFL_SUMMARY_TITLE");
  public static final ResourceText TEXT_SUMMARY_DESC = new ResourceText("MFL_SUMMARY_DESC");
  public static final ResourceText TEXT_SUMMARY_NAMES_HEADER = new ResourceText("MFL_SUMMARY_NAMES_HEADER");
  public static final ResourceText TEXT_VIEW_MFL_TITLE = new ResourceText("MFL_VIEW_MFL_TITLE");
  /**
   * The TITLE1 variants sit beside the plain titles under keys of their own.
   */
  public static final ResourceText TEXT_VIEW_MFL_TITLE1 = new ResourceText("MFL_VIEW_MFL_TITLE1");
  public static final ResourceText TEXT_VIEW_MFL_DESC = new ResourceText("MFL_VIEW_MFL_DESC");
  public static final ResourceText TEXT_VIEW_NO_VARS = new ResourceText("MFL_VIEW_NO_VARS");
  public static final ResourceText TEXT_MFL_LABEL = new ResourceText("MFL_LABEL");
  public static final ResourceText TEXT_MFL_INFO = new ResourceText("MFL_INFO");
  public static final ResourceText TEXT_MFL_VAR_LABEL = new ResourceText("MFL_VAR_LABEL");
  public static final ResourceText TEXT_MFL_VAR_INFO = new ResourceText("MFL_VAR_INFO");
  public static final ResourceText TEXT_NEW_MFL_TITLE = new ResourceText("MFL_NEW_MFL_TITLE");
  public static final ResourceText TEXT_EDIT_MFL_TITLE = new ResourceText("MFL_EDIT_MFL_TITLE");
  public static final ResourceText TEXT_EDIT_MFL_TITLE1 = new ResourceText("MFL_EDIT_MFL_TITLE1");
  public static final ResourceText TEXT_EDIT_STEP1_DESC = new ResourceText("MFL_EDIT_STEP1_DESC");
  public static final ResourceText TEXT_EDIT_STEP2_DE = new ResourceText("MFL_EDIT_STEP2_DESC");
  public static final ResourceText TEXT_MFL_BROWSER_TITLE = new ResourceText("MFL_BROWSER_TITLE");
  public static final ResourceText TEXT_MFL_BROWSER_DESC = new ResourceText("MFL_BROWSER_DESC");
  /**
   * Message keys for a successful add or update and for deletion.
   */
  public static final ResourceText MFL_ADD_SUCCESS = new ResourceText("MFL_ADD_SUCCESS");
  public static final ResourceText MFL_UPDATE_SUCCESS = new ResourceText("MFL_UPDATE_SUCCESS");
  public static final ResourceText MFLS_DELETE = new ResourceText("MFLS_DELETE");
  /**
   * Property type names; the two differ in case, "XML" versus "string", so exact-case comparisons
   * must match each.
   */
  public static final String PROP_TYPE_XML = "XML";
  public static final String PROP_TYPE_STRING = "string";
  /**
   * Name used for the MFL browser form.
   */
  public static final String PARAM_MFLS_BROWSER_FORM = "MflsBrowserForm";
}
