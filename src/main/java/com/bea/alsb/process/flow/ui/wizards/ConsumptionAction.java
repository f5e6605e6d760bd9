/*
 * Responds to a button press by opening a UDDI service consumption wizard aimed at the project and
 * folder chosen in a tree viewer. widgetSelected calls initServiceConsumptionDialog, which reads
 * every UDDIRegistry resource in the container given by setContainer and registers each registry's
 * URL and local name with one UddiRegistryFilter. It then hands that filter to
 * launchServiceConsumptionDialog. When the wizard ends without being cancelled and reports a
 * downloaded resource, the first workspace file found at that resource's location is kept in
 * consumedFile. Both the container and the tree viewer must be set before a selection event
 * arrives, because the project and folder lookups dereference both.
 */
package com.bea.alsb.process.flow.ui.wizards;

import com.bea.al.scf.consumption.IFilter;
import com.bea.al.scf.consumption.ServiceConsumptionAction;
import com.bea.al.scf.uddi.resources.UddiRegistryFilter;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.sb.uddi.UDDIRegistryEntry;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * 
 * Perform the UDDI Consumption 
 *
 */
public class ConsumptionAction implements SelectionListener {
	/**
	 * Supplies the registries to offer and the fallback project; it is set by setContainer and
	 * never by a constructor.
	 */
	IContainer container;
	/**
	 * Assigned only after a wizard run that is not cancelled and returns a downloaded resource;
	 * otherwise it keeps its previous value.
	 */
	IFile consumedFile = null;
	TreeViewer mTreeViewer = null; 
	

	public ConsumptionAction() {
		// Leaves the viewer null, so setTreeViewer must be called before the first selection
		// event.
		this(null);
	}

	public ConsumptionAction(TreeViewer viewer) {
		super();
		mTreeViewer = viewer; 
	}

	public void setContainer(IContainer container) {
		this.container = container;
	}

	public void setTreeViewer(TreeViewer treeViewer){
		mTreeViewer = treeViewer; 
	}

	
	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Failures are logged and printed here instead of being passed to SWT. These include a
		// missing project, a registry file that fails to parse or a malformed registry URL.
		try {
			initServiceConsumptionDialog();
		} catch (Exception ex) {
			CommonPlugin.logError("com.bea.alsb.ui.common", "Unable to load UDDI Registries", ex);
			ex.printStackTrace();
		}

	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Nothing to do here

	}

	private void initServiceConsumptionDialog() throws Exception {
		// Stops without opening the wizard when no project can be found.
		if (getSelectionProject() == null)
			return;
		UddiRegistryFilter uddiFilter = new UddiRegistryFilter();
		// The cast through a raw Set is unchecked, so a non-IFile element would fail only when the
		// loop below reads it.
		Set<IFile> uddi_registries = (Set<IFile>) (Set) AlsbCore.getResourceMetadataService().getResources("UDDIRegistry", container);

		for (IFile file : uddi_registries) {
			// Each registry entry is parsed from the file's file-system location; one bad file or
			// URL aborts the whole dialog, not just that registry.
			UDDIRegistryEntry entry = UDDIRegistryEntry.Factory.parse(file.getLocation().toFile());

			uddiFilter.addRegistry(new URL(entry.getUrl()), AlsbCore.getResourceMetadataService().getRef(file).getLocalName(), false);
		}
		Map<String, IFilter> filters = new HashMap<String, IFilter>();
		filters.put("com.bea.al.scf.uddi.resources.UddiServiceResource", uddiFilter);
		launchServiceConsumptionDialog(filters);
	}

	private void launchServiceConsumptionDialog(final Map<String, IFilter> filters) {
		ServiceConsumptionAction action;
		 // The project and folder are computed again from the current tree selection, so they
		 // match what the user has selected at the moment of the click.
		 action = new ServiceConsumptionAction(getSelectionProject(), getSelectionFolder(), filters);
		// Invoke the UDDI consumption wizard.
		action.run();
		if (action.isCancelled() == false) {
			if (action.getDownloadedResourceInfo() != null) {
				
                // Maps the downloaded resource's file-system location back to workspace files
                // through the container project's workspace root; when nothing matches,
                // consumedFile becomes null.
                IPath newLocation = action.getDownloadedResourceInfo().getResource().getLocation();
                IProject    project   = container.getContainerProject();
                IFile[]    files = project.getWorkspace().getRoot().findFilesForLocation( newLocation );
                consumedFile = files!=null && files.length>0?files[0]:null;
			}
		}
	}

	protected IProject getSelectionProject() {
		IProject newProject;
		// Default when the selection gives nothing better: the container's first project. An empty
		// project set throws here, and widgetSelected catches and logs it.
		newProject = (IProject) container.getProjects(false).toArray()[0];
		IFolder selectedFolder = getSelectionFolder();
		// A selected folder's project wins; if no folder is found, the nearest project ancestor of
		// the selected node is tried, then the default. For example, an operation node under
		// folder F in project P resolves to P through F.
		if (selectedFolder != null) {
			IProject folderProject = selectedFolder.getProject();
			if (folderProject != null)
				return folderProject;
		} else if (mTreeViewer.getSelection() != null) {
			// The cast assumes the viewer always reports a structured selection.
			Object root = ((IStructuredSelection) mTreeViewer.getSelection()).getFirstElement();

			if (root instanceof ITypeSystemNode) {
				IProject parentProject = findProjectParent((ITypeSystemNode) root);
				if (parentProject != null)
					return parentProject;
			}
		}

		return newProject;
	}

	protected IFolder getSelectionFolder() {
		IFolder selectedFolder = null;
		if (mTreeViewer.getSelection() != null) {
			Object root = ((IStructuredSelection) mTreeViewer.getSelection()).getFirstElement();

			// Only type-system nodes are searched; any other first element, or an empty selection,
			// gives null.
			if (root instanceof ITypeSystemNode) {
				return findFolderParent((ITypeSystemNode) root);

			}
		}

		return selectedFolder;
	}

	/**
	 * The walk starts at the node itself, so a selected folder node returns its own folder; each
	 * parent is cast to ITypeSystemNode on the way up.
	 */
	private IFolder findFolderParent(ITypeSystemNode root) {
		ITypeSystemNode parentNode = root;
		while (parentNode != null ) {
			if (parentNode.getObject() instanceof IFolder) {
				return (IFolder) parentNode.getObject();
			}
            parentNode = (ITypeSystemNode) parentNode.getParent();
		}
		return null;
	}

	/**
	 * Same upward walk as findFolderParent, stopping at the first node that wraps a project, or
	 * returning null at the root.
	 */
	private IProject findProjectParent(ITypeSystemNode root) {
		ITypeSystemNode parentNode = root;
		while (parentNode != null ) {
			if (parentNode.getObject() instanceof IProject) {
				return (IProject) parentNode.getObject();
			}
            parentNode = (ITypeSystemNode) parentNode.getParent();
		}
		return null;
	}
}
