/*
 * Uses the inherited services but supports no identification service; asking for one throws
 * UnsupportedOperationException.
 */
package com.bea.alsb.financial.internal;

import com.bea.alsb.financial.services.IdentificationService;

public class DefaultServiceFactory extends AbstractServiceFactory {

  public IdentificationService getIdentificationService() {
    throw new UnsupportedOperationException();
  }

}
