/*
 * Reads, creates and updates WSDL resources of one session, and lists what a stored WSDL defines.
 * Create and update build the entry from the WSDL text with WsdlEntryHelper and a
 * ServiceBusUriRewriter, then apply the caller's dependencies on top of those the helper recorded,
 * and only then store it. updateDependencies leaves the text alone and changes only the
 * dependencies of the stored entry. getDefinitions parses the stored WSDL text again on each call
 * and reads the names from its DOM.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.WsdlDefinitionsType;
import com.bea.wli.sb.resources.config.WsdlDependenciesType;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.schema.SchemaTypeDef;
import com.bea.wli.sb.resources.url.XmlLocations;
import com.bea.wli.sb.resources.url.servicebus.ServiceBusUriRewriter;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import com.bea.wli.sb.resources.wsdl.WsdlTypeDef;
import com.bea.wli.sb.resources.wsdl.helpers.WsdlEntryHelper;

/**
 * The bean of {@link WsdlConfigurationMBean}.
 */
public class WsdlConfiguration extends ConfigurationSupport implements WsdlConfigurationMBean
{
    public WsdlConfiguration(String session)
    {
        super("WsdlConfiguration", TYPE, session);
    }

    public WsdlEntryDocument getEntry(Ref ref) throws NotFoundException
    {
        return read(ref, WsdlTypeDef.TYPE_ID);
    }

    /**
     * Only elements in the WSDL 1.1 namespace are looked at, and every name comes from the DOM
     * getAttribute, which yields an empty string when the attribute is absent.
     */
    public WsdlDefinitionsType getDefinitions(Ref ref) throws NotFoundException
    {
        WsdlEntryDocument doc = getEntry(ref);
        WsdlDefinitionsType defs = WsdlDefinitionsType.Factory.newInstance();
        Element root;
        try
        {
            root = XmlLocations.parseRoot(ref.getFullName(), doc.getWsdlEntry().getWsdl());
        }
        catch (Exception e)
        {
            // Stored text that no longer parses is reported as an IllegalStateException, because
            // the method declares only NotFoundException.
            throw new IllegalStateException(message(e), e);
        }
        for (Element e : XmlLocations.children(root, WsdlTypeDef.WSDL11_NS, "portType"))
        {
            defs.addPortType(e.getAttribute("name"));
        }
        for (Element e : XmlLocations.children(root, WsdlTypeDef.WSDL11_NS, "binding"))
        {
            defs.addBinding(e.getAttribute("name"));
        }
        // Ports are gathered from inside each service into a single list, which does not record
        // which service a port belongs to.
        for (Element service : XmlLocations.children(root, WsdlTypeDef.WSDL11_NS, "service"))
        {
            for (Element e : XmlLocations.children(service, WsdlTypeDef.WSDL11_NS, "port"))
            {
                defs.addPort(e.getAttribute("name"));
            }
        }
        for (Element types : XmlLocations.children(root, WsdlTypeDef.WSDL11_NS, "types"))
        {
            for (Element schema : XmlLocations.children(types, SchemaTypeDef.XSD_NS, "schema"))
            {
                // Global elements and types are qualified by their own schema's targetNamespace;
                // for example targetNamespace "urn:a" with element name "Order" gives
                // {urn:a}Order, and a schema without the attribute gives QNames with an empty
                // namespace.
                String tns = schema.getAttribute("targetNamespace");
                for (Element e : XmlLocations.children(schema, SchemaTypeDef.XSD_NS, "element"))
                {
                    defs.addElement(new QName(tns, e.getAttribute("name")));
                }
                for (Element e : XmlLocations.children(schema, SchemaTypeDef.XSD_NS, "complexType"))
                {
                    defs.addType(new QName(tns, e.getAttribute("name")));
                }
                // Simple and complex types go into the same list, so the result does not tell them
                // apart.
                for (Element e : XmlLocations.children(schema, SchemaTypeDef.XSD_NS, "simpleType"))
                {
                    defs.addType(new QName(tns, e.getAttribute("name")));
                }
            }
        }
        return defs;
    }

    public WsdlEntryDocument createEntry(Ref ref, String description, String wsdl, WsdlDependenciesType dependencies)
        throws UserException, CreateException, ValidationException
    {
        WsdlEntryDocument doc = entry(ref, description, wsdl, dependencies);
        create(ref, doc);
        return doc;
    }

    public WsdlEntryDocument updateEntry(Ref ref, String description, String wsdl, WsdlDependenciesType dependencies)
        throws NotFoundException, UserException, UpdateException, ValidationException
    {
        WsdlEntryDocument doc = entry(ref, description, wsdl, dependencies);
        update(ref, doc);
        return doc;
    }

    public WsdlEntryDocument updateDependencies(Ref ref, WsdlDependenciesType dependencies)
        throws NotFoundException, UserException, UpdateException
    {
        WsdlEntryDocument doc = getEntry(ref);
        // The given dependencies are applied to those already stored; the WSDL text and
        // description stay as they were.
        takeResolution(doc.getWsdlEntry().getDependencies(), dependencies);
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

    private static WsdlEntryDocument entry(Ref ref, String description, String wsdl, WsdlDependenciesType dependencies) throws UserException
    {
        checkRef(ref, WsdlTypeDef.TYPE_ID);
        WsdlEntryDocument doc;
        try
        {
            doc = WsdlEntryHelper.createEntry(ref, description, wsdl, new ServiceBusUriRewriter(), null);
        }
        catch (Exception e)
        {
            throw userError(ref, e);
        }
        // Runs after the helper, so the caller's dependencies are applied to the ones the helper
        // derived from the text.
        takeResolution(doc.getWsdlEntry().getDependencies(), dependencies);
        return doc;
    }
}
