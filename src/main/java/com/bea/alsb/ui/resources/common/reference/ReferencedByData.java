/*
 * Collects the resources that reference the given resource by asking the resource metadata service
 * within that resource's container. A ResourceException or CoreException from the lookup
 * propagates, and ReferenceView turns it into the empty placeholder.
 */
package com.bea.alsb.ui.resources.common.reference;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.exceptions.ResourceException;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class ReferencedByData extends ReferenceData {

    public ReferencedByData(IResource resource) throws ResourceException, CoreException {
        IContainer container = AlsbCore.getResourceMetadataService().getContainer(resource);
        resources =
                    AlsbCore.getResourceMetadataService().getReferencedBy(resource,
                            container);
    }

}
