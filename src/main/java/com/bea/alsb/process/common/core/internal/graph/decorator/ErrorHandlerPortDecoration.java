/*
 * A port placed on the right edge of its reference components, near their top.
 */
package com.bea.alsb.process.common.core.internal.graph.decorator;

import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;

import java.awt.Point;

public class ErrorHandlerPortDecoration extends PortDecoration {

    public ErrorHandlerPortDecoration(DefaultGraphNode parent, AbstractGraphObject xComponent, AbstractGraphObject yComponent) {
        super(parent, xComponent, yComponent);
    }

    @Override
    public Point getRelativeLocation() {
        // x is the right edge of xComponent, and y is 10 pixels below yComponent's top.
        return new Point(xComponent.getLocation().x + xComponent.getSize().width,
                yComponent.getLocation().y + 10); // FIXME: get rid of awkward hardcode
    }

}
