package com.bea.alsb.alert.log.stream;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A MergingStream produces records sorted by the given comparator, prefetching
 * one record at a time from each of the child streams.
 * Each child stream must be sorted as specified to the MergingStream,
 * so that they can be merged.
 * Starting with a heap holding at most one record from each child,
 * we know which record is the "smallest" and return that first in the
 * MergingStream result set.  That slot is filled with the next
 * value from the child and then heapified again.
 *
 * @param <T>
 */
public class MergingStream<T> implements Stream<T> {

    /**
     * Pairs a value with the index of the child it came from, so next() knows which child to
     * refill from. Null data is rejected.
     */
    private static class Record<T> {
        private final int childIndex;
        private final T data;

        private Record(int childIndex, T data) {
            if (data == null) {
                throw new IllegalArgumentException("null data");
            }
            this.childIndex = childIndex;
            this.data = data;
        }

        public T getData() {
            return data;
        }

        public int getChildIndex() {
            return childIndex;
        }
    }

    /**
     * A min-heap - the N-length array stores at most N records
     * and it maintains as an invariant: heap[p] <= heap[c] for any child
     * c of any parent p.
     * This ensures that the smallest value is at the top.
     *
     * @param <T>
     */
    private static class Heap<T> {
        private final Comparator<T> comparator;
        /**
         * A raw array is used because generic arrays cannot be created; getRecord casts the
         * entries back.
         */
        private final Record[] heap;
        private int count;

        /**
         * The capacity is the number of children. Each child has at most one record in the heap at
         * a time, so add() stays within bounds.
         */
        private Heap(Comparator<T> comparator, int size) {
            if (comparator == null) {
                throw new IllegalArgumentException("comparator is null");
            }
            this.comparator = comparator;
            this.heap = new Record[size];
            this.count = 0;
        }

        /**
         * Add a new record into the heap
         *
         * @param record
         */
        private void add(Record<T> record) {
            if (count == heap.length) {
                throw new IllegalStateException("Heap is full");
            }
            int child = count++;
            heap[child] = record;
            while (child > 0) {
                // The parent of index i is (i - 1) / 2; e.g. indexes 5 and 6 both have parent 2.
                int parent = (child - 1) / 2;
                int c = compare(child, parent);
                // Sifting up stops on equal values, so the order among equal records from
                // different children is left to the heap.
                if (c >= 0) {
                    break;
                }
                //  child < parent
                swap(parent, child);
                child = parent;
            }
        }

        /**
         * Remove the smallest element
         *
         * @return the smallest record
         */
        private Record<T> remove() {
            if (count == 0) {
                throw new IllegalStateException("Heap is empty");
            }
            Record<T> result = getRecord(0);

            //  Move the rightmost leaf to where the top was and
            //  decrease the count by 1
            heap[0] = heap[count - 1];
            // Clears the vacated slot so the heap holds no reference to a record that was moved.
            heap[count - 1] = null;
            count--;
            if(count == 0) {
                //  Nothing left to reorder
                return result;
            }

            //  Positions up to count/2 - 1 are non-leaf positions
            int lastValidParent = count / 2 - 1;
            //  Heapify - start at root
            for (int parent = 0; parent <= lastValidParent;) {
                int child1 = parent * 2 + 1;
                int child2 = parent * 2 + 2;
                int smallerChild = -1;
                // Because parent is at most count/2 - 1, child1 is always inside the heap; only
                // child2 can be missing.
                if (child2 >= count) {
                    //  child1 is the only child
                    smallerChild = child1;
                }
                else {
                    //  There are two children.
                    smallerChild = compare(child1, child2) < 0 ? child1 : child2;
                }
                //  Is the parent bigger than the smaller child?
                int c = compare(parent, smallerChild);
                if (c <= 0) {
                    //  Invariant is satisfied
                    break;
                }
                //  Swap smaller child with parent and continue downwards
                swap(parent, smallerChild);
                parent = smallerChild;
            }

            return result;
        }

        private void swap(int index1, int index2) {
            Record<T> r1 = getRecord(index1);
            Record<T> r2 = getRecord(index2);
            heap[index1] = r2;
            heap[index2] = r1;
        }

        private int compare(int index1, int index2) {
            Record<T> r1 = getRecord(index1);
            Record<T> r2 = getRecord(index2);
            return comparator.compare(r1.getData(), r2.getData());
        }

        private Record<T> getRecord(int index) {
            return (Record<T>) heap[index];
        }

        private boolean empty() {
            return count == 0;
        }
    }

    private final Comparator<T> comparator;
    private final List<Stream<T>> children;
    private Heap<T> heap;

    public MergingStream(List<Stream<T>> children, Comparator<T> comparator) {
        if (children == null) {
            throw new IllegalArgumentException("null children");
        }
        if(children.size() == 0) {
            throw new IllegalArgumentException("empty child list");
        }
        if (comparator == null) {
            throw new IllegalArgumentException("comparator is null");
        }
        this.comparator = comparator;
        // The list is copied, so later changes to the caller's list do not shift the child indexes
        // stored in Records.
        this.children = new ArrayList<Stream<T>>(children);
        this.heap = null;
    }

    /**
     * {@inheritDoc}
     */
    public void open() throws Exception {
        for (Stream s : children) {
            s.open();
        }
        //  Deferring priming to the first call to hasNext() or next().
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasNext() {
        if(heap == null) {
            // Priming reads one record from each child, so the first hasNext() already consumes
            // child data.
            primeHeap();
        }
        //  Heap can only be empty when all children are empty, so,
        //  only iff at least one child has a record, we are true.
        return ! heap.empty();
    }

    /**
     * {@inheritDoc}
     */
    public T next() {
        if (heap == null) {
            primeHeap();
        }
        if (heap.empty()) {
            throw new NoSuchElementException();
        }
        //  Pick the smallest element from the heap
        Record<T> record = heap.remove();
        //  Refill the heap from the same point where the smallest
        //  value came from
        Stream<T> child = children.get(record.getChildIndex());
        // Only the child whose record was removed is refilled. This keeps at most one record per
        // child in the heap, so output stays sorted as long as each child is sorted by the same
        // comparator.
        if (child.hasNext()) {
            T data = child.next();
            // The child must not return null here, because Record rejects null data.
            Record<T> newRecord = new Record<T>(record.getChildIndex(), data);
            heap.add(newRecord);
        }

        return record.getData();
    }

    private void primeHeap() {
        heap = new Heap<T>(comparator, children.size());
        for (int i = 0; i < children.size(); i++) {
            Stream<T> child = children.get(i);
            if (child.hasNext()) {
                T data = child.next();
                Record<T> record = new Record<T>(i, data);
                heap.add(record);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public List<T> next(int count) {
        List<T> result = new ArrayList<T>();
        while((count > 0) && hasNext()) {
            T data = next();
            result.add(data);
            count--;
        }
        return result;
    }
    
}
