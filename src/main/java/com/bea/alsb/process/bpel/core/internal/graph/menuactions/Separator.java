/*
 * Single shared marker for contextual-menu separators; the private constructor and static instance
 * make get return the same object on every call.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.common.core.graph.menu.IGraphModelSeparator;

/**
 * Describes the separator in the contextual menu.
 */
public class Separator implements IGraphModelSeparator {
    private Separator() {
        super();
    }

    private static Separator instance = new Separator();

    public static Separator get() {
        return instance;
    }
}
