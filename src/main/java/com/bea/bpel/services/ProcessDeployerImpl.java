/*
 * Wraps a session of the container's deployer. Process deploys and undeploys go to that session at
 * once, while partner endpoint changes are queued in request order. On commit the container
 * session commits first and only then are the queued changes replayed against the endpoint
 * registry, so a commit that throws registers no endpoints. Cancel drops the queue together with
 * the container session.
 */
package com.bea.bpel.services;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.deployment.Deployer;
import com.bea.bpel.deployment.DeploymentException;
import com.bea.bpel.deployment.SessionAlreadyActiveException;
import com.bea.bpel.deployment.SessionClosedException;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.services.messaging.ServiceRefDeployer;
import com.bea.bpel.services.messaging.ServiceReferenceFactory;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * A process deployer over a container's deployer and a partner endpoint registry: the endpoints a session
 * deploys or undeploys are registered when the container's session commits.
 */
public class ProcessDeployerImpl implements ProcessDeployer {
    private final Deployer deployer;
    private final ServiceRefDeployer serviceRefDeployer;

    public ProcessDeployerImpl(Deployer deployer, ServiceRefDeployer serviceRefDeployer) {
        this.deployer = deployer;
        this.serviceRefDeployer = serviceRefDeployer;
    }

    public Session startSession() throws SessionAlreadyActiveException {
        // Each call opens a new container session; the container's SessionAlreadyActiveException
        // passes straight out.
        return new SessionImpl(deployer.startSession());
    }

    private class SessionImpl implements Session {
        private final Deployer.Session session;
        /** Endpoint changes in the order they were asked for: undeploys (a reference) and deploys (a triple). */
        private final List<Object[]> changes = new ArrayList<Object[]>();

        SessionImpl(Deployer.Session session) {
            this.session = session;
        }

        public void deploy(ProcessReference process, Reader document, ProcessMetaData metadata) throws DeploymentException {
            session.deploy(process, document, metadata);
        }

        public void undeploy(ProcessReference process) throws DeploymentException {
            // The container undeploy runs first, so when it throws, no endpoint change is queued.
            session.undeploy(process);
            synchronized (changes) {
                // A one-element array marks an undeploy of every endpoint of the process.
                changes.add(new Object[] { process });
            }
        }

        public void deployPartnerRole(ProcessReference process, PartnerLinkReference partnerLink,
                                      ServiceReferenceFactory factory) throws DeploymentException {
            // A missing factory is rejected when asked for, not later at commit.
            if (factory == null) {
                throw new DeploymentException("No partner endpoint given for partner link " + partnerLink
                                              + " of process " + process);
            }
            synchronized (changes) {
                // A three-element array marks an endpoint deploy: process, partner link and
                // factory.
                changes.add(new Object[] { process, partnerLink, factory });
            }
        }

        public void commit() throws SessionClosedException {
            // If the container commit throws, the queued changes stay in the list and are not
            // replayed.
            session.commit();
            synchronized (changes) {
                for (Object[] change : changes) {
                    // The array length tells the two kinds apart. Order matters: an undeploy
                    // followed by a deployPartnerRole for the same process leaves that endpoint
                    // registered, while the reverse order leaves none.
                    if (change.length == 1) {
                        serviceRefDeployer.undeploy((ProcessReference) change[0]);
                    } else {
                        serviceRefDeployer.deployPartnerRole((ProcessReference) change[0],
                            (PartnerLinkReference) change[1], (ServiceReferenceFactory) change[2]);
                    }
                }
                // Emptied so a later commit does not replay the same changes.
                changes.clear();
            }
        }

        public void cancel() {
            session.cancel();
            synchronized (changes) {
                changes.clear();
            }
        }
    }
}
