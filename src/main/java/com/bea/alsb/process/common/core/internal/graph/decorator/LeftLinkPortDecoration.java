/*
 * A port on the left edge of its reference components at one third of their height.
 */
package com.bea.alsb.process.common.core.internal.graph.decorator;

import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;

import java.awt.Point;

public class LeftLinkPortDecoration extends PortDecoration {

    public LeftLinkPortDecoration(DefaultGraphNode parent, AbstractGraphObject xComponent, AbstractGraphObject yComponent) {
        super(parent, xComponent, yComponent);
    }

    @Override
    public Point getRelativeLocation() {
        // Integer division gives, for example, a height of 60 a port y of 20, and a height of 50 a
        // y of 16.
        return new Point(xComponent.getLocation().x,
                yComponent.getSize().height / 3);
        // FIXME: kill hardcode magic digits
    }

}
