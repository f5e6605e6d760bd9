/*
 * Maps resource type names to integer codes that index parallel tables of test-dialog portal page
 * names, portlet names, request commands and forward keys, and builds page URLs from those tables.
 * It also sorts MIME content types into "xml", "text" or "binary", finds the Content-Type header
 * in response metadata, and splits a multipart response body into a root part and attachment
 * parts. getAttachmentContent is the entry point for that split: it reads an attachment length
 * limit from the session and passes it to getAttachments, which turns each MIME part into an
 * AttachmentPart through createAttachmentPart. A code of -1 from getCode must be caught before any
 * table lookup, because every table is a plain array indexed by code.
 */
package com.bea.alsb.console.test;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.support.Group;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.test.config.ErrorDocument;
import com.bea.wli.sb.test.config.ErrorType;
import com.bea.wli.sb.transports.ResponseHeadersXML;
import com.bea.wli.sb.transports.ResponseMetaDataXML;
import com.bea.wli.sb.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.mail.Header;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;
import javax.servlet.http.HttpServletRequest;

import org.apache.xmlbeans.XmlCursor;

public class Constants {
  public static final String TYPE_BUILDER = "builder";

  public static final int CODE_PROXY = 0;
  public static final int CODE_BUSINESS = 1;
  public static final int CODE_XQUERY = 2;
  public static final int CODE_XSLT = 3;
  public static final int CODE_MFL = 4;
  public static final int CODE_BUILDER = 5;
  public static final int CODE_COUNT = 6;
  /**
   * Keys are exact, case-sensitive type ids. getCode turns any key not listed here into -1.
   */
  private static final HashMap<String, Integer> CODE_MAP = new HashMap<String, Integer>();
  static {
    CODE_MAP.put("ProxyService", CODE_PROXY);
    CODE_MAP.put("BusinessService", CODE_BUSINESS);
    CODE_MAP.put("Xquery", CODE_XQUERY);
    CODE_MAP.put("XSLT", CODE_XSLT);
    CODE_MAP.put("MFL", CODE_MFL);
    CODE_MAP.put(TYPE_BUILDER, CODE_BUILDER);
  }

  public static final String PORTAL_NAME = "testdialog.portal";
  /**
   * Every per-code table is sized CODE_COUNT and indexed by the CODE_* values, so a new code needs
   * an entry in CODE_MAP and in each of these arrays. Proxy and business codes share one page and
   * one portlet.
   */
  private static final String[] PORTAL_PAGE_NAMES = new String[CODE_COUNT];
  static {
    PORTAL_PAGE_NAMES[CODE_PROXY] = "ServiceTestDialogPage";
    PORTAL_PAGE_NAMES[CODE_BUSINESS] = "ServiceTestDialogPage";
    PORTAL_PAGE_NAMES[CODE_XQUERY] = "XQueryTestDialogPage";
    PORTAL_PAGE_NAMES[CODE_XSLT] = "XsltTestDialogPage";
    PORTAL_PAGE_NAMES[CODE_MFL] = "MflTestDialogPage";
    PORTAL_PAGE_NAMES[CODE_BUILDER] = "BuilderTestDialogPage";
  }
  private static final String[] PORTAL_PORTLET_NAMES = new String[CODE_COUNT];
  static {
    PORTAL_PORTLET_NAMES[CODE_PROXY] = "ServiceTestDialogPortlet";
    PORTAL_PORTLET_NAMES[CODE_BUSINESS] = "ServiceTestDialogPortlet";
    PORTAL_PORTLET_NAMES[CODE_XQUERY] = "XQueryTestDialogPortlet";
    PORTAL_PORTLET_NAMES[CODE_XSLT] = "XsltTestDialogPortlet";
    PORTAL_PORTLET_NAMES[CODE_MFL] = "MflTestDialogPortlet";
    PORTAL_PORTLET_NAMES[CODE_BUILDER] = "BuilderTestDialogPortlet";
  }

  public static final CommandId ACTION_OPEN_TEST_DLG = new CommandId(Group.TEST_DLG_GROUP,
      "/OpenTestDialog", AuthorizationConstants.TEST);
  private static final CommandId[] ACTION_REQUESTS = new CommandId[CODE_COUNT];
  static {
    ACTION_REQUESTS[CODE_PROXY] = new CommandId(Group.TEST_DLG_GROUP,
        "/ServiceRequestAction", AuthorizationConstants.TEST);
    // Proxy and business services post to the same request action, so both slots hold the same
    // CommandId instance.
    ACTION_REQUESTS[CODE_BUSINESS] = ACTION_REQUESTS[CODE_PROXY];
    ACTION_REQUESTS[CODE_XQUERY] = new CommandId(Group.TEST_DLG_GROUP,
        "/XQueryRequestAction", AuthorizationConstants.TEST);
    ACTION_REQUESTS[CODE_XSLT] = new CommandId(Group.TEST_DLG_GROUP,
        "/XsltRequestAction", AuthorizationConstants.TEST);
    ACTION_REQUESTS[CODE_MFL] = new CommandId(Group.TEST_DLG_GROUP,
        "/MflRequestAction", AuthorizationConstants.TEST);
    ACTION_REQUESTS[CODE_BUILDER] = new CommandId(Group.TEST_DLG_GROUP,
        "/BuilderRequestAction", AuthorizationConstants.TEST);
  }

  // Commands
  public static final String PARAM_ACTION = "action";
  public static final String CMD_RESET = "reset";
  public static final String CMD_REFRESH = "refresh";
  public static final String CMD_EXECUTE = "execute";
  public static final String CMD_EXECUTE_SAVE = "executesave";
  public static final String CMD_SAVE_DOC = "savedoc";
  public static final String CMD_BACK = "back";
  public static final String CMD_SWITCH_OP = "switchoperation";
  public static final String CMD_SWITCH_FORM = "switchform";
  public static final String CMD_ADD_USER_HDR = "adduserhdr";
  public static final String CMD_DEL_USER_HDR = "deluserhdr";
  public static final String ATTACHMENT_RESPONSE_LENGTH = "attachmentResponseLength";
  public static final String CMD_ADD_USER_ATTACHMENT = "adduserAttachment";
  public static final String CMD_EDIT_USER_ATTACHMENT = "edituserAttachment";
  public static final String CMD_UPDATE_USER_ATTACHMENT = "updateuserAttachment";
  public static final String CMD_CANCEL_USER_ATTACHMENT = "canceluserAttachment";
  public static final String CMD_DEL_USER_ATTACHMENT = "deluserAttachment";
  public static final String CMD_ADD_CLIENT_POLICY = "addclientPolicy";
  public static final String CMD_UPDATE_CLIENT_POLICY = "updateclientPolicy";
  public static final String CMD_DEL_CLIENT_POLICY = "delclientPolicy";

  // Parameter Names
  public static final String PARAM_REF_NAME = "ref_fullname";
  public static final String PARAM_REF_TYPE = "ref_type";
  public static final String PARAM_REF_BUILDER = "ref_builder";
  public static final String PARAM_OPERATION = "operation";
  /**
   * PROP_MFL_OP_XML, PARAM_XML and PROP_EDIT_MODE_XML all hold "xml", so their values alone cannot
   * tell them apart.
   */
  public static final String PROP_MFL_OP_XML = "xml";
  public static final String PROP_MFL_OP_BINARY = "binary";
  public static final String PARAM_PRIMITIVE = "primitive";
  public static final String PARAM_XML = "xml";
  public static final String PARAM_XML_TEXT = "xmlText";
  public static final String PARAM_XML_FILE = "xmlFile";
  public static final String PARAM_ANY = "any";
  public static final String PARAM_ANY_CHECK = "anyCheck";
  public static final String PARAM_ANY_STRING = "anyString";
  public static final String PARAM_ANY_TEXT = "anyText";
  public static final String PARAM_ANY_FILE = "anyFile";
  public static final String PARAM_PAYLOAD = "payload";
  public static final String PARAM_PAYLOAD_TEXT = "payloadText";
  public static final String PARAM_PAYLOAD_ENCODING = "payloadEncoding";
  public static final String PARAM_PAYLOAD_FILE = "payloadFile";
  public static final String PARAM_SOAP_HEADER = "soapHeader";
  public static final String PARAM_SEC_PROVIDER = "provider";
  public static final String PARAM_SEC_LOGIN = "login";
  public static final String PARAM_SEC_POLICIES = "owsmpolicies";
  public static final String PARAM_CFG_BYPASS = "bypass";
  public static final String PARAM_CFG_TRACE = "trace";
  public static final String PARAM_TP_RESPONSE = "response";
  public static final String PARAM_TP_HEADER = "tpHeader";
  public static final String PARAM_TP_METADATA = "tpMetadata";
  public static final String PARAM_TP_METADATA_TEXT = "tpMetadataText";
  public static final String PARAM_TP_SVC_PROVIDER = "tpSvcProvider";
  public static final String PARAM_TP_LOGIN = "tpLogin";
  public static final String PARAM_TP_HEADER_NAME = "tpHeaderName";
  public static final String PARAM_TP_HEADER_VALUE = "tpHeaderValue";
  public static final String PARAM_TP_HEADER_ID = "tpHeaderId";

  public static final String PARAM_EDIT_MODE = "editMode";
  public static final String PROP_EDIT_MODE_XML = "xml";
  public static final String PROP_EDIT_MODE_FORM = "form";
  public static final String CONTENT = "content";
  public static final String PARAM_ATTACH_HEADER = "attachmentHeader";
  public static final String PARAM_ATTACHMENT_ID = "attachmentId";
  public static final String PARAM_ATTACHMENT_FILE = "attachmentFile";
  public static final String PARAM_EDIT_ATTACHMENT_ID = "editAttachmentId";

  public static final String PARAM_SECTION_REQ_TRACE = "sectionReqRrace";
  public static final String PARAM_SECTION_REQ_TRANSPORT = "sectionReqTransport";
  public static final String PARAM_SECTION_REQ_REQUEST = "sectionReqRequest";
  public static final String PARAM_SECTION_REQ_SECURITY = "sectionReqSecurity";
  public static final String PARAM_SECTION_REQ_ATTACH = "sectionReqAttachments";
  public static final String PARAM_SECTION_RESP_REQUEST = "sectionRespRequest";
  public static final String PARAM_SECTION_RESP_RESULT = "sectionRespResult";
  public static final String PARAM_SECTION_REQ_ATTACH_RESULT = "sectionReqAttachResult_";
  public static final String PARAM_SECTION_RESP_ATTACH_RESULT = "sectionRespAttachResult_";
  public static final String PARAM_SECTION_RESP_METADATA = "sectionRespMetadata";
  public static final String PARAM_SECTION_RESP_TRACE = "sectionRespTrace";

  // Attribute Names
  public static final String ATTR_ERROR = "com.bea.alsb.console.test.Error";
  public static final String ATTR_CONFIG = "com.bea.alsb.console.test.Config";
  public static final String ATTR_ACTION_FORM = "com.bea.alsb.console.test.form";

  // Icons
  public static final Icon ICON_XQUERY = Icon.ICON_RESOURCES_XQ;
  /**
   * The builder type has no icon of its own and shows the XQuery resource icon.
   */
  public static final Icon ICON_BUILDER = Icon.ICON_RESOURCES_XQ;
  public static final Icon ICON_XSLT = Icon.ICON_RESOURCES_XSLT;
  public static final Icon ICON_MFL = Icon.ICON_RESOURCES_MFL;
  public static final Icon ICON_PROXY = Icon.ICON_PROXY_SERVICE;
  public static final Icon ICON_BUSINESS = Icon.ICON_BUSINESS_SERVICE;
  public static final Icon ICON_OPS = new Icon("icon_test_ops");
  public static final Icon ICON_REQUEST = new Icon("icon_test_request");
  public static final Icon ICON_RESPONSE = new Icon("icon_test_response");
  public static final Icon ICON_SECURITY = new Icon("icon_test_security");
  public static final Icon ICON_TRANSPORT = new Icon("icon_test_transport");
  public static final Icon ICON_TRACE = new Icon("icon_debug_16px");
  public static final Icon ICON_RESULT = new Icon("icon_result");
  public static final Icon ICON_ERROR = Icon.ICON_ERROR_SMALL;
  public static final Icon ICON_INPUT_PARAMS = new Icon("icon_input_and_parameters");
  public static final Icon ICON_ATTACH_REQUEST = new Icon("icon_test_attachment_req");
  public static final Icon ICON_ATTACH_RESPONSE = new Icon("icon_test_attachment_res");

  // Forward Names
  private static final String[] FORWARDS = new String[CODE_COUNT];
  static {
    // These are the forward keys for each code, indexed the same way as the page and portlet
    // tables.
    FORWARDS[CODE_PROXY] = "proxy";
    FORWARDS[CODE_BUSINESS] = "business";
    FORWARDS[CODE_XQUERY] = "xquery";
    FORWARDS[CODE_XSLT] = "xslt";
    FORWARDS[CODE_MFL] = "mfl";
    FORWARDS[CODE_BUILDER] = "builder";
  }
  public static final String FORWARD_ERROR = "error";
  public static final String FORWARD_REQUEST = "request";
  public static final String FORWARD_RESULT = "result";
  public static final String FORWARD_LIMITED_RESULT = "limitedresult";

  // Headers
  public static final String SOAP_ACTION_HDR = "SOAPAction";
  public static final String CONTENT_TYPE_HDR = "Content-Type";
  public static final String CONTENT_TYPE_ACTION = "action";

  // Content Types
  public static final ContentType CONTENT_TYPE_TEXT_PLAIN = new ContentType("text", "plain", null);
  public static final ContentType CONTENT_TYPE_TEXT_XML = new ContentType("text", "xml", null);
  public static final ContentType CONTENT_TYPE_BINARY = new ContentType("binary", "octet-stream", null);
  public static final ContentType CONTENT_TYPE_APPLICATION_XML =
      new ContentType("application", "xml", null);
  public static final ContentType CONTENT_TYPE_APPLICATION_SOAP_XML =
	      new ContentType("application", "soap+xml", null);
  /**
   * The "*" subtype lets isXmlCt match any application type first, and then test the subtype for a
   * "+xml" suffix.
   */
  public static final ContentType CONTENT_TYPE_APPLICATION_ANY =
	      new ContentType("application", "*", null);

  /**
   * A null or unknown type gives -1, since containsKey is false. For example, "XSLT" gives 3,
   * while "xslt" gives -1 because the lookup is case-sensitive.
   */
  public static int getCode(String type) {
    return CODE_MAP.containsKey(type) ? CODE_MAP.get(type) : -1;
  }

  /**
   * The Ref's type id is looked up through the same map, so an unrecognised type again gives -1.
   */
  public static int getCode(Ref ref) {
    return getCode(ref.getTypeId());
  }

  /**
   * The code must be in 0..CODE_COUNT-1. A -1 from getCode throws ArrayIndexOutOfBoundsException
   * here, as it does in the other table getters.
   */
  public static String getPageName(int code) {
    return PORTAL_PAGE_NAMES[code];
  }

  public static String getPortletName(int code) {
    return PORTAL_PORTLET_NAMES[code];
  }

  /**
   * The page and portlet come from the code's table entries. The command's prefixed action path is
   * HTML-encoded before it is passed as the action override. paramNames and paramValues are passed
   * on to ActionUrl unchanged.
   */
  public static String getPageURL(HttpServletRequest req, int code, CommandId cmd,
      String[] paramNames, String[] paramValues) {
    final String pageLabel = getPageName(code);
    final String portletName = getPortletName(code);
    final String actionOverride = HtmlProperties.encodeHTML(cmd.getActionPathWithPrefix());
    final String url = ActionUrl.makePageURL(req, Constants.PORTAL_NAME,
        pageLabel, portletName, actionOverride, paramNames, paramValues);
    return url;
  }

  /**
   * Returns the shared CommandId for both proxy and business codes. Like the other getters, it
   * needs a code from 0 to 5.
   */
  public static CommandId getRequestCommadId(int code) {
    return ACTION_REQUESTS[code];
  }

  public static String getForwardKey(int code) {
    return FORWARDS[code];
  }

  /**
   * Wraps the message in a new ErrorDocument that holds a single error element.
   */
  public static ErrorDocument getError(String msg) {
    ErrorDocument errorDoc = ErrorDocument.Factory.newInstance();
    ErrorType error = errorDoc.addNewError();
    error.setMessage(msg);
    return errorDoc;
  }

  public static void initCommands() {
  }

  /**
   * XML is checked before the primary type, so "text/xml" gives "xml" and not "text". For example,
   * "text/plain; charset=UTF-8" gives "text", "image/png" gives "binary" and
   * "application/soap+xml" gives "xml". A malformed string makes the ContentType constructor
   * throw.
   */
  public static String getType(String contentType) throws Exception {
    if (contentType == null) {
      // A missing content type is treated as text
      return "text";
    }
    String type = null;
    ContentType ct = new ContentType(contentType);
    if (isXmlCt(ct)) {
      type = "xml";
    } else if (ct.getPrimaryType().equals("text")) {
      type = "text";
    } else {
      type = "binary";
    }
    return type;
  }

  /**
   * Matches text/xml and application/xml directly. Any other application subtype counts as XML
   * only if it ends in "+xml": "application/atom+xml" is true, while "text/html" and
   * "application/json" are false.
   */
  public static boolean isXmlCt(ContentType ct) {
    if (Constants.CONTENT_TYPE_TEXT_XML.match(ct)
        || Constants.CONTENT_TYPE_APPLICATION_XML.match(ct))
      return true;
    if(CONTENT_TYPE_APPLICATION_ANY.match(ct)) {
    	String subType = ct.getSubType();
    	return (subType != null ? subType.endsWith("+xml"): false);
    }
    return false;
  }

  /**
   * Returns null when the metadata is missing, the headers are missing, or no child element is
   * named Content-Type. The name is compared case-insensitively on the local part, and the first
   * match wins.
   */
  public static String getContentType(ResponseMetaDataXML metadata) {
    if (metadata == null) {
      return null;
    }
    ResponseHeadersXML headers = metadata.getHeaders();
    if (headers == null) {
      return null;
    }
    String ct = null;
    // The cursor walks only the direct children of the headers element, and the finally block
    // disposes of it on every path.
    XmlCursor cursor = headers.newCursor();
    try {
      if (cursor.toFirstChild()) {
        do {
          if (Constants.CONTENT_TYPE_HDR.equalsIgnoreCase(cursor.getName().getLocalPart())) {
            ct = cursor.getTextValue();
            break;
          }
        } while (cursor.toNextSibling());
      }
    } finally {
      cursor.dispose();
    }
    return ct;
  }

  /**
   * Holds the part chosen as the message root and, separately, the other parts in multipart order.
   */
  public static class AttachmentContent {
    private List<AttachmentPart> attachments;
    private AttachmentPart rootContent;

    public AttachmentContent(AttachmentPart rootContent, List<AttachmentPart> attachments) {
      this.attachments = attachments;
      this.rootContent = rootContent;
    }

    public List<AttachmentPart> getAttachments() {
      return attachments;
    }

    public AttachmentPart getRootContent() {
      return rootContent;
    }
  }

  /**
   * The type of data follows dataType: it is a decoded String for "xml" and "text" parts and a raw
   * byte[] for "binary" parts, as built by createAttachmentPart.
   */
  public static class AttachmentPart {
    public final String dataType;
    public final Set<Header> headers;
    public final Object data;

    public AttachmentPart(final Object data, final String dataType,
        final Set<Header> headers) {
      this.data = data;
      this.dataType = dataType;
      this.headers = headers;
    }

    /**
     * Flattens the header set into a name-to-value map. A header is skipped only when both name
     * and value come back null from Utils.nullify. A later header with the same name overwrites an
     * earlier one, and since the set is a HashSet, which one wins is not fixed.
     */
    public Map<String, String> getHeaders() {
      Map<String, String> nameValues = new HashMap<String, String>();
      if (headers == null) {
        return nameValues;
      }

      for (Object element : headers) {
        // This local variable shadows the headers field inside the loop body.
        Header headers = (Header) element;
        String name = Utils.nullify(headers.getName());
        String value = Utils.nullify(headers.getValue());
        if (name == null && value == null) {
          continue;
        }

        nameValues.put(name, value);
      }
      return nameValues;
    }
  }

  /**
   * Throws IllegalArgumentException for a null or non-multipart type. The root is read in full,
   * while every other part is cut to attachmentLen bytes, where 0 means no cut.
   */
  private static AttachmentContent getAttachments(byte[] bytes, ContentType ct,
      int attachmentLen) throws Exception {
    if (ct == null) {
      throw new IllegalArgumentException("Content type is null");
    }
    String startId = ct.getParameter("start");
    if (!ct.getPrimaryType().equals("multipart")) {
      throw new IllegalArgumentException("Content type is not multipart");
    }
    MimeMultipart mimeMultiPart =
        new MimeMultipart(new ByteArrayDataSource(bytes, ct.toString()));
    int count = mimeMultiPart.getCount();
    MimeBodyPart root = null;
    List<MimeBodyPart> list = new ArrayList<MimeBodyPart>();
    for (int i = 0; i < count; i++) {
      MimeBodyPart bodyPart = (MimeBodyPart) mimeMultiPart.getBodyPart(i);
      // Only the first part whose Content-ID equals the "start" parameter becomes the root. Later
      // parts with the same id stay in the attachment list.
      if (root == null && startId != null &&
          startId.equals(bodyPart.getContentID())) {
        root = bodyPart;
      } else {
        list.add(bodyPart);
      }
    }
    // Without a "start" parameter, or without a matching part, part 0 becomes the root and is
    // removed from the list. For example, three parts and no start give root part 0 and
    // attachments parts 1 and 2.
    if (root == null) {
      root = (MimeBodyPart) mimeMultiPart.getBodyPart(0);
      list.remove(root);
    }
    List<AttachmentPart> partList = new ArrayList<AttachmentPart>();
    for (MimeBodyPart element : list) {
      partList.add(createAttachmentPart(element, attachmentLen));
    }
    // The root is built with size 0, so it is never cut to the attachment limit.
    return new AttachmentContent(createAttachmentPart(root, 0), partList);
  }

  /**
   * A size of 0 reads the whole part, a positive size keeps at most that many bytes, and a
   * negative size is rejected before any read.
   */
  private static AttachmentPart createAttachmentPart(MimeBodyPart attachment,
      int size) throws Exception {
    if (size < 0) {
      throw new IllegalArgumentException(
          "Size of the attachment to be shown can not be negative. Given size is: " +
              size);
    }
    byte[] attachmentContent = null;
    int len = 0;

    if (size == 0) {
      // IOUtils.getBytes reads the full stream, and len is taken from the resulting array.
      attachmentContent = IOUtils.getBytes(attachment.getInputStream(), true);
      len = attachmentContent.length;
    } else {
      attachmentContent = new byte[size];
      InputStream inputStream = attachment.getInputStream();
      try {
        // Reads repeat until size bytes are held or the stream ends. For example, with size 1024
        // and a stream holding 300 bytes, the part holds a 300-byte array.
        len = inputStream.read(attachmentContent);
        // The loop runs only if the first read returned data. It stops when the buffer is full, or
        // when read returns -1 or 0.
        if (len > 0) {
          int n;
          while (len < size && (n = inputStream.read(attachmentContent, len, size - len)) > 0) {
            len += n;
          }
        }
        // A first read of -1 means the stream was empty, so the part holds an empty array rather
        // than a buffer of zeros.
        if (len < 0) {
          attachmentContent = new byte[0];
          len = 0;
        } else if (len < size) {
          // The buffer is trimmed so that the stored byte[] length equals the bytes actually read.
          byte[] tmp = new byte[len];
          System.arraycopy(attachmentContent, 0, tmp, 0, len);
          attachmentContent = tmp;
        }
      } finally {
        try {
          // A failure while closing is ignored, so it cannot replace the result or an exception
          // already thrown by the reads.
          inputStream.close();
        } catch (IOException ie) {
        }
      }
    }
    // A part with no content type is classed as "text" by getType, so it is decoded as a string.
    String attachmentCTStr = attachment.getContentType();
    String attachmentType = getType(attachmentCTStr);
    String charset = null;
    if (attachmentCTStr != null) {
      ContentType attachmentContentType = new ContentType(attachmentCTStr);
      charset = attachmentContentType.getParameter("charset");
    }
    Object attachmentData = null;
    // Text and XML parts are decoded with the part's charset parameter, or with iso-8859-1 if
    // there is none. An unsupported charset name makes the String constructor throw.
    if (!"binary".equals(attachmentType)) {
      if (charset == null) {
        charset = "iso-8859-1";
      }
      attachmentData = new String(attachmentContent, 0, len, charset);
    } else {
      attachmentData = attachmentContent;
    }
    // Every non-null header of the part is copied into the set that AttachmentPart.getHeaders
    // later flattens.
    Enumeration allHeaders = attachment.getAllHeaders();
    Set<Header> headers = new HashSet<Header>();
    while (allHeaders.hasMoreElements()) {
      Header header = (Header) allHeaders.nextElement();
      if (header != null) {
        headers.add(header);
      }
    }
    return new AttachmentPart(attachmentData, attachmentType, headers);
  }

  /**
   * Any failure is passed to Utils.debug and gives null, so callers must handle null. Such
   * failures include an unparsable content type, a non-numeric session value, data that is not a
   * byte[], or a non-multipart body.
   */
  public static AttachmentContent getAttachmentContent(String ct, Object data,
      HttpServletRequest request) {
    AttachmentContent ac = null;
    try {
      ContentType responseContentType = new ContentType(ct);
      // The session value is read as a String. If it is stored as another type, the
      // ClassCastException is caught below and the method returns null.
      String parameter =
          (String) request.getSession().getAttribute(ATTACHMENT_RESPONSE_LENGTH);
      // A missing attribute gives 0, so attachments are not cut. For example, "4096" caps each
      // non-root part at 4096 bytes. A negative value leads to null once any non-root part exists,
      // because createAttachmentPart rejects negative sizes.
      Integer length = parameter != null ? Integer.parseInt(parameter) : 0;
      ac = getAttachments((byte[]) data, responseContentType, length);
    } catch (Exception ex) {
      Utils.debug(ex);
    }
    return ac;
  }
}
