/*
 * Spreads a variable rename through the model tree. Starting at the variable's nearest owner, it
 * walks the descendants and tells each activity to rewrite its references from the old name to the
 * new one. A subtree is skipped when another owner inside it declares a variable with the old
 * name, since references there point to that inner declaration. The nearest owner is found by
 * climbing parent links until a variable owner appears.
 */
package com.bea.alsb.process.bpel.core.design.variables;

import com.bea.alsb.process.bpel.core.design.IVariableOwner;
import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.common.core.design.IProcessModelObject;

import java.util.Iterator;
import java.util.List;

public class VariableNameChangeHandler
{
    public static void handleVariableNameChange(IVariable variable, String oldName, String newName)
    {
        processChildren((IProcessModelObject) getVariableOwner(variable), variable, oldName, newName);
    }

    private static boolean processChildren(IProcessModelObject parent, IVariable variable, String oldName, String newName)
    {
        if (parent instanceof IVariableOwner)
        {
            IVariableOwner variableOwner = (IVariableOwner)parent;
            
            // The variable's own owner is left out of this check, so the renamed variable's own
            // entry never counts as a hiding declaration.
            if (variableOwner != getVariableOwner(variable))
            {
                List<? extends IVariable> variables = variableOwner.getVariables();
                
                if (variables != null)
                {
                    // see if this owner contains another variable with the old name - if so then
                    // we don't want to change any references and can return immediately
                    for (Iterator it = variables.iterator(); it.hasNext();)
                    {
                        IVariable v = (IVariable)it.next();
                        if (v.getName().equals(oldName))
                        {
                            return false;
                        }
                    }
                }
            }
        }
        
        List<? extends IProcessModelObject> children = parent.getChildren();

        if (children != null)
        {
            for (IProcessModelObject pmo : children)
            {
                if (pmo instanceof IActivity)
                {
                    // An activity is renamed only after its children are handled, and only if it
                    // does not itself declare a variable with the old name. A false result leaves
                    // the whole activity and its subtree untouched.
                    if (processChildren(pmo, variable, oldName, newName))
                    {
                        IActivity activity = (IActivity)pmo;
                        activity.changeVariableName(variable, oldName, newName);
                    }
                }
                else
                {
                    processChildren(pmo, variable, oldName, newName);
                }
            }
            
            return true;
        }
        
        return true;
    }

    private static IVariableOwner getVariableOwner(IProcessModelObject pmo)
    {
        if (pmo == null) 
            return null;
        
        if (pmo instanceof IVariableOwner)
            return (IVariableOwner) pmo;
        
        return getVariableOwner(pmo.getParent());
    }
}
