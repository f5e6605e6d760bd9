/*
 * Asks for one file extension and enables OK only while the typed text passes validateFileType.
 * Each edit trims the field into _extension and validates it again, checking the caller's
 * extension-to-type map, which this class only reads. The caller reads getExtension after open
 * returns OK; the value is the last trimmed text, still in the case the user typed it.
 */
package com.bea.alsb.ui.preferences;

import com.bea.alsb.core.resources.IResourceType;

import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog for entering an additional resource type file extension.
 * 
 * @see ResourceTypeAssociationsPreferencePage
 * @see IResourceType 
 */
public class ResourceTypeExtensionDialog extends TitleAreaDialog 
{
	private Text _extensionField;
	private Button _okButton;
	/**
	 * Extension-to-type map supplied by the caller, used only to reject extensions that are
	 * already in use.
	 */
	private Map<String,IResourceType> _mappings;
    /**
     * Starts empty, so getExtension never returns null even when nothing was typed.
     */
    private String _extension = ""; //$NON-NLS-1;

    /**
     * Constructor
     * 
     * @param parentShell shell for dialog creation
     * @param map mapping of file extensions to resource types
     */
    public ResourceTypeExtensionDialog(Shell parentShell, Map<String,IResourceType> map) 
    {        		
        super(parentShell);
        _mappings = map;
    }
    
    public String getExtension() 
    {
        return _extension;
    }
    
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(UIPreferencesMessages.ResourceTypeExtensionDialog_shell_title); 
    }
  
    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
         
        Composite panel = new Composite(composite, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
        layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
        layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
        layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
        layout.numColumns = 2;
        panel.setLayout(layout);
        panel.setLayoutData(new GridData(GridData.FILL_BOTH));
        panel.setFont(composite.getFont());
 
        setTitle(UIPreferencesMessages.ResourceTypeExtensionDialog_new_file_type_title); 
        setMessage(UIPreferencesMessages.ResourceTypeExtensionDialog_new_file_type_msg); 
                
        Label label = new Label(panel, SWT.LEFT);
        label.setText(UIPreferencesMessages.ResourceTypeExtensionDialog_extension_label);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        label.setLayoutData(data);
        label.setFont(parent.getFont());
        
        _extensionField = new Text(panel, SWT.SINGLE | SWT.BORDER);
        _extensionField.addModifyListener(new ModifyListener() {
            // This runs only when the user edits the field, after the button bar has been created,
            // so _okButton is set by then even though the dialog area is built first.
            public void modifyText(ModifyEvent event) {
               if (event.widget == _extensionField) {
                   _extension = _extensionField.getText().trim();
                   _okButton.setEnabled(validateFileType());
               }
            }
         });
        data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        _extensionField.setLayoutData(data);
        _extensionField.setFocus(); 
                     
        Dialog.applyDialogFont(composite);

        return panel;
    }
    
	protected void createButtonsForButtonBar(Composite parent) 
    {
        _okButton = createButton(parent, IDialogConstants.OK_ID, 
             IDialogConstants.OK_LABEL, true);
        // Starts disabled because an empty field is not a valid extension.
        _okButton.setEnabled(false);
        createButton(parent, IDialogConstants.CANCEL_ID, 
             IDialogConstants.CANCEL_LABEL, false);
    }	
	
    /**
     * Returns false with no error shown for empty text, so clearing the field does not show an
     * error; text with '.' or '*', such as "*.abc" or ".abc", is rejected because only the bare
     * "abc" is accepted; the text is lowercased before the lookup, so "ABC" is refused when "abc"
     * is already mapped.
     */
    private boolean validateFileType() 
    {
    	if (_extension.length() == 0) {
            setErrorMessage(null);
            return false;
    	} 
    	if (_extension.indexOf('.') != -1 || _extension.indexOf('*') != -1) {
    		setErrorMessage(UIPreferencesMessages.ResourceTypeExtensionDialog_invalid_chars_error_msg); 
            return false;	
    	}
    	if (_mappings.containsKey(_extension.toLowerCase())) {		    		
            setErrorMessage(UIPreferencesMessages.ResourceTypeExtensionDialog_duplciate_extension_error_msg); 
            return false;
    	} 
        setErrorMessage(null);
        return true;
     }
     
}
