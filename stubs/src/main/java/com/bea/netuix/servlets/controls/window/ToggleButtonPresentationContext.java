// Stand-in for the portal framework (com.bea.netuix): a title-bar button that switches its window to
// a mode or state named by the button (edit/view, minimized/normal).
package com.bea.netuix.servlets.controls.window;

import javax.servlet.http.HttpServletRequest;

public class ToggleButtonPresentationContext extends ButtonPresentationContext {
    public ToggleButtonPresentationContext() {
        super("window:togglebutton");
    }

    public static ToggleButtonPresentationContext getToggleButtonPresentationContext(HttpServletRequest request) {
        return current(request, ToggleButtonPresentationContext.class);
    }

    /** The window this button switches (the window of its title bar, or the book of its menu). */
    public WindowPresentationContext getWindow() {
        for (com.bea.netuix.servlets.controls.PresentationContext c = getParent(); c != null; c = c.getParent()) {
            if (c instanceof WindowPresentationContext) {
                return (WindowPresentationContext) c;
            }
        }
        return null;
    }
}
