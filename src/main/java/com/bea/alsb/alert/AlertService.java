/*
 * Keeps one alert service per partition, built by initialize and fetched by getInstance, which
 * throws until initialize has run. The constructor always builds the alert log manager first,
 * because the SLA alert manager is handed that manager's alert store. The SLA manager is built and
 * started only when the domain does not require ASM in the cluster and aggregation is enabled. The
 * pipeline manager is built only when runtime is enabled. Shutdown stops each manager present,
 * logging rather than throwing on failure, then drops the partition's instance so a later
 * initialize can build a new one.
 */
package com.bea.alsb.alert;

import com.bea.alsb.alert.log.AlertLogManager;
import com.bea.alsb.alert.messages.AlertFwkLogger;
import com.bea.alsb.alert.pipeline.PipelineAlertManager;
import com.bea.alsb.alert.sla.SlaAlertManager;
import com.bea.alsb.platform.Platform;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.alsb.rule.Operation;
import com.bea.wli.config.ConfigService;
import com.bea.wli.monitoring.statistics.metadata.DerivedStatMetadataTable;
import com.bea.wli.sb.util.PartitionLocal;

import java.util.ArrayList;
import java.util.List;

import weblogic.diagnostics.archive.DataArchive;
import weblogic.diagnostics.debug.DebugLogger;

public class AlertService {
    /**
     * Holds one instance per partition; initialize sets it only when empty and shutdown removes
     * it.
     */
    private static PartitionLocal<AlertService> partitionLocalInstances = new PartitionLocal();
    private final DerivedStatMetadataTable derivedStatMetadataTable;
    private final AlertDestinationHandler alertDestinationHandler;
    private AlertLogManager alertLogManager;
    private SlaAlertManager slaAlertManager;
    private final PipelineAlertManager pipelineAlertManager;
    private final DebugLogger debugLogger;
    private final ConfigService configService;
    private final DataArchive pipelineAlertArchive;
    /**
     * Starts as an empty ArrayList; the setter replaces the list reference rather than copying its
     * elements.
     */
    private List<Operation> alertRuleOperations;

    public List<Operation> getAlertRuleOperations() {
        return alertRuleOperations;
    }

    public void setAlertRuleOperations(List<Operation> alertRuleOperations) {
        this.alertRuleOperations = alertRuleOperations;
    }

    /**
     * Synchronized with getInstance so two callers in one partition cannot both build an instance;
     * a call made while an instance exists is ignored and its arguments are discarded.
     */
    public static synchronized void initialize(String domainName,
                                               ConfigService configService, DataArchive pipelineAlertArchive, DataArchive slaAlertArchive, DebugLogger debugLogger,
                                               DerivedStatMetadataTable derivedStatMetadataTable,
                                               AlertDestinationHandler alertDestinationHandler) throws Exception {
        if (partitionLocalInstances.get() == null) {
            partitionLocalInstances.set(new AlertService(domainName,
                    configService, pipelineAlertArchive, slaAlertArchive, debugLogger,
                    derivedStatMetadataTable, alertDestinationHandler));
        }
    }

    public static synchronized AlertService getInstance() {
        AlertService instance = partitionLocalInstances.get();
        if (instance == null) {
            throw new IllegalStateException(
                    "AlertService singleton has not been initialized");
        } else {
            return instance;
        }
    }

    /**
     * The constructor is public, so an instance created directly here is not registered with the
     * partition map and getInstance will not return it.
     */
    public AlertService(String domainName, ConfigService configService,
                        DataArchive pipelineAlertArchive, DataArchive slaAlertArchive, DebugLogger debugLogger,
                        DerivedStatMetadataTable derivedStatMetadataTable,
                        AlertDestinationHandler alertDestinationHandler) throws Exception {
        Platform platform = PlatformFactory.get();

        this.configService = configService;
        this.pipelineAlertArchive = pipelineAlertArchive;
        this.derivedStatMetadataTable = derivedStatMetadataTable;
        this.alertDestinationHandler = alertDestinationHandler;
        this.debugLogger = debugLogger;
        this.alertRuleOperations = new ArrayList<>();
        // Must run before createAndStartSlaAlertManager, which reads
        // alertLogManager.getAlertStore(); with the order swapped that call would hit a null
        // field.
        createAlertLogManager(slaAlertArchive);

        // For example, ASM not required and aggregation enabled creates and starts the SLA
        // manager; any other combination leaves it null, so getSlaAlertManager returns null.
        if (!isASMRequiredInCluster() && platform.getInstanceConfiguration().isAggregationEnabled()) {
            createAndStartSlaAlertManager(domainName);
        } else {
            this.slaAlertManager = null;
        }
        // Without runtime enabled the field stays null and callers of getPipelineAlertManager must
        // handle that.
        if (platform.getInstanceConfiguration().isRuntimeEnabled()) {
            this.pipelineAlertManager = new PipelineAlertManager(
                    alertDestinationHandler);
        } else {
            this.pipelineAlertManager = null;
        }
    }

    /**
     * Queries the domain configuration on every call, so the constructor and shutdown each read
     * the value current at that moment.
     */
    public boolean isASMRequiredInCluster() {
        return PlatformFactory.get().getDomainConfiguration().isASMRequiredInCluster();
    }

    /**
     * Requires alertLogManager to be set already; the new manager is started immediately.
     */
    public void createAndStartSlaAlertManager(String domainName) {
        this.slaAlertManager = new SlaAlertManager(domainName,
                this.alertLogManager.getAlertStore(), this.debugLogger,
                this.derivedStatMetadataTable, this.alertDestinationHandler);
        if (this.slaAlertManager != null) {
            this.slaAlertManager.start();
        }
    }

    /**
     * Pairs the pipeline archive saved in the field with the SLA archive passed in; any exception
     * from AlertLogManager propagates out of the AlertService constructor.
     */
    public void createAlertLogManager(DataArchive slaAlertArchive) throws Exception {
        this.alertLogManager = new AlertLogManager(this.configService,
                this.pipelineAlertArchive, slaAlertArchive);
    }

    public void start() {
    }

    /**
     * The SLA manager is stopped only if ASM is still not required at shutdown time; each
     * manager's failure is logged so the remaining managers are still shut down.
     */
    public void shutdown() {
        if(!isASMRequiredInCluster())
            slaAlertManagerShutDown();
        if (this.pipelineAlertManager != null) {
            try {
                this.pipelineAlertManager.shutdown();
            } catch (Exception e) {
                AlertFwkLogger.failedToShutdownPipelineAlertManager(e);
            }
        }
        if (this.alertLogManager != null) {
            try {
                this.alertLogManager.shutdown();
            } catch (Exception e) {
                AlertFwkLogger.failedToShutdownAlertLogManager(e);
            }
        }
        // Removed last, after the managers stop; afterwards getInstance throws until initialize
        // runs again.
        partitionLocalInstances.remove();
    }

    public void slaAlertManagerShutDown() {
        if (this.slaAlertManager != null) {
            try {
                this.slaAlertManager.shutdown();
            } catch (Exception e) {
                AlertFwkLogger.failedToShutdownSLAAlertManager(e);
            }
        }
    }

    public AlertLogManager getAlertLogManager() {
        return this.alertLogManager;
    }

    public void setAlertLogManager(AlertLogManager alertLogManager) {
        this.alertLogManager = alertLogManager;
    }

    public SlaAlertManager getSlaAlertManager() {
        return this.slaAlertManager;
    }

    public PipelineAlertManager getPipelineAlertManager() {
        return this.pipelineAlertManager;
    }
}
