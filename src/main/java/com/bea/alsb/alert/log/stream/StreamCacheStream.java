package com.bea.alsb.alert.log.stream;

import com.bea.alsb.alert.log.AlertLogQuery;

import java.util.List;

/**
 * A {@code Stream} that takes data from a {@code StreamCache}
 */
public class StreamCacheStream<T> implements Stream<T>
{
    private final StreamCache<T> streamCache;
    private final AlertLogQuery query;

    private String streamId;
    private boolean closedStream;

    public StreamCacheStream(AlertLogQuery query, StreamCache<T> streamCache) {
        if (query == null) {
            throw new IllegalArgumentException("null query");
        }
        if (streamCache == null) {
            throw new IllegalArgumentException("null stream cache");
        }
        this.query = query;
        this.streamCache = streamCache;

        this.streamId = null;
        this.closedStream = false;
    }

    public void open() throws Exception {
        // streamId stays null until open() runs, and every other method passes it straight to the
        // cache.
        streamId = streamCache.openStream(query);
    }

    /**
     * When iterating over a StreamCacheStream, the stream is transparently closed
     * once no more elements are available. In this way, the client
     * code does not need to do this explicitly.
     */
    public boolean hasNext() {
        // The cache stream is closed on the first false answer, so callers that iterate to the end
        // need no explicit close.
        if (closedStream) {
            return false;
        }
        boolean hasNext = streamCache.hasNext(streamId);
        if (!hasNext && !closedStream) {
            streamCache.closeStream(streamId);
            closedStream = true;
        }
        return hasNext;
    }

    public T next() {
        // Unlike next(int), this path never closes the cache stream, even when it returns the last
        // element.
        List<T> result = streamCache.next(streamId, 1);
        return result.get(0);
    }

    /**
     * If the number of items in the result is smaller than the requested number,
     * the stream is also closed, if it has not been already.
     */
    public List<T> next(int count) {
        if (closedStream) {
            return java.util.Collections.emptyList();
        }
        List<T> result = streamCache.next(streamId, count);
        // A short batch means the stream is exhausted. The closedStream flag keeps closeStream to
        // at most one call from this instance.
        if (result.size() < count && !closedStream) {
            streamCache.closeStream(streamId);
            closedStream = true;
        }
        return result;
    }
}
