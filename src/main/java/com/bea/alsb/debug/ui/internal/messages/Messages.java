/*
 * Holds the user interface texts as static fields that NLS fills once, when the class is first
 * used, from the properties bundle named below.
 */
package com.bea.alsb.debug.ui.internal.messages;

import org.eclipse.osgi.util.NLS;

/**
 * The texts of the debug and test user interface, each public static String filled from the key of
 * the same name in messages.properties of this package.
 */
public class Messages extends NLS
{
	/**
	 * Base name of the bundle, this package plus "messages", resolved on the class path.
	 */
	private static final String BUNDLE_NAME = "com.bea.alsb.debug.ui.internal.messages.messages"; //$NON-NLS-1$

	/**
	 * Each field name must equal a key in the bundle; renaming one without the other breaks the
	 * link between field and text.
	 */
	public static String AlsbDebuggerServerEditorSection_Description;
	public static String AlsbDebuggerServerEditorSection_PortLabel;
	public static String AlsbDebuggerServerEditorSection_SectionTitle;
	public static String AlsbLaunchConfigTab_HostTextLabel;
	public static String AlsbLaunchConfigTab_NoHostMsg;
	public static String AlsbLaunchConfigTab_NoPortMsg;
	public static String AlsbLaunchConfigTab_PortTextLabel;
	public static String AlsbLaunchConfigTab_ServerGroupName;
	public static String AlsbLaunchConfigTab_TabLabel;
	public static String BreakpointPropertiesTitle;
	public static String BreakpointProperties_EnabledLabel;
	public static String BreakpointProperties_LocationLabel;
	public static String BreakpointProperties_ResourceLabel;
	public static String BreakpointProperties_TypeLabel;
	public static String ExpressionNotConfigured;
	public static String ExpressionNotValid;
	public static String TestConsoleErrorDialog_title;
	public static String TestConsoleID;
	public static String TestConsoleLaunchError;
	public static String TestConsoleTitle;
	public static String UnexpectedError;

	/**
	 * This runs before any field is read, and NLS can assign the fields only while they stay
	 * public, static and not final.
	 */
	static
	{
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages()
	{
	}
}
