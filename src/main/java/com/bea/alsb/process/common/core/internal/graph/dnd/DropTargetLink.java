package com.bea.alsb.process.common.core.internal.graph.dnd;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.dnd.IDragDropContext;
import com.bea.alsb.process.common.core.graph.dnd.MoveGraphModelObjectTransfer;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.commands.InsertNode;
import com.bea.alsb.process.common.core.internal.graph.commands.MoveNode;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.workshop.common.ui.palette.dnd.CommandTransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.event.EventListenerList;

/**
 * Drop target for one GraphLink. It accepts the insert and move flavors and reports feedback
 * through the link's own listener list.
 */
public class DropTargetLink extends DefaultDropTarget {

    private GraphLink link = null;

    public DropTargetLink(GraphLink link) {
        this.link = link;
        // Icon paths are written into the link attributes once here. Later changes to the static
        // paths do not reach links that were already built.
        setDropTargetIconPath();
        setDropActiveTargetIconPath();
        
        //add actions supported by this drop target
        addDropActionFlavor(InsertNode.DATA_FLAVOR);
        addDropActionFlavor(MoveNode.DATA_FLAVOR);
    }

    public static String TARGET_ICON_PATH = "resources/images/graph/target.gif";
    public static String TARGET_ACTIVE_ICON_PATH = "resources/images/graph/target_active.gif";

    public String getDropTargetIconPath() {return TARGET_ICON_PATH;}
    public String getDropActiveTargetIconPath() {return TARGET_ACTIVE_ICON_PATH;}
    public IGraphObject getGraphObject() {return link;}

    public EventListenerList getDropTargetListeners() {
        return link.getListenerList();
    }
    
    public void setDropTargetIconPath() {
        GraphConstants.setDropTargetIconPath(link.getAttributes(), TARGET_ICON_PATH);
    }

    public void setDropActiveTargetIconPath() {
        GraphConstants.setDropActiveTargetIconPath(link.getAttributes(), TARGET_ACTIVE_ICON_PATH);
    }

    /**
     * Returns true if the dropObject can be resolved against this drop target.
     * @param dropObject
     * @return true if drop is possible; false otherwise.
     */
    public boolean canAcceptDrop(Object dropObject){
    	if(dropObject instanceof IProcessModelObject){
    		IProcessModelObject nodeModel = (IProcessModelObject) dropObject;
    		GraphLink graphLink = null;
    		IGraphObject sourceNode = null;
    		IGraphObject targetNode = null;
    		IGraphObject graphObject = getGraphObject();
    		if(graphObject instanceof GraphLink){
    			graphLink = (GraphLink)graphObject;
    		    // The output port's parent is the link's source and the input port's parent is its
    		    // target. Acceptance is decided only by InsertNode.canAddAfter, and only when both
    		    // ends exist and the source is an IDefaultGraphNode.
    		    sourceNode = graphLink.getOutputPort().getParent();
    		    targetNode = graphLink.getInputPort().getParent();    	
    		    if(sourceNode != null && targetNode != null){
    			   if(sourceNode instanceof IDefaultGraphNode) 
    			      return InsertNode.canAddAfter(graphLink, sourceNode, nodeModel);
    		    }
    		}
    	}
        return false;
    }

    /**
     * Notifies this drop target that the mouse is currently over it during
     * a Drag and Drop operation.
     * This operation will force the 'active' drop target icon to show.
     *
     * @param draggedObjectType Class of the dragged object.
     * @param source The object being dropped.
     */
    public void showTargetFeedback(Object draggedObjectType, Object source) {
    	// A move passes the existing model object. A command transfer passes a POType, for which a
    	// new model object is created on every call only to test acceptance.
    	if(draggedObjectType == MoveGraphModelObjectTransfer.class){
    		if(canAcceptDrop(source)) 
    			super.showTargetFeedback(draggedObjectType, source);
    	}    	
   	    if(draggedObjectType == CommandTransfer.class){
   		    if(source instanceof POType){
   			    POType poType = (POType)source;
   			    IProcessModelObject processModelObject = 
   				    ((GraphModel)getGraphObject().getGraphModel()).getNodeManager()
   				    	.createProcessModelObject(getGraphObject().getGraphModel(), poType);
   			    if(processModelObject != null && canAcceptDrop(processModelObject))
   			         super.showTargetFeedback(draggedObjectType, source);
   		    }
   	    }
    }

    /**
     * Notifies this drop target that the mouse was previously over it during
     * a Drag and Drop operation.
     * This operation will force the regular drop target icon to show.
     *
     * @param draggedObjectType Class of the dragged object.
     * @param source The object being dropped.
     */
    public void eraseTargetFeedback(Object draggedObjectType, Object source) {
	    // Uses the same conditions as showTargetFeedback, so the regular icon is only restored
	    // where the active one could have been shown.
	    if(draggedObjectType == MoveGraphModelObjectTransfer.class){
		    if(canAcceptDrop(source)) 
			    super.eraseTargetFeedback(draggedObjectType, source);
	    }
	    if(draggedObjectType == CommandTransfer.class){
		    if(source instanceof POType){
			    POType poType = (POType)source;
			    IProcessModelObject processModelObject = 
				    ((GraphModel)getGraphObject().getGraphModel()).getNodeManager()
						    .createProcessModelObject(getGraphObject().getGraphModel(), poType);
			    if(processModelObject != null && canAcceptDrop(processModelObject))
				     super.eraseTargetFeedback(draggedObjectType, source);
		    }
	    }
    }

    public boolean drop(IDragDropContext dropContext, IGraphModel graphModel) {
        boolean droppedOK = false;
        DataFlavor flavor = null;
        
        //check dataflavor
        flavor = getSupportedFlavor(dropContext.getDataFlavors());
        if (flavor == null) {
            return droppedOK;
        }
        //insert a node of the transferred type
        try {
        // Only the insert flavor is handled here. Other accepted flavors leave droppedOK false.
        if(dropContext.isDataFlavorSupported(InsertNode.DATA_FLAVOR)){
        // Try to get the POType from the transferable.
			String className = (String) dropContext.getTransferable().getTransferData(flavor);
			POType poType = null;

			try {
				poType = (POType) Class.forName(className).newInstance();
			} catch (Exception e) {
			// Nothing to do.
			}

			if (poType != null) {
				InsertNode insert = new InsertNode(((GraphModel)graphModel).getNodeManager(), poType, (GraphModel) graphModel);
				// Set before the insert runs, so true is returned even if actionPerformed throws;
				// that exception is caught below.
				droppedOK = true;
				insert.actionPerformed();
			}
		}
        } catch (UnsupportedFlavorException ufe) {
            // Exceptions are logged and not rethrown. The caller only sees the returned flag.
            System.err.println("Unexpected exception: " + ufe);
        } catch (IOException ieo) {
            System.err.println("Unexpected exception: " + ieo);
            ieo.printStackTrace(System.err);
            System.err.println("flavor = " + flavor);
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return droppedOK;
    }
    
    /**
     * Inserts a node of the dropped type, or moves the dropped node, at this link.
     * @param graphModel the model the drop happens in.
     */
    public void drop(Object draggedObjectType, Object source, IGraphModel graphModel) {
        try {
		    // The link's attributes decide by dragged type. The finally block clears the
		    // dropped-on target even when the command throws or nothing is accepted.
		    if (getGraphObject().getAttributes().canAcceptDrop(draggedObjectType)) {
            	((GraphModel) graphModel).setDroppedOnTarget(this);  //note in model that this node was dropped on
            	// A POType source is inserted whatever the dragged type. A move needs the move
            	// transfer type and a model object.
            	if(source instanceof POType){
            	    InsertNode insert = new InsertNode(((GraphModel)graphModel).getNodeManager(), (POType)source, (GraphModel)graphModel);
            	    insert.actionPerformed();
            	} else if(draggedObjectType == MoveGraphModelObjectTransfer.class && source instanceof IProcessModelObject){
            	    MoveNode moveNode = new MoveNode((IProcessModelObject)source, (GraphModel)graphModel);
            	    moveNode.actionPerformed();
            	}
            }
        } finally {
            ((GraphModel) graphModel).setDroppedOnTarget(null);  //note in model that this node was no longer dropped on
        }
    }

	/**
	 * Validity is decided earlier, by canAcceptDrop during feedback and target collection.
	 */
	public boolean isDropValid( IDragDropContext dropContext ) {
		// always returns true
		return true;
	}
}
