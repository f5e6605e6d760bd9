package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.bulk.Repository;

import java.net.URI;
import java.util.Map;

/**
 * The loading of many resources at once (from a zip or from URLs) into one session.
 */
public interface BulkResourceConfigurationMBean
{
    String TYPE = BulkResourceConfigurationMBean.class.getName();

    /**
     * Loads the entries of a zip as resources under the location (their folders kept): an entry
     * is of the resource type its file extension is mapped to (extension, e.g. "xsd", to type
     * id); the others are listed without a resource.
     */
    Repository createRepository(Ref location, byte[] zip, Map<String, String> extensions) throws Exception;

    /** Loads the documents at the URLs as resources of the types and names given, under the location. */
    Repository createRepository(Ref location, URI[] uris, String[] types, String[] names) throws Exception;

    /**
     * Creates the chosen resources of the repository in the session (and forgets the repository);
     * the diagnostics of those that could not be created.
     */
    Diagnostics[] importRepository(String repositoryId, Ref[] refs) throws Exception;
}
