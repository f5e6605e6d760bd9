// Stand-in for the WTP server UI plug-in (org.eclipse.wst.server.ui, not served): saving the open editors
// before a server operation.
package org.eclipse.wst.server.ui.internal;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public final class ServerUIPlugin {

    private ServerUIPlugin() {
    }

    /** Asks to save the dirty editors; false when the user cancels. */
    public static boolean saveEditors() {
        if (!PlatformUI.isWorkbenchRunning()) {
            return true;
        }
        IWorkbench workbench = PlatformUI.getWorkbench();
        return workbench.saveAllEditors(true);
    }
}
