/*
 * Graph node for one branch of an if activity; the branch's activities live in a hidden sequence
 * that the node listens to. canInsertChild checks drops and refuses to place an if inside itself.
 * insertChild carries them out through insertEntity, where a null anchor puts the child first. A
 * reply added without an operation takes its operation and partner link from the process's first
 * receive. Branches whose model has an indicator label get an editable title, refreshed when that
 * label changes.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.IEmpty;
import com.bea.alsb.process.bpel.core.design.activities.IIf;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.core.design.activities.assign.ICopy;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IExtensionAssignOperationChild;
import com.bea.alsb.process.bpel.core.design.common.IHasBranchIndicatorLabel;
import com.bea.alsb.process.bpel.core.internal.graph.text.BranchIndicatorGraphText;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.decorator.TitleTextDecoration;
import com.bea.alsb.process.common.core.internal.graph.text.GraphText;

import java.util.Iterator;

public class IfBranchBaseGraphNode extends BranchGraphNode {

	/**
	 * this is a hidden sequence
	 */
	protected IProcessModelObject mSeq = null;

	public IfBranchBaseGraphNode(AbstractGraphObject parent,
			INodeManager nodeManager, IProcessModelObject process) {
		super(parent, nodeManager, process);
		
		// listen to changes of the hidden sequence
		mSeq = (IProcessModelObject)process.getFirstChild(ISequence.class);
		// mSeq is the process's first sequence child; when there is none it stays null and nothing
		// is listened to.
		if ( null != mSeq )	
			mSeq.addProcessModelObjectListener( this );
	}

	@Override
	public void insertEntity(IEntity after, IEntity child) {
		// When mSeq is present, a null anchor means insertion after its first empty, which
		// puts the child first.
		if (after == null) {
			// if the after is null, add it first within the hidden sequence
			after = null != mSeq ? (IEntity)mSeq.getFirstChild(IEmpty.class) : null;
			// When mSeq is null or holds no empty, super receives a null anchor.
			super.insertEntity(after, child);
		} else {
			super.insertEntity(after, child);
		}
	}

	@Override
	protected GroupGraphNode.IndicatorNode createIndicatorNode() {
		return new IfBranchIndicatorNode(getGraphModel(),this,nodeManager );
	}

	public class IfBranchIndicatorNode extends BranchIndicatorNode {
		public IfBranchIndicatorNode(IGraphModel parent, AbstractGraphObject label,
				INodeManager nodeManager) {
			super(parent, label, nodeManager);
		}
	}

	/**
	 * Copies and extension assign operations go straight to super. An if is refused when it is the
	 * indicator's model or the model of any enclosing graph node, and otherwise skips the target
	 * check. For any other model, a real target (not null and not the indicator) is refused when
	 * it is the dropped model itself or is not an activity. Only activities then pass on to super.
	 */
	@Override
	public boolean canInsertChild(IGraphObject mock, IProcessModelObject activity) {
		
	    if( activity instanceof ICopy || activity instanceof IExtensionAssignOperationChild )
			return super.canInsertChild( mock, activity );
	    else if( activity instanceof IIf ) {
	    	if( activity == mIndicatorNode.getModel() || isSameAsParentModel( activity ) )
	    		return false;
    	}
	    else if( null != mock && mock != mIndicatorNode ) {
	    	IProcessModelObject parent = (IProcessModelObject)mock.getModel();
	    	
	    	if ( parent == activity )
	    		return false;
	    	
	    	if ( !(parent instanceof IActivity) ) {
				return false;
			}
	    }
	    
	    if ( activity instanceof IActivity ) {
	    	return super.canInsertChild( mock, activity );
	    }
	    	
		return false;
	}

	@Override
	public void insertChild(IGraphObject mock, IProcessModelObject activity) {
	    
	    if( activity instanceof ICopy || activity instanceof IExtensionAssignOperationChild ) {
			super.insertChild( mock, activity );
			return;
	    }
	    else if( activity instanceof IIf ) {
	    	if( activity == mIndicatorNode.getModel() || isSameAsParentModel( activity ) )
	    		return;
	    }
	    
	    // Dropping onto nothing, onto the indicator or onto the branch itself inserts first;
	    // dropping onto an activity inserts after it.
	    IProcessModelObject parent = null != mock && mock != mIndicatorNode ?
			(IProcessModelObject)mock.getModel() : null;
		
		if ( null == parent || parent == getModel() )
			insertEntity(null, (IActivity)activity);
		else {
			assert( parent instanceof IActivity ) : "Error must be activity";
			insertEntity((IActivity)parent, (IActivity)activity);
		}
	}

	/**
	 * Walks the graph parents from this node up to the root, so an enclosing if is found at any
	 * depth of nesting.
	 */
	private boolean isSameAsParentModel( IProcessModelObject activity ) {

		for( IGraphObject graphParent = getParent(); graphParent != null; graphParent = graphParent.getParent() ) {
			IProcessModelObject parent = (IProcessModelObject)graphParent.getModel();
			
			if ( activity == parent ) {
				return true;
			}
		}		
		
		return false;
	}
	
	@Override
	public boolean openAndSelect(IProcessModelObject model) {

		// the branch itself is scrolled into view and its properties are shown
		if ( model == mProcess ) {
			fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.SCROLL);
			fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.VIEW_PROPERTIES);
			return true;
		}
		
		// Children are tried in order, and the first that opens and selects the model ends the
		// search.
		if ( null != mNodes ) {
			IDefaultGraphNode child;
			for( Iterator iter = mNodes.iterator(); iter.hasNext(); ) {
				child = (IDefaultGraphNode)iter.next();
				if( ((DefaultGraphNode)child).openAndSelect( model ) )
					return true;
			}
		}			
		
  	    return false;
	}
	
	@Override
	public void childInserted(IProcessModelObject source,
			IProcessModelObject parent, IProcessModelObject child) {

		// using reply, need to give proper defaults
		if( child instanceof IReply ) {
			// A reply that already has an operation name is left alone. When the process root has
			// no sequence, or that sequence has no receive, nothing is set.
			if( ( (IReply)child ).getOperationName() == null ) {
				// take the defaults from the first receive of the process
				ISequence se = ( (IReply)child).getProcessModel().getProcessRoot().getFirstChild(ISequence.class);
				
				IReceive receive = null;
				
				if ( se != null ) {
					receive = se.getFirstChild(IReceive.class);

					if (receive != null ) {
						( (IReply)child ).setOperationName( receive.getOperationName() );
						( (IReply)child ).setPartnerLinkName( receive.getPartnerLinkName() );
					}
				}				
			}
		}
				
		super.childInserted(source, parent, child);
	}
	
	// branches with an indicator label get an editable indicator title
	@Override
	protected void initDecorations( DefaultGraphNode.ImageGroup composite ) {
		if ( mProcess instanceof IHasBranchIndicatorLabel ) {
			titleText = new BranchIndicatorGraphTextDecoration(composite, this, this);
			titleText.getDecoration().setReadOnly( false );
		}
		else
			super.initDecorations(composite);
	}
	
	/**
	 * Events from other sources are dropped without reaching super. A change of the indicator
	 * branch name updates only the title text, and only when its decoration is a
	 * BranchIndicatorGraphText and the model has an indicator label.
	 */
	@Override
	public void propertyChanged(ProcessObjectPropertyChangeEvent evt) {

		if( evt.getSource() == mProcess ) {
			if ( ProcessObjectPropertyChangeEvent.PropType.INDICATOR_BRANCH_NAME == evt.getPropType() ) {
				if ( null != titleText ) {
					if( titleText.getDecoration() instanceof BranchIndicatorGraphText &&
						mProcess instanceof IHasBranchIndicatorLabel ) 
						titleText.getDecoration().processObjectChanged( evt, ((IHasBranchIndicatorLabel)mProcess).getIndicatorBranchLabel() );
				}
			}
			else
				super.propertyChanged(evt);
		}
	}
	
	/**
	 * Title decoration whose text object is a BranchIndicatorGraphText, the type that
	 * getDecoration casts to.
	 */
	public class BranchIndicatorGraphTextDecoration extends TitleTextDecoration {

		public BranchIndicatorGraphTextDecoration(AbstractGraphObjectComposite parent, 
												  AbstractGraphObject modelProvider,
												  AbstractGraphObject textProvider) {
			super(parent, modelProvider, textProvider);
		}

		@Override
		protected AbstractGraphObject createDecoration() {
			return new BranchIndicatorGraphText( parent );
		} 
		
	    public GraphText getDecoration() {
	        return (BranchIndicatorGraphText)decoration;
	    }
	    
    }
}
