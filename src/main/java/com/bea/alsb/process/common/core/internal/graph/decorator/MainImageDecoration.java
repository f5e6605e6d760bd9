/*
 * Shows a GraphImage for the given resource at the parent's origin.
 */
package com.bea.alsb.process.common.core.internal.graph.decorator;

import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.image.GraphImage;

import java.awt.Point;

public class MainImageDecoration extends DecorationComposite {

    public MainImageDecoration(AbstractGraphObjectComposite parent, AbstractGraphObject xComponent, AbstractGraphObject yComponent, String imageResource) {
        super(parent, xComponent, yComponent);
        // The GraphImage comes from createDecoration during the super constructor, so the resource
        // can only be set after it.
        getDecoration().setImageResource(imageResource);
    }

    protected AbstractGraphObject createDecoration() {
        return new GraphImage(parent);
    }

    public GraphImage getDecoration() {
        return (GraphImage) decoration;
    }

    @Override
    public Point getRelativeLocation() {
        // Placed at the origin, so the image itself anchors the node's coordinates.
        return new Point(0, 0);
    }
}
