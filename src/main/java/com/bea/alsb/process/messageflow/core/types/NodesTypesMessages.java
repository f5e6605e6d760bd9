/*
 * Holds the localized label and mnemonic strings that the node type classes in this package pass
 * to POType. The NLS superclass fills these public static fields from a properties bundle when the
 * class is first initialized, so any read of a field first triggers loading and callers only read
 * the fields.
 */
package com.bea.alsb.process.messageflow.core.types;

import org.eclipse.osgi.util.NLS;

public class NodesTypesMessages extends NLS {
    /**
     * Base name of the properties bundle, resolved on this class's class loader together with its
     * locale variants.
     */
    private static final String BUNDLE_NAME = "com.bea.alsb.process.messageflow.core.types.NodesTypesMessages"; //$NON-NLS-1$

    /**
     * Each field name must match a bundle key exactly, because NLS assigns values by reflection;
     * renaming a field without its key leaves it without its text.
     */
    public static String BranchType_label;
    public static String BranchType_mnemonic;
    public static String ConditionalFlowBranchNodeType_label;
    public static String ConditionalFlowBranchNodeType_mnemonic;
    public static String ConditionalFlowDefaultNodeType_label;
    public static String ConditionalFlowDefaultNodeType_mnemonic;
    public static String ConditionalFlowType_label;
    public static String ConditionalFlowType_mnemonic;
    public static String ErrorHandlerType_label;
    public static String ErrorHandlerType_mnemonic;
    public static String ErrorHandlerGroupType_label;
    public static String ErrorHandlerGroupType_mnemonic;
    public static String MessageFlowProcessType_label;
    public static String MessageFlowProcessType_mnemonic;
    public static String OperationalFlowBranchNodeType_label;
    public static String OperationalFlowBranchNodeType_mnemonic;
    public static String OperationalFlowDefaultNodeType_label;
    public static String OperationalFlowDefaultNodeType_mnemonic;
    public static String OperationalFlowType_label;
    public static String OperationalFlowType_mnemonic;
    public static String PipelinePairType_label;
    public static String PipelinePairType_mnemonic;
    public static String PipelineRequestNodeType_label;
    public static String PipelineRequestNodeType_mnemonic;
    public static String PipelineResponseNodeType_label;
    public static String PipelineResponseNodeType_mnemonic;
    public static String RouteType_1;
    public static String RouteType_label;
    public static String ServiceType_label;
    public static String ServiceType_mnemonic;
    public static String StageType_label;
    public static String StageType_mnemonic;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, NodesTypesMessages.class);
    }

    /**
     * Private so the class is used only through its static fields and never instantiated.
     */
    private NodesTypesMessages() {
    }
}
