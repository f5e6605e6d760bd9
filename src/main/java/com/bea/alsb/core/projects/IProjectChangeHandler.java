/*
 * Callback contract for project events: starting() opens a batch, per-project calls follow, and
 * finished() closes it.
 */
package com.bea.alsb.core.projects;

import org.eclipse.core.resources.IProject;

public interface IProjectChangeHandler {
	public void starting();
	public void finished();
	
	public void moved(IProject from, IProject to);
	public void added(IProject project);
	public void removed(IProject project);
	public void opened(IProject project);
	public void closed(IProject project);
}
