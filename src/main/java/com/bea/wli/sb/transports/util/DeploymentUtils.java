package com.bea.wli.sb.transports.util;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;

import weblogic.ejb.container.MDBContainer;
import weblogic.management.configuration.DomainMBean;

/**
 * The applications (the generated jars) transports deploy for their endpoints to the server's EJB
 * container: deployed, started or stopped, redeployed and undeployed by their deployment names. An
 * application the domain knows counts as deployed.
 */
public final class DeploymentUtils
{
    /** A jar to deploy: its file, its deployment name and the servers it goes to. */
    public static class JarDeployment implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private final String _fileName;
        private final String _deploymentName;
        private final String[] _targets;

        public JarDeployment(String fileName, String deploymentName, String[] targets)
        {
            _fileName = fileName;
            _deploymentName = deploymentName;
            _targets = targets == null ? new String[0] : targets.clone();
        }

        public String getFileName()
        {
            return _fileName;
        }

        public String getDeploymentName()
        {
            return _deploymentName;
        }

        public String[] getTargets()
        {
            return _targets.clone();
        }

        public String toString()
        {
            return _deploymentName + "(" + _fileName + " on " + Arrays.toString(_targets) + ")";
        }
    }

    private DeploymentUtils()
    {
    }

    /** Deploys the jar to the server's EJB container, its beans taking messages at once when start is set. */
    public static void deploy(DomainMBean domain, String transportId, JarDeployment jd, boolean start, boolean force)
        throws Exception
    {
        if (!new File(jd.getFileName()).isFile())
        {
            throw new Exception("The application file " + jd.getFileName() + " does not exist");
        }
        if (!force && isDeployed(domain, jd))
        {
            throw new Exception("The application " + jd.getDeploymentName() + " is deployed already");
        }
        MDBContainer.deploy(jd.getDeploymentName(), new File(jd.getFileName()), start);
    }

    public static void redeploy(DomainMBean domain, String transportId, JarDeployment jd, boolean start, boolean force)
        throws Exception
    {
        undeploy(domain, jd);
        deploy(domain, transportId, jd, start, true);
    }

    public static void undeploy(DomainMBean domain, JarDeployment jd)
    {
        MDBContainer.undeploy(jd.getDeploymentName());
    }

    public static boolean isDeployed(DomainMBean domain, JarDeployment jd)
    {
        return MDBContainer.isDeployed(jd.getDeploymentName())
            || (domain != null && domain.lookupAppDeployment(jd.getDeploymentName()) != null);
    }

    /** Stops the application's processing of messages. */
    public static void suspend(DomainMBean domain, JarDeployment jd) throws Exception
    {
        MDBContainer.setStarted(jd.getDeploymentName(), false);
    }

    public static void resume(DomainMBean domain, JarDeployment jd) throws Exception
    {
        MDBContainer.setStarted(jd.getDeploymentName(), true);
    }

    /** The directory of the deployment plan of an application of the transport. */
    private static File getPlanFileDir(String transportId, String deploymentName)
    {
        return new File(new File(new File(System.getProperty("java.io.tmpdir"), "sb-deployments"), transportId), deploymentName);
    }

    public static void removePlanFileDir(String transportId, String deploymentName)
    {
        delete(getPlanFileDir(transportId, deploymentName));
    }

    private static void delete(File f)
    {
        File[] children = f.listFiles();
        if (children != null)
        {
            for (File c : children)
            {
                delete(c);
            }
        }
        f.delete();
    }
}
