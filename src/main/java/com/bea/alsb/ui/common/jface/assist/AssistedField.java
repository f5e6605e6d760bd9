package com.bea.alsb.ui.common.jface.assist;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.widgets.Control;

/**
 * Binds a control to its decoration and content adapter; subclasses must supply isValid(strict)
 * and isWarning(strict). AssistedComposite.handleModify uses the no-argument forms.
 */
public abstract class AssistedField {
	public ControlDecoration controlDecoration;
	public Control control;
	public IControlContentAdapter contentAdapter;
	public FieldDecoration errorDecoration;
	public FieldDecoration warningDecoration;
	/**
	 * Set only through setValid; the no-argument isValid computes validity from isValid(false) and
	 * does not read this flag.
	 */
	protected boolean valid = true;
	
    /**
     * @param c the decoration attached to the control
     * @param control the control to be decorated
     * @param contentProposalAdapter the adapter used to read and write the control's contents
	 */
    public AssistedField(ControlDecoration c, Control control, IControlContentAdapter contentProposalAdapter) {
        this.controlDecoration = c;
        this.contentAdapter = contentProposalAdapter;
        this.control = control;
	}
    

    /*
     * Return true if the field is required
     */
    public boolean isRequiredField () {
    	// Defaults to true, so every field counts as required unless a subclass overrides this.
    	return true;
    }
    
    /**
     * Return true if there is a quick fix for the field.
     * Default is no quickfix.
     *
     * @return
     */
    public boolean hasQuickFix () {
    	return false;
    }

    /**
     * Carry out the quick fix on the field.
     * Default is to do nothing.
     *
     */
    public void quickFix () {
    }

    /**
     * Return true if there is content assist for the field.
     * Default is no content assist.
     *
     * @return
     */
    public boolean hasContentAssist() {
    	return false;
    }
    
    public void dispose() {
    }
  
    public ControlDecoration getControlDecoration() {
        return controlDecoration;
    }

    /**
     * Return the contents of the field
     * @return
     */
    public String getContents () {
    	// Depends on the adapter: the Composite and Table adapters always return an empty string.
    	return contentAdapter.getControlContents(control);
    }
    
    /**
     * Set the contents of the field
     */
    public void setContents (String contents) {
    	// contents must not be null, since its length is taken to place the cursor at the end. The
    	// Button, CCombo, Hyperlink, Composite and Table adapters ignore this call.
    	contentAdapter.setControlContents(control, contents, contents.length());
    }

    /**
     * Return true if the control contains valid content.  Override the method if you
     * need specialized validation.
     * 
	 * @param strict - if true return true if the data is complete and correctly formatted
	 * 				- if false return true if the data is incomplete but correctly formatted
     * @return true if the control contains valid values.
     */
    public abstract boolean isValid (boolean strict);
    
    /**
     * Return true if the control contains valid content, using the non-strict check.
     * @return true if the control contains valid values.
     */
    public boolean isValid () {
    	// The non-strict check lets incomplete but well-formed input count as valid.
    	return isValid(false);
    }
    
    /*
     * Mark the field valid ot invalid
     */
    public void setValid (boolean status) {
    	valid = status;
    }
    
    /** 
     * Return true is the field contails correctly formatted and complete content.
     * Default is that the field is complete - always true.
     * 
     * @return true if the control contains valid values.
     */
    public boolean isComplete () {
    	return true;
    }
    
    /**
     * Return true if the control contains incorrect content but you want to issue a warning.  Override the method if you
     * need specialized warnings.
     * 
	 * @param strict - if true return true if the data is complete and correctly formatted
	 * 				- if false return true if the data is incomplete but correctly formatted
     * @return true if the control contains in correct values.
     */
    public abstract boolean isWarning (boolean strict);
    
    /**
     * Return true if the control contains invalid content but you want to issue a warning, using the non-strict check.
     *
     * @return true if the control contains invalid values.
     */
    public boolean isWarning () {
    	return isWarning(false);
    }
    
    /**
     * Return the error message that should be displayed if the field content is incorrect.
     * 
     * @return
     */
    public String getErrorMessage() {
    	return null ;
    }
    
    /**
     * Return the warning message that should be displayed if the field content raises a warning.
     * 
     * @return
     */
    public String getWarningMessage() {
    	return null ;
    }
    
    /**
     * Passed straight to ContentProposalAdapter by installContentProposalAdapter, so fields that
     * report content assist should override this.
     */
    public IContentProposalProvider getContentProposalProvider () {
    	return null ;
    }
    
    public Control getControl () { 
    	return control ;
    }
}
