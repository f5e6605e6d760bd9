/*
 * Supplies a SWIFT-specific identification service and leaves the other services to
 * AbstractServiceFactory.
 */
package com.bea.alsb.financial.swift.internal;

import com.bea.alsb.financial.internal.AbstractServiceFactory;
import com.bea.alsb.financial.services.IdentificationService;

public class SwiftServiceFactory extends AbstractServiceFactory {

    private final IdentificationService identificationService;
    
    public SwiftServiceFactory() {
        super();
        // Created once per factory, so every call returns the same instance.
        this.identificationService = new SwiftIdentificationService();
    }

    @Override
	public IdentificationService getIdentificationService() {
        return this.identificationService;
	}
}
