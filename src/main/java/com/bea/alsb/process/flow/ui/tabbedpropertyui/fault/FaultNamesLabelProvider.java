/*
 * Labels fault tree nodes with text only: a BPMTreeNode shows its default label, any other element
 * gets an empty string, and no element gets an image.
 */
package com.bea.alsb.process.flow.ui.tabbedpropertyui.fault;

import com.bea.alsb.process.bpel.ui.swt.BPMTreeNodes;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class FaultNamesLabelProvider extends LabelProvider {

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
   */
  public Image getImage(Object element) {
    return null;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
   */
  public String getText(Object element) {
    if (element instanceof BPMTreeNodes.BPMTreeNode) {
      return ((BPMTreeNodes.BPMTreeNode)element).getDefaultLabel();
    }
    return "";
  }

}
