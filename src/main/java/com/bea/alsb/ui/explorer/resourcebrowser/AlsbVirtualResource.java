/*
 * Wraps one workspace file as a leaf of the resource browser tree, keeping the folder node that
 * listed it.
 */
package com.bea.alsb.ui.explorer.resourcebrowser;

import org.eclipse.core.resources.IFile;

public final class AlsbVirtualResource
{
    private final VirtualFolder _parent;
    private final IFile _fileResource;

    protected AlsbVirtualResource(VirtualFolder parent, IFile fileResource)
    {
        _parent = parent;
        _fileResource = fileResource;
    }

    public IFile getFileResource()
    {
        return _fileResource;
    }

    protected VirtualFolder getParent()
    {
        return _parent;
    }

}
