/*
 * Edits the key settings of a service key provider entry as the master side of a master/details
 * form. A checkable table lists key purposes taken from message constants. Checking a row adds a
 * key pair with that purpose to the provider's credentials, and unchecking it removes that pair.
 * Selecting a checked row passes its key pair to the managed form, where the details part shows an
 * SkpDetailsPage for it. Each page's error message is stored per purpose in a shared map, which
 * drives the table's validity, the form message and getValidationError. Keystore aliases and
 * password are reloaded from the resource container on container change or KEYSTORE_PROPERTY
 * events, and then every row is reselected so its details are refreshed.
 */
package com.bea.alsb.ui.resources.skp.editor;

import com.bea.alsb.console.providers.ProviderText;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.common.jface.assist.TableContentAdapter;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.alsb.ui.resources.common.AlsbMasterBlock;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.alsb.ui.resources.skp.SkpComposite;
import com.bea.alsb.ui.resources.skp.SkpMessages;
import com.bea.wli.sb.services.KeyPair;
import com.bea.wli.sb.services.ServiceProviderEntry;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IDetailsPageProvider;
import org.eclipse.ui.forms.IFormPart;

/**
 * The client composite owns the key table; the fields below hold the provider being edited and a
 * snapshot of the container's keystore state, which only updateKeystore writes.
 */
public class SkpMasterBlock extends AlsbMasterBlock {

	
	public SkpEditorComposite client;
	
	/**
	 * Edited in place by the check listener: credentials are created on the first checked row and
	 * unset again when the last key pair is removed.
	 */
	protected ServiceProviderEntry provider = null;
	
	protected IResourceService.IKeyStore keystore;
	
	/**
	 * True only when the keystore lists at least one alias; a keystore with no aliases counts as
	 * absent.
	 */
	protected boolean isKeystorePresent = false;
	
	protected boolean isKeystorePasswordPresent = false;
	
	/**
	 * A null password is what makes isKeystorePasswordPresent false.
	 */
	protected String keyStorePassword = null;
	
	protected List<String> aliasList;

	/**
	 * Row model of the key table viewer; its order also decides which stored error is shown first
	 * in setErrorMessage and initErrorPage.
	 */
	protected ArrayList<String> keyTableList = new ArrayList<String>();
	
	//stores error messages for each Key type in the keytable
	private HashMap<String,String> tableValidationMap = new HashMap<String,String>();
	
	
	/**
	 * updateKeystore reads the inherited container, so if that is null here the keystore fields
	 * keep their defaults until a later refresh.
	 */
	public SkpMasterBlock(AlsbEditorPage page, ServiceProviderEntry provider) {
		
		super(page);
		this.provider = provider;
		updateKeystore();
	}

	/**
	 * Does nothing while the container is null, leaving earlier values in place; for example,
	 * aliases ["a","b"] give isKeystorePresent true, and an empty list gives false.
	 */
	public void updateKeystore () {
        if(container!=null) {
            this.keystore = AlsbCore.getResourceService().getKeyStore(container);
            
            this.aliasList = keystore.getAliases();
            this.isKeystorePresent = aliasList.size() > 0;
            
            this.keyStorePassword = container.getKeystorePassword();
            this.isKeystorePasswordPresent = keyStorePassword != null;
        }
	}

	/**
	 * Controls are initialized before listeners are enabled, so filling the table and setting its
	 * check marks does not run the selection and check listeners.
	 */
	protected Composite createClient(Composite parent) {
		 client = new SkpEditorComposite(parent, SWT.NONE, provider);
		 client.initControls();
		 client.enableListeners();
		 return client;
	}
	
	@Override
	public String getTitle() {
		// The provider configuration title is shown with its trailing parenthesized part removed.
		return Utils.removeTrailingParentheses(ProviderText.PROXY_SERVICE_PROVIDER_CONFIGURATION_TITLE.toString());
	}
	
	@Override
    public String getDescription() {
        return ProviderText.EDIT_PROVIDER_DESC.toString();
    }
	
	public String getSectionTitle() {
		return EditorMessages.CONFIGURATION;
	}
	
	/**
	 * Needs the client from createClient; the page provider is set first because initKeyTableMap
	 * fires one selection per key pair and each needs a details page to validate it, after which
	 * initErrorPage selects the first failing row.
	 */
	protected void registerPages(DetailsPart detailsPart) {
        detailsPart.setPageProvider(new MasterPageProvider());
        client.initKeyTableMap();
        client.initErrorPage();
        
    }
	
	/**
	 * Rows are plain strings, so every column shows the element's toString and no image.
	 */
	class KeyLabelProvider extends LabelProvider implements ITableLabelProvider {
        public String getColumnText(Object obj, int index) {
        	return obj.toString(); 
        }
        
		public Image getColumnImage(Object obj, int index) {
            return null;
        }
        
	}
	 
	/**
	 * The viewer input is keyTableList, so the input is cast to ArrayList and its items become the
	 * rows.
	 */
	class MasterContentProvider implements IStructuredContentProvider{

		public Object[] getElements(Object inputElement) {
			return ((ArrayList)inputElement).toArray();
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}
	
	/**
	 * Reloads the keystore, then selects each row in turn and runs handleEvent so the row label
	 * and the error map follow the new keystore; finally restores the user's selection and
	 * rebuilds the form message from the map. Returns early once the client or table is disposed.
	 */
	public void handleKeystoreChange() {
		this.updateKeystore();
		
		if (client.isDisposed() || client.keyTableViewer.getControl().isDisposed() ) return;
		
		//update all the elements in the KeyTable to display keystore-related errors
		ISelection selection = client.keyTableViewer.getSelection();
		for (String keyType : keyTableList) {
	        client.keyTableViewer.setSelection(new StructuredSelection(keyType));
	        handleEvent(null);
	    }
		client.keyTableViewer.setSelection(selection);
		client.setErrorMessage(null);
	}

	/**
	 * Containers are compared by reference; on a change, the KEYSTORE_PROPERTY registration moves
	 * from the old container to the new one so the client hears only the current one, then
	 * keystore state is reloaded.
	 */
	public void handleLocationChange() {
        IContainer currentContainer = this.editor.getResourceContainer();
		
		if(this.container!=currentContainer) {
		    this.container.removePropertyListener("KEYSTORE_PROPERTY",this.client);
		    this.container = currentContainer;
		    this.container.addPropertyListener("KEYSTORE_PROPERTY",this.client);
		    this.handleKeystoreChange();
		}
	}
	
	/**
	 * Returns the index of the first key pair whose purpose equals keyType, or -1 when there are
	 * no credentials or no match; for example, with purposes [ssl, encryption], looking up
	 * encryption returns 1.
	 */
	protected int findKeyPair(String keyType) {
		int keyIndex = 0;
		
		if (provider.isSetCredentials()) {
		    for (KeyPair keyPair : provider.getCredentials().getKeyPairArray()) {
		        if (keyPair.getPurpose().equals(keyType)) {
		            return keyIndex;
		        }
		        keyIndex++;
		    }
		    return -1;
		}
		return -1;
	}
	
	/**
	 * Null for a null key type or when no key pair has that purpose.
	 */
	protected KeyPair getKeyPair(String keyType) {
		KeyPair keyPair = null;
		int keyIndex;

		if (keyType != null) {

			keyIndex = findKeyPair(keyType);
			if (keyIndex != -1) {
				keyPair = provider.getCredentials().getKeyPairArray(keyIndex);
			}
		}
		return keyPair;
	}
	
	 /**
	  * With no selected row (index -1) nothing happens; otherwise the selected row's label is
	  * refreshed and the key table field is revalidated through handleLocalModify.
	  */
	 @Override
	 public void handleEvent(Event event) {
	        //invoked when the keystore configuration changes or a details page reports an event
		    
		 	if (client.isDisposed() || client.keyTable.isDisposed() ) return;
		 
	        int index = client.keyTable.getSelectionIndex();
		    if (index != -1) {
		    	Object elem = client.keyTableViewer.getElementAt(index);
		    	client.keyTableViewer.update(elem, null);
		    	//update the error page and display ok button
		        client.handleLocalModify(client.keyTableField);
		    }
	    }
	 	
	 /**
	  * Each selected object is its own page key, and every requested page is a new SkpDetailsPage
	  * whose page events come back to this block's handleEvent.
	  */
	 class MasterPageProvider implements IDetailsPageProvider {
	        public Object getPageKey(Object object) {
	            return object;
	        }

	        public IDetailsPage getPage(Object key) {
	        	SkpDetailsPage detailsPage = new SkpDetailsPage(editor, SkpMasterBlock.this);
	            detailsPage.addPageEventListener(SkpMasterBlock.this);
	            return detailsPage;
	        }
	    }
	 
	 /**
	  * Adds the key table to the inherited composite; keyTableStatus keeps the latest result of
	  * KeyTableField.isValid and is read by setErrorMessage, getValidationError and initErrorPage.
	  */
	 protected class SkpEditorComposite extends SkpComposite {
	        
		 public Table keyTable;
		 public CheckboxTableViewer keyTableViewer;
		 protected KeyTableField keyTableField;
		 /**
		  * Starts as OK with an empty message, so getValidationError returns only the inherited
		  * result until the field is first validated.
		  */
		 protected Status keyTableStatus = new Status(IStatus.OK, this.getClass().getName(), 0, "", null);
	        
		 protected class KeyTableField extends AssistedField {

	            public KeyTableField(ControlDecoration decor, Control control, IControlContentAdapter adapter) {
	                super(decor, control, adapter);
	            }

	            String error;
	            
	            /**
	             * Walks the key pairs in credentials order and fails on the first purpose with a
	             * non-null stored error, recording it as an ERROR status; unchecking a row removes
	             * its map entry, so only purposes that still have key pairs count.
	             */
	            @Override
	            public boolean isValid(boolean showError) {
	                if (provider.isSetCredentials()) {
	                    for (KeyPair keyPair : provider.getCredentials().getKeyPairArray()) {
	                        error = tableValidationMap.get(keyPair.getPurpose());
	                        if (error != null) {
	                        	keyTableStatus = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR, error, null);
	                        	return false;
	                        }
	                    }
	                }
	                error = "";
	                keyTableStatus = new Status(IStatus.OK, this.getClass().getName(), IStatus.OK, error, null);
	                return true;
	            }

	            @Override
	            public boolean isWarning(boolean arg0) {
	                return false;
	            }
	            
	            /**
	             * Null until isValid first runs, and an empty string after a passing validation.
	             */
	            public String getErrorMessage() {
	                return error;
	            }
	        }
	        	
			boolean valid = true;
	        
	        ISelectionChangedListener keyTableSelectionChangeListener;
	        ICheckStateListener keyTableCheckListener;
	        DefaultSelectionListener keyAddButtonListener;
	        DefaultSelectionListener keyRemoveButtonListener;
	        

	        /**
	         * Registers this composite for KEYSTORE_PROPERTY on the container; the key area
	         * listeners are built here but only attached in enableListeners.
	         */
	        public SkpEditorComposite(Composite parent, int style,ServiceProviderEntry providerEntry) {
	            super(parent,style, providerEntry);
	            container.addPropertyListener("KEYSTORE_PROPERTY",this);
	            
	            createKeyAreaListeners();

	        }

	        /**
	         * Any event passed to the composite marks the editor dirty and then calls
	         * canFlipToNextPage.
	         */
	        @Override
	        public void handleEvent(Event event) {
	        	setDirty(true);
	    		canFlipToNextPage();
	        }
	        
			protected void setDirty(boolean dirty) {
	            editor.setDirty(true);
	        }
			
			/**
			 * The map is refreshed first so that isValid, which reads it, sees the current details
			 * page's latest error if the inherited handling validates this field.
			 */
			public void handleLocalModify(AssistedField modifiedField) {
	            updateTableErrors();
	            super.handleModify(modifiedField);
	        }

			/**
			 * Only the details page currently shown is read; its error, or null to clear it, is
			 * stored under its key, while other rows keep their last stored entries.
			 */
			public void updateTableErrors() {
			
			   for (IFormPart part : managedForm.getParts()) {
	                if (part instanceof DetailsPart) {
	                    ISkpDetailsPage detailsPage = (ISkpDetailsPage)((DetailsPart)part).getCurrentPage();
	                    
	                    if (detailsPage != null) {
	                        String error = detailsPage.getErrorMessage();
	                        tableValidationMap.put(detailsPage.getKey(),error);   
	                    }
	                }
	       }
		 }
			
	        @Override
	        protected void createControls(Composite parent) {
	            super.createControls(parent);
	            // Places a divider row between the description text and the key area.
	            insertGridDividerRow(parent, descriptionText);
	            createKeyArea(parent);
	        }

	        @Override
	        protected void initControls() {
	            super.initControls();
	            initKeyAreaControls();
	        }

	        @Override
	        protected void enableListeners() {
	            super.enableListeners();
	            enableKeyAreaListeners();
	        }

	        @Override
	        protected void disableListeners() {
	            super.disableListeners();
	            disableKeyAreaListeners();
	        }

	        /**
	         * Builds a checkbox table with full-row selection and a decoration for validation
	         * marks; the label and the table sit 10 pixels below the description, and the table
	         * spans from 170 pixels to the right edge.
	         */
	        protected void createKeyArea(Composite parent) {
	            
	        	Label keyLabel = createLabelArea(parent, SkpMessages.SkpKey_label, SkpMessages.SkpKey_tooltip);
	        	
	        	this.keyTable = this.controlFactory.createTable(parent, SWT.FULL_SELECTION | SWT.CHECK | SWT.V_SCROLL | SWT.H_SCROLL);
	            ControlDecoration decor = new ControlDecoration(this.keyTable, AssistedComposite.getDecorationLocationBits());
	            decor.setMarginWidth(AssistedComposite.marginWidth);
			        
	            keyTableField = new KeyTableField(decor,keyTable, new TableContentAdapter());
	            
	            keyTableViewer = new CheckboxTableViewer(keyTable);
	            keyTableViewer.setContentProvider(new MasterContentProvider());
	            keyTableViewer.setLabelProvider(new KeyLabelProvider());
	            
	            //layout the label
	            FormData fdKeyTag = new FormData();
	            fdKeyTag.top = new FormAttachment(descriptionText, 10);
	            fdKeyTag.width = getStandardLabelWidth(keyLabel);
	            keyLabel.setLayoutData(fdKeyTag);
	            
	            //layout key table
	            FormData data = new FormData();
		        data.top = new FormAttachment(descriptionText, 10);
		        data.left = new FormAttachment(0, 170);
		        data.right = new FormAttachment(100, 0);
		        // Tall enough for five rows before the table scrolls.
		        data.height = 5 * keyTable.getItemHeight();
		        keyTable.setLayoutData(data);
	        }

	        /**
	         * Fills the rows, then checks each row whose purpose matches an existing key pair; a
	         * purpose that matches no row leaves every check mark unchanged.
	         */
	        protected void initKeyAreaControls() {
	        	keyTableList.add(SkpMessages.SkpComposite_encryption);
	        	keyTableList.add(SkpMessages.SkpComposite_digital_signature);
	        	keyTableList.add(SkpMessages.SkpComposite_ssl);
	        	keyTableViewer.setInput(keyTableList);
	        	
	        	if (provider.isSetCredentials() ) {
			    	for (KeyPair keyPair : provider.getCredentials().getKeyPairArray()) {
			    		keyTableViewer.setChecked(keyPair.getPurpose(), true);
			    	}
	        	}
	        }

	        /**
	         * Listener bodies are built once and reused each time enableKeyAreaListeners and
	         * disableKeyAreaListeners attach or detach them.
	         */
	        protected void createKeyAreaListeners(){
	        	
	        	// A checked row with a key pair sends that key pair to the form; an unchecked row
	        	// or a purpose without a key pair sends null.
	        	keyTableSelectionChangeListener = new ISelectionChangedListener() {
                    public void selectionChanged(SelectionChangedEvent event) {
                        StructuredSelection elem = (StructuredSelection) event.getSelection();
                        String keyType = (String)elem.getFirstElement();
                        StructuredSelection keyPairSelection = null;
                        KeyPair keyPair = getKeyPair(keyType);
                    
                        if (keyPair != null) {
                        	keyPairSelection = keyTableViewer.getChecked(keyType)?new StructuredSelection(keyPair):null;
                        }
                    	managedForm.fireSelectionChanged(sectionPart, keyPairSelection);
                    }
                };
                    
                // Checking creates credentials if needed plus a key pair with the row's purpose;
                // unchecking removes the matching pair, unsets empty credentials and drops the
                // stored error. The row is then selected so the details part follows it, the field
                // is revalidated and the editor is marked dirty.
                keyTableCheckListener = new ICheckStateListener() {
                    public void checkStateChanged(CheckStateChangedEvent event) {
                    	String keyType = (String)event.getElement();
                    	
                        if (event.getChecked()) {
                            if (!provider.isSetCredentials()) {
                                provider.addNewCredentials();
                            }
                            provider.getCredentials().addNewKeyPair().setPurpose(keyType);
                        } else {
                        	provider.getCredentials().removeKeyPair(findKeyPair(keyType));
                            if (provider.getCredentials().sizeOfKeyPairArray() == 0) {
                                provider.unsetCredentials();
                            }
                            tableValidationMap.remove(keyType);
                        }
                        keyTableViewer.setSelection(new StructuredSelection(keyType));
                        handleLocalModify(keyTableField);
                        // Resolves to the composite's handleEvent, which marks the editor dirty.
                        handleEvent(null);
                        	
                    }
                    
                    
                };

	        }

	        protected void enableKeyAreaListeners() {
	            keyTableViewer.addSelectionChangedListener(keyTableSelectionChangeListener);
	            keyTableViewer.addCheckStateListener(keyTableCheckListener);
	        }

	        protected void disableKeyAreaListeners() {
	            keyTableViewer.removeSelectionChangedListener(keyTableSelectionChangeListener);
	            keyTableViewer.removeCheckStateListener(keyTableCheckListener);
	            
	        }

		    protected IAlsbControlFactory createControlFactory() {
		        return new AlsbEditorControlFactory(toolkit);
		    }

		    @Override
		    protected void setErrorMessage(String text) {
		    	// A null text shows the first recorded key table error, or clears the form message
		    	// when there is none; any other text is shown as an error.
		    	if (text == null && keyTableStatus.getSeverity() == IStatus.ERROR) {
		    	   // The search follows table order, so with errors stored for both ssl and
		    	   // encryption, the encryption error is shown because its row comes first.
		    	   for (String elem : keyTableList) {
		    		   String error = tableValidationMap.get(elem);
		    	       if (error != null) {
		    	    	   text = error;
		    	    	   break;
		    	       } 
		    	   }
	    	   }
		       // A null text after the search clears the form message, and any text is shown as an
		       // error.
		       int errorType = text == null ? IMessageProvider.NONE : IMessageProvider.ERROR;
		       form.getForm().setMessage(text, errorType);
		    }
		    
		    protected IContainer getResourceContainer() {
		        return editor.getResourceContainer();
		    }
		    
		    /**
		     * An inherited error takes precedence; otherwise a key table error is returned, and an
		     * empty key table message is reported as null.
		     */
		    @Override
		    public String getValidationError() {
		    	String error = super.getValidationError();
		    	if ( error != null ) {
		    		return error;
		    	}
		    	else if (keyTableStatus.getSeverity() == IStatus.ERROR) {
		    	   return (keyTableStatus.getMessage().equals(""))?null:keyTableStatus.getMessage();
		    	}
		    	else 
		    		return error;
		    }
		    
		    /**
		     * Nothing to record when there are no credentials; otherwise each key pair is selected
		     * in turn so its details page validates it.
		     */
		    protected void initKeyTableMap() {
		    	if (!provider.isSetCredentials()) return;

		    	for (KeyPair keyPair : provider.getCredentials().getKeyPairArray()) {
		    		//make Key Details Page re-validate itself
		    		//and afterwards update the corresponding
		    		//entry of the tableValidationMap with an error string or null
		    		
		    		managedForm.fireSelectionChanged(sectionPart, new StructuredSelection(keyPair));
				    updateTableErrors();
		    	}
		    	// Validates the field once all entries are stored, then a null selection clears
		    	// the details part.
		    	handleLocalModify(keyTableField);
		    	managedForm.fireSelectionChanged(sectionPart, null);
		    	
            }
		    
		    /**
		     * Shows the first stored error, then selects the first failing row in table order so
		     * its details page opens; nothing is selected when the status is OK.
		     */
		    protected void initErrorPage() {
            	//see if there is error in anything in master block
		    	setErrorMessage(null);
    	   
		    	if (keyTableStatus.getSeverity() == IStatus.ERROR) {
    	    	   for (String elem : keyTableList) {
    	    		   String error = tableValidationMap.get(elem);
    	    	       if (error != null) {
    	    	    	   //this will make the erroneous element  
    	    	    	   //of the keyTable selected and display the error page
    	    	    	   keyTableViewer.setSelection(new StructuredSelection(elem));
    	    	    	   return;
    	    	       } 
    	    	   }
    	       }
            }

	      

		    /**
		     * Markers lead to no navigation in this composite.
		     */
		    protected void navigateToError(IMarker marker) {
		    }
		    
			/**
			 * Only KEYSTORE_PROPERTY events are handled; others are ignored.
			 */
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				if (event.getPropertyName().equals("KEYSTORE_PROPERTY")) {
					handleKeystoreChange();
				}
			}

			
	 }
	
}
