// Stand-in for the application server's security configuration bean of the domain
// (weblogic.management.configuration).
package weblogic.management.configuration;

import weblogic.management.security.RealmMBean;

public interface SecurityConfigurationMBean {
    /** The realm the domain's servers authenticate and authorize with. */
    RealmMBean getDefaultRealm();
}
