/*
 * Shows a tree of the project's WSDL-based services and lets the user pick one operation.
 * refreshResourceTree asks the metadata service for WSDL-based, non-transport-typed proxy and
 * business service refs, plus "FLOW" refs, from the project's container. It merges them into one
 * set, and the content provider turns that set into the viewer's root node. The nested filter
 * hides faults and, under a service root that carries flow info, every operation except the one
 * that info names. The validator then accepts only an operation node, and the getters read the
 * first result back as the operation or as its service root's ServiceInfoObject.
 */
package com.bea.alsb.process.flow.ui.swt.dialogs;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLFault;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.flow.resources.flow.info.FlowInfo;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.swt.dialogs.AbstractResourceSelectionDialog;
import com.bea.alsb.process.bpel.ui.typesystem.ServiceInfoObject;
import com.bea.alsb.process.bpel.ui.typesystem.ServiceObjectContentProvider;
import com.bea.alsb.process.flow.ui.tabbedpropertyui.common.InvokeOperationInfo;
import com.bea.alsb.ui.common.control.AlsbRefLabelProvider;
import com.bea.ide.common.ui.INode;
import com.bea.wli.config.Ref;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;
import com.bea.wli.sb.management.query.BusinessServiceQuery;
import com.bea.wli.sb.management.query.ProxyServiceQuery;

import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class ServiceBrowserDialog extends AbstractResourceSelectionDialog {
	/**
	 * Title, message and validator error strings come from this bundle;
	 * WSDLOperationSelectionDialog reads the same bundle.
	 */
	private static ResourceBundle PROPS = BPMUi
			.getResourceBundle("strings.graphcomponent.common.operationcomposite"); //$NON-NLS-1$
	private IFile mFlowFile;	
	
	/**
	 * The label provider must be a RefTypeSystemLabelProvider so that service nodes are labelled
	 * from their Ref. The filter and validator are installed here, before any tree content exists.
	 */
	public ServiceBrowserDialog(Shell parent,ServiceObjectContentProvider contentProvider,RefTypeSystemLabelProvider labelProvider,IFile fFile) {
		super(parent, labelProvider,contentProvider);	
		addFilter(new ViewFilterProvider() );
		setValidator(new ServiceSelectionValidator());
		setMessage(PROPS.getString("select_oper")); //$NON-NLS-1$
		setTitle(PROPS.getString("service_browser")); //$NON-NLS-1$
		mFlowFile = fFile;
	}	
	
	/**
	 * refreshResourceTree looks up the metadata container from mProject, so the project must be
	 * set before the tree is filled.
	 */
	public void setProject(final IProject project) {
		mProject = project;
	}

	/**
	 * Returns null when nothing is selected or when the first result is not an operation node, for
	 * example a service node.
	 */
	public IWSDLOperation getSelectedOperation() {
		Object obj = getFirstResult();
		
		if(obj instanceof ITypeSystemNode && ((ITypeSystemNode)obj).getObject() instanceof IWSDLOperation) {
			return ((IWSDLOperation)((ITypeSystemNode)obj).getObject());
		}
		
		return null;
	}
	
	/**
	 * Climbs from the selected operation node to its service root through InvokeOperationInfo;
	 * returns null in the same cases as getSelectedOperation.
	 */
	public ServiceInfoObject getSelectedServiceInfoObject() {
		Object obj = getFirstResult();
		
		if(obj instanceof ITypeSystemNode && ((ITypeSystemNode)obj).getObject() instanceof IWSDLOperation) {
			return ((ServiceInfoObject)(InvokeOperationInfo.getServiceRootNode((ITypeSystemNode)obj).getObject()));
		}
		
		return null;
	}
	
	protected void refreshResourceTree() {
		final IResourceMetadataService mdService = AlsbCore.getResourceMetadataService();
		IContainer root = null;
        
		// A set merges any ref that more than one query returns.
		HashSet<Ref> refSet = new HashSet<Ref>();
        
        try {
            root = mdService.getContainer(mProject);
			ProxyServiceQuery psQuery = new ProxyServiceQuery();
			// Both queries are limited to WSDL-based services and exclude transport-typed ones, so
			// every listed service has operations to choose from.
			psQuery.setWSDLBasedService(true);
			psQuery.setTransportTypedService(false);
			BusinessServiceQuery bsQuery = new BusinessServiceQuery();
			bsQuery.setWSDLBasedService(true);
			bsQuery.setTransportTypedService(false);
			Set<Ref> bsRefs = mdService.getRefs(bsQuery,root);
			Set<Ref> psRefs = mdService.getRefs(psQuery,root);
			
			if(bsRefs != null) {
				refSet.addAll(bsRefs);
			}
			
			if(psRefs != null) {
				refSet.addAll(psRefs);
			}
			
			//services defined inside the project.
			final Set<Ref> localRefs = mdService.getRefs("FLOW",root);
			
			if(localRefs != null) {
				refSet.addAll(localRefs);
			}
        }
        catch(Exception e) {
        	// After an error the tree is still built from whatever refs were collected before the
        	// exception, which may be none.
        	e.printStackTrace();
        	MessageDialog.openError(getShell(), PROPS.getString("service_browser"), String.valueOf(e)); //$NON-NLS-1$
        }
		
        // The cast relies on the viewer holding the ServiceObjectContentProvider given to the
        // constructor.
        ServiceObjectContentProvider provider = (ServiceObjectContentProvider)getTreeViewer().getContentProvider();
        INode rootNode = provider.createServicesRootNode(refSet);
        getTreeViewer().setInput(rootNode);
        getTreeViewer().refresh();
	}
	
	private class ViewFilterProvider extends ViewerFilter {
		@Override
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if(parentElement instanceof ITypeSystemNode && element instanceof ITypeSystemNode) {
				ITypeSystemNode node = (ITypeSystemNode)element;

				if(node.getObject() instanceof IWSDLFault) return false;
				
				// Example: if a service's FlowInfo names operation "submit", a sibling operation
				// "cancel" is hidden and "submit" stays visible; a service without FlowInfo shows
				// all its operations.
				if(node.getObject() instanceof IWSDLOperation) {
					ITypeSystemNode rootNode = InvokeOperationInfo.getServiceRootNode(node); 
					if(rootNode != null) {
						FlowInfo info =  ((ServiceInfoObject)(rootNode.getObject())).getFlowInfo();
						if(info != null) {
							final String opName = info.getOperation();
							
							if(!((IWSDLOperation)node.getObject()).getName().equals(opName)) {
								if(info != null) return false;
							}
						}
					}
				}					
			}
			return true;
		}		
	}	
	
	/**
	 * Only selection[0] is examined; every error status uses code 120 and differs only in its
	 * message.
	 */
	public static class ServiceSelectionValidator implements ISelectionStatusValidator {
		
		public IStatus validate(Object[] selection) {
			Status status = null;
			
			if(selection != null && selection.length > 0) {
				Object object = selection[0];
				
				if(object instanceof ITypeSystemNode && ((ITypeSystemNode)object).getObject() instanceof IWSDLOperation) {
					IWSDLOperation op = (IWSDLOperation)((ITypeSystemNode)object).getObject();
					
					// Operation types 2 and 3 get the invalid_operation error; any other type is
					// accepted.
					if(op.getType() != 3 && op.getType() != 2) {
						status = new Status(IStatus.OK, BPMUi.id(), IStatus.OK, "", null);
					}
					else {
						status = new Status(IStatus.ERROR, BPMUi.id(), 120, PROPS.getString("invalid_operation"), null); //$NON-NLS-1$
					}
				}
				else {
					status = new Status(IStatus.ERROR, BPMUi.id(), 120, PROPS.getString("invalid_selection"), null); //$NON-NLS-1$
				}
			}
			else {
				status = new Status(IStatus.ERROR, BPMUi.id(), 120, PROPS.getString("no_selection"), null); //$NON-NLS-1$
			}
			return status;
		}
	}
	
	/**
	 * Replaces the image and text of service root nodes with those the ref label provider gives
	 * for the service's Ref; other nodes use the type-system defaults.
	 */
	public static class RefTypeSystemLabelProvider extends TypeSystemLabelProvider {
		private AlsbRefLabelProvider mRefProvider = null;
		
		
		public RefTypeSystemLabelProvider(final AlsbRefLabelProvider refProvider) {
			super();
			mRefProvider = refProvider;
		}

		@Override
		public Image getImage(Object element) {
			if(element instanceof ITypeSystemNode && ((ITypeSystemNode)element).getObject() instanceof ServiceInfoObject) { 
				Ref ref = ((ServiceInfoObject)((ITypeSystemNode)element).getObject()).getRef();
				return mRefProvider.getImage(ref);
			}			
			
			return super.getImage(element);
		}
		
		@Override
		public String getText(Object element) {
			if(element instanceof ITypeSystemNode && ((ITypeSystemNode)element).getObject() instanceof ServiceInfoObject) { 
				Ref ref = ((ServiceInfoObject)((ITypeSystemNode)element).getObject()).getRef();
				return mRefProvider.getText(ref);
			}
			return super.getText(element);
		}
	}
	
}
