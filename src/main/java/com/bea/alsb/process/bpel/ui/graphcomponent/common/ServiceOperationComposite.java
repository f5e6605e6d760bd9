/*
 * Builds an SWT panel that shows which WSDL operation a BPEL communication activity uses and where
 * its service lives. The constructor lays out the widgets, then collects the WSDL-based proxy and
 * business service refs of the activity's project, turns them into service tree nodes and searches
 * them depth-first for an operation whose name equals the activity's current operation name. On
 * the first match it stores the service info and operation, fills the read-only location field and
 * the one-row operations table, and selects the operation there. getSelectedWSDLOperation returns
 * that match, or null if the search found nothing.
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
import com.bea.ide.common.ui.INode;
import com.bea.wli.config.Ref;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.sb.management.query.BusinessServiceQuery;
import com.bea.wli.sb.management.query.ProxyServiceQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.osgi.framework.Bundle;

public class ServiceOperationComposite extends Composite {

	/**
	 * Shared by all instances; supplies the operation, browse, service_location, proxy and
	 * business strings.
	 */
	private static ResourceBundle PROPS = BPMUi
			.getResourceBundle("strings.graphcomponent.common.operationcomposite");

	private ICommunication mActivity = null;

	private ServiceObjectContentProvider mServiceTreeContentProvider = null;
	private OperationsContentProvider mOperationsContentProvider = null;

	private TableViewer mOperationsViewer = null;
	private Text mLocationText;
	private Button mBrowseBtn;
	private SelectionListener mBtnSelectionListener;
	/**
	 * Service whose tree contains the matched operation; setPartnerLink and setInvokeInfo read its
	 * ref, so they need a prior match.
	 */
	private ServiceInfoObject mServiceInfo;
	private IWSDLOperation mWSDLOperation;
	/**
	 * Union of the business and proxy refs; a ref returned by both queries is kept once because
	 * this is a set.
	 */
	private Set<Ref> mAllrefs;
	/**
	 * Plugin bundle from which OperationsLabelProvider loads the operation icon.
	 */
	private Bundle bundle = BPMUi.getDefault().getBundle();

	/**
	 * The widgets must exist before initValues runs, because a successful match writes into the
	 * text field and table viewer.
	 */
	public ServiceOperationComposite(Composite parent, ICommunication activity) {
		super(parent, SWT.NONE);
		mActivity = activity;
		initGUI();
		initValues();
	}

	public void cleanup() {
		mBrowseBtn.removeSelectionListener(mBtnSelectionListener);
	}

	private void initGUI() {
		// Three columns: operation label, table and browse button on the first row; location label
		// and location text on the second, with its third cell left empty.
		GridLayout layout = new GridLayout(3, false);
		layout.verticalSpacing = 10;
		layout.marginLeft = 10;
		layout.marginTop = 20;
		this.setLayout(layout);

		Label opLabel = new Label(this, SWT.RIGHT);
		opLabel.setText(PROPS.getString("operation"));
		opLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.TOP, false,
				false, 1, 1));

		mOperationsViewer = new TableViewer(this, SWT.SINGLE | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.BORDER);
		GridData gd = new GridData(SWT.FILL, SWT.FILL, false, false,
				1, 1);
		gd.widthHint = 220;
		// Keeps the table about one row tall, since OperationsContentProvider holds a single
		// element.
		gd.heightHint = 25;
		mOperationsViewer.getControl().setLayoutData(gd);
		mOperationsContentProvider = new OperationsContentProvider();
		mOperationsViewer.setContentProvider(mOperationsContentProvider);
		mOperationsViewer.setLabelProvider(new OperationsLabelProvider());

		mBrowseBtn = new Button(this, SWT.PUSH);
		mBrowseBtn.setText(PROPS.getString("browse"));
		GridData grid = new GridData(SWT.LEFT,
				SWT.TOP, false, false, 1, 1);
		mBrowseBtn.setLayoutData(grid);
		mBtnSelectionListener = getBrowseBtnSelectionListener();
		mBrowseBtn.addSelectionListener(mBtnSelectionListener);

		Label serviceLabel = new Label(this, SWT.LEFT);
		serviceLabel.setText(PROPS.getString("service_location"));
		serviceLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false,
				1, 1));

		mLocationText = new Text(this, SWT.READ_ONLY | SWT.BORDER);
		GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		mLocationText.setLayoutData(data);
		mLocationText.setEditable(false);

	}

	private SelectionListener getBrowseBtnSelectionListener() {
		SelectionListener sl = new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		};
		return sl;
	}

	private void initValues() {
		initWSDLOperation();
	}

	/**
	 * Each early return leaves mWSDLOperation and mServiceInfo null and the widgets empty.
	 */
	private void initWSDLOperation() {
		mServiceTreeContentProvider = new ServiceObjectContentProvider(
				mActivity.getProcessModel().getProject());
		IResourceMetadataService rms = AlsbCore.getResourceMetadataService();
		IContainer container = null;
		Set businessRefs = null;
		Set proxyRefs = null;

		mAllrefs = new HashSet();

		// Collect the 2 sets - all proxy refs and all business refs

		try {
			// A failure in any lookup is printed and ends the search, so refs gathered before the
			// failure are not searched.
			container = rms.getContainer(mActivity.getProcessModel()
					.getProject());

			// Both queries ask only for WSDL-based services that are not transport-typed.
			ProxyServiceQuery pquery = new ProxyServiceQuery();
			pquery.setWSDLBasedService(true);
			pquery.setTransportTypedService(false);

			BusinessServiceQuery bquery = new BusinessServiceQuery();
			bquery.setWSDLBasedService(true);
			bquery.setTransportTypedService(false);

			businessRefs = rms.getRefs(bquery, container);
			proxyRefs = rms.getRefs(pquery, container);

			if (businessRefs != null) {
				mAllrefs.addAll(businessRefs);
			}

			if (proxyRefs != null) {
				mAllrefs.addAll(proxyRefs);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		if (mAllrefs.size() == 0) {
			return;
		}

		String operationName = mActivity.getOperationName();

		if (operationName == null) {
			return;
		}

		Object[] servInfoObjs = mServiceTreeContentProvider.getElements(mAllrefs);

		if (servInfoObjs == null) {
			return;
		}

		// Loop over all service info objects

		for (Object servInfoObj : servInfoObjs) {
			// Stops at the first service holding a matching operation, so if several services
			// share the name, the earlier service in getElements order wins.
			if (findMathcedOperation(operationName, servInfoObj)) {
				return;
			}
		}
	}

	/**
	 * Walks up from node and returns the nearest ancestor whose object is a ServiceInfoObject. It
	 * stops with null at the root or at the first ancestor that is not an ITypeSystemNode.
	 */
	private ITypeSystemNode getServiceRootNode(ITypeSystemNode node) {
		INode parent = node.getParent();
		while (parent != null && (parent instanceof ITypeSystemNode)) {
			if (((ITypeSystemNode) parent).getObject() instanceof ServiceInfoObject) {
				return ((ITypeSystemNode) parent);
			}
			parent = parent.getParent();
		}
		return null;
	}

	/**
	 * Depth-first search of the content provider's tree below node for an IWSDLOperation named
	 * operationName. On a hit, it shows the operation in the viewer, stores it in mWSDLOperation,
	 * selects it in the viewer and returns true. Children are only searched until a hit has been
	 * found at this level.
	 */
	private boolean findMathcedOperation(String operationName, Object node) {
		boolean matchHit = false;
		Object[] objs = mServiceTreeContentProvider.getChildren(node);
		for (Object nodeObj : objs) {
			if (nodeObj instanceof ITypeSystemNode) {
				if (((ITypeSystemNode) nodeObj).getObject() instanceof IWSDLOperation) { // operation
					IWSDLOperation op = (IWSDLOperation) ((ITypeSystemNode) nodeObj)
							.getObject();
					if (operationName.equals(op.getName())) { // match hit
						// The operation node sits below its service node, so walking up finds the
						// service it belongs to.
						ITypeSystemNode rnode = getServiceRootNode((ITypeSystemNode) nodeObj);
						ServiceInfoObject sinfo = (ServiceInfoObject) rnode
								.getObject();
						String loc = sinfo.getRef().getFullName();
						this.mServiceInfo = sinfo;
						populateServiceRefInfo();
						populateOperationViewer(op);
						this.mWSDLOperation = op;
						mOperationsViewer.setSelection(new StructuredSelection(
								op), true);
						matchHit = true;
						break;
					}
				}
			}

			if (!matchHit) {
				// Nodes of any type are searched further, so operations nested under intermediate
				// nodes are still reached.
				matchHit = findMathcedOperation(operationName, nodeObj);
			}
			if (matchHit) {
				break;
			}
		}

		return matchHit;
	}

	/**
	 * Wraps all edits in one change-manager transaction named "newOperation". The operation name
	 * and partner link are written first, then the invoke's input and output variables are
	 * cleared. Needs mWSDLOperation and mServiceInfo to be set by a successful match.
	 */
	private void configureInvoke() {

		String op = this.mWSDLOperation.getName();

		mActivity.getChangeManager().beginChanges("newOperation");
		setOperationName(op);
		setPartnerLink();
		setInvokeInfo();
		resetVariables();
		mActivity.getChangeManager().commitChanges();
	}

	/**
	 * Writes only on a change. Old "getQuote" and new "getQuote" gives no write, and both null
	 * gives no write. Old "getQuote" and new null sets null, because the first branch sees unequal
	 * names.
	 */
	private void setOperationName(String newOperation) {
		String operationName = mActivity.getOperationName();
		if (operationName != null && !operationName.equals(newOperation)) {
			mActivity.setOperationName(newOperation);
		} else if (operationName == null && newOperation != null) {
			mActivity.setOperationName(newOperation);
		}
	}

	private void setPartnerLink() {
		// The ref's local name serves as the partner link name, and it is set on the activity even
		// when the link already exists.
		String partnerLink = mServiceInfo.getRef().getLocalName();
		mActivity.setPartnerLinkName(partnerLink);
		IScope scope = DesignModelUtilities.getProcessObject(mActivity);
		List<? extends IPartnerLink> partnerLinks = scope.getPartnerLinks();
		boolean isExist = false;
		if (partnerLinks != null) {
			for (IPartnerLink pl : partnerLinks) {
				String name = pl.getName();
				if (name.equals(partnerLink)) {
					isExist = true;
					break;
				}
			}
		}
		// Create the partner link only if the process does not have it yet
		if (!isExist) {
			// For local name "Quote" this adds link "Quote" with role "Quote_PartnerRole". Because
			// the string has no {namespace} braces, QName.valueOf makes "tns:Quote_plnkType" the
			// whole local part.
			scope.addPartnerLink(partnerLink, javax.xml.namespace.QName
					.valueOf("tns:" + partnerLink + "_plnkType"), null,
					partnerLink + "_PartnerRole");
		}

	}

	private void setInvokeInfo() {
		Ref ref = mServiceInfo.getRef();
		String name = ref.getFullName();
		String typeId = ref.getTypeId();
		if (typeId != null && typeId.equals("ProxyService")) {
		}
	}

	/**
	 * Returns silently if the service, its ref or its type id is missing, leaving the text
	 * unchanged.
	 */
	private void populateServiceRefInfo() {
		if (mServiceInfo == null) {
			return;
		}

		if (mServiceInfo.getRef() == null) {
			return;
		}

		String typeId = mServiceInfo.getRef().getTypeId();
		if (typeId == null) {
			return;
		}

		// Any type id other than "ProxyService" gets the business suffix.
		if (typeId.equals("ProxyService")) {
			mLocationText.setText(mServiceInfo.getRef().getFullName()
					+ PROPS.getString("proxy"));
		} else {
			mLocationText.setText(mServiceInfo.getRef().getFullName()
					+ PROPS.getString("business"));
		}
	}

	/**
	 * The refresh flag must be set before mOperationsViewer.refresh(), so that getElements
	 * rebuilds its cached list from the new input instead of returning the old one.
	 */
	private void populateOperationViewer(IWSDLOperation mOperation) {
		mOperationsViewer.setInput(mOperation);
		mOperationsContentProvider.refresh();
		mOperationsViewer.refresh();
	}

	private void resetVariables() {
		if (mActivity instanceof IInvoke) {
			((IInvoke) mActivity).setInputVariableName(null);
			((IInvoke) mActivity).setOutputVariableName(null);
		}
	}

	public IWSDLOperation getSelectedWSDLOperation() {
		return this.mWSDLOperation;
	}

	private class OperationsContentProvider implements
			IStructuredContentProvider {

		/**
		 * Cached element list, rebuilt only when empty or when refresh() has been called; it holds
		 * at most one item.
		 */
		private Collection<Object> mOperations = null;

		public Object[] getElements(Object inputElement) {
			if (mOperations == null || refresh) {
				mOperations = new ArrayList<Object>();
				if (inputElement instanceof IWSDLOperation) {
					mOperations.add((IWSDLOperation) inputElement);
				} else {
					// Input that is not an operation is shown through its string form.
					mOperations.add(inputElement.toString());
				}
				refresh = false;
			}
			return mOperations != null ? mOperations.toArray() : new Object[0];
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Collection getElements() {
			return mOperations;
		}

		/**
		 * Set by refresh() and cleared after the next rebuild in getElements.
		 */
		private boolean refresh;

		public void refresh() {
			refresh = true;
		}
	}

	private class OperationsLabelProvider extends LabelProvider {

		public Image getImage(Object element) {
			return SWTImages.get().getImage(
					"resources/images/util/operation_send_receive.gif", true,
					bundle);

		}

		/**
		 * Builds "output name(input)" from the message names. An operation "getQuote" with output
		 * message "QuoteResponse" and input message "QuoteRequest" shows "QuoteResponse
		 * getQuote(QuoteRequest)". With neither message it shows "getQuote()".
		 */
		public String getText(Object element) {
			if (element instanceof IWSDLOperation) {
				String opName = ((IWSDLOperation) element).getName();
				IWSDLParam inp = ((IWSDLOperation) element).getInput();
				IWSDLParam retp = ((IWSDLOperation) element).getOutput();
				StringBuffer opSig = new StringBuffer();

				if (retp != null && retp.getMessage() != null) {
					opSig.append(retp.getMessage().getName()).append(" ");
				}

				opSig.append(opName);
				opSig.append("(");

				if (inp != null && inp.getMessage() != null) {
					opSig.append(inp.getMessage().getName());
				}
				opSig.append(")");
				return opSig.toString();
			}
			// Other elements, such as the string form added by the content provider, get "()"
			// appended.
			return element.toString() + "()";
		}

	}

}
