package com.bea.wli.sb.resources.url;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.ResourceOptions;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Resolution of the locations a resource's text writes (a schema's schemaLocation, a WSDL's import
 * location, an XQuery's "at" hint...) to the resources they name, and back.
 */
public final class UriUtils
{
    /**
     * Maps an absolute URI to the resource it stands for. Resources are given URIs (see the
     * resolver's owner) so that a relative location resolved against the URI of the resource that
     * writes it gives the URI of the resource it names.
     */
    public static interface IUriRefResolver
    {
        /** The resource the URI stands for, or null when it stands for none. */
        Ref resolve(URI uri);
    }

    private UriUtils()
    {
    }

    /**
     * The resource that a location of a document names.
     * @param base the URI of the document, against which a relative location resolves; null when
     *        only absolute locations resolve
     * @param location the location as the document writes it
     * @return the resource, or null when the location is empty, no URI, or names no resource
     */
    public static Ref resolve(URI base, String location, IUriRefResolver resolver)
    {
        if (location == null || location.trim().length() == 0 || resolver == null)
        {
            return null;
        }
        try
        {
            URI uri = new URI(location.trim());
            if (base != null)
            {
                uri = base.resolve(uri);
            }
            else if (!uri.isAbsolute())
            {
                return null;
            }
            return resolver.resolve(uri);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * The location to write for a referenced resource.
     * @param ref the resource; null when the reference is unresolved
     * @param original the location the document had
     * @param rewriter the rewriter giving the locations; null to keep the original
     * @return the rewriter's location, or the original when there is no resource or rewriter, or,
     *         with safe rewriting, when the rewriter fails
     * @throws URISyntaxException when the rewriter fails and rewriting is not safe
     */
    public static String toLocation(Ref ref, String original, UriRewriter rewriter, ResourceOptions options)
        throws URISyntaxException
    {
        if (ref == null || rewriter == null)
        {
            return original;
        }
        try
        {
            String uri = rewriter.getUri(ref);
            return uri == null ? original : uri;
        }
        catch (URISyntaxException e)
        {
            if (options != null && options.isSafeUrlRewritting())
            {
                return original;
            }
            throw e;
        }
        catch (RuntimeException e)
        {
            if (options != null && options.isSafeUrlRewritting())
            {
                return original;
            }
            throw e;
        }
    }

    /**
     * The resource a location names, through the rewriter of the text being read, unless the
     * options skip resolution.
     * @return the resource, or null when resolution is skipped, there is no rewriter, or the
     *         location names no resource
     */
    public static Ref toReference(String location, UriRewriter rewriter, ResourceOptions options)
        throws URISyntaxException
    {
        if (rewriter == null || location == null || (options != null && options.isSkipResolution()))
        {
            return null;
        }
        return rewriter.getReference(location);
    }
}
