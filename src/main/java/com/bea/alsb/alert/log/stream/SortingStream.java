/*
 * Sorts the elements of a child stream before handing them out. The first call to next() drains
 * every remaining child element in one next(Integer.MAX_VALUE) call, sorts that copy with the
 * Sorter as comparator, and then serves elements from the list by index. Until that first next(),
 * hasNext() answers from the child directly.
 */
package com.bea.alsb.alert.log.stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

public class SortingStream<T> implements Stream<T> {
    private final Stream<T> child;
    private final Sorter<T> sorter;

    private List<T> materializedResult;
    private int next;

    public SortingStream(Stream<T> child, Sorter<T> sorter) {
        this.sorter = sorter;
        this.child = child;
        this.materializedResult = null;
        this.next = 0;
    }

    public void open() throws Exception {
        child.open();
    }

    public final boolean hasNext() {
        if (materializedResult == null) {
            return child.hasNext();
        }
        return next < materializedResult.size();
    }

    public final T next() {
        if (materializedResult == null) {
            try {
                // Materialization happens only once. Checked exceptions from the child are
                // wrapped, so next() stays unchecked. An empty child gives an empty list, and the
                // size check below then throws NoSuchElementException.
                materializedResult = new ArrayList<T>(child.next(Integer.MAX_VALUE));
                Collections.sort(materializedResult, sorter);
            }
            catch (RuntimeException e) {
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

    public List<T> next(int count) {
        List<T> result = new ArrayList<T>();
        while (count > 0 && hasNext()) {
            result.add(next());
            count--;
        }
        return result;
    }
}
