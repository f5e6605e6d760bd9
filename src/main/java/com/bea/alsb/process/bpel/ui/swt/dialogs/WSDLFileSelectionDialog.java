/*
 * A workbench tree dialog for choosing a WSDL file. A filter hides resources from projects other
 * than the one passed to setProject and hides files whose extension is not exactly "wsdl".
 * Projects and folders of the chosen project stay visible. The tree is fully expanded when it is
 * created.
 */
package com.bea.alsb.process.bpel.ui.swt.dialogs;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class WSDLFileSelectionDialog extends ElementTreeSelectionDialog {

  /**
   * Stays null until setProject is called; while it is null, resources from every project are
   * shown.
   */
  IProject currentProject;

	public WSDLFileSelectionDialog(Shell theShell) {
		super(theShell, new WorkbenchLabelProvider(),
				new WorkbenchContentProvider());
		addFilter(new WSDLFileFilter());
		setMessage("Select a WSDL File");
	}

  public void setProject(IProject project) {
    // The filter reads this field each time it runs, so setting it before the dialog opens affects
    // the first view.
    this.currentProject = project;
  }
    
	protected TreeViewer createTreeViewer(Composite parent) {
		TreeViewer viewer = super.createTreeViewer(parent);
		// Expanding the whole tree shows the matching files without the user opening each folder.
		viewer.expandAll();
		return viewer;
	}
	
	private class WSDLFileFilter extends ViewerFilter {

		public boolean select(Viewer viewer, Object parentElement,
				Object element) {
			if (element instanceof IResource) {
				IResource resource = (IResource) element;
        // Projects are compared by name, not by identity.
        if (currentProject != null && !resource.getProject().getName().equals(currentProject.getName())) {
          return false;
        } else if (resource.getType() == IResource.FILE) {				  
  					// The comparison is case-sensitive, so files ending in "WSDL" and files with
  					// no extension are hidden.
  					if (!"wsdl".equals(resource.getFileExtension())) {
  						return false;
  					}
					}
				}
			// Non-file resources in the chosen project, and any element that is not a resource,
			// are always shown.
			return true;
		}

	}

}
