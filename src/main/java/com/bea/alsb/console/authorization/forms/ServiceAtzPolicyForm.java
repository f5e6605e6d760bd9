/*
 * Names the request parameters and the two policy kinds, service and transport, used by the
 * authorization policy pages.
 */
package com.bea.alsb.console.authorization.forms;

public class ServiceAtzPolicyForm {

    public interface ParamId {
        String SERVICE_NAME = "servicename";

        String POLICY_TYPE = "policyType";
    }

    public enum PolicyType {
        SERVICE,
        TRANSPORT
    }
}
