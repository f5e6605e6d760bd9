/*
 * Holds the localized strings of this package. Each public static String field is filled when the
 * class loads, from the properties bundle named below, by matching the field name to a key.
 */
package com.bea.alsb.server.publish;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
	/**
	 * This is a bundle base name, so the text lives in messages.properties and its locale variants
	 * in this package.
	 */
	private static final String BUNDLE_NAME = "com.bea.alsb.server.publish.messages"; //$NON-NLS-1$

	/**
	 * Renaming a field means renaming its key in the bundle too, because fields and keys are
	 * matched by exact name.
	 */
	public static String DeployOperationName;
	public static String DeployOperationDescription;
	public static String PublishOpMonitor;
	public static String PublishOpImportMonitor;
	public static String PublishOpNewProjectPublish_Error;
	public static String PublishOpNewContainerPublish_Error;
	public static String PublishOpRemoveProjectPublish_Error;
	public static String PublishOpRemoveProjectPublishCommit_Error;
	public static String PublishOpChangeModulePublish_Error;
	public static String PublishOpContainer_Error;
	public static String PublishOpActivationDescription;
	public static String PublishOpImport_Error;
	public static String PublishOpImportPartial_Error;
	public static String PublishOpImportActivation_Error;
	public static String PublishOpImportPartialActivation_Error;
	public static String PublishOpImportCustomization_Error;
	public static String PublishOpImportPartialCustomization_Error;
	public static String PublishOp_At;
	public static String PublishOpBeginResources_Status;
	public static String PublishOpBeginContainer_Status;
	public static String PublishOpBeginRemovedContainer_Status;
	public static String PublishOpJar_Status;
	public static String PublishOpSession_Status;
	public static String PublishOpPublishResources_Status;
	public static String PublishOpPublishContainer_Status;
	public static String ModuleFactoryContainerPathMismatch;
	public static String ModuleFactoryTooManyContainers;
	public static String ModuleFactoryInvalidProject;
	public static String ModuleFactoryUnexpectedModuleType;
	/**
	 * Returned by ALSBServerModuleHelper.canSupportModule. The first is for a server that is not
	 * an ALSB server, the second for a container module other than the one the server already
	 * holds.
	 */
	public static String ModuleHelperInvalidDomain;
	public static String ModuleHelperInvalidModule;
	public static String PublishErrorDialog_Title;

	/**
	 * Runs once at class initialization, so every field is set before code can read it through
	 * normal access.
	 */
	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
