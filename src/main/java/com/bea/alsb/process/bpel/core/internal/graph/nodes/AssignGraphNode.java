/*
 * Group node for an assign activity whose graph children are copies and the actions of extension
 * assign operations, never the operations themselves. getProcessModelChildren maps each operation
 * to its action on the way into the graph. insertChild maps back on the way out: a previous action
 * stands for its parent operation, and a new action is wrapped in an operation before the assign
 * model receives it. After the inherited decorations are set up, the title and text are made
 * editable.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.activities.IAssign;
import com.bea.alsb.process.bpel.core.design.activities.assign.IAssignChild;
import com.bea.alsb.process.bpel.core.design.activities.assign.ICopy;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IExtensionAssignOperation;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IExtensionAssignOperationChild;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.AssignUtils;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

import java.util.ArrayList;
import java.util.List;

public class AssignGraphNode extends BPELGroupGraphNode {

  public AssignGraphNode(AbstractGraphObject graphObject, INodeManager nodeManager,
      IProcessModelObject pmObj) {
    super(graphObject, nodeManager, pmObj);
  }

  /**
   * Only copies and extension assign operation children (actions) may be inserted into an assign;
   * the graph object argument is not consulted.
   */
  public boolean canInsertChild(IGraphObject graphObject, IProcessModelObject pmObj) {
    if ((pmObj instanceof ICopy) || (pmObj instanceof IExtensionAssignOperationChild)) {
      return true;
    }
    return false;
  }

  /**
   * Builds a new list on each call, and a null child list from the model gives an empty list.
   * Example: children [copy, operation holding action A] become [copy, A].
   */
  protected List<? extends IProcessModelObject> getProcessModelChildren() {
    List<IProcessModelObject> children = new ArrayList<IProcessModelObject>();
    List<IAssignChild> assignChildren = mProcess.getChildren(IAssignChild.class);
    if (null != assignChildren) {
      for (IAssignChild childAssign : assignChildren) {
        if (childAssign instanceof IExtensionAssignOperation) {
          children.add(((IExtensionAssignOperation) childAssign).getAction());
        } else {
          children.add(childAssign);
        }
      }
    }

    return children;
  }

  // In the graph an extension assign operation is shown by its action. Inserting an action
  // wraps it in a new operation whose properties are copied from the assign.

  public void insertChild(IGraphObject previous, IProcessModelObject child) {
    IAssignChild assignChild = null;
    IAssignChild newChild = null;
    IExtensionAssignOperation staging = null;
    // A null previous leaves assignChild null, and that null is passed on as the reference to
    // insertAssignChild. A previous node that shows an action is resolved to its parent operation,
    // because the assign holds the operation, not the action.
    if (previous != null) {
      IProcessModelObject widPrev = (IProcessModelObject) previous.getModel();
      if (widPrev instanceof IExtensionAssignOperationChild)
        assignChild = (IAssignChild) widPrev.getParent();
      else
        assignChild = (IAssignChild) widPrev;
    }
    if (child instanceof IAssignChild)
      newChild = (IAssignChild) child;
    else if (child instanceof IExtensionAssignOperationChild) {
      // The action is wrapped in a staging operation whose properties are copied from this assign,
      // and then set as that operation's action. A child of neither type leaves newChild null.
      staging = AssignUtils.copyExtensionAssignOperationProps((IAssign)mProcess,
          (IExtensionAssignOperationChild) child);
      staging.setAction((IExtensionAssignOperationChild) child);
      newChild = staging;
    }
    ((IAssign) mProcess).insertAssignChild(assignChild,newChild);
  }

  protected void initDecorations(ImageGroup imageGroup) {
    super.initDecorations(imageGroup);
    titleText.getDecoration().setReadOnly(false);
    text.getDecoration().setReadOnly(false);
  }
}
