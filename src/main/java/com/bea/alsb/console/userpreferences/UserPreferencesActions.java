/*
 * Declares the command ids for viewing and updating user preferences, both in the
 * USER_PREFERENCES_MAIN group with the same authorization constant.
 */
package com.bea.alsb.console.userpreferences;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public class UserPreferencesActions
{
    /**
     * Calling this empty method loads the class, which runs the static initializers below.
     */
    public static void initCommands(){}
        
    public static final CommandId VIEW_USER_PREFERENCES =
        new CommandId(Group.USER_PREFERENCES_MAIN, "/ViewUserPreferences", false, AuthorizationConstants.VIEW_SVC_OP);
    
    public static final CommandId UPDATE_USER_PREFERENCES =
        new CommandId(Group.USER_PREFERENCES_MAIN, "/UpdateUserPreferences", false, AuthorizationConstants.VIEW_SVC_OP);
}
