/*
 * Shows a breakpoint marker on a node border that follows the debug data of a process model
 * object. A listener on the model reruns updateIcon whenever a DEBUG_DATA property changes.
 * updateIcon maps three facts to a GIF resource whose size comes from the BREAKPOINT_ICON_SIZE
 * preference: whether a breakpoint exists, whether it is enabled, and whether the debugger is
 * suspended there. setVisible hides the marker by forcing the clear image, and cleanup or
 * setProcessModel detaches the listener from a model that is no longer shown.
 */
package com.bea.alsb.process.common.core.internal.graph.image;

import com.bea.alsb.process.common.core.CorePlugin;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.layout.IGraphObjectLayout;
import com.bea.alsb.process.common.core.props.IDebugData;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;

// Graph object that represents the "breakpoint" image on the node border
public class BreakpointImage extends GraphImage {

  private static final String EMPTY_IMAGE = "resources/images/graph/debug/clear";
  private static final String ENABLED_BREAKPOINT_IMAGE = "resources/images/graph/debug/bp";
  private static final String DISABLED_BREAKPOINT_IMAGE = "resources/images/graph/debug/bp_disabled";
  private static final String ENABLED_BREAKPOINT_SUSPENDED_CURSOR_IMAGE = "resources/images/graph/debug/current_bp";
  private static final String DISABLED_BREAKPOINT_SUSPENDED_CURSOR_IMAGE = "resources/images/graph/debug/bp_current_disabled";
  /**
   * This has the same base path as the enabled-breakpoint-suspended image, so a suspension at a
   * node without a breakpoint shows the same icon.
   */
  private static final String SUSPENDED_CURSOR_IMAGE = "resources/images/graph/debug/current_bp";
  private static final String ext = ".gif";

  /**
   * The preference is read on every image lookup, so a changed icon size takes effect at the next
   * updateIcon.
   */
  private IPreferenceStore store = CorePlugin.getDefault().getPreferenceStore();
  protected IProcessModelObject pmo = null;
  private BreakpointsChangedListener mListener = null;
  private boolean isVisible = true;

  /**
   * When pmo_ is null, no listener is added and no image resource is set; setProcessModel can
   * attach a model later.
   */
  public BreakpointImage(AbstractGraphObjectComposite parent, IProcessModelObject pmo_) {
    super(parent);

    pmo = pmo_;
    mListener = new BreakpointsChangedListener();
    if (pmo != null) {
      pmo.addProcessModelObjectListener(mListener);
      updateIcon();
    }

    setLayout(new MyLayout());
  }

  /**
   * Moves the listener from the old model to the new one, so events from a replaced model no
   * longer change this image. A null argument only detaches and leaves the current image in place.
   */
  public void setProcessModel(IProcessModelObject pmo_) {
    if (pmo != null) {
      pmo.removeProcessModelObjectListener(mListener);
    }
    pmo = pmo_;
    if (pmo != null) {
      pmo.addProcessModelObjectListener(mListener);
      updateIcon();
    }
  }

  public IProcessModelObject getModel() {
    return pmo;
  }

  public void cleanup() {
    if (pmo != null) {
      pmo.removeProcessModelObjectListener(mListener);
    }
  }

  private void updateIcon() {
    String img = null;

    // Hiding overrides all debug state and works even when no model is attached.
    if (!isVisible) {
      img = getEmptyImage();
      setImageResource(img);
      return;
    }

    if (pmo == null) {
      return;
    }

    // Requires getSourceInfo() to be non-null. For example, an enabled breakpoint with the
    // debugger suspended at it and size 11x11 yields
    // resources/images/graph/debug/current_bp_11x11.gif. With no breakpoint the marker is the
    // suspended cursor if the debugger is stopped here, otherwise the clear image.
    IDebugData bp = pmo.getSourceInfo().getDebugData();
    if (bp != null && bp.hasBreakpoint()) {
      if (bp.isBreakpointEnabled()) {
        img = bp.isDebuggerSuspendAt() ? getEnabledBreakpointSuspendedCursorImage() :
                getEnabledBreakpointImage();
      } else {
        img = bp.isDebuggerSuspendAt() ? getDisabledBreakpointSuspendedCursorImage() :
                getDisabledBreakpointImage();
      }
    } else {
      img = (bp != null && bp.isDebuggerSuspendAt()) ? getSuspendedCursorImage() : getEmptyImage();
    }
    setImageResource(img);
  }

  /**
   * Decides visibility from the image currently set, not from the isVisible field, by comparing it
   * against the clear-image name built for the current icon size.
   */
  public boolean isVisible() {
    String emptyImage = getEmptyImage();
    if (getImageResource() != emptyImage) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Stores the flag and recomputes the image at once. With no model attached, setVisible(true)
   * returns early from updateIcon and leaves the clear image.
   */
  public void setVisible(boolean isVisible_) {
    isVisible = isVisible_;
    updateIcon();
  }

  /**
   * Lays out each child and places every child at the origin, so the children overlap. It returns
   * the largest width and height seen: children of 11x11 and 16x12 give 16x12, and an empty list
   * gives 0x0.
   */
  class MyLayout implements IGraphObjectLayout {
    public Dimension layout(List<? extends IMutableGraphObject> objects, ILayoutContext context) {
      int max_w = 0, max_h = 0;

      Point loc = new Point(0, 0);
      for (IMutableGraphObject gobj : objects) {
        gobj.layout(context);

        Dimension size = gobj.getSize();
        if (size.width > max_w)
          max_w = size.width;
        if (size.height > max_h)
          max_h = size.height;

        gobj.setLocation(loc);
      }

      return new Dimension(max_w, max_h);
    }
  }

  public String getToolTipText() {
    return null;
  }

  /**
   * Overrides the base defaults, so only the selectable flag is set. It runs from the GraphImage
   * constructor, before this class's field initializers.
   */
  protected void initAttributes() {
    GraphConstants.setSelectable(attributes, true);
  }

  /**
   * Adds a size suffix for the two recognised preference values and uses the bare name for any
   * other value; for example, 16x16 gives resources/images/graph/debug/clear_16x16.gif. The five
   * getters below follow the same pattern with their own base path.
   */
  private String getEmptyImage() {
    String size = store.getString("com.bea.alsb.process.common.core.preferences.BREAKPOINT_ICON_SIZE");
    if (size.equals("11x11"))
      return EMPTY_IMAGE + "_11x11" + ext;
    else if (size.equals("16x16"))
      return EMPTY_IMAGE + "_16x16" + ext;
    return EMPTY_IMAGE + ext;
  }

  private String getEnabledBreakpointImage() {
    String size = store.getString("com.bea.alsb.process.common.core.preferences.BREAKPOINT_ICON_SIZE");
    if (size.equals("11x11"))
      return ENABLED_BREAKPOINT_IMAGE + "_11x11" + ext;
    else if (size.equals("16x16"))
      return ENABLED_BREAKPOINT_IMAGE + "_16x16" + ext;
    return ENABLED_BREAKPOINT_IMAGE + ext;
  }

  private String getDisabledBreakpointImage() {
    String size = store.getString("com.bea.alsb.process.common.core.preferences.BREAKPOINT_ICON_SIZE");
    if (size.equals("11x11"))
      return DISABLED_BREAKPOINT_IMAGE + "_11x11" + ext;
    else if (size.equals("16x16"))
      return DISABLED_BREAKPOINT_IMAGE + "_16x16" + ext;
    return DISABLED_BREAKPOINT_IMAGE + ext;
  }

  private String getEnabledBreakpointSuspendedCursorImage() {
    String size = store.getString("com.bea.alsb.process.common.core.preferences.BREAKPOINT_ICON_SIZE");
    if (size.equals("11x11"))
      return ENABLED_BREAKPOINT_SUSPENDED_CURSOR_IMAGE + "_11x11" + ext;
    else if (size.equals("16x16"))
      return ENABLED_BREAKPOINT_SUSPENDED_CURSOR_IMAGE + "_16x16" + ext;
    return ENABLED_BREAKPOINT_SUSPENDED_CURSOR_IMAGE + ext;
  }

  private String getDisabledBreakpointSuspendedCursorImage() {
    String size = store.getString("com.bea.alsb.process.common.core.preferences.BREAKPOINT_ICON_SIZE");
    if (size.equals("11x11"))
      return DISABLED_BREAKPOINT_SUSPENDED_CURSOR_IMAGE + "_11x11" + ext;
    else if (size.equals("16x16"))
      return DISABLED_BREAKPOINT_SUSPENDED_CURSOR_IMAGE + "_16x16" + ext;
    return DISABLED_BREAKPOINT_SUSPENDED_CURSOR_IMAGE + ext;
  }

  private String getSuspendedCursorImage() {
    String size = store.getString("com.bea.alsb.process.common.core.preferences.BREAKPOINT_ICON_SIZE");
    if (size.equals("11x11"))
      return SUSPENDED_CURSOR_IMAGE + "_11x11" + ext;
    else if (size.equals("16x16"))
      return SUSPENDED_CURSOR_IMAGE + "_16x16" + ext;
    return SUSPENDED_CURSOR_IMAGE + ext;
  }

  /**
   * Only DEBUG_DATA property changes affect the marker; child insert, remove and replace events
   * are ignored.
   */
  class BreakpointsChangedListener implements IProcessModelObjectListener {
    public void propertyChanged(ProcessObjectPropertyChangeEvent ev) {
      // Breakpoint icon
      ProcessObjectPropertyChangeEvent.PropType propType = ev.getPropType();
      if (propType == ProcessObjectPropertyChangeEvent.PropType.DEBUG_DATA) {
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
