package com.bea.wli.sb;

import com.bea.wli.sb.management.BrokerManagementException;
import com.bea.wli.sb.security.ServiceSecurityHelper;
import com.bea.wli.sb.stages.component.StageComponentManager;

/**
 * The managers of the bus the console reaches directly (in the server's process).
 */
public final class BrokerManagerFactory
{
    private static final ServiceSecurityHelper SERVICE_SECURITY_HELPER = new ServiceSecurityHelper();

    private BrokerManagerFactory()
    {
    }

    /** The stage manager, with the console's forms of the actions. */
    public static StageComponentManager getStageManager()
    {
        return StageComponentManager.getInstance();
    }

    public static ServiceSecurityHelper getServiceSecurityHelper() throws BrokerManagementException
    {
        return SERVICE_SECURITY_HELPER;
    }
}
