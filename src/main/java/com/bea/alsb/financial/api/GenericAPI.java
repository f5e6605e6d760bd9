/*
 * Null-checked accessors for a MessageWrapper's name, data object and error list; each throws
 * IllegalArgumentException when the wrapper is null.
 */
package com.bea.alsb.financial.api;

import com.bea.alsb.financial.xml.XmlErrorDocument;
import com.bea.alsb.financial.xml.XmlErrorsDocument;

public final class GenericAPI {

    public static String getMessageName(MessageWrapper messageWrapper) {
        if (messageWrapper == null) {
            throw new IllegalArgumentException("Message wrapper cannot be null");
        }
        return messageWrapper.getMessageName();
    }

    /**
     * The type parameter lets a typed wrapper hand back its data object without a cast; a raw
     * wrapper yields Object.
     */
    public static <T> T getMessageDataObject(MessageWrapper<T> messageWrapper) {
        if (messageWrapper == null) {
            throw new IllegalArgumentException("Message wrapper cannot be null");
        }
        return messageWrapper.getMessageDataObject();
    }

    public static XmlErrorsDocument getErrors(MessageWrapper messageWrapper) {
        if (messageWrapper == null) {
            throw new IllegalArgumentException("Message wrapper cannot be null");
        }
        XmlErrorsDocument.XmlErrors origErrors = messageWrapper.getErrors();
        // A wrapper from the no-argument constructor starts with an empty error list, so null here
        // arises when setXmlErrors was given null.
        if (origErrors == null) {
            return null;
        }
        // Builds a new document rather than returning the wrapper's own list, and copies only each
        // error's message text; an empty source list gives a document with an empty errors
        // element.
        XmlErrorsDocument errorsDoc = XmlErrorsDocument.Factory.newInstance();
        XmlErrorsDocument.XmlErrors errors = errorsDoc.addNewXmlErrors();
        for (XmlErrorDocument.XmlError origError : origErrors.getXmlErrorArray()) {
            XmlErrorDocument.XmlError error = errors.addNewXmlError();
            error.setMessage(origError.getMessage());
        }
        return errorsDoc;
    }

    /**
     * Prevents this class from instantiating.
     */
    private GenericAPI() {
    }
}
