package com.bea.alsb.ui.common.celleditor;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.common.dialog.AlsbResourceSelectionDialog;
import com.bea.wli.config.Ref;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class AlsbResourceSelectionDialogCellEditor
	extends DialogCellEditor
{
	IContainer			container;
	String[]			typeIds;
	String				title;
	/**
	 * The cell value read when the dialog opens, then the dialog selection. It drives the
	 * preselection.
	 */
	Ref					ref	= null;

	private AlsbResourceSelectionDialogCellEditor()
	{
	}

	public AlsbResourceSelectionDialogCellEditor(
		Composite parent,
		String typeId,
		String title,
		IContainer container)
	{
		// A single type id is wrapped in a one-element array.
		this(parent, new String[] { typeId }, title, container);
	}

	public AlsbResourceSelectionDialogCellEditor(
		Composite parent,
		String[] typeIds,
		String title,
		IContainer container)
	{
		this(parent, SWT.NONE, typeIds, title, container);
	}

	public AlsbResourceSelectionDialogCellEditor(
		Composite parent,
		int style,
		String[] typeIds,
		String title,
		IContainer container)
	{
		super(parent, style);
		this.typeIds = typeIds;
		this.title = title;
		this.container = container;
	}

	protected Object openDialogBox(Control cellEditorWindow)
	{
		AlsbResourceSelectionDialog dialog =
			new AlsbResourceSelectionDialog(
				cellEditorWindow.getShell(),
				typeIds,
				container);
		Object current = getValue();
		ref = current instanceof Ref ? (Ref) current : null;

		// configure the dialog
		dialog.setTitle(title);
		// When the cell holds no ref, ref is null, so the initial selection array holds one null entry.
		dialog.setInitialSelections(new Object[] { ref });

		if (dialog.open() == Window.OK) {
			// Cancel returns null and keeps the earlier ref.
			ref = (Ref) dialog.getFirstResult();
			return ref;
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
		String text = "Click button to Edit";
		// The label shows the value's full name only when the value is a ref.
		// Otherwise it shows the prompt.
		if (value != null) {
			if (value instanceof Ref)
				text = ((Ref) value).getFullName();
		}
		defaultLabel.setText(text);
	}
}
