/*
 * Reads, creates and updates WS-Policy resources of one session, storing them through the
 * inherited ConfigurationSupport methods. Create and update first build a complete entry from the
 * description and policy text in the private entry step, and only then pass it to create or
 * update, so a ref of the wrong kind or a policy the helper rejects fails before anything is
 * stored.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.WsPolicyEntryDocument;
import com.bea.wli.sb.resources.wspolicy.WsPolicyEntryHelper;
import com.bea.wli.sb.resources.wspolicy.WsPolicyTypeDef;

/**
 * The bean of {@link WsPolicyConfigurationMBean}.
 */
public class WsPolicyConfiguration extends ConfigurationSupport implements WsPolicyConfigurationMBean
{
    public WsPolicyConfiguration(String session)
    {
        super("WsPolicyConfiguration", TYPE, session);
    }

    public WsPolicyEntryDocument getEntry(Ref ref) throws NotFoundException
    {
        return read(ref, WsPolicyTypeDef.TYPE_ID);
    }

    public WsPolicyEntryDocument createEntry(Ref ref, String description, String policy)
        throws UserException, CreateException, ValidationException
    {
        WsPolicyEntryDocument doc = entry(ref, description, policy);
        create(ref, doc);
        return doc;
    }

    public WsPolicyEntryDocument updateEntry(Ref ref, String description, String policy)
        throws NotFoundException, UserException, UpdateException, ValidationException
    {
        WsPolicyEntryDocument doc = entry(ref, description, policy);
        update(ref, doc);
        return doc;
    }

    /**
     * Checks the ref against the WS-Policy type id before building anything; any exception of the
     * helper, checked or unchecked, goes through userError, so callers see it reported under this
     * ref.
     */
    private static WsPolicyEntryDocument entry(Ref ref, String description, String policy) throws UserException
    {
        checkRef(ref, WsPolicyTypeDef.TYPE_ID);
        WsPolicyEntryDocument doc;
        try
        {
            doc = WsPolicyEntryHelper.createEntry(description, policy);
        }
        catch (Exception e)
        {
            throw userError(ref, e);
        }
        return doc;
    }
}
