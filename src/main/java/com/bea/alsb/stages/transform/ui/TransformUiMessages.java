/*
 * Holds the localized texts of the transform stage editor as public static String fields that the
 * Eclipse NLS class fills in once, when this class is first loaded. The static initializer hands
 * the bundle name and this class to NLS.initializeMessages, which reads the matching properties
 * resource and assigns each key's value to the field with the same name. Callers then read the
 * fields directly, as in TransformUiMessages.DeleteType_label, so there is no lookup method and no
 * instance to manage.
 */
package com.bea.alsb.stages.transform.ui;

import org.eclipse.osgi.util.NLS;

public class TransformUiMessages extends NLS {
    /**
     * Base name of the properties resource, written as a dotted path in this class's own package,
     * so the resource and this constant have to be moved or renamed together.
     */
    private static final String BUNDLE_NAME = "com.bea.alsb.stages.transform.ui.TransformUiMessages";

    /**
     * The private constructor keeps the class a pure holder of static fields that is never
     * instantiated.
     */
    private TransformUiMessages() {
    }

    static {
        // Runs once on class load, before any field can be read; NLS matches keys to field names
        // exactly and case-sensitively, so renaming a field here means renaming its key in the
        // properties resource too.
        NLS.initializeMessages(BUNDLE_NAME, TransformUiMessages.class);
    }

    /**
     * Every field stays public, static and non-final because NLS assigns it by reflection; a final
     * or private field would not receive its text.
     */
    public static String DeleteType_label;
    public static String DeleteType_mnemonic;

    /**
     * Fields that share a prefix, such as DeleteSection_, are read together by the same piece of
     * UI, so a key added to the resource also needs a field of exactly that name here.
     */
    public static String DeleteSection_variable_button_text;
    public static String DeleteSection_xpath_button_text;
    public static String DeleteSection_in_variable_label;

    public static String AssignType_label;
    public static String AssignType_mnemonic;

    public static String MflTransformType_label;
    public static String MflTransformType_mnemonic;

    public static String RenameType_label;
    public static String RenameType_mnemonic;

    public static String RenameSection_in_variable_label;
    public static String RenameSection_xpath_label;
    public static String RenameSection_namespace_label;
    public static String RenameSection_local_name_label;

    public static String ReplaceType_label;
    public static String ReplaceType_mnemonic;

    public static String ReplaceSection_replace_node_button_text;
    public static String ReplaceSection_replace_contents_button_text;
    public static String ReplaceSection_expression_label;
    public static String ReplaceSection_in_variable_label;
    public static String ReplaceSection_xpath_label;

    public static String InsertType_label;
    public static String InsertType_mnemonic;

    public static String InsertSection_in_variable_label;
    public static String InsertSection_location_label;
    /**
     * The four location item texts are the choices offered for where inserted content goes
     * relative to the selected node: after it, before it, as its first child or as its last child.
     */
    public static String InsertSection_after_location_item_text;
    public static String InsertSection_before_location_item_text;
    public static String InsertSection_first_child_location_item_text;
    public static String InsertSection_last_child_location_item_text;

    public static String ValidateType_label;
    public static String ValidateType_mnemonic;

    public static String ValidateSection_in_variable_label;
    public static String ValidateSection_against_resource_label;
    public static String ValidateSection_xpath_label;
    public static String ValidateSection_navigate_to_origin_link;
    public static String ValidateSection_raise_error_button;
    public static String ValidateSection_save_variable_button;

    public static String ForEachType_label;
    public static String ForEachType_mnemonic;

    public static String ForEachSection_index_variable_label;
    public static String ForEachSection_count_variable_label;
    public static String ForEachSection_each_variable_label;
    public static String ForEachSection_in_variable_label;
    public static String ForEachSection_xpath_label;

    /**
     * The if-then texts come in Stage and Route sets for the outer type, the If type and the Else
     * type, matching the POType classes returned by the IfThenStage and IfThenRoute entity
     * classes.
     */
    public static String IfThenStageType_label;
    public static String IfThenStageType_mnemonic;

    public static String IfThenRouteType_label;
    public static String IfThenRouteType_mnemonic;

    public static String IfBranchSection_condition_label;

    public static String IfStageType_label;
    public static String IfStageType_mnemonic;

    public static String IfRouteType_label;
    public static String IfRouteType_mnemonic;

    public static String ElseStageType_label;
    public static String ElseStageType_mnemonic;

    public static String ElseRouteType_label;
    public static String ElseRouteType_mnemonic;

    public static String RequestActionType_label;
    public static String RequestActionType_mnemonic;

    public static String ResponseActionType_label;
    public static String ResponseActionType_mnemonic;

    public static String ResumeType_label;
    public static String ResumeType_mnemonic;

    public static String ReplyType_label;
    public static String ReplyType_mnemonic;

    public static String ReplySection_with_failure_button_text;
    public static String ReplySection_with_success_button_text;

    public static String SkipType_label;
    public static String SkipType_mnemonic;

    public static String RoutingOptionsSection_uri_button_text;
    public static String RoutingOptionsSection_retry_count_button_text;
    public static String RoutingOptionsSection_retyr_interval_button_text;
    public static String RoutingOptionsSection_qos_button_text;
    /**
     * The two QoS item texts are the entries of the QoS choice that the QoS button text above
     * introduces, in the order exactly-once and then best-effort.
     */
    public static String RoutingOptionsSection_exactly_once_qos_item_text;
    public static String RoutingOptionsSection_best_effort_qos_item_text;
    public static String RoutingOptionsSection_priority_button_text;
    public static String RoutingOptionsSection_mode_button_text;
    /**
     * The two mode item texts are the entries of the mode choice whose label is the mode button
     * text just above.
     */
    public static String RoutingOptionsSection_request_mode_item_text;
    public static String RoutingOptionsSection_request_response_item_text;

    public static String RoutingOptionsType_label;
    public static String RoutingOptionsType_mnemonic;
    public static String TransportHeaderType_label;
    public static String TransportHeaderType_mnemonic;

    public static String RoutingOptionsSection_second_label;

    public static String RaiseErrorType_label;
    public static String RaiseErrorType_mnemonic;
    public static String RaiseErrorSection_code_label;
    public static String RaiseErrorSection_message_label;

    /* START: MflTransformAction extension */
    public static String MflTransformSection_variable_label;
    /**
     * The direction item texts name the two conversion directions offered by the MFL transform
     * section; the resource texts below label the two ways of choosing the resource.
     */
    public static String MflTransformSection_xml_non_direction_item_text;
    public static String MflTransformSection_non_xml_direction_item_text;
    public static String MflTransformSection_apply_transform_label;
    public static String MflTransformSection_on_label;
    public static String MflTransformSection_resource_button_text;
    public static String MflTransformSection_resource_from_button_text;
    /* END: MflTransformAction extension */

    /*
     * START: ServiceCalloutAction extension
     */
    public static String ServiceCalloutType_label;
    public static String ServiceCalloutType_mnemonic;
    /**
     * The ServiceCalloutSection texts label the service, operation, request and response fields of
     * the callout section; each name is its own key, so every one needs its own entry in the
     * resource.
     */
    public static String ServiceCalloutSection_invoking_label;
    public static String ServiceCalloutSection_response_header_label;
    public static String ServiceCalloutSection_operation_label;
    public static String ServiceCalloutSection_response_variable_label;
    public static String ServiceCalloutSection_request_variable_label;
    public static String ServiceCalloutSection_response_body_label;
    public static String ServiceCalloutSection_reponse_body_label;
    public static String ServiceCalloutSection_request_header_label;
    public static String ServiceCalloutSection_request_body_label;
    public static String ServiceCalloutSection_service_label;
    /*
     * END: ServiceCalloutAction extension
     */

    public static String JavaCalloutType_label;
    public static String JavaCalloutType_mnemonic;
    public static String JavaCalloutSection_method_label;
    /**
     * The two parameter-table texts head the columns of the Java callout parameter table, while
     * the JavaCalloutSection texts label the method, result and service account fields.
     */
    public static String JavaCalloutParameterTableList_expression_column_text;
    public static String JavaCalloutParameterTableList_parameter_column_text;
    public static String JavaCalloutSection_action_column_text;
    public static String JavaCalloutSection_expresion_label;
    public static String JavaCalloutSection_name_column_text;
    public static String JavaCalloutSection_result_type_label;
    public static String JavaCalloutSection_result_value_label;
    public static String JavaCalloutSection_service_account_label;
    public static String JavaCalloutSection_return_parameter_byreference;

    public static String ResourceDialog_ServiceAccount_title;

    public static String resource_title;
    public static String resource_dialog_title;
    public static String ResourceDialog_Archive_title;

    /**
     * browse, BROWSE and browse_button_text are three distinct keys, since NLS compares field
     * names with case, so each needs its own entry in the resource.
     */
    public static String browse;
    public static String BROWSE;
    public static String browse_button_text;
}
