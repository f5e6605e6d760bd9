package com.bea.alsb.alert.log.stream;

import java.util.Collections;
import java.util.List;

/**
 * A stream that iterates over its child, and outputs back the number
 * of records encountered prior to encountering null.
 */
public class CountStream implements Stream<Integer> {

    private final Stream child;
    private final int maxCount;
    private boolean finished;
    
    public CountStream(Stream child, int maxCount) {
        this.child = child;
        // A zero or negative maxCount means no limit.
        this.maxCount = maxCount <= 0 ? Integer.MAX_VALUE : maxCount;
        this.finished = false;
    }

    /**
     * {@inheritDoc}
     */
    public void open() throws Exception {
        child.open();
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasNext() {
        return child.hasNext();
    }

    /**
     * {@inheritDoc}
     */
    public Integer next() {
        // Only one count is ever produced; after that next() returns null and next(int) returns an
        // empty list.
        if(finished) {
            return null;
        }
        else {
            int count = 0;
            // Consumes at most maxCount child records; e.g. maxCount 100 over 250 records gives
            // 100.
            while( (count < maxCount) && child.hasNext()) {
                Object data = child.next();

                //  A null from the child marks the end of its records.
                if(data == null) {
                    break;
                }

                count++;
            }
            finished = true;
            return count;
        }
    }

    /**
     * {@inheritDoc}
     */
    public List<Integer> next(int count) {
        if(finished) {
            return Collections.<Integer>emptyList();
        }
        else {
            Integer countHere = next();
            return Collections.singletonList(countHere);
        }
    }
}
