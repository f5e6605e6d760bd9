// Stand-in for the application server's diagnostic data access runtime bean (weblogic.management.runtime):
// the accessors of the server's logs.
package weblogic.management.runtime;

import weblogic.management.ManagementException;

public interface WLDFAccessRuntimeMBean {
    /**
     * The accessor of the named log, e.g. "DomainLog".
     * @throws ManagementException if the server has no such log
     */
    WLDFDataAccessRuntimeMBean lookupWLDFDataAccessRuntime(String logicalName) throws ManagementException;
}
