/*
 * Shows a service asset's name, an editable description filled from the asset, and a sortable
 * single-selection table of endpoints with URI and lifecycle columns. createControl builds the
 * three sections top to bottom and then hands the endpoint list to the table viewer, whose content
 * provider turns it into rows, label provider fills both columns and sorter orders them. Selecting
 * a row stores that endpoint and recomputes page completion, while edits to the text box keep the
 * description field in step. Callers read the chosen endpoint and edited description through the
 * getters, and moving to a next page also requires the endpoint to be in a UDDI registry.
 */
package com.bea.alsb.oer.wizard;

import com.bea.alsb.oer.OerIntegration;
import com.bea.alsb.oer.OerIntegrationMessages;
import com.flashline.registry.openapi.entity.Asset;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Allows the user to select one of the given endpoints.
 * */
@SuppressWarnings("restriction")
public class EndPointSelectionWizardPage extends WizardPage {

	/**
	 * The name for this page.
	 */
	private static final String PAGE_NAME = "EndPointSelectionWizardPage"; //$NON-NLS-1$
	
	/**
	 * Read directly for its display name and description while the controls are built, so it must
	 * be set before createControl runs.
	 */
	private final Asset _serviceAsset;
	/**
	 * Becomes the table viewer's input unchanged; EndpointDataContentProvider casts it back to a
	 * list of EndpointData.
	 */
	private final List<EndpointData> _endpoints;
	
	/**
	 * service description UI component
	 */
	private Text _serviceDescriptionText;
	/**
	 * endpoints UI component
	 */
	private TableViewer _endpointsTableViewer;
	
	/**
	 * Selected endpoint data.
	 */
	private EndpointData _endpointData;
	/**
	 * Updated service description.
	 */
	private String _serviceDescription;
	
	public EndPointSelectionWizardPage(Asset serviceAsset, List<EndpointData> endpoints) {
		super(PAGE_NAME);
		_serviceAsset = serviceAsset;
		_endpoints = endpoints;
		// Starts non-null so getServiceDescription returns a string even before the controls
		// exist; the modify listener overwrites it once the text box is filled.
		_serviceDescription = "";		 //$NON-NLS-1$
	}
	
	@Override
	public void createControl(Composite parent) {
		Composite mainComp = new Composite(parent, SWT.NONE);
		GridLayout mainCompLayout = new GridLayout(1, true);
		mainCompLayout.marginHeight =
			convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		mainCompLayout.marginWidth =
			convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		mainCompLayout.verticalSpacing =
			convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		mainCompLayout.horizontalSpacing =
			convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		mainComp.setLayout(mainCompLayout);
		mainComp.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL|GridData.HORIZONTAL_ALIGN_FILL|
				GridData.VERTICAL_ALIGN_FILL|GridData.GRAB_VERTICAL));
		
		// Order matters: the sections stack in the one-column grid in call order, and
		// createEndpointsComposite assigns _endpointsTableViewer, which setInput below needs.
		createServiceNameComposite(mainComp);
		createServiceDescriptionComposite(mainComp);
		createEndpointsComposite(mainComp);
		
		// setInput runs the content and label providers over every endpoint; any exception is
		// logged and shown as a connection-failure message on the page instead of escaping
		// createControl.
		try {
			_endpointsTableViewer.setInput(_endpoints);
		} catch(Exception ex) {
			OerIntegration.logError(OerIntegrationMessages.GenBusinessServiceCommand_oer_connection_failed_msg, null);
			setErrorMessage(OerIntegrationMessages.GenBusinessServiceCommand_oer_connection_failed_msg);
		}
			
		setControl(mainComp);
		// The page starts incomplete; only the table's selection listener can mark it complete.
		setPageComplete(false);
	}
	
	
	/**
	 * {@inheritDoc}.
	 */
    @Override
	public void setWizard(IWizard newWizard) {
        super.setWizard(newWizard);
        // Title and description are set once the page is attached to a wizard.
        setTitle(OerIntegrationMessages.EndpointsWizardPage_title);
        setDescription(OerIntegrationMessages.EndpointsWizardPage_description);
    }
    
    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean canFlipToNextPage() {
    	// Returning early on a missing selection keeps _endpointData from being dereferenced while
    	// null; otherwise an endpoint with no UDDI registry entry can complete the page but never
    	// advance to the next one.
    	if(!validatePage()) {
    		return false;
    	}
    	return _endpointData.isInUDDIRegistry(); 
    }
	
    /**
     * Get updated service description.
     */
    public String getServiceDescription() {
        return _serviceDescription;
    }
    
    /**
     * Get selected endpoint data.
     */
    public EndpointData getEndpointData() {
    	return _endpointData;
    }
    
    /**
     * Create service name UI control.
     */
    private void createServiceNameComposite(Composite parent) {
		// Service name composite
		Composite serviceNameComp = new Composite(parent, SWT.NONE);
		serviceNameComp.setLayout(new GridLayout(1, false));
		serviceNameComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label nameLable = new Label(serviceNameComp, SWT.NONE);
	    // MessageFormat substitutes the asset's display name into the label pattern's placeholder.
	    nameLable.setText(MessageFormat.format(OerIntegrationMessages.EndpointsWizardPage_serviceAssetName_label, _serviceAsset.getDisplayName()));
	    nameLable.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
	}
	
	/**
	 * Create service description UI control.
	 */
	private void createServiceDescriptionComposite(Composite parent) {
		// Service description composite
		Composite serviceDescriptionComp = new Composite(parent, SWT.NONE);
		serviceDescriptionComp.setLayout(new GridLayout(1, false));
		serviceDescriptionComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label descriptionLable = new Label(serviceDescriptionComp, SWT.NONE);
		descriptionLable.setText(OerIntegrationMessages.EndpointsWizardPage_serviceAssetDescription_label);
		descriptionLable.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		
		_serviceDescriptionText = new Text(serviceDescriptionComp, SWT.MULTI | SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);

		// The box is sized for about 90 average characters by 6 lines in the text box's own font.
		int widthInChars = 90;
		int heightInChars = 6;

		// The GC measures the widget's font and is disposed straight away because it holds a
		// native resource; with a 7-pixel average width and 15-pixel line height the hints come to
		// 630 by 90 pixels.
		GC gc = new GC( _serviceDescriptionText );
		final FontMetrics fontMetrics = gc.getFontMetrics();
		final int width_hint = widthInChars * fontMetrics.getAverageCharWidth();
		final int height_hint = heightInChars * fontMetrics.getHeight();
		gc.dispose();

		final GridData data = new GridData( GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_BEGINNING );
		data.widthHint = width_hint;
		data.heightHint = height_hint;
		_serviceDescriptionText.setLayoutData(data);
		
		// Listen to modify events
		_serviceDescriptionText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				// Copies the text on every change so getServiceDescription reflects edits without
				// reading the widget.
				_serviceDescription = _serviceDescriptionText.getText();
			}
		});
		
		// Set after the listener is added, so the initial description also reaches
		// _serviceDescription through the modify event.
		_serviceDescriptionText.setText(_serviceAsset.getDescription());
	}
    
	/**
	 * Create endpoints UI control.
	 */
	private void createEndpointsComposite(Composite parent) {
		// Endpoints composite
		Composite endpointsComp = new Composite(parent, SWT.NONE);
		endpointsComp.setLayout(new GridLayout(1, false));
		endpointsComp.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL|GridData.HORIZONTAL_ALIGN_FILL|
				GridData.VERTICAL_ALIGN_FILL|GridData.GRAB_VERTICAL));
				
		Label endpointsLabel = new Label(endpointsComp, SWT.NONE);
		endpointsLabel.setText(OerIntegrationMessages.EndpointsWizardPage_endpoints_label);
		endpointsLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		
		// SWT.SINGLE limits the selection to at most one row, which the selection listener relies
		// on by reading only the first element.
		_endpointsTableViewer = new TableViewer(endpointsComp,  SWT.V_SCROLL|SWT.SINGLE|SWT.FULL_SELECTION|SWT.BORDER);
		
		// The sorter starts on column 0 in descending order, so rows first appear by URI in
		// reverse order.
		_endpointsTableViewer.setSorter(new EndpointDataSorter());
		
		final TableViewerColumn endpointsTableCol1 = new TableViewerColumn(_endpointsTableViewer, SWT.NONE);
		endpointsTableCol1.getColumn().setText(OerIntegrationMessages.EndpointsWizardPage_endpoints_table_column_1_label);
		endpointsTableCol1.getColumn().setWidth(600);
		// Clicking a header tells the sorter which column was hit, then refresh re-sorts the rows
		// with the new column and direction.
		endpointsTableCol1.getColumn().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				((EndpointDataSorter)_endpointsTableViewer.getSorter()).doSort(0);
				_endpointsTableViewer.refresh();
			}
		});
		
		final TableViewerColumn endpointsTableCol2 = new TableViewerColumn(_endpointsTableViewer, SWT.NONE);
		endpointsTableCol2.getColumn().setText(OerIntegrationMessages.EndpointsWizardPage_endpoints_table_column_2_label);
		endpointsTableCol2.getColumn().setWidth(100);
		endpointsTableCol2.getColumn().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				((EndpointDataSorter)_endpointsTableViewer.getSorter()).doSort(1);
				_endpointsTableViewer.refresh();
			}
		});
		
		
		_endpointsTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				// An empty selection yields null here, so clearing the selection marks the page
				// incomplete again.
				_endpointData = (EndpointData)selection.getFirstElement();
				setPageComplete(validatePage());
			}
		});
		_endpointsTableViewer.getTable().setHeaderVisible(true);
		_endpointsTableViewer.getTable().setLinesVisible(true);
		_endpointsTableViewer.setContentProvider(new EndpointDataContentProvider());
		_endpointsTableViewer.setLabelProvider(new EndpointDataLabelProvider());
		final GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.heightHint = 200;
		_endpointsTableViewer.getTable().setLayoutData(data);
	}
    
    /**
     * True exactly when an endpoint is selected; canFlipToNextPage and the selection listener both
     * use it.
     */
    private boolean validatePage() {
    	if(_endpointData != null) {
            return true;
        }
    	return false;
    }
	
    /**
     * The content provider for displaying discovered endpoints.
     *
     */
    private class EndpointDataContentProvider implements IStructuredContentProvider {
    	
    	/**
    	 * Expects the viewer input to be the endpoint list given to the constructor; any other
    	 * input fails the cast.
    	 */
    	public Object[] getElements(Object inputElement) {
    		@SuppressWarnings("unchecked")
			List<EndpointData> endpoints = (List<EndpointData>)inputElement;
            return endpoints.toArray();
        }
    	
    	public void dispose() {}
    	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
    }
    
    /**
     * The label provider for displaying discovered endpoint info in the grid.
     */
    private class EndpointDataLabelProvider extends LabelProvider implements ITableLabelProvider {
    	
    	public Image getColumnImage(Object element, int col) {
    		return null;
    	}

    	public String getColumnText(Object element, int col) {
    		
    		EndpointData endpoint = (EndpointData)element;
    		// Column indexes follow creation order in createEndpointsComposite: 0 is the URI, 1
    		// the lifecycle; any other index throws.
    		switch(col) {
    			case 0:
    				return endpoint.getEndpointURI();
    			case 1:
    				return endpoint.getLifecycle();
    			default:
    				throw new RuntimeException("unknown column"); //$NON-NLS-1$
    		}
    	}
    }
    
    /**
     * Support for sorting endpoints table.
     * */
    public class EndpointDataSorter extends ViewerSorter {
    	
    	private static final int ASCENDING = 0;
    	private static final int DESCENDING = 1;
    	/**
    	 * Left at its default of 0, so sorting begins on the URI column.
    	 */
    	private int _column;
    	private int _direction;
    	
    	public EndpointDataSorter() {
    		_direction = DESCENDING;
    	}
   	 
    	/**
    	 * Clicking the current column flips the direction; clicking a different column switches to
    	 * it in ascending order, so the first click on column 0 turns the initial descending order
    	 * ascending.
    	 */
    	public void doSort(int column) {
    		if (column == _column) {
    			// Subtracting from 1 toggles between ASCENDING (0) and DESCENDING (1).
    			_direction = 1 - _direction;
    		} else {
    			_column = column;
    			_direction = ASCENDING;
    		}
    	}
   	 
    	/**
    	 * Compares the two rows by natural string order of the current column's value; an unknown
    	 * column treats all rows as equal.
    	 */
    	public int compare(Viewer viewer, Object e1, Object e2) {
    		final int qualifier;
    		final EndpointData endpoint1 = (EndpointData) e1;
    		final EndpointData endpoint2 = (EndpointData) e2;
    		switch (_column) {
    		case 0:
    			qualifier = endpoint1.getEndpointURI().compareTo(endpoint2.getEndpointURI());
    			break;
    		case 1:
    			qualifier = endpoint1.getLifecycle().compareTo(endpoint2.getLifecycle());
    			break;
    		default:
    			qualifier = 0;
    			break;
    		}
   	 
    		// Negation reverses the order: URIs "a" and "b" give a negative qualifier, which
    		// descending turns positive so "b" sorts first.
    		return (_direction == DESCENDING) ? -qualifier : qualifier;
    	}
    }
}
