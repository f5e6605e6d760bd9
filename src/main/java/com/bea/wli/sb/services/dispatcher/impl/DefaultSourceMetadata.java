/*
 * Mutable SourceMetadata whose ref is fixed at construction, while the transactional flag and
 * communication pattern can still be changed through the setters after the context is built.
 */
package com.bea.wli.sb.services.dispatcher.impl;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.dispatcher.CommunicationPattern;
import com.bea.wli.sb.services.dispatcher.DispatchContext;

/**
 * Source metadata that the dispatching side can change as the message flow goes on.
 */
public class DefaultSourceMetadata implements DispatchContext.SourceMetadata
{
    private final Ref _ref;
    private boolean _transactional;
    /**
     * A new instance is non-transactional (the boolean default is false) and synchronous until a
     * setter changes it.
     */
    private CommunicationPattern _pattern = CommunicationPattern.SYNCHRONOUS;

    public DefaultSourceMetadata(Ref ref)
    {
        _ref = ref;
    }

    public Ref getRef()
    {
        return _ref;
    }

    public boolean isTransactional()
    {
        return _transactional;
    }

    public void setTransactional(boolean transactional)
    {
        _transactional = transactional;
    }

    public CommunicationPattern getCommunicationPattern()
    {
        return _pattern;
    }

    /**
     * A null pattern is stored as given and then returned by getCommunicationPattern.
     */
    public void setCommunicationPattern(CommunicationPattern pattern)
    {
        _pattern = pattern;
    }
}
