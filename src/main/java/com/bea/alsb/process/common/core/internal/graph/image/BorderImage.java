/*
 * Swaps a node border image between three SVG resources: a normal image, a selected image and a
 * hover image. setSelection chooses selected or normal, mouse movement switches to the hover
 * image, and clearPreviousMove goes back to the normal one. Each of these methods writes the
 * resource attribute and fires an IMAGE change event only when the stored resource is not already
 * the target constant, so repeating the same state sends no further events.
 */
package com.bea.alsb.process.common.core.internal.graph.image;

import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;

import java.awt.Point;

public class BorderImage extends GraphImage {
   protected static final String NORMAL_HANDLE_IMAGE = "resources/images/graph/node-border-normal.svg";

   private static final String SELECTED_IMAGE = "resources/images/graph/selected-purple.svg";
   private static final String HANDLE_HOVER_IMAGE = "resources/images/graph/node-border-mouseover-purple.svg";


   public BorderImage(AbstractGraphObjectComposite parent) {
      super(parent, NORMAL_HANDLE_IMAGE);
   }

   public void clearPreviousMove() {
      if (getImageResource() != NORMAL_HANDLE_IMAGE) {
         GraphConstants.setImageResource(attributes, NORMAL_HANDLE_IMAGE);
         fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
      }
   }

   /**
    * Deselecting restores the normal image from any other state, including hover, and not only
    * from the selected image.
    */
   public void setSelection(boolean selected) {
      if (selected) {
         if (GraphConstants.getImageResource(attributes) != SELECTED_IMAGE) {
            GraphConstants.setImageResource(attributes, SELECTED_IMAGE);
            fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
         }
      } else {
         if (GraphConstants.getImageResource(attributes) != NORMAL_HANDLE_IMAGE) {
            GraphConstants.setImageResource(attributes, NORMAL_HANDLE_IMAGE);
            fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
         }
      }
   }

   public void setMoveImage() {
      if (GraphConstants.getImageResource(attributes) != HANDLE_HOVER_IMAGE) {
         GraphConstants.setImageResource(attributes, HANDLE_HOVER_IMAGE);
         fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
      }
   }

   /**
    * Unlike the collapse and expand images, this only switches the image; it does not register
    * itself with the graph model as the current move selection.
    */
   public void internalHandleMouseMove(int buttons, Point point) {
      setMoveImage();
   }
}
