/*
 * Opens a variable dialog for an owner, an existing variable and a meta type within a project. It
 * is also handed a source that holds the name, qualified type and meta type of a variable being
 * created. Its equals method takes a variable, so it overloads rather than overrides the Object
 * version.
 */
package com.bea.alsb.process.bpel.core.graph;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

public interface IVariableDlgUIContext
{
    interface IVariableCreationSource
    {
        INewVariableData getNewVariableData();

        void setNewVariableData(INewVariableData newVariableData);
    }

    interface INewVariableData
    {
        String getName();

        QName getTypeQName();

        IVariable.MetaType getMetaType();

        boolean equals(IVariable var);
    }

    void launch(IBPELProcessModelObject owner, Shell shell, IVariable var,
            IVariable.MetaType metaType, IVariableCreationSource source,
            IProject project);
}
