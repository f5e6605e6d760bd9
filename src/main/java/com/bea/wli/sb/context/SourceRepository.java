package com.bea.wli.sb.context;

import com.bea.wli.sb.context.BinaryContentType;
import com.bea.wli.sb.sources.Source;

/**
 * Keeps the binary contents of a message flow out of its XML: a registered source is referred to
 * by a binary-content element, and found again by the element's reference.
 */
public interface SourceRepository
{
    /** Keeps the source; the element that refers to it is returned. */
    BinaryContentType registerSource(Source source);

    /** The source of the reference, or null. */
    Source lookupSource(String ref);

    /** Releases every source kept. */
    void dispose();
}
