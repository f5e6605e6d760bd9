/*
 * Loads many resources at once, from a zip or from URLs, for the bean's session. It holds each
 * loaded repository in memory under its metadata id until that id is imported. Importing removes
 * the repository from the map and then runs its import inside the session. CallContext entry and
 * exit wrap the import so the session context is always left again.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.bulk.IBulkRepository;
import com.bea.wli.sb.resources.bulk.Repository;
import com.bea.wli.sb.resources.bulk.UrlBulkRepository;
import com.bea.wli.sb.resources.bulk.ZipBulkRepository;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bean of {@link BulkResourceConfigurationMBean}: the resources loaded at once in the bean's
 * session, kept until they are imported.
 */
public class BulkResourceConfiguration extends ConfigurationSupport implements BulkResourceConfigurationMBean
{
    /**
     * Entries are removed only by importRepository, so a repository that is never imported stays
     * in the map. The map is concurrent because calls may create and import repositories at the
     * same time.
     */
    private final Map<String, IBulkRepository> _repositories = new ConcurrentHashMap<String, IBulkRepository>();

    public BulkResourceConfiguration(String session)
    {
        super("BulkResourceConfiguration", TYPE, session);
    }

    public Repository createRepository(Ref location, byte[] zip, Map<String, String> extensions) throws Exception
    {
        // The session is checked first, so the core bean or a missing session fails before any zip
        // is parsed.
        changeSession();
        // an extension is given with its dot or without
        Map<String, String> byExtension = new HashMap<String, String>();
        for (Map.Entry<String, String> e : extensions.entrySet())
        {
            String ext = e.getKey().trim();
            // Keys are trimmed and one leading dot is dropped, so " .xsd" and "xsd" both become
            // "xsd". When two keys meet like this, the one iterated later wins.
            byExtension.put(ext.startsWith(".") ? ext.substring(1) : ext, e.getValue());
        }
        return keep(new ZipBulkRepository(getConfigService(), location, zip, byExtension, false));
    }

    public Repository createRepository(Ref location, URI[] uris, String[] types, String[] names) throws Exception
    {
        changeSession();
        return keep(new UrlBulkRepository(getConfigService(), location, uris, types, names, false));
    }

    public Diagnostics[] importRepository(String repositoryId, Ref[] refs) throws Exception
    {
        String session = changeSession();
        // The repository is removed before its import runs, so a failed import still forgets it,
        // and a second call with the same id throws NotFoundException.
        IBulkRepository repository = _repositories.remove(repositoryId);
        if (repository == null)
        {
            throw new NotFoundException("No resources were loaded as " + repositoryId);
        }
        // The import runs in the session checked above; the finally block leaves that session even
        // when the import throws.
        CallContext.enterSession(session);
        try
        {
            return repository.importRepository(refs);
        }
        finally
        {
            CallContext.leaveSession();
        }
    }

    private Repository keep(IBulkRepository repository)
    {
        Repository metadata = repository.getMetadata();
        // A repository whose metadata id is already present replaces the earlier one.
        _repositories.put(metadata._id, repository);
        return metadata;
    }
}
