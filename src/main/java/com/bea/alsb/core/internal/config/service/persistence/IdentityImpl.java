/*
 * Plain holder behind ValueRepresentation.Identity: callers set the public fields directly and
 * value representations read them back through the getters, so any field left unset is returned as
 * null.
 */
package com.bea.alsb.core.internal.config.service.persistence;

import com.bea.alsb.core.containers.IContainer;
import com.bea.wli.config.Ref;

import org.eclipse.core.resources.IFile;

public class IdentityImpl implements ValueRepresentation.Identity
{
    public Ref _ref;

    public IFile _resource;

    public IContainer _container;
    
    public Ref getRef()
    {
        return _ref;
    }
    
    public IContainer getContainer()
    {
        return _container;
    }
    
    public IFile getFile()
    {
        return _resource;
    }
}
