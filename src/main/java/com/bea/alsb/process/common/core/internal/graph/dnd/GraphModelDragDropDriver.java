package com.bea.alsb.process.common.core.internal.graph.dnd;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.IUserActions;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphObjectComposite;
import com.bea.alsb.process.common.core.graph.dnd.IGraphDropTarget;
import com.bea.alsb.process.common.core.graph.dnd.IGraphModelDragDropDriver;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;

import java.util.ArrayList;
import java.util.List;

/**
 * On drag enter, collects link drop targets for the dragged node, filters them and activates them.
 * dragLeave deactivates them. drop and dragOver do nothing here.
 */
public class GraphModelDragDropDriver implements IGraphModelDragDropDriver {

    private GraphModel mGraphModel = null;
    private List<IGraphDropTarget> dropTargets;

    public GraphModelDragDropDriver(GraphModel model) {
        mGraphModel = model;
    }

    public void dragEnter(Object draggedObjectType, Object source) {
        IProcessModelObject nodeModel = null;

        if(source instanceof POType){
	        POType poType = (POType)source;
	        // A POType has no model object yet, so a new one is created solely to filter targets.
	        nodeModel = mGraphModel.getNodeManager().createProcessModelObject(mGraphModel, poType);
        } else if (source instanceof IProcessModelObject){
        	nodeModel = (IProcessModelObject) source;
        }

	    if ( nodeModel != null ){
		    // Order matters: targets are found first, then filtered, and only the survivors are
		    // activated. The filters rely on dropTargets being non-null, which findDropTargets
		    // always ensures.
		    dropTargets = findDropTargets(draggedObjectType, nodeModel);
		    removeTargetEquivalents( nodeModel );
		    removeTargetChildren( nodeModel );
		    removeTargetObjectSpecifics( nodeModel );
		    activateDropTargets( true );
	    }

    }
    
    public void drop(Object draggedObjectType, Object source) {
    }
    
    public void dragOver(Object draggedObjectType, Object source) {
    }
    
    public void dragLeave(Object draggedObjectType, Object source) {
        if(dropTargets != null){
            activateDropTargets(false);
            // Cleared so that a second dragLeave does nothing.
            dropTargets = null;
        }
    }
    
    /**
     * Removes any graph drop targets that are equivalent to the specified processModelObject -- i.e.,
     * any target that is a link associated with this process model object.  Loops through the
     * list of current drop targets and evaluates the input and output port parent process model
     * objects associated with each and removes the drop target if appropriate.
     * @param processModelObject
     */
    private void removeTargetEquivalents( IProcessModelObject processModelObject ){
    	// Iterates over a copy because removing from dropTargets while iterating it would throw
    	// ConcurrentModificationException.
    	List<IGraphDropTarget> targetClones = new ArrayList<IGraphDropTarget>(); 
        targetClones.addAll(dropTargets);
        Object linkSourceObj = null;
        Object linkTargetObj = null;
        IDefaultGraphNode sourceNode = null;
        IDefaultGraphNode targetNode = null;
        IGraphLink link = null;
        for(IGraphDropTarget target : targetClones){
    	    // The casts assume every target wraps an IGraphLink whose port parents are
    	    // IDefaultGraphNode. A match at either end removes the target, so which end is called
    	    // the source does not matter.
    	    link = (IGraphLink)target.getGraphObject();
    	    sourceNode = (IDefaultGraphNode)link.getInputPort().getParent();
    	    targetNode = (IDefaultGraphNode)link.getOutputPort().getParent();
	        linkSourceObj = sourceNode.getModel();
		    linkTargetObj = targetNode.getModel();
		    // Keeps a node from being dropped onto a link that touches the node itself.
		    if (linkSourceObj == processModelObject || linkTargetObj == processModelObject) {
			    dropTargets.remove(target);
		    }
		}
    }

	/**
	 * Removes any targets that are the children of the specified processModelObject from
	 * the list of dropTargets.
	 * @param processModelObject
	 */
	private void removeTargetChildren( IProcessModelObject processModelObject ){

		//remove any children from the list of targets
		final List<IGraphDropTarget> targetClones = new ArrayList<IGraphDropTarget>();
		targetClones.addAll(dropTargets);
		IDefaultGraphNode parentNode = null;
		for(IGraphDropTarget target : targetClones){
			// Walks every ancestor, so a node cannot be dropped anywhere inside its own subtree.
			// Each parent is cast to IDefaultGraphNode.
			parentNode = (IDefaultGraphNode)target.getGraphObject().getParent();
			while(parentNode != null){
				if(parentNode.getModel() == processModelObject){
					dropTargets.remove(target);
					break;
				}
				parentNode = (IDefaultGraphNode)parentNode.getParent();
			}
		}
	}

	/**
	 * Removes any drop targets that the processModelObject reports,
	 * through IUserActions.canMove, it cannot be moved to.
	 * @param processModelObject
	 */
	private void removeTargetObjectSpecifics( IProcessModelObject processModelObject ){

		final List<IGraphDropTarget> targetClones = new ArrayList<IGraphDropTarget>();
		targetClones.addAll(dropTargets);
		IProcessModelObject newSourceObj = null;
		IProcessModelObject newTargetObj = null;
		IDefaultGraphNode sourceNode = null;
		IDefaultGraphNode targetNode = null;
		IGraphLink link = null;
		for(IGraphDropTarget target : targetClones){
			link = (IGraphLink)target.getGraphObject();
			sourceNode = (IDefaultGraphNode)link.getOutputPort().getParent();
			targetNode = (IDefaultGraphNode)link.getInputPort().getParent();
			// Objects that do not implement IUserActions keep every target. canMove receives the
			// models of the link's source (output port) and target (input port).
			if((processModelObject instanceof IUserActions)){
				newSourceObj = (IProcessModelObject)sourceNode.getModel();
				newTargetObj = (IProcessModelObject)targetNode.getModel();
				if(((IUserActions)processModelObject).canMove(newSourceObj, newTargetObj) == false){
					dropTargets.remove(target);
				}
			}
		}
	}

    /**
     * Make graph drop targets that are valid for this draggedObjectType
     * active or inactive.
     * @param active true for active; false for inactive.
     */
    private void activateDropTargets(boolean active){
        if(dropTargets != null){
            for(IGraphDropTarget dropTarget : dropTargets){
            	dropTarget.setAvailable(active);
            }
        }
    }
    
    /**
     * Returns a List of drop targets on the mGraphModel that are active for
     * the draggedObjectType and are valid targets for the processModelObject.
     * @return List of active drop targets.
     */
    private List<IGraphDropTarget> findDropTargets(Object draggedObjectType, IProcessModelObject processModelObject){
    	List<IGraphLink> list = new ArrayList<IGraphLink>();
    	list = getLinks(list, mGraphModel);
    	List<IGraphDropTarget> list2 = new ArrayList<IGraphDropTarget>();
    	IGraphDropTarget droptarget = null;
    	for(IGraphLink link : list){
    		droptarget = getDropTarget(link, draggedObjectType);
    		if(droptarget != null){
    			// Only targets that accept this model object are collected. The removal filters
    			// run afterwards.
    			if(droptarget.canAcceptDrop(processModelObject)){
    				list2.add(droptarget);
    			}
    		}
    	}
    	return list2;
    }
    
    public IGraphDropTarget getDropTarget( IGraphObject graphObject, Object draggedObjectType ) {
	    if(graphObject != null){
    	    // A null object or a type the attributes reject yields no target.
    	    if(graphObject.getAttributes().canAcceptDrop(draggedObjectType)){
    		    return graphObject.getAttributes().getDropTarget();
    	    }
        }
		return null;
	}

    /**
     * Recursively searches through the graphModel compiling a List of graph
     * links objects.
     * @param list the initial list, which will get a list of links added to it
     *        as it recursively searches through the graphModel
     * @param graphModel
     * @return the list of links contained within this graphModel.
     */
    private List<IGraphLink> getLinks(List<IGraphLink> list, IGraphObjectComposite graphModel){

		// The raw list is assumed to hold only IGraphLink. Links of a composite come before those
		// of its children, searched depth first.
		final List links = graphModel.getLinks();
		if(links != null){
			for(IGraphLink link : (List<IGraphLink>) links){
				list.add(link);
			}
		}
        for(IGraphObject graphObj : graphModel.getChildren()){
    		if(graphObj instanceof IGraphObjectComposite){
    			getLinks(list, (IGraphObjectComposite)graphObj);
    		}
        }
        return list;
    }
}
