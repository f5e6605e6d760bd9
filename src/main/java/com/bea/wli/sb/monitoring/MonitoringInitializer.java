package com.bea.wli.sb.monitoring;

import com.bea.alsb.alert.AlertDestinationHandlerImpl;
import com.bea.alsb.alert.AlertService;
import com.bea.alsb.alert.log.AlertEventDataRecord;
import com.bea.alsb.platform.Platform;
import com.bea.wli.config.ConfigService;
import com.bea.wli.monitoring.ServiceDomain;
import com.bea.wli.monitoring.statistics.ALSBStatisticsManager;
import com.bea.wli.sb.ALSBLifecycleAdapter;
import com.bea.wli.sb.management.monitoring.StatisticsCollector;
import com.bea.wli.sb.management.monitoring.StatisticsCollectorMBean;
import com.bea.wli.sb.management.monitoring.StatisticsRetriever;
import com.bea.wli.sb.management.monitoring.StatisticsRetrieverMBean;
import com.bea.wli.timer.ClusterTimer;
import com.bea.wli.timer.LocalClusterTimer;

import java.io.File;

import javax.management.ObjectName;

import weblogic.diagnostics.archive.DataArchive;
import weblogic.diagnostics.debug.DebugLogger;

/**
 * Starts the monitoring of a runtime instance: the statistics manager, aggregating at every minute
 * of the cluster timer; the alerting (the alert log, kept in the archives
 * {@code alertlog/pipeline-alerts.dat} and {@code alertlog/sla-alerts.dat} of the config
 * directory, SLA alerts, pipeline alerts, delivery to the alert destinations); the statistics
 * reset MBean, the statistics retrieval MBean and the service domain MBean (the endpoint URIs taken
 * offline); and the monitoring manager the services' alert-rule listeners are built with.
 */
public class MonitoringInitializer extends ALSBLifecycleAdapter {

    public static final String STATISTICS_COLLECTOR_OBJECT_NAME =
        "com.bea:Name=StatisticsCollectorMBean,Type=" + StatisticsCollectorMBean.class.getName();

    private final ClusterTimer timer;
    private MonitoringManager monitoringManager;

    /** Over this machine's clock. */
    public MonitoringInitializer() {
        this(new LocalClusterTimer());
    }

    public MonitoringInitializer(ClusterTimer timer) {
        this.timer = timer;
    }

    public String getName() {
        return "Monitoring and Alerting";
    }

    public void init() throws Exception {
        ConfigService cs = configService();
        Platform platform = _context.getPlatform();
        ALSBStatisticsManager.init(cs, timer);
        monitoringManager = new MonitoringManager(ALSBStatisticsManager.getStatManager().getMetadataTable());

        File dir = new File(cs.getConfigDir(), "alertlog");
        DataArchive pipelineArchive = new DataArchive(AlertEventDataRecord.PIPELINE_ALERT_EVENT_ARCHIVE_NAME,
            AlertEventDataRecord.ALERT_RECORD_COLUMNS, new File(dir, "pipeline-alerts.dat"));
        DataArchive slaArchive = new DataArchive(AlertEventDataRecord.SLA_ALERT_EVENT_ARCHIVE_NAME,
            AlertEventDataRecord.ALERT_RECORD_COLUMNS, new File(dir, "sla-alerts.dat"));
        AlertService.initialize(platform.getDomainConfiguration().getDomainName(), cs, pipelineArchive, slaArchive,
            DebugLogger.getDebugLogger("AlertService"), monitoringManager.getMetadataTable(),
            new AlertDestinationHandlerImpl(cs));

        platform.getMBeanService().register(new ObjectName(STATISTICS_COLLECTOR_OBJECT_NAME), new StatisticsCollector(cs));
        platform.getMBeanService().register(new ObjectName(StatisticsRetrieverMBean.OBJECT_NAME),
            new StatisticsRetriever(cs, ALSBStatisticsManager.getStatManager()));
        platform.getMBeanService().register(new ObjectName(ServiceDomain.OBJECT_NAME), new ServiceDomain());
    }

    public void start() throws Exception {
        AlertService.getInstance().start();
    }

    /** What the services' alert-rule listeners are built with. */
    public MonitoringManager getMonitoringManager() {
        return monitoringManager;
    }

    public void shutdown() {
        AlertService.getInstance().shutdown();
        ALSBStatisticsManager.shutdown();
    }
}
