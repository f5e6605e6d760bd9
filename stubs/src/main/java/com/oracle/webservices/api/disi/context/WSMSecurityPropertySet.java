// Stands in for the application server's web-service dispatch API: the policy manager's security properties of a message.
package com.oracle.webservices.api.disi.context;

import java.util.HashMap;
import java.util.Map;

public class WSMSecurityPropertySet {
    private final Map<String, Object> properties;
    private boolean bypassWSMSecurity;

    public WSMSecurityPropertySet(Map<String, Object> properties) {
        this.properties = properties != null ? properties : new HashMap<String, Object>();
    }

    /** Whether the client policies are left out for this message (security already applied). */
    public boolean isBypassWSMSecurity() {
        return bypassWSMSecurity;
    }

    public void setBypassWSMSecurity(boolean bypassWSMSecurity) {
        this.bypassWSMSecurity = bypassWSMSecurity;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
