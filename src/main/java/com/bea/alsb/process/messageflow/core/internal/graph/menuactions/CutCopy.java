/*
 * Copies the selected nodes' model entities to a shared static clipboard, and for a cut also
 * removes the nodes from the graph. refresh enables the action only when at least one node is
 * selected and every selected model is a non-null IEntity whose canCut or canCopy, as the mode
 * requires, permits it. perform wraps a cut in a change-manager transaction named by the action
 * label, while a copy calls undoablePerform directly. CanvasClipBoard keeps the last list and
 * notifies its listeners whenever it is replaced.
 */
package com.bea.alsb.process.messageflow.core.internal.graph.menuactions;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.IUserActions;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.props.IChangeManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CutCopy extends Undoable {
	
	/**
	 * Static, so every CutCopy instance reads and writes the same clipboard.
	 */
	public static final CanvasClipBoard CLIPBOARD=new CanvasClipBoard();
    boolean cut;

    public CutCopy(GraphModel model,boolean cut) {
        super(model,cut ? "cut" : "copy",null);
        this.cut=cut;
    }

    @Override
    public void refresh() {
        List<? extends AbstractGraphObject> objects=model.getSelectedNodes();
        if (objects.size()>0) {
            for (Iterator<? extends AbstractGraphObject> iter=objects.iterator();iter.hasNext();) {
                AbstractGraphObject ago=iter.next();
                IProcessModelObject imo=ago.getModel();
                // A selected node with no model, or a model that is not an entity, disables the
                // action at once.
                if (imo == null || (!(imo instanceof IEntity))) {
                	setEnabled(false);
                	break;
                }
                // Only the check matching the mode applies; models not implementing IUserActions
                // pass both.
                if (cut && (imo instanceof IUserActions)) {
                	if (!((IUserActions)imo).canCut()) {
                    	setEnabled(false);
                    	break;
                	}
                }
                if (!cut && (imo instanceof IUserActions)) {
                	if (!((IUserActions)imo).canCopy()) {
                    	setEnabled(false);
                    	break;
                	}
                }                
                // Reached on the last element only when no earlier check broke out, so enabling
                // means every node passed.
                if (!iter.hasNext() ) {
                	setEnabled(true);
                }
            }        
        }
        else {
        	setEnabled(false);
        }
    }

    public void undoablePerform() {
        ArrayList<IEntity> list=new ArrayList<IEntity>();
        for (Iterator iter=getSelectedNodes().iterator();iter.hasNext();) {
            DefaultGraphNode node=(DefaultGraphNode) iter.next();
            // Collects each model's copy() result; refresh has already required the models to be
            // entities.
            list.add((IEntity)node.getModel().copy());

            if (cut) {
                // For a cut, each node is removed after its copy has been taken.
                node.removeNode();
            }
        }
        
        // Replaces the whole clipboard, even with an empty list, and fires dataChanged once per
        // listener.
        CLIPBOARD.setData(list);
    }
    
    public void perform() {
        if (cut) {
        	IProcessModel pm = getProcessModel();
    		IChangeManager im = pm.getChangeManager();
    		// Groups the removals of a cut into one change set named by the action label.
    		im.beginChanges(getLabel());
    			undoablePerform();
    		im.commitChanges();        	
        }
        else {
        	undoablePerform();
        }
    }	

    
    public static class CanvasClipBoard {
        /**
         * null until the first setData call.
         */
        private ArrayList<IEntity> clipboard=null;
        private ArrayList<Listener> listeners=new ArrayList<Listener>();


        public void setData(ArrayList<IEntity> clipboard) {
            this.clipboard=clipboard;

            // call listeners
            for (Iterator<Listener> iter = listeners.iterator();iter.hasNext();) {
                Listener listener = iter.next();
                // Listeners receive the stored list itself.
                listener.dataChanged(this.clipboard);
            }
        }
        
        public ArrayList<IEntity> getData() {
            return clipboard;
        }
        
        public void addListener(Listener listener) {
            listeners.add(listener);
        }
        
        public void removeListener(Listener listener) { 
            listeners.remove(listener);
        }
        
        
        interface Listener {
            void dataChanged(List<IEntity> clipboard);
        }
    }
}
