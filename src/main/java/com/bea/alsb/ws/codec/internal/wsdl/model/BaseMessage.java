/*
 * Stores a message type name and an attachment list that may never be set. Readers treat null and
 * empty alike: hasAttachments is false, and getAttachments returns an empty list rather than null.
 */
package com.bea.alsb.ws.codec.internal.wsdl.model;

import com.bea.alsb.ws.codec.wsdl.IWsdlMessage;
import com.bea.alsb.ws.codec.wsdl.IWsdlPart;

import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Base WSDL message definition with a message type
 * and optional attachment parts.
 */
public abstract class BaseMessage
    implements IWsdlMessage
{
  protected QName _msgName;
  protected List<IWsdlPart> _attachments;

  protected BaseMessage(QName name)
  {
    _msgName = name;
  }

  public QName getMessageType()
  {
    return _msgName;
  }

  public boolean hasAttachments()
  {
    return _attachments != null && !_attachments.isEmpty();
  }

  public List<IWsdlPart> getAttachments()
  {
    return _attachments != null
            ? _attachments
            : Collections.<IWsdlPart>emptyList();
  }

  public void setAttachments(List<IWsdlPart> attachments)
  {
    // Keeps the caller's list as given, so later changes to it show through getAttachments.
    _attachments = attachments;
  }
}
