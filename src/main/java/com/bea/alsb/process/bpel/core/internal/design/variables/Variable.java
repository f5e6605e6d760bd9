/*
 * A BPEL variable in the process model, with its name and type kept as source properties. The type
 * sits in one of three properties: type, element or message type. The metatype is inferred by
 * checking those properties in a fixed order, and every typed read uses that same order.
 * setVariableType clears the property for the current metatype before the private setters write
 * the new one. Each of those setters fires a VARIABLE_METATYPE change event.
 */
package com.bea.alsb.process.bpel.core.internal.design.variables;

import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.source.ISourceNode;

import javax.xml.namespace.QName;

public class Variable extends BPELDefaultProcessModelObject implements IVariable
{
  public Variable(IProcessModel processModel, ISourceNode sourceNode)
  {
    super(processModel, sourceNode);
  }

  public String getName()
  {
    return getStringProperty(PropertyCode.PC_NAME);
  }

  public void setName(String name)
  {
    setPropertyFromDesignModel(PropertyCode.PC_NAME, name);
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
   * Clears the property that getMetaType reports, then writes typeName under the property for the
   * new metatype. For example, moving from ELEMENT to TYPE nulls the element property, sets the
   * type property and fires one VARIABLE_METATYPE event. If the new type is UNKNOWN, the old
   * property is cleared and nothing is written. The clearing step does not call
   * firePropertyChangeEvent itself.
   */
  public void setVariableType(MetaType type, QName typeName)
  {
    MetaType oldType = getMetaType();
    if (oldType == MetaType.ELEMENT)
    {
      setPropertyFromDesignModel(PropertyCode.PC_VARIABLE_ELEMENT_CODE, null);
    }
    else if (oldType == MetaType.MESSAGE_TYPE)
    {
      setPropertyFromDesignModel(PropertyCode.PC_VARIABLE_MESSAGE_TYPE_CODE, null);
    }
    else if (oldType == MetaType.TYPE)
    {
      setPropertyFromDesignModel(PropertyCode.PC_TYPE_CODE, null);
    }
    if (type == MetaType.ELEMENT)
    {
      setElement(typeName);
    }
    else if (type == MetaType.MESSAGE_TYPE)
    {
      setMessageType(typeName);
    }
    else if (type == MetaType.TYPE)
    {
      setType(typeName);
    }
  }

  /**
   * Returns the first non-null of type, element and message type, or null if none is set. The
   * order matches getMetaType, so the QName returned always belongs to the reported metatype.
   */
  public QName getTypeQName()
  {
    QName type = null;
    if (null != (type = getType()))
    {
      return type;
    }
    else if (null != (type = getElement()))
    {
      return type;
    }
    else if (null != (type = getMessageType()))
    {
      return type;
    }
    return null;
  }

  /**
   * Gives the raw string stored in the same three properties, with the same precedence as
   * getTypeQName, without reading it as a QName.
   */
  public String getTypeStringName()
  {
    String type = null;
    if (null == (type = getStringProperty(PropertyCode.PC_TYPE_CODE)))
    {
      type = getStringProperty(PropertyCode.PC_VARIABLE_ELEMENT_CODE);
    }
    if (null == type)
    {
      type = getStringProperty(PropertyCode.PC_VARIABLE_MESSAGE_TYPE_CODE);
    }
    return type;
  }

  /**
   * Precedence is TYPE, then ELEMENT, then MESSAGE_TYPE. If several properties are set, the
   * earlier one wins, and UNKNOWN means none is set.
   */
  public MetaType getMetaType()
  {
    if (getType() != null)
    {
      return MetaType.TYPE;
    }
    if (getElement() != null)
    {
      return MetaType.ELEMENT;
    }
    if (getMessageType() != null)
    {
      return MetaType.MESSAGE_TYPE;
    }
    return MetaType.UNKNOWN;
  }

  public String toString()
  {
    return getName();
  }

  /**
   * Variables take no part in clipboard or breakpoint handling: all four capability checks return
   * false.
   */
  public boolean canCopy()
  {
    return false;
  }

  public boolean canPaste()
  {
    return false;
  }

  public boolean canCut()
  {
    return false;
  }

  public boolean canBreak()
  {
    return false;
  }


  private QName getType()
  {
    return getQNameProperty(PropertyCode.PC_TYPE_CODE);
  }

  private QName getMessageType()
  {
    return getQNameProperty(PropertyCode.PC_VARIABLE_MESSAGE_TYPE_CODE);
  }

  private QName getElement()
  {
    return getQNameProperty(PropertyCode.PC_VARIABLE_ELEMENT_CODE);
  }


  /**
   * Writes the property and then fires VARIABLE_METATYPE so listeners see the metatype change.
   * setMessageType and setElement follow the same two steps.
   */
  private void setType(QName name)
  {
    setPropertyFromDesignModel(PropertyCode.PC_TYPE_CODE, name);
    firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.VARIABLE_METATYPE);
  }

  private void setMessageType(QName name)
  {
    setPropertyFromDesignModel(PropertyCode.PC_VARIABLE_MESSAGE_TYPE_CODE, name);
    firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.VARIABLE_METATYPE);
  }

  private void setElement(QName name)
  {
    setPropertyFromDesignModel(PropertyCode.PC_VARIABLE_ELEMENT_CODE, name);
    firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.VARIABLE_METATYPE);
  }
}
