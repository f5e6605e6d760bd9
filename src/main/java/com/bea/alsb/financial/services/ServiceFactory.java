package com.bea.alsb.financial.services;

/**
 * <p>Abstract factory for creating {@linkplain com.bea.alsb.financial.api.MessageWrapper messages}
 * based on the underlying
 * {@linkplain com.bea.alsb.financial.services.MessageProtocol message protocol}.</p>
 *
 * <p>Provides the following services:</p>
 * <ul>
 *   <li>Message identification</li>
 *   <li>Message parsing</li>
 *   <li>Message validation</li>
 *   <li>Message transformation</li>
 *   <li>{@linkplain com.bea.alsb.financial.api.MessageWrapper Message wrapper} serialization</li>
 *   <li>Message batch operations</li>
 *   <li>Message persistence</li>
 * </ul>
 */
public interface ServiceFactory {

    /**
     * ServiceFactories instantiates implementations reflectively, one instance per protocol. Each
     * getter exposes one service of that protocol, and the SWIFT factory supplies its own
     * identification service.
     */
    IdentificationService getIdentificationService();

    ParseService getParseService();

    TransformationService getTransformationService();

    ValidationService getValidationService();

    SerializationService getSerializationService();

    BatchService getBatchService();

    DatabasePersistenceService getDatabasePersistenceService();
}
