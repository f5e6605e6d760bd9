package com.bea.alsb.process.bpel.core.design.activities;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.design.variables.IVariables;

import javax.xml.namespace.QName;

/**
 * IScope narrows addVariable with its own declaration. Implementations must never return null from
 * getVariablesObj.
 */
public interface IActivityWithVariables extends IBPELProcessModelObject
{
    /**
     * Returns variables object.
     * This method never return null.
     */
    IVariables getVariablesObj();

    /**
     * Creates, adds and returns a variable object
     */
    IVariable addVariable(String name, QName type, IVariable.MetaType metaType);
}
