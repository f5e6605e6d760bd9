/*
 * Runs each alert-log operation across every runtime server in the domain and combines the
 * results. Each server's logger is looked up by JNDI and wrapped in a StreamCacheStream and a
 * PrefetchingStream. The per-server streams are merged with a comparator when the query has a sort
 * column, or unioned otherwise. Count, delete and update queries then pass through a SumStream,
 * whose single next() gives the cluster-wide total. Servers that cannot be looked up are recorded
 * in the AlertLogResult passed along instead of being thrown, and filter deletes can queue
 * background purges for unreachable servers on the executor.
 */
package com.bea.alsb.alert.log;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.alert.AlertSummary;
import com.bea.alsb.alert.log.AlertEventDataRecord.RecordColumnName;
import com.bea.alsb.alert.log.purger.Command;
import com.bea.alsb.alert.log.purger.PurgeCommand;
import com.bea.alsb.alert.log.purger.ReliableCommandExecutor;
import com.bea.alsb.alert.log.stream.MergingStream;
import com.bea.alsb.alert.log.stream.PrefetchingStream;
import com.bea.alsb.alert.log.stream.Stream;
import com.bea.alsb.alert.log.stream.StreamCache;
import com.bea.alsb.alert.log.stream.StreamCacheStream;
import com.bea.alsb.alert.log.stream.SumStream;
import com.bea.alsb.alert.log.stream.UnionStream;
import com.bea.alsb.alert.log.stream.Utils;
import com.bea.alsb.platform.Platform;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.ConfigService;

import java.rmi.ConnectException;
import java.rmi.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.CommunicationException;

import weblogic.i18n.logging.NonCatalogLogger;

/**
 * Distributed implementation of the Alert Logger
 *
 */
public class DistributedAlertLogger implements AlertLogger, StreamCache {

    /**
     * Passed to the ReliableCommandExecutor, which holds the PurgeCommands that deleteAlerts
     * queues for servers that could not be reached.
     */
    private static final int PURGE_POLL_INTERVAL = 30000;
    /**
     * Used by every per-server PrefetchingStream built in createRemoteStreams.
     */
    private static final int PREFETCH_SIZE = 100; // @todo - consider changing this

    private final NonCatalogLogger log = new NonCatalogLogger(DistributedAlertLogger.class.getSimpleName());
    /**
     * Created once per logger; purge commands are queued on it keyed by server name.
     */
    private final ReliableCommandExecutor executor;

    public DistributedAlertLogger(ConfigService configService){
        this.executor = new ReliableCommandExecutor(configService, PURGE_POLL_INTERVAL);
    }
    // AlertLogger methods

    public AlertLogResult<Integer> getAlertCount(AlertLogFilter filter, int cap) throws Exception {
        // The result is passed into createDistributedStream so it collects unavailable and failed
        // servers while the remote streams are built; the count is set only after summing.
        AlertLogResult<Integer>  retval = new AlertLogResult<Integer> (0);
        AlertLogQuery query = AlertLogQuery.makeCountQuery(filter, cap);
        Stream<Integer> remoteStream = createDistributedStream(query, retval);
        // SumStream reduces the per-server counts to a single value, so next() is called exactly
        // once after open().
        Stream<Integer> sumStream = new SumStream(remoteStream);
        sumStream.open();

        int count = sumStream.next();

        retval.setResult(count);
        return retval;
    }

    public AlertLogResult<Integer> deleteAlerts(AlertLogFilter filter, boolean retryAtBackground) throws Exception {

        AlertLogResult<Integer>  retval = new AlertLogResult<Integer> (0);
        AlertLogQuery query = AlertLogQuery.makeDeleteQuery(filter);
        Stream<Integer> remoteStream = createDistributedStream(query, retval);
        Stream<Integer> sumStream = new SumStream(remoteStream);
        sumStream.open();

        int numDeleted = sumStream.next();

        retval.setResult(numDeleted);

        // Retry happens only when no server failed outright and at least one was unreachable. For
        // example, with three servers where one throws ConnectException, one PurgeCommand is
        // queued for that server. If any server hit another exception during lookup, nothing is
        // queued.
        if(retryAtBackground && retval.getFailedServers().size() == 0 && retval.getUnavailableServers().size()>0){
            // queue up a purge for every unavailable server
            for(String unavailableServer:retval.getUnavailableServers()){
                Command purgeCommand = new PurgeCommand(unavailableServer, filter);
                executor.queue(unavailableServer,purgeCommand);
            }
        }

        return retval;
    }

    /**
     * Targets a single named server's logger directly, with retryAtBackground false, so a failure
     * here is thrown rather than queued again.
     */
    public void deleteAlerts(String server, AlertLogFilter filter) throws Exception {
        getRemoteAlertLogger(server).deleteAlerts(filter,false);
    }

    public AlertLogResult<List<Alert>> getAlerts(AlertLogQuery query) throws Exception {
        AlertLogResult<List<Alert>> retval = new AlertLogResult<List<Alert>>();
        // A null query becomes an alert query with no filter, no sort column and a max count of
        // -1. With no sort column, createDistributedStream takes the union path.
        if(query == null){
            query = AlertLogQuery.makeAlertQuery(null,null,false,-1);
        }
        Stream<Alert> stream = createDistributedStream(query, retval);
        stream.open();
        // The returned list is whatever the combined stream yields for query.getMaxCount(), which
        // is -1 for the default query.
        retval.setResult(stream.next(query.getMaxCount()));
        return retval;
    }

    public AlertLogResult<List<AlertSummary>> getAlertSummary(AlertLogQuery query) throws Exception {
        AlertLogResult<List<AlertSummary>> retval = new AlertLogResult<List<AlertSummary>>();
        if(query== null) {
            query = AlertLogQuery.makeAlertSummaryQuery(null,null,false,-1);
        }
        Stream<AlertSummary> stream = createDistributedStream(query, retval);
        stream.open();
        retval.setResult(stream.next(query.getMaxCount()));
        return retval;
    }

    public AlertLogResult<Integer> deleteAlerts(Collection<String> alertIds) throws Exception {
        AlertLogResult<Integer> retval = new AlertLogResult<Integer>(0);

        // Each id becomes an ALERTID equality filter, and the filters are or-ed into one delete
        // query. For example, ids {a, b} delete rows whose ALERTID is a or b in a single pass on
        // each server. Unlike the filter overload, no background purge is queued here.
        List<AlertLogFilter> predicates = new ArrayList<AlertLogFilter>(alertIds.size());

        for(String alertId: alertIds){
            predicates.add(AlertLogFilter.eq(RecordColumnName.ALERTID, alertId));
        }

        AlertLogFilter predicate = AlertLogFilter.or(predicates);

        AlertLogQuery query = AlertLogQuery.makeDeleteQuery(predicate);
        Stream<Integer> remoteStream = createDistributedStream(query, retval);
        Stream<Integer> sumStream = new SumStream(remoteStream);
        sumStream.open();

        int numDeleted = sumStream.next();

        retval.setResult(numDeleted);

        return retval;
    }

    public void updateAlertAnnotation(String alertId, String annotation) throws Exception {
        // Calling next() drives the update on every reachable server. If nothing was updated and
        // some server could not be reached or failed, an exception is thrown to the caller.
        AlertLogResult<Integer> retval = new AlertLogResult<Integer>(0);

        // The values map names only the ANNOTATION column, so the update query sent to every
        // server changes nothing else on the matching record.
        AlertLogFilter filter = AlertLogFilter.eq(RecordColumnName.ALERTID, alertId);
        Map values = Collections.singletonMap(RecordColumnName.ANNOTATION, annotation);
        AlertLogQuery query = AlertLogQuery.makeUpdateQuery(filter, values);

        Stream<Integer> remoteStream = createDistributedStream(query, retval);
        Stream<Integer> sumStream = new SumStream(remoteStream);
        sumStream.open();

        int numUpdated = sumStream.next();
        // If every server was reached, a count of zero, such as for an unknown id, returns without
        // error.
        if(numUpdated == 0 && (retval.getFailedServers().size() > 0 || retval.getUnavailableServers().size() > 0)){
            throw new Exception("Annotation of alert " + alertId + " was not updated: one or more servers could not be reached or failed");
        }
    }

    public Alert getAlert(String alertId) throws Exception {
        AlertLogResult<Alert> retval = new AlertLogResult<Alert>();

        // With no sort column, the servers' streams are unioned and only the first match is
        // returned. retval's server lists are not checked, so an unreachable server holding the
        // alert just yields null.
        AlertLogQuery query = AlertLogQuery.makeAlertQuery(AlertLogFilter.eq(RecordColumnName.ALERTID, alertId),null,false,-1);

        Stream<Alert> stream = createDistributedStream(query,retval);

        stream.open();
        if(stream.hasNext()){
            return stream.next();
        }
        return null;
    }

    // Stream Cache methods: cannot have a stream of streams
    public String openStream(AlertLogQuery query) { throw new UnsupportedOperationException(); }
    /**
     * Every StreamCache method throws, so this logger cannot serve as the remote logger behind a
     * StreamCacheStream. createRemoteStreams uses only per-server loggers looked up by JNDI.
     */
    public boolean hasNext(String streamId) { throw new UnsupportedOperationException(); }
    public Object next(String streamId) { throw new UnsupportedOperationException(); }
    public List next(String streamId, int numObjects) { throw new UnsupportedOperationException(); }
    public void closeStream(String streamId) { throw new UnsupportedOperationException(); }

    private <T> Stream<T> createDistributedStream(AlertLogQuery query, AlertLogResult result){

        List<Stream<T>> remoteStreams = createRemoteStreams(query,result);
        Stream<T> stream;
        // do union, for queries without a sort column
        if(query.getSortColumn() != null){
            Comparator comp = null;
            // The comparator must match the element type named by query.getResult(). Any result
            // type other than Alert, AlertSummary or DataRecord raises IllegalStateException.
            switch(query.getResult()){
                case Alert:
                    comp = new Utils.AlertSorter(query.getSortColumn(),query.isAscending());
                    break;
                case AlertSummary:
                    comp = new Utils.AlertSummarySorter(query.getSortColumn(),query.isAscending());
                    break;
                case DataRecord:
                    comp = new Utils.DataRecordSorter(query.getSortColumn(),query.isAscending());
                    break;
                default:
                    throw new IllegalStateException();
            }
            stream = new MergingStream<T>(remoteStreams, comp);
        }else {
            stream = new UnionStream<T>(remoteStreams);
        }

        return stream;
    }

    /**
     * A server is skipped whenever its lookup throws, so the returned list can be empty if no
     * server is reachable.
     */
    private <T> List<Stream<T>> createRemoteStreams(AlertLogQuery query, AlertLogResult result) {

        // in a cluster
        Set<String> runtimeServers = getRuntimeServers();
        List<Stream<T>> remoteStreams = new ArrayList<Stream<T>>();
        for(String server: runtimeServers){

            AlertLogger remoteLogger = null;

            try {
                remoteLogger = getRemoteAlertLogger(server);
            } catch (ConnectException e) {
                // RMI ConnectException, RMI UnknownHostException and naming CommunicationException
                // all count as unavailable, which lets deleteAlerts queue a retry for the server.
                // Any other exception is recorded as a failure together with its cause.
                result.addToUnavailableServers(server);
                continue;
            } catch (UnknownHostException e) {
                result.addToUnavailableServers(server);
                continue;
            } catch (CommunicationException e) {
                result.addToUnavailableServers(server);
                continue;
            } catch(Exception e){
                result.addToFailedServers(server, e);
                continue;
            }

            // Each remote stream gets the same query, so filtering, sorting and limits apply on
            // every server before the results are merged or unioned here.
            StreamCacheStream<T> remoteStream =new StreamCacheStream<T>(query, remoteLogger );
            PrefetchingStream<T> prefetcher = new PrefetchingStream<T>(remoteStream, PREFETCH_SIZE,true);
            remoteStreams.add(prefetcher);
        }

        return remoteStreams;
    }

    /**
     * Protected, so a subclass can supply its own server set or loggers in place of the platform's
     * domain configuration.
     */
    protected Set<String> getRuntimeServers() {
        Platform platform = PlatformFactory.get();
        return platform.getDomainConfiguration().getRuntimeServerNames();
    }

    protected AlertLogger getRemoteAlertLogger(String server) throws Exception {

        // The server name prefixes the shared constant, so server "ms1" is looked up as
        // "ms1.com.bea.alsb.internal.monitoring.alert.AlertLogService" on that server.
        String jndiName = server + "." + JNDI_NAME;
        Platform platform = PlatformFactory.get();
        return platform.getDomainConfiguration().getServer(server).lookupJNDI(jndiName,AlertLogger.class);
    }

}
