/*
 * Turns an integer child stream into a stream with exactly one element: the total of all child
 * values.
 */
package com.bea.alsb.alert.log.stream;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link Stream} that produces the sum of all integer elements
 * of another {@link Stream}<Integer>;
 */
public class SumStream implements Stream<Integer> {

    private final Stream<Integer> child;
    private int sum;
    private boolean sumComputed;

    public SumStream(Stream<Integer> child) {
        this.child = child;
        this.sum = 0;
        this.sumComputed = false;
    }

    public void open() throws Exception {
        child.open();
    }

    public boolean hasNext() {
        return !sumComputed;
    }

    /**
     * The first call drains the child and returns the sum. For example, children 3, 4 and 5 give
     * 15, and an empty child gives 0. The int total wraps on overflow. Afterward hasNext() is
     * false, so next(count) returns at most one element.
     */
    public Integer next() {
        if (sumComputed) {
            throw new IllegalStateException("Sum has already been computed");
        }
        while (child.hasNext()) {
            int c = child.next();
            sum += c;
        }
        sumComputed = true;
        return Integer.valueOf(sum);
    }

    public List<Integer> next(int count) {
        List<Integer> result = new ArrayList<Integer>();
        while (count > 0 && hasNext()) {
            result.add(next());
            count--;
        }
        return result;
    }
}
