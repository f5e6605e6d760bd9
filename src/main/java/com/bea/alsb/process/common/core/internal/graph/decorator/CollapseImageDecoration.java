/*
 * Places a CollapseImage, bound to a process-model object, flush against the left of the parent's
 * origin.
 */
package com.bea.alsb.process.common.core.internal.graph.decorator;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.image.CollapseImage;

import java.awt.Point;

public class CollapseImageDecoration extends DecorationComposite {

    IProcessModelObject pmo = null;

    public CollapseImageDecoration(AbstractGraphObjectComposite parent, AbstractGraphObject xComponent, AbstractGraphObject yComponent,
                                   IProcessModelObject pmo) {
        super(parent, xComponent, yComponent);
        // The image is created with a null model in the super constructor, and the pmo passed in
        // is attached here.
        getDecoration().setProcessModel(pmo);
    }

    protected AbstractGraphObject createDecoration() {
        return new CollapseImage(parent, null);
    }

    public CollapseImage getDecoration() {
        return (CollapseImage) decoration;
    }

    @Override
    public Point getRelativeLocation() {
        // x = -width puts the image's right edge exactly at x 0, and y follows the y-component's
        // top.
        return new Point(-decoration.getSize().width,
                yComponent.getLocation().y);
    }
}
