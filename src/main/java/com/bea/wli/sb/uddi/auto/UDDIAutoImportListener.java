package com.bea.wli.sb.uddi.auto;

import com.bea.wli.config.Ref;

/**
 * Keeps the services imported from registries with auto import in step with the registries: asks
 * them for the changes of the imported services and synchronizes those services. The registries
 * are asked through the UDDI client; this installation has no UDDI client, so no registry reports
 * a change and nothing is synchronized.
 */
public final class UDDIAutoImportListener
{
    private UDDIAutoImportListener()
    {
    }

    /**
     * Asks the registry (every auto-import registry for null) for the changes of the services
     * imported from it.
     * @param force whether to ask even when the registry was asked a short time ago
     */
    public static void getUpdates(Ref registry, boolean force)
    {
    }

    /** Synchronizes the changed services of the registry (every auto-import registry for null). */
    public static void doAutoSynchronization(Ref registry)
    {
    }
}
