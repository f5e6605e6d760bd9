package com.bea.wli.sb.resources.xslt;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.ResourceConstants;
import com.bea.wli.sb.resources.ResourceException;
import com.bea.wli.sb.resources.ResourceOptions;
import com.bea.wli.sb.resources.config.XsltDependenciesType;
import com.bea.wli.sb.resources.config.XsltDependencyType;
import com.bea.wli.sb.resources.config.XsltEntryDocument;
import com.bea.wli.sb.resources.url.UriRewriter;
import com.bea.wli.sb.resources.url.UriUtils;
import com.bea.wli.sb.resources.url.XmlLocations;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Turns a stylesheet's text into its entry (the text and the stylesheets it imports and includes)
 * and the entry back into text whose hrefs name the referenced stylesheet resources.
 */
public class XsltEntryHelper
{
    private static final String HREF = "href";

    /**
     * @param ref the XSLT resource, named in errors; may be null
     * @param description the resource's description; empty or null for none
     * @param xslt the stylesheet's text
     * @param rewriter resolves the text's hrefs to resources; null to leave them unresolved
     * @param options resolution and validation options; null for the defaults
     * @throws ResourceException when the text is not XML or, unless validation is skipped, not a
     *         stylesheet (an xsl:stylesheet, xsl:transform, or an element carrying xsl:version)
     */
    public static XsltEntryDocument createEntry(Ref ref, String description, String xslt, UriRewriter rewriter,
                                                ResourceOptions options) throws Exception
    {
        options = ResourceOptions.of(options);
        String name = ref == null ? "the stylesheet" : ref.getFullName();
        Element root = XmlLocations.parseRoot(name, xslt);
        boolean stylesheet = XmlLocations.is(root, XsltTypeDef.XSL_NS, "stylesheet")
            || XmlLocations.is(root, XsltTypeDef.XSL_NS, "transform");
        if (!options.isSkipValidation() && !stylesheet && !root.hasAttributeNS(XsltTypeDef.XSL_NS, "version"))
        {
            throw XmlLocations.wrongRoot(name, root);
        }

        XsltEntryDocument doc = XsltEntryDocument.Factory.newInstance();
        XsltEntryDocument.XsltEntry entry = doc.addNewXsltEntry();
        if (description != null && description.length() > 0)
        {
            entry.setDescription(description);
        }
        entry.setXslt(xslt);
        if (!stylesheet)
        {
            return doc;
        }
        XsltDependenciesType deps = null;
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (!(n instanceof Element) || !XsltTypeDef.XSL_NS.equals(n.getNamespaceURI())
                || !("import".equals(n.getLocalName()) || "include".equals(n.getLocalName())))
            {
                continue;
            }
            String href = XmlLocations.attribute((Element) n, HREF);
            if (href == null)
            {
                continue;
            }
            deps = deps == null ? entry.addNewDependencies() : deps;
            XsltDependencyType dep = deps.addNewDependency();
            dep.setHref(href);
            Ref target = UriUtils.toReference(href, rewriter, options);
            if (target != null && XsltTypeDef.TYPE_ID.equals(target.getTypeId()))
            {
                dep.setRef(target.getFullName());
            }
        }
        return doc;
    }

    /**
     * Sets the resource of each import and include whose href, resolved against the stylesheet's
     * URI, the resolver maps to an XSLT resource. The others are left as they are.
     */
    public static void resolveDependencies(URI base, XsltDependenciesType deps, UriUtils.IUriRefResolver resolver)
    {
        for (XsltDependencyType dep : deps.getDependencyArray())
        {
            Ref target = UriUtils.resolve(base, dep.getHref(), resolver);
            if (target != null && XsltTypeDef.TYPE_ID.equals(target.getTypeId()))
            {
                dep.setRef(target.getFullName());
            }
        }
    }

    /**
     * The stylesheet's text, its imports and includes written with the locations the rewriter
     * gives for the stylesheets they name.
     * @param rewriter gives the location of each referenced resource; null to keep the text's
     * @param options with safe rewriting, a location the rewriter cannot give stays as it was
     */
    public static String getXslt(XsltEntryDocument doc, final UriRewriter rewriter, final ResourceOptions options)
        throws URISyntaxException
    {
        XsltEntryDocument.XsltEntry entry = doc.getXsltEntry();
        String text = entry.getXslt();
        if (!entry.isSetDependencies() || rewriter == null)
        {
            return text;
        }
        final Map<String, Ref> hrefs = new HashMap<String, Ref>();
        for (XsltDependencyType dep : entry.getDependencies().getDependencyArray())
        {
            if (dep.getHref() != null && dep.getRef() != null && dep.getRef().length() > 0)
            {
                hrefs.put(dep.getHref(), ResourceConstants.makeRef(XsltTypeDef.TYPE_ID, dep.getRef()));
            }
        }
        if (hrefs.isEmpty())
        {
            return text;
        }
        return XmlLocations.rewrite(text, new XmlLocations.AttributeRewriter() {
            public String rewrite(QName element, Map<QName, String> attributes, QName attribute, String value)
                throws URISyntaxException
            {
                if (XsltTypeDef.XSL_NS.equals(element.getNamespaceURI())
                    && ("import".equals(element.getLocalPart()) || "include".equals(element.getLocalPart()))
                    && HREF.equals(attribute.getLocalPart()) && attribute.getNamespaceURI().length() == 0)
                {
                    Ref target = hrefs.get(value);
                    return target == null ? null : UriUtils.toLocation(target, value, rewriter, options);
                }
                return null;
            }
        });
    }
}
