/*
 * Holds the localized UI strings for the harvester connector's dialogs and action. When the class
 * is first loaded, Eclipse NLS fills each public static String field from the resource bundle
 * named in BUNDLE_NAME, matching each field to the bundle key with the same name. The fields are
 * not final because NLS assigns them by reflection.
 */
package com.bea.alsb.harvester.connector.ui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    /**
     * Base name of the properties bundle; NLS resolves locale-specific variants of it and looks up
     * each field name as a key.
     */
    private static final String BUNDLE_NAME = "com.bea.alsb.harvester.connector.ui.messages"; //$NON-NLS-1$

    public static String HarvesterSettings_DescriptionDefault;

    public static String HarvesterSettingsComposite_AdvancedSettingsLabel;

    public static String HarvesterSettingsComposite_DescriptionLabel;

    public static String HarvesterSettingsComposite_NamespaceErrorText;

    public static String HarvesterSettingsComposite_NamespaceLabel;

    public static String HarvesterSettingsComposite_PasswordLabel;

    public static String HarvesterSettingsComposite_RegistrationStatusLabel;

    public static String HarvesterSettingsComposite_RepositoryURILabel;

    public static String HarvesterSettingsComposite_TimeoutLabel;

    public static String HarvesterSettingsComposite_UsernameLabel;

    public static String HarvesterSettingsComposite_DescriptionErrorText;

    public static String HarvesterSettingsComposite_EmptyValueErrorText;

    public static String HarvesterSettingsComposite_PasswordErrorText;

    public static String HarvesterSettingsComposite_RegistrationStatusErrorText;

    public static String HarvesterSettingsComposite_TimeoutErrorText;

    public static String HarvesterSettingsComposite_RepositoryURIErrorText;

    public static String HarvesterSettingsComposite_UsernameErrorText;

    public static String HarvesterSubmitAction_ErrorConflictsText;

    public static String HarvesterSubmitAction_ErrorLogText;

    /**
     * Used as a MessageFormat pattern with the exception message as argument {0}.
     */
    public static String HarvesterSubmitAction_ErrorMessageText;

    public static String HarvesterSubmitAction_SuccessMessageText;

    public static String HarvesterSubmitAction_SuccessTitleText;

    public static String HarvesterSubmitDialog_MessageText;

    public static String HarvesterSubmitDialog_SubmitButtonText;

    public static String HarvesterSubmitDialog_TitleText;

    public static String HarvesterStatusComposite_DebugCheckBoxText;

    public static String HarvesterStatusDialog_CannotCloseMessageText;

    public static String HarvesterStatusDialog_CannotCloseTitleText;

    public static String HarvesterStatusDialog_CloseButtonText;

    /**
     * Used as a MessageFormat pattern with the project name as argument {0}, as is the completed
     * text below.
     */
    public static String HarvesterStatusDialog_SubmittingMessageText;
    
	public static String HarvesterStatusDialog_CompletedMessageText;

    public static String HarvesterStatusDialog_TitleText;

    static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
