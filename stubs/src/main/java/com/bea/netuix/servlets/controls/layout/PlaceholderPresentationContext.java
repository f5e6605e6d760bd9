// Stand-in for the portal framework (com.bea.netuix): a place of a layout, holding windows.
package com.bea.netuix.servlets.controls.layout;

import javax.servlet.http.HttpServletRequest;

import com.bea.netuix.servlets.controls.PresentationContext;

public class PlaceholderPresentationContext extends PresentationContext {
    public static final String TYPE = "layout:placeholder";

    public PlaceholderPresentationContext() {
        super(TYPE);
    }

    public static PlaceholderPresentationContext getPlaceholderPresentationContext(HttpServletRequest request) {
        return current(request, PlaceholderPresentationContext.class);
    }

    /** The width of the place (e.g. "200px" or "100%"), or null. */
    public String getWidth() {
        return getProperty("width", null);
    }

    /** The style properties of the place's cell, or null. */
    public String getProperties() {
        return getProperty("properties", null);
    }

    /** Where the place is in a border layout (north, south, east, west, center), or its grid cell "row,column". */
    public String getLocation() {
        return getProperty("location", null);
    }
}
