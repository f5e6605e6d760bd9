/*
 * Starts one offline OSB configuration runtime and keeps it in a static field. Later calls return
 * early while that field is set. A real start checks the weblogic.home and osb.home system
 * properties and deletes a fixed config directory under the metadata work dir, which the starter
 * then recreates. It then starts the starter. start() is synchronized, so concurrent callers
 * cannot both pass the null check. A failed start clears the field again so that a later call can
 * retry.
 */
package com.bea.alsb.harvester.container;

import com.bea.alsb.harvester.HarvesterText;
import com.bea.alsb.offline.OfflineALSBStarter;
import com.bea.alsb.offline.OfflineConfigParams;
import com.bea.wli.sb.util.IOUtils;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.framework.MetadataLogger;
import com.oracle.oer.sync.framework.MetadataManager;

import java.io.File;
import java.io.IOException;

public class OSBInstance {

    /**
     * Acts as the started flag: start() skips all work while it is non-null and resets it to null
     * when the starter throws.
     */
    private static OfflineALSBStarter INSTANCE;
    private static final MetadataLogger LOGGER = MetadataManager.getLogger(OSBInstance.class);

    private OSBInstance() {
        // just hide the constructor
    }

    public static synchronized void start() throws MetadataIntrospectionException {

        if (INSTANCE != null) {
            LOGGER.debug("++ skipping starting OSB, it is already initialized.");
            return;
        }

        LOGGER.debug("++ Starting OSB offline instance.");

        // Both homes must be present as system properties; a missing one fails before any
        // directory is deleted or created.
        String wlsHome = System.getProperty("weblogic.home");
        if (wlsHome == null)
            throw new MetadataIntrospectionException(HarvesterText.ERROR_FWK_MISSING_WL_HOME.toString());

        String osbHome = System.getProperty("osb.home");
        if (osbHome == null)
            throw new MetadataIntrospectionException(HarvesterText.ERROR_FWK_MISSING_OSB_HOME.toString());

        File osbHomeDir = new File(osbHome);

        File configDir = new File(MetadataManager.getInstance().getWorkDir(), "OSB11gConfig");

        // delete any existing configuration dir .. if OK continue
        try {
            // Removes configuration left by an earlier run so the starter begins without it; a
            // failed delete aborts the start and reports the directory path.
            IOUtils.delete(configDir, true);
        }
        catch (IOException ioe) {
            String msg = HarvesterText.ERROR_OSB_INSTANCE_DELETE_CONFIG_DIR.toString(new Object[]{configDir.getPath()});
            throw new MetadataIntrospectionException(msg, ioe);
        }

        // config dir will get created while starting OSB.
        LOGGER.info(HarvesterText.INFO_OSB_INSTANCE_CREATED_CONFIG_DIR.toString(new Object[]{configDir.getPath()}));

        INSTANCE = new OfflineALSBStarter(osbHomeDir, configDir);
        INSTANCE.setConfigParams(new OfflineConfigParams(
            false, // ignore user config
            false, // cluster mode
            OSBInstance.class.getClassLoader()// parent
            )
        );

        try {
            LOGGER.debug("++ Starting OSB offline instance: configfwk.start()");
            INSTANCE.start();
        }
        catch (Exception e) {
            // Clearing the field lets a later call retry instead of being skipped as already
            // initialized.
            INSTANCE = null;
            String msg = HarvesterText.ERROR_FWK_OSB_INSTANCE_START.toString(new Object[]{e.getMessage()});
            throw new MetadataIntrospectionException(msg, e);
        }
        LOGGER.debug("++ OSB offline instance started.");
    }
}
