/*
 * Keeps one flow's binary sources in a synchronized map by reference, in registration order, and
 * releases the reference-counted ones on dispose.
 */
package com.bea.wli.sb.context;

import com.bea.wli.sb.sources.RefCountedSource;
import com.bea.wli.sb.sources.Source;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The source repository of one message flow.
 */
public class SourceRepositoryImpl implements SourceRepository
{
    private final Map<String, Source> _sources = new LinkedHashMap<String, Source>();

    public synchronized BinaryContentType registerSource(Source source)
    {
        // Each registration gets a fresh cid: reference from a random UUID, so registering the
        // same source twice gives two references.
        String ref = "cid:" + UUID.randomUUID().toString();
        _sources.put(ref, source);
        BinaryContentDocument doc = BinaryContentDocument.Factory.newInstance();
        BinaryContentType bc = doc.addNewBinaryContent();
        bc.setRef(ref);
        return bc;
    }

    /** Keeps the source under the given reference (e.g. the Content-ID of an attachment). */
    public synchronized void registerSource(String ref, Source source)
    {
        // A reference already in use is overwritten; the earlier source is then neither found nor
        // released here.
        _sources.put(ref, source);
    }

    public synchronized Source lookupSource(String ref)
    {
        return _sources.get(ref);
    }

    public synchronized void dispose()
    {
        for (Source s : _sources.values())
        {
            if (s instanceof RefCountedSource)
            {
                try
                {
                    ((RefCountedSource) s).dispose();
                }
                catch (Exception e)
                {
                    // the others are still released
                }
            }
        }
        // Emptied after release, so later lookups give null and a second dispose releases nothing.
        _sources.clear();
    }

    public synchronized String toString()
    {
        return "[SourceRepository " + _sources.keySet() + "]";
    }
}
