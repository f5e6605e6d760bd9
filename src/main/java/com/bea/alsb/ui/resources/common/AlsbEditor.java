/*
 * Base class for multi-page form editors that open one workspace file, with subclasses supplying
 * the pages through addAlsbPages and the write through save. The constructor registers the editor
 * as a workspace resource listener and creates a file synchronizer, and init activates that
 * synchronizer and creates the clipboard. setInput decides from the input whether the file exists,
 * and addPages uses that to show an invalid-input page, a no-container page, or the subclass
 * pages. Marker changes on the file arrive through resourceChanged and visit, which refresh each
 * page's config error message. Pages added or removed here are mirrored into the outline and
 * palette pages, which read the editor's live page list.
 */
package com.bea.alsb.ui.resources.common;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.ICustomResourceService;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.process.common.ui.editor.MultiPageOutline;
import com.bea.alsb.process.common.ui.editor.MultiPagePalette;
import com.bea.alsb.ui.common.editor.FileSynchronizer;
import com.bea.alsb.ui.common.editor.IFileSynchronizationHandler;
import com.bea.workshop.common.ui.palette.design.CorePaletteView;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.gef.ui.views.palette.PalettePage;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.MultiPageSelectionProvider;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

/**
 * Generic Alsb Editor
 * 
 */
public abstract class AlsbEditor extends FormEditor implements
		IResourceChangeListener, IResourceDeltaVisitor,
		ITabbedPropertySheetPageContributor, IGotoMarker {

	/**
	 * The editor's own dirty state, returned by isDirty; setDirty and a successful doSave both
	 * change it and fire PROP_DIRTY.
	 */
	boolean dirty = false;

	protected IResourceMetadataService metaService;
	protected IResourceService resourceService;
	protected ICustomResourceService customResourceService;
	protected ALSBServiceSelectionProvider _selectionProvider;
	protected IFile file;
	protected static IEditorPart[] dirtyEditors = null;
	protected static boolean deleteProject = true;
	/**
	 * Set in dispose and checked by the runnables queued in updateTabImage, which may run after
	 * the editor is gone.
	 */
	boolean disposed = false;
	/**
	 * True only when the input is a FileEditorInput whose file exists; addPages uses it to pick
	 * the pages and createPages to decide whether to install the selection provider.
	 */
	boolean validInput;
	/**
	 * Created in the constructor, activated in init, switched off around save() in doSave and set
	 * to null in dispose, so it must not be used after dispose.
	 */
	protected FileSynchronizer fileSynchronizer = null;
	/**
	 * Created on first use by getOutlinePage and getPalettePage; both mirror the tabs of this
	 * editor.
	 */
	protected MultiPageOutline outlinePage;
	protected MultiPagePalette palettePage;
	private Clipboard clipboard;
	
	/**
	 * Sentinel returned by addAlsbPages when it finds no error page; addPages then opens page 0
	 * unless a page marker picks another.
	 */
	protected static final int DEFAULT_ERROR_PAGE = -1;

	/**
	 * Called only by doSave after every page allowed the save and any read-only attribute was
	 * cleared; an OperationCanceledException thrown here is swallowed, any other exception is
	 * logged, and in both cases the dirty flag stays set.
	 */
	protected abstract void save() throws Exception;
	
	/**
	 * @return DEFAULT_ERROR_PAGE if no error pages are found, or the index of
	 *		 the first error page if one is found.
	 */
	protected abstract int addAlsbPages();
	
	/**
	 * Creates a new AlsbEditor
	 */
	public AlsbEditor() {
		// Registering the listener here means resource events can arrive before init; dispose
		// removes it again.
		super();
		metaService = AlsbCore.getResourceMetadataService();
		resourceService = AlsbCore.getResourceService();
		customResourceService = AlsbCore.getCustomResourceService();
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
		fileSynchronizer = new AlsbFileSynchronizer(this,new AlsbFileSynchronizationHandler());
	}
	
	/**
	 * Returning this for IGotoMarker routes marker navigation to gotoMarker; the palette page can
	 * be null when the palette view is not present in the workbench page.
	 */
	public Object getAdapter(Class adapter) {
		if (IGotoMarker.class.equals(adapter))
			return this;
		if (IContentOutlinePage.class.equals(adapter)) {
			return getOutlinePage();
		}	
		if (PalettePage.class.equals(adapter)) {
			return getPalettePage();
		}
		return super.getAdapter(adapter);
	}
	
	/**
	 * Adds nothing to FileSynchronizer; it only binds it to this editor together with the handler
	 * below.
	 */
	private class AlsbFileSynchronizer extends FileSynchronizer {
		public AlsbFileSynchronizer(EditorPart part, IFileSynchronizationHandler handler) {
			super(part, handler);
		}
	}
	/**
	 * Both callbacks run under build synchronization: a rename replaces the input with the new
	 * file, and an external content change reloads every AlsbEditorPage.
	 */
	private class AlsbFileSynchronizationHandler implements IFileSynchronizationHandler {
        private AlsbFileSynchronizationHandler() {
		}
		public void fileRenamed(IFile newFile) throws Exception {
			com.bea.alsb.ui.common.Utils.runWithBuildSyncronization(new Runnable () {
				public void run() {
					reloadInput(newFile);
				}
			});
		}
		public void reloadFile() throws Exception {
			com.bea.alsb.ui.common.Utils.runWithBuildSyncronization(new Runnable () {
				public void run() {
					reloadPages();
				}
			});			
		}
	}
	/**
	 * Hands MultiPageOutline the active tab index and the editor's own pages list, not a copy, so
	 * the outline always sees the current tabs.
	 */
	class AlsbOutline extends MultiPageOutline {
		protected int getActivePageIndex() {
			return getActivePage();
		}
		protected List<Object> getPages() {
			return AlsbEditor.this.pages;
		}
	}
	/**
	 * Same bridge as AlsbOutline, for the palette view.
	 */
	class AlsbPalette extends MultiPagePalette {
		
		public AlsbPalette(CorePaletteView view, EditorPart editor) {
			super(view,editor);
		}

		protected int getActivePageIndex() {
			return getActivePage();
		}
		
		protected List<Object> getPages() {
			return AlsbEditor.this.pages;
		}
	}
	
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		super.init(site, input);
		// The clipboard lives as long as the editor and is disposed in dispose.
		clipboard = new Clipboard(Display.getDefault());
		fileSynchronizer.activate(site);
	}

	protected void createPages() {
		super.createPages();
		// The selection provider's constructor casts the input to FileEditorInput and reads its
		// file, so it is only created for valid input.
		if (validInput) {
			_selectionProvider = new ALSBServiceSelectionProvider(this);
			getSite().setSelectionProvider(_selectionProvider);
		}
	}
		
	public void dispose() {
		// The listener goes first so no resource event reaches a half-disposed editor, and
		// disposed is set before super.dispose so queued tab-image updates skip setPageImage.
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		fileSynchronizer.dispose();
		fileSynchronizer = null;
		disposed = true;
		if (clipboard != null) {
			clipboard.dispose();
			clipboard = null;
		}
		super.dispose();
	}

	public boolean isDisposed() {
		return disposed;
	}

	protected void setInput(IEditorInput input) {
		super.setInput(input);
		// validInput is recomputed on every call, including reloadInput after a rename; when the
		// input is not valid, file and the part name keep their previous values, so file is still
		// null if the first input was invalid.
		validInput = false;
		if (input instanceof FileEditorInput) {
			validInput = ((FileEditorInput) input).getFile().exists();
		}
		if (validInput) {
			setPartName(((FileEditorInput) input).getFile().getName());
			file = ((FileEditorInput) input).getFile();
		} 
	}

	public int addPage(AlsbEditorPage page) throws PartInitException {
		// The new page becomes active; addPages later picks the page that finally stays active.
		int index = super.addPage(page);
		setPageText(index, page.getTabTitle());
        setActivePage(index);
		return index;
	}
	
	public void addPage(int index, AlsbEditorPage page) throws PartInitException {
		int activePage = getActivePage();
		// An index outside 0..getPageCount() is ignored without error; after inserting, the
		// previous active index value is selected again.
		if (index >= 0 && index <= getPageCount()) {
			super.addPage(index, page);
			setPageText(index, page.getTabTitle());
			setActivePage(index);
			setActivePage(activePage);
			// If the palette view is not open getPalettePage returns null and the palette call
			// throws; that is swallowed here after the outline has already been updated.
			try {
				getOutlinePage().addPage(page);
				getPalettePage().addPage(page);
			} catch (Exception e) {
				//ignore reflection related exceptions in order not to impact ALSB IDE
			}
		}
	}
	
	public void removePage(int index) {
		// The part is read before super.removePage because afterwards the index refers to a
		// different page or none.
		IEditorPart part = (IEditorPart)pages.get(index);
		super.removePage(index);
		try {
			getOutlinePage().removePage(part);
			getPalettePage().removePage(part);
		} catch (Exception e) {
			//ignore reflection related exceptions in order not to impact ALSB IDE
		}		
	}
	
	public void removePage(IEditorPart editorPart) {
		// editorPart must be one of this editor's pages; indexOf returns -1 otherwise and
		// pages.get(-1) throws.
		removePage(pages.indexOf(editorPart));
	}

	protected void addPages() {
		try {
			AlsbEditorPage page;
			// Three outcomes: a missing or non-file input gets the invalid-input page, a file
			// without a resource container gets the no-container page, and otherwise the subclass
			// adds its pages.
			if (!validInput) {
				page = new AlsbInvalidInputEditorPage(this);
				addPage(page);
			} else {
				if (getResourceContainer() == null) {
					page = new AlsbNoContainerEditorPage(this);
					addPage(page);
				} else {
					int errorPageIndex = addAlsbPages();

					//advance to the first error page, if there is one:

					int i = 0;
					// The loop goes on after the first error so every page has its message set or
					// cleared; i counts only AlsbEditorPage entries. Example: addAlsbPages returns
					// -1, pages 0 and 1 have no marker and page 2 has one, so page 2 is opened.
					for (Object item : this.pages) {
						if (item instanceof AlsbEditorPage) {
							page = (AlsbEditorPage)item;
							if (page == null) {
								break;
							}

							boolean pageHasError =
								displayConfigErrorMessage(i, page);

							if (pageHasError && errorPageIndex == DEFAULT_ERROR_PAGE) {
								errorPageIndex = i;
							}
							i++;
						}
					}

					setActivePage(errorPageIndex == DEFAULT_ERROR_PAGE ? 0 : errorPageIndex);
				}
			}
		} catch (Exception e) {
			// Any failure while building pages is only logged; the pages added so far remain.
			com.bea.alsb.ui.common.CommonPlugin.logError("com.bea.alsb.ui", "", e);
		}

	}

	protected boolean displayConfigErrorMessage(
		int pageIndex, AlsbEditorPage page)
	{
		boolean displayedConfigError = false;
		try {
			// For a missing file the method returns false without clearing a message the page may
			// already show.
			if (!file.exists()) {
				return displayedConfigError;
			}
			// A null type with DEPTH_ZERO returns markers of every type, on the file itself only.
			IMarker[] markers = file.findMarkers(null, true, IResource.DEPTH_ZERO);
			if (markers != null && markers.length > 0) {
				IMarker selectedMarker = null;
				for (IMarker marker : markers) {
					if (page.isMarkerForPage(marker)) {
						// The strict comparison keeps the first marker among equals. Example:
						// markers for the page with warning, info, error in that order select the
						// warning, keep it over the info, then take the error and stop.
						if (selectedMarker == null || 
								Utils.getMarkerSeverity(marker) > Utils.getMarkerSeverity(selectedMarker)) {
							selectedMarker = marker;
							displayedConfigError = true;
						}
						// selectedMarker is non-null here, since the branch above sets it on the
						// first marker that belongs to the page.
						if (Utils.getMarkerSeverity(selectedMarker) == IMarker.SEVERITY_ERROR) {
							break;  // highest priority, can't do better (higher priority) than this
						}
					}
				}
				if (selectedMarker != null) {
					page.setConfigErrorMessage(
						getNewLinedString((String)selectedMarker.getAttribute(IMarker.MESSAGE)), 
						Utils.getIStatus(selectedMarker));
				} 
			}
			// Clearing the message here removes an error shown from an earlier marker once that
			// marker is gone.
			if( !displayedConfigError ) {
				page.setConfigErrorMessage(null);
			}
		} catch (Exception e) {
			com.bea.alsb.ui.common.CommonPlugin.logError("com.bea.alsb.ui", "", e);
			e.printStackTrace();
		}
		
		return displayedConfigError;
	}
	
	protected void updateTabImage(final int index, final Image image){
		// asyncExec lets this be called from any thread; the image is set later, so the disposed
		// check guards against a closed editor.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				if(!disposed){
					setPageImage(index, image);					
				}
			}
		});
	}

	public void updateTabImage(AlsbEditorPage page, Image image){
		updateTabImage(pages.indexOf(page), image);		
	}
	
	/**
	 * Hook for subclasses to reformat marker text before it is shown; here the text is passed
	 * through unchanged.
	 */
	protected String getNewLinedString(String val) {
		return val;
	}
		
	protected void pageChange(int newPageIndex) {
		super.pageChange(newPageIndex);
		IFormPage page = getActivePageInstance();
		if (page instanceof AlsbEditorPage) {
			// Pages differ in size, so the new page's form is laid out again when it becomes
			// visible.
			ScrolledForm form = ((AlsbEditorPage) page).getForm();
			if (form != null)
				form.reflow(true);
		}
		// Outline and palette are only updated once their controls exist, that is after the views
		// have shown them.
		if(this.outlinePage != null && this.outlinePage.getControl() != null) {
			this.outlinePage.updatePage();
		}
		if(this.palettePage != null && this.palettePage.getControl() != null) {
			this.palettePage.updatePage();
		}
        // Listeners such as the property view re-read the selection, which the provider takes from
        // the newly active page.
        if (_selectionProvider != null) {
            _selectionProvider.fireSelectionChanged(new SelectionChangedEvent(_selectionProvider, _selectionProvider.getSelection()));
        }       
	}

	public void doSave(IProgressMonitor monitor) {
		// check canSave() in all pages
		boolean allowSave = true;
		// index counts AlsbEditorPage entries before the page that refused, and that tab is then
		// shown to the user.
		int index = 0;
		for (Object item : this.pages) {
			if (item instanceof AlsbEditorPage) {
				if (!((AlsbEditorPage) item).canSave()) {
					allowSave = false;
					break;
				}
				index++;
			}
		}
		if (!allowSave) {
			MessageDialog.openError(null,
					EditorMessages.EditorPage_Save_Error_title, NLS.bind(
							EditorMessages.EditorPage_Save_Error_message,
							getPageText(index)));
			setActivePage(index);
			// Throwing aborts the save for the caller; nothing has been written at this point.
			throw new OperationCanceledException();
		}
		
		if (file.isReadOnly()) {
			boolean userCancelled = ! MessageDialog.openQuestion(
				null,
				EditorMessages.EditorPage_ReadOnlyFile_Encounted_title, 
				NLS.bind(EditorMessages.EditorPage_ReadOnlyFile_Encounted_message, file.getName()));
			if (userCancelled) {
				throw new OperationCanceledException(EditorMessages.EditorPage_UnableToSave_ReadOnlyFile_message);
			}
			// When the file has no resource attributes the read-only flag is left as is and the
			// save is still attempted.
			ResourceAttributes resourceAttrs = file.getResourceAttributes();
			if (resourceAttrs != null) {
				resourceAttrs.setReadOnly(false);
				try {
					file.setResourceAttributes(resourceAttrs);
				} catch (CoreException e) {
					throw new OperationCanceledException(EditorMessages.EditorPage_UnableToSave_ReadOnlyFile_message);
				}
			}
		}
		
		try {
			// Checking is turned off while this editor writes the file and turned on again below,
			// whether save() succeeded, was cancelled or failed.
			fileSynchronizer.setCheckEnabled(false);
			save();
			dirty = false;
			firePropertyChange(IEditorPart.PROP_DIRTY);
		} catch (OperationCanceledException e) {
			// do nothing
		} catch (Exception e) {
			com.bea.alsb.ui.common.CommonPlugin.logError("com.bea.alsb.ui","Unable to save resource: ",e);
		}
		fileSynchronizer.setCheckEnabled(true);
	}

	public void doSaveAs() {
		// Relies on isSaveAsAllowed having returned true, which requires a non-null active nested
		// editor.
		IEditorPart editor = getActiveEditor();
		editor.doSaveAs();
	}

	public boolean isSaveAsAllowed() {
		IEditorPart editor = getActiveEditor();
		if(editor!=null && editor.isSaveAsAllowed()){
			return true;
		}
		return false;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean value) {
		dirty = value;
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}

	public IContainer getResourceContainer() {
		// Any failure, including an input that is not a FileEditorInput, yields null, which
		// addPages treats as having no container.
		try {
			return AlsbCore.getResourceMetadataService().getContainer(
					((FileEditorInput) getEditorInput()).getFile());
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * determine if the resource with a proposed name already exists in the
	 * container
	 * 
	 * @return none of the resources to be created already exists
	 */
	public boolean resourceAlreadyExists(String sourceName) {
		return false;
	}

	/**
	 * @see IResourceChangeListener#resourceChanged(IResourceChangeEvent).
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		// The delta is walked with this editor as the visitor; a CoreException from the walk is
		// ignored.
		IResourceDelta delta = event.getDelta();
		try {
			if (delta != null)
				delta.accept(this);
		} catch (CoreException ce) {
		}
	}

	/**
	 * @see IResourceDeltaVisitor#visit(IResourceDelta)
	 */
	public boolean visit(IResourceDelta delta) {
		// Returning true descends into child deltas until the delta for the editor's own file is
		// reached.
		if (delta == null)
			return true;
		IEditorInput editorInput = getEditorInput();
		if (editorInput instanceof FileEditorInput) {
			if (!delta.getResource().equals(
					((FileEditorInput) editorInput).getFile())) {
				return true;
			}
		} else
			return true;
		// Only a CHANGED delta on the file refreshes the messages; marker changes arrive as such
		// deltas, while added or removed files are not handled here.
		if (delta.getKind() != IResourceDelta.CHANGED)
			return false;
		// /////////////////////////////////////////////////////////////////////
		// file just got changed => hand it to error handler to display errors
		// /////////////////////////////////////////////////////////////////////
		int index = 0;
		for (Object item : this.pages) {
			if (item instanceof AlsbEditorPage) {
				AlsbEditorPage page = (AlsbEditorPage) item;
				if (page == null)
					break;
				// Pages whose control is already disposed are skipped and do not advance index.
				if (!page.getPartControl().isDisposed()) {
					displayConfigErrorMessage(index++, page);
				}
			}
		}

		return true;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.ide.IGotoMarker#gotoMarker(org.eclipse.core.resources.IMarker)
	 */
	public void gotoMarker(IMarker marker) {
		// The first AlsbEditorPage that claims the marker gets its message and is activated later
		// on the UI thread; index counts only AlsbEditorPage entries so it is passed to
		// setActivePage as is.
		int index = 0;
		for (Object each : pages) {
			if (each instanceof AlsbEditorPage) {
				AlsbEditorPage page = (AlsbEditorPage) each;
				if (page != null) {
					if (page.isMarkerForPage(marker)) {
						try {
							// A marker without a severity counts as an error; error maps to
							// IStatus.ERROR and every other severity to IStatus.WARNING.
							int valueTmp = ((Integer) marker
									.getAttribute(IMarker.SEVERITY,
											IMarker.SEVERITY_ERROR))
									.intValue();
							int severity = (valueTmp == IMarker.SEVERITY_ERROR) ? IStatus.ERROR
									: IStatus.WARNING;
							page
									.setConfigErrorMessage(
											getNewLinedString((String) marker
													.getAttribute(IMarker.MESSAGE)),
											severity);
							final int fIndex = index;
							Display.getDefault().asyncExec(new Runnable() {
								public void run() {
									setActivePage(fIndex);
								}
							});
						} catch (Exception e) {
							com.bea.alsb.ui.common.CommonPlugin.logError("com.bea.alsb.ui", "Cannot read marker message", e);
						}
						break;
					}
				}
				index++;
			}
		}
	}
	
	private MultiPagePalette getPalettePage() {
		// The palette is only built when the core palette view already exists in the workbench
		// page, since getView(false) does not restore it; otherwise null is returned and creation
		// is retried on the next call.
		if(palettePage == null) {
			try {
				IViewReference viewRef2 = getSite().getPage().findViewReference("com.bea.workshop.common.ui.CorePaletteView");
				if(viewRef2 != null) {
					CorePaletteView corePaletteView = (CorePaletteView)viewRef2.getView(false);
					palettePage = new AlsbPalette(corePaletteView, this);
				}
			} catch (Exception ex3) {  }				
		}
		return palettePage;
	}

	private MultiPageOutline getOutlinePage() {
		if (outlinePage == null) {
			outlinePage = new AlsbOutline();
		}
		return outlinePage;
	}

	protected void reloadPages() {
		// Called through the synchronization handler after the file changed outside the editor.
		for (Object item : this.pages) {
			if (item instanceof AlsbEditorPage) {
				((AlsbEditorPage)item).reloadPage();
			}
		}		
	}	

    public ISelection getSelection() {
        return this.getSite().getSelectionProvider().getSelection();
    }

    /**
     * See whether the active page can paste from the Clipboard. 
     * 
     * @return false if the active page is not an AlsbEditorPage.
     * 
     */
    public boolean canPasteFromClipboard() {
    	IFormPage activePage = getActivePageInstance();
    	if(activePage instanceof AlsbEditorPage){
    		return ((AlsbEditorPage)activePage).canPaste(getClipboard());
    	}	
    	return false;
    }

    /**
     * A non-null selection is required, after which copy is allowed exactly when the active page
     * can paste from the clipboard.
     */
    public boolean canCopy(ISelection selection) {
    	if (selection == null) {
			return false;
		}
    	return canPasteFromClipboard();
    }
    public Clipboard getClipboard() {
    	return clipboard;
    }
    protected void reloadInput(IFile file) {
    	// Only the input is replaced; the pages are not rebuilt here.
    	setInput(new FileEditorInput(file));
    }

    public void setFocus() {
    	super.setFocus();
    	// After the base focus handling, the active page's form selection is pushed to the
    	// workbench.
    	IFormPage activePage = getActivePageInstance();
    	if (activePage instanceof AlsbEditorPage) {
			Utils.updateFormSelection((AlsbEditorPage) activePage);
    	}
    }

    public AlsbEditorPage getPage(int index) {
   		// Throws ClassCastException if the page at index is not an AlsbEditorPage.
   		return ((AlsbEditorPage) pages.get(index));
	}

    /**
     * Delegates to the active nested editor's selection provider; when there is no active nested
     * editor it uses globalSelection, which starts as the input file and is only changed and
     * announced in that case.
     */
    private class ALSBServiceSelectionProvider extends MultiPageSelectionProvider {
        private ISelection globalSelection;

        public ALSBServiceSelectionProvider(MultiPageEditorPart multiPageEditor) {
            super(multiPageEditor);
            globalSelection = new StructuredSelection(((FileEditorInput) getEditorInput()).getFile());
        }
        public ISelection getSelection() {
            IEditorPart activeEditor = ((FormEditor) getMultiPageEditor()).getActiveEditor();
            if (activeEditor != null) {
                ISelectionProvider sp = activeEditor.getSite().getSelectionProvider();
                if (sp != null) {
                    return sp.getSelection();
                }
            }
            return globalSelection;
        }
        public void setSelection(ISelection selection) {
            IEditorPart activeEditor = ((FormEditor) getMultiPageEditor()).getActiveEditor();
            if (activeEditor != null) {
                ISelectionProvider sp = activeEditor.getSite().getSelectionProvider();
                if (sp != null) {
                    sp.setSelection(selection);
                }
            }
            else {
                globalSelection = selection;
                fireSelectionChanged(new SelectionChangedEvent(this,globalSelection));
            }
        }
    }



}
