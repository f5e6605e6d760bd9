/*
 * Models the variable and part attributes of a communication element, kept as string properties on
 * its source node. The setters write through setPropertyFromDesignModel, and getPartName and
 * getVariableName read the same properties back. getVariable turns the stored name back into a
 * variable by searching the variables in scope, so it only finds one once this object has a
 * parent. Subclasses add what is specific to each element.
 */
package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.activities.Invoke;
import com.bea.alsb.process.bpel.core.internal.design.util.Util;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Communication data for partnerLinks
 *
 */
public abstract class CommunicationData extends BPELDefaultProcessModelObject
{
  protected CommunicationData(IProcessModel processModel,
    ISourceNode localSourceNode)
  {
    super(processModel, localSourceNode);
  }

  public String getPartName()
  {
    return getStringProperty( PropertyCode.PC_PART);
  }

  public IVariable getVariable()
  {
    // A detached object has no scope to search, so the lookup returns null before it asks for any
    // variables.
    if (getParent() == null)
      return null;

    Collection vars = getVariablesInScope(true);
    Iterator iter = vars.iterator();
    while (iter.hasNext())
    {
      IVariable var = (IVariable)iter.next();
      // The stored name goes through Util.extractName before the compare, and the first variable
      // whose plain name equals it wins; when none match, the loop ends and null is returned.
      if (var.getName().equals(Util.extractName(getVariableName())))
        return var;
    }
    return null;
  }

  public void setVariable(IVariable variable)
  {
    // Only the name is stored, and getVariable later turns it back into a variable through the
    // scope lookup.
    setVariable(variable.getName());
  }

  public void setVariable(String variableName)
  {
    setPropertyFromDesignModel( PropertyCode.PC_VARIABLE, variableName);
  }

  public void setPart(String partName)
  {
    setPropertyFromDesignModel( PropertyCode.PC_PART, partName);
  }

  public List<? extends IVariable> getMatchingVariables()
  {
    return null;
  }

  /** Return the variable name as stored in the source node */
  public String getVariableName()
  {
    return getStringProperty( PropertyCode.PC_VARIABLE);
  }

  /**
   * Capture a property change in a node and fire an event.
   * @param property the property that has changed
   */
  @Override
  protected void firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType property)
  {
    // The base event fires first for every property type, so listeners get it no matter which
    // branch the switch takes.
    super.firePropertyChangeEvent(property);
    switch(property)
    {
      case VARIABLE_NAME :
      case PART_NAME :
        DefaultProcessModelObject parent = getParent();
        if(parent != null)
        {
          boolean isInvoke = parent instanceof Invoke;
        }
      default :
        break;
    }// end switch
  }
}
