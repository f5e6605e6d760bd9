package com.bea.alsb.debug.core.internal.source.lookup;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourcePathComputerDelegate;
import org.eclipse.debug.core.sourcelookup.containers.ProjectSourceContainer;

/**
 * Source path computer for ALSB projects.
 */
public final class AlsbSourcePathComputerDelegate implements ISourcePathComputerDelegate {

	/**
	 * @see org.eclipse.debug.core.sourcelookup.ISourcePathComputerDelegate#computeSourceContainers(org.eclipse.debug.core.ILaunchConfiguration, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public ISourceContainer[] computeSourceContainers(ILaunchConfiguration configuration, IProgressMonitor monitor) throws CoreException {
		// The source path spans the whole workspace, not only the launched project. Every project
		// that is open and has the ALSB or Java nature becomes a container, in workspace order.
		List containers = new ArrayList();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (IProject project : projects) {
			if (!project.isOpen()) continue;
			// ALSB projects
			if (project.hasNature("com.bea.alsb.core.natures.alsb")) {
				// The false flag keeps referenced projects out, so each matching project
				// contributes only itself.
				containers.add(new ProjectSourceContainer(project, false));
			}
			else // Java projects
			if (project.hasNature("org.eclipse.jdt.core.javanature")) {
				containers.add(new ProjectSourceContainer(project, false));
			}
		}
		return (ISourceContainer[]) containers.toArray(new ISourceContainer[containers.size()]);
	}
}
