/*
 * Holds the process-wide alert subsystem as a lazily created singleton: initialize builds it once
 * from the given configuration, archives and handlers, and getInstance hands it out afterwards.
 * The constructor always creates the alert log manager. It adds an SLA manager only when the
 * platform's instance configuration enables aggregation, and a pipeline manager only when it
 * enables runtime, so callers must allow for null managers. start and shutdown then drive
 * whichever managers exist.
 */
package com.bea.alsb.alert;

import com.bea.alsb.alert.log.AlertLogManager;
import com.bea.alsb.alert.pipeline.PipelineAlertManager;
import com.bea.alsb.alert.sla.SlaAlertManager;
import com.bea.alsb.platform.Platform;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.ConfigService;
import com.bea.wli.monitoring.statistics.metadata.DerivedStatMetadataTable;

import weblogic.diagnostics.archive.DataArchive;
import weblogic.diagnostics.debug.DebugLogger;
import weblogic.logging.NonCatalogLogger;

public class AlertService {
    /**
     * Set once by initialize and read under the class lock by getInstance; it stays null until a
     * construction succeeds.
     */
    private static AlertService instance;

    private final NonCatalogLogger log;

    private final AlertLogManager alertLogManager;

    private final SlaAlertManager slaAlertManager;

    private final PipelineAlertManager pipelineAlertManager;


    public synchronized static void initialize(String domainName,
                                               ConfigService configService,
                                               DataArchive pipelineDataArchive,
                                               DataArchive slaAlertDataArchive,
                                               DebugLogger debugCtx,
                                               DerivedStatMetadataTable derivedStatMetadataTable,
                                               AlertDestinationHandler notificationService) throws Exception {
        // Later calls are ignored even if they pass different arguments. If the constructor
        // throws, the exception reaches the caller and instance stays null, so a further
        // initialize call tries again.
        if (instance == null) {
            instance = new AlertService(domainName,
                                        configService, pipelineDataArchive, slaAlertDataArchive, debugCtx,
                                        derivedStatMetadataTable,
                                        notificationService);
        }
    }


    public synchronized static AlertService getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AlertService singleton has not been initialized");
        }

        return instance;
    }


    private AlertService(String domainName,
                         ConfigService configService,
                         DataArchive pipelineDataArchive,
                         DataArchive slaAlertDataArchive,
                         DebugLogger debugCtx,
                         DerivedStatMetadataTable derivedStatMetadataTable,
                         AlertDestinationHandler notificationService) throws Exception {

        Platform platform = PlatformFactory.get();

        log = new NonCatalogLogger("AlertLogManager");

        // Built before the SLA manager because that manager is given this manager's alert store.
        alertLogManager = new AlertLogManager(configService, pipelineDataArchive, slaAlertDataArchive);

        // With aggregation off, getSlaAlertManager returns null and start does nothing.
        if (platform.getInstanceConfiguration().isAggregationEnabled()) {
            slaAlertManager = new SlaAlertManager(domainName, alertLogManager.getAlertStore(),
                                                  debugCtx, derivedStatMetadataTable, notificationService);
        } else {
            slaAlertManager = null;
        }

        if (platform.getInstanceConfiguration().isRuntimeEnabled()) {
            pipelineAlertManager = new PipelineAlertManager(notificationService);
        } else {
            pipelineAlertManager = null;
        }
    }
    
    /**
     * Only the SLA manager is started here; this class gives the pipeline manager no start step.
     */
    public void start() {
        if(slaAlertManager != null) 
        {
        	slaAlertManager.start();
        }
    }

    /**
     * Shuts down the SLA manager, then the pipeline manager, then the log manager. Each failure is
     * logged and does not stop the remaining steps, and the log manager, whose store the SLA
     * manager was given, goes last.
     */
    public void shutdown() {
        if (slaAlertManager != null) {
            try {
                slaAlertManager.shutdown();
            } catch (Exception e) {
                log.error("Failed to shutdown SLA Alert Manager", e);
            }
        }

        if (pipelineAlertManager != null) {
            try {
                pipelineAlertManager.shutdown();
            } catch (Exception e) {
                log.error("Failed to shutdown Pipeline Alert Manager", e);
            }
        }

        if (alertLogManager != null) {
            try {
                alertLogManager.shutdown();
            } catch (Exception e) {
                log.error("Failed to shutdown Alert Log Manager", e);
            }
        }
    }

    public AlertLogManager getAlertLogManager() {
        return alertLogManager;
    }


    public SlaAlertManager getSlaAlertManager() {
        return slaAlertManager;
    }


    public PipelineAlertManager getPipelineAlertManager() {
        return pipelineAlertManager;
    }

}
