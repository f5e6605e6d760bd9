/*
 * Status dialog that collects a clone target: a name plus a choice between a new project or a new
 * folder under a chosen existing location. The name text, both radios and tree selection all
 * funnel into updateStatus. It validates the current input and sets an error status, which
 * StatusDialog uses to disable OK. The tree lists the container's projects, then their folders
 * that are valid locations, and hides the source and everything under it. On OK the chosen handle
 * is built by createLocation and exposed through getLocation.
 */
package com.bea.alsb.ui.resources.common.actions;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.resources.common.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Dialog to choose the target project or folder for cloning
 *
 */
public class CloneActionDialog extends StatusDialog {
	
	private IContainer _container;
	private IResource _srcLocation;
	private IResource _targetLocation;
	private Text _nameText;
	private Button _projectRadio;
	private Button _folderRadio;
	private TreeViewer _locationViewer;
	
	/**
	 * Constructor
	 * @param shell
	 * @param container workspace container
	 * @param srcLocation source folder for cloning
	 */
	public CloneActionDialog(Shell shell, IContainer container, IResource srcLocation) {
		super(shell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		_container = container;
		_srcLocation = srcLocation;
	}
	
	/**
	 * Returns build location
	 * @return folder or project
	 */
	public IResource getLocation() {
		// Null until OK has been pressed.
		return _targetLocation;
	}

	protected Control createDialogArea(Composite parent) {
		getShell().setText(Messages.CloneAction_dialog_title); 
		
		Composite composite = (Composite)(super.createDialogArea(parent));

		//create name label and text
		Composite labelComposite = new Composite(composite, SWT.NONE);
		labelComposite.setLayout(new GridLayout(2, false));
		labelComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label nameLabel = new Label(labelComposite, SWT.NONE);
		nameLabel.setLayoutData(new GridData(GridData.BEGINNING));
		nameLabel.setText(Messages.CloneAction_dialog_name_label);
		Text nameText = new Text(labelComposite, SWT.BORDER);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL)); 
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent me) {
				onNameChanged();
			}
		});
		this._nameText = nameText;
		
		//create radio buttons
		_projectRadio = createRadio(composite, Messages.CloneAction_dialog_asproject_label);
		_folderRadio = createRadio(composite, Messages.CloneAction_dialog_asfolder_label);
		
		//create location selector
		TreeViewer locationViewer = createLocationSelector(composite);
		GridData locationGridData = new GridData(GridData.FILL_BOTH);
		locationGridData.horizontalIndent = 16;
		locationViewer.getControl().setLayoutData(locationGridData);
		_locationViewer = locationViewer;
		
		//preset selection for radio buttons
		boolean asProject = _srcLocation.getType() == IResource.PROJECT;
		_projectRadio.setSelection(asProject);
		_folderRadio.setSelection(!asProject);
		
		//preset input for location viewer
		_locationViewer.setInput(_container);
		_locationViewer.getControl().setEnabled(!asProject);
		
		// An error with an empty message keeps OK disabled without showing text until the user
		// types a name.
		updateStatus(getErrorStatus("")); //$NON-NLS-1$
		
		return composite;
	}

	private Button createRadio(Composite parent, String label) {
		Button radio = new Button(parent, SWT.RADIO);
		radio.setText(label);
		setButtonLayoutData(radio);
		
		radio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				Button button = ((Button)event.getSource());
				// Radios fire for both deselection and selection, so only the newly selected
				// button triggers the update.
				if (button.getSelection()) {
					onChangeTargetType();
				}
			}			
		});
		return radio;
	}

	private TreeViewer createLocationSelector(Composite parent) {
		TreeViewer viewer = new TreeViewer(parent, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		viewer.setLabelProvider(new WorkbenchLabelProvider());
		viewer.setContentProvider(new LocationContentProvider());
		viewer.addFilter(new LocationFilter());
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				onLocationChanged();
			}
		});
		return viewer;
	}

	public void okPressed() {
		// Built before super.okPressed closes the dialog, because createLocation reads widgets
		// that are disposed once it closes.
		_targetLocation = createLocation();
		super.okPressed();
	}

	private void onNameChanged() {
		updateStatus();
	}
	
	private void onChangeTargetType() {
		// The location tree is usable only in folder mode.
		_locationViewer.getControl().setEnabled(_folderRadio.getSelection());
		updateStatus();
	}

	private void onLocationChanged() {
		updateStatus();
	}
	
	//verify input and return status
	private void updateStatus() {
		
		IStatus status = Status.OK_STATUS;
		String name = this._nameText.getText();
		
		//check name
		if (name.trim().length() == 0) {
			updateStatus(getErrorStatus(Messages.CloneAction_error_empty_name));
			return;
		}
		
		try {
			// The return value is ignored; an invalid name is detected only by the
			// ResourceException.
			AlsbCore.getResourceMetadataService().isValidLocationName(name);
		} catch (ResourceException ex) {
			updateStatus(getErrorStatus(Messages.CloneAction_error_invalid_name));
			return;
		}
		
		if (_projectRadio.getSelection()) {
			//when creating project check an existing project with such name:
			//not the system project
			//belongs to the container
			//not the source project
			IProject project = (IProject)createLocation();
			// A project name that does not exist yet passes. An existing one is rejected if it is
			// the container's own project, belongs to another container, or is the source itself.
			if (project.exists()) {
				if (_container.getContainerProject().equals(project)) {
					status = getErrorStatus(Messages.CloneAction_error_system_name);
				} else if (!_container.hasProject(project)) {
					status = getErrorStatus(Messages.CloneAction_error_noncontainer_name);
				} else if (_srcLocation.equals(project)) {
					status = getErrorStatus(Messages.CloneAction_error_sameproject_name);
				}
			}
		} else if (_folderRadio.getSelection()) {
			//when creating folder check 
			//location
			//target folder
			IResource location = getSelectedLocation();
			// Folder mode needs a selected parent that is a valid location. The resulting folder
			// path must also be valid, so a bad name can fail here after passing the name check.
			if (location == null) {
				status = getErrorStatus(Messages.CloneAction_error_empty_location);
			} else if (!CloneAction.isValidLocation(location)) {
				status = getErrorStatus(Messages.CloneAction_error_invalid_location);
			} else if (!CloneAction.isValidLocation(createLocation())) {
				status = getErrorStatus(Messages.CloneAction_error_invalid_name);
			}
		}
		
		updateStatus(status);
	}
	
	private IResource getSelectedLocation() {
		IStructuredSelection selection = (IStructuredSelection)_locationViewer.getSelection();
		// Null when nothing is selected in the tree.
		return selection.isEmpty() ? null : (IResource)selection.getFirstElement();
	}

	private IStatus getErrorStatus(String message) {
		return new Status(IStatus.ERROR, IDEPlugin.getPlugin().getBundle().getSymbolicName(), IStatus.ERROR, message, null);
	}
	
	private IResource createLocation() {
		if (_projectRadio.getSelection()) {
			return ResourcesPlugin.getWorkspace().getRoot().getProject(_nameText.getText());
		} else {
			// Requires a selection in folder mode. updateStatus only reaches this branch after its
			// null check, and OK stays disabled otherwise.
			IPath folderPath = getSelectedLocation().getFullPath().append(_nameText.getText());
			return ResourcesPlugin.getWorkspace().getRoot().getFolder(folderPath);
		}
	}

	/*
	 * Show all projects.
	 * Show valid wsdl folders.
	 */
	private static class LocationContentProvider extends BaseWorkbenchContentProvider {
		public Object[] getElements(Object element) {
			if (element instanceof IContainer) {
				IContainer container = (IContainer)element;
				// Root elements are the container's projects, and nothing is shown for any other
				// input.
				return container.getProjects(false).toArray();
			} else {
				return new Object[0];
			}
		}
		
		public Object[] getChildren(Object element) {
			Object[] children = super.getChildren(element);
			
			// Children are narrowed to folders that are valid locations, so files and other
			// folders are dropped. An empty child array is returned as is.
			if (children.length > 0) {
				List<Object> list = new ArrayList<Object>();
				for (Object obj : children) {
					if (obj instanceof IFolder && CloneAction.isValidLocation((IFolder)obj)) {
						list.add(obj);
					}
				}
				return list.toArray();
			} else {
				return children;
			}
		}
	}
	
	/*
	 * Hide source location and its subfolders.
	 */
	private class LocationFilter extends ViewerFilter {
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			IResource resource = (IResource)element;
			IPath location = resource.getFullPath();
			// Matching is by path segments: a source of /P/wsdl hides /P/wsdl and /P/wsdl/sub but
			// not /P/wsdl2. A project source hides that whole project.
			if (_srcLocation.getFullPath().isPrefixOf(location)) {
				return false;
			}
			return true;
		}
	}

}
