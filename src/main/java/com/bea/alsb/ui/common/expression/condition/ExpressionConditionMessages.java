/*
 * Holds the localized UI strings for the condition builder: labels and button texts such as AND,
 * OR, move, remove and update. The static block asks Eclipse NLS to load the properties bundle
 * named by BUNDLE_NAME and copy each key into the public static String field of the same name.
 * Renaming a field therefore requires renaming its key in the bundle. The private constructor
 * keeps the class from being instantiated.
 */
package com.bea.alsb.ui.common.expression.condition;

import org.eclipse.osgi.util.NLS;

/**
 * Conditions Management Messages NLS class.
 */
public class ExpressionConditionMessages extends NLS {

    //AND, OR, NOT, MOVE UP, MOVE DOWN, DELETE
    public static String ConditionBuilderComponent_condition_editor_label;
    public static String ConditionBuilderComposite_condition_expression_label;
    public static String ConditionBuilderComposite_comparison_expression_label;
    public static String ConditionBuilderComposite_unary_expression_label;
    public static String ConditionBuilderComposite_move_downbutton_text;
    public static String ConditionBuilderComponent_condition_builder;
    public static String ConditionBuilderComposite_operand_label;
    public static String ConditionBuilderComposite_operator_label;
    public static String ConditionBuilderComposite_value_label;
    public static String ConditionBuilderComposite_not_label;
    public static String ConditionBuilderComposite_update_label;
    public static String ConditionBuilderComposite_and_button_text;
    public static String ConditionBuilderComposite_or_button_text;
    public static String ConditionBuilderComposite_move_up_button_text;
    public static String ConditionBuilderComposite_remove_button_text;



    /**
     * The bundle is looked up under this fully qualified name, so the properties file must sit
     * beside this class in the same package.
     */
    private static final String BUNDLE_NAME = "com.bea.alsb.ui.common.expression.condition.ExpressionConditionMessages"; //$NON-NLS-1$

    private ExpressionConditionMessages() {
    }



    static {
        NLS.initializeMessages(BUNDLE_NAME, ExpressionConditionMessages.class);
    }

}
