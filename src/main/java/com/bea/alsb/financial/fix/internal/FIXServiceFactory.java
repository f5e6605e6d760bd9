/*
 * FIX service factory that overrides only identification. It returns one FIXIdentificationService,
 * created with the factory and reused on every call, and leaves every other service to
 * AbstractServiceFactory.
 */
package com.bea.alsb.financial.fix.internal;

import com.bea.alsb.financial.internal.AbstractServiceFactory;
import com.bea.alsb.financial.services.IdentificationService;

public class FIXServiceFactory extends AbstractServiceFactory {
    private final IdentificationService identificationService = new FIXIdentificationService();

    public FIXServiceFactory() {
    }

    @Override
    public IdentificationService getIdentificationService() {
        return identificationService;
    }
}
