/*
 * Base for decorations: it pairs a decoration graph object with two reference components, one for
 * horizontal and one for vertical placement. The constructor builds the decoration through
 * createDecoration and adds it to the parent at once. Subclasses compute a position from the
 * components in getRelativeLocation. Location, size and layout calls pass straight through to the
 * decoration. Selection and mouse handling do nothing unless a subclass overrides them.
 */
package com.bea.alsb.process.common.core.internal.graph.decorator;

import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;

import java.awt.Dimension;
import java.awt.Point;

public abstract class DecorationComposite {

    protected AbstractGraphObjectComposite parent = null;

    protected AbstractGraphObject xComponent = null;
    protected AbstractGraphObject yComponent = null;
    protected AbstractGraphObject decoration = null;

    public DecorationComposite(AbstractGraphObjectComposite parent, AbstractGraphObject xComponent, AbstractGraphObject yComponent) {
        this.parent = parent;
        this.xComponent = xComponent;
        this.yComponent = yComponent;

        // This runs inside the super constructor, before any subclass field initialisers run.
        // Implementations may use parent, which is already set, but not their own fields.
        decoration = createDecoration();
        // The decoration becomes a child of the parent as soon as it is created.
        parent.addChild(decoration);
    }

    protected abstract AbstractGraphObject createDecoration();

    public AbstractGraphObjectComposite getParent() {
        return parent;
    }

    public AbstractGraphObject getXComponent() {
        return xComponent;
    }

    public void setXComponent(AbstractGraphObject xComponent) {
        this.xComponent = xComponent;
    }

    public AbstractGraphObject getYComponent() {
        return yComponent;
    }

    public void setYComponent(AbstractGraphObject yComponent) {
        this.yComponent = yComponent;
    }

    /**
     * Replaces both reference components in one call.
     */
    public void setComponents(AbstractGraphObject xComponent, AbstractGraphObject yComponent) {
        this.xComponent = xComponent;
        this.yComponent = yComponent;
    }

    /**
     * Subclasses derive this position from xComponent and yComponent and often from the
     * decoration's own size.
     */
    public abstract Point getRelativeLocation();

    public Point getLocation() {
        return decoration.getLocation();
    }

    public void setLocation(Point loc) {
        decoration.setLocation(loc);
    }

    public Dimension layout(ILayoutContext layoutContext) {
        return decoration.layout(layoutContext);
    }

    public Dimension getSize() {
        return decoration.getSize();
    }

    public AbstractGraphObject getDecoration() {
        return decoration;
    }

    /**
     * Does nothing by default. Subclasses with selectable or hoverable content override this and
     * the mouse handler.
     */
    public void setSelection(boolean selection) {
    }

    public void handleMouseMove(int mods, Point mousePoint) {
    }

}
