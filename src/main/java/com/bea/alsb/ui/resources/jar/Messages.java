/*
 * Declares the localized UI strings for the jar-dependency dialog, its cyclic-dependency and error
 * dialogs, and the confirm and missing-jar messages. Eclipse's NLS class fills each public static
 * String field from the bundle named below when the class loads. It matches fields to property
 * keys by field name. A field can therefore be renamed only together with its key in the
 * properties file.
 */
package com.bea.alsb.ui.resources.jar;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties bundle that NLS.initializeMessages reads, which the class's
	 * static initializer passes in.
	 */
	private static final String BUNDLE_NAME = "com.bea.alsb.ui.resources.jar.Messages";//$NON-NLS-1$
	public static String ModifyJarDependencies_Dialog_title;
	public static String ModifyJarDependencies_Dialog_shelltitle;
	public static String ModifyJarDependencies_Dialog_msg;
	public static String ModifyJarDependencies_Dialog_AddButton;
	public static String ModifyJarDependencies_Dialog_AddAllButton;
	public static String ModifyJarDependencies_Dialog_RemoveButton;
	public static String ModifyJarDependencies_Dialog_RemoveAllButton;
	public static String ModifyJarDependencies_Dialog_TreeLabel;
	public static String ModifyJarDependencies_Dialog_ListLabel;
	
	public static String ModifyJarDependencies_CyclicErrorDialog_title;
	public static String ModifyJarDependencies_CyclicErrorDialog_text;
	/**
	 * Used where more than one cycle or jar must be reported, alongside the single-item text
	 * above.
	 */
	public static String ModifyJarDependencies_CyclicErrorDialog_multitext;
	
	public static String ModifyJarDependencies_Error_title;
	public static String ModifyJarDependencies_Error_message;
	public static String ModifyJarDependencies_Confirm_title;
	public static String ModifyJarDependencies_Confirm_message;
	public static String ModifyJarDependencies_Removeall_message;
	
	public static String ModifyJarDependencies_JarDoesNotExist_message;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
}
