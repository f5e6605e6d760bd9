/*
 * Finds where a named application is deployed in a WebLogic domain and turns its deployment
 * targets into a cluster or a set of server names. getAppTargets does the base lookup by
 * application id and returns an empty array, never null, when the application or its targets are
 * missing. getAppCluster and getTargetsAsServerNames both walk that array, and isDeployedToCluster
 * wraps getAppCluster, turning any exception into false. resolveHostName stands apart and maps a
 * host name to its canonical form through the local resolver.
 */
package com.bea.alsb.platform.weblogic;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Set;

import weblogic.logging.NonCatalogLogger;
import weblogic.management.configuration.AppDeploymentMBean;
import weblogic.management.configuration.ClusterMBean;
import weblogic.management.configuration.DomainMBean;
import weblogic.management.configuration.ServerMBean;
import weblogic.management.configuration.TargetMBean;
import weblogic.management.provider.RuntimeAccess;

public class WebLogicAppUtils {

    /**
     * Missing or untargeted applications and failures caught inside the lookups are reported here
     * as warnings, not thrown to the caller.
     */
    public static final NonCatalogLogger log = new NonCatalogLogger("AppUtils");


    /**
     * These names are passed as application ids to lookupAppDeployment; the kernel application's
     * targets define the runtime servers elsewhere in this package.
     */
    public static final String SB_KERNEL_APP_NAME = "XBus Kernel";
    public static final String REPORTING_MESSAGE_PURGER_APP_NAME = "Message Reporting Purger";
    public static final String DOMAIN_SINGLETON_MARKER_APP_NAME = "ALSB Domain Singleton Marker Application";

    /**
     * Checks whether an application is deployed to a cluster.
     *
     * @param runtimeAccess the RuntimeAccess
     * @param applicationId the application id
     * @return true if the application is deployed to a cluster, otherwise false.
     */
    public static boolean isDeployedToCluster(RuntimeAccess runtimeAccess, String applicationId) {
        try {
            // A failure, including the IllegalArgumentException raised for a null domain, is
            // logged and returned as false, so a caller cannot tell "not clustered" from "lookup
            // failed".
            return getAppCluster(runtimeAccess, applicationId) != null;
        }
        catch (Exception e) {
            log.warning("Failed to obtain if service bus is deployed to a cluster", e);
        }
        return false;
    }

    public static ClusterMBean getAppCluster(RuntimeAccess runtimeAccess, String applicationId) {
        // Reads the current domain and delegates; a null domain surfaces as
        // IllegalArgumentException from the overload.
        DomainMBean domainMBean = runtimeAccess.getDomain();
        return getAppCluster(domainMBean, applicationId);
    }

    public static ClusterMBean getAppCluster(DomainMBean domainMBean, String applicationId) {
        if (domainMBean == null) {
            throw new IllegalArgumentException("DomainMBean parameter is null.");
        }

        // Only the first ClusterMBean in target order is returned, and later clusters are ignored;
        // null means there is no cluster target or a caught failure.
        ClusterMBean cm = null;
        try {
            final TargetMBean[] targets = getAppTargets(domainMBean, applicationId);
            for (TargetMBean tm : targets) {
                if (tm instanceof ClusterMBean) {
                    cm = (ClusterMBean) tm;
                    break;
                }
            }
        }
        catch (Exception e) {
            log.warning("Failed to obtain clusters information", e);
        }
        return cm;
    }

    public static TargetMBean[] getAppTargets(DomainMBean domainMBean, String applicationId) {
        if (domainMBean == null) {
            throw new IllegalArgumentException("DomainMBean parameter is null.");
        }

        // An unknown application id is logged and gives an empty array, so callers loop zero times
        // instead of failing.
        AppDeploymentMBean app = domainMBean.lookupAppDeployment(applicationId);
        if (app == null) {
            log.warning("Could not find application mbean for application with id '"+applicationId+"'.");
            return new TargetMBean[0];
        }

        TargetMBean[] targets = app.getTargets();
        if (targets == null || targets.length == 0) {
            log.warning("Application '"+applicationId+"' is not targeted");
            // A null target array becomes empty so that callers need no null check; an empty
            // non-null array is returned as it is.
            targets = targets == null ? new TargetMBean[0] : targets;
        }

        return targets;
    }

    public static Set<String> getTargetsAsServerNames(DomainMBean domainMBean, String applicationId)
    {
        TargetMBean[] targets = getAppTargets(domainMBean, applicationId);

        // Cluster targets expand into their member servers and server targets are added directly;
        // other target kinds are skipped. The set drops duplicates, so server A targeted both
        // directly and through a cluster containing A yields A once.
        Set<String> result = new HashSet<String>();
        for (TargetMBean target : targets) {
            if (target instanceof ClusterMBean) {
                ClusterMBean cm = (ClusterMBean) target;
                ServerMBean[] servers = cm.getServers();
                if (servers != null) {
                    for (ServerMBean server : servers) {
                        result.add(server.getName());
                    }
                }
            }
            else if (target instanceof ServerMBean) {
                result.add(target.getName());
            }
        }

        return result;
    }

    public static String resolveHostName(String hostName)
    {
        // "localhost" in any case becomes the local machine's canonical name, and any other name
        // is resolved by lookup. On UnknownHostException the input comes back unchanged, and a
        // null input throws NullPointerException here.
        if (hostName.equalsIgnoreCase("localhost"))
        {
            try
            {
                hostName = InetAddress.getLocalHost().getCanonicalHostName();
            }
            catch (UnknownHostException e)
            {

            }
        }
        else
        {
            try
            {
                hostName = InetAddress.getByName(hostName).getCanonicalHostName();
            }
            catch (UnknownHostException e)
            {

            }
        }
        return hostName;
    }
}
