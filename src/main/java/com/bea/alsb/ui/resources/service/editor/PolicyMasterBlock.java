/*
 * Builds the master side of a master/details form editor for a service's web-service policy
 * configuration. PolicyMasterBlock creates one PolicyEditorComposite, which shows a tree of policy
 * attachments shaped by the current binding mode: per-operation request and response nodes for
 * WSDL attachments, service, operation, request and response levels for custom WLS bindings, or a
 * single service level for OWSM bindings. Selecting a node fires a form selection that
 * MasterPageProvider turns into a details page, and tree-node change listeners turn edits and
 * deletions into changes to the shared policy binding maps, which updatePolicy pushes back into
 * the service object. Property changes on the service object rebuild the tree through
 * refreshPolicyTable, and selfMonitorFlag keeps the composite from reacting to the notification it
 * raised itself.
 */
package com.bea.alsb.ui.resources.service.editor;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.security.owsm.sdkadapter.Wsdl4JUtils;
import com.bea.alsb.server.core.ClientMBeanService;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.dialog.OWSMPolicyPropertiesDialog;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.common.jface.assist.CompositeContentAdapter;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.alsb.ui.resources.common.AlsbMasterBlock;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.alsb.ui.resources.service.PolicyComposite;
import com.bea.alsb.ui.resources.service.PolicyUtils;
import com.bea.alsb.ui.resources.service.support.PolicyTreeOperationLevelNode;
import com.bea.alsb.ui.resources.service.support.PolicyTreeOperationNode;
import com.bea.alsb.ui.resources.service.support.PolicyTreeOperationTableNode;
import com.bea.alsb.ui.resources.service.support.PolicyTreePolicyNode;
import com.bea.alsb.ui.resources.service.support.PolicyTreeRequestNode;
import com.bea.alsb.ui.resources.service.support.PolicyTreeResponseNode;
import com.bea.alsb.ui.resources.service.support.PolicyTreeRootNode;
import com.bea.alsb.ui.resources.service.support.PolicyTreeServiceLevelNode;
import com.bea.alsb.ui.resources.service.support.PolicyTreeServiceNode;
import com.bea.alsb.ui.resources.service.support.WsdlPolicyTreePolicyNode;
import com.bea.alsb.ui.resources.service.support.WsdlPolicyTreeRequestNode;
import com.bea.alsb.ui.resources.service.support.WsdlPolicyTreeResponseNode;
import com.bea.alsb.ui.resources.service.support.WsdlPolicyTreeRootNode;
import com.bea.alsb.ui.viewer.tree.ITreeNode;
import com.bea.alsb.ui.viewer.tree.ITreeNodeChangedListener;
import com.bea.alsb.ui.viewer.tree.TreeContentProvider;
import com.bea.alsb.ui.viewer.tree.TreeLabelProvider;
import com.bea.alsb.ui.viewer.tree.TreeNode;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.PolicyBrowserMBean;
import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.security.wss.provider.WSSProvider;
import com.bea.wli.sb.security.wss.wsm.resource.OWSMPolicyReferences;
import com.bea.wli.sb.service.OperationPolicyScope;
import com.bea.wli.sb.service.PolicyBinding;
import com.bea.wli.sb.service.PolicyBindingProperty;
import com.bea.wli.sb.service.PolicyScope;
import com.bea.wli.sb.service.ServiceEndpointPolicyScope;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.wspolicy.PolicyInfo;
import com.bea.wli.sb.wspolicy.PolicyProperty;
import com.bea.wli.sb.wspolicy.PolicyPropertySet;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IDetailsPageProvider;
import org.eclipse.ui.forms.IFormPart;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Master block holding a single editor composite; the same ServiceObject is handed to the
 * composite and to every custom details page it creates.
 */
public class PolicyMasterBlock extends AlsbMasterBlock {
	/**
	 * Set in createClient; handleEvent and registerPages dereference it, so createClient must have
	 * run before either is called.
	 */
	public PolicyEditorComposite client;
	private ServiceObject service;
	/**
	 * True only while updatePolicy calls service.notifyAllListeners, so propertyChange can ignore
	 * the "ServiceObject.serviceNotifyAll" event that this block caused itself and avoid
	 * rebuilding the tree in the middle of its own edit.
	 */
	private boolean selfMonitorFlag = false;

	public PolicyMasterBlock(AlsbEditorPage editor, ServiceObject serviceObject) {
		super(editor);
		service = serviceObject;
	}

	/**
	 * The constructor creates the listener objects, initControls then builds the tree for the
	 * current mode, and enableListeners attaches listeners to the nodes that tree contains;
	 * enabling first would find no nodes to attach to.
	 */
	protected Composite createClient(Composite parent) {
		client = new PolicyEditorComposite(parent, SWT.NONE, service);
		client.initControls();
		client.enableListeners();
		return client;
	}

	public String getTitle() {
		return Utils.removeTrailingParentheses(ServiceText.SERVICE_POLICY_CONFIGURATION_TITLE.toString());
	}

	public String getDescription() {
		return "";
	}

	public String getSectionTitle() {
		return EditorMessages.CONFIGURATION;
	}

	/**
	 * Forces the vertical master/details arrangement by unchecking the horizontal action, checking
	 * the vertical one and running it.
	 */
	protected void changeOrientation() {
		haction.setChecked(false);
		vaction.setChecked(true);
		vaction.run();
	}

	/**
	 * Every details page comes from MasterPageProvider; initErrorPage then clears any message left
	 * on the form.
	 */
	protected void registerPages(DetailsPart details) {
		details.setPageProvider(new MasterPageProvider());
		client.initErrorPage();
	}

	/**
	 * Reached through the page event listener that getPage registers on each details page. It
	 * refreshes the label of the selected node, since a details page may have renamed it, and
	 * records that page's error before revalidating. With nothing selected in the tree it does
	 * nothing.
	 */
	@Override
	public void handleEvent(Event e) {
		if (client.policyTree.getSelectionCount() > 0) {
			Object selObject = ((StructuredSelection) client.policyTreeViewer.getSelection()).getFirstElement();
			client.policyTreeViewer.update(selObject, null);
			client.handleLocalModify(client.policyTableField);
		}
	}

	/**
	 * Finds the WSDL binding of a SOAP service: when the SOAP binding names a port, the port is
	 * looked up by its QName and its binding taken; otherwise, when it names a binding, that
	 * binding is looked up directly. A SOAP binding naming neither throws, and a non-SOAP service
	 * gets null.
	 */
	private WsdlBinding getBinding(WsdlDefinitions wsdl) {
		WsdlBinding wsdlBinding = null;
		BindingType serviceBinding = service.getBinding();
		if (serviceBinding.getType().intValue() == ServiceTypeChoice.SOAP.intValue()) {
			SoapBindingType soapBinding = (SoapBindingType) serviceBinding;
			if (soapBinding.isSetPort()) {
				String portName = soapBinding.getPort().getName();
				String portNS = soapBinding.getPort().getNamespace();
				WsdlPort wsdlPort = wsdl.getPorts().get(new QName(portNS, portName));
				wsdlBinding = wsdlPort.getBinding();
			} else if (soapBinding.isSetBinding()) {
				String bindingName = soapBinding.getBinding().getName();
				String bindingNS = soapBinding.getBinding().getNamespace();
				QName qname = new QName(bindingNS, bindingName);
				wsdlBinding = wsdl.getBindings().get(qname);
			} else {
				throw new RuntimeException("No port or binding in the service");
			}
		}
		return wsdlBinding;
	}

	/**
	 * Uses the selected object itself as the page key, so each selected node is mapped to its own
	 * page.
	 */
	class MasterPageProvider implements IDetailsPageProvider {

		public Object getPageKey(Object object) {
			return object;
		}

		/**
		 * WSDL policy nodes get a WsdlPolicyDetailsPage and policy entry nodes get a
		 * CustomPolicyDetailsPage; any other node, such as a service, operation or request
		 * container, gets null and so shows no details page. Both page kinds register the master
		 * block as their event listener so their edits reach handleEvent.
		 */
		public IDetailsPage getPage(Object key) {
			IDetailsPage page = null;
			if (key instanceof WsdlPolicyTreePolicyNode) {
				page = new WsdlPolicyDetailsPage(editor, PolicyMasterBlock.this);
				((WsdlPolicyDetailsPage) page).addPageEventListener(PolicyMasterBlock.this);
			} else if (key instanceof PolicyTreeOperationTableNode) {
				page = new CustomPolicyDetailsPage(editor, PolicyMasterBlock.this, service);
				((CustomPolicyDetailsPage) page).addPageEventListener(PolicyMasterBlock.this);
			}
			return page;
		}
	};

	/**
	 * Composite that owns the policy tree, its buttons and the listeners that keep the tree in
	 * step with the policy binding maps inherited from PolicyComposite.
	 */
	protected class PolicyEditorComposite extends PolicyComposite {

		// policy tree
		public Tree policyTree;

		public TreeViewer policyTreeViewer;

		public Button policyAddButton;
		private Button addCompatPoliciesBtn;
		private Button policyRemoveButton;
		private Button policyPropertiesButton;
		/**
		 * Decorated field standing for the whole tree; its validity is computed from
		 * tableValidationMap rather than from any text in the control.
		 */
		protected PolicyTableField policyTableField;
		/**
		 * Replaced with a new root on each initControls call, so listeners must be detached from
		 * the old nodes before the tree is rebuilt.
		 */
		private TreeNode root; // root node of policy tree

		ISelectionChangedListener policyTreeViewerListener;
		DefaultSelectionListener policyAddButtonListener;
		DefaultSelectionListener addCompatiblePolicyListener;
		DefaultSelectionListener policyRemoveButtonListener;
		DefaultSelectionListener policyPropertiesButtonListener;
		ITreeNodeChangedListener servicePolicyListener;
		ITreeNodeChangedListener operationPolicyListener;
		ITreeNodeChangedListener requestPolicyListener;
		ITreeNodeChangedListener responsePolicyListener;

		/**
		 * Latest error message reported by each node's details page, keyed by node, with null
		 * meaning that page reported no error. updateMasterErrors fills it, the remove button and
		 * clearRadioErrors purge it, and PolicyTableField.isValid reads it.
		 */
		private HashMap<ITreeNode, String> tableValidationMap = new HashMap<ITreeNode, String>();
		/**
		 * Result of the last tree validation; getValidationError reports its message only when its
		 * severity is ERROR.
		 */
		protected Status policyTreeStatus = new Status(IStatus.OK, this.getClass().getName(), IStatus.OK, "", null);

		/**
		 * The listener objects are made once here, so every later enable and disable call across
		 * tree rebuilds adds and removes the very same instances.
		 */
		public PolicyEditorComposite(Composite parent, int style, ServiceObject serviceObject) {
			super(parent, serviceObject);
			createPolicyAreaListeners();
		}

		/**
		 * Invoked with a null event after each model change to mark the editor dirty and update
		 * page navigation state.
		 */
		@Override
		public void handleEvent(Event e) {
			setDirty(true);
			canFlipToNextPage();
		}

		protected void setDirty(boolean isDirty) {
			editor.setDirty(true);
		}

		/**
		 * The current page's error is stored in tableValidationMap first, so that when
		 * PolicyComposite.handleModify validates the field, PolicyTableField.isValid sees the
		 * fresh error.
		 */
		public void handleLocalModify(AssistedField field) {
			updateMasterErrors();
			PolicyComposite.handleModify(field);

		}

		/**
		 * Looks at every DetailsPart among the form's parts and casts its current page to
		 * IPolicyDetailsPage. Storing a null error over an earlier message is how a corrected
		 * entry stops blocking validation.
		 */
		public void updateMasterErrors() {
			IFormPart parts[] = managedForm.getParts();
			for (IFormPart part : parts)
				if (part instanceof DetailsPart) {
					DetailsPart details = (DetailsPart) part;
					IPolicyDetailsPage solutionPage = (IPolicyDetailsPage) details.getCurrentPage();
					String error = null;
					if (solutionPage != null) {
						error = solutionPage.getErrorMessage();
						tableValidationMap.put(solutionPage.getNode(), error);
					}
				}
			return;
		}

		@Override
		protected void createControls(Composite client) {
			super.createControls(client);
			createPolicyArea(client);
		}

		/**
		 * Builds the tree that matches policyBindingMode; for a mode outside the three handled
		 * here no tree is built, and expandAll then shows every level that was built.
		 */
		@Override
		protected void initControls() {
			super.initControls();
			if (policyBindingMode == PolicyBindingMode.WLS_CUSTOM_POLICY_BINDINGS) {
				initCustomPolicyAreaControls();
			} else if (policyBindingMode == PolicyBindingMode.WLS_WSDL_POLICY_ATTACHMENTS) {
				initWsdlPolicyAreaControls();
			} else if (policyBindingMode == PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS) {
				initOWSMPolicyAreaControls();
			}
			policyTreeViewer.expandAll();
		}

		/**
		 * Attaches only the listeners of the current mode, matching the tree that initControls
		 * just built for it.
		 */
		@Override
		protected void enableListeners() {
			super.enableListeners();
			if (policyBindingMode == PolicyBindingMode.WLS_CUSTOM_POLICY_BINDINGS)
				enableCustomPolicyAreaListeners();
			else if (policyBindingMode == PolicyBindingMode.WLS_WSDL_POLICY_ATTACHMENTS)
				enableWsdlPolicyAreaListeners();
			else if (policyBindingMode == PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS) {
				enableOWSMPolicyAreaListeners();
			}
		}

		/**
		 * Removes the listeners of all three modes regardless of the current one, so a mode change
		 * between disabling and re-enabling cannot leave the old mode's listeners attached; the
		 * JFace and SWT remove methods ignore listeners that were never added.
		 */
		@Override
		protected void disableListeners() {
			super.disableListeners();
			disableWsdlPolicyAreaListeners();
			disableCustomPolicyAreaListeners();
			disableOWSMPolicyAreaListeners();
		}

		/**
		 * Runs when the binding-mode choice changes: stale errors are dropped, the map for the new
		 * mode is pushed into the service, the tree is rebuilt and revalidated, and with the
		 * selection gone every tree button is disabled.
		 */
		@Override
		protected void handleButtonChange() {
			clearRadioErrors();
			updatePolicy();
			refreshPolicyTable();
			handleLocalModify(policyTableField);
			updateCustomPolicyTableButtons(null);
		}

		/**
		 * Fetches the policy's property definitions from the server under a busy cursor. The
		 * one-element array carries the result out of the anonymous Runnable, and any Throwable
		 * leaves it null, which is then treated as being unable to reach the server. After that
		 * there are three outcomes: no definitions fetched, a non-empty definition list to edit,
		 * or an empty list reported to the user.
		 */
		private void showOWSMPolicyProperties(final Display display, final PolicyTreeOperationTableNode owsmNode) {
			PolicyPropertySet propSet = null;
			// Property overrides already stored for this policy; the dialog shows them next to the
			// server's definitions and addOWSMPolicyProperties changes them in place.
			final Set owsmSet = owsmPolicyReferences.getPolicyProperties(owsmNode.getName());
			final PolicyPropertySet[] psArr = new PolicyPropertySet[1];

			// set busy cursor.
			BusyIndicator.showWhile(display, new Runnable() {

				public void run() {
					try {
						ClientMBeanService mbService = new ClientMBeanService(PolicyMasterBlock.this.container.getServer());
						PolicyBrowserMBean proxy = mbService.getPolicyBrowserMBean();
						PolicyInfo pinfo = proxy.getPolicyByID(WSSProvider.Type.OWSM, owsmNode.getName());
						psArr[0] = proxy.getPolicyProperties(WSSProvider.Type.OWSM, pinfo);
					} catch (Throwable t) {
					}
				}
			});

			propSet = psArr[0];
			// Unable to connect. Show overriden props if any and exit.
			if (propSet == null) {
				showOverridenProps(display, owsmNode, owsmSet);
				return;
			}

			Collection<PolicyProperty> policyProps = propSet.getProperties();
			// The dialog is only opened for a non-empty property list, and changes are applied
			// only when it closed with OK and reports that something changed.
			if (policyProps != null && policyProps.size() > 0) {
				OWSMPolicyPropertiesDialog dialog = null;
				dialog = new OWSMPolicyPropertiesDialog(display.getActiveShell(), owsmNode.getName(), propSet,
						owsmSet);
				dialog.setTitle(Messages.PolicyMasterBlock_owsm_prop_dlg_title);
				if (dialog.open() == Window.OK) {
					if (dialog.hasChanged()) {
						addOWSMPolicyProperties(owsmNode.getName(), policyProps, owsmSet, dialog.getPolicyPropertyValues());
					}
				}
				return;
			}

			// No policy props exist. Inform the user.
			MessageDialog.openInformation(display.getActiveShell(), Messages.PolicyMasterBlock_no_prop_title,
					Messages.PolicyMasterBlock_no_prop_msg);
		}

		/**
		 * Without the server's definitions the user can still edit the overrides already stored,
		 * passing null for the definition set; with no stored overrides there is nothing to show,
		 * so only a connection warning appears.
		 */
		private void showOverridenProps(final Display display, PolicyTreeOperationTableNode owsmNode, Set<PolicyBindingProperty> owsmSet) {
			if (owsmSet != null && owsmSet.size() > 0) {
				OWSMPolicyPropertiesDialog dialog = null;
				dialog = new OWSMPolicyPropertiesDialog(display.getActiveShell(), owsmNode.getName(), null, owsmSet);
				dialog.setTitle(Messages.PolicyMasterBlock_owsm_prop_dlg_title);
				if (dialog.open() == Window.OK) {
					addOWSMPolicyProperties(owsmNode.getName(), null, owsmSet, dialog.getPolicyPropertyValues());
				}
			} else {
				// Error. Unable to connect to server.
				MessageDialog.openWarning(display.getActiveShell(), Messages.PolicyMasterBlock_no_prop_no_conn_title,
						Messages.PolicyMasterBlock_no_prop_no_conn_msg);
			}
		}

		/*
		 * Update List<Properties> in OWSMPolicyReferences.
		 */
		private void addOWSMPolicyProperties(String policy, Collection<PolicyProperty> policyProps,
				Set<PolicyBindingProperty> owsmSet, Map<String, String> propValueMap) {
			// Merges dialog values into the stored overrides. The first pass drops each override
			// whose key has a missing or blank value. Then, with no definitions, the remaining
			// overrides take the dialog values; with definitions, a new set is built from each
			// definition having a non-blank value, reusing the override with the same key or
			// creating one. For stored {a=1,b=2}, definitions a, b, c and dialog values
			// {a=1,b=,c=3}: b is dropped, a is reused unchanged and c created, giving {a=1,c=3}.
			boolean updateMap = false;

			// Null policyProps means the policy definition could not be fetched from the server.
			if (owsmSet != null) {
				Set<PolicyBindingProperty> weededSet = new HashSet<PolicyBindingProperty>();
				for (PolicyBindingProperty bindProp : owsmSet) {
					String propValue = propValueMap.get(bindProp.getKey());
					if (propValue != null && !propValue.equals("")) {
						continue;
					}
					// Dropping an override counts as a change too, so clearing a value in the
					// dialog is stored even when nothing else changed.
					updateMap = true; // mark it as changed for this case too
					weededSet.add(bindProp);
				}
				// Removed after the loop, because removing from owsmSet while the for-each is
				// still iterating over it would break the iteration.
				owsmSet.removeAll(weededSet);
			}

			Set<PolicyBindingProperty> updatedPropSet = null;
			if (policyProps == null) { // and owsmSet doesn't have to be null.
				for (PolicyBindingProperty bindProp : owsmSet) {
					String newValue = propValueMap.get(bindProp.getKey());
					if (!newValue.equals(bindProp.getStringValue())) {
						bindProp.setValue(newValue);
						updateMap = true;
					}
				}
			} else {
				updatedPropSet = new HashSet<PolicyBindingProperty>();
				for (PolicyProperty prop : policyProps) {
					String key = prop.getKey();
					String value = propValueMap.get(key);
					if (value != null && !value.equals("")) { // means a property value
						boolean foundKeyValue = false;
						if (owsmSet != null) {
							for (PolicyBindingProperty bindProp : owsmSet) {
								if (key.equals(bindProp.getKey())) {
									if (!value.equals(bindProp.getStringValue())) {
										bindProp.setValue(value);
										updateMap = true;
									}
									updatedPropSet.add(bindProp);
									foundKeyValue = true;
									// The matched override is removed so it cannot be matched
									// again for another key, and the break right after it stops
									// the for-each before its iterator is used on the changed set.
									owsmSet.remove(bindProp);
									break;
								}
							}
						}
						if (!foundKeyValue) { // create if its not an existing property
							updateMap = true;
							updatedPropSet.add(owsmPolicyReferences.createPolicyProperty(prop, value));
						}
					}
				} // end for.
			}

			// Nothing is stored or pushed, and the editor stays clean, when no value differed from
			// the stored overrides.
			if (updateMap == true) {
				// Without definitions owsmSet was edited in place and is the result; otherwise the
				// rebuilt set replaces it.
				owsmPolicyReferences.setPolicyProperties(policy, (policyProps == null) ? owsmSet : updatedPropSet);
				updatePolicy();
				handleEvent(null);
			}
		}

		/**
		 * Asks the server for OWSM client policies compatible with the service's WSDL binding and
		 * adds the ones not yet bound at service level. The WSDL is converted to WSDL4J form and
		 * its binding found by the QName resolved through getBinding. No result, every result
		 * already bound, and more than one result each produce a warning; any failure is logged
		 * and shown as an error.
		 */
		private void addCompatiblePolicies(final SelectionEvent e) {
			// If not OWSM, warn the user.
			String[] titleMsg = new String[2];
			// titleMsg is filled by isOWSMSupported with a title and a message, which the warning
			// joins with the reason for refusing.
			if (!PolicyUtils.isOWSMSupported(e.display, titleMsg, getResourceContainer())) {
				MessageDialog.openWarning(getShell(), titleMsg[0],
						titleMsg[1] + ". " + Messages.PolicyMasterBlock_cannot_add_compatible_policies);
				return;
			}

			// set busy cursor.
			BusyIndicator.showWhile(e.display, new Runnable() {

				public void run() {
					try {
						ClientMBeanService mbService = new ClientMBeanService(container.getServer());
						PolicyBrowserMBean proxy = mbService.getPolicyBrowserMBean();
						// Get compatible Policy IDs from server.
						WsdlDefinitions wsdl = AlsbCore.getResourceService().getServiceInfo(service.getServiceRef(),
								service.getServiceDefinition(), container).getWsdl();
						WsdlBinding wsdlBinding = PolicyMasterBlock.this.getBinding(wsdl);
						Definition wsdl4jDefn = getWsdl4jDefn(wsdl);
						QName bindingQName = wsdlBinding.getName();
						Binding wsdl4jBinding = wsdl4jDefn.getBinding(bindingQName);
						Collection policies = proxy.getCompatibleClientPolicies(WSSProvider.Type.OWSM, wsdl4jDefn,
								wsdl4jBinding, null /* PolicyScope */);
						if (policies.size() == 0) {
							MessageDialog
									.openWarning(getShell(), Messages.PolicyMasterBlock_no_compatible_policies,
											ServiceText.WARNING_NO_COMPATIBLE_POLICIES_FOUND.toString());
							return;
						}
						// Update tree model and view
						// Use the default (service-level) scope
						PolicyTreeServiceLevelNode svcLevelNode = (PolicyTreeServiceLevelNode) root
								.getChildren().get(0).getChildren().get(0);
						boolean scopeModified = false;
						for (Iterator pi = policies.iterator(); pi.hasNext();) {
							PolicyInfo polInfo = (PolicyInfo) pi.next();
							String policy = polInfo.getID();
							String type = ServiceText.OWSM_POLICY_BINDINGS_LABEL.toString();
							// Passing the OWSM type makes the check reject a policy ID already in
							// the OWSM set, so running this twice adds no duplicate nodes.
							if (canUpdatePolicyReference(owsmPolicyReferences, null, null, policy, type)) {
								// add tree node
								svcLevelNode.addChild(new PolicyTreeOperationTableNode(svcLevelNode, policy, type));
								// add the policy to the OWSM bindings
								ServiceEndpointPolicyScope scope = ServiceEndpointPolicyScope.getInstance();
								scopeModified = true;
								policyTreeViewer.expandAll();
								updateOWSMPolicyBindingMap(scope, policy);
							}
						}
						// scopeModified stays false only when every returned policy was already
						// bound.
						if (policies.size() > 0 && scopeModified == false) {
							MessageDialog.openWarning(getShell(),
									Messages.PolicyMasterBlock_all_compatible_policies_added,
									ServiceText.WARNING_ALL_COMPATIBLE_POLICIES_ALREADY_ADDED.toString());
						}
						// Shown whenever several policies came back, even after they have all been
						// added, because each of them is bound at service level.
						if (policies.size() > 1) {
							MessageDialog.openWarning(getShell(),
									Messages.PolicyMasterBlock_more_than_one_compatible_policy,
									ServiceText.WARNING_MULTIPLE_COMPATIBLE_POLICIES_FOUND.toString());
						}
					} catch (Throwable t) {
						CommonPlugin.logError("com.bea.alsb.ui",
								Messages.PolicyMasterBlock_error_adding_policies_title, t);
						MessageDialog.openError(getShell(), Messages.PolicyMasterBlock_error_adding_policies_title,
								Messages.PolicyMasterBlock_error_adding_compatible_policies_msg);
					}
				}
			});
		}

		/**
		 * Runs the WSDL4J conversion as an action of the resource service against this container
		 * and casts the result to a WSDL4J Definition.
		 */
		private Definition getWsdl4jDefn(final WsdlDefinitions wsdldefns) throws Exception {
			IResourceService.Action a = new IResourceService.Action<Definition>() {
				public Definition run() throws Exception {
					return Wsdl4JUtils.getWSDLinWSDL4jFormat(wsdldefns);
				}
			};
			IResourceService resourceService = AlsbCore.getResourceService();
			return (Definition) resourceService.run(a, container);
		}

		/**
		 * Resets the tree status to OK and forgets every stored page error, for use when the mode
		 * change makes the old entries irrelevant.
		 */
		private void clearRadioErrors() {
			policyTreeStatus = new Status(IStatus.OK, this.getClass().getName(), IStatus.OK, "", null);
			tableValidationMap.clear();
		}

		/**
		 * Lays out the tree below radioComposite with its left edge at 170 pixels and a column of
		 * buttons on its right. The add-compatible button exists only for non-proxy services, so
		 * every attachment that would reference it switches to another button for proxies. All
		 * buttons start disabled, and updateCustomPolicyTableButtons enables them from the
		 * selection.
		 */
		protected void createPolicyArea(Composite parent) {
			Label label = createLabelArea(parent, "", "");
			policyTree = controlFactory.createTree(parent, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);

			ControlDecoration decoration = new ControlDecoration(policyTree, AssistedComposite
					.getDecorationLocationBits());
			decoration.setMarginWidth(AssistedComposite.marginWidth);
			policyTableField = new PolicyTableField(decoration, policyTree, new CompositeContentAdapter());

			policyTreeViewer = new TreeViewer(policyTree);
			policyTreeViewer.setContentProvider(new TreeContentProvider(policyTreeViewer));
			policyTreeViewer.setLabelProvider(new TreeLabelProvider());

			policyAddButton = controlFactory.createButton(parent, SWT.PUSH | SWT.CENTER);
			policyAddButton.setText(EditorMessages.ADD);
			policyAddButton.setEnabled(false);

			// Add compatible policies button only for non-proxy services.
			if (service.isProxy() == false) {
				addCompatPoliciesBtn = controlFactory.createButton(parent, SWT.PUSH | SWT.CENTER);
				addCompatPoliciesBtn.setText(EditorMessages.ADD_COMPATIBLE_POLICIES);
				addCompatPoliciesBtn.setEnabled(false);
				addCompatPoliciesBtn.setToolTipText(ServiceText.ADD_COMPATIBLE_OWSM_POLICIES_TOOLTIP.toString());
			}

			policyRemoveButton = controlFactory.createButton(parent, SWT.PUSH | SWT.CENTER);
			policyRemoveButton.setText(EditorMessages.DELETE);
			policyRemoveButton.setEnabled(false);

			// Properties button
			policyPropertiesButton = controlFactory.createButton(parent, SWT.PUSH | SWT.CENTER);
			policyPropertiesButton.setText(Messages.PolicyMasterBlock_btn_properties);
			policyPropertiesButton.setEnabled(false);
			policyPropertiesButton.setToolTipText(Messages.PolicyMasterBlock_prop_btn_tooltip);

			FormData data = new FormData();
			data.top = new FormAttachment(radioComposite, 10);
			data.width = getStandardLabelWidth(label);
			label.setLayoutData(data);

			data = new FormData();
			data.top = new FormAttachment(radioComposite, 10);
			data.left = new FormAttachment(0, 170);
			// The tree's right edge is attached to the properties button for a proxy and to the
			// add-compatible button otherwise, since the latter is not created for proxies.
			data.right = new FormAttachment(service.isProxy() ? policyPropertiesButton : addCompatPoliciesBtn, -5);
			data.bottom = new FormAttachment(100, 0);
			policyTree.setLayoutData(data);

			data = new FormData();
			data.top = new FormAttachment(radioComposite, 10);
			data.left = new FormAttachment(policyTree, 5);
			data.right = new FormAttachment(100, 0);
			policyAddButton.setLayoutData(data);

			if (service.isProxy() == false) {
				data = new FormData();
				data.top = new FormAttachment(policyAddButton, 5);
				data.right = new FormAttachment(100, 0);
				addCompatPoliciesBtn.setLayoutData(data);
			}

			data = new FormData();
			// For a proxy the remove button sits under the add button, otherwise under the
			// add-compatible button.
			data.top = new FormAttachment(service.isProxy() ? policyAddButton : addCompatPoliciesBtn, 5);
			data.right = new FormAttachment(100, 0);
			data.left = new FormAttachment(policyTree, 5);
			policyRemoveButton.setLayoutData(data);

			data = new FormData();
			data.top = new FormAttachment(policyRemoveButton, 5);
			data.right = new FormAttachment(100, 0);
			// For a proxy the properties button is attached only on its right and top, not to the
			// tree.
			if (service.isProxy() == false) {
				data.left = new FormAttachment(policyTree, 5);
			}
			policyPropertiesButton.setLayoutData(data);
		}

		/**
		 * Each policyTbl row gives an operation name in element 0 and the request and response
		 * policy entries in elements 1 and 2. Each operation becomes a child of root with a
		 * request node, and a response node only when the operation is not one-way.
		 */
		protected void initWsdlPolicyAreaControls() {
			root = new WsdlPolicyTreeRootNode(null);
			policyTreeViewer.setInput(root);

			for (String[] rowArray : policyTbl) {
				PolicyTreeOperationNode operation = new PolicyTreeOperationNode(root, rowArray[0]);
				root.addChild(operation);
				operation.addChild(new WsdlPolicyTreeRequestNode(operation, rowArray[1]));
				if (!_service.isOperationOneWay(rowArray[0]))
					operation.addChild(new WsdlPolicyTreeResponseNode(operation, rowArray[2]));
			}
		}

		/**
		 * WSDL mode attaches only the tree selection listener, so the add, remove and properties
		 * buttons stay inert there.
		 */
		protected void enableWsdlPolicyAreaListeners() {
			policyTreeViewer.addSelectionChangedListener(policyTreeViewerListener);
		}

		protected void disableWsdlPolicyAreaListeners() {
			policyTreeViewer.removeSelectionChangedListener(policyTreeViewerListener);
		}

		/**
		 * Builds root, then a service node with one service-level node, then each operation as a
		 * further child of root. Every level lists WS-Policy references first and predefined
		 * policies second, each node carrying the type label that the change listeners later use
		 * to choose which set in the binding to edit. The three reference maps are looked up by
		 * operation name for each operation the service reports.
		 */
		protected void initCustomPolicyAreaControls() {
			root = new PolicyTreeRootNode(null);
			policyTreeViewer.setInput(root);

			PolicyTreeServiceNode serviceNode = new PolicyTreeServiceNode(root, _service.getServiceName(), _service
					.isProxy());
			root.addChild(serviceNode);

			PolicyTreeServiceLevelNode serviceLevelNode = new PolicyTreeServiceLevelNode(serviceNode);
			for (Ref ref : servicePolicyReferences.getPolicyReferences())
				serviceLevelNode.addChild(new PolicyTreeOperationTableNode(serviceLevelNode, ref,
						ServiceText.WS_POLICY_LABEL.toString()));
			for (String policyName : servicePolicyReferences.getPredefinedPolicies())
				serviceLevelNode.addChild(new PolicyTreeOperationTableNode(serviceLevelNode, policyName,
						ServiceText.PREDEFINED_POLICY_LABEL.toString()));
			serviceNode.addChild(serviceLevelNode);

			// add operations
			for (String operationName : _service.getOperationsForWsPolicy()) {

				PolicyTreeOperationNode operation = new PolicyTreeOperationNode(root, operationName);
				root.addChild(operation);

				// Operation-level policies, applied to both directions, get a node only when the
				// service allows them.
				if (_service.canHaveOperationLevelPolicy()) {
					// add operation-level policies for WS
					PolicyTreeOperationLevelNode operationLevelNode = new PolicyTreeOperationLevelNode(operation);
					for (Ref ref : operationPolicyReferencesMap.get(operationName).getPolicyReferences())
						operationLevelNode.addChild(new PolicyTreeOperationTableNode(operationLevelNode, ref,
								ServiceText.WS_POLICY_LABEL.toString()));
					for (String policyName : operationPolicyReferencesMap.get(operationName).getPredefinedPolicies())
						operationLevelNode.addChild(new PolicyTreeOperationTableNode(operationLevelNode, policyName,
								ServiceText.PREDEFINED_POLICY_LABEL.toString()));
					operation.addChild(operationLevelNode);
				}

				// add request policies for WS
				PolicyTreeRequestNode requestNode = new PolicyTreeRequestNode(operation);
				for (Ref ref : requestPolicyReferencesMap.get(operationName).getPolicyReferences())
					requestNode.addChild(new PolicyTreeOperationTableNode(requestNode, ref,
							ServiceText.WS_POLICY_LABEL.toString()));
				for (String policyName : requestPolicyReferencesMap.get(operationName).getPredefinedPolicies())
					requestNode.addChild(new PolicyTreeOperationTableNode(requestNode, policyName,
							ServiceText.PREDEFINED_POLICY_LABEL.toString()));
				operation.addChild(requestNode);

				// One-way operations get no response node, so they never carry outbound policies.
				if (!_service.isOperationOneWay(operationName)) {
					// add response policies
					PolicyTreeResponseNode responseNode = new PolicyTreeResponseNode(operation);
					for (Ref ref : responsePolicyReferencesMap.get(operationName).getPolicyReferences())
						responseNode.addChild(new PolicyTreeOperationTableNode(responseNode, ref,
								ServiceText.WS_POLICY_LABEL.toString()));
					for (String policyName : responsePolicyReferencesMap.get(operationName).getPredefinedPolicies())
						responseNode.addChild(new PolicyTreeOperationTableNode(responseNode, policyName,
								ServiceText.PREDEFINED_POLICY_LABEL.toString()));
					operation.addChild(responseNode);
				}
			}
		}

		/**
		 * A null selection disables the add, remove, properties and add-compatible buttons.
		 * Otherwise add is enabled on container nodes and remove on policy entries; properties
		 * needs OWSM mode and a policy entry; add-compatible needs OWSM mode, a container node and
		 * a WSDL SOAP-based service. The add-compatible button is touched only for non-proxy
		 * services because only they create it.
		 */
		private void updateCustomPolicyTableButtons(ISelection sel) {
			policyAddButton.setEnabled((sel == null) ? false
					: ((StructuredSelection) sel).getFirstElement() instanceof PolicyTreePolicyNode);
			policyRemoveButton.setEnabled((sel == null) ? false
					: ((StructuredSelection) sel).getFirstElement() instanceof PolicyTreeOperationTableNode);

			if (sel != null && (policyBindingMode == PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS)
					&& ((StructuredSelection) sel).getFirstElement() instanceof PolicyTreeOperationTableNode) {
				policyPropertiesButton.setEnabled(true);
			} else {
				policyPropertiesButton.setEnabled(false);
			}

			if ((sel != null && (policyBindingMode == PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS))
					&& ((StructuredSelection) sel).getFirstElement() instanceof PolicyTreePolicyNode) {
				if (service.isProxy() == false) {
					if (service.isWSDLSoapBased()) {
						addCompatPoliciesBtn.setEnabled(true);
					} else {
						addCompatPoliciesBtn.setEnabled(false);
					}
				}
			} else {
				if (service.isProxy() == false) {
					addCompatPoliciesBtn.setEnabled(false);
				}
			}
		}

		/**
		 * Creates the selection, button and tree-node listeners; enable and disable methods attach
		 * and detach them per mode.
		 */
		protected void createPolicyAreaListeners() {
			policyTreeViewerListener = new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					// notify detail part composite
					managedForm.fireSelectionChanged(sectionPart, event.getSelection());
					updateCustomPolicyTableButtons(event.getSelection());
				}
			};

			// Adds a nameless policy entry under the selected container and selects it, so its
			// details page opens and the user can name it. In OWSM mode the entry is typed as an
			// OWSM binding, and the server must first be found to support OWSM.
			policyAddButtonListener = new DefaultSelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					if (policyBindingMode == PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS) {
						// If not OWSM, warn the user and return.
						String[] titleMsg = new String[2];
						if (!PolicyUtils.isOWSMSupported(e.display, titleMsg, getResourceContainer())) {
							MessageDialog.openWarning(getShell(), titleMsg[0], titleMsg[1] + ". "
									+ Messages.PolicyMasterBlock_cannot_add_policy);
							return;
						}
					}

					TreeNode parent = (TreeNode) ((StructuredSelection) policyTreeViewer.getSelection())
							.getFirstElement();
					String type = (policyBindingMode == PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS) ? ServiceText.OWSM_POLICY_BINDINGS_LABEL
							.toString()
							: "";
					PolicyTreeOperationTableNode node = new PolicyTreeOperationTableNode(parent, "", type);

					parent.addChild(node);
					policyTreeViewer.setSelection(new StructuredSelection(node));
					updateCustomPolicyTableButtons(new StructuredSelection(node));
					handleLocalModify(policyTableField);
					handleEvent(null);
				}
			};

			// Detaching the node from its parent triggers that parent's tree-node listener, which
			// removes the policy from the binding and pushes the change. The details part is then
			// cleared and focus returned to the tree.
			policyRemoveButtonListener = new DefaultSelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					TreeNode selectedObj = (TreeNode) ((StructuredSelection) policyTreeViewer.getSelection())
							.getFirstElement();
					tableValidationMap.remove(selectedObj);
					((TreeNode) selectedObj.getParent()).removeChild(selectedObj);
					handleLocalModify(policyTableField);
					handleEvent(null);
					managedForm.fireSelectionChanged(sectionPart, null);
					// A selection holding a plain Object is non-null but matches none of the node
					// types, so every button ends up disabled.
					updateCustomPolicyTableButtons(new StructuredSelection(new Object()));
					policyTree.setFocus();

					// When all the OWSM bindings are deleted for a service,
					// revert back the policy config to no config.
					ServiceEndpointPolicyScope scope = ServiceEndpointPolicyScope.getInstance();
					OWSMPolicyReferences bindings = (OWSMPolicyReferences) owsmPolicyBindingMap.get(scope);
					if (policyBindingMode == PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS
							&& bindings.getPolicies().isEmpty()) {
						if (service.isHTTPNonSOAP() && service.getWsPolicy() != null) {
							// The reset is queued to run after this listener returns, rather than
							// during it.
							Display.getCurrent().asyncExec(new Runnable() {
								public void run() {
									service.resetWsPolicy();
								}
							});
						}
					}
				}
			};

			// Only enabled in OWSM mode with a policy entry selected, which makes the cast of the
			// selection safe to rely on.
			policyPropertiesButtonListener = new DefaultSelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					PolicyTreeOperationTableNode node = (PolicyTreeOperationTableNode) (TreeNode) ((StructuredSelection) policyTreeViewer
							.getSelection()).getFirstElement();
					showOWSMPolicyProperties(e.display, node);
				}
			};

			addCompatiblePolicyListener = new DefaultSelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					addCompatiblePolicies(e);
				}
			};

			/* tree model listeners */
			servicePolicyListener = createServicePolicyListener();
			operationPolicyListener = createOperationPolicyListener();
			requestPolicyListener = createRequestPolicyListener();
			responsePolicyListener = createResponsePolicyListener();
		}

		/**
		 * The operation loop is nested inside the service-node loop, but the custom tree has
		 * exactly one service node, so each operation container gets its listener once.
		 */
		protected void enableCustomPolicyAreaListeners() {
			// enable listeners
			policyTreeViewer.addSelectionChangedListener(policyTreeViewerListener);
			policyAddButton.addSelectionListener(policyAddButtonListener);
			policyRemoveButton.addSelectionListener(policyRemoveButtonListener);

			// add listeners to the tree nodes
			for (TreeNode serviceNode : root.getChildren(PolicyTreeServiceNode.class)) {
				for (TreeNode serviceLevelNode : serviceNode.getChildren(PolicyTreeServiceLevelNode.class)) {
					serviceLevelNode.addTreeNodeChangeListener(servicePolicyListener);
				}
				for (ITreeNode operation : root.getChildren(PolicyTreeOperationNode.class)) {
					for (ITreeNode operationLevelNode : operation.getChildren(PolicyTreeOperationLevelNode.class)) {
						operationLevelNode.addTreeNodeChangeListener(operationPolicyListener);
					}
					for (ITreeNode requestNode : operation.getChildren(PolicyTreeRequestNode.class)) {
						requestNode.addTreeNodeChangeListener(requestPolicyListener);
					}
					for (ITreeNode responseNode : operation.getChildren(PolicyTreeResponseNode.class)) {
						responseNode.addTreeNodeChangeListener(responsePolicyListener);
					}
				}
			}
		}

		/**
		 * Returns before the node loop when no tree has been built yet, which can happen when
		 * disableListeners runs before the first initControls.
		 */
		protected void disableCustomPolicyAreaListeners() {
			// disable listeners
			policyTreeViewer.removeSelectionChangedListener(policyTreeViewerListener);
			policyAddButton.removeSelectionListener(policyAddButtonListener);
			policyRemoveButton.removeSelectionListener(policyRemoveButtonListener);
			policyPropertiesButton.removeSelectionListener(policyPropertiesButtonListener);
			if (service.isProxy() == false) {
				addCompatPoliciesBtn.removeSelectionListener(addCompatiblePolicyListener);
			}

			// remove listeners from the tree nodes
			if (root == null)
				return;
			for (ITreeNode serviceNode : root.getChildren(PolicyTreeServiceNode.class)) {
				for (ITreeNode serviceLevelNode : serviceNode.getChildren(PolicyTreeServiceLevelNode.class)) {
					serviceLevelNode.removeTreeNodeChangeListener(servicePolicyListener);
				}
				for (ITreeNode operation : root.getChildren(PolicyTreeOperationNode.class)) {
					for (ITreeNode operationLevelNode : operation.getChildren(PolicyTreeOperationLevelNode.class)) {
						operationLevelNode.removeTreeNodeChangeListener(operationPolicyListener);
					}
					for (ITreeNode requestNode : operation.getChildren(PolicyTreeRequestNode.class)) {
						requestNode.removeTreeNodeChangeListener(requestPolicyListener);
					}
					for (ITreeNode responseNode : operation.getChildren(PolicyTreeResponseNode.class)) {
						responseNode.removeTreeNodeChangeListener(responsePolicyListener);
					}
				}
			}

		}

		/**
		 * The OWSM tree is one service node with one service-level node listing each OWSM policy
		 * name; with no OWSM references that level stays empty.
		 */
		protected void initOWSMPolicyAreaControls() {
			root = new PolicyTreeRootNode(null);
			policyTreeViewer.setInput(root);

			PolicyTreeServiceNode serviceNode = new PolicyTreeServiceNode(root, _service.getServiceName(), _service
					.isProxy());
			root.addChild(serviceNode);

			PolicyTreeServiceLevelNode serviceLevelNode = new PolicyTreeServiceLevelNode(serviceNode);
			if (owsmPolicyReferences != null) {
				for (String policyName : owsmPolicyReferences.getPolicies()) {
					serviceLevelNode.addChild(new PolicyTreeOperationTableNode(serviceLevelNode, policyName,
							ServiceText.OWSM_POLICY_BINDINGS_LABEL.toString()));
				}
			}
			serviceNode.addChild(serviceLevelNode);
		}

		/**
		 * Unlike the custom mode, this attaches the properties and add-compatible buttons, and
		 * only the service level gets a node listener because the OWSM tree has no operation
		 * nodes.
		 */
		protected void enableOWSMPolicyAreaListeners() {
			// enable listeners
			policyTreeViewer.addSelectionChangedListener(policyTreeViewerListener);
			policyAddButton.addSelectionListener(policyAddButtonListener);
			policyRemoveButton.addSelectionListener(policyRemoveButtonListener);
			policyPropertiesButton.addSelectionListener(policyPropertiesButtonListener);
			if (service.isProxy() == false) {
				addCompatPoliciesBtn.addSelectionListener(addCompatiblePolicyListener);
			}

			// add listeners to the tree nodes
			for (TreeNode serviceNode : root.getChildren(PolicyTreeServiceNode.class)) {
				for (TreeNode serviceLevelNode : serviceNode.getChildren(PolicyTreeServiceLevelNode.class)) {
					serviceLevelNode.addTreeNodeChangeListener(servicePolicyListener);
				}
			}
		}

		protected void disableOWSMPolicyAreaListeners() {
			// disable listeners
			policyTreeViewer.removeSelectionChangedListener(policyTreeViewerListener);
			policyAddButton.removeSelectionListener(policyAddButtonListener);
			policyRemoveButton.removeSelectionListener(policyRemoveButtonListener);

			// remove listeners from the tree nodes
			if (root == null)
				return;
			for (ITreeNode serviceNode : root.getChildren(PolicyTreeServiceNode.class)) {
				for (ITreeNode serviceLevelNode : serviceNode.getChildren(PolicyTreeServiceLevelNode.class)) {
					serviceLevelNode.removeTreeNodeChangeListener(servicePolicyListener);
				}
			}
		}

		protected IAlsbControlFactory createControlFactory() {
			return new AlsbEditorControlFactory(toolkit);
		}

		/**
		 * A null message clears the form's message area, and any other message is shown as an
		 * error.
		 */
		@Override
		protected void setErrorMessage(String errMsg) {
			int status = (errMsg == null) ? IMessageProvider.NONE : IMessageProvider.ERROR;
			form.getForm().setMessage(errMsg, status);
		}

		/**
		 * Errors of the inherited controls take precedence; a tree error with an empty message is
		 * reported as no error.
		 */
		@Override
		public String getValidationError() {
			String error = super.getValidationError();
			if (error != null)
				return error;
			if (policyTreeStatus.getSeverity() == IStatus.ERROR)
				return (policyTreeStatus.getMessage().equals("")) ? null : policyTreeStatus.getMessage();
			return error;
		}

		protected void initErrorPage() {
			setErrorMessage(null);
		}

		protected void navigateToError(IMarker marker) {
		}

		@Override
		protected void layoutDynamicControls() {
		}

		@Override
		protected IContainer getResourceContainer() {
			return editor.getResourceContainer();
		}

		/**
		 * Service-level listener: a node typed as an OWSM binding edits owsmPolicyReferences, any
		 * other type edits servicePolicyReferences, always at the service endpoint scope.
		 */
		private ITreeNodeChangedListener createServicePolicyListener() {

			return new ITreeNodeChangedListener() {
				public void onDelete(ITreeNode parent, ITreeNode child) {
					PolicyTreeOperationTableNode opChild = (PolicyTreeOperationTableNode) child;
					ServiceEndpointPolicyScope scope = ServiceEndpointPolicyScope.getInstance();
					PolicyBinding fromBinding = null;
					if (opChild.getType().equals(ServiceText.OWSM_POLICY_BINDINGS_LABEL.toString()))
						fromBinding = owsmPolicyReferences;
					else
						fromBinding = servicePolicyReferences;
					removePolicyReference(scope, fromBinding, opChild.getName(), opChild.getType());
				}

				public void onAddChild(ITreeNode parent, ITreeNode child) {
				}

				public void onUpdate(ITreeNode node) {
				}

				// A rename is applied only when the new name is not a duplicate; otherwise the new
				// node gets its old name back, so the tree never shows a name the binding does not
				// hold.
				public void onUpdate(ITreeNode oldChild, ITreeNode newChild) {
					PolicyTreeOperationTableNode o_node = (PolicyTreeOperationTableNode) oldChild;
					PolicyTreeOperationTableNode n_node = (PolicyTreeOperationTableNode) newChild;
					ServiceEndpointPolicyScope scope = ServiceEndpointPolicyScope.getInstance();
					PolicyBinding binding = null;
					if (n_node.getType().equals(ServiceText.OWSM_POLICY_BINDINGS_LABEL.toString()))
						binding = owsmPolicyReferences;
					else
						binding = servicePolicyReferences;

					if (canUpdatePolicyReference(binding, o_node.getName(), o_node.getType(), n_node.getName(), n_node
							.getType())) {
						updatePolicyReference(scope, binding, o_node.getName(), o_node.getType(), n_node.getName(),
								n_node.getType());
					} else {
						n_node.setName(o_node.getName());
					}
				}
			};
		}

		/**
		 * Operation-level listener; the operation name comes from the level node's parent, and the
		 * scope covers both directions.
		 */
		private ITreeNodeChangedListener createOperationPolicyListener() {
			return new ITreeNodeChangedListener() {

				public void onAddChild(ITreeNode parent, ITreeNode child) {
				}

				public void onDelete(ITreeNode parent, ITreeNode child) {
					// On delete the parent is the level node, so its parent is the operation node.
					String operation = parent.getParent().getName();
					PolicyTreeOperationTableNode opChild = (PolicyTreeOperationTableNode) child;
					PolicyScope scope = new OperationPolicyScope(operation, OperationPolicyScope.Direction.Both);
					removePolicyReference(scope, operationPolicyReferencesMap.get(operation), opChild.getName(), opChild
							.getType());
				}

				public void onUpdate(ITreeNode node) {
				}

				public void onUpdate(ITreeNode oldChild, ITreeNode newChild) {
					// On update the old child sits under the level node, so going up twice reaches
					// the operation node.
					String operation = oldChild.getParent().getParent().getName();

					PolicyTreeOperationTableNode o_child = (PolicyTreeOperationTableNode) oldChild;
					PolicyTreeOperationTableNode n_child = (PolicyTreeOperationTableNode) newChild;

					if (canUpdatePolicyReference(operationPolicyReferencesMap.get(operation), o_child.getName(),
							o_child.getType(), n_child.getName(), n_child.getType())) {
						PolicyScope scope = new OperationPolicyScope(operation,
								OperationPolicyScope.Direction.Both);
						updatePolicyReference(scope, operationPolicyReferencesMap.get(operation), o_child.getName(),
								o_child.getType(), n_child.getName(), n_child.getType());
					} else {
						n_child.setName(o_child.getName());
					}
				}
			};
		}

		/**
		 * Request listener; same lookup as the operation level but against
		 * requestPolicyReferencesMap with an inbound scope.
		 */
		private ITreeNodeChangedListener createRequestPolicyListener() {

			return new ITreeNodeChangedListener() {

				public void onAddChild(ITreeNode parent, ITreeNode child) {
				}

				public void onDelete(ITreeNode parent, ITreeNode child) {
					String operation = parent.getParent().getName();
					PolicyTreeOperationTableNode opChild = (PolicyTreeOperationTableNode) child;
					PolicyScope scope = new OperationPolicyScope(operation, OperationPolicyScope.Direction.Inbound);
					removePolicyReference(scope, requestPolicyReferencesMap.get(operation), opChild.getName(), opChild
							.getType());
				}

				public void onUpdate(ITreeNode node) {
				}

				public void onUpdate(ITreeNode oldChild, ITreeNode newChild) {
					String operation = oldChild.getParent().getParent().getName();

					PolicyTreeOperationTableNode o_child = (PolicyTreeOperationTableNode) oldChild;
					PolicyTreeOperationTableNode n_child = (PolicyTreeOperationTableNode) newChild;

					if (canUpdatePolicyReference(requestPolicyReferencesMap.get(operation), o_child.getName(),
							o_child.getType(), n_child.getName(), n_child.getType())) {
						PolicyScope scope = new OperationPolicyScope(operation,
								OperationPolicyScope.Direction.Inbound);
						updatePolicyReference(scope, requestPolicyReferencesMap.get(operation), o_child.getName(),
								o_child.getType(), n_child.getName(), n_child.getType());
					} else {
						n_child.setName(o_child.getName());
					}
				}
			};
		}

		/**
		 * Response listener; same lookup against responsePolicyReferencesMap with an outbound
		 * scope.
		 */
		private ITreeNodeChangedListener createResponsePolicyListener() {

			return new ITreeNodeChangedListener() {

				public void onAddChild(ITreeNode parent, ITreeNode child) {
				}

				public void onDelete(ITreeNode parent, ITreeNode child) {
					String operation = parent.getParent().getName();
					PolicyTreeOperationTableNode opChild = (PolicyTreeOperationTableNode) child;
					PolicyScope scope = new OperationPolicyScope(operation, OperationPolicyScope.Direction.Outbound);
					removePolicyReference(scope, responsePolicyReferencesMap.get(operation), opChild.getName(), opChild
							.getType());
				}

				public void onUpdate(ITreeNode node) {
				}

				public void onUpdate(ITreeNode oldChild, ITreeNode newChild) {
					String operation = oldChild.getParent().getParent().getName();

					PolicyTreeOperationTableNode o_child = (PolicyTreeOperationTableNode) oldChild;
					PolicyTreeOperationTableNode n_child = (PolicyTreeOperationTableNode) newChild;

					if (canUpdatePolicyReference(responsePolicyReferencesMap.get(operation), o_child.getName(),
							o_child.getType(), n_child.getName(), n_child.getType())) {
						PolicyScope scope = new OperationPolicyScope(operation,
								OperationPolicyScope.Direction.Outbound);
						updatePolicyReference(scope, responsePolicyReferencesMap.get(operation), o_child.getName(),
								o_child.getType(), n_child.getName(), n_child.getType());
					} else {
						n_child.setName(o_child.getName());
					}
				}
			};
		}

		/**
		 * OWSM and predefined policy names are rejected when already in the binding's policy set;
		 * WS-Policy references are always accepted. For example, naming an entry "P" when the set
		 * is {P, Q} returns false, so the caller restores the old name.
		 */
		private boolean canUpdatePolicyReference(PolicyBinding binding, String oldName, String oldType, String policy,
				String type) {
			// check if this policy is already added
			if (type.equals(ServiceText.OWSM_POLICY_BINDINGS_LABEL.toString())) {
				Set<String> owsmPolicies = binding.getPolicies();
				if (owsmPolicies.contains(policy))
					return false;
			} else if (type.equals(ServiceText.WS_POLICY_LABEL.toString())) {
				// nothing to validate
			} else {
				Set<String> policies = new HashSet<String>(binding.getPolicies());
				if (policies.contains(policy))
					return false;
			}
			return true;
		}

		/**
		 * Removes the old entry by its type, adds the new one by its type, records the binding in
		 * the map for that scope, then pushes the policy and marks the editor dirty. A null old
		 * name returns before any change. Renaming predefined "A" to "B" in {A, C} gives {C} and
		 * then {B, C}. Each set is copied, edited and set back rather than edited in place.
		 */
		private void updatePolicyReference(PolicyScope scope, PolicyBinding binding, String oldName, String oldType,
				String policy, String type) {
			// remove old policy reference
			if (oldName == null)
				return;
			if (oldType.equals(ServiceText.WS_POLICY_LABEL.toString())) {
				// WS-Policy entries are stored as Refs of resource type "Policy" built from the
				// node name, so removal must build an equal Ref.
				Ref policyRef = ResourceUtils.makeRef("Policy", oldName);
				Set<Ref> policyRefs = new HashSet<Ref>(binding.getPolicyReferences());
				policyRefs.remove(policyRef);
				binding.setPolicyReferences(policyRefs);
			} else if (oldType.equals(ServiceText.OWSM_POLICY_BINDINGS_LABEL.toString())) {
				Set<String> policies = new HashSet<String>(binding.getPolicies());
				policies.remove(oldName);
				binding.setPolicies(policies);
			} else {
				Set<String> policies = new HashSet<String>(binding.getPolicies());
				policies.remove(oldName);
				binding.setPolicies(policies);
			}

			// add new policy reference
			if (type.equals(ServiceText.WS_POLICY_LABEL.toString())) {
				Ref policyRef = ResourceUtils.makeRef("Policy", policy);
				Set<Ref> policyRefs = new HashSet<Ref>(binding.getPolicyReferences());
				policyRefs.add(policyRef);
				binding.setPolicyReferences(policyRefs);
				// WS-Policy and predefined bindings go into policyBindingMap, and OWSM bindings
				// into owsmPolicyBindingMap, matching which map updatePolicy pushes for each mode.
				policyBindingMap.put(scope, binding);
			} else if (type.equals(ServiceText.OWSM_POLICY_BINDINGS_LABEL.toString())) {
				Set<String> owsmPolicies = new HashSet<String>(binding.getPolicies());
				owsmPolicies.add(policy);
				binding.setPolicies(owsmPolicies);
				owsmPolicyBindingMap.put(scope, binding);
			} else {
				Set<String> policies = new HashSet<String>(binding.getPolicies());
				policies.add(policy);
				binding.setPolicies(policies);
				policyBindingMap.put(scope, binding);
			}
			updatePolicy();
			handleEvent(null);
		}

		/**
		 * Used by addCompatiblePolicies: adds one policy ID to the service-level OWSM set, stores
		 * it under the given scope and pushes the change.
		 */
		private void updateOWSMPolicyBindingMap(PolicyScope scope, String policy) {
			Set<String> owsmPolicies = new HashSet<String>(owsmPolicyReferences.getPolicies());
			owsmPolicies.add(policy);
			owsmPolicyReferences.setPolicies(owsmPolicies);
			owsmPolicyBindingMap.put(scope, owsmPolicyReferences);
			updatePolicy();
			handleEvent(null);
		}

		/**
		 * WS-Policy entries are removed as "Policy" Refs and every other type by name; the binding
		 * is then stored in the OWSM map or the WLS map according to the type, and the change is
		 * pushed.
		 */
		private void removePolicyReference(PolicyScope scope, PolicyBinding binding, String policy, String type) {
			if (type.equals(ServiceText.WS_POLICY_LABEL.toString())) {
				Ref policyRef = ResourceUtils.makeRef("Policy", policy);
				Set<Ref> policyRefs = new HashSet<Ref>(binding.getPolicyReferences());
				policyRefs.remove(policyRef);
				binding.setPolicyReferences(policyRefs);
			} else {
				Set<String> policies = new HashSet<String>(binding.getPolicies());
				policies.remove(policy);
				binding.setPolicies(policies);
			}
			if (type.equals(ServiceText.OWSM_POLICY_BINDINGS_LABEL.toString())) {
				owsmPolicyBindingMap.put(scope, binding);
			} else {
				policyBindingMap.put(scope, binding);
			}
			updatePolicy();
			handleEvent(null);
		}

		/**
		 * Pushes the map that belongs to the current mode into the service: the WLS map in custom
		 * mode, an empty map for WSDL attachments and the OWSM map for OWSM bindings. Listeners
		 * are then notified while selfMonitorFlag is set.
		 */
		private void updatePolicy() {
			if (policyBindingMode == PolicyBindingMode.WLS_CUSTOM_POLICY_BINDINGS) {
				if (policyBindingMap != null) {
					Set<String> operations = null;
					// drop bindings of operations the service no longer has
					for (Iterator<Map.Entry<PolicyScope, PolicyBinding>> it = policyBindingMap.entrySet().iterator(); it
							.hasNext();) {
						Map.Entry<PolicyScope, PolicyBinding> entry = it.next();
						PolicyScope scope = entry.getKey();
						if (scope instanceof OperationPolicyScope) {
							if (operations == null) {
								String[] ops = _service.getOperationsForWsPolicy();
								operations = (ops != null) ? new HashSet<String>(Arrays.asList(ops))
										: (Set<String>) Collections.EMPTY_SET;
							}
							if (!operations.contains(((OperationPolicyScope) scope).getOperation()))
								it.remove();
						}
					}
				}
				setWebServicePolicy(policyBindingMap);
			} else if (policyBindingMode == PolicyBindingMode.WLS_WSDL_POLICY_ATTACHMENTS) {
				setWebServicePolicy(Collections.<PolicyScope, PolicyBinding> emptyMap());
			} else if (policyBindingMode == PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS) {
				setWebServicePolicy(owsmPolicyBindingMap);
			}

			// The flag is set only around this call, so propertyChange ignores just this
			// notification and no other.
			selfMonitorFlag = true;
			service.notifyAllListeners();
			selfMonitorFlag = false;
		}

		/**
		 * The parameter shadows the field of the same name. Failures are logged and reported
		 * as false.
		 */
		private boolean setWebServicePolicy(final Map<PolicyScope, PolicyBinding> policyBindingMap) {
			// The service update runs as a resource-service action against the resource container;
			// any exception is logged and reported as false.
			IResourceService.Action a = new IResourceService.Action<Boolean>() {
				public Boolean run() throws Exception {
					service.updateWsPolicyBindings(policyBindingMode, policyBindingMap);
					return true;
				}
			};
			IResourceService resourceService = AlsbCore.getResourceService();
			try {
				resourceService.run(a, getResourceContainer());
				return true;
			} catch (Exception e) {
				CommonPlugin.logError("com.bea.alsb.ui", "Unable to update policy bindings", e);
				return false;
			}
		}

		@Override
		public void propertyChange(PropertyChangeEvent e) {
			// Reacts to changes of the service's definition, binding, transport and policy mode,
			// and to notify-all events not raised by updatePolicy.
			if (e.getPropertyName().equals("ServiceObject.serviceDefinition")
					|| e.getPropertyName().equals("ServiceObject.serviceBinding")
					|| e.getPropertyName().equals("ServiceObject.serviceTransport")
					|| e.getPropertyName().equals("ServiceObject.serviceWsPolicy")

					|| (!selfMonitorFlag && e.getPropertyName().equals("ServiceObject.serviceNotifyAll"))) {
				// Once this composite is disposed it unregisters itself from the service instead
				// of rebuilding.
				if (!isDisposed()) {
					if (!isUpdateNeeded(e, policyBindingMode))
						return;
					policyBindingMode = _service.getWsPolicy();
					// An HTTP non-SOAP service without a policy mode is shown in OWSM mode,
					// matching the remove button resetting that mode once its last OWSM policy is
					// gone.
					if (policyBindingMode == null && service.isHTTPNonSOAP())
						policyBindingMode = PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS;
					initPolicySelectionAreaControls();
					refreshPolicyTable();
				} else {
					_service.removeListener(this);
				}
			}
		}

		/**
		 * While in OWSM mode, a policy-mode change from null to OWSM bindings or back needs no
		 * rebuild, since both are shown the same way; every other event needs one.
		 */
		private boolean isUpdateNeeded(PropertyChangeEvent e, PolicyBindingMode mode) {
			boolean updateNeeded = true;
			if (e.getPropertyName().equals("ServiceObject.serviceWsPolicy")
					&& mode == PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS) {
				// switching between no policy config and OWSM bindings needs no refresh
				if (e.getOldValue() == null && e.getNewValue() == PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS)
					updateNeeded = false;
				if (e.getOldValue() == PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS && e.getNewValue() == null)
					updateNeeded = false;
			}
			return updateNeeded;
		}

		/**
		 * Listeners are detached before init and initControls replace the tree, so they neither
		 * fire during the rebuild nor stay attached to discarded nodes, and they are attached to
		 * the new nodes afterwards. The details part is cleared because the old selection is gone.
		 * Any exception is logged and leaves the tree as it was at that point.
		 */
		private void refreshPolicyTable() {
			try {
				if (!isDisposed()) {
					updateFlags();
					disableListeners();
					init();
					initControls();
					enableListeners();
					managedForm.fireSelectionChanged(sectionPart, null);
				}
			} catch (Exception e) {
				CommonPlugin.logError("com.bea.alsb.ui", "Unable to update policy table", e);
			}
		}

		/**
		 * Field whose validity comes from tableValidationMap: the first non-null error found makes
		 * it invalid and sets the tree status to that error; with no error the status returns to
		 * OK. Which error wins among several depends on HashMap order.
		 */
		protected class PolicyTableField extends AssistedField {
			String error;

			public PolicyTableField(ControlDecoration decoration, Control control,
					IControlContentAdapter controlAdapter) {
				super(decoration, control, controlAdapter);
			}

			public boolean isValid(boolean isOnFly) {

				if (tableValidationMap.keySet().size() > 0) {
					Iterator<String> iterator = tableValidationMap.values().iterator();
					while (iterator.hasNext()) {
						String error = iterator.next();
						if (error != null) {
							this.error = error;
							policyTreeStatus = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR,
									error, null);
							return false;
						}
					}
				}
				this.error = "";
				policyTreeStatus = new Status(IStatus.OK, this.getClass().getName(), IStatus.OK, error, null);
				return true;
			}

			public String getErrorMessage() {
				return error;
			}

			/**
			 * Tree errors are only ever shown as errors, never as warnings.
			 */
			public boolean isWarning(boolean onFly) {
				return false;
			}
		}

	}

	/**
	 * Does nothing; pages are recreated through MasterPageProvider as the selection changes.
	 */
	public void reloadPages() {
	}

}
