/*
 * Shows every resource type from the core catalog in a sorted table and, for the selected type,
 * its file extensions in a list, with Add and Remove buttons beside it. init copies the catalog
 * into two working maps: _extensions, from each type to a sorted set of its default extension plus
 * its extra ones, and _mapping, from each extension back to its type, which the add dialog uses to
 * reject duplicates. The selection listeners keep _selectedType current and turn the buttons on
 * and off, and the add and remove handlers always edit both maps together. The catalog is only
 * changed in performOk, which passes the whole _extensions map to it in a background workspace
 * job.
 */
package com.bea.alsb.ui.preferences;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.core.resources.IResourceTypeCatalog;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.control.AlsbRefLabelProvider;
import com.bea.wli.config.Ref;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Presents the list of resource type file associations/extensions for user. Users can
 * add/remove additional file extensions but not the main type file extension.
 */
public class ResourceTypeAssociationsPreferencePage extends PreferencePage implements IWorkbenchPreferencePage 
{
	private IResourceTypeCatalog _catalog;
	/**
	 * Working copy of each type's extensions that is handed to the catalog on OK; each TreeSet
	 * keeps its extensions in alphabetical order and includes the default extension.
	 */
	private Map<IResourceType, Set<String>> _extensions;
	/**
	 * Reverse index from extension to owning type across all types; if two types list the same
	 * extension, put keeps the type that comes later in the catalog list.
	 */
	private Map<String, IResourceType> _mapping;
	/**
	 * Type selected in the table, or null when none is selected; it decides which set add and
	 * remove edit and which extension is shown as locked.
	 */
	private IResourceType _selectedType;
	
	private TableViewer _typesViewer;
	private ListViewer _extensionsViewer;
	
	private Button _addButton;
	private Button _removeButton;
	
    public ResourceTypeAssociationsPreferencePage()
    {
    	setPreferenceStore(IDEPlugin.getPlugin().getPreferenceStore());
        setDescription(UIPreferencesMessages.ResourceTypeAssociationsPreferencePage_description);
    }
    
	/**
	 * The catalog methods return raw collections, so they are cast through raw List and Set to
	 * typed ones.
	 */
	@SuppressWarnings("unchecked")
	public void init(IWorkbench workbench) {
    	noDefaultAndApplyButton();
		_catalog = AlsbCore.getResourceTypeCatalog();
		_extensions = new HashMap<IResourceType, Set<String>>();

		for (IResourceType type : (List<IResourceType>) (List) _catalog.getResourceTypes()) 
        {
			// The default extension goes into the set as well as the extras, and the TreeSet drops
			// it if the extras repeat it: default "abc" with extras {"def", "abc"} gives {"abc",
			// "def"}.
			Set<String> typeExtensions = new TreeSet<String>();
		    typeExtensions.add(type.getDefaultExtension());
		    typeExtensions.addAll(type.getExtensions());
		    _extensions.put(type, typeExtensions);	    
		}

		_mapping = new HashMap<String, IResourceType>();

		// Second pass over the same types builds the reverse index, including each default
		// extension so that it can't be added again.
		for (IResourceType type : (List<IResourceType>) (List) _catalog.getResourceTypes()) 		
	    {
		    _mapping.put(type.getDefaultExtension(), type);  
		    for (String extension : (Set<String>) (Set) type.getExtensions()) 
		    	_mapping.put(extension, type);		    
		}
	}
	
	public void setVisible(boolean visible) {
    	if (visible) {
    		// Re-read the extension mappings from the catalog each time the page is shown.
    		init(null);
    		
    		_typesViewer.setInput(_catalog.getResourceTypes());
    	}
		// The table gets its fresh input before the page becomes visible.
		super.setVisible(visible);
        if (visible) {
           getControl().setFocus();
        }
    }
	
	protected Control createContents(Composite parent) {
		Composite panel = new Composite(parent, SWT.NULL);
   	    // Two columns: the labels and the type table span both, the extension list takes the first
   	    // and the button column the second.
   	    panel.setLayout(new GridLayout(2, false));   
   	    
   	    createTypeViewer(panel);
		createExtensionsViewer(panel);

		applyDialogFont(panel);
		IDEPlugin.setContextHelpID(getControl(), "uiPreferencesDialogTypeAssociations");
   		return panel;
    }
    
	private void createTypeViewer(Composite parent) 	           	
	{      
		Label typeTextLabel = new Label(parent, SWT.NONE);
	    typeTextLabel.setFont(parent.getFont());
	    typeTextLabel.setText(UIPreferencesMessages.ResourceTypeAssociationsPreferencePage_resource_types_label);
		GridData data = new GridData();
		data.horizontalSpan = 2;
		typeTextLabel.setLayoutData(data);
		
		// SWT.SINGLE lets at most one type be selected, which is why the listener only reads the
		// first element.
		TableViewer viewer = new TableViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
      	viewer.getControl().setFont(parent.getFont());
      	viewer.setContentProvider(new TypeContentProvider());
       	viewer.setLabelProvider(new TypeLabelProvider());
       	// The default ViewerSorter orders rows by their label text, that is, by type name.
       	viewer.setSorter(new ViewerSorter());	
       	viewer.setInput(_catalog.getResourceTypes());	
      	
      	data = new GridData(GridData.FILL_BOTH);
      	data.horizontalSpan = 2;
    	viewer.getControl().setLayoutData(data);
       	viewer.addSelectionChangedListener(new TypeSelectionListener());
       	_typesViewer = viewer;
   	}
	   
	private void createExtensionsViewer(Composite parent) 	           	
	{      
		Label typeTextLabel = new Label(parent, SWT.NONE);
	    typeTextLabel.setFont(parent.getFont());
	    typeTextLabel.setText(UIPreferencesMessages.ResourceTypeAssociationsPreferencePage_file_extensions_label);
		GridData data = new GridData();
		data.horizontalSpan = 2;
		typeTextLabel.setLayoutData(data);
		
		ListViewer viewer = new ListViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		viewer.getControl().setFont(parent.getFont());
      	viewer.setContentProvider(new ExtensionsContentProvider());
       	viewer.setLabelProvider(new ExtensionsLabelProvider());
      	
      	data = new GridData(GridData.FILL_BOTH);
      	// Spanning a single column leaves the second one for the button panel.
      	data.horizontalSpan = 1;
    	viewer.getControl().setLayoutData(data);
    	viewer.addSelectionChangedListener(new ExtensionsSelectionListener());
    	_extensionsViewer = viewer;
    	
    	Composite areAddRemoveButtons = new Composite(parent, SWT.NULL);
    	GridLayout layout = new GridLayout(1, false);
    	areAddRemoveButtons.setLayout(layout);
    	data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
    	areAddRemoveButtons.setLayoutData(data);
    	
    	Button addButton = new Button(areAddRemoveButtons, SWT.PUSH);
    	addButton.setFont(parent.getFont());
    	setButtonLayoutData(addButton);
    	// Both buttons start disabled; the selection listeners enable them only once there is
    	// something for them to act on.
    	addButton.setEnabled(false);
    	addButton.setText(UIPreferencesMessages.ResourceTypeAssociationsPreferencePage_add_button_text);
    	addButton.addSelectionListener(new AddButtonSelectionListener());
    	_addButton = addButton;
    	
    	Button removeButton = new Button(areAddRemoveButtons, SWT.PUSH);
    	removeButton.setFont(parent.getFont());
    	setButtonLayoutData(removeButton);
    	removeButton.setEnabled(false);
    	removeButton.setText(UIPreferencesMessages.ResourceTypeAssociationsPreferencePage_remove_button_text);
    	removeButton.addSelectionListener(new RemoveButtonSelectionListener());
    	_removeButton = removeButton;    
   	}

	/**
	 * Returns true straight after scheduling, so the dialog closes before the catalog has been
	 * updated; setUser(false) runs the job in the background without a progress dialog.
	 */
	public boolean performOk() {
		WorkspaceJob job = new WorkspaceJob(UIPreferencesMessages.ResourceTypeAssociationsPreferencePage_job_desc) {
	        public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException 
	        {
	        	_catalog.setResourceTypeExtensions(_extensions);
	        	return Status.OK_STATUS;
	        }
	    };
	    job.setUser(false);
	    job.schedule();
		return true;
	}


	private class TypeLabelProvider extends LabelProvider {
		private AlsbRefLabelProvider _refLabelProvider;
		
		public TypeLabelProvider() {
			// A null argument is passed to the ref label provider's constructor.
			_refLabelProvider = new AlsbRefLabelProvider(null);
		}
		
		public String getText(Object obj) 
        {
			if (obj != null) {
				IResourceType type = (IResourceType) obj;
				return type.getName();
			}
            return ""; //$NON-NLS-1$
        }
  
        public Image getImage(Object obj) 
        {
     	   	if (obj != null) {
     	   		IResourceType type = (IResourceType) obj;
     	   		// Builds a Ref from the type id and a fixed two-part name so that the shared ref
     	   		// label provider can supply the type's image.
     	   		Ref ref = new Ref(type.getId(), new String[] {"default", "dummy"});
     	   		return _refLabelProvider.getImage(ref);
     	   	} else {
     	   		return null;
     	   	}
        }
     }
    
    private class TypeContentProvider implements IStructuredContentProvider
    {
   	    /**
   	     * Snapshot of the current input, replaced each time setInput is called.
   	     */
   	    private Object[] _elements;	

	    public Object[] getElements(Object inputElement) 
        {
     	    return _elements;
        }
    
        public void dispose() { }
        
        @SuppressWarnings("unchecked")
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) 
        {        	
     	    List<IResourceType> list = (List<IResourceType>) newInput;   		
     	    // Null input gives an empty array, so getElements never returns null once an input has
     	    // been set.
     	    _elements = (list == null) ? new Object[0] : list.toArray();
        }
    }
    
    private class TypeSelectionListener implements ISelectionChangedListener 
    {
    	public void selectionChanged(SelectionChangedEvent event) 
    	{
    		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
    		// getFirstElement is null for an empty selection, so _selectedType goes back to null
    		// when the table selection is cleared.
    		_selectedType = (IResourceType) selection.getFirstElement();
    		
    		_addButton.setEnabled(_selectedType != null);
    		// Remove is disabled because the list gets new input and so has no selected extension.
    		_removeButton.setEnabled(false);
    		
    		// With no selected type the lookup is null, and ArrayContentProvider shows an empty
    		// list for null input.
    		Set<String> typeExtensions = _extensions.get(_selectedType);
    		_extensionsViewer.setInput(typeExtensions);
    	}
	}

	private class ExtensionsLabelProvider extends LabelProvider {
		public String getText(Object obj) 
        {
			if (obj == null) {
				return ""; //$NON-NLS-1;
			} 
			
			String extension = (String) obj;
			// The selected type's default extension is labelled as locked: with default "abc",
			// "abc" shows as "*.abc (locked)" and "def" as "*.def".
			if(isDefaultExtension(extension)){
				return "*." + extension + " (locked)"; //$NON-NLS-2;
			}
            return "*." + extension; //$NON-NLS-3;
        }
     }
    
    private class ExtensionsContentProvider extends ArrayContentProvider { }
    
    private boolean isDefaultExtension(String extension){
    	// Only the selected type's default counts, so the result is false whenever no type is
    	// selected.
    	if ( _selectedType != null && _selectedType.getDefaultExtension().equals(extension)) {
			return true;
		} 
		return false;
    }
    
    private class ExtensionsSelectionListener implements ISelectionChangedListener 
    {
    	public void selectionChanged(SelectionChangedEvent event) {
    	    IStructuredSelection selection = (IStructuredSelection)event.getSelection();
    	    String extension = (String)selection.getFirstElement();
    	    // Enabled only for an extension that is not the default, which is how the default
    	    // extension is kept from being removed.
    	    _removeButton.setEnabled((extension != null && !isDefaultExtension(extension)));
    	}
	}
    
	private class AddButtonSelectionListener extends SelectionAdapter 
    {
        public void widgetSelected(SelectionEvent event) 
        {
        	Shell shell = event.widget.getDisplay().getActiveShell();
        	// The dialog gets the live reverse index, so it rejects any extension that is already
        	// used by any type, including ones added earlier in this session.
        	ResourceTypeExtensionDialog dialog = 
        		new ResourceTypeExtensionDialog(shell, _mapping);
        	if (dialog.open() == Dialog.OK) {
        		// Lowercased because the dialog checked the lowercase form against _mapping;
        		// _selectedType is non-null here since Add is enabled only when a type is
        		// selected.
        		String extension = dialog.getExtension().toLowerCase();
            	Set<String> typeExtensions = _extensions.get(_selectedType);
            	typeExtensions.add(extension);
            	_mapping.put(extension, _selectedType);
            	// Setting the same set as input again makes the list refresh to show the new
            	// entry.
            	_extensionsViewer.setInput(typeExtensions);
        	}
        }
    }
    
	private class RemoveButtonSelectionListener extends SelectionAdapter 
    {
        public void widgetSelected(SelectionEvent event) 
        {
        	// Remove is enabled only while a non-default extension is selected, so the selection
        	// holds a removable extension.
        	IStructuredSelection selection = (IStructuredSelection) _extensionsViewer.getSelection();
        	String extension = (String) selection.getFirstElement();
        	Set<String> typeExtensions = _extensions.get(_selectedType);
        	typeExtensions.remove(extension);
        	// Dropping it from the index lets the same extension be added again, to this type or
        	// to another one.
        	_mapping.remove(extension);
        	_extensionsViewer.setInput(typeExtensions);
        }
    }
    
}
