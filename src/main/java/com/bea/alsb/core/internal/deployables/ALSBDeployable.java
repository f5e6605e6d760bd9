/*
 * Server module delegate for a workspace project. It reports the module version from the installed
 * alsb.container facet and lists the resources to publish. members rebuilds the inherited members
 * list on each call, dropping .project and keeping from .settings only the container's publish
 * check file. For a container project, getChildModules returns the server modules of the projects
 * that the container service says it holds.
 */
package com.bea.alsb.core.internal.deployables;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.model.IModuleFolder;
import org.eclipse.wst.server.core.model.IModuleResource;
import org.eclipse.wst.web.internal.deployables.ComponentDeployable;

public class ALSBDeployable extends ComponentDeployable {

  private static final String ALSB_CONTAINER_FACET_ID = "alsb.container";
  private static final String PROJECT_FILE = ".project";
  private static final String SETTINGS_SUBDIR = ".settings";

  public ALSBDeployable(IProject project, IVirtualComponent component) {
    super(project, component);
  }

  /**
   * Falls back to 1.0.100 when the project has no faceted view, the facet id is not defined, the
   * facet is not installed, or any lookup throws; otherwise the installed version string is
   * returned.
   */
  public String getVersion() {
    Object pfv = null;
    try {
      IFacetedProject fproj = ProjectFacetsManager.create(component.getProject());
      if (fproj != null && ProjectFacetsManager.isProjectFacetDefined(ALSB_CONTAINER_FACET_ID)) {
        IProjectFacet facet = ProjectFacetsManager.getProjectFacet(ALSB_CONTAINER_FACET_ID);
        pfv = fproj.getInstalledVersion(facet);
        if (pfv == null) {
          return "1.0.100";
        }
      }
    } catch (Exception e) {
      // ignore, use null
    }

    return pfv == null ? "1.0.100" : ((IProjectFacetVersion)pfv).getVersionString();
  }

  public IModuleResource[] members() throws CoreException {
    // Cleared first so that resources collected by an earlier call are not listed twice.
    this.members.clear();
    IVirtualFolder rootFolder = this.component.getRootFolder();
    // Only the top-level entries of the root folder are filtered; deeper entries are kept as
    // getModuleResources returns them.
    IModuleResource[] mr = this.getModuleResources(Path.EMPTY, rootFolder.getUnderlyingFolder());
    for (int i = 0; i < mr.length; i++) {
      String name = mr[i].getName();

      if (name.equals(PROJECT_FILE)) {
        // filter .project file
        continue;
      } else if (name.equals(SETTINGS_SUBDIR)) {
        // filter all files from .settings subdir, except the container's check file
        IModuleResource containerCheckFile = this.getContainerPrefsPublishResource((IModuleFolder)mr[i]);
        // The check file is added at the top level in place of the whole .settings folder; when it
        // is absent, .settings contributes nothing.
        if (containerCheckFile != null) {
          this.members.add(containerCheckFile);
        }
      } else {
        this.members.add(mr[i]);
      }
    }

    IModuleResource[] res = new IModuleResource[this.members.size()];
    this.members.toArray(res);
    return res;
  }

  /**
   * Projects that are not container projects, and container projects with no registered container,
   * yield an empty array; held projects that have no server module are skipped.
   */
  public IModule[] getChildModules() {
    IProject project = this.getProject();
    ArrayList timp = new ArrayList();

    if (AlsbCore.getProjectService().isContainerProject(project)) {
      // get container
      IContainer container = AlsbCore.getContainerService().getContainer(project);

      if (container != null) {
        // get projects (excluding container project)
        Collection projects = container.getProjects(false);

        // get modules
        for (Iterator iterator = projects.iterator(); iterator.hasNext();) {
          IModule module = ServerUtil.getModule((IProject)iterator.next());
          if (module != null) {
            timp.add(module);
          }
        }
      }
    }

    return (IModule[])timp.toArray(new IModule[timp.size()]);
  }

  /**
   * Get the resource for the container's publish check file. Returns null if not found.
   * 
   * @param mf project's settings folder module folder.
   * @return the resource for check file or null if not found
   */
  private IModuleResource getContainerPrefsPublishResource(IModuleFolder mf) {
    // Only direct children of the folder are searched, matching the file name exactly.
    IModuleResource[] mr = mf.members();
    for (IModuleResource res : mr) {
      if ("com.bea.alsb.core.publish.check".equals(res.getName())) {
        return res;
      }
    }
    return null;
  }
}
