/*
 * Holds the state of the console's service test page and turns it into an invocation request for
 * the service under test. Most inputs live in one map keyed by field name plus index, so indexed
 * fields such as transport headers, metadata and RPC parts line up by position with the lists the
 * service object reports. reset and resetRequest seed defaults from the service's request
 * definition, chosen by its numeric type (1 SOAP, 2 XML, 3 messaging, 4 any SOAP, 5 any XML).
 * validateForm checks the inputs and also moves uploaded files into payload text or bytes.
 * createInvocationRequest then builds the transport, message, attachment and security parts, and
 * for binary messaging payloads it depends on validateForm having run first.
 */
package com.bea.alsb.console.test.service;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.model.MergedPolicyProperty;
import com.bea.alsb.console.services.model.OwsmPolicyObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.taglibs.test.TestOperationSection;
import com.bea.alsb.console.test.Constants;
import com.bea.alsb.console.test.TestServiceText;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.alsb.console.test.forms.TestActionForm;
import com.bea.alsb.console.test.model.ITestObject;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.PolicyBrowserMBean;
import com.bea.wli.sb.reference.ServiceProviderRef;
import com.bea.wli.sb.security.wss.PolicyFilter;
import com.bea.wli.sb.security.wss.provider.WSSProvider;
import com.bea.wli.sb.test.config.AnySoapSvcCfgType;
import com.bea.wli.sb.test.config.AnySoapSvcInvReqType;
import com.bea.wli.sb.test.config.AnyXmlSvcCfgType;
import com.bea.wli.sb.test.config.AnyXmlSvcInvReqType;
import com.bea.wli.sb.test.config.AttachmentType;
import com.bea.wli.sb.test.config.AttchmentContentType;
import com.bea.wli.sb.test.config.BaseInvReqType;
import com.bea.wli.sb.test.config.InvocationRequestType;
import com.bea.wli.sb.test.config.MessagingSvcCfgType;
import com.bea.wli.sb.test.config.MessagingSvcInvReqType;
import com.bea.wli.sb.test.config.SecurityType;
import com.bea.wli.sb.test.config.ServiceInvocationRequestType;
import com.bea.wli.sb.test.config.ServiceInvocationTransportType;
import com.bea.wli.sb.test.config.SoapDocumentType;
import com.bea.wli.sb.test.config.SoapRpcType;
import com.bea.wli.sb.test.config.SoapSvcCfgType;
import com.bea.wli.sb.test.config.SoapSvcInvReqType;
import com.bea.wli.sb.test.config.TextAsBinaryDataType;
import com.bea.wli.sb.test.config.UsernamePasswordType;
import com.bea.wli.sb.test.config.WsmPolicyRefs;
import com.bea.wli.sb.test.config.XmlSvcCfgType;
import com.bea.wli.sb.test.config.XmlSvcInvReqType;
import com.bea.wli.sb.util.XmlRefHelper;
import com.bea.wli.sb.wspolicy.PolicyInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.mail.internet.ContentType;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.namespace.QName;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.upload.FormFile;
import org.apache.xmlbeans.SchemaProperty;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Overrides the reset, checkbox and validation hooks of TestActionForm, and relies on helpers it
 * inherits, such as nullify, hasData, getBytes, getXmlText and validateXml.
 */
public class ServiceForm extends TestActionForm
{
  /**
   * Backing store for most fields, keyed by the field name with the index appended. For example,
   * setTpHeader(2, v) stores under "tpHeader2". An absent key reads as null, and the boolean
   * getters turn null into false.
   */
  private Map<String,Object> _values = new HashMap<String, Object>();
  /**
   * Binary payload for messaging types 1 and 2. Only validatePayloadBinary sets it and
   * createMessagingInvocation reads it, so it stays null until validation has run.
   */
  private byte[] _bytes;
  /**
   * Name of the selected operation. getSoapOperation and getXmlOperation fall back to the first
   * operation when this is null or matches no operation.
   */
  private String _operation;
  /**
   * True when the user edits the whole message as XML instead of field by field. Only setEditMode
   * changes it.
   */
  private boolean _isXmlMode;
  /**
   * Extra transport headers entered by the user. The LinkedHashMap keeps entry order, and
   * createTransportInvocation sends these after the declared headers. reset clears the map, and
   * getUserTpHeaders hands out this live instance.
   */
  private Map<String,String> _userHeaders = new LinkedHashMap<String,String>();

  /**
   * Each entry becomes one attachment element in addAttachments, carrying its headers and its
   * binary data.
   */
  private LinkedList<TestServiceUIHelper.TestAttachmentsInfo> _attachments = new LinkedList<TestServiceUIHelper.TestAttachmentsInfo>();
  /**
   * Kept as text so validateAttachment can report input that is not an integer. A parsable value
   * is copied into the session under the same name.
   */
  private String attachmentResponseLength = "256";
  
  private boolean isEditAttachment = false;
  private String editAttachmentId = null;
  private TestOperationSection.Operation[] operations;  

  /**
   * Index 0 is used for single-valued fields. The login pairs use index 0 for the user and index 1
   * for the password.
   */
  private void setValue(String type, int idx, Object value) {
    _values.put(type+idx, value);
  }

  private Object getValue(String type, int idx) {
    return _values.get(type+idx);
  }

  ///////////////////////////
  // Request-level Methods //
  ///////////////////////////

  public void setOperation(String operation) {
    this._operation = operation;
  }

  public String getOperation() {
    return _operation;
  }

  /**
   * Any value other than "xml", including null or an unknown mode, selects form mode.
   */
  public void setEditMode(String editMode) {
    this._isXmlMode = "xml".equals(editMode);
  }

  public String getEditMode() {
    return _isXmlMode ? "xml" : "form";
  }
  
  public TestOperationSection.Operation[] getOperations() {
	return operations;
}

	public void setOperations(TestOperationSection.Operation[] operations) {
		this.operations = operations;
	}  
  
  /**
   * Empty text is stored as null, so code elsewhere only has to test for null to know there is no
   * payload.
   */
  public void setPayloadText(String payload) {
    setValue("payloadText", 0, (payload == null || payload.length() == 0) ? null : payload);
  }

  public String getPayloadText() {
    return (String) getValue("payloadText", 0);
  }

  public void setPayloadEncoding(String encoding) {
    setValue("payloadEncoding", 0, nullify(encoding));
  }

  public String getPayloadEncoding() {
    return (String) getValue("payloadEncoding", 0);
  }

  public void setPayloadFile(FormFile file) {
    setValue("payloadFile", 0, file);
  }

  public FormFile getPayloadFile() {
    return (FormFile) getValue("payloadFile", 0);
  }

  /**
   * Returns the bytes prepared by validatePayloadBinary, not the uploaded file.
   */
  private byte[] getBinaryPayload() {
    return _bytes;
  }

  public void setSoapHeaderText(String xml) {
    setValue("soapHeader", 0, nullify(xml));
  }

  public String getSoapHeaderText() {
    return (String) getValue("soapHeader", 0);
  }

  /**
   * idx is the position of the RPC part in the operation's part array, as read back by
   * createSoapInvocation for simple parts.
   */
  public void setPrimitive(int idx, String value) {
    setValue("primitive", idx, nullify(value));
  }

  public String getPrimitive(int idx) {
    return (String) getValue("primitive", idx);
  }

  /**
   * Holds the XML for non-simple RPC parts, indexed by part position. resetRequest removes every
   * index of this field.
   */
  public void setXmlText(int idx, String value) {
    setValue("xmlText", idx, nullify(value));
  }

  public String getXmlText(int idx) {
    return (String) getValue("xmlText", idx);
  }

  /////////////////////
  //// Login section //
  /////////////////////

  public String getProvider() {
    return (String) getValue("provider", 0);
  }

  public void setProvider(String provider) {
    setValue("provider", 0, nullify(provider));
  }

  public String getLoginUser() {
    return (String) getValue("login", 0);
  }

  public void setLoginUser(String username) {
    setValue("login", 0, nullify(username));
  }

  /**
   * The password shares the "login" key name with the user and uses index 1.
   */
  public String getLoginPwd() {
    return (String) getValue("login", 1);
  }
  
  public void setLoginPwd(String pwd) {
    setValue("login", 1, nullify(pwd));
  }
  
  
  //////////////////
  // OWSM Policies //
  //////////////////
  
  public Collection<OwsmPolicyObject> getOwsmPolicies() {
    // The cast is unchecked because the map stores Object values. Only setOwsmPolicies writes this
    // key.
    @SuppressWarnings("unchecked")
	Collection<OwsmPolicyObject> policies = (Collection<OwsmPolicyObject>) getValue("owsmpolicies", 0);
    return policies;
  }

  
  public void setOwsmPolicies(Collection<OwsmPolicyObject> policies) {
    setValue("owsmpolicies", 0, policies );
  }

  ////////////////////////////
  //// Invocation settings //
  ////////////////////////////

  public void setBypass(boolean bypass) {
    // Stored as a Boolean so the getter can read a missing entry (null) as false.
    setValue("bypass", 0, bypass ? Boolean.TRUE : Boolean.FALSE);
  }

  public boolean getBypass() {
    Boolean b = (Boolean) getValue("bypass", 0);
    return b == null ? false : b;
  }

  public void setTrace(boolean trace) {
    setValue("trace", 0, trace ? Boolean.TRUE : Boolean.FALSE);
  }

  public boolean getTrace() {
    Boolean b = (Boolean) getValue("trace", 0);
    return b == null ? false : b;
  }

  public void setResponse(boolean hasResponse) {
    setValue("response", 0, hasResponse ? Boolean.TRUE : Boolean.FALSE);
  }

  public boolean getResponse() {
    Boolean b = (Boolean) getValue("response", 0);
    return b == null ? false : b;
  }

  public String getTpSvcProvider() {
    return (String) getValue("tpSvcProvider", 0);
  }

  public void setTpSvcProvider(String provider) {
    setValue("tpSvcProvider", 0, nullify(provider));
  }

  public String getTpLoginUser() {
    return (String) getValue("tpLogin", 0);
  }

  public void setTpLoginUser(String username) {
    setValue("tpLogin", 0, nullify(username));
  }

  public String getTpLoginPwd() {
    return (String) getValue("tpLogin", 1);
  }
  
  public void setTpLoginPwd(String pwd) {
    setValue("tpLogin", 1, nullify(pwd));
  }
   
  /**
   * idx is the header's position in the service object's transport header list.
   * createTransportInvocation uses that position to pair header names with values.
   */
  public void setTpHeader(int idx, String value) {
    setValue("tpHeader", idx, nullify(value));
  }

  public String getTpHeader(int idx) {
    return (String) getValue("tpHeader", idx);
  }
  
  /**
   * idx counts every entry of the transport metadata map, simple or not. Only simple properties,
   * or null entries, read their value from this field.
   */
  public void setTpMetadata(int idx, String value) {
    setValue("tpMetadata", idx, nullify(value));
  }

  public String getTpMetadata(int idx) {
    return (String) getValue("tpMetadata", idx);
  }
  
  /**
   * XML text for non-simple metadata properties, at the same index counting that setTpMetadata
   * uses.
   */
  public void setTpMetadataText(int idx, String value) {
    setValue("tpMetadataText", idx, nullify(value));
  }

  public String getTpMetadataText(int idx) {
    return (String) getValue("tpMetadataText", idx);
  }

  public void setTpHeaderName(String value) {
    setValue("tpHeaderName", 0, nullify(value));
  }

  public String getTpHeaderName() {
    return (String) getValue("tpHeaderName", 0);
  }

  public void setTpHeaderValue(String value) {
    setValue("tpHeaderValue", 0, nullify(value));
  }

  public String getTpHeaderValue() {
    return (String) getValue("tpHeaderValue", 0);
  }

  /**
   * Returns the live map, so callers add or remove user headers directly on it.
   */
  public Map<String,String> getUserTpHeaders() {
    return _userHeaders;
  }

	public boolean isEditAttachment() {
		return isEditAttachment;
	}

	public void setEditAttachment(boolean editAttachment) {
		isEditAttachment = editAttachment;
	}
	
	public String getEditAttachmentId() {
		return editAttachmentId;
	}

	public void setEditAttachmentId(String editAttachmentId) {
		this.editAttachmentId = editAttachmentId;
	}  
	
  public LinkedList<TestServiceUIHelper.TestAttachmentsInfo> getAttachments() {
    return _attachments;
  }

  public String getAttachmentResponseLength() {
	return attachmentResponseLength;
  }

  public void setAttachmentResponseLength(String attachmentResponseLength) {
 	  this.attachmentResponseLength = attachmentResponseLength;
  }  
  
  public String getSectionReqTransport() {
    return (String) getValue("sectionReqTransport", 0);
  }

  public void setSectionReqTransport(String state) {
    setValue("sectionReqTransport", 0, state);
  }

  /**
   * Section states are strings stored under the section id with index 0, and only the exact value
   * "true" counts as expanded. For example, setSectionReqTransport stores under
   * "sectionReqTransport0", which isExpanded("sectionReqTransport") reads.
   */
  public boolean isExpanded(String id) {
    return "true".equals(getValue(id, 0));
  }
  
  /**
   * Unlike most setters here, the value is stored as given without nullify. resetEditAttachments
   * clears header values by storing null.
   */
  public void setAttachmentHeader(int idx, String value) {
    setValue("attachmentHeader", idx, value);
  }

  public String getAttachmentHeader(int idx) {
    return (String) getValue("attachmentHeader", idx);
  }  
  
  public void setAttachmentFile(FormFile file) {
    setValue("attachmentFile", 0, file);
  }

  public FormFile getAttachmentFile() {
    return (FormFile) getValue("attachmentFile", 0);
  }
  
  public void setSectionReqAttachments(String value) {
    setValue("sectionReqAttachments", 0, nullify(value));
  }

  public String getSectionReqAttachments() {
    return (String) getValue("sectionReqAttachments", 0);
  }

  /**
   * Clearing the map first also drops the stored policy list, so initOwsmPolicies below finds none
   * and queries again. The three invocation flags are switched on only after resetRequest has
   * seeded the request fields.
   */
  @Override
  public void reset(HttpServletRequest request, ITestObject testObj) {
    _values.clear();
    _userHeaders.clear();
    _attachments.clear();
    _bytes = null;
    resetRequest(request, testObj);
    setBypass(true);
    setTrace(true);
    setResponse(true);
    
    initOwsmPolicies(request, testObj);    
  }

  /**
   * Acts only on ServiceObject instances and only when no policy list is stored yet. An empty list
   * is stored before the query, so later calls skip the query even when it finds nothing or fails.
   * Only proxies of type 1 (SOAP) or 4 (any SOAP) are queried, and only when their definition has
   * an OWSM policy binding mode and OWSM support is enabled.
   */
  public void initOwsmPolicies(HttpServletRequest request, ITestObject testObj)  {
	  if ( testObj instanceof ServiceObject) {
		  ServiceObject svcObj = (ServiceObject) testObj;
		  
		  Collection<OwsmPolicyObject> owsmPolicies = getOwsmPolicies();
		  if ( owsmPolicies == null ) {
			  setOwsmPolicies(new ArrayList<OwsmPolicyObject>());
			  
			  if ( svcObj.isProxy() ) {
				  // 1 = SOAP, 4 = any SOAP
				  if ( svcObj.getType() == 1 ) {
				    SoapSvcCfgType soapSvcCfgType = (SoapSvcCfgType) svcObj.getRequestDefinition();
				    if ( soapSvcCfgType.getHasOwsmPolicyBindingMode() && ServiceHelper.isOwsmSupportEnabled() ) {				   
				      populateOwsmPolicies(request, testObj.getRef());
				    }
				  } else if ( svcObj.getType() == 4 ) {
					  AnySoapSvcCfgType anySoapSvcCfgType = (AnySoapSvcCfgType) svcObj.getRequestDefinition();
					  if ( anySoapSvcCfgType.getHasOwsmPolicyBindingMode() && ServiceHelper.isOwsmSupportEnabled() ) {				   
						  populateOwsmPolicies(request, testObj.getRef());	  
					  }
				  }
			   }
		  }
	  }
  }
  
  /**
   * Failures are reported, not thrown. A disabled OWSM feature sets a warning, and any exception
   * is logged and turned into an error. Both are placed under the "statusmessage" request
   * attribute.
   */
  public void populateOwsmPolicies(HttpServletRequest request, Ref svcRef)  {
		  try {
		        if(!ServiceHelper.isOwsmSupportEnabled())
			    {
					  StatusMessage statusMsg = new StatusMessage(StatusMessage.StatusCode.Warning, 
				    		   ServiceText.OWSM_POLICY_SUPPORT_NOT_ENABLED.get(request));
				      request.setAttribute("statusmessage", statusMsg);
				      return;
			    }				  
				 // Each client policy ID found for the service reference is passed to
				 // TestServiceUIHelper.addPolicy together with this form.
				 String sessionId = JMXHelper.getSessionForCurrentUser();
				 PolicyBrowserMBean pmMbean = JMXHelper.getPolicyBrowserMBean(sessionId, request);
				 PolicyFilter policyFilter = new PolicyFilter();				 
				 @SuppressWarnings("deprecation")
				Collection<PolicyInfo> policyInfos =  pmMbean.getClientPolicies(WSSProvider.Type.OWSM,svcRef,policyFilter);
				 for ( PolicyInfo pi : policyInfos ) {
					 TestServiceUIHelper.addPolicy(request, this, pi.getID());
				 }
		  }catch (RuntimeException re) {
			    Utils.logConsoleException(re.getMessage(), re);
			    StatusMessage msg = new StatusMessage(StatusMessage.StatusCode.Error, re.getMessage());	
			    request.setAttribute("statusmessage", msg);
		  }catch (Exception e) {
			  Utils.logConsoleException(e.getMessage(), e);
			  StatusMessage msg = new StatusMessage(StatusMessage.StatusCode.Error, e.getMessage());	
			  request.setAttribute("statusmessage", msg);			  			
		  }
  }

  
  /**
   * Resets only the request-side inputs and keeps the login, transport and checkbox values. The
   * operation and the edit mode change only when the request carries those parameters.
   */
  public void resetRequest(HttpServletRequest request, ITestObject testObj) {
    // reset the input data
    _bytes = null;
    setPayloadText(null);
    setPayloadFile(null);
    setSoapHeaderText(null);
    
    String operation = nullify(request.getParameter("operation"));
    
    if (operation != null) {
      setOperation(operation);
    }

    // clear primitive and xml field values
    String[] params = _values.keySet().toArray(new String[0]);
    
    // The keys were copied to an array above, so removing entries here does not disturb iteration
    // over the live key set. Prefix matching clears every index, for example "primitive0" and
    // "xmlText12".
    for (String param : params) {
    	if (param.startsWith("primitive") || param.startsWith("xmlText"))
    		_values.remove(param);
	}   

    String editMode = nullify(request.getParameter("editMode"));
    
    if (editMode != null) {
      setEditMode(editMode);
    }    
    
    ServiceObject svcObj = (ServiceObject) testObj;
    
    // Service types outside 1 to 5 keep only the clearing done above.
    switch (svcObj.getType()) {
      
    case 1: // SOAP
      resetSoap(svcObj, (SoapSvcCfgType) svcObj.getRequestDefinition());
      break;
      
    case 2: // XML
      resetXml(svcObj, (XmlSvcCfgType) svcObj.getRequestDefinition());
      break;
      
    case 3: // messaging
      resetMessaging(svcObj, (MessagingSvcCfgType) svcObj.getRequestDefinition());
      break;
      
    case 4: // any SOAP
      resetAnySoap(svcObj);
      break;
      
    case 5: // any XML
        resetAnyXml(svcObj);
        break;
        
    default:
      // nothing to reset in request
      break;
    }

    // Every entry advances idx, simple ones included, so a property's index is its position in the
    // map's iteration order. validateTransport and createTransportInvocation count the same way.
    // Complex properties start with an empty sample element.
    LinkedHashMap<String,SchemaProperty> metadata = svcObj.getTransportMetadata();
    int idx = 0;
    
    for(String name : metadata.keySet()) {
      SchemaProperty prop = metadata.get(name);
      
      if (prop != null && !prop.getType().isSimpleType()) {
        setTpMetadataText(idx, createTransportXmlSample(prop));
      }
      
      idx++;
    }
  }
  
  private void resetAnyXml( ServiceObject svcObj) {
	    setContentType(svcObj, Constants.CONTENT_TYPE_TEXT_XML);	  
  }
  /**
   * The content type follows the SOAP version, and the payload starts as an empty envelope of that
   * same version.
   */
  private void resetAnySoap(ServiceObject svcObj) {
    setContentType(svcObj, svcObj.isSoap12() ? Constants.CONTENT_TYPE_APPLICATION_SOAP_XML : Constants.CONTENT_TYPE_TEXT_XML);
    setPayloadText(createSoapEnvelope(svcObj.isSoap12()));    
  }

  private void resetMessaging(ServiceObject svcObj, MessagingSvcCfgType svcType) {
    
    // An unset type becomes -1 and falls through to the binary content type. For text, the
    // configured encoding is copied so that validatePayloadText can decode an uploaded file with
    // it.
    int type = svcType.isSetType() ? svcType.getType().intValue() : -1;
    
    switch (type) {
      
    case 3: // text
      setContentType(svcObj, Constants.CONTENT_TYPE_TEXT_PLAIN);
      String encoding = svcType.getEncoding();
      setPayloadEncoding(encoding);
      break;
      
    case 4: // XML
      setContentType(svcObj, Constants.CONTENT_TYPE_TEXT_XML);
      String sample = svcType.getSample();
      setPayloadText(sample);
      break;
      
    default:
      setContentType(svcObj, Constants.CONTENT_TYPE_BINARY);
      break;
    }    
  }
  
  private void resetXml(ServiceObject svcObj, XmlSvcCfgType svcType) {
    setContentType(svcObj, Constants.CONTENT_TYPE_TEXT_XML);
    
    // The payload sample and the selector value both come from the chosen operation. The selector
    // value is written into the transport header at the selector's position.
    XmlSvcCfgType.Operation cfgOp = getXmlOperation(svcType);
    setPayloadText(cfgOp.getSample());

    String selector = svcObj.getSelectorName();
    if (selector != null) {
      String value = svcObj.getSelectorValue(cfgOp.getName());
      int idx = svcObj.getTransportHeaders().indexOf(selector);
      setTpHeader(idx, value);
    }
  }

  /**
   * In form mode this fills the samples (RPC part XML or the document body) plus an empty SOAP
   * header. In XML edit mode those fields stay cleared. The operation's selector and SOAP action
   * go into the transport headers in both modes.
   */
  private void resetSoap(ServiceObject svcObj, SoapSvcCfgType svcType) {
    
    SoapSvcCfgType.Operation cfgOp = getSoapOperation(svcType);
    boolean isrpc = svcType.isSetRpc() ? svcType.getRpc() : false;
    
    if (!isXmlEdit()) {
      if (isrpc) {
        // Only non-simple parts get XML samples. The index is the part's position, which matches
        // getXmlText in validateSoap and createSoapInvocation.
        SoapSvcCfgType.Operation.Part[] parts = cfgOp.getPartArray();
        for (int i=0; i<parts.length; ++i) {
          if (parts[i].isSetSimple() && !parts[i].getSimple()) {
            setXmlText(i, parts[i].getSample());
          }
        }
      } 
      else {
        setPayloadText(cfgOp.getSample());
      }
      
      setSoapHeaderText(createSoapHeader(svcObj.isSoap12()));
    }

    String selector = svcObj.getSelectorName();
    
    if (selector != null) {
      String value = svcObj.getSelectorValue(cfgOp.getName());
      int idx = svcObj.getTransportHeaders().indexOf(selector);
      setTpHeader(idx, value);
    }

    List<String> headers = svcObj.getTransportHeaders();
    
    // SOAP 1.2 carries the action as the action parameter of the application/soap+xml content
    // type, and only when a Content-Type header is declared. SOAP 1.1 uses text/xml plus a quoted
    // SOAPAction header.
    if (svcObj.isSoap12()) {
      if (headers.contains("Content-Type")) {
        String soapAction = sanitizeSoapAction(svcObj.getSoapAction(cfgOp.getName())); // may be null
        
        if (soapAction != null) {
          // The ContentType is built from the constant's primary and sub type, so adding the
          // action parameter leaves the shared constant unchanged.
          ContentType ctType = new ContentType(
            Constants.CONTENT_TYPE_APPLICATION_SOAP_XML.getPrimaryType(),
            Constants.CONTENT_TYPE_APPLICATION_SOAP_XML.getSubType(),
            null
          );
          
          ctType.setParameter("action", soapAction);
          setContentType(svcObj, ctType);
        }
        else {
          setContentType(svcObj, Constants.CONTENT_TYPE_APPLICATION_SOAP_XML);
        }
      }
    }
    else {
      setContentType(svcObj, Constants.CONTENT_TYPE_TEXT_XML);
      
      if (headers.contains("SOAPAction")) {
        int idx = headers.indexOf("SOAPAction");
        String soapAction = sanitizeSoapAction(svcObj.getSoapAction(cfgOp.getName()));
        
        if (soapAction != null) {
          // The action is requoted. For example, a configured action of urn:op or "urn:op" both
          // produce the header value "urn:op". With no action, the header is an empty quoted
          // string.
          setTpHeader(idx, '"' + soapAction + '"');
        }
        else {
          setTpHeader(idx, "\"\"");
        }
      }
    }
  }


  // returns null to represent null and/or empty string
  private String sanitizeSoapAction(String soapAction) {
    // Strips one leading and/or one trailing double quote. Traces: "a" gives a, "a gives a, and a"
    // gives a. A lone quote becomes empty through substring(1), and a bare pair becomes empty
    // through substring(1,1); both then return null.
    soapAction = nullify(soapAction);
    
    if (soapAction != null) {
      if (soapAction.charAt(0) == '"') {
        if (soapAction.length() > 1 && soapAction.charAt(soapAction.length()-1) == '"') {
          // "xx"  -> xx
          soapAction = soapAction.substring(1, soapAction.length()-1);
        }
        else {
          // "xx -> xx
          soapAction = soapAction.substring(1);
        }
      }
      else if (soapAction.charAt(soapAction.length()-1) == '"') {
        // xx" -> xx
        soapAction = soapAction.substring(0, soapAction.length()-1);
      }
      
      if (soapAction.length() == 0) {
        // '"' -> null
        // '""' -> null
        soapAction = null;
      }
    }
    
    return soapAction;
  }

  /**
   * Sets the three checkboxes off, so each one ends up true only if it is populated afterwards.
   */
  @Override
  protected void resetCheckBoxes(HttpServletRequest request, ITestObject testObj) {
    setBypass(false);
    setTrace(false);
    setResponse(false);
  }
  
  /**
   * Clears one attachment header value per name returned by
   * TestServiceUIHelper.getAttachmentHeaders, matched by position.
   */
  public void resetEditAttachments() {
    isEditAttachment = false;
    editAttachmentId = null;
    LinkedList<String> attachmentHeaders = TestServiceUIHelper.getAttachmentHeaders();
    
    for (int i= 0; i < attachmentHeaders.size(); i++) {
      setAttachmentHeader(i, null);
    }
  }
  
  /**
   * Returns null instead of an empty error set when every check passes. The payload validators
   * also convert an uploaded payload file into payload text or the binary buffer and clear the
   * file field, so createInvocationRequest depends on this having run.
   */
  @Override
  protected ActionErrors validateForm(HttpServletRequest request, ITestObject testObj) {
	 
    ConsoleActionErrors errors = new ConsoleActionErrors();
    ServiceObject svcObj = (ServiceObject) testObj;
    
    // Plain XML payloads are always validated, and SOAP payloads are validated outside RPC mode,
    // even when empty. Any SOAP and any XML payloads are checked only when present.
    switch (svcObj.getType()) {
      
      case 1: // SOAP
        validateSoap(request, errors, (SoapSvcCfgType) svcObj.getRequestDefinition());
        break;
        
      case 2: // XML
        validateXml(request, errors);
        break;
        
      case 3: // messaging
        validateMessaging(request, errors, (MessagingSvcCfgType) svcObj.getRequestDefinition());
        break;
        
      case 4: // any SOAP
      case 5: // any XML
          validateAnyXmlOrSoap(request, errors);
          break;
          
      default:
        // nothing to validate in request
        break;
    }
    
    validateTransport(request, errors, svcObj);
    
    validateAttachment(request, errors);

    return errors.isEmpty() ? null : errors;  
  }

  private void validateTransport(HttpServletRequest request, ConsoleActionErrors errors, ServiceObject svcObj) {
    
    // The only login error is a user without a password. The provider reference is checked only
    // for non-proxy services.
    if (getTpLoginUser() != null) {
      checkLogin(request, errors, "tpLogin", getTpLoginUser(), getTpLoginPwd());
    }
    
    if (!svcObj.isProxy() && getTpSvcProvider() != null) {
      checkServiceProvider(request, errors, "tpSvcProvider", getTpSvcProvider());
    }
    
    LinkedHashMap<String,SchemaProperty> metadata = svcObj.getTransportMetadata();
    int idx = 0;
    
    for(String name : metadata.keySet()) {
      SchemaProperty prop = metadata.get(name);
      
      if (prop != null && !prop.getType().isSimpleType()) {
        String value = getTpMetadataText(idx);
        // Error ids use bracketed indexes such as tpMetadata[2], while the value itself sits under
        // a key such as tpMetadataText2.
        String attrId = "tpMetadata["+idx+']';
        validateTransportMetadata(request, errors, attrId, value, prop);
      }
      
      idx++;
    }
  }
  
  private void validateTransportMetadata(HttpServletRequest request, ConsoleActionErrors errors, String attrId, String xml, SchemaProperty prop) {
    // Null or blank text is accepted without any check.
    if (xml == null || xml.trim().length() == 0)
      return;
    
    try {
      SchemaType type = prop.getType();
      XmlOptions options = null;
      // Parsing against the property's container type yields a document that wraps the element.
      // Moving the cursor to its first child means the element itself is validated against its own
      // type.
      XmlObject xmlObj = type.getTypeSystem().parse(xml, prop.getContainerType(), options);
      
      XmlCursor cur = xmlObj.newCursor();
      
      try  {
        cur.toFirstChild();
        xmlObj = cur.getObject();
      } 
      finally  {
        cur.dispose();
      }
      
      // Each XmlError the listener collects is appended on its own line after the schema message.
      ArrayList<XmlError> xerrors = new ArrayList<XmlError>();
      XmlOptions options2 = new XmlOptions()
          .setErrorListener(xerrors);
      
      if (!xmlObj.validate(options2)) {
        String msg = TestServiceText.ERROR_FORM_INVALID_SCHEMA.get(request);
        
        for(XmlError err : xerrors) {
          msg += "\n"+err.getMessage();
        }
        errors.addAttrMsg(attrId, msg);
      }
    }
    catch (Exception e) {
    	// Any parse or processing failure is reported as invalid XML, with the exception message.
    	String msg = TestServiceText.ERROR_FORM_INVALID_XML.get(request, e.getMessage());
      errors.addAttrMsg(attrId, msg);
    }
  }
  
  /**
   * A blank value removes the session attribute. A number is stored in the session as text, and a
   * negative one also adds an error, so "-1" is both flagged and stored. Input such as "abc" fails
   * parsing, adds the same error and leaves the session unchanged.
   */
  private void validateAttachment(HttpServletRequest request, ConsoleActionErrors errors) {
    HttpSession session = request.getSession();
    String value = Utils.nullify(getAttachmentResponseLength());
    if ( value == null ) {
      session.removeAttribute("attachmentResponseLength");  
    } else {
  	  try {
  		  int val = Integer.parseInt(value);
  		  if ( val < 0 ) {
  	          errors.addAttrMsg("attachmentResponseLength", TestServiceText.TEXT_SVC_ATTACHMENT_RES_SIZE_INTEGER.get(request));
  		  }
  		  session.setAttribute("attachmentResponseLength", value);
  	  } catch (Exception ex) {
          errors.addAttrMsg("attachmentResponseLength", TestServiceText.TEXT_SVC_ATTACHMENT_RES_SIZE_INTEGER.get(request));
  	  }
    }
  }
  
  private void validateAnyXmlOrSoap(HttpServletRequest request, ConsoleActionErrors errors) {
	    validatePayloadXml(request, errors, false);
  }
  
  private void validateMessaging(HttpServletRequest request, ConsoleActionErrors errors, MessagingSvcCfgType svcType) {
    // Types 1 and 2 are read as binary into _bytes, type 3 as text, and type 4 as optional XML. An
    // unset type (-1) or any other value gets no payload handling.
    switch (svcType.isSetType() ? svcType.getType().intValue() : -1) 
    {
      case 3: // text
        validatePayloadText(request, errors);
        break;
        
      case 4: // XML
        validatePayloadXml(request, errors, false);
        break;
        
      case 1:
      case 2:
        validatePayloadBinary(request, errors);
        break;

      default:
        break;
    }
  }

  private void validateXml(HttpServletRequest request, ConsoleActionErrors errors) {
    validatePayloadXml(request, errors, true);
  }
  
  /**
   * The login and provider checks run first. In XML edit mode the whole envelope in the payload
   * text is validated as required, and the header and part fields are ignored.
   */
  private void validateSoap(HttpServletRequest request, ConsoleActionErrors errors, SoapSvcCfgType svcType) {
    
    if (getLoginUser() != null) {
      checkLogin(request, errors, "login", getLoginUser(), getLoginPwd());
    }
    
    if (getProvider() != null) {
      checkServiceProvider(request, errors, "provider", getProvider());
    }
    
    if (isXmlEdit()) {
      validatePayloadXml(request, errors, true);
      return;
    }
    
    String header = getSoapHeaderText();
    if (header != null) {
      validateXml(request, errors, "soapHeader", header);
    }  
    
    boolean isrpc = svcType.isSetRpc() ? svcType.getRpc() : false;
    
    // For RPC, only non-simple parts that have text are validated, under ids such as xml[1].
    // Primitive parts are not checked.
    if (isrpc) {
      SoapSvcCfgType.Operation cfgOp = getSoapOperation(svcType);
      SoapSvcCfgType.Operation.Part[] parts = cfgOp.getPartArray();
      
      for (int i=0; i<parts.length; ++i) {
        if (parts[i].isSetSimple() && !parts[i].getSimple()) {
          String xml = getXmlText(i);
          if (xml != null) {
            validateXml(request, errors, "xml["+i+']', xml);
          }
        }
      }
    }
    else {
      validatePayloadXml(request, errors, true);
    }
  }
  
  /**
   * An uploaded file takes precedence over typed text: it is read as XML, destroyed, and its
   * content replaces the payload text. If reading fails, getXmlText has already added the error
   * and validation stops. Without a file, null text is skipped unless required is true.
   */
  private void validatePayloadXml(HttpServletRequest request, ConsoleActionErrors errors, boolean required) {
    
    FormFile file = getPayloadFile();
      
    if (hasData(file)) {
      String xml = getXmlText(request, errors, "payload", file);

      if (xml == null) {
        // xml error, stop validating
        return;
      }
      
      // cleanup request form settings
      file.destroy();
      setPayloadText(xml);
      setPayloadFile(null);
    }
    
    String xml = getPayloadText();

    if (xml == null && ! required) {
        // no xml data, no validation
        return;
    }
    
    validateXml(request, errors, "payload", xml);
  }
  
  /**
   * Fills _bytes, which createMessagingInvocation sends for types 1 and 2. Without a file, the
   * typed text is encoded with the platform default charset, and missing text gives an empty
   * array. _bytes therefore stays null only when reading the file fails.
   */
  private void validatePayloadBinary(HttpServletRequest request, ConsoleActionErrors errors) {
    FormFile file = getPayloadFile();
    
    if (hasData(file)) {
      _bytes = getBytes(request, errors, "payload", file);
      
      if (_bytes == null) {
        // file error, stop validating
        return;
      }
    
      // cleanup request form settings
      file.destroy();
      setPayloadText(null);
      setPayloadFile(null);
    }
    else {
    	String str = getPayloadText();
      _bytes = str == null ? new byte[0] : str.getBytes();
    }
  }
  
  /**
   * Only acts when a file was uploaded. Its bytes are decoded into the payload text using the
   * payload encoding, or the platform default when no encoding is set. A decode failure adds a
   * payload error, and the file field is cleared either way.
   */
  private void validatePayloadText(HttpServletRequest request, ConsoleActionErrors errors) {
    FormFile file = getPayloadFile();
    
    if (hasData(file)) {
      byte[] bytes = getBytes(request, errors, "payload", file);
      
      if (bytes == null) {
        // file error, stop validating
        return;
      }
      
      // cleanup request form settings
      file.destroy();
      String encoding = getPayloadEncoding();
      
      try {
      setPayloadText(encoding == null ?
          new String(bytes) :
          new String(bytes, encoding));
      }
      catch (Exception e) {
    	String msg = TestServiceText.ERROR_FORM_READ_FILE_ENC.get(request);
        errors.addAttrMsg("payload", msg);
      }
      setPayloadFile(null);
    }
  }

  /**
   * Any failure here gives the same invalid-provider error: building the reference, reaching the
   * configuration MBean, or the provider not existing. The bare throw routes the not-found case
   * into that catch.
   */
  private void checkServiceProvider(HttpServletRequest request, ConsoleActionErrors errors, String attrid, String provider) {
    
    try {
      ServiceProviderRef refType = ServiceProviderRef.Factory.newInstance();
      refType.setRef(provider);
      Ref ref = XmlRefHelper.toRef(refType);
      String sessionId = JMXHelper.getSessionForCurrentUser();
      
      if (!JMXHelper.getConfigMBean(sessionId, request).exists(ref))
        throw new Exception();
    }
    catch (Exception e) {
      String msg = TestServiceText.ERROR_FORM_INVALID_SVC_PROVIDER.get(request);
      errors.addAttrMsg(attrid, msg);
    }
  }

  /**
   * Only a missing password is an error. The callers call this only when a user name is set.
   */
  private void checkLogin(HttpServletRequest request, ConsoleActionErrors errors, String attrid, String username, String password) {
    
    if (password == null) {
    	String msg = TestServiceText.ERROR_FORM_INVALID_LOGIN.get(request);
      errors.addAttrMsg(attrid, msg);
    }
  }

  /**
   * Transport settings may come back null, in which case they are omitted. The message part is
   * chosen by service type, and attachments are added to it. Bypass and trace are set at the top
   * level, while the response flag is set only by the any SOAP and any XML builders.
   */
  @Override
  public InvocationRequestType createInvocationRequest(HttpServletRequest request, ITestObject testObj)  {
    ServiceInvocationTransportType tpInvType = createTransportInvocation((ServiceObject) testObj);
    BaseInvReqType baseInvType = createMessageInvocation((ServiceObject) testObj);
    
    addAttachments(baseInvType);
    
    ServiceInvocationRequestType invType = ServiceInvocationRequestType.Factory.newInstance();
    
    if (tpInvType != null) {
      invType.setTransport(tpInvType);
    }
    
    invType.setMessage(baseInvType);
    invType.setBypass(getBypass());
    invType.setTrace(getTrace());
    return invType;
  }

  /**
   * Returns null when no metadata, header or security value ends up set, so the request carries no
   * empty transport element.
   */
  private ServiceInvocationTransportType createTransportInvocation(ServiceObject svcObj) {
    // return null to indicate that nothing useful is set in the result
    boolean hasData = false;
    ServiceInvocationTransportType invType = ServiceInvocationTransportType.Factory.newInstance();
    
    LinkedHashMap<String,SchemaProperty> metadata = svcObj.getTransportMetadata();
    int idx = 0;
    
    for(String name : metadata.keySet()) {
      SchemaProperty prop = metadata.get(name);
      String value;
      
      // idx advances for every metadata entry here as well. A complex property with no text falls
      // back to the empty sample element, so every complex property yields a value and sets
      // hasData. For example, with metadata {a: simple, b: complex}, a reads tpMetadata0 and b
      // reads tpMetadataText1 or its sample.
      if (prop == null || prop.getType().isSimpleType()) {
        value = getTpMetadata(idx++);
      }
      else {
        value = getTpMetadataText(idx++);
        
        if (value == null) {
          value = createTransportXmlSample(prop);
        }
      }
      
      if (value != null) {
        ServiceInvocationTransportType.Metadata m = invType.addNewMetadata();
        m.setName(name);
        m.setValue(value);
        hasData = true;
      }
    }
    
    List<String> headers = svcObj.getTransportHeaders();
    
    // Declared headers are paired with values by list position, and headers without a value are
    // skipped.
    for (int i = 0; i < headers.size(); ++i) {
      String name = headers.get(i);
      String value = getTpHeader(i);
      
      if (value != null) {
        ServiceInvocationTransportType.Header h = invType.addNewHeader();
        h.setName(name);
        h.setValue(value);
        hasData = true;
      }
    }

    Map<String,String> userHeaders = getUserTpHeaders();
    
    // User headers are appended after the declared ones. Nothing stops one from repeating a
    // declared header name.
    if (!userHeaders.isEmpty()) {
      for (String name : userHeaders.keySet()) {
        String value = userHeaders.get(name);
        ServiceInvocationTransportType.Header h = invType.addNewHeader();
        h.setName(name);
        h.setValue(value);
      }

      hasData = true;
    }

    SecurityType security = null;
    
    // The user and password go into one security element, which the provider reference reuses when
    // both are given. As in validateTransport, the provider is sent only for non-proxy services.
    if (getTpLoginUser() != null) {
      security = invType.addNewSecurity();
      
      UsernamePasswordType userPwd = security.addNewUserpwd();
      String user = getTpLoginUser();
      userPwd.setUsername(user);
      String pwd = getTpLoginPwd();
      userPwd.setPassword(pwd);
    }

    if (!svcObj.isProxy() && getTpSvcProvider() != null) {
      if (security == null) {
        security = invType.addNewSecurity();
      }
      
      security.addNewProvider().setRef(getTpSvcProvider());
    }
    
    hasData |= (security != null);
    
    return hasData ? invType : null;
  }

  /**
   * Types 1 to 5 map to their builders. Any other type yields no message.
   */
  private BaseInvReqType createMessageInvocation(ServiceObject svcObj) {
    
    switch (svcObj.getType()) {
      case 1: // SOAP
        return createSoapInvocation(svcObj);
        
      case 2: // XML
        return createXmlInvocation((XmlSvcCfgType) svcObj.getRequestDefinition());
        
      case 3: // messaging
        return createMessagingInvocation((MessagingSvcCfgType) svcObj.getRequestDefinition());
        
      case 4: // any SOAP
        return createAnySoapInvocation((AnySoapSvcCfgType) svcObj.getRequestDefinition()); 
        
      case 5: // any XML
          return createAnyXmlInvocation((AnyXmlSvcCfgType) svcObj.getRequestDefinition());
          
      default:
        return null;
    }
  }

  /**
   * Attachments are added in list order. Each element gets its headers from the entry's header map
   * and its content from the entry's data as binary.
   */
  private void addAttachments(BaseInvReqType baseInvType) {
	  LinkedList<TestServiceUIHelper.TestAttachmentsInfo> infos = getAttachments();

	  if ( infos != null && !infos.isEmpty() ) {
		  for ( TestServiceUIHelper.TestAttachmentsInfo info : infos ) {
			  AttachmentType attachmentType = baseInvType.addNewAttachment();
			  if ( !info._headers.isEmpty() ) {
				  for (String name : info._headers.keySet()) {
					  String value = info._headers.get(name);
					  AttachmentType.Header header = attachmentType.addNewHeader();
					  header.setName(name);
					  header.setValue(value);
				  }
			  }
		      AttchmentContentType content =  attachmentType.addNewContent();
		      content.setBinary(info._data);
		  }
	  }
  }

  private BaseInvReqType createAnyXmlInvocation(AnyXmlSvcCfgType svcCfg) {
    AnyXmlSvcInvReqType invType = AnyXmlSvcInvReqType.Factory.newInstance();
    String payload = getPayloadText();
    if (payload != null) {
      invType.setPayload(payload);
    }

    // Unlike any SOAP, policies are attached whenever some are stored, with no security switch in
    // the definition.
    Collection<OwsmPolicyObject> policies = getOwsmPolicies();
	if ( policies != null && policies.size() > 0 ) {
	   SecurityType security = invType.addNewSecurity();
       updateSecurity(security,policies);
	}
   
    boolean response = getResponse();
    invType.setHasResponse(response);
    return invType;
  }

  private BaseInvReqType createAnySoapInvocation(AnySoapSvcCfgType svcCfg) {
    AnySoapSvcInvReqType invType = AnySoapSvcInvReqType.Factory.newInstance();
    String payload = getPayloadText();

    if (payload != null) {
      invType.setPayload(payload);
    }
    
    // Login, provider and OWSM policies are sent only when the definition enables security. They
    // share one security element, created by whichever of them comes first.
    if (svcCfg.getHasSecurity()) {
      SecurityType security = null;
      
      if (getLoginUser() != null) {
        security = invType.addNewSecurity();
        UsernamePasswordType userPwd = security.addNewUserpwd();
        String user = getLoginUser();
        userPwd.setUsername(user);
        String pwd = getLoginPwd();
        userPwd.setPassword(pwd);
      }
      
      if (getProvider() != null) {
        if (security == null) {
          security = invType.addNewSecurity();
        }
        
        security.addNewProvider().setRef(getProvider());
      }
      
      Collection<OwsmPolicyObject> policies = getOwsmPolicies();
	  if ( policies != null && policies.size() > 0 ) {
		   if (security == null) {
		         security = invType.addNewSecurity();
	       }	  
        updateSecurity(security,policies);
	  }

    }
    
    boolean response = getResponse();
    invType.setHasResponse(response);
    return invType;
  }
  
  private BaseInvReqType createMessagingInvocation(MessagingSvcCfgType cfgType) {
    MessagingSvcInvReqType invType = MessagingSvcInvReqType.Factory.newInstance();
    
    switch (cfgType.isSetType() ? cfgType.getType().intValue() : -1) {
      
      case 3: // text
          // Text is always sent as bytes encoded with the name "UTF16", which is recorded
          // alongside them; the payload encoding field is used only when reading uploaded files.
          // Null text becomes an empty byte payload, and an unsupported encoding becomes an
          // unchecked exception.
          String text = getPayloadText();
          String textWithEmpty4Null = text == null? "": text;
          TextAsBinaryDataType textAsBinary = invType.addNewTextAsBinary();
          String encoding = "UTF16";
          textAsBinary.setEncoding(encoding);
        	try {
	        textAsBinary.setBytes(textWithEmpty4Null.getBytes(encoding));
        	} catch (UnsupportedEncodingException e) {
        		throw new IllegalStateException(e);
        	}
        break;
      
      case 1:
      case 2:
        // Reads the buffer that validatePayloadBinary filled, which is still null if validation
        // did not run.
        invType.setBinary(getBinaryPayload());
        break;
        
      case 4: // XML
        String xml = getPayloadText();
        
        if (xml != null) {
          invType.setXml(xml);
        }
        
        break;

      default:
        break;
    }
    
    Collection<OwsmPolicyObject> policies = getOwsmPolicies();
	if ( policies != null && policies.size() > 0 ) {
       SecurityType security = invType.addNewSecurity();
       updateSecurity(security,policies);
	}   
    return invType;
  }
  
  private BaseInvReqType createXmlInvocation(XmlSvcCfgType cfgType) {
    XmlSvcInvReqType invType = XmlSvcInvReqType.Factory.newInstance();
    // Uses the same operation lookup as resetXml, so the sent operation name matches the sample
    // and selector that were seeded.
    XmlSvcCfgType.Operation cfgOp = getXmlOperation(cfgType);
    invType.setOperation(cfgOp.getName());
    
    String xml = getPayloadText();
    invType.setPayload(xml);
    
    Collection<OwsmPolicyObject> policies = getOwsmPolicies();
	if ( policies != null && policies.size() > 0 ) {   
       SecurityType security = invType.addNewSecurity();
       updateSecurity(security,policies);
	}
    return invType;
  }

  private BaseInvReqType createSoapInvocation(ServiceObject svcObj) {
    SoapSvcCfgType cfgType = (SoapSvcCfgType) svcObj.getRequestDefinition();
    SoapSvcInvReqType invType = SoapSvcInvReqType.Factory.newInstance();
    SoapSvcCfgType.Operation cfgOp = getSoapOperation(cfgType);
    invType.setOperation(cfgOp.getName());

    // Security is added only when the chosen operation has its security flag set and true. Login,
    // provider and policies then share one element.
    if (cfgOp.isSetHasSecurity() && cfgOp.getHasSecurity()) {
      SecurityType security = null;
      
      if (getLoginUser() != null) {
        security = invType.addNewSecurity();
        UsernamePasswordType userPwd = security.addNewUserpwd();
        String user = getLoginUser();
        userPwd.setUsername(user);
        String pwd = getLoginPwd();
        userPwd.setPassword(pwd);
      }
      
      if (getProvider() != null) {
        if (security == null) {
          security = invType.addNewSecurity();
        }
        
        security.addNewProvider().setRef(getProvider());
      }
      
      Collection<OwsmPolicyObject> policies = getOwsmPolicies();
  	  if ( policies != null && policies.size() > 0 ) {
    	if (security == null) {
          security = invType.addNewSecurity();
        }
  	   updateSecurity(security,policies);
  	  }

    }
    
    // XML edit mode sends the payload text as the whole envelope and skips the header and part
    // fields. Otherwise the definition's rpc flag chooses RPC or document style.
    if (isXmlEdit()) {
      String payload = getPayloadText();
      invType.setEnvelope(payload);
    }
    else if (cfgType.isSetRpc() && cfgType.getRpc()) {
      SoapRpcType soap = invType.addNewRpc();
      String header = getSoapHeaderText();
      
      if (header != null) {
        soap.setHeaders(header);
      }
      
      SoapSvcCfgType.Operation.Part[] parts = cfgOp.getPartArray();
      
      for (int i=0; i<parts.length; ++i) {
        
        // Non-simple parts send their XML text and all other parts their primitive text, both
        // indexed by part position. Parts without a value are left out of the request.
        if (parts[i].isSetSimple() && !parts[i].getSimple() ) {
          String xml = getXmlText(i);
          
          if (xml != null) {
            SoapRpcType.Part part = soap.addNewPart();
            part.setName(parts[i].getName());
            part.setXml(xml);
          }
        }
        else {
          String primitive = getPrimitive(i);
          
          if (primitive != null) {
            SoapRpcType.Part part = soap.addNewPart();
            part.setName(parts[i].getName());
            part.setPrimitive(primitive);
          }
        }
      }
    }
    else {
      // Document style sends the optional header, and the payload text as the body.
      SoapDocumentType soap = invType.addNewDocument();
      String header = getSoapHeaderText();
      
      if (header != null) {
        soap.setHeaders(header);
      }
      
      String payload = getPayloadText();
      soap.setBody(payload);
    }
    
    return invType;
  }

  

  /**
   * Adds one policy reference per policy, in collection order. Each reference gets one key per
   * property whose override value Utils.nullify leaves non-null, so properties without an override
   * are not sent.
   */
  private void updateSecurity(SecurityType security,
		Collection<OwsmPolicyObject> policies) {
	  WsmPolicyRefs policyRefs = security.addNewOwsmpolicyrefs();
	  
	  for ( OwsmPolicyObject policy : policies ) {
		   WsmPolicyRefs.OwsmPolicyRef policyRef = policyRefs.addNewOwsmPolicyRef();
		   policyRef.setID(policy.getPolicyId());
		   Collection<MergedPolicyProperty> props = policy.getProperties();
		   for ( MergedPolicyProperty property : props ) {
			   if ( Utils.nullify(property.getOverrideValue()) != null ) {
				   WsmPolicyRefs.OwsmPolicyRef.Key  override = policyRef.addNewKey();
				   override.setName(property.getName());
				   override.setValue(property.getOverrideValue());
			   }
		   }
	  }
  }

/**
 * The array is passed to sortOperationsArray before the search, so the fallback is the first
 * operation in that order. A null or unknown _operation also selects it.
 */
public SoapSvcCfgType.Operation getSoapOperation(SoapSvcCfgType svcType) {
    SoapSvcCfgType.Operation[] opArray = svcType.getOperationArray();
    TestServiceUIHelper.sortOperationsArray(opArray);
    
    for (SoapSvcCfgType.Operation op : opArray) {
      if (op.getName().equals(_operation)) {
        return op;
      }
    }
    
    return opArray[0];
  }

  /**
   * Same lookup as getSoapOperation, applied to XML services.
   */
  public XmlSvcCfgType.Operation getXmlOperation(XmlSvcCfgType svcType) {
    XmlSvcCfgType.Operation[] opArray = svcType.getOperationArray();
    TestServiceUIHelper.sortOperationsArray(opArray);
    
    for (XmlSvcCfgType.Operation op : opArray) {
      if (op.getName().equals(_operation)) {
        return op;
      }
    }
    
    return opArray[0];
  }

  public boolean isXmlEdit() {
    return _isXmlMode;
  }

  /**
   * Writes the content type only when the service declares a Content-Type transport header, at
   * that header's index. A null type writes an empty string.
   */
  private void setContentType(ServiceObject svcObj, ContentType ctType) {
    List<String> headers = svcObj.getTransportHeaders();
    int idx = headers.indexOf("Content-Type");
    
    if (idx != -1) {
      setTpHeader(idx, ctType == null ? "" : ctType.toString());
    }
  }

  /**
   * Empty envelope template. The namespace is the SOAP 1.2 envelope namespace when isSoap12 is
   * true and the SOAP 1.1 envelope namespace otherwise.
   */
  private String createSoapEnvelope(boolean isSoap12) {
    if (isSoap12) {
      return "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">\n" +
              "    <soap:Header>\n" +
              "    </soap:Header>\n" +
              "    <soap:Body>\n" +
              "    </soap:Body>\n" +
              "</soap:Envelope>\n";
    }
    else {
      return "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
              "    <soap:Header>\n" +
              "    </soap:Header>\n" +
              "    <soap:Body>\n" +
              "    </soap:Body>\n" +
              "</soap:Envelope>\n";
    }    
  }

  /**
   * Empty Header element used in form mode, with its namespace chosen as in createSoapEnvelope.
   */
  private String createSoapHeader(boolean isSoap12) {
    if (isSoap12) {
      return "<soap:Header xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">\n" +
           "</soap:Header>\n";
    }
    else {
      return "<soap:Header xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
      "</soap:Header>\n";
    }
  }

  /**
   * Builds an empty element for the property, with the fixed prefix tp bound to its namespace. For
   * example, a property {urn:x}Route gives <tp:Route xmlns:tp="urn:x"> followed by its closing
   * tag. It never returns null.
   */
  private String createTransportXmlSample(SchemaProperty prop) {
    QName qname = prop.getName();
    String prefix = "tp";
    String localPart = qname.getLocalPart();
    String uri = qname.getNamespaceURI();
    
    String prefix_localPart = prefix+":"+localPart;
    
    StringBuffer buf = new StringBuffer();
    buf.append("<"+prefix_localPart+" xmlns:"+prefix+"=\""+uri+"\">\n");
    buf.append("</"+prefix_localPart+
     ">\n");
    
    return buf.toString();
  }

}
