/*
 * Supplies the localized strings for the routing stage UI: when the class loads,
 * NLS.initializeMessages reads the properties bundle named by BUNDLE_NAME and assigns each public
 * static String field the value stored under the key of the same name, so the fields are filled
 * before any caller reads them.
 */
package com.bea.alsb.stages.routing.ui;

import org.eclipse.osgi.util.NLS;

public class RoutingUiMessages extends NLS
{
    private static final String BUNDLE_NAME = "com.bea.alsb.stages.routing.ui.RoutingUiMessages";

    static {
        NLS.initializeMessages(BUNDLE_NAME, RoutingUiMessages.class);
    }

    /**
     * Private so the class is used only through its static fields.
     */
    private RoutingUiMessages()
    {
    }

    /**
     * Each field name is a bundle key, so renaming a field requires renaming its key in the
     * properties file too.
     */
    public static String DynamicRoutingType_label;

    public static String DynamicRoutingType_mnemonic;

    public static String RoutingType_label;

    public static String RoutingType_mnemonic;

    public static String RequestActionType_label;

    public static String RequestActionType_mnemonic;

    public static String ResponseActionType_label;

    public static String ResponseActionType_mnemonic;

    public static String RoutingTableType_label;

    public static String RoutingTableType_mnemonic;

    public static String RoutingTableCaseType_label;

    public static String RoutingTableCaseType_mnemonic;

    public static String RoutingTableOtherwiseType_label;

    public static String RoutingTableOtherwiseType_mnemonic;

    public static String RoutingSection_operations_label;

    public static String RoutingTableSection_expression_label;

    public static String RoutingCaseSection_operator_label;

    public static String RoutingCaseSection_value_label;

    public static String RoutingSection_operation_label;

    public static String RoutingSection_service_label;

    public static String BROWSE;

    public static String ResourceDialog_Service_title;

    public static String RoutingSection_direction_button_text;
}
