package com.bea.alsb.console.messages;

import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.alsb.common.catalog.CatalogMessageFactory;

/**
 * Factory methods for console log messages. Each id and severity here must have a matching "OSB-"
 * entry in ConsoleLogLogLocalizer and its locale classes.
 */
public class ConsoleLogCatalog {
	public static final String BUNDLE_NAME = "com.bea.alsb.console.messages.ConsoleLogLogLocalizer";
	/**
	 * The bundle is loaded through this class's own class loader.
	 */
	private static CatalogMessageFactory FACTORY = new CatalogMessageFactory(BUNDLE_NAME, "OSB", ConsoleLogCatalog.class.getClassLoader());
	private ConsoleLogCatalog() {
	}
	
	//	Console Debug message : {0}
	public static CatalogMessage logConsoleDebug(String arg0) {
		return FACTORY.newInstance("494000", "TRACE:1", new Object[] {arg0});
	}
	//	Internal error generating navigation menu. No CommandId initialized for action "{0}".
	public static CatalogMessage internalErrorNoCommandId(String arg0,Exception arg1) {
		// The exception is passed as a second argument even though the text only uses {0}.
		return FACTORY.newInstance("494001", "ERROR:1", new Object[] {arg0,arg1});
	}
	//	Internal error occurred in OSBConsole : {0}
	public static CatalogMessage logConsoleException(String string, Exception e) {
		return FACTORY.newInstance("494002", "ERROR:1", new Object[] {string,e});
	}
	//	A request to redirect to an invalid target has been detected. Request={0} address={1} user={2}
	public static CatalogMessage logInvalidRedirect(String request, String address, String user) {
		// Arguments fill {0} request, {1} address and {2} user, so their order must match the
		// message text.
		return FACTORY.newInstance("494003", "INCIDENT_ERROR:24", new Object[] {request, address, user});
	}
	//	A Cross-site request forgery (CSRF) has been detected. Task={0} address={1} user={2}
	public static CatalogMessage logCSRF(String request, String address, String user) {
		return FACTORY.newInstance("494004", "INCIDENT_ERROR:24", new Object[] {request, address, user});
	}


}
