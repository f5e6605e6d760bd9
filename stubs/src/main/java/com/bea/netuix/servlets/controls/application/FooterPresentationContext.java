// Stand-in for the portal framework (com.bea.netuix): the footer of a desktop's shell.
package com.bea.netuix.servlets.controls.application;

import javax.servlet.http.HttpServletRequest;

import com.bea.netuix.servlets.controls.PresentationContext;

public class FooterPresentationContext extends PresentationContext {
    public FooterPresentationContext() {
        super("footer");
    }

    public static FooterPresentationContext getFooterPresentationContext(HttpServletRequest request) {
        return current(request, FooterPresentationContext.class);
    }
}
