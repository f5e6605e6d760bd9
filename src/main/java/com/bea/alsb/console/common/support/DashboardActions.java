/*
 * Builds CommandId objects for JMS message viewing, filtering and purging, for the monitoring
 * global settings, the configuration fetch and the dashboard load. Each one pairs an action path
 * with an authorization constant. None of the new objects is stored in a variable here.
 */
package com.bea.alsb.console.common.support;

public class DashboardActions {
	
    /**
     * Does nothing but construct commands, each with a null second argument.
     */
    public static void initCommands ()
    {
        //JMS Browse and Purge
        new CommandId
        (Utils.getAction("_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/viewMessages"), null,
                AuthorizationConstants.VIEW_MESSAGES);
        
        new CommandId
        (Utils.getAction("_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/viewMessage"), null,
                AuthorizationConstants.VIEW_MESSAGES);

        new CommandId
        (Utils.getAction("_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/filterMessages"), null,
                AuthorizationConstants.FILTER_MESSAGES);
        
        new CommandId
        (Utils.getAction("_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/filterMessages"), null,
                AuthorizationConstants.FILTER_MESSAGES);

        new CommandId
        (Utils.getAction("_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/toggleFilter"), null,
                AuthorizationConstants.FILTER_MESSAGES);
        

        //Purge        
        new CommandId
        (Utils.getAction("_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/purge"), null, 
                AuthorizationConstants.PURGEMESSAGES);
        
        new CommandId
        (Utils.getAction("_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/purgeMessage"), null, 
                AuthorizationConstants.PURGEMESSAGES);

        // Submitting and resetting global settings both require the same SET_GLOBAL_SETTINGS
        // constant.
        new CommandId
        (Utils.getAction("_actionOverride=/com/bea/alsb/console/monitoring/config/submitGlobalSettings"), null,
                AuthorizationConstants.SET_GLOBAL_SETTINGS);

        new CommandId
        (Utils.getAction("_actionOverride=/com/bea/alsb/console/monitoring/config/resetGlobalSettings"), null,
                AuthorizationConstants.SET_GLOBAL_SETTINGS);

        // These two paths are passed as literals instead of going through Utils.getAction.
        new CommandId
        ("/getConfiguration", null, AuthorizationConstants.SET_GLOBAL_SETTINGS);

        
        new CommandId
        ("/loadDashboardContents", null, AuthorizationConstants.VIEW_ALERT);

        
        
    } //initCommands
    
    
}
