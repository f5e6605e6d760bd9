/*
 * Project creation data model for the alsb.core facet. init adds that facet's install model to the
 * facet map. The CONTAINER property holds an IContainer. Project names are validated through the
 * core project service, and the runtime choices are narrowed to runtimes that support alsb.core.
 * The framework must call init before the facet map contains the ALSB install model.
 */
package com.bea.alsb.ui.internal;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.IDEPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.datamodel.FacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * ALSB specific project creation data model provider.
 *
 */
public class ALSBProjectCreationDataModelProvider
    extends FacetProjectCreationDataModelProvider {
  
  /**
   * Key of the property holding the chosen IContainer; getDescriptor displays the container's
   * name.
   */
  public static final String CONTAINER = "ALSBFacetProjectCreationDataModelProvider.CONTAINER"; //$NON-NLS-1$
  
  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("unchecked")
  public void init() {
    super.init();
    // super.init runs first so the base provider's setup is done before the facet model map is
    // read and extended.
    FacetDataModelMap map = (FacetDataModelMap) getProperty(FACET_DM_MAP);
    map.add(DataModelFactory.createDataModel(new ALSBFacetInstallDataModelProvider()));
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("unchecked")
  @Override
  public Set getPropertyNames() {
    final Set propertyNames = super.getPropertyNames();

    propertyNames.add(CONTAINER);

    return propertyNames;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IStatus validate(final String propertyName) {
    
    // Always OK, even when no container is set.
    if (CONTAINER.equals(propertyName)) {
      return OK_STATUS;
    }
    
    // Any exception from validateProject becomes an ERROR status carrying the exception's message,
    // the plugin's bundle symbolic name and code 0. With no exception, execution falls through so
    // the base name checks still apply.
    if (FACET_PROJECT_NAME.equals(propertyName)) {
      String projName = (String) getProperty(propertyName);
      try {
        AlsbCore.getProjectService().validateProject(projName, null);
      } catch (Exception e) {
        return new Status(IStatus.ERROR, IDEPlugin.getPlugin().getBundle()
            .getSymbolicName(), 0, e.getMessage(), e);
      }
      
    }

    return super.validate(propertyName);
  }

  /**
   * {@inheritDoc}
   */
  public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName) {
    
    if (CONTAINER.equals(propertyName)) {
      
      // The descriptor shows the container's name as its description.
      return getDescriptor((IContainer)this.getProperty(propertyName));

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
    if (FACET_RUNTIME.equals(propertyName)) {
      // Same facet id that ALSBFacetInstallDataModelProvider installs.
      IProjectFacet facet = ProjectFacetsManager.getProjectFacet("alsb.core");
      DataModelPropertyDescriptor[] descs = super.getValidPropertyDescriptors(propertyName);
      List valid = new ArrayList();
      for (int i = 0; i < descs.length; i++) {
        IRuntime r = (IRuntime)descs[i].getPropertyValue();
        // Keeps null entries and runtimes supporting the facet, in order. For example, [null, R1,
        // R2] where R2 lacks the facet becomes [null, R1].
        if (r == null || r.supports(facet)) {
          valid.add(descs[i]);
        }
      }
      // Copies the filtered list into a typed array of the same size.
      DataModelPropertyDescriptor[] retVal = new DataModelPropertyDescriptor[valid.size()];
      for (int i = 0; i < retVal.length; i++) {
        retVal[i] = (DataModelPropertyDescriptor)valid.get(i);
      }
      return retVal;
    }

    if (CONTAINER.equals(propertyName)) {
      // One descriptor for the currently set container, or a null-valued one if none is set.
      IContainer container = (IContainer) getProperty(propertyName);
      return new DataModelPropertyDescriptor[] {
          getDescriptor(container) };
    }

    return super.getValidPropertyDescriptors(propertyName);
  }
  
  /**
   * Builds a descriptor for the given container.
   */
  private DataModelPropertyDescriptor getDescriptor(IContainer container) {
    // A null container gives a descriptor with a null value and no label.
    if (container != null) {
      return new DataModelPropertyDescriptor(container, container.getName());
    } else {
      return new DataModelPropertyDescriptor(null);
    }
  }
}
