/*
 * Holds the diagnostic codes that the flow validation rules report, each created once from a
 * single factory tagged FLOW and shared as a constant. Rules pass one of these codes with an
 * argument array to assertTrue, assertFalse or fail, so each call site must supply its arguments
 * in the order that code's message expects. Codes built with two names pair an activity, RECEIVE
 * or INVOKE, with a sub-code.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.bpel.validator.diagnostic.DiagnosticCode;
import com.bea.bpel.validator.diagnostic.DiagnosticCodeFactory;

/**
 * The constants below are package-visible so the rules in this package read them directly; the
 * annotation keeps an inspection from flagging those fields.
 */
@SuppressWarnings({"PackageVisibleField"})
class DiagnosticCodes {
    // This field must stay above the constants that use it, because static initializers run in
    // textual order. If it were moved below them, it would still be null when newInstance is
    // called and class initialization would throw a NullPointerException.
    private static final DiagnosticCodeFactory factory = new DiagnosticCodeFactory("FLOW");

    // The empty private constructor keeps the class from being instantiated, since it only holds
    // constants.
    private DiagnosticCodes() {

    }

    // In the shown rules, UNSUPPORTED_IN takes two arguments: the unsupported attribute or
    // element, then the element or parent it appears in. For example, the validate display name
    // and the assign element name.
    static final DiagnosticCode UNSUPPORTED_IN = factory.newInstance("UNSUPPORTED_IN");
    // UNSUPPORTED_ATTRIBUTE_VALUE is used with three arguments: the offending value, the
    // attribute's display name and the element name.
    static final DiagnosticCode UNSUPPORTED_ATTRIBUTE_VALUE = factory.newInstance("UNSUPPORTED_ATTRIBUTE_VALUE");
    static final DiagnosticCode UNSUPPORTED_ACTIVITY = factory.newInstance("UNSUPPORTED_ACTIVITY");
    static final DiagnosticCode UNSUPPORTED = factory.newInstance("UNSUPPORTED");

    static final DiagnosticCode RECEIVE_ALREADY_DEFINED = factory.newInstance("RECEIVE_ALREADY_DEFINED");
    static final DiagnosticCode UNSUPPORTED_QUERY_LANG                          = factory.newInstance("UNSUPPORTED_QUERY_LANG");
    static final DiagnosticCode UNSUPPORTED_EXPR_LANG                           = factory.newInstance("UNSUPPORTED_EXPR_LANG");
    static final DiagnosticCode UNSUPPORTED_FROM_SPEC                           = factory.newInstance("UNSUPPORTED_FROM_SPEC");
    static final DiagnosticCode UNSUPPORTED_TO_SPEC                             = factory.newInstance("UNSUPPORTED_TO_SPEC");
    static final DiagnosticCode UNSUPPORTED_WAIT_SPEC                           = factory.newInstance("UNSUPPORTED_WAIT_SPEC");
    static final DiagnosticCode NOT_EXECUTABLE                                  = factory.newInstance("NOT_EXECUTABLE");
    static final DiagnosticCode OPERATION_NOT_DEFINED                           = factory.newInstance("OPERATION_NOT_DEFINED");
    static final DiagnosticCode UNSUPPORTED_FAULT_REPLY                         = factory.newInstance("UNSUPPORTED_FAULT_REPLY");
    // MISSING_BRANCH and NO_VALID are passed just the element name. ONLY_IN is passed the
    // restricted element followed by the containers named in the message.
    static final DiagnosticCode MISSING_BRANCH                                  = factory.newInstance("MISSING_BRANCH");
    static final DiagnosticCode ONLY_IN                                         = factory.newInstance("ONLY_IN");
    static final DiagnosticCode NO_SERVICE                                      = factory.newInstance("NO_SERVICE");
    static final DiagnosticCode NO_VALID                                        = factory.newInstance("NO_VALID");
    static final DiagnosticCode NO_BOOL_EXPRESSION                              = factory.newInstance("NO_BOOL_EXPRESSION");
    static final DiagnosticCode NO_OPERATION                                    = factory.newInstance("NO_OPERATION");
    static final DiagnosticCode MISSING_REPLY                                   = factory.newInstance("MISSING_REPLY");

    // From here on, newInstance is called with an activity name and a sub-code, and the RECEIVE_
    // and INVOKE_ field names mirror that pair.
    static final DiagnosticCode RECEIVE_MISSING_INFO                            = factory.newInstance("RECEIVE", "MISSING_INFO");
    static final DiagnosticCode RECEIVE_MISSING_BINDING                         = factory.newInstance("RECEIVE", "MISSING_BINDING");
    static final DiagnosticCode RECEIVE_INVALID_WSDL                            = factory.newInstance("RECEIVE", "INVALID_WSDL");
    static final DiagnosticCode RECEIVE_INVALID_BINDING                         = factory.newInstance("RECEIVE", "INVALID_BINDING");
    static final DiagnosticCode RECEIVE_INVALID_CODEC                           = factory.newInstance("RECEIVE", "INVALID_CODEC");
    static final DiagnosticCode RECEIVE_INVALID_ATTACHMENTS                           = factory.newInstance("RECEIVE", "INVALID_ATTACHMENTS");
    static final DiagnosticCode INVOKE_NO_BINDING_ON_SERVICE                    = factory.newInstance("INVOKE", "NO_BINDING_ON_SERVICE");
    static final DiagnosticCode INVOKE_INVALID_CODEC                            = factory.newInstance("INVOKE", "INVALID_CODEC");
    static final DiagnosticCode INVOKE_INVALID_ATTACHMENTS                            = factory.newInstance("INVOKE", "INVALID_ATTACHMENTS");
    static final DiagnosticCode INVOKE_INVALID_SERVICE                          = factory.newInstance("INVOKE", "INVALID_SERVICE");
    static final DiagnosticCode INVOKE_NOT_WSDL_BASED                           = factory.newInstance("INVOKE", "NOT_WSDL_BASED");
    static final DiagnosticCode INVOKE_TRANSPORT_TYPED                          = factory.newInstance("INVOKE", "TRANSPORT_TYPED");
    static final DiagnosticCode INVOKE_FLOW_NOT_EXIST                           = factory.newInstance("INVOKE", "FLOW_NOT_EXIST");
    static final DiagnosticCode INVOKE_FLOW_INFO_ERROR                          = factory.newInstance("INVOKE", "FLOW_INFO_ERROR");
    static final DiagnosticCode INVOKE_FLOW_OP_CONFLICT                         = factory.newInstance("INVOKE", "FLOW_OP_CONFLICT");
    static final DiagnosticCode INVOKE_ONE_WAY_TRANSACTION_PROPAGATION          = factory.newInstance("INVOKE", "ONE_WAY_TRANSACTION_PROPAGATION");
}
