/*
 * Supplies the two columns of the resource tree: column 0 shows the ref's image and text through
 * the inherited ref label support, and column 1 shows the operation, in red for deletes. Container
 * summaries appear only on collapsed rows, and a tree listener relabels a row when it is expanded
 * or collapsed so its summary follows the change.
 */
package com.bea.alsb.ui.repositories.common;

import com.bea.alsb.core.repositories.IResourceInfo;
import com.bea.alsb.core.repositories.Operation;
import com.bea.alsb.ui.common.control.AlsbRefLabelProvider;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.alsb.ui.repositories.common.ResourceInfoViewer.IContainerInfo;
import com.bea.wli.config.Ref;

import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class ResourceInfoLabelProvider extends AlsbRefLabelProvider implements ITableLabelProvider, ITableColorProvider {

  protected Color _opColor = Display.getDefault().getSystemColor(SWT.COLOR_RED);

  protected TreeViewer _viewer;

  /**
   * True only while the tree listener relabels a row; getColumnText then takes the opposite of the
   * expanded state the viewer reports for that row.
   */
  protected boolean _swapExpandState;

  public ResourceInfoLabelProvider(TreeViewer viewer) {
    super(null);

    _viewer = viewer;
    _viewer.addTreeListener(new ITreeViewerListener() {
      public void treeCollapsed(TreeExpansionEvent treeExpansionEvent) {
        _swapExpandState = true;
        // Passing null properties relabels just this element, which re-runs getColumnText for its
        // summary.
        _viewer.update(treeExpansionEvent.getElement(), null);
        _swapExpandState = false;
      }

      public void treeExpanded(TreeExpansionEvent treeExpansionEvent) {
        _swapExpandState = true;
        _viewer.update(treeExpansionEvent.getElement(), null);
        _swapExpandState = false;
      }
    });
  }

  public Image getColumnImage(Object element, int columnIndex) {
    if (columnIndex == 0) {
      return this.getImage(getRef(element));
    }
    return null;
  }

  public String getColumnText(Object element, int columnIndex) {
    switch (columnIndex) {
    case 0:
      return this.getText(getRef(element));
    case 1:
      if (element instanceof IResourceInfo) {
        Operation op = ((IResourceInfo)element).getOperation();
        if (op == Operation.Create) {
          return RepositoriesMessages.Resource_Info_operation_create;
        }
        else if (op == Operation.Update) {
          return RepositoriesMessages.Resource_Info_operation_update;
        }
        else if (op == Operation.Delete) {
          return RepositoriesMessages.Resource_Info_operation_delete;
        }
      }
      else if (element instanceof IContainerInfo) {
        boolean expanded = _viewer.getExpandedState(element);
        if (_swapExpandState) {
          expanded = !expanded;
        }
        // An expanded container shows no summary, leaving its children to show their own
        // operations.
        if (!expanded) {
          IContainerInfo.Operation containerOp = ((IContainerInfo)element).getOperation();
          if (containerOp == IContainerInfo.Operation.Delete) {
            return RepositoriesMessages.Resource_Info_operation_container_delete;
          }
          else if (containerOp == IContainerInfo.Operation.Deletes) {
            return RepositoriesMessages.Resource_Info_operation_container_deletes;
          }
          else if (containerOp == IContainerInfo.Operation.Updates) {
            return RepositoriesMessages.Resource_Info_operation_container_updates;
          }
        }
      }
    // Case 1 falls through to here when the element or its operation has no match, so it gets no
    // text.
    default:
      return null;
    }
  }

  public Color getForeground(Object element, int i) {
    if (i == 1) {
      if (element instanceof IResourceInfo) {
        if (((IResourceInfo)element).getOperation() == Operation.Delete) {
          return _opColor;
        }
      }
      else if (element instanceof IContainerInfo) {
        IContainerInfo.Operation op = ((IContainerInfo)element).getOperation();
        // Both full and partial deletes are drawn red, even on expanded rows whose text is empty.
        if (op == IContainerInfo.Operation.Delete || op == IContainerInfo.Operation.Deletes) {
          return _opColor;
        }
      }
    }
    return null;
  }

  public Color getBackground(Object object, int i) {
    return null;
  }

  private Ref getRef(Object o) {
    if (o instanceof IResourceInfo) {
      return ((IResourceInfo)o).getRef();
    }
    else if (o instanceof IContainerInfo) {
      return ((IContainerInfo)o).getRef();
    }
    return null;
  }
}
