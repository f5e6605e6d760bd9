// Stand-in for the portal framework (com.bea.netuix): the header of a desktop's shell.
package com.bea.netuix.servlets.controls.application;

import javax.servlet.http.HttpServletRequest;

import com.bea.netuix.servlets.controls.PresentationContext;

public class HeaderPresentationContext extends PresentationContext {
    public HeaderPresentationContext() {
        super("header");
    }

    public static HeaderPresentationContext getHeaderPresentationContext(HttpServletRequest request) {
        return current(request, HeaderPresentationContext.class);
    }
}
