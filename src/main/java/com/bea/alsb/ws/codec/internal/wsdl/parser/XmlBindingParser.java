/*
 * Turns an XML-kind WSDL binding into an XmlBinding model, where each message carries at most one
 * element payload plus optional attachments. parse walks the operations, and parseOperation builds
 * the input and an optional output. Faults are only checked for shape and are not stored on the
 * operation. Every error is raised as a CodecException naming the binding and operation.
 */
package com.bea.alsb.ws.codec.internal.wsdl.parser;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.internal.Messages;
import com.bea.alsb.ws.codec.internal.wsdl.model.Part;
import com.bea.alsb.ws.codec.internal.wsdl.model.xml.XmlBinding;
import com.bea.alsb.ws.codec.internal.wsdl.model.xml.XmlMessage;
import com.bea.alsb.ws.codec.internal.wsdl.model.xml.XmlOperation;
import com.bea.alsb.ws.codec.wsdl.IWsdlPart;
import com.bea.alsb.ws.codec.wsdl.xml.IXmlBinding;
import com.bea.alsb.ws.codec.wsdl.xml.IXmlMessage;
import com.bea.alsb.ws.codec.wsdl.xml.IXmlOperation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlBindingMessage;
import weblogic.wsee.wsdl.WsdlBindingOperation;
import weblogic.wsee.wsdl.WsdlMessage;
import weblogic.wsee.wsdl.WsdlPart;
import weblogic.wsee.wsdl.mime.MimeMultipartRelated;
import weblogic.wsee.wsdl.mime.MimePart;

public class XmlBindingParser
{
  /**
   * Builds one operation per name from ParserUtils.getOperationNames, failing the whole parse when
   * the binding has no entry for a name.
   */
  public IXmlBinding parse(WsdlBinding binding)
    throws CodecException
  {
    XmlBinding xmlBinding = new XmlBinding(binding.getName());
    for (QName name : ParserUtils.getOperationNames(binding))
    {
      WsdlBindingOperation operation = binding.getOperations().get(name);
      if (operation == null)
      {
        String msg = Messages.PARSER_MISSING_OP_BINDING.toString(new Object[] { binding.getName(), name.getLocalPart() });
        throw new CodecException(msg);
      }
      IXmlOperation xmlOp = parseOperation(operation);
      xmlBinding.addOperation(xmlOp);
    }
    return xmlBinding;
  }
  
  private IXmlOperation parseOperation(WsdlBindingOperation binding)
    throws CodecException
  {
    XmlOperation xmlOp = new XmlOperation(binding.getName().getLocalPart());
    
    IXmlMessage input = parseMessage(binding.getInput());
    xmlOp.setInput(input);
    if (binding.getOutput() != null)
    {
      IXmlMessage output = parseMessage(binding.getOutput());
      xmlOp.setOutput(output);
    }
    // parseFault returns nothing, so faults are validated here but the operation built carries no
    // fault data.
    Map<QName, WsdlMessage> faults = ParserUtils.getFaults(binding);
    for (Map.Entry<QName, WsdlMessage> fault : faults.entrySet()) {
      parseFault(binding, fault.getKey(), fault.getValue());
    }
    return xmlOp;
  }
  
  /**
   * A message with no parts yields an empty message with no payload. Without multipart/related,
   * exactly one part is allowed and it becomes the payload. With multipart/related, the root is
   * the part named by the first MIME part, and every other part becomes an attachment.
   */
  private IXmlMessage parseMessage(WsdlBindingMessage binding)
    throws CodecException
  {
    WsdlMessage message = ParserUtils.getMessage(binding);
    List<WsdlPart> parts = new ArrayList(message.getParts().values());
    
    XmlMessage xmlMsg = new XmlMessage(message.getName());
    if (parts.isEmpty()) {
      return xmlMsg;
    }
    if (MimeMultipartRelated.narrow(binding) == null)
    {
      if (parts.size() > 1) {
        throw fail(Messages.PARSER_XML_MESSAGE_MULTI_PARTS, binding.getBindingOperation());
      }
      WsdlPart part = parts.get(0);
      if (part.getElement() == null) {
        throw fail(Messages.PARSER_XML_MESSAGE_PART_NOT_ELEMENT, binding.getBindingOperation());
      }
      IWsdlPart xmlPart = parsePart(part);
      xmlMsg.setPayload(xmlPart);
      return xmlMsg;
    }
    MimeMultipartRelated multipart = MimeMultipartRelated.narrow(binding);
    List<MimePart> mimeParts = multipart.getParts();
    if (mimeParts.isEmpty()) {
      throw fail(Messages.PARSER_ATTACHMENTS_MISSING_MIME_PARTS, binding.getBindingOperation());
    }
    // Example: parts "body" and "img", with the first MIME part naming "body", give payload body
    // and attachment img. If the first MIME part names no existing part, a lone part still becomes
    // the payload, but two or more parts fail with no root.
    WsdlPart part = null;
    String partName = ParserUtils.getPartName(mimeParts.get(0));
    Iterator<WsdlPart> iter = parts.iterator();
    while (iter.hasNext())
    {
      WsdlPart iterPart = iter.next();
      if (iterPart.getName().equals(partName))
      {
        part = iterPart;
        iter.remove();
        break;
      }
    }
    if (part == null)
    {
      if (parts.size() > 1) {
        throw fail(Messages.PARSER_XML_MESSAGE_MULTIPART_NO_ROOT, binding.getBindingOperation());
      }
      part = parts.remove(0);
    }
    // The payload, however it was chosen, must be declared by element; attachments may be of
    // either kind.
    if (part.getElement() == null) {
      throw fail(Messages.PARSER_XML_MESSAGE_PART_NOT_ELEMENT, binding.getBindingOperation());
    }
    IWsdlPart xmlPart = parsePart(part);
    xmlMsg.setPayload(xmlPart);
    if (!parts.isEmpty())
    {
      List<IWsdlPart> attachments = new ArrayList<>();
      for (WsdlPart p : parts)
      {
        IWsdlPart attachment = parsePart(p);
        attachments.add(attachment);
      }
      xmlMsg.setAttachments(attachments);
    }
    return xmlMsg;
  }
  
  /**
   * Checks fault shape only: a fault with no part is accepted, a single part must be declared by
   * element, and two or more parts fail.
   */
  private void parseFault(WsdlBindingOperation binding, QName name, WsdlMessage message)
    throws CodecException
  {
    Collection<? extends WsdlPart> parts = message.getParts().values();
    switch (parts.size())
    {
    case 0: 
      break;
    case 1: 
      WsdlPart part = (WsdlPart)parts.iterator().next();
      if (part.getElement() == null) {
        throw fail(Messages.PARSER_FAULT_PART_NOT_ELEMENT, binding, name.getLocalPart());
      }
      break;
    default: 
      throw fail(Messages.PARSER_FAULT_MULTI_PARTS, binding, name.getLocalPart());
    }
  }
  
  private IWsdlPart parsePart(WsdlPart part)
  {
    // The kind is ELEMENT with the part's element QName, or TYPE with its type QName.
    if (part.getElement() == null) {
      return new Part(part.getName(), IWsdlPart.Kind.TYPE, part.getType());
    }
    return new Part(part.getName(), IWsdlPart.Kind.ELEMENT, part.getElement());
  }
  
  private CodecException fail(Messages text, WsdlBindingOperation operation)
  {
    return fail(text, operation, null);
  }
  
  /**
   * Returns the exception for the caller to throw. The format arguments are the binding QName, the
   * operation's local name and the extra value, which is null when called through the two-argument
   * form.
   */
  private CodecException fail(Messages text, WsdlBindingOperation operation, Object arg)
  {
    QName name = operation.getBinding().getName();
    String opname = operation.getName().getLocalPart();
    String msg = text.toString(new Object[] { name, opname, arg });
    return new CodecException(msg);
  }
}
