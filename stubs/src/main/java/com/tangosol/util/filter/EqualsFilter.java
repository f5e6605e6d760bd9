// Stand-in for the cache's equality filter (com.tangosol.util.filter): selects the values whose extracted part
// equals a given value.
package com.tangosol.util.filter;

import com.tangosol.util.Filter;
import com.tangosol.util.ValueExtractor;

import java.io.Serializable;

public class EqualsFilter implements Filter, Serializable {
    private static final long serialVersionUID = 1L;

    private final ValueExtractor extractor;
    private final Object value;

    public EqualsFilter(ValueExtractor extractor, Object value) {
        this.extractor = extractor;
        this.value = value;
    }

    public boolean evaluate(Object target) {
        Object v = extractor.extract(target);
        return value == null ? v == null : value.equals(v);
    }
}
