/*
 * Shows an image for a graph image model and keeps it in step with that model. The figure is built
 * once with the image named by the model's resource. A later IMAGE change swaps the bitmap in
 * place. When the swap changes the image's pixel size, or removes an image that was showing, the
 * enclosing graph edit part is asked to lay out again and check its insets. `layout` places the
 * figure by offsetting the model's relative location from an absolute origin.
 */
package com.bea.alsb.process.common.core.editpart;

import com.bea.alsb.process.common.core.graph.IGraphImage;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.graph.events.IGraphObjectChangedListener;
import com.bea.alsb.process.common.core.view.GraphImageView;

import java.awt.Dimension;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.graphics.Image;

public class GraphImageEditPart extends AbstractGraphModelEditPart implements IGraphObjectChangedListener
{
  
  int selected = 0;
  
  @Override
  protected IFigure createFigure()
  {
    GraphImageView graphImage = new GraphImageView();
    String resourceName = getGraphImageModel().getImageResource();
    // A null resource name gives a figure with no image rather than a failed lookup.
    Image image = resourceName == null ? null : getImage(resourceName);
    graphImage.setImage(image);
    return graphImage;
  }
  
  private IGraphImage getGraphImageModel()
  {
    return (IGraphImage) getModel();
  }

  public void graphObjectChanged(GraphObjectChangedEvent event)
  {
    if (event.getPropertyCode() == GraphObjectChangedEvent.Type.IMAGE)
    {
      updateImage();
    }
  }

  private void updateImage()
  {
    // The cast relies on createFigure having already built this part's figure as a GraphImageView.
    GraphImageView graphImage = (GraphImageView)this.figure;  
    String resourceName = getGraphImageModel().getImageResource();
    Image image = resourceName == null ? null : getImage(resourceName);
    Image oldImage = graphImage.getImage();
    if (image != null)
    {
      // With no previous image the old size counts as 0x0, so any new non-empty image forces a
      // relayout. Old 16x16 and new 16x16 only swap the bitmap, while new 32x16 also relays out.
      int oldWidth = 0;
      int oldHeight = 0;
      if (oldImage != null)
      {
        org.eclipse.swt.graphics.Rectangle oldBounds = oldImage.getBounds();
        oldWidth = oldBounds.width;
        oldHeight = oldBounds.height;
      }
      
      graphImage.setImage(image);

      org.eclipse.swt.graphics.Rectangle bounds = image.getBounds();
      int width = bounds.width;
      int height = bounds.height;
      if (oldWidth != width || oldHeight != height)
      {
        GraphModelEditPart graphModelEditPart = getGraphModelEditPart();
        graphModelEditPart.layout();
        graphModelEditPart.checkInsets();
      }
    }
    else if (oldImage != null)
    {
      // Clearing a previously shown image always relays out; if neither the old nor the new image
      // exists, nothing changes.
      graphImage.setImage(null);
      GraphModelEditPart graphModelEditPart = getGraphModelEditPart();
      graphModelEditPart.layout();
      graphModelEditPart.checkInsets();
    }
  }

  public void layout(Point absolutePoint)
  {
    IGraphImage graphImageModel = getGraphImageModel();
    GraphImageView graphImage = (GraphImageView)this.figure;
    Dimension size = graphImageModel.getSize();
    java.awt.Point awtLoc = graphImageModel.getLocation();
    // The model location is relative, so the origin is added: origin (100,50), location (10,5) and
    // size 16x16 give bounds (110,55,16,16).
    int x = absolutePoint.x + awtLoc.x;
    int y = absolutePoint.y + awtLoc.y;
    graphImage.setBounds(new org.eclipse.draw2d.geometry.Rectangle(x, y, size.width, size.height));
  }
}
