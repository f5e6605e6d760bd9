package com.bea.alsb.ui.explorer.resourcebrowser;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.graphics.Image;

/**
 * VirtualFolders are creation hints that alsb explorer viewer might choose to 
 * insert within its hierarchy.
 */
public abstract class VirtualFolder {
  
  // virtual folder image
  private Image        _displayIcon = null;
  
  // parent
  private final Object _parent;
  
  // Display name label
  private final String _displayName;
  
  
  /**
   * Constructor
   * @param parent parent, must NOT be null
   * @param displayName display name label 
   */
  protected VirtualFolder(final Object parent, final String displayName) {
    // The parent is required and a null one throws, but a null display name is accepted as given.
    if (parent == null) {
      throw new IllegalArgumentException("parent value cannot be null!");
    }
    
    this._parent = parent;
    this._displayName = displayName;
  }
  
  
  /*
   * COMMON METHODS
   */

  protected String getDisplayName() {
    return _displayName;
  }

  /**
   * Stays null until setDisplayIcon is called.
   */
  protected Image getDisplayIcon() {
    return _displayIcon;
  }
  
  protected void setDisplayIcon(final Image displayIcon) {
    this._displayIcon = displayIcon;
  }
  
  protected Object getParent() {
    return _parent;
  }
  
  
  /*
   * SUBCLASS HOOKS
   */
  
  protected abstract Object[] getChildren();
  
  /**
   * Subclasses answer this together with getChildren, and the two should agree.
   */
  protected abstract boolean hasChildren();

  protected abstract VirtualFolder findDynamicFolderFor(final IFile file);  
}
