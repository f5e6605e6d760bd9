/*
 * Reads, creates and updates SMTP server resources and manages which one carries the default flag.
 * Every write first checks that the entry has a server URL. createEntry flags the first server as
 * default, updateEntry keeps the stored flag whatever the caller sends, and makeDefaultEntry runs
 * one sessioned task that clears the flag on the others before setting it on the target. The
 * static document helper turns each kind of stored data into an SmtpServerEntryDocument and is
 * shared by all these paths.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.TaskDescription;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.task.impl.SessionedTask;
import com.bea.wli.config.task.impl.UpdateResourceTask;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.SmtpServerEntry;
import com.bea.wli.sb.resources.config.SmtpServerEntryDocument;
import com.bea.wli.sb.resources.smtp.SmtpServerInitializer;
import com.bea.wli.sb.util.Refs;

/**
 * The bean of {@link SmtpServerConfigurationMBean}.
 */
public class SmtpServerConfiguration extends ConfigurationSupport implements SmtpServerConfigurationMBean
{
    public SmtpServerConfiguration(String session)
    {
        super("SmtpServerConfiguration", TYPE, session);
    }

    public SmtpServerEntry getEntry(Ref ref) throws NotFoundException
    {
        return document(read(ref, SmtpServerInitializer.TYPE_ID)).getSmtpServerEntry();
    }

    public Ref createEntry(String name, SmtpServerEntry entry) throws UserException, CreateException, ValidationException
    {
        // The URL check comes before anything is read or created, so a bad entry changes nothing.
        check(entry);
        Ref ref = Refs.makeSMTPServerRef(name);
        SmtpServerEntryDocument doc = SmtpServerEntryDocument.Factory.newInstance();
        doc.setSmtpServerEntry(entry);
        // The default is looked up before the new resource exists, so the first server created
        // becomes the default.
        if (getDefaultEntry() == null)
        {
            doc.getSmtpServerEntry().setIsDefault(true);
        }
        try
        {
            // Parent locations are handled before create; CreateException, ValidationException and
            // runtime exceptions pass through unchanged, and any other exception is wrapped in
            // CreateException.
            createLocations(ref.getParentRef());
        }
        catch (CreateException | ValidationException | RuntimeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new CreateException(message(e), e);
        }
        create(ref, doc);
        return ref;
    }

    public void updateEntry(Ref ref, SmtpServerEntry entry)
        throws NotFoundException, UserException, UpdateException, ValidationException
    {
        check(entry);
        SmtpServerEntryDocument doc = document(read(ref, SmtpServerInitializer.TYPE_ID));
        // The stored flag is captured before the document's entry is replaced, since the caller's
        // entry may carry any flag; an absent flag counts as false.
        boolean isDefault = doc.getSmtpServerEntry().isSetIsDefault() && doc.getSmtpServerEntry().getIsDefault();
        // The console sends a password left unchanged as empty: the stored one stays.
        if ("".equals(entry.getPassword()) && doc.getSmtpServerEntry().isSetPassword())
        {
            // When the stored entry has no password, the empty one is kept as sent.
            entry.setPassword(doc.getSmtpServerEntry().getPassword());
        }
        doc.setSmtpServerEntry(entry);
        // Restores the stored default flag, so updateEntry never moves the default;
        // makeDefaultEntry is the way to move it.
        doc.getSmtpServerEntry().setIsDefault(isDefault);
        update(ref, doc);
    }

    public void makeDefaultEntry(final Ref ref, final SmtpServerEntry entry)
        throws NotFoundException, UserException, UpdateException, ValidationException
    {
        check(entry);
        // Read outside the task, so a missing ref fails with NotFoundException before anything is
        // changed.
        final SmtpServerEntryDocument doc = document(read(ref, SmtpServerInitializer.TYPE_ID));
        final String session = changeSession();
        SessionedTask<Void> task = new SessionedTask<Void>(false, new TaskDescription(TaskDescription.Type.UPDATE, ref))
        {
            protected Void _execute() throws Exception
            {
                // Every other server still flagged as default is cleared and written first; the
                // target, matched by equals on the ref, is skipped here so it is written once,
                // below.
                for (Ref other : getConfigContext().getRefs(SmtpServerInitializer.TYPE_ID))
                {
                    SmtpServerEntryDocument d = document(getConfigContext().getResourceData(other, true));
                    if (!other.equals(ref) && d.getSmtpServerEntry().isSetIsDefault() && d.getSmtpServerEntry().getIsDefault())
                    {
                        d.getSmtpServerEntry().setIsDefault(false);
                        UpdateResourceTask.updateResource(getConfigService(), session, other, d);
                    }
                }
                // The caller's entry replaces the target's and is forced to be the default,
                // whatever flag it carried.
                doc.setSmtpServerEntry(entry);
                doc.getSmtpServerEntry().setIsDefault(true);
                UpdateResourceTask.updateResource(getConfigService(), session, ref, doc);
                return null;
            }
        };
        try
        {
            // NotFoundException, UpdateException and ValidationException from the task pass
            // through unchanged; any other exception is wrapped in UpdateException.
            task.doExecute(getConfigService(), session, true);
        }
        catch (NotFoundException | UpdateException | ValidationException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new UpdateException(message(e), e);
        }
    }

    public Ref getDefaultEntry() throws NotFoundException, UserException
    {
        // The first ref in the context's order whose entry has the flag set to true wins; an
        // absent flag counts as not default.
        for (Ref ref : context().getRefs(SmtpServerInitializer.TYPE_ID))
        {
            SmtpServerEntry e = document(context().getResourceData(ref, false)).getSmtpServerEntry();
            if (e.isSetIsDefault() && e.getIsDefault())
            {
                return ref;
            }
        }
        return null;
    }

    private static void check(SmtpServerEntry entry) throws UserException
    {
        // A null entry, a null URL and a URL of only whitespace are all refused.
        if (entry == null || entry.getServerURL() == null || entry.getServerURL().trim().length() == 0)
        {
            throw new UserException("An SMTP server needs the address of the server");
        }
    }

    /** The resource's value as a document of an SMTP server entry. */
    static SmtpServerEntryDocument document(Object data)
    {
        if (data instanceof SmtpServerEntryDocument)
        {
            return (SmtpServerEntryDocument) data;
        }
        // A bare entry is wrapped in a new document rather than parsed.
        if (data instanceof SmtpServerEntry)
        {
            SmtpServerEntryDocument doc = SmtpServerEntryDocument.Factory.newInstance();
            doc.setSmtpServerEntry((SmtpServerEntry) data);
            return doc;
        }
        try
        {
            // Anything else must be an XmlObject whose DOM node parses as an SMTP server entry
            // document; a parse failure becomes IllegalStateException.
            return SmtpServerEntryDocument.Factory.parse(((org.apache.xmlbeans.XmlObject) data).getDomNode());
        }
        catch (org.apache.xmlbeans.XmlException e)
        {
            throw new IllegalStateException("Not an SMTP server: " + e.getMessage(), e);
        }
    }
}
