/*
 * Adds a GraphText label below the reference components and centred on them. Selection changes and
 * mouse moves are passed on to the text.
 */
package com.bea.alsb.process.common.core.internal.graph.decorator;

import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.text.GraphText;

import java.awt.Dimension;
import java.awt.Point;

public class GraphTextDecoration extends DecorationComposite {

    public GraphTextDecoration(AbstractGraphObjectComposite parent, AbstractGraphObject xComponent, AbstractGraphObject yComponent) {
        super(parent, xComponent, yComponent);
    }

    protected AbstractGraphObject createDecoration() {
        return new GraphText(parent);
    }

    public GraphText getDecoration() {
        return (GraphText) decoration;
    }

    @Override
    public Point getRelativeLocation() {
        // For example, a component 100 wide and text 40 wide give x = 30. y is the component
        // height plus a 2-pixel gap.
        return new Point(xComponent.getSize().width / 2 - getSize().width / 2, yComponent.getSize().height + 2);
    }

    public void setSelection(boolean selection) {
        getDecoration().setSelection(selection);
    }

    @Override
    public void handleMouseMove(int mods, Point mousePoint) {
        getDecoration().internalHandleMouseMove(mods, mousePoint);
    }

    @Override
    public Dimension getSize() {
        // Returns a new Dimension, so changing the result does not change the object the
        // decoration returned.
        return new Dimension(decoration.getSize().width, decoration.getSize().height);
    }
}
