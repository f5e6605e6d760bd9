/*
 * Root node of the process graph, which turns an IProcessModel into graph children and keeps the
 * editor's selection, move target, drop target and selection listeners. setRootModel detaches from
 * the previous model, cleans up, then either shows a single error image when loading has not
 * completed or rebuilds the children from the process root. Selection is kept so that it is never
 * empty: the model itself stands in whenever nothing else is selected. Preference changes under
 * one key prefix make it refresh by toggling a collapsable child, and releaseResources removes the
 * preference listener that the constructor adds.
 */
package com.bea.alsb.process.common.core.internal.graph;

import com.bea.alsb.process.common.core.CorePlugin;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.design.handler.IFlyoutGroup;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.IGraphUIContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.graph.dnd.IGraphDropTarget;
import com.bea.alsb.process.common.core.graph.dnd.IGraphModelDragDropDriver;
import com.bea.alsb.process.common.core.graph.menu.IGraphModelAction;
import com.bea.alsb.process.common.core.graph.menu.IGraphModelMenu;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.EntityGroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.GroupDecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.PortDecoration;
import com.bea.alsb.process.common.core.internal.graph.dnd.GraphModelDragDropDriver;
import com.bea.alsb.process.common.core.internal.graph.image.GraphImage;
import com.bea.alsb.process.common.core.internal.graph.layout.IGraphObjectLayout;
import com.bea.alsb.process.common.core.internal.graph.layout.VerticalLayout;
import com.bea.alsb.process.common.core.internal.graph.text.GraphText;
import com.bea.alsb.process.common.core.props.INavigationService;
import com.bea.alsb.process.common.core.props.LoadingState;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

public class GraphModel extends EntityGroupGraphNode implements IGraphModel, IProcessModel.Listener, IPropertyChangeListener {

    public static final String LOADING_ERROR_IMAGE = "resources/images/graph/error.gif";

	/**
	 * Holds the model itself whenever no other object is selected; addToSelection and
	 * removeFromSelection keep that rule.
	 */
	protected List<AbstractGraphObject> mSelectedObjects;
	/**
	 * A read-only live view of mSelectedObjects, handed out by getSelectedObjects so callers see
	 * changes but cannot edit the list.
	 */
	protected List<AbstractGraphObject> mUnmodifiableSelectedObjects;
	
	private AbstractGraphObject mCurrentMoveSelectionObject;
	
	private IProcessModel mProcessModel = null;
	private IProcessModelObject mNewProcessObject = null;
	private IProcessModelObject mOldProcessObject = null;
	
	private IGraphDropTarget mDropTarget = null;
	
	private GraphModelDragDropDriver mGraphModelDragDropDriver = null;
	
	private List<IGraphObjectSelectionListener> mGraphObjectSelectionListeners;
    
	private IGraphUIContext graphUIContext = null;
    private AbstractGraphObject underMouseCursor;
	
	/**
	 * The model has no parent and is its own graphModel; it starts with itself as the only
	 * selection and with no children until setRootModel builds them.
	 */
	public GraphModel(INodeManager nm) {
		super(null, nm, null);
		graphModel = this;
		mSelectedObjects = new ArrayList<AbstractGraphObject>();
		mSelectedObjects.add(this);
		mUnmodifiableSelectedObjects = Collections.unmodifiableList(mSelectedObjects);
		
		mCurrentMoveSelectionObject = null;
		mGraphObjectSelectionListeners = new ArrayList<IGraphObjectSelectionListener>();
	    mChildren = null;
		underMouseCursor = null;
        
        // for properties change events
        CorePlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
	}
	
   
	public List<PortDecoration> getPortDecorations() {
	    return Collections.emptyList();
	}

   @Override
	protected void initDecorations(ImageGroup imageGroup) {
	    
	}

   @Override
	protected void initPortDecorations(ImageGroup imageGroup) {
	    
	}
	
   @Override
	public GraphText getGraphText() {
	    return null;
	}

   @Override
	protected List<DecorationComposite> getDecorations() {
	    return Collections.emptyList();
	}

   @Override
	protected List<GroupDecorationComposite> getGroupDecorations() {
	    return Collections.emptyList();
	}

   @Override
	protected List<IFlyoutGroup> getLeftFlyoutChildren() {
	    return Collections.emptyList();
	}

   @Override
	protected List<IFlyoutGroup> getRightFlyoutChildren() {
	    return Collections.emptyList();
	}

	public void setUIContext(IGraphUIContext graphUIContext) {
	    this.graphUIContext = graphUIContext;
	}
	
	public IGraphUIContext getUIContext() {
	    return graphUIContext;
	}
	
	public AbstractGraphObject getUnderMouseCursor() {
	    return underMouseCursor;
	}
	
	public void setUnderMouseCursor(AbstractGraphObject underMouseCursor) {
	    this.underMouseCursor = underMouseCursor;
	}
	
    public void setRootModel(Object rootModel) {
	    // Passing the model that is already set does nothing, so no rebuild or event happens.
	    if (mProcessModel != rootModel) {
	        if (mProcessModel != null) {
	        	mProcessModel.removeListener(this);
	        }

	        // The argument is cast before cleanup, so a non-IProcessModel throws
	        // ClassCastException while the old model is already detached.
	        IProcessModel localProcessModel = (IProcessModel) rootModel;
	        cleanup();
	        
	        mProcessModel = localProcessModel;
	        
	        if( mProcessModel != null )
	        	mProcessModel.addListener(this);
	        
	        // A null model counts as not loaded, as does any state other than LOADING_COMPLETE.
	        boolean isLoaded = (localProcessModel == null || localProcessModel.getState() != LoadingState.LOADING_COMPLETE) ? false : true;
            
	        if (!isLoaded){
	            // A fresh list holding just the error image replaces the children, and the return
	            // skips reading the process root, which is not used in this state.
	            mChildren = new ArrayList<IMutableGraphObject>();
	            mChildren.add(new GraphImage(this,LOADING_ERROR_IMAGE));
	            setLayout(new VerticalLayout());
	            fireChildrenChangedEvent();
	            return;
	        }
	        
	        mProcess = mProcessModel.getProcessRoot();
	        if( mProcess != null )
		        setProcessNode(mProcess);

	        mCollapsed = false;
	        // The closed state is set first so that open rebuilds the children from the new
	        // process node instead of reusing the old ones.
	        close(false, true);
	        open(false, null);

	        setLayout(new VerticalLayout());
	        gap = Y_GAP;
	        
		    fireChildrenChangedEvent();
	    }
    }

    public Object getRootModel() {
	    return mProcessModel;
    }
    
    public IProcessModel getProcessModel() {
    	return mProcessModel;
    }
    
	protected IGraphObjectLayout getExpandedLayout() {
		return new VerticalLayout();
	}
	
	protected void initAttributes() { }


	/**
	 * Returns the centre of the current size, e.g. 400x300 gives (200, 150).
	 */
	public Point getTopCenterLocation() {
	    Dimension size = getSize();
		return new Point(size.width / 2, size.height/2);
	}

	public IGraphDropTarget getDroppedOnTarget() {
		return mDropTarget;
	}
	
	public void setDroppedOnTarget(IGraphDropTarget dropTarget) {
		mDropTarget = dropTarget;
	}

	public List<AbstractGraphObject> getSelectedObjects() {
	    return mUnmodifiableSelectedObjects;
	}

    /**
     * Keeps only the DefaultGraphNode entries of the selection, so when the model itself is the
     * only selection the result is empty.
     */
    public List<? extends DefaultGraphNode> getSelectedNodes() {
        List<DefaultGraphNode> nodes = new ArrayList<DefaultGraphNode>();
        
        if (mUnmodifiableSelectedObjects == null) {
            return nodes;
        }
        
        for (IGraphObject obj : mUnmodifiableSelectedObjects) {
            if (obj instanceof DefaultGraphNode) {
                nodes.add((DefaultGraphNode) obj);
            }
        }
        
        return nodes; 
    }

    public void addToSelection(AbstractGraphObject obj) {
        addToSelection(obj, true);
	}
    
    /**
     * Adding a real object drops the model placeholder; a duplicate is not added again, and
     * listeners are told only when something changed and fireEvent is true.
     */
    public void addToSelection(AbstractGraphObject obj, boolean fireEvent) {
        boolean selectionChanged = false;

        if (obj != this && mUnmodifiableSelectedObjects.contains(this)) {
            selectionChanged = true;
            mSelectedObjects.remove(this);
        }

        if (!mSelectedObjects.contains(obj)) {
            mSelectedObjects.add(obj);
            selectionChanged = true;
        }

        if (selectionChanged && fireEvent) {
            fireGraphObjectSelectionChanged();
        }
    }

	public void removeFromSelection(AbstractGraphObject obj) {
	    removeFromSelection(obj, true);
	}
	
	/**
	 * When the list ends up empty the model is added back. Removing the model while it is the only
	 * selection removes and re-adds it, so an event fires although the selection looks the same.
	 */
	public void removeFromSelection(AbstractGraphObject obj, boolean fireEvent) {
	    boolean selectionChanged = false;

	    if (mSelectedObjects.contains(obj)) {
	        mSelectedObjects.remove(obj);
            selectionChanged = true;
        }

        if (mSelectedObjects.isEmpty()) {
            mSelectedObjects.add(this);
            selectionChanged = true;
        }

        if (selectionChanged && fireEvent) {
            fireGraphObjectSelectionChanged();
        }
	}
	
	public boolean isSelected(AbstractGraphObject obj) {
		return mSelectedObjects.contains(obj);
	}

	public void clearPreviousMoveSelection() {
		if (mCurrentMoveSelectionObject != null) {
			mCurrentMoveSelectionObject.clearPreviousMove();
			mCurrentMoveSelectionObject = null;
		}
	}

	/**
	 * The pointer arguments are not read; the move selection is cleared and the model itself is
	 * recorded as the object under the cursor.
	 */
	public void handleMouseMove(int lastPointerX, Point lastDragPoint) {
		clearPreviousMoveSelection();

		this.getGraphModel().setUnderMouseCursor(this);
	}


	public AbstractGraphObject getCurrentMoveSelection() {
		return mCurrentMoveSelectionObject;
	}

	public void setCurrentMoveSelection(AbstractGraphObject currMoveSelObj) {
		mCurrentMoveSelectionObject = currMoveSelObj;		
	}
	
	/**
	 * Listeners are told that all children are removed before the child and link lists are set to
	 * null, and the process root stops notifying this model.
	 */
	public void cleanup() {		
		super.cleanup();
		
        if (mProcess != null) {
            mProcess.removeProcessModelObjectListener(this);
        }

        fireRemoveAllChildren();
		mChildren = null;
		mLinks = null;
    }

    public void setCopiedProcessObject(IProcessModelObject pmo) {
        mOldProcessObject = pmo;
    }
    
    public IProcessModelObject getCopiedProcessObject() {
        return mOldProcessObject;
    }

    public void setNewProcessObject(IProcessModelObject pmo) {
        mNewProcessObject = pmo;
    }

    public IProcessModelObject getNewProcessObject() {
        return mNewProcessObject;
    }

    @Override
    protected void preCreateLinks(List<IMutableGraphObject> newChildren, List<IGraphLink> newLinks){
        // DO NOTHING
    }

    @Override
    protected void createLinks(List<IMutableGraphObject> newChildren, List<IGraphLink> newLinks){
        // Chains the nodes in order: each node becomes a child, and a link runs from the previous
        // node's output port to its input port. Three nodes give three children and two links; the
        // first node has no incoming link.
        IGraphPort lastOutPort = null, lastInPort = null;

        if (mNodes != null) {
            for (int i = 0, n = mNodes.size(); i < n; i++) {
                newChildren.add(mNodes.get(i));
                lastInPort = mNodes.get(i).getInputPort();
                if (lastOutPort != null) {
                    newLinks.add(new GraphLink(this, lastOutPort, lastInPort, true, true));
                }
                lastOutPort = mNodes.get(i).getOutputPort();
            }
        }
    }
    
    protected void postCreateLinks(List<IMutableGraphObject> newChildren, List<IGraphLink> newLinks){
        // DO NOTHING
    }

    public IGraphModelDragDropDriver getGraphModelDragDropDriver() {
        // The driver is created on first use and reused after that.
        if (mGraphModelDragDropDriver == null) {
            mGraphModelDragDropDriver = new GraphModelDragDropDriver(this);
        }
      
        return mGraphModelDragDropDriver;
    }
    

    /**
     * Only a single selection can be moved. The model itself gives null, a DefaultGraphNode gives
     * its design model, and anything else also gives null.
     */
    public Object getObjectToMove() {
    	Object moveObject = null;
    	List selectedObjects = getSelectedObjects();
    	if (selectedObjects != null && selectedObjects.size() == 1) {
            if ((IGraphObject) (selectedObjects.get(0)) instanceof GraphModel) {
                return null; // Nothing to be moved.
            }
	    
            if (selectedObjects.get(0) instanceof DefaultGraphNode) {
                moveObject = ((DefaultGraphNode) (selectedObjects.get(0))).getModel();
            }
        }
    	return moveObject;
    }
    
   public void addGraphObjectSelectionListener(IGraphObjectSelectionListener listener) {
       if (listener != null) {
           mGraphObjectSelectionListeners.add(listener);
       }
   }

   public void removeGraphObjectSelectionListener(IGraphObjectSelectionListener listener) {
       if (listener != null) {
           mGraphObjectSelectionListeners.remove(listener);
       }
   }

   public void fireGraphObjectSelectionChanged() {
      for (Iterator<IGraphObjectSelectionListener> iter = mGraphObjectSelectionListeners.iterator(); iter.hasNext(); ) {
           IGraphObjectSelectionListener listener = iter.next();
           listener.selectionChanged();
       }
   }

 

   /**
    * Requires a non-null model from setRootModel; otherwise mProcessModel is null here.
    */
   public INavigationService getNavigationService() {
       return mProcessModel.getNavigationService();
   }

   public IGraphModelMenu getContextMenu() {
       return null;
   }

   public IGraphModelAction getPredefinedAction(IGraphModelAction.Type type) {
       return null;
   }
   
   public boolean globalInsertChildCheck(IGraphObject parent, IGraphObject graphObject, IProcessModelObject node) {
	   // TODO: verify the graphobject can be a child of parent.
	   return true;
   }
   
   /* (non-Javadoc)
	 * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
        
        final String _PROPERTY_PREFIX = "com.bea.alsb.process.common.core.preferences.";
        // Only preference keys under this prefix trigger the refresh; when no child's model is
        // collapsable, nothing happens.
        if(event.getProperty().startsWith(_PROPERTY_PREFIX) ) {
            // toggles only the first collapsable child to force a refresh
            for(IDefaultGraphNode node:getGraphNodeChildren()){
                if (node.getModel() instanceof ICollapsable){
                    ICollapsable model = (ICollapsable)node.getModel();
                    // Flipping the state and restoring it fires two change events. The child is
                    // left in the state it had before.
                    boolean collapsed = model.isCollapsed();
                    model.setCollapsed(!collapsed);
                    model.setCollapsed(collapsed);
                    return;
                }
            }
        }    
    }

    @Override
    public void releaseResources() {
        // Removes the listener added in the constructor, so the preference store stops calling
        // this model after it is released.
        CorePlugin.getDefault().getPreferenceStore().removePropertyChangeListener(this);
    }
}
