// Stand-in for the application server's JMS module configuration bean (weblogic.management.configuration).
package weblogic.management.configuration;

import weblogic.management.WebLogicMBean;

public interface JMSSystemResourceMBean extends WebLogicMBean {
    /** The destinations of the JMS module. */
    weblogic.j2ee.descriptor.wl.JMSBean getJMSResource();
}
