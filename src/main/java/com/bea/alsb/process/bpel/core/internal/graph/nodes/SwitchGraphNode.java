/*
 * Graph node for a switch activity that lays out its cases, followed by the otherwise branch, and
 * joins neighbouring nodes with links. Dropped cases or activities are routed to the switch model
 * relative to the case before them. An add-case image on the right edge runs an AddCase command
 * when clicked and switches to a hover image while the mouse moves over it.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.ISwitch;
import com.bea.alsb.process.bpel.core.design.activities.bpelswitch.ICase;
import com.bea.alsb.process.bpel.core.design.activities.bpelswitch.IOtherwise;
import com.bea.alsb.process.bpel.core.internal.graph.commands.AddCase;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.image.GraphImage;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class SwitchGraphNode extends BPELMultiGroupGraphNode 
{
	private static final String ADD_CASE_IMAGE = "resources/images/graph/add-condition-normal.svg";

	private static final String ADD_CASE_HOVER_IMAGE = "resources/images/graph/add-condition-hover.svg";
	
	/**
	 * Created once in the constructor and added as a child, so the same instance is always
	 * returned as the right image.
	 */
	protected GraphImage mAddCaseImage;
	
	protected GraphImage createAddCaseImage() {
		return new AddCaseImage(SwitchGraphNode.this);
	}
	
    protected boolean hasRightImage()
    {
        return true;
    }
    
    protected GraphImage getRightImage()
    {
        return mAddCaseImage;
    }
    
	public SwitchGraphNode( 
			AbstractGraphObject graphNode,
			INodeManager diagram,
			IProcessModelObject process ) 
	{
		super( graphNode, diagram, process );
		mAddCaseImage = createAddCaseImage();
		addChild( mAddCaseImage );
	}
	
	/**
	 * Dropping an object after its own graph node is refused. Otherwise only cases and activities
	 * are accepted, and any other model type returns false.
	 */
	public boolean canInsertChild(IGraphObject predecessor,
			IProcessModelObject newChild)
	{
		if ( predecessor != null )
		{
			if ( predecessor.getModel() == newChild )
			{
				return false;
			}
		}
		
		if ( ( newChild instanceof ICase ) || ( newChild instanceof IActivity) )
		{
			return true;
		}
		
	    return false;
	}
	
	public void insertChild(
			IGraphObject predecessorGraphObject, 
			IProcessModelObject newChild ) 
	{
		// Stays null when there is no predecessor, so the new case or activity is inserted with a
		// null reference position. It also stays null when the predecessor is the otherwise branch
		// and the switch has no cases.
		ICase branch = null;
		if( predecessorGraphObject != null ){
			assert ( predecessorGraphObject instanceof SwitchBranchGraphNode ) : "UI cannot add to sequence: " + predecessorGraphObject;
			Object predecessorModel = predecessorGraphObject.getModel();
			if ( predecessorModel instanceof ICase )
			{
				branch = (ICase)predecessorModel;
			}
			else
			{
				// The otherwise is always last, so insert after the last case.
				for ( Object c : mProcess.getChildren( ICase.class ) )
				{
					// The loop keeps overwriting the reference, so at the end it holds the last
					// case, for example the third of three.
					branch = (ICase)c;
				}
			}
        }
		if ( newChild instanceof ICase )
		{
			ICase c = (ICase)newChild;
			((ISwitch)mProcess).insertCase( branch, c );
		}
		else if ( newChild instanceof IActivity )
		{
			IActivity a = (IActivity)newChild;
			((ISwitch)mProcess).insertActivity( branch, a );
		}
	}
	
	/**
	 * Walks the child nodes in order and adds each one to the non-linked list. For each
	 * neighbouring pair it adds a red link from the earlier node's right port to the later node's
	 * left port when both ports exist, and always a link between their output ports. With three
	 * branches that gives two output links and up to two red links.
	 */
	protected void createLinks( List<IMutableGraphObject> nonLinked, List<IGraphLink> links )
	{
		if ( mNodes == null )
			return;

		final int size = mNodes.size();
		IDefaultGraphNode prevNode = null;
		
		for( int i = 0; i < size; i++ )
		{
			IDefaultGraphNode curNode = mNodes.get( i );
			((List) nonLinked).add( curNode );

			if( prevNode != null )
			{
				if( prevNode.getRightPort() != null && curNode.getLeftPort() != null )
				{
					IGraphLink reversedLink = new GraphLink( 
							SwitchGraphNode.this, prevNode.getRightPort(), curNode.getLeftPort(), 
							true, Color.RED, true );
					
					links.add( reversedLink );
				}
			}

			if( prevNode != null )
			{
			    GraphLink link = new GraphLink( 
			    		SwitchGraphNode.this, prevNode.getOutputPort(), curNode.getOutputPort(), 
			    		false, null, false );
			    
			    links.add( link );
			}
			
			prevNode = curNode;
		}
	}

	/**
	 * Empty override: nothing is linked after createLinks, and the superclass version of this step
	 * is not called.
	 */
	protected void postCreateLinks(List<IMutableGraphObject> nonLinked,
			List<IGraphLink> links) {
	}
	
	@Override
	protected List<IMutableGraphObject> getNonLinkedObjects()
	{
	    // the add-case image is the right image, which the multi-group node adds to them
	    return super.getNonLinkedObjects();
	}

	/**
	 * Cases come first, in model order, and the otherwise branch, if there is one, is appended
	 * last.
	 */
	protected List<? extends IProcessModelObject> getProcessModelChildren()
	{
	    List<IProcessModelObject> children = new ArrayList<IProcessModelObject>();
	    children.addAll( mProcess.getChildren( ICase.class )  );
	    
	    IOtherwise otherwiseCase = mProcess.getFirstChild( IOtherwise.class );
	    
	    if ( otherwiseCase != null )
	    {
	    	children.add( otherwiseCase );
	    }
	    return children;
	}
    
	/**
	 * Clickable add-case image whose AddCase command is bound to the graph model of the parent
	 * given at construction.
	 */
	private class AddCaseImage extends GraphImage {
        private AddCase addCase;
        
        public AddCaseImage(AbstractGraphObjectComposite parent) {
			super( parent, ADD_CASE_IMAGE );
            addCase = new AddCase(parent.getGraphModel());
		}
		
		/**
		 * Any mouse button triggers the command, and refresh always runs before perform.
		 */
		public void handleMouseUp( int button, Point p ) {
            addCase.refresh();
            addCase.perform();
		}
		
		/**
		 * Clears the previous hover target, then shows the hover image and registers this image as
		 * both the current move selection and the item under the cursor.
		 */
		public void handleMouseMove(int button, Point p)
		{
			getGraphModel().clearPreviousMoveSelection();
			setMoveImage();
			getGraphModel().setCurrentMoveSelection( AddCaseImage.this );
			getGraphModel().setUnderMouseCursor(AddCaseImage.this);
		}
		
        /**
         * Restores the normal image and fires an image-change event only when the resource
         * differs, so repeated calls send no extra events.
         */
        public void clearPreviousMove()
        {
            if (GraphConstants.getImageResource( attributes ) != ADD_CASE_IMAGE)
            {
                GraphConstants.setImageResource( attributes, ADD_CASE_IMAGE );
                fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
            }
        }
        
        private void setMoveImage()
        {
            if (GraphConstants.getImageResource( attributes ) != ADD_CASE_HOVER_IMAGE)
            {
                GraphConstants.setImageResource( attributes, ADD_CASE_HOVER_IMAGE );
                fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
            }
        }
	}
}
