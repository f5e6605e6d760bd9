/*
 * Graph editor for flows that answers palette adapter requests with a flow palette page bound to
 * the workbench's core palette view, and passes every other adapter request to GraphModelEditor.
 */
package com.bea.alsb.process.flow.ui.gef;

import com.bea.alsb.process.bpel.ui.gef.GraphModelEditor;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphUIContext;
import com.bea.workshop.common.ui.palette.design.CorePaletteView;
import com.bea.workshop.common.ui.palette.design.CorePaletteViewerPage;

import org.eclipse.gef.ui.views.palette.PalettePage;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.part.EditorPart;

public class FlowGraphModelEditor extends GraphModelEditor {

    public FlowGraphModelEditor(IGraphModel graphModel, IGraphUIContext uiContext) {
        super(graphModel, uiContext);
    }

    @SuppressWarnings("unchecked")
	public Object getAdapter(Class adapter) {
        if (adapter == PalettePage.class) {
            IWorkbenchPage activePage = this.getSite().getPage();
            // The view is found by ID, and getView(false) does not restore it, so when it is
            // closed or not yet created the request falls through to the superclass.
            IViewReference viewRef = activePage.findViewReference("com.bea.workshop.common.ui.CorePaletteView");

            if (viewRef != null) {
                CorePaletteView view = (CorePaletteView)viewRef.getView(false);
                if (view != null) {
                    // A new page is created on each request.
                    return new FlowPalettePage(view, this);
                }
            }            
        }
        return super.getAdapter(adapter);
    }

    /**
     * Inner class with no members of its own beyond passing the view and editor to
     * CorePaletteViewerPage.
     */
    class FlowPalettePage extends CorePaletteViewerPage {

        public FlowPalettePage(CorePaletteView view, EditorPart ep) {
            super(view, ep);
        }
    }

}
