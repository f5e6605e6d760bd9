// Stand-in for the portal framework (com.bea.netuix): a window of a desktop, with its state
// (normal or minimized) and mode (view or edit).
package com.bea.netuix.servlets.controls.window;

import javax.servlet.http.HttpServletRequest;

import com.bea.netuix.servlets.controls.PresentationContext;

public class WindowPresentationContext extends PresentationContext {
    private WindowCapabilities windowState = WindowCapabilities.NORMAL;
    private WindowCapabilities windowMode = WindowCapabilities.VIEW;

    public WindowPresentationContext(String type) {
        super(type);
    }

    public static WindowPresentationContext getWindowPresentationContext(HttpServletRequest request) {
        return current(request, WindowPresentationContext.class);
    }

    public WindowCapabilities getWindowState() {
        return windowState;
    }

    public void setWindowState(WindowCapabilities windowState) {
        this.windowState = windowState;
    }

    public WindowCapabilities getWindowMode() {
        return windowMode;
    }

    public void setWindowMode(WindowCapabilities windowMode) {
        this.windowMode = windowMode;
    }

    /** Whether the window is only as wide as its content (otherwise it fills its place). */
    public boolean isPacked() {
        return getPropertyAsBoolean("packed", false);
    }

    /** Whether the window offers the given mode or state. */
    public boolean isCapable(WindowCapabilities capability) {
        if (capability == WindowCapabilities.VIEW || capability == WindowCapabilities.NORMAL) {
            return true;
        }
        return getPropertyAsBoolean(capability.getName() + "able", false);
    }
}
