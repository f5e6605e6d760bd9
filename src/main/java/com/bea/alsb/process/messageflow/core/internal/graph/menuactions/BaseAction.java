/*
 * Holds the graph model, a localized label and an image resource name for a graph menu action,
 * together with an enabled flag. Listeners are notified only when the enabled state or the label
 * really changes. The constructor registers the action as a selection listener, so each selection
 * change calls refresh, where subclasses recompute enablement and label; perform is left to
 * subclasses.
 */
package com.bea.alsb.process.messageflow.core.internal.graph.menuactions;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.menu.IGraphModelAction;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.menuactions.MenuActionMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseAction implements IGraphModelAction,IGraphModel.IGraphObjectSelectionListener {

    protected IGraphModel model; 
    protected String label;
    protected String imageResource; // image resource name
    
    /**
     * Starts false, so a first refresh that disables the action fires no enablementChanged.
     */
    private boolean enabled;

    List<IGraphModelAction.Listener> listeners = new ArrayList<IGraphModelAction.Listener>();


    protected BaseAction(IGraphModel model, String labelKey,String imageResource) {
        super();
 
        // The key is resolved once here; setLabel later replaces the text directly.
        this.label = MenuActionMessages.getString(labelKey);
        this.imageResource = imageResource;
        // Assigned before selectionChanged because refresh reads the model; direct subclass fields
        // are still unset when refresh first runs here.
        this.model = model;
        
        selectionChanged();
        // Registered after the first refresh, so later selection changes call selectionChanged and
        // thus refresh.
        model.addGraphObjectSelectionListener(this);
    }
    
        
    protected IGraphModel getGraphModel() {
        return model;
    }
    
    /**
     * Listeners hear enablementChanged only on a real transition; repeating the current value is
     * silent.
     */
    protected void setEnabled(boolean enabled) {
    	if (this.enabled != enabled) {
    		this.enabled = enabled;
    		for (Iterator<Listener> iter=listeners.iterator(); iter.hasNext(); ) {
    			IGraphModelAction.Listener listener = iter.next();
    			listener.enablementChanged();
    		}
    	}
    }
    
    protected List<? extends DefaultGraphNode> getSelectedNodes() {
        return getGraphModel().getSelectedNodes();
    }
    
    /**
     * The cast requires the graph model given to the constructor to be a GraphModel.
     */
    public IProcessModel getProcessModel() {
    	return ((GraphModel)getGraphModel()).getProcessModel();
    }

    /**
     * Returns null for zero or several selected nodes; a lone node is cast to IDefaultGraphNode.
     */
    protected IDefaultGraphNode getSingleSelectedDefaultGraphNode() {
    	List<? extends DefaultGraphNode> nodes = getSelectedNodes();
    	if (nodes.size() == 1) {
    		return (IDefaultGraphNode) (nodes.get(0));
    	}
    	else {
    		return null;
    	}
    }
    
	//--------------------------------------
	// IGraphModelAction Implementation
	//--------------------------------------

	public final boolean isEnabled() {
		return enabled;
	}
	
	public String getImageResource() {
		return imageResource;
	}	

	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		// Null-aware comparison in which two nulls count as equal and labelChanged fires only when
		// the text differs.
		if (!(label == null && this.label == null)) {
			if (label == null || this.label == null || !label.equals(this.label)) {
				this.label = label;
				for (Iterator<Listener> iter=listeners.iterator(); iter.hasNext(); ) {
					IGraphModelAction.Listener listener = iter.next();
					listener.labelChanged();
				}				
			}
		}
	}

	/**
	 * Returns null by default; Delete overrides it with its own message.
	 */
	public String getConfirmationMessage() { return null; }	
	
	public void addListener(IGraphModelAction.Listener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(IGraphModelAction.Listener listener) {
		listeners.remove(listener);		
	}
	
	public abstract void refresh();
	public abstract void perform();	

	//-------------------------------------------
	// IGraphObjectSelectionListener Implementation
	//-------------------------------------------
    public void selectionChanged() {
        this.refresh();
    }	
}
