// Stand-in for the portal framework (com.bea.netuix): a theme, which renders the controls below it
// with the skeletons of the theme's name.
package com.bea.netuix.servlets.controls.application;

import javax.servlet.http.HttpServletRequest;

import com.bea.netuix.servlets.controls.PresentationContext;

public class ThemePresentationContext extends PresentationContext {
    public ThemePresentationContext() {
        super("theme");
    }

    public static ThemePresentationContext getThemePresentationContext(HttpServletRequest request) {
        return current(request, ThemePresentationContext.class);
    }

    public String getName() {
        return getProperty("name", null);
    }
}
