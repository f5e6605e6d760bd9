// Stand-in for the cache's entry processor base class (com.tangosol.util.processor): the work a processor does on
// one entry of an invocable map.
package com.tangosol.util.processor;

import com.tangosol.util.InvocableMap;

import java.io.Serializable;

public abstract class AbstractProcessor implements InvocableMap.EntryProcessor, Serializable {
    private static final long serialVersionUID = 1L;

    /** Works on the entry; the result goes back to whoever invoked the processor. */
    public abstract Object process(InvocableMap.Entry entry);
}
