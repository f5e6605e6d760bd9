// Stands in for the application server's web-service client dispatch API (DISI): names the client as a policy subject.
package com.oracle.webservices.api.disi;

import javax.xml.namespace.QName;
import javax.xml.ws.WebServiceFeature;

import oracle.wsm.policy.util.ResourcePattern;

/**
 * Carries the resource pattern, topology node path and advertised service and port set on its
 * builder; it is always enabled, and getID gives the fixed ID.
 */
public class PolicySubjectFeature extends WebServiceFeature {
    public static final String ID = "com.oracle.webservices.api.disi.PolicySubjectFeature";

    private final ResourcePattern resourcePattern;
    private final String topologyNodePath;
    private final QName advertisedService;
    private final String advertisedPort;

    private PolicySubjectFeature(Builder b) {
        this.resourcePattern = b.resourcePattern;
        this.topologyNodePath = b.topologyNodePath;
        this.advertisedService = b.service;
        this.advertisedPort = b.port;
        this.enabled = true;
    }

    public ResourcePattern getResourcePattern() {
        return resourcePattern;
    }

    public String getTopologyNodePath() {
        return topologyNodePath;
    }

    public QName getAdvertisedService() {
        return advertisedService;
    }

    public String getAdvertisedPort() {
        return advertisedPort;
    }

    @Override
    public String getID() {
        return ID;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private ResourcePattern resourcePattern;
        private String topologyNodePath;
        private QName service;
        private String port;

        public Builder resourcePattern(ResourcePattern resourcePattern) {
            this.resourcePattern = resourcePattern;
            return this;
        }

        public Builder topologyNodePath(String topologyNodePath) {
            this.topologyNodePath = topologyNodePath;
            return this;
        }

        public Builder advertisementExpression(QName service, String port) {
            this.service = service;
            this.port = port;
            return this;
        }

        public PolicySubjectFeature build() {
            return new PolicySubjectFeature(this);
        }
    }
}
