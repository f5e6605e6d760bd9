/*
 * Adapts a SOA fault to the codec's typed fault interface by pairing an SOAAbstractMessage with a
 * fault name and description. Built from a FaultException, it takes all three from the exception;
 * built from a message, name and description stay null until set. Attachment calls go to the
 * wrapped message, and no SOAP fault element is ever held.
 */
package com.bea.alsb.soa.codec;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IAbstractTypedFaultMessage;

import java.util.List;

import javax.xml.namespace.QName;

import oracle.soa.api.invocation.FaultException;
import oracle.soa.api.message.Attachment;

import org.w3c.dom.Element;

public class SOAAbstractFaultMessage implements IAbstractTypedFaultMessage<Element> {

    private SOAAbstractMessage message;
    private QName name;
    private String desc;
    
    /**
     * The fault name string is parsed with QName.valueOf, so "{urn:x}Err" yields namespace urn:x
     * and local part Err, while a plain "Err" has no namespace.
     */
    public SOAAbstractFaultMessage(FaultException fe) {
        this.message = new SOAAbstractMessage(fe.getFaultMessage());
        this.name = QName.valueOf(fe.getFaultName());
        this.desc = fe.getLocalizedMessage();
    }

    public SOAAbstractFaultMessage(SOAAbstractMessage message) {
        assert(null != message): "Message should not be null";
        this.message = message;
    }

    public QName getName() {
        return this.name;
    }

    public void setName(QName name) {
        this.name = name;
    }

    public String getDescription() {
        return this.desc;
    }

    public void setDescription(String description) {
        this.desc = description;
    }

    /**
     * True only when the wrapped message's payload map holds at least one part.
     */
    public boolean hasMessage() throws CodecException {
        return !this.message.getParts().isEmpty();
    }

    public IAbstractMessage < Element, ? > getMessage() throws CodecException {
        return this.message;
    }

    public void setMessage(IAbstractMessage < Element, ? > iAbstractMessage) throws CodecException {
        // Any implementation other than SOAAbstractMessage fails this cast with
        // ClassCastException.
        this.message = (SOAAbstractMessage)iAbstractMessage;
    }

    /**
     * There is never a SOAP fault element: this returns false, getSoapFault returns null and
     * setSoapFault ignores its argument.
     */
    public boolean hasSoapFault() throws CodecException {
        return false;
    }

    public Element getSoapFault() throws CodecException {
        return null;
    }

    public void setSoapFault(Element fault) throws CodecException {
        // No-op
    }

    public boolean hasAttachments() throws CodecException {
        return this.message.hasAttachments();
    }

    public List < Attachment > getAttachments() throws CodecException {
        return this.message.getAttachments();
    }

    public void setAttachments(List < Attachment > attachments) throws CodecException {
        this.message.setAttachments(attachments);
    }

    public void addAttachment(Attachment attachment) throws CodecException {
        this.message.addAttachment(attachment);
    }
}
