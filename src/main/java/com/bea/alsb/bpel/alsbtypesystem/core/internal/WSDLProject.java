/*
 * Takes a project and file add, remove and change events; all bodies are empty, so calls change
 * nothing.
 */
package com.bea.alsb.bpel.alsbtypesystem.core.internal;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class WSDLProject {

	public WSDLProject(AlsbWSDLTypeSystem typeSystem, IProject project) {
	}

	public void fileAdded(IFile file) {
	}

	public void fileRemoved(IFile file) {
	}

	public void fileChanged(IFile file) {
	}

}
