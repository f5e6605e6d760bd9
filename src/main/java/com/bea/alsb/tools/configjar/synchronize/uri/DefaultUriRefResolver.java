/*
 * Resolves a temp URI to a Ref by splitting the path, looking up the extension in the catalog, and
 * accepting the result only if its type id is in the set given at construction.
 */
package com.bea.alsb.tools.configjar.synchronize.uri;

import com.bea.alsb.tools.configjar.synchronize.ResourceType;
import com.bea.alsb.tools.configjar.synchronize.ResourceTypeCatalog;
import com.bea.wli.config.Ref;

import java.net.URI;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DefaultUriRefResolver extends AbstractUriRefResolver {
	private ResourceTypeCatalog _catalog;
	private Set<String> _types;
	
	public DefaultUriRefResolver(final ResourceTypeCatalog catalog, final String... types) {
		// Only checked when assertions are enabled.
		assert (types.length > 0);
		_catalog = catalog;
		_types = new HashSet<String>(Arrays.asList(types));
	}

	/**
	 * Returns null for a malformed URI, an unknown extension, a type outside the allowed set, or
	 * any exception, including from the catalog lookup with a null extension.
	 */
	public Ref resolve(final URI uri) {
		try {
			final String[] names = getNames(uri);
			final String ext = getExtension(names);
			final ResourceType type = _catalog.getResourceTypeByExt(ext);
			if (type != null) {
				if (_types.contains(type.getId())) {
					return Ref.makeRef(type.getId(), names);
				}
			}
		} catch (Exception e) {
			// unresolvable uri
		}
		return null;
	}
}
