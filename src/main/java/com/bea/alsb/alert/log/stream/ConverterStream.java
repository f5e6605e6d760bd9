package com.bea.alsb.alert.log.stream;

import java.util.ArrayList;
import java.util.List;

/**
 * A ConverterStream has a child stream of type From
 * and exposes a stream of type To, converting the
 * From data in the child stream into To instances.
 * A ConverterStream is lazy - it calls on the child only
 * when it is asked about the next record.
 *
 * @param <From>
 * @param <To>
 */
public abstract class ConverterStream<From, To> implements Stream<To> {

    private final Stream<From> child;

    public ConverterStream(Stream<From> child) {
        this.child = child;
    }

    /**
     * {@inheritDoc}
     */
    public final void open() throws Exception {
        child.open();
    }

    /**
     * {@inheritDoc}
     */
    public final boolean hasNext() {
        return child.hasNext();
    }

    /**
     * {@inheritDoc}
     */
    public final To next() {
        // convert is applied once per record as it is read, and nothing is cached.
        From rawValue = child.next();
        return convert(rawValue);
    }
    
    /**
     * {@inheritDoc}
     */
    public final List<To> next(int count) {
    	// The raw batch is read first and then converted in order, so the result is the same size
    	// as the child's batch.
    	List<From> rawResult = child.next(count);
    	List<To> result = new ArrayList<To>(rawResult.size());
    	for(From f : rawResult) {
    		To t = convert(f);
    		result.add(t);
    	}
    	return result;
    }

    /**
     * Receives whatever the child returned, including null from a child that marks its end that
     * way.
     */
    protected abstract To convert(From value);
}
