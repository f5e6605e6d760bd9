/*
 * Modal dialog that asks where, and under which names, to generate a service and a WSDL from a JCA
 * file. The caller must call init before open: init seeds the location with the JCA file's folder
 * and both names with the file's base name, and create then pushes these values into the tree and
 * text fields. Tree selection and text edits write back into the location and name fields and
 * rerun validation, which disables OK and shows an error until the location and both names are
 * valid. On OK the dialog asks before overwriting existing files, and the caller reads the results
 * through the getters.
 */
package com.bea.alsb.ui.resources.jca.service;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.resources.jca.JcaMessages;
import com.bea.alsb.ui.resources.jca.JcaPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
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

public class GenerateServiceDialog extends TitleAreaDialog {

    private IContainer _container;

    private IFile _jcaFile;

    private boolean _isProxy;

    private TreeViewer _viewer;

    private Text _serviceText;

    private Text _wsdlText;

    /**
     * The selected project or folder. It is null while nothing is selected in the tree, and
     * validate reports that case as an error.
     */
    private IResource _location;

    /**
     * Kept trimmed by the modify listener. It may end in the service type's extension, which
     * validation strips and getResource keeps.
     */
    private String _serviceName;

    private String _wsdlName;

    public GenerateServiceDialog(Shell parentShell) {
        super(parentShell);
        // RESIZE and MAX let the user enlarge the dialog for the tree; APPLICATION_MODAL blocks
        // the rest of the application while the dialog is open.
        setShellStyle(SWT.RESIZE | SWT.MAX | SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL
                | getDefaultOrientation());
    }

    public void init(IContainer container, IFile jcaFile, boolean isProxy) {
        _container = container;
        _jcaFile = jcaFile;
        _isProxy = isProxy;

        // By default the generated files go beside the JCA file.
        _location = jcaFile.getParent();
        _serviceName = getLocalName(_jcaFile);
        // Both names start as the JCA file's name without its extension, so a file named Orders
        // with one extension gives Orders for each.
        _wsdlName = getLocalName(_jcaFile);
    }

    private String getLocalName(IFile file) {
        // Only the last extension is removed, so a file named a.b.jca yields a.b.
        return file.getFullPath().removeFileExtension().lastSegment();
    }

    public IResource getLocation() {
        return _location;
    }

    public String getServiceName() {
        return _serviceName;
    }

    public String getWsdlName() {
        return _wsdlName;
    }

    @Override
    public void create() {
        // super.create builds the controls through createDialogArea and also makes the button bar.
        // _viewer, the text fields and the OK button exist only after this call.
        super.create();

        getShell().setMinimumSize(400, 400);
        getShell().setText(
                _isProxy ? JcaMessages.GenerateService_Dialog_title_proxy
                        : JcaMessages.GenerateService_Dialog_title_biz);
        setTitle(_isProxy ? JcaMessages.GenerateService_Dialog_pagetitle_proxy
                : JcaMessages.GenerateService_Dialog_pagetitle_biz);
        setMessage(_isProxy ? JcaMessages.GenerateService_Dialog_pagedesc_proxy
                : JcaMessages.GenerateService_Dialog_pagedesc_biz);
        setTitleImage(ImagesRegistry
                .getImage(ImagesRegistry.WIZARD_NEW_RESOURCE_BANNER));

        // setSelection fires the tree's selection listener, which sets _location again and
        // revalidates.
        _viewer.setInput(_container);
        _viewer.setSelection(new StructuredSelection(_jcaFile.getParent()), true);

        // setText fires the modify listeners, which store the trimmed text back into the name
        // fields and rerun validation.
        _serviceText.setText(_serviceName);
        _wsdlText.setText(_wsdlName);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        // The base class provides the area below the title banner. The location tree and the name
        // fields are stacked inside it, with a separator underneath.
        final Composite area = (Composite) super.createDialogArea(parent);

        Composite composite = new Composite(area, SWT.NONE);
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        createLocationSelector(composite);
        createNames(composite);

        new Label(area, SWT.SEPARATOR | SWT.HORIZONTAL).setLayoutData(new GridData(
                GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL));

        return area;
    }

    protected void createLocationSelector(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        Label label = new Label(composite, SWT.NONE);
        label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
        label.setText(JcaMessages.GenerateService_Dialog_location_label);

        // SINGLE selection restricts the location to one folder or project.
        TreeViewer viewer = new TreeViewer(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL
                | SWT.BORDER);
        viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
        viewer.setLabelProvider(new WorkbenchLabelProvider());
        viewer.setContentProvider(new LocationContentProvider());
        viewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                // Reset first, so an empty or non-structured selection leaves no location, which
                // validate then rejects.
                _location = null;

                if (event.getSelection() instanceof IStructuredSelection) {
                    // The content provider yields only projects and folders, so every element the
                    // tree can select is an IResource.
                    _location = (IResource) ((IStructuredSelection) event.getSelection())
                            .getFirstElement();
                }

                updateStatus();
            }
        });

        _viewer = viewer;
    }

    protected void createNames(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        // Two columns pair each label with its text field.
        composite.setLayout(new GridLayout(2, false));
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Label label = new Label(composite, SWT.NONE);
        label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
        label.setText(JcaMessages.GenerateService_Dialog_svcname_label);

        Text text = new Text(composite, SWT.BORDER);
        text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        text.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                // Trimmed so that surrounding spaces never reach validation or the generated file
                // name.
                _serviceName = ((Text) event.getSource()).getText().trim();
                updateStatus();
            }
        });

        _serviceText = text;

        label = new Label(composite, SWT.NONE);
        label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
        label.setText(JcaMessages.GenerateService_Dialog_wsdlname_label);

        text = new Text(composite, SWT.BORDER);
        text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        text.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                _wsdlName = ((Text) event.getSource()).getText().trim();
                updateStatus();
            }
        });

        _wsdlText = text;
    }

    /**
     * Runs on every edit and every selection change. It relies on the OK button, so it can only
     * work once create has built the button bar.
     */
    private void updateStatus() {
        IStatus status = validate();
        if (status != null && !status.isOK()) {
            setErrorMessage(status.getMessage());
            getButton(IDialogConstants.OK_ID).setEnabled(false);
        } else {
            setErrorMessage(null);
            getButton(IDialogConstants.OK_ID).setEnabled(true);
        }
    }

    /**
     * Returns the first problem in a fixed order: location, then service name, then WSDL name.
     * Null means everything is valid, and updateStatus treats that like an OK status.
     */
    private IStatus validate() {
        if (_location == null) {
            return JcaPlugin.newStatus(JcaMessages.GenerateService_Error_nolocation, null);
        }

        // A trailing extension is removed before checking only when it belongs to the expected
        // type; an extension of any other type stays part of the name.
        String name = GenerateServiceUtils.getRefName(_serviceName,
                _isProxy ? "ProxyService" : "BusinessService");

        // Empty covers both a blank field and a name made only of a dot and the type's own
        // extension, since getRefName then returns substring(0, 0).
        if (name.length() == 0) {
            return JcaPlugin.newStatus(JcaMessages.GenerateService_Error_nosvcname, null);
        }

        if (!GenerateServiceUtils.isValidName(name)) {
            return JcaPlugin.newStatus(JcaMessages.GenerateService_Error_invalidsvcname, null);
        }

        name = GenerateServiceUtils.getRefName(_wsdlName, "WSDL");
        if (name.length() == 0) {
            return JcaPlugin.newStatus(JcaMessages.GenerateService_Error_nowsdlname, null);
        }

        if (!GenerateServiceUtils.isValidName(name)) {
            return JcaPlugin.newStatus(JcaMessages.GenerateService_Error_invalidwsdlname, null);
        }

        return null;
    }

    @Override
    public void okPressed() {
        if (checkOverride()) {
            super.okPressed();
        }
    }

    private boolean checkOverride() {
        // Builds the same files the action will write, with the same extension rule, so the
        // warning names exactly what would be overwritten.
        IFile svcFile = GenerateServiceUtils.getResource(_location, _serviceName, _isProxy ? "ProxyService" : "BusinessService");
        IFile wsdlFile = GenerateServiceUtils.getResource(_location, _wsdlName, "WSDL");

        String msg = null;

        // One message covers each combination of existing files; if neither file exists, no
        // question is asked.
        if (svcFile.exists() && wsdlFile.exists()) {
            msg = JcaMessages.GenerateService_Dialog_overide_both;
        } else if (svcFile.exists()) {
            msg = JcaMessages.GenerateService_Dialog_overide_service;
        } else if (wsdlFile.exists()) {
            msg = JcaMessages.GenerateService_Dialog_overide_wsdl;
        }

        if (msg != null) {
            boolean overide = MessageDialog
                    .openQuestion(getShell(), JcaMessages.GenerateService_Dialog_overide_title, msg);
            if (!overide) {
                return false;
            }
        }

        return true;
    }

    /**
     * Limits the tree to the input container's projects and, beneath them, to their folders only.
     */
    private static class LocationContentProvider extends BaseWorkbenchContentProvider {
        public Object[] getElements(Object element) {
            if (element instanceof IContainer) {
                Object[] result = ((IContainer) element).getProjects(false).toArray();
                Arrays.sort(result, new Comparator() {
                    public int compare(Object lhs, Object rhs) {
                        // Compares lowercased names, so the projects are sorted
                        // case-insensitively, e.g. alpha, Beta, gamma.
                        return ((IProject) lhs).getName().toLowerCase().compareTo(
                                ((IProject) rhs).getName().toLowerCase());
                    }
                });

                return result;
            }

            // Any input that is not an IContainer shows an empty tree.
            return new Object[0];
        }

        public Object[] getChildren(Object element) {
            Object[] children = super.getChildren(element);

            // Non-folder children such as files are dropped; an element without children passes
            // its empty array through unchanged.
            if (children.length > 0) {
                List<IFolder> folders = new ArrayList<IFolder>();

                for (Object child : children) {
                    if (child instanceof IFolder) {
                        folders.add((IFolder) child);
                    }
                }

                return folders.toArray();
            }

            return children;
        }
    }
}
