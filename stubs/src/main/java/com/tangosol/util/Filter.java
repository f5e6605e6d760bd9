// Stand-in for the cache's filter interface (com.tangosol.util): selects the cached values a query or processor works on.
package com.tangosol.util;

public interface Filter {
    /** Whether the value is selected. */
    boolean evaluate(Object value);
}
