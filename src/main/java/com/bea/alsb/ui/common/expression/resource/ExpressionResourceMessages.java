/*
 * Holds localized strings for the expression resource dialogs. NLS fills each public static String
 * field from the bundle named by BUNDLE_NAME when the class loads, matching each field to a bundle
 * key of the same name.
 */
package com.bea.alsb.ui.common.expression.resource;

import org.eclipse.osgi.util.NLS;

public class ExpressionResourceMessages extends NLS {
    /**
     * Base name of the properties bundle; each field below needs a key with exactly its name.
     */
    private static final String BUNDLE_NAME =
            "com.bea.alsb.ui.common.expression.resource.ExpressionResourceMessages"; //$NON-NLS-1$

    public static String ResourceDialog_XQuery_title;
    public static String XQueryResourceComponent_xquery_editor_label;
    public static String XQueryResourceComposite_browse_button_text;
    public static String XQueryResourceComposite_error_title;
    public static String XQueryResourceComposite_error_message;

    public static String ResourceDialog_Xslt_title;
    public static String XsltResourceComponent_xslt_editor_desc;
    public static String XsltResourceComposite_browse_button_text;
    public static String XsltResourceComposite_error_title;
    public static String XsltResourceComposite_error_message;

	public static String DynamicXQueryResourceComponent_xquery_editor_label;
	public static String XQueryResourceComposite_delete_button_label;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, ExpressionResourceMessages.class);
    }

    /**
     * Private so the class is used only through its static fields.
     */
    private ExpressionResourceMessages() {
    }
}
