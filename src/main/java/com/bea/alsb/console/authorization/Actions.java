/*
 * Defines the two console command identifiers for the access-control pages, both in the access
 * control group: one for viewing all service policies and one for updating them.
 */
package com.bea.alsb.console.authorization;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public class Actions {

    public static final CommandId
		VIEW_ALL_SERVICE_ATZ = new CommandId(Group.ACCESS_CONTROL_MAIN, "/ViewAllServiceAtzPolicies", AuthorizationConstants.VIEW_ACCESS_POLICY),
        CREATE_ACCESS_POLICY = new CommandId(Group.ACCESS_CONTROL_MAIN, "/UpdateServiceAtzPolicies", true, AuthorizationConstants.CREATE_ACCESS_POLICY);
    /**
     * The body is empty; calling this static method only makes sure the class is initialized,
     * which creates the command constants above.
     */
    public static void initCommands() {
	}

}
