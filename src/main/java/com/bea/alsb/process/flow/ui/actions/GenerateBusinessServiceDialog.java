/*
 * A modal dialog where the user picks a project or folder from the container's tree and types a
 * name for the business service. Both are re-checked on every change, and OK is enabled only when
 * both pass. create() first lets the superclass build the area and buttons, then fills the tree,
 * preselects the flow file's parent and prefills the name. Each of those steps fires the
 * listeners, so validation runs before the user acts. okPressed turns the location and name into a
 * workspace file handle, which the caller reads through getServiceFile.
 */
package com.bea.alsb.process.flow.ui.actions;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.ui.common.ImagesRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Dialog for asking for Business Service location/name to be generated for flow.
 */
public class GenerateBusinessServiceDialog extends TitleAreaDialog {        
    private static ResourceBundle STRINGS = BPMUi.getResourceBundle("strings.util.bizservice");
    
    private IContainer _container;
    /** Target file for the service. **/
    private IFile _targetFile;
    /** Flow file being processed */
    private IFile _flowFile;
    
    private Text _nameText;
    private TreeViewer _locationViewer;
    
    public GenerateBusinessServiceDialog(Shell parentShell, 
            IContainer container, IFile flowFile) {
        super(parentShell);
        // Closable, maximizable, resizable and bordered, and modal to the whole application.
        setShellStyle(SWT.CLOSE | SWT.MAX | SWT.TITLE | SWT.BORDER | SWT.RESIZE | SWT.APPLICATION_MODAL | getDefaultOrientation());
        
        assert (container != null);
        assert (flowFile != null);
        
        _container = container;
        _flowFile = flowFile;
    }
    
    /**
     * @return The target file for the Business Service to be created.
     */
    public IFile getServiceFile() {
        return _targetFile;
    }
    
    @Override
    public void create() {
        // required
        super.create();

        // set the dialog attributes
        getShell().setText(STRINGS.getString("GenerateBizService_dialog_title"));        //NON-NLS-1$
        // The shell cannot be resized below 400 by 400 pixels.
        getShell().setMinimumSize(400, 400);

        setTitle(STRINGS.getString("GenerateBizService_dialog_pagetitle"));        //NON-NLS-1$
        setMessage(STRINGS.getString("GenerateBizService_dialog_pagedesc"));                //NON-NLS-1$
        setTitleImage(ImagesRegistry.getImage(ImagesRegistry.WIZARD_NEW_RESOURCE_BANNER));

        // The tree is filled here, not in createDialogArea, because the viewer only exists once
        // super.create has built the area.
        _locationViewer.setInput(_container);
        // Selecting and revealing the flow's parent fires onLocationChanged while the name field
        // is still empty. The dialog briefly holds a "no name" error until the next line sets the
        // name and validation runs again.
        _locationViewer.setSelection(new StructuredSelection(_flowFile.getParent()), true);
        
        // For example, a flow file whose last segment is "MyFlow.x" prefills "MyFlow".
        _nameText.setText(_flowFile.getFullPath().removeFileExtension().lastSegment());
    }
    
    @Override
    protected Control createDialogArea(Composite parent)
    {
        Composite top = (Composite)super.createDialogArea(parent);
        
        Composite composite = new Composite(top, SWT.NONE);
        GridLayout layout = new GridLayout();
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        Composite groupLocation = new Composite(composite, SWT.NONE);
        groupLocation.setLayout(new GridLayout());                
        groupLocation.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        
        Label labelLocation = new Label(groupLocation, SWT.NONE);
        labelLocation.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        labelLocation.setText(STRINGS.getString("GenerateBizService_dialog_field_location"));
        
        // Stored in a field because create() and getSelectedLocation use the viewer later.
        TreeViewer locationSelector = createLocationSelector(groupLocation);
        GridData viewerData = new GridData(GridData.FILL_BOTH);
        
        locationSelector.getControl().setLayoutData(viewerData);
        _locationViewer = locationSelector;
                                
        Composite groupName = new Composite(composite, SWT.NONE);
        // Two columns keep the label and the text field on one row.
        groupName.setLayout(new GridLayout(2, false));
        groupName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        Label labelName = new Label(groupName, SWT.NONE);
        labelName.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        labelName.setText(STRINGS.getString("GenerateBizService_dialog_field_name"));
        
        Text txtName = new Text(groupName, SWT.BORDER);                
        GridData textLayoutData = new GridData(GridData.FILL_HORIZONTAL);            
        txtName.setLayoutData(textLayoutData);
        // Every keystroke re-runs the full validation in updateStatus.
        txtName.addModifyListener(new ModifyListener() {
           public void modifyText(ModifyEvent txt) {
               onNameChanged();               
           } 
        });
        _nameText = txtName;
                            
        // separator
        Label sep = new Label(top, SWT.SEPARATOR | SWT.HORIZONTAL);
        sep.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        return top;
    }
            
    private TreeViewer createLocationSelector(Composite parent) {
        TreeViewer viewer = new TreeViewer(parent, SWT.BORDER | SWT.SINGLE | SWT.VERTICAL | SWT.HORIZONTAL | SWT.H_SCROLL | SWT.V_SCROLL);
        viewer.setLabelProvider(new WorkbenchLabelProvider());
        viewer.setContentProvider(new LocationContentProvider());
        viewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                onLocationChanged();
            }
        });
        return viewer;        
    }

    /**
     * Called when OK is pressed. Determines the target file.
     */
    public void okPressed()
    {
        // updateStatus disables OK whenever no location is selected, so createTarget expects a
        // non-null selection here.
        _targetFile = createTarget();
        
        super.okPressed();
    }
    
    private void onNameChanged() {                
        updateStatus();
    }
    
    
    private void onLocationChanged() {                
        updateStatus();
    }
    
    /**
     * Updates status of dialog.
     */
    private void updateStatus() {
        // Checks run in a fixed order: location first, then name. The first failure is shown and
        // stops further checks.
        IStatus status = Status.OK_STATUS;
        
        // Check location
        IResource location = getSelectedLocation();
        if (location == null) {
            status = getErrorStatus(STRINGS.getString("GenerateBizService_dialog_status_no_location"));
            updateStatus(status);
            return;
        } else {
            try {
                // A location counts as valid only if the metadata service accepts it for the
                // "BusinessService" resource type.
                if (!AlsbCore.getResourceMetadataService().isValidResourceLocation(
                        location, "BusinessService")) { //NON-NLS-1$
                    status = getErrorStatus(STRINGS.getString("GenerateBizService_dialog_status_invalid_location"));
                    updateStatus(status);
                    return;
                }
            } catch (Exception e) {
                // An exception from the location check is treated the same as an invalid location.
                status = getErrorStatus(STRINGS.getString("GenerateBizService_dialog_status_invalid_location"));
                updateStatus(status);
                return;
            }
        }
                
        // Check name
        String name = _nameText.getText();
        // Whitespace-only names are rejected, but accepted names are used later exactly as typed,
        // without trimming.
        if (name.trim().length() == 0) {
            status = getErrorStatus(STRINGS.getString("GenerateBizService_dialog_status_no_name"));
            updateStatus(status);
            return;
        } else {
            // The name is validated after removing a business-service extension. For example,
            // "Svc" plus a business-service extension is checked as "Svc", while any other
            // extension stays part of the checked name.
            String resourceName = getResourceName(name);
            if (!AlsbCore.getResourceMetadataService().isValidResourceName(resourceName)) {
                status = getErrorStatus(STRINGS.getString("GenerateBizService_dialog_status_invalid_name"));
                updateStatus(status);
                return;
            }
        }
                
        updateStatus(status);                
    }

    /**
     * Updates dialog status with the status provided.
     */
    private void updateStatus(IStatus status) {
        // A null status is treated the same as OK: the error is cleared and OK is enabled.
        if (status == null || status.isOK()) {
            setErrorMessage(null);
            getButton(IDialogConstants.OK_ID).setEnabled(true);
        } else {
            setErrorMessage(status.getMessage());
            getButton(IDialogConstants.OK_ID).setEnabled(false);
        }
    }
    
    /**
     * @return The location selected in the tree.
     */
    private IResource getSelectedLocation() {
        IStructuredSelection selected = (IStructuredSelection)_locationViewer.getSelection();
        
        // The tree allows single selection only, so the first element is the only one. The cast
        // holds because the content provider yields only projects and folders.
        return selected.isEmpty() ? null : (IResource)selected.getFirstElement();
    }
            
    /**
     * @param msg
     * @return Build an error status with the message provided.
     */
    private IStatus getErrorStatus(String msg) {        
        // Tagged with the BPMUi bundle's symbolic name and ERROR as both severity and code.
        return new Status(IStatus.ERROR, BPMUi.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, msg, null);
    }
    
    /**
     * Determines the target file handle based on dialog settings.
     */
    private IFile createTarget()
    {
        IResource parent = getSelectedLocation();
        
        IPath bsPath = parent.getFullPath().append(_nameText.getText());

        String ext = bsPath.getFileExtension();

        // For example, "Svc" becomes "Svc" plus the default extension. "Svc.txt", where txt is not
        // a business-service extension, becomes "Svc.txt" plus the default extension. A name
        // already carrying a business-service extension is kept as typed.
        if (ext != null && ext.length() > 0)
        {
            IResourceType type = AlsbCore.getResourceTypeCatalog().getResourceTypeByExt(ext);
            if (type == null || !"BusinessService".equals(type.getId()))
            {
                // Extension is not a Business Service type
                // Use default Business Service extension.
                type = AlsbCore.getResourceTypeCatalog().getResourceType("BusinessService");
                // The full typed text, including its foreign extension, is kept; the default
                // extension is added after it.
                bsPath = parent.getFullPath().append(_nameText.getText() + '.' + type.getDefaultExtension());
            }
            // else, extension is Business Service type
        }
        else
        {
            // Add default extension
            bsPath = bsPath.addFileExtension(
                        AlsbCore.getResourceTypeCatalog().getResourceType("BusinessService").getDefaultExtension());
        }
        
        // Returns a workspace file handle only; the file need not exist yet. The action checks
        // whether it exists before writing.
        return ResourcesPlugin.getWorkspace().getRoot().getFile(bsPath);
    }
    
    /**
     * @param path
     *            from user input
     * @return the resource name with extension stripped
     */
    private String getResourceName(String path) {
        IResourceType type = null;
        String name = path;
        IResource parent = getSelectedLocation();
        
        // Assumes a selected location; updateStatus calls this only after the location check has
        // passed.
        IPath bsPath = parent.getFullPath().append(path);
        String ext = bsPath.getFileExtension();

        if (ext != null && ext.length() > 0) {
            type = AlsbCore.getResourceTypeCatalog().getResourceTypeByExt(ext);
            if (type != null && "BusinessService".equals(type.getId())) {
                // lastIndexOf finds a dot here because an extension was found, so the substring
                // removes exactly that extension.
                int index = path.lastIndexOf('.');
                name = path.substring(0, index);
            }
        }
        return name;
    }

    /**
     * The tree roots are the container's projects, sorted by name. Below them only folders are
     * listed, so every selectable node is a project or a folder.
     */
    private static class LocationContentProvider extends BaseWorkbenchContentProvider {
        public Object[] getElements(Object inputElement) {
            if (inputElement instanceof IContainer) {
                IContainer conf = (IContainer)inputElement;
                Object[] elements = conf.getProjects(false).toArray();
                Arrays.sort(elements, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        IProject lhs = (IProject) o1;
                        IProject rhs = (IProject) o2;
                        // Names are compared in lower case, so for example "alpha" sorts before
                        // "Beta".
                        return lhs.getName().toLowerCase().compareTo(rhs.getName().toLowerCase());
                    }
                });
                return elements;
            }
            // Any input that is not an IContainer gives an empty tree.
            return new Object[0];
        }
        
        public Object[] getChildren(Object element) {
            Object[] children = super.getChildren(element);
            // An empty child array is returned unchanged; otherwise files and other non-folder
            // children are dropped.
            if (children.length > 0) {
                List list = new ArrayList();
                for (Object obj : children) {
                    if (obj instanceof IFolder) {
                        list.add(obj);
                    }
                }
                return list.toArray();
            }
            return children;
        }
    }
}
