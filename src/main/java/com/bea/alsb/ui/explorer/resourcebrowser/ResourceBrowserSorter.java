/*
 * Treats every pair as equal, so the viewer keeps the order the content provider supplies.
 */
package com.bea.alsb.ui.explorer.resourcebrowser;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public final class ResourceBrowserSorter extends ViewerSorter
{
    public ResourceBrowserSorter()
    {
    }

    public int compare(Viewer viewer, Object e1, Object e2)
    {
        return 0; // do not sort...
    }
}
