package com.bea.alsb.alert.log.stream;

import com.bea.alsb.alert.log.AlertLogQuery;

import java.util.List;

/**
 * <p>
 * Cache of streams of objects.
 * </p>
 * <p>
 * Every stream in the cache has an identifier that can be used to
 * refer to it.
 * </p>
 *
 * @see com.bea.alsb.alert.log.stream.Stream
 */
public interface StreamCache<T>
{
    /**
     * Opens a stream for the specified query, placing it in the cache and returning
     * its assigned id.
     *
     * @param query The query to be opened as a stream.
     * @return The id of the stream that was opened for that query.
     * @throws Exception if the query cannot be opened.
     */
    String openStream(AlertLogQuery query) throws Exception;

    /**
     * Returns whether or not the given stream has more elements.
     *
     * @param streamId The stream's id in the cache.
     * @return {@code true} iff the stream has more elements.
     */
    boolean hasNext(String streamId);

    /**
     * Returns the next element from the stream, according to the semantics of the 
     * {@link com.bea.alsb.alert.log.stream.Stream#next()} method.
     *
     * @param streamId The stream's id in the cache.
     * @return The next element.
     */
    T next(String streamId);

    /**
     * Retrieves the next {@code numElements} from the stream, according to the semantics of the 
     * {@link com.bea.alsb.alert.log.stream.Stream#next(int)} method.
     *
     * @param streamId The stream's id in the cache.
     * @param numElements The number of elements to fetch.
     * @return A collection of elements. 
     */
    List<T> next(String streamId, int numElements);

    /**
     * Explicitly evacuates a stream from the cache.
     *
     * @param streamId The stream's id in the cache.
     */
    void closeStream(String streamId);
}
