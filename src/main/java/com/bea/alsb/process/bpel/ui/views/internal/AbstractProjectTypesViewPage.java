/*
 * Tracks which workspace project the user is working in and asks subclasses to refresh when that
 * project changes. The project comes from the active editor's file, or else from the first
 * selected resource. createPartControl registers selection, part and workspace resource listeners,
 * and dispose removes the same three, so the two calls must be paired. Every listener ends in
 * fireProjectChanged, which updates mProject and, for a non-null project, calls the refreshInput
 * hook. Static helpers read a project's WSDL type system, either collecting BPEL properties and
 * partner link types across all namespaces or checking for a name within the namespace of one
 * file.
 */
package com.bea.alsb.process.bpel.ui.views.internal;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinitions;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.process.bpel.ui.BPMUi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.Page;
import org.osgi.framework.Bundle;

/**
 * Abstract Class for View Pages
 * 
 */
abstract public class AbstractProjectTypesViewPage extends Page {

	private ISelectionListener mSelectionListener = new MySelectionListener();

	/**
	 * Current project, or null when none could be resolved or the current project was removed;
	 * listeners compare against it before firing, and the resource listener uses it to filter
	 * deltas.
	 */
	private IProject mProject;

	private IResourceChangeListener mResourceChangeListener = new MyResourceChangeListener();

	private PartListener partListner = new PartListener();

	protected Bundle bundle = BPMUi.getDefault().getBundle();

	/**
	 * Listeners are registered before the initial project is read, and mProject is assigned
	 * directly rather than through fireProjectChanged, so this method itself never calls
	 * refreshInput.
	 */
	public void createPartControl(Composite parent) {

		// selection, part and workspace resource changes are observed
		getSite().getPage().addPostSelectionListener(mSelectionListener);

		getSite().getPage().addPartListener(partListner);

		ResourcesPlugin.getWorkspace().addResourceChangeListener(mResourceChangeListener);

		// Initial project from the active editor or the current selection.
		this.mProject = getProject();
	}

	/**
	 * Removes exactly the three listeners added in createPartControl before the page itself is
	 * disposed.
	 */
	public void dispose() {
		getSite().getPage().removePostSelectionListener(mSelectionListener);
		
		getSite().getPage().removePartListener(partListner);
		
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(mResourceChangeListener);
		
		super.dispose();
	}

	protected Composite createComposite(Composite parent) {
		return new Composite(parent, SWT.NONE);
	}

	protected String getMessage() {
		return "View Not available";
	}

	/**
	 * Empty hook; fireProjectChanged calls it every time a non-null project is set, including when
	 * the project is the same as before.
	 */
	protected void refreshInput() {
	}

	/**
	 * Returns the project last set by the listeners, which may be null.
	 */
	public IProject getContributingProject() {
		return this.mProject;
	}

	/**
	 * The active editor takes precedence: with an editor open on a file in project A and a
	 * resource of project B selected, the result is A. Returns null when neither source yields a
	 * project.
	 */
	private IProject getProject() {
		IEditorPart activeEditor = getSite().getPage().getActiveEditor();
		if (activeEditor != null && activeEditor.getEditorInput() instanceof IFileEditorInput){
			IFile file = ((IFileEditorInput)activeEditor.getEditorInput()).getFile();
			return file.getProject();
		}
		
		ISelection selection = getSite().getPage().getSelection();
		if (selection instanceof IStructuredSelection
				&& ((IStructuredSelection) selection).getFirstElement() instanceof IResource) {
			return ((IResource) ((IStructuredSelection) selection)
					.getFirstElement()).getProject();
		} else {
			return null;
		}
	}

	/**
	 * Visits every namespace and every definitions object within it, concatenating their
	 * properties; duplicates across definitions are kept, and a type system with no namespaces
	 * gives an empty list.
	 */
	public static List<IBPELProperty> getBPELProperties(IProject project) {
		List<IBPELProperty> bpelProps = new ArrayList<IBPELProperty>();
		IWSDLTypeSystem typeSystem = BPELTypeSystemCore.getWSDLTypeSystem(project);
		for (String nameSpace : typeSystem.getNamespaceURIs()) {
			for (IWSDLDefinitions defn : (Collection<IWSDLDefinitions>) typeSystem.getDefinitions(nameSpace)) {
				bpelProps.addAll(defn.getProperties());
			}
		}
		return bpelProps;
	}

	/**
	 * Same traversal as getBPELProperties, collecting partner link types instead.
	 */
	public static List<IPartnerLinkType> getPartnerLinkTypes(IProject project) {
		List<IPartnerLinkType> partnerLinkTypes = new ArrayList<IPartnerLinkType>();
		IWSDLTypeSystem typeSystem = BPELTypeSystemCore.getWSDLTypeSystem(project);
		for (String nameSpace : typeSystem.getNamespaceURIs()) {
			for (IWSDLDefinitions defn : (Collection<IWSDLDefinitions>) typeSystem.getDefinitions(nameSpace)) {
				partnerLinkTypes.addAll(defn.getPartnerLinkTypes());
			}
		}
		return partnerLinkTypes;
	}

	/**
	 * Only definitions in the namespace that holds the given file are searched, and the first
	 * definition that knows the name returns true.
	 */
	public static boolean isPartnerLinkTypePresent(String partnerLinkTypeName,
			IProject project, IFile file) {
		IWSDLTypeSystem wsdlSystem = BPELTypeSystemCore.getWSDLTypeSystem(project);

		// The namespace is null when the file is not among the type system's files.
		Collection<? extends IWSDLDefinitions> definitions = wsdlSystem.getDefinitions(getNameSpace(project, file));
		for (Iterator iter = definitions.iterator(); iter.hasNext();) {
			IWSDLDefinitions def = (IWSDLDefinitions) iter.next();
			if (def.getPartnerLinkType(partnerLinkTypeName) != null)
				return true;
		}

		return false;
	}

	public static boolean isBPELPropertyPresent(String propertyName,
			IProject project, IFile file) {
		IWSDLTypeSystem wsdlSystem = BPELTypeSystemCore.getWSDLTypeSystem(project);

		Collection<? extends IWSDLDefinitions> defs = wsdlSystem.getDefinitions(getNameSpace(project, file));
		for (Iterator iter = defs.iterator(); iter.hasNext();) {
			IWSDLDefinitions def = (IWSDLDefinitions) iter.next();
			if (def.getProperty(propertyName) != null)
				return true;
		}

		return false;
	}

	/**
	 * Scans every file of every namespace without stopping at a match, so if the file is listed
	 * under two URIs the one met later in iteration order wins; null when no namespace lists the
	 * file.
	 */
	private static String getNameSpace(IProject project, IFile file) {
		IWSDLTypeSystem wsdlSystem = BPELTypeSystemCore.getWSDLTypeSystem(project);
		Collection<String> namespaces = wsdlSystem.getNamespaceURIs();
		String nameSpace = null;
		
		for (Iterator<String> iterator = namespaces.iterator(); iterator.hasNext();) {
			String uri = iterator.next();
			Iterator<IFile> iter1 = wsdlSystem.getFiles(uri).iterator();
			
			while(iter1.hasNext()){
				IFile wsdlFile = iter1.next();
				
				if(wsdlFile.equals(file)){
					nameSpace = uri; 
				}
			}
		}
		return nameSpace;
	}

	/**
	 * Only activation and bring-to-top react; both skip the change when the editor's file belongs
	 * to mProject, so switching between editors of one project triggers no refresh.
	 */
	class PartListener implements IPartListener {
		/* (non-Javadoc)
		 * @see org.eclipse.ui.IPartListener#partActivated(org.eclipse.ui.IWorkbenchPart)
		 */
		public void partActivated(IWorkbenchPart part) {
			if(part instanceof IEditorPart){
				IEditorPart editor = (IEditorPart)part;
				if (editor.getEditorInput() instanceof IFileEditorInput){
					IFile file = ((IFileEditorInput)editor.getEditorInput()).getFile();
					if(!file.getProject().equals(mProject))
						fireProjectChanged(file.getProject());
				}
			}
		}

		/* (non-Javadoc)
		 * @see org.eclipse.ui.IPartListener#partBroughtToTop(org.eclipse.ui.IWorkbenchPart)
		 */
		public void partBroughtToTop(IWorkbenchPart part) {
			if(part instanceof IEditorPart){
				IEditorPart editor = (IEditorPart)part;
				if (editor.getEditorInput() instanceof IFileEditorInput){
					IFile file = ((IFileEditorInput)editor.getEditorInput()).getFile();
					if(!file.getProject().equals(mProject))
						fireProjectChanged(file.getProject());
				}
			}
		}

		/* (non-Javadoc)
		 * @see org.eclipse.ui.IPartListener#partClosed(org.eclipse.ui.IWorkbenchPart)
		 */
		public void partClosed(IWorkbenchPart part) {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.ui.IPartListener#partDeactivated(org.eclipse.ui.IWorkbenchPart)
		 */
		public void partDeactivated(IWorkbenchPart part) {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.ui.IPartListener#partOpened(org.eclipse.ui.IWorkbenchPart)
		 */
		public void partOpened(IWorkbenchPart part) {
		}
	}

	/**
	 * Empty by default; enableActions applies its enabled state to whatever array this returns on
	 * each call.
	 */
	protected Action[] getActions() {
		return new Action[] {};
	}
	

	/**
	 * Sets every action returned by getActions to enabled or disabled according to bool.
	 */
	private void enableActions(boolean bool) {
		if (bool) {
			for (Action action : getActions()) {
				action.setEnabled(true);
			}
		} else {
			for (Action action : getActions()) {
				action.setEnabled(false);
			}
		}
	}

	/**
	 * Sets the current project and refreshes the input if it is not null
	 * 
	 * @param newProject
	 */
	private void fireProjectChanged(IProject newProject) {
		// A null project clears the current one without refreshing; a non-null project is stored
		// and refreshInput runs even when it equals the old value, which the resource listener
		// relies on to reload after file changes.
		if (newProject == null) {
			this.mProject = newProject;
		} else {
			this.mProject = newProject;

			refreshInput();
		}
	}

	/**
	 * Change currentSelection (Event captured) in an IProject context
	 * 
	 * @param part
	 * @param selection
	 */
	private void fireSelectionChanged(IWorkbenchPart part, ISelection selection) {
		
		// An open file editor wins over the selection, so selecting a resource of another project
		// while such an editor is active does not switch projects.
		IEditorPart activeEditor = getSite().getPage().getActiveEditor();
		if(activeEditor != null && activeEditor.getEditorInput() instanceof IFileEditorInput){
			
			IFile file = ((IFileEditorInput)activeEditor.getEditorInput()).getFile();
			
			if(!file.getProject().equals(this.mProject))
				fireProjectChanged(file.getProject());
		} else {
			// Null when the selection is not structured or its first element neither is nor adapts
			// to a resource.
			IResource resource = extractSelection(selection);
			if (resource != null && !resource.getProject().equals(this.mProject))
				fireProjectChanged(resource.getProject());
		}
	}

	/**
	 * Looks only at the first element, taking it as a resource directly or through getAdapter; the
	 * adapter result may be null.
	 */
	private IResource extractSelection(ISelection selection) {
		if (!(selection instanceof IStructuredSelection))
			return null;

		IStructuredSelection ss = (IStructuredSelection) selection;
		Object element = ss.getFirstElement();

		if (element instanceof IResource)
			return (IResource) element;
		if (!(element instanceof IAdaptable))
			return null;

		IAdaptable adaptable = (IAdaptable) element;
		Object adapter = adaptable.getAdapter(IResource.class);
		return (IResource) adapter;
	}

	/**
	 * Registered as a post-selection listener; null selections are ignored before the project is
	 * recomputed.
	 */
	private class MySelectionListener implements ISelectionListener {
		public void selectionChanged(IWorkbenchPart part, ISelection selection) {
			if (selection == null)
				return;
			if (part == this)
				return;
			AbstractProjectTypesViewPage.this.fireSelectionChanged(part,
					selection);
		}
	}

	private class MyResourceChangeListener implements IResourceChangeListener {
		public void resourceChanged(IResourceChangeEvent event) {
			// Only POST_CHANGE events are handled; all other event types return immediately.
			if (event.getType() != IResourceChangeEvent.POST_CHANGE)
				return;
			IResourceDelta delta = event.getDelta();
			// Collected before the removal check; holds matching file deltas that belong to the
			// current project.
			final List<IResource> changes = getChanges(delta);
			// Removal of the current project takes precedence over file changes and clears the
			// project to null.
			if (isProjectRemoved(delta)) {
				Display display = Display.getDefault();
				if (display.isDisposed())
					return;
				// asyncExec queues the update on the UI thread, so refreshInput and the mProject
				// write happen there even when the resource event arrives on another thread.
				display.asyncExec(new Runnable() {
					public void run() {
						AbstractProjectTypesViewPage.this.fireProjectChanged(null);
					}
				});
			} else {
				// No matching file change in the current project means nothing to refresh.
				if (changes.size() == 0)
					return;
				Display display = Display.getDefault();
				if (display.isDisposed())
					return;
				display.asyncExec(new Runnable() {
					public void run() {
						// isFileInteresting admitted only files of mProject, so this normally
						// passes the same project and acts as a refresh; for example, one changed
						// file in the current project gives a list of size 1 and one refreshInput.
						AbstractProjectTypesViewPage.this
								.fireProjectChanged(changes.get(0)
										.getProject());
					}
				});
			}
		}

		/**
		 * False when there is no current project or the delta has no member at its path; otherwise
		 * compares the member's kind with 2.
		 */
		private boolean isProjectRemoved(IResourceDelta delta) {
			if (AbstractProjectTypesViewPage.this.mProject == null)
				return false;
			IResourceDelta projectDelta = delta
					.findMember(AbstractProjectTypesViewPage.this.mProject
							.getFullPath());
			if (projectDelta == null)
				return false;
			return projectDelta.getKind() == 2;
		}

		/**
		 * The visitor returns true everywhere so the whole delta tree is walked; a CoreException
		 * is logged and the changes gathered so far are returned.
		 */
		private List<IResource> getChanges(IResourceDelta delta) {
			final List<IResource> changes = new ArrayList<IResource>();
			try {
				delta.accept(new IResourceDeltaVisitor() {
					public boolean visit(IResourceDelta delta)
							throws CoreException {
						int kind = delta.getKind();
						int flags = delta.getFlags();
						IResource resource = delta.getResource();
						// Resources whose type is not 1 are not collected, but their children are
						// still visited.
						if (resource.getType() != 1)
							return true;
						IFile file = (IFile) resource;
						if (!isFileInteresting(file))
							return true;
						// A file is added once when its kind has bit 0x1, or bit 0x4 together with
						// flag bit 0x100, or bit 0x2; other file deltas are ignored.
						if ((kind & 0x1) != 0) {
							changes.add(resource);
						} else if (((kind & 0x4) != 0 ) && ((flags & 0x100) != 0)) {
							changes.add(resource);
						} else if ((kind & 0x2) != 0) {
							changes.add(resource);
						}
						return true;
					}
				});
			} catch (CoreException e) {
				BPMUi.log("", e);
			}
			return changes;
		}

		/**
		 * With mProject null, equals returns false for every file, so no changes are collected.
		 */
		private boolean isFileInteresting(IFile file) {
			return (file.getProject().equals(
					AbstractProjectTypesViewPage.this.mProject));
		}
	}
}
