/*
 * Maps each design-object class to its BPEL node code. Lookups use the exact runtime class, so a
 * subclass needs its own entry, and an unregistered class gets null.
 */
package com.bea.alsb.process.bpel.core.internal.design;

import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.common.core.design.IProcessModelObject;

import java.util.HashMap;
import java.util.Map;

public class NodeCodeRegistry
{
    protected static final Map<Class<? extends IProcessModelObject>, NodeCode>
            PROCESS_MODEL_TO_NODE_CODE = new HashMap<Class<? extends IProcessModelObject>, NodeCode>();

    public static void register(Class<? extends IProcessModelObject> clazz, NodeCode nodeCode)
    {
        // A second registration for the same class replaces the earlier code.
        PROCESS_MODEL_TO_NODE_CODE.put(clazz, nodeCode);
    }

    public static NodeCode getNodeCode(IProcessModelObject processModelObject)
    {
        return
                PROCESS_MODEL_TO_NODE_CODE.get(processModelObject.getClass());
    }
}
