/*
 * Converts between abstract messages and SOAP envelopes for one WSDL operation, in SOAP 1.1 or 1.2
 * as fixed by the operation's version at construction. marshall builds an Envelope with an
 * optional Header and a Body, and unmarshall reads them back, both through the shared XML data
 * handler, while subclasses fill and read the Body content through marshallBody and
 * unmarshallBody. Faults follow a parallel path: marshallFault writes a Fault element in the
 * codec's version, converting a supplied fault of the other version. unmarshallFault turns a
 * received Fault into an abstract fault message, mapping its detail onto the operation's WSDL
 * fault part when the context yields a typed fault. Detail values are deep-copied into SAAJ
 * SOAPElements.
 */
package com.bea.alsb.ws.codec.internal.runtime.soap;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.internal.Messages;
import com.bea.alsb.ws.codec.internal.runtime.BaseCodec;
import com.bea.alsb.ws.codec.message.IAbstractFaultMessage;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IAbstractTypedFaultMessage;
import com.bea.alsb.ws.codec.message.IConcreteFault;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.alsb.ws.codec.wsdl.IWsdlPart;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapFaultMessage;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapMessage;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapOperation;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapPart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class SoapCodec extends BaseCodec {

  /**
   * Set once from the operation's SOAP version; every envelope, header, body and fault element
   * name below is picked by it, as is the fault layout (1.1 faultcode and faultstring versus 1.2
   * Code and Reason).
   */
  protected boolean _isSoap12;

  protected SoapCodec(ISoapOperation operation, ICodecContext context) {
    super(operation, context);

    _isSoap12 = (operation.getVersion() == com.bea.alsb.ws.codec.wsdl.soap.SoapConstants.Version.SOAP_12);
  }

  /**
   * Answers only "SOAPAction" and "Content-Type", matched case-sensitively; any other name gets
   * null. For SOAP 1.2 with action urn:a the Content-Type is application/soap+xml; action="urn:a",
   * while SOAP 1.1 always gets plain text/xml and carries the action only in SOAPAction.
   */
  public String getTransportHeader(String header) {
    if ("SOAPAction".equals(header)) {
      ISoapOperation operation = getOperation();
      return formatSoapAction(operation.getSoapAction());
    } else if ("Content-Type".equals(header)) {
      ISoapOperation operation = getOperation();
      String ct = _isSoap12 ? "application/soap+xml" : "text/xml";
      // The action parameter is appended only for a non-null action; an empty action still yields
      // action= followed by a pair of double quotes.
      if (_isSoap12 && (operation.getSoapAction() != null)) {
        ct += "; action=" + formatSoapAction(operation.getSoapAction());
      }
      return ct;
    }
    return null;
  }

  private String formatSoapAction(String action) {
    // Null and empty actions both become a pair of double quotes; anything else is wrapped in
    // quotes, so urn:a becomes "urn:a".
    return ((action == null)||(action.length() == 0)) ? "\"\"" : '"'+action+'"';
  }

  /**
   * The Header is created before the Body, as SOAP requires a present Header to be the Envelope's
   * first child. Attachments are handed to the concrete message as they are.
   */
  protected IConcreteMessage marshall(IAbstractMessage message, ISoapMessage binding) throws CodecException {
    Object envelope = newEnvelope();

    // A Header element is created only when the binding maps parts to headers or the message
    // carries unmapped SOAP headers; otherwise the envelope has just a Body.
    if (binding.hasHeaders() || message.hasSoapHeaders()) {
      Object header = newHeader(envelope);
      marshallHeaders(message, header, binding);
    }

    Object body = newBody(envelope);
    marshallBody(message, body, binding);

    IConcreteMessage result = _context.newConcreteMessage();
    result.setPayload(envelope);

    if (message.hasAttachments()) {
      result.setAttachments(message.getAttachments());
    }
    return result;
  }

  protected abstract void marshallBody(IAbstractMessage message, Object body, ISoapMessage binding) throws CodecException;

  /**
   * Writes WSDL-mapped header parts first, in the binding's order, skipping parts the message
   * holds no value for, then appends the message's unmapped SOAP headers after them.
   */
  protected void marshallHeaders(IAbstractMessage message, Object header, ISoapMessage binding) throws CodecException {
    // wsdl mapped headers
    if (binding.hasHeaders()) {
      for (ISoapPart part : binding.getHeaders()) {
        Object value = message.getPart(part.getName());
        if (value != null) {
          _dataHdlr.addChild(header, value);
        }
      }
    }
    // un-mapped headers
    if (message.hasSoapHeaders()) {
      List headers = message.getSoapHeaders();
      _dataHdlr.addChildren(header, headers);
    }
  }

  /**
   * Reverse of marshall: creates an abstract message of the binding's message type, splits the
   * Header children between mapped parts and unmapped SOAP headers, then leaves the Body to the
   * subclass.
   */
  protected IAbstractMessage unmarshall(IConcreteMessage message, ISoapMessage binding) throws CodecException {
    IAbstractMessage result = _context.newAbstractMessage(binding.getMessageType());

    Object envelope = message.getPayload();

    List headers = getHeaders(envelope);
    // With no Header children, header mapping is skipped and the message gets no SOAP header list
    // at all.
    if (!headers.isEmpty()) {
      unmarshallHeaders(headers, result, binding);
    }

    Object body = getBody(envelope);
    unmarshallBody(body, result, binding);

    if (message.hasAttachments()) {
      result.setAttachments(message.getAttachments());
    }
    return result;
  }

  protected abstract void unmarshallBody(Object body, IAbstractMessage message, ISoapMessage binding) throws CodecException;

  /**
   * Each header element whose QName the binding maps becomes that part's value and is removed from
   * headers through the iterator, so the list passed in must allow removal; whatever remains is
   * set as the unmapped SOAP headers. Example: mapping {ns}A to part a with headers [A, B] gives
   * part a = A and SOAP headers [B].
   */
  protected void unmarshallHeaders(List headers, IAbstractMessage message, ISoapMessage binding) throws CodecException {
    if (binding.hasHeaders()) {
      Map<QName, String> mapping = getHeaderMap(binding.getHeaders());
      Set<QName> consumed = new HashSet<QName>();
      Iterator iter = headers.iterator();
      while (iter.hasNext()) {
        Object header = iter.next();
        QName eltName = _dataHdlr.getName(header);
        if (mapping.containsKey(eltName)) {
          // A second header with the same mapped QName, as in [A, A], fails here instead of
          // overwriting the part.
          if (!consumed.add(eltName)) {
            String msg = Messages.CODEC_DUPLICATE_HEADER_ELTS.toString(new Object[] { eltName });
            throw new CodecException(msg);
          }
          String partName = mapping.get(eltName);
          message.setPart(partName, header);
          iter.remove();
        }
      }
    }
    // When the binding has no header parts, every header lands here untouched.
    if (!headers.isEmpty()) {
      message.setSoapHeaders(headers);
    }
  }

  /**
   * Element parts are keyed by their element QName from getType. Other parts are keyed by the part
   * name, in the part's namespace only for encoded use and in no namespace otherwise. The value is
   * always the part name.
   */
  private Map<QName, String> getHeaderMap(List<ISoapPart> parts) {
    Map<QName,String> map = new HashMap<QName,String>();
    for (ISoapPart part : parts) {
      if (part.getKind() == IWsdlPart.Kind.ELEMENT) {
        map.put(part.getType(), part.getName());
      } else {
        QName name = new QName(part.getUse() == com.bea.alsb.ws.codec.wsdl.soap.SoapConstants.Use.ENCODED ? part.getNamespace() : null, part.getName());
        map.put(name, part.getName());
      }
    }
    return map;
  }

  /**
   * An abstract fault that carries a SOAP fault element is reused, converted first if it belongs
   * to the other SOAP version; otherwise a fault is built from the message's name, description and
   * parts. The concrete fault gets faultMsg's description alongside an envelope that has no
   * Header.
   */
  public <M extends IConcreteFault> M marshallFault(IAbstractFaultMessage faultMsg) throws CodecException {
    Object envelope = newEnvelope();
    Object body = newBody(envelope);
    if (faultMsg.hasSoapFault()) {
      Object fault = faultMsg.getSoapFault();
      QName name = _dataHdlr.getName(fault);
      // A 1.1 Fault inside a 1.2 codec, or the reverse, is rebuilt field by field; a Fault already
      // of the codec's version, or any other element, is copied into the Body as it is.
      if (SoapConstants.SOAP11_FAULT_NAME.equals(name) && isSoap12()) {
        convertToFault12(body, fault);
      } else if (SoapConstants.SOAP12_FAULT_NAME.equals(name) && !isSoap12()) {
        convertToFault11(body, fault);
      } else {
        _dataHdlr.addChild(body, fault);
      }
    } else {
      if (isSoap12()) {
        createFault12(body, faultMsg);
      } else {
        createFault11(body, faultMsg);
      }
    }

    IConcreteFault result = _context.newConcreteFault();
    result.setDescription(faultMsg.getDescription());
    result.setPayload(envelope);
    return (M) result;
  }

  private void createFault11(Object body, IAbstractFaultMessage faultMsg) throws CodecException {
    QName code = faultMsg.getName();
    String desc = faultMsg.getDescription();
    // The fault message's part values, in the iteration order of the map from getParts, become the
    // detail children; without a message the detail list stays empty.
    List details = Collections.emptyList();
    if (faultMsg.hasMessage()) {
      Map<String,Object> parts = faultMsg.getMessage().getParts();
      details = new ArrayList<Object>(parts.values());
    }
    createFault11(body, code, desc, details);
  }

  /**
   * Maps 1.2 onto 1.1: the Subcode value becomes faultcode, so the top-level Code value is
   * dropped; Reason text becomes faultstring, and Detail children become detail children.
   */
  private void convertToFault11(Object body, Object fault12) throws CodecException {
    QName code = getFault12SubCode(fault12);
    String desc = getFault12Desc(fault12);
    List details = getFault12Details(fault12);
    createFault11(body, code, desc, details);
  }

  /**
   * faultcode defaults to the 1.1 Server code and the description to the localized default text; a
   * detail element is written only when there is at least one detail child.
   */
  private void createFault11(Object body, QName faultcode, String desc, List details) throws CodecException {
    Object fault = _dataHdlr.newChild(body, SoapConstants.SOAP11_FAULT_NAME);
    if (faultcode == null) {
      faultcode = SoapConstants.SOAP11_FAULTCODE_SERVER_QNAME;
    }
    _dataHdlr.newChild(fault, SoapConstants.SOAP11_FAULT_CODE_NAME, faultcode);
    if (desc == null) {
      desc = Messages.CODEC_FAULT_DESCRIPTION.toString();
    }
    _dataHdlr.newChild(fault, SoapConstants.SOAP11_FAULT_STRING_NAME, desc);
    if (!details.isEmpty()) {
      Object detail = _dataHdlr.newChild(fault, SoapConstants.SOAP11_FAULT_DETAILS_NAME);
      _dataHdlr.addChildren(detail, details);
    }
  }

  private void createFault12(Object body, IAbstractFaultMessage faultMsg) throws CodecException {
    QName code = faultMsg.getName();
    String desc = faultMsg.getDescription();
    List details = Collections.emptyList();
    if (faultMsg.hasMessage()) {
      Map<String,Object> parts = faultMsg.getMessage().getParts();
      details = new ArrayList<Object>(parts.values());
    }
    createFault12(body, code, desc, details);
  }

  /**
   * Maps 1.1 onto 1.2: faultcode becomes the Subcode value, faultstring becomes the Reason text,
   * and detail children become Detail children.
   */
  private void convertToFault12(Object body, Object fault11) throws CodecException {
    QName code = getFault11Code(fault11);
    String desc = getFault11Desc(fault11);
    List details = getFault11Details(fault11);
    createFault12(body, code, desc, details);
  }

  /**
   * The Code value is always the 1.2 Server code; the fault's own name, when present, goes into a
   * Subcode value, which is what getFault12SubCode reads back. Reason/Text gets the description,
   * or the localized default, tagged with xml:lang. Detail is written only for a non-empty details
   * list.
   */
  private void createFault12(Object body, QName faultname, String desc, List details) throws CodecException {
    Object fault = _dataHdlr.newChild(body, SoapConstants.SOAP12_FAULT_NAME);
    Object code = _dataHdlr.newChild(fault, SoapConstants.SOAP12_FAULT_CODE_NAME);
    _dataHdlr.newChild(code, SoapConstants.SOAP12_FAULT_VALUE_NAME, SoapConstants.SOAP12_FAULTCODE_SERVER_QNAME);
    if (faultname != null) {
      Object subcode = _dataHdlr.newChild(code, SoapConstants.SOAP12_FAULT_SUBCODE_NAME);
      _dataHdlr.newChild(subcode, SoapConstants.SOAP12_FAULT_VALUE_NAME, faultname);
    }
    if (desc == null) {
      desc = Messages.CODEC_FAULT_DESCRIPTION.toString();
    }
    Object reason = _dataHdlr.newChild(fault, SoapConstants.SOAP12_FAULT_REASON_NAME);
    Object text = _dataHdlr.newChild(reason, SoapConstants.SOAP12_FAULT_TEXT_NAME, desc);
    _dataHdlr.addAttribute(text, SoapConstants.XML_LANG_NAME, SoapConstants.XML_LANG_US_EN);
    if (!details.isEmpty()) {
      Object detail = _dataHdlr.newChild(fault, SoapConstants.SOAP12_FAULT_DETAIL_NAME);
      _dataHdlr.addChildren(detail, details);
    }
  }

  /**
   * Reads the Fault from the envelope's Body under the codec's version and builds the matching
   * abstract fault, passing the concrete fault's description along as a fallback.
   */
  public <M extends IAbstractFaultMessage> M unmarshallFault(IConcreteFault message) throws CodecException {
    Object envelope = message.getPayload();

    Object fault = getFault(envelope);
    if (isSoap12()) {
      return (M) createFault12(fault, message.getDescription());
    }
    return (M) createFault11(fault, message.getDescription());
  }

  /**
   * The code defaults to the 1.1 Server code, and the description falls back to the concrete
   * fault's own when the Fault element yields none.
   */
  private IAbstractFaultMessage createFault11(Object fault, String description) throws CodecException {
    QName code = getFault11Code(fault);
    if (code == null) {
      code = SoapConstants.SOAP11_FAULTCODE_SERVER_QNAME;
    }
    String desc = getFault11Desc(fault);
    if (desc == null) {
      desc = description;
    }
    return createFaultDetails(code, desc, fault);
  }

  /**
   * Reads the Subcode value rather than the top-level Code value, so a fault written by
   * createFault12 gets its original name back; with no subcode value the 1.2 Server code is used.
   */
  private IAbstractFaultMessage createFault12(Object fault, String description) throws CodecException {
    QName code = getFault12SubCode(fault);
    if(code == null) {
      code = SoapConstants.SOAP12_FAULTCODE_SERVER_QNAME;
    }
    String desc = getFault12Desc(fault);
    if (desc == null) {
      desc = description;
    }
    return createFaultDetails(code, desc, fault);
  }

  /**
   * The context decides from the code which fault message kind to create. A typed fault gets its
   * detail unmarshalled only when the operation declares a WSDL fault under that code, so for an
   * undeclared code it keeps no parts. Any other kind keeps the raw Fault element, which
   * marshallFault can later copy back through hasSoapFault.
   */
  private IAbstractFaultMessage createFaultDetails(QName code, String desc, Object fault) throws CodecException {
    IAbstractFaultMessage faultMsg = _context.newAbstractFaultMessage(code);
    faultMsg.setDescription(desc);
    if (faultMsg instanceof IAbstractTypedFaultMessage) {
      ISoapOperation operation = (ISoapOperation) getOperation();
      ISoapFaultMessage msg = operation.getFault(code);
      if (msg != null) {
        Object detail = getFaultDetail(fault);
        unmarshallFaultDetail(detail, (IAbstractTypedFaultMessage) faultMsg, msg);
      }
    } else {
      faultMsg.setSoapFault(fault);
    }
    return faultMsg;
  }

  /**
   * A TYPE part takes the whole detail element, copied to a SOAPElement, as its value. Otherwise
   * each detail child is indexed by QName: a repeated QName fails, the child named by the part's
   * element QName becomes the part value, and any child left over fails with the leftover names
   * joined, e.g. {ns}X, {ns}Y.
   */
  protected void unmarshallFaultDetail(Object detail, IAbstractTypedFaultMessage faultMessage, ISoapFaultMessage binding) throws CodecException {
    IAbstractMessage message = faultMessage.getMessage();
    IWsdlPart part = binding.getFault();
    if (part == null) {
      String msg = Messages.CODEC_DOC_NON_EMPTY_BODY.toString();
      throw new CodecException(msg);
    }
    if (part.getKind() == IWsdlPart.Kind.TYPE) {
      if (detail != null) {
        message.setPart(part.getName(), transformToSOAPElement(detail));
      }
    } else if (_dataHdlr.hasChildren(detail)) {
      Map<QName,Object> children = new HashMap<QName,Object>();
      for (Object value : _dataHdlr.getChildren(detail)) {
        QName name = _dataHdlr.getName(value);
        // HashMap.put returns the previous value, so a non-null result means this QName was
        // already seen.
        if (children.put(name, value) != null) {
          String msg = Messages.CODEC_DOC_DUPLICATE_BODY_ELTS.toString(new Object[] { name });
          throw new CodecException(msg);
        }
      }
      Object value = children.remove(part.getType());
      if (value != null) {
        message.setPart(part.getName(), transformToSOAPElement(value));
      }
      if (!children.isEmpty()) {
        throw new CodecException(Messages.CODEC_DOC_UNMAPPED_BODY_ELTS.toString(new Object[] { getFormattedNames(children.keySet()) }));
      }
    }
  }

  protected boolean isSoap12() {
    return _isSoap12;
  }

  /**
   * Makes a deep SAAJ copy of a DOM element: a new SOAPElement with the same local name, prefix
   * and namespace, plus its attributes and child nodes. A SOAPException is wrapped in
   * CodecException.
   */
  private Object transformToSOAPElement(Object data) throws CodecException {
    SOAPElement elem = null;
    try {
      SOAPFactory fact = SOAPFactory.newInstance();
      Element inData = (Element)data;
      elem = fact.createElement(fact.createName(inData.getLocalName(), inData.getPrefix(),inData.getNamespaceURI()));
      copyAttributes(inData, elem);

      NodeList children = inData.getChildNodes();

      if(children.getLength() > 0)
      {
        addNodesRecursive(children, elem);
      }
      else
      {
        elem.setValue(inData.getNodeValue());
      }


    } catch (SOAPException soapEx) {
      throw new CodecException(soapEx);
    }

    return elem;
  }


  /**
   * Each attribute is set by namespace URI and full node name, so xsi:type keeps its prefix; a
   * node without attributes returns null here, and the loop guard then copies nothing.
   */
  private static void copyAttributes(Node from, Element to)
  {
    NamedNodeMap attrs = from.getAttributes();
    for (int j = 0; attrs != null && j < attrs.getLength(); j++)
    {
      Node attr = attrs.item(j);
      to.setAttributeNS(attr.getNamespaceURI(), attr.getNodeName(), attr.getNodeValue());
    }
  }


  /**
   * Text and CDATA nodes are copied as text, and comments as comments. Every other node type
   * becomes an element, with its attributes, and its children are copied depth-first.
   */
  private void addNodesRecursive(NodeList children, Element elem) throws CodecException
  {
    try {
      for (int i = 0; i < children.getLength(); i++)
        {
          Node child = children.item(i);
          // Builds the qualified name for element children: prefix ns1 with local name item gives
          // ns1:item, while a missing or empty prefix gives plain item.
          String prefix = "";
          if(child.getPrefix() != null && !child.getPrefix().equals(""))
          {
            prefix = child.getPrefix() + ":";
          }

          if(child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)//is a text node
          {
            // New nodes come from the target element's owner document, because DOM lets a node be
            // appended only within the document that created it.
            Node text = elem.getOwnerDocument().createTextNode(child.getNodeValue());
            elem.appendChild(text);
          }
          else if(child.getNodeType() == Node.COMMENT_NODE)
          {
            elem.appendChild(elem.getOwnerDocument().createComment(child.getNodeValue()));
          }
          else//field
          {
            Element newElem = elem.getOwnerDocument().createElementNS(
               child.getNamespaceURI(),
               prefix+child.getLocalName());

            elem.appendChild(newElem);

            copyAttributes(child, newElem);

            NodeList childs = child.getChildNodes();
            if(childs.getLength() > 0)
            {
              addNodesRecursive(childs, newElem);
            }
          }
        }
    } catch (Exception ex) {
      throw new CodecException(ex);
    }
  }


  //==============================================================
  // Private methods for creating/retrieving SOAP Envelope parts
  //==============================================================

  private Object newEnvelope() throws CodecException {
    // Asks the data handler for a new document rooted at the Envelope element of the codec's SOAP
    // version.
    QName name = isSoap12() ? SoapConstants.SOAP12_ENV_NAME : SoapConstants.SOAP11_ENV_NAME;
    return _dataHdlr.newDocument(name);
  }

  private Object newBody(Object env) throws CodecException {
    QName name = isSoap12() ? SoapConstants.SOAP12_BODY_NAME : SoapConstants.SOAP11_BODY_NAME;
    return _dataHdlr.newChild(env, name);
  }

  private Object getBody(Object env) throws CodecException {
    QName name = isSoap12() ? SoapConstants.SOAP12_BODY_NAME : SoapConstants.SOAP11_BODY_NAME;
    return _dataHdlr.getChild(env, name);
  }

  private Object newHeader(Object env) throws CodecException {
    QName name = isSoap12() ? SoapConstants.SOAP12_HEADER_NAME : SoapConstants.SOAP11_HEADER_NAME;
    return _dataHdlr.newChild(env, name);
  }

  /**
   * Returns the Header's children; unmarshallHeaders removes mapped entries from this very list.
   */
  private List getHeaders(Object env) throws CodecException {
    QName name = isSoap12() ? SoapConstants.SOAP12_HEADER_NAME : SoapConstants.SOAP11_HEADER_NAME;
    Object header = _dataHdlr.getChild(env, name);
    return _dataHdlr.getChildren(header);
  }

  /**
   * Fault is looked up as a direct child of the Body, under the codec's version name.
   */
  private Object getFault(Object env) throws CodecException {
    Object body = getBody(env);
    QName name = isSoap12() ? SoapConstants.SOAP12_FAULT_NAME : SoapConstants.SOAP11_FAULT_NAME;
    return _dataHdlr.getChild(body, name);
  }

  private Object getFaultDetail(Object fault) throws CodecException {
    QName name = isSoap12() ? SoapConstants.SOAP12_FAULT_DETAIL_NAME : SoapConstants.SOAP11_FAULT_DETAILS_NAME;
    return _dataHdlr.getChild(fault, name);
  }

  private QName getFault11Code(Object fault) throws CodecException {
    Object code = _dataHdlr.getChild(fault, SoapConstants.SOAP11_FAULT_CODE_NAME);
    return _dataHdlr.getQNameValue(code);
  }

  private String getFault11Desc(Object fault) throws CodecException {
    Object desc = _dataHdlr.getChild(fault, SoapConstants.SOAP11_FAULT_STRING_NAME);
    return _dataHdlr.getTextValue(desc);
  }

  private List getFault11Details(Object fault) throws CodecException {
    Object details = _dataHdlr.getChild(fault, SoapConstants.SOAP11_FAULT_DETAILS_NAME);
    return _dataHdlr.getChildren(details);
  }

  /**
   * Walks Fault, Code, Subcode, Value and never reads the top-level Code value; the callers
   * replace a null result with the Server code.
   */
  private QName getFault12SubCode(Object fault) throws CodecException {
    Object code = _dataHdlr.getChild(fault, SoapConstants.SOAP12_FAULT_CODE_NAME);
    Object subcode = _dataHdlr.getChild(code, SoapConstants.SOAP12_FAULT_SUBCODE_NAME);
    Object value = _dataHdlr.getChild(subcode, SoapConstants.SOAP12_FAULT_VALUE_NAME);
    return _dataHdlr.getQNameValue(value);
  }

  private String getFault12Desc(Object fault) throws CodecException {
    Object reason = _dataHdlr.getChild(fault, SoapConstants.SOAP12_FAULT_REASON_NAME);
    Object text = _dataHdlr.getChild(reason, SoapConstants.SOAP12_FAULT_TEXT_NAME);
    return _dataHdlr.getTextValue(text);
  }

  private List getFault12Details(Object fault) throws CodecException {
    Object details = _dataHdlr.getChild(fault, SoapConstants.SOAP12_FAULT_DETAIL_NAME);
    return _dataHdlr.getChildren(details);
  }

  /**
   * Joins the names with ", " in the set's iteration order, so {A, B} gives A, B; an empty set
   * gives an empty string.
   */
  protected static String getFormattedNames(Set names) {
    StringBuilder formatted = new StringBuilder();
    for (Object name : names) {
      if (formatted.length() > 0) {
        formatted.append(", ");
      }
      formatted.append(name);
    }
    return formatted.toString();
  }

}
