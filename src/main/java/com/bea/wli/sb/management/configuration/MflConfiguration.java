/*
 * Reads, creates and updates message-format resources. Create and update both check the ref's
 * type, build a fresh entry document from the description and format text, and hand it to the
 * support class's create or update; the document written is also the one returned.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.MflEntryDocument;
import com.bea.wli.sb.resources.mfl.MflTypeDef;

/**
 * The bean of {@link MflConfigurationMBean}.
 */
public class MflConfiguration extends ConfigurationSupport implements MflConfigurationMBean
{
    public MflConfiguration(String session)
    {
        super("MflConfiguration", TYPE, session);
    }

    public MflEntryDocument getEntry(Ref ref) throws NotFoundException
    {
        return read(ref, MflTypeDef.TYPE_ID);
    }

    public MflEntryDocument createEntry(Ref ref, String description, String mfl)
        throws UserException, CreateException, ValidationException
    {
        MflEntryDocument doc = entry(ref, description, mfl);
        create(ref, doc);
        return doc;
    }

    public MflEntryDocument updateEntry(Ref ref, String description, String mfl)
        throws NotFoundException, UserException, UpdateException, ValidationException
    {
        MflEntryDocument doc = entry(ref, description, mfl);
        update(ref, doc);
        return doc;
    }

    private static MflEntryDocument newMfl(String description, String mfl) throws UserException
    {
        // Blank format text (null, empty or spaces only) is refused.
        if (mfl == null || mfl.trim().length() == 0)
        {
            throw new UserException("The message format is empty");
        }
        MflEntryDocument doc = MflEntryDocument.Factory.newInstance();
        MflEntryDocument.MflEntry entry = doc.addNewMflEntry();
        // A null or empty description is left unset rather than stored as an empty string.
        if (description != null && description.length() > 0)
        {
            entry.setDescription(description);
        }
        entry.setMfl(mfl);
        return doc;
    }

    private static MflEntryDocument entry(Ref ref, String description, String mfl) throws UserException
    {
        // The ref check runs outside the try, so its exception passes unchanged; any failure while
        // building the document, including the blank-text UserException, is replaced by what
        // userError makes of it for the ref.
        checkRef(ref, MflTypeDef.TYPE_ID);
        MflEntryDocument doc;
        try
        {
            doc = newMfl(description, mfl);
        }
        catch (Exception e)
        {
            throw userError(ref, e);
        }
        return doc;
    }
}
