/*
 * A container for variable declarations. getVariables asks the process model for child nodes
 * carrying the variable node code. Insert and remove notifications for variable children are sent
 * on to the enclosing Scope after the superclass has handled them. addVariable creates a Variable
 * with no source node, gives it a name and type, then adds it as a child. The collapsed state is
 * read from a custom property and written through FlowUtils.
 */
package com.bea.alsb.process.bpel.core.internal.design.variables;

import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.design.variables.IVariables;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.activities.Scope;
import com.bea.alsb.process.bpel.core.internal.design.util.FlowUtils;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.List;

import javax.xml.namespace.QName;

public class Variables extends BPELDefaultProcessModelObject implements IVariables
{
  public Variables(IProcessModel processModel, ISourceNode node)
  {
    super(processModel, node);
  }

  public List<? extends IVariable> getVariables()
  {
    return ((ProcessModel) this.processModel).findChildren(this, NodeCode.NC_VARIABLE_CODE);
  }

  /**
   * The superclass is notified first. Only IVariable children are passed on to the parent Scope;
   * other children go through the superclass alone.
   */
  protected void fireChildInserted(IProcessModelObject parent, IProcessModelObject child)
  {
    super.fireChildInserted(parent, child);
    if(child instanceof IVariable)
    {
      variableAdded((IVariable)child);
    }
  }

  protected void fireChildRemoved(IProcessModelObject child)
  {
     super.fireChildRemoved(child);
     if(child instanceof IVariable)
     {
       variableRemoved((IVariable)child);
     }
  }

   /**
    * Name and type are set on the new, detached Variable before addProcessModelObject attaches it
    * to this container.
    */
   public IVariable addVariable(String name, QName typeName, IVariable.MetaType type)
  {
    Variable var = new Variable(processModel, null);
    var.setName(name);
    var.setVariableType(type, typeName);
    this.addProcessModelObject(var);
    return var;
  }

  /**
   * When there is no enclosing Scope, getParentScope gives null and the addition is not reported
   * anywhere.
   */
  private void variableAdded(IVariable variable)
  {
    Scope parentScope = getParentScope();
    if(parentScope != null)
    {
      parentScope.variableAdded(variable);
    }
  }

  private void variableRemoved(IVariable var)
  {
    Scope parentScope = getParentScope();
    if(parentScope != null)
    {
      parentScope.variableRemoved(var);
    }
  }

  /**
   * Returns true only when the custom collapsed property holds Boolean TRUE. A missing property
   * counts as expanded.
   */
  public boolean isCollapsed() {
    {
      Boolean boolVal = (Boolean) getCustomProperty(PropertyCode.PC_COLLAPSED_CODE);
      if (boolVal != null && boolVal.booleanValue())
      {
        return true;
      }
    }
    return false;
  }

  public void setCollapsed(boolean collapsed) {
    FlowUtils.setCollapsed(this, collapsed);
  }

  public String getDisplayName()
  {
    return getName();
  }

  public void setDisplayName(String name)
  {
      setName(name);
  }

  /**
   * The container cannot be deleted, cut, copied or pasted, and it takes no breakpoints.
   */
  public boolean canDelete()
  {
    return false;
  }

  public boolean canCut()
  {
    return false;
  }


  public boolean canCopy()
  {
    return false;
  }

  public boolean canPaste()
  {
    return false;
  }

  public boolean canBreak()
  {
    return false;
  }


}
