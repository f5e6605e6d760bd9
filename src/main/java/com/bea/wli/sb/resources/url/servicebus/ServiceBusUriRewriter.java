package com.bea.wli.sb.resources.url.servicebus;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.url.UriRewriter;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Writes the references of a resource as "servicebus:" URIs, one per resource of the
 * configuration: servicebus:/&lt;type id&gt;/&lt;project&gt;/&lt;folders&gt;/&lt;name&gt; (the path quoted
 * as a URI path). Such a URI is opened through {@link Handler}, so that a document read from one
 * resolves the locations it holds to the other resources it references.
 */
public class ServiceBusUriRewriter implements UriRewriter
{
    public static final String SCHEME = "servicebus";

    public String getUri(Ref ref) throws URISyntaxException
    {
        return new URI(SCHEME, null, "/" + ref.getTypeId() + "/" + ref.getFullName(), null).toString();
    }

    /**
     * The resource a servicebus: URI names; null for a location of another scheme, or one that
     * names no resource.
     */
    public Ref getReference(String uri) throws URISyntaxException
    {
        URI u = new URI(uri);
        if (!SCHEME.equals(u.getScheme()) || u.getPath() == null)
        {
            return null;
        }
        String path = u.getPath();
        int slash = path.indexOf('/', 1);
        if (!path.startsWith("/") || slash < 0 || slash == path.length() - 1)
        {
            return null;
        }
        return Ref.makeRef(path.substring(1, slash), Ref.getNames(path.substring(slash + 1)));
    }
}
