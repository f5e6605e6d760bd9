/*
 * Lays out a collapsible group of event-handler branches as a row of child nodes, followed by two
 * clickable images that add an onMessage or an onAlarm branch. Subclasses name the event kind,
 * supply the last event and do the insertion. canInsertChild decides whether a dropped model is
 * accepted, and insertChild routes it to insertEvent or to the pick's insertOnAlarm. Children come
 * from the model's onMessage children followed by its onAlarm children and are linked in list
 * order. PickLayout sizes the group, then layoutImages places the right image and the two add
 * images beside the last branch; the add images run their own commands and switch to a hover image
 * under the mouse.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.pick.IOnMessage;
import com.bea.alsb.process.bpel.core.design.activities.pick.IPick;
import com.bea.alsb.process.bpel.core.design.common.IOnAlarm;
import com.bea.alsb.process.bpel.core.design.types.PickType;
import com.bea.alsb.process.bpel.core.internal.graph.commands.AddOnAlarm;
import com.bea.alsb.process.bpel.core.internal.graph.commands.AddOnMessage;
import com.bea.alsb.process.bpel.core.internal.graph.core.BPELDefaultGraphNode;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.image.GraphImage;
import com.bea.alsb.process.common.core.internal.graph.layout.IGraphObjectLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public abstract class HandlersGraphNode extends BPELMultiGroupGraphNode {

	/**
	 * Normal images for the two add buttons. The hover variants are derived from them once, at
	 * class load; setMoveImage swaps them in and clearPreviousMove swaps them back.
	 */
	private static final String ADD_ON_MESSAGE_IMAGE = "resources/images/graph/addOnMessage.gif";
	private static final String ADD_ON_MESSAGE_HOVER_IMAGE = generateHoverImage(ADD_ON_MESSAGE_IMAGE);
	private static final String ADD_ON_ALARM_IMAGE = "resources/images/graph/addOnAlarm.gif";
	private static final String ADD_ON_ALARM_HOVER_IMAGE = generateHoverImage(ADD_ON_ALARM_IMAGE);
	
    
    /**
     * Only canInsertChild uses this: an onAlarm may be dropped onto an event of this node's kind
     * only when that event is the one returned here.
     */
    protected abstract IProcessModelObject getLastEvent();
    
    int nodeImageGap = 5; // gap between main graph nodes and addOnMessage node
    int imageGap = 5; // gap between addOnMessage and addOnAlarm
    
	// buttons that add a new onMessage / onAlarm branch
	private GraphImage mAddOnMesgImage = new AddPickBranchImage( true, this );  
	/**
	 * Both add images have this node as parent and are added in getNonLinkedObjects, so they are
	 * laid out and drawn without links to the branches. The flag true selects the onMessage button
	 * and false the onAlarm one.
	 */
	private GraphImage mAddOnAlarmImage = new AddPickBranchImage( false, this );
	
    public HandlersGraphNode(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject process) {
        super(parent, nodeManager, process);
    }
       
    /**
     * Matched with isInstance, so any model implementing this interface counts.
     */
    protected abstract Class getEventInterface();
    /**
     * insertChild calls this with parent null whenever the drop target is absent or is not an
     * event of this node's kind.
     */
    protected abstract void insertEvent( IProcessModelObject parent, IProcessModelObject child );
    
    /**
     * A model dropped onto its own graph node is refused. An event of this node's kind is accepted
     * onto nothing or onto another such event; on any other target it falls through to the final
     * check. An onAlarm is accepted onto nothing or onto another onAlarm, onto an event of this
     * kind only if that event is getLastEvent(), and is refused onto anything else. Any other
     * model is accepted only if it is an onMessage or an activity.
     */
    public boolean canInsertChild(IGraphObject parent, IProcessModelObject modelObject) {
     
    	IProcessModelObject parentModel = null;
        // The target is cast without a type check, so it must be an AbstractGraphObject or null.
        AbstractGraphObject parentObject = (AbstractGraphObject) parent;
        if ( null != parentObject )
        	parentModel = parentObject.getModel();
    	
    	// don't allow to insert another handler on top of this one
   	    if ( parentModel == modelObject )
   	    	return false;
   	    
   	    // an event of this node's kind may be dropped onto nothing
   	    // or onto another event of the same kind
	    if ( getEventInterface().isInstance(modelObject) ) {
	    	if( null == parentModel || getEventInterface().isInstance(parentModel) )
	    		return true;
	    }
	    // an alarm may be dropped onto nothing, onto another alarm
	    // or onto the last event
	    else if ( modelObject instanceof IOnAlarm ) {
	    	// Example: with events E1, E2 and E3, where getLastEvent() returns E3, an alarm
	    	// dropped on E2 is refused and one dropped on E3 is accepted.
	    	if( null != parentModel && 
	    		!(parentModel instanceof IOnAlarm) ) {
	    		if( getEventInterface().isInstance(parentModel) ) {
	    			IProcessModelObject lastOnMessageOnAlarm = getLastEvent();
					if ( lastOnMessageOnAlarm == parentModel )
	    				return true;
	    			else
	    				return false;
	    		}
	    		else
	    			return false;
	    	}
	    	else
	    		return true;
	    }
	    // Other models reach this check, and so does an event of this node's kind dropped onto a
	    // target of another kind.
	    if( modelObject instanceof IOnMessage || modelObject instanceof IActivity )
    		return true;
    	else
    		return false;
    }
    
    /**
     * A drop of a model is occuring
     */
    public void insertChild(IGraphObject parent, IProcessModelObject modelObject) {
       
        // Mirrors canInsertChild. An event keeps its target as anchor only when the target is of
        // the same kind, and an alarm only when the target is an alarm; otherwise the anchor
        // becomes null. This method does not insert models other than events and alarms.
        IProcessModelObject parentModel = null;
        AbstractGraphObject parentObject = (AbstractGraphObject) parent;
        if ( null != parentObject )
        	parentModel = parentObject.getModel();
        
        if ( getEventInterface().isInstance(modelObject) ) {
        	if ( null != parentModel && !getEventInterface().isInstance(parentModel) )
        		parentModel = null;
        	insertEvent( parentModel, modelObject );
        }
        else if ( modelObject instanceof IOnAlarm) {
	    	// A null target fails the instanceof test and stays null. The cast of mProcess to
	    	// IPick means the model behind this node must be a pick for alarm drops.
	    	if ( !(parentModel instanceof IOnAlarm) )
	    		parentModel = null;
            ((IPick)mProcess).insertOnAlarm ((IOnAlarm)parentModel, (IOnAlarm)modelObject );
        }
    }
    
	/**
	 * Appends every child node to nodes in order. For each adjacent pair it adds a link from the
	 * previous node's right port to the next node's left port only when both ports exist, plus a
	 * link between their output ports. Example: three branches give at most two right-to-left
	 * links and exactly two output-port links; a single branch gives none.
	 */
	protected void createLinks(List<IMutableGraphObject> nodes, List<IGraphLink> links) {
		
		if( null != mNodes ) {
	        
	        int size = mNodes.size();
	        BPELDefaultGraphNode prevNode = null;
	            
	        // iterate over nodes and link each node to its predecessor
	        for(int ii = 0; ii < size; ++ii ) {
	            BPELDefaultGraphNode node = (BPELDefaultGraphNode)mNodes.get(ii);
	            
	            nodes.add( node );
	                
	            if( null != prevNode && prevNode.getRightPort() != null && node.getLeftPort() != null)
	                links.add( new GraphLink( this, prevNode.getRightPort(), node.getLeftPort(), true, Color.RED, true ) );
	            
	            if( null != prevNode )
	                // link the output ports
	                links.add( new GraphLink( this, prevNode.getOutputPort(), node.getOutputPort(), false, null, false ) );
	            
	            prevNode = node;
	        }
	    }
	}
	
	/**
	 * The body is empty, so nothing is added after createLinks.
	 */
	protected void postCreateLinks( List<IMutableGraphObject> nodes, List<IGraphLink> links ) {
		// does nothing
	}
	
	/**
	 * Adds both add-branch images to the list that super returns, so they are laid out and drawn
	 * but never joined by links.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected List<IMutableGraphObject> getNonLinkedObjects() {
		List superList = super.getNonLinkedObjects();
		superList.add( mAddOnMesgImage );
		superList.add( mAddOnAlarmImage );
		return superList;
	}
	
	/**
	 * Returns all onMessage children followed by all onAlarm children, whatever their order in the
	 * model, so onMessage entries always precede onAlarm entries in this list.
	 */
	@Override 
	protected List<? extends IProcessModelObject> getProcessModelChildren() {
		ArrayList<IProcessModelObject> processObjects = new ArrayList<IProcessModelObject>();
        processObjects.addAll(mProcess.getChildren(IOnMessage.class));
        processObjects.addAll(mProcess.getChildren(IOnAlarm.class));
        return processObjects;
	}
	
    /**
     * Expanded groups are sized by PickLayout, which also places the add images.
     */
    protected IGraphObjectLayout getExpandedLayout() {
        return new PickLayout();
    }
    
    /**
     * Places the right image, then the two add images, on one row just below the title (title
     * height plus TOP_NODE_GAP). With branches present, the row starts at the right edge of the
     * last branch, and the add images sit a further nodeImageGap to the right. With no branches,
     * it starts at leftGap, shifted by how far nodes sits right of title. The onAlarm image always
     * sits imageGap below the onMessage image.
     */
    protected void layoutImages(IMutableGraphObject nodes, 
    						    IMutableGraphObject title, 
    						    ILayoutContext context ) {
        
        GraphImage rightImage = getRightImage();
        
        // Returning here also leaves both add images where they were.
        if (rightImage == null) return;
        
        Point nodesLocation = nodes.getLocation();
        Point titleLocation = title.getLocation();
    	int leftGap = getLeftGap();

    	if (mNodes != null && mNodes.size() > 0) {
            IDefaultGraphNode lastNode = mNodes.get(mNodes.size() - 1);
            Point lastNodeLocation = lastNode.getLocation();
            Dimension lastNodeSize = lastNode.getSize();
            
            // place the right image behind the last node
        	rightImage.setLocation(new Point(lastNodeLocation.x + lastNodeSize.width, 
        			titleText.getSize().height + TOP_NODE_GAP));
        } else if (nodesLocation.x > titleLocation.x) {
            // Example: nodes at x 30, title at x 10 and leftGap 8 give an offset of 20, so the
            // right image goes to x 28 and the onMessage image to x 33.
            int titleOffset = nodesLocation.x - titleLocation.x;
        	
            rightImage.setLocation( 
            		new Point(leftGap + titleOffset, 
            				titleText.getSize().height + 
            				TOP_NODE_GAP) );
        } else {
        	rightImage.setLocation(
        			new Point(leftGap, 
        					titleText.getSize().height + 
        					TOP_NODE_GAP));
        }
        
		if (mNodes != null && mNodes.size() > 0) {
			
            IDefaultGraphNode lastNode = mNodes.get(mNodes.size() - 1);
            Point lastNodeLocation = lastNode.getLocation();
            Dimension lastNodeSize = lastNode.getSize();
            
            mAddOnMesgImage.setLocation( new Point( 
            		lastNodeLocation.x + lastNodeSize.width + nodeImageGap, 
            		titleText.getSize().height + TOP_NODE_GAP) );
            // This reads the location just set, so the onMessage image must be placed first.
            mAddOnAlarmImage.setLocation( new Point( 
            		mAddOnMesgImage.getLocation().x, 
            		mAddOnMesgImage.getLocation().y + mAddOnMesgImage.getSize().height + imageGap ) );
        } else if (nodesLocation.x > titleLocation.x) {
            int titleOffset = nodesLocation.x - titleLocation.x;
            mAddOnMesgImage.setLocation(new Point(leftGap + titleOffset + nodeImageGap, 
            		titleText.getSize().height + TOP_NODE_GAP));
            mAddOnAlarmImage.setLocation(new Point(mAddOnMesgImage.getLocation().x, 
            		mAddOnMesgImage.getLocation().y + mAddOnMesgImage.getSize().height + imageGap ));
        } else {
        	mAddOnMesgImage.setLocation(
        			new Point( leftGap + nodeImageGap, 
        					titleText.getSize().height + TOP_NODE_GAP));
        	mAddOnAlarmImage.setLocation( new Point( 
        			mAddOnMesgImage.getLocation().x, 
        			mAddOnMesgImage.getLocation().y + mAddOnMesgImage.getSize().height + imageGap ) );
        }
    }
    
    /**
     * Width is leftGap plus rightGap plus what centerText returns for the branch row and the
     * title. Height is the bottom gap, plus the title height, plus the taller of the branch area
     * and the two stacked add images, plus BOTTOM_GAP. Flyouts may still change the final size.
     */
    private class PickLayout implements IGraphObjectLayout {


        public Dimension layout(List<? extends IMutableGraphObject> nodes, ILayoutContext context) {
        	
        	// The images are laid out first because their sizes feed both the row width and the
        	// height below.
        	Dimension addOnMesgImageSize = mAddOnMesgImage.layout( context );
        	Dimension addOnAlarmImageSize = mAddOnAlarmImage.layout( context );
        	
        	List<IDefaultGraphNode> branches = 
        		new ArrayList<IDefaultGraphNode>();
            
            if ( null != mNodes )
            	branches.addAll( mNodes );
            
            int width = getLeftGap() + getRightGap();
            int y = getBottomGap();
            
            mImageGroupCell.layout (context);
            Dimension titleAndExpandSize = new Dimension(collapse.getSize().width + mainImage.getSize().width + titleText.getSize().width + 10, mainImage.getSize().height);
    
            y += titleAndExpandSize.height;
            Dimension branchesSize = resizeBranches( (List) branches, context );
            
            // Example: branches 200 wide and add images 16 and 20 wide give a row 200 + 5 + 20 =
            // 225 wide.
            int nodesWidth = branchesSize.width;
            nodesWidth += nodeImageGap;
            nodesWidth += addOnMesgImageSize.width > addOnAlarmImageSize.width ? addOnMesgImageSize.width : addOnAlarmImageSize.width;
            // The branch area is at least Y_GAP tall, even with no branches.
            int branchesHeight = Math.max( branchesSize.height + TOP_NODE_GAP, Y_GAP );
            y += Math.max( branchesHeight, 
            				TOP_NODE_GAP + addOnMesgImageSize.height +
            				imageGap + addOnAlarmImageSize.height );
            
            y += BOTTOM_GAP; // boarder
            
            GroupGraphNode.GroupChild nodesGroupSize = new GroupGraphNode.GroupChild(HandlersGraphNode.this,
            		new Dimension (nodesWidth, branchesSize.height));
        	GroupGraphNode.GroupChild titleSizeGroup = new GroupGraphNode.GroupChild(HandlersGraphNode.this,
        			new Dimension (titleAndExpandSize));
            
            width += centerText( nodesGroupSize, titleSizeGroup, context);
            	
            // Runs after centerText, which receives the same two group children whose locations
            // layoutImages reads.
            layoutImages( nodesGroupSize, titleSizeGroup, context );
	             
	        mSize.setSize(width, y);
	        
	        layoutGroupDecorators(context);

	        Dimension flyoutSize = layoutFlyouts(mSize, context);
		    // The flyout size replaces the size just set, and mSize is the object returned.
		    mSize.setSize(flyoutSize);

		    return mSize;
        }
    }

	/**
	 * Each instance builds both commands against the graph model but runs only the one its flag
	 * selects.
	 */
	private class AddPickBranchImage extends GraphImage {
        
        private boolean mAddOnMesg = true;
        private AddOnMessage mAddOnMessage = new AddOnMessage( getGraphModel() );
        private AddOnAlarm mAddOnAlarm = new AddOnAlarm( getGraphModel(), new PickType() );
        
        public AddPickBranchImage( boolean addOnMesg, AbstractGraphObjectComposite parent ) {
            
            super(parent, (addOnMesg ? ADD_ON_MESSAGE_IMAGE : ADD_ON_ALARM_IMAGE) );
            this.mAddOnMesg =addOnMesg;
        }

        /**
         * The command is refreshed right before perform on every click.
         */
        public void handleMouseUp(int keymask, Point point) { 
            
        	if ( mAddOnMesg ) {
                mAddOnMessage.refresh();
                mAddOnMessage.perform();
            } else {
                mAddOnAlarm.refresh();
                mAddOnAlarm.perform();
            }
        }
        
		/**
		 * Clears the previous move selection first, then shows the hover image, then registers
		 * this image as the current move selection and as the object under the cursor.
		 */
		@Override
		public void handleMouseMove(int keymask, Point point) {
			
			//clear previous selections       
	        getGraphModel().clearPreviousMoveSelection();
	
	        setMoveImage();
	        
	        // set new selection
			getGraphModel().setCurrentMoveSelection(this);
                
            // set this node as under mouse cursor
            getGraphModel().setUnderMouseCursor(this);
		}

		/**
		 * Restores the normal image. Like setMoveImage, it sets the resource and fires an IMAGE
		 * change only when the current resource is not already that image, so repeated calls fire
		 * no extra events.
		 */
		public void clearPreviousMove() {
			
        	String imageResource = 
        		GraphConstants.getImageResource(attributes);	
	        
			if( mAddOnMesg && imageResource != ADD_ON_MESSAGE_IMAGE ) {
	        	GraphConstants.setImageResource(attributes, ADD_ON_MESSAGE_IMAGE);
	            fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
			}            
			else if( !mAddOnMesg && imageResource != ADD_ON_ALARM_IMAGE ) {
	        	GraphConstants.setImageResource(attributes, ADD_ON_ALARM_IMAGE);
	            fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
			}
		}
		
		private void setMoveImage() {
		        
	        String imageResource = 
        		GraphConstants.getImageResource(attributes);	
	        
			if( mAddOnMesg && imageResource != ADD_ON_MESSAGE_HOVER_IMAGE ) {
	        	GraphConstants.setImageResource(attributes, ADD_ON_MESSAGE_HOVER_IMAGE);
	            fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
			}            
			else if( !mAddOnMesg && imageResource != ADD_ON_ALARM_HOVER_IMAGE ) {
	        	GraphConstants.setImageResource(attributes, ADD_ON_ALARM_HOVER_IMAGE);
	            fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
			}
		}
    }
}
