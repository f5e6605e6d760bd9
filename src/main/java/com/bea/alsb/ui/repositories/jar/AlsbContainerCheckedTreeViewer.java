/*
 * Extends the Eclipse container-checked tree so that, in project-level mode (the default), the
 * user can check only items whose data is a project Ref. Their checked state is copied down to
 * every descendant, which is shown grayed. With project-level mode off, the standard container
 * checking applies, and expanding a Ref item copies its checked state to its direct children only.
 * The expand listener runs initializeItem on the expanded item, so its children get the parent's
 * checked state when the node is expanded.
 */
package com.bea.alsb.ui.repositories.jar;

import com.bea.wli.config.Ref;

import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.ContainerCheckedTreeViewer;

public class AlsbContainerCheckedTreeViewer extends ContainerCheckedTreeViewer
{
  private boolean _projectLevelDisplay = true; 
  
  public AlsbContainerCheckedTreeViewer(Composite parent)
  {
    super(parent);
    initViewer();
  }

  public AlsbContainerCheckedTreeViewer(Composite parent, int style)
  {
    super(parent, style);
    initViewer();
  }

  public AlsbContainerCheckedTreeViewer(Tree tree)
  {
    super(tree);
    initViewer();
  }
  
  /**
   * Changes only the flag; items already shown keep their checked and grayed state until they are
   * next expanded or checked.
   */
  void setDisplayLevel(boolean projectLevelDisplay)
  {
    this._projectLevelDisplay = projectLevelDisplay;
  }

  private void initViewer()
  {
    addTreeListener(new ITreeViewerListener() {
      public void treeCollapsed(TreeExpansionEvent event) {
        // Nothing to do
      }

      public void treeExpanded(TreeExpansionEvent event) {
        Widget widget = findItem(event.getElement());
        
        if (widget instanceof TreeItem) {
          initializeItem((TreeItem)widget);
        }
      }
    });
  }
  
  /**
   * Acts only when the item's data is a Ref. Children receive the parent's checked state; in
   * project-level mode they are grayed and processed recursively, while in the other mode only
   * direct children change and they are left ungrayed.
   */
  private void initializeItem(TreeItem item)
  {
    boolean checked = item.getChecked();
    
    if (item.getData() instanceof Ref) {
      for (Item childItem : getChildren(item)) {
        ((TreeItem)childItem).setGrayed(_projectLevelDisplay);
        ((TreeItem)childItem).setChecked(checked);
        if (_projectLevelDisplay) {
          initializeItem((TreeItem)childItem);
        }
      }
    }
  }
  
  protected void doCheckStateChanged(Object element) 
  {
    // In project-level mode, the parent class's check propagation is replaced by pushing this
    // element's checked state down to its descendants.
    if (!_projectLevelDisplay) 
    {
      super.doCheckStateChanged(element);
    }
    else
    {          
      Widget widget = findItem(element);
      
      if (widget instanceof TreeItem) {
        initializeItem((TreeItem) widget);
      }
    }

  }

  protected void handleSelect(SelectionEvent event)
  {
    if (!_projectLevelDisplay) {
      super.handleSelect(event);
    }
    else
    {
      if (event.detail == SWT.CHECK) {
        TreeItem item = (TreeItem) event.item;
        
        Object data = item.getData();
        
        if (data instanceof Ref) 
        {
          // The check box has already toggled when the event arrives, so flipping it back cancels
          // the user's change on a non-project Ref, and returning skips the parent class's
          // handling.
          if (!((Ref)data).isProjectRef()) {
            item.setChecked(!item.getChecked());
            return;
          }
        }
      }
      
      super.handleSelect(event);
    }
  }
}
