package com.bea.wli.sb.sources;

/**
 * A source holding a resource (a buffer, a file) that is released when it is disposed.
 */
public interface RefCountedSource extends Source
{
    void dispose() throws Exception;
}
