/*
 * Reference group with no resources, used when the view has no resource to show.
 */
package com.bea.alsb.ui.resources.common.reference;

import java.util.ArrayList;

import org.eclipse.core.resources.IResource;

public class EmptyData extends ReferenceData {

    public EmptyData() {
        resources = new ArrayList<IResource>(0);
    }

}
