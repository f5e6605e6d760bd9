/*
 * Builds a resizable two-pane editing dialog in which a sash splits an editor area from a palette
 * area, each filled from EditComponent collections that subclasses supply. createDialogArea calls
 * initDialog first and then the abstract component getters. createArea shows a single component in
 * a titled group, or several as tabs. When editor tabs switch, a listener asks for confirmation if
 * the tab being left is not empty. Pressing OK applies changes from the selected editor component
 * and from every palette component before the dialog closes.
 */
package com.bea.alsb.ui.common.dialog;

import com.bea.alsb.ui.common.internal.Messages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

public abstract class EditDialog extends TitleAreaDialog {

	/**
	 * Index of the last editor tab the user was allowed to reach; it is only set when the editor
	 * area is a tab folder, and it restores the selection when a switch is declined.
	 */
	private int _editorIndex;

	private java.util.Collection<EditComponent> editorComponents;
	private java.util.Collection<EditComponent> paletteComponents;

	private Composite editorClient;
	private Composite paletteClient;
	
	@Override
	public void okPressed() {
		// Changes are applied before super.okPressed closes the dialog, so components can still
		// read their widgets.
		applyChanges();
		super.okPressed();
	}
	
	public EditDialog(Shell parentShell) {
		super(parentShell);
		// Adds SWT.RESIZE to the inherited style so the user can resize the window.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected Point getInitialSize() {
		return new Point(800, 600);
	}
	
	protected abstract String getTitle() ;
	
	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected Control createDialogArea(Composite parent) {

		// initDialog runs before any area is built, so subclasses can prepare whatever the
		// component getters below return.
		initDialog();
		
		SashForm ph = new SashForm(parent, SWT.HORIZONTAL);
		ph.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Composite ec = new Composite(ph, SWT.NONE);
		ec.setLayout(new GridLayout(1, false));
		
		createEditorArea(ec);

		Composite pc = new Composite(ph, SWT.NONE);
		pc.setLayout(new GridLayout(1, false));
		
		createPaletteArea(pc);
		
		// Gives the editor pane eight parts and the palette two, an 80/20 split of the width.
		ph.setWeights(new int[] { 8, 2 });
		
		return ph;
	}
	
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(getTitle());
	}	

	/**
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		GridData data = new GridData();
		// Layout data on the composite holding the button bar makes it span two columns and
		// centers it.
		data.horizontalSpan = 2;
		data.horizontalAlignment = GridData.CENTER;
		parent.getParent().setLayoutData(data);

		createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}	
	
	protected abstract void initDialog();
	
	protected abstract java.util.Collection<EditComponent> getEditorAreaComponents();

	/**
	 * Returning null means no preferred tab, and createArea then selects the first tab.
	 */
	protected EditComponent getInitialEditorComponent() {
		return null;
	}
	
	protected abstract java.util.Collection<EditComponent> getPaletteAreaComponents();

	protected EditComponent getInitialPaletteComponent() {
		return null;
	}
	
	protected void createEditorArea(Composite parent) {
		editorComponents = getEditorAreaComponents();
		editorClient = createArea(editorComponents, getInitialEditorComponent(), parent);
		
		// A single component yields a Group rather than a tab folder, so the switch listener is
		// only installed when there are tabs.
		if (editorClient instanceof CTabFolder) {
			CTabFolder tf = (CTabFolder)editorClient;
			_editorIndex = tf.getSelectionIndex();
			tf.addSelectionListener(new EditorSelectionListener());
		}
	}

	private class EditorSelectionListener implements SelectionListener {

		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}

		public void widgetSelected(SelectionEvent e) {

	    	CTabFolder ctab = (CTabFolder) e.getSource();
	    	// Still the component of the tab being left, because _editorIndex has not been updated
	    	// yet.
	    	EditComponent ec = getEditComponent(_editorIndex);
			if (!ec.isEmpty()) {
	    	
				if (!MessageDialog.openQuestion(getShell(),
						Messages.EditDialog_ConfirmSwitch_title,
						Messages.EditDialog_ConfirmSwitch_message)) {
					// Declining puts the previous tab back and leaves _editorIndex unchanged.
					ctab.setSelection(_editorIndex);
					return;
				}
	    	}
			
			_editorIndex = ctab.getSelectionIndex();
		}

	}

	
	protected void createPaletteArea(Composite parent) {
		paletteComponents = getPaletteAreaComponents();
		paletteClient = createArea(paletteComponents , getInitialPaletteComponent(), parent);
	}
	
	protected Composite createArea(java.util.Collection<EditComponent> components, EditComponent initialComponent, Composite parent) {
		
		// One component goes into a Group titled with its label; any other count, including zero,
		// yields a CTabFolder with one tab per component in iteration order.
		if (components.size() == 1) {
			
			EditComponent ec = components.iterator().next();
			
			Group g = new Group(parent, SWT.NONE);
			g.setText(ec.getLabel());

			g.setLayoutData(new GridData(GridData.FILL_BOTH));
			g.setLayout(new GridLayout(1, false));
			
			ec.createComponentArea(g);
			
			return g;
		} else {
			CTabFolder c = new CTabFolder(parent, SWT.NONE);
			
			c.setLayoutData(new GridData(GridData.FILL_BOTH));
			
			for (EditComponent ec : components) {
				CTabItem ti = new CTabItem(c, SWT.NONE);
				ti.setText(ec.getLabel());
				ti.setToolTipText(ec.getDescription());
				ti.setControl(ec.createComponentArea(c));
				
				// Matched by identity; if a non-null initial component is not in the collection,
				// no tab is selected here.
				if (initialComponent == ec) {
					c.setSelection(ti);
				}
			}
			
			// Example: with three components and a null initial component, tab 0 is selected.
			if (initialComponent == null && components.size() > 0) {
				c.setSelection(0);
			}
			
			return c;
		}
	}

	/**
	 * Maps the tab folder's selection index to the component at the same iteration position; if
	 * nothing matches (for example index -1 with no tab selected), it falls back to the first
	 * component.
	 */
	protected EditComponent getActiveEditComponent() {
		
		if (editorComponents.size() == 1) {
			return editorComponents.iterator().next();
		} else {
			CTabFolder tf = (CTabFolder)editorClient;
			int idx = tf.getSelectionIndex();
			
			int pos = 0;
			
			for (EditComponent ec : editorComponents) {
				if (idx == pos) {
					return ec;
				}
				++pos;
			}
			return editorComponents.iterator().next();
		}
	}
	
	/**
	 * Uses the same positional mapping for an explicit index, so idx 2 of three components returns
	 * the third; an out-of-range index returns the first.
	 */
	protected EditComponent getEditComponent(int idx) {
		
		if (editorComponents.size() == 1) {
			return editorComponents.iterator().next();
		} else {
			int pos = 0;
			
			for (EditComponent ec : editorComponents) {
				if (idx == pos) {
					return ec;
				}
				++pos;
			}
			return editorComponents.iterator().next();
		}
	}
	
	/**
	 * Only the visible editor component applies its changes, whereas every palette component does.
	 */
	protected void applyChanges() {
		
		getActiveEditComponent().applyChanges();
		
		for (EditComponent ec : paletteComponents) {
			ec.applyChanges();
		}
	}
}
