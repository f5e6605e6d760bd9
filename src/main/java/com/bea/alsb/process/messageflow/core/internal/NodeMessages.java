/*
 * Holds the localized strings for message-flow node dialogs, labels and tooltips. The NLS static
 * initializer fills each public static String field from the bundle named by BUNDLE_NAME once,
 * when the class loads.
 */
package com.bea.alsb.process.messageflow.core.internal;

import org.eclipse.osgi.util.NLS;

public class NodeMessages extends NLS  {
    /**
     * NLS matches bundle keys to field names exactly, so renaming a field also means renaming its
     * key in the bundle.
     */
    private static final String BUNDLE_NAME = "com.bea.alsb.process.messageflow.core.internal.NodeMessages"; //$NON-NLS-1$

    public static String ConfirmCreateBranch_title;
    public static String ConfirmCreateBranch_message;
    public static String ConfirmDropStageWithHandler_title;
    public static String ConfirmDropStageWithHandler_message;
    
	public static String ConditionalLabel_label;
	public static String ConditionalOperator_label;
	public static String ConditionalValue_label;
	public static String Case_label;
	public static String CaseNull_label;
	public static String AddCaseButton_tooltip;
	public static String AddDefaultButton_tooltip;
    public static String AddBranchButton_tooltip;
    
	static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, NodeMessages.class);
    }
}
