package com.bea.wli.sb.resources.jca;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.ResourceConstants;
import com.bea.wli.sb.resources.ResourceException;
import com.bea.wli.sb.resources.ResourceOptions;
import com.bea.wli.sb.resources.ResourceText;
import com.bea.wli.sb.resources.config.JcaDependenciesType;
import com.bea.wli.sb.resources.config.JcaEntryDocument;
import com.bea.wli.sb.resources.config.JcaToplinkDependencyType;
import com.bea.wli.sb.resources.config.JcaWsdlDependencyType;
import com.bea.wli.sb.resources.config.JcaXsltDependencyType;
import com.bea.wli.sb.resources.url.UriRewriter;
import com.bea.wli.sb.resources.url.UriUtils;
import com.bea.wli.sb.resources.url.XmlLocations;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.integration.platform.blocks.adapter.fw.metadata.AdapterConfigDocument;

import org.apache.xmlbeans.XmlException;
import org.w3c.dom.Element;

/**
 * Turns a JCA binding's text (an adapter-config) into its entry (the text and the resources it
 * names: the WSDL it binds, its TopLink mapping file, the stylesheets its properties name) and
 * the entry back into text whose locations name those resources.
 */
public class JcaEntryHelper
{
    /** The property naming the TopLink (object-relational) mapping file of a database binding. */
    public static final String TOPLINK_PROPERTY = "MappingsMetaDataURL";

    private static final String ROOT = "adapter-config";
    private static final String WSDL_LOCATION = "wsdlLocation";
    private static final String PROPERTY = "property";

    /** The resource types a binding references. */
    private static final String WSDL_TYPE = "WSDL";
    private static final String XML_TYPE = "XML";
    private static final String XSLT_TYPE = "XSLT";

    /**
     * Parses a binding's text.
     * @throws XmlException when the text is not XML or its root is not an adapter-config
     */
    public static AdapterConfigDocument parse(String jca) throws XmlException
    {
        return AdapterConfigDocument.Factory.parse(jca);
    }

    /**
     * @param ref the JCA resource, named in errors; may be null
     * @param description the resource's description; empty or null for none
     * @param jca the binding's text
     * @param rewriter resolves the text's locations to resources; null to leave them unresolved
     * @param options resolution and validation options; null for the defaults
     * @throws ResourceException when the text is not XML or, unless validation is skipped, not an
     *         adapter-config
     */
    public static JcaEntryDocument createEntry(Ref ref, String description, String jca, UriRewriter rewriter,
                                               ResourceOptions options) throws Exception
    {
        options = ResourceOptions.of(options);
        String name = ref == null ? "the JCA binding" : ref.getFullName();
        Element root = XmlLocations.parseRoot(name, jca);
        if (!options.isSkipValidation())
        {
            try
            {
                parse(jca);
            }
            catch (XmlException e)
            {
                throw new ResourceException(ResourceText.INVALID_XML.toString(name, e.getMessage()), e);
            }
        }

        JcaEntryDocument doc = JcaEntryDocument.Factory.newInstance();
        JcaEntryDocument.JcaEntry entry = doc.addNewJcaEntry();
        if (description != null && description.length() > 0)
        {
            entry.setDescription(description);
        }
        entry.setJca(jca);
        if (!ROOT.equals(root.getLocalName()))
        {
            return doc;
        }

        JcaDependenciesType deps = JcaDependenciesType.Factory.newInstance();
        String wsdlLocation = XmlLocations.attribute(root, WSDL_LOCATION);
        if (wsdlLocation != null && wsdlLocation.trim().length() > 0)
        {
            JcaWsdlDependencyType wsdlRef = deps.addNewWsdlRef();
            wsdlRef.setWsdlLocation(wsdlLocation);
            setRef(wsdlRef, UriUtils.toReference(wsdlLocation, rewriter, options));
        }
        for (Element property : XmlLocations.descendants(root, root.getNamespaceURI() == null ? "" : root.getNamespaceURI(), PROPERTY))
        {
            String key = XmlLocations.attribute(property, "name");
            String value = XmlLocations.attribute(property, "value");
            if (key == null || value == null || value.trim().length() == 0)
            {
                continue;
            }
            if (TOPLINK_PROPERTY.equals(key) && !deps.isSetToplinkRef())
            {
                JcaToplinkDependencyType toplinkRef = deps.addNewToplinkRef();
                toplinkRef.setToplinkFile(value);
                setRef(toplinkRef, UriUtils.toReference(value, rewriter, options));
            }
            else if (isStylesheet(value))
            {
                JcaXsltDependencyType xsltRef = deps.addNewXsltRef();
                xsltRef.setXsltPropertyKey(key);
                xsltRef.setXsltFile(value);
                setRef(xsltRef, UriUtils.toReference(value, rewriter, options));
            }
        }
        if (deps.isSetWsdlRef() || deps.isSetToplinkRef() || deps.sizeOfXsltRefArray() > 0)
        {
            entry.setJcaDependency(deps);
        }
        return doc;
    }

    /**
     * Sets the resource of each dependency whose location, resolved against the binding's URI,
     * the resolver maps to a resource of the kind it needs: a WSDL, an XML document (the TopLink
     * mapping), a stylesheet. The others are left as they are.
     */
    public static void resolveDependency(URI base, JcaDependenciesType deps, UriUtils.IUriRefResolver resolver)
    {
        if (deps.isSetWsdlRef())
        {
            setRef(deps.getWsdlRef(), UriUtils.resolve(base, deps.getWsdlRef().getWsdlLocation(), resolver));
        }
        if (deps.isSetToplinkRef())
        {
            setRef(deps.getToplinkRef(), UriUtils.resolve(base, deps.getToplinkRef().getToplinkFile(), resolver));
        }
        for (JcaXsltDependencyType xsltRef : deps.getXsltRefArray())
        {
            setRef(xsltRef, UriUtils.resolve(base, xsltRef.getXsltFile(), resolver));
        }
    }

    /**
     * The binding's text, its WSDL location, mapping file and stylesheet properties written with
     * the locations the rewriter gives for the resources they name.
     * @param rewriter gives the location of each referenced resource; null to keep the text's
     * @param options with safe rewriting, a location the rewriter cannot give stays as it was
     */
    public static String getJca(JcaEntryDocument doc, final UriRewriter rewriter, final ResourceOptions options)
        throws URISyntaxException
    {
        JcaEntryDocument.JcaEntry entry = doc.getJcaEntry();
        String text = entry.getJca();
        if (!entry.isSetJcaDependency() || rewriter == null)
        {
            return text;
        }
        JcaDependenciesType deps = entry.getJcaDependency();
        final Ref wsdl = deps.isSetWsdlRef() ? ref(WSDL_TYPE, deps.getWsdlRef().getRef()) : null;
        final Ref toplink = deps.isSetToplinkRef() ? ref(XML_TYPE, deps.getToplinkRef().getRef()) : null;
        final Map<String, Ref> xslts = new HashMap<String, Ref>();
        for (JcaXsltDependencyType xsltRef : deps.getXsltRefArray())
        {
            Ref target = ref(XSLT_TYPE, xsltRef.getRef());
            if (target != null)
            {
                xslts.put(xsltRef.getXsltPropertyKey() + '\u0000' + xsltRef.getXsltFile(), target);
            }
        }
        if (wsdl == null && toplink == null && xslts.isEmpty())
        {
            return text;
        }
        return XmlLocations.rewrite(text, new XmlLocations.AttributeRewriter() {
            public String rewrite(QName element, Map<QName, String> attributes, QName attribute, String value)
                throws URISyntaxException
            {
                if (attribute.getNamespaceURI().length() != 0)
                {
                    return null;
                }
                if (ROOT.equals(element.getLocalPart()) && WSDL_LOCATION.equals(attribute.getLocalPart()))
                {
                    return UriUtils.toLocation(wsdl, value, rewriter, options);
                }
                if (PROPERTY.equals(element.getLocalPart()) && "value".equals(attribute.getLocalPart()))
                {
                    String key = attributes.get(new QName("name"));
                    if (TOPLINK_PROPERTY.equals(key))
                    {
                        return UriUtils.toLocation(toplink, value, rewriter, options);
                    }
                    return UriUtils.toLocation(xslts.get(key + '\u0000' + value), value, rewriter, options);
                }
                return null;
            }
        });
    }

    private static Ref ref(String typeId, String fullName)
    {
        return fullName == null || fullName.length() == 0 ? null : ResourceConstants.makeRef(typeId, fullName);
    }

    private static boolean isStylesheet(String value)
    {
        String v = value.trim().toLowerCase();
        return v.endsWith(".xsl") || v.endsWith(".xslt");
    }

    private static void setRef(JcaWsdlDependencyType dep, Ref target)
    {
        if (target != null && WSDL_TYPE.equals(target.getTypeId()))
        {
            dep.setRef(target.getFullName());
        }
    }

    private static void setRef(JcaToplinkDependencyType dep, Ref target)
    {
        if (target != null && XML_TYPE.equals(target.getTypeId()))
        {
            dep.setRef(target.getFullName());
        }
    }

    private static void setRef(JcaXsltDependencyType dep, Ref target)
    {
        if (target != null && XSLT_TYPE.equals(target.getTypeId()))
        {
            dep.setRef(target.getFullName());
        }
    }
}
