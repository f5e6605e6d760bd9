/*
 * Defines the WSDL resource type: a descriptor for ".wsdl" entries whose "targetNamespace" key is
 * read from the entry, the rule that maps a reference element to the type of resource it names,
 * and the check on the stored text. The descriptor is built by a static method because it must
 * exist before the base constructor runs, and it is handed over together with the entry's XML
 * type.
 */
package com.bea.wli.sb.resources.wsdl;

import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.DefaultEntryTypeDef;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.KeyValueResolver;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * WSDL resources ("WSDL"): a WSDL entry holding the document's text and its references to other
 * WSDLs, schemas and WS-Policies.
 */
public class WsdlTypeDef extends DefaultEntryTypeDef
{
    public static final String TYPE_ID = "WSDL";
    /**
     * The WSDL 1.1 namespace, whose document root is "definitions"; WSDL 2.0 below uses
     * "description".
     */
    public static final String WSDL11_NS = "http://schemas.xmlsoap.org/wsdl/";
    public static final String WSDL20_NS = "http://www.w3.org/ns/wsdl";

    public WsdlTypeDef()
    {
        super(descriptor(), WsdlEntryDocument.type);
    }

    /**
     * Static because a constructor can only pass a super() argument computed without the instance.
     */
    private static DefaultTypeDefDescriptor descriptor()
    {
        DefaultTypeDefDescriptor d = new DefaultTypeDefDescriptor(TYPE_ID, ".wsdl");
        d.addKeyValueResolver(new KeyValueResolver<WsdlEntryDocument>() {
            public String getName()
            {
                return "targetNamespace";
            }

            public Object resolve(WsdlEntryDocument doc)
            {
                WsdlEntryDocument.WsdlEntry e = doc.getWsdlEntry();
                // An entry without the attribute yields null rather than an empty string, so such
                // WSDLs have no key value.
                return e.isSetTargetNamespace() ? e.getTargetNamespace() : null;
            }
        });
        return d;
    }

    /**
     * An import names a WSDL or a schema (by its child element), a schema reference a schema, a
     * policy reference a WS-Policy.
     */
    protected String getReferencedTypeId(XmlObject entry, QName element, QName parent, String fullName)
    {
        // Only the local part decides, so the element's namespace plays no part; for example
        // "schemaRef" gives "XMLSchema" and "policyIdRef" gives "Policy", while any other name
        // gives null.
        String name = element.getLocalPart();
        if ("wsdl".equals(name))
        {
            return TYPE_ID;
        }
        if ("schema".equals(name) || "schemaRef".equals(name))
        {
            return "XMLSchema";
        }
        if ("policyRef".equals(name) || "policyIdRef".equals(name))
        {
            return "Policy";
        }
        return null;
    }

    protected void validateText(Ref ref, XmlObject entry, Diagnostics diags, DiagnosticContext context)
    {
        // Hands checkXmlText both WSDL namespaces and both root names, so one check covers 1.1 and
        // 2.0 text.
        checkXmlText(ref, ((WsdlEntryDocument) entry).getWsdlEntry().getWsdl(),
            new HashSet<String>(Arrays.asList(WSDL11_NS, WSDL20_NS)),
            new HashSet<String>(Arrays.asList("definitions", "description")), diags, context);
    }
}
