package com.bea.alsb.alert.log.stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A {@link Stream} that produces the ordered concatenation of other {@link Stream}s.
 * Each element of a given stream is exhausted before the first element of the
 * subsequent stream is returned.
 */
public class UnionStream<T> implements Stream<T>
{
    private final List<Stream<T>> children;
    private int currentChild;

    public UnionStream(List<Stream<T>> children) {
        this.children = children;
        currentChild = 0;
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array.
     */
    public UnionStream(Stream<T> ... children) {
        this.children = Arrays.asList(children);
        currentChild = 0;
    }

    public void open() throws Exception {
        // Children are opened in order. If one throws, the ones after it stay unopened.
        for (Stream s : children) {
            s.open();
        }
    }

    public boolean hasNext() {
        advanceToNextAvailable();
        return currentChild < children.size() && children.get(currentChild).hasNext();
    }

    public T next() {
        advanceToNextAvailable();
        if (currentChild >= children.size()) {
            throw new NoSuchElementException();
        }
        return children.get(currentChild).next();
    }

    /**
     * currentChild only moves forward. A child skipped as exhausted is never asked again, even if
     * it later reports more elements.
     */
    private void advanceToNextAvailable() {
        while (currentChild < children.size() && !children.get(currentChild).hasNext()) {
            currentChild++;
        }
    }

    public List<T> next(int count) {
        List<T> result = new ArrayList<T>();
        while (count > 0 && hasNext()) {
            result.add(next());
            count--;
        }
        return result;
    }
}
