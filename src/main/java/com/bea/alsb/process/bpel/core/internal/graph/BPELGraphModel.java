/*
 * A graph model for a BPEL process diagram. It lays out nodes as a start node, then the top-level
 * activity nodes in order, then a finish node, with links chaining each node to the next.
 * preCreateLinks must run before createLinks, which reads the start node at index 0.
 * postCreateLinks must run last, as it links from the node just before the finish node it appends.
 * The class also builds the context menu from reusable actions and keeps a selection of flow links
 * apart from the general selection. It decides which selected object may be moved and passes
 * insert checks to AssignUtils.
 */
package com.bea.alsb.process.bpel.core.internal.graph;

import com.bea.alsb.process.bpel.core.design.DesignModelUtilities;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.graph.NodeManager;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.AssignUtils;
import com.bea.alsb.process.bpel.core.internal.graph.core.FlowGraphLink;
import com.bea.alsb.process.bpel.core.internal.graph.decorator.BPELStatusImageDecoration;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.AddCatch;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.AddCatchAll;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.BaseAction;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.CreateVariable;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.CutCopy;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.Delete;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.EditVariable;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.EnableDisableBreakpoint;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.ExpandCollapse;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.GraphModelMenu;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.Paste;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.ToggleBreakpoint;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.CatchBranchBaseGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.DeclarationGroupGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.DeclarationItemGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.FinishGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.IfBranchBaseGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.PartnerLinkGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.PartnerLinkGroupNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.ReceiveGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.ReplyGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.StartGraphNode;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.menu.IGraphModelAction;
import com.bea.alsb.process.common.core.graph.menu.IGraphModelMenu;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.decorator.StatusImageDecoration;

import java.util.ArrayList;
import java.util.List;

public class BPELGraphModel extends GraphModel
{
  /**
   * Flow links selected in the diagram, kept apart from mSelectedObjects. getSelectedFlowLinks
   * returns a copy, so callers cannot change this list.
   */
  private List<FlowGraphLink> mSelectedFlowLinks = new ArrayList<FlowGraphLink>();

  protected DefaultGraphNode startNode;
  protected DefaultGraphNode finishNode;


  /**
   * Each action is created once per model. getContextMenu reuses it, calling refresh each time
   * before adding it.
   */
  private BaseAction openAction = new EditVariable(this);
  private BaseAction expandAction = new ExpandCollapse(this);

  private BaseAction cutAction = new CutCopy(this, true);
  private BaseAction copyAction = new CutCopy(this, false);
  private BaseAction pasteAction = new Paste(this);
  private BaseAction deleteAction = new Delete(this);
  private BaseAction enableAction = new EnableDisableBreakpoint(this);

  private BaseAction addCatchAction = new AddCatch(this);
  private BaseAction addCatchAllAction = new AddCatchAll(this);
  private BaseAction addVariableAction = new CreateVariable(this);

  private BaseAction toggleBreakpoint = new ToggleBreakpoint(this);

  public BPELGraphModel()
  {
    super(NodeManager.get());
  }

  /**
   * Only DELETE, CUT, COPY and PASTE are mapped; any other action type gives null.
   */
  public IGraphModelAction getPredefinedAction(IGraphModelAction.Type action)
  {
    switch (action)
    {
      case DELETE:
        return deleteAction;

      case CUT:
        return cutAction;

      case COPY:
        return copyAction;

      case PASTE:
        return pasteAction;
    }
    return null;
  }

  /**
   * Each action is added only if isVisible returns true, and refresh is called just before it is
   * added. newSection is called whatever the actions' visibility, so a section can end up empty.
   * The section order is open/expand, clipboard, delete, catch handlers, variable creation, then
   * breakpoints.
   */
  public IGraphModelMenu getContextMenu()
  {
    GraphModelMenu menu = new GraphModelMenu();

    if (openAction.isVisible())
    {
      openAction.refresh();
      menu.add(openAction);
    }

    if (expandAction.isVisible())
    {
      expandAction.refresh();
      menu.add(expandAction);
    }
    menu.newSection();
    if (cutAction.isVisible())
    {
      cutAction.refresh();
      menu.add(cutAction);
    }
    if (copyAction.isVisible())
    {
      copyAction.refresh();
      menu.add(copyAction);
    }
    if (pasteAction.isVisible())
    {
      pasteAction.refresh();
      menu.add(pasteAction);
    }
    menu.newSection();

    addDeleteAction(menu);
    menu.newSection();

    if (addCatchAction.isVisible())
    {
      addCatchAction.refresh();
      menu.add(addCatchAction);
    }

    if (addCatchAllAction.isVisible())
    {
      addCatchAllAction.refresh();
      menu.add(addCatchAllAction);
    }

    menu.newSection();

    if (addVariableAction.isVisible())
    {
      addVariableAction.refresh();
      menu.add(addVariableAction);
    }


    menu.newSection();

    if (toggleBreakpoint.isVisible())
    {
      toggleBreakpoint.refresh();
      menu.add(toggleBreakpoint);
    }

    if (enableAction.isVisible())
    {
      enableAction.refresh();
      menu.add(enableAction);
    }


    return menu;
  }

  /**
   * A separate overridable step of getContextMenu, which adds deleteAction when it is visible.
   */
  protected void addDeleteAction(GraphModelMenu menu)
  {
    if (deleteAction.isVisible())
    {
      deleteAction.refresh();
      menu.add(deleteAction);
    }
  }

  /**
   * Hit-tests every child except the start node first, in child order, and returns the first hit.
   * The start node is tested last, so anything overlapping it takes priority. When a start node
   * exists, its result is returned even if null. The superclass is consulted only when there is no
   * start node.
   */
  public IMutableGraphObject getSelectableObject(int x, int y, int scale)
  {
    AbstractGraphObject startNode = null;
    for (AbstractGraphObject graphObject : (List<AbstractGraphObject>) (List) getChildren())
    {
      if (graphObject instanceof StartGraphNode)
      {
        startNode = graphObject;
      }
      else
      {
        IMutableGraphObject selectableObject = graphObject.getSelectableObject(x, y, scale);

        if (selectableObject != null)
        {
          return selectableObject;
        }
      }
    }
    if (startNode != null)
    {
      return startNode.getSelectableObject(x, y, scale);
    }
    return super.getSelectableObject(x, y, scale);
  }

  public List<FlowGraphLink> getSelectedFlowLinks()
  {
    List<FlowGraphLink> ret = new ArrayList<FlowGraphLink>();
    ret.addAll(mSelectedFlowLinks);
    return ret;
  }

  /**
   * Selecting a flow link drops the model itself from the general selection if it was selected
   * there. A selection event is fired once if either change happened. Adding a link that is
   * already selected, while the model is not selected, fires nothing.
   */
  public void addToFlowLinkSelection(FlowGraphLink graphObject)
  {
    boolean addSelected = false;
    if (mUnmodifiableSelectedObjects.contains(this))
    {
      mSelectedObjects.remove(this);
      addSelected = true;
    }
    if (!mSelectedFlowLinks.contains(graphObject))
    {
      mSelectedFlowLinks.add(graphObject);
      addSelected = true;
    }
    if (addSelected)
    {
      fireGraphObjectSelectionChanged();
    }
  }

  /**
   * Fires the selection event only when the link was actually in the selection.
   */
  public void removeFromFlowLinkSelection(FlowGraphLink graphObject)
  {
    boolean removed = false;
    if (mSelectedFlowLinks.contains(graphObject))
    {
      mSelectedFlowLinks.remove(graphObject);
      removed = true;
    }
    if (removed)
    {
      fireGraphObjectSelectionChanged();
    }
  }

  /**
   * Any previous start node is cleaned up before it is replaced. The new one is created by the
   * node manager for mProcess and must be the first entry in nodes.
   */
  protected void preCreateLinks(List<IMutableGraphObject> nodes, List<IGraphLink> links)
  {
    if (startNode != null)
    {
      startNode.cleanup();
    }
    startNode = (DefaultGraphNode) getNodeManager().createGraphNode(this, mProcess, BPELGraphModel.this);
    nodes.add(startNode);
  }

  /**
   * Chains the top-level nodes: the start node's output port goes to the first node's input, and
   * each later node's input takes the previous node's output. The first link differs from the rest
   * only in its last constructor flag. When the current output port is null, that link is skipped,
   * but chaining goes on from the node's own output port.
   */
  protected void createLinks(List<IMutableGraphObject> nodes, List<IGraphLink> links)
  {
    IGraphPort startPort = ((IDefaultGraphNode) nodes.get(0)).getOutputPort();
    if (mNodes != null)
    {
      DefaultGraphNode node;
      for (int i = 0, count = mNodes.size(); i < count; i++)
      {
        node = (DefaultGraphNode) mNodes.get(i);

        nodes.add(node);
        if (startPort != null)
        {
          if (i == 0)
          {
            links.add(new GraphLink(BPELGraphModel.this, startPort, node.getInputPort(), true, false));
          } else
          {
            links.add(new GraphLink(BPELGraphModel.this, startPort,
              mNodes.get(i).getInputPort(), true, true));
          }
        }

        startPort = mNodes.get(i).getOutputPort();
      }
    }
  }

  /**
   * Any previous finish node is cleaned up. The link comes from nodes.size() - 2, which is the
   * node just before the new finish node: the last activity, or the start node when there are
   * none. For example, with [start, A, Reply, finish] the port comes from Reply. Its link gets
   * false as the last flag because the last top-level model is an IReply; otherwise that flag is
   * true.
   */
  protected void postCreateLinks(List<IMutableGraphObject> nodes, List<IGraphLink> links)
  {
    if (finishNode != null)
    {
      finishNode.cleanup();
    }
    finishNode = new FinishGraphNode(this, nodeManager, null);
    nodes.add(finishNode);
    IGraphPort port = ((IDefaultGraphNode) nodes.get(nodes.size() - 2)).getOutputPort();

    if (mNodes != null && mNodes.size() > 0)
    {
      if (mNodes.get(mNodes.size() - 1).getModel() instanceof IReply)
      {
        links.add(new GraphLink(BPELGraphModel.this, port, finishNode.getOutputPort(), false, false));
        return;
      }
    }
    links.add(new GraphLink(BPELGraphModel.this, port, finishNode.getOutputPort(), false, true));
  }

  /**
   * Returns a process-model object only when exactly one DefaultGraphNode is selected and it is
   * movable. The model itself, start, declaration, partner-link, receive and branch-indicator
   * nodes are fixed. So is a finish node without a model, and a reply that is the last top-level
   * node. Selecting two nodes, for example, gives null.
   */
  public Object getObjectToMove()
  {
    List<? extends IMutableGraphObject> selectedObjects = getSelectedObjects();
    if ((selectedObjects) == null || selectedObjects.size() != 1)
    {
      return null;
    }
    IMutableGraphObject obj = selectedObjects.get(0);
    if (obj instanceof BPELGraphModel)
    {
      return null;
    }
    if (obj instanceof StartGraphNode || obj instanceof DeclarationItemGraphNode ||
        obj instanceof PartnerLinkGraphNode || obj instanceof DeclarationGroupGraphNode ||
        obj instanceof PartnerLinkGroupNode || obj instanceof ReceiveGraphNode ||
        obj instanceof CatchBranchBaseGraphNode.CatchBranchIndicatorNode ||
        obj instanceof IfBranchBaseGraphNode.IfBranchIndicatorNode)
    {
      return null;
    }

    if (obj instanceof FinishGraphNode && ((FinishGraphNode)obj).getModel() == null)
    {
      return null;
    }

    // A reply that ends the top-level sequence stays fixed; a reply anywhere else may be moved.
    if (obj instanceof ReplyGraphNode)
    {
      if (mNodes != null && mNodes.size() > 0)
      {
        if (mNodes.get(mNodes.size() - 1) == obj)
        {
          return null;
        }
      }
    }

    if (selectedObjects.get(0) instanceof DefaultGraphNode)
    {
      return ((DefaultGraphNode) selectedObjects.get(0)).getModel();
    }

    return null;
  }

  public boolean openAndSelect(IProcessModelObject modelObject)
  {
    // we should translate received model object from graph model into process model
    modelObject = DesignModelUtilities.getDisplayableProcessModelObject(modelObject);
    // let the start node try first
    if (mChildren != null && mChildren.size() > 0)
    {
      Object first = mChildren.get( 0 );
      // The start node is looked for only at index 0 of the children.
      if ( first instanceof StartGraphNode )
      {
        if ( ((StartGraphNode)first).openAndSelect( modelObject ) )
          return true;
      }
    }
    // then try the graph model itself
    if (super.openAndSelect(modelObject))
    {
      return true;
    }
    return false;
  }

  /**
   * No restriction applies in restricted mode: every source node and model is accepted.
   */
  public boolean isValidForRestrictedMode(IGraphObject sourceNode, IProcessModelObject addedModel)
  {
    return true;
  }

  /**
   * Insert checks and inserts are delegated to AssignUtils. globalInsertChildCheck uses the
   * overload that takes source and target nodes instead of this model.
   */
  public boolean canInsertChild(IGraphObject sourceNode, IProcessModelObject addedModel)
  {
    return AssignUtils.canInsertChild(this, sourceNode, addedModel);
  }

  public void insertChild(IGraphObject graphObject, IProcessModelObject processObject)
  {
    AssignUtils.insertChild(this, graphObject, processObject);
  }

  /**
   * The main image's decoration is passed for both decoration arguments, together with the
   * process.
   */
  protected StatusImageDecoration createStatusImage(DefaultGraphNode.ImageGroup theIc)
  {
    return new BPELStatusImageDecoration(theIc,
        mainImage.getDecoration(),
        mainImage.getDecoration(), mProcess);
  }

  public boolean globalInsertChildCheck(IGraphObject sourceNode, IGraphObject targetNode, IProcessModelObject processObject)
  {
    return AssignUtils.canInsertChild(sourceNode, targetNode, processObject);
  }

}
