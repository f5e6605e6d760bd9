/*
 * Turns a WSDL binding that uses SOAP 1.1 or 1.2 into a SoapBinding model. parse walks the
 * binding's operations, and parseOperation builds each one from its input, optional output and
 * faults. The two parseMessage methods then place each message's parts into body, header, external
 * header and attachment slots. The SOAP version is read once from the binding and decides which
 * body, header and fault extensions are read for every message. A part of an operation's own
 * message that ends up in no slot stops parsing with a CodecException naming the binding and
 * operation.
 */
package com.bea.alsb.ws.codec.internal.wsdl.parser;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.internal.Messages;
import com.bea.alsb.ws.codec.internal.wsdl.model.Part;
import com.bea.alsb.ws.codec.internal.wsdl.model.soap.SoapBinding;
import com.bea.alsb.ws.codec.internal.wsdl.model.soap.SoapFaultMessage;
import com.bea.alsb.ws.codec.internal.wsdl.model.soap.SoapMessage;
import com.bea.alsb.ws.codec.internal.wsdl.model.soap.SoapOperation;
import com.bea.alsb.ws.codec.internal.wsdl.model.soap.SoapPart;
import com.bea.alsb.ws.codec.wsdl.IWsdlPart;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapBinding;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapFaultMessage;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapMessage;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapOperation;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapPart;
import com.bea.alsb.ws.codec.wsdl.soap.SoapConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlBindingMessage;
import weblogic.wsee.wsdl.WsdlBindingOperation;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlExtension;
import weblogic.wsee.wsdl.WsdlMessage;
import weblogic.wsee.wsdl.WsdlPart;
import weblogic.wsee.wsdl.mime.MimeMultipartRelated;
import weblogic.wsee.wsdl.mime.MimePart;
import weblogic.wsee.wsdl.soap11.SoapBody;
import weblogic.wsee.wsdl.soap11.SoapFault;
import weblogic.wsee.wsdl.soap11.SoapHeader;
import weblogic.wsee.wsdl.soap11.SoapMessageBase;
import weblogic.wsee.wsdl.soap12.Soap12Body;
import weblogic.wsee.wsdl.soap12.Soap12Fault;

public class SoapBindingParser
{
  /**
   * Reads the SOAP version and the binding-wide default style once, then builds one operation per
   * name that ParserUtils.getOperationNames reports, in that order. A name with no entry in the
   * binding's operation map fails the whole parse instead of being skipped.
   */
  public ISoapBinding parse(WsdlDefinitions definitions, WsdlBinding binding)
    throws CodecException
  {
    SoapBinding soapBinding = new SoapBinding(binding.getName());
    SoapConstants.Version version = ParserUtils.getSoapVersion(binding);
    soapBinding.setVersion(version);
    
    SoapConstants.Style defaultStyle = ParserUtils.getSoapStyle(binding, version);
    for (QName name : ParserUtils.getOperationNames(binding))
    {
      WsdlBindingOperation operation = binding.getOperations().get(name);
      if (operation == null)
      {
        String msg = Messages.PARSER_MISSING_OP_BINDING.toString(new Object[] { binding.getName(), name.getLocalPart() });
        throw new CodecException(msg);
      }
      ISoapOperation soapOp = parseOperation(definitions, operation, version, defaultStyle);
      soapBinding.addOperation(soapOp);
    }
    return soapBinding;
  }
  
  /**
   * Builds one operation: the style is resolved by ParserUtils with the binding default passed in,
   * the input is always parsed, and the output only when the binding declares one. Input and
   * output are each checked by validateMessage before being stored on the operation.
   */
  private ISoapOperation parseOperation(WsdlDefinitions definitions, WsdlBindingOperation binding, SoapConstants.Version version, SoapConstants.Style defaultStyle)
    throws CodecException
  {
    SoapOperation soapOp = new SoapOperation(binding.getName().getLocalPart());
    soapOp.setVersion(version);
    
    SoapConstants.Style style = ParserUtils.getSoapStyle(binding, version, defaultStyle);
    soapOp.setStyle(style);
    

    String action = ParserUtils.getSoapAction(binding, version);
    soapOp.setSoapAction(action);
    
    ISoapMessage input = parseMessage(definitions, binding.getInput(), version);
    validateMessage(binding, input, style);
    soapOp.setInput(input);
    if (binding.getOutput() != null)
    {
      ISoapMessage output = parseMessage(definitions, binding.getOutput(), version);
      validateMessage(binding, output, style);
      soapOp.setOutput(output);
    }
    Map<String, ? extends WsdlBindingMessage> faults = binding.getFaults();
    if (!faults.isEmpty())
    {
      // Fault keys are QNames made from the port type's namespace and the fault's name in the
      // binding; for example, fault "InvalidId" under port type namespace urn:x becomes
      // {urn:x}InvalidId.
      String ns = binding.getBinding().getPortType().getName().getNamespaceURI();
      Map<QName, ISoapFaultMessage> faultMessages = new HashMap();
      for (Map.Entry<String, ? extends WsdlBindingMessage> entry : faults.entrySet())
      {
        ISoapFaultMessage faultMessage = parseFaultMessage(binding, (WsdlBindingMessage)entry.getValue(), version);
        faultMessages.put(new QName(ns, entry.getKey()), faultMessage);
      }
      soapOp.setFaults(faultMessages);
    }
    return soapOp;
  }
  
  /**
   * Finds where the body and header extensions sit: directly on the binding message, or inside the
   * first MIME part when the message is multipart/related. ParserUtils then splits the headers
   * into message headers and external headers, and the external ones are later resolved against
   * other messages of the definitions.
   */
  private ISoapMessage parseMessage(WsdlDefinitions definitions, WsdlBindingMessage binding, SoapConstants.Version version)
    throws CodecException
  {
    WsdlMessage message = ParserUtils.getMessage(binding);
    Object soapBody;
    List<SoapHeader> headers;
    boolean hasAttachments;
    // Without multipart/related, the version picks the extension types and the message never has
    // attachments.
    if (MimeMultipartRelated.narrow(binding) == null)
    {
      if (SoapConstants.Version.SOAP_11 == version)
      {
        soapBody = SoapBody.narrow(binding);
        headers = toSoapHeaders(binding.getExtensionList(ParserUtils.SOAP_HEADER_11_KEY));
      }
      else
      {
        soapBody = Soap12Body.narrow(binding);
        headers = toSoapHeaders(binding.getExtensionList(ParserUtils.SOAP_HEADER_12_KEY));
      }
      hasAttachments = false;
    }
    else
    {
      MimeMultipartRelated multipart = MimeMultipartRelated.narrow(binding);
      List<MimePart> mimeParts = multipart.getParts();
      // The first MIME part is where the body and headers are read from, so an empty MIME part
      // list is rejected.
      if (mimeParts.isEmpty())
      {
        throw fail(Messages.PARSER_ATTACHMENTS_MISSING_MIME_PARTS, binding.getBindingOperation());
      }
      MimePart mimePart = mimeParts.get(0);
      if (SoapConstants.Version.SOAP_11 == version)
      {
        soapBody = SoapBody.narrow(mimePart);
        headers = toSoapHeaders(mimePart.getExtensionList(ParserUtils.SOAP_HEADER_11_KEY));
      }
      else
      {
        soapBody = Soap12Body.narrow(mimePart);
        headers = toSoapHeaders(mimePart.getExtensionList(ParserUtils.SOAP_HEADER_12_KEY));
      }
      // Only MIME parts after the first can carry attachments: two MIME parts give true, a single
      // one gives false.
      hasAttachments = mimeParts.size() > 1;
    }
    List<SoapHeader> msgHeaders = ParserUtils.filterSoapMsgHeaders(headers, message);
    List<SoapHeader> extHeaders = ParserUtils.filterSoapExtHeaders(headers, msgHeaders, message);
    return parseMessage(definitions, binding, message, (SoapBody)soapBody, msgHeaders, extHeaders, hasAttachments);
  }
  
  /**
   * Casts each header extension to SoapHeader. Null or empty input returns an immutable empty
   * list, so callers can iterate without null checks.
   */
  private static List<SoapHeader> toSoapHeaders(List<WsdlExtension> extensions)
  {
    if ((extensions == null) || (extensions.isEmpty())) {
      return Collections.emptyList();
    }
    List<SoapHeader> soapHeaders = new ArrayList(extensions.size());
    for (WsdlExtension extension : extensions) {
      soapHeaders.add((SoapHeader)(Object)extension);
    }
    return soapHeaders;
  }
  
  /**
   * Hands out the message's parts: body parts first, then header parts, each removed from a
   * working copy of the part map as it is claimed. External headers come from other messages and
   * leave that map untouched. Whatever remains becomes attachments when the message has them, and
   * is otherwise an error.
   */
  private ISoapMessage parseMessage(WsdlDefinitions definitions, WsdlBindingMessage binding, WsdlMessage message, SoapBody body, List<SoapHeader> headers, List<SoapHeader> extHeaders, boolean hasAttachments)
    throws CodecException
  {
    SoapMessage soapMsg = new SoapMessage(message.getName());
    
    // The LinkedHashMap copy keeps the parts in their declared order and lets claimed parts be
    // removed without touching the WsdlMessage's own map.
    LinkedHashMap<String, WsdlPart> parts = new LinkedHashMap(message.getParts());
    String useStr = body == null ? null : body.getUse();
    // A missing body, or a body without a use attribute, defaults to literal use.
    SoapConstants.Use use = useStr == null ? SoapConstants.Use.LITERAL : SoapConstants.Use.get(useStr);
    soapMsg.setUse(use);
    
    String ns = body == null ? null : body.getNamespace();
    soapMsg.setNamespace(ns);
    
    // The last argument is true when headers or attachments may also claim parts of this message.
    List<String> bodyPartNames = ParserUtils.getSoapBodyPartNames(body, parts, (!headers.isEmpty()) || (hasAttachments));
    for (String name : bodyPartNames)
    {
      WsdlPart part = parts.remove(name);
      IWsdlPart bodyPart = parsePart(part);
      soapMsg.addBody(bodyPart);
    }
    for (SoapHeader header : headers)
    {
      // A header whose part is no longer in the working map fails; this also catches a part
      // already claimed by the body or by an earlier header.
      WsdlPart part = parts.remove(header.getPart());
      if (part == null) {
        throw fail(Messages.PARSER_SOAP_HEADER_MISSING, binding.getBindingOperation(), header.getPart());
      }
      ISoapPart soapPart = parsePart(header, part);
      soapMsg.addHeader(soapPart);
    }
    if (!extHeaders.isEmpty()) {
      for (SoapHeader header : extHeaders)
      {
        // An external header names its own message and part. The message must exist in the
        // definitions, and the part must exist there and be declared by element.
        WsdlMessage extMessage = definitions.getMessages().get(header.getMessage());
        if (extMessage == null) {
          throw fail(Messages.PARSER_SOAP_EXT_HEADER_NO_MSG, binding.getBindingOperation(), header.getMessage());
        }
        WsdlPart extPart = extMessage.getParts().get(header.getPart());
        if (extPart == null) {
          throw fail(Messages.PARSER_SOAP_EXT_HEADER_NO_PART, binding.getBindingOperation(), header.getPart());
        }
        if (extPart.getElement() == null) {
          throw fail(Messages.PARSER_SOAP_EXT_HEADER_NOT_ELEMENT, binding.getBindingOperation(), header.getPart());
        }
        ISoapPart soapPart = parsePart(header, extPart);
        soapMsg.addExternalHeader(soapPart);
      }
    }
    // With attachments, every part still unclaimed becomes an attachment in declared order, and
    // having no part left for them is an error. Clearing the map afterwards lets the unbound-parts
    // check below pass.
    if (hasAttachments)
    {
      if (parts.isEmpty()) {
        throw fail(Messages.PARSER_SOAP_UNBOUND_PARTS, binding.getBindingOperation());
      }
      List<IWsdlPart> attachments = new ArrayList<>();
      for (WsdlPart part : parts.values())
      {
        IWsdlPart attachment = parsePart(part);
        attachments.add(attachment);
      }
      parts.clear();
      soapMsg.setAttachments(attachments);
    }
    // Any leftover part is unbound. Names are joined with a leading space each: leftovers "a" and
    // "b" build " a b", and substring(1) drops the first space to give "a b".
    if (!parts.isEmpty())
    {
      StringBuilder strbuf = new StringBuilder();
      for (String name : parts.keySet()) {
        strbuf.append(' ').append(name);
      }
      throw fail(Messages.PARSER_SOAP_UNBOUND_PARTS, binding.getBindingOperation(), strbuf.substring(1));
    }
    return soapMsg;
  }
  
  /**
   * Enforces two rules. No two header parts of one message may map to the same QName. A
   * document-style message with more than one body part may hold only element parts, with distinct
   * element QNames. A single body part, or any other style, skips the body rule.
   */
  private void validateMessage(WsdlBindingOperation binding, ISoapMessage soapMsg, SoapConstants.Style style)
    throws CodecException
  {
    if (soapMsg.hasHeaders())
    {
      Set<QName> names = new HashSet();
      for (ISoapPart part : soapMsg.getHeaders())
      {
        QName name;
        if (part.getKind() == IWsdlPart.Kind.ELEMENT)
        {
          name = part.getType();
        }
        else
        {
          // Type-based headers are keyed by part name, qualified by the header namespace only for
          // encoded use. Two literal type headers both named "id" therefore key to the same
          // unqualified QName and clash, even if their namespaces differ.
          String ns = part.getUse() == SoapConstants.Use.ENCODED ? part.getNamespace() : null;
          name = new QName(ns, part.getName());
        }
        if (!names.add(name)) {
          throw fail(Messages.PARSER_SOAP_DUPLICATE_HEADER_TYPE, binding);
        }
      }
    }
    if ((style == SoapConstants.Style.DOC) && (soapMsg.getBody().size() > 1))
    {
      Set<QName> names = new HashSet();
      for (IWsdlPart part : soapMsg.getBody())
      {
        if (part.getKind() == IWsdlPart.Kind.TYPE) {
          throw fail(Messages.PARSER_SOAP_DOC_WITH_BODY_TYPE, binding);
        }
        if (!names.add(part.getType())) {
          throw fail(Messages.PARSER_SOAP_DUPLICATE_BODY_TYPE, binding);
        }
      }
    }
  }
  
  /**
   * Builds a fault message, which must have exactly one part. Use and namespace come from the
   * fault extension of the SOAP version in use; when that extension is absent they default to
   * literal use and a null namespace.
   */
  private ISoapFaultMessage parseFaultMessage(WsdlBindingOperation binding, WsdlBindingMessage bindingMsg, SoapConstants.Version version)
    throws CodecException
  {
    WsdlMessage message = ParserUtils.getMessage(bindingMsg);
    LinkedHashMap<String, WsdlPart> parts = new LinkedHashMap(message.getParts());
    if ((parts == null) || (parts.size() != 1)) {
      throw fail(Messages.PARSER_FAULT_MULTI_PARTS, binding, message.getName().getLocalPart());
    }
    Object soapFault;
    if (SoapConstants.Version.SOAP_11 == version) {
      soapFault = SoapFault.narrow(bindingMsg);
    } else {
      soapFault = Soap12Fault.narrow(bindingMsg);
    }
    SoapFaultMessage soapMsg = new SoapFaultMessage(message.getName());
    
    String useStr = soapFault == null ? null : ((SoapFault)soapFault).getUse();
    SoapConstants.Use use = useStr == null ? SoapConstants.Use.LITERAL : SoapConstants.Use.get(useStr);
    soapMsg.setUse(use);
    
    String ns = soapFault == null ? null : ((SoapFault)soapFault).getNamespace();
    soapMsg.setNamespace(ns);
    
    soapMsg.setFault(parsePart(parts.values().iterator().next()));
    
    return soapMsg;
  }
  
  /**
   * Classifies a part as TYPE with its type QName when it declares a type, and otherwise as
   * ELEMENT with its element QName; if a part sets both, the type wins.
   */
  private IWsdlPart parsePart(WsdlPart part)
  {
    return new Part(part.getName(), part.getType() != null ? IWsdlPart.Kind.TYPE : IWsdlPart.Kind.ELEMENT, part.getType() != null ? part.getType() : part.getElement());
  }
  
  /**
   * Classifies the part the same way as the one-argument form, then adds use and namespace from
   * the header extension. A null extension or a missing use gives literal use and a null
   * namespace.
   */
  private ISoapPart parsePart(SoapMessageBase binding, WsdlPart part)
  {
    SoapPart soapPart = new SoapPart(part.getName(), part.getType() != null ? IWsdlPart.Kind.TYPE : IWsdlPart.Kind.ELEMENT, part.getType() != null ? part.getType() : part.getElement());
    String useStr = binding == null ? null : binding.getUse();
    SoapConstants.Use use = useStr == null ? SoapConstants.Use.LITERAL : SoapConstants.Use.get(useStr);
    soapPart.setUse(use);
    String ns = binding == null ? null : binding.getNamespace();
    soapPart.setNamespace(ns);
    
    return soapPart;
  }
  
  /**
   * Passes null as the extra format argument, so the message text gets only the binding name and
   * the operation name.
   */
  private CodecException fail(Messages text, WsdlBindingOperation operation)
  {
    return fail(text, operation, null);
  }
  
  /**
   * Returns the exception rather than throwing it, so callers write throw fail(...) and the
   * compiler sees the branch end. The format arguments are, in order, the binding QName, the
   * operation's local name and the extra value.
   */
  private CodecException fail(Messages text, WsdlBindingOperation operation, Object arg)
  {
    QName name = operation.getBinding().getName();
    String opname = operation.getName().getLocalPart();
    String msg = text.toString(new Object[] { name, opname, arg });
    return new CodecException(msg);
  }
}
