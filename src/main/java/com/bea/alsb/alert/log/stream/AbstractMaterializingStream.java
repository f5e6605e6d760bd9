/*
 * Lets a subclass produce its whole result as one list on the first next() call, then serves
 * elements from that list by position. Before that call, hasNext() asks the subclass whether any
 * result exists, so it does not have to build the list. After that call, it compares the cursor
 * with the list size.
 */
package com.bea.alsb.alert.log.stream;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class AbstractMaterializingStream<T> implements Stream<T> {

    private List<T> materializedResult;
    private int next;

    protected AbstractMaterializingStream() {
        materializedResult = null;
        next = 0;
    }
    
    /**
     * Called by the first next(). If it throws, the list stays null, so the following next() calls
     * it again.
     */
    protected abstract List<T> materialize() throws Exception;
    
    protected abstract boolean hasAtLeastOneResult();

    /**
     * {@inheritDoc}
     */
    public final boolean hasNext() {
        if(materializedResult == null) {
            return hasAtLeastOneResult();
        }
        return (next < materializedResult.size());
    }

    /**
     * {@inheritDoc}
     */
    public final T next() {
        if (materializedResult == null) {
            try {
                materializedResult = materialize();
            }
            catch (RuntimeException e) {
                // Unchecked exceptions pass through unchanged. Checked ones are wrapped, because
                // next() declares none.
                throw e;
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        if (next >= materializedResult.size()) {
            throw new NoSuchElementException();
        }
        return materializedResult.get(next++);
    }

    /**
     * {@inheritDoc}
     */
    public List<T> next(int count) {
        List<T> result = new ArrayList<T>();
        while ((count > 0) && hasNext()) {
            T value = next();
            result.add(value);
            count--;
        }
        return result;
    }
    
}
