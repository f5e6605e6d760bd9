package com.bea.wli.sb.uddi.registry.upgrade;

import com.bea.wli.config.Ref;
import com.bea.wli.config.spi.ConfigUpgrader;
import com.bea.wli.sb.security.ServiceAccountRuntimeManager;

/**
 * Upgrader of UDDI registry resources exported by older versions of the bus. The registries this
 * version exports are the only format its config jars hold, so the bytes are imported as they
 * are.
 */
public class UDDIRegistryUpgrader26 implements ConfigUpgrader
{
    /**
     * @param serviceAccounts the credentials of service accounts; null where the runtime is
     *        disabled
     */
    public UDDIRegistryUpgrader26(ServiceAccountRuntimeManager serviceAccounts)
    {
    }

    public String getTypeId()
    {
        return "UDDIRegistry";
    }

    public byte[] upgrade(Ref ref, byte[] data, String fromVersion)
    {
        return data;
    }
}
