/*
 * Supplies the fault-name tree. Top-level elements come from a Collection input, such as the three
 * fault parent nodes, and each deeper level is read from the INode tree itself.
 */
package com.bea.alsb.process.flow.ui.tabbedpropertyui.fault;

import com.bea.ide.common.ui.INode;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class FaultNamesContentProvider implements ITreeContentProvider {

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
   */
  public Object[] getChildren(Object parentElement) {
    // Every element must be an INode; any other type fails the cast with a ClassCastException.
    return ((INode)parentElement).getChildren().toArray();
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
   */
  public Object getParent(Object element) {
    return ((INode) element).getParent();
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
   */
  public boolean hasChildren(Object element) {
    return ((INode) element).hasChildren();
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
   */
  public Object[] getElements(Object inputElement) {
    // Any input that is not a Collection, including null, yields an empty tree.
    if (inputElement instanceof Collection) {
      Collection input = (Collection)inputElement;
      return input.toArray();
    }
    return new Object[0];
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IContentProvider#dispose()
   */
  public void dispose() {
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
   */
  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
  }

}
