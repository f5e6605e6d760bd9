/*
 * Eclipse multi-page editor for a BPEL process file that shows a graphical Design page and a
 * structured XML Source page over the same file. setInput marks the input valid only for file
 * inputs, and that flag decides whether init, createPages, pageChange and dispose do their full
 * work. createPages builds the Design page and then the Source page. pageChange lazily builds the
 * process model from the file and the Source page's DOM model, then attaches it as the graph
 * model's root. Saving goes through the Source page with the file synchronizer's check turned off
 * around the write. Renames and external changes reach FlowFileSynchronizationHandler, which
 * rebinds the input and rebuilds the process model.
 */
package com.bea.alsb.process.bpel.ui.editor;

import com.bea.alsb.process.bpel.core.design.DesignModelFactory;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModel;
import com.bea.alsb.process.bpel.core.graph.GraphModelFactory;
import com.bea.alsb.process.bpel.core.source.IBPELSourceManager;
import com.bea.alsb.process.bpel.core.source.XmlElementAdapterFactory;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.gef.GraphModelEditor;
import com.bea.alsb.process.bpel.ui.gef.GraphModelEditorMessage;
import com.bea.alsb.process.bpel.ui.perspective.PerspectiveManager;
import com.bea.alsb.process.bpel.ui.swt.GraphUIContext;
import com.bea.alsb.process.bpel.ui.util.RestrictedModeUtil;
import com.bea.alsb.process.bpel.ui.views.IDeclarationsViewPage;
import com.bea.alsb.process.bpel.ui.views.IProjectTypesViewPage;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.props.IRunner;
import com.bea.alsb.process.common.core.props.LoadingState;
import com.bea.alsb.process.common.ui.editor.MultiPageOutline;
import com.bea.alsb.process.common.ui.editor.MultiPagePalette;
import com.bea.alsb.ui.common.editor.FileSynchronizer;
import com.bea.alsb.ui.common.editor.IFileSynchronizationHandler;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.workshop.common.ui.palette.design.CorePaletteView;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.gef.ui.views.palette.PalettePage;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.IDocumentProviderExtension;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class SOMultiPageEditor extends MultiPageEditorPart implements IResourceChangeListener, IPropertyListener, ITabbedPropertySheetPageContributor {
	/**
	 * Package name of BPMUi, used as the prefix of the debug option key read below.
	 */
	private static String pkg = BPMUi.class.getPackage().getName();

	// debug option that shows the tab of the source page
	private static boolean SHOW_SOURCE_EDITOR = "true".equalsIgnoreCase(Platform.getDebugOption(pkg + "/showSourceEditor"));

	/**
	 * Built lazily on the first switch to the Design page and replaced by reload. Released in
	 * dispose.
	 */
	private IBPELProcessModel processModel;
	private IGraphModel graphModel;
	private BPELTextEditor sourceEditor;
	private GraphModelEditor gmEditor;
	private PartListener partListener;

	/**
	 * Both indices are the values addPage returned in createPages, so the Design page is 0 and the
	 * Source page is 1.
	 */
	private int sourcePageIndex;
	private int gmPageIndex;
	private FileSynchronizer fileSynchronizer = null;
	/**
	 * Set by setInput; false for any input that is not an IFileEditorInput.
	 */
	private boolean validInput;

	protected MultiPageOutline outlinePage;
	protected MultiPagePalette palettePage;

	/**
	 * The workspace listener is registered here, before init, so dispose removes it on both the
	 * valid and the invalid path.
	 */
	public SOMultiPageEditor() {
		super();
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
		fileSynchronizer = new FlowFileSynchronizer(this, new FlowFileSynchronizationHandler());
	}

	/**
	 * Null until createPages has built the Design page.
	 */
	public IGraphModel getGraphModel() {
		if (gmEditor != null) {
			return gmEditor.getModel();
		}
		return null;
	}

	/**
	 * The root is only set in pageChange or reload, so this stays null until the Design page has
	 * been shown once.
	 */
	public IBPELProcessModel getProcessModel() {
		IGraphModel model = getGraphModel();
		if (model != null) {
			return (IBPELProcessModel) model.getRootModel();
		}
		return null;
	}

	public IBPELSourceManager getSourceManager() {
		IBPELProcessModel pm = getProcessModel();
		if (pm != null) {
			return (IBPELSourceManager) pm.getModel();
		}
		return null;
	}

	/**
	 * The adapter factory is added after addPage, because getStructuredModel reads the model from
	 * the nested editor, which only has it once it holds the input.
	 */
	private void createSourcePage() {
		try {
			sourceEditor = new BPELTextEditor();
			sourceEditor.setEditorPart(this);
			sourceEditor.addPropertyListener(this);
			sourcePageIndex = addPage(sourceEditor, getEditorInput());

			sourceEditor.update();
			getStructuredModel().getFactoryRegistry().addFactory(XmlElementAdapterFactory.getInstance());

			firePropertyChange(IWorkbenchPart.PROP_TITLE);
			setPageText(sourcePageIndex, "Source");

		} catch (PartInitException pie) {
			BPMUi.log("", pie);
			ErrorDialog.openError(getSite().getShell(), "Error creating nested text sourceEditor", null, pie.getStatus());
		}
	}

	/**
	 * Goes through the overridable factory methods. The graph model starts without a root;
	 * pageChange supplies it.
	 */
	private void createGMDesignPage() {
		GraphUIContext uiContext = new GraphUIContext();
		graphModel = createGraphModel();
		gmEditor = createGraphModelEditor(graphModel, uiContext);
		try {
			gmPageIndex = addPage(gmEditor, getEditorInput());
			setPageText(gmPageIndex, "Design");
		} catch (PartInitException pie) {
			ErrorDialog.openError(getSite().getShell(), "Error creating nested get design editor", null, pie.getStatus());
		}
	}

	/** Creates the pages of the multi-page sourceEditor. */
    protected void createPages() {
    	if (validInput) {
    		createGMDesignPage();
    		createSourcePage();
    		setActivePage(0);
    		pageChange(0);

    		// Setting the tab height to 0 hides the tab row, leaving the Design page as the only
    		// visible view unless the showSourceEditor debug option is "true".
    		if (!SHOW_SOURCE_EDITOR) {
    			((CTabFolder) getContainer()).setTabHeight(0);
    		}

    		// Saves straight after the pages are built, but only when building them left unsaved
    		// changes and the file is writable; a read-only file stays dirty until the user saves.
    		if (isDirty() && !getFile().isReadOnly()) {
    			doSave(null);
    		}

    	} else {
    		// Non-file input gets a single message page and no Design or Source page, so
    		// sourceEditor and gmEditor stay null.
    		try {
    			addPage(new MessageDialogEditor(this), getEditorInput());
			} catch (PartInitException e) {
				BPMUi.log("", e);
			}
    	}
	}

    BPELTextEditor getTextEditor() {
    	return sourceEditor;
    }

    /**
     * The SOMultiPageEditor implementation of this
     * <code>IWorkbenchPart</code> method disposes all nested editors.
     * Subclasses may extend.
     */
    public void dispose() {
    	// With invalid input, init returned before activating the synchronizer, so only the base
    	// disposal and listener removal are done.
    	if (!validInput) {
    		super.dispose();
    		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
    		return;
    	}
    	getSite().getWorkbenchWindow();
    	fileSynchronizer.dispose();
        this.fileSynchronizer = null;
        super.dispose();
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
        // The process model is released last, after the nested editors are disposed.
        if (processModel != null)
        	processModel.releaseResources();
    }

	/**
	 * On a read-only file the user is asked to make it writable. Declining throws
	 * OperationCanceledException. Accepting clears the read-only flag; if that fails it is only
	 * logged and the save is still attempted.
	 */
	public void doSave(IProgressMonitor monitor) {
		IFile file = ((IFileEditorInput) sourceEditor.getEditorInput()).getFile();
		if (file.isReadOnly()) {
			boolean confirmed = MessageDialog.openQuestion(null, EditorMessages.EditorPage_ReadOnlyFile_Encounted_title, NLS.bind(EditorMessages.EditorPage_ReadOnlyFile_Encounted_message, file.getName()));
			if (!confirmed) {
				throw new org.eclipse.core.runtime.OperationCanceledException(EditorMessages.EditorPage_UnableToSave_ReadOnlyFile_message);
			} else {
				ResourceAttributes attributes = new ResourceAttributes();
				attributes.setReadOnly(false);
				try {
					file.setResourceAttributes(attributes);
				} catch (Exception e) {
					BPMUi.log("Error occurred when set to writable.", e);
				}
			}
		}
		
		// The synchronizer's check is switched off only for the duration of the nested save.
		fileSynchronizer.setCheckEnabled(false);
		sourceEditor.doSave(monitor);
		fileSynchronizer.setCheckEnabled(true);
	}

    /**
     * The <code>SOMultiPageEditor</code> implementation of this
     * <code>IEditorPart</code> method returns <code>true</code> if
     * the source editor is dirty.
     */
    public boolean isDirty() {
		// Only the Source page's dirty state is consulted; the Design page's own state plays no
		// part.
		if ((sourceEditor != null) && (sourceEditor.isDirty()))
			return true;
		return false;
    }

    public boolean isSaveOnCloseNeeded() {
    	if ((sourceEditor != null) && (sourceEditor.isSaveOnCloseNeeded()))
			return true;
		return false;
    }

    /**
     * Save As is not supported.
     */
    public boolean isSaveAsAllowed() {
    	return false;
    }

    /**
     * The outline and palette pages are created once and cached. The declarations and
     * project-types pages come from the graph editor, or null when there is no Design page.
     */
    @SuppressWarnings("unchecked")
	public Object getAdapter(Class adapter) {
        if (adapter == IPropertySheetPage.class) {
            // A new tabbed property page is created on every request, with this editor as the
            // contributor. The Source page's text selection names no activity: no properties.
            return new TabbedPropertySheetPage(this) {
                public void selectionChanged(IWorkbenchPart part, ISelection selection) {
                    super.selectionChanged(part, selection instanceof IStructuredSelection ? selection : StructuredSelection.EMPTY);
                }
            };
        }
		if (IContentOutlinePage.class.equals(adapter)) {
			return getOutlinePage();
		}
		if (PalettePage.class.equals(adapter)) {
			return getPalettePage();
		}
		if (adapter == IDeclarationsViewPage.class || adapter == IProjectTypesViewPage.class) {
			return gmEditor != null ? gmEditor.getAdapter(adapter) : null;
		} else if (adapter == IGotoMarker.class) {
			// Marker navigation is handed to whichever nested editor is active, so a marker opens
			// in the page currently shown.
			return getActiveEditor().getAdapter(adapter);
		}
        return super.getAdapter(adapter);
    }

    public void doSaveAs() {
		sourceEditor.doSaveAs();
    }

    /**
     * The <code>SOMultiPageEditor</code> implementation of this method
     * activates file synchronization and sets the part name when the
     * input is valid.
     */
    public void init(IEditorSite site, IEditorInput input)
            throws PartInitException {
    	// MultiPageEditorPart.init calls setInput, so validInput is already up to date when it is
    	// tested below.
    	super.init(site, input);
    	if (!validInput) {
    		return;
    	}
        fileSynchronizer.activate(site);

		if (partListener == null)
			partListener = new PartListener();
		getSite().getWorkbenchWindow();

        setPartName(input.getName());

        // The perspective check is skipped in restricted mode.
        if (!RestrictedModeUtil.isRestricted()) {
        	PerspectiveManager.getPerspectiveManager().checkWSOPerspective();
        }
    }

    /**
     * @see MultiPageEditorPart#pageChange
     */
    protected void pageChange(int newPageIndex) {
    	if (!validInput) {
    		return;
    	}
		super.pageChange(newPageIndex);

		// Clearing the root before setting it means that reattaching the same process model still
		// passes the graph model through null first.
		if (newPageIndex == gmPageIndex) {
			if (processModel == null) {
				processModel = createProcessModel(getFile(), getStructuredModel(), new MyRunner());
			}
			if (processModel != null) {
				graphModel.setRootModel(null);
			}
			graphModel.setRootModel(processModel);

			if (processModel != null && processModel.getState() == LoadingState.ERROR) {
				// The load-error dialog is posted asynchronously, so it opens after the page
				// switch has finished.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						IFileEditorInput input = (IFileEditorInput) getEditorInput();
						IFile file = input.getFile();
						MessageDialog.openError(
								PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
								GraphModelEditorMessage.ERROR_LOADING_TITLE.message(),
								GraphModelEditorMessage.ERROR_LOADING_MESSAGE.message(file.getName()));
					}
				});
			}
		}

		// The outline and palette follow the newly active page.
		if (outlinePage != null) {
			outlinePage.updatePage();
		}

		if (palettePage != null) {
			palettePage.updatePage();
		}

		// Fires a part-input-changed event for this editor through the internal WorkbenchPage, so
		// part listeners are told the editor's content has changed.
		WorkbenchPage page = (WorkbenchPage) this.getEditorSite().getPage();
		IWorkbenchPartReference ref = page.getReference(this);
		page.firePartInputChanged(ref);
	}

    /**
     * Does nothing when there is no Source page, as with invalid input. Otherwise it delegates to
     * the text editor's own state check against its input.
     */
    protected void safelySanityCheckState() {
    	if (getTextEditor() == null) {
    		return;
    	}
    	BPELTextEditor editor = getTextEditor();
		if (editor instanceof StructuredTextEditor) {
			((StructuredTextEditor) editor).safelySanityCheckState(getEditorInput());
		}
	}

	/**
	 * Runs the sanity check only when this editor is the active part. fIsHandlingActivation blocks
	 * re-entry while a check is still running.
	 */
	class PartListener extends ShellAdapter implements IPartListener {
		private IWorkbenchPart fActivePart;
		private boolean fIsHandlingActivation = false;

		private void handleActivation() {
			if (fIsHandlingActivation)
				return;
			if (fActivePart == SOMultiPageEditor.this) {
				fIsHandlingActivation = true;
				try {
					safelySanityCheckState();
				} finally {
					fIsHandlingActivation = false;
				}
			}
		}

		@Override
		public void partActivated(IWorkbenchPart part) {
			fActivePart = part;
			handleActivation();
		}
		public void partBroughtToTop(IWorkbenchPart part) {
		}
		public void partClosed(IWorkbenchPart part) {

		}
		@Override
		public void partDeactivated(IWorkbenchPart part) {
			fActivePart = null;
		}
		public void partOpened(IWorkbenchPart part) {

		}

		@Override
		public void shellActivated(ShellEvent e) {
			handleActivation();
		}
	}

	/**
	 * Runs the task at once when called on the display thread; otherwise it is queued with
	 * asyncExec. This keeps process-model callbacks on the UI thread.
	 */
	class MyRunner implements IRunner {

		public void run(Runnable r) {
			Display display = PlatformUI.getWorkbench().getDisplay();
			if (display.getThread() == Thread.currentThread()) {
				r.run();
			} else {
				display.asyncExec(r);
			}
		}
	}

	/**
	 * Depends on the Source page existing and on its input being a FileEditorInput.
	 */
	private IFile getFile() {
		return ((FileEditorInput) sourceEditor.getEditorInput()).getFile();
	}

	private IDOMModel getStructuredModel() {
		return (IDOMModel) sourceEditor.getModel();
	}

	// closes this editor when its project is about to be closed
	public void resourceChanged(final IResourceChangeEvent event) {
		if (event.getType() == IResourceChangeEvent.PRE_CLOSE) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					IWorkbenchPage[] pages = getSite().getWorkbenchWindow().getPages();
					for (int i = 0; i < pages.length; i++) {
						if (getFile().getProject().equals(event.getResource())) {
							IEditorPart editorPart = pages[i].findEditor(sourceEditor.getEditorInput());
							pages[i].closeEditor(editorPart, true);
						}
					}
				}
			});
		}
	}

	/**
	 * Releases the old process model and builds a new one from the current file and DOM model. It
	 * then reattaches it the same way pageChange does.
	 */
	private void reload() {
		if (processModel != null) {
			processModel.releaseResources();
		}
		processModel = createProcessModel(getFile(), getStructuredModel(), new MyRunner());
		if (processModel != null) {
			graphModel.setRootModel(null);
		}
		graphModel.setRootModel(processModel);
	}

	/**
	 * validateEditorInputState always reports success, so the text editor's own input check never
	 * blocks edits. Read-only files are handled in doSave instead.
	 */
	public class BPELTextEditor extends StructuredTextEditor {
		private boolean disposed;

		BPELTextEditor() {
			disposed = false;
		}

		public void dispose() {
			super.dispose();
			disposed = true;
		}

		public boolean isDisposed() {
			return disposed;
		}

        public boolean validateEditorInputState() {
            return true;
        }
    }

	private class FlowFileSynchronizationHandler implements IFileSynchronizationHandler {

		/**
		 * The new input is set on both the outer editor and the Source page. The factory registry
		 * is cleared before the factory is added, so it is registered exactly once.
		 */
		public void fileRenamed (IFile newFile) throws Exception {
			IEditorInput input = new FileEditorInput(newFile);
			setInput(input);
			sourceEditor.setInput(input);
			getStructuredModel().getFactoryRegistry().clearFactories();
			getStructuredModel().getFactoryRegistry().addFactory(XmlElementAdapterFactory.getInstance());

			setPartName(newFile.getName());

			reloadFile();
		}

		/**
		 * The document provider is first resynchronized with the file on disk, so reload builds
		 * the process model from current content.
		 */
		public void reloadFile() throws Exception {
			IDocumentProvider provider = getTextEditor().getDocumentProvider();
			if (provider instanceof IDocumentProviderExtension) {
				IDocumentProviderExtension extension = (IDocumentProviderExtension)provider;
				extension.synchronize(getEditorInput());
			}
			reload();
		}
	}

	/**
	 * Adds nothing to FileSynchronizer; it only binds this editor and its handler.
	 */
	private class FlowFileSynchronizer extends FileSynchronizer {

		public FlowFileSynchronizer(EditorPart editorPart, IFileSynchronizationHandler handler) {
			super(editorPart, handler);
		}

	}


	//
	// METHODS MANDATED BY THE SERVICE INTERFACES
	//

	public void propertyChanged(Object source, int propId) {
	}


	//
	// PROPERTY VIEW
	//

	/**
	 * @see org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor#getContributorId()
	 * Returns the class name of this editor as the contributor id.
	 */
	public String getContributorId() {
		// The id is the runtime class name, so a subclass gets its own id. Tabbed property
		// contributions must declare the same id to appear for this editor.
		return getClass().getName();
	}


	//
	// PROTECTED API
	//
	protected IGraphModel createGraphModel() {
		// Protected factory hooks, called from createGMDesignPage, pageChange and reload, so
		// subclasses can substitute their own models and editor.
		return GraphModelFactory.newGraphModel();
	}

	protected GraphModelEditor createGraphModelEditor(IGraphModel model, GraphUIContext uiContext) {
		return new GraphModelEditor(model, uiContext);
	}

	protected IBPELProcessModel createProcessModel(IFile file, IDOMModel sm, IRunner runner) {
		return DesignModelFactory.newProcessModel(file, sm, runner);
	}

	protected void setInput(IEditorInput input) {
		super.setInput(input);

		// Recomputed on every input change, including the rename path in
		// FlowFileSynchronizationHandler.
		validInput = input instanceof IFileEditorInput;
	}

	private MultiPagePalette getPalettePage() {
		// Only cached once the core palette view is found, so while that view is closed this
		// returns null and the lookup is retried on the next request.
		if (palettePage == null) {
			try {
				String corePaletteID = "com.bea.workshop.common.ui.CorePaletteView";
			    IViewReference ref = getSite().getPage().findViewReference(corePaletteID);

			    if (ref != null) {
			        CorePaletteView pal = (CorePaletteView) ref.getView(false);
		            palettePage = new SOPalette(pal, this);
			    }

			} catch (Exception e) {
				// ignore since just looking up view for palette.
			}
		}
		return palettePage;
	}

	private MultiPageOutline getOutlinePage() {
		if (outlinePage == null) {
			outlinePage = new SOOutline();
		}
		return outlinePage;
	}

	class SOOutline extends MultiPageOutline {
		/**
		 * getPages lists the Design page and then the Source page, in the same order as their page
		 * indices, so the active index picks the matching entry.
		 */
		protected int getActivePageIndex() {
			return SOMultiPageEditor.this.getActivePage();
		}

		protected List<Object> getPages() {
			List<Object> pages = new ArrayList<Object>();
			pages.add(gmEditor);
			pages.add(sourceEditor);
			return pages;
		}

	}

		class SOPalette extends MultiPagePalette {

		public SOPalette(CorePaletteView cp, EditorPart editorPart) {
			super(cp, editorPart);
		}

		/**
		 * Same page order as SOOutline: Design page first, Source page second.
		 */
		protected int getActivePageIndex() {
			return SOMultiPageEditor.this.getActivePage();
		}

		protected List<Object> getPages() {
			List<Object> pages = new ArrayList<Object>();
			pages.add(gmEditor);
			pages.add(sourceEditor);
			return pages;
		}

	}
}
