/*
 * Represents a message-flow branch node in the editor tree, with one child per branch in its
 * branch table plus a default-branch child. addBranch and addDefault wrap existing config branches
 * in child nodes. insert adds a child and, once the node is bound to a config element with no
 * pending copy, creates a matching config branch at the same index. setElement rebinds the node,
 * adds a missing context, and builds a branch table when there is none. validate adds the router's
 * branch-table checks to the inherited diagnostics.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.types.OperationalFlowType;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.RouterValidator;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchTableType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.DefaultBranchType;
import com.bea.wli.sb.pipeline.config.RouterType;

public class OperationalFlowSourceNode
  extends FlowSourceNode
{
  private OperationalFlowSourceNode()
  {
    super(null);
  }
  
  public OperationalFlowSourceNode(ISourceManager manager)
  {
    this(manager, null, null, null);
  }
  
  public OperationalFlowSourceNode(ISourceManager manager, ISourceNode parent, BranchNodeType element, RouterType routerElement)
  {
    super(manager, parent, element, routerElement);
  }
  
  public void addBranch(BranchType branch)
  {
    // The child gets this node's manager and route element, so it validates against the same
    // router config as its parent.
    OperationalFlowBranchSourceNode child = new OperationalFlowBranchSourceNode(this.manager, this, branch, this.routeElement);
    
    child.setParent(this);
    
    this.children.add(child);
    Diagnostics d = child.validate();
    child.updateDiagnostics(d);
  }
  
  public void addDefault(DefaultBranchType dflt) {
    OperationalFlowDefaultSourceNode child = new OperationalFlowDefaultSourceNode(this.manager, this, dflt, this.routeElement);
    
    child.setParent(this);
    
    this.children.add(child);
  }
  
  public void insert(ISourceNode child, ISourceNode newChild)
  {
    // indexOf returns -1 for an anchor that is not a child, so the new node goes first at index 0;
    // otherwise it lands right after the anchor, e.g. an anchor at 2 gives index 3.
    int index = this.children.indexOf(child) + 1;
    this.children.add(index, newChild);
    // A config branch is created only for a branch node, and only when an element is bound and no
    // copy is pending; a default node or an unbound node is added to the tree alone.
    if ((this.element != null) && (this.copy == null) && ((newChild instanceof OperationalFlowBranchSourceNode)))
    {
      OperationalFlowBranchSourceNode branchNode = (OperationalFlowBranchSourceNode)newChild;
      // The tree index is reused as the branch-table index, so the two orders match only while
      // every child before it has its own config branch.
      BranchType branch = this.element.getBranchTable().insertNewBranch(index);
      branchNode.setElement(branch, this.routeElement);
      Diagnostics d = branchNode.validate();
      branchNode.updateDiagnostics(d);
    }
  }
  
  public POType getPOType()
  {
    return new OperationalFlowType();
  }
  
  public void setElement(BranchNodeType element, RouterType routeElement)
  {
    this.element = element;
    this.routeElement = routeElement;
    copy();
    // A context is added only when absent, so calling setElement again never adds a second one.
    if (!element.isSetContext()) {
      element.addNewContext();
    }
    BranchTableType branchTable = element.getBranchTable();
    if (branchTable == null)
    {
      branchTable = element.addNewBranchTable();
      // When the table is created here, child 0 must be the branch node and child 1 the default
      // node; fewer children or another order throws.
      OperationalFlowBranchSourceNode branchNode = (OperationalFlowBranchSourceNode)this.children.get(0);
      branchNode.setElement(branchTable.addNewBranch(), routeElement);
      
      OperationalFlowDefaultSourceNode dfltBranchNode = (OperationalFlowDefaultSourceNode)this.children.get(1);
      dfltBranchNode.setElement(branchTable.addNewDefaultBranch(), routeElement);
    }
  }
  
  public Diagnostics validate()
  {
    Diagnostics d = super.validate();
    
    // validate needs a bound element and a manager whose model is a ServiceObject; either missing
    // throws.
    BranchTableType branchTable = this.element.getBranchTable();
    ServiceObject model = (ServiceObject)this.manager.getModel();
    
    RouterValidator validator = new RouterValidator(model.getServiceDefinition().getCoreEntry());
    validator.validateOperBranchTable(branchTable, d, null, null);
    
    return d;
  }
}
