/*
 * Resets the container's session, then fully resynchronizes all of its projects through the
 * inherited run(container, projects). Returns null instead of a delta list.
 */
package com.bea.alsb.core.internal.config.synchronize;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.exceptions.ContainerSessionResetException;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerDelta;

import java.util.List;

import org.eclipse.core.runtime.CoreException;

public class RefreshContainerSynchronizer extends AbstractFullSynchronizer {
    
    protected IContainer _container;

    public RefreshContainerSynchronizer(IContainer container) {
	_container = container;
    }

    @Override
    public List<ISynchronizerDelta> run() throws CoreException {
	try {
	    // A reset failure is rethrown as a CoreException that keeps the message and cause.
	    AlsbCore.getContainerService().resetSession(_container);
	} catch (ContainerSessionResetException e) {
	    throw AlsbCore.newCoreException(e.getMessage(),e);
	}
	run(_container,_container.getProjects(true));
	return null;
    }
}
