package com.bea.alsb.alert.log.stream;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A stream that reads a buffer full of data from its child at a time.
 * Reading more data from the child is done lazily, upon the first
 * request to next().  
 * The buffer size is specified in the constructor.
 *
 * @param <T>
 */
public class BufferedStream<T> implements Stream<T> {

    private final Stream<T> child;
    private final int bufferSize;
    private LinkedList<T> buffer;

    public BufferedStream(Stream<T> child, int bufferSize) {
        if (child == null) {
            throw new IllegalArgumentException("child is null");
        }
        // Zero or negative sizes are rejected because a refill of zero records would look like the
        // end of input.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("illegal buffer size: " + bufferSize);
        }
        this.child = child;
        this.bufferSize = bufferSize;
        this.buffer = null;
    }

    /**
     * {@inheritDoc}
     */
    public void open() throws Exception {
        // open() must run before any read, because the buffer is only created here and is null
        // until then.
        child.open();
        buffer = new LinkedList<T>();
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasNext() {
        return (buffer.size() > 0) || child.hasNext();
    }

    /**
     * {@inheritDoc}
     */
    public T next() {
        if (buffer.size() == 0) {
            // fill the buffer
            buffer.addAll(child.next(bufferSize));
        }
        if (buffer.size() == 0) {
            // nothing is left
            throw new NoSuchElementException();
        }
        return buffer.removeFirst();
    }

    /**
     * {@inheritDoc}
     */
    public List<T> next(int count) {
        List<T> result = new ArrayList<T>();
        while( (! buffer.isEmpty()) && (count > 0)) {
            result.add(buffer.removeFirst());
            count--;
        }
        // The buffered records go out first and the child supplies the rest, so order is kept;
        // e.g. 3 buffered and count 5 gives those 3 plus up to 2 from the child.
        if(count > 0) {
            result.addAll(child.next(count));
        }
        return result;
    }
}
