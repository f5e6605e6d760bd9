/*
 * Rewrites a structured selection so that each AlsbVirtualResource becomes its file resource,
 * keeping every other element and the original order.
 */
package com.bea.alsb.ui.explorer.resourcebrowser;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Explorer Utility methods
 */
public final class VUtils {

  /**
   * Null in gives null out, and empty in gives a new empty selection. For example, [virtual A,
   * folder B] becomes [A's file, B].
   */
  protected static IStructuredSelection transformSelection(final IStructuredSelection selection) {
    if (selection == null) {
      return null;
    }
    
    final ArrayList list = new ArrayList();
    Iterator it = selection.iterator();
    while (it.hasNext()) {
      final Object self = it.next();
      if (self instanceof AlsbVirtualResource) {
        list.add(((AlsbVirtualResource)self).getFileResource());
      } else {
        list.add(self);
      }
    }
    
    return new StructuredSelection(list.toArray());
  }
}
