/*
 * Adds a BorderImage to the parent and centres it on the reference components. Selection changes
 * and mouse moves are passed on to that image.
 */
package com.bea.alsb.process.common.core.internal.graph.decorator;

import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.image.BorderImage;

import java.awt.Point;

public class BorderImageDecoration extends DecorationComposite {

    public BorderImageDecoration(AbstractGraphObjectComposite parent, AbstractGraphObject xComponent, AbstractGraphObject yComponent) {
        super(parent, xComponent, yComponent);
    }

    protected AbstractGraphObject createDecoration() {
        return new BorderImage(parent);
    }

    public BorderImage getDecoration() {
        return (BorderImage) decoration;
    }

    @Override
    public Point getRelativeLocation() {
        // Integer division centres the image. For example, a component 100 wide and an image 20
        // wide give x = 50 - 10 = 40; odd sizes round down.
        return new Point(xComponent.getSize().width / 2 - decoration.getSize().width / 2,
                yComponent.getSize().height / 2 - decoration.getSize().height / 2);
    }

    @Override
    public void setSelection(boolean selected) {
        getDecoration().setSelection(selected);
    }

    @Override
    public void handleMouseMove(int modifiers, Point mousePoint) {
        getDecoration().internalHandleMouseMove(modifiers, mousePoint);
    }
}
