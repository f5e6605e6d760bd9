/*
 * Wraps an error-handler PipelineType as a source node whose children are StageSourceNode objects,
 * one per stage, kept at the same positions as the stages in the pipeline's stage array. Inserting
 * or removing a child also inserts or removes the stage at the matching index, and each inserted
 * stage gets a name not yet used in the array. copy() applies a pending snapshot to the element
 * and rebinds children by position. getSourceNodeFor maps a debugger location to this node or to
 * one of its stages by name.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.internal.graph.menuactions.CutCopy;
import com.bea.alsb.process.messageflow.core.types.ErrorHandlerType;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.util.Guid;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A source node wrapper for the ErrorHandler PipelineType
 */
public class ErrorHandlerSourceNode extends SourceNode implements IPipelineType {
    /**
     * The wrapped pipeline. It is null with the manager-only constructor, in which case no
     * children are created and insert only updates the child list.
     */
    private PipelineType element;
    /**
     * Router handed to every StageSourceNode created or rebound by this node.
     */
    private RouterType routerElement;

	@SuppressWarnings("unused")
	private ErrorHandlerSourceNode() {
		super(null);
	}

	public ErrorHandlerSourceNode(ISourceManager manager) {
		this(manager, null, null, null);
	}

	public ErrorHandlerSourceNode(ISourceManager manager, ISourceNode parent, PipelineType element, RouterType routerElement) {
		super(manager, parent);
		this.element = element;
        this.routerElement = routerElement;

        if (element != null) {
            // Children are created in stage-array order, so child i wraps stage i; insert,
            // removeChild and copy all depend on this alignment.
            for (BaseStageType stageType : element.getStageArray()) {
                addChild(stageType);
            }
            getLocation();
        }
	}
	
	/**
	 * The child must be a StageType
	 */
	private void addChild(BaseStageType type) {
		StageSourceNode child = new StageSourceNode(manager, this, type, routerElement);
		children.add(child);
	}

	/* (non-Javadoc)
	 *  * @see com.bea.alsb.process.common.core.source.ISourceNode#addChild(com.bea.alsb.process.common.core.source.ISourceNode)
	 */
	public void addChild(ISourceNode node) {
        // the new node is inserted after the last child

        ISourceNode currNode = null;
        // On an empty child list lastElement throws; the exception is swallowed and the node is
        // inserted with no predecessor.
        try {
	        currNode = children.lastElement();
        } catch (Exception ignore) {
        }

        if (currNode != null)
            insertChild(currNode, node);
        else
            insertChild(null, node);
    }

    @Override
    public void insert(ISourceNode currNode, ISourceNode newNode) {
        // When currNode is null or not a child, indexOf returns -1, so both the new node and its
        // new stage go to position 0.
        int index = children.indexOf(currNode);
        children.add(index + 1, newNode);
        if (element != null) {
            // The model stage is created at the same index as the child so the child list and
            // stage array stay aligned.
            BaseStageType stage = element.insertNewStage(index + 1);
            setStageName(stage);
            StageSourceNode node = (StageSourceNode) newNode;
            node.setElement(stage, routerElement);
            
            //if pasting stage action, need to change the name of the stage
            ArrayList objects = CutCopy.CLIPBOARD.getData();
            // When the clipboard holds data, its first entry is compared with the new stage while
            // ignoring stage-action ids; on a match the stage counts as pasted and is renamed
            // again.
            if (objects != null){
                //compare the copy sourceNode (a stageAction)
                SourceNode copy = (SourceNode) ((IEntity)objects.get(0)).getSourceInfo().getSourceNode();
                if ( XBeanUtils.lenientlyCompare( copy.copy.copy(), 
                      stage.copy(), 
                      StageActionSourceNodeUtils.getStageActionIdFilter(), 
                      new StringBuilder() ) ){
                    setStageName(stage);
                }
            }
        }
    }
    
    /**
     * Set the name of the stage type.  The default name is used
     * if no name is given.  The name is validated and changed if
     * an existing name is taken.
     * @param stage  Stage type needs to be validated
     */
    private void setStageName (BaseStageType stage) {
        // The stage is already in the array, so its own current name is among existingNames, and a
        // number is always appended even to a non-null name.
        String stageDefaultName = (stage.getName() == null)? "stage": stage.getName();
        Set<String> existingNames = new HashSet<String>();
        for (BaseStageType baseStageType : element.getStageArray()) {
	         existingNames.add(baseStageType.getName());
        }
        // Example: a null name with existing names {stage1, stage2} gives base "stage"; the loop
        // skips stage1 and stage2 and settles on stage3.
        int index = 1;
	     while (existingNames.contains(stageDefaultName + index)) {
             index++;
        }
	     stage.setName(stageDefaultName + index);
    }

    @Override
    public void removeChild(ISourceNode node) {
        // The index is taken before removal because the stage at the same position in the array is
        // removed afterwards.
        int index = children.indexOf(node);

        ((SourceNode) node).releaseResources();
        children.remove(node);
        String name = ((StageSourceNode) node).getElement().getName();
        element.removeStage(index);

        // The first remaining stage that shares the removed stage's name is revalidated, so a
        // duplicate-name diagnostic caused by the removed stage can clear.
        for (ISourceNode child : children) {
            if (child instanceof StageSourceNode) {
                StageSourceNode childNode = (StageSourceNode) child;
                if (childNode.getElement().getName().equals(name)) {
                    childNode.updateDiagnostics(childNode.validate());
                    break;
                }
            }
        }
        updateDiagnostics();
    }

    public PipelineType getElement() {
        return this.element;
    }

    public void setElement(PipelineType element, RouterType routerElement) {
        this.element = element;
        this.routerElement = routerElement;
        // The element gets a fresh GUID-based name, and copy() does not change it, so the name
        // survives the snapshot.
        this.element.setName("_onErrorHandler-" + Guid.generateGuid());

        copy();
    }

	protected void copy() {
		if(copy !=null){
			// A pending snapshot's type and stages are copied onto the element, then child i is
			// rebound to stage i, which needs at least as many children as stages.
			PipelineType copyElement = (PipelineType)copy;
			
	    	element.setType(copyElement.getType());	    	
	    	element.setStageArray(copyElement.getStageArray());	    	
	    	
        	int i = 0;
        	for(BaseStageType stageType : element.getStageArray()){
        		ISourceNode node = children.get(i);
        		if(node instanceof StageSourceNode){
        			StageSourceNode msn = (StageSourceNode)node;
	    			msn.setElement(stageType, routerElement);
	    		}
        		
	    	    	i++;
	    	}
	    	
	    	// Clearing the snapshot makes a later copy() call only rebuild the location.
	    	copy =null;
	    }
        // The cached location is dropped so getLocation rebuilds it from the current element.
        location = null;
        getLocation();
	}    

	

	/*(non-Javadoc)
	 *  * @see com.bea.alsb.process.common.core.source.ISourceNode#getPOType()
	 */
	public POType getPOType() {
		return new ErrorHandlerType();
	}

	/*(non-Javadoc)
	 *  * @see com.bea.alsb.process.common.core.source.ISourceNode#validate()
	 */
	public Diagnostics validate() {
		// Returns null: no diagnostics are computed for the error handler itself.
		return null;
	}

    /**
	 * @see com.bea.alsb.process.messageflow.core.source.IPipelineType#getPipelineType()
	 */
	public PipelineTypeType.Enum getPipelineType() {
		return PipelineTypeType.ERROR;
	}
    
    @Override
    public ISourceNode getSourceNodeFor(ILocation location) {
        try {
            // check if a breakpoint on pipeline level (or nodeBreakpoint)
            String attribute = location.attributes().get("node-name");
            if (attribute == null) {
                attribute = location.attributes().get("pipeline-name");
            }
            if (!getElement().getName().equals(attribute)) {
                return null;
            }

            // check if a breakpoint on stage level
            attribute = location.attributes().get("stage-name");
            if (attribute == null) {
                // return me
                return this;
            }
            // Each child is cast to StageSourceNode and the stage with the matching name resolves
            // the location further; any exception on the way is logged and null is returned.
            for (Object child : children) {
                StageSourceNode sNode = (StageSourceNode) child;
                if (sNode.getElement().getName().equals(attribute)) {
                    return sNode.getSourceNodeFor(location); 
                }
            }
        } catch (Exception e) {
            CommonPlugin.logError("com.bea.alsb.process.messageflow.core", "Error locating breakpoint", e);
        }
        return null;
    }

}
