/*
 * Backs the property-sheet page of a validate stage. The page edits the element's input variable,
 * the WSDL or schema resource with its type or element, and whether the result is saved to a
 * variable or an error is raised. Typed listeners write each edit straight into the element of the
 * ValidateSourceNode held in source, so setSource must run before any listener fires. The
 * enableListeners and disableListeners methods attach and detach all of them together. The shared
 * visible flag, computed in setSource and after each browse, decides through
 * layoutDynamicAreaControls whether the navigate link is shown beside the Browse button or
 * collapsed into the static zero-size hidden layout.
 */
package com.bea.alsb.stages.transform.ui.properties;

import com.bea.al.scf.navigation.NavigateToServiceProviderAction;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowPropertySection;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.transform.ui.TransformPlugin;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;
import com.bea.alsb.stages.transform.ui.source.ValidateSourceNode;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.dialog.AlsbAbstractSchemaSelectionDialog;
import com.bea.alsb.ui.common.dialog.AlsbSchemaTypeSystemDialog;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.wli.config.Ref;
import com.bea.wli.config.reference.Reference;
import com.bea.wli.sb.stages.config.XpathExprType;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ValidateSection extends MessageFlowStagePropertySection {

	/**
	 * Node whose element every listener, getFile and getSchemaName dereference; it is assigned
	 * only in setSource.
	 */
	ValidateSourceNode source;
	
	private Composite pageComposite;
	
	/**
	 * Reports the ref name of the selected resource to the synchronizer service; it is registered
	 * in enableListeners and removed in disableListeners or when the parent is disposed.
	 */
	private MessageFlowPropertySection.SynchronizerListener synchronizerListener = new MessageFlowPropertySection.SynchronizerListener() {
		
		protected String getRefName() {
			// The WSDL is checked first, so its ref is reported whenever it is set; the schema is
			// used only otherwise, and null is returned when neither is present.
			if ( source.getElement().isSetWsdl() ) {
				return Utils.convertToString(source.getElement().getWsdl().getRef());
			} else if ( source.getElement().getSchema()!= null) {
				return Utils.convertToString(source.getElement().getSchema().getRef()); 
			} else {
				return null;
			}
		}
	};	
	
	/**
	 * Deregisters the synchronizer listener when the parent composite is disposed, so the global
	 * service does not keep calling into a section whose widgets are gone.
	 */
	private DisposeListener disposeListener = new DisposeListener() {
		
		public void widgetDisposed(DisposeEvent event) {
			AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
		}
		
	};		

	Label xpathLabel;
	Hyperlink xpathLink;
	
	Label variableLabel;
	Text variableText;
	VariableField variableTextAssistedField;
	ControlDecoration variableTextDecoration;
	
	Label resourceLabel;
	Text resourceText;
	Button browseButton;
	/**
	 * Two alternative layouts for the Browse button: browseButtonData pins it at mid-width when
	 * the link is hidden, and browseButtonLinkData places it just left of the navigate link;
	 * layoutDynamicAreaControls picks one.
	 */
	FormData browseButtonData;
	FormData browseButtonLinkData;
	Hyperlink navigateLink;
	FormData navigateLinkData;	
	
	Button saveButton;
	Text saveText;
	VariableField saveTextAssistedField;
	ControlDecoration saveTextDecoration;
	
	Button errorButton;
	
	/**
	 * True only when a file was resolved for the resource and
	 * NavigateToServiceProviderAction.canNavigate accepted it; an exception during the check
	 * leaves it false.
	 */
	boolean visible = false;
	
	/**
	 * Static, so every constructor call replaces it with an equivalent layout whose four edges all
	 * sit at offset zero, which collapses the navigate link to nothing.
	 */
	static FormData hidden;
	
	// Listeners
	private XPathHyperlinkListener xpathLinkListener = new XPathHyperlinkListener() {

		
		protected XpathExprType getExpression() {
			return source.getElement().getLocation();
		}

		
		protected void addNewExpression() {
			source.getElement().addNewLocation();
		}


		protected void setExpression(XpathExprType expr) {
			source.getElement().setLocation(expr);
		}


		protected void unsetExpression() {
			source.getElement().unsetLocation();
		}


		protected String getVariableName() {
			return source.getElement().getVarName();
		}


		protected Hyperlink getHyperlink() {
			return xpathLink;
		}
		
	};

	private IHyperlinkListener navigateLinkListener = new IHyperlinkListener() {
		
		public void linkActivated(HyperlinkEvent e) {
			IFile file = getFile();
			
			if ( file!= null ) {
				(new NavigateToServiceProviderAction(file.getProject(), file.getProjectRelativePath())).run();
			}
		}

		public void linkEntered(HyperlinkEvent e) {
		}

		public void linkExited(HyperlinkEvent e) {
		}

	};
	
	/**
	 * Copies the text into the element on every keystroke; clearing the field stores an empty
	 * string rather than unsetting the name.
	 */
	private ModifyListener variableListener = new ModifyListener() {

		public void modifyText(ModifyEvent e) {
			source.getElement().setVarName(variableText.getText());
		}

	};
	
	private ModifyListener saveListener = new ModifyListener() {

		public void modifyText(ModifyEvent e) {
			source.getElement().setResultVarName(saveText.getText());
		}

	};	
	
	private DefaultSelectionListener saveButtonListener = new DefaultSelectionListener() {

		/**
		 * When the user selects the save button we default a text to save into.
		 * The text can't be always enabled, since then there would be no way to deselect
		 * this option and default to the error. So the save text is only enabled while
		 * the button is selected; deselecting it clears the result variable.
		 */
		public void widgetSelected(SelectionEvent e) {
			boolean save = saveButton.getSelection();
			
			if ( save ) {
				// The text is reset only when no name exists yet, so reselecting save keeps a name
				// already entered.
				if ( source.getElement().getResultVarName()==null) {
					source.getElement().setResultVarName("");
					saveText.setText("");
				}
			} else {
				// Null is the state that initControls reads as "raise error", so deselecting save
				// must store null, not an empty string.
				source.getElement().setResultVarName(null);
				saveText.setText("");
			}
			
			saveText.setEnabled(save);
		}
	};
	
	private DefaultSelectionListener browseButtonListener = new DefaultSelectionListener() {

		public void widgetSelected(SelectionEvent e) {
			
			// The two type ids offered to the dialog; the same "WSDL" id is compared against the
			// result later to decide which reference to write.
			AlsbSchemaTypeSystemDialog dialog = new AlsbSchemaTypeSystemDialog(getPart().getSite().getShell(),new String[] {
					// external wsdl
					"WSDL",
					// external schema
					"XMLSchema"
			}, container);
			
			dialog.setTitle(TransformUiMessages.resource_title);
		
			// Non-empty text means a resource is already chosen, so the dialog opens on that
			// reference and its type or element, with isSetSchemaType telling it which of the two
			// is passed; otherwise it opens on the project of the source file.
			if ( Utils.convertToString(resourceText.getText()).length() > 0 ) {
				Reference ref;
				
				if ( source.getElement().isSetWsdl() ) {
					ref = source.getElement().getWsdl();
				} else {
					ref = source.getElement().getSchema();
				}
				
				dialog.setInitialSelection(ref,
						source.getElement().isSetSchemaType() ? source.getElement().getSchemaType() : source.getElement().getSchemaElement(),
						source.getElement().isSetSchemaType());
			} else { 
				dialog.setInitialSelection(getSourceFile().getProject());
			}
			
			dialog.open();
			
		    // Read only after open returns; a null result, such as when nothing was chosen, leaves
		    // the element and the controls untouched.
		    AlsbAbstractSchemaSelectionDialog.SchemaObject res = (AlsbAbstractSchemaSelectionDialog.SchemaObject)dialog.getFirstResult();
		    
		    if ( res != null ) {
		        // WSDL and schema references are kept mutually exclusive: the other kind is unset
		        // before this one is created if missing and given the result's full name. For
		        // example, switching from a schema to a WSDL unsets the schema, adds a WSDL and
		        // sets its ref.
		        if ( "WSDL".equals(res.getRef().getTypeId()) ) {
		        	if ( source.getElement().isSetSchema()) {
		        		source.getElement().unsetSchema();
		        	}
		        	
		        	if ( !source.getElement().isSetWsdl() ) {
		        		source.getElement().addNewWsdl();
		        	}
		        	
		        	source.getElement().getWsdl().setRef(res.getRef().getFullName());
		        } else {
		        	if ( source.getElement().isSetWsdl() ) {
		        		source.getElement().unsetWsdl();
		        	}

		        	if ( !source.getElement().isSetSchema() ) {
		        		source.getElement().addNewSchema();
		        	}
		        	
		        	source.getElement().getSchema().setRef(res.getRef().getFullName());
		        }
		        
	        	// Schema type and schema element are likewise exclusive; getSchemaName and the
	        	// dialog's initial selection rely on exactly one of them being set.
	        	if ( res.isTypeOrPort()) {
	        		if ( source.getElement().isSetSchemaElement() ) {
	        			source.getElement().unsetSchemaElement();
	        		}
	        		
	        		source.getElement().setSchemaType(res.getQName());
	        	} else {
	        		if ( source.getElement().isSetSchemaType() ) {
	        			source.getElement().unsetSchemaType();
	        		}
	        		
	        		source.getElement().setSchemaElement(res.getQName());
	        	}
	        	
	        	// Refresh
	        	resourceText.setText(getSchemaName());
	    		
    			// The new resource may resolve to a different file, so navigation is rechecked
    			// from scratch; a failed check is logged and leaves the link hidden.
    			visible = false;
    			
    			IFile file = getFile();
    			
    			if ( file!= null ) {
    				try {
						visible = NavigateToServiceProviderAction.canNavigate(file.getProject(), file.getProjectRelativePath());
					} catch (Exception ex) {
						CommonPlugin.logError("com.bea.alsb.stages.transform.ui", "Unable to load Navigation Info",ex);
						ex.printStackTrace();
					}
    			}
	        	
	        	// Detaching before the relayout and reattaching afterwards leaves the navigate
	        	// link listening once a resource has been chosen, even when setSource found no
	        	// file and left it detached.
	        	disableDynamicListeners();
	        	layoutDynamicAreaControls();
	        	enableDynamicListeners();
	        	
		    }
		}

	};
	
	
	public ValidateSection() {
		// Layout data used to hide the navigation link
		hidden = new FormData();
		hidden.left = new FormAttachment(0, 0);
		hidden.right = new FormAttachment(0, 0);
		hidden.top = new FormAttachment(0, 0);
		hidden.bottom = new FormAttachment(0, 0);		
	}

	
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage) {

		super.createControls(parent, tabbedPropertySheetPage);

		// Now create our own things

		pageComposite = getWidgetFactory().createFlatFormComposite(parent);
						
		// This is the xpath section
		
		xpathLabel = controlFactory.createLabel(pageComposite, SWT.LEFT | SWT.WRAP);
		xpathLabel.setText(TransformUiMessages.ValidateSection_xpath_label);			
		
		xpathLink = controlFactory.createHyperlink(pageComposite, SWT.WRAP);			
						
		// Now the variable
		
		variableLabel = controlFactory.createLabel(pageComposite, SWT.LEFT | SWT.WRAP);
		variableLabel.setText(TransformUiMessages.ValidateSection_in_variable_label);			
		
		FormUtils.createRequiredLabel(controlFactory, pageComposite, variableLabel);
		
		variableText = controlFactory.createText(pageComposite, SWT.SINGLE);
		
		variableTextDecoration = new ControlDecoration(variableText,AssistedComposite.getDecorationLocationBits());  
		variableTextDecoration.setMarginWidth(AssistedComposite.marginWidth);
				
		// Now the resource
		
		resourceLabel = controlFactory.createLabel(pageComposite, SWT.LEFT | SWT.WRAP);
		resourceLabel.setText(TransformUiMessages.ValidateSection_against_resource_label);			
		
		FormUtils.createRequiredLabel(controlFactory, pageComposite, resourceLabel);
		
		resourceText = controlFactory.createText(pageComposite, SWT.SINGLE);			
		
		browseButton = controlFactory.createButton(pageComposite, SWT.PUSH);
		browseButton.setText(TransformUiMessages.BROWSE);
	
		// Navigate to goes next to the Browse button

		navigateLink = controlFactory.createHyperlink(pageComposite, SWT.WRAP);
		navigateLink.setText(TransformUiMessages.ValidateSection_navigate_to_origin_link);
		
		// Now the save variable

		saveButton = controlFactory.createButton(pageComposite, SWT.RADIO);
		saveButton.setText(TransformUiMessages.ValidateSection_save_variable_button);
				
		saveText = controlFactory.createText(pageComposite, SWT.SINGLE);	
		
		saveTextDecoration = new ControlDecoration(saveText,AssistedComposite.getDecorationLocationBits());  
		saveTextDecoration.setMarginWidth(AssistedComposite.marginWidth);		
		
		// Make sure to mark this field as mandatory
		FormUtils.createRequiredLabel(controlFactory, pageComposite, saveButton);		
		
		errorButton = controlFactory.createButton(pageComposite, SWT.RADIO);
		errorButton.setText(TransformUiMessages.ValidateSection_raise_error_button);
	
		// Layout stuff
		
		FormData data;
		
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.top = new FormAttachment(0, 0);
		data.width = FormUtils.getStandardLabelWidth(xpathLabel);
		xpathLabel.setLayoutData(data);
		
		data = new FormData();
		// Value controls start at a fixed 170-pixel column and end at half the composite width;
		// the labels' widths come from FormUtils.getStandardLabelWidth.
		data.left = new FormAttachment(0, 170);
		data.right = new FormAttachment(50, 0);
		data.top = new FormAttachment(0, 0);
		data.bottom = new FormAttachment(xpathLink, getHyperlinkHeight());
		xpathLink.setLayoutData(data);
		
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.top = new FormAttachment(xpathLabel, 4);
		data.width = FormUtils.getStandardLabelWidth(variableLabel);
		variableLabel.setLayoutData(data);
		
		data = new FormData();
		data.left = new FormAttachment(0, 170);
		data.right = new FormAttachment(50, 0);
		data.top = new FormAttachment(xpathLink, 4);
		variableText.setLayoutData(data);		
	
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.top = new FormAttachment(variableLabel, 4);
		data.width = FormUtils.getStandardLabelWidth(resourceLabel);
		resourceLabel.setLayoutData(data);
		
		data = new FormData();
		data.left = new FormAttachment(0, 170);
		// The resource text ends at the Browse button, so it shrinks or grows as the button moves
		// between its two layouts.
		data.right = new FormAttachment(browseButton, 0);
		data.top =  new FormAttachment(variableLabel, 4);
		resourceText.setLayoutData(data);	
		
		// Browse gets no layout data here; layoutDynamicAreaControls assigns one of these two from
		// setSource or after a browse.
		browseButtonData = new FormData();
		browseButtonData.right = new FormAttachment(50,0);
		browseButtonData.top = new FormAttachment(variableLabel, 2);
		browseButtonData.height = getButtonHeight();

		browseButtonLinkData = new FormData();
		browseButtonLinkData.right = new FormAttachment(navigateLink,0);
		browseButtonLinkData.top = new FormAttachment(variableLabel, 4);
		browseButtonLinkData.height = getButtonHeight();		
	
		navigateLinkData = new FormData();
		// The link takes the mid-width slot the button would hold, pushing the button to its left.
		navigateLinkData.right = new FormAttachment(50,0);
		navigateLinkData.top = new FormAttachment(xpathLabel, 4);
		navigateLinkData.bottom = new FormAttachment(navigateLink, getHyperlinkHeight());		
		
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.top = new FormAttachment(resourceLabel, 4);
		saveButton.setLayoutData(data);
		
		data = new FormData();
		data.left = new FormAttachment(0, 170);
		data.right = new FormAttachment(50, 0);
		data.top = new FormAttachment(resourceLabel, 4);
		saveText.setLayoutData(data);				
	
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.top = new FormAttachment(saveButton, 4);
		errorButton.setLayoutData(data);

		TransformPlugin.setContextHelpID(pageComposite,"uiMsgFlowPropertiesViewValidatePage");
		
	}
	
	/**
	 * Builds the resource display text. For example, a WSDL ref printing as "proj/Orders" with
	 * schema type local part "Order" gives "proj/Orders (Type = Order)". With no WSDL or schema
	 * set, the result is the empty string, which the browse listener reads as "no resource
	 * chosen". When a resource is set, a schema type or element is expected to be set too.
	 */
	private String getSchemaName() {
    	// Build the display text for the resource
    	
    	StringBuilder builder = new StringBuilder();
    	
    	if ( source.getElement().isSetWsdl() ) {
    		builder.append(source.getElement().getWsdl().getRef());
    	} else if ( source.getElement().isSetSchema() ) {
    		builder.append(source.getElement().getSchema().getRef());
    	}
    			    
    	if ( builder.length() > 0 ) {				    	
    		builder.append(" (");
    		builder.append(source.getElement().isSetSchemaType() ? "Type = " : "Element = "); //$NON-NLS-1$ $NON-NLS-2$
    		builder.append(source.getElement().isSetSchemaType() ? source.getElement().getSchemaType().getLocalPart() : source.getElement().getSchemaElement().getLocalPart());
    		builder.append(")");
    	}
    	    			
    	return builder.toString();
	}

	protected void clearControls() {
		// Resets every control to an empty state; the resource text stays disabled because only
		// the Browse dialog changes it.
		xpathLink.setText("");
		xpathLink.setToolTipText("");
		
		variableText.setText("");
		
		resourceText.setText("");
		resourceText.setEnabled(false);
	    
	    saveButton.setSelection(false);
		saveText.setText("");		
		saveText.setEnabled(true);
		
	    errorButton.setSelection(false);
	}

	protected void initControls() {
	    // The link shows the formatted expression while the tooltip carries the raw XPath text.
	    xpathLink.setText(getXpathText(source.getElement().getLocation()));
	    xpathLink.setToolTipText(getRawXpathText(source.getElement().getLocation()));
		
		// A null variable name leaves the text as clearControls left it.
		if ( source.getElement().getVarName() != null ) {
			variableText.setText(source.getElement().getVarName());
		}
		
    	resourceText.setText(getSchemaName());

		// Save is shown as selected whenever a result name is set, including an empty one that
		// marks save as chosen with no name yet. A null name selects the error option and disables
		// the save text.
		if ( source.getElement().getResultVarName() != null ) {
			saveButton.setSelection(true);
			saveText.setText(source.getElement().getResultVarName());
		} else {
			errorButton.setSelection(true);
			saveText.setEnabled(false);
		}
	}

	/**
	 * Applies the layout that matches visible: the link with its data and the button beside it, or
	 * the link collapsed and the button at mid-width.
	 */
	private void layoutDynamicAreaControls() {
		if ( visible ) {				
			browseButton.setLayoutData(browseButtonLinkData);
			navigateLink.setLayoutData(navigateLinkData);				
		} else {
			browseButton.setLayoutData(browseButtonData);					
			navigateLink.setLayoutData(hidden);
		}			
		
		pageComposite.layout();
		// The grandparent is laid out as well, so the enclosing page picks up the changed link
		// area.
		pageComposite.getParent().getParent().layout();
		
	}

	/**
	 * Mirrors enableListeners exactly, so calling them in alternation never leaves a listener
	 * attached twice. The section itself is also removed as an untyped Modify or Selection
	 * listener, along with the dispose and synchronizer listeners.
	 */
	protected void disableListeners() {
		xpathLink.removeHyperlinkListener(xpathLinkListener);       
	    variableText.removeModifyListener(variableListener);     
	    saveText.removeModifyListener(saveListener);          
	    saveButton.removeSelectionListener(saveButtonListener);
	    browseButton.removeSelectionListener(browseButtonListener);
	    
	    variableText.removeListener(SWT.Modify, this);
	    resourceText.removeListener(SWT.Modify, this);
	    saveText.removeListener(SWT.Modify, this);
	    saveButton.removeListener(SWT.Selection, this);
	    
	    parent.removeDisposeListener(disposeListener);
	    AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);		    	    	    	    
	    
	    disableDynamicListeners();
	}

	protected void enableListeners() {
		xpathLink.addHyperlinkListener(xpathLinkListener); 
		variableText.addModifyListener(variableListener);        
	    saveText.addModifyListener(saveListener);       
	    saveButton.addSelectionListener(saveButtonListener);
	    browseButton.addSelectionListener(browseButtonListener);
	    
	    variableText.addListener(SWT.Modify, this);
	    resourceText.addListener(SWT.Modify, this);
	    saveText.addListener(SWT.Modify, this);
	    saveButton.addListener(SWT.Selection, this);
	    
	    // The dispose listener guarantees the synchronizer registration made on the next line is
	    // removed even if disableListeners is never called.
	    parent.addDisposeListener(disposeListener);
	    AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);		    	    	    
	    
	    enableDynamicListeners();
	}

	
	protected void disableDynamicListeners() {
		navigateLink.removeHyperlinkListener(navigateLinkListener);
	}
	
	protected void enableDynamicListeners() {
		navigateLink.addHyperlinkListener(navigateLinkListener);
	}	
	
	/**
	 * Replaces the node, then recomputes visible from the new element's resource. Without a
	 * resolvable file, the link is hidden and its listener stays detached.
	 */
	protected void setSource(SourceNode source) {
		this.source = (ValidateSourceNode)source;
		
		// Now perform the query for the link
		
		visible = false;			
		disableDynamicListeners();

		IFile file = getFile();
		
		if ( file!= null ) {
			try {
				visible = NavigateToServiceProviderAction.canNavigate(file.getProject(), file.getProjectRelativePath());
			} catch (Exception e) {
				CommonPlugin.logError("com.bea.alsb.stages.transform.ui", "Unable to load Navigation Info",e);
				e.printStackTrace();
			}    	
			
			layoutDynamicAreaControls();		
			enableDynamicListeners();
		} else {
			layoutDynamicAreaControls();		
		}
		
		
		// A new assisted field is made on every call, bound to the new node, and content proposals
		// are installed again on the same text widget.
		variableTextAssistedField = new VariableField(variableTextDecoration,variableText,new TextContentAdapter(),this.source);
		AssistedComposite.installContentProposalAdapter(variableText,variableTextAssistedField,new TextContentAdapter());
		// Runs the modify handling once at once, so the field's state reflects the new node before
		// the user types.
		AssistedComposite.handleModify(variableTextAssistedField);
		
		saveTextAssistedField = new VariableField(saveTextDecoration,saveText,new TextContentAdapter(),this.source);
		AssistedComposite.installContentProposalAdapter(saveText,saveTextAssistedField,new TextContentAdapter());
		AssistedComposite.handleModify(saveTextAssistedField);		
	}
	
	/**
	 * Resolves the selected resource to a workspace file. It builds a Ref from the WSDL if set,
	 * else from the schema, and looks it up in the resource metadata service under container. It
	 * returns null when neither is set, when the lookup finds nothing, or when any exception is
	 * thrown, which is logged.
	 */
	private  IFile getFile() {
		// Now perform the query for the link
		
		IFile file = null;
		Ref ref = null;
		
		try {
			if ( source.getElement().isSetWsdl()) {
				ref = ResourceUtils.makeRef(source.getElement().getWsdl());
			} else if ( source.getElement().isSetSchema()) {
				ref = ResourceUtils.makeRef(source.getElement().getSchema());
			}
			
        	if ( ref != null ) {
	        	// Look up this resource in the wsdl/schema resource service
				file = (IFile)AlsbCore.getResourceMetadataService().getResource(ref, container);    				        	
	        }
		} catch (Exception e) {
			CommonPlugin.logError("com.bea.alsb.stages.transform.ui", "Unable to run Navigation Service",e);
			e.printStackTrace();
		}   
		
		return file;		
	}
}
