// Stand-in for the application server's accessor of one diagnostic log (weblogic.management.runtime).
package weblogic.management.runtime;

import weblogic.management.ManagementException;

public interface WLDFDataAccessRuntimeMBean {
    /**
     * The number of records logged from beginTime (inclusive) to endTime (exclusive), in
     * milliseconds since the epoch, that match the query, e.g. {@code SEVERITY = 'Error'}; terms
     * may be joined with OR.
     * @throws ManagementException if the query cannot be read
     */
    int getDataRecordCount(long beginTime, long endTime, String query) throws ManagementException;
}
