package com.bea.alsb.ui.containers.selection;

import com.bea.alsb.ui.common.composite.BaseComposite;
import com.bea.alsb.ui.containers.ContainerCreateDialog;
import com.bea.alsb.ui.internal.ContainerMessages;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Lays out two columns: the selector from the subclass, then a button to create a new container.
 */
public abstract class ContainerSelectionComposite extends BaseComposite{

	private ContainerSelector selector;
	
	/**
	 * Create an ContainerSelectionComposite
	 * @param parent
	 * @param style
	 */
	public ContainerSelectionComposite(Composite parent, int style) {
		super(parent, style);
		// This runs inside the constructor, so createSelector is called before subclass fields are
		// set. Implementations must not depend on their own instance fields.
		createControls();
	}
	
	/**
	 * Returns the container selector
	 * @return the container selector
	 */
	public ContainerSelector getSelector() {
		return selector;
	}
	
	/**
	 * Implemented by subclasses to create the container selector controls
	 * @param parent parent component
	 * @return the new container selector
	 */
	protected abstract ContainerSelector createSelector(Composite parent);

	private void createControls(){
		setLayout(new GridLayout(2, false));
		selector = createSelector(this);
		Button buttonNew = new Button(this, SWT.NONE);
		buttonNew.setText(ContainerMessages.ContainerNewContainerLabel);
		buttonNew.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				ContainerCreateDialog dialog = new ContainerCreateDialog(getShell());
				if(dialog.open() == Window.OK) {
					// Selects the container the dialog just created. This also notifies the
					// selector's listeners.
					selector.setSelectedContainer(dialog.getContainer());
				}
			}
		});
	}
}
