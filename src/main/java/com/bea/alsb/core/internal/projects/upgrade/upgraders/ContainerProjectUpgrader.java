/*
 * Upgrades projects carrying the alsb.container facet from version 1.0 to 1.0.100, leaving the
 * version change itself to the inherited faceted upgrader.
 */
package com.bea.alsb.core.internal.projects.upgrade.upgraders;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.internal.projects.upgrade.FacetedProjectUpgrader;

import org.eclipse.core.resources.IProject;

/**
 * Upgrades container projects to the current facet version.
 */
public class ContainerProjectUpgrader extends FacetedProjectUpgrader {
  private static final String FACET_ID = "alsb.container"; //$NON-NLS-1$
  private static final String NEW_FACET_VERSION = "1.0.100"; //$NON-NLS-1$
  private static final String OLD_FACET_VERSION = "1.0"; //$NON-NLS-1$

  /**
   * Only container projects qualify; for anything else the inherited version check is skipped and
   * false is returned.
   */
  @Override
  public boolean needsUpgrade(IProject project) {
    if (AlsbCore.getProjectService().isContainerProject(project)) {
      return super.needsUpgrade(project);
    }
    return false;
  }

  @Override
  protected String getFacetId() {
    return FACET_ID;
  }
  
  @Override
  protected String getNewFacetVersion() {
    return NEW_FACET_VERSION;
  }
  
  @Override
  protected String getOldFacetVersion() {
    return OLD_FACET_VERSION;
  }
}
