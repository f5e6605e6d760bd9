/*
 * Base class for small images on a graph node border. It stores the image resource path in the
 * graph object's attribute map and fires an IMAGE change event when the path is replaced. Its
 * layout size is whatever the layout context reports for it.
 */
package com.bea.alsb.process.common.core.internal.graph.image;

import com.bea.alsb.process.common.core.graph.IGraphImage;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;

import java.awt.Dimension;

/**
 * An image on graph border, it can be minimize, maximize buttons and etc
 */
public class GraphImage extends AbstractGraphObject implements IGraphImage {
  /**
   * initAttributes runs before the resource is stored, and a null resource leaves the attribute
   * unset.
   */
  public GraphImage(AbstractGraphObjectComposite parent, String imageResource) {
    super(parent);

    initAttributes();
    if (imageResource != null)
      GraphConstants.setImageResource(attributes, imageResource);
  }

  public GraphImage(AbstractGraphObjectComposite parent) {
    this(parent, null);
  }

  public String getImageResource() {
    return GraphConstants.getImageResource(attributes);
  }

  /**
   * Skips both the write and the event when the given string is the one already stored.
   */
  public void setImageResource(String imageResource) {
    if (imageResource != getImageResource()) {
      GraphConstants.setImageResource(attributes, imageResource);
      fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
    }
  }

  public Dimension layout(ILayoutContext context) {
    mSize.setSize(context.getSize(this));
  
    return mSize;
  }

  /**
   * Defaults to not moveable, not sizeable and not selectable; a subclass that overrides this
   * replaces all three settings.
   */
  protected void initAttributes() {
    GraphConstants.setMoveable(attributes, false);
    GraphConstants.setSizeable(attributes, false);
    GraphConstants.setSelectable(attributes, false);
  }
}
