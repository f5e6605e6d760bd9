/*
 * Turns a temp URI back into a ref when the URI's file extension maps to one of the resource type
 * ids given at construction. Malformed URIs, unknown extensions and disallowed types all yield
 * null rather than an exception.
 */
package com.bea.alsb.core.internal.config.service.uri;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.core.resources.IResourceTypeCatalog;
import com.bea.wli.config.Ref;

import java.net.URI;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Resolves ref from uri. Resolves only supported types.
 * 
 */
public class DefaultUriRefResolver extends AbstractUriRefResolver {
    private Set<String> _types;
    private IResourceTypeCatalog _catalog;

    public DefaultUriRefResolver(String... types) {
        // This assert is checked only when assertions are enabled. The ids are compared with
        // IResourceType.getId in resolve.
        assert (types.length > 0);
        _types = new HashSet<String>(Arrays.asList(types));
        _catalog = AlsbCore.getResourceTypeCatalog();
    }

    public Ref resolve(URI uri) {
        try {
            String[] names = getNames(uri);
            // getExtension strips the extension from the last name, so the ref built below has a
            // name path without it.
            String ext = getExtension(names);
            IResourceType resourceType = _catalog.getResourceTypeByExt(ext);
            if (resourceType == null) {
                return null;
            }
            if (!_types.contains(resourceType.getId())) {
                return null;
            }
            return Ref.makeRef(resourceType.getId(), names);
        } catch (Exception e) {
            // Any exception from getNames or the lookup becomes a null result.
            return null;
        }
    }
}
