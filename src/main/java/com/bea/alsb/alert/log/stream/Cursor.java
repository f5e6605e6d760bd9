package com.bea.alsb.alert.log.stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A Cursor turns a Stream along with the Stream.next() method
 * into a materialized result set against which you can:
 * - randomly access particular rows by index
 * - perform forward aggregation of some subset of rows by index
 * - ask for the cardinality of the result set
 * The Cursor class pulls data from the child Stream
 * on demand and holds onto it.
 */
public class Cursor<T> {
    /**
     * Every row read from the child is kept for the life of the cursor.
     */
    private final List<T> materializedResult;
    private final Stream<T> child;
    private boolean childFinished;

    public Cursor(Stream<T> child) {
        this.child = child;
        this.materializedResult = new ArrayList<T>();
        this.childFinished = false;
    }

    public int getCardinality() throws Exception {
        if(!childFinished) {
            // Reads until the child has no more rows.
            ensure(Integer.MAX_VALUE);
        }
        return materializedResult.size();
    }

    public List<T> get(int index, int count) throws Exception {
        ensure(index+count);
        if(index >= materializedResult.size()) {
            return Collections.emptyList();
        }
        if(count == 1) {
            return Collections.singletonList(materializedResult.get(index));
        }
        // subList returns a view backed by materializedResult; a later call that appends rows
        // makes earlier views throw ConcurrentModificationException.
        int endIndex = index+count;
        // Clamps the end to the rows available; e.g. 10 rows and get(8, 5) returns rows 8 and 9.
        if(endIndex > materializedResult.size()) {
            endIndex = materializedResult.size();
        }
        return materializedResult.subList(index, endIndex);
    }

    private void ensure(int numElements) throws Exception {
        if(childFinished) {
            return;
        }
        if(numElements <= materializedResult.size()) {
            return;
        }
        
        // Only the missing rows are read. The loop stops when the child has no next row (or returns
        // null) and marks the child finished, so later calls never read it again.
        int numToRead = numElements - materializedResult.size();
        for(int i = 0; i < numToRead; i++) {
            T data = child.hasNext() ? child.next() : null;
            if(data == null) {
                childFinished = true;
                return;
            }
            materializedResult.add(data);
        }
    }
}
