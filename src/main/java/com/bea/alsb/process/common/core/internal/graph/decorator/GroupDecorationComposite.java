/*
 * Decoration base for group nodes. It records which side of the group the decoration sits on,
 * whether it lies inside the border, and how far it pushes the border out.
 */
package com.bea.alsb.process.common.core.internal.graph.decorator;

import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;

public abstract class GroupDecorationComposite extends DecorationComposite {

    /**
     * Subclasses must assign loc before any isLeft, isRight, isTop or isBottom call. These call
     * loc.equals, which throws NullPointerException while loc is null.
     */
    protected enum LOCATION {LEFT, RIGHT, TOP, BOTTOM};
    protected LOCATION loc;
    protected boolean isInsideBorder = true; // indicates that image is within border
    /**
     * Left at 0 unless a subclass sets it or overrides getBorderOffset.
     */
    protected int borderOffset;

    public GroupDecorationComposite(AbstractGraphObjectComposite parent, AbstractGraphObject xComponent, AbstractGraphObject yComponent) {
        super(parent, xComponent, yComponent);
    }

    public int getBorderOffset() {
        return borderOffset;
    }

    public boolean isLeft(){
        return loc.equals(LOCATION.LEFT);
    }

    public boolean isRight(){
        return loc.equals(LOCATION.RIGHT);
    }

    public boolean isTop(){
        return loc.equals(LOCATION.TOP);
    }

    public boolean isBottom(){
        return loc.equals(LOCATION.BOTTOM);
    }

    public boolean isInsideBorder() {
        return isInsideBorder;
    }

}
