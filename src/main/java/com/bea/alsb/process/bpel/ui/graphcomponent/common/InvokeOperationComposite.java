/*
 * Builds a panel where the user picks a WSDL operation for a communication activity from a tree of
 * the project's business and proxy services, then writes the choice back into the activity.
 * initGUI loads the service refs, fills the tree and attaches a selection listener. When an
 * operation node is picked, the listener shows the operation in a one-row table, finds the
 * enclosing service node to show that service's full name, and calls configureInvoke to update the
 * activity's operation name, partner link and variables as one change set. The constructor must
 * run initGUI before initValues, which reads the tree and its content provider, and cleanup
 * detaches the tree listener.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.common;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLParam;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.process.bpel.core.design.DesignModelUtilities;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.typesystem.ServiceInfoObject;
import com.bea.alsb.process.bpel.ui.typesystem.ServiceObjectContentProvider;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.alsb.ui.common.control.AlsbRefLabelProvider;
import com.bea.ide.common.ui.INode;
import com.bea.wli.config.Ref;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Text;
import org.osgi.framework.Bundle;

/**
 * The composite presents invoking a WSDL operation.
 * 
 */
public class InvokeOperationComposite extends Composite {

	/**
	 * Holds the captions looked up by key in initGUI, such as the group title and the operation
	 * label.
	 */
	private static ResourceBundle PROPS = BPMUi
	.getResourceBundle("strings.graphcomponent.common.operationcomposite"); //$NON-NLS-1$

	/**
	 * The activity being edited. Its process model supplies the project for the service tree, and
	 * it receives the operation, partner link and variable changes.
	 */
	private ICommunication mActivity = null;

	private TreeViewer mServiceTreeViewer = null;

	private ServiceObjectContentProvider mServiceTreeContentProvider = null;

	private OperationsContentProvider mOperationsContentProvider = null;

	private TableViewer mOperationsViewer = null;

	/**
	 * Kept so that cleanup can remove the same listener instance that initGUI added.
	 */
	private ISelectionChangedListener mServiceSelectionChangedListener = null;

	private Text mLocationText;

	/**
	 * The service node above the last picked operation. The tree listener sets it before
	 * populateServiceRefInfo and setPartnerLink read it, so it is null until the first operation
	 * is picked.
	 */
	private ServiceInfoObject mServiceInfo;

	/**
	 * The last operation picked in the tree, returned by getSelectedWSDLOperation. It stays null
	 * until a selection is made.
	 */
	private IWSDLOperation mWSDLOperation;

	/**
	 * Union of the project's business and proxy service refs; being a HashSet, a ref returned by
	 * both queries appears once. It is the tree's input and is also passed to the content provider
	 * in scrollToOperation.
	 */
	private Set<Ref> mAllrefs;

	private Bundle bundle = BPMUi.getDefault()
			.getBundle();

	/**
	 * A label provider for operations.
	 */
	private class OperationsLabelProvider extends LabelProvider {
		public OperationsLabelProvider() {
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#getImage(java.lang.Object)
		 */
		public Image getImage(Object element) {
			// Every row gets the same send/receive icon, whatever the element is. The image comes
			// from this plug-in's bundle through SWTImages.
			return SWTImages.get().getImage(
					"resources/images/util/operation_send_receive.gif", true, //$NON-NLS-1$
					bundle);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang
		 * .Object)
		 */
		public String getText(Object o) {
			// Formats an operation as its output message, then its name, then its input message in
			// parentheses. A message part is skipped when the param or its message is null. For
			// example, output GetQuoteResponse, name getQuote and input GetQuoteRequest give
			// "GetQuoteResponse getQuote(GetQuoteRequest)", and with no output the result is
			// "getQuote(GetQuoteRequest)".
			if (o instanceof IWSDLOperation) { // IWSDLOperation
				String name = ((IWSDLOperation) o).getName();
				IWSDLParam input = ((IWSDLOperation) o).getInput();
				IWSDLParam output = ((IWSDLOperation) o).getOutput();
				StringBuffer buf = new StringBuffer();
				if (output != null && output.getMessage() != null) {
					buf.append(output.getMessage().getName()).append(" ");
				}
				buf.append(name).append("(");
				if (input != null && input.getMessage() != null) {
					buf.append(input.getMessage().getName());
				}
				buf.append(")");
				name = buf.toString();
				return name;
			} else { // most likely string (no operations)
				// Any other element shows as its string form followed by empty parentheses, so a
				// string x shows as "x()".
				return o.toString() + "()";
			}
		}

	}

	/**
	 * Operations content provider.
	 */
	private class OperationsContentProvider implements IStructuredContentProvider {
		/**
		 * Cached one-element list shown by the table. It is rebuilt only while it is null or after
		 * refresh() has set the flag.
		 */
		private Collection<Object> mOperations = null;
		
		private boolean refresh;

		public OperationsContentProvider() {
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
		 *      java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object o) {
			// The list is rebuilt from the input only when it is null or flagged. Otherwise the
			// earlier list is returned even if the viewer's input has changed, which is why
			// populateOperationViewer flags a refresh before refreshing the viewer.
			if(mOperations == null || refresh) {
				mOperations = new ArrayList<Object>();
				if (o instanceof IWSDLOperation) {
					mOperations.add((IWSDLOperation) o);
				} else {
					// Input that is not an operation is stored as its string, which the label
					// provider then shows with trailing parentheses.
					mOperations.add(o.toString());
				}
				// Clearing the flag makes later calls reuse this list until the next refresh().
				refresh = false;
			}
			return mOperations != null ? mOperations.toArray() : new Object[0];
		}

		public Collection getElements() {
			return mOperations;
		}
		public void refresh() {
			refresh = true;
		}
	}

	/**
	 * Gives service nodes the icon and text that the AlsbRefLabelProvider gives their Ref. Every
	 * other node falls back to TypeSystemLabelProvider.
	 */
	private class RefTypeSystemLabelProvider extends TypeSystemLabelProvider {
		private AlsbRefLabelProvider mRefProvider = null;

		public RefTypeSystemLabelProvider(AlsbRefLabelProvider provider) {
			mRefProvider =  provider;
		}

		public Image getImage(Object node) {
			if(node instanceof ITypeSystemNode && ((ITypeSystemNode)node).getObject() instanceof ServiceInfoObject){
				Ref ref = ((ServiceInfoObject)((ITypeSystemNode)node).getObject()).getRef();
				return mRefProvider.getImage(ref);
			}
			return super.getImage(node);
		}

		public String getText(Object node) {
			if(node instanceof ITypeSystemNode && ((ITypeSystemNode)node).getObject() instanceof ServiceInfoObject){
				Ref ref = ((ServiceInfoObject)((ITypeSystemNode)node).getObject()).getRef();
				return mRefProvider.getText(ref);
			}
			return super.getText(node);
		}


	}

	/**
	 * Class constructor. This control invokes a WSDL operation. It presents a
	 * tree of business and proxy services with their operations, the selected
	 * operation and the location of the selected service.
	 * 
	 * @param parent
	 *            The parent of the composite.
	 * @param activity
	 *            - The activity we are invoking the operation for.
	 */
	public InvokeOperationComposite(Composite parent, ICommunication activity) {
		// The composite itself gets no style bits; the tree, table and text below set their own
		// borders.
		super(parent, SWT.NONE);

		mActivity = activity;

		// initGUI must come first, because initValues selects in the tree and asks its content
		// provider for elements, and both are created there.
		initGUI();

		initValues();
	}

	/**
	 * Remove the selection listener from the service tree.
	 */
	public void cleanup() {
		// Detaches the tree listener so that later tree selections stop changing the activity. No
		// widget is disposed here.
		mServiceTreeViewer.removeSelectionChangedListener(mServiceSelectionChangedListener);
	}

	/**
	 * Create the GUI elements structure.
	 */
	private void initGUI() {
		// Two columns. The group spans both; inside the group the tree spans both columns, while
		// the operation label and table share one row and the location label and text share the
		// next.
		GridLayout mainLayout = new GridLayout(2, false);
		mainLayout.verticalSpacing = 10;
		mainLayout.marginLeft = 10;
		mainLayout.marginTop = 20;
		this.setLayout(mainLayout);

		// main group
		Group mainGroup = new Group(this, SWT.NONE);
		mainGroup.setText(PROPS.getString("selectOperation"));
		mainGroup
				.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		GridLayout mainGroupLayout = new GridLayout(2, false);
		mainGroup.setLayout(mainGroupLayout);

		// The monitor is read so that the tree height can follow the screen size below.
		Monitor monitor = getShell().getMonitor();
		// Service
		mServiceTreeViewer = createTreeViewer(mainGroup);
		// The content provider is built for the activity's project, the same project whose
		// container supplies the refs below.
		mServiceTreeContentProvider = new ServiceObjectContentProvider(mActivity
				.getProcessModel().getProject());

		mServiceTreeViewer.setContentProvider(mServiceTreeContentProvider);
		GridData treeLayoutData = new GridData(SWT.FILL, SWT.FILL, true, true, 2,
				1);
		// A quarter of the monitor's usable height, for example 250 pixels on a 1000-pixel client
		// area. This layout data replaces the one createTreeViewer set, so that method's width and
		// height hints no longer apply.
		treeLayoutData.heightHint = monitor.getClientArea().height / 4;
		mServiceTreeViewer.getControl().setLayoutData(treeLayoutData);

		IResourceMetadataService resourceMetadataService = AlsbCore
				.getResourceMetadataService();
		mAllrefs = new HashSet<Ref>();
		IContainer container = null;
		try {
			// Refs of both service kinds are read from the project's container. Either query may
			// return null, in which case it adds nothing.
			container = resourceMetadataService.getContainer(mActivity.getProcessModel().getProject());
			Set refsBusiness = resourceMetadataService.getRefs("BusinessService", container);
			Set refsProxy = resourceMetadataService.getRefs("ProxyService", container);
			if(refsBusiness != null){
				mAllrefs.addAll(refsBusiness);
			}
			if(refsProxy != null){
				mAllrefs.addAll(refsProxy);
			}
		} catch (Exception e) {
			// Any failure here prints the stack trace and ends initGUI at once. The label
			// provider, tree input, listener, operations table and location field below are then
			// never created.
			e.printStackTrace();
			return;
		}

		// The AlsbRefLabelProvider inside is built from the container found above.
		mServiceTreeViewer.setLabelProvider(new RefTypeSystemLabelProvider(new AlsbRefLabelProvider(container)));
		mServiceTreeViewer.setInput(mAllrefs);
		mServiceTreeViewer.refresh();

		mServiceSelectionChangedListener = new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				ISelection selection = event.getSelection();
				if (selection instanceof IStructuredSelection) {
					Object object = ((IStructuredSelection)selection).getFirstElement();
					// Only nodes that wrap an operation trigger updates. Picking a service or any
					// other node leaves the table, the location and the activity unchanged.
					if (object instanceof ITypeSystemNode && ((ITypeSystemNode)object).getObject() instanceof IWSDLOperation) {
						IWSDLOperation operation = (IWSDLOperation)((ITypeSystemNode)object).getObject();
						populateOperationViewer(operation);// when service tree
						// selected,populate
						// the operation
						// viewer
						ITypeSystemNode rootNode = getServiceRootNode((ITypeSystemNode) object);
						mServiceInfo = (ServiceInfoObject) rootNode.getObject();
						populateServiceRefInfo();
						configureInvoke(operation); // set partnerlink and invoke info
					}
				}
			}
		};
		mServiceTreeViewer.addSelectionChangedListener(mServiceSelectionChangedListener);

		// port/operation column
		Label portOperationLabel = new Label(mainGroup, SWT.RIGHT);
		portOperationLabel.setText(PROPS.getString("operation"));
		GridData portOperationLayout = new GridData(SWT.RIGHT, SWT.TOP, false,
				false, 1, 1);
		portOperationLabel.setLayoutData(portOperationLayout);

		// A single-row table, sized by hints of 300 by 25 pixels, that shows only the picked
		// operation.
		mOperationsViewer = new TableViewer(mainGroup, SWT.BORDER | SWT.V_SCROLL
				| SWT.H_SCROLL | SWT.SINGLE);
		GridData portOperationTableLayout = new GridData(SWT.FILL, SWT.FILL,
				false, false, 1, 1);
		portOperationTableLayout.widthHint = 300;
		portOperationTableLayout.heightHint = 25;
		mOperationsViewer.getControl().setLayoutData(portOperationTableLayout);
		mOperationsContentProvider = new OperationsContentProvider();
		mOperationsViewer.setContentProvider(mOperationsContentProvider);
		mOperationsViewer.setLabelProvider(new OperationsLabelProvider());
		
		Label locationLabel = new Label(mainGroup, SWT.LEFT);
		locationLabel.setText("Service Location");
		GridData locationLabelLayout = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		locationLabel.setLayoutData(locationLabelLayout);
		
		mLocationText = new Text(mainGroup, SWT.READ_ONLY | SWT.BORDER);
		GridData locationLayout = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		mLocationText.setLayoutData(locationLayout);
		mLocationText.setEditable(false);
	}
	
	/**
	 * Walks up from the node's parent, not from the node itself, and returns the first ancestor
	 * that wraps a ServiceInfoObject. It returns null when the chain ends or reaches a parent that
	 * is not an ITypeSystemNode. For a chain of operation node, intermediate node and service
	 * node, it returns the service node after two steps.
	 */
	private ITypeSystemNode getServiceRootNode(ITypeSystemNode node) {
			ITypeSystemNode rootNode = node;
			INode parent = rootNode.getParent();
			while (parent != null && parent instanceof ITypeSystemNode) {
				if (parent instanceof ITypeSystemNode) {
					ITypeSystemNode typeSystemNode = (ITypeSystemNode) parent;
					Object object = typeSystemNode.getObject();
					if (object instanceof ServiceInfoObject) {
						return typeSystemNode;
					}
				}
				parent = parent.getParent();
			}
		return null;
	}
	

	/**
	 * Provide initial values to GUI elements.
	 */
	private void initValues() {
		// Expand the tree
		expandServiceTree();

	}

	/**
	 * Scroll the service tree to the operation of the activity.
	 */
	public void expandServiceTree() {
		// The name is the one already stored on the activity and may be null.
		String currentOperationName = mActivity.getOperationName();
		scrollToOperation(currentOperationName);
	}

	/**
	 * Scroll the operationName to the operation with given name.
	 * 
	 * 
	 * @param currentOperationName -
	 *            The name of the operation to scroll the tree for
	 */
	private void scrollToOperation(String currentOperationName) {
		// With no stored operation name, the tree selection is cleared and nothing is searched.
		if (currentOperationName == null) {
			mServiceTreeViewer.setSelection(new StructuredSelection());
			return;
		} 
		// The top-level tree elements are fetched for the same ref set the viewer was given. The
		// loop stops at the first element the matcher accepts.
		Object[] elements = mServiceTreeContentProvider.getElements(mAllrefs);
		if (elements != null) {
			for (Object object : elements) {
				if (findMathcedOperation(currentOperationName, object)) {
					return;
				}
			}
		}
	}

	private boolean findMathcedOperation(String currentOperationName, Object object) {
		return false;
	}

	private TreePath createTreePath(ITypeSystemNode node) {
		List list = new ArrayList();
		list.add(node);
		ITypeSystemNode parent = node;
		while (parent.getParent() != null) {
			list.add((ITypeSystemNode) parent.getParent());
			parent = (ITypeSystemNode) parent.getParent();
		}
		Object[] objects = new Object[list.size()];
		for (int i = 0; i <= list.size() - 1; i++) {
			objects[i] = list.get(list.size() - 1 - i);
		}
		return new TreePath(objects);
	}

	/**
	 * Configure the new invoke. Set a new operation name and a new partner link
	 * information depending on the treeOperation selected. The input and
	 * output variables are cleared.
	 */
	private void configureInvoke(IWSDLOperation treeOperation) {
		// populate the private Operation field:
		this.mWSDLOperation = treeOperation;
		
		// The four edits sit between beginChanges, labelled newOperation, and commitChanges on the
		// activity's change manager, so they are grouped as one change. setPartnerLink depends on
		// mServiceInfo, which the tree listener sets before calling this method.
		String newOperationName = treeOperation.getName();
		mActivity.getChangeManager().beginChanges("newOperation");

		setOperationName(newOperationName);
		setPartnerLink();
		// select more information on the invokeActivity:
		setInvokeInfo();
		// clear inputVariable and outputVariable
		resetVariables();
		mActivity.getChangeManager().commitChanges();
	}

	/**
	 * Writes the name only when it differs from the stored one. For example, stored "a" and new
	 * "b" sets "b", while equal names, or both null, leave the activity untouched.
	 */
	private void setOperationName(String newOperationName) {
		// Set the new operation name
		String currentOperationName = mActivity.getOperationName();
		if (currentOperationName != null
				&& !currentOperationName.equals(newOperationName)) {
			mActivity.setOperationName(newOperationName);
		} else if (currentOperationName == null && newOperationName != null) {
			mActivity.setOperationName(newOperationName);
		}
	}

	/**
	 * Set the partnerLink named after the selected service on the activity and
	 * add it to the process if it is not defined there yet.
	 */
	private void setPartnerLink() {
		// add partnerLink to partnerLinks definition for the current invoke
		// activity:
		String partnerLinkName = mServiceInfo.getRef().getLocalName();
		mActivity.setPartnerLinkName(partnerLinkName);

		// if partnerLink wasn't mentioned in the <partnerLinks> definition,
		// add it to the process:
		IScope diagram = DesignModelUtilities.getProcessObject(mActivity);
		// Looks up the process-level scope and matches its partner links by exact name. A null
		// list counts as none found.
		List<? extends IPartnerLink> allPartnerLinks = diagram.getPartnerLinks();
		boolean found = false;
		if (allPartnerLinks != null) {
			for (IPartnerLink partnerLink : allPartnerLinks) {
				if (partnerLink.getName().equals(partnerLinkName)) {
					found = true;
					break;
				}
			}
		}
		if (!found) {
			// A missing link is added with the service name first and name plus "_PartnerRole"
			// last; for example, CreditService gives CreditService_PartnerRole. The two middle
			// arguments are null.
			diagram.addPartnerLink(partnerLinkName, null, null, partnerLinkName + "_PartnerRole");
		}
	}
	
	/** Reads the selected service reference; proxy services get no extra handling. */
	private void setInvokeInfo() {
		Ref ref = mServiceInfo.getRef();
		ref.getFullName();
		String type = ref.getTypeId();
		if(type != null && type.equals("ProxyService")){
		}
	}
	
	private void populateServiceRefInfo() {
		// The location text is left as it was when no service or ref is known; otherwise it shows
		// the ref's full name.
		if(mServiceInfo == null || mServiceInfo.getRef() == null){
			return;
		}
		mLocationText.setText(mServiceInfo.getRef().getFullName());
	}

	/**
	 * Populate the operation viewer with the operation selected in the tree.
	 * 
	 */
	private void populateOperationViewer(IWSDLOperation operation) {
		// On a later call, setInput alone would get the cached row from the content provider. So
		// refresh() is flagged next, and the viewer refresh then rebuilds the list from the new
		// operation.
		mOperationsViewer.setInput(operation);
		mOperationsContentProvider.refresh();
		mOperationsViewer.refresh();
	}

	/**
	 * Resets the inputVariable and OutputVariable fields in the invoke model.
	 */
	private void resetVariables() {
		// Only invoke activities have their input and output variable names cleared. Any other
		// activity is left as it is.
		if (mActivity instanceof IInvoke) {
			((IInvoke) mActivity).setInputVariableName(null);
			((IInvoke) mActivity).setOutputVariableName(null);
		}
	}

	/**
	 * Construct a tree viewer.
	 * 
	 * @param parent -
	 *            The parent.
	 * @return - The Tree viewer
	 */
	private TreeViewer createTreeViewer(Composite parent) {
		// Average character width is measured with a temporary GC, which is disposed at once
		// because a GC holds native resources. The width is 20 characters, for example 140 pixels
		// at 7 pixels each, and the height is five tree rows.
		TreeViewer viewer = new TreeViewer(parent, SWT.BORDER | SWT.V_SCROLL
				| SWT.H_SCROLL | SWT.SINGLE);

		// Adjust the default viewer dimensions
		GC gc = new GC(Display.getCurrent());
		int avgCharWidth = gc.getFontMetrics().getAverageCharWidth();
		gc.dispose();

		int width = 20 * avgCharWidth;
		int height = 5 * viewer.getTree().getItemHeight();

		GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		layoutData.widthHint = width;
		layoutData.heightHint = height;
		viewer.getControl().setLayoutData(layoutData);
		return viewer;
	}

	/**
	 * Get the operation last selected in the service tree.
	 * 
	 * @return The selected operation
	 */
	public IWSDLOperation getSelectedWSDLOperation() {
		return mWSDLOperation;
	}

}
