package com.bea.alsb.core.internal.projects;

import com.bea.alsb.core.AlsbCore;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Installs the facet of a configuration project ("alsb.container") or of a resource project
 * ("alsb.core"): the project gets the nature of its kind, and is a WTP module (its component), which the module
 * factory of the server adapters turns into a server module.
 */
public class AlsbFacetInstallDelegate implements IDelegate {

    public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor)
        throws CoreException {
        String nature = "alsb.container".equals(fv.getProjectFacet().getId()) ? AlsbCore.CONTAINER_NATURE_ID
            : AlsbCore.PROJECT_NATURE_ID;
        if (!project.hasNature(nature)) {
            IProjectDescription description = project.getDescription();
            String[] natures = description.getNatureIds();
            String[] newNatures = new String[natures.length + 1];
            System.arraycopy(natures, 0, newNatures, 0, natures.length);
            newNatures[natures.length] = nature;
            description.setNatureIds(newNatures);
            project.setDescription(description, monitor);
        }
        ModuleCoreNature.addModuleCoreNatureIfNecessary(project, monitor);
        ComponentCore.createComponent(project).create(0, monitor);
    }
}
