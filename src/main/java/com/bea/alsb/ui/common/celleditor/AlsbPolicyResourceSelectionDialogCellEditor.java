/*
 * Dialog cell editor whose value is a PolicyObject holding a policy name and a predefined flag.
 * Pressing the button opens the policy selection dialog preselected from the current value; on OK
 * the selection is written back into that same object, which is returned as the new value. The
 * cell label always shows a fixed prompt, whatever the value.
 */
package com.bea.alsb.ui.common.celleditor;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.common.dialog.AlsbPolicyResourceSelectionDialog;
import com.bea.wli.config.Ref;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class AlsbPolicyResourceSelectionDialogCellEditor
	extends DialogCellEditor
{
	IContainer			container;
	String				title;
	PolicyObject		obj;

	private AlsbPolicyResourceSelectionDialogCellEditor()
	{
	}

	public AlsbPolicyResourceSelectionDialogCellEditor(
		Composite parent,
		String title,
		IContainer container)
	{
		this(parent, SWT.NONE, title, container);
	}

	public AlsbPolicyResourceSelectionDialogCellEditor(
		Composite parent,
		int style,
		String title,
		IContainer container)
	{
		super(parent, style);
		this.title = title;
		this.container = container;
		// Default value: empty name and not predefined, which means no preselection when the
		// dialog opens.
		obj = new PolicyObject();
		obj.name = "";
	}

	protected Object openDialogBox(Control cellEditorWindow)
	{
		AlsbPolicyResourceSelectionDialog dialog =
			new AlsbPolicyResourceSelectionDialog(
				cellEditorWindow.getShell(),
				container);
		// The cell value must be a PolicyObject; it is read fresh each time so edits made
		// elsewhere drive the preselection.
		obj = (PolicyObject) getValue();

		// configure the dialog
		dialog.setTitle(title);
		// Predefined policies are preselected by their plain name string, others by a ref of type
		// "Policy" built from the name; an empty name skips preselection.
		if (obj.isPredefined) {
			dialog.setInitialSelections(new Object[] { obj.name });
		} else {
			if (obj.name.length() > 0)
				dialog.setInitialSelections(new Object[] { ResourceUtils
					.makeRef("Policy", obj.name) });
		}

		if (dialog.open() == Window.OK) {
			// The dialog returns a String for a predefined policy and a Ref otherwise, so both are
			// reduced to a name string.
			if (dialog.isPredefined()) {
				obj.name = (String) dialog.getFirstResult();
			} else {
				obj.name = ((Ref) dialog.getFirstResult()).getFullName();
			}
			obj.isPredefined = dialog.isPredefined();
			// The same instance is mutated and returned; on cancel null is returned, which
			// DialogCellEditor treats as no change.
			return obj;
		} else {
			return null;
		}
	}

	protected Button createButton(Composite parent)
	{
		Button result = new Button(parent, SWT.DOWN);
		result.setImage(ImagesRegistry.getImage(ImagesRegistry.SVC_EDIT));
		return result;
	}

	protected void updateContents(Object value)
	{
		Label defaultLabel = getDefaultLabel();

		if (defaultLabel == null) {
			return;
		}
		// The value is ignored, so the cell never displays the chosen policy name.
		defaultLabel.setText("Click button to Edit");
	}

	public static class PolicyObject
	{
		public String	name;

		public boolean	isPredefined;
	}
}
