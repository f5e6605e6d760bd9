package com.bea.alsb.harvester.plugin.protocols.policy;

/**
 * Starter implementation that will register the Policy URL Stream Handler,
 * by adding its package name to the system properties.
 */
public class Starter implements com.flashline.util.Starter {
	/**
	 * System property defined by protocol specification.
	 */
	private static final String HANDLER_PROPERTY = "java.protocol.handler.pkgs";

	/**
	 * When started, will add the {@link Handler} package name to the appropriate
	 * system property so the handler can be found at runtime.
	 */
	public void start(final Object... objects) throws Exception {
		// Defaults to "" so the contains check and the append also work when the property is
		// unset.
		String props = System.getProperty(HANDLER_PROPERTY,"");
		
		//check whether already registered
		if( props.contains(Handler.HANDLER_PACKAGE) ) {
			//already added
			return;
		}
		
		//add to existing list
		if( props.trim().length() > 0) {
			//add separator
			props += '|';
		}
		// Entries are separated by '|', e.g. "a.b" becomes
		// "a.b|com.bea.alsb.harvester.plugin.protocols".
		props += Handler.HANDLER_PACKAGE;
		// The JDK looks for <package>.<protocol>.Handler, so the "policy" protocol resolves to the
		// Handler class in this package.
		System.setProperty(HANDLER_PROPERTY, props);
	}
}
