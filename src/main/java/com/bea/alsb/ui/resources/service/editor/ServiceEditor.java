/*
 * Multi-page editor for a service resource. addAlsbPages turns a file input into an
 * AlsbEditorInput, registers the editor as a property listener on the service, adds the
 * configuration pages from ServiceEditorPageEngine, and for proxy services appends a message flow
 * page last. The flow's process model is built lazily by reloadPipeline, on the first switch to
 * that page or on a later pipeline-related property change. Every setInput call with an
 * AlsbEditorInput runs ServiceAutoRefactorEngine and marks the editor dirty when it reports a
 * change. Saving first asks each configuration page whether it can save, and a failure aborts the
 * save.
 */
package com.bea.alsb.ui.resources.service.editor;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.props.IDiagnostics;
import com.bea.alsb.process.messageflow.core.graph.GraphModelFactory;
import com.bea.alsb.process.messageflow.core.graph.MessageFlowNodeManager;
import com.bea.alsb.process.messageflow.core.internal.design.MessageFlowProcessModel;
import com.bea.alsb.process.messageflow.core.source.MessageFlowBranchSourceNode;
import com.bea.alsb.process.messageflow.core.source.MessageFlowSourceManager;
import com.bea.alsb.process.messageflow.ui.editor.MessageFlowEditor;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.alsb.ui.resources.common.AlsbEditorInput;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.alsb.ui.resources.common.AlsbInvalidInputEditorPage;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.common.Utils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.properties.IPropertySheetPage;

public class ServiceEditor extends AlsbEditor implements PropertyChangeListener {

    /**
     * Created in addAlsbPages; doSave reads its pages, so saving requires the pages to have been
     * added.
     */
    ServiceEditorPageEngine engine;
    /**
     * Stays null until addAlsbPages assigns it; pageChange uses that to tell that the pages are
     * not ready yet.
     */
    AlsbEditorInput             input;

    // to display the message flows
    private IProcessModel   processModel;
    /**
     * Created once for proxy services and reused across pipeline reloads; only the process model
     * is replaced.
     */
    private IGraphModel     graphModel;
    /**
     * Non-null only for proxy services whose message flow page was added.
     */
    private MessageFlowEditor pipelineEditor = null;

    protected void createPages() {
        super.createPages();
    }

    
    public void dispose() {
        // processModel exists only after the pipeline has been loaded, so an editor whose flow
        // page was never shown has nothing to release.
        if (processModel != null) {
            processModel.releaseResources();
        }

        super.dispose();
    }

    public Object getAdapter(Class adapter) {
        // The property sheet comes from the live message flow editor when there is one; otherwise
        // the superclass supplies it.
        if (adapter == IPropertySheetPage.class && 
        	pipelineEditor != null &&
        	!pipelineEditor.isDisposed()) {
            return pipelineEditor.getAdapter(adapter);
        }
        else if (adapter == MessageFlowEditor.class) {

        	// Asking for the MessageFlowEditor adapter also brings its tab to the front; the field
        	// is returned even when it is null or disposed.
        	if (pipelineEditor != null &&
            	!pipelineEditor.isDisposed()) {
            	setActivePage(pages.indexOf(pipelineEditor));
            }

            return pipelineEditor;
        }

        return super.getAdapter(adapter); 
    }

    protected void setInput(IEditorInput input) {
        AlsbEditorInput msfInput = null;

        if (this.input != null) {
            // Reusing the same input object builds a fresh AlsbEditorInput on the same file, and
            // the current service's updateState receives that new input's service.
            if (input == this.input) {
                msfInput = new AlsbEditorInput(this.input.getFile());
            }
            else if (input instanceof AlsbEditorInput) {
                msfInput = (AlsbEditorInput)input;
            }
            else if (input instanceof FileEditorInput) {
                msfInput = new AlsbEditorInput(((FileEditorInput)input).getFile());
            }
            
            // save the state of the model
            if (msfInput != null)
            	this.input.getService().updateState(msfInput.getService());
        }
        
        // Clean up obsolete settings of the service and mark the editor dirty if anything changed
        if (input instanceof AlsbEditorInput) {
            AlsbEditorInput edInput = (AlsbEditorInput)input;

            // This runs on every input change, including reloads, so obsolete mappings found after
            // an external edit also mark the editor dirty.
            if (ServiceAutoRefactorEngine.refactor(edInput.getService()))
            	setDirty(true);
        }
        
        super.setInput(input);
    }

    public String getContributorId() {
        return this.getClass().getName();
    }

    protected int addAlsbPages() {
        // Stays -1 unless some page reports a configuration error, and it is also the return
        // value.
        int errorPageIdx = -1;

        // Convert the provided input into an AlsbEditorInput if required
        if (getEditorInput() instanceof FileEditorInput) {
            try {
                FileEditorInput            fileInput = (FileEditorInput) getEditorInput();
                AlsbEditorInput         docInput  = new AlsbEditorInput(fileInput.getFile());

                // Passing an AlsbEditorInput to setInput also triggers the refactor step above.
                setInput(docInput); // converts FileEditorInput to AlsbEditorInput
            }
            catch (Exception e) {
                try {
                    // If the file cannot be loaded as a service, only an invalid-input page is
                    // shown, and 0 is returned.
                    addPage(new AlsbInvalidInputEditorPage(this));
                    return 0;
                }
                catch (PartInitException pe) {
                    CommonPlugin.logError("com.bea.alsb.ui", "", pe); //$NON-NLS-1$
                    return -1;
                }
            }
        }

        // At this point the input is expected to be an AlsbEditorInput, either given directly or
        // converted above.
        input = (AlsbEditorInput) getEditorInput();
        // propertyChange depends on this registration to receive service events.
        input.getService().addListener(this);

        try {
            engine = new ServiceEditorPageEngine(this, input.getService());

            Collection<AlsbEditorPage> editorPages = engine.getEditorPages();
            int pageIdx = 0;

            for (AlsbEditorPage page : editorPages) {
                addPage(page);
                // Only the first page with an error is kept; later error pages do not replace it.
                if (displayConfigErrorMessage(pageIdx, page) && (errorPageIdx == -1))
                    errorPageIdx = pageIdx;

                pageIdx++;
            }
            if (input.getService().isProxy()) {
                // Create the message flow editor page
            	graphModel = GraphModelFactory.newGraphModel(MessageFlowNodeManager.get());
                pipelineEditor = new MessageFlowEditor(graphModel);
                // The message flow page is added after all configuration pages, and visit relies
                // on that by treating the last page as the flow page.
                int index = addPage(pipelineEditor, input);
                setPageText(index, pipelineEditor.getPartName());
                if (pipelineEditor.displayConfigErrorMessage(true)) {
                    // the message flow page reports its errors through the tab image
                    updateTabImage(index, Utils.getTabImage(pipelineEditor.getConfigStatus()));
                    if (errorPageIdx == -1)
                        errorPageIdx = index;
                }
                else // clear the tab image
                    updateTabImage(index, null);
            }

            // Example: with four pages where only page 2 has an error, page 2 opens; with no
            // errors, page 0 opens.
            setActivePage(errorPageIdx > -1 ? errorPageIdx : 0);
        } 
        catch (PartInitException e) {
            CommonPlugin.logError(
                "com.bea.alsb.ui",
                "Unable to create editor for Service : " + input.getService().getServiceFullName(),
                e);

            e.printStackTrace();
        }

        return errorPageIdx;
    }

    public MessageFlowEditor getMessageFlow() {
        return pipelineEditor;
    }

    protected void save() throws Exception {
        input.getService().save();
    }

    public void updateTabTitle(AlsbEditorPage page, String newValue) {
        setPageText(pages.indexOf(page), newValue);
    }

    // Load the pipeline model the first time the Message Flow Editor page is shown
    protected void pageChange(int newPageIndex) {
        // Page changes can fire while the pages are still being added, before input is set.
        if (input == null) // we haven't been initialized yet
            return;

        Object pageObj = pages.get(newPageIndex);
        // The pipeline is loaded the first time the flow page is shown on a proxy, so editors that
        // never open that tab never build a process model.
        if (input.getService().isProxy() && 
              (pageObj instanceof MessageFlowEditor) && (processModel == null))
            reloadPipeline();

        super.pageChange(newPageIndex);
    }


    // Take care of updating the message flow tab on changes
    public boolean visit(IResourceDelta delta) {
        // The superclass handles the delta first, and its result decides below whether the flow
        // tab image is refreshed.
        boolean updated = super.visit(delta);
        IEditorInput editorInput;

        if (delta == null)
            return true;

        editorInput = getEditorInput();
        if (editorInput instanceof FileEditorInput) {
            FileEditorInput fileInput = (FileEditorInput) editorInput;

            // Bail out if the delta is not against the file being edited
            if( !(delta.getResource().equals(fileInput.getFile())))
                return true;

            // The file being edited was changed - refresh the message flow tab image
            if (updated && input.getService().isProxy() && (pipelineEditor != null)
                    && delta.getKind() == IResourceDelta.CHANGED) {
                // Adjust the value of the error status for the
                //  Message Flow Tab based on the diagnostic of the flow
                int msfPageIndex = getPageCount()-1; // last page
                if (pipelineEditor.displayConfigErrorMessage())
                    updateTabImage(msfPageIndex, Utils.getTabImage(pipelineEditor.getConfigStatus()));
                else // clear the tab image
                    updateTabImage(msfPageIndex, null);
                return true;
            }
            // Returning false stops the walk into this delta's children when the edited file
            // changed but nothing here applied.
            return false;
        }

        return true;
    }



    public void propertyChange(PropertyChangeEvent evt) {
        // Rebuild the pipeline, mark the editor dirty or refresh the source
        //  depending on the changed service property
        if (evt.getPropertyName().equals("ServiceObject.serviceUpdateFlow")
        ||  evt.getPropertyName().equals("ServiceObject.serviceBinding")
        ||  evt.getPropertyName().equals("ServiceObject.serviceTransport")) {
        	
            // Only proxies have a pipeline, so these changes trigger no rebuild for other
            // services.
            if (input.getService().isProxy())
                reloadPipeline();
        }
        
        else if (evt.getPropertyName().equals("ServiceObject.serviceUpdateDirty"))
            setDirty(true);

        else if (evt.getPropertyName().equals("ServiceObject.serviceUpdateSource")) {
		    // now update text source
        	pipelineEditor.updateSource();
            
            // set Tab image according to the message flow data
            IDiagnostics diagns = pipelineEditor.getSourceManager().getDiagnostics();
            // Errors show the error icon, warnings show the warning icon, and any other diagnostic
            // clears the tab image.
            if (diagns.getType() == IDiagnostics.DiagnosticType.ERROR)
                updateTabImage(pages.indexOf(pipelineEditor), Utils.getTabImage(IStatus.ERROR));
            else {
                if (diagns.getType() == IDiagnostics.DiagnosticType.WARNING)
                    updateTabImage(pages.indexOf(pipelineEditor), Utils.getTabImage(IStatus.WARNING));
                else
                    updateTabImage(pages.indexOf(pipelineEditor), null);
            }
		}
    }

    public void gotoMarker(IMarker marker) {
        // Markers the flow editor claims open on the flow tab; all other markers go to the
        // superclass.
        if (pipelineEditor != null && pipelineEditor.isMarkerForPage(marker)) {
            try {
                setActivePage(pages.indexOf(pipelineEditor));
                pipelineEditor.gotoMarker(marker);
            }
            catch (Exception e) {
                CommonPlugin.logError("com.bea.alsb.ui", "Cannot read marker message", e);
            }
        }
        else {
            super.gotoMarker(marker);
        }
    }

    public void doSave(IProgressMonitor monitor ) {
        Collection<AlsbEditorPage> pages = engine.getEditorPages(false);
        boolean errorPage = false;

        // Counts the pages before the first one that cannot save; configuration pages come first
        // in the same order, so with pages 0 and 1 fine and page 2 failing, failingTab is 2 and
        // names that tab.
        int failingTab = 0;
        for (AlsbEditorPage page : pages) {
            if (!page.canSave()) {
                errorPage = true;
                break;
            }
            failingTab++;
        }

        if (errorPage) {
            MessageDialog.openError(
                null, 
                EditorMessages.EditorPage_Save_Error_title, 
                NLS.bind(EditorMessages.EditorPage_Save_Error_message, getPageText(failingTab)));

            setActivePage(failingTab);
            // Throwing cancels the save, so the superclass save never runs and the editor stays
            // dirty.
            throw new OperationCanceledException();
        }

        super.doSave(monitor);
    }

    protected void reloadPages() {
        reloadPagesFromInput(input);
    }
    
    protected void reloadInput(IFile file) {
        reloadPagesFromInput(new AlsbEditorInput(file));
    }
    
    private void reloadPagesFromInput(IEditorInput input) {
        // The loops walk a snapshot of the page list, so pages that setInput adds or removes do
        // not disturb them, and pages no longer present are skipped by the contains check.
        Vector pageCopy = new Vector();
        pageCopy.addAll(pages);
        
        // Disable the listeners of all pages
        Iterator pageIter = pageCopy.iterator();
        while (pageIter.hasNext()) 
        {
            Object obj = pageIter.next();
            if (obj instanceof AlsbEditorPage)
                ((AlsbEditorPage)obj).disableListeners();
        }
        
        setInput(input);
        pageIter = pageCopy.iterator();
        while (pageIter.hasNext())
        {
            Object obj = pageIter.next();
            if (obj instanceof AlsbEditorPage) 
            {
                AlsbEditorPage page = (AlsbEditorPage)obj;
                if (pages.contains(page)) {
                    // Controls are refilled from the new input before listeners come back on, so
                    // those updates do not count as edits.
                    page.initControls();
                    page.enableListeners();
                }
            }
        }

        // After a reload, proxy editors rebuild the pipeline so the flow page matches the reloaded
        // service.
        if (this.input.getService().isProxy() && (pipelineEditor != null))
            reloadPipeline();
    }

    public void reloadPipeline() {
        // Clears the branch node maps kept for this service before the new model is built.
        MessageFlowBranchSourceNode.clearMaps(input.getService());
        // Without a graph model (a non-proxy service, or before pages exist) no process model is
        // built.
        if (graphModel != null) {
            // Only the old model's breakpoint listener is released: the graph model is kept.
            if (processModel != null)
                ((MessageFlowSourceManager) processModel.getModel()).getDebugManager().releaseResources();
            // The new process model wraps a fresh source manager on the current service and the
            // existing graph model, which then takes it as its root.
            processModel = new MessageFlowProcessModel(new MessageFlowSourceManager(input.getService(), graphModel));
            graphModel.setRootModel(processModel);
        }
    }
}
