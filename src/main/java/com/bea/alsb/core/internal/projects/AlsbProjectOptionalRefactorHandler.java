/*
 * Answers the J2EE refactoring framework's optional-refactor queries for project delete and
 * rename, returning false for ALSB projects and true for all others. Each of the four query
 * methods checks only its first metadata argument through isAlsbProject, which reads the project's
 * server module type.
 */
package com.bea.alsb.core.internal.projects;

import org.eclipse.jst.j2ee.refactor.operations.IOptionalRefactorHandler;
import org.eclipse.jst.j2ee.refactor.operations.ProjectRefactorMetadata;
import org.eclipse.wst.server.core.IModule;

public class AlsbProjectOptionalRefactorHandler
  implements IOptionalRefactorHandler
{
  public boolean shouldRefactorDeletedProject(ProjectRefactorMetadata projectData)
  {
    if (isAlsbProject(projectData)) {
      return false;
    }
    return true;
  }
  
  public boolean shouldRefactorDependentProjectOnDelete(ProjectRefactorMetadata projectData, ProjectRefactorMetadata upDateProjectData)
  {
    if (isAlsbProject(projectData)) {
      return false;
    }
    return true;
  }
  
  public boolean shouldRefactorDependentProjectOnRename(ProjectRefactorMetadata projectData, ProjectRefactorMetadata upDateProjectData)
  {
    if (isAlsbProject(projectData)) {
      return false;
    }
    return true;
  }
  
  public boolean shouldRefactorRenamedProject(ProjectRefactorMetadata projectData)
  {
    if (isAlsbProject(projectData)) {
      return false;
    }
    return true;
  }
  
  private boolean isAlsbProject(ProjectRefactorMetadata projectData)
  {
    // A project with no module counts as non-ALSB, so all four queries return true for it.
    // Otherwise the module type id must exactly match one of the two ALSB module ids.
    IModule module = projectData.getModule();
    if (module != null)
    {
      String moduleType = module.getModuleType().getId();
      if (("bea.alsb.container.module".equals(moduleType)) || ("bea.alsb.project.module".equals(moduleType))) {
        return true;
      }
    }
    return false;
  }
}
