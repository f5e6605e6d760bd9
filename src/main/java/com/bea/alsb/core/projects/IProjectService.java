/*
 * Declares checks for whether a workspace project is an ALSB project or a container project,
 * operations that create either kind under a progress monitor (the ALSB project also taking a
 * location path and its container), and a validation of a proposed name and location that reports
 * problems through checked exceptions.
 */
package com.bea.alsb.core.projects;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.exceptions.InvalidNameException;
import com.bea.alsb.core.resources.exceptions.ResourceException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IProjectService {
	public boolean isALSBProject(IProject project);
	public boolean isContainerProject(IProject project);
	
	public IProject createALSBProject(String name, IPath path, IContainer container, IProgressMonitor monitor) throws CoreException;
	public IProject createContainerProject(String name, IProgressMonitor monitor) throws CoreException;

	public void validateProject(String name, IPath location) throws InvalidNameException, ResourceException;
}
