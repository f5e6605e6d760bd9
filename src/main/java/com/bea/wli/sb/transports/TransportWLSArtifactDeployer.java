package com.bea.wli.sb.transports;

import weblogic.management.configuration.DomainMBean;

/**
 * A transport that deploys artifacts of the application server (e.g. message-driven beans) for
 * its endpoints, in the server's editable domain, as a session is activated.
 */
public interface TransportWLSArtifactDeployer
{
    void makeWLSChangesOnCreate(DomainMBean editableDomain, EndPointOperations.Create context) throws TransportException;

    void makeWLSChangesOnUpdate(DomainMBean editableDomain, EndPointOperations.Update context) throws TransportException;

    void makeWLSChangesOnDelete(DomainMBean editableDomain, EndPointOperations.Delete context) throws TransportException;

    void makeWLSChangesOnSuspend(DomainMBean editableDomain, EndPointOperations.Suspend context) throws TransportException;

    void makeWLSChangesOnResume(DomainMBean editableDomain, EndPointOperations.Resume context) throws TransportException;

    void sessionActivationSucceeded(EndPointOperations.CommonOperation context);

    void sessionActivationFailed(EndPointOperations.CommonOperation context);
}
