/*
 * Draws a toggle button for a flyout group; its icon follows the group's collapsed state and child
 * count. Subclasses supply the collapsed, expanded and hover images, plus the property type whose
 * change events trigger updateIcon. A button-1 release flips the collapsed flag, and the listener
 * redraws when the matching property event arrives. Hovering switches to the hover variant, and
 * clearPreviousMove returns to the plain variant. The model must be an IFlyoutGroup, because every
 * image decision casts it.
 */
package com.bea.alsb.process.common.core.internal.graph.image;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.design.handler.IFlyoutGroup;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;

import java.awt.Point;

public abstract class FlyoutImage extends GraphImage {

  private static final String EMPTY_IMAGE = "resources/images/graph/clear_dot.gif";

  protected abstract String getCollapsedImage();

  protected abstract String getExpandedImage();

  protected abstract String getCollapsedHoverImage();

  protected abstract String getExpandedHoverImage();

  protected abstract ProcessObjectPropertyChangeEvent.PropType getProperty();

  protected IProcessModelObject mModel;
  private FlyoutChangedListener listener = null;

  /**
   * A newly shown flyout is forced into the collapsed state before its icon is chosen;
   * setProcessModel does not do this.
   */
  public FlyoutImage(AbstractGraphObjectComposite parent, IProcessModelObject model_) {
    super(parent);

    mModel = model_;
    listener = new FlyoutChangedListener();
    if (mModel != null) {
      mModel.addProcessModelObjectListener(listener);
      // whenever a flyout is displayed, it should display the collapsed toggle button
      if (!((IFlyoutGroup) mModel).isCollapsed())
        ((IFlyoutGroup) mModel).setCollapsed(true);
      updateIcon();
    }
  }

  /**
   * Detaches the listener from the old model before attaching it to the new one. A null argument
   * leaves the current image unchanged.
   */
  public void setProcessModel(IProcessModelObject model_) {
    if (mModel != null) {
      mModel.removeProcessModelObjectListener(listener);
    }
    mModel = model_;
    if (mModel != null) {
      mModel.addProcessModelObjectListener(listener);
      updateIcon();
    }
  }

  public void cleanup() {
    if (mModel != null) {
      mModel.removeProcessModelObjectListener(listener);
    }
  }

  /**
   * The icon changes only if the model then fires the property event returned by getProperty.
   */
  public void handleMouseUp(int buttons, Point point) {
    if (buttons == 1) {
      ((IFlyoutGroup) mModel).setCollapsed(!((IFlyoutGroup) mModel).isCollapsed());
    }
  }

  /**
   * With no children, this falls back to updateIcon, which shows the clear image instead of a
   * collapse or expand icon.
   */
  public void clearPreviousMove() {
    if (((IFlyoutGroup) mModel).getChildren().isEmpty()) {
      updateIcon();
      return;
    }
    String image = GraphConstants.getImageResource(attributes);
    boolean isCollapse = ((IFlyoutGroup) mModel).isCollapsed();
    if (isCollapse && image != getCollapsedImage()) {
      GraphConstants.setImageResource(attributes, getCollapsedImage());
      fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
    } else if (!isCollapse && image != getExpandedImage()) {
      GraphConstants.setImageResource(attributes, getExpandedImage());
      fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
    }
  }

  public void handleMouseMove(int buttons, Point point) {
    getGraphModel().clearPreviousMoveSelection();
    setMoveImage();
    getGraphModel().setCurrentMoveSelection(this);
    getGraphModel().setUnderMouseCursor(this);
  }

  /**
   * Works like clearPreviousMove but picks the hover variants: a collapsed group with children
   * gets getCollapsedHoverImage(), and a group with no children still shows the clear image.
   */
  private void setMoveImage() {
    if (((IFlyoutGroup) mModel).getChildren().isEmpty()) {
      updateIcon();
      return;
    }
    String image = GraphConstants.getImageResource(attributes);
    boolean isCollapse = ((IFlyoutGroup) mModel).isCollapsed();
    if (isCollapse && image != getCollapsedHoverImage()) {
      GraphConstants.setImageResource(attributes, getCollapsedHoverImage());
      fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
    } else if (!isCollapse && image != getExpandedHoverImage()) {
      GraphConstants.setImageResource(attributes, getExpandedHoverImage());
      fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
    }
  }

  /**
   * The listener ignores child insert, remove and replace events, so a change in child count
   * appears only after the next call here or a hover change. Because the names are compared with
   * equals, setting an equal name fires no event.
   */
  public void updateIcon() {
    String img = null;

    if (((IFlyoutGroup) mModel).getChildren().size() > 0) {
      if (((IFlyoutGroup) mModel).isCollapsed()) {
        img = getCollapsedImage();
      } else {
        img = getExpandedImage();
      }
    } else {
      img = EMPTY_IMAGE;
    }

    if (!img.equals(getImageResource())) {
      GraphConstants.setImageResource(attributes, img);
      fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
    }
  }

  private class FlyoutChangedListener implements IProcessModelObjectListener {
    public void propertyChanged(ProcessObjectPropertyChangeEvent ev) {
      ProcessObjectPropertyChangeEvent.PropType type = ev.getPropType();
      if (type == getProperty()) {
        updateIcon();
      }
    }

    public void childInserted(IProcessModelObject parent,
                              IProcessModelObject previousChild, IProcessModelObject newChild) {
    }

    public void childRemoved(IProcessModelObject parent, IProcessModelObject child) {
    }

    public void childReplaced(IProcessModelObject parent,
                              IProcessModelObject oldChild, IProcessModelObject newChild) {
    }

  }

}
