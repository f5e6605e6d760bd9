/*
 * Builds the top node of one container's resource summary: five fixed group folders, each holding
 * type folders that list matching files from the container's projects. The root also registers a
 * workspace listener that walks each post-change delta and descends only into projects the
 * container service maps to this same container. For every changed file whose extension matches a
 * type folder, the listener schedules a refresh of that folder on the UI thread. The listener and
 * the root's icon stay live until dispose is called, which the content provider does when it is
 * disposed or its input changes.
 */
package com.bea.alsb.ui.explorer.resourcebrowser;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.IContainerService;
import com.bea.alsb.core.resources.IResourceTypeCatalog;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.internal.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public final class ResourceSummaryRoot extends FixedContentFolder
{
    /**
     * Kept so dispose can remove exactly the listener that the constructor registered.
     */
    private final IResourceChangeListener _listener;

    /**
     * A new image is created for each root and belongs to it; dispose releases it.
     */
    private final Image _displayIcon = IDEPlugin.getImageDescriptor(
            "icons/explorer/resource-summary-16.gif").createImage();

    protected ResourceSummaryRoot(IContainer parentConfiguration,
            TreeViewer viewer)
    {
        super(parentConfiguration.getContainerProject(),
                Messages.ResourceSummaryRootName);
        // Replaces the generic folder icon that the superclass constructor has just set.
        setDisplayIcon(_displayIcon);
        // The tree is built before the listener is registered, so any event the listener delivers
        // can already find the type folders.
        initTree(parentConfiguration);

        IWorkspace workspace = ResourcesPlugin.getWorkspace();

        // Add a resource change listener to keep the tree in sync with the
        // workspace resources
        _listener = new ResourceChangeListener(parentConfiguration, viewer);
        workspace.addResourceChangeListener(_listener);
    }

    /**
     * Must run once per root: it unregisters the listener and frees the icon, after which the icon
     * cannot be drawn.
     */
    protected void dispose()
    {
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(_listener);
        _displayIcon.dispose();
    }

    /**
     * Groups and type folders are added in the order they should appear, because
     * ResourceBrowserSorter keeps the supplied order. Each type id must resolve in the catalog: a
     * null type makes the DynamicContentFolder constructor throw IllegalArgumentException, and the
     * root is never built.
     */
    private void initTree(IContainer parentConfiguration)
    {
        IResourceTypeCatalog resourceTypeCatalog = AlsbCore
                .getResourceTypeCatalog();
        FixedContentFolder grp;
        VirtualFolder vf;

        // Each group is parented to this root and each type folder to its group, which is what
        // getParent walks back up.
        grp = new FixedContentFolder(this, Messages.ServicesNodeName);
        vf = new DynamicContentFolder(parentConfiguration, grp,
                Messages.ProxiesNodeName, resourceTypeCatalog
                        .getResourceType("ProxyService"));
        grp.addChild(vf);
        vf = new DynamicContentFolder(parentConfiguration, grp,
                Messages.BusinessServicesNodeName, resourceTypeCatalog
                        .getResourceType("BusinessService"));
        grp.addChild(vf);
        vf = new DynamicContentFolder(parentConfiguration, grp,
                Messages.SplitJoinsNodeName, resourceTypeCatalog
                        .getResourceType("FLOW"));
        grp.addChild(vf);
        addChild(grp);

        grp = new FixedContentFolder(this, Messages.InterfacesNodeName);
        vf = new DynamicContentFolder(parentConfiguration, grp,
                Messages.WsdlsNodeName, resourceTypeCatalog
                        .getResourceType("WSDL"));
        grp.addChild(vf);
        vf = new DynamicContentFolder(parentConfiguration, grp,
                Messages.SchemasNodeName, resourceTypeCatalog
                        .getResourceType("XMLSchema"));
        grp.addChild(vf);
        vf = new DynamicContentFolder(parentConfiguration, grp,
                Messages.WsPoliciesNodeName, resourceTypeCatalog
                        .getResourceType("Policy"));
        grp.addChild(vf);
        vf = new DynamicContentFolder(parentConfiguration, grp,
                Messages.JcasNodeName, resourceTypeCatalog
                        .getResourceType("JCA"));
        grp.addChild(vf);
        addChild(grp);

        grp = new FixedContentFolder(this, Messages.TransformationNodeName);
        vf = new DynamicContentFolder(parentConfiguration, grp,
                Messages.XQueriesNodeName, resourceTypeCatalog
                        .getResourceType("Xquery"));
        grp.addChild(vf);
        vf = new DynamicContentFolder(parentConfiguration, grp,
                Messages.XsltsNodeName, resourceTypeCatalog
                        .getResourceType("XSLT"));
        grp.addChild(vf);
        vf = new DynamicContentFolder(parentConfiguration, grp,
                Messages.MflsNodeName, resourceTypeCatalog
                        .getResourceType("MFL"));
        grp.addChild(vf);
        addChild(grp);

        grp = new FixedContentFolder(this, Messages.SecurityNodeName);
        vf = new DynamicContentFolder(parentConfiguration, grp,
                Messages.ServiceAccountsNodeName, resourceTypeCatalog
                        .getResourceType("ServiceAccount"));
        grp.addChild(vf);
        vf = new DynamicContentFolder(parentConfiguration, grp,
                Messages.KeyProviderNodeName, resourceTypeCatalog
                        .getResourceType("ServiceProvider"));
        grp.addChild(vf);
        addChild(grp);

        grp = new FixedContentFolder(this, Messages.UtilityNodeName);
        vf = new DynamicContentFolder(parentConfiguration, grp,
                Messages.JarsNodeName, resourceTypeCatalog
                        .getResourceType("Archive"));
        grp.addChild(vf);
        vf = new DynamicContentFolder(parentConfiguration, grp,
                Messages.XmlsNodeName, resourceTypeCatalog
                        .getResourceType("XML"));
        grp.addChild(vf);
        vf = new DynamicContentFolder(parentConfiguration, grp,
                Messages.AlertsNodeName, resourceTypeCatalog
                        .getResourceType("AlertDestination"));
        grp.addChild(vf);
        addChild(grp);
    }

    /**
     * An inner class, so the visitor can call the root's findDynamicFolderFor, which searches the
     * groups in insertion order.
     */
    private class ResourceChangeListener implements IResourceChangeListener
    {
        private final IContainer _alsbContainer;
        private final IContainerService _alsbContainerService;
        /**
         * The viewer that refreshes are sent to; it is the one the content provider held when this
         * root was created.
         */
        private final TreeViewer _viewer;

        public ResourceChangeListener(IContainer alsbContainer,
                TreeViewer viewer)
        {
            _alsbContainer = alsbContainer;
            _alsbContainerService = AlsbCore.getContainerService();
            _viewer = viewer;
        }

        public void resourceChanged(IResourceChangeEvent event)
        {
            // Deltas taken after the change has been applied let the rescan in getChildren see the
            // new workspace state; other event kinds are ignored.
            if (event.getType() != IResourceChangeEvent.POST_CHANGE) { return; }
            IResourceDelta rootDelta = event.getDelta();
            try
            {
                // visit the delta: prune traversal if the resource is not in
                // the ALSB configuration - for changed files that ALSB is
                // interested in, refresh the matching node.
                rootDelta.accept(new IResourceDeltaVisitor()
                {
                    public boolean visit(IResourceDelta delta)
                    {
                        IResource resource = delta.getResource();

                        if (resource.getType() == IResource.ROOT)
                        {
                            // always descend from the workspace root
                            return true;
                        }

                        // Returning false prunes the whole project subtree when its project maps
                        // to another container or to none.
                        if (!isInConfiguration(resource, _alsbContainer)) { return false; }

                        // The resource is in the context of the ALSB
                        // configuration. For deeper traversals, continue
                        // visiting projects and folders
                        if (resource.getType() == IResource.PROJECT
                                || resource.getType() == IResource.FOLDER) { return true; }

                        // Added, removed and changed files are all handled alike, since the delta
                        // kind is not checked; a deleted file still matches by its extension.
                        if (resource.getType() == IResource.FILE)
                        {
                            // Examine if the file belongs to any of the
                            // dynamic resource nodes.
                            // In that case refresh the node.
                            final VirtualFolder vf = findDynamicFolderFor((IFile) resource);
                            if (vf != null)
                            {
                                // Resource events may arrive on a non-UI thread, so the refresh is
                                // posted to the display thread and skipped if the tree has been
                                // disposed by then.
                                PlatformUI.getWorkbench().getDisplay()
                                        .asyncExec(new Runnable()
                                {
                                    public void run()
                                    {
                                        if (!_viewer.getTree().isDisposed())
                                        {
                                            // Refreshing the type folder rescans the projects
                                            // through getChildren; several changed files in one
                                            // delta each post their own refresh.
                                            _viewer.refresh(vf, true);
                                        }
                                    }
                                });
                            }
                        }
                        return false; // files and other resources have no children to visit
                    }
                });
            }
            catch (CoreException ce)
            {
                AlsbCore.logError("Error: ", ce);
            }
        }

        private boolean isInConfiguration(IResource res,
                IContainer alsbConfiguration)
        {
            // The workspace root belongs to no project, though the visitor never passes it here.
            if (res.getType() == IResource.ROOT) { return false; }

            IProject alsbProject = null;
            if (res.getType() == IResource.FILE
                    || res.getType() == IResource.FOLDER)
            {
                alsbProject = res.getProject();
            } else
            {
                // Once ROOT, FILE and FOLDER are ruled out, the resource can only be a project.
                alsbProject = (IProject) res;
            }
            // Membership is equality between the container the service returns for the project and
            // this root's container; a project with no container compares unequal and yields
            // false.
            return alsbConfiguration.equals(_alsbContainerService
                    .getContainer(alsbProject));
        }
    }
}
