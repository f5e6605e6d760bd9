/*
 * Takes a type system and a project, plus file added, removed and changed calls, but its
 * constructor and methods keep nothing and do nothing.
 */
package com.bea.alsb.bpel.typesystem.core.internal.wsdl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class WSDLProject {
    public WSDLProject(WSDLTypeSystem system, IProject project) {
    }
    
    public void fileAdded(IFile file) {
    }
    
    public void fileRemoved(IFile file) {
        
    }
    
    public void fileChanged(IFile file) {
        
    }
}
