/*
 * Holds the localized UI strings for the publish stage editors as public static fields. The static
 * initializer hands this class and the bundle name to NLS.initializeMessages, which fills each
 * field from the matching key in the properties bundle when the class is first loaded.
 */
package com.bea.alsb.stages.publish.ui;

import org.eclipse.osgi.util.NLS;

public class PublishUiMessages extends NLS {
    /**
     * Base name of the properties bundle. Each field name below must match a key in it for NLS to
     * assign that field a value.
     */
    private static final String BUNDLE_NAME = "com.bea.alsb.stages.publish.ui.PublishUiMessages"; //$NON-NLS-1$

    public static String PublishSection_service_label;

    public static String PublishSection_operation_label;

    public static String browse_button_text;

    public static String dlg_title;

    public static String DynamicPublishSection_service_label;

    public static String DynamicPublishType_label;

    public static String DynamicPublishType_mnemonic;

    public static String PublishCaseSection_operator_label;

    public static String PublishCaseSection_value_label;

    public static String PublishSection_direction_button_test;

    public static String PublishSection_operations_label;

    public static String PublishTableCaseType_label;

    public static String PublishTableCaseType_mnemonic;

    public static String PublishTableOtherwiseType_label;

    public static String PublishTableOtherwiseType_mnemonic;

    public static String PublishTableSection_expression_label;

    public static String PublishTableType_label;

    public static String PublishTableType_mnemonic;

    public static String PublishType_label;

    public static String PublishType_mnemonic;

    public static String RequestActionType_label;

    public static String RequestActionType_mnemonic;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, PublishUiMessages.class);
    }

    /**
     * Private, so the class is used only through its static fields.
     */
    private PublishUiMessages() {
    }
}
