/*
 * Places an ExpandImage up and to the left of the parent's origin, overlapping the origin
 * slightly.
 */
package com.bea.alsb.process.common.core.internal.graph.decorator;

import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.image.ExpandImage;

import java.awt.Dimension;
import java.awt.Point;

public class ExpandImageDecoration extends DecorationComposite {

    public ExpandImageDecoration(AbstractGraphObjectComposite parent, AbstractGraphObject xComponent, AbstractGraphObject yComponent) {
        super(parent, xComponent, yComponent);
    }

    protected AbstractGraphObject createDecoration() {
        return new ExpandImage(parent);
    }

    public ExpandImage getDecoration() {
        return (ExpandImage) decoration;
    }

    @Override
    public Point getRelativeLocation() {
        Dimension decSize = decoration.getSize();
        // For a 16x16 image the result is (-14, -14), so 2 pixels of the image overlap the
        // parent's corner.
        return new Point(-decSize.width + 2, -decSize.height + 2); // TODO: remove awkward constants
    }
}
