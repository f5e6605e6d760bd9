// Stand-in for the portal framework (com.bea.netuix): a layout with places north, south, west, center
// and east.
package com.bea.netuix.servlets.controls.layout;

import javax.servlet.http.HttpServletRequest;

public class BorderLayoutPresentationContext extends LayoutPresentationContext {
    public BorderLayoutPresentationContext() {
        super("layout");
    }

    public static BorderLayoutPresentationContext getBorderLayoutPresentationContext(HttpServletRequest request) {
        return current(request, BorderLayoutPresentationContext.class);
    }

    private PlaceholderPresentationContext at(String location) {
        for (PlaceholderPresentationContext p : getPlaceholders()) {
            if (location.equalsIgnoreCase(p.getLocation())) {
                return p;
            }
        }
        return null;
    }

    public PlaceholderPresentationContext north() {
        return at("north");
    }

    public PlaceholderPresentationContext south() {
        return at("south");
    }

    public PlaceholderPresentationContext west() {
        return at("west");
    }

    public PlaceholderPresentationContext east() {
        return at("east");
    }

    public PlaceholderPresentationContext center() {
        return at("center");
    }

    /** The number of columns of the middle row (west, center and east, as far as they are there). */
    public int columns() {
        int n = 0;
        for (String l : new String[] { "west", "center", "east" }) {
            if (at(l) != null) {
                n++;
            }
        }
        return Math.max(1, n);
    }
}
