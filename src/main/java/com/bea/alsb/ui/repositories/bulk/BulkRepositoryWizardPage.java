/*
 * Second page of a bulk import: it shows the resources found in the repository built from the
 * context page and lets the user pick which to import. createControls places a subclass-supplied
 * ResourceInfoViewer in a group and recomputes status whenever the viewer fires its resources
 * property. Each time the page becomes visible it hands the current repository to the viewer. It
 * marks the page complete only when that repository is non-null and lists at least one resource.
 */
package com.bea.alsb.ui.repositories.bulk;

import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IResourceInfo;
import com.bea.alsb.core.repositories.IWorkspaceStatus;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.alsb.ui.repositories.common.RepositoryControlFactory;
import com.bea.alsb.ui.repositories.common.RepositoryWizardPage;
import com.bea.alsb.ui.repositories.common.ResourceInfoViewer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public abstract class BulkRepositoryWizardPage<RI extends IResourceInfo, RC extends IRepository.IRepositoryContext,
    R extends IRepository<RI, IRepository.IImportContext, RC, IWorkspaceStatus<RI>>> extends RepositoryWizardPage<RI, IRepository.IImportContext, RC, IWorkspaceStatus<RI>, R>
{
    protected ResourceInfoViewer<RI> _viewer;
    
    public BulkRepositoryWizardPage(BulkContextWizardPage<RC> contextPage)
    {
        super(contextPage);
    }

    protected abstract ResourceInfoViewer<RI> createResourceInfoViewer(Composite parentComposite);
    
    @Override
    protected void createControls(Composite parentComposite)
    {
        Group group = RepositoryControlFactory.createGroup(parentComposite, RepositoriesMessages.Bulk_resources_group_name, true);
        
        // The viewer is stored before the listener is attached; setVisible and
        // getSelectedResources both rely on it being set here.
        _viewer = createResourceInfoViewer(group);
        
        _viewer.addListener("resources", new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                updatePageStatus();
            }
        });
    }
    
    @Override
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        
        // The reload happens on every show, so the viewer follows whatever the inherited
        // _repository holds at that moment.
        if (visible)
        {
            _viewer.setRepository(_repository, true);
            // Completeness is decided here rather than by getPageStatus, which adds no checks of
            // its own.
            setPageComplete(_repository != null && !_repository.getResources().isEmpty());
        }
    }

    @Override
    protected IStatus getPageStatus()
    {
        return null;
    }

    @Override
    public Set<RI> getSelectedResources()
    {
        // Delegates to the viewer, so this is only meaningful after createControls has run.
        return _viewer.getSelectedResources();
    }

    @Override
    public IRepository.IImportContext getImportContext()
    {
        // Bulk import supplies no import context, so callers always receive null.
        return null;
    }
}
