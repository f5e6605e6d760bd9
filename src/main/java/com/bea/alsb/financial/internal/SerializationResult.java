/*
 * Pairs a serialized output, a String or a byte array, with the XML errors gathered while
 * serializing; both are fixed at construction.
 */
package com.bea.alsb.financial.internal;

import com.bea.alsb.financial.xml.XmlErrorsDocument;

public class SerializationResult<R> {

    private R result;
    private XmlErrorsDocument.XmlErrors errors;

    public SerializationResult(R result, XmlErrorsDocument.XmlErrors errors) {
        this.result = result;
        this.errors = errors;
    }

    public XmlErrorsDocument.XmlErrors getErrors() {
        return errors;
    }

    public R getResult() {
        return result;
    }
}
