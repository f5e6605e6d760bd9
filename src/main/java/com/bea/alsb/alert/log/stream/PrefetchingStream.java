package com.bea.alsb.alert.log.stream;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A prefetching stream attempts to hide latency by reading
 * data from a child stream eagerly one batch ahead of time,
 * so that when a request comes to the parent stream, the
 * data is already there, available to be read out directly.
 * Since reading out the data from the child stream can take
 * a long time, the prefetch operation is done with help of
 * the FutureTask functionality to be completed asynchronously.
 *
 * @param <T>
 */
public class PrefetchingStream<T> implements Stream<T> {

    /**
     * Runs on a separate thread and reads the child there while the caller continues. At most one
     * prefetch is pending at a time.
     */
    private class PrefetchCallable implements Callable<List<T>>{
        public List<T> call() throws Exception {
            return child.next(prefetchSize);
        }
    }

    private final Stream<T> child;
    private final int prefetchSize;
    private final boolean eagerPrefetch;
    /**
     * Only the caller's thread touches the buffer; the prefetch thread only reads the child.
     */
    private final LinkedList<T> buffer;
    private FutureTask<List<T>> currentPrefetcher;

    public PrefetchingStream(Stream<T> child, int prefetchSize, boolean eagerPrefetch) {
        if(child == null) {
            throw new IllegalArgumentException("null child");
        }
        if(prefetchSize <= 0) {
            throw new IllegalArgumentException("illegal prefetch size: " + prefetchSize);
        }
        this.child = child;
        this.prefetchSize = prefetchSize;
        this.eagerPrefetch = eagerPrefetch;
        this.buffer = new LinkedList<T>();
        this.currentPrefetcher = null;
    }

    /**
     * {@inheritDoc}
     */
    public void open() throws Exception {
        //  Open actual child stream
        child.open();

        //  Open the prefetching
        if(eagerPrefetch) {
            // With eagerPrefetch the first batch starts in open(); otherwise next() fetches the
            // first batch on the caller's thread.
            if(currentPrefetcher == null) {
                //  Create the prefetching process for the child stream
                currentPrefetcher = new FutureTask<List<T>>(new PrefetchCallable());
                //  Run it in its own thread
                Thread t = new Thread(currentPrefetcher);
                //  Start prefetching
                t.start();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasNext() {
        if(! buffer.isEmpty()) {
            return true;
        }
        if(currentPrefetcher == null) {
            return child.hasNext();
        }
        else  {
            try {
                // Blocks until the pending batch is done; an empty batch means the child is
                // exhausted. The batch stays in the FutureTask until next() moves it into the
                // buffer.
                return (! currentPrefetcher.get().isEmpty());
            }
            catch (RuntimeException e) {
                throw e;
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public T next() {
        if(buffer.isEmpty()) {
            //  Nothing in the buffer
            if(currentPrefetcher == null) {
                //  No asynchronous prefetch in effect, just go fetch
                //  another batch right here and right now
                buffer.addAll(child.next(prefetchSize));
            }
            else {
                //  An asynchronous prefetch in effect - either it is
                //  finished by the time we got so it could just be pulled
                //  out or it is running but not yet finished and we need to
                //  wait for it to return
                try {
                    buffer.addAll(currentPrefetcher.get());
                    // Cleared only after the batch is in the buffer, so the next step can start a
                    // fresh prefetch.
                    currentPrefetcher = null;
                }
                catch (Exception e) {
                    // A failure inside the prefetch arrives here as an ExecutionException and is
                    // wrapped in a RuntimeException.
                    throw new RuntimeException(e);
                }
            }
        }
        //  If the buffer is still empty after refilling it from the
        //  child, all input has been exhausted.
        if(buffer.isEmpty()) {
            throw new NoSuchElementException();
        }

        //  Input means we have something to return
        T result = buffer.removeFirst();
        // A new batch starts whenever none is pending, even while the buffer still holds records,
        // so the child is always read one batch ahead.
        if(currentPrefetcher == null) {
            //  No prefetch is running - set an async prefetch in place
            //  for the next batch
            currentPrefetcher = new FutureTask<List<T>>(new PrefetchCallable());
            //  Make it a thread
            Thread t = new Thread(currentPrefetcher);
            //  Start prefetching
            t.start();
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public List<T> next(int count) {
        List<T> result = new ArrayList<T>();
        // Reads one element at a time, so hasNext() may block on a pending prefetch.
        while((count > 0) && hasNext()) {
            T value = next();
            result.add(value);
            count--;
        }
        return result;
    }
}
