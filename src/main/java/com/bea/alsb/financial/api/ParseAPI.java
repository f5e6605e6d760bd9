/*
 * Static facade that turns raw text or an XMLBeans object into a MessageWrapper through the parse
 * service, which is fetched once from the default factory.
 */
package com.bea.alsb.financial.api;

import com.bea.alsb.financial.services.ParseService;
import com.bea.alsb.financial.services.ServiceFactories;

import org.apache.xmlbeans.XmlObject;

public final class ParseAPI {

    private static final ParseService SERVICE = ServiceFactories.getServiceFactory().getParseService();

    public static MessageWrapper parseText(String message, String messageName, boolean throwOnError) throws ParseException {
        // Only the text variant rejects null input here; parseXML hands a null object straight to
        // the service.
        if (message == null) {
            throw new IllegalArgumentException("Message wrapper cannot be null");
        }
        return SERVICE.parseText(message, messageName, throwOnError);
    }

    public static MessageWrapper parseXML(XmlObject xmlObject, String messageName, boolean throwOnError) throws ParseException {
        return SERVICE.parseXML(xmlObject, messageName, throwOnError);
    }

    /**
     * Prevents this class from instantiating.
     */
    private ParseAPI() {
    }
}
