package com.bea.wli.reporting.jmsprovider.utils;

import java.security.AccessController;

import weblogic.management.configuration.AppDeploymentMBean;
import weblogic.management.configuration.TargetMBean;
import weblogic.management.provider.ManagementService;
import weblogic.management.runtime.ServerLifeCycleRuntimeMBean;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

/**
 * The deployments of the applications of the reporting framework in the domain.
 */
public final class AppUtils
{
    private static final AuthenticatedSubject KERNEL_ID =
        (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

    private AppUtils()
    {
    }

    /** The servers the application is deployed to; null when it is not deployed. */
    public static TargetMBean[] getAppTargets(String appName)
    {
        AppDeploymentMBean app = ManagementService.getRuntimeAccess(KERNEL_ID).getDomain().lookupAppDeployment(appName);
        return app == null ? null : app.getTargets();
    }

    /**
     * The state of the application on the server: "STATE_ACTIVE" while the server runs,
     * "STATE_NEW" while it does not; null when the application is not deployed to it.
     */
    public static String getAppState(String appName, String targetName)
    {
        TargetMBean[] targets = getAppTargets(appName);
        if (targets == null)
        {
            return null;
        }
        for (TargetMBean t : targets)
        {
            if (t.getName().equals(targetName))
            {
                for (ServerLifeCycleRuntimeMBean s
                        : ManagementService.getDomainAccess(KERNEL_ID).getDomainRuntime().getServerLifeCycleRuntimes())
                {
                    if (s.getName().equals(targetName))
                    {
                        return "RUNNING".equals(s.getState()) ? "STATE_ACTIVE" : "STATE_NEW";
                    }
                }
            }
        }
        return null;
    }
}
