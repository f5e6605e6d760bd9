package com.bea.alsb.ui.common.namespace;

import com.bea.alsb.core.namespace.INamespaceContext;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Namespace edit/add dialog.
 */
public class NamespaceEditDialog extends StatusDialog {
	/**
	 * Edit composite
	 */
	private NamespaceEditComposite namespaceEdit;
	
	/**
	 * Context containing the namespace
	 */
	private INamespaceContext context;
	
	/**
	 * Namespace uri
	 */
	private String uri;
	
	/**
	 * Namespace prefix
	 */
	private String prefix;
	
	/**
	 * Create dialog
	 * 
	 * @param shell parent dialog for this dialog
	 * @param context context containing the namespace
	 */
	public NamespaceEditDialog(Shell shell, INamespaceContext context) {
		super(shell);
		this.context = context;
		// The dialog is made resizable.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}
		
	/**
	 * Get the namespace prefix
	 * 
	 * @return namespace prefix
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * Get the namespace URI
	 * 
	 * @return namespace uri
	 */
	public String getURI() {
		return uri;
	}
	
	/**
	 * Set the namespace prefix and URI
	 * 
	 * @param prefix namespace prefix
	 * @param uri namespace uri
	 */
	public void setNamespace(String prefix, String uri) {
		this.prefix = prefix;
		this.uri = uri;
	}	

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	public void okPressed() {
		// Values are copied before super.okPressed closes the dialog and disposes the widgets.
		// Afterwards getPrefix and getURI return these copies.
		prefix = namespaceEdit.getPrefix();
		uri = namespaceEdit.getURI();
		super.okPressed();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		getShell().setText(NamespaceMessages.NamespaceDialogTitle);
		namespaceEdit = new NamespaceEditComposite(parent, SWT.NONE, context);
		// The name must match the property that the status composite fires. updateStatus shows the
		// message and enables or disables OK.
		namespaceEdit.addPropertyListener("STATUS_PROPERTY", 
				new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
						IStatus status = (IStatus) evt.getNewValue();
						updateStatus(status);
					}			
		});
		// This is called after the listener is registered, so statuses raised by setText reach the
		// dialog. For an add, both values are null and the fields stay empty.
		namespaceEdit.setNamespace(prefix, uri);
		
		return namespaceEdit;
	}

}
