/*
 * Mutable holder that pairs a message's name and its data object of type T with an optional
 * context and an XML error list. The API facades take it as input and return it from parsing,
 * querying and transformation.
 */
package com.bea.alsb.financial.api;

import com.bea.alsb.financial.xml.XmlErrorsDocument;

public class MessageWrapper<T> {

    private MessageContext messageContext = null;
    private String messageName = null;
    private T messageDataObject = null;
    private XmlErrorsDocument.XmlErrors errors = null;

    /**
     * The error list starts empty, so getErrors returns a non-null value unless setXmlErrors
     * replaces it with null.
     */
    public MessageWrapper() {
        errors = XmlErrorsDocument.Factory.newInstance().addNewXmlErrors();
    }

    public MessageContext getMessageContext() {
        return messageContext;
    }

    public void setMessageContext(MessageContext messageContext) {
        this.messageContext = messageContext;
    }

    public String getMessageName() {
        return messageName;
    }

    /**
     * The parameter is named messageType, but it sets the name that getMessageName returns.
     */
    public void setMessageName(String messageType) {
        this.messageName = messageType;
    }

    public T getMessageDataObject() {
        return messageDataObject;
    }

    public void setMessageDataObject(T messageDataObject) {
        this.messageDataObject = messageDataObject;
    }

    public XmlErrorsDocument.XmlErrors getErrors() {
        return this.errors;
    }

    /**
     * Replaces the list outright; errors held in the previous list are not carried over.
     */
    public void setXmlErrors(XmlErrorsDocument.XmlErrors errors) {
        this.errors = errors;
    }

    /**
     * Checked exception with a fixed message for a wrapper whose data object is null; nothing in
     * this class throws it.
     */
    public static class NullMessageDataObjectException extends FinancialException {
        public NullMessageDataObjectException() {
            super("Null message data object in the MessageWrapper");
        }
    }
}
