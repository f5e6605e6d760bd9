/*
 * Fixes most of the config-service parameters for offline use and exposes only three of them.
 */
package com.bea.alsb.offline;

import com.bea.wli.sb.ALSBConfigParams;

/**
 * configuration parameters for the configservice
 */
public class OfflineConfigParams extends ALSBConfigParams {

    public OfflineConfigParams() {
        // The default turns off operational-value stripping and XQuery dependency validation, with
        // no archive class-loader parent.
        this(false, false, null);
    }

    public OfflineConfigParams(boolean stripOperationalValues,
                               boolean validateXQueryDependencies,
                               ClassLoader archiveClassLoaderParent) {

        super(true, false, stripOperationalValues, validateXQueryDependencies,
                true, archiveClassLoaderParent, 0);
    }
}
