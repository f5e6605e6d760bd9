// Stand-in for the portal framework (com.bea.netuix): a layout of a page, i.e. how its places are
// arranged.
package com.bea.netuix.servlets.controls.layout;

import java.util.ArrayList;
import java.util.List;

import com.bea.netuix.servlets.controls.PresentationContext;

public class LayoutPresentationContext extends PresentationContext {
    public LayoutPresentationContext(String type) {
        super(type);
    }

    /** The layout's places, in their order. */
    public List<PlaceholderPresentationContext> getPlaceholders() {
        List<PlaceholderPresentationContext> result = new ArrayList<PlaceholderPresentationContext>();
        for (PresentationContext c : getChildren()) {
            if (c instanceof PlaceholderPresentationContext) {
                result.add((PlaceholderPresentationContext) c);
            }
        }
        return result;
    }
}
