/*
 * Pairs a service account ref with its account type as a plain holder; both fields stay null until
 * their setters run.
 */
package com.bea.alsb.console.resources.serviceaccount;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.ServiceAccountType;

public class ServiceAccountInfo {
    private Ref ref = null;
    private ServiceAccountType type = null;

    public Ref getRef() {
        return ref;
    }

    public void setRef(Ref ref) {
        this.ref = ref;
    }

    public ServiceAccountType getType() {
        return type;
    }

    public void setType(ServiceAccountType type) {
        this.type = type;
    }
}
