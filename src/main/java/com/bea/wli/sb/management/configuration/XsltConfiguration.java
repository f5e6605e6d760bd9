/*
 * Reads, creates and updates XSLT resources of one session, and lists the parameters of a stored
 * stylesheet. Create and update build the entry from the text with XsltEntryHelper and a
 * ServiceBusUriRewriter, apply the caller's dependencies to those the helper recorded, and then
 * store it. updateDependencies changes only the dependencies of the stored entry.
 * getXsltParamaters parses the stored text again on each call.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.XsltDependenciesType;
import com.bea.wli.sb.resources.config.XsltEntryDocument;
import com.bea.wli.sb.resources.url.XmlLocations;
import com.bea.wli.sb.resources.url.servicebus.ServiceBusUriRewriter;
import com.bea.wli.sb.resources.xslt.XsltEntryHelper;
import com.bea.wli.sb.resources.xslt.XsltTypeDef;
import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The bean of {@link XsltConfigurationMBean}.
 */
public class XsltConfiguration extends ConfigurationSupport implements XsltConfigurationMBean
{
    public XsltConfiguration(String session)
    {
        super("XsltConfiguration", TYPE, session);
    }

    public XsltEntryDocument getEntry(Ref ref) throws NotFoundException
    {
        return read(ref, XsltTypeDef.TYPE_ID);
    }

    public XsltEntryDocument createEntry(Ref ref, String description, String xslt, XsltDependenciesType dependencies)
        throws UserException, CreateException, ValidationException
    {
        XsltEntryDocument doc = entry(ref, description, xslt, dependencies);
        create(ref, doc);
        return doc;
    }

    public XsltEntryDocument updateEntry(Ref ref, String description, String xslt, XsltDependenciesType dependencies)
        throws NotFoundException, UserException, UpdateException, ValidationException
    {
        XsltEntryDocument doc = entry(ref, description, xslt, dependencies);
        update(ref, doc);
        return doc;
    }

    public XsltEntryDocument updateDependencies(Ref ref, XsltDependenciesType dependencies)
        throws NotFoundException, UserException, UpdateException
    {
        XsltEntryDocument doc = getEntry(ref);
        // The given dependencies are applied to those already stored; the stylesheet text and
        // description stay as they were.
        takeResolution(doc.getXsltEntry().getDependencies(), dependencies);
        try
        {
            update(ref, doc);
        }
        catch (ValidationException e)
        {
            // update can report a ValidationException, which this method does not declare, so it
            // is rethrown as an UpdateException with the same message and cause.
            throw new UpdateException(message(e), e);
        }
        return doc;
    }

    public String[] getXsltParamaters(Ref ref) throws NotFoundException
    {
        XsltEntryDocument doc = getEntry(ref);
        List<String> names = new ArrayList<String>();
        Element root;
        try
        {
            root = XmlLocations.parseRoot(ref.getFullName(), doc.getXsltEntry().getXslt());
        }
        catch (Exception e)
        {
            // Stored text that no longer parses is reported as an IllegalStateException, because
            // the method declares only NotFoundException.
            throw new IllegalStateException(message(e), e);
        }
        // Only the direct children of the root are scanned, so just top-level parameters are
        // listed, in document order, and parameters inside templates are left out.
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
        {
            // Matching by namespace URI and local name means any prefix bound to the XSLT
            // namespace is accepted.
            if (n instanceof Element && XsltTypeDef.XSL_NS.equals(n.getNamespaceURI()) && "param".equals(n.getLocalName()))
            {
                String name = XmlLocations.attribute((Element) n, "name");
                // A param whose name attribute comes back null is skipped rather than listed.
                if (name != null)
                {
                    names.add(name);
                }
            }
        }
        return names.toArray(new String[names.size()]);
    }

    private static XsltEntryDocument entry(Ref ref, String description, String xslt, XsltDependenciesType dependencies) throws UserException
    {
        checkRef(ref, XsltTypeDef.TYPE_ID);
        XsltEntryDocument doc;
        try
        {
            doc = XsltEntryHelper.createEntry(ref, description, xslt, new ServiceBusUriRewriter(), null);
        }
        catch (Exception e)
        {
            throw userError(ref, e);
        }
        // Runs after the helper, so the caller's dependencies are applied to the ones the helper
        // derived from the stylesheet text.
        takeResolution(doc.getXsltEntry().getDependencies(), dependencies);
        return doc;
    }
}
