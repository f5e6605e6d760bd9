/*
 * First page of the configuration JAR import wizard. It collects a target container and a JAR file
 * path, then turns that path into a repository context that holds the file's bytes. createControls
 * builds the location group with the container selector first, then the source group with a path
 * field and a browse button. A selection change, a path edit or a browse action each call
 * updatePageStatus. The chosen container lives in _container, which is seeded from the constructor
 * or from the selector's initial selection. The file is read only when createContext runs, so the
 * path must name a readable file at that point.
 */
package com.bea.alsb.ui.repositories.jar;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.repositories.jar.IWorkspaceConfigRepository;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.containers.selection.ContainerSelector;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.alsb.ui.repositories.common.RepositoryContextWizardPage;
import com.bea.alsb.ui.repositories.common.RepositoryControlFactory;
import com.bea.wli.sb.util.IOUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.FileInputStream;
import java.io.InputStream;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class WorkspaceContextWizardPage extends RepositoryContextWizardPage<IWorkspaceConfigRepository.IWorkspaceRepositoryContext> {
    
    /**
     * Target container for the import. It may be null after construction; createResourceContainer
     * then fills it from the selector, and the selector's listener keeps it current afterwards.
     */
    protected IContainer _container;
    
    private ContainerSelector _containerSelector;    
    
    private Text _fileNameField;
    
    private Button _browseButton; 
    
    /**
     * A null container is allowed and means the selector's initial selection is used once the
     * controls are built.
     */
    public WorkspaceContextWizardPage(IContainer container) {
        super();
        
        setTitle(RepositoriesMessages.ConfigJar_Import_page1_title);
        setDescription(RepositoriesMessages.ConfigJar_Import_page1_description);
        
        _container = container;
    }

    /**
     * The value reflects the latest selector event, so before createControl runs it is only what
     * the constructor received.
     */
    public IContainer getAlsbContainer() {
        return _container;
    }

    public void createControl(final Composite parent) {             
        super.createControl(parent);
     
        // set context help
        IDEPlugin.setContextHelpID(getControl(), 
            "uiImportWizardConfigJARImportLoadResourcesPage");  //NON-NLS-1$
    }
    
    protected void createControls(final Composite parent) {
        createLocationGroup(parent);
        
        createSourceGroup(parent);
    }
    
    protected void createLocationGroup(final Composite parent) {
        Group group = RepositoryControlFactory.createGroup(parent, 
            RepositoriesMessages.ConfigJar_Import_page1_location_group_name, false);
        
        createResourceContainer(group);
    }

    private void createResourceContainer(final Composite parent) {
        // create container selector control
        ContainerSelector containerSelector = 
            RepositoryControlFactory.createContainerSelector(parent, true);
        
        // The initial selection is applied after setShowDefault(true), so the fallback read on the
        // next lines happens with that option already set.
        containerSelector.setShowDefault(true);
        
        // set initial location if not already set
        if (_container == null) {
            // Fallback when the wizard supplied no container: adopt whatever the selector starts
            // with.
            _container = containerSelector.getSelectedContainer();
        }
        
        // set default selection
        containerSelector.setSelectedContainer(_container);
        
        // listen to selection changed
        containerSelector.addPropertyListener(
            "SELECTED_CONTAINER_PROPERTY",
            new PropertyChangeListener() {
                public void propertyChange(final PropertyChangeEvent event) {
                    // Reads the field rather than the local variable. The field is assigned at the
                    // end of this method, before any user-driven event can arrive. The initial
                    // setSelectedContainer call happens before this listener is attached, so it
                    // does not reach this code.
                    _container = _containerSelector.getSelectedContainer();
                    
                    // update page status
                    updatePageStatus();
                }
            }
        );        
        
        _containerSelector = containerSelector;
    }

    protected void createSourceGroup(final Composite parent) {
        Group group = RepositoryControlFactory.createGroup(parent, 
            RepositoriesMessages.ConfigJar_Import_page1_source_group_name, false);
        
        createSourceControls(group);
    }

    protected void createSourceControls(final Composite parent) {
        // first row of controls
        Composite composite = new Composite(parent, SWT.NULL);
        composite.setFont(parent.getFont());
        // Three columns: the label, the path field that takes the spare width, and the browse
        // button.
        composite.setLayout(new GridLayout(3, false));
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        Composite group = composite;
        
        Label label = new Label(group, SWT.LEFT | SWT.WRAP);
        label.setFont(group.getFont());
        label.setText(RepositoriesMessages.ConfigJar_Import_page1_jar_label);
        label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
        
        Text fileNameField = new Text(group, SWT.SINGLE | SWT.BORDER);
        fileNameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fileNameField.setText(""); //$NON-NLS-1$
        fileNameField.setFont(group.getFont());
        fileNameField.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // update page status
                updatePageStatus();
            }
        });
        
        _fileNameField = fileNameField;
        
        Button browseButton = new Button(group, SWT.PUSH);
        browseButton.setFont(group.getFont());
        browseButton.setText(RepositoriesMessages.Label_browse);
        setButtonLayoutData(browseButton);
        
        browseButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                onBrowseClicked();
            }
        });
        
        _browseButton = browseButton;
    }

    /**
     * Only an empty path is rejected, and whitespace-only text counts as empty after trim.
     * Returning null reports no error. Whether the file exists is not checked here, so a bad path
     * only fails later, when createContext reads it.
     */
    protected IStatus getPageStatus() {
        // no .jar file name is specified
        if (_fileNameField.getText().trim().length() == 0) {
            return getErrorStatus(      
                RepositoriesMessages.ConfigJar_Import_page1_error_empty_filename);
        }
        
        return null;
    }
    
    /**
     * If the dialog is cancelled, open returns null and the field keeps its old text; the status
     * is refreshed either way.
     */
    private void onBrowseClicked() {
        FileDialog dialog = new FileDialog(_browseButton.getShell(), SWT.OPEN);
        
        // set dialog window title
        dialog.setText(RepositoriesMessages.ConfigJar_Import_page1_browse_dialog_title);
        
        // set default file extension filter
        dialog.setFilterExtensions(new String[] { "*.jar" }); //$NON-NLS-1$
        
        String location = dialog.open();
        
        if (location != null) {
            // set location in text field
            _fileNameField.setText(location);
        }
        
        // update page status
        updatePageStatus();
    }

    /**
     * Reads the whole file now, so the returned context holds a fixed byte array. Later edits to
     * the path do not change it, and read errors propagate to the caller.
     */
    public IWorkspaceConfigRepository.IWorkspaceRepositoryContext createContext() throws Exception {
        final byte[] content = getJarContent();
        return new IWorkspaceConfigRepository.IWorkspaceRepositoryContext() {
            public byte[] getJarContent() {
                return content;
            }            
        };
    }
    
    private byte[] getJarContent() throws Exception {
        // The untrimmed field text is used as the path, so leading or trailing spaces that pass
        // the trimmed emptiness check become part of the file name.
        InputStream is = new FileInputStream(_fileNameField.getText());
        return IOUtils.getBytes(is, true);
    }

}
