/*
 * Builds the first page of a bulk import wizard, where the user picks a container and a folder
 * inside it that will receive the imported resources. The constructor turns the starting resource
 * into a folder and drops both the container and the location if that folder fails the metadata
 * service check. createControls lays out a location group, a container selector above a tree of
 * projects and qualifying folders, followed by a source group whose widgets subclasses supply.
 * Selector and tree listeners rewrite the shared _container and _location fields and then
 * recompute page status, which reports an error until a location is chosen.
 */
package com.bea.alsb.ui.repositories.bulk;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.ui.common.control.AlsbResourceLabelProvider;
import com.bea.alsb.ui.containers.selection.ContainerSelector;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.alsb.ui.repositories.common.RepositoryContextWizardPage;
import com.bea.alsb.ui.repositories.common.RepositoryControlFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;

public abstract class BulkContextWizardPage<C extends IRepository.IRepositoryContext> extends RepositoryContextWizardPage<C>
{
    /**
     * Current container and target folder; the selector and tree listeners rewrite them, and
     * subclasses read _location when building their context.
     */
    protected IContainer    _container;
    protected IResource     _location;

    /**
     * Both are created in createControls; onContainerChanged and getSelectedLocation dereference
     * them, so neither may run before the controls exist.
     */
    protected ContainerSelector _containerSelector;
    protected TreeViewer        _locationViewer;

    protected BulkContextWizardPage(IContainer container, IResource resource)
    {
        IResource location = resource;
        if (location != null)
        {
            // A file is replaced by its parent, so starting from a file a/b/x the folder checked
            // and later preselected is a/b.
            location = location.getType() == IResource.FILE ? location.getParent() : location;

            // A rejected folder also discards the passed container, so createResourceContainer
            // falls back to whatever the selector has selected by default.
            if (!isValidLocation(location))
            {
                container = null;
                location = null;
            }
        }

        // A null resource keeps the given container and leaves the location null, which
        // getPageStatus reports until the user picks a folder.
        _container = container;
        _location = location; 
    }

    @Override
    public IContainer getAlsbContainer()
    {
        return _container;
    }
    
    protected abstract void createSourceControls(Composite parentComposite);
    
    @Override
    protected void createControls(Composite parentComposite)
    {
        createLocationGroup(parentComposite);
        createSourceGroup(parentComposite);
    }
    
    protected void createLocationGroup(Composite parentComposite)
    {
        Group group = RepositoryControlFactory.createGroup(
            parentComposite, RepositoriesMessages.Bulk_location_group_name, true);
        // The container must be settled first, because the tree created next uses _container as
        // its input.
        createResourceContainer(group);
        createLocationTree(group);
    }
    
    private void createResourceContainer(Composite group)
    {
        ContainerSelector selector = RepositoryControlFactory.createContainerSelector(group, false);
        
        // With no usable container from the constructor, adopt the selector's default, then push
        // the value back so the selector and the field agree.
        if (_container == null)
        {
            _container = selector.getSelectedContainer();
        }
        
        selector.setSelectedContainer(_container);
        
        selector.addPropertyListener("SELECTED_CONTAINER_PROPERTY", new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                onContainerChanged();
            }
        });
        
        _containerSelector = selector;
    }
    
    private void createLocationTree(Composite group)
    {
        TreeViewer viewer = new TreeViewer(group, SWT.BORDER | SWT.SINGLE);
        viewer.getControl().setFont(group.getFont());
        viewer.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        
        viewer.setLabelProvider(new AlsbResourceLabelProvider());
        viewer.setContentProvider(new LocationContentProvider());
        // The tree's top level comes from LocationContentProvider, so it lists the projects of
        // this container.
        viewer.setInput(_container);
        
        if (_location != null)
        {
            // Preselects the starting folder; the true argument asks the viewer to reveal it,
            // expanding and scrolling as needed.
            viewer.setSelection(new StructuredSelection(_location), true);
        }
        
        // The listener is added after the preselection, so that initial selection does not call
        // onLocationChanged.
        viewer.addSelectionChangedListener(new ISelectionChangedListener()
        {
            public void selectionChanged(SelectionChangedEvent event)
            {
                onLocationChanged();
            }
        });
        
        _locationViewer = viewer;
    }
    
    protected void createSourceGroup(Composite parentComposite)
    {
        Group group = RepositoryControlFactory.createGroup(
            parentComposite, RepositoriesMessages.Bulk_source_group_name, false);
        createSourceControls(group);
    }
    
    protected void onContainerChanged()
    {
        _container = _containerSelector.getSelectedContainer();
        // Resetting the input repopulates the tree with the newly selected container's projects.
        _locationViewer.setInput(_container);
        
        updatePageStatus();
    }
    
    protected void onLocationChanged()
    {
        _location = getSelectedLocation();
        updatePageStatus();
    }

    @Override
    protected IStatus getPageStatus()
    {
        // A null status means the page is valid; subclasses call this first and run their own
        // checks only when it returns null.
        if (_location == null)
        {
            return getErrorStatus(RepositoriesMessages.Bulk_status_select_location);
        }
        
        return null;
    }    
    
    /**
     * Asks the metadata service whether the folder may hold resources, passing the type id WSDL;
     * any exception is swallowed and the folder counts as invalid.
     */
    protected boolean isValidLocation(final IResource location)
    {
        try
        {
            return AlsbCore.getResourceMetadataService().isValidResourceLocation(
                location, "WSDL"
            );
        }
        catch (Exception e)
        {
        }
        
        return false;
    }
    
    protected IResource getSelectedLocation()
    {
        IStructuredSelection sel = (IStructuredSelection)_locationViewer.getSelection();
        // The tree allows single selection, so only the first element matters; an empty selection
        // gives null, which getPageStatus reports as an error.
        return sel.isEmpty() ? null : (IResource)sel.getFirstElement();
    }

    /**
     * Shows the container's projects at the top level and, below each, only child folders that
     * pass isValidLocation, so files and rejected folders never become selectable.
     */
    private class LocationContentProvider extends BaseWorkbenchContentProvider
    {
        public Object[] getElements(Object input)
        {
            if (input instanceof IContainer)
            {
                Object[] projects = ((IContainer)input).getProjects(false).toArray();
                
                // Sorts by lower-cased name, so a project named beta follows one named Alpha
                // regardless of case.
                Arrays.sort(projects, new Comparator<Object>(){
                    public int compare(Object o1, Object o2)
                    {
                        IProject p1 = (IProject)o1;
                        IProject p2 = (IProject)o2;
                        
                        return p1.getName().toLowerCase().compareTo(p2.getName().toLowerCase());
                    }
                });
                
                return projects;
            }

            // Any input that is not a container yields an empty tree.
            return new Object[0];
        }

        @Override
        public Object[] getChildren(Object parent)
        {
            Object[] children = super.getChildren(parent);
            
            // Filtering runs only when there are children; an empty array is returned unchanged.
            if (children.length > 0)
            {
                List<Object> list = new ArrayList<Object>();
                
                for (Object child : children)
                {
                    // The metadata check runs for each folder every time children are fetched,
                    // which happens when a node is expanded.
                    if (child instanceof IFolder && isValidLocation((IFolder)child))
                    {
                        list.add(child);
                    }
                }
                
                return list.toArray();
            }
            
            return children;
        }
    }
}
