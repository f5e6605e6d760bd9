// Stand-in for the application server's edit service (weblogic.management.mbeanservers): the entry
// bean of the edit MBean server, giving the domain's configuration.
package weblogic.management.mbeanservers.edit;

import weblogic.management.configuration.DomainMBean;

public interface EditServiceMBean {
    String OBJECT_NAME =
        "com.bea:Name=EditService,Type=weblogic.management.mbeanservers.edit.EditServiceMBean";

    DomainMBean getDomainConfiguration();
}
