// Stand-in for the portal framework (com.bea.netuix): the body of a desktop's shell.
package com.bea.netuix.servlets.controls.application;

import javax.servlet.http.HttpServletRequest;

import com.bea.netuix.servlets.controls.PresentationContext;

public class BodyPresentationContext extends PresentationContext {
    public BodyPresentationContext() {
        super("body");
    }

    public static BodyPresentationContext getBodyPresentationContext(HttpServletRequest request) {
        return current(request, BodyPresentationContext.class);
    }

    public String getOnloadScript() {
        return getProperty("onloadScript", null);
    }

    public String getOnunloadScript() {
        return getProperty("onunloadScript", null);
    }
}
