/*
 * Review page of the URL import: it creates the repository through the repository service from the
 * container and the URL context, then lists the repository's resources in a tree that gains an
 * extra URL column. The label provider fills that column, read at index 2, with each URL resource
 * info's URI and leaves every other cell to the base provider. Context help is attached once the
 * base page has built its control.
 */
package com.bea.alsb.ui.repositories.bulk;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.repositories.url.IUrlRepository;
import com.bea.alsb.core.repositories.url.IUrlResourceInfo;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.alsb.ui.repositories.common.ResourceInfoLabelProvider;
import com.bea.alsb.ui.repositories.common.ResourceInfoViewer;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

public class UrlRepositoryWizardPage extends BulkRepositoryWizardPage<IUrlResourceInfo, IUrlRepository.IUrlRepositoryContext, IUrlRepository>
{
    public UrlRepositoryWizardPage(UrlContextWizardPage contextPage)
    {
        super(contextPage);
        
        setTitle(RepositoriesMessages.Url_page2_title);
        setDescription(RepositoriesMessages.Url_page2_description);
    }

    @Override
    public void createControl(Composite parent)
    {
       // The help id is set after the base builds the control, since getControl returns nothing
       // usable before that.
       super.createControl(parent);
       
       IDEPlugin.setContextHelpID(getControl(), 
           "uiImportWizardConfigURLImportReviewResourcesPage" //$NON-NLS-1$
       );
    }
    
    @Override
    protected IUrlRepository createRepository(IContainer container, IUrlRepository.IUrlRepositoryContext context)
            throws Exception
    {
        // The repository service decides the concrete repository from the container and context;
        // any exception propagates to the caller.
        return AlsbCore.getRepositoryService().create(container, context);
    }

    @Override
    protected ResourceInfoViewer<IUrlResourceInfo> createResourceInfoViewer(Composite parentComposite)
    {
        // Supplies the URL-specific viewer that the base page places inside its resources group.
        return new UrlResourceInfoViewer(parentComposite);
    }
    
    private static class UrlResourceInfoViewer extends ResourceInfoViewer<IUrlResourceInfo>
    {
        public UrlResourceInfoViewer(Composite parentComposite)
        {
            super(parentComposite);
        }
        
        @Override
        protected ResourceInfoLabelProvider getLabelProvider(final TreeViewer viewer)
        {
            return new UrlResourceInfoLabelProvider(viewer);
        }
        
        @Override
        protected Tree createTree(Composite parentComposite)
        {
            Tree tree = super.createTree(parentComposite);
            
            // The URL column is appended after the columns the base tree creates, 200 pixels wide;
            // the label provider fills it as column index 2.
            TreeColumn urlCol = new TreeColumn(tree, SWT.LEFT);
            urlCol.setText(RepositoriesMessages.Url_page2_viewer_url_header);
            urlCol.setWidth(200);
            
            return tree;
        }
    }
    
    private static class UrlResourceInfoLabelProvider extends ResourceInfoLabelProvider
    {
        public UrlResourceInfoLabelProvider(TreeViewer viewer)
        {
            super(viewer);
        }
        
        @Override
        public String getColumnText(Object element, int columnIndex)
        {
            // Any column other than 2, or an element that is not a URL resource info, falls back
            // to the base text, so only the URL cell is overridden.
            if (columnIndex != 2 || !(element instanceof IUrlResourceInfo))
            {
                return super.getColumnText(element, columnIndex);
            }
            
            // The URL cell shows the resource's URI string as returned by getURI.
            return ((IUrlResourceInfo)element).getURI();
        }
    }
}
