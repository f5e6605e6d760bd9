/*
 * Collects the target namespace, its prefix and the process name for a new BPEL file, and refills
 * all three each time the page is shown, using the file path the NewBPELWizard holds. Edits to the
 * prefix and the process name are validated at once. Edits to the namespace go through
 * startDelayedEvent, which schedules a DelayedEvent on the display timer, so that check runs 500
 * ms after the last keystroke. isPageComplete runs the checks in a fixed order and leaves at most
 * one error message. The wizard reads the results through the three getters.
 */
package com.bea.alsb.process.bpel.ui.wizards;

import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.util.XMLValidateHelper;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class BPELNewFileOptionsPage extends WizardPage implements ModifyListener, SelectionListener {

    static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.wizards.bpel");
    protected Text targetNamespaceText;
    protected Text prefixText;
    protected Text processNameText;
    /**
     * Holds the most recently scheduled namespace check; its event is null once it has run or been
     * cancelled, which startDelayedEvent reads as nothing pending.
     */
    protected DelayedEvent delayedTask;
    
    /**
     * Timer task for a deferred namespace check; clearing its event before it fires turns it into
     * a no-op.
     */
    class DelayedEvent implements Runnable {
    	protected ModifyEvent event;
    	public void run(){
    		// The timer may fire after the page's controls are disposed, so a disposed field skips
    		// validation; clearing the event afterwards marks the task as finished for
    		// startDelayedEvent.
    		if (event != null && !targetNamespaceText.isDisposed()){
    			setPageComplete(isPageComplete());
    			event = null;
    		}
		}
		public ModifyEvent getEvent() {
			return event;
		}
		public void setEvent(ModifyEvent event) {
			this.event = event;
		}
    }
    

    public BPELNewFileOptionsPage(String pageName){
         super(pageName);
         setMessage(PROPS.getString(PROPS.getString("fileOptions.caption")));
    }


    public BPELNewFileOptionsPage(String pageName, String title, ImageDescriptor titleImage){
        super(pageName, title, titleImage);
        setDescription(PROPS.getString("fileOptions.description"));
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        // An outer one-column container holds a two-column grid in which each row is a label
        // followed by its text field.
        Composite container = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        container.setLayout(layout);

        Composite content = new Composite(container, SWT.NULL);
        layout = new GridLayout();
        layout.numColumns = 2;
        content.setLayout(layout);
        GridData data = new GridData();
        data.verticalAlignment = GridData.FILL;
        data.horizontalAlignment = GridData.FILL;
        content.setLayoutData(data);
        // This is the same GridData object assigned just above, read back so the grid takes the
        // spare width.
        GridData gd = (GridData) content.getLayoutData();
        gd.grabExcessHorizontalSpace = true;

        Label label = new Label(content, SWT.LEFT);
        label.setText(PROPS.getString("fileOptions.targetNamespaceLabel"));
        GridData labelData = new GridData();
        labelData.horizontalAlignment = GridData.FILL;
        label.setLayoutData(labelData);


        targetNamespaceText = new Text(content, SWT.SINGLE | SWT.BORDER);
        GridData contentData = new GridData();
        contentData.horizontalAlignment = GridData.FILL;
        contentData.grabExcessHorizontalSpace = true;
        // A small width hint keeps the field from sizing itself to its initial text;
        // grabExcessHorizontalSpace then stretches it to fill the column.
        contentData.widthHint = 10;
        targetNamespaceText.setLayoutData(contentData);
        targetNamespaceText.addModifyListener(this);

        label = new Label(content, SWT.LEFT);
        label.setText(PROPS.getString("fileOptions.targetNamespacePrefixLabel"));
        labelData = new GridData();
        labelData.horizontalAlignment = GridData.FILL;
        label.setLayoutData(labelData);


        prefixText = new Text(content, SWT.SINGLE | SWT.BORDER);
        contentData = new GridData();
        contentData.horizontalAlignment = GridData.FILL;
        contentData.grabExcessHorizontalSpace = true;
        contentData.widthHint = 10;
        prefixText.setLayoutData(contentData);
        prefixText.addModifyListener(this);

        label = new Label(content, SWT.LEFT);
        label.setText("Process Name: ");
        processNameText = new Text(content, SWT.SINGLE | SWT.BORDER);
        contentData = new GridData();
        contentData.horizontalAlignment = GridData.FILL;
        contentData.grabExcessHorizontalSpace = true;
        contentData.widthHint = 10;
        processNameText.setLayoutData(contentData);
        processNameText.addModifyListener(this);



        setControl(container);
    }


    private NewBPELWizard getNewBPELWizard(){
        return (NewBPELWizard) getWizard();
    }


    /**
     * Appends a slash to the base namespace from the bundle if it lacks one, then adds the file
     * path without its extension and another slash; for example, a wizard path a/process.bpel
     * gives the base followed by a/process/. With no path, only the slash-terminated base is
     * returned.
     */
    private String computeDefaultNamespaceName() {
        String baseName = PROPS.getString("fileOptions.defaultTargetNamespace");
        if (!baseName.endsWith("/"))
            baseName = baseName.concat("/");
        String filename = getBpelFileName();
        if (filename != null)
            return baseName + filename + '/';
        return baseName;
    }
    
    
    /**
     * Returns the wizard's new file path with its extension removed, or null while the wizard has
     * no path.
     */
    private String getBpelFileName() {
        IPath wziardFilePath = getNewBPELWizard().getNewFilePath();
        if (wziardFilePath != null)
            return wziardFilePath.removeFileExtension().toString();
        return null;
    }


    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Runs on every showing, so values typed earlier are replaced by freshly computed defaults
        // whenever the user comes back to this page.
        if (visible){
            targetNamespaceText.setText(computeDefaultNamespaceName());
            prefixText.setText(PROPS.getString("fileOptions.defaultTargetNamespacePrefix"));
            processNameText.setText(getBpelFileName() != null ? getBpelFileName() : "");
        }
    }


    /**
     * @return Returns the text of targetNamespaceText.
     */
    public String getTargetNamespace() {
        return targetNamespaceText.getText();
    }
    
    
    
    public String getProcessName() {
		return processNameText.getText();
	}

	public String getPrefix() {
        return prefixText.getText().trim();
    }


    /* (non-Javadoc)
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent e) {
        // Namespace edits are deferred through the timer, while prefix and process-name edits are
        // checked immediately.
        if (e.widget == targetNamespaceText){
        	startDelayedEvent(e);
        	return;
        }
        if (e.widget == prefixText){
            setPageComplete(isPageComplete());
            return;
        }
        if (e.widget == processNameText){
            setPageComplete(isPageComplete());
        }
    }

    public boolean isPageComplete() {
        // Clears any earlier message so that a stale error does not stay after the fields change.
        setErrorMessage(null);
        boolean result = true;
        // A blank field makes the page incomplete without showing an error, so an empty field the
        // user has not reached yet is not reported as a mistake.
        if ((targetNamespaceText.getText().trim().equals("")) ||
        		(prefixText.getText().trim().equals("")) ||
        		(processNameText.getText().trim().equals(""))){
            setErrorMessage(null);
            return false;
        }
        // Because these checks short-circuit, only the first failure sets the visible message, in
        // the order namespace, prefix, process name.
        result = result && validateTargetNamespace(targetNamespaceText.getText());
        result = result && validatePrefix(prefixText.getText());
        result = result && validateProcessName(processNameText.getText());
        
        return result;
    }
    
    protected boolean validateProcessName(String name){    
    	// The helper signals a valid name with null or an empty string; any other text is an error
    	// and is shown here with the field label in front.
    	String errorMessage = com.bea.alsb.process.bpel.ui.util.XMLValidateHelper.checkXMLName(name);
    	if (errorMessage != null && errorMessage.length() != 0){
    		setErrorMessage("Process Name: "+errorMessage);
    		return false;
    	}
    	return true;
    }
    
    protected boolean validatePrefix(String name){    
        String errorMessage = com.bea.alsb.process.bpel.ui.util.XMLValidateHelper.checkXMLPrefix(name);
        if (errorMessage != null && errorMessage.length() != 0){
            setErrorMessage(errorMessage);
            return false;
        }
        return true;
    }
    
    protected boolean validateXMLName(String name){    
        String errorMessage = com.bea.alsb.process.bpel.ui.util.XMLValidateHelper.checkXMLName(name);
        if (errorMessage != null && errorMessage.length() != 0){
            setErrorMessage(errorMessage);
            return false;
        }
        return true;
    }
    
    /**
     * Only syntax is checked, by java.net.URI parsing, so relative references pass, while text
     * with a space, such as "my ns", fails.
     */
    protected boolean validateTargetNamespace(String newText){    
        boolean result = true;
        try {
            URI uri = new URI(newText);
        } catch (URISyntaxException e1) {
            setErrorMessage(PROPS.getString("fileOptions.invalidNamespaceError"));
            result = false;
        }
        return result;
    }    
    
    protected void startDelayedEvent(ModifyEvent event){
    	// Nothing is pending here, either because no task was ever created or because the last one
    	// already ran and cleared its event, so a fresh 500 ms timer is started.
    	if ((delayedTask == null) || (delayedTask.getEvent() == null)){
    		delayedTask = new DelayedEvent();
    		delayedTask.setEvent(event);
    		Display.getDefault().timerExec(500, delayedTask);
    		return;
    	}
    	ModifyEvent e = delayedTask.getEvent();
    	// A pending task for the same field is cancelled by nulling its event; its timer still
    	// fires but run does nothing, so typing a, b, c within 500 ms triggers a single check, 500
    	// ms after c.
    	if (event.widget == e.widget){
    		delayedTask.setEvent(null);
    	}
    	// Each edit gets a new task and timer, which restarts the delay.
    	delayedTask = new DelayedEvent();
    	delayedTask.setEvent(event);
		Display.getDefault().timerExec(500, delayedTask);
    	
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e) {
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
    }
}
