/*
 * Defines a fixed set of shared XQueryText constants, each a Text carrying one string id, and ties
 * every instance of the class to a single Message created from one fixed name. The constants are
 * built once, during class initialization, and other code reads them as public static fields.
 * Whatever the inherited Text does with an id, the Message it gets back from getMessage here is
 * always the same shared object. The class supplies only the ids and that one Message, and adds no
 * per-instance state.
 */
package com.bea.alsb.console.xquery;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

/**
 * Subclasses Text to fix which Message its instances use; with no instance fields of its own, an
 * instance is fully described by the id handed to the Text constructor.
 */
public class XQueryText  extends Text {

    /**
     * Passes the id through unchanged; nothing here checks for null, empty or repeated ids, so two
     * calls with the same string yield two separate objects. The constructor is public, so code
     * outside this class can create instances with ids not listed among the constants below.
     */
    public XQueryText(String id) {
        super(id);
    }

    /**
     * Ignores the receiving instance and returns the one static MESSAGE, so every XQueryText,
     * whatever its id, answers with the same Message object. Being protected, it is reachable from
     * Text and from code in the same package or in subclasses.
     */
    protected Message getMessage() {
        return MESSAGE;
    }

    /**
     * Built once when the class initializes. Static fields initialize in textual order, so this
     * field is assigned before any constant declared below it is constructed; moving it beneath
     * them would leave it null while their constructors run, and getMessage would return null if
     * called during that window.
     */
    private final static Message MESSAGE = new Message("com.bea.alsb.console.messages.XQueryTextLocalizer");

    /**
     * Each constant here and below passes a string id that repeats its own field name, for example
     * the field XPATH carries the id "XPATH", which lets a reader find the key from the field name
     * alone. Each is one shared instance created at class initialization and held in a final
     * field, so the reference never changes afterwards.
     */
    public static final XQueryText XPATH = new XQueryText( "XPATH" );
    public static final XQueryText XQUERY = new XQueryText( "XQUERY" );
    public static final XQueryText VALIDATE = new XQueryText( "VALIDATE" );
    public static final XQueryText MESSAGE_CONTEXT_VARIABLES = new XQueryText( "MESSAGE_CONTEXT_VARIABLES" );
    /**
     * The id keeps exactly the spelling of the field, DEFINATIONS included; changing the spelling
     * of the field alone would leave this key as written in the string, and the two would no
     * longer match.
     */
    public static final XQueryText NAMESPACE_DEFINATIONS = new XQueryText( "NAMESPACE_DEFINATIONS" );
    public static final XQueryText XQUERY_FUNCTIONS = new XQueryText( "XQUERY_FUNCTIONS" );
    public static final XQueryText XQ_TRANSFORM_FORMAT = new XQueryText( "XQ_TRANSFORM_FORMAT" );
    public static final XQueryText XSLT_TRANSFORM_FORMAT = new XQueryText( "XSLT_TRANSFORM_FORMAT" );
    public static final XQueryText XQ_RESOURCE = new XQueryText( "XQ_RESOURCE" );
    public static final XQueryText XQ_RESOURCE_EXPR = new XQueryText( "XQ_RESOURCE_EXPR" );
    public static final XQueryText XSLT_RESOURCE = new XQueryText( "XSLT_RESOURCE" );
    public static final XQueryText PARAMETERS = new XQueryText( "PARAMETERS" );
    public static final XQueryText DISPLAY_NAME_CHOICE = new XQueryText( "DISPLAY_NAME_CHOICE" );

    /**
     * Ids in this block run from single words such as NOT, AND and OR to compound ids ending in
     * _TITLE or _DESC; the suffix is part of the key string, so EDIT_CONDITION_BUILDER_TITLE and
     * EDIT_CONDITION_BUILDER_DESC are two separate keys carried by two separate objects.
     */
    public static final XQueryText NOT = new XQueryText( "NOT" );
    public static final XQueryText AND = new XQueryText( "AND" );
    public static final XQueryText OR = new XQueryText( "OR" );
    public static final XQueryText UPDATE = new XQueryText( "UPDATE" );
    public static final XQueryText REMOVE = new XQueryText( "REMOVE" );
    public static final XQueryText UP = new XQueryText( "UP" );
    public static final XQueryText DOWN = new XQueryText( "DOWN" );
    public static final XQueryText DESCRIPTION = new XQueryText( "DESCRIPTION" );
    public static final XQueryText ALPHA_LISTING = new XQueryText( "ALPHA_LISTING" );
    public static final XQueryText LABEL_INCORRECT_OR_NOT_SPECIFIED = new XQueryText( "LABEL_INCORRECT_OR_NOT_SPECIFIED" );
    public static final XQueryText VARIABLE_INCORRECT_OR_NOT_SPECIFIED = new XQueryText( "VARIABLE_INCORRECT_OR_NOT_SPECIFIED" );
    public static final XQueryText PATH_INCORRECT_OR_NOT_SPECIFIED = new XQueryText( "PATH_INCORRECT_OR_NOT_SPECIFIED" );
    /**
     * Distinct from CUSTOM_VARIABLE_ALREADY_EXISTS declared near the end; the two id strings
     * differ, so each instance carries its own key.
     */
    public static final XQueryText VARIABLE_ALREADY_EXISTS = new XQueryText( "VARIABLE_ALREADY_EXISTS" );
    /**
     * As with NAMESPACE_DEFINATIONS, the field and id share the same spelling, so the key stays
     * whatever the string literal says.
     */
    public static final XQueryText DEFINATION_NOT_VALID = new XQueryText( "DEFINATION_NOT_VALID" );
    public static final XQueryText MFL_REQUIRED = new XQueryText( "MFL_REQUIRED" );
    public static final XQueryText EDIT_CONDITION_BUILDER_TITLE = new XQueryText( "EDIT_CONDITION_BUILDER_TITLE" );
    public static final XQueryText EDIT_CONDITION_BUILDER_DESC = new XQueryText( "EDIT_CONDITION_BUILDER_DESC" );
    public static final XQueryText EDIT_EXPRESSION_BUILDER_TITLE = new XQueryText( "EDIT_EXPRESSION_BUILDER_TITLE" );
    public static final XQueryText EDIT_EXPRESSION_BUILDER_DESC = new XQueryText( "EDIT_EXPRESSION_BUILDER_DESC" );
    public static final XQueryText NEW_MESSAGE_CONTEXT_VARIABLE_TITLE = new XQueryText( "NEW_MESSAGE_CONTEXT_VARIABLE_TITLE" );
    public static final XQueryText NEW_MESSAGE_CONTEXT_VARIABLE_DESC = new XQueryText( "NEW_MESSAGE_CONTEXT_VARIABLE_DESC" );
    public static final XQueryText VARIABLE_NAME = new XQueryText( "VARIABLE_NAME" );
    public static final XQueryText VARIABLE_NAME_DESC = new XQueryText( "VARIABLE_NAME_DESC" );
    public static final XQueryText SELECT_VARIABLE_NAME = new XQueryText( "SELECT_VARIABLE_NAME" );
    public static final XQueryText STRING = new XQueryText( "STRING" );
    public static final XQueryText ANY_XML = new XQueryText( "ANY_XML" );
    public static final XQueryText UNTYPED_XML = new XQueryText( "UNTYPED_XML" );
    public static final XQueryText XML_SCHEMA = new XQueryText( "XML_SCHEMA" );
    public static final XQueryText WSDL = new XQueryText( "WSDL" );
    public static final XQueryText MFL = new XQueryText( "MFL" );
    public static final XQueryText EDIT_XPATH_BUILDER_TITLE = new XQueryText( "EDIT_XPATH_BUILDER_TITLE" );
    public static final XQueryText EDIT_XPATH_BUILDER_DESC = new XQueryText( "EDIT_XPATH_BUILDER_DESC" );
    public static final XQueryText PREFIX = new XQueryText( "PREFIX" );
    public static final XQueryText PREFIXES = new XQueryText( "PREFIXES" );
    public static final XQueryText NAMESPACE = new XQueryText( "NAMESPACE" );
    public static final XQueryText NAMESPACE_URI = new XQueryText( "NAMESPACE_URI" );
    public static final XQueryText DEFAULT_NAMESPACES = new XQueryText( "DEFAULT_NAMESPACES" );
    public static final XQueryText VARIABLE_NAMESPACES = new XQueryText( "VARIABLE_NAMESPACES" );
    public static final XQueryText USER_NAMESPACES = new XQueryText( "USER_NAMESPACES" );
    public static final XQueryText NEW_NAMESPACE_DECLARATION = new XQueryText( "NEW_NAMESPACE_DECLARATION" );
    public static final XQueryText NO_NAME_SPACE = new XQueryText( "NO_NAME_SPACE" );
    public static final XQueryText PREFIX_NOT_DEFINED = new XQueryText( "PREFIX_NOT_DEFINED" );
    public static final XQueryText PREFIX_ALREADY_MAPPED = new XQueryText( "PREFIX_ALREADY_MAPPED" );
    public static final XQueryText NS_NOT_DEFINED = new XQueryText( "NS_NOT_DEFINED" );
    public static final XQueryText COND_BUILDER_NAME = new XQueryText( "COND_BUILDER_NAME" );
    public static final XQueryText UNARY_EXPRESSION = new XQueryText( "UNARY_EXPRESSION" );
    public static final XQueryText COMPAR_EXPRESSION = new XQueryText( "COMPAR_EXPRESSION" );
    public static final XQueryText TEXT_NAME = new XQueryText( "TEXT_NAME" );
    public static final XQueryText EDIT_EXPRESSION = new XQueryText( "EDIT_EXPRESSION" );
    public static final XQueryText XQ_NAME = new XQueryText( "XQ_NAME" );
    public static final XQueryText XQ_TRANSFORM_TO_EXECUTE = new XQueryText( "XQ_TRANSFORM_TO_EXECUTE" );
    public static final XQueryText VARIABLE_MAPPING = new XQueryText( "VARIABLE_MAPPING" );
    public static final XQueryText XSLT_NAME = new XQueryText( "XSLT_NAME" );
    public static final XQueryText XSL_TRANSFORM_TO_EXECUTE = new XQueryText( "XSL_TRANSFORM_TO_EXECUTE" );
    public static final XQueryText INPUT_DOCUMENT = new XQueryText( "INPUT_DOCUMENT" );
    public static final XQueryText XQUERY_TEXT = new XQueryText( "XQUERY_TEXT" );
    public static final XQueryText XQUERY_RESOURCES = new XQueryText( "XQUERY_RESOURCES" );
    public static final XQueryText XSLT_RESOURCES = new XQueryText( "XSLT_RESOURCES" );
    
    /**
     * From here on, blank lines split the constants into groups sharing a common prefix or theme,
     * such as XQUERY_ in this group and XSLT_ in the next; the grouping is only textual and has no
     * effect on behavior, because each field is initialized independently.
     */
    public static final XQueryText XQUERY_EXPRESSION_EDITOR_TITLE = new XQueryText( "XQUERY_EXPRESSION_EDITOR_TITLE" );
    public static final XQueryText XQUERY_EXPRESSION_EDITOR_TOOLTIP = new XQueryText( "XQUERY_EXPRESSION_EDITOR_TOOLTIP" );
    public static final XQueryText XQUERY_TO_EXECUTE = new XQueryText( "XQUERY_TO_EXECUTE" );
    public static final XQueryText XQUERY_TO_EXECUTE_TOOLTIP = new XQueryText( "XQUERY_TO_EXECUTE_TOOLTIP" );
    public static final XQueryText XQUERY_LABEL = new XQueryText( "XQUERY_LABEL" );
    public static final XQueryText SELECT_XQUERY_RESOURCE_TOOLTIP = new XQueryText( "SELECT_XQUERY_RESOURCE_TOOLTIP" );
    
    /**
     * Ids in this group pair a label with a matching _TOOLTIP id, for example XSLT_TO_EXECUTE and
     * XSLT_TO_EXECUTE_TOOLTIP, which are separate instances with separate keys.
     */
    public static final XQueryText XSLT_TO_EXECUTE = new XQueryText( "XSLT_TO_EXECUTE" );
    public static final XQueryText XSLT_TO_EXECUTE_TOOLTIP = new XQueryText( "XSLT_TO_EXECUTE_TOOLTIP" );
    public static final XQueryText XSLT_LABEL = new XQueryText( "XSLT_LABEL" );
    public static final XQueryText SELECT_XSLT_RESOURCE_TOOLTIP = new XQueryText( "SELECT_XSLT_RESOURCE_TOOLTIP" );
    public static final XQueryText XSLT_BIND_INPUT = new XQueryText( "XSLT_BIND_INPUT" );
    /**
     * Here the field name and id differ: the field is XSLT_BIND_INPUT_TOOLTIP but the id passed is
     * "XSLT_INPUT_DOCUMENT_BINDING_TOOLTIP", so the key this constant carries is that string, and
     * renaming the field leaves the key unchanged.
     */
    public static final XQueryText XSLT_BIND_INPUT_TOOLTIP = new XQueryText( "XSLT_INPUT_DOCUMENT_BINDING_TOOLTIP" );
    public static final XQueryText XSLT_INPUT_DOCUMENT_BINDING_LABEL = new XQueryText( "XSLT_INPUT_DOCUMENT_BINDING_LABEL" );
    public static final XQueryText XSLT_INPUT_DOCUMENT_LABEL = new XQueryText( "XSLT_INPUT_DOCUMENT_LABEL" );
    
    public static final XQueryText NONE_SELECTED = new XQueryText( "NONE_SELECTED" );
    public static final XQueryText BIND_VARIABLES = new XQueryText( "BIND_VARIABLES" );
    /**
     * VARIABLE_NAME_LABEL is a different id from VARIABLE_NAME above and from
     * VARIABLE_NAME_AND_BINDING_LABEL further down; each suffix yields its own key.
     */
    public static final XQueryText VARIABLE_NAME_LABEL = new XQueryText( "VARIABLE_NAME_LABEL" );
    public static final XQueryText VARIABLE_BINDING_LABEL = new XQueryText( "VARIABLE_BINDING_LABEL" );
    public static final XQueryText BIND_VARIABLE_TOOLTIP = new XQueryText( "BIND_VARIABLE_TOOLTIP" );
    public static final XQueryText PROPERTY_INSPECTOR = new XQueryText( "PROPERTY_INSPECTOR" );
    public static final XQueryText PROPERTY_INSPECTOR_TOOLTIP = new XQueryText( "PROPERTY_INSPECTOR_TOOLTIP" );
    public static final XQueryText OPEN_PROPERTY_INSPECTOR_TOOLTIP = new XQueryText( "OPEN_PROPERTY_INSPECTOR_TOOLTIP" );
    public static final XQueryText CLOSE_PROPERTY_INSPECTOR_TOOLTIP = new XQueryText( "CLOSE_PROPERTY_INSPECTOR_TOOLTIP" );
    public static final XQueryText COPY_PROPERTY_INSPECTOR_CONTENTS_TOOLTIP = new XQueryText( "COPY_PROPERTY_INSPECTOR_CONTENTS_TOOLTIP" );
    public static final XQueryText NO_VARIABLES_FOUND = new XQueryText("NO_VARIABLES_FOUND");
    
    public static final XQueryText XPATH_EXPRESSION_EDITOR_TITLE = new XQueryText( "XPATH_EXPRESSION_EDITOR_TITLE" );
    public static final XQueryText XPATH_EXPRESSION_EDITOR_TOOLTIP = new XQueryText( "XPATH_EXPRESSION_EDITOR_TOOLTIP" );
    public static final XQueryText ADD_NAMESPACE = new XQueryText( "ADD_NAMESPACE" );
    public static final XQueryText REMOVE_NAMESPACE_TOOLTIP = new XQueryText( "REMOVE_NAMESPACE_TOOLTIP" );
    public static final XQueryText USERDEFINED_NAMESPACES = new XQueryText( "USERDEFINED_NAMESPACES" );
    public static final XQueryText NAMESPACE_BUTTON_OK = new XQueryText( "NAMESPACE_BUTTON_OK" );
    public static final XQueryText NAMESPACE_BUTTON_ADD = new XQueryText( "NAMESPACE_BUTTON_ADD" );
    public static final XQueryText NAMESPACE_BUTTON_CANCEL = new XQueryText( "NAMESPACE_BUTTON_CANCEL" );
    public static final XQueryText NAMESPACE_ADDED_SUCCESSFULLY = new XQueryText( "NAMESPACE_ADDED_SUCCESSFULLY" );
    public static final XQueryText NAMESPACE_EDITED_SUCCESSFULLY = new XQueryText( "NAMESPACE_EDITED_SUCCESSFULLY" );
    /**
     * Distinct from PREFIX_ALREADY_MAPPED declared earlier; the two ids differ, so each carries
     * its own key even though both begin with PREFIX_ALREADY.
     */
    public static final XQueryText PREFIX_ALREADY_EXISTS = new XQueryText( "PREFIX_ALREADY_EXISTS" ); 
    /**
     * The _FOR_ADD and _FOR_EDIT suffixes make this and the next constant two separate keys rather
     * than one shared key.
     */
    public static final XQueryText NAMESPACE_ALREADY_MAPPED_FOR_ADD = new XQueryText( "NAMESPACE_ALREADY_MAPPED_FOR_ADD" );
    public static final XQueryText NAMESPACE_ALREADY_MAPPED_FOR_EDIT = new XQueryText( "NAMESPACE_ALREADY_MAPPED_FOR_EDIT" );
    public static final XQueryText PREFIX_CANNOT_BE_EMPTY = new XQueryText( "PREFIX_CANNOT_BE_EMPTY" );
    public static final XQueryText NAMESPACE_CANNOT_BE_EMPTY = new XQueryText( "NAMESPACE_CANNOT_BE_EMPTY" );
    
    /**
     * Ids in this group, such as SCHEMA_ELEMENT and WSDL_TYPE, are plain keys like the rest; the
     * class attaches no type information or behavior to them beyond the id string.
     */
    public static final XQueryText SCHEMA_ELEMENT = new XQueryText( "SCHEMA_ELEMENT" );
    public static final XQueryText SCHEMA_TYPE= new XQueryText( "SCHEMA_TYPE" );
    public static final XQueryText WSDL_ELEMENT = new XQueryText( "WSDL_ELEMENT" );
    public static final XQueryText WSDL_TYPE = new XQueryText( "WSDL_TYPE" );
    public static final XQueryText MCV_ADD = new XQueryText( "MCV_ADD" );
    public static final XQueryText MCV_CANCEL = new XQueryText( "MCV_CANCEL" );
    
    /**
     * Several ids here end in _TOOLTIP and sit beside a matching base id, for example LABEL and
     * LABEL_TOOLTIP; each pair is two independent instances.
     */
    public static final XQueryText BROWSE_MFL_TOOLTIP = new XQueryText( "BROWSE_MFL_TOOLTIP" );
    public static final XQueryText BROWSE_ELEMENTS_TOOLTIP = new XQueryText( "BROWSE_ELEMENTS_TOOLTIP" );
    public static final XQueryText BROWSE_TYPES_TOOLTIP = new XQueryText( "BROWSE_TYPES_TOOLTIP" );
    public static final XQueryText BROWSE_SERVICES_TOOLTIP = new XQueryText( "BROWSE_SERVICES_TOOLTIP" );
    public static final XQueryText OPERATION = new XQueryText( "OPERATION" );
    public static final XQueryText MFL_TOOLTIP = new XQueryText( "MFL_TOOLTIP" );  
    public static final XQueryText SET_AS_CHILD = new XQueryText( "SET_AS_CHILD" );
    public static final XQueryText SET_AS_CHILD_TOOLTIP = new XQueryText( "SET_AS_CHILD_TOOLTIP" );    
    public static final XQueryText LABEL = new XQueryText( "LABEL" );    
    public static final XQueryText LABEL_TOOLTIP = new XQueryText( "LABEL_TOOLTIP" );    
    public static final XQueryText VARIABLE_PATH = new XQueryText( "VARIABLE_PATH" );
    public static final XQueryText VARIABLE_PATH_TOOLTIP = new XQueryText( "VARIABLE_PATH_TOOLTIP" );
    public static final XQueryText VARIABLE_TYPE = new XQueryText( "VARIABLE_TYPE" );
    public static final XQueryText VARIABLE_TYPE_TOOLTIP = new XQueryText( "VARIABLE_TYPE_TOOLTIP" );
    public static final XQueryText VARIABLE_NAME_TOOLTIP = new XQueryText( "VARIABLE_NAME_TOOLTIP" );
    public static final XQueryText SERVICE_NAME = new XQueryText( "SERVICE_NAME" );
    public static final XQueryText SERVICE_NAME_TOOLTIP = new XQueryText( "SERVICE_NAME_TOOLTIP" );
    public static final XQueryText TYPED_XML = new XQueryText( "TYPED_XML" );
    public static final XQueryText SERVICE = new XQueryText( "SERVICE" );
    public static final XQueryText SIMPLE = new XQueryText( "SIMPLE" );
    
    public static final XQueryText XQUERY_CONDITION_EDITOR_TITLE = new XQueryText( "XQUERY_CONDITION_EDITOR_TITLE" );
    public static final XQueryText XQUERY_CONDITION_EDITOR_TOOLTIP = new XQueryText( "XQUERY_CONDITION_EDITOR_TOOLTIP" );
    
    /**
     * TEXT_VIEW_MODE and BUILDER_VIEW_MODE are two separate instances; nothing in this class links
     * them or selects between them.
     */
    public static final XQueryText TEXT_VIEW_MODE = new XQueryText( "TEXT_VIEW_MODE" );
    public static final XQueryText BUILDER_VIEW_MODE = new XQueryText( "BUILDER_VIEW_MODE" );
    public static final XQueryText EXPRESSION_BUILDER = new XQueryText( "EXPRESSION_BUILDER" );
    public static final XQueryText EXPRESSION = new XQueryText( "EXPRESSION" );
    public static final XQueryText EXPRESSIONS = new XQueryText( "EXPRESSIONS" );
    public static final XQueryText OPERAND = new XQueryText( "OPERAND" );
    public static final XQueryText OPERATOR = new XQueryText( "OPERATOR" );
    public static final XQueryText VALUE = new XQueryText( "VALUE" );
    public static final XQueryText CONJUNCTION = new XQueryText( "CONJUNCTION" );
    public static final XQueryText NO_EXPRESSIONS = new XQueryText( "NO_EXPRESSIONS" );
    
    /**
     * The ids ADD_NEW_STRUCTURE and ADD_NEW_STRUCTURE_TOOLTIP appear in this group as two separate
     * keys, the second placed at its end rather than next to the first.
     */
    public static final XQueryText ADD_NEW_STRUCTURE = new XQueryText( "ADD_NEW_STRUCTURE" );
    public static final XQueryText SELECT_STRUCTURE = new XQueryText( "SELECT_STRUCTURE" );
    public static final XQueryText DELETE_STRUCTURE_TOOLTIP = new XQueryText( "DELETE_STRUCTURE_TOOLTIP" );
    public static final XQueryText STRUCTURE_DELETE_SUCCESSFUL = new XQueryText( "STRUCTURE_DELETE_SUCCESSFUL" );
    public static final XQueryText STRUCTURE_DELETE_FAILED = new XQueryText( "STRUCTURE_DELETE_FAILED" );
    public static final XQueryText BUILT_IN_STRUCTURES = new XQueryText( "BUILT_IN_STRUCTURES" );
    public static final XQueryText ADD_NEW_STRUCTURE_TOOLTIP = new XQueryText( "ADD_NEW_STRUCTURE_TOOLTIP" );
    
    /**
     * Ids such as PATH_CANNOT_BE_EMPTY, PATH_CANNOT_END_WITH_SLASH and PATH_MUST_START_WITH_DOLLAR
     * are only keys; this class runs no path validation itself and holds nothing but the id
     * strings.
     */
    public static final XQueryText PATH_CANNOT_BE_EMPTY = new XQueryText( "PATH_CANNOT_BE_EMPTY" );
    public static final XQueryText PATH_CANNOT_END_WITH_SLASH = new XQueryText( "PATH_CANNOT_END_WITH_SLASH" );
    public static final XQueryText PATH_MUST_START_WITH_DOLLAR = new XQueryText( "PATH_MUST_START_WITH_DOLLAR" );
    public static final XQueryText PATH_ROOT_CANNOT_CONTAIN_COLON = new XQueryText( "PATH_ROOT_CANNOT_CONTAIN_COLON" );
    public static final XQueryText NOT_A_VALID_VARIABLE_NAME = new XQueryText( "NOT_A_VALID_VARIABLE_NAME" );
    public static final XQueryText NOT_A_VALID_VARIABLE_PREFIX = new XQueryText( "NOT_A_VALID_VARIABLE_PREFIX" );
    public static final XQueryText PREFIX_DOES_NOT_EXIST = new XQueryText( "PREFIX_DOES_NOT_EXIST" );
    public static final XQueryText NO_EXPRESSIONS_AVAILABLE = new XQueryText( "NO_EXPRESSIONS_AVAILABLE" );
    public static final XQueryText NO_NAMESPACES_FOUND = new XQueryText( "NO_NAMESPACES_FOUND" );
    
    /**
     * Ids for conditions here, such as EDIT_CONDITION_TOOLTIP and MOVE_UP_CONDITION_TOOLTIP, are
     * separate from UP and DOWN declared earlier; each string is its own key.
     */
    public static final XQueryText COPY_PROPERTY = new XQueryText( "COPY_PROPERTY" ); 
    public static final XQueryText VARIABLE_NAME_AND_BINDING_LABEL = new XQueryText( "VARIABLE_NAME_AND_BINDING_LABEL" );
    public static final XQueryText EDIT_CONDITION_TOOLTIP = new XQueryText( "EDIT_CONDITION_TOOLTIP" );
    public static final XQueryText DELETE_CONDITION_TOOLTIP = new XQueryText( "DELETE_CONDITION_TOOLTIP" );
    public static final XQueryText MOVE_UP_CONDITION_TOOLTIP = new XQueryText( "MOVE_UP_CONDITION_TOOLTIP" );
    public static final XQueryText MOVE_DOWN_CONDITION_TOOLTIP = new XQueryText( "MOVE_DOWN_CONDITION_TOOLTIP" );
    public static final XQueryText MULTIPLE_PREFIX_DECLARATION = new XQueryText( "MULTIPLE_PREFIX_DECLARATION" );
    public static final XQueryText CONFIGURED_RESOURCE_NOT_FOUND = new XQueryText( "CONFIGURED_RESOURCE_NOT_FOUND" );
    public static final XQueryText DYNAMIC_XQUERY = new XQueryText( "DYNAMIC_XQUERY" );

    public static final XQueryText RESOURCE_XQUERY_EXPRESSION = new XQueryText( "RESOURCE_XQUERY_EXPRESSION" );
    public static final XQueryText RESOURCE_XQUERY_EXPRESSION_TOOLTIP = new XQueryText( "RESOURCE_XQUERY_EXPRESSION_TOOLTIP" );
    public static final XQueryText SELECT_XQUERY_TEMPLATE = new XQueryText( "SELECT_XQUERY_TEMPLATE" );
    /**
     * BIND_VARIABLES2 and BIND_VARIABLE_TOOLTIP2 are separate instances with their own ids,
     * distinct from BIND_VARIABLES and BIND_VARIABLE_TOOLTIP declared above; the numeric suffix is
     * part of the key string.
     */
    public static final XQueryText BIND_VARIABLES2 = new XQueryText( "BIND_VARIABLES2" );
    public static final XQueryText BIND_VARIABLE_TOOLTIP2 = new XQueryText( "BIND_VARIABLE_TOOLTIP2" );
    public static final XQueryText DELETE_VARIABLE_TOOLTIP = new XQueryText( "DELETE_VARIABLE_TOOLTIP" );
    public static final XQueryText ADD_CUSTOM_VARIABLE = new XQueryText( "ADD_CUSTOM_VARIABLE" );
    public static final XQueryText ADD_CUSTOM_VARIABLE_BTN_LABEL = new XQueryText( "ADD_CUSTOM_VARIABLE_BTN_LABEL" );
    public static final XQueryText ADD_CUSTOM_VARIABLE_BTN_TOOLTIP = new XQueryText( "ADD_CUSTOM_VARIABLE_BTN_TOOLTIP" );
    public static final XQueryText SELECT_TEMPLATE_TOOLTIP = new XQueryText( "SELECT_TEMPLATE_TOOLTIP" );
    /**
     * Distinct from VARIABLE_ALREADY_EXISTS declared near the top; the CUSTOM_ prefix makes it a
     * different key and a different object.
     */
    public static final XQueryText CUSTOM_VARIABLE_ALREADY_EXISTS = new XQueryText( "CUSTOM_VARIABLE_ALREADY_EXISTS" );
    public static final XQueryText INVALID_CUSTOM_VARIABLE_NAME = new XQueryText( "INVALID_CUSTOM_VARIABLE_NAME" );
    public static final XQueryText EMPTY_CUSTOM_VARIABLE_NAME = new XQueryText( "EMPTY_CUSTOM_VARIABLE_NAME" );
    
    
}
