/*
 * Builds an SWT form that shows the type and the name of the policy bound to one policy tree node,
 * and lets the user pick another policy through a browse dialog. The constructor runs
 * createClient, which lays out a type row, a divider and a name row (a disabled text field plus a
 * Browse button), fills them from the node and then attaches listeners. setNode swaps in a new
 * node by detaching listeners, clearing and refilling the controls, and reattaching. The Browse
 * handler opens an OWSM dialog or a policy tree dialog depending on the node type, writes the
 * choice into the node and hands it to the parent tree node through updateChild. PolicyField
 * validation sets policyStatus, which getValidationError and canFlipToNextPage read back.
 */
package com.bea.alsb.ui.resources.service;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.model.PolicyObject;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.dialog.AlsbPolicyTreeSelectionDialog;
import com.bea.alsb.ui.common.dialog.OWSMPolicySelectionDialog;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.service.support.PolicyTreeOperationTableNode;
import com.bea.alsb.ui.resources.service.support.UiServiceMessages;
import com.bea.alsb.ui.viewer.tree.TreeNode;
import com.bea.wli.config.Ref;

import java.beans.PropertyChangeEvent;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

abstract public class CustomPolicyComposite extends  AlsbComposite {
	/**
	 * Used as the plugin identifier of every Status built in this class.
	 */
	public static final String ID = "com.bea.alsb.ui.resources.provider.proxyservice.ProxyServiceProviderComposite";

	protected PolicyTreeOperationTableNode node;
	protected Label typeLabel;
	protected Text policyText;
	protected Status policyStatus;
	protected AssistedField policyAssist;
	protected Button policyBrowseButton;
	protected ServiceObject serviceObject;

	public CustomPolicyComposite(Composite parent, ServiceObject serviceObject) {
		super(parent, SWT.NONE);
		
        IDEPlugin.setContextHelpID(
                this, "uiServiceAccountEditorStaticPage");
		
		this.serviceObject = serviceObject;
        // Starts as OK with an empty message, so getValidationError returns null until the field
        // is first validated.
        policyStatus = new Status(IStatus.OK, ID, 1, "", null);
		createClient(parent); 
	}

	protected Composite createClient(Composite parent) {
		// Controls are created inside mainComposite, not in the parent passed in; the composite is
		// then sized to its preferred size.
		createControls(mainComposite);
		mainComposite.setSize(mainComposite.computeSize(SWT.DEFAULT,
				SWT.DEFAULT));
		// Controls are filled before listeners are attached, so filling them fires no modify
		// handlers; validation is run explicitly instead.
		initControls();
		enableListeners();
		return this;
	}

	/** Initialization methods */
	protected void createControls(Composite parent) {
		createTypeArea(parent);
		insertGridDividerRow(parent, typeLabel);
		createPolicySelectionArea(parent);
	}

	public void initControls() {
		// node is still null while the constructor runs, so nothing is filled until setNode
		// supplies a node.
		if (node != null) {
			// Non-empty controls.  Ok to init
			initTypeAreaControls();
			initPolicySelectionAreaControls();
		}
	}

	public void clearControls() {
		typeLabel.setText("");
		policyText.setText("");
	}

	protected void enableListeners() {
		enableTypeAreaListeners();
		enablePolicySelectionAreaListeners();
	}

	protected void disableListeners() {
		disableTypeAreaListeners();
		disablePolicySelectionAreaListeners();
	}

	/** Listeners */
	DefaultSelectionListener policyBrowseButtonListener = new DefaultSelectionListener() {
		public void widgetSelected(SelectionEvent event) {
			// The OWSM branch is chosen when the node type equals the OWSM bindings label; every
			// other type, including null, falls through to the policy tree dialog.
			if ((node.getType() != null)
					&& node.getType().equals(
							ServiceText.OWSM_POLICY_BINDINGS_LABEL.toString())) {
				// Receives the title (index 0) and the message (index 1) for the warning shown
				// when OWSM is not available.
				String strs[] = new String[2];
				if (!PolicyUtils.isOWSMSupported(event.display, strs,
						getResourceContainer())) {
					MessageDialog.openWarning(getShell(), strs[0], strs[1]);
					return;
				}

				OWSMPolicySelectionDialog owsmDlg = new OWSMPolicySelectionDialog(
						event.display.getActiveShell(), getResourceContainer(),
						serviceObject);
				owsmDlg.setTitle(ServiceMessages.CustomPolicyComposite_owsm_dlg_title);
				if (owsmDlg.open() != Window.OK) {
					return;
				}

				// Copies the node's parent, name and type before it is changed, so updateChild
				// gets both the previous state and the updated node.
				PolicyTreeOperationTableNode oldNode = new PolicyTreeOperationTableNode(
						node.getParent(), node.getName(), node.getType());
				String oldName = policyText.getText();
				String oldType = node.getType();

				PolicyObject owsmObj = owsmDlg.getSelectedPolicyObject();
				node.setName(owsmObj.getName());

				policyText.setText(node.getName());

				mainComposite.layout();

				((TreeNode) node.getParent()).updateChild(oldNode, node);

				// Same name as before: restore the previous values and
				// report a duplicate policy
				if (node.getName().equals(oldNode.getName())) {
					policyText.setText(oldName);
					node.setType(oldType);
					typeLabel.setText(oldType);
					mainComposite.layout();
					MessageDialog
							.openError(
									mainComposite.getShell(),
									UiServiceMessages.CustomPolicyComposite_duplicate_policy_title,
									UiServiceMessages.CustomPolicyComposite_duplicate_policy_msg);
				}
				return;
			}

			// Non-OWSM policy selection
			AlsbPolicyTreeSelectionDialog policyDlg = new AlsbPolicyTreeSelectionDialog(
					getShell(), getResourceContainer());
			policyDlg.setTitle(UiServiceMessages.ResourceDialog_Policy_title);
			// A predefined policy is preselected by its name string; any other policy is
			// preselected by its Ref, and nothing is preselected when the Ref is null.
			if (node.isPredefined())
				policyDlg.setInitialSelections(new Object[] { node.getName() });
			else if (node.getRef() != null)
				policyDlg.setInitialSelections(new Ref[] { node.getRef() });
			if (policyDlg.open() == Window.OK) {
				// This copy is built from the Ref, so the old name is set separately to keep it
				// for the duplicate check.
				PolicyTreeOperationTableNode oldNode = new PolicyTreeOperationTableNode(
						node.getParent(), node.getRef(), node.getType());
				oldNode.setName(node.getName());

				String oldUI = policyText.getText();
				String oldType = node.getType();

				// A predefined choice comes back as a String name; any other choice comes back as
				// a Ref and is displayed by its full name.
				if (policyDlg.isPredefined()) {
					node.setName((String) policyDlg.getFirstResult());
					policyText.setText(node.getName());
				} else {
					node.setRef((com.bea.wli.config.Ref) policyDlg
							.getFirstResult());
					String fullName = node.getRef().getFullName();
					policyText.setText(fullName);
				}

				// The node type is derived from whether the choice is predefined, and the label
				// shows the result.
				node.setType(policyDlg.isPredefined());
				typeLabel.setText(node.getType());

				mainComposite.layout();

				((TreeNode) node.getParent()).updateChild(oldNode, node);

				// Same predefined name as before: restore the previous values
				// and report a duplicate policy
				if (policyDlg.isPredefined()
						&& node.getName().equals(oldNode.getName())) {
					policyText.setText(oldUI);
					node.setType(oldType);
					typeLabel.setText(oldType);
					mainComposite.layout();
					MessageDialog
							.openError(
									mainComposite.getShell(),
									UiServiceMessages.CustomPolicyComposite_duplicate_policy_title,
									UiServiceMessages.CustomPolicyComposite_duplicate_policy_msg);
				}
			}
		}
	};

	/**
	 * Re-runs field validation on every text change, which refreshes policyStatus.
	 */
	ModifyListener policyTextListener = new ModifyListener() {
		public void modifyText(ModifyEvent event) {
			handleModify(policyAssist);
		}
	};

	protected void createTypeArea(Composite parent) {
		// Type field
		Label typeLabel1 = createLabelArea(parent,
				UiServiceMessages.PolicyTreeRootNode_type_column_text, "");
		typeLabel = controlFactory.createLabel(parent, SWT.NONE);

		// FormData
		FormData data1 = new FormData();
		data1.top = new FormAttachment(0, 0);
		data1.left = new FormAttachment(0, 0);
		data1.width = getStandardLabelWidth(typeLabel1);
		typeLabel1.setLayoutData(data1);

		FormData data2 = new FormData();
		data2.top = new FormAttachment(0, 0);
		// A fixed 170-pixel left offset places the value in the same column as the policy text
		// field in the row below.
		data2.left = new FormAttachment(0, 170);
		typeLabel.setLayoutData(data2);
	}

	protected void initTypeAreaControls() {
		typeLabel.setText(node.getType());
		
		if((node.getType() != null) && node.getType().equals(ServiceText.OWSM_POLICY_BINDINGS_LABEL.toString()))
			policyBrowseButton.setToolTipText(ServiceText.ADD_OWSM_POLICY_TOOLTIP.toString());
	}

	protected void enableTypeAreaListeners() {
	};

	protected void disableTypeAreaListeners() {
	};

	protected void createPolicySelectionArea(Composite parent) {
		// Policy Label
		Label policyLabel = createLabelArea(parent,
				UiServiceMessages.PolicyTreeRootNode_name_column_text, "");
		createRequiredLabel(parent, policyLabel);

		// Policy TextArea
		policyText = controlFactory.createText(parent, SWT.SINGLE);
		policyText.setFont(getFont());
		// The field is disabled, so its value can change only through the Browse dialog or by
		// code.
		policyText.setEnabled(false);
		int bits = AssistedComposite.getDecorationLocationBits();
		final ControlDecoration dec = new ControlDecoration(policyText, bits);
		dec.setMarginWidth(AssistedComposite.marginWidth);
		// The decoration attached here displays the error that PolicyField reports when the field
		// is empty.
		policyAssist = new PolicyField(dec, policyText,
				new TextContentAdapter());

		// Browse Button
		policyBrowseButton = controlFactory.createButton(parent, SWT.CENTER);
		policyBrowseButton.setText(EditorMessages.BROWSE.toString());
		policyBrowseButton.setToolTipText(ServiceText.BROWSE_WSDL.toString());

		// FormData
		FormData data1 = new FormData();
		// The policy row is placed 10 pixels below the type label, leaving room for the divider
		// between the rows.
		data1.top = new FormAttachment(typeLabel, 10);
		data1.left = new FormAttachment(0, 0);
		data1.width = getStandardLabelWidth(policyLabel);
		policyLabel.setLayoutData(data1);

		FormData data2 = new FormData();
		data2.top = new FormAttachment(typeLabel, 10);
		data2.left = new FormAttachment(0, 170);
		// The text field stretches from the 170-pixel column to 5 pixels left of the Browse
		// button, which is pinned to the right edge.
		data2.right = new FormAttachment(policyBrowseButton, -5);
		policyText.setLayoutData(data2);

		// Button
		FormData data3 = new FormData();
		// The factory's button offset is added to the same 10-pixel gap so the button lines up
		// with the text field.
		data3.top = new FormAttachment(typeLabel, 10 + controlFactory
				.getUtils().getButtonTopOffset());
		data3.right = new FormAttachment(100, 0);
		policyBrowseButton.setLayoutData(data3);
	}

	protected void initPolicySelectionAreaControls() {
		if (node.isPredefined() || node.isOWSM())
			policyText.setText(node.getName());
		else if (node.getRef() != null) {
			String fullName = node.getRef().getFullName();
			policyText.setText(fullName);
		}
		// Validation is called directly because the modify listeners are not attached while the
		// controls are being filled.
		handleModify(policyAssist);
	}

	protected void enablePolicySelectionAreaListeners() {
		policyText.addModifyListener(policyTextListener);
		// The composite itself also receives SWT Modify events from the text field, besides the
		// dedicated listener.
		policyText.addListener(SWT.Modify, this);
		policyBrowseButton.addSelectionListener(policyBrowseButtonListener);
	}

	protected void disablePolicySelectionAreaListeners() {
		policyText.removeModifyListener(policyTextListener);
		policyText.removeListener(SWT.Modify, this);
		policyBrowseButton.removeSelectionListener(policyBrowseButtonListener);
	}

	abstract protected IContainer getResourceContainer();

	protected class PolicyField extends AssistedField {
		String error;

		public PolicyField(ControlDecoration dec, Control control,
				IControlContentAdapter contentAdapter) {
			super(dec, control, contentAdapter);
		}

		public boolean isValid(boolean arg) {
			// An empty field gives an ERROR status carrying the node error message; any text at
			// all gives an OK status with an empty message. For example, clearing the field makes
			// getValidationError return that message, and typing "x" makes it return null.
			if (getContents().length() == 0) {
				error = UiServiceMessages.CustomPolicyTreeNode_error;
				policyStatus = new Status(
						IStatus.ERROR,
						ID,
						IStatus.OK, error, null);
				return false;
			} else {
				error = "";
				policyStatus = new Status(
						IStatus.OK,
						ID,
						IStatus.OK, error, null);
			}
			return true;
		}

		public String getErrorMessage() {
			return error;
		}

		/**
		 * This field never reports a warning, only a valid or an error state.
		 */
		public boolean isWarning(boolean arg) {
			return false;
		}
	}

	public String getValidationError() {
		// Returns null unless the status is ERROR, and also when the ERROR message is empty.
		if (policyStatus.getSeverity() == IStatus.ERROR) {
			String msg = policyStatus.getMessage();
			return msg.equals("") ? null : msg;
		}
		return null;
	}

	/**
	 * Shows the current error (null clears it) and allows moving to the next page only when there
	 * is no error.
	 */
	public boolean canFlipToNextPage() {
		String validationError = getValidationError();
		setErrorMessage(validationError);
		if (validationError != null)
			return false;
		else
			return true;
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Ignore
	}

	public void setNode(PolicyTreeOperationTableNode node) {
		this.node = node;
		// Listeners are detached first so clearing and refilling the controls fires no modify
		// handlers; they are reattached once the new node is displayed.
		disableListeners();
		clearControls();
		initControls();
		enableListeners();
		// Runs after the controls are refilled, so the layout works with the new node's text.
		handleResize();
	}

}
