/*
 * Group node for fault handlers that shows catches and the catch-all as child nodes, with two
 * buttons near the top right: one adds a catch, and the other adds a catch-all and shows a
 * disabled image once a catch-all exists. The catch-all button listens to the fault-handlers model
 * for child inserts, replacements and removals to keep that image current, and its cleanup removes
 * the listener. Children are the catches followed by the catch-all, and links join neighbours.
 * Only catches and activities may be dropped in, and they go through the model's insert methods.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatch;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatchAll;
import com.bea.alsb.process.bpel.core.internal.graph.commands.AddCatch;
import com.bea.alsb.process.bpel.core.internal.graph.commands.AddCatchAll;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.MenuActionMessages;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.GroupDecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.image.GraphImage;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * Fault Handler Group Node
 */
public class FaultHandlersGraphNode extends BPELMultiGroupGraphNode {
  private static final String ADD_CATCH_IMAGE = "resources/images/graph/add_catch_button.gif"; //$NON-NLS-1$
  private static final String ADD_CATCHALL_IMAGE = "resources/images/graph/add_catchall_button.gif"; //$NON-NLS-1$
  private static final String ADD_CATCHALL_DISABLED_IMAGE = "resources/images/graph/add_catchall_button_disabled.gif"; //$NON-NLS-1$

	/**
	 * Both are created in the constructor and added as children; the layout methods reach them
	 * through getLeftImage and getRightImage.
	 */
	private GraphImage mAddCatchImage;
	private GraphImage mAddCatchAllImage;

	/**
	 * Button image that runs an AddCatch command against the graph model on mouse-up.
	 */
	private class AddCatchImage extends GraphImage {
	  private AddCatch addCatch;
  	  
	  public AddCatchImage(AbstractGraphObjectComposite parent) {
      super(parent, ADD_CATCH_IMAGE);   	  
      this.addCatch = new AddCatch(parent.getGraphModel());
	  }

	  /**
	   * refresh always precedes perform, and the same command object is reused for every click.
	   */
	  public void handleMouseUp(int buttonNumber, Point p) {
	    this.addCatch.refresh();
	    this.addCatch.perform();
	  }	  

    public String getToolTipText() {
        return MenuActionMessages.getString("addCatch");  //$NON-NLS-1$
    }

    public void clearPreviousMove() {
	    // when mouse moves out from the group to any other graph node,
	    // we need to clear, the mouse is not captured anymore so there
	    // is no mouse over 
      String img = GraphConstants.getImageResource(this.attributes);
      // The resource is swapped and an IMAGE change event fired only when the stored resource is
      // not already this constant, so a repeated call fires nothing.
      if (img != ADD_CATCH_IMAGE) {
        GraphConstants.setImageResource(this.attributes, ADD_CATCH_IMAGE);
        fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
      }
    }
	}

  /**
   * Button image that runs an AddCatchAll command on mouse-up and shows the disabled image while
   * the fault handlers already hold a catch-all.
   */
  private class AddCatchAllImage extends GraphImage {
        private AddCatchAll addCatch;

        private BreakpointsChangedListener mListener = null;

        public AddCatchAllImage(AbstractGraphObjectComposite parent) {
            super(parent, ADD_CATCHALL_IMAGE);
            this.addCatch = new AddCatchAll(parent.getGraphModel());
            this.mListener = new BreakpointsChangedListener();
            // Registered here and removed in cleanup; until cleanup runs, the model holds a
            // reference to this button through the listener.
            FaultHandlersGraphNode.this.mProcess.addProcessModelObjectListener(this.mListener);

            // Sets the starting image, because the listener only reacts to later changes.
            updateIcon();
        }

        public void handleMouseUp(int buttonNumber, Point p) {
            this.addCatch.refresh();
            this.addCatch.perform();
        }

        public String getToolTipText() {
            return MenuActionMessages.getString("AddCatchAll"); //$NON-NLS-1$
        }

        public void clearPreviousMove() {
            // when mouse moves out from the group to any other graph node,
            // we need to clear, the mouse is not captured anymore so there
            // is no mouse over
            String img = GraphConstants.getImageResource(this.attributes);
            // Unlike the catch button, the target depends on the model: the plain image when
            // getCatchAll is null, the disabled one otherwise, the same rule updateIcon uses.
            String target = ((IFaultHandlers) FaultHandlersGraphNode.this.mProcess).getCatchAll() == null
                    ? ADD_CATCHALL_IMAGE : ADD_CATCHALL_DISABLED_IMAGE;
            if (img != target) {
                GraphConstants.setImageResource(this.attributes, target);
                fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
            }
        }

        public void cleanup() {
            if (FaultHandlersGraphNode.this.mProcess != null) {
                FaultHandlersGraphNode.this.mProcess.removeProcessModelObjectListener(this.mListener);
            }
        }

        /**
         * Property changes are ignored. Any child insert, replace or remove recomputes the icon,
         * since any of them can add or remove the catch-all.
         */
        class BreakpointsChangedListener implements IProcessModelObjectListener {
            public void propertyChanged(ProcessObjectPropertyChangeEvent event) {
            }

            public void childInserted(IProcessModelObject parent, IProcessModelObject child,
                    IProcessModelObject anchor) {
                updateIcon();
            }

            public void childReplaced(IProcessModelObject parent, IProcessModelObject oldChild,
                    IProcessModelObject newChild) {
                updateIcon();
            }

            public void childRemoved(IProcessModelObject parent, IProcessModelObject child) {
                updateIcon();
            }
        }

        private void updateIcon() {
            IBPELCatchAll breakpoint = null;
            // A null catch-all selects the enabled add image; an existing catch-all selects the
            // disabled one.
            if (((IFaultHandlers) FaultHandlersGraphNode.this.mProcess).getCatchAll() == null) {
                setImageResource(FaultHandlersGraphNode.ADD_CATCHALL_IMAGE);
            } else {
                setImageResource(FaultHandlersGraphNode.ADD_CATCHALL_DISABLED_IMAGE);
            }
        }
    }

	@Override
	protected boolean hasLeftImage() { 
	  return true;	  
	}

	@Override
	protected GraphImage getLeftImage() {
		return mAddCatchImage;
	}

	@Override
	protected void layoutLeftImage(IMutableGraphObject previous, IMutableGraphObject current, ILayoutContext graphics) {
	  GraphImage img = getLeftImage();
	  // The previous, current and graphics arguments are not used; the position comes only from
	  // the border bounds and the two image sizes.
	  if (img == null)
	    return;

    // if border bounds are null - that means this node is invisible 
    if (getBorderBounds() == null)
      return;	  

    // The catch button sits at a fixed y of 13 with its right edge against the catch-all button.
    // With border x 100, width 300 and both buttons 16 wide, left = 100 + 300 - 16 - 16 = 368.
    int top = 13;
    int left = getBorderBounds().x + getBorderBounds().width - img.getSize().width; 
    if (getRightImage() != null)
      left -= getRightImage().getSize().width;
    
	  img.setLocation(new Point(left, top));
	}

  @Override
  protected boolean hasRightImage() { 
    return true;    
  }

  @Override
  protected GraphImage getRightImage() {
        return mAddCatchAllImage;
    }

    @Override
    protected void layoutRightImage(IMutableGraphObject previous, IMutableGraphObject current, ILayoutContext graphics) {
        GraphImage img = getRightImage();
        if (img == null)
            return;

        // if border bounds are null - that means this node is invisible
        if (getBorderBounds() == null)
            return;

        // Same fixed y of 13, flush with the border's right edge: with border x 100, width 300 and
        // image width 16, left = 384, so the image ends at 400.
        int top = 13;
        int left = getBorderBounds().x + getBorderBounds().width - img.getSize().width;

        img.setLocation(new Point(left, top));
    }

	public FaultHandlersGraphNode(AbstractGraphObject model, INodeManager nodeManager, IFaultHandlers process) {
		super(model, nodeManager, process);
	    mAddCatchImage = new AddCatchImage(this);
	    mAddCatchAllImage = new AddCatchAllImage(this);
		addChild(mAddCatchImage);
	    addChild(mAddCatchAllImage);		
	}

	@Override
	protected void initDecorations(ImageGroup imageGroup) {
	   super.initDecorations(imageGroup);

	   // disable user input for title (caption) text
	   if (titleText != null)
	     titleText.getDecoration().setReadOnly(true);
	}

	public boolean canInsertChild(IGraphObject graphNode, IProcessModelObject pmo) {
		// A drop is refused when graphNode already represents pmo, and any object that is neither
		// an IBPELCatch nor an IActivity returns false.
		if (graphNode != null && graphNode.getModel() == pmo)
			return false;
		
		if (!(pmo instanceof IBPELCatch) && !(pmo instanceof IActivity))
			return false;
		
		return true;
	}

	public void insertChild(IGraphObject graphNode, IProcessModelObject childProcessObject) {
	    assert !(graphNode instanceof SwitchBranchGraphNode) : "Illegal drop after: " + graphNode; //$NON-NLS-1$

		// graphNode's model is cast to IBPELCatch, so graphNode must be null or show a catch. A
		// null graphNode gives a null anchor, which is passed to insertCatch or insertActivity.
		IBPELCatch anchor = null;
		if (graphNode != null)
			anchor = (IBPELCatch) graphNode.getModel();
		
		// Catches go through insertCatch and activities through insertActivity; other objects are
		// not inserted.
		if (childProcessObject instanceof IBPELCatch) {
			IBPELCatch succ = (IBPELCatch) childProcessObject;
			((IFaultHandlers) this.mProcess).insertCatch(anchor, succ);
		} else if (childProcessObject instanceof IActivity) {
			IActivity succ = (IActivity) childProcessObject;
			((IFaultHandlers) this.mProcess).insertActivity(anchor, succ);
		}
	}

	@Override
	protected void createLinks(List<IMutableGraphObject> graphObjects, List<IGraphLink> graphLinks) {
      // Child nodes are added in order. Between neighbours, a link with Color.RED joins the
      // previous node's right port to the current node's left port when both ports exist, and a
      // link with no colour always joins their output ports. Three nodes give up to two red links
      // and exactly two output links.
      if(mNodes != null) {
          IDefaultGraphNode prev = null;
          int nodesSize = mNodes.size();
          for (int i = 0; i < nodesSize; i++) {
              IDefaultGraphNode current = mNodes.get(i);
              graphObjects.add(current);
              
              if ((prev != null) && (prev.getRightPort() != null) && (current.getLeftPort() != null))
                graphLinks.add(new GraphLink(this, prev.getRightPort(), current.getLeftPort(), true, Color.RED, true));

              if(prev != null) {
                graphLinks.add(new GraphLink(this, prev.getOutputPort(), current.getOutputPort(), false , null, false));
              }
              prev = current;
          }
	    }
  }

	@Override
	protected void postCreateLinks(List<IMutableGraphObject> graphObjects, List<IGraphLink> graphLinks) {
		// do nothing
	}
	
	@Override
	protected List<? extends IProcessModelObject> getProcessModelChildren() {
     // Catches come in the order getChildren returns them, and the first catch-all, if any, is
     // appended, so it is always last. Two catches plus a catch-all give three entries; without a
     // catch-all they give two.
     List<IProcessModelObject> children = new ArrayList<IProcessModelObject>();
     children.addAll(mProcess.getChildren(IBPELCatch.class));
     IBPELCatchAll catchall = mProcess.getFirstChild(IBPELCatchAll.class);
     if (catchall != null)
       children.add(catchall);
     return children;
	}
	
  @Override
	protected int getBottomGap() {
	  // no vertical displacement for catchall reserved place
      if (this.mNodes != null) {
          // BOTTOM_GAP applies only with more than one child node; zero or one node, or no node
          // list, gives 0.
          if (this.mNodes.size() > 1)
            return BOTTOM_GAP;
      }
	 return 0;
	}
  
  @Override
  protected List<DecorationComposite> getDecorations() {
    List<DecorationComposite> list = super.getDecorations();
    // do not draw breakpoint indicator for collapsed group
    if (this.isCollapsed())
      list.remove(this.breakpoint);
    return list;
  }
	
	@Override
	protected List<GroupDecorationComposite> getGroupDecorations() {
	  // Only the title text and the status are group decorations. setComponents binds the status
	  // to this node for both arguments and is repeated on every call.
	  List<GroupDecorationComposite> list = new ArrayList<GroupDecorationComposite>();
	  list.add(this.titleText);
	  list.add(this.status);
	  this.status.setComponents(this, this);
	  return list;
	}
}
