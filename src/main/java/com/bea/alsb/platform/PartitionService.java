package com.bea.alsb.platform;

import java.util.concurrent.Callable;

import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * Runs work in a partition of the domain: null or {@link #DOMAIN_PARTITION} name the domain itself.
 */
public interface PartitionService {

    String DOMAIN_PARTITION = "DOMAIN";

    /**
     * Runs the action in the named partition and returns its result.
     * @throws IllegalArgumentException if the domain has no partition of that name
     */
    <T> T runas(AuthenticatedSubject kernelId, String partition, Callable<T> action) throws Exception;
}
