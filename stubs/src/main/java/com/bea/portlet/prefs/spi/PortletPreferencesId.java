// Stand-in for the portal framework's portlet preferences (com.bea.portlet.prefs.spi): which
// portlet's preferences are meant: the portlet definition and the instance on a desktop.
package com.bea.portlet.prefs.spi;

public class PortletPreferencesId {
    private final String definitionLabel;
    private final String instanceLabel;

    public PortletPreferencesId(String definitionLabel, String instanceLabel) {
        this.definitionLabel = definitionLabel;
        this.instanceLabel = instanceLabel;
    }

    public String getDefinitionLabel() {
        return definitionLabel;
    }

    public String getInstanceLabel() {
        return instanceLabel;
    }
}
