/*
 * Places a BreakpointImage, bound to a process-model object, just to the left of the parent's
 * origin and slightly below its top.
 */
package com.bea.alsb.process.common.core.internal.graph.decorator;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.image.BreakpointImage;

import java.awt.Point;

public class BreakpointImageDecoration extends DecorationComposite {
    /**
     * Pixel gaps: the image sits 2 below the y-component's top and 4 to the left of the origin.
     */
    private static final int TOP_GAP = 2;
    private static final int LEFT_GAP = 4;

    public BreakpointImageDecoration(AbstractGraphObjectComposite parent, AbstractGraphObject xComponent, AbstractGraphObject yComponent,
                                     IProcessModelObject pmo) {
        super(parent, xComponent, yComponent);
        // The super constructor has already created the image through createDecoration, which
        // passes a null model. The real model object is set here afterwards.
        getDecoration().setProcessModel(pmo);
    }

    protected AbstractGraphObject createDecoration() {
        return new BreakpointImage(parent, null);
    }

    public BreakpointImage getDecoration() {
        return (BreakpointImage) decoration;
    }

    @Override
    public Point getRelativeLocation() {
        // For example, an image 12 wide gives x = -12 - 4 = -16, so its right edge stops 4 pixels
        // left of the origin.
        return new Point(-decoration.getSize().width - LEFT_GAP,
                yComponent.getLocation().y + TOP_GAP);
    }
}
