/*
 * Synchronizes a workspace project and reports start and completion to registered listeners.
 */
package com.bea.alsb.core.resources.synchronizer;

import org.eclipse.core.resources.IProject;

public interface ISynchronizerService {

    void addSynchronizerListener(ISynchronizerListener listener);
    
    void removeSynchronizerListener(ISynchronizerListener listener);
    
    void synchronizeProject(IProject project);
    
}
