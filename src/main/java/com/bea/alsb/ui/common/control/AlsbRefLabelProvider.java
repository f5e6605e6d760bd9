/*
 * Works out the label and icon for a Ref shown in a JFace viewer. Both getImage and getText first
 * try to resolve the Ref to a workspace resource through the metadata service, within the current
 * container. When that throws, they fall back to what the Ref itself carries. The container from
 * the constructor or setContainer scopes every lookup, and hideExtension makes getText return the
 * bare local name.
 */
package com.bea.alsb.ui.common.control;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.core.resources.IResourceTypeCatalog;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.wli.config.Ref;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class AlsbRefLabelProvider extends LabelProvider {
    protected WorkbenchLabelProvider _defaultProvider = new WorkbenchLabelProvider();
    protected IResourceTypeCatalog _catalog = AlsbCore.getResourceTypeCatalog();
    protected IResourceMetadataService _resService = AlsbCore.getResourceMetadataService();
    /**
     * Scope for each Ref-to-resource lookup; setContainer may swap it between calls.
     */
    protected IContainer _container;
    protected boolean _hideExtension;
    
    public AlsbRefLabelProvider(IContainer container){
        _container = container;
    }
    
    public void setContainer(IContainer container){
        _container = container;
    }
    
    public void hideExtension(boolean b){
        _hideExtension = b;
    }
    
    @Override
    public Image getImage(Object element) {
        // Elements must be Ref instances; anything else fails this cast before the try, so the
        // fallback never catches it.
        Ref r = (Ref) element;
        
        try {
            IResource res = _resService.getResource(r,_container);
            return _defaultProvider.getImage(res);
        } catch (Throwable t) {
            // Any Throwable from resolution ends up here, such as a Ref with no backing resource;
            // project and folder refs then get the workbench's shared images.
            if (r.isProjectRef()) {
                return PlatformUI.getWorkbench().getSharedImages().getImage("IMG_OBJ_PROJECT"); //$NON-NLS-1$
            } else if (r.isFolderRef()) {
                return PlatformUI.getWorkbench().getSharedImages().getImage("IMG_OBJ_FOLDER"); //$NON-NLS-1$    
            } else if (r.getTypeId() == null || "".equals(r.getTypeId())) {
                // A missing or empty type id gives no registry key, so no icon is shown.
                return null;
            }
            
            return ImagesRegistry.getResourceIconImage(r.getTypeId());
        }
    }

    @Override
    public String getText(Object element) {
        Ref ref = (Ref) element;   
        
        // Project and folder names carry no extension, so the local name is already the full
        // label.
        if (ref.isProjectRef() || ref.isFolderRef()){
            return ref.getLocalName();
        } else if (_hideExtension){
            return ref.getLocalName();
        } else {
            try {
                IResource r = _resService.getResource(ref,_container);
                // The cast to IFile gives the real file name with its extension; a resource that
                // is not a file throws and falls into the catch.
                return ((IFile)r).getName();
            } catch (Throwable t) {
                IResourceType resType = _catalog.getResourceType(ref.getTypeId());
                if (resType == null){
                    return ref.getLocalName();
                }
                // Local name plus the catalog's default extension, e.g. local name orders with
                // default extension wsdl gives orders.wsdl.
                return new StringBuilder(String.valueOf(ref.getLocalName())).append('.').append(resType.getDefaultExtension()).toString();    
            }
        }
    }
}
