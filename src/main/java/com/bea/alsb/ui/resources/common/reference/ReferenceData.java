/*
 * Base for a group of workspace resources in the reference tree. Subclasses fill the protected
 * resources collection in their constructors, and the query methods read it directly.
 */
package com.bea.alsb.ui.resources.common.reference;

import java.util.Collection;

import org.eclipse.core.resources.IResource;

public abstract class ReferenceData {

    protected Collection<IResource> resources;

    public boolean contains(Object object) {
        return resources.contains(object);
    }

    public int getSize() {
        return resources.size();
    }

    public IResource[] getResources() {
        return resources.toArray(new IResource[0]);
    }

}
