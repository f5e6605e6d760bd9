/*
 * Static facade that renders a MessageWrapper back to text through the serialization service,
 * fetched once from the default factory; throwOnError and any null handling are left to the
 * service.
 */
package com.bea.alsb.financial.api;

import com.bea.alsb.financial.services.SerializationService;
import com.bea.alsb.financial.services.ServiceFactories;

public final class SerializationAPI {

    private static final SerializationService SERVICE = ServiceFactories.getServiceFactory().getSerializationService();

    public static String serializeToText(MessageWrapper message, boolean throwOnError) throws SerializationException {
        return SERVICE.serializeToText(message, throwOnError);
    }

    /**
     * Prevents this class from instantiating.
     */
    private SerializationAPI() {
    }
}
