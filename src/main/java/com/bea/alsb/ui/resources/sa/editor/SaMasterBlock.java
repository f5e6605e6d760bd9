/*
 * Master part of the service account editor. It holds a composite with the general fields and
 * three radio buttons for pass-through, static or mapping type, paired with a details part whose
 * page depends on that type. The composite reads and writes the shared ServiceAccountDocument.
 * Choosing another type replaces the account in the document and fires a selection change, so the
 * details part switches page. Static and mapping accounts get their own details page; pass-through
 * yields no page key and so no page. Details pages register the block as a listener, and each of
 * their events makes the composite re-read the current page's error.
 */
package com.bea.alsb.ui.resources.sa.editor;

import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.alsb.ui.resources.common.AlsbMasterBlock;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.alsb.ui.resources.sa.SaComposite;
import com.bea.wli.sb.services.MappedServiceAccount;
import com.bea.wli.sb.services.PassThroughServiceAccount;
import com.bea.wli.sb.services.ServiceAccount;
import com.bea.wli.sb.services.ServiceAccountDocument;
import com.bea.wli.sb.services.StaticServiceAccount;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IDetailsPageProvider;
import org.eclipse.ui.forms.IFormPart;

public class SaMasterBlock extends AlsbMasterBlock
{
	/* this is where most of the work is done */
	protected class SaEditorComposite extends SaComposite
	{
		public SaEditorComposite(Composite parent, int style, ServiceAccountDocument doc)
		{
			super(parent, style, doc);
			// The type listener objects are created here but attached only by enableListeners.
			// createClient calls that after initControls, so initial values are set with none of
			// them registered.
			createKeyAreaListeners();
		}
		/**
		 * The event is never inspected, which is why the type listeners can pass null. Every call
		 * marks the editor dirty and reruns the next-page check.
		 */
		public void handleEvent(Event event)
		{
			setDirty(true);
			canFlipToNextPage();
		}

		protected void setDirty(boolean dirty)
		{
			editor.setDirty(true);
		}
		
		public void handleLocalModify(AssistedField lowerCaseField) 
		{
			// The stored error is refreshed from the details page before the inherited modify
			// handling of lowerCaseField runs.
			updateMasterErrors();
			handleModify(lowerCaseField);
		}
		
		public void updateMasterErrors() 
		{
			// Finds the details part among the form parts and copies its current page's error into
			// the error field; with no page showing the error becomes null. The cast assumes every
			// page is an ISaDetailsPage, which holds for both pages MasterPageProvider creates.
			for (IFormPart part : managedForm.getParts()) 
			{
				if (part instanceof DetailsPart) 
				{
					DetailsPart masterForm = (DetailsPart) part;
					IDetailsPage page = masterForm.getCurrentPage();
					error = (page == null) ? null : ((ISaDetailsPage) page).getErrorMessage();
				}
			}
		}
		
		protected void createControls(Composite parent)
		{
			// A divider row goes after the description text, then the type area, whose layout is
			// anchored below descriptionText.
			super.createControls(parent);
			insertGridDividerRow(parent, descriptionText);
			createTypeArea(parent);
		}

		protected void createTypeArea(Composite parent)
		{
			typeLabel = createLabelArea(parent,
					Constants.TEXT_RESOURCE_TYPE_LABEL.toString(),
					Constants.TEXT_RESOURCE_TYPE_INFO.toString());
			createRequiredLabel(parent, typeLabel);
			typeComposite = controlFactory.createComposite(parent, SWT.NONE);
			
            passThroughButton = controlFactory.createButton(typeComposite, SWT.RADIO);
            passThroughButton.setText(Constants.TYPE_PASS_THROUGH.toString());
            staticButton = controlFactory.createButton(typeComposite, SWT.RADIO);
            staticButton.setText(Constants.TYPE_STATIC.toString());
            mappingButton = controlFactory.createButton(typeComposite, SWT.RADIO);
            mappingButton.setText(Constants.TYPE_CREDENTIAL_MAP.toString());
            
            // Margins are 1 pixel wide and 2 pixels high. Below, the three buttons stack from the
            // top of typeComposite with 5 pixels between each.
            FormLayout formLayout = new FormLayout();
            formLayout.marginWidth = 1;
            formLayout.marginHeight = 2;
            typeComposite.setLayout(formLayout);
            
            FormData labelFormData = new FormData();
            // Label and button group both sit 10 pixels below the description text. The group
            // starts a fixed 170 pixels from the left edge, right of the label.
            labelFormData.top = new FormAttachment(descriptionText, 10);
            labelFormData.left = new FormAttachment(0, 0);
            labelFormData.width = getStandardLabelWidth(typeLabel);
            typeLabel.setLayoutData(labelFormData);
             
            FormData textFormData = new FormData();
            textFormData.top = new FormAttachment(descriptionText, 10);
            textFormData.left = new FormAttachment(0, 170);
            typeComposite.setLayoutData(textFormData);
            
            FormData initialFormData = new FormData();
            initialFormData.top = new FormAttachment(0, 0);
            initialFormData.left = new FormAttachment(0, 0);
            passThroughButton.setLayoutData(initialFormData);
            
            FormData stateformData = new FormData();
            stateformData.top = new FormAttachment(passThroughButton, 5);
            stateformData.left = new FormAttachment(0, 0);
            staticButton.setLayoutData(stateformData);
            
            FormData convertformData = new FormData();
            convertformData.top = new FormAttachment(staticButton, 5);
            convertformData.left = new FormAttachment(0, 0);
            mappingButton.setLayoutData(convertformData);
		}
		
		protected void initControls()
		{
			super.initControls();
			initTypeAreaControls();	
		}
		
		protected void enableListeners()
		{
			super.enableListeners();
			enableTypeAreaListeners();
		}
		
		protected void disableListeners()
		{
			super.disableListeners();
			disableTypeAreaListeners();
		}
				
		protected void initTypeAreaControls()
		{
			// Selects the button matching the account's runtime type; an account of none of these
			// types leaves all three unselected.
			if (doc.getServiceAccount() instanceof PassThroughServiceAccount)
			{
				passThroughButton.setSelection(true);
			}
			else if (doc.getServiceAccount() instanceof StaticServiceAccount)
			{
				staticButton.setSelection(true);
			}

			else if (doc.getServiceAccount() instanceof MappedServiceAccount)
			{
				mappingButton.setSelection(true);
			}

		}

		/**
		 * Instantiate all type button listeners now...
		 */
		protected void createKeyAreaListeners()
		{
			// All three listeners follow the same steps; only the target type differs.
			passThroughButtonListener = new DefaultSelectionListener() 
		    {
		        public void widgetSelected(SelectionEvent event) 
		        {
		            // Acts only when this button became selected and the account is not already
		            // pass-through. Deselection events from the previously chosen radio button,
		            // and the current type, change nothing.
		            if (passThroughButton.getSelection()
		                  && !(doc.getServiceAccount()
		                      instanceof PassThroughServiceAccount)) 
		            {
		                // Switching flavours replaces the account with a fresh
		                // instance of the chosen type, keeping only the description.
		                final ServiceAccount origSA = doc.getServiceAccount();
		                final ServiceAccount saTemp =
		                    PassThroughServiceAccount.Factory.newInstance();
		                if (origSA.getDescription() != null) {
		                	saTemp.setDescription(origSA.getDescription());
		                }
		                
	                    // The selection event lets the details part pick the page for the new type
	                    // before updateMasterErrors reads that page's error; in the opposite order
	                    // the error would come from the old page.
	                    doc.setServiceAccount(saTemp);
	                    managedForm.fireSelectionChanged(sectionPart,
	                         new StructuredSelection(doc.getServiceAccount()));
	                    updateMasterErrors();
	    	            
	    		        // Passing null is fine because handleEvent ignores the event; this marks
	    		        // the editor dirty.
	    		        handleEvent(null);
		            }
		        	
		        }    
		    };
		    
			// Same steps as the pass-through listener, switching to a static account, which
			// MasterPageProvider maps to SaStaticDetailsPage.
			staticButtonListener = new DefaultSelectionListener() 
		    {
		        public void widgetSelected(SelectionEvent event) 
		        {
		            if (staticButton.getSelection()
		                  && !(doc.getServiceAccount()
		                      instanceof StaticServiceAccount)) 
		            {
		                // Switching flavours replaces the account with a fresh
		                // instance of the chosen type, keeping only the description.
		                final ServiceAccount origSA = doc.getServiceAccount();
		                final ServiceAccount saTemp =
		                    StaticServiceAccount.Factory.newInstance();
		                if (origSA.getDescription() != null) {
		                	saTemp.setDescription(origSA.getDescription());
		                }
		                
                        doc.setServiceAccount(saTemp);
	                    managedForm.fireSelectionChanged(sectionPart,
	                         new StructuredSelection(doc.getServiceAccount()));
	                    updateMasterErrors();
	    	            
	    		        handleEvent(null);	                    
		            }
		        	
			    }
		    };

			// Same steps again, switching to a mapped account, which opens SaMappingDetailsPage.
			mappingButtonListener = new DefaultSelectionListener() 
		    {
		        public void widgetSelected(SelectionEvent event) 
		        {
		            if (mappingButton.getSelection()
		                   && !(doc.getServiceAccount()
		                       instanceof MappedServiceAccount)) 
		            {
		                // Switching flavours replaces the account with a fresh
		                // instance of the chosen type, keeping only the description.
		                final ServiceAccount origSA = doc.getServiceAccount();
		                final ServiceAccount saTemp =
		                    MappedServiceAccount.Factory.newInstance();
		                if (origSA.getDescription() != null) {
		                	saTemp.setDescription(origSA.getDescription());
		                }
                        doc.setServiceAccount(saTemp);
	                    managedForm.fireSelectionChanged(sectionPart,
	                         new StructuredSelection(doc.getServiceAccount()));
	                    updateMasterErrors();
	    	            
	    		        handleEvent(null);	                    
		            }
			    }
		    };

		}
		
		/**
		 * Each button gets two listeners. One is the type listener that may swap the account. The
		 * other is this composite's handleEvent, which marks the editor dirty on every Selection
		 * event of the buttons, whether or not an account was swapped.
		 */
		protected void enableTypeAreaListeners()
		{
			passThroughButton.addSelectionListener(passThroughButtonListener);
			staticButton.addSelectionListener(staticButtonListener);
			mappingButton.addSelectionListener(mappingButtonListener);
			
			passThroughButton.addListener(SWT.Selection, this);
			staticButton.addListener(SWT.Selection, this);
			mappingButton.addListener(SWT.Selection, this);	
		}

		protected void disableTypeAreaListeners()
		{
			// Removes exactly the listeners enableTypeAreaListeners added, so the two stay paired
			// around programmatic updates.
			passThroughButton.removeSelectionListener(passThroughButtonListener);
			staticButton.removeSelectionListener(staticButtonListener);
			mappingButton.removeSelectionListener(mappingButtonListener);
			
			passThroughButton.removeListener(SWT.Selection, this);
			staticButton.removeListener(SWT.Selection, this);
			mappingButton.removeListener(SWT.Selection, this);	
		}

	    public void propertyChange(PropertyChangeEvent event) 
		{
		}
				
		protected IAlsbControlFactory createControlFactory()
		{
			return new AlsbEditorControlFactory(toolkit);
		}

		protected void setErrorMessage(final String pError)
		{
			if (pError == null) {
				String masterError = error;
			}
			// A null message clears the form message with type NONE; any other text is shown as an
			// error.
			int errorType = (pError == null) ? IMessageProvider.NONE : IMessageProvider.ERROR;
			form.getForm().setMessage(pError, errorType);
		}

		protected void navigateToError(IMarker marker) {
		}

		/**
		 * Returns the error field that updateMasterErrors fills from the current details page.
		 */
		public String getValidationError()
		{
			return error;
		}

		protected void initErrorPage()
		{
			// The form message is cleared first. The current account is then fired as the
			// selection, so the details part opens the page for the loaded account's type.
			setErrorMessage(null);

			managedForm.fireSelectionChanged(sectionPart, new StructuredSelection(doc.getServiceAccount()));
		}
		
		protected Status keyTableStatus = new Status(Status.OK, this.getClass().getName(), Status.OK, "", null);
		public Table keyTable;
		public CheckboxTableViewer keyTableViewer;		
		protected Label typeLabel;
		protected Composite typeComposite;
		protected Button passThroughButton;
		protected Button staticButton;
	    protected Button mappingButton;	
	    
	    DefaultSelectionListener passThroughButtonListener;
	    DefaultSelectionListener staticButtonListener;
	    DefaultSelectionListener mappingButtonListener;		
		TraverseListener traverseListener;
	}

	/**
	 * Shared with SaEditor and the composite. The type listeners replace the account inside it,
	 * never the document object itself.
	 */
	protected ServiceAccountDocument doc;
	/**
	 * Set by createClient; SaEditorPage and both details pages reach the composite through it, so
	 * they need createClient to have run.
	 */
	public SaEditorComposite client;
    private String error = null;
    	
	public SaMasterBlock(AlsbEditorPage page, ServiceAccountDocument doc)
	{
		super(page);
		this.doc = doc;
	}

	/**
	 * Every column shows the element's toString and no image.
	 */
	class KeyLabelProvider extends LabelProvider implements ITableLabelProvider
	{
		public String getColumnText(Object element, int columnIndex)
		{
			return element.toString();
		}

		public Image getColumnImage(Object element, int columnIndex)
		{
			return null;
		}
	}

	/** override AlsbMasterBlock.createClient */
	protected Composite createClient(Composite parent)
	{
		// Values are set before listeners are attached, so filling the controls triggers none of
		// this composite's handlers.
		client = new SaEditorComposite(parent, SWT.NONE, doc);
		client.initControls();
		client.enableListeners();
		return client;
	}

	public String getTitle()
	{
		return Utils.removeTrailingParentheses(Constants.SVCACCOUNT_GENERAL_CONFIGURATION_TITLE.toString());
	}

	public String getDescription()
	{
		return Constants.TEXT_EDIT_SVCACCOUNT_DESC.toString();
	}

	public String getSectionTitle()
	{
		return EditorMessages.CONFIGURATION;
	}

	/** override AlsbMasterBlock.registerPages */
	protected void registerPages(DetailsPart detailsPart)
	{
		// Uses client, so createClient must already have run. initErrorPage then fires the first
		// selection, which needs the provider set here to map the account to a page.
		detailsPart.setPageProvider(new MasterPageProvider());
		client.initErrorPage();
	}

	class MasterPageProvider implements IDetailsPageProvider
	{
		public IDetailsPage getPage(Object entry)
		{
			// Keys are compared as strings, so getPageKey and getPage must produce the same
			// Constants text. Each call builds a new page and registers this block as its event
			// listener. Any other key yields null.
			if (entry.toString().equals(Constants.TYPE_STATIC.toString()))
			{
				IDetailsPage result = new SaStaticDetailsPage(editor, SaMasterBlock.this);
				((SaStaticDetailsPage)result).addPageEventListener(SaMasterBlock.this);
				return result;
			}			
				
			else if (entry.toString().equals(Constants.TYPE_CREDENTIAL_MAP.toString()))
			{
				IDetailsPage result = new SaMappingDetailsPage(editor, SaMasterBlock.this);
				((SaMappingDetailsPage)result).addPageEventListener(SaMasterBlock.this);
				return result;
			}

			return null;
		}

		public Object getPageKey(Object object)
		{
			// A StaticServiceAccount maps to TYPE_STATIC's text, which getPage turns into an
			// SaStaticDetailsPage. Pass-through and any other type map to null, so no details page
			// is shown for them.
			if (object instanceof StaticServiceAccount)
			{
				return Constants.TYPE_STATIC.toString();
			}
			else if (object instanceof MappedServiceAccount)
			{
				return Constants.TYPE_CREDENTIAL_MAP.toString();
			}
			return null;
		}
	}

	class MasterContentProvider implements IStructuredContentProvider
	{
		public Object[] getElements(Object inputElement)
		{
			// Expects an ArrayList as viewer input; any other input fails the cast.
			return ((ArrayList<?>) inputElement).toArray();
		}

		public void dispose()
		{
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
		}
	}

	public void handleEvent(Event event) {
		// Called by the details pages this block registered with, so each of their events re-reads
		// the current page's error.
		client.updateMasterErrors();
	}
	


}
