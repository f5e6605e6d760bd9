/*
 * Shows the variables of an IVariableContext in a tree with Add and Remove buttons under it, and
 * lets a single selected node be dragged out as XPath text through VariableDragSourceListener. The
 * constructor builds the controls and listeners, and setContext then supplies the tree input. Add
 * opens a VariableEditDialog and, on OK, selects the node of the new variable. Remove, from the
 * button or the Delete key, asks for confirmation and then removes each selected variable through
 * the context, gathering all failures into one error dialog. The Remove button is enabled only
 * when the selection is non-empty and every selected item maps to a user variable of the context.
 */
package com.bea.alsb.ui.common.variable;

import com.bea.alsb.core.variables.IVariable;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.core.variables.exceptions.VariableRemovalException;
import com.bea.alsb.ui.common.composite.BaseComposite;
import com.bea.alsb.ui.common.variable.typesystem.ui.IVariableNode;
import com.bea.alsb.ui.common.variable.typesystem.ui.VariableContentProvider;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;
import com.bea.wli.ide.xquery.ui.editor.VariableXPathTransfer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class VariableComposite extends BaseComposite 
{
	//
	// Construction and internal state.
	//

	public VariableComposite(Composite parent, int style) 
	{
		super(parent, style);
		// Building the controls here means every field the listeners use exists before setContext
		// is first called.
		createControls();
	}
	
	private IVariableContext context;
	
	public void setContext(IVariableContext context) 
	{
		this.context = context;
		// The label provider and the input are set again on each call, and setInput makes
		// VariableContentProvider read the new context.
		treeViewer.setLabelProvider(new TypeSystemLabelProvider());
		treeViewer.setInput(this.context);
		// The selection may no longer match the new input, so the Remove button is recomputed.
		updateButtonState();
	}
	
	//
	// BaseComposite overrides.
	//
	
	protected void addListeners() 
	{
		super.addListeners();
		treeViewer.addSelectionChangedListener(treeSelectionListener);
		treeViewer.getTree().addKeyListener(treeKeyListener);
		addButton.addSelectionListener(addListener);
		removeButton.addSelectionListener(removeListener);
	}

	protected void removeListeners() 
	{
		super.removeListeners();
		treeViewer.removeSelectionChangedListener(treeSelectionListener);
		treeViewer.getTree().removeKeyListener(treeKeyListener);
		addButton.removeSelectionListener(addListener);
		removeButton.removeSelectionListener(removeListener);
	}

	//
	// Create controls.
	//

	private void createControls() 
	{
		// The tree and the buttons must exist before listeners are attached to them, and
		// updateButtonState reads both removeButton and the tree selection.
		createTree();
		createButtons();
		createListeners();
		addListeners();
		updateButtonState();
	}
	
	//
	// Display tree view of variables.
	//
	
	private TreeViewer treeViewer;
	
	private void createTree() 
	{
		// SWT.MULTI allows several nodes to be selected; Remove acts on all of them, while a drag
		// starts only when exactly one path is selected.
		treeViewer = new TreeViewer(this, SWT.MULTI);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		treeViewer.getTree().setLayoutData(gridData);
		treeViewer.setContentProvider(new VariableContentProvider());
		// Dragging offers only DROP_COPY, with VariableXPathTransfer data built by
		// VariableDragSourceListener from the selected tree path.
		treeViewer.addDragSupport(DND.DROP_COPY, 
				new Transfer[] { VariableXPathTransfer.getInstance() },
				new VariableDragSourceListener(treeViewer));
	}
	
	//
	// Add and remove buttons.
	//
	
	private Button addButton;
	private Button removeButton;
	
	private void createButtons() 
	{
		Composite composite = new Composite(this, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.CENTER, SWT.END, false, false));
		// Two equal-width columns put the buttons side by side, centred at the bottom under the
		// tree.
		composite.setLayout(new GridLayout(2, true));
		addButton = new Button(composite, SWT.NONE);
		addButton.setText(VariableMessages.AddButtonName);
		addButton.setLayoutData(
				new GridData(SWT.FILL, SWT.FILL, true, true));
		removeButton = new Button(composite, SWT.NONE);
		removeButton.setText(VariableMessages.RemoveButtonName);
		removeButton.setLayoutData(
				new GridData(SWT.FILL, SWT.FILL, true, true));
	}

	//
	// Listeners.
	//
	
	private ISelectionChangedListener treeSelectionListener;
	private KeyListener treeKeyListener;
	private SelectionListener addListener;
	private SelectionListener removeListener;
	
	private void createListeners() 
	{
		treeSelectionListener = new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Keeps the Remove button in step with whatever is currently selected.
				updateButtonState();
			}
		};
		
		treeKeyListener = new KeyListener() {
			public void keyPressed(KeyEvent e) {
				// Not Used.
			}

			public void keyReleased(KeyEvent e) {
				// Delete key removes the selected variables.
				if (e.character == 0x7f) {
					// The key event arrives whether or not the button is enabled, so canRemove is
					// checked again here.
					if (canRemove()) {
						onRemove();
					}
				}
			}
			
		};
		
		addListener = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e)
			{
				// Not used.
			}
			
			public void widgetSelected(SelectionEvent event) {
				onAdd();
			}
		};

		removeListener = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e)
			{
				// Not used.
			}

			public void widgetSelected(SelectionEvent event) {
				// No check is needed because the button is enabled only while canRemove holds.
				onRemove();
			}
		};
	}
	
	private void onAdd() 
	{
		VariableEditDialog dialog = 
			new VariableEditDialog(getShell(), context);
		if (dialog.open() == Window.OK) {
			// getElement finds the tree node for the new variable; setSelection with reveal true
			// scrolls to it and fires the selection listener, which updates the Remove button.
			IVariableNode element = 
				VariableContentProvider.getElement(dialog.getVariable(), treeViewer);
			treeViewer.setSelection(new StructuredSelection(element), true);
		}
	}
	
	private void onRemove() 
	{
		// The selection is read before the confirmation dialog opens, and that list is what gets
		// removed.
		IStructuredSelection selection = 
			(IStructuredSelection) treeViewer.getSelection();
		if (MessageDialog.openQuestion(
				getShell(), 
				VariableMessages.ConfirmRemoveTitle, 
				VariableMessages.ConfirmRemoveMessage))
		{
			removeUserVariables(selection.toList());
		}
	}

	@SuppressWarnings("unchecked")
	private void removeUserVariables(List variables) 
	{
		// Failures are collected rather than thrown, so one variable that cannot be removed does
		// not stop the rest.
		ArrayList exceptions = new ArrayList();
		Iterator iterator = variables.iterator();
		while (iterator.hasNext()) {
			Object object = iterator.next();
			try {
				// Each selected item is mapped back to its IVariable through the content provider
				// before the context removes it.
				IVariable variable = VariableContentProvider.getVariable(object);
				context.removeVariable(variable);
			}
			catch (VariableRemovalException ex) {
				exceptions.add(ex);
			}
		}

		// Display error message if there were any exceptions.
		if (exceptions.size() > 0) {
			String message = "";
			
			Iterator<VariableRemovalException> iterator2 = exceptions.iterator();
			while (iterator2.hasNext()) {
				VariableRemovalException exception = iterator2.next();
				// SingleRemoveErrorMessage receives the variable name as {0} and the reason as
				// {1}; the pieces are joined with no separator, so two failures give two formatted
				// messages back to back, which then become {0} of RemoveErrorMessage.
				String variableMessage =
					MessageFormat.format(
							VariableMessages.SingleRemoveErrorMessage,
							exception.getVariable().getName(),
							exception.getLocalizedMessage());
				message += variableMessage;
			}
			
			message = 
				MessageFormat.format(
						VariableMessages.RemoveErrorMessage,
						message);
			MessageDialog.openError(
					getShell(),
					VariableMessages.RemoveErrorTitle,
					message);
		}
	}

	//
	// Validation.
	//
	
	private void updateButtonState() 
	{
		// Only Remove has an enabled state; Add is always available.
		removeButton.setEnabled(canRemove());
	}
	
	private boolean canRemove() 
	{
		boolean result = false;
		IStructuredSelection selection = 
			(IStructuredSelection) treeViewer.getSelection();
		// An empty selection returns false before areUserVariables runs, so the context is not
		// consulted while the tree is empty, for example before setContext.
		if (!selection.isEmpty() && areUserVariables(selection.toList())) {
			result = true;
		}
		return result;
	}
	
	@SuppressWarnings("unchecked")
	private boolean areUserVariables(List list) 
	{
		boolean result = true;
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			Object object = iterator.next();
			IVariable variable = VariableContentProvider.getVariable(object); 
			// One item with no variable, or one variable the context does not mark as a user
			// variable, makes the whole selection unremovable, and the loop stops at the first
			// such item.
			if (variable == null || !context.isUserVariable(variable)) {
				result = false;
				break;
			}
		}
		return result;
	}
}
