/*
 * Shows a collapse button on a node. A button-1 mouse release collapses the attached model when
 * that model supports collapsing. Mouse movement swaps in the hover image and registers the button
 * with the graph model as the current move selection and the object under the cursor.
 * clearPreviousMove restores the plain image.
 */
package com.bea.alsb.process.common.core.internal.graph.image;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;

import java.awt.Point;

public class CollapseImage extends GraphImage {
  private static final String COLLAPSE_IMAGE = "resources/images/graph/node-collapse.gif";
  private static final String COLLAPSE_HOVER_IMAGE = generateHoverImage(COLLAPSE_IMAGE);
  protected IProcessModelObject pmo;

  public CollapseImage(AbstractGraphObjectComposite parent, IProcessModelObject pmo_) {
    super(parent, COLLAPSE_IMAGE);
    pmo = pmo_;
  }

  /**
   * Only replaces the reference; no listener is attached, so the image does not follow model
   * changes.
   */
  public void setProcessModel(IProcessModelObject pmo_) {
    pmo = pmo_;
  }

  public void clearPreviousMove() {
    if (GraphConstants.getImageResource(attributes) != COLLAPSE_IMAGE) {
      GraphConstants.setImageResource(attributes, COLLAPSE_IMAGE);
      fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
    }
  }

  private void setMoveImage() {
    if (GraphConstants.getImageResource(attributes) != COLLAPSE_HOVER_IMAGE) {
      GraphConstants.setImageResource(attributes, COLLAPSE_HOVER_IMAGE);
      fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
    }
  }

  /**
   * This only collapses: a model that is not ICollapsable, or a null model, makes the click do
   * nothing.
   */
  public void handleMouseUp(int buttons, Point point) {
    if (buttons == 1) {
      if (pmo instanceof ICollapsable) {
        ICollapsable collapsable = (ICollapsable) pmo;
        collapsable.setCollapsed(true);
      }
    }
  }

  public void handleMouseMove(int buttons, Point point) {
    // The previous hover target is cleared before this image switches to hover and records itself
    // as the new target.
    getGraphModel().clearPreviousMoveSelection();
    setMoveImage();
    getGraphModel().setCurrentMoveSelection(this);
    getGraphModel().setUnderMouseCursor(this);
  }
}
