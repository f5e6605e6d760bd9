/*
 * Places a breakpoint image in a title group, to the left of the title and outside the border. The
 * constructor hands the process model to that image, and getDecoration casts the stored decoration
 * back to BreakpointImage.
 */
package com.bea.alsb.process.common.core.internal.graph.decorator;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.image.BreakpointImage;

import java.awt.Point;

public class TitleBreakpointImageDecoration extends GroupDecorationComposite {
    private static final int LEFT_GAP =  0;
    private static final int TOP_GAP =  0;

    public TitleBreakpointImageDecoration(AbstractGraphObjectComposite parent,
                                   AbstractGraphObject xComponent, AbstractGraphObject yComponent, IProcessModelObject model) {
        super(parent, xComponent, yComponent);
        getDecoration().setProcessModel(model);
        loc = LOCATION.LEFT;
        isInsideBorder = false;
    }

    protected AbstractGraphObject createDecoration() {
        return new BreakpointImage(parent, null);
    }

    public Point getRelativeLocation() {
        // borderOffset is set again on each call, so it matches the current image width only after
        // this method has run.
        borderOffset = getDecoration().getSize().width + LEFT_GAP;
        // For a 16-pixel-wide image, x is -16, so the image sits just left of the origin. y
        // follows yComponent's top edge.
        return new Point(-getDecoration().getSize().width - LEFT_GAP, yComponent.getLocation().y + TOP_GAP);
    }

    public BreakpointImage getDecoration() {
        return (BreakpointImage) decoration;
    }
}
