/*
 * Lets the user pick a WSDL operation, or a fault in throw mode, from the project's WSDL type
 * system. The constructor takes the project from the activity's process model and binds a
 * ConsumptionAction to that project's container. createButtonsForButtonBar wires the action to a
 * consume button, which is added only outside throw mode. refreshResourceTree roots the tree at
 * the project's WSDL type system, and the nested filter prunes it. In throw mode the filter also
 * hides folders, projects, definitions and faults unless they lead to the WSDL that the process's
 * first receive references. Selections are checked with ServiceBrowserDialog's validator.
 */
package com.bea.alsb.process.flow.ui.swt.dialogs;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinitions;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLFault;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.bpel.typesystem.ui.BPELTypeSystemContentProvider;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModel;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.swt.dialogs.AbstractResourceSelectionDialog;
import com.bea.alsb.process.flow.core.design.activities.receive.IReceiveInfo;
import com.bea.alsb.process.flow.ui.tabbedpropertyui.common.ReceiveReplyOperationInfo;
import com.bea.alsb.process.flow.ui.wizards.ConsumptionAction;
import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class WSDLOperationSelectionDialog extends AbstractResourceSelectionDialog {
	private static ResourceBundle PROPS = BPMUi
			.getResourceBundle("strings.graphcomponent.common.operationcomposite"); //$NON-NLS-1$
	private ViewFilterProvider mFilter = null;
	protected Button mConsumeBtn = null;
	protected ConsumptionAction mConsumeAction = null;
	private ServiceBrowserDialog.ServiceSelectionValidator mValidator = null;
	private IBPELProcessModelObject mActivity = null;
	
	/**
	 * If the activity or its project is null, or the container lookup throws, mConsumeAction stays
	 * null and the consume button gets no listener. A null activity also makes throw-mode
	 * filtering treat no WSDL as referenced.
	 */
	public WSDLOperationSelectionDialog(Shell parent, IBPELProcessModelObject activity, BPELTypeSystemContentProvider cProvider) {
		super(parent, new TypeSystemLabelProvider(), cProvider);	
		addFilter(getViewFilter());
		setMessage(PROPS.getString("select_wsdl_oper")); //$NON-NLS-1$
		if(activity != null) {
			mProject = activity.getProcessModel().getProject();
			mActivity = activity;
			if(mProject != null) {
				try {
					IContainer container = AlsbCore.getResourceMetadataService().getContainer(mProject);
					mConsumeAction = new ConsumptionAction();
					mConsumeAction.setContainer(container);
				} catch (Exception e) {
					// Ignore here
				}				
			}
		}
		setTitle(PROPS.getString("wsdl_browser")); //$NON-NLS-1$
		mValidator = new ServiceBrowserDialog.ServiceSelectionValidator();
		setValidator(mValidator);
	}
	
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		
		// The consume button exists only outside throw mode, so setIsForThrow must be called
		// before the button bar is created. The listener is attached only when mConsumeAction was
		// built in the constructor.
		if(!getViewFilter().isForThrow()) {
			mConsumeBtn = this.createButton(parent,2,PROPS.getString("consume"), //$NON-NLS-1$
					false);
	
			if(mConsumeAction != null) {
			    mConsumeAction.setTreeViewer(getTreeViewer());
			    
			    mConsumeBtn.addSelectionListener(mConsumeAction);
			}
		}
	}
	
	/**
	 * Lazy creation hands back the same instance the constructor registered, so setIsForThrow
	 * changes the filter the viewer actually uses.
	 */
	private ViewFilterProvider getViewFilter() {
		if(mFilter == null) {
			mFilter = new ViewFilterProvider();
		}
		return mFilter;
	}
	
	/**
	 * Throw mode makes faults visible and narrows WSDL content to the file referenced by the
	 * process's first receive.
	 */
	public void setIsForThrow(boolean isThrow) {
		getViewFilter().setIsForThrow(isThrow);
	}	
	
	protected void refreshResourceTree() {
		IWSDLTypeSystem wsdlTypeSystem = BPELTypeSystemCore.getWSDLTypeSystem(mProject);

		BPELTypeSystemContentProvider provider = (BPELTypeSystemContentProvider)getTreeViewer().getContentProvider();
		// The cast assumes the viewer's content provider is the BPELTypeSystemContentProvider
		// passed to the constructor.
		INode rootNode = provider.createNode(wsdlTypeSystem,null);			        
		getTreeViewer().setInput(rootNode);
		getTreeViewer().refresh();
	}
	
	private class ViewFilterProvider extends ViewerFilter {
		private boolean mIsForThrow = false;
		
		@Override
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if(parentElement instanceof ITypeSystemNode && element instanceof ITypeSystemNode) {
				ITypeSystemNode parentNode = (ITypeSystemNode)parentElement;				
				ITypeSystemNode node = (ITypeSystemNode)element;
				
				// Nothing beneath a partner link type is shown.
				if(parentNode.getObject() instanceof IPartnerLinkType) return false;
				
				// Port types appear only beneath a binding, not in any other place in the tree.
				if(node.getObject() instanceof IWSDLPortType) {
					if(parentNode != null && !(parentNode.getObject() instanceof IWSDLBinding)) {
						return false;
					}
				}
				
				// Directly under a definitions node, messages, properties and partner link types
				// are hidden, leaving the nodes that lead to operations.
				if(parentNode.getObject() instanceof IWSDLDefinitions && (node.getObject() instanceof IWSDLMessage || node.getObject() instanceof IBPELProperty || node.getObject() instanceof IPartnerLinkType)) {
					return false;
				}
				
				if(node.getObject() instanceof IWSDLFault && !mIsForThrow) return false;
				
				// In throw mode, containers are pruned when they hold nothing useful, and faults
				// and definitions are kept only when their WSDL matches the receive's reference.
				if(mIsForThrow) {
					if(node.getObject() instanceof IFolder) {
						if(isFolderEmpty(node)) {
							return false;
						}
					}
					else if(node.getObject() instanceof IProject) {
						if(isProjectEmpty(node)) {
							return false;
						}					
					}
					else {
						if(isFilteredOut(node)) {
							return false;
						}
					}
				}
			}
			return true;
		}
		
		
		/**
		 * Checks whether every child of the given folder node is filtered out.
		 * Currently, only checks for WSDL.
		 * 
		 * @param node
		 *            node to check for emptiness
		 * @return true if all children of the node are filtered out, and false
		 *         otherwise.
		 */
		private boolean isFolderEmpty(ITypeSystemNode node) {
			// Example: a folder holding a.wsdl, which does not match, and b.wsdl, which does,
			// stops at b.wsdl and returns false, so the folder is shown. An empty folder returns
			// true and is hidden. A child that is neither a fault nor a definitions node, such as
			// a subfolder, is never filtered out, so it also keeps the folder visible.
			boolean res = true;
			
			for (Iterator<ITypeSystemNode> it = ((List<ITypeSystemNode>) (List) node.getChildren()).iterator(); it.hasNext(); ) {
				ITypeSystemNode child = it.next();
				if (!isFilteredOut(child)) {
					res = false;
					break;
				}				
			}
						
			return res;
		}
		
		private boolean isProjectEmpty(ITypeSystemNode node) {
			boolean res = true;
			
			// Only direct folder children are inspected; a project whose direct children include
			// no folder counts as empty and is hidden.
			for (Iterator<ITypeSystemNode> it = ((List<ITypeSystemNode>) (List) node.getChildren()).iterator(); it.hasNext(); ) {
				ITypeSystemNode child = it.next();
				if (child.getObject() instanceof IFolder) {
						if (!isFolderEmpty(child)) {
							res = false;
							break;
						}
					}
			}
			return res;
		}
		
		/**
		 * Checks if a data node belonging to WSDL is filtered out from the
		 * project browser tree view. Currently, only checks for WSDL.
		 * 
		 * @param node
		 *            data node to check
		 * @return true if node is filtered out, false otherwise
		 */
		private boolean isFilteredOut(ITypeSystemNode node) {
			if (node.getObject() instanceof IWSDLFault) {
				// A fault is judged by the WSDL file that contains it, found through
				// ReceiveReplyOperationInfo.
				final boolean res = isWsdlRefByReceive(ReceiveReplyOperationInfo.getWSDLFile(node));
				if (!res)
					return true;
			}
			else if (node.getObject() instanceof IWSDLDefinitions) {
				final boolean res = isWsdlRefByReceive(((IWSDLDefinitions) node.getObject()).getFile());
				if (!res)
					return true;
			}
			return false;
		}
		
		private boolean isWsdlRefByReceive(IFile wsdlFile) {
			// Compares the WSDL path with the WSDL referenced by the first receive of the process
			boolean isWsdlRefPresentInReceive=false;
			// Without mActivity, a receive in the process or its WSDL ref, no WSDL is referenced.
			if (mActivity == null)
				return false;
			// Only the first element of the receive collection's array order is used; other
			// receives never make a WSDL count as referenced.
			final Object[] receives = ((IBPELProcessModel) mActivity.getProcessModel()).getProcessMetadata().getReceiveObjects().toArray();
			if (receives.length == 0)
				return false;
			final IReceive receive = (IReceive) receives[0]; 
			final IReceiveInfo receiveInfo = receive.getFirstChild(IReceiveInfo.class);
			if (receiveInfo == null || receiveInfo.getWSDLRef() == null)
				return false;
			final String refPath = receiveInfo.getWSDLRef().getWSDLRefString();
			// Example: "/proj/wsdl/Order.wsdl" loses its extension to become "/proj/wsdl/Order",
			// then drops the leading slash to give "proj/wsdl/Order". Only then can it be compared
			// with the receive's reference string.
			final String wsdlPath = wsdlFile.getFullPath().removeFileExtension().toString().substring(1);
			// An exact, case-sensitive string match is required.
			if (wsdlPath.equals(refPath))
				isWsdlRefPresentInReceive=true;
			return isWsdlRefPresentInReceive;
		}
		
		public void setIsForThrow(boolean flag) {
			mIsForThrow = flag;
		}
		
		public boolean isForThrow() {
			return mIsForThrow;
		}
	}
}
