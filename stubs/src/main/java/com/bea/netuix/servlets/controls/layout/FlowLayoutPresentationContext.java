// Stand-in for the portal framework (com.bea.netuix): a layout putting its places one after the
// other, across or down.
package com.bea.netuix.servlets.controls.layout;

import javax.servlet.http.HttpServletRequest;

public class FlowLayoutPresentationContext extends LayoutPresentationContext {
    public FlowLayoutPresentationContext() {
        super("layout");
    }

    public static FlowLayoutPresentationContext getFlowLayoutPresentationContext(HttpServletRequest request) {
        return current(request, FlowLayoutPresentationContext.class);
    }

    public boolean isVertical() {
        return "vertical".equalsIgnoreCase(getProperty("orientation", "horizontal"));
    }
}
