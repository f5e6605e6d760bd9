/*
 * Lists the contributing project's partner link types in a tree and adds a toolbar button that
 * opens a dialog to create a new one. createControl builds everything in a fixed order: the
 * inherited part control, a two-column composite holding the tree viewer, the actions, the
 * double-click hook, the toolbar entry and the namespace tooltips, then a first refreshInput.
 * Double-clicking a partner link type opens its WSDL file in an editor. ViewFilter prunes the
 * children the type-system content provider returns under each node.
 */
package com.bea.alsb.process.bpel.ui.views;

import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELPropertyAlias;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinition;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinitions;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.bpel.typesystem.ui.BPELTypeSystemContentProvider;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.swt.ToolTipHandler;
import com.bea.alsb.process.bpel.ui.swt.dialogs.CreatePartnerLinkTypeDialog;
import com.bea.alsb.process.bpel.ui.views.internal.AbstractProjectTypesViewPage;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class PartnerLinkTypeViewPage extends AbstractProjectTypesViewPage {

	private TreeViewer mViewer;
	private Action mCreateNewAction;
	private Action doubleClickAction;
	private ToolTipHandler toolTipHandler;
	/**
	 * Created with showPortype true; createControl adds it to the viewer.
	 */
	private ViewFilter viewFilter = new ViewFilter(true);
	private Composite composite = null;
	
    private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.views.partnerlinktypeview");

    /**
     * mCreateNewAction is assigned only in makeActions, so before createControl runs this array
     * holds a single null.
     */
    protected Action[] getActions() {
		return new Action[] { mCreateNewAction };
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.Page#setFocus()
	 */
	public void setFocus() {
		// Needs createControl to have run first, because mViewer is null until then.
		mViewer.getControl().setFocus();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.IPageBookViewPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// follows the selection, the active editor's project and the project's changes
		createPartControl(parent);

		composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));

		// The tree spans both grid columns and takes all spare space in each direction.
		mViewer = new TreeViewer(composite, SWT.V_SCROLL | SWT.H_SCROLL);
		mViewer.getControl().setLayoutData(new GridData(GridData.FILL,
				GridData.FILL, true, true, 2, 1));
		((Tree) mViewer.getControl()).setLinesVisible(true);

		mViewer.addFilter(viewFilter);

		mViewer.setContentProvider(new BPELTypeSystemContentProvider());
        mViewer.setLabelProvider(new TypeSystemLabelProvider());
		makeActions(parent);
		hookDoubleClickAction();
		contributeToActionBars();
		toolTipHandler = new ToolTipHandler(parent.getShell()) {
			
			// Partner link types and port types get "Namespace:" followed by the target namespace
			// of their enclosing definitions. Any other widget gets an empty string.
			public String getToolTipText(Widget widget) {
				String toolTip = "";
				Object data = widget.getData();
				if(data instanceof ITypeSystemNode) {
					data = ((ITypeSystemNode)data).getObject();					
					if(data instanceof IPartnerLinkType || data instanceof IWSDLPortType) {
						toolTip = "Namespace:" + ((IWSDLDefinition)data).getEnclosingDefinitions().getTargetNamespace();
					}
				}
				return toolTip;
			}

			public Image getToolTipImage(Widget object) {
				Object data = object.getData();
				if(data instanceof ITypeSystemNode) {
					data = ((ITypeSystemNode)data).getObject();
					if(data instanceof IPartnerLinkType || data instanceof IWSDLPortType) {
						// The namespace icon is loaded through SWTImages from the bundle held by
						// this page.
						return SWTImages.get().getImage("resources/images/util/namespace.gif", true, PartnerLinkTypeViewPage.this.bundle);
					}
				}
				return null;
			}							
			
		};
		toolTipHandler.activateHoverHelp(mViewer.getTree());
		// Fills the tree for the project known when the control is created.
		refreshInput();
	}

	/**
	 * Null until createControl has built the composite.
	 */
	public Control getControl() {		
		return composite;
	}
	
	protected String getMessage() {
        return "PartnerLink Types are not available";
    }
	
	private void contributeToActionBars() {
		fillLocalToolBar(getSite().getActionBars().getToolBarManager());
	}

	private void fillLocalToolBar(IToolBarManager manager) {
		manager.add(mCreateNewAction);
	}

	private void makeActions(final Composite parent) {
		mCreateNewAction = new Action() {

			public void run() {
				// The dialog gets the shell of the parent composite, null as its second argument,
				// and the contributing project looked up when the button is pressed, not when the
				// action was made.
				CreatePartnerLinkTypeDialog dialog = new CreatePartnerLinkTypeDialog(parent.getShell(), null, getContributingProject());
				dialog.open();
			}
		};

		mCreateNewAction.setToolTipText(PROPS.getString("createNew"));
		mCreateNewAction.setImageDescriptor(PlatformUI.getWorkbench()
				.getSharedImages().getImageDescriptor(
						ISharedImages.IMG_TOOL_NEW_WIZARD));

		doubleClickAction = new Action() {

			public void run() {
				ISelection sel = mViewer.getSelection();
				if(sel instanceof StructuredSelection) {
					StructuredSelection ss = (StructuredSelection)sel;
					// Only the first selected element is used, and only partner link type nodes
					// open anything; port types and other nodes ignore the double click.
					Object obj = ss.getFirstElement();
					if(obj instanceof ITypeSystemNode) {
						obj = ((ITypeSystemNode)obj).getObject();
						if(obj instanceof IPartnerLinkType) {
							IFile file = ((IPartnerLinkType)obj).getEnclosingDefinitions().getFile();
							try {
								// Opens the WSDL file that defines the partner link type in an
								// editor and activates that editor. A PartInitException is logged
								// with an empty message and is not rethrown.
								IDE.openEditor(getSite().getPage(), file, true);
							} catch (PartInitException e) {
								BPMUi.log("" , e); //$NON-NLS-1$
							}
						}
					}
				}
			}
		};
	}

	private void hookDoubleClickAction() {
		mViewer.addDoubleClickListener(new IDoubleClickListener() {

			public void doubleClick(DoubleClickEvent event) {
				// The action reads the viewer's current selection, not the selection carried by
				// the event.
				doubleClickAction.run();
			}
		});
	}
	
	protected void refreshInput() {
		final IProject project = getContributingProject();
		// Does nothing when no project is contributing, before createControl has set mViewer, or
		// after the tree is disposed. Otherwise it replaces the viewer input with the project's
		// partner link types.
		if (project != null && mViewer != null && !mViewer.getControl().isDisposed()) {
			mViewer.setInput(getPartnerLinkTypes(project));
		}
	}
	
	
	
	private static class ViewFilter extends ViewerFilter {
		
		boolean showPortype = false;
		
		public ViewFilter(boolean showPorttype) {
			this.showPortype = showPorttype;
		}
		
		/**
		 * When the parent or the element is not a type-system node, the element is always shown;
		 * the checks below apply only to pairs of nodes.
		 */
		public boolean select(Viewer viewer, Object parent, Object element) {

			if (parent instanceof ITypeSystemNode && element instanceof ITypeSystemNode) {

				ITypeSystemNode parentNode = (ITypeSystemNode) parent;
				ITypeSystemNode child = (ITypeSystemNode) element;

				if (showPortype) {
					// Children of a partner link type are kept whatever showPortype holds, so port
					// types stay visible under a partner link type.
					if (parentNode.getObject() instanceof IPartnerLinkType) {
						// parent is a partner link type, don't filter
						return true;
					}
				} else {
					if (parentNode.getObject() instanceof IPartnerLinkType) {
						// parent is a partner link type, don't filter
						return true;
					}
				}

				// hide messages and port types under WSDL definitions, and all properties and aliases
				if (parentNode.getObject() instanceof IWSDLDefinitions &&
						(child.getObject() instanceof IWSDLMessage ||
								child.getObject() instanceof IWSDLPortType) ||
									child.getObject() instanceof IBPELProperty ||
									child.getObject() instanceof IBPELPropertyAlias) {
					// For example, a port type directly under an IWSDLDefinitions node reaches
					// this line and is hidden, while an IBPELProperty is hidden under any parent
					// other than a partner link type.
					return false;
				}
			}
			return true;
		}
	

	};
}
