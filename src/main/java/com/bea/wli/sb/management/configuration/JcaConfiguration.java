/*
 * Manages JCA resources, whose stored value is a JcaEntryDocument. Create and update parse the
 * given JCA text into a new document, then copy in the resources the caller chose for matching
 * dependencies. updateDependencies does not parse again: it changes the dependencies of the stored
 * copy and writes that copy back. Each write method returns the document it stored.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.JcaDependenciesType;
import com.bea.wli.sb.resources.config.JcaEntryDocument;
import com.bea.wli.sb.resources.jca.JcaEntryHelper;
import com.bea.wli.sb.resources.jca.JcaTypeDef;
import com.bea.wli.sb.resources.url.servicebus.ServiceBusUriRewriter;

/**
 * The bean of {@link JcaConfigurationMBean}.
 */
public class JcaConfiguration extends ConfigurationSupport implements JcaConfigurationMBean
{
    public JcaConfiguration(String session)
    {
        super("JcaConfiguration", TYPE, session);
    }

    public JcaEntryDocument getEntry(Ref ref) throws NotFoundException
    {
        return read(ref, JcaTypeDef.TYPE_ID);
    }

    public JcaEntryDocument createEntry(Ref ref, String description, String jca, JcaDependenciesType dependencies)
        throws UserException, CreateException, ValidationException
    {
        // The text is parsed before the session is checked, so an invalid text is reported as
        // UserException even on the core bean.
        JcaEntryDocument doc = entry(ref, description, jca, dependencies);
        create(ref, doc);
        return doc;
    }

    public JcaEntryDocument updateEntry(Ref ref, String description, String jca, JcaDependenciesType dependencies)
        throws NotFoundException, UserException, UpdateException, ValidationException
    {
        JcaEntryDocument doc = entry(ref, description, jca, dependencies);
        update(ref, doc);
        return doc;
    }

    public JcaEntryDocument updateDependencies(Ref ref, JcaDependenciesType dependencies)
        throws NotFoundException, UserException, UpdateException
    {
        JcaEntryDocument doc = getEntry(ref);
        // getEntry returns a copy, so the change stays local until update. Dependencies are
        // matched by element name and by every attribute except "ref"; given dependencies that
        // match none are dropped.
        takeResolution(doc.getJcaEntry().getJcaDependency(), dependencies);
        try
        {
            update(ref, doc);
        }
        catch (ValidationException e)
        {
            // A validation failure is rethrown as UpdateException, the only update failure this
            // method declares.
            throw new UpdateException(message(e), e);
        }
        return doc;
    }

    private static JcaEntryDocument entry(Ref ref, String description, String jca, JcaDependenciesType dependencies) throws UserException
    {
        // The ref is checked before parsing, so a ref of another type throws
        // IllegalArgumentException instead of UserException.
        checkRef(ref, JcaTypeDef.TYPE_ID);
        JcaEntryDocument doc;
        try
        {
            doc = JcaEntryHelper.createEntry(ref, description, jca, new ServiceBusUriRewriter(), null);
        }
        catch (Exception e)
        {
            // Any parse failure becomes a UserException whose message starts with the ref's full
            // name.
            throw userError(ref, e);
        }
        // With null dependencies the parsed dependencies stay as the parser made them.
        takeResolution(doc.getJcaEntry().getJcaDependency(), dependencies);
        return doc;
    }
}
