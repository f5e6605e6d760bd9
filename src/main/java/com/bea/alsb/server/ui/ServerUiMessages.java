/*
 * Holds the localized strings used by the UI classes. The static block fills each public field
 * from the ServerUiMessages bundle, matching field names to property keys.
 */
package com.bea.alsb.server.ui;

import org.eclipse.osgi.util.NLS;

public class ServerUiMessages extends NLS {

    private static final String BUNDLE_NAME = "com.bea.alsb.server.ui.ServerUiMessages"; //$NON-NLS-1$
   
    public static String WebLogicServerServiceBusComponentHandler_name;

    public static String OpenAdminConsoleAction_server_dwon_error_msg;
    public static String OpenAdminConsoleAction_console_title;
    public static String OpenAdminConsoleAction_unexpected_error_msg;
    public static String OpenAdminConsoleAction_browser_title;
    
    static {
        NLS.initializeMessages(BUNDLE_NAME, ServerUiMessages.class);
    }

    private ServerUiMessages() {
    }
}
