package com.bea.bpel.listener.context;

import java.util.List;
import java.util.Map;

/**
 * A scope (or a parallel branch) of a running instance. The process's own frame has a null ID and no parents.
 */
public interface ScopeFrame {
    String getID();

    /** IDs of the enclosing frames, the nearest first, ending with the process frame's null ID. */
    List<String> getParentScopeFrameIDs();

    /** The variables visible in this frame by name, inner declarations hiding outer ones. */
    Map<String, Variable> getVariablesInScope();
}
