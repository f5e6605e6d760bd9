// Stand-in for the portal framework (com.bea.netuix): the modes (view, edit) and states (normal,
// minimized) a window can be in.
package com.bea.netuix.servlets.controls.window;

public final class WindowCapabilities {
    public static final WindowCapabilities VIEW = new WindowCapabilities("view");
    public static final WindowCapabilities EDIT = new WindowCapabilities("edit");
    public static final WindowCapabilities NORMAL = new WindowCapabilities("normal");
    public static final WindowCapabilities MINIMIZED = new WindowCapabilities("minimized");

    private final String name;

    private WindowCapabilities(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The capability of the given name (as in a "_mode" or "_state" request parameter), or null. */
    public static WindowCapabilities forName(String name) {
        for (WindowCapabilities c : new WindowCapabilities[] { VIEW, EDIT, NORMAL, MINIMIZED }) {
            if (c.name.equalsIgnoreCase(name)) {
                return c;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
