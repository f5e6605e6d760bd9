/*
 * Writes dependency refs as URIs relative to the folder of the file being serialized. The
 * constructor records that folder's workspace path. getUri asks the resource metadata service for
 * the ref's file within the source's container, then relativizes the file's full path against the
 * folder. Any failure other than a URISyntaxException is rethrown as one that carries the ref name
 * and the original cause. The reverse lookup, getReference, always throws.
 */
package com.bea.alsb.core.internal.config.service.uri;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.internal.config.service.persistence.ValueRepresentation;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.url.UriRewriter;

import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

public class DefaultUriRewriter implements UriRewriter {
    private ValueRepresentation.Identity _source;
    private IPath _location;
    private IResourceMetadataService _service;

    public DefaultUriRewriter(ValueRepresentation.Identity source) {
        _source = source;
        // The parent folder's full path is the base that every target is relativized against.
        _location = source.getFile().getParent().getFullPath();
        _service = AlsbCore.getResourceMetadataService();
    }

    public String getUri(Ref ref) throws URISyntaxException {
        // ref can be null!
        try {
            // If the service returns null, the getFullPath call below throws, and that exception
            // is wrapped by the catch below.
            IFile file = (IFile) _service.getResource(ref,
                    _source.getContainer());
            IPath target = file.getFullPath();
            String path = relativize(_location, target);
            // The path-only URI constructor quotes characters that are illegal in a path; for
            // example, a space becomes %20.
            URI uri = new URI(null, null, path, null);
            return uri.toString();
        } catch (URISyntaxException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Empty strings replace a null ref or a null message, because URISyntaxException
            // rejects null input or reason.
            URISyntaxException ex = new URISyntaxException(ref == null ? ""
                    : ref.getFullName(), e.getMessage() == null ? "" : e
                    .getMessage());
            ex.initCause(e);
            throw ex;
        }
    }

    public Ref getReference(String uri) throws URISyntaxException {
        throw new IllegalStateException("This method should not be called.");
    }

    /**
     * Calculates relative path of target regarding base.
     * 
     * @param baseIn
     *            base IPath
     * @param target
     *            target IPath
     * @return relative path of target regarding base
     */
    private String relativize(IPath baseIn, IPath target) {
        // Three cases are handled. With base /p/a and target /p/a/x.xq, both segments match,
        // giving "x.xq". With target /q/y.xq, nothing matches, giving "../../q/y.xq". With base
        // /p/a/b and target /p/c/z.xq, one segment matches, giving "../../c/z.xq".
        int commonDepth = baseIn.matchingFirstSegments(target);
        if (commonDepth == baseIn.segmentCount()) {
            IPath relative = target.removeFirstSegments(commonDepth);
            return relative.toString();
        } else if (commonDepth == 0) {
            String targetPath = target.toString();
            targetPath = targetPath.substring(1); // strip off initial '/'
            // The capacity allows three characters per "../" plus the target path.
            StringBuilder sb = new StringBuilder(baseIn.segmentCount() * 3
                    + targetPath.length());
            for (int ii = baseIn.segmentCount(); ii > 0; ii--) {
                sb.append("../");
            } 
            sb.append(targetPath);
            return sb.toString();
        } else {
            String strip = target.removeFirstSegments(commonDepth).toString();
            StringBuilder sb = new StringBuilder((baseIn.segmentCount() - commonDepth) * 3
                    + strip.length());
            for (int jj= baseIn.segmentCount() - commonDepth; jj> 0; jj--) {
                sb.append("../");
            }
            sb.append(strip);
          
            return sb.toString();
        }
    }
}
