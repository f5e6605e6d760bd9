package com.bea.wli.sb.resources.url;

import com.bea.wli.config.Ref;

import java.net.URISyntaxException;

/**
 * Maps between the resources a document references and the locations (URIs) the document's text
 * writes for them: {@link #getUri} when an entry's text is written out, {@link #getReference} when
 * the locations of a text are resolved as its entry is created.
 */
public interface UriRewriter
{
    /** The location to write for the referenced resource. */
    String getUri(Ref ref) throws URISyntaxException;

    /** The resource a location of the text names, or null when it names none. */
    Ref getReference(String uri) throws URISyntaxException;
}
