/*
 * Collects the resources the given resource references, looked up through the resource metadata
 * service within the resource's container. Lookup failures propagate as ResourceException or
 * CoreException, and ReferenceView replaces them with the empty placeholder.
 */
package com.bea.alsb.ui.resources.common.reference;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.exceptions.ResourceException;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class ReferencesData extends ReferenceData {

    public ReferencesData(IResource resource) throws ResourceException, CoreException {
        IContainer container = AlsbCore.getResourceMetadataService().getContainer(resource);
        resources =
                    AlsbCore.getResourceMetadataService().getReferences(resource,
                            container);
    }

}
