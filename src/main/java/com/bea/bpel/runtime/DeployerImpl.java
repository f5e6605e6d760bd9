/*
 * Collects deploy and undeploy requests in a deployment session and passes them to the container
 * as one batch on commit. At most one session is open at a time. startSession refuses a second
 * session until the first has committed or cancelled, which frees the slot through close. Each
 * deploy parses and compiles at once, so a bad process is reported by deploy and never enters the
 * batch. Undeploy records a null entry for the reference.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.CompilerException;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.deployment.Deployer;
import com.bea.bpel.deployment.DeploymentException;
import com.bea.bpel.deployment.SessionAlreadyActiveException;
import com.bea.bpel.deployment.SessionClosedException;

import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.oasisOpen.docs.wsbpel.x20.process.executable.ProcessDocument;

/**
 * Compiles processes as they are deployed and hands the session's changes to the container on commit.
 */
final class DeployerImpl implements Deployer {
    private final ContainerImpl container;
    /**
     * The open session, or null when there is none; it is read and written only under the
     * deployer's lock.
     */
    private SessionImpl activeSession;

    DeployerImpl(ContainerImpl container) {
        this.container = container;
    }

    public synchronized Session startSession() throws SessionAlreadyActiveException {
        if (activeSession != null) {
            throw new SessionAlreadyActiveException("A deployment session is already open");
        }
        activeSession = new SessionImpl();
        return activeSession;
    }

    /**
     * Frees the slot only when the given session is the active one.
     */
    private synchronized void close(SessionImpl session) {
        if (activeSession == session) {
            activeSession = null;
        }
    }

    private final class SessionImpl implements Session {
        /**
         * Keyed by process reference. A later deploy or undeploy of the same reference replaces
         * the earlier entry, but the entry keeps the position of the first request for that
         * reference.
         */
        private final Map<ProcessReference, DeployedProcess> changes = new LinkedHashMap<ProcessReference, DeployedProcess>();
        private boolean closed;

        public synchronized void deploy(ProcessReference process, Reader document, ProcessMetaData metadata)
            throws DeploymentException {
            checkOpen();
            ProcessDocument processDocument;
            try {
                // Line numbers are kept on the parsed XML so that the compiled elements' locations
                // can carry a line.
                processDocument = ProcessDocument.Factory.parse(document, new XmlOptions().setLoadLineNumbers());
            } catch (XmlException e) {
                throw new DeploymentException("The process " + process + " cannot be read: " + e.getMessage(), e);
            } catch (IOException e) {
                throw new DeploymentException("The process " + process + " cannot be read: " + e.getMessage(), e);
            }
            try {
                ProcessDefinition definition = new ProcessCompiler(process, metadata, container.getExtensionFactories())
                    .compile(processDocument.getProcess());
                // Reached only after compiling succeeds, so a failed deploy leaves the batch as it
                // was.
                changes.put(process, new DeployedProcess(process, definition, metadata));
            } catch (CompilerException e) {
                throw new DeploymentException("The process " + process + " cannot be compiled: " + e.getMessage(), e);
            }
        }

        public synchronized void undeploy(ProcessReference process) throws DeploymentException {
            checkOpen();
            // A null value marks the process for removal when the container applies the batch.
            changes.put(process, null);
        }

        public synchronized void commit() throws SessionClosedException {
            if (closed) {
                throw new SessionClosedException("The deployment session is closed");
            }
            // The session is marked closed before the container applies the batch, so a second
            // commit throws instead of applying it again.
            closed = true;
            container.apply(changes);
            close(this);
        }

        public synchronized void cancel() {
            // Cancel drops the batch without applying it; a second cancel, or a cancel after
            // commit, does nothing.
            if (!closed) {
                closed = true;
                changes.clear();
                close(this);
            }
        }

        private void checkOpen() throws SessionClosedException {
            if (closed) {
                throw new SessionClosedException("The deployment session is closed");
            }
        }
    }
}
