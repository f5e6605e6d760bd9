/*
 * A port placed at the horizontal centre of the bottom edge of its reference components.
 */
package com.bea.alsb.process.common.core.internal.graph.decorator;

import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;

import java.awt.Point;

public class BottomCenterPortDecoration extends PortDecoration {

    public BottomCenterPortDecoration(DefaultGraphNode parent, AbstractGraphObject xComponent, AbstractGraphObject yComponent) {
        super(parent, xComponent, yComponent);
    }

    @Override
    public Point getRelativeLocation() {
        // x is the centre of xComponent's span minus half the port's width; for example, x 10,
        // width 80 and port 8 give 46. y is yComponent's height, which is the bottom edge.
        return new Point(xComponent.getLocation().x + xComponent.getSize().width / 2
                - getSize().width / 2,
                yComponent.getSize().height);
    }
}
