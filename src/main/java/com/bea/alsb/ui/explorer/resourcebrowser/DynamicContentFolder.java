/*
 * Lists, as leaf nodes, every file in the container's projects whose extension maps to this
 * folder's resource type in the resource type catalog. Each call to getChildren walks the projects
 * and their folders again and builds fresh AlsbVirtualResource wrappers, so nothing is cached
 * between calls. The same extension-to-type test also lets a changed file be routed back to this
 * folder for a refresh.
 */
package com.bea.alsb.ui.explorer.resourcebrowser;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.core.resources.IResourceTypeCatalog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public final class DynamicContentFolder extends VirtualFolder
{
    private final IResourceType _resourceType;
    private final IContainer _parentConfiguration;
    private final IResourceTypeCatalog _alsbTypeCatalog;

    protected DynamicContentFolder(IContainer parentConfiguration,
            VirtualFolder parent, String displayName, IResourceType resourceType)
    {
        super(parent, displayName);

        // Both arguments are checked here because getChildren and every type comparison
        // dereference them without further tests.
        if (resourceType == null)
        {
            throw new IllegalArgumentException("resourceType cannot be null!");
        }
        if (parentConfiguration == null)
        {
            throw new IllegalArgumentException("parentConfiguration cannot be null!");
        }

        _resourceType = resourceType;
        _parentConfiguration = parentConfiguration;

        _alsbTypeCatalog = AlsbCore.getResourceTypeCatalog();

        setDisplayIcon(PlatformUI.getWorkbench().getSharedImages().getImage(
                ISharedImages.IMG_OBJ_FOLDER));
    }

    /**
     * Returns null rather than an empty array when no file matches, and the content provider
     * passes that null straight to the viewer.
     */
    protected Object[] getChildren()
    {
        Object[] result = null;

        final ArrayList alsbRes = new ArrayList();
        Iterator projectItr = _parentConfiguration.getProjects(false).iterator();
        while (projectItr.hasNext())
        {
            IProject project = (IProject) projectItr.next();
            getResources(project, alsbRes);
        }

        if (!alsbRes.isEmpty())
        {
            result = alsbRes.toArray();
        }

        return result;
    }

    /**
     * Runs a full recursive scan through getChildren just to learn whether at least one matching
     * file exists.
     */
    protected boolean hasChildren()
    {
        Object[] children = getChildren();
        if (children != null) { return true; }
        return false;
    }

    /**
     * Answers this folder when the file's extension resolves to a type with the same id, otherwise
     * null; only the extension is tested, not where the file lives.
     */
    protected VirtualFolder findDynamicFolderFor(IFile fileResource)
    {
        IResourceType type = _alsbTypeCatalog.getResourceTypeByExt(fileResource
                .getFileExtension());
        if (type != null && _resourceType.getId().equals(type.getId()))
        {
            return this;
        } else
        {
            return null;
        }
    }

    /**
     * The Eclipse container type is written out in full because the imported IContainer names the
     * container type from the core package.
     */
    private void getResources(org.eclipse.core.resources.IContainer folder,
            Collection result)
    {
        // Closed or missing projects and folders are skipped quietly.
        if (!folder.isAccessible())
        {
            return;
        }

        try
        {
            IResource[] children = folder.members();

            for (int i = 0, length = children.length; i < length; i++)
            {
                IResource child = children[i];

                int type = child.getType();
                if (type == IResource.FILE)
                {
                    IResourceType resourceTypeByExt = _alsbTypeCatalog
                            .getResourceTypeByExt(child.getFileExtension());
                    if (resourceTypeByExt != null
                            && _resourceType.getId().equals(
                                    resourceTypeByExt.getId()))
                    {
                        result.add(new AlsbVirtualResource(this, (IFile) child));
                    }
                } else if (type == IResource.FOLDER)
                {
                    // Subfolders recurse into the same result list; a CoreException raised inside
                    // a subfolder is caught within that call, so its sibling resources are still
                    // scanned.
                    getResources((org.eclipse.core.resources.IContainer) child, result);
                }
            }
        } catch (CoreException e)
        {
            AlsbCore.logError("I/O Error:", e);
        }
    }
}
