/*
 * Enumerates the element kinds a BPEL flow source can contain, each tied to the qualified XML name
 * it stands for, mostly in the BPEL namespace and the rest in service-bus extension namespaces.
 * Building a named constant registers its QName with NSSupport, which toValue then asks to turn a
 * QName back into a code. Three constants carry no name and are not registered. The enum also
 * exposes a fixed list of activity codes and maps four codes to their generated XMLBeans document
 * types.
 */
package com.bea.alsb.process.bpel.core.source;

import com.bea.alsb.process.bpel.core.internal.source.NSSupport;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.oasisOpen.docs.wsbpel.x20.process.executable.InvokeDocument;
import org.oasisOpen.docs.wsbpel.x20.process.executable.ProcessDocument;
import org.oasisOpen.docs.wsbpel.x20.process.executable.ReceiveDocument;
import org.oasisOpen.docs.wsbpel.x20.process.executable.ReplyDocument;

public enum NodeCode {
  /**
   * Has no qualified name; its qname stays null and it is never passed to NSSupport.register.
   */
  NC_SOURCE_ROOT,

  NC_SCOPE_CODE(NamespaceSupport.BPEL_NS, "scope"),
  NC_PARTNER_LINKS_CODE(NamespaceSupport.BPEL_NS, "partnerLinks"),
  NC_PARTNER_LINK_CODE(NamespaceSupport.BPEL_NS, "partnerLink"),
  NC_VARIABLES_CODE(NamespaceSupport.BPEL_NS, "variables"),
  NC_VARIABLE_CODE(NamespaceSupport.BPEL_NS, "variable"),
  NC_PROCESS_CODE(NamespaceSupport.BPEL_NS, "process"),
  NC_RECEIVE_CODE(NamespaceSupport.BPEL_NS, "receive"),
  NC_INVOKE_CODE(NamespaceSupport.BPEL_NS, "invoke"),
  NC_REPLY_CODE(NamespaceSupport.BPEL_NS, "reply"),
  NC_SEQUENCE_CODE(NamespaceSupport.BPEL_NS, "sequence"),
  NC_SWITCH_CODE(NamespaceSupport.BPEL_NS, "switch"),
  NC_ASSIGN_CODE(NamespaceSupport.BPEL_NS, "assign"),
  NC_COPY_CODE(NamespaceSupport.BPEL_NS, "copy"),
  NC_COPY_FROM_CODE(NamespaceSupport.BPEL_NS, "from"),
  NC_COPY_TO_CODE(NamespaceSupport.BPEL_NS, "to"),
  NC_EXPRESSION_CODE(NamespaceSupport.BPEL_NS, "expression"),
  NC_WHILE_CODE(NamespaceSupport.BPEL_NS, "while"),
  NC_REPEAT_CODE(NamespaceSupport.BPEL_NS, "repeatUntil"),
  NC_CASE_CODE(NamespaceSupport.BPEL_NS, "case"),
  NC_CONDITION_CODE(NamespaceSupport.BPEL_NS, "condition"),
  NC_OTHERWISE_CODE(NamespaceSupport.BPEL_NS, "otherwise"),
  /**
   * Codes are told apart by namespace plus local name, so input also appears further down as
   * NC_ASSIGN_EXT_XSLT_INPUT_CODE in the stages config namespace without the QNames being equal.
   */
  NC_INPUT_CODE(NamespaceSupport.BPEL_NS, "input"),
  NC_OUTPUT_CODE(NamespaceSupport.BPEL_NS, "output"),
  NC_TERMINATE_CODE(NamespaceSupport.BPEL_NS, "terminate"),
  NC_QUERY_CODE(NamespaceSupport.BPEL_NS, "query"),
  NC_WAIT_CODE(NamespaceSupport.BPEL_NS, "wait"),
  NC_FLOW_CODE(NamespaceSupport.BPEL_NS, "flow"),
  NC_LINKS_CODE(NamespaceSupport.BPEL_NS, "links"),
  NC_LINK_CODE(NamespaceSupport.BPEL_NS, "link"),
  NC_THROW_CODE(NamespaceSupport.BPEL_NS, "throw"),
  NC_COMPENSATE_CODE(NamespaceSupport.BPEL_NS, "compensate"),
  NC_CORRELATION_SETS_CODE(NamespaceSupport.BPEL_NS, "correlationSets"),
  NC_FAULT_HANDLERS_CODE(NamespaceSupport.BPEL_NS, "faultHandlers"),
  NC_COMPENSATION_HANDLER_CODE(NamespaceSupport.BPEL_NS, "compensationHandler"),
  NC_EVENT_HANDLERS_CODE(NamespaceSupport.BPEL_NS, "eventHandlers"),
  NC_EMPTY_CODE(NamespaceSupport.BPEL_NS, "empty"),
  NC_PICK_CODE(NamespaceSupport.BPEL_NS, "pick"),
  NC_RETHROW_CODE(NamespaceSupport.BPEL_NS, "rethrow"),
  NC_CORRELATION_SET_CODE(NamespaceSupport.BPEL_NS, "correlationSet"),
  NC_CATCH_CODE(NamespaceSupport.BPEL_NS, "catch"),
  NC_CATCH_ALL_CODE(NamespaceSupport.BPEL_NS, "catchAll"),
  NC_ON_EVENT_CODE(NamespaceSupport.BPEL_NS, "onEvent"),
  NC_ON_ALARM_CODE(NamespaceSupport.BPEL_NS, "onAlarm"),
  NC_ON_MESSAGE_CODE(NamespaceSupport.BPEL_NS, "onMessage"),
  NC_CORRELATIONS_CODE(NamespaceSupport.BPEL_NS, "correlations"),
  NC_CORRELATION_CODE(NamespaceSupport.BPEL_NS, "correlation"),
  NC_FOR_CODE(NamespaceSupport.BPEL_NS, "for"),
  NC_UNTIL_CODE(NamespaceSupport.BPEL_NS, "until"),
  NC_TARGETS_CODE(NamespaceSupport.BPEL_NS, "targets"),
  NC_SOURCES_CODE(NamespaceSupport.BPEL_NS, "sources"),
  NC_TARGET_CODE(NamespaceSupport.BPEL_NS, "target"),
  NC_SOURCE_CODE(NamespaceSupport.BPEL_NS, "source"),
  NC_JOIN_CONDITION_CODE(NamespaceSupport.BPEL_NS, "joinCondition"),
  NC_TRANSITION_CONDITION_CODE(NamespaceSupport.BPEL_NS, "transitionCondition"),
  NC_EXTENSION_CODE(NamespaceSupport.BPEL_NS, "extension"),
  /**
   * The only code in this literal namespace; it is not one of the URIs declared in
   * NamespaceSupport.
   */
  NC_SNIPPET_CODE("http://schemas.xmlsoap.org/ws/2004/03/business-process/java", "snippet"),
  NC_LITERAL_CODE(NamespaceSupport.BPEL_NS, "literal"),
  NC_START_COUNTER_VALUE(NamespaceSupport.BPEL_NS, "startCounterValue"),
  NC_FINAL_COUNTER_VALUE(NamespaceSupport.BPEL_NS, "finalCounterValue"),
  NC_COMPLETION_CONDITION_CODE(NamespaceSupport.BPEL_NS, "completionCondition"),
  NC_BRANCHES_CODE(NamespaceSupport.BPEL_NS, "branches"),
  /**
   * Second unnamed code, built by the no-argument constructor, so its qname is null and no
   * registration is made for it.
   */
  NC_JAVA_CODE,/* no qualified name */
  NC_FOREACH_CODE(NamespaceSupport.BPEL_NS, "forEach"),

  /* if-then-else activity */
  NC_IF_CODE(NamespaceSupport.BPEL_NS, "if"),
  NC_ELSEIF_CODE(NamespaceSupport.BPEL_NS, "elseif"),
  NC_ELSE_CODE(NamespaceSupport.BPEL_NS, "else"),

  // additions
  NC_DOCUMENT_CODE(NamespaceSupport.BPEL_NS, "documentation"),
  NC_EXIT_CODE(NamespaceSupport.BPEL_NS, "exit"),
  // custom extensions

  NC_INVOKEINFO_CODE(NamespaceSupport.ALSB_FLOW_NS, "invokeInfo"),
  NC_SERVICE_CODE(NamespaceSupport.ALSB_FLOW_NS, "service"),
  /**
   * Shares the local name flow with NC_FLOW_CODE but lives in ALSB_FLOW_NS, so the two QNames are
   * not equal.
   */
  NC_FLOWINFO_CODE(NamespaceSupport.ALSB_FLOW_NS, "flow"),
  NC_ASSIGN_EXT_INSERT_ACTION_CODE(NamespaceSupport.ALSB_TRANSFORM_CONFIG_NS, "insert"),
  NC_ASSIGN_EXT_EXPR_CODE(NamespaceSupport.ALSB_TRANSFORM_CONFIG_NS, "expr"),
  NC_ASSIGN_EXT_INSERT_WHERE_CODE(NamespaceSupport.ALSB_TRANSFORM_CONFIG_NS, "where"),
  NC_ASSIGN_EXT_LOCATION_CODE(NamespaceSupport.ALSB_TRANSFORM_CONFIG_NS, "location"),
  NC_ASSIGN_EXT_REPLACE_ACTION_CODE(NamespaceSupport.ALSB_TRANSFORM_CONFIG_NS, "replace"),
  NC_ASSIGN_EXT_DELETE_ACTION_CODE(NamespaceSupport.ALSB_TRANSFORM_CONFIG_NS, "delete"),
  /**
   * Local name assign is also used by NC_ASSIGN_CODE; only the namespace separates the two.
   */
  NC_ASSIGN_EXT_ASSIGN_ACTION_CODE(NamespaceSupport.ALSB_TRANSFORM_CONFIG_NS, "assign"),
  NC_ASSIGN_EXT_XQUERY_TEXT_CODE(NamespaceSupport.ALSB_STAGES_CONFIG_NS, "xqueryText"),
  NC_ASSIGN_EXT_PARAM_CODE(NamespaceSupport.ALSB_STAGES_CONFIG_NS, "param"),
  NC_ASSIGN_EXT_PARAM_PATH_CODE(NamespaceSupport.ALSB_STAGES_CONFIG_NS, "path"),
  NC_ASSIGN_EXT_XQUERY_TRANSFORM_CODE(NamespaceSupport.ALSB_STAGES_CONFIG_NS, "xqueryTransform"),
  NC_ASSIGN_EXT_XSLT_TRANSFORM_CODE(NamespaceSupport.ALSB_STAGES_CONFIG_NS, "xsltTransform"),
  NC_ASSIGN_EXT_XSLT_INPUT_CODE(NamespaceSupport.ALSB_STAGES_CONFIG_NS, "input"),
  NC_ASSIGN_EXT_RESOURCE_CODE(NamespaceSupport.ALSB_STAGES_CONFIG_NS, "resource"),
  NC_ASSIGN_EXT_XPATHTEXT_CODE(NamespaceSupport.ALSB_STAGES_CONFIG_NS, "xpathText"),
  NC_ASSIGN_EXT_JAVA_CALLOUT_CODE(NamespaceSupport.ALSB_TRANSFORM_CONFIG_NS, "javaCallout"),
  NC_ASSIGN_EXT_CLASS_NAME_CODE(NamespaceSupport.ALSB_TRANSFORM_CONFIG_NS, "className"),
  NC_ASSIGN_EXT_METHOD_CODE(NamespaceSupport.ALSB_TRANSFORM_CONFIG_NS, "method"),
  NC_ASSIGN_EXT_ARCHIVE_CODE(NamespaceSupport.ALSB_TRANSFORM_CONFIG_NS, "archive"),
  NC_ASSIGN_EXT_SERVICE_ACCOUNT_CODE(NamespaceSupport.ALSB_TRANSFORM_CONFIG_NS, "serviceAccount"),
  /**
   * The four logging codes repeat the same literal namespace URI, so changing it means editing all
   * four.
   */
  NC_ASSIGN_EXT_LOG_CODE("http://www.bea.com/wli/sb/stages/logging/config", "log"),
  NC_ASSIGN_EXT_LOG_EXPR_CODE("http://www.bea.com/wli/sb/stages/logging/config", "expr"),
  NC_ASSIGN_EXT_LOGMSG_CODE("http://www.bea.com/wli/sb/stages/logging/config", "message"),
  NC_ASSIGN_EXT_LOGLEVEL_CODE("http://www.bea.com/wli/sb/stages/logging/config", "logLevel"),

  NC_ASSIGN_EXT_DYN_XQUERY_TRANSFORM_CODE(NamespaceSupport.ALSB_STAGES_CONFIG_NS, "dynamicXqueryTransform"),
  NC_ASSIGN_EXT_DYN_XQUERY_TRANSFORM_RESOURCE_EXPR_CODE(NamespaceSupport.ALSB_STAGES_CONFIG_NS, "resourceExpr"),

  NC_RECEIVEINFO_CODE(NamespaceSupport.ALSB_FLOW_NS, "receiveInfo"),

  NC_EXTENSION_ASSIGN_OPERATION_CODE(NamespaceSupport.BPEL_NS, "extensionAssignOperation"),

  /**
   * This literal URI equals ALSB_FLOW_NS, as do the three import codes below, placing them in the
   * same namespace as NC_INVOKEINFO_CODE and NC_SERVICE_CODE.
   */
  NC_WSDL_CODE("http://www.bea.com/alsb/flow/resources/config", "wsdl"),

  NC_PROCESS_IMPORT_INFO("http://www.bea.com/alsb/flow/resources/config", "importInfo"),
  NC_PROCESS_WSDL_IMPORT("http://www.bea.com/alsb/flow/resources/config", "wsdl-import"),
  NC_PROCESS_SCHEMA_IMPORT("http://www.bea.com/alsb/flow/resources/config", "schema-import"),

  /**
   * Third unnamed code, with a null qname like NC_SOURCE_ROOT and NC_JAVA_CODE.
   */
  NC_UNKNOWN_CODE;

  /**
   * Qualified name of element that is represented by this code
   */
  private QName qname;

  // used by codes that have no qualified name
  NodeCode() {
    // For such codes getQName returns null and getSchemaType falls through to null.
    this.qname = null;
  }

  NodeCode(final String nsUri, final String localName) {
    // Registration runs while each constant is built, during class initialization, so NSSupport
    // has every named code before any call to toValue can run, since that call first triggers the
    // initialization.
    this.qname = new QName(nsUri, localName);
    NSSupport.register(this, this.qname);
  }

  /**
   * Sixteen BPEL activity codes; forEach, if, repeatUntil and exit are not among them.
   */
  private static final NodeCode[] ACTIVITIES = new NodeCode[]{
    NC_SCOPE_CODE,
    NC_EMPTY_CODE,
    NC_INVOKE_CODE,
    NC_RECEIVE_CODE,
    NC_REPLY_CODE,
    NC_ASSIGN_CODE,
    NC_WAIT_CODE,
    NC_THROW_CODE,
    NC_RETHROW_CODE,
    NC_TERMINATE_CODE,
    NC_FLOW_CODE,
    NC_SWITCH_CODE,
    NC_WHILE_CODE,
    NC_SEQUENCE_CODE,
    NC_PICK_CODE,
    NC_COMPENSATE_CODE
    };


  /**
   * Returns the shared array itself, so a caller that writes into it changes what every later
   * caller sees.
   */
  public static NodeCode[] getActivities() {
    return ACTIVITIES;
  }

  /**
   * The lookup is done by NSSupport from the registrations made in the constructor; codes with a
   * null qname were never registered there.
   */
  public static NodeCode toValue(final QName q) {
    return NSSupport.getNodeCode(q);
  }

  /**
   * Null for NC_SOURCE_ROOT, NC_JAVA_CODE and NC_UNKNOWN_CODE.
   */
  public QName getQName() {
    return this.qname;
  }

  /**
   * Returns schema type of specified element.
   *
   * @return schema type
   */
  public SchemaType getSchemaType() {
    // Only receive, invoke, reply and process map to XMLBeans document types; every other code,
    // scope for example, falls through to null.
    if (this == NC_RECEIVE_CODE) {
      return ReceiveDocument.type;
    }
    if (this == NC_INVOKE_CODE) {
      return InvokeDocument.type;
    }
    if (this == NC_REPLY_CODE) {
      return ReplyDocument.type;
    }
    if (this == NC_PROCESS_CODE) {
      return ProcessDocument.type;
    }
    return null;
  }
}
