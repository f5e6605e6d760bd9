// Stand-in for the portal framework (com.bea.netuix): one control of a desktop (desktop, book, page,
// layout, placeholder, window, titlebar, button...) as its skeleton JSP sees it while it is rendered.
// The portal runtime (com.bea.netuix.servlets.manager.PortalServlet) builds the controls of a desktop
// from its .portal file for each request and renders each one with its skeleton JSP.
package com.bea.netuix.servlets.controls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletRequest;

public class PresentationContext {
    /** Request attribute holding the control the request is working on (rendering or running). */
    public static final String CURRENT = PresentationContext.class.getName() + ".current";

    private final String type;
    private final Map<String, String> properties = new LinkedHashMap<String, String>();
    private final List<PresentationContext> children = new ArrayList<PresentationContext>();
    private PresentationContext parent;
    private boolean visible = true;

    /** @param type the control's type as its skeletons ask for it, e.g. "page:menu" or "window:titlebar" */
    public PresentationContext(String type) {
        this.type = type;
    }

    /** The innermost control of the given class around the control the request is working on. */
    protected static <T extends PresentationContext> T current(ServletRequest request, Class<T> kind) {
        Object o = request.getAttribute(CURRENT);
        for (PresentationContext c = (PresentationContext) o; c != null; c = c.parent) {
            if (kind.isInstance(c)) {
                return kind.cast(c);
            }
        }
        return null;
    }

    public String getType() {
        return type;
    }

    public PresentationContext getParent() {
        return parent;
    }

    public void addChild(PresentationContext child) {
        child.parent = this;
        children.add(child);
    }

    public List<PresentationContext> getChildren() {
        return Collections.unmodifiableList(children);
    }

    /** The children of the given type. */
    public List<PresentationContext> getChildren(String childType) {
        List<PresentationContext> result = new ArrayList<PresentationContext>();
        for (PresentationContext c : children) {
            if (c.type.equals(childType)) {
                result.add(c);
            }
        }
        return result;
    }

    public PresentationContext getFirstChild(String childType) {
        for (PresentationContext c : children) {
            if (c.type.equals(childType)) {
                return c;
            }
        }
        return null;
    }

    // ---- the properties a .portal file gives a control

    public Map<String, String> getPropertyMap() {
        return properties;
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public String getProperty(String name, String defaultValue) {
        String v = properties.get(name);
        return v != null ? v : defaultValue;
    }

    public boolean getPropertyAsBoolean(String name, boolean defaultValue) {
        String v = properties.get(name);
        return v != null ? Boolean.parseBoolean(v.trim()) : defaultValue;
    }

    public String getLabel() {
        return getProperty("label", null);
    }

    public String getDefinitionLabel() {
        return getProperty("definitionLabel", getLabel());
    }

    public String getTitle() {
        return getProperty("title", null);
    }

    public String getPresentationId() {
        return getProperty("presentationId", null);
    }

    public String getPresentationClass() {
        return getProperty("presentationClass", null);
    }

    public String getPresentationStyle() {
        return getProperty("presentationStyle", null);
    }

    public String getContentPresentationClass() {
        return getProperty("contentPresentationClass", null);
    }

    public String getContentPresentationStyle() {
        return getProperty("contentPresentationStyle", null);
    }

    /** The skeleton JSP this control is rendered with, relative to the desktop's look and feel. */
    public String getSkeleton() {
        return getProperty("skeleton", null);
    }

    /** Whether the control is rendered at all. */
    public boolean isVisible() {
        return visible && getPropertyAsBoolean("visible", true);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Whether the control is left out of menus (a hidden page is still rendered when it is active). */
    public boolean isHidden() {
        return getPropertyAsBoolean("hidden", false);
    }

    /** The desktop this control belongs to. */
    public PresentationContext getRoot() {
        PresentationContext c = this;
        while (c.parent != null) {
            c = c.parent;
        }
        return c;
    }

    /** This control and all controls below it, depth first. */
    public List<PresentationContext> getDescendants() {
        List<PresentationContext> result = new ArrayList<PresentationContext>();
        collect(this, result);
        return result;
    }

    private static void collect(PresentationContext c, List<PresentationContext> into) {
        into.add(c);
        for (PresentationContext child : c.children) {
            collect(child, into);
        }
    }

    @Override
    public String toString() {
        return type + "[" + getLabel() + "]";
    }
}
