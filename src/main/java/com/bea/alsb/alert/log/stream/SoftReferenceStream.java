package com.bea.alsb.alert.log.stream;

import com.bea.alsb.alert.log.AlertLogQuery;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * A SoftReferenceStream operates in a mode where the
 * source data is held in memory only temporarily.
 * It is assumed that the cost to recompute/rebuild
 * the data might be high, so the data is held in
 * a soft reference.  When the VM needs reclaim some
 * memory, the child stream may have been reclaimed
 * and the next() call will have to rebuild it from
 * scratch by rebuilding the stream with the supplied
 * Query object, calling open() and next() enough
 * times for the child stream to return the same
 * offset in the record set.
 */
public class SoftReferenceStream<T> implements Stream<T> {

    private final StreamBuilder<T> streamBuilder;
    private final AlertLogQuery query;
    /**
     * The child is held softly; numReturned counts records already handed out and is used to
     * replay them after a rebuild.
     */
    private SoftReference<Stream<T>> childReference;
    private int numReturned;
    private int numRebuilt;

    public SoftReferenceStream(AlertLogQuery query, StreamBuilder<T> streamBuilder) {
        if(query == null) {
            throw new IllegalArgumentException("null query");
        }
        if(streamBuilder == null) {
            throw new IllegalArgumentException("null stream builder");
        }
        this.streamBuilder = streamBuilder;
        this.query = query;
        this.childReference = null;
        this.numReturned = 0;
        this.numRebuilt = 0;
    }

    /**
     * {@inheritDoc}
     */
    public void open() throws Exception {
        Stream<T> child = getChild();
        child.open();
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasNext() {
        Stream<T> child = getChild();
        return child.hasNext();
    }

    /**
     * {@inheritDoc}
     */
    public T next() {
        Stream<T> child = getChild();
        T result = child.next();
        numReturned++;
        return result;
    }

    /**
     * Rebuilding is correct only if buildStream gives the same records in the same order for the
     * same query.
     */
    private Stream<T> getChild() {
        if(childReference != null) {
            Stream<T> child = childReference.get();
            if(child != null) {
                return child;
            }
        }
        //   Child stream needs rebuilding either because this
        //   is the first time or because the child stream
        //   has been reclaimed by the VM.
        Stream<T> child;
        if(childReference == null) {
            //  First time around
            child = streamBuilder.buildStream(query);
        }
        else {
            //  Child was reclaimed by VM - rebuild it to current state
            child = streamBuilder.buildStream(query);
            try {
                child.open();
            }
            catch (RuntimeException e) {
                throw e;
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // The first build is counted too, so getNumRebuilt() is 1 after a single build.
        numRebuilt++;
        childReference = new SoftReference<Stream<T>>(child);
        // Skips the records already returned so reading resumes at the same offset; e.g. after 40
        // records, 40 are read and discarded. On the first build numReturned is 0.
        for(int i = 0; i < numReturned && child.hasNext(); i++) {
            child.next();
        }
        return child;
    }

    /**
     * {@inheritDoc}
     */
    public List<T> next(int count) {
        Stream<T> child = getChild();
        List<T> result = child.next(count);
        // Counts what the child actually returned, which may be fewer than count.
        numReturned += result.size();
        return result;
    }

    /**
     * Reset the SoftReferenceStream so that its
     * content will be rebuilt from scratch at
     * the next call to getChild().
     */
    public void reset() {
        if( childReference != null) {
            // The reference object stays non-null, so getChild() takes the rebuild branch.
            // numReturned is kept, so the new child resumes at the current offset rather than the
            // start.
            childReference.clear();
        }
    }

    public int getNumRebuilt() {
        return numRebuilt;
    }

    /**
     * A StreamBuilder is an abstract factory that
     * gets hold of a AlertLogQuery object to build the
     * Stream that it returns.
     *
     * @param <T>
     */
    public interface StreamBuilder<T> {
        Stream<T> buildStream(AlertLogQuery query);
    }

}
