package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;

import java.io.Serializable;

/**
 * A handle of a service account resource, new or read from a session: changed by its editor, then
 * saved (or dropped) through the service account management bean. A disposed handle can no longer
 * be used.
 */
public interface ServiceAccount extends Serializable
{
    Ref getRef();

    /** Names the account (of a handle not saved yet). */
    void setName(String name);

    ServiceAccountType getType();

    String getDescription();

    void setDescription(String description);

    /** Gives the handle up. */
    void dispose();
}
