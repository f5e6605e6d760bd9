/*
 * Abstract base for the tree node of one pipeline in a pair, holding one stage child per config
 * stage and optionally a single error-handler child kept last. The constructor builds these
 * children from the PipelineType. insert and removeChild keep the children list and the config
 * stage array in step by using the child index as the stage index. The same methods keep the
 * router's error pipeline and the global error-handler registry in step. setElement rebinds the
 * node and moves any pending copied content into the new element through copy(). getSourceNodeFor
 * maps a debug location's stage-name to the matching stage child.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.internal.graph.menuactions.CutCopy;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.osgi.util.NLS;

public abstract class PipelineBranchSourceNode
  extends ErrorHandlerGroupSourceNode
  implements IPipelineType
{
  /**
   * The pipeline config this node edits; when it is null, insert changes only the tree and touches
   * no config.
   */
  protected PipelineType element;
  
  private PipelineBranchSourceNode()
  {
    super(null);
  }
  
  public PipelineBranchSourceNode(ISourceManager manager)
  {
    this(manager, null, null, null);
  }
  
  public PipelineBranchSourceNode(ISourceManager manager, ISourceNode parent, PipelineType element, RouterType routerElement)
  {
    super(manager, parent);
    this.element = element;
    this.routerElement = routerElement;
    if (element != null)
    {
      BaseStageType[] stages;
      int j = (stages = element.getStageArray()).length;
      for (int i = 0; i < j; i++)
      {
        BaseStageType stage = stages[i];
        addChild(stage);
      }
      if (element.isSetErrorHandler())
      {
        // The handler pipeline is resolved through findPipeline with the ERROR type and the
        // element's error-handler reference, and it is added after all stages so it ends up as the
        // last child.
        addErrorHandler(findPipeline(PipelineTypeType.ERROR, element.getErrorHandler(), 0));
      }
      // Builds and caches the debug location now that an element is known.
      getLocation();
    }
  }
  
  private void addChild(BaseStageType stage)
  {
    StageSourceNode child = new StageSourceNode(this.manager, this, stage, this.routerElement);
    this.children.add(child);
    // Each stage is validated as soon as it is created, so its diagnostics show without waiting
    // for an edit.
    Diagnostics d = child.validate();
    child.updateDiagnostics(d);
  }
  
  private void addErrorHandler(PipelineType errorHandler) {
    ErrorHandlerGroupSourceNodeNew child = new ErrorHandlerGroupSourceNodeNew(this.manager, this, errorHandler, this.routerElement);
    this.children.add(child);
    // Registering the handler here pairs with removeFromGlobalErrorHandlers in removeChild.
    StageActionSourceNodeUtils.addToGlobalErrorHandlers(child);
  }
  
  public void addChild(ISourceNode child)
  {
    ISourceNode lastNode = null;
    try
    {
      // lastElement throws on an empty Vector; the catch leaves lastNode null, so the first child
      // is inserted with a null anchor.
      lastNode = this.children.lastElement();
    }
    catch (Exception e) {}
    if (lastNode != null) {
      insertChild(lastNode, child);
    } else {
      insertChild(null, child);
    }
  }
  
  public void insert(ISourceNode child, ISourceNode newChild)
  {
    int index = this.children.indexOf(child) + 1;
    // A stage goes before the error handler, which stays the last child.
    if ((newChild instanceof StageSourceNode) && (index > 0) && ((this.children.get(index - 1) instanceof ErrorHandlerGroupSourceNodeNew))) {
      index--;
    }
    // An error handler always goes to the end, whatever anchor was given.
    if ((newChild instanceof ErrorHandlerGroupSourceNodeNew)) {
      index = this.children.size();
    }
    this.children.insertElementAt(newChild, index);
    SourceNode node = (SourceNode)newChild;
    if ((newChild instanceof StageSourceNode))
    {
      if (this.element != null)
      {
        // The config stage index equals the tree index because stages occupy the leading
        // positions. With children [s0, s1, eh] and anchor eh, index 3 is pulled back to 2, and
        // both the tree and the stage array insert at 2.
        BaseStageType stage = this.element.insertNewStage(index);
        // The stage gets a unique name before it is bound to the child node.
        setStageName(stage, (StageSourceNode)newChild, false);
        ((StageSourceNode)newChild).setElement(stage, this.routerElement);
        
        // A stage pasted unchanged from the clipboard gets a fresh unique name shown in the editor
        ArrayList list = CutCopy.CLIPBOARD.getData();
        // The clipboard's first entry is compared through its pending copy, with stage-action ids
        // filtered out, so a paste that differs only in those ids counts as unchanged.
        if ((list != null) && (XBeanUtils.lenientlyCompare(((SourceNode)((IEntity)list.get(0)).getSourceInfo().getSourceNode()).copy.copy(), stage.copy(), StageActionSourceNodeUtils.getStageActionIdFilter(), new StringBuilder()))) {
          setStageName(stage, (StageSourceNode)newChild, true);
        }
      }
    }
    else if (((newChild instanceof ErrorHandlerGroupSourceNodeNew)) && (this.element != null)) {
      StageActionSourceNodeUtils.setErrorHandler(this.routerElement, this.element, (ErrorHandlerGroupSourceNodeNew)newChild);
    }
    // Validation runs after binding, so the new node's diagnostics reflect its config.
    Diagnostics d = node.validate();
    node.updateDiagnostics(d);
  }
  
  private void setStageName(BaseStageType stage, StageSourceNode newChild, boolean update)
  {
    // A numeric suffix is always appended, even when the base name is free. The set also holds the
    // stage's own current name because the stage is already in the array. Example: with names
    // {"stage", "stage1"} and a null name, "stage1" is taken, so the suffix rises to 2 and gives
    // "stage2".
    String name = stage.getName() == null ? "stage" : stage.getName();
    Set names = new HashSet();
    BaseStageType[] stages;
    int j = (stages = this.element.getStageArray()).length;
    for (int i = 0; i < j; i++)
    {
      BaseStageType s = stages[i];
      names.add(s.getName());
    }
    int suffix = 1;
    while (names.contains(name + suffix)) {
      suffix++;
    }
    name = name + suffix;
    stage.setName(name);
    // update is true only on the clipboard path, where the editor child must also show the new
    // name.
    if (update) {
      newChild.updateStageName(name);
    }
  }
  
  public void removeChild(ISourceNode child)
  {
    // The index is read before removal; it serves as the config stage index, which holds while
    // stages come before the error handler.
    int index = this.children.indexOf(child);
    SourceNode node = (SourceNode)child;
    node.releaseResources();
    this.children.remove(child);
    Object errorHandlersList;
    if ((child instanceof StageSourceNode))
    {
      // The stage's children are copied first, because removing each handler from the stage
      // changes the list being walked.
      errorHandlersList = new ArrayList();
      ((ArrayList)errorHandlersList).addAll(child.getChildren());
      Iterator iterator = ((ArrayList)errorHandlersList).iterator();
      while (iterator.hasNext())
      {
        ISourceNode errorHandlerNode = (ISourceNode)iterator.next();
        if ((errorHandlerNode instanceof ErrorHandlerGroupSourceNodeNew)) {
          child.removeChild(errorHandlerNode);
        }
      }
      String deletedStageName = ((StageSourceNode)child).getElement().getName();
      // The stage array is cut by position, so the tree and the config must be aligned at this
      // index.
      this.element.removeStage(index);
      
      // Only the first remaining stage that still uses the deleted name is revalidated, so its
      // duplicate-name diagnostic can clear.
      iterator = this.children.iterator();
      while (iterator.hasNext())
      {
        ISourceNode sNode = (ISourceNode)iterator.next();
        if ((sNode instanceof StageSourceNode))
        {
          StageSourceNode stg = (StageSourceNode)sNode;
          if (stg.getElement().getName().equals(deletedStageName))
          {
            Diagnostics sd = stg.validate();
            stg.updateDiagnostics(sd);
            break;
          }
        }
      }
    }
    if ((child instanceof ErrorHandlerGroupSourceNodeNew))
    {
      // The handler's own router pipeline is located and removed, and then the element's reference
      // to it is unset.
      index = findPipeline(((ErrorHandlerGroupSourceNodeNew)child).getElement());
      this.routerElement.removePipeline(index);
      this.element.unsetErrorHandler();
      StageActionSourceNodeUtils.removeFromGlobalErrorHandlers((ErrorHandlerGroupSourceNodeNew)child);
    }
    // This node's diagnostics are refreshed after any removal, whatever the child's type.
    updateDiagnostics();
  }
  
  public PipelineType getElement()
  {
    return this.element;
  }
  
  public void setElement(PipelineType element, RouterType routerElement)
  {
    this.element = element;
    this.routerElement = routerElement;
    copy();
  }
  
  protected void copy()
  {
    if (this.copy != null)
    {
      // The pending copy's type, name and stages are written into the new element. Stage children
      // are rebound by position, which assumes they lead the children list in config order.
      PipelineType p = (PipelineType)this.copy;
      this.element.setType(p.getType());
      this.element.setName(p.getName());
      this.element.setStageArray(p.getStageArray());
      int i = 0;
      BaseStageType[] stages;
      int j = (stages = this.element.getStageArray()).length;
      for (int k = 0; k < j; k++)
      {
        BaseStageType stageType = stages[k];
        ISourceNode sn = this.children.get(i);
        if ((sn instanceof StageSourceNode)) {
          ((StageSourceNode)sn).setElement(stageType, this.routerElement);
        }
        i++;
      }
      if (p.isSetErrorHandler()) {
        // When the copy had a handler, the last child is assumed to be the handler node and is
        // written back into the router and element.
        StageActionSourceNodeUtils.setErrorHandler(this.routerElement, this.element, (ErrorHandlerGroupSourceNodeNew)this.children.lastElement());
      }
      this.copy = null;
    }
    // The cached location is always dropped and rebuilt, so it picks up a new name even when no
    // copy was pending.
    this.location = null;
    getLocation();
  }
  
  public Diagnostics validate()
  {
    // Returns null here; stage children are validated on their own when they are added or
    // inserted.
    return null;
  }
  
  public String getPerformToggleBreakpointMsg()
  {
    MessageFlowBranchSourceNode mfBranchSourceNode = StageActionSourceNodeUtils.findFirstMessageFlowBranch(this);
    // A message comes back only when this pipeline's parent name is a duplicate among the first
    // message-flow branch's pipe names; otherwise null.
    if (mfBranchSourceNode.isDupe(mfBranchSourceNode.getPipeNameList(), getParentName())) {
      return NLS.bind(NodesSourceMessages.NodeToggleBreakpoint_message, NodesSourceMessages.NodeToggleBreakpoint_Pipeline_title);
    }
    return null;
  }
  
  public ISourceNode getSourceNodeFor(ILocation loc)
  {
    try
    {
      String locationStage = loc.attributes().get("stage-name");
      // A location without a stage-name targets this pipeline itself.
      if (locationStage == null) {
        return this;
      }
      Iterator iterator = this.children.iterator();
      while (iterator.hasNext())
      {
        ISourceNode node1 = (ISourceNode)iterator.next();
        if ((node1 instanceof StageSourceNode))
        {
          StageSourceNode node = (StageSourceNode)node1;
          // The first stage whose name matches and whose own lookup is non-null wins; if none
          // matches, the method returns null.
          if (node.getElement().getName().equals(locationStage))
          {
            ISourceNode ret = node.getSourceNodeFor(loc);
            if (ret != null) {
              return ret;
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      // Any failure during lookup, such as a stage with a null element, is logged and the method
      // returns null.
      CommonPlugin.logError("com.bea.alsb.process.messageflow.core", "Error locating breakpoint", e);
    }
    return null;
  }
  
  public String getParentName()
  {
    // Inside a pipeline pair the pair's name identifies the node; otherwise the pipeline's own
    // name is used.
    if ((this.parent instanceof PipelineSourceNode)) {
      return ((PipelineSourceNode)this.parent).getElement().getName();
    }
    return this.element.getName();
  }
}
