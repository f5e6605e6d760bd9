/*
 * Supplies the publish operations for a server: an ALSBPublishOperation when any module path
 * starts with an ALSB container or project module, and otherwise none.
 */
package com.bea.alsb.server.publish;

import java.util.List;

import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleType;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.PublishOperation;
import org.eclipse.wst.server.core.model.PublishTaskDelegate;

public class ALSBPublishTask extends PublishTaskDelegate {

    /**
     * The form without publish kinds returns null, so it provides no operations.
     */
    public PublishOperation[] getTasks(IServer server, List modules) {
        return null;
    }

    /**
     * The whole module list and kind list go to one operation, which then filters them itself.
     */
    @SuppressWarnings("unchecked")
    public PublishOperation[] getTasks(IServer server, int kind, List modules, List kindList) {
        if (modules != null) {
            // try early exit first
            if (alsbModulesPresent(modules)) {
                final PublishOperation dop = new ALSBPublishOperation(server, modules, kindList);
                return new PublishOperation[] { dop };
            }
        }
        return new PublishOperation[0];
    }

    /**
     * Only the first element of each path is checked, and a null first element is skipped.
     */
    private boolean alsbModulesPresent(List<IModule[]> modules) {
        for (IModule[] m : modules) {
            final IModule module = m[0];
            if (module != null) {
                final IModuleType moduleType = module.getModuleType();
                if (moduleType.getId().equals("bea.alsb.container.module")
                        || moduleType.getId().equals("bea.alsb.project.module")) {
                    return true;
                }
            }
        }
        return false;
    }
}
