/*
 * Hosts a service's message flow as a GEF graphical editor page built around an IGraphModel, and
 * keeps the service definition's router in step with edits. Each command stack change marks the
 * page dirty and writes the router from the first child of the source tree back into the service
 * definition. Problem markers on the underlying file are reduced to one worst router marker, whose
 * message and severity are held in configStatus, and marker navigation opens the matching source
 * node. A custom selection provider and a second graph model listener forward model selections to
 * workbench listeners and to the Properties view. The outline's tree edit part factory records
 * each node it wraps in name-keyed maps, and move drag-and-drop listeners route model objects
 * through the model's drag-drop driver.
 */
package com.bea.alsb.process.messageflow.ui.editor;

import com.bea.alsb.core.resources.synchronizer.ConflictMarkerAttributes;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerEvent;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerListener;
import com.bea.alsb.debug.ILocation;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.IUserActions;
import com.bea.alsb.process.common.core.editpart.GraphLinkEditPart;
import com.bea.alsb.process.common.core.editpart.GraphModelEditPart;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.dnd.IGraphModelDragDropDriver;
import com.bea.alsb.process.common.core.graph.dnd.MoveGraphModelObjectTransfer;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;
import com.bea.alsb.process.common.core.swt.ImageUtils;
import com.bea.alsb.process.common.ui.editor.GraphModelRootEditPart;
import com.bea.alsb.process.common.ui.editor.OutlinePage;
import com.bea.alsb.process.messageflow.core.internal.graph.menuactions.CutCopy;
import com.bea.alsb.process.messageflow.core.internal.graph.menuactions.Delete;
import com.bea.alsb.process.messageflow.core.internal.graph.menuactions.Paste;
import com.bea.alsb.process.messageflow.core.model.ConditionalFlowBranchNode;
import com.bea.alsb.process.messageflow.core.model.ErrorHandlerGroupGraphNode;
import com.bea.alsb.process.messageflow.core.model.FlowGraphNode;
import com.bea.alsb.process.messageflow.core.model.OperationalFlowBranchNode;
import com.bea.alsb.process.messageflow.core.model.PipelineBranchNode;
import com.bea.alsb.process.messageflow.core.model.RouteNode;
import com.bea.alsb.process.messageflow.core.source.ConditionalFlowBranchSourceNode;
import com.bea.alsb.process.messageflow.core.source.ErrorHandlerGroupSourceNodeNew;
import com.bea.alsb.process.messageflow.core.source.FlowSourceNode;
import com.bea.alsb.process.messageflow.core.source.OperationalFlowBranchSourceNode;
import com.bea.alsb.process.messageflow.core.source.PipelineBranchSourceNode;
import com.bea.alsb.process.messageflow.core.source.RouteSourceNode;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.process.messageflow.ui.UiPlugin;
import com.bea.alsb.process.messageflow.ui.dnd.CommandTransferDropTargetListener;
import com.bea.alsb.process.messageflow.ui.gef.GraphModelObjectCreationFactory;
import com.bea.alsb.process.messageflow.ui.gef.MessageFlowKeyHandler;
import com.bea.alsb.process.messageflow.ui.gef.MessageFlowTreeEditPart;
import com.bea.alsb.process.messageflow.ui.gef.editpart.MessageFlowGraphModelEditPartFactory;
import com.bea.alsb.process.messageflow.ui.internal.EditorMessageFlowMessages;
import com.bea.alsb.process.messageflow.ui.menu.GenericAction;
import com.bea.alsb.process.messageflow.ui.menu.MessageFlowEditorContextMenuProvider;
import com.bea.alsb.process.messageflow.ui.menu.Rename;
import com.bea.alsb.process.messageflow.ui.menu.SaveAs;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.resources.common.AlsbEditorInput;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.workshop.common.ui.palette.design.CorePaletteView;
import com.bea.workshop.common.ui.palette.design.CorePaletteViewerPage;

import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.dnd.TemplateTransferDragSourceListener;
import org.eclipse.gef.dnd.TemplateTransferDropTargetListener;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.gef.ui.views.palette.PalettePage;
import org.eclipse.jface.viewers.IPostSelectionProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class MessageFlowEditor extends GraphicalEditor implements IGotoMarker, ITabbedPropertySheetPageContributor {

    /**
     * Model shown by this page; its drag-drop driver is captured in the constructor, and its root
     * model supplies the source manager.
     */
    private IGraphModel graphModel;
    /**
     * Taken from the graph model in the constructor and shared by the command drop listener and
     * the move drop listener.
     */
    private IGraphModelDragDropDriver mDnDDriver = null;
    /**
     * Resolved lazily from the editor input on the first marker scan and cached afterwards.
     */
    private IFile file = null;
    /**
     * Last message passed to setConfigErrorMessage; null means configStatus is OK.
     */
    private String configError = null;
    /**
     * Reported through getConfigStatus; starts as OK and is replaced on every
     * setConfigErrorMessage call.
     */
    private Status configStatus;
    /**
     * Each map below is filled by MessageFlowTreeEditPartFactory as outline edit parts are made,
     * keyed by element name, or by action id for actionMap; a later node with the same key
     * replaces the earlier one.
     */
    private Map pipelineMap = new HashMap();
    private Map errorHandlerMap = new HashMap();
    private Map flowMap = new HashMap();
    private Map branchMap = new HashMap();
    private Map routeMap = new HashMap();
    private Map actionMap = new HashMap();
    private MessageFlowServiceSelectionProvider selectionProvider;
    /**
     * Set just before super.dispose so queued UI runnables can see that the page has closed.
     */
    boolean disposed = false;

    /**
     * Reloads the page when a resource sync finishes; syncStarted does nothing.
     */
    protected ISynchronizerListener synchronizerListener = new ISynchronizerListener() {
        public void syncCompleted(ISynchronizerEvent event) {
            // The event may arrive off the UI thread, so the reload is posted to the display
            // thread and checks the disposed flag there, because the editor may close before the
            // runnable runs.
            PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
                public void run() {
                    if (!isDisposed()) {
                        reloadPage();
                    }
                }
            });
        }

        public void syncStarted(ISynchronizerEvent event) {
        }
    };

    public MessageFlowEditor(IGraphModel graphModel_) {
        graphModel = graphModel_;
        setPartName(EditorMessageFlowMessages.MessageFlowEditor_message_flow_name);
        mDnDDriver = graphModel_.getGraphModelDragDropDriver();
        // GraphicalEditor expects its edit domain to be set before the viewer is created, so it is
        // set here in the constructor.
        setEditDomain(new DefaultEditDomain(this));

        // Start with an OK status and an empty message until a marker scan finds a router problem.
        configStatus = new Status(IStatus.OK, this.getClass().getName(), IStatus.OK, "", null);
    }

    /**
     * Runs after every execute, undo or redo on the command stack.
     */
    public void commandStackChanged(EventObject event) {

        firePropertyChange(IEditorPart.PROP_DIRTY);
        // Pushes the edited router into the service definition before the superclass refreshes the
        // stack-dependent actions.
        updateSource();
        super.commandStackChanged(event);
    }

    /**
     * Called by createGraphicalViewer before initializeGraphicalViewer, so the factory and
     * handlers are in place before contents are set.
     */
    protected void configureGraphicalViewer() {
        super.configureGraphicalViewer();
        GraphicalViewer viewer = getGraphicalViewer();
        viewer.setRootEditPart(new GraphModelRootEditPart());
        viewer.setEditPartFactory(new MessageFlowGraphModelEditPartFactory());
        viewer.setKeyHandler(new MessageFlowKeyHandler(viewer));
        // The editor input must be an AlsbEditorInput; its service is given to the command drop
        // listener.
        AlsbEditorInput input = (AlsbEditorInput) getEditorInput();
        viewer.addDropTargetListener(new CommandTransferDropTargetListener(viewer, mDnDDriver, input.getService(), this));
        // Move drops and move drags both use MoveGraphModelObjectTransfer, so nodes can be dragged
        // and dropped within the same viewer.
        viewer.addDropTargetListener(new MoveEntityTransferDropTargetListener());
        viewer.addDragSourceListener(new MoveActivityTransferDragSourceListener());
    }

    /**
     * Replaces the standard edit actions with GenericAction wrappers that run the model's own cut,
     * copy, paste, delete, save-as and rename operations.
     */
    protected void createActions() {
        super.createActions();
        ActionRegistry registry = getActionRegistry();
        // The menu actions operate on the concrete GraphModel, so the model given to the
        // constructor must be that class.
        GraphModel graphModel = (GraphModel) this.graphModel;
        IWorkbenchWindow window = getEditorSite().getPage().getWorkbenchWindow();
        GenericAction cutAction = new GenericAction(this, new CutCopy(graphModel, true), ActionFactory.CUT.create(window));
        GenericAction copyAction = new GenericAction(this, new CutCopy(graphModel, false), ActionFactory.COPY.create(window));
        GenericAction pasteAction = new GenericAction(this, new Paste(graphModel), ActionFactory.PASTE.create(window));
        GenericAction deleteAction = new GenericAction(this, new Delete(graphModel), ActionFactory.DELETE.create(window));
        GenericAction saveAsAction = new GenericAction(this, new SaveAs(graphModel, this), ActionFactory.SAVE_AS.create(window));
        GenericAction renameAction = new GenericAction(this, new Rename(graphModel), ActionFactory.RENAME.create(window));
        registry.registerAction(cutAction);
        registry.registerAction(copyAction);
        registry.registerAction(pasteAction);
        registry.registerAction(deleteAction);
        registry.registerAction(saveAsAction);
        registry.registerAction(renameAction);
        // Removes the GEF default save, undo, redo and select-all actions that super.createActions
        // registered, so registry lookups for those ids return nothing.
        registry.removeAction(registry.getAction(ActionFactory.SAVE.getId()));
        registry.removeAction(registry.getAction(ActionFactory.UNDO.getId()));
        registry.removeAction(registry.getAction(ActionFactory.REDO.getId()));
        registry.removeAction(registry.getAction(ActionFactory.SELECT_ALL.getId()));
    }

    public void createPartControl(Composite parent) {
        // createGraphicalViewer creates the viewer and then runs configureGraphicalViewer and
        // initializeGraphicalViewer in that order.
        super.createGraphicalViewer(parent);
        UiPlugin.setContextHelpID(getGraphicalViewer().getControl(), "uiProxyServiceEditorMessageFlowPage");
    }

    /**
     * Scans markers and updates configStatus without navigating.
     */
    public boolean displayConfigErrorMessage() {
        return displayConfigErrorMessage(false);
    }

    /**
     * Returns true only when a router marker was found on the file; when gotoMarker is true it
     * also opens the source node for the worst one.
     */
    public boolean displayConfigErrorMessage(boolean gotoMarker) {
        boolean markerExists = false;
        if (file == null) {
            // This cast runs outside the try block, so a non-file editor input throws to the
            // caller.
            file = ((FileEditorInput) getEditorInput()).getFile();
        }
        if (!file.exists()) {
            return markerExists;
        }
        try {
            // A null type with subtypes included returns every marker on the file itself, not on
            // its children.
            IMarker[] markers = file.findMarkers(null, true, IResource.DEPTH_ZERO);
            if (markers != null && markers.length > 0) {
                IMarker worstMarker = null;
                IMarker[] markersCopy = markers;
                int length = markers.length;
                // Only markers that pass isMarkerForPage and carry a router node type are ranked.
                // With qualifying severities 0, 1, 1 from getMarkerSeverity, the first becomes
                // worstMarker, the second replaces it because 1 > 0, and the third ties and is
                // ignored.
                for (int i = 0; i < length; i++) {
                    IMarker m = markersCopy[i];
                    if (isMarkerForPage(m)) {
                        Object router_node_type = m.getAttribute(ConflictMarkerAttributes.ROUTER_NODE_TYPE_ATTR);
                        if (router_node_type != null) {
                            if (worstMarker == null || com.bea.alsb.ui.resources.common.Utils.getMarkerSeverity(m)
                                    > com.bea.alsb.ui.resources.common.Utils.getMarkerSeverity(worstMarker)) {
                                worstMarker = m;
                                markerExists = true;
                            }
                            // Stops scanning once the current worst marker has severity 2 as
                            // returned by getMarkerSeverity.
                            if (com.bea.alsb.ui.resources.common.Utils.getMarkerSeverity(worstMarker) == 2) {
                                break;
                            }
                        }
                    }
                }

                // The worst marker's message and its derived IStatus severity become configStatus.
                if (worstMarker != null) {
                    if (gotoMarker) {
                        navigateToError(worstMarker);
                    }
                    setConfigErrorMessage((String) worstMarker.getAttribute("message"),
                            com.bea.alsb.ui.resources.common.Utils.getIStatus(worstMarker));
                } else if (configStatus.getSeverity() == IStatus.ERROR || configStatus.getSeverity() == IStatus.WARNING) {
                    setConfigErrorMessage(null);
                }
            } else if (configStatus.getSeverity() == IStatus.ERROR || configStatus.getSeverity() == IStatus.WARNING) {
                markerExists = false;
                setConfigErrorMessage(null);
            }
        } catch (Exception ex) {
            CommonPlugin.logError("com.bea.alsb.process.messageflow.ui", "Unable to display Message Flow markers", ex);
            ex.printStackTrace();
        }
        return markerExists;
    }

    /**
     * When this was the last editor on the page, sends an empty selection to the Properties view
     * so it drops the pages contributed by this editor.
     */
    public void dispose() {
        IWorkbenchPage page = getSite().getWorkbenchWindow().getActivePage();
        if (page != null && page.getActiveEditor() == null) {
            IViewReference viewReference = page.findViewReference("org.eclipse.ui.views.PropertySheet");
            if (viewReference != null) {
                IViewPart viewPart = viewReference.getView(false);
                if (viewPart instanceof PropertySheet) {
                    PropertySheet propSheet = (PropertySheet) viewPart;
                    if (propSheet != null) {
                        propSheet.selectionChanged(this, new StructuredSelection());
                    }
                }
            }
        }
        // Marked before super.dispose so a queued sync reload sees the flag and skips reloadPage.
        disposed = true;
        super.dispose();
    }

    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Intentionally empty: this page does not write anything on save.
     */
    public void doSave(IProgressMonitor progressMonitor) {
    }

    /**
     * Writes the viewer's diagram as an image through ImageUtils.
     */
    public void doSaveAs() {
        ImageUtils.save(this, getGraphicalViewer());
    }

    /**
     * Makes the Properties view visible without activating it; mode 2 is
     * IWorkbenchPage.VIEW_VISIBLE. Failures are logged and do not propagate.
     */
    public void fireSelectionChanged() {

        IWorkbenchPage page = getSite().getWorkbenchWindow().getActivePage();
        if (page != null) {

            try {
                page.showView("org.eclipse.ui.views.PropertySheet", null, 2);
                page.findViewReference("org.eclipse.ui.views.PropertySheet");
            } catch (Exception ex) {
                CommonPlugin.logError("com.bea.alsb.process.messageflow.ui", "Error occured while showing properties view", ex);
                ex.printStackTrace();
            }
        }
    }

    /**
     * The outline page is created anew on each request, while the marker and graphical viewer
     * adapters return existing objects.
     */
    public Object getAdapter(Class type) {

        if (type == IContentOutlinePage.class) {
            return new MessageFlowOutlinePage(new TreeViewer());
        } else if (IGotoMarker.class.equals(type)) {
            return this;
        } else if (type == PalettePage.class) {
            // A palette page is returned only when the palette view has a reference on the page;
            // otherwise the request falls through to the superclass.
            IViewReference viewReference = getSite().getPage().findViewReference("com.bea.workshop.common.ui.CorePaletteView");
            if (viewReference != null) {
                CorePaletteView palette = (CorePaletteView) viewReference.getView(false);
                return new MessageFlowPalettePage(palette, this);
            }
        } else if (type == IPropertySheetPage.class) {
            // Uses this editor as contributor, so the tabbed property contributions are looked up
            // under getContributorId.
            return new TabbedPropertySheetPage(this);
        } else if (type == GraphicalViewer.class) {
            return getGraphicalViewer();
        }

        return super.getAdapter(type);
    }

    public Status getConfigStatus() {
        return configStatus;
    }

    /**
     * The class name is the contributor id for tabbed properties and the plug-in id in the Status
     * objects built below.
     */
    public String getContributorId() {
        return this.getClass().getName();
    }

    public IGraphModel getModel() {
        return graphModel;
    }

    /**
     * Reads the router from the live source tree: the root source node's first child is taken as
     * the pipeline, and its XML element must be a RouterType. Returns null when the graph model
     * has no process model object.
     */
    private RouterType getRouter() {
        GraphModelEditPart rootEditPart = (GraphModelEditPart) getGraphicalViewer().getContents();
        GraphModel model = (GraphModel) rootEditPart.getGraphModel();
        IProcessModelObject obj = model.getModel();

        if (obj != null) {
            RouterType router = null;
            ISourceNode root = obj.getSourceInfo().getSourceNode();
            // Assumes the root source node has at least one child.
            SourceNode pipe = (SourceNode) root.getChildren().get(0);
            router = (RouterType) pipe.getElement();

            return router;
        } else {
            return null;
        }
    }

    private ServiceObject getServiceObject() {
        AlsbEditorInput input = (AlsbEditorInput) getEditorInput();
        return input.getService();
    }

    /**
     * The root model of the graph model must be an IProcessModel whose own model object is the
     * source manager.
     */
    public ISourceManager getSourceManager() {
        IProcessModel model = (IProcessModel) graphModel.getRootModel();
        ISourceManager sourceManager = (ISourceManager) model.getModel();

        return sourceManager;
    }

    /**
     * Markers with a "location-type" attribute are treated as debug breakpoints and resolved
     * directly; any other marker goes through router location lookup.
     */
    public void gotoMarker(IMarker marker) {

        try {
            if (marker.getAttribute("location-type") != null) {
                navigateToBreakpoint(marker);
            } else {
                navigateToError(marker);
            }
        } catch (CoreException ex) {
            CommonPlugin.logError("com.bea.alsb.process.messageflow.ui", "Unable to read attributes from marker", ex);
            ex.printStackTrace();
        }
    }

    /**
     * Runs after configureGraphicalViewer, so the edit part factory already exists when
     * setContents builds the edit parts.
     */
    protected void initializeGraphicalViewer() {
        // The provider's constructor also registers its own listener on the graph model; the
        // listener added on the next line is this editor's GraphObjectSelectionListener, which
        // opens the Properties view.
        selectionProvider = new MessageFlowServiceSelectionProvider();
        getSite().setSelectionProvider(selectionProvider);
        getModel().addGraphObjectSelectionListener(new GraphObjectSelectionListener());
        GraphicalViewer viewer = getGraphicalViewer();
        viewer.setContents(getModel());
        // create our menu provider and set it to the viewer
        MessageFlowEditorContextMenuProvider provider = new MessageFlowEditorContextMenuProvider(this, viewer, getActionRegistry());
        viewer.setContextMenu(provider);
        // register menu for extensions
        getSite().registerContextMenu(provider, viewer);
    }

    /**
     * A marker belongs to this page when its error location is the router or when it has any
     * "location-type" attribute; read errors are logged and the marker is rejected.
     */
    public boolean isMarkerForPage(IMarker marker) {
        boolean isMarker = false;
        try {
            Object errorLoc = marker.getAttribute(ConflictMarkerAttributes.ERROR_LOCATION_TYPE_ATTR);
            if (errorLoc != null && errorLoc.equals(ConflictMarkerAttributes.ERROR_LOCATION_ROUTER)) {
                return true;
            }

            Object breakpoint = marker.getAttribute("location-type");
            if (breakpoint != null) {
                return true;
            }

        } catch (Exception ex) {
            CommonPlugin.logError("com.bea.alsb.process.messageflow.ui", "Unable to load Message Flow markers", ex);
            ex.printStackTrace();
        }
        return isMarker;
    }

    /**
     * Returns false even though a save-as action is registered in createActions.
     */
    public boolean isSaveAsAllowed() {
        return false;
    }

    /**
     * Looks up the source node for the marker through the source manager and sets PC_OPEN_CODE on
     * it; nothing happens if no node matches.
     */
    private void navigateToBreakpoint(IMarker marker) {
        ISourceManager sourceManager = getSourceManager();
        ISourceNode sourceNode = sourceManager.getSourceNode(marker);
        if (sourceNode != null) {
            sourceNode.setProperty(PropertyCodeRegistry.PC_OPEN_CODE, null);
        }
    }

    /**
     * Posted to the display thread, so the router is read from the viewer when the runnable runs,
     * not when navigation was requested.
     */
    private void navigateToError(final IMarker marker) {

        Display.getDefault().asyncExec(new Runnable() {
            public void run() {

                RouterType router = getRouter();
                if (marker != null && router != null) {
                    // Utils here is the unqualified class in this package, not the fully qualified
                    // one used in the marker scan; it maps the marker to a location inside the
                    // router.
                    ILocation pp = Utils.getLocationFor(marker, router);
                    ISourceManager sourceManager = getSourceManager();
                    ISourceNode sourceNode = sourceManager.getSourceNode(pp);
                    if (sourceNode != null) {
                        sourceNode.setProperty(PropertyCodeRegistry.PC_OPEN_CODE, null);
                    }
                }
            }
        });
    }

    /**
     * Asks the service object to notify its flow listeners; the sync listener calls this after a
     * completed sync.
     */
    public void reloadPage() {
        ServiceObject sbObject = getServiceObject();
        sbObject.notifyFlowListeners();
    }

    /**
     * Defaults to ERROR severity; passing null resets the status to OK.
     */
    protected void setConfigErrorMessage(String message) {
        setConfigErrorMessage(message, IStatus.ERROR);
    }

    /**
     * The severity is used both as the Status severity and as its code; a null message ignores the
     * severity and yields an OK status with an empty message.
     */
    protected void setConfigErrorMessage(String message, int severity) {
        this.configError = message;
        if (this.configError == null) {
            configStatus = new Status(IStatus.OK, this.getClass().getName(), IStatus.OK, "", null);
        } else {
            configStatus = new Status(severity, this.getClass().getName(), severity, configError, null);
        }
    }

    public void updateSelection() {
        this.setFocus();
    }

    /**
     * Copies the router read from the source tree into the service definition; if the model has no
     * process model object the router set is null.
     */
    public void updateSource() {
        ServiceObject sbObject = getServiceObject();
        RouterType router = getRouter();
        sbObject.getServiceDefinition().setRouter(router);
    }

    /**
     * Outline tree that shares this editor's action registry, edit domain, graphical viewer, model
     * and selection synchronizer, so selections and actions stay in step with the diagram.
     */
    class MessageFlowOutlinePage extends OutlinePage {

        public MessageFlowOutlinePage(EditPartViewer viewer) {
            super(viewer);
        }

        protected ActionRegistry getActionRegistry() {
            return MessageFlowEditor.this.getActionRegistry();
        }

        protected EditDomain getEditDomain() {
            return MessageFlowEditor.this.getEditDomain();
        }

        /**
         * Returns a new factory each time; every tree edit part it creates also records its node
         * in the editor's maps.
         */
        protected EditPartFactory getEditPartFactory() {
            return new MessageFlowTreeEditPartFactory();
        }

        protected GraphicalViewer getGraphicalViewer() {
            return MessageFlowEditor.this.getGraphicalViewer();
        }

        protected IGraphModel getModel() {
            return MessageFlowEditor.this.getModel();
        }

        protected SelectionSynchronizer getSelectionSynchronizer() {
            return MessageFlowEditor.this.getSelectionSynchronizer();
        }
    }

    class MessageFlowPalettePage extends CorePaletteViewerPage {

        public MessageFlowPalettePage(CorePaletteView palette, EditorPart editor) {
            super(palette, editor);
        }
    }

    /**
     * Gives the workbench a selection derived from the graph model instead of the viewer, keeping
     * plain and post-selection listeners in two separate lists.
     */
    private class MessageFlowServiceSelectionProvider implements IPostSelectionProvider {

        protected ListenerList _listeners;
        protected ListenerList _postListeners;
        private IGraphModel.IGraphObjectSelectionListener mGraphObjectSelectionListener;

        public MessageFlowServiceSelectionProvider() {
            _listeners = new ListenerList();
            _postListeners = new ListenerList();

            // Inside this class the name resolves to its own nested listener, which rebroadcasts
            // the selection, not the editor's listener of the same name.
            mGraphObjectSelectionListener = new GraphObjectSelectionListener();
            graphModel.addGraphObjectSelectionListener(mGraphObjectSelectionListener);
        }

        public void addPostSelectionChangedListener(ISelectionChangedListener listener) {
            // Null listeners are ignored on add and remove.
            if (listener != null) {
                _postListeners.add(listener);
            }
        }

        public void addSelectionChangedListener(ISelectionChangedListener listener) {
            if (listener != null) {
                _listeners.add(listener);
            }
        }

        /**
         * Notifies the plain listeners first and the post-selection listeners second with the same
         * selection.
         */
        public void fireAllSelectionChanged(ISelection selection) {
            fireSelectionChanged(selection);
            firePostSelectionChanged(selection);
        }

        public void firePostSelectionChanged(ISelection selection) {
            fireSelectionChanged(_postListeners, selection);
        }

        private void fireSelectionChanged(ISelection selection) {
            fireSelectionChanged(_listeners, selection);
        }

        /**
         * getListeners returns an array snapshot, so listeners that add or remove themselves
         * during notification do not affect this loop.
         */
        private void fireSelectionChanged(ListenerList listeners, ISelection selection) {
            SelectionChangedEvent event = new SelectionChangedEvent(this, selection);
            Object[] adapters = listeners.getListeners();
            for (int i = 0; i < adapters.length; ++i) {
                ((ISelectionChangedListener) adapters[i]).selectionChanged(event);
            }
        }

        /**
         * Only the first selected model object counts: it is mapped to its edit part through the
         * viewer's registry. An empty or missing model selection, or an object with no registered
         * edit part, yields an empty selection.
         */
        public ISelection getSelection() {
            GraphicalViewer viewer;
            List selectedObjList = graphModel.getSelectedObjects();
            if ((selectedObjList != null) && (selectedObjList.size() > 0)) {
                viewer = getGraphicalViewer();
                EditPart ep = (EditPart) viewer.getEditPartRegistry().get(selectedObjList.get(0));
                // Check to avoid Null Pointer Exception.
                if (ep != null) {
                    return new StructuredSelection(ep);
                }
            }
            return new StructuredSelection();
        }

        public void removePostSelectionChangedListener(ISelectionChangedListener listener) {
            if (listener != null) {
                _postListeners.remove(listener);
            }
        }

        public void removeSelectionChangedListener(ISelectionChangedListener listener) {
            if (listener != null) {
                _listeners.remove(listener);
            }
        }

        /**
         * Does not change the model selection; it only broadcasts the given selection to both
         * listener lists.
         */
        public void setSelection(ISelection selection) {
            fireAllSelectionChanged(selection);
        }

        private class GraphObjectSelectionListener implements IGraphModel.IGraphObjectSelectionListener {

            /**
             * Called by the graph model on selection changes; rebroadcasts the selection computed
             * from the model.
             */
            public void selectionChanged() {
                fireAllSelectionChanged(getSelection());
            }
        }
    }

    /**
     * Creates outline tree edit parts and, for each node type below, records the node by its
     * source element's name, or by action id for stage actions.
     */
    public class MessageFlowTreeEditPartFactory implements EditPartFactory {

        public MessageFlowTreeEditPartFactory() {
        }

        public EditPart createEditPart(EditPart context, Object model) {
            IDefaultGraphNode graphNode = null;
            Object o;
            // An indicator node is replaced by its parent group, so the outline shows and records
            // the group itself.
            if (model instanceof GroupGraphNode.IndicatorNode) {
                o = ((GroupGraphNode.IndicatorNode) model).getParent();
            } else {
                o = model;
            }
            if (o instanceof PipelineBranchNode) {
                PipelineBranchNode node = (PipelineBranchNode) o;
                PipelineBranchSourceNode psn = (PipelineBranchSourceNode) node.getModel().getSourceInfo().getSourceNode();
                String name = psn.getElement().getName();
                pipelineMap.put(name, node);
            } else if (o instanceof ErrorHandlerGroupGraphNode) {
                ErrorHandlerGroupGraphNode node = (ErrorHandlerGroupGraphNode) o;
                ErrorHandlerGroupSourceNodeNew psn = (ErrorHandlerGroupSourceNodeNew) node.getModel().getSourceInfo().getSourceNode();
                String name = psn.getElement().getName();
                errorHandlerMap.put(name, node);
            } else if (o instanceof FlowGraphNode) {
                FlowGraphNode node = (FlowGraphNode) o;
                FlowSourceNode psn = (FlowSourceNode) node.getModel().getSourceInfo().getSourceNode();
                String name = psn.getElement().getName();
                flowMap.put(name, node);
            } else if (o instanceof ConditionalFlowBranchNode) {
                ConditionalFlowBranchNode node = (ConditionalFlowBranchNode) o;
                ConditionalFlowBranchSourceNode psn = (ConditionalFlowBranchSourceNode) node.getModel().getSourceInfo().getSourceNode();
                String name = psn.getElement().getName();
                branchMap.put(name, node);
            } else if (o instanceof OperationalFlowBranchNode) {
                OperationalFlowBranchNode node = (OperationalFlowBranchNode) o;
                OperationalFlowBranchSourceNode psn = (OperationalFlowBranchSourceNode) node.getModel().getSourceInfo().getSourceNode();
                String name = psn.getElement().getName();
                branchMap.put(name, node);
            } else if (o instanceof RouteNode) {
                RouteNode node = (RouteNode) o;
                RouteSourceNode psn = (RouteSourceNode) node.getModel().getSourceInfo().getSourceNode();
                String name = psn.getElement().getName();
                routeMap.put(name, node);
            } else if (o instanceof IDefaultGraphNode) {
                graphNode = (IDefaultGraphNode) o;
                IProcessModelObject m = (IProcessModelObject) (graphNode.getModel());
                ISourceNode ss = m.getSourceInfo().getSourceNode();
                if (ss instanceof StageActionSourceNode) {
                    StageActionSourceNode sc = (StageActionSourceNode) ss;
                    XmlObject xo = sc.getElement();
                    if (xo instanceof BaseActionType) {
                        BaseActionType at = (BaseActionType) xo;
                        String id = at.getId();
                        actionMap.put(id, graphNode);
                    }
                }
            }
            // Any model that is not an IDefaultGraphNode gets no tree edit part.
            if (o instanceof IDefaultGraphNode) {
                return new MessageFlowTreeEditPart((IDefaultGraphNode) o);
            }
            return null;
        }
    }

    /**
     * Starts move drags from the viewer; the dragged template is whatever object the graph model
     * currently marks for moving.
     */
    private class MoveActivityTransferDragSourceListener extends TemplateTransferDragSourceListener {

        public MoveActivityTransferDragSourceListener() {
            super(getGraphicalViewer());
            setTransfer(MoveGraphModelObjectTransfer.getInstance());
        }

        protected Object getTemplate() {
            return graphModel.getObjectToMove();
        }
    }

    /**
     * Accepts move drops on the viewer and reports the moved object to the drag-drop driver.
     */
    private class MoveEntityTransferDropTargetListener extends TemplateTransferDropTargetListener {

        public MoveEntityTransferDropTargetListener() {
            super(getGraphicalViewer());
            setTransfer(MoveGraphModelObjectTransfer.getInstance());
        }

        public void dragEnter(DropTargetEvent event) {
            super.dragEnter(event);
            MoveGraphModelObjectTransfer transfer = MoveGraphModelObjectTransfer.getInstance();
            // When the source allows a move, the operation is forced to move instead of the
            // default chosen by SWT.
            if (transfer.isSupportedType(event.currentDataType)) {
                if ((event.operations & DND.DROP_MOVE) != 0) {
                    event.detail = DND.DROP_MOVE;
                }

                // The driver hears about the drag only for objects that implement IUserActions and
                // report canDelete.
                IProcessModelObject pmo = (IProcessModelObject) graphModel.getObjectToMove();
                if (pmo instanceof IUserActions) {
                    boolean canDelete = ((IUserActions) pmo).canDelete();
                    if (canDelete) {
                        mDnDDriver.dragEnter(MoveGraphModelObjectTransfer.class, pmo);
                    }
                }
            }
        }

        /**
         * Notifies the driver with the current object to move without repeating the canDelete
         * check done in dragEnter.
         */
        public void dragLeave(DropTargetEvent event) {
            super.dragLeave(event);
            mDnDDriver.dragLeave(MoveGraphModelObjectTransfer.class, graphModel.getObjectToMove());
        }

        /**
         * Applies the same move preference as dragEnter on each hover event.
         */
        public void dragOver(DropTargetEvent event) {
            super.dragOver(event);
            MoveGraphModelObjectTransfer transfer = MoveGraphModelObjectTransfer.getInstance();
            if (transfer.isSupportedType(event.currentDataType)) {
                if ((event.operations & DND.DROP_MOVE) != 0) {
                    event.detail = DND.DROP_MOVE;
                }
            }
        }

        /**
         * Wraps the dragged template so the drop request creates it through
         * GraphModelObjectCreationFactory.
         */
        protected CreationFactory getFactory(Object template) {
            return new GraphModelObjectCreationFactory(template);
        }

        /**
         * Feedback is drawn only over links whose drop target is available and only for deletable
         * IUserActions objects; over any other edit part nothing is shown.
         */
        protected void showTargetFeedback() {
            EditPart ep = getTargetEditPart();
            if (ep instanceof GraphLinkEditPart) {
                GraphLinkEditPart lep = (GraphLinkEditPart) ep;
                IProcessModelObject pmo = (IProcessModelObject) graphModel.getObjectToMove();
                if (pmo instanceof IUserActions) {
                    boolean canDelete = ((IUserActions) pmo).canDelete();
                    if (canDelete && lep.getGraphLinkModel().getAttributes().getDropTarget().getAvailable()) {
                        super.showTargetFeedback();
                    }
                }
            }
        }
    }
    
    /**
     * Editor-level model selection listener added in initializeGraphicalViewer; on each model
     * selection change it makes the Properties view visible.
     */
    private class GraphObjectSelectionListener implements IGraphModel.IGraphObjectSelectionListener {
        
        public void selectionChanged() {
            fireSelectionChanged();          
        }
    
    }
    
}
