/*
 * Maps resource refs to and from URIs of the form temp:/root/<full name> so relative dependency
 * paths can be resolved as URIs. getNames and getExtension together split such a URI back into
 * path names and an extension for subclasses.
 */
package com.bea.alsb.tools.configjar.synchronize.uri;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.url.UriUtils;

import java.net.URI;

public abstract class AbstractUriRefResolver implements UriUtils.IUriRefResolver {
	protected static final String URI_PATH_PREFIX = "/root/";

	public URI getUri(final Ref ref) {
		try {
			// For a full name proj/b/X this gives temp:/root/proj/b/X; any exception, such as a
			// null ref, yields null.
			return new URI("temp", null, URI_PATH_PREFIX + ref.getFullName(), null);
		} catch (Exception e) {
			return null;
		}
	}
	
	protected String[] getNames(final URI uri) throws Exception {
		// Normalizing first collapses dot segments, so temp:/root/proj/a/../b/X.xsd is checked and
		// split as temp:/root/proj/b/X.xsd.
		final URI norm = uri.normalize();
		if (!norm.isAbsolute()
				|| norm.isOpaque()
				|| !"temp".equals(norm.getScheme()))
		{
			throw new Exception("Invalid uri: " + norm.toString());
		}
		
		final String uriPath = norm.getPath();
		if (!uriPath.startsWith(URI_PATH_PREFIX)) {
			throw new Exception("Invalid uri: " + norm.toString());
		}
		
		// The split gives [proj, b, X.xsd] for the example above.
		final String fullname = uriPath.substring(URI_PATH_PREFIX.length());
		return fullname.split("/");
	}
	
	protected String getExtension(String[] names) {
		final String localname = names[names.length - 1];
		final int index = localname.lastIndexOf('.');
		if (index == -1) {
			return null;
		}
		
		final String ext = localname.substring(index + 1);
		// The array is changed in place: [proj, b, X.xsd] returns xsd and leaves [proj, b, X];
		// with no dot it returns null and leaves the array as it was.
		names[names.length - 1] = localname.substring(0, index);
		return ext;
	}
}
