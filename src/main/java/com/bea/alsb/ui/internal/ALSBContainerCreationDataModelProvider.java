/*
 * Extends a WST data model provider with one extra property, CONTAINER_STATUS, whose value is an
 * IStatus put into the model by callers. Validating that property returns the stored status as is,
 * and descriptor lookups wrap it. Every other property is handled by the base provider.
 */
package com.bea.alsb.ui.internal;

import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;

/**
 * Custom container creation datamodel provider.
 *
 */
public class ALSBContainerCreationDataModelProvider
    extends AbstractDataModelProvider
{
  /**
   * Status validation property.
   */
  public static final String CONTAINER_STATUS =
                    "ALSBContainerCreationDataModelProvider.CONTAINER_STATUS";

  /**
   * {@inheritDoc}
   */
  @Override
  public Set getPropertyNames() {
    // Registering the name here is what lets the data model accept get and set calls for
    // CONTAINER_STATUS.
    final Set propertyNames = super.getPropertyNames();

    propertyNames.add(CONTAINER_STATUS);

    return propertyNames;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IStatus validate(final String propertyName) {
    if (CONTAINER_STATUS.equals(propertyName)) {
      // Validity is decided entirely by whoever last set the status; no check is made here.
      return (IStatus) getProperty(propertyName);
    }

    return super.validate(propertyName);
  }
  
  /**
   * {@inheritDoc}
   */
  public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName) {
    if (CONTAINER_STATUS.equals(propertyName)) {
      return getDescriptor((IStatus) this.getProperty(propertyName));
    }

    return super.getPropertyDescriptor(propertyName);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public DataModelPropertyDescriptor[]
      getValidPropertyDescriptors( final String propertyName )
  {
    if (CONTAINER_STATUS.equals(propertyName)) {
      IStatus containerStatus = (IStatus) getProperty(propertyName);
      // Exactly one valid descriptor, holding the current status.
      return new DataModelPropertyDescriptor[] {
          getDescriptor(containerStatus) };
    }

    return super.getValidPropertyDescriptors(propertyName);
  }
  
  /**
   * Builds a descriptor for the given container status.
   */
  private DataModelPropertyDescriptor getDescriptor(IStatus containerStatus) {
    // A null status yields a descriptor with a null value. Otherwise the status is the value and
    // the property name string is its description.
    if (containerStatus != null) {
      return new DataModelPropertyDescriptor(
        containerStatus, CONTAINER_STATUS);
    } else {
      return new DataModelPropertyDescriptor(null);
    }
  }
}
