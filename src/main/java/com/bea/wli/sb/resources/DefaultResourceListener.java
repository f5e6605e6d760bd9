/*
 * Gives resource lifecycle listeners a base class. It holds three settings fixed at construction
 * and returned unchanged by their getters. Every load, change, commit and rollback notification
 * does nothing, so a subclass overrides only the notifications it handles.
 */
package com.bea.wli.sb.resources;

import com.bea.wli.config.resource.ChangeDescriptor;
import com.bea.wli.config.spi.ResourceLifecycleListener;

import java.util.Map;
import java.util.Set;

/**
 * A resource lifecycle listener that does nothing on each notification; subclasses override the
 * notifications they need.
 */
public abstract class DefaultResourceListener implements ResourceLifecycleListener
{
    /**
     * These are final and set only in the constructor, so each getter returns the same value for
     * the listener's lifetime.
     */
    private final boolean _coreChangesOnly;
    private final Set<String> _typeIds;
    private final boolean _voting;

    /**
     * @param typeIds the resource types told of; null for all
     */
    protected DefaultResourceListener(boolean coreChangesOnly, Set<String> typeIds, boolean voting)
    {
        _coreChangesOnly = coreChangesOnly;
        // The set is stored as passed and not copied, so later changes by the caller show through
        // getTypeIds, and null stays null.
        _typeIds = typeIds;
        _voting = voting;
    }

    public boolean isCoreChangesOnly()
    {
        return _coreChangesOnly;
    }

    public Set<String> getTypeIds()
    {
        return _typeIds;
    }

    public boolean isVoting()
    {
        return _voting;
    }

    /**
     * Each notification body is empty, so an override gains nothing by calling super.
     */
    public void beginLoadNotification(String session, Map scratchPad) throws Exception
    {
    }

    public void onLoad(String session, ChangeDescriptor.Create desc, Map scratchPad) throws Exception
    {
    }

    public void endLoadNotification(String session, Map scratchPad) throws Exception
    {
    }

    public void beginChangeNotification(String session, Map scratchPad) throws Exception
    {
    }

    public void onCreate(String session, ChangeDescriptor.Create desc, Map scratchPad) throws Exception
    {
    }

    public void onDelete(String session, ChangeDescriptor.Delete desc, Map scratchPad) throws Exception
    {
    }

    public void onUpdate(String session, ChangeDescriptor.Update desc, Map scratchPad) throws Exception
    {
    }

    public void onIdentityChange(String session, ChangeDescriptor.IdentityChange desc, Map scratchPad) throws Exception
    {
    }

    public void onUpdateAndIdentityChange(String session, ChangeDescriptor.UpdateAndIdentityChange desc, Map scratchPad) throws Exception
    {
    }

    public void endChangeNotification(String session, Map scratchPad) throws Exception
    {
    }

    /**
     * Unlike the other notifications, changesCommitted and changesRolledback declare no checked
     * exception, so overrides cannot throw one.
     */
    public void changesCommitted(String session, Map scratchPad)
    {
    }

    public void changesRolledback(String session, Map scratchPad)
    {
    }
}
