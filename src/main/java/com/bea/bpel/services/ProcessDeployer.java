package com.bea.bpel.services;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.deployment.DeploymentException;
import com.bea.bpel.deployment.SessionAlreadyActiveException;
import com.bea.bpel.deployment.SessionClosedException;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.services.messaging.ServiceReferenceFactory;

import java.io.Reader;

/**
 * Deploys processes together with the partner endpoints they call. One session is open at a time; its changes
 * take effect together on commit.
 */
public interface ProcessDeployer {
    Session startSession() throws SessionAlreadyActiveException;

    interface Session {
        void deploy(ProcessReference process, Reader document, ProcessMetaData metadata) throws DeploymentException;

        /** Undeploys the process and its partner endpoints. */
        void undeploy(ProcessReference process) throws DeploymentException;

        /** The partner endpoint the process's invokes on the partner link go to. */
        void deployPartnerRole(ProcessReference process, PartnerLinkReference partnerLink, ServiceReferenceFactory factory)
            throws DeploymentException;

        void commit() throws SessionClosedException;

        void cancel();
    }
}
