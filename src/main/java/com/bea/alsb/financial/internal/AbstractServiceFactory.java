/*
 * Provides a service factory whose parse, validation, transformation, serialization, batch and
 * database persistence services are created once per factory instance, at construction, and
 * returned as that same object by the getters on every call. The identification service is left
 * abstract, so each concrete subclass decides how it is obtained, and callers sharing one factory
 * share one instance of each of the other six services.
 */
package com.bea.alsb.financial.internal;

import com.bea.alsb.financial.services.BatchService;
import com.bea.alsb.financial.services.DatabasePersistenceService;
import com.bea.alsb.financial.services.IdentificationService;
import com.bea.alsb.financial.services.ParseService;
import com.bea.alsb.financial.services.SerializationService;
import com.bea.alsb.financial.services.ServiceFactory;
import com.bea.alsb.financial.services.TransformationService;
import com.bea.alsb.financial.services.ValidationService;

/**
 * This is a generic service factory. It makes available 
 * for use OTB services; subclasses supply the identification service.
 * 
 */
public abstract class AbstractServiceFactory implements ServiceFactory {

  private final ParseService              parseService           = new ParseServiceImpl();

  private final ValidationService         validationService      = new ValidationServiceImpl();

  private final TransformationService     transformationService  = new TransformationServiceImpl();

  private final SerializationService      serializationService   = new SerializationServiceImpl();

  private final BatchService              batchService           = new BatchServiceImpl();

  private final DatabasePersistenceService dbPersistenceService  = new DatabasePersistenceServiceImpl();

  /**
   * Subclasses must supply this; DefaultServiceFactory, for one, throws instead of returning a
   * service.
   */
  public abstract IdentificationService getIdentificationService();

  public ParseService getParseService() {
    return this.parseService;
  }

  public TransformationService getTransformationService() {
    return this.transformationService;
  }

  public ValidationService getValidationService() {
    return this.validationService;
  }

  public SerializationService getSerializationService() {
    return this.serializationService;
  }

  public BatchService getBatchService() {
    return this.batchService;
  }

  public DatabasePersistenceService getDatabasePersistenceService() {
    return this.dbPersistenceService;
  }

}
