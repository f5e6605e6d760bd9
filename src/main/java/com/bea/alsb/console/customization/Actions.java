/*
 * Declares the console command identifiers for the customization pages. Each one binds a path
 * under the CUSTOMIZATION_MAIN group to the permission needed to run it. The find-and-replace
 * commands require FIND_AND_REPLACE, and the customization-file commands require
 * EXECUTE_CUSTOMIZATION_FILE. The constants are built when the class initializes, which
 * initCommands triggers.
 */
package com.bea.alsb.console.customization;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public class Actions {

    public static final CommandId PERFORM_FIND_AND_REPLACE =
        new CommandId(Group.CUSTOMIZATION_MAIN, "/PerformFindAndReplace", AuthorizationConstants.FIND_AND_REPLACE);
    
    public static final CommandId FIND_AND_REPLACE = 
        new CommandId(Group.CUSTOMIZATION_MAIN, "/FindAndReplace", AuthorizationConstants.FIND_AND_REPLACE);

    /**
     * Shares the "/FindAndReplace" path with FIND_AND_REPLACE and differs from it only by the
     * extra true argument, so the two are told apart by that flag and not by path.
     */
    public static final CommandId REPLACE_ALL =
        new CommandId(Group.CUSTOMIZATION_MAIN, "/FindAndReplace", true, AuthorizationConstants.FIND_AND_REPLACE);
    
    public static final CommandId SORT_FOUND_AND_REPLACED = new CommandId(Group.CUSTOMIZATION_MAIN, "/SortFoundAndReplaced", AuthorizationConstants.FIND_AND_REPLACE);            

    public static final CommandId SELECT_CUSTOMIZATION_FILE = new CommandId(Group.CUSTOMIZATION_MAIN, "/SelectCustomizationFile", AuthorizationConstants.EXECUTE_CUSTOMIZATION_FILE);            
    public static final CommandId VIEW_CUSTOMIZATION_FILE = new CommandId(Group.CUSTOMIZATION_MAIN, "/ViewCustomizationFile", true, AuthorizationConstants.EXECUTE_CUSTOMIZATION_FILE);            
    
    public static final CommandId SORT_CUSTOMIZATIONS = new CommandId(Group.CUSTOMIZATION_MAIN, "/SortCustomizations", AuthorizationConstants.EXECUTE_CUSTOMIZATION_FILE);
    public static final CommandId EXECUTE_CUSTOMIZATION_FILE = new CommandId(Group.CUSTOMIZATION_MAIN, "/ExecuteCustomizationFile", true, AuthorizationConstants.EXECUTE_CUSTOMIZATION_FILE);

    public static final CommandId CREATE_CUSTOMIZATION_FILE = new CommandId(Group.CUSTOMIZATION_MAIN, "/CreateCustomizationFile", AuthorizationConstants.EXECUTE_CUSTOMIZATION_FILE);
    public static final CommandId UPDATE_RESOURCE_SELECTION = new CommandId(Group.CUSTOMIZATION_MAIN, "/UpdateResourceSelection", AuthorizationConstants.EXECUTE_CUSTOMIZATION_FILE);
  
    /**
     * Has no body of its own, but calling a static method makes Java initialize the class, which
     * creates every CommandId above before callers look them up.
     */
    public static void initCommands() {
        // static init
    }
    
}
