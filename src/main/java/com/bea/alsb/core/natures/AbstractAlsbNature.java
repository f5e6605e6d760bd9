package com.bea.alsb.core.natures;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

/**
 * The natures only mark a project: no builder is added or removed with them (validation runs from
 * the synchronizer's resource-change listener).
 */
public abstract class AbstractAlsbNature implements IProjectNature {

    private IProject project;

    public void configure() throws CoreException {
    }

    public void deconfigure() throws CoreException {
    }

    public IProject getProject() {
        return project;
    }

    public void setProject(IProject project) {
        this.project = project;
    }
}
