package com.bea.wli.sb.wsdl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlBindingOperation;

/**
 * Helpers on the WSDL model.
 */
public final class WsdlModelHelper
{
    private WsdlModelHelper()
    {
    }

    /** The operations of the binding whose local names are given (all of them when none are). */
    public static Collection<WsdlBindingOperation> getOperations(WsdlBinding binding, Collection<String> names)
    {
        List<WsdlBindingOperation> ops = new ArrayList<WsdlBindingOperation>();
        if (binding == null)
        {
            return ops;
        }
        for (WsdlBindingOperation op : binding.getOperations().values())
        {
            if (names == null || names.isEmpty() || names.contains(op.getName().getLocalPart()))
            {
                ops.add(op);
            }
        }
        return ops;
    }

    /** Whether the operation answers its request (it has an output). */
    public static boolean isOperationRequestResponse(WsdlBindingOperation op)
    {
        return op.getOutput() != null;
    }

    /** The operation of the binding of that local name, or null. */
    public static WsdlBindingOperation getOperation(WsdlBinding binding, String name)
    {
        if (binding == null || name == null)
        {
            return null;
        }
        for (WsdlBindingOperation op : binding.getOperations().values())
        {
            if (name.equals(op.getName().getLocalPart()))
            {
                return op;
            }
        }
        return null;
    }
}
