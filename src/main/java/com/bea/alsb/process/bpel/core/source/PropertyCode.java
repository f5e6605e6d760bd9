/*
 * Declares the property codes of BPEL process source, each registered once with
 * PropertyCodeRegistry by a static field initializer when the class is first initialized. Most
 * codes pair an identifier with an attribute local name and a value type (STRING, QNAME or
 * QNAME_LIST). Some add a namespace URI, some are CUSTOM with no attribute name, and some reuse
 * codes PropertyCodeRegistry already defines. toValue turns a QName back into a code by asking the
 * same registry, so the registrations here must have run before a lookup can find them.
 */
package com.bea.alsb.process.bpel.core.source;

import com.bea.alsb.process.common.core.source.IPropertyCode;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry.PropertyType;

import javax.xml.namespace.QName;

public class PropertyCode {
  
  /**
   * Three-argument form of register: identifier, attribute local name and value type, with no
   * namespace argument.
   */
  public static IPropertyCode PC_NAME = PropertyCodeRegistry.register("PC_NAME", "name", PropertyType.STRING);
  
  /**
   * The four-argument form adds a namespace URI before the local name; PC_NAME and PC_DISPLAY_NAME
   * both use the local name "name", so only this namespace argument sets them apart.
   */
  public static IPropertyCode PC_DISPLAY_NAME = PropertyCodeRegistry.register("PC_DISPLAY_NAME", "http://www.bea.com/bpel/ui/extensions", "name", PropertyType.STRING);;

  public static IPropertyCode PC_INDICATOR_BRANCH_NAME = PropertyCodeRegistry.register("PC_INDICATOR_BRANCH_NAME", "http://www.bea.com/bpel/ui/extensions", "branchLabel", PropertyType.STRING);  

  public static IPropertyCode PC_IS_BRANCHDOC = PropertyCodeRegistry.register("PC_IS_BRANCHDOC", "http://www.bea.com/bpel/ui/extensions", "isBranchDoc", PropertyType.STRING);  

  public static IPropertyCode PC_TARGET_NAMESPACE = PropertyCodeRegistry.register("PC_TARGET_NAMESPACE", "targetNamespace", PropertyType.STRING);

  /**
   * Typed QNAME rather than STRING because the portType value is a qualified name, as are the
   * type, element, messageType, property, faultName, faultMessageType, faultElement,
   * partnerLinkType and binding values below.
   */
  public static IPropertyCode PC_PORT_TYPE_NAME_CODE = PropertyCodeRegistry.register("PC_PORT_TYPE_NAME_CODE", "portType", PropertyType.QNAME);

  public static IPropertyCode PC_OPERATION_NAME_CODE = PropertyCodeRegistry.register("PC_OPERATION_NAME_CODE", "operation", PropertyType.STRING);

  public static IPropertyCode PC_PARTNER_LINK_TYPE_NAME_CODE = PropertyCodeRegistry.register("PC_PARTNER_LINK_TYPE_NAME_CODE", "partnerLinkType", PropertyType.QNAME);

  public static IPropertyCode PC_MY_ROLE_NAME_CODE = PropertyCodeRegistry.register("PC_MY_ROLE_NAME_CODE", "myRole", PropertyType.STRING);
  
  public static IPropertyCode PC_PARTNER_ROLE_NAME_CODE = PropertyCodeRegistry.register("PC_PARTNER_ROLE_NAME_CODE ", "partnerRole", PropertyType.STRING);

  public static IPropertyCode PC_TYPE_CODE = PropertyCodeRegistry.register("PC_TYPE_CODE ", "type", PropertyType.QNAME);
  
  public static IPropertyCode PC_VARIABLE_ELEMENT_CODE = PropertyCodeRegistry.register("PC_VARIABLE_ELEMENT_CODE", "element", PropertyType.QNAME);

  public static IPropertyCode PC_VARIABLE_MESSAGE_TYPE_CODE = PropertyCodeRegistry.register("PC_VARIABLE_MESSAGE_TYPE_CODE", "messageType", PropertyType.QNAME);

  public static IPropertyCode PC_VARIABLE = PropertyCodeRegistry.register("PC_VARIABLE", "variable", PropertyType.STRING);

  public static IPropertyCode PC_PROPERTY = PropertyCodeRegistry.register("PC_PROPERTY", "property", PropertyType.QNAME);
  
  public static IPropertyCode PC_PARTNER_LINK = PropertyCodeRegistry.register("PC_PARTNER_LINK", "partnerLink", PropertyType.STRING);
  
  public static IPropertyCode PC_ITERATOR_VARIABLE_NAME = PropertyCodeRegistry.register("PC_ITERATOR_VARIABLE_NAME", "iteratorVariableName", PropertyType.STRING);
  public static IPropertyCode PC_ITERATOR_VARIABLE_TYPE = PropertyCodeRegistry.register("PC_ITERATOR_VARIABLE_TYPE", "iteratorVariableType", PropertyType.STRING);

  public static IPropertyCode PC_ENDPOINT_REFERENCE = PropertyCodeRegistry.register("PC_ENDPOINT_REFERENCE", "endpointReference", PropertyType.STRING);
  
  public static IPropertyCode PC_PART = PropertyCodeRegistry.register("PC_PART", "part", PropertyType.STRING);

  public static IPropertyCode PC_QUERY_LANGUAGE = PropertyCodeRegistry.register("PC_QUERY_LANGUAGE", "queryLanguage", PropertyType.STRING);
  
  /**
   * The only QNAME_LIST code here: the properties attribute holds a list of qualified names rather
   * than a single one.
   */
  public static IPropertyCode PC_PROPERTIES_CODE = PropertyCodeRegistry.register("PC_PROPERTIES_CODE", "properties", PropertyType.QNAME_LIST);
  
  public static IPropertyCode PC_SET_CODE = PropertyCodeRegistry.register("PC_SET_CODE", "set", PropertyType.STRING);
  
  public static IPropertyCode PC_INITIATE_CODE = PropertyCodeRegistry.register("PC_INITIATE_CODE", "initiate", PropertyType.STRING);
  
  public static IPropertyCode PC_PATTERN_CODE = PropertyCodeRegistry.register("PC_PATTERN_CODE", "pattern", PropertyType.STRING);
  
  public static IPropertyCode PC_INPUT_VARIABLE = PropertyCodeRegistry.register("PC_INPUT_VARIABLE", "inputVariable", PropertyType.STRING);
  public static IPropertyCode PC_OUTPUT_VARIABLE = PropertyCodeRegistry.register("PC_OUTPUT_VARIABLE", "outputVariable", PropertyType.STRING);

  public static IPropertyCode PC_FAULT_NAME = PropertyCodeRegistry.register("PC_FAULT_NAME", "faultName", PropertyType.QNAME);
  
  public static IPropertyCode PC_LINK_NAME = PropertyCodeRegistry.register("PC_LINK_NAME", "linkName", PropertyType.STRING);

  public static IPropertyCode PC_CREATE_INSTANCE = PropertyCodeRegistry.register("PC_CREATE_INSTANCE", "createInstance", PropertyType.STRING);

  public static IPropertyCode PC_LITERAL = PropertyCodeRegistry.register("PC_LITERAL", "literal", PropertyType.STRING);
  
  public static IPropertyCode PC_EXPRESSION_LANGUAGE_CODE = PropertyCodeRegistry.register("PC_EXPRESSION_LANGUAGE_CODE", "expressionLanguage", PropertyType.STRING);

  public static IPropertyCode PC_DURATION_CODE;
  public static IPropertyCode PC_DEADLINE_CODE;
  
  public static IPropertyCode PC_FAULT_VARIABLE = PropertyCodeRegistry.register("PC_FAULT_VARIABLE", "faultVariable", PropertyType.STRING);
  
  public static IPropertyCode PC_FAULT_MESSAGE_TYPE = PropertyCodeRegistry.register("PC_FAULT_MESSAGE_TYPE", "faultMessageType", PropertyType.QNAME);  

  public static IPropertyCode PC_FAULT_ELEMENT = PropertyCodeRegistry.register("PC_FAULT_ELEMENT", "faultElement", PropertyType.QNAME);

  public static IPropertyCode PC_SUCCESS_BRANCHES_ONLY = PropertyCodeRegistry.register("PC_SUCCESS_BRANCHES_ONLY", "successfulBranchesOnly", PropertyType.STRING);

  public static IPropertyCode PC_COUNTER_NAME = PropertyCodeRegistry.register("PC_COUNTER_NAME", "counterName", PropertyType.STRING);

  public static IPropertyCode PC_PARALLEL = PropertyCodeRegistry.register("PC_PARALLEL", "parallel", PropertyType.STRING);
  
  public static IPropertyCode PC_REF= PropertyCodeRegistry.register("PC_REF", "ref", PropertyType.STRING);
  
  public static IPropertyCode PC_IS_PROXY= PropertyCodeRegistry.register("PC_IS_PROXY", "isProxy", PropertyType.STRING);
  
  public static IPropertyCode PC_BINDING_NAME = PropertyCodeRegistry.register("PC_BINDING_NAME", "binding", PropertyType.QNAME);  
  
  public static IPropertyCode PC_VARNAME = PropertyCodeRegistry.register("PC_VARNAME", "varName", PropertyType.STRING);
  
  /**
   * The local name is hyphenated, "contents-only", unlike the camel-case names elsewhere, and it
   * is passed to the registry exactly as written.
   */
  public static IPropertyCode PC_REPLACE_CONTENTS_ONLY = PropertyCodeRegistry.register("PC_REPLACE_CONTENTS_ONLY", "contents-only", PropertyType.STRING);

  /**
   * Registered under a namespace URI different from the one used for the display name, branch
   * label and branch-doc codes; PC_TRANSACTION_PROPOGATION uses this same URI.
   */
  public static IPropertyCode PC_SOAPFAULT_VARIABLE = PropertyCodeRegistry.register("PC_SOAPFAULT_VARIABLE", "http://www.bea.com/bpel/extensions", "soapFaultVariable", PropertyType.STRING);

  /**
   * Two-argument form: identifier and CUSTOM type only, with no attribute name passed, as with
   * PC_VIEW_SOURCE, PC_EXPRESSION_PATH, PC_CATCH_VARIABLE, PC_TEXT_CONTENT and PC_IS_TWOWAY_CODE.
   */
  public static IPropertyCode PC_PROCESS_STRUCTURE_STATUS_CODE = PropertyCodeRegistry.register("PC_PROCESS_STRUCTURE_STATUS_CODE", PropertyType.CUSTOM);
  
  /**
   * Not registered here: the field takes the code PropertyCodeRegistry already holds, so this
   * class and the registry expose the same object; the handlers-collapsed, debug data,
   * diagnostics, toggle-breakpoint, declarations-collapsed and open codes below do the same.
   */
  public static IPropertyCode PC_COLLAPSED_CODE = PropertyCodeRegistry.PC_COLLAPSED_CODE;
  
  public static IPropertyCode PC_HANDLERS_COLLAPSED_CODE = PropertyCodeRegistry.PC_HANDLERS_COLLAPSED_CODE;
  
  public static IPropertyCode PC_DEBUG_DATA = PropertyCodeRegistry.PC_DEBUG_DATA;
  public static IPropertyCode PC_DIAGNOSTICS = PropertyCodeRegistry.PC_DIAGNOSTICS;
  
  public static IPropertyCode PC_VIEW_SOURCE =  PropertyCodeRegistry.register("PC_VIEW_SOURCE", PropertyType.CUSTOM);
  
  public static IPropertyCode PC_EXPRESSION_PATH = PropertyCodeRegistry.register("PC_EXPRESSION_PATH", PropertyType.CUSTOM);
  
  public static IPropertyCode PC_TOGGLE_BREAKPOINT = PropertyCodeRegistry.PC_TOGGLE_BREAKPOINT;
  
 
  public static IPropertyCode PC_CATCH_VARIABLE = PropertyCodeRegistry.register("PC_CATCH_VARIABLE", PropertyType.CUSTOM);
  
  public static IPropertyCode PC_TEXT_CONTENT = PropertyCodeRegistry.register("PC_TEXT_CONTENT", PropertyType.CUSTOM);

  public static IPropertyCode PC_DECLARATIONS_COLLAPSED_CODE = PropertyCodeRegistry.PC_DECLARATIONS_COLLAPSED_CODE;
  
  public static IPropertyCode PC_IS_TWOWAY_CODE = PropertyCodeRegistry.register("PC_IS_TWOWAY_CODE", PropertyType.CUSTOM);
  
  public static IPropertyCode PC_OPEN_CODE = PropertyCodeRegistry.PC_OPEN_CODE;

  /**
   * A three-argument STRING code for the keepSrcElementName attribute, without the namespace
   * argument that the soapFaultVariable and txnPropagation codes carry.
   */
  public static IPropertyCode PC_KEEPSRC_ELEMENT_ON_COPY_CODE = PropertyCodeRegistry.register("PC_KEEPSRC_ELEMENT_ON_COPY_CODE", "keepSrcElementName", PropertyType.STRING);

  public static IPropertyCode PC_TRANSACTION_PROPOGATION = PropertyCodeRegistry.register("PC_TRANSACTION_PROPOGATION", "http://www.bea.com/bpel/extensions","txnPropagation", PropertyType.STRING);
	
  /**
   * Delegates to PropertyCodeRegistry.getPropertyCode. Because this is a static method of
   * PropertyCode, calling it first initializes the class and runs every registration above, so
   * these codes are in the registry before the lookup.
   */
  public static IPropertyCode toValue(QName name){
    return PropertyCodeRegistry.getPropertyCode(name);
  }
}
