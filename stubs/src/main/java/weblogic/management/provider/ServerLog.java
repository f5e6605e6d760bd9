// Stand-in for the application server's log of the running server (weblogic.management.provider): the
// time and severity of every record logged in the process (java.util.logging) since the server
// started, counted by the diagnostics accessor.
package weblogic.management.provider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import weblogic.management.ManagementException;
import weblogic.management.runtime.WLDFDataAccessRuntimeMBean;

/**
 * Records the time and severity of each java.util.logging record reaching the root logger after
 * start, and counts them by time window and severity.
 */
final class ServerLog extends Handler implements WLDFDataAccessRuntimeMBean {
    private static final Pattern TERM = Pattern.compile("\\s*SEVERITY\\s*=\\s*'([^']*)'\\s*", Pattern.CASE_INSENSITIVE);
    private static final Pattern OR = Pattern.compile("\\s+OR\\s+", Pattern.CASE_INSENSITIVE);

    private final List<Long> times = new ArrayList<Long>();
    private final List<String> severities = new ArrayList<String>();

    void start() {
        setLevel(Level.ALL);
        Logger.getLogger("").addHandler(this);
    }

    /** The server's severity of a record's level. */
    private static String severity(Level level) {
        int v = level.intValue();
        if (v >= Level.SEVERE.intValue()) {
            return "Error";
        }
        if (v >= Level.WARNING.intValue()) {
            return "Warning";
        }
        if (v >= Level.CONFIG.intValue()) {
            return "Info";
        }
        if (v >= Level.FINER.intValue()) {
            return "Debug";
        }
        return "Trace";
    }

    public synchronized void publish(LogRecord record) {
        times.add(record.getMillis());
        severities.add(severity(record.getLevel()));
    }

    public void flush() {
    }

    public void close() {
    }

    /**
     * Only terms of the form SEVERITY = 'x' joined by OR are read; any other term, including one
     * joined with AND, throws ManagementException, where the server's diagnostic query language
     * takes other fields and operators.
     */
    public int getDataRecordCount(long beginTime, long endTime, String query) throws ManagementException {
        Set<String> wanted = new HashSet<String>();
        for (String term : OR.split(query.trim())) {
            Matcher m = TERM.matcher(term);
            if (!m.matches()) {
                throw new ManagementException("Cannot read the query term: " + term);
            }
            wanted.add(m.group(1));
        }
        int count = 0;
        synchronized (this) {
            for (int i = 0; i < times.size(); i++) {
                long t = times.get(i);
                if (t >= beginTime && t < endTime && wanted.contains(severities.get(i))) {
                    count++;
                }
            }
        }
        return count;
    }
}
