/*
 * A collapsible container of process variables. It lists its entries and creates a new one from a
 * name, a qualified type name and a meta type, returning the created variable.
 */
package com.bea.alsb.process.bpel.core.design.variables;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.design.entities.IEntity;

import java.util.List;

import javax.xml.namespace.QName;

public interface IVariables extends IBPELProcessModelObject, IEntity, ICollapsable
{
    public List<? extends IVariable> getVariables();
    
    public IVariable addVariable(String name, QName type, IVariable.MetaType metaType);
}
