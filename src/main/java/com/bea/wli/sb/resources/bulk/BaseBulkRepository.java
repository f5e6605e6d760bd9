package com.bea.wli.sb.resources.bulk;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.AlreadyExistsException;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.spi.LocationProperties;
import com.bea.wli.config.task.impl.CreateLocationTask;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.config.task.impl.UpdateResourceTask;
import com.bea.wli.sb.resources.url.UriUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The files of a bulk load and their import. Subclasses read the files (from a zip, from URLs) and
 * hand them to {@link #updateMetadata}; each file is a resource under the parent location (a
 * project or folder), in the folders of its path. On import, the locations the files reference
 * resolve to the other files of the load by their URIs.
 */
public abstract class BaseBulkRepository implements IBulkRepository
{
    /** One file of the load. */
    public static class ItemInfo
    {
        /** The resource the file becomes; null when it is of no resource type. */
        public Ref _ref;
        /** The file's name as the load shows it (its path). */
        public String _name;
        /** The file's URI, against which its relative locations resolve. */
        public URI _uri;
        public byte[] _content;

        public ItemInfo(Ref ref, String name, URI uri, byte[] content)
        {
            _ref = ref;
            _name = name;
            _uri = uri;
            _content = content;
        }
    }

    private final ConfigService _configService;
    private final Ref _parentRef;
    private final boolean _updateExisting;
    private final String _id = UUID.randomUUID().toString();
    private List<ItemInfo> _items = Collections.emptyList();
    private Repository _metadata = new Repository(_id, new String[0], new Ref[0]);

    /**
     * @param parentRef the project or folder the resources go to
     * @param updateExisting whether a resource that exists already is updated (else its import
     *        fails)
     */
    protected BaseBulkRepository(ConfigService configService, Ref parentRef, boolean updateExisting)
    {
        _configService = configService;
        _parentRef = parentRef;
        _updateExisting = updateExisting;
    }

    public ConfigService getConfigService()
    {
        return _configService;
    }

    public Ref getParentRef()
    {
        return _parentRef;
    }

    /**
     * The resource a file of that type at that path (folders separated by '/') under the parent
     * location becomes.
     */
    protected Ref makeRef(String typeId, String path)
    {
        List<String> names = new ArrayList<String>(java.util.Arrays.asList(_parentRef.getNames()));
        for (String segment : path.split("/"))
        {
            if (segment.length() > 0)
            {
                names.add(segment);
            }
        }
        return Ref.makeRef(typeId, names.toArray(new String[names.size()]));
    }

    /** Records the files of the load; subclasses may adjust the items' refs first. */
    protected void updateMetadata(List<ItemInfo> items)
    {
        _items = new ArrayList<ItemInfo>(items);
        Ref[] refs = new Ref[_items.size()];
        String[] names = new String[_items.size()];
        for (int i = 0; i < refs.length; i++)
        {
            refs[i] = _items.get(i)._ref;
            names[i] = _items.get(i)._name;
        }
        _metadata = new Repository(_id, names, refs);
    }

    public Repository getMetadata()
    {
        return _metadata;
    }

    public Diagnostics[] importRepository(Ref[] refs) throws Exception
    {
        String session = CallContext.getCurrentSession();
        ConfigContext context = _configService.getConfigContext(session);
        final Map<URI, Ref> byUri = new HashMap<URI, Ref>();
        Map<Ref, ItemInfo> byRef = new LinkedHashMap<Ref, ItemInfo>();
        for (ItemInfo item : _items)
        {
            if (item._ref != null)
            {
                byUri.put(item._uri.normalize(), item._ref);
                byRef.put(item._ref, item);
            }
        }
        UriUtils.IUriRefResolver resolver = new UriUtils.IUriRefResolver() {
            public Ref resolve(URI uri)
            {
                return byUri.get(uri.normalize());
            }
        };

        List<Diagnostics> result = new ArrayList<Diagnostics>();
        List<Ref> imported = new ArrayList<Ref>();
        for (Ref ref : refs)
        {
            ItemInfo item = byRef.get(ref);
            try
            {
                if (item == null)
                {
                    throw new IllegalArgumentException("The load holds no file for " + ref.getFullName());
                }
                BulkResource type = BulkResourceRegistry.getBulkResource(ref.getTypeId());
                if (type == null)
                {
                    throw new IllegalArgumentException("Resources of the type " + ref.getTypeId() + " cannot be loaded in bulk");
                }
                Object value = type.createValue(ref, item._content, item._uri, resolver);
                createLocations(context, session, ref.getParentRef());
                if (context.exists(ref))
                {
                    if (!_updateExisting)
                    {
                        throw new AlreadyExistsException(ref);
                    }
                    UpdateResourceTask.updateResource(_configService, session, ref, value);
                }
                else
                {
                    CreateResourceTask.createResource(_configService, session, ref, value);
                }
                imported.add(ref);
            }
            catch (Exception e)
            {
                Diagnostics d = new Diagnostics(ref);
                d.add(Diagnostic.mkCannotCreate(0, null, e.getMessage() == null ? e.toString() : e.getMessage(), e));
                result.add(d);
            }
        }
        for (Ref ref : imported)
        {
            Diagnostics d = context.getDiagnostics(ref);
            if (!d.getSeverity().isValidSeverity())
            {
                result.add(d);
            }
        }
        return result.toArray(new Diagnostics[result.size()]);
    }

    /** Creates the folders down to the location that the session lacks. */
    private void createLocations(ConfigContext context, String session, Ref location) throws Exception
    {
        if (location == null || location.isDomainRef() || context.exists(location))
        {
            return;
        }
        createLocations(context, session, location.getParentRef());
        CreateLocationTask.createLocation(_configService, session, location, LocationProperties.DEFAULT_PROPS);
    }
}
