/*
 * Parses WSDL text into an entry that records the text, the description, the target namespace and
 * the dependencies it finds: WSDL-level imports and includes, schema import, include and redefine
 * elements inside types, and PolicyReference elements in the known WS-Policy namespaces. Each
 * dependency keeps its location as written, plus the name of the resource it resolves to when the
 * rewriter maps it to a resource of the right type. resolveDependencies fills in those resources
 * later against a base URI. getWsdl goes the other way, rewriting only the attributes whose
 * written value matches a resolved dependency. setImportRef and the setRef overloads share one
 * rule: a null target or one of the wrong type leaves the dependency unchanged.
 */
package com.bea.wli.sb.resources.wsdl.helpers;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.ResourceConstants;
import com.bea.wli.sb.resources.ResourceException;
import com.bea.wli.sb.resources.ResourceOptions;
import com.bea.wli.sb.resources.config.WsdlDependenciesType;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.config.WsdlImportType;
import com.bea.wli.sb.resources.config.WsdlPolicyIdRefType;
import com.bea.wli.sb.resources.config.WsdlPolicyRefType;
import com.bea.wli.sb.resources.config.WsdlSchemaRefType;
import com.bea.wli.sb.resources.schema.SchemaTypeDef;
import com.bea.wli.sb.resources.url.UriRewriter;
import com.bea.wli.sb.resources.url.UriUtils;
import com.bea.wli.sb.resources.url.XmlLocations;
import com.bea.wli.sb.resources.wsdl.WsdlTypeDef;
import com.bea.wli.sb.resources.wspolicy.WsPolicyTypeDef;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Turns a WSDL's text into its entry (the text, its target namespace, and what it references: the
 * WSDLs and schemas it imports, the schemas its types import or include, the WS-Policies it
 * references) and the entry back into text whose locations name the referenced resources.
 */
public class WsdlEntryHelper
{
    /** The WS-Policy namespaces whose PolicyReference elements are policy references. */
    public static final Set<String> POLICY_NS = new HashSet<String>(Arrays.asList(
        "http://schemas.xmlsoap.org/ws/2002/12/policy",
        "http://schemas.xmlsoap.org/ws/2004/09/policy",
        "http://www.w3.org/2006/07/ws-policy",
        "http://www.w3.org/ns/ws-policy"));

    /**
     * Attribute names: location on WSDL import and include, schemaLocation on XSD elements, URI on
     * PolicyReference; createEntry and the getWsdl rewriter use the same constants.
     */
    private static final String LOCATION = "location";
    private static final String SCHEMA_LOCATION = "schemaLocation";
    private static final String URI_ATTR = "URI";

    /**
     * @param ref the WSDL resource, named in errors; may be null
     * @param description the resource's description; empty or null for none
     * @param wsdl the WSDL's text
     * @param rewriter resolves the text's locations to resources; null to leave them unresolved
     * @param options resolution and validation options; null for the defaults
     * @throws ResourceException when the text is not XML or, unless validation is skipped, not a
     *         WSDL
     */
    public static WsdlEntryDocument createEntry(Ref ref, String description, String wsdl, UriRewriter rewriter,
                                                ResourceOptions options) throws Exception
    {
        // After this line options is used without a null check.
        options = ResourceOptions.of(options);
        String name = ref == null ? "the WSDL" : ref.getFullName();
        Element root = XmlLocations.parseRoot(name, wsdl);
        // The root's namespace and name must match as a pair; a 1.1-namespace "description" root,
        // for instance, is not treated as a WSDL.
        boolean isWsdl = XmlLocations.is(root, WsdlTypeDef.WSDL11_NS, "definitions")
            || XmlLocations.is(root, WsdlTypeDef.WSDL20_NS, "description");
        if (!isWsdl && !options.isSkipValidation())
        {
            throw XmlLocations.wrongRoot(name, root);
        }

        WsdlEntryDocument doc = WsdlEntryDocument.Factory.newInstance();
        WsdlEntryDocument.WsdlEntry entry = doc.addNewWsdlEntry();
        // An empty description is not stored, so "" and null produce the same entry.
        if (description != null && description.length() > 0)
        {
            entry.setDescription(description);
        }
        entry.setWsdl(wsdl);
        // Reached only when validation is skipped; the entry then keeps just the text and the
        // description, with no namespace or dependencies.
        if (!isWsdl)
        {
            return doc;
        }
        String tns = XmlLocations.attribute(root, "targetNamespace");
        if (tns != null)
        {
            entry.setTargetNamespace(tns);
        }

        WsdlDependenciesType deps = WsdlDependenciesType.Factory.newInstance();
        // Not null here, since isWsdl held. Only direct children of the root in this same
        // namespace are examined, so a 1.1 document's 2.0-namespace imports are ignored.
        String wsdlNs = root.getNamespaceURI();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (!(n instanceof Element) || !wsdlNs.equals(n.getNamespaceURI()))
            {
                continue;
            }
            Element e = (Element) n;
            String location = XmlLocations.attribute(e, LOCATION);
            // An import or include without a location is skipped entirely; "types" is tested only
            // when this condition fails.
            if (location != null && ("import".equals(e.getLocalName()) || "include".equals(e.getLocalName())))
            {
                WsdlImportType imp = deps.addNewImport();
                String ns = XmlLocations.attribute(e, "namespace");
                if (ns != null)
                {
                    imp.setNamespace(ns);
                }
                imp.setLocation(location);
                // A location the rewriter cannot map still records the import, but with neither a
                // WSDL nor a schema child.
                setImportRef(imp, UriUtils.toReference(location, rewriter, options));
            }
            else if ("types".equals(e.getLocalName()))
            {
                // Schema imports are marked as non-includes; include and redefine are both
                // recorded with isInclude true.
                addSchemaRefs(deps, e, "import", false, rewriter, options);
                addSchemaRefs(deps, e, "include", true, rewriter, options);
                addSchemaRefs(deps, e, "redefine", true, rewriter, options);
            }
        }

        // Ids come from the whole document, so a "#id" reference to a policy defined inside this
        // WSDL adds no dependency.
        Set<String> localIds = localIds(root, new HashSet<String>());
        // Shared across all policy namespaces: two PolicyReference elements with URI "#p1" give
        // one dependency.
        Set<String> seen = new HashSet<String>();
        // POLICY_NS is a HashSet, so the order in which policy references are added follows the
        // set's iteration order over namespaces, not their order in the document.
        for (String ns : POLICY_NS)
        {
            for (Element e : XmlLocations.descendants(root, ns, "PolicyReference"))
            {
                String uri = XmlLocations.attribute(e, URI_ATTR);
                if (uri == null || !seen.add(uri))
                {
                    continue;
                }
                // A "#X" reference names a policy by id: with URI "#Auth" and no element carrying
                // that id, the policyId stored is "Auth", while the whole "#Auth" is what gets
                // resolved.
                if (uri.startsWith("#"))
                {
                    String id = uri.substring(1);
                    if (!localIds.contains(id))
                    {
                        WsdlPolicyIdRefType idRef = deps.addNewPolicyIdRef();
                        idRef.setPolicyId(id);
                        setRef(idRef, UriUtils.toReference(uri, rewriter, options), WsPolicyTypeDef.TYPE_ID);
                    }
                }
                else
                {
                    WsdlPolicyRefType policyRef = deps.addNewPolicyRef();
                    policyRef.setUri(uri);
                    setRef(policyRef, UriUtils.toReference(uri, rewriter, options), WsPolicyTypeDef.TYPE_ID);
                }
            }
        }

        // The dependencies element is set only when something was found, and getWsdl returns the
        // text unchanged for entries without it.
        if (deps.sizeOfImportArray() + deps.sizeOfSchemaRefArray() + deps.sizeOfPolicyRefArray()
            + deps.sizeOfPolicyIdRefArray() > 0)
        {
            entry.setDependencies(deps);
        }
        return doc;
    }

    /**
     * Sets the resource of each reference whose location, resolved against the WSDL's URI, the
     * resolver maps to a resource of the kind the reference needs: a WSDL or a schema for an
     * import, a schema for a schema reference, a WS-Policy for a policy reference. The others are
     * left as they are.
     */
    public static void resolveDependencies(URI base, WsdlDependenciesType deps, UriUtils.IUriRefResolver resolver)
    {
        for (WsdlImportType imp : deps.getImportArray())
        {
            // Relative locations resolve against base; a null result keeps any resource the import
            // already names.
            Ref target = UriUtils.resolve(base, imp.getLocation(), resolver);
            if (target != null)
            {
                setImportRef(imp, target);
            }
        }
        for (WsdlSchemaRefType schemaRef : deps.getSchemaRefArray())
        {
            // setRef ignores a null or non-schema target, so an earlier resource survives a failed
            // resolution.
            setRef(schemaRef, UriUtils.resolve(base, schemaRef.getSchemaLocation(), resolver), SchemaTypeDef.TYPE_ID);
        }
        for (WsdlPolicyRefType policyRef : deps.getPolicyRefArray())
        {
            setRef(policyRef, UriUtils.resolve(base, policyRef.getUri(), resolver), WsPolicyTypeDef.TYPE_ID);
        }
    }

    /**
     * The WSDL's text, its imports, schema references and policy references written with the
     * locations the rewriter gives for the resources they name.
     * @param rewriter gives the location of each referenced resource; null to keep the text's
     * @param options with safe rewriting, a location the rewriter cannot give stays as it was
     */
    public static String getWsdl(WsdlEntryDocument doc, final UriRewriter rewriter, final ResourceOptions options)
        throws URISyntaxException
    {
        WsdlEntryDocument.WsdlEntry entry = doc.getWsdlEntry();
        String text = entry.getWsdl();
        // Without dependencies or a rewriter the stored text is returned as it is.
        if (!entry.isSetDependencies() || rewriter == null)
        {
            return text;
        }
        WsdlDependenciesType deps = entry.getDependencies();
        final Map<String, Ref> imports = new HashMap<String, Ref>();
        // Keys are the locations exactly as written, because the rewriter below looks up the
        // attribute's text: "./a.xsd" will not match a dependency recorded as "a.xsd". For
        // duplicate locations the later dependency replaces the earlier one.
        for (WsdlImportType imp : deps.getImportArray())
        {
            // A WSDL child is checked first, though setImportRef keeps at most one of the two.
            if (imp.isSetWsdl() && imp.getWsdl().getRef() != null)
            {
                imports.put(imp.getLocation(), ResourceConstants.makeRef(WsdlTypeDef.TYPE_ID, imp.getWsdl().getRef()));
            }
            else if (imp.isSetSchema() && imp.getSchema().getRef() != null)
            {
                imports.put(imp.getLocation(), ResourceConstants.makeRef(SchemaTypeDef.TYPE_ID, imp.getSchema().getRef()));
            }
        }
        final Map<String, Ref> schemas = new HashMap<String, Ref>();
        for (WsdlSchemaRefType schemaRef : deps.getSchemaRefArray())
        {
            if (schemaRef.getRef() != null && schemaRef.getSchemaLocation() != null)
            {
                schemas.put(schemaRef.getSchemaLocation(), ResourceConstants.makeRef(SchemaTypeDef.TYPE_ID, schemaRef.getRef()));
            }
        }
        // Only URI references are collected; "#X" id references are stored as policy id
        // references, so their attributes keep their text.
        final Map<String, Ref> policies = new HashMap<String, Ref>();
        for (WsdlPolicyRefType policyRef : deps.getPolicyRefArray())
        {
            if (policyRef.getRef() != null && policyRef.getUri() != null)
            {
                policies.put(policyRef.getUri(), ResourceConstants.makeRef(WsPolicyTypeDef.TYPE_ID, policyRef.getRef()));
            }
        }
        // Nothing resolved means nothing to rewrite, so the rewrite pass is skipped.
        if (imports.isEmpty() && schemas.isEmpty() && policies.isEmpty())
        {
            return text;
        }
        return XmlLocations.rewrite(text, new XmlLocations.AttributeRewriter() {
            public String rewrite(QName element, Map<QName, String> attributes, QName attribute, String value)
                throws URISyntaxException
            {
                // Namespaced attributes are never candidates; they get null like every unmatched
                // attribute below.
                if (attribute.getNamespaceURI().length() != 0)
                {
                    return null;
                }
                String ns = element.getNamespaceURI();
                String local = element.getLocalPart();
                String attr = attribute.getLocalPart();
                Ref target = null;
                // Either WSDL namespace is accepted whatever the document's version.
                if ((WsdlTypeDef.WSDL11_NS.equals(ns) || WsdlTypeDef.WSDL20_NS.equals(ns))
                    && ("import".equals(local) || "include".equals(local)) && LOCATION.equals(attr))
                {
                    target = imports.get(value);
                }
                else if (SchemaTypeDef.XSD_NS.equals(ns) && SCHEMA_LOCATION.equals(attr)
                    && ("import".equals(local) || "include".equals(local) || "redefine".equals(local)))
                {
                    target = schemas.get(value);
                }
                else if (POLICY_NS.contains(ns) && "PolicyReference".equals(local) && URI_ATTR.equals(attr))
                {
                    target = policies.get(value);
                }
                // The written value is passed along so toLocation can work from it; per the
                // options described above, safe rewriting keeps it when no location can be given.
                return target == null ? null : UriUtils.toLocation(target, value, rewriter, options);
            }
        });
    }

    private static void addSchemaRefs(WsdlDependenciesType deps, Element types, String localName, boolean include,
                                      UriRewriter rewriter, ResourceOptions options) throws URISyntaxException
    {
        // Elements without schemaLocation, such as an xsd:import naming only a namespace, are
        // skipped below.
        List<Element> found = XmlLocations.descendants(types, SchemaTypeDef.XSD_NS, localName);
        for (Element e : found)
        {
            String location = XmlLocations.attribute(e, SCHEMA_LOCATION);
            if (location == null)
            {
                continue;
            }
            WsdlSchemaRefType schemaRef = deps.addNewSchemaRef();
            String ns = XmlLocations.attribute(e, "namespace");
            if (ns != null)
            {
                schemaRef.setNamespace(ns);
            }
            schemaRef.setSchemaLocation(location);
            schemaRef.setIsInclude(include);
            setRef(schemaRef, UriUtils.toReference(location, rewriter, options), SchemaTypeDef.TYPE_ID);
        }
    }

    /** An import names a WSDL or a schema; the child element says which. */
    private static void setImportRef(WsdlImportType imp, Ref target)
    {
        // A null target leaves any existing WSDL or schema child untouched.
        if (target == null)
        {
            return;
        }
        // Setting one kind removes the other, so an import names at most one resource; a target of
        // any other type, such as a policy, changes nothing.
        if (WsdlTypeDef.TYPE_ID.equals(target.getTypeId()))
        {
            if (imp.isSetSchema())
            {
                imp.unsetSchema();
            }
            (imp.isSetWsdl() ? imp.getWsdl() : imp.addNewWsdl()).setRef(target.getFullName());
        }
        else if (SchemaTypeDef.TYPE_ID.equals(target.getTypeId()))
        {
            if (imp.isSetWsdl())
            {
                imp.unsetWsdl();
            }
            (imp.isSetSchema() ? imp.getSchema() : imp.addNewSchema()).setRef(target.getFullName());
        }
    }

    private static void setRef(WsdlSchemaRefType schemaRef, Ref target, String typeId)
    {
        // The type check keeps, for example, a WSDL resource from being recorded as a schema
        // reference.
        if (target != null && typeId.equals(target.getTypeId()))
        {
            schemaRef.setRef(target.getFullName());
        }
    }

    private static void setRef(WsdlPolicyRefType policyRef, Ref target, String typeId)
    {
        // Same rule for URI policy references: only a WS-Policy target is recorded.
        if (target != null && typeId.equals(target.getTypeId()))
        {
            policyRef.setRef(target.getFullName());
        }
    }

    private static void setRef(WsdlPolicyIdRefType idRef, Ref target, String typeId)
    {
        // Same rule for id policy references.
        if (target != null && typeId.equals(target.getTypeId()))
        {
            idRef.setRef(target.getFullName());
        }
    }

    /** The ids (wsu:Id, xml:id) the document gives its own elements. */
    private static Set<String> localIds(Element e, Set<String> ids)
    {
        // Depth-first over every element, adding to the one set passed in; duplicate ids collapse
        // in the set.
        if (e.hasAttributeNS(WsPolicyTypeDef.WSU_NS, "Id"))
        {
            ids.add(e.getAttributeNS(WsPolicyTypeDef.WSU_NS, "Id"));
        }
        if (e.hasAttributeNS(XMLConstants.XML_NS_URI, "id"))
        {
            ids.add(e.getAttributeNS(XMLConstants.XML_NS_URI, "id"));
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element)
            {
                localIds((Element) n, ids);
            }
        }
        return ids;
    }
}
