/*
 * String names for action outcomes and modes; FAILURE holds "failed" and EDIT_DEPS holds
 * "edit_dependencies", so callers must use the constants, not the field names.
 */
package com.bea.alsb.console.support;

public class ActionConstants
{
  public static final String SUCCESS = "success";
  public static final String FAILURE = "failed";

  public static final String WARNING = "warning";

  public static final String SUBMIT = "submit";
  public static final String EDIT = "edit";
  public static final String EDIT_DEPS = "edit_dependencies";
  public static final String VIEW = "view";

  public static final String SUMMARY = "summary";
}
