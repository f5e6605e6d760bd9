/*
 * Static facade that maps one MessageWrapper to another by a named mapping, delegating to the
 * transformation service taken once from the default factory; no null check is made here.
 */
package com.bea.alsb.financial.api;

import com.bea.alsb.financial.services.ServiceFactories;
import com.bea.alsb.financial.services.TransformationService;

public final class TransformationAPI {

    private static final TransformationService SERVICE =
            ServiceFactories.getServiceFactory().getTransformationService();

    public static MessageWrapper transform(MessageWrapper messageWrapper, String mappingName) throws TransformationException {
       return SERVICE.transform(messageWrapper, mappingName);
    }

    /**
     * Prevents this class from instantiating.
     */
    private TransformationAPI() {
    }
}
