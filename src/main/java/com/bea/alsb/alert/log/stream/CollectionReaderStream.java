/*
 * Serves elements from an in-memory list built from an array or a collection by advancing an
 * index. A null source gives an empty stream. open() sets the index back to zero, so the same
 * values can be read again.
 */
package com.bea.alsb.alert.log.stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A Stream that reads from an array or a collection of data.
 * Data is stored in memory.
 *
 * @param <T>
 */
public class CollectionReaderStream<T> implements Stream<T>{

    private final List<T> values;
    private int next;

    public CollectionReaderStream(T[] array) {
        if(array == null) {
            this.values = Collections.emptyList();
        }
        else {
            // Arrays.asList wraps the array without copying it, so later changes to the array show
            // through here. The collection constructor copies instead, and leaves the index at its
            // default of zero.
            this.values = Arrays.asList(array);
        }
        this.next = 0;
    }

    public CollectionReaderStream(Collection<T> collection) {
        if(collection == null) {
            this.values = Collections.emptyList();
        }
        else {
            this.values = new ArrayList<T>(collection);
        }
    }


    /**
     * {@inheritDoc}
     */
    public void open() throws Exception {
        this.next = 0;
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasNext() {
        return next < values.size();
    }

    /**
     * {@inheritDoc}
     */
    public T next() {
        if(next >= values.size()) {
            // Past the end this returns null rather than throwing. next(int) stops early because
            // it checks hasNext() first.
            return null;
        }
        return values.get(next++);
    }

    /**
     * {@inheritDoc}
     */
    public List<T> next(int count) {
        List<T> result = new ArrayList<T>();
        while( (count > 0) && hasNext()) {
            result.add(next());
            count--;
        }
        return result;
    }
}
