/*
 * Maps workbench objects, such as projects, files, file editor inputs and XPath helpers, to
 * ALSBResource artifacts tied to a server module. A file is resolved to its container and its
 * resource reference through the resource metadata service. The module is the one for the
 * container's project, and it is looked up only when that project has the alsb.container facet.
 * Any other object, or a file whose container cannot be found, yields null.
 */
package com.bea.alsb.core.internal.deployables;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.deployables.ALSBResource;
import com.bea.alsb.core.deployables.ALSBXPathHelper;
import com.bea.wli.config.Ref;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.model.ModuleArtifactAdapterDelegate;

public class ALSBModuleArtifactAdapterDelegate extends ModuleArtifactAdapterDelegate {

  public IModuleArtifact getModuleArtifact(Object obj) {
    if( obj instanceof IProject ) {
      // A project is wrapped directly; its module is null unless the project has the container
      // facet.
      return new ALSBResource(getModule((IProject)obj));
    } else if (obj instanceof IFile) {
      IContainer container = getContainerProject((IFile)obj);
      if(container != null) {
        // getRef returns null when its lookup fails, and the artifact is still built with that
        // null ref.
        Ref ref = getRef((IFile)obj);

        IModule module = getModule(container.getContainerProject());

        return new ALSBResource(module, container, ref, null);
      }
    } else if (obj instanceof FileEditorInput) {
      IFile file = ((FileEditorInput)obj).getFile();
      if(file != null) {
        IContainer container = getContainerProject(file);
        if(container != null) {
          Ref ref = getRef(file);

          IModule module = getModule(container.getContainerProject());

          return new ALSBResource(module, container, ref, null);
        }
      }
    }  else if(obj instanceof ALSBXPathHelper) {
      ALSBXPathHelper helper = (ALSBXPathHelper) obj;
      IContainer container = helper.getResource();

      // An XPath helper yields an artifact that carries the XPath in place of a resource ref.
      return new ALSBResource(
          getModule(container.getContainerProject()),
          container,
          null,
          helper.getXPath());
    }
    return null;
  }

  protected static IModule getModule(IProject project) {
    // ServerUtil is consulted only for container-faceted projects, so any other project gets no
    // module here.
    if( hasInterestedComponents(project) ) {
      return ServerUtil.getModule(project);
    }
    return null;
  }

  protected static boolean hasInterestedComponents(IProject project) {
    return isProjectOfType(project, "alsb.container");
  }

  /**
   * True only when the facet id is defined and that facet is installed on the project; an
   * undefined id, a project with no faceted view, or a CoreException gives false.
   */
  protected static boolean isProjectOfType(IProject project, String typeId) {
    Object pfv = null;
    try {
      IFacetedProject fproj = ProjectFacetsManager.create(project);
      if (fproj != null && ProjectFacetsManager.isProjectFacetDefined(typeId)) {
        IProjectFacet facet = ProjectFacetsManager.getProjectFacet(typeId);

        if (facet != null && fproj.hasProjectFacet(facet)) {
          return true;
        }
      }
    } catch (CoreException e) {
      // ignore, no facets on this project
    }

    return false;
  }

  /**
   * A lookup failure is logged and null is returned, which getModuleArtifact treats as no
   * container.
   */
  private IContainer getContainerProject(IFile file) {
    IContainer res = null;
    try {
      res = AlsbCore.getResourceMetadataService().getContainer(file);
    } catch (Exception e) {
      AlsbCore.logError("Could not get continer project: ", e);
    }

    return res;
  }

  /**
   * A lookup failure is logged and null is returned; callers pass the null ref on unchanged.
   */
  private Ref getRef(IFile file) {
    Ref res = null;
    try {
      res = AlsbCore.getResourceMetadataService().getRef(file);
    } catch (Exception e) {
      AlsbCore.logError("Could not get resource ref: ", e);
    }

    return res;
  }
}
