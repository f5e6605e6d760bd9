package com.bea.alsb.alert.log.stream;

import java.util.List;

/**
 * <p>
 * Represents a stream of objects.
 * </p>
 * <p>
 * A {@code Stream} is constructed and then opened by calling the {@code open()} method,
 * after which its elements can be retrieved. {@code Stream} implementations
 * can be composed, e.g. to combine, transform or sort streams.
 * </p>
 * <p>
 * There is no way to "reverse" the stream, i.e., iterate through it backward.
 * </p>
 */
public interface Stream<T>
{
    /**
     * Opens the stream, after which {@code hasNext} and {@code next} methods 
     * can be invoked.
     *
     * @throws Exception if the stream cannot be opened
     */
    void open() throws Exception;

    /**
     * @return {@code true} iff there are more elements in the stream
     */
    boolean hasNext();

    /**
     * @return the next element of the stream.
     * @throws RuntimeException or any subclass if the stream throws 
     *  an exception or if the requested operation is illegal
     */
    T next();

    /**
     * Retrieves the next {@code numElements} from the stream.
     * The result MAY contain less than {@code numElements} in case
     * less are available.
     * 
     * @param numElements The number of elements to fetch.
     * @return A collection of elements. 
     */
    List<T> next(int numElements);
}
