/*
 * Holds a request parameter name used by the user-management pages.
 */
package com.bea.alsb.console.usermanagement;

public class UserManagementConstants
{
  /*Request parameters*/
  public static final String PARAM_NEW_ATN_PROVIDER_SELECTED = "new_atn_provider_selected";
}
