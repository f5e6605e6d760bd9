/*
 * Facet install data model for the "alsb.core" facet. It supplies that id as the default FACET_ID,
 * defers everything else to the base, and reports every property valid.
 * ALSBProjectCreationDataModelProvider.init adds this model to the project's facet map.
 */
package com.bea.alsb.ui.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;

/**
 * ALSB specific installation data model provider.
 *
 */
public class ALSBFacetInstallDataModelProvider
    extends FacetInstallDataModelProvider {
  
  private static final String ALSB_PROJECT_FACET = "alsb.core";

    public Object getDefaultProperty(String propertyName) {

        if (propertyName.equals(IFacetDataModelProperties.FACET_ID)) {
            return ALSB_PROJECT_FACET;
            }

        return super.getDefaultProperty(propertyName);
        }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isPropertyEnabled(String propertyName) {
        return super.isPropertyEnabled(propertyName);
    }

  
    /**
     * {@inheritDoc}
     */
    public IStatus validate(final String propertyName)
    {
        // OK_STATUS for any property name, so this model never blocks the wizard.
        return OK_STATUS;
    }
}
