/*
 * Holds the localized strings for the message flow editor. Eclipse NLS fills each public static
 * String field from the properties bundle whose key matches the field name.
 */
package com.bea.alsb.process.messageflow.ui.internal;

import org.eclipse.osgi.util.NLS;

public class EditorMessageFlowMessages extends NLS {
    private static final String BUNDLE_NAME =
        "com.bea.alsb.process.messageflow.ui.internal.EditorMessageFlowMessages"; //$NON-NLS-1$

    /**
     * A field is set only if the bundle has a key with exactly this name, so renaming a field
     * means renaming its key as well.
     */
    public static String MessageFlowEditor_message_flow_name;
    public static String MessageFlowEditorContextMenuProvider_insert_into_menu_text;
    public static String MessageFlowEditorContextMenuProvider_insert_after_menu_text;
    public static String MessageFlowEditorContextMenuProvider_insert_menu_text;
    public static String MessageFlowEditorContextMenuProvider_add_prefix_label;
    public static String GenericAction_confirm_title;
    
    static {
	// initialize resource bundle
    	NLS.initializeMessages(BUNDLE_NAME, EditorMessageFlowMessages.class);
    }

    /**
     * The private constructor stops anyone creating instances; the class is only a holder for
     * static fields.
     */
    private EditorMessageFlowMessages() {
    }
}
