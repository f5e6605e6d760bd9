// Stand-in for the WTP facet UI plug-in (org.eclipse.wst.common.project.facet.ui, not served): its log.
package org.eclipse.wst.common.project.facet.ui.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;

public final class FacetUiPlugin {

    private FacetUiPlugin() {
    }

    public static void log(IStatus status) {
        Platform.getLog(FacetUiPlugin.class).log(status);
    }
}
