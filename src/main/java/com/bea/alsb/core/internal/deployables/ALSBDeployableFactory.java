/*
 * Creates server modules for workspace projects that carry the alsb.container or alsb.core facet,
 * and keeps the ALSBDeployable delegate for each module so getModuleDelegate can return it later.
 * A project reaches createModule through its module core nature and its virtual component. The
 * module type is a container module when the alsb.container facet is present and a project module
 * otherwise, with the version taken from the delegate. Errors are logged, and the result is then
 * null.
 */
package com.bea.alsb.core.internal.deployables;

import com.bea.alsb.core.AlsbCore;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.model.ModuleDelegate;
import org.eclipse.wst.server.core.util.ProjectModuleFactoryDelegate;

public class ALSBDeployableFactory extends ProjectModuleFactoryDelegate {
  // module delegates keyed by their module
  protected Map<IModule, ModuleDelegate> moduleDelegates = new HashMap<IModule, ModuleDelegate>(5);

  /**
   * Returns null for a module this factory did not create.
   */
  public ModuleDelegate getModuleDelegate(IModule module) {
    return this.moduleDelegates.get(module);
  }

  /**
   * Projects without the module core nature produce no modules; a CoreException while reading the
   * nature is logged and also yields null.
   */
  protected IModule[] createModules(IProject project) {
    try {
      ModuleCoreNature nature = (ModuleCoreNature) project.getNature("org.eclipse.wst.common.modulecore.ModuleCoreNature");
      if (nature == null) {
        return null;
      }
      return createModules(nature);
    } catch (CoreException ex) {
      AlsbCore.logError("Error creating modules", ex);
      return null;
    }
  }

  /**
   * Any failure while building the virtual component or the module is logged and gives null.
   */
  protected IModule[] createModules(ModuleCoreNature moduleNature) {
    IProject project = moduleNature.getProject();
    try {
      IVirtualComponent comp = ComponentCore.createComponent(project);
      return createModule(comp);
    } catch (Exception e) {
      AlsbCore.logError("Error creating modules", e);
      return null;
    }
  }

  private IModule[] createModule(IVirtualComponent comp) {
    IModule iModule = null;
    ALSBDeployable module = null;
    try {
      // A null component or a project failing isValidModule leaves iModule null, so nothing is
      // registered and null is returned.
      if (comp != null && this.isValidModule(comp.getProject())) {
        module = new ALSBDeployable(comp.getProject(), comp);
        // projects with the container facet become container modules, all others project modules
        if (ProjectFacetsManager.create(comp.getProject()).hasProjectFacet(
            ProjectFacetsManager.getProjectFacet("alsb.container"))) {
          iModule = createModule(comp.getName(), comp.getName(), "bea.alsb.container.module", module.getVersion(),
              module.getProject());
        } else {
          iModule = createModule(comp.getName(), comp.getName(), "bea.alsb.project.module", module.getVersion(),
              module.getProject());
        }
        // Now that you have a module, initialize the delegate with IModule -
        // ComponentDeployable is tied to IModule 1-1
        module.initialize(iModule);
      } 
    } catch (Exception e) {
      // Exceptions are written to the logger rather than thrown to the caller.
      Logger.getLogger().write(e);
    } finally {
      // register the delegate only once per module
      if (iModule != null && getModuleDelegate(iModule) == null) {
        this.moduleDelegates.put(iModule, module);
      }
    }

    // Returns a one-element array, or null when no module was created.
    return (iModule == null) ? null : new IModule[] { iModule };
  }

  /**
   * Accepts a project with the container facet, or failing that one with the core facet; a project
   * with no faceted view, or any exception during the checks, is rejected.
   */
  private boolean isValidModule(IProject project) {
    try {
      IFacetedProject fproj = ProjectFacetsManager.create(project);
      if (fproj == null) {
        return false;
      }
      // for container
      if (fproj.hasProjectFacet(ProjectFacetsManager.getProjectFacet("alsb.container"))) {
        return true;
      }
      // for project
      if (!fproj.hasProjectFacet(ProjectFacetsManager.getProjectFacet("alsb.core"))) {
        return false;
      }

    } catch (Exception e) {
      return false;
    }
    return true;
  }

  /**
   * Changes to these files make the framework re-evaluate this factory's modules: the project
   * description, the component metadata file and the facet settings.
   */
  protected IPath[] getListenerPaths() {
    return new IPath[] { new Path(".project"), new Path(StructureEdit.MODULE_META_FILE_NAME),
        new Path(".settings/org.eclipse.wst.common.project.facet.core.xml") };
  }

}
