/*
 * Gives each piece of console text for the service tester a fixed TestServiceText constant built
 * from a key string. Loading the class runs its static initializers from top to bottom: first the
 * shared Message, then every constant in source order, each through the public constructor that
 * passes its key to Text. After that, callers only read the constants, and getMessage() hands
 * every instance the same Message. The constants are grouped by console area: icon tooltips, form
 * and service errors, general buttons, the XQuery, builder, XSLT and MFL testers, service request
 * and response sections, security, headers, the trace report and attachments. Many labels in these
 * groups are followed by a companion _TOOLTIP key.
 */
package com.bea.alsb.console.test;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

/**
 * Localized strings for the service test console. Each constant pairs one lookup key with the
 * bundle held in MESSAGE. The key string equals the field name everywhere except the four builder
 * labels, where the two differ.
 */
public class TestServiceText extends Text {
  /**
   * All instances share this one Message, built once when the class initializes. Static fields
   * initialize in textual order, so it must stay above the constants. If it moved below them, it
   * would still be null while they are constructed, and any use of getMessage() during super(id)
   * would see null.
   */
  private static final Message MESSAGE = new Message("com.bea.alsb.console.messages.TestServiceTextLocalizer");

  /**
   * The id is a lookup key into the bundle named by MESSAGE, not display text. Because the
   * constructor is public, instances can also be built outside this class, and those keys resolve
   * against the same bundle.
   */
  public TestServiceText(String id) {
      // This constructor adds no check of its own, so a null or repeated id goes straight to Text.
      // Two instances built with the same key are still separate objects. Java requires super(id)
      // to be the first statement, so nothing here can inspect or alter the id before Text
      // receives it.
      super(id);
  }

  /**
   * Returns the same shared MESSAGE on every call, so every TestServiceText resolves its key
   * against one bundle, whether it is declared here or built elsewhere.
   */
  protected Message getMessage()
  {
      // No lazy creation or locking is needed. The JVM finishes static initialization of the class
      // before another thread can use it, so every thread that reaches this method sees the same
      // fully built Message.
      return MESSAGE;
  }

  // Icon tooltip

  public static final TestServiceText ICON_TOOLTIP_LAUNCH                            = new TestServiceText("ICON_TOOLTIP_LAUNCH");
  /**
   * This key and its three neighbours are ICON_TOOLTIP siblings with no base label key, unlike the
   * TEXT_ groups below that pair a label with its tooltip. Nothing in this class chooses among
   * them, so the code that shows the icon passes whichever constant it needs.
   */
  public static final TestServiceText ICON_TOOLTIP_NO_LAUNCH                         = new TestServiceText("ICON_TOOLTIP_NO_LAUNCH");
  public static final TestServiceText ICON_TOOLTIP_NOT_TESTABLE                      = new TestServiceText("ICON_TOOLTIP_NOT_TESTABLE");
  public static final TestServiceText ICON_TOOLTIP_NOT_AUTHORIZED                    = new TestServiceText("ICON_TOOLTIP_NOT_AUTHORIZED");

  // Form error messages

  public static final TestServiceText ERROR_UNKNOWN_TYPE                             = new TestServiceText("ERROR_UNKNOWN_TYPE");
  /**
   * The ERROR_ prefix is only part of the key string, and these constants use the same bundle as
   * the TEXT_ ones. The bundle therefore needs an entry spelled with the prefix, for example
   * "ERROR_CREATE_RES_OBJECT". The compiler does not check that any key string has an entry.
   */
  public static final TestServiceText ERROR_CREATE_RES_OBJECT                        = new TestServiceText("ERROR_CREATE_RES_OBJECT");
  public static final TestServiceText ERROR_FORM_GENERIC                             = new TestServiceText("ERROR_FORM_GENERIC");
  /**
   * The plain read failure, the empty file and the encoding read failure are three separate keys,
   * and each needs its own entry. They are also separate from the TEXT_ENCODING label further
   * down, which shares no key with ERROR_FORM_READ_FILE_ENC.
   */
  public static final TestServiceText ERROR_FORM_READ_FILE                           = new TestServiceText("ERROR_FORM_READ_FILE");
  public static final TestServiceText ERROR_FORM_EMPTY_FILE                          = new TestServiceText("ERROR_FORM_EMPTY_FILE");
  public static final TestServiceText ERROR_FORM_READ_FILE_ENC                       = new TestServiceText("ERROR_FORM_READ_FILE_ENC");

  public static final TestServiceText ERROR_FORM_NO_DATA                             = new TestServiceText("ERROR_FORM_NO_DATA");
  /**
   * Each kind of invalid form input has its own constant: XML, service provider, login and schema.
   * Supporting a new kind means adding both a constant here and a bundle entry under the same key
   * string.
   */
  public static final TestServiceText ERROR_FORM_INVALID_XML                         = new TestServiceText("ERROR_FORM_INVALID_XML");
  public static final TestServiceText ERROR_FORM_INVALID_SVC_PROVIDER                = new TestServiceText("ERROR_FORM_INVALID_SVC_PROVIDER");
  public static final TestServiceText ERROR_FORM_INVALID_LOGIN                       = new TestServiceText("ERROR_FORM_INVALID_LOGIN");
  public static final TestServiceText ERROR_FORM_INVALID_SCHEMA                      = new TestServiceText("ERROR_FORM_INVALID_SCHEMA");

  /**
   * Header-name errors use this key and the two duplicate-name keys below. None of them shares a
   * key with the header labels TEXT_USR_HDR and TEXT_NAME further down.
   */
  public static final TestServiceText ERROR_INV_HDR_NAME                             = new TestServiceText("ERROR_INV_HDR_NAME");
  /**
   * DUP1 and DUP2 are two distinct keys, each with its own bundle entry, so they are not
   * interchangeable.
   */
  public static final TestServiceText ERROR_DUP1_HDR_NAME                            = new TestServiceText("ERROR_DUP1_HDR_NAME");
  public static final TestServiceText ERROR_DUP2_HDR_NAME                            = new TestServiceText("ERROR_DUP2_HDR_NAME");

  /**
   * The service-level errors are four fixed keys, named for cluster, runtime server, access and
   * execution. This class does not decide which failure maps to which key, so callers choose it.
   */
  public static final TestServiceText ERROR_SERVICE_NO_CLUSTER                       = new TestServiceText("ERROR_SERVICE_NO_CLUSTER");
  public static final TestServiceText ERROR_SERVICE_NO_RUNTIME_SERVER                = new TestServiceText("ERROR_SERVICE_NO_RUNTIME_SERVER");
  public static final TestServiceText ERROR_SERVICE_ACCESS                           = new TestServiceText("ERROR_SERVICE_ACCESS");
  public static final TestServiceText ERROR_SERVICE_EXEC                             = new TestServiceText("ERROR_SERVICE_EXEC");
  public static final TestServiceText ERROR_TEST_CONSOLE                             = new TestServiceText("ERROR_TEST_CONSOLE");


  // General section
  public static final TestServiceText TEXT_TOP                                       = new TestServiceText("TEXT_TOP");
  /**
   * TEXT_TOP has no tooltip key. Each button label from TEXT_CLOSE to TEXT_BACK is followed by its
   * own _TOOLTIP key, so TEXT_EXECUTE and TEXT_EXECUTE_SAVE make two labels and two tooltips, four
   * keys in all.
   */
  public static final TestServiceText TEXT_CLOSE                                     = new TestServiceText("TEXT_CLOSE");
  /**
   * Each *_TOOLTIP constant is a separate key from the one it sits beside. Renaming or removing
   * one of a pair does not change the other, and each needs its own bundle entry.
   */
  public static final TestServiceText TEXT_CLOSE_TOOLTIP                             = new TestServiceText("TEXT_CLOSE_TOOLTIP");
  public static final TestServiceText TEXT_RESET                                     = new TestServiceText("TEXT_RESET");
  public static final TestServiceText TEXT_RESET_TOOLTIP                             = new TestServiceText("TEXT_RESET_TOOLTIP");
  public static final TestServiceText TEXT_EXECUTE                                   = new TestServiceText("TEXT_EXECUTE");
  public static final TestServiceText TEXT_EXECUTE_TOOLTIP                           = new TestServiceText("TEXT_EXECUTE_TOOLTIP");
  public static final TestServiceText TEXT_EXECUTE_SAVE                              = new TestServiceText("TEXT_EXECUTE_SAVE");
  public static final TestServiceText TEXT_EXECUTE_SAVE_TOOLTIP                      = new TestServiceText("TEXT_EXECUTE_SAVE_TOOLTIP");
  public static final TestServiceText TEXT_BACK                                      = new TestServiceText("TEXT_BACK");
  public static final TestServiceText TEXT_BACK_TOOLTIP                              = new TestServiceText("TEXT_BACK_TOOLTIP");
  /**
   * TEXT_ENCODING and TEXT_SENDING_REQUEST stand alone with no tooltip key. Showing a tooltip for
   * either would first need a new constant and a bundle entry.
   */
  public static final TestServiceText TEXT_ENCODING                                  = new TestServiceText("TEXT_ENCODING");
  public static final TestServiceText TEXT_SENDING_REQUEST                           = new TestServiceText("TEXT_SENDING_REQUEST");
  public static final TestServiceText TEXT_RESULT_DEFAULT                            = new TestServiceText("TEXT_RESULT_DEFAULT");
  public static final TestServiceText TEXT_RESULT_DEFAULT_TOOLTIP                    = new TestServiceText("TEXT_RESULT_DEFAULT_TOOLTIP");
  /**
   * TEXT_RESULT_DEFAULT and its tooltip form a label and tooltip pair. TEXT_TITLE_TOOLTIP has no
   * plain TEXT_TITLE label key anywhere in this class; every title key here carries an area prefix
   * such as XQ, XSLT or MFL.
   */
  public static final TestServiceText TEXT_TITLE_TOOLTIP                             = new TestServiceText("TEXT_TITLE_TOOLTIP");
  /**
   * The two error-title keys end in CFG and INV and are distinct entries. The ERROR_ keys at the
   * top are separate again, so a title and a message for the same failure come from two different
   * constants.
   */
  public static final TestServiceText TEXT_ERROR_TITLE_CFG                           = new TestServiceText("TEXT_ERROR_TITLE_CFG");
  public static final TestServiceText TEXT_ERROR_TITLE_INV                           = new TestServiceText("TEXT_ERROR_TITLE_INV");
  // XQuery
  public static final TestServiceText TEXT_XQ_TITLE                                  = new TestServiceText("TEXT_XQ_TITLE");
  /**
   * TEXT_XQ_REQUEST has one general tooltip plus three variable-type tooltips, one each for the
   * INT_PRIMITIVE, INT_XML and INT_ANY variants. Each of these keys is written out in full as its
   * own literal here.
   */
  public static final TestServiceText TEXT_XQ_REQUEST                                = new TestServiceText("TEXT_XQ_REQUEST");
  public static final TestServiceText TEXT_XQ_REQUEST_TOOLTIP                        = new TestServiceText("TEXT_XQ_REQUEST_TOOLTIP");
  public static final TestServiceText TEXT_XQ_VAR_TYPE_TOOLTIP_INT_PRIMITIVE         = new TestServiceText("TEXT_XQ_VAR_TYPE_TOOLTIP_INT_PRIMITIVE");
  public static final TestServiceText TEXT_XQ_VAR_TYPE_TOOLTIP_INT_XML               = new TestServiceText("TEXT_XQ_VAR_TYPE_TOOLTIP_INT_XML");
  public static final TestServiceText TEXT_XQ_VAR_TYPE_TOOLTIP_INT_ANY               = new TestServiceText("TEXT_XQ_VAR_TYPE_TOOLTIP_INT_ANY");
  // Expression builder
  public static final TestServiceText TEXT_BUILDER_TITLE                             = new TestServiceText("TEXT_BUILDER_TITLE");
  /**
   * The builder keys have no _TOOLTIP partners. TEXT_BUILDER_XQUERY_NAME, _EXPRESSION and
   * _NAME_EXPRESSION are three separate keys, even though the third name joins the first two.
   */
  public static final TestServiceText TEXT_BUILDER_REQUEST                           = new TestServiceText("TEXT_BUILDER_REQUEST");
  public static final TestServiceText TEXT_BUILDER_XQUERY_NAME                       = new TestServiceText("TEXT_BUILDER_XQUERY_NAME");
  public static final TestServiceText TEXT_BUILDER_XQUERY_EXPRESSION                 = new TestServiceText("TEXT_BUILDER_XQUERY_EXPRESSION");
  public static final TestServiceText TEXT_BUILDER_XQUERY_NAME_EXPRESSION            = new TestServiceText("TEXT_BUILDER_XQUERY_NAME_EXPRESSION");
  public static final TestServiceText TEXT_BUILDER_XPATH_EXPRESSION                  = new TestServiceText("TEXT_BUILDER_XPATH_EXPRESSION");
  /**
   * The XSLT part of the builder has name-expression and input-document keys but no
   * TEXT_BUILDER_XSLT_EXPRESSION key. TEXT_BUILDER_XSLT, used by the label constant below, is a
   * different key again.
   */
  public static final TestServiceText TEXT_BUILDER_XSLT_NAME_EXPRESSION              = new TestServiceText("TEXT_BUILDER_XSLT_NAME_EXPRESSION");
  public static final TestServiceText TEXT_BUILDER_XSLT_INPUT_DOCUMENT               = new TestServiceText("TEXT_BUILDER_XSLT_INPUT_DOCUMENT");
  public static final TestServiceText TEXT_BUILDER_CONDITION_EXPRESSION              = new TestServiceText("TEXT_BUILDER_CONDITION_EXPRESSION");
  /**
   * TEXT_BUILDER_VARIABLE_BINDINGS, _EXPRESSION_INPUT and _XML_INPUT are plain labels in the same
   * bundle, and none of them has a _TOOLTIP sibling.
   */
  public static final TestServiceText TEXT_BUILDER_VARIABLE_BINDINGS                 = new TestServiceText("TEXT_BUILDER_VARIABLE_BINDINGS");
  public static final TestServiceText TEXT_BUILDER_EXPRESSION_INPUT                  = new TestServiceText("TEXT_BUILDER_EXPRESSION_INPUT");
  public static final TestServiceText TEXT_BUILDER_XML_INPUT                         = new TestServiceText("TEXT_BUILDER_XML_INPUT");
  /**
   * This field and the next three end in _LABEL, but the keys passed in do not, so this entry is
   * looked up as "TEXT_BUILDER_XQUERY". Renaming one of these fields leaves the lookup unchanged.
   * Editing the string needs a matching entry in the bundle.
   */
  public static final TestServiceText TEXT_BUILDER_XQUERY_LABEL                      = new TestServiceText("TEXT_BUILDER_XQUERY");
  /**
   * For example, TEXT_BUILDER_XSLT_LABEL looks up the entry "TEXT_BUILDER_XSLT". A bundle entry
   * named "TEXT_BUILDER_XSLT_LABEL" would never be read through this constant.
   */
  public static final TestServiceText TEXT_BUILDER_XSLT_LABEL                        = new TestServiceText("TEXT_BUILDER_XSLT");
  public static final TestServiceText TEXT_BUILDER_XPATH_LABEL                       = new TestServiceText("TEXT_BUILDER_XPATH");
  public static final TestServiceText TEXT_BUILDER_CONDITION_LABEL                   = new TestServiceText("TEXT_BUILDER_CONDITION");
  // XSLT
  public static final TestServiceText TEXT_XSLT_TITLE                                = new TestServiceText("TEXT_XSLT_TITLE");
  /**
   * The XSLT tester uses four keys: TEXT_XSLT_REQUEST and TEXT_XSLT_INPUT, each followed by its
   * _TOOLTIP. They are distinct from the TEXT_BUILDER_XSLT_* keys in the builder group above.
   */
  public static final TestServiceText TEXT_XSLT_REQUEST                              = new TestServiceText("TEXT_XSLT_REQUEST");
  public static final TestServiceText TEXT_XSLT_REQUEST_TOOLTIP                      = new TestServiceText("TEXT_XSLT_REQUEST_TOOLTIP");
  public static final TestServiceText TEXT_XSLT_INPUT                                = new TestServiceText("TEXT_XSLT_INPUT");
  public static final TestServiceText TEXT_XSLT_INPUT_TOOLTIP                        = new TestServiceText("TEXT_XSLT_INPUT_TOOLTIP");

  // MFL
  public static final TestServiceText TEXT_MFL_TITLE                                 = new TestServiceText("TEXT_MFL_TITLE");
  public static final TestServiceText TEXT_MFL_REQUEST                               = new TestServiceText("TEXT_MFL_REQUEST");
  /**
   * TEXT_MFL_REQUEST has no single tooltip. It has two instead, one for XML input and one for
   * binary input, and the caller passes whichever matches the input it shows.
   */
  public static final TestServiceText TEXT_MFL_REQUEST_TOOLTIP_INPUT_XML             = new TestServiceText("TEXT_MFL_REQUEST_TOOLTIP_INPUT_XML");
  public static final TestServiceText TEXT_MFL_REQUEST_TOOLTIP_INPUT_BINARY          = new TestServiceText("TEXT_MFL_REQUEST_TOOLTIP_INPUT_BINARY");
  /**
   * The MFL input labels and operation labels repeat the XML and binary split. TEXT_MFL_INPUT_XML
   * and _INPUT_BINARY have tooltips, while TEXT_MFL_OP_XML and _OP_BINARY do not; in the operation
   * group only TEXT_MFL_OP_TITLE carries a tooltip.
   */
  public static final TestServiceText TEXT_MFL_INPUT_XML                             = new TestServiceText("TEXT_MFL_INPUT_XML");
  public static final TestServiceText TEXT_MFL_INPUT_XML_TOOLTIP                     = new TestServiceText("TEXT_MFL_INPUT_XML_TOOLTIP");
  public static final TestServiceText TEXT_MFL_INPUT_BINARY                          = new TestServiceText("TEXT_MFL_INPUT_BINARY");
  public static final TestServiceText TEXT_MFL_INPUT_BINARY_TOOLTIP                  = new TestServiceText("TEXT_MFL_INPUT_BINARY_TOOLTIP");
  public static final TestServiceText TEXT_MFL_OP_TITLE                              = new TestServiceText("TEXT_MFL_OP_TITLE");
  public static final TestServiceText TEXT_MFL_OP_TITLE_TOOLTIP                      = new TestServiceText("TEXT_MFL_OP_TITLE_TOOLTIP");
  public static final TestServiceText TEXT_MFL_OP_XML                                = new TestServiceText("TEXT_MFL_OP_XML");
  public static final TestServiceText TEXT_MFL_OP_BINARY                             = new TestServiceText("TEXT_MFL_OP_BINARY");
  // Services
  public static final TestServiceText TEXT_PROXY_TITLE                               = new TestServiceText("TEXT_PROXY_TITLE");
  /**
   * Proxy and business services each get their own title key. The TEXT_SVC_* keys after them carry
   * no proxy or business marker in their names.
   */
  public static final TestServiceText TEXT_BUSINESS_TITLE                            = new TestServiceText("TEXT_BUSINESS_TITLE");
  public static final TestServiceText TEXT_SVC_HDR_REQUEST                           = new TestServiceText("TEXT_SVC_HDR_REQUEST");
  public static final TestServiceText TEXT_SVC_HDR_REQUEST_TOOLTIP                   = new TestServiceText("TEXT_SVC_HDR_REQUEST_TOOLTIP");
  /**
   * This key is distinct from TEXT_SVC_HDR_REQUEST_TOOLTIP above, even though both carry the same
   * prefix.
   */
  public static final TestServiceText TEXT_SVC_HDR_REQUEST_RESULT_TOOLTIP            = new TestServiceText("TEXT_SVC_HDR_REQUEST_RESULT_TOOLTIP");
  /**
   * Each section header from SECURITY through TEST_CFG is a label key followed by its _TOOLTIP
   * key. Any new header added to this group needs both keys and both bundle entries.
   */
  public static final TestServiceText TEXT_SVC_HDR_SECURITY                          = new TestServiceText("TEXT_SVC_HDR_SECURITY");
  public static final TestServiceText TEXT_SVC_HDR_SECURITY_TOOLTIP                  = new TestServiceText("TEXT_SVC_HDR_SECURITY_TOOLTIP");
  public static final TestServiceText TEXT_SVC_HDR_TRANSPORT                         = new TestServiceText("TEXT_SVC_HDR_TRANSPORT");
  public static final TestServiceText TEXT_SVC_HDR_TRANSPORT_TOOLTIP                 = new TestServiceText("TEXT_SVC_HDR_TRANSPORT_TOOLTIP");
  public static final TestServiceText TEXT_SVC_HDR_OPERATIONS                        = new TestServiceText("TEXT_SVC_HDR_OPERATIONS");
  public static final TestServiceText TEXT_SVC_HDR_OPERATIONS_TOOLTIP                = new TestServiceText("TEXT_SVC_HDR_OPERATIONS_TOOLTIP");
  public static final TestServiceText TEXT_SVC_HDR_TEST_CFG                          = new TestServiceText("TEXT_SVC_HDR_TEST_CFG");
  public static final TestServiceText TEXT_SVC_HDR_TEST_CFG_TOOLTIP                  = new TestServiceText("TEXT_SVC_HDR_TEST_CFG_TOOLTIP");
  /**
   * The BYPASS, TRACE and RESPONSE option keys follow the same label-then-tooltip pattern.
   * TEXT_SVC_TRACE is a different key from the TEXT_TRACE_* report keys further down.
   */
  public static final TestServiceText TEXT_SVC_BYPASS                                = new TestServiceText("TEXT_SVC_BYPASS");
  public static final TestServiceText TEXT_SVC_BYPASS_TOOLTIP                        = new TestServiceText("TEXT_SVC_BYPASS_TOOLTIP");
  public static final TestServiceText TEXT_SVC_TRACE                                 = new TestServiceText("TEXT_SVC_TRACE");
  public static final TestServiceText TEXT_SVC_TRACE_TOOLTIP                         = new TestServiceText("TEXT_SVC_TRACE_TOOLTIP");
  public static final TestServiceText TEXT_SVC_RESPONSE                              = new TestServiceText("TEXT_SVC_RESPONSE");
  public static final TestServiceText TEXT_SVC_RESPONSE_TOOLTIP                      = new TestServiceText("TEXT_SVC_RESPONSE_TOOLTIP");
  /**
   * TEXT_SVC_SERVICE_PROVIDER is separate from ERROR_FORM_INVALID_SVC_PROVIDER. The label and the
   * error share a subject but not a key.
   */
  public static final TestServiceText TEXT_SVC_SERVICE_PROVIDER                      = new TestServiceText("TEXT_SVC_SERVICE_PROVIDER");
  public static final TestServiceText TEXT_SVC_SERVICE_PROVIDER_TOOLTIP              = new TestServiceText("TEXT_SVC_SERVICE_PROVIDER_TOOLTIP");
  public static final TestServiceText TEXT_SVC_OWSM_BROWSER                          = new TestServiceText("TEXT_SVC_OWSM_BROWSER");
  public static final TestServiceText TEXT_SVC_OWSM_BROWSER_TOOLTIP                  = new TestServiceText("TEXT_SVC_OWSM_BROWSER_TOOLTIP");

  /**
   * TEXT_SVC_PAYLOAD has no plain _TOOLTIP key. Its tooltips are the four typed
   * TEXT_SVC_PAYLOAD_TOOLTIP_* keys further down, separated from it by the user-metadata and REST
   * keys.
   */
  public static final TestServiceText TEXT_SVC_PAYLOAD                               = new TestServiceText("TEXT_SVC_PAYLOAD");
  /**
   * TEXT_USR_MD and TEXT_USR_MD_TOOLTIP are a pair. Their key strings match the field names like
   * the rest, even though this block is not column-aligned.
   */
  public static final TestServiceText TEXT_USR_MD = new TestServiceText("TEXT_USR_MD");
  public static final TestServiceText TEXT_USR_MD_TOOLTIP = new TestServiceText("TEXT_USR_MD_TOOLTIP");
  /**
   * The REST keys use the _LABEL and _TIP suffixes instead of _TOOLTIP, and here the key strings
   * keep those suffixes, so an entry must be named, for example, "TEXT_SVC_REST_METHOD_TIP". The
   * TEXT_BUILDER_*_LABEL constants work differently, because their keys drop _LABEL.
   */
  public static final TestServiceText TEXT_SVC_REST_OPS_LABEL = new TestServiceText("TEXT_SVC_REST_OPS_LABEL");
  public static final TestServiceText TEXT_SVC_REST_OPS_TIP = new TestServiceText("TEXT_SVC_REST_OPS_TIP");
  public static final TestServiceText TEXT_SVC_REST_RESOURCE_LABEL = new TestServiceText("TEXT_SVC_REST_RESOURCE_LABEL");
  public static final TestServiceText TEXT_SVC_REST_RESOURCE_TIP = new TestServiceText("TEXT_SVC_REST_RESOURCE_TIP");
  public static final TestServiceText TEXT_SVC_REST_METHOD_LABEL = new TestServiceText("TEXT_SVC_REST_METHOD_LABEL");
  public static final TestServiceText TEXT_SVC_REST_METHOD_TIP = new TestServiceText("TEXT_SVC_REST_METHOD_TIP");
  public static final TestServiceText TEXT_SVC_REST_ACCEPT_LABEL = new TestServiceText("TEXT_SVC_REST_ACCEPT_LABEL");
  public static final TestServiceText TEXT_SVC_REST_ACCEPT_TIP = new TestServiceText("TEXT_SVC_REST_ACCEPT_TIP");
  /**
   * The four payload tooltips that start here are separate keys, each with its own bundle entry,
   * so changing one does not affect the rest.
   */
  public static final TestServiceText TEXT_SVC_PAYLOAD_TOOLTIP_ANY_XML               = new TestServiceText("TEXT_SVC_PAYLOAD_TOOLTIP_ANY_XML");
  public static final TestServiceText TEXT_SVC_PAYLOAD_TOOLTIP_MESSAGING             = new TestServiceText("TEXT_SVC_PAYLOAD_TOOLTIP_MESSAGING");
  public static final TestServiceText TEXT_SVC_PAYLOAD_TOOLTIP_XML                   = new TestServiceText("TEXT_SVC_PAYLOAD_TOOLTIP_XML");
  public static final TestServiceText TEXT_SVC_PAYLOAD_TOOLTIP_SOAP_DOC              = new TestServiceText("TEXT_SVC_PAYLOAD_TOOLTIP_SOAP_DOC");
  /**
   * Envelope, header and body each have a label key and a tooltip key. TEXT_SVC_SOAP_HEADER spells
   * out HEADER where the TEXT_SVC_HDR_* keys use HDR, so a search for HDR will not find it.
   */
  public static final TestServiceText TEXT_SVC_SOAP_ENVELOPE                         = new TestServiceText("TEXT_SVC_SOAP_ENVELOPE");
  public static final TestServiceText TEXT_SVC_SOAP_ENVELOPE_TOOLTIP                 = new TestServiceText("TEXT_SVC_SOAP_ENVELOPE_TOOLTIP");
  public static final TestServiceText TEXT_SVC_SOAP_HEADER                           = new TestServiceText("TEXT_SVC_SOAP_HEADER");
  public static final TestServiceText TEXT_SVC_SOAP_HEADER_TOOLTIP                   = new TestServiceText("TEXT_SVC_SOAP_HEADER_TOOLTIP");
  public static final TestServiceText TEXT_SVC_SOAP_BODY                             = new TestServiceText("TEXT_SVC_SOAP_BODY");
  public static final TestServiceText TEXT_SVC_SOAP_BODY_TOOLTIP                     = new TestServiceText("TEXT_SVC_SOAP_BODY_TOOLTIP");

  /**
   * The form and XML tab keys have no tooltips. TEXT_SVC_TAB_XML is a different key from
   * TEXT_ASXML below.
   */
  public static final TestServiceText TEXT_SVC_TAB_FORM                              = new TestServiceText("TEXT_SVC_TAB_FORM");
  public static final TestServiceText TEXT_SVC_TAB_XML                               = new TestServiceText("TEXT_SVC_TAB_XML");

  /**
   * TEXT_SVC_HDR_RESPONSE mirrors TEXT_SVC_HDR_REQUEST, and each has its own tooltip. Only the
   * request side also has a _RESULT_TOOLTIP variant.
   */
  public static final TestServiceText TEXT_SVC_HDR_RESPONSE                          = new TestServiceText("TEXT_SVC_HDR_RESPONSE");
  public static final TestServiceText TEXT_SVC_HDR_RESPONSE_TOOLTIP                  = new TestServiceText("TEXT_SVC_HDR_RESPONSE_TOOLTIP");
  /**
   * The response-attachment and request-attachment keys mirror each other but are separate
   * entries. They are also distinct from TEXT_SVC_HDR_ATTACHMENT further down.
   */
  public static final TestServiceText TEXT_SVC_HDR_RESPONSE_ATTACHMENT               = new TestServiceText("TEXT_SVC_HDR_RESPONSE_ATTACHMENT");
  public static final TestServiceText TEXT_SVC_HDR_RESPONSE_ATTACHMENT_TOOLTIP       = new TestServiceText("TEXT_SVC_HDR_RESPONSE_ATTACHMENT_TOOLTIP");
  public static final TestServiceText TEXT_SVC_HDR_REQUEST_ATTACHMENT                = new TestServiceText("TEXT_SVC_HDR_REQUEST_ATTACHMENT");
  public static final TestServiceText TEXT_SVC_HDR_REQUEST_ATTACHMENT_TOOLTIP        = new TestServiceText("TEXT_SVC_HDR_REQUEST_ATTACHMENT_TOOLTIP");
  /**
   * LIMITED_RESPONSE and RESPONSE_META are two more header keys, each paired with a tooltip.
   * TEXT_SVC_HDR_TRACE is distinct from TEXT_SVC_TRACE above and from the TEXT_TRACE_* keys.
   */
  public static final TestServiceText TEXT_SVC_HDR_LIMITED_RESPONSE                  = new TestServiceText("TEXT_SVC_HDR_LIMITED_RESPONSE");
  public static final TestServiceText TEXT_SVC_HDR_LIMITED_RESPONSE_TOOLTIP          = new TestServiceText("TEXT_SVC_HDR_LIMITED_RESPONSE_TOOLTIP");
  public static final TestServiceText TEXT_SVC_HDR_RESPONSE_META                     = new TestServiceText("TEXT_SVC_HDR_RESPONSE_META");
  public static final TestServiceText TEXT_SVC_HDR_RESPONSE_META_TOOLTIP             = new TestServiceText("TEXT_SVC_HDR_RESPONSE_META_TOOLTIP");
  public static final TestServiceText TEXT_SVC_HDR_TRACE                             = new TestServiceText("TEXT_SVC_HDR_TRACE");
  public static final TestServiceText TEXT_SVC_HDR_TRACE_TOOLTIP                     = new TestServiceText("TEXT_SVC_HDR_TRACE_TOOLTIP");
  /**
   * This key is close in name to TEXT_SVC_NO_REQUEST below, but the two are separate entries.
   * Using one in place of the other shows different text.
   */
  public static final TestServiceText TEXT_SVC_REQUEST_NONE                          = new TestServiceText("TEXT_SVC_REQUEST_NONE");
  public static final TestServiceText TEXT_SVC_NO_REQUEST                            = new TestServiceText("TEXT_SVC_NO_REQUEST");
  /**
   * TEXT_SVC_NO_RESPONSE has no counterpart named like TEXT_SVC_REQUEST_NONE, so only the request
   * side has two keys of this kind.
   */
  public static final TestServiceText TEXT_SVC_NO_RESPONSE                           = new TestServiceText("TEXT_SVC_NO_RESPONSE");

  //xml
  public static final TestServiceText TEXT_ASXML                                     = new TestServiceText("TEXT_ASXML");
  // Exception
  public static final TestServiceText TEXT_EX_DETAILS                                = new TestServiceText("TEXT_EX_DETAILS");
  /**
   * This key and its neighbours TEXT_EX_DETAILS and TEXT_EX_UNKNOWN are distinct from the
   * TEXT_TRACE_EX_* keys below, which reuse the EX fragment under a TRACE prefix.
   */
  public static final TestServiceText TEXT_EX_NATIVE                                 = new TestServiceText("TEXT_EX_NATIVE");
  public static final TestServiceText TEXT_EX_UNKNOWN                                = new TestServiceText("TEXT_EX_UNKNOWN");
  // common misc
  public static final TestServiceText TEXT_BROWSE                                    = new TestServiceText("TEXT_BROWSE");
  // Security
  public static final TestServiceText TEXT_USERNAME                                  = new TestServiceText("TEXT_USERNAME");
  /**
   * There is one username label and one password label, but the tooltips come in two sets, WSS and
   * TRANSPORT. A caller therefore combines a label from here with one of two tooltips below, so
   * four tooltip keys share two label keys.
   */
  public static final TestServiceText TEXT_PASSWORD                                  = new TestServiceText("TEXT_PASSWORD");
  public static final TestServiceText TEXT_WSS_USERNAME_TOOLTIP                      = new TestServiceText("TEXT_WSS_USERNAME_TOOLTIP");
  public static final TestServiceText TEXT_WSS_PASSWORD_TOOLTIP                      = new TestServiceText("TEXT_WSS_PASSWORD_TOOLTIP");
  public static final TestServiceText TEXT_TRANSPORT_USERNAME_TOOLTIP                = new TestServiceText("TEXT_TRANSPORT_USERNAME_TOOLTIP");
  public static final TestServiceText TEXT_TRANSPORT_PASSWORD_TOOLTIP                = new TestServiceText("TEXT_TRANSPORT_PASSWORD_TOOLTIP");
  // http headers
  public static final TestServiceText TEXT_USR_HDR                                   = new TestServiceText("TEXT_USR_HDR");
  /**
   * TEXT_USR_HDR and its tooltip carry the USR_HDR prefix. TEXT_NAME, TEXT_VALUE and TEXT_ADD do
   * not, so nothing in their keys ties them to headers.
   */
  public static final TestServiceText TEXT_USR_HDR_TOOLTIP                           = new TestServiceText("TEXT_USR_HDR_TOOLTIP");
  public static final TestServiceText TEXT_NAME                                      = new TestServiceText("TEXT_NAME");
  public static final TestServiceText TEXT_VALUE                                     = new TestServiceText("TEXT_VALUE");
  public static final TestServiceText TEXT_ADD                                       = new TestServiceText("TEXT_ADD");
  // Options
  public static final TestServiceText TEXT_OPTIONS                                   = new TestServiceText("TEXT_OPTIONS");
  // Report
  public static final TestServiceText TEXT_REQUEST                                   = new TestServiceText("TEXT_REQUEST");
  /**
   * TEXT_REQUEST and TEXT_RESPONSE are short keys, separate from TEXT_SVC_HDR_REQUEST and
   * TEXT_SVC_HDR_RESPONSE even though they share the words.
   */
  public static final TestServiceText TEXT_RESPONSE                                  = new TestServiceText("TEXT_RESPONSE");
  /**
   * The TEXT_TRACE_* keys that start here are all separate bundle entries, even where their names
   * share a prefix.
   */
  public static final TestServiceText TEXT_TRACE_EX_STAGE                            = new TestServiceText("TEXT_TRACE_EX_STAGE");
  public static final TestServiceText TEXT_TRACE_EX_PIPE                             = new TestServiceText("TEXT_TRACE_EX_PIPE");
  /**
   * The EX_ trace keys cover stage, pipe, route, service and system, plus RESUMED. Each one is
   * picked by its constant, so a new kind needs a new constant and a new bundle entry.
   */
  public static final TestServiceText TEXT_TRACE_EX_ROUTE                            = new TestServiceText("TEXT_TRACE_EX_ROUTE");
  public static final TestServiceText TEXT_TRACE_EX_SERVICE                          = new TestServiceText("TEXT_TRACE_EX_SERVICE");
  public static final TestServiceText TEXT_TRACE_EX_SYSTEM                           = new TestServiceText("TEXT_TRACE_EX_SYSTEM");
  public static final TestServiceText TEXT_TRACE_EX_RESUMED                          = new TestServiceText("TEXT_TRACE_EX_RESUMED");
  public static final TestServiceText TEXT_TRACE_SVC_REQUEST                         = new TestServiceText("TEXT_TRACE_SVC_REQUEST");
  public static final TestServiceText TEXT_TRACE_SVC_ECHO                            = new TestServiceText("TEXT_TRACE_SVC_ECHO");
  /**
   * The message-context trace keys are split into an initial header, a general header and three
   * change kinds: deleted, added and changed.
   */
  public static final TestServiceText TEXT_TRACE_MSG_INIT_CTX_HDR                    = new TestServiceText("TEXT_TRACE_MSG_INIT_CTX_HDR");
  public static final TestServiceText TEXT_TRACE_MSG_CTX_HDR                         = new TestServiceText("TEXT_TRACE_MSG_CTX_HDR");
  public static final TestServiceText TEXT_TRACE_MSG_CTX_DELETED                     = new TestServiceText("TEXT_TRACE_MSG_CTX_DELETED");
  /**
   * This key follows the same naming as its neighbours. Only the spacing before the "=" differs,
   * and that has no effect.
   */
  public static final TestServiceText TEXT_TRACE_MSG_CTX_ADDED                      = new TestServiceText("TEXT_TRACE_MSG_CTX_ADDED");
  public static final TestServiceText TEXT_TRACE_MSG_CTX_CHANGED                     = new TestServiceText("TEXT_TRACE_MSG_CTX_CHANGED");
  /**
   * The CALLOUTS keys are one overall header, request and response headers, and two more for
   * PUBLISH and WS.
   */
  public static final TestServiceText TEXT_TRACE_CALLOUTS_HDR                        = new TestServiceText("TEXT_TRACE_CALLOUTS_HDR");
  public static final TestServiceText TEXT_TRACE_CALLOUTS_REQ_HDR                    = new TestServiceText("TEXT_TRACE_CALLOUTS_REQ_HDR");
  public static final TestServiceText TEXT_TRACE_CALLOUTS_RESP_HDR                   = new TestServiceText("TEXT_TRACE_CALLOUTS_RESP_HDR");
  public static final TestServiceText TEXT_TRACE_CALLOUTS_PUBLISH                    = new TestServiceText("TEXT_TRACE_CALLOUTS_PUBLISH");
  public static final TestServiceText TEXT_TRACE_CALLOUTS_WS                         = new TestServiceText("TEXT_TRACE_CALLOUTS_WS");
  /**
   * TEXT_TRACE_ROUTE_HDR, _ROUTE_NONE and plain TEXT_TRACE_ROUTE are three keys. The plain one is
   * distinct from TEXT_TRACE_EX_ROUTE above.
   */
  public static final TestServiceText TEXT_TRACE_ROUTE_HDR                           = new TestServiceText("TEXT_TRACE_ROUTE_HDR");
  public static final TestServiceText TEXT_TRACE_ROUTE_NONE                          = new TestServiceText("TEXT_TRACE_ROUTE_NONE");
  public static final TestServiceText TEXT_TRACE_ROUTE                               = new TestServiceText("TEXT_TRACE_ROUTE");
  
  // attachments
  public static final TestServiceText TEXT_SVC_ATTACHMENT_CONTENT_ID                 = new TestServiceText("TEXT_SVC_ATTACHMENT_CONTENT_ID");
  /**
   * The attachment detail keys (content id, file, size, size value and name) have no tooltips. The
   * only attachment tooltip keys in this class are the TEXT_SVC_HDR_*ATTACHMENT_TOOLTIP ones.
   */
  public static final TestServiceText TEXT_SVC_ATTACHMENT_FILE                       = new TestServiceText("TEXT_SVC_ATTACHMENT_FILE");
  public static final TestServiceText TEXT_SVC_ATTACHMENT_FILE_SIZE                  = new TestServiceText("TEXT_SVC_ATTACHMENT_FILE_SIZE");
  /**
   * This key is separate from TEXT_SVC_ATTACHMENT_FILE_SIZE just above, so the two can be changed
   * independently in the bundle.
   */
  public static final TestServiceText TEXT_SVC_ATTACHMENT_FILE_SIZE_VALUE            = new TestServiceText("TEXT_SVC_ATTACHMENT_FILE_SIZE_VALUE");
  public static final TestServiceText TEXT_SVC_ATTACHMENT_FILE_NAME                  = new TestServiceText("TEXT_SVC_ATTACHMENT_FILE_NAME");
  public static final TestServiceText TEXT_SVC_HDR_ATTACHMENT                        = new TestServiceText("TEXT_SVC_HDR_ATTACHMENT");
  public static final TestServiceText TEXT_SVC_HDR_ATTACHMENT_TOOLTIP                = new TestServiceText("TEXT_SVC_HDR_ATTACHMENT_TOOLTIP");

  /**
   * This key uses the TEXT_ prefix rather than ERROR_, so it sits outside the ERROR_ naming at the
   * top of the class even though its name describes a failure.
   */
  public static final TestServiceText TEXT_SVC_ATTACHMENT_FILE_INVALID               = new TestServiceText("TEXT_SVC_ATTACHMENT_FILE_INVALID");
  /**
   * The RES_SIZE keys are a separate group from the FILE_SIZE keys above, and each needs its own
   * bundle entry.
   */
  public static final TestServiceText TEXT_SVC_ATTACHMENT_RES_SIZE                   = new TestServiceText("TEXT_SVC_ATTACHMENT_RES_SIZE");
  public static final TestServiceText TEXT_SVC_ATTACHMENT_RES_SIZE_DESC              = new TestServiceText("TEXT_SVC_ATTACHMENT_RES_SIZE_DESC");
  public static final TestServiceText TEXT_SVC_ATTACHMENT_RES_SIZE_INTEGER           = new TestServiceText("TEXT_SVC_ATTACHMENT_RES_SIZE_INTEGER");
  
  /**
   * This key is separate from ERROR_TEST_CONSOLE near the top, even though both names end the same
   * way.
   */
  public static final TestServiceText TEXT_WAIT_MESSAGE_TEST_CONSOLE                 = new TestServiceText("TEXT_WAIT_MESSAGE_TEST_CONSOLE");
}
