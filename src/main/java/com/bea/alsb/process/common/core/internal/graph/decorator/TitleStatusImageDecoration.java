/*
 * Draws a status image over the right edge of xComponent, at the height of yComponent's top edge,
 * for the given process model.
 */
package com.bea.alsb.process.common.core.internal.graph.decorator;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.image.StatusImage;

import java.awt.Point;

public class TitleStatusImageDecoration extends DecorationComposite{


    public TitleStatusImageDecoration(AbstractGraphObjectComposite parent,
                                      AbstractGraphObject xComponent, AbstractGraphObject yComponent, IProcessModelObject model){
        super(parent, xComponent, yComponent);
        getDecoration().setProcessModel(model);
    }

    protected AbstractGraphObject createDecoration() {
        return new StatusImage(parent, null);
    }

    public Point getRelativeLocation() {
        // The image is centred on the right edge. For example, if xComponent is 100 wide and the
        // image is 16 wide, x is 100 - 8 = 92. Integer division rounds odd widths down.
        return new Point(
                xComponent.getSize().width  - getDecoration().getSize().width/2,
                yComponent.getLocation().y);
    }

    public StatusImage getDecoration() {
        return (StatusImage) decoration;
    }
}
