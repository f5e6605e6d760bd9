/*
 * Facet install data model for the "alsb.container" facet. It defaults FACET_ID to that id and
 * adds FACET_RUNTIME to the property set, so a runtime can be stored. Its validate reports
 * OK_STATUS for every property, whatever the value.
 */
package com.bea.alsb.ui.internal;

import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;

/**
 * ALSB specific container install data model provider.
 *
 */
public class ALSBContainerInstallDataModelProvider
    extends FacetInstallDataModelProvider {
  
  /**
   * Returned as the default FACET_ID, so a model built from this provider targets this facet
   * without further setup.
   */
  private static final String ALSB_CONTAINER_FACET = "alsb.container";

    @SuppressWarnings("unchecked")
    @Override
    public Set getPropertyNames() {
    final Set propertyNames = super.getPropertyNames();
    // Without this entry, a FACET_RUNTIME value could not be set on this install model.
    propertyNames.add(IFacetProjectCreationDataModelProperties.FACET_RUNTIME);
    return propertyNames;
    }
    
    /**
     * {@inheritDoc}
     */
    public Object getDefaultProperty(String propertyName) {

        if (propertyName.equals(IFacetDataModelProperties.FACET_ID)) {
            return ALSB_CONTAINER_FACET;
            }

        return super.getDefaultProperty(propertyName);
        }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isPropertyEnabled(String propertyName) {
        // Delegates unchanged, so enablement rules are the base provider's.
        return super.isPropertyEnabled(propertyName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean propertySet(String propertyName, Object value) {
        boolean propertySet = false;
        // For FACET_RUNTIME the value is stored again through setProperty before the base callback
        // runs.
        if (IFacetProjectCreationDataModelProperties.FACET_RUNTIME.equals(propertyName)) {
            setProperty(propertyName, value);
        }
        // The flag starts false and is only OR'd with the base result, so the return value is
        // exactly what the base provider reports.
        propertySet |= super.propertySet(propertyName, value);
        return propertySet;
    }

  
    /**
     * {@inheritDoc}
     */
    public IStatus validate(final String propertyName)
    {
        return OK_STATUS;
    }
}
