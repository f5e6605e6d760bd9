/*
 * Supplies the tree for the reference view: the input collection of ReferenceData groups gives the
 * root elements, and each group's resources give its leaves. inputChanged caches the collection,
 * and a non-collection input leaves the previous one in place.
 */
package com.bea.alsb.ui.resources.common.reference;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ReferenceViewContentProvider implements IStructuredContentProvider, ITreeContentProvider {

    private Collection<ReferenceData> input;

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        if (newInput instanceof Collection<?>) {
            input = (Collection<ReferenceData>) newInput;
        }
    }

    public void dispose() {
    }

    public Object[] getElements(Object inputElement) {
        return input.toArray();
    }

    public Object getParent(Object object) {
        // A group's parent is the input collection itself. A resource's parent is the first group
        // containing it, so a resource in both groups resolves to whichever comes first in the
        // input.
        if (input.contains(object)) {
            return input;
        }

        for (ReferenceData data : input) {
            if (data.contains(object)) {
                return data;
            }
        }

        return null;
    }

    public Object[] getChildren(Object parentElement) {
        if (parentElement instanceof ReferenceData) {
            return ((ReferenceData) parentElement).getResources();
        }

        return new Object[0];
    }

    /**
     * Groups with no resources, such as EmptyData, show no expand arrow.
     */
    public boolean hasChildren(Object element) {
        if (element instanceof ReferenceData) {
            if (((ReferenceData) element).getSize() != 0) {
                return true;
            }
        }

        return false;
    }

}
