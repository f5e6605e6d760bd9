/*
 * Shows an IGraphModel in a GEF graphical editor and saves it by Java serialization into the file
 * behind an IFileEditorInput. The constructor binds the model to its UI context, keeps the model's
 * drag-drop driver and creates the edit domain. The GEF superclass then creates the actions,
 * configures the viewer (root part with zoom, edit part factory, key handler, context menu) and
 * fills it with the model. Model-supplied cut, copy, delete and paste actions are wrapped and
 * installed as global handlers while the canvas has focus, and removed when it loses focus.
 * Outline, declarations, project-types and palette pages are served through getAdapter, and model
 * selection changes bring the properties view forward.
 */
package com.bea.alsb.process.bpel.ui.gef;

import com.bea.alsb.process.bpel.core.internal.graph.menuactions.SaveAs;
import com.bea.alsb.process.bpel.core.util.CoreUtil;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.gef.editpart.SOGraphModelEditPartFactory;
import com.bea.alsb.process.bpel.ui.views.DeclarationsViewPage;
import com.bea.alsb.process.bpel.ui.views.IDeclarationsViewPage;
import com.bea.alsb.process.bpel.ui.views.IProjectTypesViewPage;
import com.bea.alsb.process.bpel.ui.views.ProjectTypesViewPage;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphUIContext;
import com.bea.alsb.process.common.core.graph.dnd.IGraphModelDragDropDriver;
import com.bea.alsb.process.common.core.graph.dnd.MoveGraphModelObjectTransfer;
import com.bea.alsb.process.common.core.graph.menu.IGraphModelAction;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.props.INavigationService;
import com.bea.alsb.process.common.ui.editor.GraphModelRootEditPart;
import com.bea.alsb.process.common.ui.editor.OutlinePage;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.workshop.common.ui.palette.design.CorePaletteView;
import com.bea.workshop.common.ui.palette.design.CorePaletteViewerPage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.EventObject;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.dnd.TemplateTransferDragSourceListener;
import org.eclipse.gef.dnd.TemplateTransferDropTargetListener;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.ZoomInAction;
import org.eclipse.gef.ui.actions.ZoomOutAction;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.gef.ui.views.palette.PalettePage;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.TransferDropTargetListener;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.texteditor.MarkerUtilities;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Also acts as its own IGotoMarker adapter, so problem markers on the file open through the
 * model's navigation service.
 */
public class GraphModelEditor extends GraphicalEditor implements IGotoMarker {

    /**
     * The edit domain must exist before init runs, since the GEF superclass reads its command
     * stack from it. The drag-drop driver is read once here and used by both the creation drop
     * listener and the move drop listener.
     */
    public GraphModelEditor(IGraphModel model, IGraphUIContext graphUIContext) {
        this.model = model;
        mGraphUIContext = graphUIContext;
        model.setUIContext(mGraphUIContext);

        mDnDDriver = model.getGraphModelDragDropDriver();
        setEditDomain(new DefaultEditDomain(this));
    }

    @Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        super.init(site, input);
    }

    @Override
    protected void configureGraphicalViewer() {
        super.configureGraphicalViewer();
        // Every model selection change reaches fireSelectionChanged through this listener, which
        // shows the properties view.
        getModel().addGraphObjectSelectionListener(new GraphObjectSelectionListener());
        
        // The zoom manager belongs to this root part, so the zoom actions are built from it before
        // the part is given to the viewer.
        GraphModelRootEditPart rootEditPart = new GraphModelRootEditPart();

        GraphicalViewer viewer = getGraphicalViewer();
        ZoomInAction zoomInAction = new ZoomInAction(rootEditPart.getZoomManager());
        ZoomOutAction zoomOutAction = new ZoomOutAction(rootEditPart.getZoomManager());
        IKeyBindingService keyBindingService = getSite().getKeyBindingService();

        // Registered both in the editor's registry and with the key binding service, so their key
        // bindings reach them.
        getActionRegistry().registerAction(zoomInAction);
        getActionRegistry().registerAction(zoomOutAction);
        keyBindingService.registerAction(zoomInAction);
        keyBindingService.registerAction(zoomOutAction);

        viewer.setRootEditPart(rootEditPart);
        viewer.setEditPartFactory(new SOGraphModelEditPartFactory());

        // Keys this handler does not consume fall through to the shared parent handler, which
        // binds the Delete key.
        viewer.setKeyHandler(new SJGenericKeyHandler(viewer).setParent(getCommonKeyHandler()));

        GraphModelEditorContextMenuProvider provider = new GraphModelEditorContextMenuProvider(this, viewer,
            getActionRegistry());
        viewer.setContextMenu(provider);
        
        // Focus decides whether this editor's cut, copy, delete and paste wrappers are installed;
        // see updateStandardActions.
        getGraphicalViewer().getControl().addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                updateStandardActions(true);
            }

            public void focusLost(FocusEvent e) {
                updateStandardActions(false);
            }
        });

        // Registering with the site lets other plug-ins contribute entries to this context menu.
        getSite().registerContextMenu(provider, viewer);

    }
    
    /**
     * PROP_DIRTY is fired on every branch, so each command stack change refreshes the dirty
     * marker. The flag only alternates: while the editor stays dirty, successive changes set it
     * true, false, true and so on, and any change that leaves the editor clean clears it.
     */
    @Override
    public void commandStackChanged(EventObject event) {
        super.commandStackChanged(event);
        if ( isDirty() && !saveAlreadyRequested) {
            saveAlreadyRequested = true;
            firePropertyChange(IEditorPart.PROP_DIRTY);
        } else {
            saveAlreadyRequested = false;
            firePropertyChange(IEditorPart.PROP_DIRTY);
        }
    }
    
    /**
     * Building the viewer runs configureGraphicalViewer and then initializeGraphicalViewer. The
     * help id is attached afterwards, because the viewer's control exists only then.
     */
    public void createPartControl(Composite composite) {
        super.createGraphicalViewer(composite);
        BPMUi.setContextHelpID(getGraphicalViewer().getControl(), "uiSplitJoinEditor");
    }

    /**
     * The whole model graph goes through writeObject, so a non-serializable member raises an
     * IOException that doSave reports. Closing the object stream also closes the stream it wraps.
     */
    private void createOutputStream(OutputStream os) throws IOException {
        ObjectOutputStream oos = new ObjectOutputStream(os);
        oos.writeObject(getModel());
        oos.close();
    }

    /**
     * Palette entries become drag sources that carry their templates through TemplateTransfer.
     */
    protected PaletteViewerProvider createPaletteViewerProvider() {
        return new PaletteViewerProvider(getEditDomain()) {

            @Override
			protected void configurePaletteViewer(PaletteViewer viewer) {
                super.configurePaletteViewer(viewer);
                viewer.addDragSourceListener(new TemplateTransferDragSourceListener(viewer));
            }
        };
    }

    /**
     * The listener gets the viewer, the shared drag-drop driver and this editor.
     */
    private TransferDropTargetListener createActivityTransferDropTargetListener() {
        return new CommandTransferDropTargetListener(getGraphicalViewer(), mDnDDriver, this);
    }

    /**
     * The next IContentOutlinePage request in getAdapter then builds a fresh outline page.
     */
    public void disposeOutlinePage() {
        outlinePage = null;
    }

    /**
     * The model is serialized into memory before the file is touched, so a serialization failure
     * leaves the file as it was. The input must be an IFileEditorInput. The file is written with
     * force on and no local history. The save location is marked only after the write succeeds, so
     * on either exception the trace is printed, the monitor is cancelled, the user is told and the
     * editor stays dirty.
     */
    public void doSave(IProgressMonitor progressMonitor) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            createOutputStream(baos);
            ((IFileEditorInput) getEditorInput()).getFile().setContents(new ByteArrayInputStream(baos.toByteArray()),
                    true, false, progressMonitor);
            // GEF notifies command stack listeners when the save location is marked, so
            // commandStackChanged runs and fires PROP_DIRTY with the editor now clean.
            getCommandStack().markSaveLocation();

        } catch (CoreException ce) {
            reportSaveFailure(progressMonitor, ce);
        } catch (IOException ioe) {
            reportSaveFailure(progressMonitor, ioe);
        }
    }

    /**
     * Used by both catch clauses in doSave. The stack trace and the log entry keep the full
     * exception, while the dialog shows only its message. A null monitor is allowed.
     */
    private void reportSaveFailure(IProgressMonitor progressMonitor, Exception e) {
        e.printStackTrace();
        if (progressMonitor != null) {
            progressMonitor.setCanceled(true);
        }
        CommonPlugin.logError(BPMUi.id(), "Error occured while saving", e);
        MessageDialog.openError(getSite().getShell(), "Save", "The file could not be saved: " + e.getMessage());
    }

    /**
     * Empty; Save As runs through the SAVE_AS action that createActions registers around a SaveAs
     * model action.
     */
    public void doSaveAs() {
    }

    /**
     * The outline, declarations and project-types pages are built on first request and cached, so
     * later requests return the same instance. A palette page is built anew on each request, and
     * only when the core palette view is open on the page. Otherwise the request, like any
     * unmatched type, goes to the superclass.
     */
    public Object getAdapter(Class type) {
        if (type == IContentOutlinePage.class) {
            if (outlinePage == null) {
                outlinePage = new SOOutlinePage(new TreeViewer());
            }

            return outlinePage;
        } else if (type == IDeclarationsViewPage.class) {
            if (mDeclarationsViewPage == null) {
                mDeclarationsViewPage = new DeclarationsViewPage();
            }
            return mDeclarationsViewPage;
        } else if (type == IProjectTypesViewPage.class) {
            if (mProjectTypesViewPage == null) {
                mProjectTypesViewPage = new ProjectTypesViewPage();
            }
            return mProjectTypesViewPage;
        } else if (type == PalettePage.class) {
            IViewReference ref = getSite().getPage().findViewReference("com.bea.workshop.common.ui.CorePaletteView");
            if (ref != null) {
                // getView(false) asks for the view without creating or restoring it.
                CorePaletteView view = (CorePaletteView) ref.getView(false);
                return new SOPalettePage(view, this);
            }
        } else if (IGotoMarker.class.equals(type)) {
            return this;
        }

        return super.getAdapter(type);
    }

    public void gotoMarker(IMarker marker) {

        int line = MarkerUtilities.getLineNumber(marker);
        int column = CoreUtil.getColumnNumber(marker);
        int offset = 0;
        if (column > 0) {
            offset = column;
        } else {
            offset = MarkerUtilities.getCharStart(marker);
        }
        INavigationService navigationService = model.getNavigationService();
        if (navigationService != null) {
            navigationService.openAndSelect(line, offset);
        }
    }   

    /**
     * Fires no event itself. It shows the properties view with VIEW_VISIBLE, so the view appears
     * without taking focus from the editor, then restores it if it is minimized. Failures are
     * logged and printed and never reach the model's listener. A window with no active page does
     * nothing.
     */
    private void fireSelectionChanged() {

        IWorkbenchPage wbPage = getSite().getWorkbenchWindow().getActivePage();
        if (wbPage != null) {
            try {
                wbPage.showView(IPageLayout.ID_PROP_SHEET, null, IWorkbenchPage.VIEW_VISIBLE);
                IViewReference ref = wbPage.findViewReference(IPageLayout.ID_PROP_SHEET);
                // a properties view kept as fast view is hidden and toggled again to show it
                if (wbPage.getPartState(ref) == IWorkbenchPage.STATE_MINIMIZED) {
                    wbPage.setPartState(ref, IWorkbenchPage.STATE_RESTORED);
                }

            } catch (Exception e) {
                CommonPlugin.logError(BPMUi.id(), "Error occured while showing properties view", e);
                e.printStackTrace();
            }
        }
    }

    /**
     * @return Returns the commonKeyHandler.
     */
    public KeyHandler getCommonKeyHandler() {
        // Built once and shared. It holds the action object that was registered under the delete
        // id at the first call. If the model supplies a delete action, that is the wrapper, or
        // else the superclass's delete action. Later registry changes made by
        // updateStandardActions do not alter this binding.
        if (sharedKeyHandler == null) {
            sharedKeyHandler = new KeyHandler();
            sharedKeyHandler.put(KeyStroke.getPressed((char) 127, 127, 0), getActionRegistry().getAction(
                    ActionFactory.DELETE.getId()));
        }
        return sharedKeyHandler;
    }

    /**
     * @return the graph model
     */
    public IGraphModel getModel() {
        return model;
    }

    /**
     * Creates the cut, copy, delete and paste actions and registers them in the action registry
     * 
     */
    @Override
    protected void createActions() {
        super.createActions();

        // Any of these may be null. Then its field stays null, no wrapper is registered, and
        // whatever the superclass registered under that id stays in place.
        IGraphModelAction cutAction = model.getPredefinedAction(IGraphModelAction.Type.CUT);
        IGraphModelAction copyAction = model.getPredefinedAction(IGraphModelAction.Type.COPY);
        IGraphModelAction deleteAction = model.getPredefinedAction(IGraphModelAction.Type.DELETE);
        IGraphModelAction pasteAction = model.getPredefinedAction(IGraphModelAction.Type.PASTE);

        IWorkbenchWindow window = getEditorSite().getPage().getWorkbenchWindow();
        
        ActionRegistry actionRegistry = getActionRegistry();

        if (cutAction != null) {
            mCutAction = new GenericAction(this, cutAction, ActionFactory.CUT.create(window));
            actionRegistry.registerAction(mCutAction);
        }

        if (copyAction != null) {
            mCopyAction = new GenericAction(this, copyAction, ActionFactory.COPY.create(window));
            actionRegistry.registerAction(mCopyAction);
        }

        if (deleteAction != null) {
            mDeleteAction = new GenericAction(this, deleteAction, ActionFactory.DELETE.create(window));
            actionRegistry.registerAction(mDeleteAction);
        }

        if (pasteAction != null) {
            mPasteAction = new GenericAction(this, pasteAction, ActionFactory.PASTE.create(window));
            actionRegistry.registerAction(mPasteAction);
        }

        // Save As is registered in every case, wrapping a SaveAs model action that holds both the
        // model and this editor.
        actionRegistry.registerAction(new GenericAction(this, new SaveAs(model, this), ActionFactory.SAVE_AS.create(window)));
    }

    /**
     * Plain registry lookup by id, giving null when nothing is registered under it.
     */
    public IAction getAction(String id) {
        return getActionRegistry().getAction(id);
    }

    /**
     * Returns the preference settings for the palette.
     */
	protected FlyoutPaletteComposite.FlyoutPreferences getPalettePreferences() {
        // The flyout preferences come from the palette factory, not from this editor.
        return GraphModelEditorPaletteFactory.createPalettePreferences();
    }

    protected PaletteRoot getPaletteRoot() {
        // Built once on first request and kept for the editor's lifetime.
        if (palette == null) {
            palette = GraphModelEditorPaletteFactory.createPalette();
        }
        return palette;
    }

    @Override
    protected void initializeGraphicalViewer() {
        // This replaces the viewer that the superclass had just set as the site's selection
        // provider with one backed by the model.
        selectionProvider = new GraphModelSelectionProvider(model);
        getSite().setSelectionProvider(selectionProvider);
        GraphicalViewer viewer = getGraphicalViewer();

        // The edit part factory set in configureGraphicalViewer is already in place here, so the
        // model can be turned into edit parts.
        viewer.setContents(getModel());

        // Three transfer paths: creation drops go through the drag-drop driver, and move drops and
        // move drags carry the model's object to move.
        viewer.addDropTargetListener(createActivityTransferDropTargetListener());

        viewer.addDropTargetListener(new MoveActivityTransferDropTargetListener());

        viewer.addDragSourceListener(new MoveActivityTransferDragSourceListener());
    }

    public boolean isSaveAsAllowed() {
        return true;
    }

    @Override
    protected void setInput(IEditorInput input) {
        super.setInput(input);
        // An input that is not an IFileEditorInput fails here with a ClassCastException. The tab
        // shows the bare file name.
        setPartName(((IFileEditorInput) input).getFile().getName());
    }

    /**
     * On focus gain, a wrapper is installed only where the bars have no handler for its id. It is
     * then registered again, and the bars are refreshed only if something changed. On focus loss,
     * the four registry entries are removed and all four global handlers are cleared. Delete is
     * tested with instanceof, not cast, because when the model gives no delete action the registry
     * holds the superclass's delete action under that id. That entry is kept.
     */
    private void updateStandardActions(boolean isActive) {
        ActionRegistry rg = getActionRegistry();

        if (isActive) {
            IActionBars bars = getEditorSite().getActionBars();

            boolean barsUpdateRequired = false;

            if (mCutAction != null && bars.getGlobalActionHandler(ActionFactory.CUT.getId()) == null) {
                bars.setGlobalActionHandler(ActionFactory.CUT.getId(), mCutAction);
                rg.registerAction(mCutAction);
                barsUpdateRequired = true;
            }

            if (mCopyAction != null && bars.getGlobalActionHandler(ActionFactory.COPY.getId()) == null) {
                bars.setGlobalActionHandler(ActionFactory.COPY.getId(), mCopyAction);
                rg.registerAction(mCopyAction);
                barsUpdateRequired = true;
            }

            if (mDeleteAction != null && bars.getGlobalActionHandler(ActionFactory.DELETE.getId()) == null) {
                bars.setGlobalActionHandler(ActionFactory.DELETE.getId(), mDeleteAction);
                rg.registerAction(mDeleteAction);
                barsUpdateRequired = true;
            }

            if (mPasteAction != null && bars.getGlobalActionHandler(ActionFactory.PASTE.getId()) == null) {
                bars.setGlobalActionHandler(ActionFactory.PASTE.getId(), mPasteAction);
                rg.registerAction(mPasteAction);
                barsUpdateRequired = true;
            }

            if (barsUpdateRequired) {
                bars.updateActionBars();
            }
        } else {
            GenericAction cutAction = (GenericAction) rg.getAction(ActionFactory.CUT.getId());
            if (cutAction != null) {
                rg.removeAction(cutAction);
            }

            GenericAction copyAction = (GenericAction) rg.getAction(ActionFactory.COPY.getId());
            if (copyAction != null) {
                rg.removeAction(copyAction);
            }

            IAction deleteAction = rg.getAction(ActionFactory.DELETE.getId());
            if (deleteAction instanceof GenericAction) {
                rg.removeAction(deleteAction);
            }

            GenericAction pasteAction = (GenericAction) rg.getAction(ActionFactory.PASTE.getId());
            if (pasteAction != null) {
                rg.removeAction(pasteAction);
            }

            IActionBars bars = getEditorSite().getActionBars();
            if (bars != null) {
                bars.setGlobalActionHandler(ActionFactory.CUT.getId(), null);
                bars.setGlobalActionHandler(ActionFactory.COPY.getId(), null);
                bars.setGlobalActionHandler(ActionFactory.DELETE.getId(), null);
                bars.setGlobalActionHandler(ActionFactory.PASTE.getId(), null);
                bars.updateActionBars();
            }
        }
    }

    @Override
    public void setPartName(String partName) {
        // Widens the inherited protected setPartName to public, so other classes can rename the
        // editor tab.
        super.setPartName(partName);
    }

    /**
     * Connects model selection events to fireSelectionChanged.
     */
    private class GraphObjectSelectionListener implements IGraphModel.IGraphObjectSelectionListener {

        public void selectionChanged() {
            fireSelectionChanged();
        }
    }

    /**
     * Drag source for moving existing objects. When a drag starts, the dragged template is
     * whatever the model then reports as its object to move, and it is sent through
     * MoveGraphModelObjectTransfer instead of the palette's template transfer.
     */
    private class MoveActivityTransferDragSourceListener extends TemplateTransferDragSourceListener {

        public MoveActivityTransferDragSourceListener() {
            super(getGraphicalViewer());
            setTransfer(MoveGraphModelObjectTransfer.getInstance());
        }

        @Override
		protected Object getTemplate() {
            return model.getObjectToMove();
        }
    }

    /**
     * Drop side of a move. Drops become creation requests built from the dropped template through
     * GraphModelObjectCreationFactory.
     */
    private class MoveActivityTransferDropTargetListener extends TemplateTransferDropTargetListener {

        public MoveActivityTransferDropTargetListener() {
            super(getGraphicalViewer());
            setTransfer(MoveGraphModelObjectTransfer.getInstance());
        }

        @Override
        public void dragEnter(DropTargetEvent event) {
            super.dragEnter(event);

            // Only the move transfer is handled. The bit test picks DROP_MOVE only if the source
            // offers it. Example: with DROP_COPY and DROP_MOVE offered, detail becomes DROP_MOVE.
            // With only DROP_COPY offered, detail stays as the superclass set it.
            if (MoveGraphModelObjectTransfer.getInstance().isSupportedType(event.currentDataType)) {
                if ((DND.DROP_MOVE & event.operations) != 0) {
                    event.detail = DND.DROP_MOVE;
                }
                // The driver is told of the entry with the model's current object to move.
                mDnDDriver.dragEnter(MoveGraphModelObjectTransfer.class, model.getObjectToMove());
            }
        }

        @Override
        public void dragOver(DropTargetEvent event) {
            super.dragOver(event);

            // The move operation is applied again on each drag-over, not only on entry.
            if (MoveGraphModelObjectTransfer.getInstance().isSupportedType(event.currentDataType)) {
                if ((DND.DROP_MOVE & event.operations) != 0) {
                    event.detail = DND.DROP_MOVE;
                }
            }
        }

        @Override
        public void dragLeave(DropTargetEvent event) {
            super.dragLeave(event);
            MoveGraphModelObjectTransfer.getInstance();

            // Unlike dragEnter, the driver is told on every leave, whatever data type is on offer.
            mDnDDriver.dragLeave(MoveGraphModelObjectTransfer.class, model.getObjectToMove());

        }

        @Override
		protected CreationFactory getFactory(Object template) {
            return new GraphModelObjectCreationFactory(template);
        }
    }

    /**
     * The outline uses this editor's action registry, edit domain, viewer, model and selection
     * synchronizer. Commands issued from the tree therefore run on the same command stack as the
     * canvas.
     */
    class SOOutlinePage extends OutlinePage {

        public SOOutlinePage(EditPartViewer viewer) {
            super(viewer);
        }

        @Override
        protected ActionRegistry getActionRegistry() {
            return GraphModelEditor.this.getActionRegistry();
        }

        @Override
        protected EditDomain getEditDomain() {
            return GraphModelEditor.this.getEditDomain();
        }

        @Override
		protected EditPartFactory getEditPartFactory() {
            // A new factory is built on each call.
            return new SOTreeEditPartFactory();
        }

        @Override
        protected GraphicalViewer getGraphicalViewer() {
            return GraphModelEditor.this.getGraphicalViewer();
        }

        @Override
        protected IGraphModel getModel() {
            return GraphModelEditor.this.getModel();
        }

        @Override
        protected SelectionSynchronizer getSelectionSynchronizer() {
            return GraphModelEditor.this.getSelectionSynchronizer();
        }
    }


    /**
     * Adds nothing to CorePaletteViewerPage; it only binds the given palette view to this editor.
     */
    class SOPalettePage extends CorePaletteViewerPage {

        public SOPalettePage(CorePaletteView paletteView, EditorPart editorPart) {
            super(paletteView, editorPart);
        }

    }

    public class SOTreeEditPartFactory implements EditPartFactory {

        /**
         * Tree parts are made only for IDefaultGraphNode elements; any other element gets null.
         */
        public EditPart createEditPart(EditPart context, Object modelElement) {
            if (modelElement instanceof IDefaultGraphNode) {
                return new BPELTreeEditPart((IDefaultGraphNode) modelElement);
            }

            return null;
        }
    }

    private IGraphModel model;
    /**
     * Cached by getAdapter and cleared by disposeOutlinePage.
     */
    private IContentOutlinePage outlinePage;
    private IDeclarationsViewPage mDeclarationsViewPage;
    private IProjectTypesViewPage mProjectTypesViewPage;
    /**
     * Read once in the constructor from the model.
     */
    private IGraphModelDragDropDriver mDnDDriver = null;
    private GraphModelSelectionProvider selectionProvider = null;
    private IGraphUIContext mGraphUIContext;
    // TODO: move these actions into model.
    private GenericAction mCopyAction = null;
    /**
     * Each of the four wrappers is null when the model gives no predefined action of that type,
     * and updateStandardActions skips null ones.
     */
    private GenericAction mCutAction = null;
    private GenericAction mDeleteAction = null;
    private GenericAction mPasteAction = null;

    private PaletteRoot palette;

    /**
     * Created lazily by getCommonKeyHandler.
     */
    private KeyHandler sharedKeyHandler;

    /**
     * Read and written only by commandStackChanged.
     */
    private boolean saveAlreadyRequested;

}
