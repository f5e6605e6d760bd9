package com.bea.alsb.ui.common.namespace;

import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.alsb.ui.common.composite.StatusComposite;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Composite that allow editing a namespace.  This composite is used in the 
 * namespace editing dialog.
 * 
 * Property Changes:
 * PREFIX_PROPERTY -  when the prefix is modified
 * URI_PROPERTY - when the URI is modified
 */
public class NamespaceEditComposite extends StatusComposite {
	/**
	 * Prefix property string
	 */
	public static final String PREFIX_PROPERTY = "PREFIX_PROPERTY";
	
	/**
	 * URI property string
	 */
	public static final String URI_PROPERTY = "URI_PROPERTY";
	
	/**
	 * Prefix text box
	 */
	private Text prefixText;
	
	/**
	 * URI text box
	 */
	private Text uriText;
	
	/**
	 * Initial prefix
	 */
	private String initialPrefix;
	
	/**
	 * Initial URI
	 */
	private String initialURI;
	
	/**
	 * Namespace context
	 */
	private INamespaceContext context;
	
	/**
	 * Construct composite with namespace context
	 * 
	 * @param parent parent composite
	 * @param style composite style
	 * @param context namespace context
	 */
	public NamespaceEditComposite(Composite parent, int style, INamespaceContext context) {
		super(parent, style);
		
		this.context = context;
		
		setLayout(new GridLayout(2, false));
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		createControl();
	}
	
	/**
	 * Get prefix
	 */
	public String getPrefix() {
		// Input is trimmed, so surrounding spaces are not stored and do not count when comparing
		// against the initial prefix.
		return prefixText.getText().trim();
	}
	
	/**
	 * Get URI
	 */
	public String getURI() {
		return uriText.getText().trim();
	}	
	
	/**
	 * Set the namespace prefix and URI in composite
	 */
	public void setNamespace(String prefix, String uri) {
		// The initial values are stored before setText, because setText fires modify events. Those
		// events must already see the values as unchanged.
		this.initialPrefix = prefix;
		this.initialURI = uri;
		
		if (initialPrefix != null) {
			prefixText.setText(initialPrefix);
		}
		
		if (initialURI != null) {
			uriText.setText(initialURI);
		}
	}
	
	/**
	 * Add listeners
	 */
	protected void addListeners() {
		super.addListeners();
		
		prefixText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				prefixChanged();
			}			
		});
		
		uriText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				uriChanged();
			}
			
		});
	}
	
    /**
     * Merges the status of the field just edited with the status of both fields, so an error in
     * the other field stays visible. ERROR and INFO pass through unchanged. WARNING yields to any
     * field error. OK yields to the first field error, then to the first field warning. Prefix is
     * checked before URI.
     */
    protected void setStatus(IStatus status) {

        IStatus prefixStatus = getPrefixStatus();
        IStatus uriStatus = getURIStatus();

        if (status.getSeverity() == IStatus.ERROR) {
            // Don't change anything
        } else if (status.getSeverity() == IStatus.WARNING) {
            if (prefixStatus.getSeverity() == IStatus.ERROR) {
                status = prefixStatus;
            } else if (uriStatus.getSeverity() == IStatus.ERROR) {
                status = uriStatus;
            }
        } else if (status.getSeverity() == IStatus.INFO) {
        } else if (status.getSeverity() == IStatus.OK) {
            if (prefixStatus.getSeverity() == IStatus.ERROR) {
                status = prefixStatus;
            } else if (uriStatus.getSeverity() == IStatus.ERROR) {
                status = uriStatus;
            } else {
                if (prefixStatus.getSeverity() == IStatus.WARNING) {
                    status = prefixStatus;
                } else if (uriStatus.getSeverity() == IStatus.WARNING) {
                    status = uriStatus;
                }
            }
        }
        
        super.setStatus(status);
    }
	

	/**
	 * Create controls
	 */
	private void createControl() {
		new Label(this, SWT.LEFT).setText(NamespaceMessages.PrefixLabel);
		
		prefixText = new Text(this, SWT.BORDER | SWT.SINGLE);
		prefixText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		new Label(this, SWT.LEFT).setText(NamespaceMessages.URILabel);
		
		uriText = new Text(this, SWT.BORDER | SWT.SINGLE);
		uriText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Listeners are added only after both text fields exist.
		addListeners();
	}
	
	/**
	 * Get the status of the prefix
	 * 
	 * @return status of the prefix
	 */
	private IStatus getPrefixStatus() {
		String prefix = getPrefix();
		// An unchanged prefix is accepted without validation. A null initial value never matches.
		if (prefix.equals(initialPrefix))
			return Status.OK_STATUS;
		
		try {
			// Any exception from validation becomes an error status carrying its message.
			context.validatePrefix(prefix);
		} catch (Exception e) {
			return createErrorStatus(e);
		}
		
		return Status.OK_STATUS;
	}
	
	/**
	 * Get the status of the URI
	 * 
	 * @return status of the uri
	 */
	private IStatus getURIStatus() {
		String uri = getURI();
		if (uri.equals(initialURI))
			return Status.OK_STATUS;
		
		try {
			context.validateURI(uri);
		} catch (Exception e) {
			return createErrorStatus(e);
		}
		
		// A URI already in use is only a warning, so StatusDialog still allows OK.
		if (!context.getNamespaceByURI(uri).isEmpty()) {
			return createWarningStatus(NamespaceMessages.URIExistsMessage);
		}
		
		return Status.OK_STATUS;
	}
	
	/**
	 * Fired when prefix is changed
	 */
	private void prefixChanged() {
		setStatus(getPrefixStatus());
		// The old value is always passed as null.
		firePropertyEvent(PREFIX_PROPERTY, null, getPrefix()); 
	}
	
	/**
	 * Fired when uri is changed
	 */
	private void uriChanged() {
		setStatus(getURIStatus());
		firePropertyEvent(URI_PROPERTY, null, getURI()); 
	}	
}
