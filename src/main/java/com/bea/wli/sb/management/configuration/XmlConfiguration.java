/*
 * Reads, creates and updates XML document resources of one session. Create and update build a new
 * entry from the description and content, checking the ref and refusing empty content, before
 * create or update stores it. The content is kept as the given text; nothing here parses it as
 * XML.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.XmlEntryDocument;
import com.bea.wli.sb.resources.xml.XmlTypeDef;

/**
 * The bean of {@link XmlConfigurationMBean}.
 */
public class XmlConfiguration extends ConfigurationSupport implements XmlConfigurationMBean
{
    public XmlConfiguration(String session)
    {
        super("XmlConfiguration", TYPE, session);
    }

    public XmlEntryDocument getEntry(Ref ref) throws NotFoundException
    {
        return read(ref, XmlTypeDef.TYPE_ID);
    }

    public XmlEntryDocument createEntry(Ref ref, String description, String xmlContent)
        throws UserException, CreateException, ValidationException
    {
        XmlEntryDocument doc = entry(ref, description, xmlContent);
        create(ref, doc);
        return doc;
    }

    public XmlEntryDocument updateEntry(Ref ref, String description, String xmlContent)
        throws NotFoundException, UserException, UpdateException, ValidationException
    {
        XmlEntryDocument doc = entry(ref, description, xmlContent);
        update(ref, doc);
        return doc;
    }

    private static XmlEntryDocument newXml(String description, String xmlContent) throws UserException
    {
        // Null, empty and whitespace-only content are refused; for example "  \n" trims to length
        // 0 and throws.
        if (xmlContent == null || xmlContent.trim().length() == 0)
        {
            throw new UserException("The XML document is empty");
        }
        XmlEntryDocument doc = XmlEntryDocument.Factory.newInstance();
        XmlEntryDocument.XmlEntry entry = doc.addNewXmlEntry();
        // An empty description leaves the description unset instead of storing an empty string.
        if (description != null && description.length() > 0)
        {
            entry.setDescription(description);
        }
        entry.setXmlContent(xmlContent);
        return doc;
    }

    private static XmlEntryDocument entry(Ref ref, String description, String xmlContent) throws UserException
    {
        checkRef(ref, XmlTypeDef.TYPE_ID);
        XmlEntryDocument doc;
        try
        {
            doc = newXml(description, xmlContent);
        }
        catch (Exception e)
        {
            // The UserException for empty content also passes through userError, so it reaches the
            // caller reported under the ref like any other failure.
            throw userError(ref, e);
        }
        return doc;
    }
}
