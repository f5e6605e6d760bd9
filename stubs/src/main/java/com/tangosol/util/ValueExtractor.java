// Stand-in for the cache's value extractor interface (com.tangosol.util): reads one value out of a cached object.
package com.tangosol.util;

public interface ValueExtractor {
    /** The value taken from the object. */
    Object extract(Object target);
}
