/*
 * A modal dialog for editing one flow link between two activities. It shows the source and target
 * activities read-only, lets the user rename the link, and has two tabs: one for the transition
 * condition on the source side and one for the join condition on the target side. The constructor
 * stores the link's endpoint activities and its original name, and createDialogArea builds all
 * widgets from them. On OK, the edits are grouped into one change batch on the model. Each
 * condition component writes back only when its text differs from the stored expression, and the
 * link is renamed only when the name changed and passes validation.
 */
package com.bea.alsb.process.bpel.ui.swt.dialogs;

import com.bea.alsb.process.bpel.core.BPMCore;
import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.flow.ISource;
import com.bea.alsb.process.bpel.core.design.common.ILink;
import com.bea.alsb.process.bpel.core.graph.util.LinkValidationHelper;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.common.GraphComponentHelper;
import com.bea.alsb.process.bpel.ui.graphcomponent.linkConditions.NewJoinConditionComponent;
import com.bea.alsb.process.bpel.ui.graphcomponent.linkConditions.NewTransitionConditionComponent;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.util.GraphModelUtilities;
import com.bea.alsb.process.common.core.swt.SWTImages;

import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * createDialogArea must run before buttonPressed, because OK handling reads the text field and
 * both condition components that it creates.
 */
public class EditFlowLinkDialog extends Dialog {
	private static ResourceBundle PROPS = BPMUi
			.getResourceBundle("strings.swt.internal.bpmcommonmessages");
	private IProcessModelObject mModel;

	CTabFolder tabs;

	CTabItem join;

	CTabItem transitions;

	IActivity mSourceActivity;

	IActivity mTargetActivity;

	Text mLinkNameText;

	/**
	 * Holds the name the link had when the dialog opened and is never updated, so OK handling can
	 * still find the source entry after the user edits the name field.
	 */
	String mLinkName;

	Text mSourceText;

	Text mTargetText;

	private NewJoinConditionComponent joinConditionComponent;

	private NewTransitionConditionComponent transitionConditionComponent;

	/**
	 * Both activities come from the first connection only; a null model leaves the activities and
	 * the name null.
	 */
	public EditFlowLinkDialog(Shell parentShell, ILink model) {
		super(parentShell);
		mModel = model;
		// Each endpoint is checked separately, so a connection with only a source still fills
		// mSourceActivity.
		if (model != null && model.getConnections() != null
				&& model.getConnections().get(0) != null) {
			if (((ILink.Connection) model.getConnections().get(0)).getSource() != null)
				mSourceActivity = ((ILink.Connection) model.getConnections().get(0)).getSource()
						.getActivity();
			if (((ILink.Connection) model.getConnections().get(0)).getTarget() != null)
				mTargetActivity = ((ILink.Connection) model.getConnections().get(0)).getTarget()
						.getActivity();
		}
		if (model != null) {
			mLinkName = model.getName();
		}
	}

	protected Control createDialogArea(Composite parent) {
		if (mModel != null && mModel instanceof ILink) {
			getShell().setText("Edit Flow Link");
		}

		Composite container = new Composite(parent, SWT.NONE);
		final GridData fillBoth = new GridData(SWT.FILL, SWT.FILL, true, true,
				4, 1);
		container.setLayoutData(fillBoth);
		final GridLayout layout = new GridLayout(4, false);
		container.setLayout(layout);
		layout.marginLeft = 5;
		layout.marginRight = 5;
		layout.marginTop = 5;

		// The first grid row holds four cells: source label, source field, target label, target
		// field.
		Label srcText = new Label(container, SWT.RIGHT);
		GridData data = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
		srcText.setLayoutData(data);
		srcText.setText("Link Souce: ");

		mSourceText = new Text(container, SWT.SINGLE | SWT.BORDER | SWT.LEFT);
		mSourceText.setEditable(false);
		data = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		mSourceText.setLayoutData(data);
		// When no display text is returned, the field stays empty rather than showing a
		// placeholder.
		GraphModelUtilities.DisplayText txt = GraphModelUtilities.getDisplayText(mSourceActivity);
		if (txt != null) {
			mSourceText.setText(txt.getText());
		}
		Label destText = new Label(container, SWT.RIGHT);
		data = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
		destText.setLayoutData(data);
		destText.setText("Link Target: ");

		mTargetText = new Text(container, SWT.SINGLE | SWT.BORDER | SWT.LEFT);
		mTargetText.setEditable(false);
		data = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		mTargetText.setLayoutData(data);
		txt = GraphModelUtilities.getDisplayText(mTargetActivity);
		if (txt != null) {
			mTargetText.setText(txt.getText());
		}
		Label nameText = new Label(container, SWT.LEFT);
		data = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		nameText.setLayoutData(data);
		nameText.setText("Link Name: ");

		// The name field is the only editable input outside the condition tabs; its text is
		// compared with the link's current name on OK.
		mLinkNameText = new Text(container, SWT.SINGLE | SWT.BORDER | SWT.LEFT);
		mLinkNameText.setEditable(true);
		if (mLinkName != null) {
			mLinkNameText.setText(mLinkName);
		}
		Monitor primary = getShell().getMonitor();
		Rectangle bounds = primary.getClientArea();
		// The width hint scales with the monitor's client area, so a 1920-pixel-wide screen gives
		// a 192-pixel name field.
		int width = bounds.width / 10;

		// A span of three columns lets the name label and this field fill the four-column row.
		data = new GridData(SWT.FILL, SWT.CENTER, false, false, 3, 1);
		data.widthHint = width;
		mLinkNameText.setLayoutData(data);

		final Group linkConditionGroup = new Group(container, SWT.NONE);
		linkConditionGroup.setText("Link Conditions");
		linkConditionGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,
				true, true, 4, 1));
		final GridLayout groupLayout = new GridLayout(1, false);
		linkConditionGroup.setLayout(groupLayout);
		groupLayout.marginLeft = 5;
		groupLayout.marginRight = 5;
		groupLayout.marginTop = 10;

		tabs = new CTabFolder(linkConditionGroup, SWT.BORDER);
		tabs.setSimple(false);
		tabs.setTabHeight(23);
		GraphComponentHelper.dragGradientonTabFolder(tabs);
		GridData tabFolderLayoutData = new GridData(SWT.FILL, SWT.FILL, true,
				true, 4, 1);

		// The tab folder hint is a quarter of the client width, so 1920 pixels gives 480.
		tabFolderLayoutData.widthHint = bounds.width / 4;
		tabs.setLayoutData(tabFolderLayoutData);

		transitions = new CTabItem(tabs, SWT.NONE);
		transitions.setText("Transition Conditions");
		transitions.setImage(SWTImages.get().getImage(
				"resources/images/util/variable.gif", true,
				BPMCore.getDefault().getBundle()));

		// The transition component receives both the source activity and the link, because
		// transition conditions sit on a source entry of that activity.
		transitionConditionComponent = new NewTransitionConditionComponent(tabs,
				mSourceActivity, (ILink) mModel);
		transitions.setControl(transitionConditionComponent);

		join = new CTabItem(tabs, SWT.NONE);
		join.setText("Join Condition");
		join.setImage(SWTImages.get().getImage(
				"resources/images/util/operation.gif", true,
				BPMCore.getDefault().getBundle()));
		// The join component receives only the target activity, because setJoinConditionIfNeeded
		// reads the join condition from that activity and not from the link.
		joinConditionComponent = new NewJoinConditionComponent(tabs,
				mTargetActivity);
		join.setControl(joinConditionComponent);

		// The transition tab is selected first even though the join tab was created after it.
		tabs.setSelection(transitions);

		return container;
	}

	protected Control createButtonBar(Composite parent) {
		// getButton returns the OK button only after the base class has created the bar, so the
		// enable call must follow the super call.
		Control button = super.createButtonBar(parent);
		Button okButton = getButton(IDialogConstants.OK_ID);
		okButton.setEnabled(true);
		return button;
	}

	protected void buttonPressed(int id) {
		if (id == IDialogConstants.OK_ID) {

			// The conditions and the rename share one "edit link" batch and are committed
			// together.
			mModel.getChangeManager().beginChanges("edit link");
			// The conditions are written before the rename because the transition lookup matches
			// source entries by the original name, and the rename also sets a new name on the
			// link's source and target.
			setTransitionConditionIfNeeded();
			setJoinConditionIfNeeded();

			String newName = mLinkNameText.getText();
			if (newName != null && !newName.equals(((ILink) mModel).getName())) {
				handleRenameLink(newName);
			}

			mModel.getChangeManager().commitChanges();
		}
		// The base class runs for every button; for OK this follows the model edits, and Cancel
		// changes nothing.
		super.buttonPressed(id);
	}

	private void handleRenameLink(String linkName) {

		ILink link = (ILink) mModel;
		// Returns at once for a null model, before any validation or message.
		if (link == null) {
			return;
		}

		// validate link
		LinkValidationHelper.VALIDATION_CODE validationResult = LinkValidationHelper.isLinkNameValid(
				linkName, link.getLinkSource().getActivity(), link
						.getLinkTarget().getActivity());

		if (validationResult != LinkValidationHelper.VALIDATION_CODE.VALID) {
			// An invalid name only shows a warning with the helper's message, and the link keeps
			// its old name.
			MessageDialog.openWarning(Display.getDefault().getActiveShell(),
					PROPS.getString("warning"), LinkValidationHelper
							.getErrorMessage(validationResult));
		} else if (linkName != null) {
			// The name is set on the link and on both endpoints, so all three carry the same name.
			link.setName(linkName);
			link.getLinkSource().setLinkName(linkName);
			link.getLinkTarget().setLinkName(linkName);
		}
	}

	/**
	 * Takes the transition expression from the source entry whose link name equals the original
	 * name. The component is written back only when such an entry exists and its text differs
	 * from that expression.
	 */
	private void setTransitionConditionIfNeeded() {
		String initialExpressionValue = null;
		boolean found = false;
		
		// The raw-list cast lets the sources be iterated as ISource without copying the list.
		List<ISource> sources = (List<ISource>) (List) mSourceActivity.getSources();
		for (ISource source : sources){
			// Entries with a null link name are skipped, and the loop stops at the first match.
			if (source.getLinkName() != null && source.getLinkName().equals(mLinkName)){
				initialExpressionValue = source.getTransitionCondition(true).getExpressionString();
				found = true;
				break;
			}
		}	
		// A null stored expression counts as a difference, so the component is written whenever a
		// matching entry exists.
		if (found && (initialExpressionValue == null
				|| !initialExpressionValue.equals(transitionConditionComponent.getExpressionText()))) {
			transitionConditionComponent.writeToSource();
		}
		
	}

	/**
	 * Writes the target activity's join condition only when the stored expression string differs
	 * from the component's text; equal text leaves the model untouched.
	 */
	private void setJoinConditionIfNeeded() {
		if (!mTargetActivity.getJoinCondition(true).getExpressionString()
				.equals(joinConditionComponent.getExpressionText())) {
			joinConditionComponent.writeToSource();
		}
	}
}
