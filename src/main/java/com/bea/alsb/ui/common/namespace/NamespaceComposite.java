package com.bea.alsb.ui.common.namespace;

import com.bea.alsb.core.namespace.INamespace;
import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.alsb.core.namespace.exceptions.NamespaceException;
import com.bea.alsb.core.namespace.exceptions.NamespaceRemovalException;
import com.bea.alsb.ui.common.composite.BaseComposite;

import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Composite that allows viewing and modifying namespaces in a namespace
 * context.  The composite displays the namespaces in a table.  There
 * is a button to add, remove, and edit namespaces.
 */
public class NamespaceComposite extends BaseComposite {
	
	/**
	 * Listens to selection change in the namespace table
	 */
	private ISelectionChangedListener tableSelectionListener;
	
	/**
	 * Listens for double clicks in the namespace table
	 */
	private IDoubleClickListener tableDoubleClickListener;
	
	/**
	 * Listens for key events in the namespace table
	 */
	private KeyListener tableKeyListener;
	
	/**
	 * Listens for add button selection
	 */
	private SelectionListener addButtonListener;
	
	/**
	 * Listens for remove button selection
	 */
	private SelectionListener removeButtonListener;
	
	/**
	 * Listens for edit button selection
	 */
	private SelectionListener editButtonListener;
	
	/**
	 * Namespace context
	 */
	private INamespaceContext context;
	
	/**
	 * Namespace table viewer
	 */
	private TableViewer tableViewer;
	
	/**
	 * Add button
	 */
	private Button addButton;
	
	/**
	 * Remove button
	 */
	private Button removeButton;
	
	/**
	 * Edit button
	 */
	private Button editButton;
	
	/**
	 * Construct composite
	 * 
	 * @param parent parent composite
	 * @param style style for the composite
	 */
	public NamespaceComposite(Composite parent, int style) {		
		// The base class is constructed first, so the widgets below are created on a composite
		// that already exists.
		super(parent, style);
		createControls();		
	}
	
	/**
	 * Set the namespace context
	 * 
	 * @param context namespace context
	 */
	public void setContext(INamespaceContext context) {
		this.context = context;
		// The label provider is rebuilt for each context because it asks the context which group a
		// namespace belongs to. It is set before setInput so the first render uses the new
		// context.
		tableViewer.setLabelProvider(new NamespaceLabelProvider(context));
		// setInput makes the content provider detach its syncher from the old context and attach
		// one to this context.
		tableViewer.setInput(context);
		// The selection may change with the new input, so the Remove and Edit state is worked out
		// again.
		updateButtonState();
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.ui.common.composite.BaseComposite#addListeners()
	 */
	@Override
	protected void addListeners() {
		super.addListeners();
		
		tableViewer.addSelectionChangedListener(tableSelectionListener);
		tableViewer.addDoubleClickListener(tableDoubleClickListener);
		tableViewer.getTable().addKeyListener(tableKeyListener);
		
		addButton.addSelectionListener(addButtonListener);
		removeButton.addSelectionListener(removeButtonListener);
		editButton.addSelectionListener(editButtonListener);
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.ui.common.composite.BaseComposite#removeListeners()
	 */
	@Override
	protected void removeListeners() {
		super.removeListeners();
		
		tableViewer.removeSelectionChangedListener(tableSelectionListener);
		tableViewer.removeDoubleClickListener(tableDoubleClickListener);
		tableViewer.getTable().removeKeyListener(tableKeyListener);
		
		addButton.removeSelectionListener(addButtonListener);
		removeButton.removeSelectionListener(removeButtonListener);
		editButton.removeSelectionListener(editButtonListener);
	}
	
	/**
	 * Create all the controls for the composite
	 */
	private void createControls() {
		// Order matters: the table and buttons must exist before listeners are created and
		// attached. updateButtonState reads both of them.
		createTable();
		createButtons();
		createListeners();
		addListeners();
		// The context is still null at this point. The empty selection makes canRemove and canEdit
		// return before the context is used, so both buttons start disabled.
		updateButtonState();
	}
	
	/**
	 * Create namespace table
	 */
	private void createTable() {
		// SWT.MULTI allows several rows to be selected. Remove acts on all of them, but Edit needs
		// exactly one.
		tableViewer= new TableViewer(this, SWT.MULTI | SWT.V_SCROLL | SWT.FULL_SELECTION);
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		TableLayout tabLayout = new TableLayout();
		// The column data must follow the order the columns are created below. Type and prefix are
		// fixed at 75 px and resizable. URI takes the remaining width with weight 100 and a 200 px
		// minimum.
		tabLayout.addColumnData(new ColumnPixelData(75, true));
		tabLayout.addColumnData(new ColumnPixelData(75, true));
		tabLayout.addColumnData(new ColumnWeightData(100, 200, true));
		table.setLayout(tabLayout);
		
		TableColumn typeCol = new TableColumn(table, SWT.LEFT);
		typeCol.setText(NamespaceMessages.TableTypeColumnName);
		
		TableColumn prefixCol = new TableColumn(table, SWT.LEFT);
		prefixCol.setText(NamespaceMessages.TablePrefixColumnName);
		
		TableColumn uriCol = new TableColumn(table, SWT.LEFT);
		uriCol.setText(NamespaceMessages.TableURIColumnName);
		
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// There is no input until setContext is called, so the table starts empty.
		tableViewer.setContentProvider(new NamespaceContentProvider());
	}
	
	/**
	 * Create add, remove, and edit buttons
	 */
	private void createButtons() {
		Composite buttonComposite = new Composite(this, SWT.NONE);
		buttonComposite.setLayoutData(new GridData(SWT.CENTER, SWT.BOTTOM, false, false));
		// Three equal-width columns, one for each button.
		buttonComposite.setLayout(new GridLayout(3, true));
		
		addButton = new Button(buttonComposite, SWT.NONE);
		addButton.setText(NamespaceMessages.AddButtonName);
		addButton.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		removeButton = new Button(buttonComposite, SWT.NONE);
		removeButton.setText(NamespaceMessages.RemoveButtonName);
		removeButton.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		editButton = new Button(buttonComposite, SWT.NONE);
		editButton.setText(NamespaceMessages.EditButtonName);
		editButton.setLayoutData(new GridData(GridData.FILL_BOTH));
	}
	
	/**
	 * Create various listeners
	 */
	private void createListeners() {
		tableSelectionListener = new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateButtonState();
			}
		};
		
		tableDoubleClickListener = new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				// Double-click uses the same guard as the Edit button, so only a single user
				// namespace can be edited.
				if (canEdit())
					onEdit();
			}
		};
		
		tableKeyListener = new KeyListener() {
			public void keyPressed(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {
				// The Delete key works even when the Remove button is disabled, so the canRemove
				// guard is repeated here.
				if (e.character == SWT.DEL) {
					if (canRemove())
						onRemove();
				}
			}
		};
		
		addButtonListener = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				onAdd();
			}
		};
		
		removeButtonListener = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// This button is enabled only while canRemove is true, so no further check is
				// made.
				onRemove();				
			}
			
		};
		
		editButtonListener = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				onEdit();
			}			
		};
	}
	
	/**
	 * Edit operation
	 */
	private void onEdit() {
		// canEdit guarantees that the selection holds exactly one user namespace.
		INamespace namespace = (INamespace) 
			((IStructuredSelection) tableViewer.getSelection()).getFirstElement();
		
		NamespaceEditDialog dialog = new NamespaceEditDialog(getShell(), context);
		// The dialog is prefilled so that fields left unchanged skip validation in
		// NamespaceEditComposite.
		dialog.setNamespace(namespace.getPrefix(), namespace.getURI());
		if (dialog.open() == Window.OK) {
			namespace.setPrefix(dialog.getPrefix());
			namespace.setURI(dialog.getURI());
			// Rows are sorted by prefix within their group, so an edit can move the row. Selecting
			// it again with reveal keeps it in view.
			tableViewer.setSelection(new StructuredSelection(namespace), true);
		}
	}
	
	/**
	 * Add operation
	 */
	private void onAdd() {
		// The dialog has no initial values, so every entry is validated.
		NamespaceEditDialog dialog = new NamespaceEditDialog(getShell(), context);
		if (dialog.open() == Window.OK) {
			try {
				// User namespaces are the only kind added here. On failure the exception message
				// is shown and nothing is selected.
				INamespace namespace = context.addUserNamespace(dialog.getPrefix(), dialog.getURI());
				tableViewer.setSelection(new StructuredSelection(namespace), true);
			} catch (NamespaceException e) {
				MessageDialog.openError(
						getShell(), 
						NamespaceMessages.AddErrorTitle, 
						e.getLocalizedMessage());
			}
		}
	}
	
	/**
	 * Remove operation
	 */
	private void onRemove() {
		// The selection is captured before the confirmation dialog opens.
		IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
		if (MessageDialog.openQuestion(
				getShell(), 
				NamespaceMessages.ConfirmRemoveTitle,
				NamespaceMessages.ConfirmRemoveMessage)) {
			removeUserNamespaces(selection.toList());
		}
	}
	
	/**
	 * Attempt to remove all the namespaces in the list.  It is assumed
	 * that all of the namespaces in the list are user namespaces.  Open
	 * an error for each namespace that cannot be removed
	 * 
	 * @param namespaces namespaces to remove
	 */
	private void removeUserNamespaces(List namespaces) {
		// Removals are independent. A failure shows its own error and the loop carries on, so
		// three failures give three dialogs.
		for (Object o : namespaces) {
			try {
				context.removeNamespace((INamespace) o);
			} catch (NamespaceRemovalException e) {
				MessageDialog.openError(
						getShell(), 
						NamespaceMessages.RemoveErrorTitle, 
						e.getLocalizedMessage());
			}			
		}	
	}
	
	/**
	 * Check if all objects in given list are user namespaces
	 * 
	 * @param namespaces namespace objects to check
	 * @return true if all objects in the list are user namespaces false otherwise
	 */
	private boolean areUserNamespaces(List namespaces) {
		// An empty list returns true, which is why callers check for an empty selection first.
		for (Object o : namespaces) {
			if (!context.inUserNamespaces((INamespace) o))
				return false;
		}
		
		return true;
	}
	
	/**
	 * Update the state of the various buttons
	 */
	private void updateButtonState() {
		removeButton.setEnabled(canRemove());
		editButton.setEnabled(canEdit());
	}
	
	/**
	 * Checks if remove is allowed
	 * 
	 * @return true if remove is allowed false otherwise
	 */
	private boolean canRemove() {
		IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
		// A single system or variable namespace in the selection disables Remove for the whole
		// selection.
		if ((!selection.isEmpty()) && (areUserNamespaces(selection.toList())))
			return true;        
		
        return false;
	}
	
	/**
	 * Check if edit is allowed
	 * 
	 * @return true if edit is allowed false otherwise
	 */
	private boolean canEdit() {
		IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
		// Editing needs exactly one selected row, and it must be a user namespace.
		if ((!selection.isEmpty()) && 
			(selection.size() == 1) && 
			(areUserNamespaces(selection.toList())))
			return true;
        
        return false;
	}
}
