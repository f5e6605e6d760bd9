/*
 * Context page for importing a resource from a URL: on top of the inherited location group it adds
 * a URL field with a file browse button, a resource-name field and a read-only type combo. The
 * combo is filled from the repository service's bulk resource types, and _typeMap maps each combo
 * index back to a type id. Every edit to the URL or name recomputes page status, which first
 * applies the inherited location check and then validates the URL and the name in turn.
 * createContext copies the location, parsed URI, name and type id into a context object whose
 * values are fixed at creation.
 */
package com.bea.alsb.ui.repositories.bulk;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.repositories.url.IUrlRepository;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.internal.RepositoriesMessages;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class UrlContextWizardPage extends BulkContextWizardPage<IUrlRepository.IUrlRepositoryContext>
{
    private Text _urlField;
    private Text _nameField;
    private Combo _typeCombo;
    
    /**
     * Keys are combo item positions, values are resource type ids; it is rebuilt each time
     * populateCombo runs.
     */
    private Map<Integer, String> _typeMap;
    
    public UrlContextWizardPage(IContainer container, IResource location)
    {
        super(container, location);
        
        setTitle(RepositoriesMessages.Url_page1_title);
        setDescription(RepositoriesMessages.Url_page1_description);
    }
    
    @Override
    public void createControl(Composite parent)
    {
        super.createControl(parent);
        
        IDEPlugin.setContextHelpID(getControl(), 
            "uiImportWizardConfigURLImportLoadResourcesPage" //$NON-NLS-1$
        );
    }
    
    @Override
    protected void createSourceControls(Composite parentComposite)
    {
        Composite composite = new Composite(parentComposite, SWT.NONE);
        composite.setFont(parentComposite.getFont());
        // Three columns hold label, field and browse button; the name and type rows span two
        // columns so their widgets fill the rest of the row.
        composite.setLayout(new GridLayout(3, false));
        composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        
        Label urlLabel = new Label(composite, SWT.WRAP | SWT.LEFT);
        urlLabel.setFont(composite.getFont());
        urlLabel.setText(RepositoriesMessages.Url_page1_url_label);
        urlLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
        
        final Text urlText = new Text(composite, SWT.BORDER | SWT.SINGLE);
        urlText.setText(""); //$NON-NLS-1$
        urlText.setFont(composite.getFont());
        urlText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        urlText.addModifyListener(new ModifyListener(){
            public void modifyText(ModifyEvent e)
            {
                updatePageStatus();
            }
        });
        
        final Button browseBtn = new Button(composite, SWT.PUSH);
        
        browseBtn.setText(RepositoriesMessages.UrlContextWizardPage_browse_btn_label);
        browseBtn.setToolTipText(RepositoriesMessages.UrlContextWizardPage_browse_btn_tooltip);
        browseBtn.addSelectionListener(new DefaultSelectionListener()
        {
            public void widgetSelected(SelectionEvent event)
            {
                // A chosen local file becomes a file URL, and the name field receives the file
                // name without its last extension, so orders.v2.xsd gives orders.v2 while a name
                // with no dot is used whole.
                FileDialog dialog = new FileDialog(browseBtn.getShell(), SWT.OPEN);
                dialog.setText(RepositoriesMessages.UrlContextWizardPage_url_file_select_title);
                
                String selectedFile = dialog.open();
                if (selectedFile != null)
                {
                    File file = new File(selectedFile);
                    try
                    {
                        URI uri = file.toURI();
                        String fileName = file.getName();
                        int index = fileName.lastIndexOf('.');
                        
                        urlText.setText(uri.toURL().toString());
                        // _nameField is assigned further down in this method, before any click on
                        // the button can happen.
                        _nameField.setText(index >= 0 ? fileName.substring(0, index) : fileName );
                    }
                    catch (MalformedURLException e)
                    {
                        // If the URL conversion fails the field is cleared; the modify listener
                        // then reports the empty-URL error.
                        urlText.setText(""); //$NON-NLS-1$
                    }
                }
            }
            
        });
        
        browseBtn.setLayoutData(new GridData(SWT.BEGINNING, SWT.END, false, false));
        
        _urlField = urlText;
        
        Label nameLabel = new Label(composite, SWT.WRAP | SWT.LEFT);
        nameLabel.setFont(composite.getFont());
        nameLabel.setText(RepositoriesMessages.Url_page1_resource_name_label);
        nameLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
        
        final Text nameText = new Text(composite, SWT.BORDER | SWT.SINGLE);
        nameText.setText(""); //$NON-NLS-1$
        nameText.setFont(composite.getFont());
        GridData nameData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        nameData.horizontalSpan = 2;
        nameText.setLayoutData(nameData);
        nameText.addModifyListener(new ModifyListener(){
            public void modifyText(ModifyEvent e)
            {
                updatePageStatus();
            }
        });
        
        _nameField = nameText;

        Label typeLabel = new Label(composite, SWT.WRAP | SWT.LEFT);
        typeLabel.setFont(composite.getFont());
        typeLabel.setText(RepositoriesMessages.Url_page1_resource_type_label);
        typeLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
        
        Combo combo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
        GridData comboData = new GridData(SWT.FILL, SWT.CENTER, false, false);
        comboData.horizontalSpan = 2;
        combo.setLayoutData(comboData);
        
        populateCombo(combo);
        // The first type is preselected, so a type is chosen without any user action whenever the
        // combo has entries.
        combo.select(0);
        
        _typeCombo = combo;
    }
    
    private void populateCombo(Combo combo)
    {
        // index counts the added combo items, so each map key equals the position of the matching
        // entry; item order follows the set's iteration order.
        int index = 0;
        _typeMap = new HashMap<Integer, String>();
        
        @SuppressWarnings("unchecked")
        Set<String> resourceTypes = AlsbCore.getRepositoryService().getBulkResourceTypes();
        
        for (String resourceTypeId : resourceTypes)
        {
            IResourceType resourceType = AlsbCore.getResourceTypeCatalog().
                getResourceType(resourceTypeId);
            
            // The combo shows the type's display name while the map keeps its id, which
            // createContext passes on.
            combo.add(resourceType.getName());
            _typeMap.put(index++, resourceType.getId());
        }
    }
    
    @Override
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        if (visible)
        {
            // Focus goes to the URL field each time the page is shown, since it is the first value
            // to enter.
            _urlField.setFocus();
        }
    }
    
    @Override
    protected IStatus getPageStatus()
    {
        // The inherited location check comes first, so a missing folder is reported before any URL
        // or name error.
        IStatus pageStatus = super.getPageStatus();
        
        if (pageStatus != null)
        {
            return pageStatus;
        }
        
        String urlString = _urlField.getText();
        
        // A null or whitespace-only URL gets its own message rather than a parse error.
        if (urlString == null || urlString.trim().length() == 0)
        {
            return getErrorStatus(RepositoriesMessages.Url_page1_error_empty_url);
        }
        
        try
        {
            URI uri = new URI(urlString);
            
            if (!uri.isAbsolute() || uri.isOpaque())
            {
                return getErrorStatus(RepositoriesMessages.format(RepositoriesMessages.Url_page1_error_relative_url));
            }

            // fails if no URL protocol handler exists for the scheme
            new URL(uri.toASCIIString());
        }
        catch (Exception e)
        {
            // Syntax errors from URI and unknown protocols from URL both land here, with the
            // exception's message inserted into the text.
            String message = RepositoriesMessages.format(
                RepositoriesMessages.Url_page1_error_invalid_url, e.getMessage());
            
            return getErrorStatus(message);
        }
        
        String nameString = _nameField.getText();
        if (nameString == null || nameString.trim().length() == 0)
        {
            return getErrorStatus(RepositoriesMessages.Url_page1_error_empty_resource_name);
        }
        
        // Beyond being non-blank, the name must also pass the metadata service's resource name
        // check.
        if (!AlsbCore.getResourceMetadataService().isValidResourceName(nameString))
        {
            return getErrorStatus(RepositoriesMessages.Url_page1_error_invalid_resource_name);
        }
        
        return null;
    }

    @Override
    public IUrlRepository.IUrlRepositoryContext createContext() throws Exception
    {
        final IResource location = _location;
        // The URL text is parsed again here; getPageStatus has already accepted it, and any
        // exception propagates through the declared throws clause.
        final URI uri = new URI(_urlField.getText());
        final String name = _nameField.getText();
        // Maps the combo's selection index back to the type id stored by populateCombo.
        final String type = _typeMap.get(_typeCombo.getSelectionIndex());
        
        // The values are captured once, so later edits on the page do not change a context already
        // created.
        return new IUrlRepository.IUrlRepositoryContext() {

            public IResource getLocation()
            {
                return location;
            }

            public URI getURI()
            {
                return uri;
            }

            public String getName()
            {
                return name;
            }

            public String getType()
            {
                return type;
            }
            
        };
    }
}
