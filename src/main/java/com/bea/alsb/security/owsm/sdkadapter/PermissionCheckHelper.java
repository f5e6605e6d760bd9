package com.bea.alsb.security.owsm.sdkadapter;

public class PermissionCheckHelper {
	
	public static final String ASSERT 			    = "assert";
	public static final String RESOURCE_EQUALS_TO 		= "resource="; 
	
	// check if a WLSecurityPermission has assert action.
	public static boolean isOWSMAssertAction(final String actions) {
		// Substring match, so any action string containing "assert" counts.
		return (null != actions && actions.contains(ASSERT));
	}
	
	// check if a resource string refers to the given project.
	public static boolean isProjectResource(final String resource, final String project) {
		// The "resource=" prefix is matched ignoring case. The project name is matched
		// case-sensitively anywhere in the string.
		return (null != resource && resource.toLowerCase().startsWith(RESOURCE_EQUALS_TO) && resource.contains(project));
	}

}
