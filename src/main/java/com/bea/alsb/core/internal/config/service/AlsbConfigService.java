/*
 * Singleton that brings up and tears down the offline configuration environment for an OSGi
 * bundle. start registers the two URL protocol handlers and builds an EclipseALSBStarter over an
 * "sbconfig" folder in the plugin state location. It then runs the starter's setup phases in a
 * fixed order and opens the stage, transport and custom resource trackers before finally starting
 * the starter. stop shuts the starter down and closes every tracker. getConfigService and
 * getResourceTypes read state that start creates, so they rely on start having run.
 */
package com.bea.alsb.core.internal.config.service;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.wli.config.ConfigService;

import java.io.File;
import java.security.AccessController;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.osgi.framework.BundleContext;

import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

public final class AlsbConfigService {

    /**
     * Created eagerly when the class loads, so the kernel identity lookup in the constructor runs
     * at that moment.
     */
    private static AlsbConfigService INSTANCE = new AlsbConfigService();

    private AuthenticatedSubject kernelId;

    private ServiceBusURLTracker urlTracker;
    private JCATransportUpgradeURLTracker jcaupgradeUrlTracker;
    private StageTracker stageTracker;
    private TransportTracker transportTracker;

    private CustomResourceTracker resourceTracker;

    private EclipseALSBStarter starter;

    public static AlsbConfigService instance() {
        return INSTANCE;
    }

    private AlsbConfigService() {
        // The kernel identity is obtained once through a privileged action and is later handed to
        // the starter.
        kernelId = (AuthenticatedSubject)AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());
    }

    public void start(BundleContext context) throws Exception {
        try {

            urlTracker = new ServiceBusURLTracker();
            jcaupgradeUrlTracker = new JCATransportUpgradeURLTracker();
            stageTracker = new StageTracker();
            transportTracker = new TransportTracker();

            resourceTracker = new CustomResourceTracker();

            // The URL handlers are registered before the starter exists, so they are already in
            // place while every setup phase below runs.
            urlTracker.open(context);
            jcaupgradeUrlTracker.open(context);

            IPath location = AlsbCore.getPlugin().getStateLocation();
            File cfgLocation = new File(location.toFile(),"sbconfig");
            starter = new EclipseALSBStarter(kernelId,cfgLocation);
            // The phases must run in this order because each one reads fields set by the one
            // before: the upgraders use the security module from initConfigService, and
            // initResources calls listeners that createInitializers builds.
            starter.initConfigService();
            starter.initUpgraders();
            starter.createInitializers();
            starter.initResources();
            starter.initManagers();
            // The stage tracker opens only after initManagers has run StageManagerImpl.init, so
            // stage providers register with a manager that is already set up.
            stageTracker.open(context);
            transportTracker.open(context);
            resourceTracker.open(context);

            // The config service starts last, after every tracker has contributed its
            // registrations.
            starter.start();
        } catch (Throwable t) {
            // Any Throwable, including Errors, is rethrown as a checked Exception that keeps the
            // original message and cause.
            throw new Exception(t.getMessage(), t);
        }
    }

    public void stop(BundleContext context) throws Exception {
        try {
            // The starter is shut down only if start got far enough to create it.
            if(starter!=null){
                starter.shutdown();
            }
            urlTracker.close();
            jcaupgradeUrlTracker.close();
            stageTracker.close();
            transportTracker.close();
            resourceTracker.close();
        } catch (Throwable t) {
            throw new Exception(t.getMessage(), t);
        }
    }

    public ConfigService getConfigService() {
        // Returns the starter's config service; this is null until initConfigService has run.
        return starter.getConfigService();
    }

    public List<IResourceType> getResourceTypes() {
        // Returns the list built when the resource tracker was opened.
        return resourceTracker.getResourceTypes();
    }
}
