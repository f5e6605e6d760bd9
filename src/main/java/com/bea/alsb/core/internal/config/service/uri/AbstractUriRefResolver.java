/*
 * Builds and takes apart the synthetic temp:/root/... URIs used for refs. getUri turns a ref's
 * full name into such a URI. getNames and getExtension split a URI back into its path segments and
 * a file extension, which subclasses turn back into a ref.
 */
package com.bea.alsb.core.internal.config.service.uri;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.url.UriUtils;

import java.net.URI;

public abstract class AbstractUriRefResolver implements UriUtils.IUriRefResolver {
    protected static final String URI_PATH_PREFIX = "/root/";

    public URI getUri(Ref ref) {
        try {
            // Returns null if the URI cannot be built, for example when construction throws.
            return new URI("temp", null, URI_PATH_PREFIX
                    + ref.getFullName(), null);
        } catch (Exception e) {
            return null;
        }
    }
    
    protected String[] getNames(URI uri) throws Exception {
        // Normalizing first collapses "." and ".." segments before validation. For
        // temp:/root/proj/a/b.xq the result is ["proj","a","b.xq"].
        uri = uri.normalize();
        if ((!uri.isAbsolute()) || uri.isOpaque()
                || (!"temp".equals(uri.getScheme()))) {
            throw new Exception("Invalid uri: " + uri.toString());
        }
        String path = uri.getPath();
        if (!path.startsWith(URI_PATH_PREFIX)) {
            throw new Exception("Invalid uri: " + uri.toString());
        }
        path = path.substring(URI_PATH_PREFIX.length());
        return path.split("/");
    }

    protected String getExtension(String[] names) {
        // Changes the array in place: ["proj","b.xq"] becomes ["proj","b"] and "xq" is returned.
        // "a.b.xq" splits at the last dot. With no dot, null is returned and the array is left
        // unchanged.
        String last = names[names.length - 1];
        int index = last.lastIndexOf('.');
        if (index == -1) {
            return null;
        }
        String ext = last.substring(index + 1);
        names[names.length - 1] = last.substring(0, index);
        return ext;
    }
}
