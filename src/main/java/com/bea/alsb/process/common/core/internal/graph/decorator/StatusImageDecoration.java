/*
 * Places a StatusImage, bound to a process-model object, so that it straddles the right edge of
 * its x-component, outside the group border. Its vertical position depends on whether the
 * grandparent is an expanded group node. It widens the border by half the image's width unless the
 * image shows the no-status resource, in which case it adds nothing.
 */
package com.bea.alsb.process.common.core.internal.graph.decorator;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.image.StatusImage;

import java.awt.Point;

public class StatusImageDecoration extends GroupDecorationComposite {

    public StatusImageDecoration(AbstractGraphObjectComposite parent, AbstractGraphObject xComponent, AbstractGraphObject yComponent,
                                 IProcessModelObject pmo) {
        super(parent, xComponent, yComponent);
        getDecoration().setProcessModel(pmo);
        // Fixes the side to RIGHT and marks the image as outside the border, so callers of isRight
        // and isInsideBorder see these values.
        loc = LOCATION.RIGHT;
        isInsideBorder = false;
    }

    protected AbstractGraphObject createDecoration() {
        return new StatusImage(parent, null);
    }

    public StatusImage getDecoration() {
        return (StatusImage) decoration;
    }

    public Point getRelativeLocation() {

        // inside an expanded group the image is aligned with the top edge
        if (getParent().getParent() instanceof GroupGraphNode && !(((GroupGraphNode) getParent().getParent()).isCollapsed())) {

            // Half the image lies past the right edge. For example, width 100 and an image 16 wide
            // give x = 92, aligned with the top at y 0.
            return new Point(
                    xComponent.getSize().width - decoration.getSize().width/2,
                    0);
        }

        // In every other case, including no group grandparent, the image sits fully above the top
        // edge, with y equal to minus its height.
        return new Point(
                xComponent.getSize().width - decoration.getSize().width/2,
                -decoration.getSize().height); // magic offset adjustment in case of collapsed groups

    }

    /**
     * Overrides the stored field: the offset is computed from the image currently shown.
     */
    public int getBorderOffset() {

        // no status icon means no border offset
        if (getDecoration().getImageResource().equals(StatusImage.NO_STATUS_IMAGE)) {
            return 0;
        }

        // Half the image's width, matching the overhang past the right edge in
        // getRelativeLocation; for example, 8 for an image 16 wide.
        return decoration.getSize().width/2;
    }

}
