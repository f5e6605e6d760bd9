/*
 * Static entry points that identify a raw message by protocol. Each converts the string to bytes,
 * asks the identification service of the SWIFT or FIX factory, and casts the returned XML object
 * to that protocol's header document type. identifyStringMessage and identifySWIFTMessage take the
 * same SWIFT path.
 */
package com.bea.alsb.financial.api;

import com.bea.alsb.financial.services.IdentificationService;
import com.bea.alsb.financial.services.MessageProtocol;
import com.bea.alsb.financial.services.ServiceFactories;

import noNamespace.DataObjectDocument;
import noNamespace.SwiftHeaderDocument;

public final class IdentificationAPI {

    public static SwiftHeaderDocument identifyStringMessage(String message) throws IdentificationException {
        if (message == null) {
            throw new IllegalArgumentException("Message wrapper cannot be null");
        }
        // The factory is looked up on every call rather than cached in a field as the other
        // facades do.
        IdentificationService service = ServiceFactories.getServiceFactory(MessageProtocol.SWIFT).getIdentificationService();
        // getBytes uses the platform default charset; the cast throws ClassCastException if the
        // service returns a different document type.
        return (SwiftHeaderDocument)service.identifyMessage(message.getBytes());
    }

    public static SwiftHeaderDocument identifySWIFTMessage(String message) throws IdentificationException
    {
        if (message == null) {
            throw new IllegalArgumentException("Message wrapper cannot be null");
        }
        IdentificationService service = ServiceFactories.getServiceFactory(MessageProtocol.SWIFT).getIdentificationService();
        return (SwiftHeaderDocument)service.identifyMessage(message.getBytes());
    }

    public static DataObjectDocument identifyFIXMessage(String message) throws IdentificationException {
        if (message == null) {
            throw new IllegalArgumentException("Message wrapper cannot be null");
        }
        IdentificationService service = ServiceFactories.getServiceFactory(MessageProtocol.FIX).getIdentificationService();
        return (DataObjectDocument)service.identifyMessage(message.getBytes());
    }

    /**
     * Prevents this class from instantiating.
     */
    private IdentificationAPI() {
    }
}
