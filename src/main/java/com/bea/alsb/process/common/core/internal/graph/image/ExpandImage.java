/*
 * Shows an expand button on a node. A button-1 release is handed to the double-click handler.
 * Hovering switches to the hover image and registers the button with the graph model, and
 * clearPreviousMove restores the plain image.
 */
package com.bea.alsb.process.common.core.internal.graph.image;

import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;

import java.awt.Point;

public class ExpandImage extends GraphImage {
  private static final String EXPAND_IMAGE = "resources/images/graph/node-expand.gif";
  private static final String EXPAND_HOVER_IMAGE = generateHoverImage(EXPAND_IMAGE);
  
  public ExpandImage(AbstractGraphObjectComposite parent) {
    super(parent, EXPAND_IMAGE);
  }

  /**
   * Changes the image and fires an event only when the stored resource is not already the plain
   * constant.
   */
  public void clearPreviousMove() {
    if (getImageResource() != EXPAND_IMAGE) {
      GraphConstants.setImageResource(attributes, EXPAND_IMAGE);
      fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
    }
  }
  
  private void setMoveImage() {
    if (getImageResource() != EXPAND_HOVER_IMAGE) {
      GraphConstants.setImageResource(attributes, EXPAND_HOVER_IMAGE);
      fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
    }
  }
  
  /**
   * Routes a single left click through handleMouseDoubleClick, so whatever that handler does runs
   * on one click.
   */
  public void handleMouseUp(int buttons, Point point) {
    if (buttons == 1) {
      handleMouseDoubleClick(buttons, point);
    }
  }
  
  public void handleMouseMove(int buttons, Point point) {
    getGraphModel().clearPreviousMoveSelection();
    setMoveImage();
    getGraphModel().setCurrentMoveSelection(this);
    getGraphModel().setUnderMouseCursor(this);
  }
}
