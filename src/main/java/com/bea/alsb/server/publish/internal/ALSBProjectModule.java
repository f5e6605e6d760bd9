package com.bea.alsb.server.publish.internal;

import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.internal.DeletedModule;

/**
 * Adapter for corresponding project.
 */
public final class ALSBProjectModule extends ALSBModule {

    /**
     * Status of project (deleted or not).
     */
    private final boolean _deleted;

    protected ALSBProjectModule(final IModule[] module, final int delta) {
        super(module, delta);
        // The flag is fixed at construction from the last element of the path.
        _deleted = module[module.length - 1] instanceof DeletedModule;
        // The last element of the path must be a project module.
        assert ALSBModuleFactory.TYPE_PROJECT_MODULE.equals(module[module.length - 1].getModuleType().getId());
    }

    protected boolean isDeleted() {
        return _deleted;
    }
}
