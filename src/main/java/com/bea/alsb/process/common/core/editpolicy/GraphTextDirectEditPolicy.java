/*
 * Turns a finished in-place edit of a graph label into a GraphTextCommand on the host part's
 * model.
 */
package com.bea.alsb.process.common.core.editpolicy;

import com.bea.alsb.process.common.core.editpart.GraphTextEditPart;
import com.bea.alsb.process.common.core.graph.IGraphText;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;

/**
 * Direct Edit Policy used to modify <code>GraphText</code> text (label) directly in the graph.
 * 
 */
public class GraphTextDirectEditPolicy extends DirectEditPolicy {
    /**
     * Left empty so the figure shows no live feedback while the user types.
     */
    protected void showCurrentEditValue(DirectEditRequest request) {
    }

    protected Command getDirectEditCommand(DirectEditRequest request) {
        // The cell editor value is cast to String; a null value becomes an empty name inside the
        // command.
        final String text = (String)request.getCellEditor().getValue();
        GraphTextEditPart part = (GraphTextEditPart) getHost();
        return new GraphTextCommand((IGraphText)part.getModel(), text);
    }
}
