package com.bea.alsb.core.repositories;

import com.bea.wli.config.Ref;

import org.eclipse.core.resources.IFile;

/**
 * <p>
 * <code>IResourceInfo</code> captures aspects of any resource that takes part of repository. For instance all underlying
 * repositories know how to describe resource via Ref, know associated workspace resource and operation related to this
 * resource.
 * </p>
 *
 */
public interface IResourceInfo {  

    /**
     * <Code>IFile</code> resource representing location of this resource within workspace
     */
    public IFile getResource();

    /**
     * Repository-specific ALSB reference to resource
     * @return repositiory reference
     */
    public Ref getRef();

    /**
     * Operation associated with this resource, could be Create, Update or Delete
     */
    public Operation getOperation();
}
