package com.bea.bpel.deployment;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.ProcessMetaData;

import java.io.Reader;

/**
 * Deploys processes into a container. Changes are made in a session: each process is compiled when it is
 * deployed, and the session's changes become visible to callers all together on commit. One session is open at
 * a time.
 */
public interface Deployer {
    Session startSession() throws SessionAlreadyActiveException;

    interface Session {
        /** Compiles the process document read from the reader. */
        void deploy(ProcessReference process, Reader document, ProcessMetaData metadata) throws DeploymentException;

        void undeploy(ProcessReference process) throws DeploymentException;

        void commit() throws SessionClosedException;

        /** Drops the session's changes; does nothing on a closed session. */
        void cancel();
    }
}
