/*
 * Holds the localized labels for the expression UI; Eclipse NLS fills each public static field
 * from the message bundle named after this class, by matching field names to keys.
 */
package com.bea.alsb.ui.common.expression;

import org.eclipse.osgi.util.NLS;

/**
 * Message bundle.
 */
public class ExpressionMessages extends NLS {
    public static String ExpressionComponent_expression_editor_label;
    public static String ExpressionComponent_expression_label;
    public static String ExpressionFormatHelper_input_document_label;
    public static String ExpressionFormatHelper_names_and_bindings_label;
    public static String ExpressionFormatHelper_resource_label;
    public static String ExpressionFormatHelper_resource_label_x;

    static {
        // Must run before any field is read; until then the label fields are null.
        NLS.initializeMessages(ExpressionMessages.class.getName(), ExpressionMessages.class);
    }
}
