/*
 * Reserves a slot for an error marker on a node, and the slot currently takes no space. updateIcon
 * sets the size to 0x0, and layout returns that size without asking the layout context. A listener
 * registered on the model at construction ignores every event, so the size stays 0x0. cleanup
 * removes the listener.
 */
package com.bea.alsb.process.common.core.internal.graph.image;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;

import java.awt.Dimension;

public class ErrorImage extends GraphImage {

  private static String EMPTY_IMAGE = "resources/images/graph/clear_dot.gif";

  private IProcessModelObject model = null;
  private ErrorStateChangedListener mListener = null;

  /**
   * model_ must be non-null, because the listener is added without a null check.
   */
  public ErrorImage(AbstractGraphObjectComposite parent, IProcessModelObject model_) {
    super(parent, EMPTY_IMAGE);

    model = model_;
    mListener = new ErrorStateChangedListener();
    model.addProcessModelObjectListener(mListener);
    updateIcon();
  }

  public void cleanup() {
    if (model != null) {
      model.removeProcessModelObjectListener(mListener);
    }
  }

  /**
   * Overrides the base layout, which takes the size from the context, so this image keeps its 0x0
   * size.
   */
  public Dimension layout(ILayoutContext context) {
    return mSize;
  }

  // The error icon is currently hidden, so it takes no space
  private void updateIcon() {
    mSize = new Dimension(0, 0);
  }

  private class ErrorStateChangedListener implements IProcessModelObjectListener {
    public void propertyChanged(ProcessObjectPropertyChangeEvent ev) {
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
