/*
 * Holds the variables one scope declares and links each frame to the frame it is nested in, so
 * frames form a chain up to a root with no parent. Name lookup and the full visible-variable view
 * both walk this chain, and a variable declared in an inner frame hides one of the same name
 * further out. Each frame's map is locked on its own while it is read or written, one frame at a
 * time, so the view is never taken under a single lock across the chain.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.listener.context.ScopeFrame;
import com.bea.bpel.listener.context.Variable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The variables one scope (or branch, catch, forEach iteration) declares, and the frame it is nested in.
 */
public final class ScopeFrameImpl implements ScopeFrame {
    private final String id;
    private final ScopeFrameImpl parent;
    private final Map<String, VariableImpl> variables = new LinkedHashMap<String, VariableImpl>();

    ScopeFrameImpl(String id, ScopeFrameImpl parent) {
        this.id = id;
        this.parent = parent;
    }

    public String getID() {
        return id;
    }

    ScopeFrameImpl getParent() {
        return parent;
    }

    public List<String> getParentScopeFrameIDs() {
        List<String> ids = new ArrayList<String>();
        // Walks outward from the direct parent, so the nearest enclosing frame comes first; a root
        // frame gets an empty list.
        for (ScopeFrameImpl frame = parent; frame != null; frame = frame.parent) {
            ids.add(frame.id);
        }
        return ids;
    }

    public Map<String, Variable> getVariablesInScope() {
        List<ScopeFrameImpl> chain = new ArrayList<ScopeFrameImpl>();
        for (ScopeFrameImpl frame = this; frame != null; frame = frame.parent) {
            chain.add(frame);
        }
        // Outermost frame first, so later putAll calls let inner declarations overwrite outer
        // ones. If the outer frame declares x then y and the inner frame declares x, the result
        // maps x to the inner variable and keeps the order x, y, because a LinkedHashMap keeps a
        // key's first position on re-put.
        Collections.reverse(chain);
        Map<String, Variable> visible = new LinkedHashMap<String, Variable>();
        for (ScopeFrameImpl frame : chain) {
            synchronized (frame.variables) {
                visible.putAll(frame.variables);
            }
        }
        return visible;
    }

    void declare(VariableImpl variable) {
        synchronized (variables) {
            // A second declaration of the same name in this frame replaces the first.
            variables.put(variable.getName(), variable);
        }
    }

    /** The variable of that name visible here; null when none is. */
    VariableImpl lookup(String name) {
        // Stops at the first frame that holds the name, which is the innermost declaration visible
        // from here.
        for (ScopeFrameImpl frame = this; frame != null; frame = frame.parent) {
            synchronized (frame.variables) {
                VariableImpl variable = frame.variables.get(name);
                if (variable != null) {
                    return variable;
                }
            }
        }
        return null;
    }

    public String toString() {
        return "frame " + id;
    }
}
