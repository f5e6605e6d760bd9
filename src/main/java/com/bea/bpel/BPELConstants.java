/*
 * Collects the qualified names the engine matches process documents and faults against, so callers
 * compare with these shared QName constants instead of building names themselves. The standard
 * element and fault names are made by bpel(), which puts them in the executable-process namespace,
 * while the extension names and the engine's own faults are built directly in the extension and
 * fault namespaces. QName equality compares only the namespace URI and the local part, so a
 * constant equals a name parsed from a document whatever prefix that document used.
 */
package com.bea.bpel;

import javax.xml.namespace.QName;

/**
 * Names of the WS-BPEL 2.0 language, of the engine's extensions and of the faults the engine raises.
 */
public final class BPELConstants {
    /**
     * Namespace that bpel() gives every element name and standard fault below. Because it is a
     * String constant built from a literal, it is set before any QName field initializer runs, and
     * bpel() depends on that.
     */
    public static final String NS_EXECUTABLE = "http://docs.oasis-open.org/wsbpel/2.0/process/executable";
    /**
     * This and the next two are the namespaces for partner link types, variable properties and
     * their aliases, and service references; nothing else in this class refers to them.
     */
    public static final String NS_PLNKTYPE = "http://docs.oasis-open.org/wsbpel/2.0/plnktype";
    public static final String NS_VARPROP = "http://docs.oasis-open.org/wsbpel/2.0/varprop";
    public static final String NS_SERVICEREF = "http://docs.oasis-open.org/wsbpel/2.0/serviceref";
    /**
     * Namespace of the engine's extension attributes and elements, such as txnPropagation and
     * soapFault below.
     */
    public static final String NS_EXTENSIONS = "http://www.bea.com/bpel/extensions";
    /**
     * Namespace of editor-only extensions; its only name here is the display-name attribute.
     */
    public static final String NS_UI_EXTENSIONS = "http://www.bea.com/bpel/ui/extensions";
    /**
     * Kept apart from the executable namespace, so an engine fault's QName never equals a standard
     * fault's QName, even when both have the same local part.
     */
    public static final String NS_FAULTS = "http://www.bea.com/bpel/faults";

    /** The only query and expression language the engine runs. */
    public static final String XPATH_1_0 = "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0";

    /**
     * Element names of the process language. Each one equals the QName of an element with the same
     * local part in the executable namespace, e.g. bpel("invoke") equals a parsed invoke element's
     * name.
     */
    public static final QName NAME_PROCESS = bpel("process");
    public static final QName NAME_ASSIGN = bpel("assign");
    /**
     * Copy and extensionAssignOperation are the two operation elements an assign holds.
     */
    public static final QName NAME_ASSIGN_COPY = bpel("copy");
    public static final QName NAME_ASSIGN_EXTENSION = bpel("extensionAssignOperation");
    public static final QName NAME_CATCH = bpel("catch");
    public static final QName NAME_CATCHALL = bpel("catchAll");
    public static final QName NAME_COMPENSATE = bpel("compensate");
    public static final QName NAME_COMPENSATE_SCOPE = bpel("compensateScope");
    public static final QName NAME_COMPENSATIONHANDLER = bpel("compensationHandler");
    public static final QName NAME_COMPLETION_CONDITION = bpel("completionCondition");
    public static final QName NAME_CONDITION = bpel("condition");
    public static final QName NAME_DOCUMENTATION = bpel("documentation");
    public static final QName NAME_CORRELATIONS = bpel("correlations");
    public static final QName NAME_CORRELATION_SETS = bpel("correlationSets");
    public static final QName NAME_ELSE = bpel("else");
    public static final QName NAME_ELSEIF = bpel("elseif");
    public static final QName NAME_EMPTY = bpel("empty");
    public static final QName NAME_EVENTHANDLERS = bpel("eventHandlers");
    public static final QName NAME_EXIT = bpel("exit");
    public static final QName NAME_EXTENSIONS = bpel("extensions");
    public static final QName NAME_EXTENSION_ACTIVITY = bpel("extensionActivity");
    public static final QName NAME_FAULTHANDLERS = bpel("faultHandlers");
    public static final QName NAME_FLOW = bpel("flow");
    public static final QName NAME_FOREACH = bpel("forEach");
    public static final QName NAME_FROM = bpel("from");
    public static final QName NAME_FROMPARTS = bpel("fromParts");
    public static final QName NAME_IF = bpel("if");
    public static final QName NAME_INVOKE = bpel("invoke");
    public static final QName NAME_LINKS = bpel("links");
    public static final QName NAME_LITERAL = bpel("literal");
    public static final QName NAME_MESSAGE_EXCHANGES = bpel("messageExchanges");
    public static final QName NAME_ON_ALARM = bpel("onAlarm");
    public static final QName NAME_ON_EVENT = bpel("onEvent");
    public static final QName NAME_ON_MESSAGE = bpel("onMessage");
    public static final QName NAME_PARTNER_LINKS = bpel("partnerLinks");
    public static final QName NAME_PICK = bpel("pick");
    public static final QName NAME_RECEIVE = bpel("receive");
    public static final QName NAME_REPEAT_UNTIL = bpel("repeatUntil");
    public static final QName NAME_REPLY = bpel("reply");
    public static final QName NAME_RETHROW = bpel("rethrow");
    public static final QName NAME_SCOPE = bpel("scope");
    public static final QName NAME_SEQUENCE = bpel("sequence");
    public static final QName NAME_SOURCES = bpel("sources");
    public static final QName NAME_TARGETS = bpel("targets");
    public static final QName NAME_TERMINATIONHANDLER = bpel("terminationHandler");
    public static final QName NAME_THROW = bpel("throw");
    public static final QName NAME_TO = bpel("to");
    public static final QName NAME_TOPARTS = bpel("toParts");
    public static final QName NAME_VALIDATE = bpel("validate");
    public static final QName NAME_VARIABLES = bpel("variables");
    public static final QName NAME_WAIT = bpel("wait");
    public static final QName NAME_WHILE = bpel("while");

    /** Display name an editor gives an element (attribute of any BPEL element). */
    public static final QName UI_NAME_EXTENSION = new QName(NS_UI_EXTENSIONS, "name");
    /** "Supports" on an invoke or an extension assign operation: it joins the caller's transaction. */
    public static final QName TXN_PROPAGATION_EXTENSION = new QName(NS_EXTENSIONS, "txnPropagation");
    /** Variable that holds the SOAP fault of a caught fault (catch, catchAll) or that a reply or throw sends. */
    public static final QName SOAP_FAULT_VARIABLE_EXTENSION = new QName(NS_EXTENSIONS, "soapFaultVariable");
    /** Element (and type) of the SOAP fault variable's value. */
    public static final QName SOAP_FAULT_ELEMENT = new QName(NS_EXTENSIONS, "soapFault");

    // standard faults
    public static final QName AMBIGUOUS_RECEIVE = bpel("ambiguousReceive");
    /**
     * The standard faults share the executable namespace with the element names, so a fault and an
     * element with the same local part would be equal QNames; no local part here is used for both.
     */
    public static final QName CONFLICTING_RECEIVE = bpel("conflictingReceive");
    public static final QName CONFLICTING_REQUEST = bpel("conflictingRequest");
    public static final QName CORRELATION_VIOLATION = bpel("correlationViolation");
    public static final QName INVALID_BRANCH_CONDITION = bpel("invalidBranchCondition");
    public static final QName INVALID_EXPRESSION_VALUE = bpel("invalidExpressionValue");
    public static final QName MISMATCHED_ASSIGNMENT_FAILURE = bpel("mismatchedAssignmentFailure");
    public static final QName MISSING_REPLY = bpel("missingReply");
    public static final QName MISSING_REQUEST = bpel("missingRequest");
    public static final QName SELECTION_FAILURE = bpel("selectionFailure");
    public static final QName SUB_LANGUAGE_EXECUTION_FAULT = bpel("subLanguageExecutionFault");
    public static final QName UNINITIALIZED_PARTNER_ROLE = bpel("uninitializedPartnerRole");
    public static final QName UNINITIALIZED_VARIABLE = bpel("uninitializedVariable");

    // the engine's own faults
    /** An invoke could not be carried out, or its partner's answer could not be read. */
    public static final QName SYSTEM_INVOKE_EXECUTION_FAULT = new QName(NS_FAULTS, "invokeExecutionFault");
    /** A request was not answered within the time the caller gave. */
    public static final QName SYSTEM_REQUEST_TIMEOUT = new QName(NS_FAULTS, "requestTimeout");
    /** An extension assign operation failed. */
    public static final QName SYSTEM_ASSIGN_EXECUTION_FAULT = new QName(NS_FAULTS, "assignExecutionFault");
    /** The engine failed while running an instance. */
    public static final QName SYSTEM_PROCESS_EXECUTION_FAULT = new QName(NS_FAULTS, "processExecutionFault");

    /**
     * Never instantiated: the class holds only constants and the bpel() helper.
     */
    private BPELConstants() {
    }

    /**
     * Each call returns a new QName, so names must be compared with equals, not ==.
     */
    private static QName bpel(String localPart) {
        return new QName(NS_EXECUTABLE, localPart);
    }
}
