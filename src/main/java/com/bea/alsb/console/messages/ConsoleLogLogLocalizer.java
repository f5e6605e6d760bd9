/*
 * Supplies the default text for the console log messages built by ConsoleLogCatalog, whose
 * BUNDLE_NAME names this class. Each id used there, such as 494003, appears here under the key
 * OSB-494003, the OSB prefix being the one handed to its CatalogMessageFactory; ids 494001 to
 * 494004 also carry -CAUSE and -ACTION rows.
 */
package com.bea.alsb.console.messages;

import com.bea.alsb.common.catalog.CatalogResourceBundle;

public class ConsoleLogLogLocalizer extends CatalogResourceBundle {
	/**
	 * Returns the shared static table itself rather than a copy.
	 */
	public Object[][] getContents() { 
		return contents;
	}	
	/**
	 * Each row pairs a key with its text, and placeholders take the arguments in the order
	 * ConsoleLogCatalog packs them: for example, logCSRF(request, address, user) fills Task={0}
	 * address={1} user={2}. The TRACE and ERROR notes repeat the severity string passed with the
	 * same id.
	 */
	static final Object[][] contents = {
	    {"OSB-494000", 
	    	//TRACE:1
	    	"Console Debug message : {0}"},
	   		
	    {"OSB-494001", 
	    	//ERROR:1
	    	"Internal error generating navigation menu. No CommandId initialized for action \"{0}\"."},	    		    		    	
   		{"OSB-494001-CAUSE",
   			"Internal error generating navigation menu. No CommandId initialized for action."},
   		{"OSB-494001-ACTION",
   			"Contact Oracle Support Services"},	   		
   		    	
   	    {"OSB-494002", 
   	    	//ERROR:1
   	    	"Internal error occurred in OSBConsole : {0}"},	    		    		    	
		{"OSB-494002-CAUSE",
			"An unexpected general purpose exception has occurred in OSB Console There should be an error message that points to the cause of the problem."},
		{"OSB-494002-ACTION",
			"Contact Oracle Support Services."}, 		
	    {"OSB-494003", 
	    	//INCIDENT_ERROR:24
	    	"A request to redirect to an invalid target has been detected. Request={0} address={1} user={2}"},
   		{"OSB-494003-CAUSE",
			"An invalid request has been detected. They may be an open redirect attack. The console has output a critical message to the server log."},
	   	{"OSB-494003-ACTION",
	   		"Take action based upon provided exception details."},	   		
	   	{"OSB-494004",
	   		//INCIDENT_ERROR:24
	   		"A Cross-site request forgery (CSRF) has been detected. Task={0} address={1} user={2}"},
	   	{"OSB-494004-CAUSE",
	   		"CSRF : The console has output a critical message to the server log."},
   		{"OSB-494004-ACTION",
	   		"Take action based upon provided exception details."},			
	    };
}
