// Stand-in for the portal framework (com.bea.netuix): the settings of the portal application. This
// portal offers no end-user customization of desktops.
package com.bea.netuix.servlets.manager;

public final class AppDescriptor {
    private static final AppDescriptor INSTANCE = new AppDescriptor();

    private AppDescriptor() {
    }

    public static AppDescriptor getInstance() {
        return INSTANCE;
    }

    public boolean isCustomizationEnabled() {
        return false;
    }
}
