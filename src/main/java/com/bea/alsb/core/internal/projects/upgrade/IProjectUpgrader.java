/*
 * Contract for one project upgrade step: it detects whether a project needs it, performs it, and
 * lists the files it will change.
 */
package com.bea.alsb.core.internal.projects.upgrade;

import java.util.Set;

import oracle.eclipse.tools.common.upgrade.IProjectUpgradeParticipant;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IProjectUpgrader {
    boolean needsUpgrade(IProject project);
    void upgrade(IProject project, IProgressMonitor monitor);
    Set<IProjectUpgradeParticipant.Action> getActions(IProject project);
}
