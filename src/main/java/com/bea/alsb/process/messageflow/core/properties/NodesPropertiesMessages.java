/*
 * Holds the localized labels used by the node property sections. The static block has NLS fill
 * each public static String field from the bundle entry with the same name, so a field and its key
 * must match exactly. The private constructor blocks instances.
 */
package com.bea.alsb.process.messageflow.core.properties;

import org.eclipse.osgi.util.NLS;

/** Resources should be aligned with NodesPropertiesMessages.properties. */
public class NodesPropertiesMessages extends NLS
{
    private static final String BUNDLE_NAME = "com.bea.alsb.process.messageflow.core.properties.NodesPropertiesMessages";

    public static String NodeProperties_requiredTooltip;
    public static String NodeProperties_default;
    public static String NodeProperties_name;
    public static String NodeProperties_description;
    
    public static String StageActionProperties_comment;
    
    public static String ConditionalNodeProperties_xpathLabel;
    public static String ConditionalNodeProperties_variableLabel;

    public static String OperationNodeProperties_operationLabel;

    static
    {
        // load resource bundle
        NLS.initializeMessages(BUNDLE_NAME, NodesPropertiesMessages.class);
    }

    private NodesPropertiesMessages()
    {
    }
}
