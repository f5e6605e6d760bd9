package com.bea.wli.sb.resources.bulk;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.util.IOUtils;

import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The documents at URLs, each of a given resource type and name, with the documents they reference
 * (a WSDL's imported WSDLs and schemas, a schema's imported and included schemas...), each named by
 * the last segment of its URL (or of the resource name a "?WSDL=" or "?SCHEMA=" query gives). All are
 * resources in the parent location.
 */
public class UrlBulkRepository extends BaseBulkRepository
{
    /**
     * @param uris the documents' URLs
     * @param types the resource type of each document
     * @param filenames the resource name of each document
     * @param updateExisting whether a resource that exists already is updated
     */
    public UrlBulkRepository(ConfigService configService, Ref parentRef, URI[] uris, String[] types, String[] filenames,
                             boolean updateExisting)
    {
        super(configService, parentRef, updateExisting);
        List<ItemInfo> items = new ArrayList<ItemInfo>();
        Set<URI> loaded = new HashSet<URI>();
        Set<Ref> names = new HashSet<Ref>();
        for (int i = 0; i < uris.length; i++)
        {
            load(uris[i].normalize(), types[i], filenames[i], items, loaded, names);
        }
        updateMetadata(items);
    }

    private void load(URI uri, String typeId, String name, List<ItemInfo> items, Set<URI> loaded, Set<Ref> names)
    {
        if (!loaded.add(uri))
        {
            return;
        }
        byte[] content;
        try
        {
            InputStream in = uri.toURL().openStream();
            content = IOUtils.getBytes(in, true);
        }
        catch (Exception e)
        {
            // a document that cannot be read is listed without a resource
            items.add(new ItemInfo(null, uri.toString(), uri, null));
            return;
        }
        Ref ref = makeRef(typeId, name);
        for (int n = 2; !names.add(ref); n++)
        {
            ref = makeRef(typeId, name + n);
        }
        items.add(new ItemInfo(ref, uri.toString(), uri, content));
        BulkResource type = BulkResourceRegistry.getBulkResource(typeId);
        if (type == null)
        {
            return;
        }
        List<BulkResource.Dependency> deps;
        try
        {
            deps = type.getDependencies(type.createValue(ref, content, uri, null));
        }
        catch (Exception e)
        {
            return;
        }
        for (BulkResource.Dependency dep : deps)
        {
            if (dep._location == null || dep._location.trim().length() == 0)
            {
                continue;
            }
            try
            {
                URI target = uri.resolve(new URI(dep._location.trim())).normalize();
                String path = target.getPath();
                if (target.getQuery() != null && target.getQuery().matches("(?i)(WSDL|SCHEMA)=.+"))
                {
                    // a document a server names by the resource it is ("?SCHEMA=<full name>" of a service's address)
                    path = target.getQuery().substring(target.getQuery().indexOf('=') + 1);
                }
                String depName = path == null ? null : path.substring(path.lastIndexOf('/') + 1);
                if (depName == null || depName.length() == 0)
                {
                    continue;
                }
                load(target, dep._typeId, depName, items, loaded, names);
            }
            catch (Exception e)
            {
                // a location that is no URI is left unresolved
            }
        }
    }
}
