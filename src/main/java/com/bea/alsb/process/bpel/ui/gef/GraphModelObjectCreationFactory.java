package com.bea.alsb.process.bpel.ui.gef;

import com.bea.alsb.process.common.core.graph.dnd.MoveGraphModelObjectTransfer;

import org.eclipse.gef.requests.CreationFactory;

/**
 * Hands back the graph object being moved on the canvas, typed as a move.
 */
public class GraphModelObjectCreationFactory implements CreationFactory {

    private final Object object;

    public GraphModelObjectCreationFactory(Object object) {
        this.object = object;
    }

    public Object getNewObject() {
        return object;
    }

    public Object getObjectType() {
        return MoveGraphModelObjectTransfer.class;
    }
}
