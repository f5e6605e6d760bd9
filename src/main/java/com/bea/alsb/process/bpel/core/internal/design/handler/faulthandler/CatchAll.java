/*
 * Models a catch-all fault handler in the BPEL design model: a container with one child activity,
 * plus a display name and an optional SOAP fault variable name, both kept as properties. A
 * default-initialized handler gets a Sequence holding an Empty activity. The SOAP fault name is
 * exposed as a synthetic SoapFaultVariable whose renames are written back into the owning
 * handler's property, so that property is the one place the name lives. Removing the last
 * catch-all of a FaultHandlers container removes the enclosing container instead.
 */
package com.bea.alsb.process.bpel.core.internal.design.handler.faulthandler;

import com.bea.alsb.process.bpel.core.design.FlowSchemaTypes;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatchAll;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IHasSoapFault;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.activities.DefaultActivity;
import com.bea.alsb.process.bpel.core.internal.design.activities.Sequence;
import com.bea.alsb.process.bpel.core.internal.design.common.ActivityParent;
import com.bea.alsb.process.bpel.core.internal.design.handler.FaultHandlers;
import com.bea.alsb.process.bpel.core.internal.design.variables.VariableUtils;
import com.bea.alsb.process.bpel.core.source.IBPELSourceNode;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class CatchAll extends ActivityParent implements IBPELCatchAll{
  public CatchAll(IProcessModel parent, ISourceNode sourceNode)
  {
    super(parent, sourceNode);
  }
  
  @Override
  public void initializeDefault() {
    // The child Sequence has no source node yet; it must be initialized before addEmpty so that
    // the Empty is added to a ready Sequence, and only then is it set as this handler's entity.
    DefaultActivity child = new Sequence(processModel, null);
    child.initializeDefault();
    ((Sequence)child).addEmpty();
    setEntity(child);
  }
  
  @Override
  public void removeFromParent() {
    final DefaultProcessModelObject parent = getParent();
    // When this is the only child of a FaultHandlers parent, the whole parent is removed instead
    // of leaving an empty FaultHandlers behind; with two or more children only this handler is
    // removed through the superclass.
    if(parent != null && parent instanceof FaultHandlers)  
    {
      final List<?> children = parent.getChildren();
      if(children != null && children.size() == 1 && children.get(0) == this)
      {        
        parent.removeFromParent();
        return;
      }      
    }
    super.removeFromParent();
  }
    
  @Override
  public String getDisplayName() {
    return this.getStringProperty(PropertyCode.PC_DISPLAY_NAME);
  }

  @Override
  public void setDisplayName(String value) {
    this.setPropertyFromDesignModel(PropertyCode.PC_DISPLAY_NAME, value);  
  }
  
  /**
   * Sets the BPEL SoapFault variable name for this catch all construct. 
   */ 
  public void setSoapFault(String soapFault)
  {    
    this.setPropertyFromDesignModel(PropertyCode.PC_SOAPFAULT_VARIABLE, soapFault);
  }
  
  /**
   * @return Returns the BPEL SoapFault variable name for this catch all construct.
   */
  public String getSoapFaultVariable()
  {
    return this.getStringProperty(PropertyCode.PC_SOAPFAULT_VARIABLE);            
  }
  
  public boolean canBreak() {
    return false;
  }
  
  @Override  
  public List<IVariable> getVariablesInScope(boolean includeOuterScopes)
  {
    // The inherited scope list is passed to VariableUtils together with the SOAP fault name and
    // this handler, so the fault variable can take part in scope lookup.
    return VariableUtils.getVariablesInScope(super.getVariablesInScope(includeOuterScopes), getSoapFaultVariable(), this, includeOuterScopes);
  }    

  @Override
  public List<? extends IVariable> getVariables() {
    final String soapFaultVar = getSoapFaultVariable();
    // A null or empty name yields null rather than an empty list; a name such as "fault1" yields a
    // one-element list holding a fresh SoapFaultVariable owned by this handler.
    if(soapFaultVar != null && !soapFaultVar.equals("")) {
      final List<IVariable> soapFaultVars = new ArrayList<IVariable>();
      soapFaultVars.add(new SoapFaultVariable(processModel, null, soapFaultVar, this));
      return soapFaultVars;
    }    
    return null;
  }

  /**
   * Lightweight variable view over an IHasSoapFault owner; it has no source node, its type is
   * fixed to the SOAP fault element, and its name setter writes through to the owner.
   */
  public static class SoapFaultVariable extends BPELDefaultProcessModelObject implements IVariable {
    private String name;
    private IHasSoapFault soapfaultowner;
    
    SoapFaultVariable(IProcessModel processModel, ISourceNode sourceNode, String name, IHasSoapFault soapfaultowner) {
      super(processModel, sourceNode);
      this.name = name;
      this.soapfaultowner = soapfaultowner;
    }
    
    @Override
    protected void init(ProcessModel processModel, NodeCode nodeCode, IBPELSourceNode sourceNode) {
      // Only the model and node code are recorded; the source node argument is ignored because
      // this variable has no source of its own.
      this.processModel = processModel;
      this.nodeCode = nodeCode;      
    }
    
    public MetaType getMetaType() {
      return MetaType.ELEMENT;
    }

    public String getName() {
      return name;
    }

    public QName getTypeQName() {
      return FlowSchemaTypes.SOAP_FAULT_ELEMENT_QNAME; 
    }

    public String getTypeStringName() {
      // Gives the local part of the fixed SOAP fault element QName, with no namespace or prefix.
      return getTypeQName().getLocalPart();
    }

    public void setName(String name) {
      // The local name field is not updated here; the new name is stored on the owner, and the
      // field keeps the value given at construction.
      soapfaultowner.setSoapFault(name);      
    }

    public String getDisplayName() {
      return getName();
    }

    public void setDisplayName(String displayName) {
      setName(displayName);
    }

    /**
     * The type cannot change, so this is a no-op and getTypeQName keeps returning the SOAP fault
     * element.
     */
    public void setVariableType(MetaType type, QName typeName) {}

    @Override
    public BPELDefaultProcessModelObject getParent() {
      // The owner is the parent only when it is also a design model object; any other
      // IHasSoapFault yields null.
      if(soapfaultowner instanceof BPELDefaultProcessModelObject) {
        return (BPELDefaultProcessModelObject)soapfaultowner;
      } else {
        return null;
      }        
    }
  }

}
