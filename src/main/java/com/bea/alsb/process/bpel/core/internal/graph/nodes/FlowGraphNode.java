/*
 * Shows a BPEL flow activity as a group graph node whose children are parallel branch groups such
 * as FlowBranchGraphNode, with an add-branch image on the right that runs AddFlowSequence when
 * clicked. createLinks joins neighbouring branches through their input and output ports.
 * postCreateLinks then appends a styled FlowGraphLink for each flow connection whose source and
 * target activities both resolve to graph nodes. A FlowListener is registered in the constructor
 * and removed in cleanup; while the node is expanded, it closes and reopens the node whenever flow
 * links or connections change. Each branch node builds its children through a
 * FlowFlattenActivities and reopens itself when that reports a change.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.IFlow;
import com.bea.alsb.process.bpel.core.design.common.ILink;
import com.bea.alsb.process.bpel.core.internal.graph.commands.AddFlowSequence;
import com.bea.alsb.process.bpel.core.internal.graph.core.FlowGraphLink;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.MenuActionMessages;
import com.bea.alsb.process.bpel.core.internal.graph.util.FlowFlattenActivities;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IndicatorActionBranchNode;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.GroupDecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.MainImageDecoration;
import com.bea.alsb.process.common.core.internal.graph.image.GraphImage;
import com.bea.alsb.process.common.core.internal.graph.util.FlattenEntities;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowGraphNode extends BPELMultiGroupGraphNode {

  /**
   * Image resource used as the main image of each branch indicator node.
   */
  private static final String    FLOW_BRANCH_IMAGE       = "resources/images/graph/flow_branch.gif";                         //$NON-NLS-1$
  /**
   * Add-branch image path; the hover and clear handlers of AddFlowBranchImage reset the image
   * resource to this value.
   */
  private static final String    ADD_FLOW_IMAGE          = "resources/images/graph/add_branch_button.gif";                   //$NON-NLS-1$
  private static final String    ADD_FLOW_HOVER_IMAGE    = "resources/images/graph/add_branch_button.gif";                   //$NON-NLS-1$

  /**
   * Built with firstBranch false and returned by getRightImage. The constructor adds it as a
   * child, so it is laid out and drawn with the node.
   */
  private GraphImage mAddLastFlowImage = new AddFlowBranchImage(false, this);
  /**
   * Kept in a field so cleanup can unregister the same instance that the constructor registered.
   */
  private FlowListener listener;

  /**
   * Constructor.
   * 
   * @param parent
   *            The parent object for this object.
   * @param nodeTagger
   *            The node manager tagger.
   * @param flow
   *            Corresponding process model.
   */
  public FlowGraphNode(AbstractGraphObject parent, INodeManager nodeTagger, IFlow flow) {
    super (parent, nodeTagger, flow);

    listener = new FlowListener ();

    addChild (mAddLastFlowImage);

    // Paired with removeFlowLinksListener in cleanup, which must run when the node is discarded so
    // the flow stops calling close and open on it.
    flow.addFlowLinksListener (listener);
  }

  @Override
  public void cleanup() {
    ((IFlow) mProcess).removeFlowLinksListener(listener);

    // Unregisters from the flow before the superclass cleanup, so later link changes no longer
    // rebuild this node.
    super.cleanup();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected List<? extends IProcessModelObject> getProcessModelChildren() {
    // Asks the flow model for its IActivity children; these are the model objects the node lays
    // out as branches.
    return mProcess.getChildren (IActivity.class);
  }

  @Override
  public boolean canInsertChild(IGraphObject insertAfter, IProcessModelObject child) {
    // Inserting an activity after its own graph object is refused. For example, dropping branch A
    // after A's node returns false. Otherwise any IActivity is accepted and anything else is
    // refused.
    if (insertAfter != null && insertAfter.getModel() == child) {
      return false;
    }

    return child instanceof IActivity;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void insertChild(IGraphObject insertAfter, IProcessModelObject child) {
    // With assertions disabled, a null anchor gets through, insertAfterChild stays null, and
    // insertBranch receives null as is.
    assert insertAfter instanceof FlowBranchGraphNode : "UI cannot add to sequence: " + insertAfter; //$NON-NLS-1$

    IActivity insertAfterChild = null;
    if (insertAfter != null) {
      // The anchor's model is cast to IActivity, so an anchor whose model is not an activity
      // throws ClassCastException here.
      insertAfterChild = (IActivity) insertAfter.getModel();
    }

    // A child that is not an activity is ignored without any error.
    if (child instanceof IActivity) {
      IActivity aChild = (IActivity) child;
      ((IFlow) mProcess).insertBranch(insertAfterChild, aChild);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void createLinks(List<IMutableGraphObject> nonLinkedObjects, List<IGraphLink> links) {
    if (mNodes == null) {
      return;
    }

    // Every child goes into nonLinkedObjects. With two or more children, each one gets a link from
    // its input port to its indicator's input port, and each neighbouring pair is joined input to
    // input and output to output. Three branches A, B, C give 3 indicator links plus 2 each for
    // A-B and B-C, 7 links in all. A single branch gets no links.
    IDefaultGraphNode prevNode = null;
    final int size = mNodes.size();

    for (int i = 0; i < size; i++) {
      IDefaultGraphNode currentNode = mNodes.get (i);
      ((List) nonLinkedObjects).add (currentNode);
      if (mNodes.size() > 1) {
        // The child is cast to GroupGraphNode, so with more than one branch every child must be a
        // group node.
        GraphLink link = new GraphLink ((AbstractGraphObject) currentNode, currentNode.getInputPort(), ((GroupGraphNode) currentNode).getIndicatorNode().getInputPort(), false, null, false);
        links.add (link);
      }

      if (prevNode != null) {
        GraphLink inputPortLink = new GraphLink (this, prevNode.getInputPort(), currentNode.getInputPort(), false, null, true);
        links.add (inputPortLink);

        GraphLink outputPortLink = new GraphLink (this, prevNode.getOutputPort(), currentNode.getOutputPort(), false, null, false);
        links.add (outputPortLink);
      }
      prevNode = currentNode;
    }
  }

  /**
   * Creates flow links.
   * 
   * @param nonLinkedObjects
   *            Child graph objects.
   * @param links
   *            Links.
   */
  @Override
  protected void postCreateLinks(List<IMutableGraphObject> nonLinkedObjects, List<IGraphLink> links) {
    // Runs after createLinks and appends the connection links to the same list.
    List<IGraphLink> newLinks = createFlowConnectionLinks ();
    links.addAll (newLinks);
  }

  private List<IGraphLink> createFlowConnectionLinks() {
    List<IGraphLink> newLinks = new ArrayList<IGraphLink> ();
    // A connection whose source or target activity is null is skipped and gets no link.
    for (ILink.Connection connection : ((IFlow)mProcess).getConnections ()) {
      IActivity sourceChild = connection.getSource().getActivity();
      IActivity targetChild = connection.getTarget().getActivity();

      if (sourceChild != null && targetChild != null) {
        // If either lookup yields null, the null check further down drops this connection.
        IGraphObject sourceObject = findChildGraphObject (sourceChild);
        IGraphObject targetObject = findChildGraphObject (targetChild);

        // if source or target is a flow branch, look one level deeper for
        // the node of the activity itself
        if (sourceObject instanceof FlowBranchGraphNode) {
          FlowBranchGraphNode sourceNode = (FlowBranchGraphNode) sourceObject;

          List<IDefaultGraphNode> sourceNodeChildren = (List<IDefaultGraphNode>) (List) sourceNode.getNodes();
          for (IDefaultGraphNode sourceNodeChild : sourceNodeChildren) {

            // Indicator nodes are passed over. The first other child whose model is the source
            // activity replaces sourceObject; if none matches, the branch node itself stays the
            // source.
            if (sourceNodeChild instanceof GroupGraphNode.IIndicatorNode) {
              continue;
            }

            if (sourceNodeChild.getModel() == sourceChild) {
              sourceObject = sourceNodeChild;
              break;
            }
          }
        }

        if (targetObject instanceof FlowBranchGraphNode) {
          FlowBranchGraphNode targetNode = (FlowBranchGraphNode) targetObject;

          List<IDefaultGraphNode> targetNodeChildren = (List<IDefaultGraphNode>) (List) targetNode.getNodes();
          for (IDefaultGraphNode targetNodeChild : targetNodeChildren) {

            // Same search on the target side; without a match the branch node stays the target.
            if (targetNodeChild instanceof GroupGraphNode.IIndicatorNode) {
              continue;
            }

            if (targetNodeChild.getModel() == targetChild) {
              targetObject = targetNodeChild;
              break;
            }
          }
        }

        if (sourceObject != null && targetObject != null) {
          // The link runs from the source's output port to the target's input port. Both objects
          // are cast to DefaultGraphNode.
          FlowGraphLink link = new FlowGraphLink (this, ((DefaultGraphNode)sourceObject).getOutputPort(), ((DefaultGraphNode)targetObject).getInputPort(), true, false);

          // The link carries the connection's ILink as its model. Colour and line style (3, 2) are
          // set before the change event fires, so listeners see the configured link.
          link.setModelObject(connection.getLink());
          link.setColor (FlowGraphLink.DEFAULT_COLOR);
          link.configureLineStyle(3, 2);
          link.fireLinkChangeEvent();
          newLinks.add (link);
        }
      }
    }
    return newLinks;
  }

  /**
   * Get non linked objects.
   * 
   * @return non linked objects, as a list.
   */
  @Override
  protected List<IMutableGraphObject> getNonLinkedObjects() {
    // The add-branch image is laid out among the objects that get no links: it is the right image, which
    // the multi-group node adds to them.
    return super.getNonLinkedObjects();
  }  

  /**
   * Closes and reopens the flow.
   */
  @Override
  protected void reopen() {
    // A collapsed flow is left as is. The map is built from mNodes before close is called, keying
    // each FlowBranchGraphNode by its child activity, and is then passed to open.
    if (!isCollapsed()) {
      Map flowBranchNodes = new HashMap();
      if (mNodes != null) {
        for (IDefaultGraphNode node : (List<IDefaultGraphNode>) (List) mNodes) {
          if (node instanceof FlowBranchGraphNode) {
            FlowBranchGraphNode flowBranchNode = (FlowBranchGraphNode) node;
            flowBranchNodes.put (flowBranchNode.getChildActivity(), node);
          }
        }
      }
      close (false, false);
      open (true, flowBranchNodes);
    }
  }

  /**
   * There is no left image for the Flow group node.
   */
  protected boolean hasLeftImage() {
    return false;
  }

  /**
   * There is always right image for the Flow group node.
   */
  protected boolean hasRightImage() {
    return true;
  }

  @Override
  protected void layoutLeftImage(IMutableGraphObject parent, IMutableGraphObject pModelItemNode, ILayoutContext context) {
    // hasLeftImage returns false, but if a left image exists it is still placed. A null image
    // means nothing is placed.
    GraphImage leftImage = getLeftImage();
    if (leftImage == null) {
      return;
    }
    // The left image goes to the right edge of the main image at y 13. For example, a main image
    // at x 10 with width 24 gives (34, 13).
    Point loc = new Point (mainImage.getLocation().x + mainImage.getSize().width, 13);
    leftImage.setLocation(loc);
  }

  @Override
  protected GraphImage getRightImage() {
    // The right image slot is always the add-branch image created with the node.
    return mAddLastFlowImage;
  }

  @Override
  protected int getBottomGap() {
    // The bottom gap applies only with two or more branches, matching the case where createLinks
    // draws connector links. With 0 or 1 branch it is 0.
    if (mNodes != null && mNodes.size() > 1) {
      return BOTTOM_GAP;
    }
    return 0;
  }

  private class AddFlowBranchImage extends GraphImage {

    /**
     * Passed to AddFlowSequence on each click. The default true is replaced by the constructor
     * argument.
     */
    private boolean mFirstBranch = true;

    public AddFlowBranchImage(boolean firstBranch, AbstractGraphObjectComposite parent) {
      super (parent, ADD_FLOW_IMAGE);
      mFirstBranch = firstBranch;
    }

    /**
     * Each mouse-up, whatever the click count, builds and runs a new AddFlowSequence on the
     * enclosing flow node.
     */
    public void handleMouseUp(int clickCount, Point mousePosition) {
      (new AddFlowSequence(FlowGraphNode.this, mFirstBranch)).actionPerformed();
    }

    @Override
    public void handleMouseMove(int clickCount, Point mousePosition) {
      // The previous move selection is cleared first; only then does this image become the current
      // move selection and the object under the cursor.
      getGraphModel().clearPreviousMoveSelection();
      setMoveImage();
      getGraphModel().setCurrentMoveSelection (this);
      getGraphModel().setUnderMouseCursor (this);
    }

    public void clearPreviousMove() {
      // Resets the image resource to the add-branch image. An IMAGE change event fires only when
      // the resource was changed.
      final String currentImage = GraphConstants.getImageResource (attributes);
      if (currentImage != FlowGraphNode.ADD_FLOW_IMAGE) {
        GraphConstants.setImageResource (attributes, FlowGraphNode.ADD_FLOW_IMAGE);
        fireGraphObjectChangedEvent (GraphObjectChangedEvent.Type.IMAGE);
      }
    }

    private void setMoveImage() {
      // Sets the image shown while the mouse moves over the button. An IMAGE change event fires
      // only when the resource was changed.
      final String currentImage = GraphConstants.getImageResource (attributes);
      if (currentImage != FlowGraphNode.ADD_FLOW_IMAGE) {
    	  GraphConstants.setImageResource (attributes, FlowGraphNode.ADD_FLOW_IMAGE);
        fireGraphObjectChangedEvent (GraphObjectChangedEvent.Type.IMAGE);
      }
    }

    @Override
    public String getToolTipText() {
      // The tooltip comes from the message bundle under the key addBranch.
      return MenuActionMessages.getString("addBranch"); //$NON-NLS-1$
    }
  }

  class FlowListener implements IFlow.IFlowLinksListener {

    /**
     * {@inheritDoc}
     */
    public void linkAdded(IFlow flow, ILink link) {
      // Every callback of this listener ignores its arguments and rebuilds the expanded node with
      // close followed by open. postCreateLinks therefore runs again and the connection links
      // match the flow model.
      if (!isCollapsed()) {
        close();
        open ();
      }
    }

    /**
     * {@inheritDoc}
     */
    public void linkRemoved(IFlow flow, ILink link) {
      if (!isCollapsed()) {
        close();
        open();
      }
    }

    /**
     * {@inheritDoc}
     */
    public void connectionsAdded(IFlow flow, Collection<? extends ILink.Connection> connections) {
      if (!isCollapsed()) {
        close();
        open();
      }
    }

    /**
     * {@inheritDoc}
     */
    public void connectionsRemoved(IFlow flow, Collection<? extends ILink.Connection> connections) {
      if (!isCollapsed()) {
        close();
        open();
      }
    }
    
  }

  /**
   * Flow branch group node.
   */
  public static class FlowBranchGraphNode extends BranchGraphNode implements FlattenEntities.Listener {
    /**
     * Constructor.
     * 
     * @param parent
     *            Parent objects.
     * @param nodeTagger
     *            Node tagger.
     */
    public FlowBranchGraphNode(AbstractGraphObject parent, INodeManager nodeTagger, IActivity branch,
    		@SuppressWarnings("unused") IFlow flow) {
      // The flow argument is not passed on; setProcessNode finds the flow instead as the branch
      // activity's parent.
      super (parent, nodeTagger, branch);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<GroupDecorationComposite> getGroupDecorations() {
      // A flow branch draws no group decorations.
      return Collections.emptyList();
    }

    /**
     * {@inheritDoc}
     */
    public void activityAdded(FlattenEntities flattenActivities, IEntity added) {
      // Every flatten event rebuilds the branch through reopen. Add, insert and replace then
      // scroll to the new entity, remove only reopens, and entitiesChanged scrolls to the parent
      // when one is given.
      reopen();
      scrollNewObject(added);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void entityInserted(FlattenEntities flattenActivities, IEntity insertAfter, IEntity inserted) {
      reopen();
      scrollNewObject(inserted);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void entityReplaced(FlattenEntities flattenActivities, IEntity original, IEntity replacement) {
      reopen();
      scrollNewObject(replacement);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void entityRemoved(FlattenEntities flattenActivities, IEntity removed) {
      reopen();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void entitiesChanged(FlattenEntities flattenActivities, IEntity parent) {
      reopen();
      if (parent != null) {
        scrollNewObject(parent);
      }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void createLeftFlyoutChildren(List<IMutableGraphObject> children) {      
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void createRightFlyoutChildren(List<IMutableGraphObject> children) {      
    }

    /**
     * When the branch's own model is given, delegates to the child nodes and
     * succeeds if one of them opens and selects it.
     */
    @Override
    public boolean openAndSelect(IProcessModelObject model) {
      // When the branch's own model is given, the result is false if mNodes is null or no child
      // accepts it. Any other model is handled by the superclass.
      if (model == mProcess) {
        if (mNodes != null) {
          for (IDefaultGraphNode node : (List<IDefaultGraphNode>) (List) mNodes) {
            if (((DefaultGraphNode) node).openAndSelect(model)) {
              return true;
            }
          }
        }
        return false;
      }
      return super.openAndSelect(model);
    }

    /**
     * {@inheritDoc}
     */
    public void setProcessNode(IProcessModelObject newProcessModel) {
      // The listener is removed from the old model before mProcess is replaced. The new
      // FlowFlattenActivities requires the parent to be an IFlow.
      assert newProcessModel instanceof IActivity : "process should be IActivityParent"; //$NON-NLS-1$
      if (mProcess != null) {
        mProcess.removeProcessModelObjectListener(this);
      }
      mProcess = newProcessModel;
      // The earlier flattener is detached and cleaned up before a new one is built, so only the
      // latest one reports to this node.
      if (mFlattenEntities != null) {
        mFlattenEntities.removeListener(this);
        mFlattenEntities.cleanup();
      }
      mFlattenEntities = new FlowFlattenActivities((IFlow) mProcess.getParent(), (IActivity) newProcessModel);
      mFlattenEntities.addListener(this);
    }

    /**
     * This method set the initial attribute values to be used for the flow-branch
     * node.
     */
    @Override
    protected void initAttributes() {
      // A flow branch cannot be resized, moved or selected on its own.
      GraphConstants.setSizeable(attributes, false);
      GraphConstants.setMoveable(attributes, false);
      GraphConstants.setSelectable(attributes, false);
    }

    /**
     * Returns the child activity of this flow branch.
     * 
     * @return child activity
     */
    public IEntity getChildActivity() {
      // Reads from mFlattenEntities, so this throws NullPointerException until setProcessNode has
      // created it.
      return mFlattenEntities.getChildEntity();
    }

    @Override
    protected Dimension getTextGroupDim() {
      // A zero-size text group means no space is reserved for a label on the branch.
      return new Dimension(0, 0);
    }

    public void entityParentPropertyChanged(FlattenEntities flattenActivities, ProcessObjectPropertyChangeEvent event) {
      // Forwards parent property changes to propertyChanged, which has an empty body in this
      // class.
      propertyChanged(event);
    }

    /**
     * The model-listener callbacks here are empty; the branch updates only through the
     * FlattenEntities callbacks above, which call reopen.
     */
    @Override
    public void childInserted(IProcessModelObject parent, IProcessModelObject child, IProcessModelObject insertAfter) {      
    }

    @Override
    public void childReplaced(IProcessModelObject parent, IProcessModelObject toBeReplaced, IProcessModelObject child) {
    }

    @Override
    public void childRemoved(IProcessModelObject parent, IProcessModelObject toBeRemoved) {
    }

    @Override
    public void propertyChanged(ProcessObjectPropertyChangeEvent event) {
    }

    /**
     * Representation of the Indicator node.
     */
    private class FlowBranchIndicatorNode extends IndicatorActionBranchNode.ActionBranchIndicatorNode {
      /**
       * Constructor.
       * 
       * @param graphModel
       *            Reference to graph model.
       * @param parent
       *            Parent node.
       * @param nodeTagger
       *            Node tagger.
       */
      public FlowBranchIndicatorNode(IGraphModel graphModel, AbstractGraphObject parent, INodeManager nodeTagger) {
        super (graphModel, parent, nodeTagger);
      }

      /**
       * {@inheritDoc}
       */
      @Override
      protected void initDecorations(DefaultGraphNode.ImageGroup decorator) {  
        // The indicator's main image is the flow branch image; the same decorator is passed for
        // all three groups.
        mainImage = new MainImageDecoration(decorator, decorator, decorator, FlowGraphNode.FLOW_BRANCH_IMAGE);
      }      

      /**
       * {@inheritDoc}
       */
      @Override
      protected List<DecorationComposite> getDecorations() {
        // The indicator reports only its main image as a decoration.
        List<DecorationComposite> decorations = new ArrayList<DecorationComposite> ();
        decorations.add (mainImage);
        return decorations;
      }
    }

    /**
     * {@inheritDoc}
     */    
    @Override
    protected void createLinks(List<IMutableGraphObject> nonLinkedObjects, List<IGraphLink> links) {
        IGraphPort previousObjectPort = innerTop.getDecoration();
        if (mNodes == null) {
          return;
        }

        final int size = mNodes.size();
        for (int i = 0; i < size; i++) {
          ((List) nonLinkedObjects).add ((DefaultGraphNode) mNodes.get(i));          
          // If the inner top has no decoration, the first child gets no incoming link. Later
          // children still get theirs, because the port is replaced after each child.
          if (previousObjectPort != null) {
            GraphLink link = null;
            if (i == 0) {
              // The first link uses the four-argument constructor. Later links pass true plus the
              // right-shift flag.
              link = new GraphLink (this, previousObjectPort, mNodes.get (i).getInputPort(), false, false);
            } else {
              // no right shift for a link coming from the branch indicator node
              boolean fMoveRight = true;
              if ((mNodes.get (i-1)) instanceof FlowGraphNode.FlowBranchGraphNode.FlowBranchIndicatorNode) {
                fMoveRight = false;
              }
              link = new GraphLink (this, previousObjectPort, mNodes.get (i).getInputPort(), true, fMoveRight);
            }
            links.add (link);
          }
          previousObjectPort = mNodes.get (i).getOutputPort();
        }
    }

    @Override
    protected void postCreateLinks (List<IMutableGraphObject> nonLinkedObjects, List<IGraphLink> links) {
      // With no children the output link starts at the inner top decoration, so an empty branch
      // draws one link from top to output.
      IGraphPort lastNodeOutputPort = (mNodes == null || mNodes.size() == 0) ? innerTop.getDecoration() :
                                                                               mNodes.get (mNodes.size() - 1).getOutputPort();
      GraphLink output = new GraphLink (this, lastNodeOutputPort, this.output.getDecoration(), false, null, false);
      links.add (output);
    }

    /**
     * {@inheritDoc}
     */
    protected GroupGraphNode.IndicatorNode createIndicatorNode() {
      // Gives each branch its own indicator node, decorated with the flow branch image.
      return new FlowBranchIndicatorNode (getGraphModel(), this, nodeManager);
    }

    /**
     * {@inheritDoc}
     */
    protected int getIndicatorNodeYOffset() {
      // Fixed vertical offset of 10 for the indicator node.
      return 10;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<? extends IProcessModelObject> getProcessModelChildren() {
      // The flattened activity list is used when it exists; otherwise the model's IActivity
      // children are returned, as before setProcessNode has created the flattener.
      if (mFlattenEntities != null) {
        return mFlattenEntities.getActivities();
      }

      return mProcess.getChildren (IActivity.class);
    }
  }
}
