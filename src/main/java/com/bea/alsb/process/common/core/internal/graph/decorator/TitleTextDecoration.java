/*
 * Shows a title as graph text centred above xComponent, in the TOP slot of a title group.
 * Selection changes and mouse moves are passed straight to that text object.
 */
package com.bea.alsb.process.common.core.internal.graph.decorator;

import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.text.GraphText;

import java.awt.Point;

public class TitleTextDecoration extends GroupDecorationComposite {

    public TitleTextDecoration(AbstractGraphObjectComposite parent,
                            AbstractGraphObject xComponent, AbstractGraphObject yComponent) {
        super(parent, xComponent, yComponent);
        loc = LOCATION.TOP;
    }

    protected AbstractGraphObject createDecoration() {
        return new GraphText(parent);
    }

    public Point getRelativeLocation() {
        // For example, if xComponent is 100 wide and the text is 40 wide, x is 50 - 20 = 30.
        // Integer halving can leave odd widths one pixel left of centre.
        return new Point(xComponent.getSize().width/2 - getDecoration().getSize().width/2, 
        		         yComponent.getLocation().y);
    }

    public GraphText getDecoration() {
        return (GraphText) decoration;
    }

    public void setSelection(boolean selection) {
        getDecoration().setSelection(selection);
    }
    
    public void handleMouseMove(int eventType, Point screenPoint) {
        getDecoration().internalHandleMouseMove(eventType, screenPoint);
    }
}
