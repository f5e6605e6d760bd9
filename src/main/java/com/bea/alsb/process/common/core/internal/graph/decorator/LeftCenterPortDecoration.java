/*
 * A port on the left edge of its reference components at half their height.
 */
package com.bea.alsb.process.common.core.internal.graph.decorator;

import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;

import java.awt.Point;

public class LeftCenterPortDecoration extends PortDecoration {

    public LeftCenterPortDecoration(DefaultGraphNode parent, AbstractGraphObject xComponent, AbstractGraphObject yComponent) {
        super(parent, xComponent, yComponent);
    }

    @Override
    public Point getRelativeLocation() {
        // For example, a height of 40 puts the port at y 20, and x is xComponent's own x.
        return new Point(xComponent.getLocation().x,
                yComponent.getSize().height / 2);
    }

}
