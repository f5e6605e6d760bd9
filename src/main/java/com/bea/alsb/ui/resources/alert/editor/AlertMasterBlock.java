/*
 * Builds the master side of an alert-destination form editor: one table of email destinations and
 * one of JMS destinations, each row opening an email or JMS details page. A row selection is
 * forwarded to the managed form, and MasterPageProvider maps it by type string to a page. Those
 * pages report edits back to handleEvent, which relabels the selected row and re-validates. Each
 * page's error message is stored per destination in tableValidationMap. The two table fields read
 * that map to set the email and JMS statuses, which then drive the form message,
 * getValidationError and initErrorPage. registerPages must install the page provider before the
 * maps are built by selecting every destination in turn.
 */
package com.bea.alsb.ui.resources.alert.editor;

import com.bea.alsb.console.resources.alertdestinations.DestinationsText;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.common.jface.assist.TableContentAdapter;
import com.bea.alsb.ui.resources.alert.AlertComposite;
import com.bea.alsb.ui.resources.alert.AlertMessages;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.alsb.ui.resources.common.AlsbMasterBlock;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.wli.monitoring.alert.AlertDestination;
import com.bea.wli.monitoring.alert.BaseActionType;
import com.bea.wli.monitoring.alert.action.email.EmailActionProviderConfiguration;
import com.bea.wli.monitoring.alert.action.jms.JmsActionProviderConfiguration;
import com.bea.wli.sb.resources.alertdestination.AlertDestinationUtils;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.URIType;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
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
 * Relies on the inherited editor, managedForm, sectionPart, detailsPart, form and toolkit members,
 * and calls addNewDestinations and removeDestinations on the alert given to the constructor.
 */
public class AlertMasterBlock extends AlsbMasterBlock {

	// Editor
	public AlertEditorComposite client;
	// Model
	private AlertDestination alert;
	// Master Pages
    private static final String EMAIL = "email";
    /**
     * EMAIL and JMS are compared with BaseActionType.getType() to split destinations between the
     * tables and are written into new destinations by the add buttons. They are also returned as
     * page keys, so a type string and its page key must stay the same value.
     */
    private static final String JMS = "jms";
    
	/**
	 * Validation results for the destination tables email and jms
	 */
	private HashMap<BaseActionType, String> tableValidationMap = new HashMap<BaseActionType, String>();
	
	/**
	 * The alert is only stored here; no controls exist until createClient runs.
	 */
	public AlertMasterBlock(AlsbEditorPage parentPage, AlertDestination alert)
	{
		super(parentPage);
		this.alert = alert;
	}

	/**
	 * @see com.bea.alsb.ui.resources.common.AlsbMasterBlock#createClient(org.eclipse.swt.widgets.Composite)
	 */
	protected Composite createClient(Composite form) {
	    // The composite's constructor creates the table and button listener objects but does not
	    // attach them.
	    client = new AlertEditorComposite(form, SWT.NONE, this.alert);
        // Both tables are filled while no listener of this class is attached; enableListeners then
        // hooks the email and JMS viewers and buttons along with the inherited ones.
        client.initControls();
        client.enableListeners();
	    return client;
	}

	/**
	 * @see org.eclipse.ui.forms.MasterDetailsBlock#getTitle()
	 */
	public String getTitle() {
	    // Utils strips the trailing parentheses from the shared title text before it is shown as
	    // the block title.
	    return Utils.removeTrailingParentheses(DestinationsText.ALERT_DESTINATION_CONFIGURATION_TITLE.toString());
	}

	/**
	 * @see org.eclipse.ui.forms.MasterDetailsBlock#getDescription()
	 */
	public String getDescription() {
		return DestinationsText.EDIT_ALERT_DESTINATION_DESC.toString();
	}

	/**
	 * @see com.bea.alsb.ui.resources.common.AlsbMasterBlock#getSectionTitle()
	 */
	public String getSectionTitle() {
	    return EditorMessages.CONFIGURATION;
	}
	
    /**
     * @see org.eclipse.ui.forms.MasterDetailsBlock#registerPages(org.eclipse.ui.forms.DetailsPart)
     */
    protected void registerPages(DetailsPart detailsPart) {
    	// The provider must be in place before the init calls. They fire a form selection for
    	// every destination, and the details part needs the provider to turn each selection into
    	// an email or JMS page.
    	detailsPart.setPageProvider(new MasterPageProvider());
    	// Both maps are filled first so that the email and JMS statuses cover every destination
    	// before initErrorPage reads them to choose a row.
    	client.initEmailTableMap();
    	client.initJmsTableMap();
    	// Runs last, after both statuses are set, and selects an erroring destination, checking
    	// email first, so the editor opens on a page that shows the problem.
    	client.initErrorPage();
    }

	/**
	 * @see com.bea.alsb.ui.resources.common.AlsbMasterBlock#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event event)
	{
		// refresh the selected email destination
    	int sIndex = client.emailTable.getSelectionIndex();
    	// Fired by the details pages through their page event listener. A selection index of -1
    	// means no email row is selected, and then nothing on that side is refreshed.
    	if (sIndex != -1)
    	{
	    	// update destination label
	    	Object obj = client.emailTableViewer.getElementAt(sIndex);
	        // Null properties make the viewer re-run EmailLabelProvider for that row, so an
	        // address edited in the details page shows in the table. handleLocalModify then
	        // re-reads the page's error into the map and re-validates the email field.
	        client.emailTableViewer.update(obj, null);    
	    	
	        // update master error message label
	    	client.handleLocalModify(client.emailTableField);
    	}
    	
    	// refresh the selected jms destination
    	sIndex = client.jmsTable.getSelectionIndex();
    	// The JMS side is checked on its own, so one event refreshes both tables when each has a
    	// selected row.
    	if (sIndex != -1)
    	{
	    	// update destination label
	    	Object obj = client.jmsTableViewer.getElementAt(sIndex);
	        // Re-runs JmsLabelProvider for the selected row so the table shows the URIs as edited,
	        // then refreshes the JMS error state the same way.
	        client.jmsTableViewer.update(obj, null);    
	    	
	        // update master error message label
	    	client.handleLocalModify(client.jmsTableField);
    	}
	}
	
    /**
	 * provides the detail pages for email and jms destinations
	 */
	class MasterPageProvider implements IDetailsPageProvider {
		/**
		 * A new page object is built on every call. The master block registers itself as that
		 * page's event listener, so edits inside either page reach handleEvent. Any key other than
		 * the two type strings yields null, and then no page is supplied.
		 */
		public IDetailsPage getPage(Object key)
		{
		    // Keys are compared through toString(), so the strings returned by getPageKey match
		    // directly.
		    if (key.toString().equals(EMAIL))
		    {
		    	AlertEmailDetailsPage page = new AlertEmailDetailsPage(AlertMasterBlock.this.editor, AlertMasterBlock.this);
		    	page.addPageEventListener(AlertMasterBlock.this);
		    	return page; 
		    }
		    else if (key.toString().equals(JMS))
		    {
		    	AlertJmsDetailsPage page = new AlertJmsDetailsPage(AlertMasterBlock.this.editor, AlertMasterBlock.this);
		    	page.addPageEventListener(AlertMasterBlock.this);
		    	return page;
		    }
		    return null;
		}
	    public Object getPageKey(Object object)
	    {
	        // The object must be a BaseActionType, or the cast throws. For example, a destination
	        // of type "jms" gets the key JMS and so an AlertJmsDetailsPage; any other type maps to
	        // null.
	        BaseActionType baseType = (BaseActionType) object;
	    	if (baseType.getType().equals(EMAIL))
	    	    return EMAIL;
	    	else if (baseType.getType().equals(JMS))
	    	    return JMS;
	        return null;
	    }
	}

	/**
	 * reload the detail pages when destination updated
	 */
	public void reloadPages() {
		// A new action is created only to carry a type, so that the selection fired below maps
		// through getPageKey to the same kind of page that is open now.
		BaseActionType baseAction = (BaseActionType) AlertDestinationUtils.newInstance(BaseActionType.type);
		IAlertDetailsPage detailsPage = (IAlertDetailsPage) detailsPart.getCurrentPage();
		if (detailsPage instanceof AlertEmailDetailsPage) {
			baseAction.setType(EMAIL);
		}
		else if (detailsPage instanceof AlertJmsDetailsPage) {
			baseAction.setType(JMS);
		}
		
		// Skipped when no details page is open; both maps are still rebuilt below.
		if (detailsPage != null) {
			managedForm.fireSelectionChanged(sectionPart, new StructuredSelection(baseAction));
		}
		
		// Rebuilding the maps selects each destination in turn and ends with an empty selection;
		// initErrorPage may then select an erroring row.
		client.initEmailTableMap();
		client.initJmsTableMap();
		client.initErrorPage();
		
		// Reselects the destination the open page was showing, so after the reload the user is
		// back on it, overriding any row chosen by initErrorPage.
		if (detailsPage != null) {
			managedForm.fireSelectionChanged(sectionPart,new StructuredSelection(detailsPage.getAction()));
		}
	}
	
	/**
	 *  
	 * create the master block composite
	 */
	protected class AlertEditorComposite extends AlertComposite
	{
	    // Email Table
        public Table emailTable;
        /**
         * The table, its viewer and the add button are public so that the master block's
         * handleEvent can reach the table and viewer directly.
         */
        public TableViewer emailTableViewer;
        public Button emailAddButton;
        private Button emailRemoveButton;
		/**
		 * A decoration-backed field whose isValid reads tableValidationMap and keeps
		 * emailTableStatus in step with it.
		 */
		protected EmailTableField emailTableField;
		
	    // Jms Table
        public Table jmsTable;
        public TableViewer jmsTableViewer;
        public Button jmsAddButton;
        private Button jmsRemoveButton;
        
        protected JmsTableField jmsTableField;
        
		/**
		 * Both statuses start as OK with an empty message and are replaced only in the table
		 * fields' isValid. setErrorMessage, getValidationError and initErrorPage read them, each
		 * checking email before JMS.
		 */
		protected Status emailTableStatus = new Status(IStatus.OK, getClass().getName(), 0, "", null);
		protected Status jmsTableStatus = new Status(IStatus.OK, getClass().getName(), 0, "", null);
        
		// listeners
		ISelectionChangedListener emailTableViewerListener;
        /**
         * Listener objects are built once in the constructor and kept here so that enableListeners
         * and disableListeners add and remove the very same instances.
         */
        DefaultSelectionListener emailAddButtonListener;
        DefaultSelectionListener emailRemoveButtonListener;
        ISelectionChangedListener jmsTableViewerListener;
        DefaultSelectionListener jmsAddButtonListener;
        DefaultSelectionListener jmsRemoveButtonListener;
        
        boolean valid = true;
	    
		/**
	     * AlertEditorComposite constructor.
	     * @param parent
	     * @param style
	     * @param alertDestination
	     */
	    public AlertEditorComposite(Composite parent, int style, AlertDestination  alertDestination)
	    {
	        // constructor for alert destination 
	        super(parent, style, alertDestination);
	        
	        // Only creates the listener objects; attaching them waits for enableListeners, which
	        // createClient calls after initControls.
	        createEmailAreaListeners();
	        createJmsAreaListeners();
	    }

	    /* (non-Javadoc)
	     * @see com.bea.alsb.ui.resources.alert.AlertComposite#handleEvent(org.eclipse.swt.widgets.Event)
	     */
	    public void handleEvent(Event event)
	    {
	        // Any change reported to the composite marks the editor dirty and then re-runs the
	        // inherited canFlipToNextPage check.
	        setDirty(true);
	        canFlipToNextPage();
	    }

	    /* (non-Javadoc)
	     * @see com.bea.alsb.ui.resources.alert.AlertComposite#setDirty(boolean)
	     */
	    protected void setDirty(boolean dirty)
	    {
	        // master block to parent editor
	    	AlertMasterBlock.this.editor.setDirty(true);
	    }
	   
        /**
         * refresh the table errors and validate the given field
         */
        public void handleLocalModify(AssistedField assistedField) {
        	// Order matters here: the map must hold the current page's latest error before the
        	// field is processed, because the field's isValid takes its result from that map.
        	updateTableErrors();
        	AlertComposite.handleModify(assistedField);
        }
        
        /**
         * record the error message of the current detail page for its destination
         */
        public void updateTableErrors() {
        	
        	// get error message from pages and add it to message table 
    		IFormPart[] parts = managedForm.getParts();
    		// Only DetailsPart parts are used. Their current page is cast to IAlertDetailsPage, so
    		// every page the provider creates must implement that interface.
    		for ( IFormPart part : parts ) {
    			if (part instanceof DetailsPart) {
    				IAlertDetailsPage page = (IAlertDetailsPage)((DetailsPart) part).getCurrentPage();
    				// No page is open when the selection is empty, and then nothing is recorded.
    				if (page!= null){
    					String errorMsg = page.getErrorMessage();
    					// Keyed by the destination the page edits. A null error is stored too and
    					// counts as valid, because the table fields treat only a non-null entry as
    					// an error; a later call for the same destination replaces its entry.
    					tableValidationMap.put(page.getAction(), errorMsg);
    				}
    			}
    		}
        }
	   
        /* (non-Javadoc)
	     * @see com.bea.alsb.ui.resources.alert.AlertComposite#createControls(org.eclipse.swt.widgets.Composite)
	     */
	    protected void createControls(Composite composite)
	    {   
	    	// The base controls must exist first, because the email label, table and add button
	    	// attach below alertLoggingRadioComp.
	    	super.createControls(composite);
	    	
	    	// insert a blank row
	    	insertGridDividerRow(composite, super.alertLoggingRadioComp);
            
	    	createEmailArea(composite);
	    	
	    	// insert a blank row
	    	insertGridDividerRow(composite, emailTable);

	    	// Built after the email area, since the JMS label, table and add button attach below
	    	// emailTable.
	    	createJmsArea(composite);
	    }
	    
	    /**
	     * @see com.bea.alsb.ui.resources.alert.AlertComposite#initControls()
	     */
        protected void initControls()
        {
            // The inherited controls are filled before the two destination tables.
            super.initControls();
            
            initEmailAreaControls();
            initJmsAreaControls();
        }

        /**
         * @see com.bea.alsb.ui.resources.alert.AlertComposite#enableListeners()
         */
        protected void enableListeners()
        {
            super.enableListeners();
            
            enableEmailAreaListeners();
            enableJmsAreaListeners();
        }
        
        /**
         * @see com.bea.alsb.ui.resources.alert.AlertComposite#disableListeners()
         */
        protected void disableListeners()
        {
            // Mirrors enableListeners and removes the same listener instances that were added
            // there.
            super.disableListeners();
            
            disableEmailAreaListeners();
            disableJmsAreaListeners();
        }

		/**
		 * @param composite
		 */
		protected void createEmailArea(Composite composite)
		{
		    // email recipients
		    Label emailLabel = createLabelArea(composite, DestinationsText.LABEL_ALERT_TO_EMAIL_RECIPIENTS.toString(), DestinationsText.TOOLTIP_ALERT_TO_EMAIL.toString());
		    
		    // The table uses full-row selection with scroll bars. It is also the control of
		    // emailTableField, whose decoration shows the table's validation state.
		    this.emailTable = controlFactory.createTable(composite, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		    final ControlDecoration cd = new ControlDecoration(this.emailTable, AssistedComposite.getDecorationLocationBits());
		    cd.setMarginWidth(AssistedComposite.marginWidth);
		    
		    this.emailTableField = new EmailTableField(cd, this.emailTable, new TableContentAdapter());
		    
		    this.emailTableViewer = new TableViewer(this.emailTable);
		    // The content provider casts the viewer input to an ArrayList, which
		    // initEmailAreaControls supplies.
		    this.emailTableViewer.setContentProvider(new MasterContentProvider());
		    this.emailTableViewer.setLabelProvider(new EmailLabelProvider());

		    this.emailAddButton = controlFactory.createButton(composite, SWT.PUSH | SWT.CENTER);
		    this.emailAddButton.setText(EditorMessages.ADD);
		    
		    this.emailRemoveButton = controlFactory.createButton(composite, SWT.PUSH | SWT.CENTER);
		    this.emailRemoveButton.setText(EditorMessages.DELETE);
		    // Delete starts disabled and is enabled through updateEmailTableButtons while a row is
		    // selected.
		    this.emailRemoveButton.setEnabled(false);
		    
		    // email recipients
		    FormData formData = new FormData();
		    // The label, table and add button all sit 10 pixels below alertLoggingRadioComp, so
		    // they line up in one row.
		    formData.top = new FormAttachment(super.alertLoggingRadioComp, 10);
		    formData.width = getStandardLabelWidth(emailLabel);
		    emailLabel.setLayoutData(formData);

		    // email recipients list
		    formData = new FormData();
		    formData.top = new FormAttachment(super.alertLoggingRadioComp, 10);
		    // The table starts 170 pixels from the left edge and ends 5 pixels before the delete
		    // button, so the button column sets the table's right edge.
		    formData.left = new FormAttachment(0, 170);
		    formData.right = new FormAttachment(emailRemoveButton, -5);
		    // The height fits five rows; for example, 5 × 20 = 100 pixels when each item is 20
		    // pixels tall.
		    formData.height = this.emailTable.getItemHeight() * 5;
		    this.emailTable.setLayoutData(formData);

		    // email add button
		    formData = new FormData();
		    formData.top = new FormAttachment(super.alertLoggingRadioComp, 10);
		    formData.left = new FormAttachment(this.emailTable, 5);
		    // The add button spans from 5 pixels right of the table to the right edge; the delete
		    // button sits 5 pixels under it, also against the right edge.
		    formData.right = new FormAttachment(100, 0);
		    this.emailAddButton.setLayoutData(formData);

		    // email remove button
		    formData = new FormData();
		    formData.top = new FormAttachment(this.emailAddButton, 5);
		    formData.right = new FormAttachment(100, 0);
		    this.emailRemoveButton.setLayoutData(formData);
		}
        
		/**
		 * initialize email area control with data
		 */
		protected void initEmailAreaControls()
		{
	        // Only destinations whose type equals EMAIL are kept, in destination-array order. For
	        // example, an array [jms, email, email] yields its last two entries as table rows 0
	        // and 1.
	        ArrayList emails = new ArrayList();
	        for (BaseActionType destination : AlertMasterBlock.this.alert.getDestinationsArray())
	        {
	            if (destination.getType().equals(EMAIL))
	                emails.add(destination);
	        }
	        // setInput replaces the rows with this list through MasterContentProvider.
	        this.emailTableViewer.setInput(emails);
		}
    
        /**
         * managing email buttons
         * 
         */
        private void updateEmailTableButtons()
        {
            // An index of -1 means no row is selected, which disables Delete.
            this.emailRemoveButton.setEnabled(this.emailTable.getSelectionIndex() != -1);
        }
        
		/**
		 * create listeners for email area
		 */
		protected void createEmailAreaListeners()
		{
		    this.emailTableViewerListener = new ISelectionChangedListener()
		    {
				public void selectionChanged(SelectionChangedEvent event)
				{
					// Forwarding the viewer selection to the managed form is what opens the
					// matching details page through MasterPageProvider.
					managedForm.fireSelectionChanged(sectionPart, event.getSelection());
					updateEmailTableButtons();
				}
	        };
	        
		    this.emailAddButtonListener = new DefaultSelectionListener()
		    {
		        public void widgetSelected(SelectionEvent e)
		        {
		            // The new destination comes from the alert's addNewDestinations, and its type
		            // is set at once so that getPageKey and the type filters in this class treat
		            // it as email.
		            BaseActionType action = AlertMasterBlock.this.alert.addNewDestinations();
		            action.setType(EMAIL);
		            AlertEditorComposite.this.emailTableViewer.add(action);
		            // Selecting the last row, which the add just created, fires the viewer
		            // listener, and that opens an email details page for the new destination.
		            AlertEditorComposite.this.emailTableViewer.setSelection(new StructuredSelection(AlertEditorComposite.this.emailTableViewer.getElementAt(AlertEditorComposite.this.emailTable.getItemCount() - 1)));
		            // Records the new page's error in the map and re-validates the email field,
		            // then marks the editor dirty through handleEvent.
		            handleLocalModify(AlertEditorComposite.this.emailTableField);
		            AlertEditorComposite.this.handleEvent(null);
		            // Repeats the selection on the SWT widget by index; SWT's setSelection sends
		            // no selection event, so the page is not switched a second time.
		            AlertEditorComposite.this.emailTable.setSelection(AlertEditorComposite.this.emailTable.getItemCount()-1);
		            updateEmailTableButtons();
	                AlertEditorComposite.this.emailTable.setFocus();
		        }
		    };
		    
		    this.emailRemoveButtonListener = new DefaultSelectionListener()
		    {
		        public void widgetSelected(SelectionEvent e)
		        {
	                // Row i counts email destinations only, while removeIndex counts every
	                // destination, because removeDestinations takes a position in the full array.
	                // For example, with [jms, email, email] and row 1 selected, index reaches 1 at
	                // the third entry, where removeIndex is 2, so entry 2 is removed.
	                int i = AlertEditorComposite.this.emailTable.getSelectionIndex();
	                int index = 0;
	                int removeIndex = 0;
	                for( BaseActionType  action : AlertMasterBlock.this.alert.getDestinationsArray()){
	                	if(action.getType().equals(EMAIL)){
			                if(index == i){
			                    // The entry is dropped from the map first, so a deleted
			                    // destination's error cannot keep the email field invalid.
			                    tableValidationMap.remove(action);
			                    AlertMasterBlock.this.alert.removeDestinations(removeIndex);
			                    AlertEditorComposite.this.emailTable.remove(i);
			                    // The loop stops after one removal.
			                    break;
			                }
			                index++;
	                	}
	                	removeIndex++;
	                }
	                // Re-validation runs after the removal, so the field status reflects only the
	                // remaining email destinations.
	                handleLocalModify(AlertEditorComposite.this.emailTableField);
	                AlertEditorComposite.this.handleEvent(null);
	                // A null selection leaves the details part with no page, so nothing stays open
	                // for the removed destination.
	                managedForm.fireSelectionChanged(sectionPart, null);
	                updateEmailTableButtons();
	                AlertEditorComposite.this.emailTable.setFocus();
		        }
            };
		}
		
		/**
		 * add listeners to email area 
		 */
		protected void enableEmailAreaListeners()
		{
		    // Attaches the instances built by createEmailAreaListeners, which the constructor has
		    // already run.
		    this.emailTableViewer.addSelectionChangedListener(this.emailTableViewerListener);
		    this.emailAddButton.addSelectionListener(this.emailAddButtonListener);
		    this.emailRemoveButton.addSelectionListener(this.emailRemoveButtonListener);
		}
		
		/**
		 * remove listeners from email area
		 */
		protected void disableEmailAreaListeners()
		{
		    // Removes the same instances that enableEmailAreaListeners added.
		    this.emailTableViewer.removeSelectionChangedListener(this.emailTableViewerListener);
		    this.emailAddButton.removeSelectionListener(this.emailAddButtonListener);
		    this.emailRemoveButton.removeSelectionListener(this.emailRemoveButtonListener);
		}
		
		/**
		 * create Jms area
		 * @param composite
		 */
		protected void createJmsArea(Composite composite)
		{
			// Built like the email area, but placed 10 pixels below emailTable instead of below
			// the logging radio group.
			Label jmsLabel = createLabelArea(composite, DestinationsText.LABEL_ALERT_TO_JMS_DESTINATIONS.toString(), DestinationsText.TOOLTIP_ALERT_TO_JMS.toString());
		    
		    this.jmsTable = controlFactory.createTable(composite, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		    final ControlDecoration cd = new ControlDecoration(this.jmsTable, AssistedComposite.getDecorationLocationBits());
		    cd.setMarginWidth(AssistedComposite.marginWidth);
		    
		    this.jmsTableField = new JmsTableField(cd, this.jmsTable, new TableContentAdapter());
		    
		    this.jmsTableViewer = new TableViewer(this.jmsTable);
		    this.jmsTableViewer.setContentProvider(new MasterContentProvider());
		    this.jmsTableViewer.setLabelProvider(new JmsLabelProvider());

		    this.jmsAddButton = controlFactory.createButton(composite, SWT.PUSH | SWT.CENTER);
		    this.jmsAddButton.setText(EditorMessages.ADD);
		    
		    this.jmsRemoveButton = controlFactory.createButton(composite, SWT.PUSH | SWT.CENTER);
		    this.jmsRemoveButton.setText(EditorMessages.DELETE);
		    this.jmsRemoveButton.setEnabled(false);
		    
		    // jms label
		    FormData formData = new FormData();
		    formData.top = new FormAttachment(this.emailTable, 10);
		    formData.width = getStandardLabelWidth(jmsLabel);
		    jmsLabel.setLayoutData(formData);

		    // jms table
		    formData = new FormData();
		    formData.top = new FormAttachment(this.emailTable, 10);
		    formData.left = new FormAttachment(0, 170);
		    // The JMS table also ends before the email delete button, so both tables share one
		    // right edge and one button column.
		    formData.right = new FormAttachment(this.emailRemoveButton, -5);
		    formData.height = this.jmsTable.getItemHeight() * 5;
		    this.jmsTable.setLayoutData(formData);

		    // jms add button
		    formData = new FormData();
		    formData.top = new FormAttachment(this.emailTable, 10);
		    formData.left = new FormAttachment(this.jmsTable, 5);
		    formData.right = new FormAttachment(100, 0);
		    this.jmsAddButton.setLayoutData(formData);

		    // jms remove button
		    formData = new FormData();
		    // Delete sits 5 pixels below the JMS add button, against the right edge.
		    formData.top = new FormAttachment(this.jmsAddButton, 5);
		    formData.right = new FormAttachment(100, 0);
		    this.jmsRemoveButton.setLayoutData(formData);
		}
		
		/**
		 * initialize jms table with data
		 */
		protected void initJmsAreaControls()
		{ 
	        // Only destinations of type JMS are kept, in array order, so table row n is the n-th
	        // JMS destination in the array.
	        ArrayList jms = new ArrayList();
	        for (BaseActionType destination : AlertMasterBlock.this.alert.getDestinationsArray())
	        {
				if (destination.getType().equals(JMS)) 
					jms.add(destination);
	        }
	        this.jmsTableViewer.setInput(jms);
		}

		/**
		 * managing jms buttons
		 */
		private void updateJmsTableButtons()
        {
            // Delete is enabled only while a JMS row is selected.
            this.jmsRemoveButton.setEnabled(this.jmsTable.getSelectionIndex() != -1);
        }
    
        /**
		 * create listener for Jms area
		 */
		protected void createJmsAreaListeners()
		{
		    this.jmsTableViewerListener = new ISelectionChangedListener()
		    {
				public void selectionChanged(SelectionChangedEvent event)
				{
					// Forwards the selection so that the details part opens a JMS page, then
					// updates Delete.
					managedForm.fireSelectionChanged(sectionPart, event.getSelection());
		            updateJmsTableButtons();
				}
	        };
	        
		    this.jmsAddButtonListener = new DefaultSelectionListener()
		    {
		        public void widgetSelected(SelectionEvent e)
		        {
		            // Follows the same sequence as the email add: create the destination, mark it
		            // JMS, add and select the last row to open its page, re-validate, mark dirty,
		            // then select the row in the widget.
		            BaseActionType action = AlertMasterBlock.this.alert.addNewDestinations();
		            action.setType(JMS);
		            AlertEditorComposite.this.jmsTableViewer.add(action);
		            AlertEditorComposite.this.jmsTableViewer.setSelection(new StructuredSelection(AlertEditorComposite.this.jmsTableViewer.getElementAt(AlertEditorComposite.this.jmsTable.getItemCount() - 1)));
		            handleLocalModify(AlertEditorComposite.this.jmsTableField);
		            AlertEditorComposite.this.handleEvent(null);
		            AlertEditorComposite.this.jmsTable.setSelection(AlertEditorComposite.this.jmsTable.getItemCount()-1);
		            updateJmsTableButtons();
	                AlertEditorComposite.this.jmsTable.setFocus();
		        }
		    };
		    
		    this.jmsRemoveButtonListener = new DefaultSelectionListener()
		    {
		        public void widgetSelected(SelectionEvent e)
		        {
	                // Counts the same way as the email remove: index walks JMS destinations only,
	                // while removeIndex walks all of them. For example, with [email, jms, email,
	                // jms] and row 1 selected, the match is entry 3, so removeDestinations(3)
	                // runs.
	                int i = AlertEditorComposite.this.jmsTable.getSelectionIndex();
	                int index = 0;
	                int removeIndex = 0;
	                for( BaseActionType  action : AlertMasterBlock.this.alert.getDestinationsArray()){
	                	if(action.getType().equals(JMS)){
			                if(index == i){
			                    // Drops the deleted destination's recorded error before it leaves
			                    // the model.
			                    tableValidationMap.remove(action);
			                    AlertMasterBlock.this.alert.removeDestinations(removeIndex);
			                    AlertEditorComposite.this.jmsTable.remove(i);
			                    break;
			                }
			                index++;
	                	}
	                	removeIndex++;
	                }
	                
	                
	                handleLocalModify(AlertEditorComposite.this.jmsTableField);
	                AlertEditorComposite.this.handleEvent(null);
	                // Clears the details page after the removal.
	                managedForm.fireSelectionChanged(sectionPart, null);
		            updateJmsTableButtons();
	                AlertEditorComposite.this.jmsTable.setFocus();
		        }
            };
		}
		
		/**
		 * add listeners to jms area 
		 */
		protected void enableJmsAreaListeners()
		{
		    this.jmsTableViewer.addSelectionChangedListener(this.jmsTableViewerListener);
		    this.jmsAddButton.addSelectionListener(this.jmsAddButtonListener);
		    this.jmsRemoveButton.addSelectionListener(this.jmsRemoveButtonListener);
		}
		
		/**
		 * remove listeners from jms area
		 */
		protected void disableJmsAreaListeners()
		{
		    this.jmsTableViewer.removeSelectionChangedListener(this.jmsTableViewerListener);
		    this.jmsAddButton.removeSelectionListener(this.jmsAddButtonListener);
		    this.jmsRemoveButton.removeSelectionListener(this.jmsRemoveButtonListener);
		}
		
		/**
		 * @see com.bea.alsb.ui.resources.alert.AlertComposite#createControlFactory()
		 */
		protected IAlsbControlFactory createControlFactory()
		{
		    // Controls are made through the master block's form toolkit.
		    return new AlsbEditorControlFactory(AlertMasterBlock.this.toolkit);
		}
		
		/**
		 * @see com.bea.alsb.ui.resources.alert.AlertComposite#setErrorMessage(java.lang.String)
		 */
		protected void setErrorMessage(String message)
		{
			// When the base validation gives no message, a table error supplies one. Email is
			// checked first, and JMS only when the email status is not an error.
			if(message==null){
				if(emailTableStatus.getSeverity()==IStatus.ERROR ){
					for( BaseActionType  action : AlertMasterBlock.this.alert.getDestinationsArray()){
						if(action.getType().equals(EMAIL)){
							// The first email destination in array order that has a recorded error
							// names the message. Its table label, such as "a@x", is bound into
							// EmailConfiguration_error.
							String error = tableValidationMap.get(action);
							if(error!=null){
								String endpointURL = ((EmailLabelProvider)emailTableViewer.getLabelProvider()).getColumnText(action, 0);
								message = NLS.bind(AlertMessages.EmailConfiguration_error, endpointURL);
								break;
							}
						}
					}
				}else{
					if(jmsTableStatus.getSeverity()==IStatus.ERROR ){
						for( BaseActionType  action : AlertMasterBlock.this.alert.getDestinationsArray()){
							if(action.getType().equals(JMS)){
								String error = tableValidationMap.get(action);
								if(error!=null){
									// The JMS row label, which is either the comma-joined URIs or
									// the default title, is bound into JmsConfiguration_error.
									String endpointURL = ((JmsLabelProvider)jmsTableViewer.getLabelProvider()).getColumnText(action, 0);
									message = NLS.bind(AlertMessages.JmsConfiguration_error, endpointURL);
									break;
								}
							}
						}
					}
				}
			}
			
			// A null message clears the form header message; any other text is shown as an error.
			int messageType = message == null ? IMessageProvider.NONE : IMessageProvider.ERROR;
			AlertMasterBlock.this.form.getForm().setMessage(message, messageType);
		}
		
		/**
		 * 
		 * @return IContainer
		 */
		protected IContainer getResourceContainer()
		{
			return AlertMasterBlock.this.editor.getResourceContainer();
		}
		
		/**
		 * 
		 * @return String error message
		 */
		public String getValidationError(){
	        // Base validation takes priority; a table status is consulted only when the base check
	        // finds nothing, email before JMS.
	        String error = super.getValidationError();
	        if (error != null)
	        {
	            return error;
	        }
	        if(emailTableStatus.getSeverity()==IStatus.ERROR ){
				error = emailTableStatus.getMessage();
				// An empty message counts as no error, so an error status without text does not
				// produce a validation error.
				if(error.equals(""))
					error=null;
			}else{
				if(jmsTableStatus.getSeverity()==IStatus.ERROR ){
					error = jmsTableStatus.getMessage();
					if(error.equals(""))
						error=null;
				}
			}
	        return error;
		}
		
		/**
		 * collect the validation results of all email destinations
		 * by selecting each one in turn
		 */
		protected void initEmailTableMap()
		{
			// Each email destination is selected in turn so that the details part loads it into a
			// page, and updateTableErrors then records that page's error under the destination.
			// For two email destinations this makes two selections and two map entries.
			for( BaseActionType  action : AlertMasterBlock.this.alert.getDestinationsArray()){
				if(action.getType().equals(EMAIL)){
					managedForm.fireSelectionChanged(sectionPart, new StructuredSelection(action));
					updateTableErrors();
				}
			}
			// After the loop, the email field is re-validated against the complete map and the
			// selection is cleared, so no page stays open.
			handleLocalModify(this.emailTableField);
			managedForm.fireSelectionChanged(sectionPart, null);
		}
		
		/**
		 * collect the validation results of all jms destinations
		 * by selecting each one in turn
		 */
		protected void initJmsTableMap()
		{
			// Walks the destinations the same way as initEmailTableMap, but for type JMS.
			for( BaseActionType  action : AlertMasterBlock.this.alert.getDestinationsArray()){
				if(action.getType().equals(JMS)){
					managedForm.fireSelectionChanged(sectionPart, new StructuredSelection(action));
					updateTableErrors();
				}
			}
			handleLocalModify(this.jmsTableField);
			managedForm.fireSelectionChanged(sectionPart, null);
		}
		
		/**
		 * select a destination that has an error
		 */
		protected void initErrorPage()
		{
			// Every erroring email destination is selected in turn, so the last one in array order
			// stays selected. The method returns without checking JMS whenever the email status is
			// an error.
			if(emailTableStatus.getSeverity()==IStatus.ERROR ){
				for( BaseActionType  action : AlertMasterBlock.this.alert.getDestinationsArray()){
					if(action.getType().equals(EMAIL) && tableValidationMap.get(action) != null){
						this.emailTableViewer.setSelection(new StructuredSelection(action));
					}
				}
				return;
			}
			// Reached only when the email status is not an error; JMS destinations with a recorded
			// error are selected in the same way.
			if(jmsTableStatus.getSeverity()==IStatus.ERROR ){
				for( BaseActionType  action : AlertMasterBlock.this.alert.getDestinationsArray()){
					if(action.getType().equals(JMS) && tableValidationMap.get(action) != null){
						this.jmsTableViewer.setSelection(new StructuredSelection(action));
					}
				}
				return;
			}
		}
		
		/**
		 * select the destination named in the marker message
		 */
		protected void navigateToError(IMarker marker)
		{
			// Parses the marker's message attribute for a destination address; a CoreException
			// from getAttribute is printed.
			try {
				String message = (String) marker.getAttribute("message");
				// The email branch is tried first, so a message containing both prefixes is
				// handled only as email.
				int mailIndex = message.indexOf("mailto:");
				if(mailIndex != -1){
					// address follows the mailto: prefix and ends at the next blank
					String rest = message.substring(mailIndex + 7);
					// Example: "... mailto:a@x is invalid" gives rest "a@x is invalid" and address
					// "a@x".
					String address = rest.substring(0, rest.indexOf(" "));
					// The address is compared with the row label, which has the mailto: prefix
					// removed and joins several URIs with commas. A match is therefore found for a
					// destination whose label is exactly that address, such as one with a single
					// URI.
					for( BaseActionType  action : AlertMasterBlock.this.alert.getDestinationsArray()){
						if(action.getType().equals(EMAIL)
								&& address.equals(((EmailLabelProvider)emailTableViewer.getLabelProvider()).getColumnText(action, 0))){
							this.emailTableViewer.setSelection(new StructuredSelection(action));
							return;
						}
					}
					// When no email destination matches, the selection stays unchanged.
					return;
				}
				// The prefix is 8 characters long including its trailing blank, and the substring
				// below skips all 8.
				int jmsIndex = message.indexOf("JMS URI ");
				if(jmsIndex != -1){
					// uri follows the JMS URI prefix and ends at the next blank
					String rest = message.substring(jmsIndex + 8);
					String uri = rest.substring(0, rest.indexOf(" "));
					// Compared with the JMS row label, so a destination with a single URI matches
					// the extracted value.
					for( BaseActionType  action : AlertMasterBlock.this.alert.getDestinationsArray()){
						if(action.getType().equals(JMS)
								&& uri.equals(((JmsLabelProvider)jmsTableViewer.getLabelProvider()).getColumnText(action, 0))){
							this.jmsTableViewer.setSelection(new StructuredSelection(action));
							return;
						}
					}
					return;
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Field to hold the Email validation results 
		 */
		protected class EmailTableField extends AssistedField {
			
			/**
			 * Holds the message last found by isValid: the destination's error when invalid, the
			 * empty string when valid, and null until isValid first runs.
			 */
			String error;
			
			/**
			 * Base class constructor.
			 */
			public EmailTableField(ControlDecoration decoration,
					Control control,
					IControlContentAdapter contentAdapter)
			{
				super(decoration, control, contentAdapter);
			}

			/**
			 * valid when no email destination has an error
			 */
			public boolean isValid(boolean focused)
			{
				// Scans email destinations in array order and stops at the first one with a
				// non-null map entry, recording it as an ERROR status. A null entry, or no entry
				// at all, counts as valid.
				for( BaseActionType  action : AlertMasterBlock.this.alert.getDestinationsArray()){
					if(action.getType().equals(EMAIL)){
						error = tableValidationMap.get(action);
						if( error!= null ){
							emailTableStatus = new Status(IStatus.ERROR, getClass().getName(), IStatus.ERROR, error, null);
							return false;
						}
					}
				}
				// Every email destination passed, so the status becomes OK with an empty message,
				// which getValidationError treats as no error.
				error = "";
				emailTableStatus = new Status(IStatus.OK, getClass().getName(), IStatus.OK, error, null);
				return true;
			}

			public String getErrorMessage()
			{
				return error;
			}
			
			/**
			 * Table errors are never reported as warnings.
			 */
			public boolean isWarning(boolean focused )
			{
				return false;
			}
		}
		
		/**
		 * Field to hold the Jms validation results 
		 */
		protected class JmsTableField extends AssistedField {
			
			/**
			 * Follows the same rule as EmailTableField's error: null before the first isValid, and
			 * empty when valid.
			 */
			String error;
			
			/**
			 * Base class constructor.
			 */
			public JmsTableField(ControlDecoration decoration,
					Control control,
					IControlContentAdapter contentAdapter)
			{
				super(decoration, control, contentAdapter);
			}

			/**
			 * valid when no jms destination has an error
			 */
			public boolean isValid(boolean focused)
			{
				// Checks JMS destinations only and updates jmsTableStatus, which the composite
				// consults only when the email status is not an error.
				for( BaseActionType  action : AlertMasterBlock.this.alert.getDestinationsArray()){
					if(action.getType().equals(JMS)){
						error = tableValidationMap.get(action);
						if( error!= null ){
							jmsTableStatus = new Status(IStatus.ERROR, getClass().getName(), IStatus.ERROR, error, null);
							return false;
						}
					}
				}
				error = "";
				jmsTableStatus = new Status(IStatus.OK, getClass().getName(), IStatus.OK, error, null);
				return true;
			}

			public String getErrorMessage()
			{
				return error;
			}
			
			public boolean isWarning(boolean focused )
			{
				return false;
			}
		}
    }
	
	/**
	 * provide the contents for the destination tables
	 */
    class MasterContentProvider implements IStructuredContentProvider
    {
        public Object[] getElements(Object inputElement)
        {
            // The input must be an ArrayList, as set by the two init methods; toArray returns the
            // rows in list order.
            ArrayList list = (ArrayList)inputElement;
            return list.toArray();
        }
        /**
         * There is nothing to release and no reaction to an input change.
         */
        public void dispose(){}
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput){}
    }
    
    /**
     * determine what should be shown on the tables
     */
    class EmailLabelProvider extends LabelProvider implements ITableLabelProvider
    { 
		/**
		 * Only column 0 has text; any other index returns null.
		 */
		public String getColumnText(Object element, int columnIndex)
		{
	        if (columnIndex == 0)
	        {
	            BaseActionType action = (BaseActionType)element; 
	            // Without a config the row shows the default title. The config is cast to the
	            // email provider configuration, so an email row must hold one.
	            if(action.getConfig() != null ) {
	            	
	            	URIType[] uris = ((EndPointConfiguration)((EmailActionProviderConfiguration)action.getConfig()).getTransportEndPointConfig().getConfig()).getURIArray();
		            if( uris != null && uris.length > 0 ){
		            	String strUris = "";
		            	if( uris != null && uris.length > 0 ){
		    	            for( URIType uri : uris){
		    	            	// Each URI is followed by ", " so that the last separator can be
		    	            	// cut off after the loop.
		    	            	strUris+=uri.getValue()+", ";
		    	            }
		            	} 
		    	        // Example: the URIs "mailto:a@x" and "mailto:b@y" build "mailto:a@x,
		    	        // mailto:b@y, ", and cutting at the last comma leaves "mailto:a@x,
		    	        // mailto:b@y".
		    	        strUris = strUris.substring(0,strUris.lastIndexOf(","));
		    	        // strip the leading mailto: prefix
		    	        if( strUris.length() > 7){
		    	            // Drops the first 7 characters, the leading "mailto:". The example
		    	            // above becomes "a@x, mailto:b@y". A value of 7 characters or
		    	            // fewer falls through to the default title.
		    	            return strUris.substring(7);
		    	        }
		            }
	            }
	            // Also reached when the destination has no config or no URI.
	            return AlertMessages.AlertDefaultUri_title;
	        }
	        return null; 
		}
		
		/**
		 * Neither table shows images.
		 */
		public Image getColumnImage(Object element, int columnIndex){
			return null;
		}
    }
    
    /**
     * determine what should be shown on the jmstables
     */
    class JmsLabelProvider extends LabelProvider implements ITableLabelProvider
    {
		public String getColumnText(Object element, int columnIndex) 
		{
			if(columnIndex == 0)
			{
                BaseActionType action = (BaseActionType)element;
                if(action.getConfig() != null )
                {
	                // The config is cast to the JMS provider configuration. Its endpoint URIs are
	                // joined as in the email provider, but no prefix is removed.
	                URIType[] uris = ((EndPointConfiguration)((JmsActionProviderConfiguration) action.getConfig()).getTransportEndPointConfig().getConfig()).getURIArray();
	                if( uris != null && uris.length > 0 )
	                {
	                	String strUris = "";
	                	if( uris != null && uris.length > 0 )
	                	{
	        	            for( URIType uri : uris)
	        	            {
	        	            	strUris+=uri.getValue()+", ";
	        	            }
	                	} 
	                	
	        	        strUris = strUris.substring(0,strUris.lastIndexOf(","));
	        	        if( strUris.length() > 0 )
	        	        {
	        	        	return strUris;
	        	        }
	                }
	            }
	            return AlertMessages.AlertDefaultUri_title;
            }
            // Other columns carry no text.
            return null;
		}

		public Image getColumnImage(Object element, int columnIndex) 
		{
			return null;
		} 
	 }
}
