/*
 * Base for ports. Each port is a GraphPort child of a DefaultGraphNode and is shown or hidden by
 * setting or clearing its image resource.
 */
package com.bea.alsb.process.common.core.internal.graph.decorator;

import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GraphPort;

public abstract class PortDecoration extends DecorationComposite {

    /**
     * The only image a port shows while it is visible.
     */
    protected static final String OUTPUT_PORT_IMAGE = "resources/images/graph/output_port.svg";

    public PortDecoration(DefaultGraphNode parent, AbstractGraphObject xComponent, AbstractGraphObject yComponent) {
        super(parent, xComponent, yComponent);
    }

    protected AbstractGraphObject createDecoration() {
        return new GraphPort(parent);
    }

    public void setVisible(boolean visible) {
        // Hiding a port does not remove it. It keeps its place and only its image resource becomes
        // null.
        String imageResource = visible ? OUTPUT_PORT_IMAGE : null;
        GraphConstants.setImageResource(getDecoration().getAttributes(), imageResource);
        // Fires an IMAGE change event so that listeners see the new resource.
        getDecoration().fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
    }

    @Override
    public GraphPort getDecoration() {
        return (GraphPort) decoration;
    }
}
