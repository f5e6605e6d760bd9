package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.bpel.core.internal.graph.core.FlowGraphLink;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.menu.IGraphModelAction;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.image.BreakpointImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for graph menu actions. It tracks enablement and label, notifies listeners only on real
 * changes, and re-runs refresh on every selection change.
 */
public abstract class BaseAction implements IGraphModelAction, IGraphModel.IGraphObjectSelectionListener {
    private boolean           enabled;

    protected IGraphModel     model;
    protected String          label;
    protected String          imageResource;
    List<Listener>            listeners = new ArrayList<Listener>( );

    protected BaseAction(IGraphModel model, String labelKey, String imageResource) {
        this.label = MenuActionMessages.getString(labelKey);
        this.imageResource = imageResource;
        this.model = model;
        // Runs refresh from this constructor, before any subclass constructor body or field
        // initializer. An overriding refresh must not rely on subclass fields; the listeners list
        // is already initialized.
        selectionChanged();
        model.addGraphObjectSelectionListener(this);
    }

    /**
     * Tells whether the action is enabled or not.
     * 
     * @return boolean the enabled/disabled status
     */
    public final boolean isEnabled() {
        return enabled;
    }

    protected final boolean isMouseOverBreakpoint() {
        final AbstractGraphObject obj = model.getUnderMouseCursor();
        if (obj != null) {
            // The cast through Object lets instanceof compile when the static types are unrelated
            // classes.
            if ((Object) obj instanceof BreakpointImage) {
                // A hidden breakpoint image does not count as being under the mouse.
                return ((BreakpointImage) (Object) obj).isVisible();
            }
            // The hit object may be a child of a breakpoint image, which also counts. This assumes
            // every hit object is an IGraphObject.
            final IGraphObject parent = ((IGraphObject) obj).getParent();
            if (parent == null || !(parent instanceof BreakpointImage)) {
                return false;
            }
            return ((BreakpointImage) parent).isVisible();
        } else {
            return false;
        }
    }

    /**
     * Gets the image resource name which can be used to generate an icon for context menus etc.
     * 
     * @return the image key
     */
    @Override
    public String getImageResource() {
        return imageResource;
    }

    public boolean isVisible() {
        // Default rule: hidden while the mouse is over a visible breakpoint. Subclasses that
        // override isVisible drop this rule unless they call super.
        return(isMouseOverBreakpoint() == false);
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        // Null-safe comparison: listeners fire only when the label really changes, and null to
        // null is no change.
        if (label == null && this.label == null) {
            return;
        }

        if (label == null || this.label == null || label.equals(this.label) == false) {
            this.label = label;
            for (Listener listener : listeners) {
                listener.labelChanged();
            }
        }
    }

    @Override
    public String getConfirmationMessage() {
        return null;
    }
    @Override
    public void addListener(Listener listenr) {
        listeners.add(listenr);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    protected void setEnabled(boolean enabled) {
        // Repeated setEnabled calls with the same value, as refresh makes, notify no one.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            for (Listener listener : listeners) {
                listener.enablementChanged();
            }
        }
    }

    /**
     * Called when the selection has changed. This implementation always calls {@link #refresh()}.
     */
    @Override
    public void selectionChanged() {
        refresh();
    }

    /**
     * Actions must know how to refresh their visibility and enablement for various purposes.
     */
    @Override
    public abstract void refresh();

    /**
     * Performs this action on single selection or multiple selections.
     */
    @Override
    public abstract void perform();

    protected IGraphModel getGraphModel() {
        return model;
    }
    protected List< ? extends DefaultGraphNode> getSelectedNodes() {
        // Assumes the model is a GraphModel; any other IGraphModel fails the cast.
        return ((GraphModel) getGraphModel()).getSelectedNodes();
    }
    
    public IProcessModel getProcessModel(){
        return ((GraphModel) getGraphModel()).getProcessModel();
    }

    protected DefaultGraphNode getSingleSelectedDefaultGraphNode() {
        List< ? extends DefaultGraphNode> nodes = getSelectedNodes();
        // Null for an empty selection or for more than one node, so callers treat null as "no
        // single selection".
        if (nodes.size() == 1) {
            return nodes.get(0);
        }
        return null;
    }
    /**
     * Returns the selected flow links.
     *
     * @return List<FlowGraphLink>
     */
    public List<FlowGraphLink> getSelectedFlowLinks() {
        // Assumes the model is a BPELGraphModel.
        return ((BPELGraphModel)getGraphModel()).getSelectedFlowLinks();
    }

    /**
     * Gets the single selected flow link. If more than one flow
     * link is selected or no flow link is selected, returns null.
     *
     * @return FlowGraphLink
     */
    public FlowGraphLink getSingleSelectedFlowLink() {
        List<FlowGraphLink> nodes =  getSelectedFlowLinks();
        if (nodes.size() == 1) {
            return nodes.get(0);
        }

        return null;
    }
}
